/*
 * A transparent surface stacked above the window that holds one frame as an ARGB_8888 bitmap.
 * createFrameBitmap sizes that bitmap for the chosen rotation and zoom mode, and getmScaledBitmap
 * copies the raw bytes in frameData into it and scales it to the view; frameData is not filled in
 * this class, so it must be set before that call. Each constructor calls MMKV.defaultMMKV() and
 * initSurface, which makes the view its own holder callback; the three callbacks only log.
 */
package com.dalvitro.usbirmodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.l_2;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.CaptureListener;
import com.dalvitro.commonlibrary.view.SurfaceNativeWindow;
import com.tencent.mmkv.MMKV;

import java.nio.ByteBuffer;

public class SensorSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public SurfaceHolder surfaceHolder;


    public Bitmap frameBitmap;
    public Bitmap scaledBitmap;
    public Surface surface;
    public int frameWidth;
    public int frameHeight;

    public byte[] frameData;

    public SurfaceNativeWindow nativeWindow;
    public SensorSurfaceView(Context context) {
        super(context);
        MMKV.defaultMMKV();
        initSurface(context);
    }

    public SensorSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MMKV.defaultMMKV();
        initSurface(context);
    }

    public SensorSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MMKV.defaultMMKV();
        initSurface(context);
    }
    
    public CaptureListener captureListener;
    /**
     * Width and height swap by rotation: for 0 or 180 without zoom the bitmap is width0 x height0,
     * for 90 or 270 it is height0 x width0, so 256 x 192 becomes 192 x 256; in zoom mode 90 and
     * 270 use zoomWidth x zoomHeight and 0 and 180 use the swap. Any other degree string leaves
     * the previous bitmap and sizes in place.
     */
    public final void createFrameBitmap(String rotateFlipIRDegree,int width0,int height0,int zoomWidth,int zoomHeight){
        // The constant's string is the receiver, so a null degree just matches nothing.
        if(RotateFlipIRDegree.DEGREE_0.toString().equals(rotateFlipIRDegree) ||
                RotateFlipIRDegree.DEGREE_180.toString().equals(rotateFlipIRDegree)){
            if (AppUtil.isUseZetaZoom()) {
                frameBitmap = Bitmap.createBitmap(zoomHeight, zoomWidth, Bitmap.Config.ARGB_8888);
                this.frameWidth = zoomHeight;
                this.frameHeight = zoomWidth;
            } else {
                frameBitmap = Bitmap.createBitmap(width0, height0, Bitmap.Config.ARGB_8888);
                this.frameWidth = width0;
                this.frameHeight = height0;
            }
        }else if(RotateFlipIRDegree.DEGREE_90.toString().equals(rotateFlipIRDegree) ||
                RotateFlipIRDegree.DEGREE_270.toString().equals(rotateFlipIRDegree)){
            if (AppUtil.isUseZetaZoom()) {
                frameBitmap = Bitmap.createBitmap(zoomWidth, zoomHeight, Bitmap.Config.ARGB_8888);
                this.frameWidth = zoomWidth;
                this.frameHeight = zoomHeight;
            } else {
                frameBitmap = Bitmap.createBitmap( height0,width0, Bitmap.Config.ARGB_8888);
                this.frameWidth = height0;
                this.frameHeight = width0;
            }
        }
    }


    public final void initSurface(Context context) {
        context.getApplicationContext();
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        nativeWindow = new SurfaceNativeWindow();
        surface = getHolder().getSurface();
    }


    public Bitmap getmScaledBitmap() {
        // frameBitmap must exist and frameData must hold at least frameWidth * frameHeight * 4
        // bytes, else copyPixelsFromBuffer throws.
        frameBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(frameData));
        // A new bitmap at the view's current size, with filtering, is made on each call and
        // replaces the field.
        scaledBitmap = Bitmap
                .createScaledBitmap(frameBitmap, getWidth(), getHeight(),
                        true);
        return scaledBitmap;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        setZOrderOnTop(true);
        setZOrderMediaOverlay(true);
        // Transparent format lets the views beneath show wherever this surface draws nothing.
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
    }

    public void setmCaptureListener(CaptureListener captureListener){
        this.captureListener = captureListener;
    }

    @Override
    public final void surfaceCreated(@NonNull SurfaceHolder holder) {
        l_2.e("SensorSurfaceView->surfaceCreated");
    }

    @Override
    public final void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        l_2.e("SensorSurfaceView->surfaceChanged");
    }

    @Override
    public final void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        l_2.e("SensorSurfaceView->surfaceDestroyed");
    }

}
