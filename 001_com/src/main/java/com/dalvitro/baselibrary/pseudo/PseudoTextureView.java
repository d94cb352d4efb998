/*
 * Draws thermal frames as a false-colour image on a transparent SurfaceView placed above other
 * views. setProperties sizes the work buffers and bitmap for one frame size, the surface callbacks
 * turn drawing on when the surface is created and off when it is destroyed, and each
 * setProcessData call converts a frame from Y14 to Y8 grey, maps it to ARGB with the chosen
 * palette, rotates it a quarter turn left and draws it stretched over the whole canvas.
 * setProperties must run before frames arrive while drawing is on.
 */
package com.dalvitro.baselibrary.pseudo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.l_2;
import com.dalvitro.commonlibrary.view.SurfaceNativeWindow;
import com.dalvitro.iruvc.sdkisp.LibIRParse;
import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.utils.CommonParams;
import com.tencent.mmkv.MMKV;

import java.nio.ByteBuffer;

public class PseudoTextureView extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder mHolder;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; setProcessData drops frames while it
     * is false, so frames sent before the surface exists are never drawn.
     */
    private boolean isRunning = false;
    private Context mContext;
    private Surface mSurface;
    private SurfaceNativeWindow mSurfaceNativeWindow;
    private MMKV mmkv;

    public PseudoTextureView(Context context) {
        super(context);
        mmkv = MMKV.defaultMMKV();
        initView(context);
    }

    private void initView(Context context) {
        mContext = context.getApplicationContext();
        mHolder = getHolder();
        mHolder.addCallback(this);
        mSurfaceNativeWindow = new SurfaceNativeWindow();
        mSurface = mHolder.getSurface();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Keeping the surface on top with a transparent format lets the palette image overlay
        // other views, and pixels left transparent show what lies beneath.
        setZOrderOnTop(true);
        setZOrderMediaOverlay(true);
        mHolder.setFormat(PixelFormat.TRANSPARENT);
    }

    private CommonParams.PseudoColorTypeM2 mColorMode = CommonParams.PseudoColorTypeM2.IRPROC_COLOR_YP0100;

    public void setColorMode(CommonParams.PseudoColorTypeM2 mColorMode) {
        this.mColorMode = mColorMode;
    }

    private byte[] sensorImagSrc,imagDstRgb,imagDst90Rgb,imageY8;
    private int showWidth,showHeight;
    private CommonParams.DataFlowMode dataFlowMode;
    private LibIRProcess.ImageRes_t imageRes;
    private Bitmap mBitmap;

    public void setProcessData(byte[] frame) {
        try {
            if (isRunning) {
                // Reading frame[0] throws on an empty array; that and any other exception in the
                // pipeline is caught at the end, printed, and the frame is dropped.
                l_2.e("sensorImagSrc[0] = " + frame[0]);
                LibIRParse.convertArrayY14ToY8(frame, showHeight*showWidth, imageY8);
                //伪彩
                LibIRProcess.convertGrayMapToARGBPseudocolorM2(imageY8, (long) showHeight*showWidth, mColorMode, imagDstRgb);
                //旋转
                LibIRProcess.rotateLeft90(imagDstRgb, imageRes,
                        CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888,
                        imagDst90Rgb);
                // imagDst90Rgb holds 4 bytes per pixel for showWidth x showHeight pixels, exactly
                // the byte count of mBitmap; for 256 x 192 that is 196608 bytes.
                mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imagDst90Rgb));
                Canvas canvas = mHolder.lockCanvas();
                // lockCanvas gives null when the surface is not ready, and the frame is then
                // skipped; the finally block posts the canvas even if drawing throws, so the
                // surface is not left locked.
                if (canvas != null) {
                    try {
                        // Clearing first keeps the previous frame from showing through transparent
                        // pixels of the new one.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        canvas.drawBitmap(mBitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                    } finally {
                        mHolder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setProperties(byte[] frame, int showWidth, int showHeight, CommonParams.DataFlowMode dataFlowMode) {
        this.sensorImagSrc = frame;
        this.showWidth = showWidth;
        this.showHeight = showHeight;
        this.dataFlowMode = dataFlowMode;
        // Every buffer is reallocated on each call, so a new frame size needs only another
        // setProperties call; sizes are the pixel count times 1 byte for Y8 and 4 bytes for ARGB.
        imagDst90Rgb = new byte[showWidth*showHeight*4];
        imageY8 = new byte[showHeight*showWidth*1];
        imagDstRgb = new byte[showWidth*showHeight*4];
        imageRes = new LibIRProcess.ImageRes_t();
        // Width and height are swapped because the image is rotated by 90 degrees
        imageRes.height = (char) showWidth;
        // The char casts keep only the low 16 bits, so a dimension above 65535 would not survive.
        imageRes.width = (char) showHeight;
        mBitmap = Bitmap.createBitmap(showWidth, showHeight, Bitmap.Config.ARGB_8888);
    }


    public void startThread(){
        l_2.e("PseudoTextureView->startThread ");
        isRunning = true;
    }

    public void stopThread(){
        l_2.e("PseudoTextureView->stopThread ");
        isRunning = false;
    }


    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        l_2.e("PseudoTextureView->surfaceChanged");
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        l_2.e("PseudoTextureView->surfaceCreated");
        startThread();
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        l_2.e("PseudoTextureView->surfaceDestroyed");
        stopThread();
    }

    public PseudoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mmkv = MMKV.defaultMMKV();
        initView(context);
    }

    public PseudoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mmkv = MMKV.defaultMMKV();
        initView(context);
    }
}
