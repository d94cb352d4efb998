package com.telriza.p2telephoto;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part a phone's window system plays for a TextureView, which Robolectric lacks (it has no hardware
 * layer): a shown view gets its SurfaceTexture and tells its listener (Host.createSurfaces); what is drawn on a Surface
 * made from that texture (ShadowTextureSurface) goes into one buffer the size of the view, which the view shows where
 * it stands when the window is drawn and which getBitmap answers.
 */
@Implements(TextureView.class)
public class ShadowTextureHost extends ShadowTextureView {
    static final Map<SurfaceTexture, ShadowTextureHost> textures = Collections.synchronizedMap(new WeakHashMap<>());
    @RealObject TextureView view;
    volatile Bitmap buffer;

    /** As the window system does on the first draw of a shown view: its SurfaceTexture is made and announced. */
    static void createSurface(TextureView view) {
        SurfaceTexture texture = new SurfaceTexture(false);
        ShadowTextureHost host = org.robolectric.shadow.api.Shadow.extract(view);
        textures.put(texture, host);
        ReflectionHelpers.setField(view, "mSurface", texture);
        TextureView.SurfaceTextureListener listener = view.getSurfaceTextureListener();
        if (listener != null) listener.onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
    }

    /** The canvas of a Surface made from this texture, or null if the texture is no view's. */
    static Canvas lockCanvas(SurfaceTexture texture) {
        ShadowTextureHost host = texture == null ? null : textures.get(texture);
        if (host == null) return null;
        int w = Math.max(1, host.view.getWidth()), h = Math.max(1, host.view.getHeight());
        Bitmap shown = host.buffer;
        if (shown == null || shown.getWidth() != w || shown.getHeight() != h) {
            host.buffer = shown = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        return new Canvas(shown);
    }

    /** A frame was posted on a Surface made from this texture: as the window system does, the view is drawn anew. */
    static void posted(SurfaceTexture texture) {
        ShadowTextureHost host = texture == null ? null : textures.get(texture);
        if (host != null) host.view.postInvalidate();
    }

    @Implementation
    protected Bitmap getBitmap(Bitmap bitmap) {
        Bitmap shown = buffer;
        if (bitmap != null && view.isAvailable() && shown != null) {
            new Canvas(bitmap).drawBitmap(shown, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        }
        return bitmap;
    }

    @Implementation
    protected void draw(Canvas canvas) {
        reflector(TextureViewReflector.class, view).draw(canvas);
        Bitmap shown = buffer;
        if (shown != null) canvas.drawBitmap(shown, null, new Rect(0, 0, view.getWidth(), view.getHeight()), null);
    }

    @ForType(TextureView.class)
    interface TextureViewReflector {
        @Direct
        void draw(Canvas canvas);
    }
}
