/*
 * Provides a transparent SurfaceView above other views that carries a hot-point cross bitmap
 * together with its position and scale. setRotateDegree chooses the camera frame dimensions for
 * the current rotation and works out the factor from camera pixels to screen pixels. The surface
 * callbacks track whether the surface exists, and clear() erases the surface only while it does.
 */
package com.telriza.wifimoudle;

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

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gartelor.reslibrary.R;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.RotateFlipIRDegree;

public class HotPointSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Start at -1 and are volatile so writes from other threads are seen.
     */
    public volatile int x = -1, y = -1;
    /**
     * Defaults swap the constant width and height, matching the 0° and 180° case in
     * setRotateDegree.
     */
    public volatile int cameraWidth = Constant.cameraHeight;
    public volatile int cameraHeight = Constant.cameraWidth;
    public boolean isSurfaceCreated = false;
    public Canvas canvas = null;
    public Bitmap highLightTrackBitmap;
    public float pointLeft;
    public float pointTop;
    public float scale;
    public SurfaceHolder surfaceHolder;

    public HotPointSurfaceView(Context context) {
        this(context, null, 0);
        setZOrderOnTop(true);
        initView();
    }


    public HotPointSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setZOrderOnTop(true);
        initView();
    }

    public HotPointSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setZOrderOnTop(true);
        initView();
    }

    /**
     * Requests a transparent pixel format so views below show through, and loads the cross marker
     * bitmap once.
     */
    public final void initView() {
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        highLightTrackBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.hot_cross);
    }

    public Bitmap getHighLightTrackBitmap() {
        return highLightTrackBitmap;
    }

    public float getHighLightTrackLeft() {
        return pointLeft;
    }

    public float getHighLightTrackTop() {
        return pointTop;
    }

    /**
     * Does nothing until surfaceCreated has run. The canvas is posted in finally only when
     * lockCanvas returned one, and the early return inside finally also swallows anything thrown
     * by then. Being synchronized, like surfaceDestroyed, keeps the surface from being marked
     * destroyed partway through.
     */
    public final synchronized void clear() {
        if (isSurfaceCreated == false) {
            return;
        }
        canvas = null;
        try {
            if (!getHolder().getSurface().isValid()) {
                LogUtils.e("wcysurfaceHolder.getSurface().isValid()");
                return;
            }
            canvas = surfaceHolder.lockCanvas(null);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas == null) {
                return;
            }
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * 0° and 180° swap the constants; other degrees use them directly. Full-screen mode scales by
     * layout height over frame height, otherwise by screen width over frame width. For example,
     * with a 1080 px wide screen and a frame 270 wide, scale is 4.0. getLayoutParams() must be set
     * before calling this in full-screen mode.
     */
    public void setRotateDegree(String degree) {
        if (degree.equals(RotateFlipIRDegree.DEGREE_0.toString()) || degree.equals(RotateFlipIRDegree.DEGREE_180.toString())) {
            cameraWidth = Constant.cameraHeight;
            cameraHeight = Constant.cameraWidth;
        } else {
            cameraWidth = Constant.cameraWidth;
            cameraHeight = Constant.cameraHeight;
        }

        scale  = Constant.IS_FULL_SCREEN ?
                (float) getLayoutParams().height / cameraHeight :
                (float) ScreenUtils.getScreenWidth() / (float) cameraWidth;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        holder.setFormat(PixelFormat.TRANSLUCENT);
        isSurfaceCreated = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public synchronized void surfaceDestroyed(SurfaceHolder holder) {
        isSurfaceCreated = false;
    }


}
