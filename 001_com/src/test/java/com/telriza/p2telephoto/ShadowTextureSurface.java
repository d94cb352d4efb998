package com.telriza.p2telephoto;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowNativeSurface;
import org.robolectric.shadows.ShadowSurface;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part for a Surface made from a TextureView's SurfaceTexture (see ShadowTextureHost): its canvas draws
 * into the view's buffer, as the window system composes what a producer posts on the view's surface. Other surfaces
 * are as Robolectric has them (legacy or native graphics).
 */
@Implements(value = Surface.class, shadowPicker = ShadowTextureSurface.Picker.class)
public class ShadowTextureSurface extends ShadowSurface {
    @Override
    @Implementation
    protected Canvas lockCanvas(Rect inOutDirty) {
        Canvas canvas = super.lockCanvas(inOutDirty);
        Canvas view = ShadowTextureHost.lockCanvas(getSurfaceTexture());
        return view != null ? view : canvas;
    }

    @Override
    @Implementation
    protected void unlockCanvasAndPost(Canvas canvas) {
        super.unlockCanvasAndPost(canvas);
        ShadowTextureHost.posted(getSurfaceTexture());
    }

    public static class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowTextureSurface.class, Native.class);
        }
    }

    /** The same under native graphics. */
    @Implements(value = Surface.class, shadowPicker = ShadowTextureSurface.Picker.class)
    public static class Native extends ShadowNativeSurface {
        @RealObject Surface real;
        SurfaceTexture texture;
        boolean released;

        @Implementation
        protected void __constructor__(SurfaceTexture surfaceTexture) {
            texture = surfaceTexture;
            Shadow.invokeConstructor(Surface.class, real, ClassParameter.from(SurfaceTexture.class, surfaceTexture));
        }

        @Implementation
        protected boolean isValid() {
            return texture != null && ShadowTextureHost.textures.containsKey(texture) && !released
                    || reflector(SurfaceReflector.class, real).isValid();
        }

        @Override
        @Implementation
        protected void release() {
            released = true;
            super.release();
        }

        @Implementation
        protected Canvas lockCanvas(Rect inOutDirty) {
            Canvas view = ShadowTextureHost.lockCanvas(texture);
            return view != null ? view : reflector(SurfaceReflector.class, real).lockCanvas(inOutDirty);
        }

        @Override
        @Implementation
        protected void unlockCanvasAndPost(Canvas canvas) {
            if (texture == null || !ShadowTextureHost.textures.containsKey(texture)) super.unlockCanvasAndPost(canvas);
            else ShadowTextureHost.posted(texture);
        }
    }

    @ForType(Surface.class)
    interface SurfaceReflector {
        @Direct
        Canvas lockCanvas(Rect inOutDirty);

        @Direct
        boolean isValid();
    }
}
