package com.telriza.p2telephoto;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowNativeSurface;
import org.robolectric.shadows.ShadowSurface;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part a phone's hardware-accelerated window plays for a TextureView, which Robolectric lacks: once shown
 * (Host.createSurfaces) the view gets its SurfaceTexture and its listener hears of it; what a producer draws on a
 * Surface of that texture (lockCanvas .. unlockCanvasAndPost) is what the view shows when drawn and what getBitmap
 * gives, scaled to the bitmap.
 */
@Implements(TextureView.class)
public class ShadowTextureHost extends ShadowTextureView {
    static final Map<SurfaceTexture, ShadowTextureHost> textures = Collections.synchronizedMap(new WeakHashMap<>());
    @RealObject TextureView view;
    Bitmap shown, back;

    /** The window gives the view its texture, sized to the view, and tells the view's listener. */
    void makeAvailable() {
        SurfaceTexture texture = new SurfaceTexture(false);
        texture.setDefaultBufferSize(view.getWidth(), view.getHeight());
        textures.put(texture, this);
        ReflectionHelpers.setField(view, "mSurface", texture);
        TextureView.SurfaceTextureListener listener = view.getSurfaceTextureListener();
        if (listener != null) listener.onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
    }

    synchronized void drawShown(Canvas canvas, int width, int height) {
        if (shown != null) canvas.drawBitmap(shown, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    @Implementation
    protected Bitmap getBitmap(Bitmap bitmap) {
        if (bitmap != null && view.isAvailable()) drawShown(new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
        return bitmap;
    }

    @Implementation
    protected void draw(Canvas canvas) {
        drawShown(canvas, view.getWidth(), view.getHeight());
    }

    /** The producer's next frame is drawn in a buffer the view's size (the one the last post replaced, if it fits). */
    synchronized Canvas lock() {
        int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
        if (back == null || back.getWidth() != w || back.getHeight() != h) back = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        return new Canvas(back);
    }

    /** The frame drawn is shown; the one it replaces takes the next. */
    synchronized void post() {
        Bitmap replaced = shown;
        shown = back;
        back = replaced;
    }

    /** Surfaces: one made from a shown TextureView's texture draws on the view's buffer; others are Robolectric's. */
    public static class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(OnTexture.class, OnTextureNative.class);
        }
    }

    @Implements(value = Surface.class, shadowPicker = Picker.class)
    public static class OnTexture extends ShadowSurface {
        @Override
        @Implementation
        protected Canvas lockCanvas(Rect dirty) {
            ShadowTextureHost host = textures.get(getSurfaceTexture());
            return host != null ? host.lock() : super.lockCanvas(dirty);
        }

        @Override
        @Implementation
        protected void unlockCanvasAndPost(Canvas canvas) {
            ShadowTextureHost host = textures.get(getSurfaceTexture());
            if (host != null) host.post();
            else super.unlockCanvasAndPost(canvas);
        }
    }

    @Implements(value = Surface.class, shadowPicker = Picker.class, isInAndroidSdk = false, callNativeMethodsByDefault = true)
    public static class OnTextureNative extends ShadowNativeSurface {
        @RealObject Surface surface;
        ShadowTextureHost host;

        @Implementation
        protected void __constructor__(SurfaceTexture texture) {
            host = textures.get(texture);
            if (host == null) Shadow.invokeConstructor(Surface.class, surface, ClassParameter.from(SurfaceTexture.class, texture));
        }

        @Implementation
        protected boolean isValid() {
            return host != null || reflector(Direct.class, surface).isValid();
        }

        @Implementation
        protected Canvas lockCanvas(Rect dirty) {
            return host != null ? host.lock() : reflector(Direct.class, surface).lockCanvas(dirty);
        }

        @Override
        @Implementation
        protected void unlockCanvasAndPost(Canvas canvas) {
            if (host != null) host.post();
            else super.unlockCanvasAndPost(canvas);
        }
    }

    @ForType(Surface.class)
    interface Direct {
        @org.robolectric.util.reflector.Direct
        boolean isValid();

        @org.robolectric.util.reflector.Direct
        Canvas lockCanvas(Rect dirty);
    }
}
