package com.telriza.p2telephoto;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part a phone's window system plays for a SurfaceView, which Robolectric lacks: its holder has a
 * surface (the holder's and the Surface's canvas draw into a back buffer the size of the view, which posting shows), and
 * the view shows the buffer last posted where it stands when the window is drawn; the surface is destroyed when the view
 * leaves its window.
 */
@Implements(SurfaceView.class)
public class ShadowSurfaceHost extends ShadowSurfaceView {
    @RealObject SurfaceView view;
    final Holder holder = new Holder();

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }

    /** As a phone's window system does, the surface given goes when the view leaves its window. */
    @Implementation
    protected void onDetachedFromWindow() {
        if (Host.surfaces.remove(view)) for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceDestroyed(holder);
        reflector(Direct.class, view).onDetachedFromWindow();
    }

    @ForType(SurfaceView.class)
    interface Direct {
        @org.robolectric.util.reflector.Direct
        void onDetachedFromWindow();
    }

    @Implementation
    protected void dispatchDraw(Canvas canvas) {
        Bitmap shown = holder.buffer;
        if (shown != null) canvas.drawBitmap(shown, 0, 0, null);
    }

    class Holder extends FakeSurfaceHolder {
        volatile Bitmap buffer;
        Bitmap back;
        final Surface surface = new Surface() {
            @Override
            public boolean isValid() {
                return true;
            }

            @Override
            public Canvas lockCanvas(Rect dirty) {
                return Holder.this.lockCanvas();
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
                Holder.this.unlockCanvasAndPost(canvas);
            }
        };

        @Override
        public Canvas lockCanvas() {
            int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
            if (back == null || back.getWidth() != w || back.getHeight() != h) {
                back = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            return new Canvas(back);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            Bitmap posted = back;
            back = buffer;
            buffer = posted;
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, view.getWidth(), view.getHeight());
        }

        @Override
        public Surface getSurface() {
            return surface;
        }
    }
}
