/*
 * Acts as a transparent overlay surface, kept above other windows, that holds a cross-marker
 * bitmap and the left/top position where it goes. It can wipe itself fully transparent.
 * initSurface registers the view as its own holder callback and loads the marker. setRotateDegree
 * picks the image size from the application's camera dimensions and derives a scale factor from
 * it. Callers read the marker and its position through the getters to merge them into snapshots.
 */
package com.dalvitro.wifimoudle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.blankj.utilcode.util.u_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;

public class HotPointSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public SurfaceHolder surfaceHolder;

    /**
     * Decoded in initSurface and recycled by the hosting fragment in onDestroyView, so it must not
     * be read after the view is torn down.
     */
    public Bitmap highLightTrackBitmap;

    public float highLightTrackLeft;
    public float highLightTrackTop;

    public volatile int lastWidth = -1;
    public volatile int lastHeight = -1;

    public float scale;
    /**
     * The defaults swap the camera height and width, the same as the 0/180-degree branch of
     * setRotateDegree.
     */
    public volatile int imageWidth = BaseApplication.getInstance().cameraHeight;
    public volatile int imageHeight = BaseApplication.getInstance().cameraWidth;

    /**
     * Kept as a field so the finally block of clearOverlay can post back whichever canvas was
     * locked.
     */
    public Canvas canvas = null;

    public HotPointSurfaceView(Context context) {
        this(context, null, 0);
        setZOrderOnTop(true);
        initSurface();
    }

    public HotPointSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setZOrderOnTop(true);
        initSurface();
    }

    public HotPointSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setZOrderOnTop(true);
        initSurface();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // TRANSLUCENT lets cleared pixels show the video view beneath this overlay.
        holder.setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Locks the whole surface (a null dirty rect), sets every pixel to transparent with CLEAR mode
     * and posts the result. Any exception while locking or drawing is swallowed, and unlocking
     * happens only when a canvas is held.
     */
    public void clearOverlay() {
        try {
            canvas = surfaceHolder.lockCanvas(null);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        } catch (Exception e) {
            // Ignored: the surface may not be available.
        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    public final void initSurface() {
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);

        highLightTrackBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.hot_cross);
    }

    public Bitmap getHighLightTrackBitmap() {
        return highLightTrackBitmap;
    }

    public float getHighLightTrackLeft() {
        return highLightTrackLeft;
    }

    public float getHighLightTrackTop() {
        return highLightTrackTop;
    }

    public void setRotateDegree(String rotateDegree) {
        // rotateDegree must be non-null because equals is called on it. Example: with cameraWidth
        // 256 and cameraHeight 192, 0 or 180 degrees gives imageWidth 192 and imageHeight 256, and
        // any other string gives 256 and 192.
        if (rotateDegree.equals(RotateFlipIRDegree.DEGREE_0.toString()) || rotateDegree.equals(RotateFlipIRDegree.DEGREE_180.toString())) {
            imageWidth = BaseApplication.getInstance().cameraHeight;
            imageHeight = BaseApplication.getInstance().cameraWidth;
        } else {
            imageWidth = BaseApplication.getInstance().cameraWidth;
            imageHeight = BaseApplication.getInstance().cameraHeight;
        }

        // In full-screen mode the scale is the layout height over imageHeight, so layout params
        // must already be set; the fragment calls updateLayout first for this reason. Otherwise
        // the value from u_2.b() is divided by imageWidth.
        if (Constant.IS_FULL_SCREEN) {
            scale = (float) getLayoutParams().height / (float) imageHeight;
        } else {
            scale = (float) u_2.b() / (float) imageWidth;
        }
    }
}
