/*
 * Shows sensor frames that arrive as byte arrays: each frame goes to a SurfaceNativeWindow that
 * draws it on this view's Surface, and the latest frame can be rebuilt as a Bitmap sized to the
 * view. initSurfaceView must run first, because it picks the frame width and height and allocates
 * the bitmap that holds the frame. The size depends on the supplied sizes, the rotation, the load
 * state and the zoom setting. setProcessData then stores each frame, draws it only while the
 * surface callbacks report the surface alive, and passes face and point data to the capture
 * listener. destroySurfaceView recycles the bitmaps and releases the Surface, after which frames
 * are no longer drawn.
 */
package com.dalvitro.baselibrary.baseModule.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.BitmapUtils;
import com.dalvitro.baselibrary.util.CaptureListener;
import com.dalvitro.commonlibrary.view.SurfaceNativeWindow;

import java.nio.ByteBuffer;

public class SensorSurfaceView extends SurfaceView
        implements SurfaceHolder.Callback {
    private SurfaceNativeWindow mSurfaceNativeWindow;
    private SurfaceHolder mHolder;
    private Canvas mCanvas;
    private int showWidth;
    private int showHeight;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; setProcessData only draws while it is
     * true.
     */
    private boolean surfaceCreated = false;
    private CaptureListener mCaptureListener;
    private Bitmap mBitmap;
    private Bitmap mScaledBitmap;
    private Surface mSurface;
    /**
     * The latest frame from setProcessData, kept by reference so getScaledBitmap can copy it
     * later.
     */
    private byte[] sensorImageRotate;

    public SensorSurfaceView(Context context) {
        super(context);
        initView();
    }

    public SensorSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SensorSurfaceView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        mHolder = getHolder();
        mHolder.setKeepScreenOn(true);
        mHolder.addCallback(this);
        mSurfaceNativeWindow = new SurfaceNativeWindow();
        // The Surface is taken once, here. destroySurfaceView releases it and nothing in this
        // class gets it again, so a destroyed view stops drawing.
        mSurface = getHolder().getSurface();
    }

    /**
     * After this call getScaledBitmap returns null. setProcessData neither draws, because mSurface
     * is null, nor notifies, because the listener is gone.
     */
    public void destroySurfaceView() {
        if (mScaledBitmap != null) {
            mScaledBitmap.recycle();
        }
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        mBitmap = null;
        mScaledBitmap = null;
        mCaptureListener = null;
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    /**
     * Returns null until initSurfaceView has allocated mBitmap. Otherwise it copies the last
     * frame's bytes into mBitmap; for ARGB_8888 the array must hold at least
     * showWidth*showHeight*4 bytes, or the copy throws. It then stretches the bitmap to the view's
     * current size and passes that to BitmapUtils.getScaleBitmap. The stretched copy is kept in
     * mScaledBitmap so destroySurfaceView can recycle it.
     */
    public Bitmap getScaledBitmap() {
        //复制一份源
        if (mBitmap == null) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(sensorImageRotate);
        // 将数据转换为Bitmap
        buffer.rewind();
        mBitmap.copyPixelsFromBuffer(buffer);
        mScaledBitmap = Bitmap.createScaledBitmap(mBitmap, getWidth(),
                getHeight(), true);
        return BitmapUtils.getScaleBitmap(mScaledBitmap, getWidth(),
                getHeight());
    }

    /**
     * The first pair of parameters is width then height, but the zoom pair is height then width.
     * Rotations 0 and 180 keep width and height, while 90 and 270 swap them: a 256x192 pair at 90
     * degrees gives 192x256. In the USB_IR_RS300 state the zoom sizes are ignored, and any
     * rotation other than 0 or 180 counts as a swap.
     */
    public void initSurfaceView(int mTEditTextWidth, int mTEditTextHight,
                                int mZoomEditTextHight, int mZoomEditTextWidth,
                                String rotateImage) {
        //橫向
        boolean horizontal = RotateFlipIRDegree.DEGREE_0.toString().equals(rotateImage)
                || RotateFlipIRDegree.DEGREE_180.toString()
                .equals(rotateImage);
        if (LoadViewState.USB_IR_RS300 == BaseApplication.
                getInstance().currentLoadViewState) {
            if (horizontal) {
                showWidth = mTEditTextWidth;
                showHeight = mTEditTextHight;
            } else {
                showWidth = mTEditTextHight;
                showHeight = mTEditTextWidth;
            }
        } else if (horizontal) {
            if (AppUtil.isUseZetaZoom()) {
                showWidth = mZoomEditTextWidth;
                showHeight = mZoomEditTextHight;
            } else {
                showWidth = mTEditTextWidth;
                showHeight = mTEditTextHight;
            }
        } else if (RotateFlipIRDegree.DEGREE_90.toString()
                .equals(rotateImage)
                || RotateFlipIRDegree.DEGREE_270.toString()
                .equals(rotateImage)) {
            //纵向
            if (AppUtil.isUseZetaZoom()) {
                showWidth = mZoomEditTextHight;
                showHeight = mZoomEditTextWidth;
            } else {
                showWidth = mTEditTextHight;
                showHeight = mTEditTextWidth;
            }
        }
        // Outside the RS300 state, an unrecognised rotation leaves showWidth and showHeight as the
        // previous call set them, or 0 on first use.
        mBitmap = Bitmap.createBitmap(showWidth, showHeight,
                Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setCaptureListener(
            CaptureListener captureListener) {
        this.mCaptureListener = captureListener;
    }

    /**
     * Stores the frame before any check, so getScaledBitmap sees the latest one, and a null frame
     * returns before drawing or notifying. The native draw uses showWidth and showHeight, so
     * initSurfaceView must have run first. The listener gets faceRect and points whether or not
     * the frame was drawn.
     */
    public void setProcessData(byte[] faceRect, byte[] points,
                               byte[] mRotateImageRotate) {
        sensorImageRotate = mRotateImageRotate;
        if (sensorImageRotate == null) {
            return;
        }
        if (mSurface != null && surfaceCreated) {
            mSurfaceNativeWindow.onDrawFrame(mSurface,
                    mRotateImageRotate, showWidth, showHeight);
        }
        if (mCaptureListener != null) {
            mCaptureListener.onCaptureAvailable(faceRect, points);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

        o_2.f("SensorSurfaceView->surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        o_2.f("SensorSurfaceView->surfaceCreated");
        surfaceCreated = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        o_2.f("SensorSurfaceView->surfaceDestroyed");
        surfaceCreated = false;
    }
}
