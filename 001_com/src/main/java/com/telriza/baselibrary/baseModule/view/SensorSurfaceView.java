/*
 * Draws rotated RGBA frames onto this SurfaceView through a SurfaceNativeWindow, and can return a
 * bitmap snapshot of the last frame. initSurfaceView must run first: it picks showWidth and
 * showHeight from the rotation degree, the device checks and the ZetaZoom flag, then allocates a
 * bitmap of that size. setProcessData then runs once per frame. It keeps the frame, draws it only
 * while the surface exists and the byte length fits the chosen size, and passes the raw buffers to
 * a CaptureListener. getScaledBitmap turns the kept frame into a bitmap scaled to the view, and
 * destroySurfaceView frees the bitmaps and the Surface.
 */
package com.telriza.baselibrary.baseModule.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.gartelor.commonlibrary.view.SurfaceNativeWindow;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.RotateFlipIRDegree;
import com.telriza.baselibrary.service.CaptureListener;
import com.telriza.baselibrary.util.AppUtil;

import java.nio.ByteBuffer;

public class SensorSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private CaptureListener mCaptureListener;
    private SurfaceHolder mHolder;
    private Surface mSurface;
    private SurfaceNativeWindow mSurfaceNativeWindow;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; setProcessData draws only while it is
     * true.
     */
    private boolean surfaceCreated = false;
    private Bitmap mScaledBitmap;
    /**
     * Display size from initSurfaceView; it stays 0 until a branch there sets it, and its pixel
     * count decides which frames setProcessData draws.
     */
    private int showWidth;
    private int showHeight;
    private Paint greenPaint;
    /**
     * Last frame given to setProcessData, at four bytes per pixel; it is null after
     * initSurfaceView or after a null frame, and then getScaledBitmap returns null.
     */
    private byte[] sensorImageRotate;
    private Bitmap mBitmap;


    public SensorSurfaceView(Context context) {
        super(context);
        initView();
    }

    public SensorSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SensorSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Degree 0 or 180 gives width by height, or modelHeight by modelWidth in ZetaZoom mode; other
     * degrees give height by width, or modelWidth by modelHeight. For example, width 256, height
     * 192 and degree 90 without ZetaZoom give showWidth 192 and showHeight 256. On a device that
     * none of the checks match, the previous size stays.
     */
    public void initSurfaceView(int width, int height, int modelWidth, int modelHeight, String degree) {
        boolean isUpOrDown = false;
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(degree) || RotateFlipIRDegree.DEGREE_180.toString().equals(degree)) {
            isUpOrDown = true;
        }
        LogUtils.i("initSurfaceView" + " imageWidthMNN = " + modelWidth + " imageHeightMNN= " + modelHeight + " imageWidth = " + width + " imageHeight = " + height + " isUseZetaZoom " + AppUtil.isUseZetaZoom() + " degree0Or180 = " + isUpOrDown);
        if (AppUtil.isX3()) {
            if (isUpOrDown) {
                if (AppUtil.isUseZetaZoom()) {
                    //高分辨率模式
                    showWidth = modelHeight;
                    showHeight = modelWidth;
                } else {
                    showWidth = width;
                    showHeight = height;
                }
            } else {
                if (AppUtil.isUseZetaZoom()) {
                    //高分辨率模式
                    showWidth = modelWidth;
                    showHeight = modelHeight;
                } else {
                    showWidth = height;
                    showHeight = width;
                }
            }
        } else if (AppUtil.isX2ProOrX2LOrX15OrX919()) {
            if (isUpOrDown) {
                if (AppUtil.isUseZetaZoom()) {
                    //高分辨率模式
                    showWidth = modelHeight;
                    showHeight = modelWidth;
                } else {
                    showWidth = width;
                    showHeight = height;
                }
            } else {
                if (AppUtil.isUseZetaZoom()) {
                    //高分辨率模式
                    showWidth = modelWidth;
                    showHeight = modelHeight;
                } else {
                    showWidth = height;
                    showHeight = width;
                }
            }
        } else if (AppUtil.isX2()) {
            if (isUpOrDown) {
                if (AppUtil.isUseZetaZoom()) {
                    //高分辨率模式
                    showWidth = modelHeight;
                    showHeight = modelWidth;
                } else {
                    showWidth = width;
                    showHeight = height;
                }
            } else {
                // Only the X2 branch requires 90 or 270 for a non-upright degree; any other string
                // keeps the previous size.
                if (RotateFlipIRDegree.DEGREE_90.toString().equals(degree) || RotateFlipIRDegree.DEGREE_270.toString().equals(degree)) {
                    if (AppUtil.isUseZetaZoom()) {
                        //高分辨率模式
                        showWidth = modelWidth;
                        showHeight = modelHeight;
                    } else {
                        showWidth = height;
                        showHeight = width;
                    }
                }
            }
        }
        LogUtils.i("initSurfaceView", "showWidth = " + showWidth + " showHeight = " + showHeight);
        // Clears the kept frame, so getScaledBitmap returns null until setProcessData delivers the
        // next one.
        sensorImageRotate=null;
        // createBitmap throws on a zero size, so allocation is skipped in that case and mBitmap
        // keeps its earlier value.
        if (showWidth>0&&showHeight>0){
            mBitmap=Bitmap.createBitmap(showWidth,showHeight, Bitmap.Config.ARGB_8888);
        }
    }

    private void initView() {
        mHolder = getHolder();
        mHolder.setKeepScreenOn(true);
        mHolder.addCallback(this);
        mSurfaceNativeWindow = new SurfaceNativeWindow();
        mSurface = this.getHolder().getSurface();
        greenPaint = new Paint();
        greenPaint.setStrokeWidth(ConvertUtils.dp2px(6));
        greenPaint.setTextSize(ConvertUtils.sp2px(6));
        greenPaint.setColor(Color.GREEN);
        greenPaint.setAntiAlias(true);
        greenPaint.setDither(true);
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setStrokeCap(Paint.Cap.ROUND);
        greenPaint.setStrokeJoin(Paint.Join.MITER);
        greenPaint.setFilterBitmap(true);

    }

    /**
     * After this call, setProcessData skips drawing because mSurface is null, and it skips the
     * listener until setCaptureListener runs again. getScaledBitmap returns null until
     * initSurfaceView allocates a new mBitmap.
     */
    public void destroySurfaceView() {
        if (mScaledBitmap != null) {
            mScaledBitmap.recycle();
            mScaledBitmap = null;
        }
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        mCaptureListener = null;
    }


    /**
     * Returns null unless a live bitmap and a kept frame exist; otherwise it copies the frame into
     * mBitmap, scales it to the view's current size and returns AppUtil.getScaleBitmap's result.
     */
    public Bitmap getScaledBitmap() {
        Bitmap bitmap = null;
        if (mBitmap!=null&&sensorImageRotate!=null&&!mBitmap.isRecycled()) {
            ByteBuffer byteBuffer =ByteBuffer.wrap(sensorImageRotate);
            byteBuffer.rewind();
            // The frame must hold at least showWidth*showHeight*4 bytes, for example 192*256*4 =
            // 196608, or copyPixelsFromBuffer throws.
            mBitmap.copyPixelsFromBuffer(byteBuffer);
            mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
            bitmap = AppUtil.getScaleBitmap(mScaledBitmap, getWidth(), getHeight());
        }
        return bitmap;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setCaptureListener(CaptureListener captureListener) {
        this.mCaptureListener = captureListener;
    }

    public void setProcessData(byte[] y16Data, byte[] rgba, byte[] imageRotate) {
        // Stored before the null check, so a null frame also clears the snapshot and returns
        // before the listener.
        this.sensorImageRotate=imageRotate;
        if (imageRotate == null) return;
        if (mSurface != null && surfaceCreated) {
            try {
                // A ZetaZoom frame must be the model output size in RGBA bytes, and the display
                // area must equal that output's pixel count.
                if (AppUtil.isUseZetaZoom() && imageRotate.length == AppUtil.getCurrentMNNModel().outputHeight * AppUtil.getCurrentMNNModel().outputWidth * 4 &&
                        showWidth * showHeight == AppUtil.getCurrentMNNModel().outputHeight * AppUtil.getCurrentMNNModel().outputWidth) {
                    mSurfaceNativeWindow.onDrawFrame(mSurface, imageRotate, this.showWidth, this.showHeight);
                } else if (imageRotate.length == Constant.cameraHeight * Constant.cameraWidth * 4) {
                    if (showWidth * showHeight == Constant.cameraHeight * Constant.cameraWidth) {
                        mSurfaceNativeWindow.onDrawFrame(mSurface, imageRotate, this.showWidth, this.showHeight);
                    }
                }
            } catch (RuntimeException e) {
                // A failed draw is only printed, so the listener still gets this frame.
                e.printStackTrace();
            }
        }
        // Receives the raw y16 and rgba buffers, not the rotated frame drawn above.
        if (mCaptureListener != null) {
            mCaptureListener.onCaptureAvailable(y16Data, rgba);
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceCreated = true;
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceCreated = false;
    }

}
