/*
 * Draws a magnified centre crop of each incoming bitmap onto a SurfaceView that sits above other
 * media surfaces. drawInfraredPicture cuts a square around the bitmap centre whose side shrinks as
 * ScaleHelper.currentScale grows. It then scales that square by FACTOR times the same scale, so
 * the drawn size stays near PICTURE_SIZE times FACTOR. The surface callbacks only log, and each
 * draw checks surface validity itself, returning early when the surface or canvas is unavailable.
 */
package com.telriza.baselibrary.baseModule.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.gartelor.commonlibrary.view.floatball.utils.DensityUtil;
import com.telriza.baselibrary.util.ScaleHelper;

public class InfraredScaleSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder mHolder;
    private float aimCenterX, aimCenterY;
    private final Matrix scaleMatrix = new Matrix();
    private static final int FACTOR = 2;    // 放大倍数的因子
    private int PICTURE_SIZE;       // 取框的大小

    public InfraredScaleSurfaceView(Context context) {
        super(context);
        // Places this surface above another SurfaceView in the same window, while still keeping it
        // behind the window itself.
        setZOrderMediaOverlay(true);
        initView(context);
    }

    public InfraredScaleSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setZOrderMediaOverlay(true);
        initView(context);
    }

    public InfraredScaleSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setZOrderMediaOverlay(true);
        initView(context);
    }

    private void initView(Context context) {
        mHolder = getHolder();
        mHolder.addCallback(this);
        // Crop side in pixels at scale 1 is 160dp divided by FACTOR. At density 2 this gives 320 /
        // 2 = 160, which FACTOR doubles back to 320px on screen.
        PICTURE_SIZE = DensityUtil.dip2px(context, 160) / FACTOR;   // 取框
        // Replaced on every draw by a scale that also includes currentScale.
        scaleMatrix.setScale(FACTOR, FACTOR);
    }

    /**
     * A null bitmap still locks and posts the canvas without drawing anything, while an invalid
     * surface returns before locking.
     */
    public void drawInfraredPicture(Bitmap bitmap) {
        Canvas canvas = null;
        Bitmap newBitmap = null;
        try {
            if (!getHolder().getSurface().isValid()) {
                return;
            }
            canvas = mHolder.lockCanvas();
            if (canvas == null) {
                return;
            } else {
                if (bitmap != null) {
                    canvas.save();
                    // The black fill clears the previous frame before the new crop is drawn.
                    canvas.drawColor(Color.BLACK);

                    // 获取瞄准中心点坐标
                    aimCenterX = bitmap.getWidth() / 2;
                    aimCenterY = bitmap.getHeight() / 2;

                    // Left and top edges of the crop are the centre minus half the crop side,
                    // clamped to 0. At density 2 and scale 1 with a 384x288 bitmap: PICTURE_SIZE
                    // is 160, distX = 192 - 80 = 112, distY = 144 - 80 = 64, and width and height
                    // are 160.
                    int distX = (int) Math.max(0, (aimCenterX - PICTURE_SIZE / (FACTOR * ScaleHelper.currentScale)));
                    int distY = (int) Math.max(0, (aimCenterY - PICTURE_SIZE / (FACTOR * ScaleHelper.currentScale)));
                    int width = (int) (PICTURE_SIZE / ScaleHelper.currentScale);
                    int height = (int) (PICTURE_SIZE / ScaleHelper.currentScale);

                    // Clamps the crop so it does not run past the right or bottom edge of the
                    // bitmap.
                    width = Math.min(width, bitmap.getWidth() - distX);
                    height = Math.min(height, bitmap.getHeight() - distY);

                    scaleMatrix.setScale(FACTOR * ScaleHelper.currentScale, FACTOR * ScaleHelper.currentScale);

                    // Starts from the shorter side. When the centred span on that axis falls short
                    // of the bitmap, it grows to the bitmap size minus both margins. For example,
                    // width 385 gives 385 - 224 = 161 instead of 160.
                    int matrixSize = width > height ? height : width;
                    if (width <= height) {
                        if (distX * 2 + width < bitmap.getWidth()) {
                            matrixSize = bitmap.getWidth() - (distX * 2);
                        }
                    } else {
                        if (distY * 2 + height < bitmap.getHeight()) {
                            matrixSize = bitmap.getHeight() - (distY * 2);
                        }
                    }
                    LogUtils.dTag("InfraredScaleSurfaceView", " size = " + matrixSize);
                    // The crop is square with side matrixSize, taken from distX, distY.
                    newBitmap = Bitmap.createBitmap(bitmap, distX, distY,
                            matrixSize,
                            matrixSize);

                    // The matrix scales the crop from the canvas origin. With scale 2 and FACTOR 2
                    // it scales 4x, so an 80px crop becomes 320px.
                    canvas.drawBitmap(newBitmap, scaleMatrix, null);
                    canvas.restore();
                }
            }
        } finally {
            // Recycles the crop and posts the canvas even if drawing threw. Errors during this
            // cleanup are swallowed.
            try {
                if (newBitmap != null)
                    newBitmap.recycle();
                if (canvas != null)
                    mHolder.unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                // cleanup failures are ignored
            }
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Switches the holder to a transparent pixel format once the view is attached.
        mHolder.setFormat(PixelFormat.TRANSPARENT);
    }

    /**
     * The lifecycle callbacks only log. Drawing relies on the validity check in
     * drawInfraredPicture instead of tracking surface state here.
     */
    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        LogUtils.i("InfraredScaleSurfaceView->surfaceCreated");
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        LogUtils.i("InfraredScaleSurfaceView->surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        LogUtils.i("InfraredScaleSurfaceView->surfaceDestroyed");
    }

}
