/*
 * Draws an enlarged square crop of a coloured frame onto this view's surface. Each
 * drawInfraredPicture call locks the canvas and clears it to black. It then picks a centre: the
 * crosshair point held in ScaleHelper when the CROSS_HAIR_SCALE preference is on, otherwise the
 * frame centre. It crops a square around that centre, whose side shrinks as
 * ScaleHelper.currentScale grows, and draws the crop enlarged by currentScale times FACTOR. The
 * surface callbacks only log, so drawing does not wait on them, and a null canvas from lockCanvas
 * just skips the frame.
 */
package com.dalvitro.baselibrary.baseModule.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.content.d_2;

import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.util.ScaleHelper;
import com.tencent.mmkv.MMKV;

public class InfraredScaleSurfaceView extends SurfaceView
        implements SurfaceHolder.Callback {
    /**
     * This enlargement is applied on top of currentScale, and it also halves the value from d_2.h.
     * The drawn square therefore ends up about as wide as that unhalved value, whatever the zoom.
     */
    private static final int FACTOR = 2;
    private final Matrix scaleMatrix = new Matrix();
    /**
     * Set once in initView. Dividing it by currentScale gives the crop side in source pixels.
     */
    private int PICTURE_SIZE;
    private SurfaceHolder mHolder;
    private float aimCenterX;
    private float aimCenterY;

    public InfraredScaleSurfaceView(Context context) {
        super(context);
        //将此surface放置在非此窗口顶部，但在所有其他内容下方
        setZOrderMediaOverlay(true);
        initView(context);
    }

    public InfraredScaleSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //将此surface放置在非此窗口顶部，但在所有其他内容下方
        setZOrderMediaOverlay(true);
        initView(context);
    }

    public InfraredScaleSurfaceView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        //将此surface放置在非此窗口顶部，但在所有其他内容下方
        setZOrderMediaOverlay(true);
        initView(context);
    }

    private void initView(Context context) {
        mHolder = getHolder();
        mHolder.addCallback(this);
        PICTURE_SIZE = d_2
                .h(context, 160.0F) / FACTOR;
        // This is only the initial scale; every draw resets it to currentScale times FACTOR before
        // using it.
        scaleMatrix.setScale(FACTOR, FACTOR);
    }

    public void drawInfraredPicture(Bitmap coloredBitmap) {
        Canvas mCanvas = null;
        try {
            mCanvas = mHolder.lockCanvas();
            if (mCanvas == null) {
                return;
            }
            // The canvas is already locked here, so the finally block still posts it, with nothing
            // drawn, when the bitmap is null.
            if (coloredBitmap == null) {
                return;
            }
            mCanvas.save();
            mCanvas.drawColor(Color.BLACK);

            if (MMKV.defaultMMKV().decodeBool("CROSS_HAIR_SCALE",
                    false)) {
                //切换准星为十字准星时
                aimCenterX = ScaleHelper.crossScaleX;
                aimCenterY = ScaleHelper.crossScaleY;
            } else {
                aimCenterX = coloredBitmap.getWidth() / FACTOR;
                aimCenterY = coloredBitmap.getHeight() / FACTOR;
            }
            // Example: PICTURE_SIZE 160, currentScale 2 and a centred aim on a 256x192 frame
            // (centre 128,96). The half-side is 160/(2*2)=40, so xOffset=88 and yOffset=56. Near
            // an edge the offset clamps to 0, so the crop never starts outside the frame.
            int xOffset = (int) Math.max(0, aimCenterX - PICTURE_SIZE / (ScaleHelper.currentScale * FACTOR));
            int yOffset = (int) Math.max(0, aimCenterY - PICTURE_SIZE / (ScaleHelper.currentScale * FACTOR));
            // The crop stays square and takes the smallest of the nominal side and the room left
            // to the right and below. In the example that is min(80, 168, 136)=80, drawn at scale
            // 4 as a 320x320 square.
            int measureWidth = Math.min(
                    Math.min((int) (PICTURE_SIZE / ScaleHelper.currentScale), coloredBitmap.getWidth() - xOffset),
                    Math.min((int) (PICTURE_SIZE / ScaleHelper.currentScale), coloredBitmap.getHeight() - yOffset));
            scaleMatrix.setScale(ScaleHelper.currentScale * FACTOR, ScaleHelper.currentScale * FACTOR);
            Bitmap scaledBitmap = Bitmap.createBitmap(coloredBitmap, xOffset, yOffset, measureWidth, measureWidth);
            mCanvas.drawBitmap(scaledBitmap, scaleMatrix, null);
            mCanvas.restore();
        } finally {
            if (mCanvas != null) {
                // Any exception from posting is swallowed, so the draw call does not throw from
                // here.
                try {
                    mHolder.unlockCanvasAndPost(mCanvas);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHolder.setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // No state is kept in these callbacks. Drawing relies on lockCanvas returning null while
        // no surface exists.
        o_2.f("SensorSurfaceView->surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        o_2.f("SensorSurfaceView->surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        o_2.f("SensorSurfaceView->surfaceDestroyed");
    }
}
