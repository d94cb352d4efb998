/*
 * Abstract fragment that shows a live preview on a camera surface and a temperature surface, both
 * supplied by subclasses, and handles single, continuous and timed photos, video recording, two
 * movable picture-in-picture insets, pinch zoom around a crosshair, and rebuilds after rotation or
 * full-screen changes. Frames arrive through onDataProcess: the image planes are posted to a
 * "Camera" handler thread for the camera surface, and the temperature bytes go straight to the
 * temperature surface. onCaptureAvailable stores each frame as captureBean and queues video and
 * inset work on a "USB_VIDEO_SCALE" thread. usbIrHandler on the main looper runs the layout
 * rebuilds and long-press handling in message order. Threads are created in initData before
 * anything posts to them, and onDestroy removes queued messages before quitting them.
 */
package com.dalvitro.usbirmodule;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.b0_2;
import com.blankj.utilcode.util.o_2;
import com.blankj.utilcode.util.q_2;
import com.blankj.utilcode.util.u_2;
import com.blankj.utilcode.util.v_2;
import com.bumptech.glide.b_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.base.BaseFragment;
import com.dalvitro.baselibrary.baseModule.BaseMainFragment;
import com.dalvitro.baselibrary.baseModule.ComMethodsInf;
import com.dalvitro.baselibrary.baseModule.view.SensorSurfaceView;
import com.dalvitro.baselibrary.bean.CameraPreviewSizeBean;
import com.dalvitro.baselibrary.bean.CaptureBean;
import com.dalvitro.baselibrary.global.CameraGalleryState;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.PseudoColorEyeNinjaType;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.baselibrary.global.USBMonitorState;
import com.dalvitro.baselibrary.service.DataProcessCallback;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.BitmapUtils;
import com.dalvitro.baselibrary.util.CameraHelper;
import com.dalvitro.baselibrary.util.CaptureListener;
import com.dalvitro.baselibrary.util.CommonUtil;
import com.dalvitro.baselibrary.util.File2Gallery;
import com.dalvitro.baselibrary.util.MyIJpegUtils;
import com.dalvitro.baselibrary.util.OrientationDegreeUtil;
import com.dalvitro.baselibrary.util.PlaySoundHelper;
import com.dalvitro.baselibrary.util.PseudoColorEyeNinjaHelper;
import com.dalvitro.baselibrary.util.PublicModuleInfoUtils;
import com.dalvitro.baselibrary.util.ScaleHelper;
import com.dalvitro.baselibrary.util.ShakeHelper;
import com.dalvitro.baselibrary.util.StatusUtil;
import com.dalvitro.baselibrary.util.TakeVideoHelper;
import com.dalvitro.baselibrary.widget.DialogCountDown;
import com.dalvitro.baselibrary.widget.DragView;
import com.dalvitro.commonlibrary.encoder.MediaEncoder;
import com.dalvitro.usbirmodule.base.BaseTemperatureSurfaceView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

import o1.k_2;

import w1.g_2;

public abstract class UsbIRFragment extends BaseMainFragment implements DataProcessCallback, MediaEncoder.MediaEncoderListener,
        View.OnTouchListener, File2Gallery.MediaSaveListener, ComMethodsInf, CaptureListener {
    /**
     * Mode for the next shutter press; dealTakeTouchEvent acts only for TAKE_PHOTO, or for
     * TIME_LAPSE when the request is not continuous. Every assignment in this class sets
     * TAKE_PHOTO right before calling dealTakeTouchEvent.
     */
    private CameraGalleryState cameraGalleryState;
    private CameraHelper cameraHelper;
    /**
     * Last composed output frame from getCameraView; it is overwritten on every photo or video
     * frame and recycled in onStop and when recording stops.
     */
    private Bitmap cameraViewBitmap;
    /**
     * Built once per camera thread by onDataProcess and reposted for every frame;
     * initCameraThreadHandler clears it so a new one is made for the new thread.
     */
    private Runnable setDataToDrawRunnable;
    private Handler cameraThreadHandler;
    private HandlerThread cameraHandlerThread;
    private RelativeLayout.LayoutParams infraredViewLayoutParams;
    /**
     * Left and top of the camera inset within the picture, set when a drag ends and used by
     * getCameraView to place the inset bitmap.
     */
    private int textureviewLeft;
    private int textureviewTop;
    private CameraPreviewSizeBean cameraPreviewSizeBean;
    private RelativeLayout.LayoutParams fullScreenlayoutParams;
    private RelativeLayout.LayoutParams temperatureFullScreenlayoutParams;

    private int currentPictureWidth;
    private int currentPictureHeight;
    private int dataLength;
    /**
     * Translation that keeps the crosshair point in place while zooming; scaleCurrentPicture
     * computes it and mirrors it into ScaleHelper.lastExtraOffsetX and lastExtraOffsetY.
     */
    private float extraOffsetX;
    private float extraOffsetY;
    private float lastCoordinateX;
    private float lastCoordinateY;
    public String lastRotateAngle;
    private int originPictureHeight;
    private int originPictureWidth;
    /**
     * Flipped by each ivXuan tap and read from ROTATE_FLIP_VL_BEFORE_AFTER when the camera inset
     * is shown; onStart passes its negation to cameraHelper.setExchangeCamera.
     */
    private boolean picBildrotationTopBack;
    private ShakeHelper shakeHelper;
    /**
     * Buffer of dataLength bytes allocated in initData; it is passed, together with its length,
     * into every saved photo.
     */
    private byte[] vlImagSrc;
    private LoadViewState loadViewState = LoadViewState.USB_IR_RS001;
    /**
     * Count handed to DialogCountDown for timed photos.
     */
    private int takePhotoDelayTime = 5;
    /**
     * Latest frame from onCaptureAvailable. It is null until the first frame and again after
     * onStop, and savePicture answers a null bean with save_fail.
     */
    public CaptureBean captureBean;
    /**
     * Reused Rect that receives the camera surface's local visible area after a crosshair zoom and
     * is handed to the temperature surface.
     */
    public final Rect getInfiraredVisableRect = new Rect();
    /**
     * Eye or ninja type currently applied; dealEyeNinjaMode compares against it to skip repeats
     * and to decide whether the main menu icons must change.
     */
    private PseudoColorEyeNinjaType prePseudoColorEyeNinjaType;

    /**
     * What-codes for usbIrHandler, which runs on the main looper; MESSAGE_WHAT_CAPTURE_LONG_PRESS
     * is sent 1000 ms after the shutter button goes down.
     */
    private final int MESSAGE_WHAT_CAPTURE_LONG_PRESS = 3000;
    private final int MESSAGE_WHAT_MANU_SHUT = 3004;
    public final int MESSAGE_WHAT_P2_USB_IR = 3005;
    public final int MESSAGE_WHAT_IMAGE_ROTATE_RESET = 3006;
    private final int MESSAGE_WHAT_AVOID_OVER_EXPOURSE = 3007;
    private final int MESSAGE_WHAT_AVOID_OVEREXPOSURE = 3010;
    private final int MESSAGE_WHAT_MANUAL_SHUTTER = 3011;
    public final int MESSAGE_FULL_SCREEN_RELOAD = 3014;
    private final int MESSAGE_SET_WEATHER_ICON = 3019;
    public final int MESSAGE_CLEAR_TEMPERATURE_PICTURE = 3020;
    public final int MESSAGE_MNN_ON_OFF = 3021;
    public int lastImageWidth = -1;

    private BaseFragment.NoDoubleClickListener usbIrClickListener = new BaseFragment.NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            int id = view.getId();
            o_2.f("id=" + id + ",  id == R.id.rlPseudoColorPick=" + (id == R.id.rlPseudoColorPick));
            // Only ivXuan acts here, and only once cameraHelper exists, which is after the camera
            // inset was first shown; the rlPseudoColorPick id comparison only feeds the o_2.f
            // call.
            if (id == R.id.ivXuan && cameraHelper != null) {
                cameraHelper.exchangeCamera();
                // Kept in step with the exchange so that onStart can restore the same camera
                // through setExchangeCamera(!picBildrotationTopBack).
                picBildrotationTopBack = !picBildrotationTopBack;
            }
        }
    };

    private final BaseFragment.NoDoubleClickListener noDoubleClickListener = new BaseFragment.NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            int id = view.getId();
            if (id == R.id.imgMenuNinja) {
                dealEyeNinjaMode(PseudoColorEyeNinjaType.TYPE_NINJA);
            } else if (id == R.id.imgMenuRedEye) {
                dealEyeNinjaMode(PseudoColorEyeNinjaType.TYPE_RED_EYE);
            } else if (id == R.id.imgMenuGreenEye) {
                dealEyeNinjaMode(PseudoColorEyeNinjaType.TYPE_GREEN_EYE);
            }
        }
    };

    public UsbIRFragment() {
    }

    /**
     * Recomputes the movement bounds of both drag views from cameraPreviewSizeBean, so
     * initCameraView must have run first.
     */
    private void dealAllDragViewMoveScope() {
        setDragViewMoveScope(binding.cameraDragView);
        setDragViewMoveScope(binding.infraredScaleDragView);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        Log.e(TAG, "initData: 2");
        // Registered here and cleared again in onDestroy.
        BaseApplication.getInstance().baseViewModel.setAutoShutterSwitchListener(on -> switchAutoShutter(on));

        // Both handler threads must exist before anything posts to them: onCaptureAvailable uses
        // videoAndScaleHandler and onDataProcess uses cameraThreadHandler.
        initVideoAndScaleThread();
        createThreadHandler();
        getCameraSurfaceView().setCaptureListener(this);
        // Two bytes per pixel, so a 256 x 192 frame gives 98,304 bytes; this sizes vlImagSrc and
        // is the length passed for the image and temperature blocks of each photo.
        dataLength = imageWidth * imageHeight * 2;
        vlImagSrc = new byte[dataLength];
        initCameraView();
        dealLiveEventBus();
        BaseApplication.getInstance().isAppOpenByFilter = false;
        // The delay is 2000 ms when the OTG device was attached before the app opened and 5500 ms
        // otherwise; the message is removed on destroy and on a USB cancel, disconnect or detach.
        usbIrHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_AVOID_OVEREXPOSURE, BaseApplication.getInstance().isOTGAttachedBeforeOpen ? 2000 : 5500);
        // The insets are restored from the saved switches, and the camera inset goes through the
        // CAMERA permission check first.
        if (Constant.SETTING_PIP_SWITCH) {
            dealCameraDragViewWithPermissionR();
        }
        if (Constant.SETTING_INFRARED_PIP_SWITCH) {
            displayInfraredDragView();
        }
        dealAllDragViewMoveScope();
        shakeHelper = new ShakeHelper(getContext());
        // On a shake with AUTO_SCALE on and outside full screen this acts like a double tap;
        // onStart starts the helper and onStop stops it.
        shakeHelper.registerOnShakeListener(new ShakeHelper.OnShakeListener() {
            @Override
            public void onShake(boolean shake) {
                if (Constant.AUTO_SCALE && !Constant.IS_FULL_SCREEN) {
                    onDoubleTap();
                }
            }
        });
    }

    public abstract int getPseudoColorMode();

    public abstract short getGainStatus();

    @Override
    public void initView(View view) {
        super.initView(view);
        // Restores the cold, warm or ninja icon for the saved type; only ninja also needs
        // dealMainMenuUI here.
        if (PseudoColorEyeNinjaHelper.isGreenEye()) {
            binding.ivPseudoColorColdWarm.setImageResource(R.mipmap.pseudo_color_cold);
        } else if (PseudoColorEyeNinjaHelper.isRedEye()) {
            binding.ivPseudoColorColdWarm.setImageResource(R.mipmap.pseudo_color_warm);
        } else if (PseudoColorEyeNinjaHelper.isNinja()) {
            dealMainMenuUI();
            binding.ivPseudoColorColdWarm.setImageResource(R.mipmap.ninja);
        }
        // When AppUtil.isZHLanguage() is true the ninja menu entry is hidden, and
        // dealEyeNinjaMenuUI then switches between red and green directly instead of opening the
        // menu.
        if (AppUtil.isZHLanguage()) {
            binding.imgMenuNinja.setVisibility(View.GONE);
            binding.divideNinja.setVisibility(View.GONE);
        }
        binding.ivXuan.setOnClickListener(usbIrClickListener);
        binding.cameraDragView.setOnSingleTapUp(view1 -> {
            o_2.f("cameraDragView->onClick");
        }, (x, y, width, height) -> {
            onCameraDragRemoved(x, y, width, height);
        });
        // Posted so the surface width and height are read after layout rather than in initView,
        // where they can still be zero.
        getCameraSurfaceView().post(() -> updateScaleSizes());
        if (getResources().getBoolean(R.bool.isProfession)) {
            binding.btnSaveMidFrame.setVisibility(View.VISIBLE);
            // Sets Constant.saveDataNum to the count stored under SAVE_MID_FRAME_NUM, with a
            // default of 1.
            binding.btnSaveMidFrame.setOnClickListener(v -> Constant.saveDataNum = mmkv.decodeInt("SAVE_MID_FRAME_NUM", 1));
        }
        // Taken before any menu click so that the first dealEyeNinjaMode call has a type to
        // compare with.
        prePseudoColorEyeNinjaType = PseudoColorEyeNinjaHelper.getPseudoColorEyeNinjaType();
        binding.imgMenuNinja.setOnClickListener(noDoubleClickListener);
        binding.imgMenuRedEye.setOnClickListener(noDoubleClickListener);
        binding.imgMenuGreenEye.setOnClickListener(noDoubleClickListener);
    }

    /**
     * IR旋转角度变更后重新初始化布局
     */
    @Override
    public void irRotateDegreeFromSetting() {
        // Same steps as the rotate-reset message but without reinitializing the surfaces: layout
        // first, then drag bounds from the new preview size, then a fresh camera thread.
        initCameraView();
        dealAllDragViewMoveScope();
        createThreadHandler();
    }

    @Override
    public void onCaptureAvailable(byte[] imageSrc, byte[] temperatureSrc) {
        // A new CaptureBean per frame, so a bean already handed to a pending capture keeps the
        // frame it was given.
        captureBean = new CaptureBean(imageSrc, temperatureSrc);
        // Background work is queued only while its target is visible: the inset view for scaled
        // pictures and the chronometer for video frames.
        if (binding.infraredScaleDragView.getVisibility() == View.VISIBLE) {
            videoAndScaleHandler.sendEmptyMessage(MESSAGE_INFRARED_SCALE_PICTURE);
        }
        if (binding.chronometer.getVisibility() == View.VISIBLE) {
            videoAndScaleHandler.sendEmptyMessage(MESSAGE_DEAL_TAKE_VIDEO);
        }
    }

    private void onCameraDragRemoved(int x, int y, int width, int height) {
        o_2.f("cameraDragView->remove");
        textureviewLeft = x;
        // Only the right edge is clamped: with a 1080 px surface and a 300 px inset, x = 900
        // becomes 780. y is stored unclamped.
        if (x > getCameraSurfaceView().getWidth() - binding.cameraDragView.getWidth()) {
            //防止cameraDragView 出现未完全显示在屏幕上
            textureviewLeft = getCameraSurfaceView().getWidth() - binding.cameraDragView.getWidth();
        }
        textureviewTop = y;
    }

    /**
     * smallScale is the surface width over the sensor width, for example 1080 / 256 = 4.21875; the
     * current picture sizes start equal to the original ones.
     */
    private void updateScaleSizes() {
        ScaleHelper.originPictureWidth = getCameraSurfaceView().getWidth();
        originPictureWidth = getCameraSurfaceView().getWidth();
        originPictureHeight = getCameraSurfaceView().getHeight();
        ScaleHelper.smallScale = (float) originPictureWidth / imageWidth;
        currentPictureWidth = getCameraSurfaceView().getWidth();
        currentPictureHeight = getCameraSurfaceView().getHeight();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        o_2.f("onDestroy");
        BaseApplication.getInstance().isHasStartPreview = false;
        // Pending messages are dropped first; quitSafely then lets only messages that are already
        // due run before each looper stops.
        usbIrHandler.removeMessages(MESSAGE_WHAT_P2_USB_IR);
        usbIrHandler.removeMessages(MESSAGE_WHAT_AVOID_OVEREXPOSURE);
        usbIrHandler.removeCallbacksAndMessages(null);
        videoAndScaleHandler.removeCallbacksAndMessages(null);
        if (continueCaptureCountDownTimer != null) {
            continueCaptureCountDownTimer.cancel();
        }
        videoAndScaleThread.quitSafely();
        if (cameraHandlerThread != null) {
            cameraHandlerThread.quitSafely();
        }
        getCameraSurfaceView().destroySurfaceView();
        getTemperatureSurfaceView().destroySurfaceView();
        MyIJpegUtils.getInstance().onDestroy();
        Constant.CURRENT_FPS="0";
        // Cleared to match the registration made in initData.
        BaseApplication.getInstance().baseViewModel.setAutoShutterSwitchListener(null);
    }

    /**
     * currentScale only decides whether the crosshair pivot is used; the scale actually applied is
     * always ScaleHelper.currentScale.
     */
    private void scaleCurrentPicture(float currentScale, boolean hasGones) {
        getTemperatureSurfaceView().resetScale();
        bgViewResetScale();
        // Zooming around the crosshair needs the pivot there; at scale 1 or without the crosshair
        // the pivot returns to the center.
        boolean needResetOrigin = mmkv.decodeBool("CROSS_HAIR", false) && currentScale != 1;
        if (needResetOrigin) {
            getCameraSurfaceView().setPivotX(binding.bgView.crossHairX);
            getCameraSurfaceView().setPivotY(binding.bgView.crossHairY);
        } else {
            // View.resetPivot exists only from API 28, so older versions set the center by hand
            // from the measured size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                getCameraSurfaceView().resetPivot();
            } else {
                getCameraSurfaceView().setPivotX(getCameraSurfaceView().getMeasuredWidth() / 2f);
                getCameraSurfaceView().setPivotY(getCameraSurfaceView().getMeasuredHeight() / 2f);
            }
        }
        getCameraSurfaceView().setScaleX(ScaleHelper.currentScale);
        getCameraSurfaceView().setScaleY(ScaleHelper.currentScale);
        if (needResetOrigin) {
            // Posted so the visible rect is read after the new scale has taken effect on the view.
            getCameraSurfaceView().post(() -> {
                updateInfraredVisibleRect();
            });
        } else {
            // Without a crosshair pivot the temperature surface gets no visible-rect limit.
            getTemperatureSurfaceView().setVisibleRect(null);
        }
        if (mmkv.decodeBool("CROSS_HAIR_SCALE", false)) {
            // The offset keeps the crosshair point fixed on screen: (cx - W/2) * (1 - s). With cx
            // = 700, W = 1080 and s = 2 this is -160, which moves the view 160 px left. In full
            // screen s is multiplied by fullScreenRelativeScale.
            float[] coordinate = bgViewGetScaleCrossHairCoordinate();
            if (Constant.IS_FULL_SCREEN) {
                extraOffsetX = (coordinate[0] - originPictureWidth / 2f) * (1 - ScaleHelper.fullScreenRelativeScale * ScaleHelper.currentScale);
            } else {
                extraOffsetX = (coordinate[0] - originPictureWidth / 2f) * (1 - ScaleHelper.currentScale);
            }
            if (Constant.IS_FULL_SCREEN) {
                // In full screen the vertical term starts from the point minus topFix. A reload
                // (hasGones true) subtracts topFix once, while a pinch subtracts topFix /
                // fullScreenRelativeScale * currentScale, evaluated left to right.
                if (hasGones) {
                    extraOffsetY = (coordinate[1] - topFix - originPictureHeight / 2f) * (1 - ScaleHelper.fullScreenRelativeScale * ScaleHelper.currentScale) - topFix;
                } else {
                    extraOffsetY = (coordinate[1] - topFix - originPictureHeight / 2f) * (1 - ScaleHelper.fullScreenRelativeScale * ScaleHelper.currentScale)
                            - topFix / ScaleHelper.fullScreenRelativeScale * ScaleHelper.currentScale;
                }
            } else {
                extraOffsetY = (coordinate[1] - originPictureHeight / 2f) * (1 - ScaleHelper.currentScale);
            }
            getCameraSurfaceView().setTranslationX(extraOffsetX);
            getCameraSurfaceView().setTranslationY(extraOffsetY);
            // Stored here and in ScaleHelper so the applied offsets outlast this call.
            lastCoordinateX = coordinate[0];
            lastCoordinateY = coordinate[1];
            ScaleHelper.lastExtraOffsetX = extraOffsetX;
            ScaleHelper.lastExtraOffsetY = extraOffsetY;
        }
    }

    /**
     * Fills the shared Rect with the part of the scaled camera surface that is visible, then
     * limits the temperature surface to it.
     */
    private void updateInfraredVisibleRect() {
        getCameraSurfaceView().getLocalVisibleRect(getInfiraredVisableRect);
        getTemperatureSurfaceView().setVisibleRect(getInfiraredVisableRect);
    }

    public void restartThread() {
    }

    public void createThreadHandler() {
        initCameraThreadHandler();
    }

    /**
     * Tears down the previous thread before making a new one: pending draws are removed, the
     * runnable is dropped so onDataProcess builds one for the new handler, and the old looper
     * quits after its due messages.
     */
    private void initCameraThreadHandler() {
        if (cameraThreadHandler != null) {
            cameraThreadHandler.removeCallbacks(setDataToDrawRunnable);
            cameraThreadHandler = null;
        }
        setDataToDrawRunnable = null;
        if (cameraHandlerThread != null) {
            cameraHandlerThread.quitSafely();
        }
        cameraHandlerThread = new HandlerThread("Camera");
        cameraHandlerThread.start();
        // This handler only runs posted runnables; handleMessage adds nothing.
        cameraThreadHandler = new Handler(cameraHandlerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onDataProcess(byte[] previewYuv, byte[] previewR, byte[] previewG, byte[] previewB) {
        // Created on the first frame after each thread reset, the runnable captures that call's
        // arrays; later frames repost the same runnable, which draws the arrays it captured.
        if (setDataToDrawRunnable == null) {
            setDataToDrawRunnable = new Runnable() {
                @Override
                public void run() {
                    applyProcessData(previewYuv, previewR, previewG);
                }
            };
        }
        // Frames that arrive before initData has created the handler are not drawn.
        if (cameraThreadHandler != null) {
            cameraThreadHandler.post(setDataToDrawRunnable);
        }
        // Temperature bytes go straight to the temperature surface on the calling thread, without
        // passing through the camera thread.
        getTemperatureSurfaceView().setTemperature(previewB);
    }

    private void applyProcessData(byte[] previewYuv, byte[] previewR, byte[] previewG) {
        getCameraSurfaceView().setProcessData(previewYuv, previewR, previewG);
    }

    @Override
    public void onPause() {
        super.onPause();
        o_2.f("onPause");
        // Stops and dismisses any countdown that is still showing.
        hideCountDownDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        o_2.f("onResume");
        // A switched-on inset is shown again only if it is GONE; INVISIBLE, the toggled-off state,
        // is left as it is.
        if (Constant.SETTING_PIP_SWITCH && View.GONE == binding.cameraDragView.getVisibility()) {
            displayCameraDragView();
        }
        if (Constant.SETTING_INFRARED_PIP_SWITCH && View.GONE == binding.infraredScaleDragView.getVisibility()) {
            displayInfraredDragView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        onStartEvent();
        // The surface is set up with the sensor size, the a and b fields of the current MNN model
        // and the saved rotation string, which is also kept in lastRotateAngle.
        getCameraSurfaceView().initSurfaceView(imageWidth, imageHeight, AppUtil.getCurrentMNNModel().a, AppUtil.getCurrentMNNModel().b, mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", Constant.ROTATE_FLIP_IR_DEGREE_DEF));
        getTemperatureSurfaceView().startThread();
        lastRotateAngle = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", Constant.ROTATE_FLIP_IR_DEGREE_DEF);
        // cameraHelper exists only after the camera inset was first shown.
        if (cameraHelper != null)
            cameraHelper.setExchangeCamera(!picBildrotationTopBack);
        if (Constant.AUTO_SCALE && shakeHelper != null) {
            shakeHelper.start();
        }
    }

    public abstract void onStartEvent();

    @Override
    public void onStop() {
        super.onStop();
        o_2.f("onStop");
        // captureBean is cleared below, so a capture made before the next frame arrives shows
        // save_fail.
        getTemperatureSurfaceView().stopThread();
        if (cameraViewBitmap != null) {
            cameraViewBitmap.recycle();
        }
        captureBean = null;
        if (shakeHelper != null) {
            shakeHelper.stop();
        }
        // Queued video and inset frames are dropped; the handler thread itself keeps running until
        // onDestroy.
        videoAndScaleHandler.removeMessages(MESSAGE_DEAL_TAKE_VIDEO);
        videoAndScaleHandler.removeMessages(MESSAGE_INFRARED_SCALE_PICTURE);
    }

    private void initCameraView() {
        // The preview size for the saved rotation drives both surfaces, the drag bounds and the
        // video frame size.
        cameraPreviewSizeBean = OrientationDegreeUtil.getCameraPreviewSizeBean(getActivity(),
                mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", Constant.ROTATE_FLIP_IR_DEGREE_DEF),
                imageWidth, imageHeight);
        fullScreenlayoutParams = new RelativeLayout.LayoutParams(cameraPreviewSizeBean.getmCameraPreviewWidth(),
                cameraPreviewSizeBean.getmCameraPreviewHight());
        // A negative left margin centers a preview that is wider than u_2.b(): with a preview
        // width of 1200 and u_2.b() = 1080, fixWidth is -60, so 60 px extend past each side.
        int fixWidth = -(cameraPreviewSizeBean.getmCameraPreviewWidth() - u_2.b()) / 2;
        fullScreenlayoutParams.setMargins(fixWidth, getRotateFixCenterY(), 0, 0);
        // In full screen the temperature surface spans u_2.b() by u_2.a() instead of the preview
        // size.
        if (Constant.IS_FULL_SCREEN) {
            temperatureFullScreenlayoutParams = new RelativeLayout.LayoutParams(u_2.b(), u_2.a());
            temperatureFullScreenlayoutParams.setMargins(0, getRotateFixCenterY(), 0, 0);
        } else {
            temperatureFullScreenlayoutParams = new RelativeLayout.LayoutParams(cameraPreviewSizeBean.getmCameraPreviewWidth(),
                    cameraPreviewSizeBean.getmCameraPreviewHight());
            temperatureFullScreenlayoutParams.setMargins(fixWidth, getRotateFixCenterY(), 0, 0);
        }
        dragViewlayoutParams = (RelativeLayout.LayoutParams) binding.cameraDragView.getLayoutParams();
        dragViewLeftMargin = 0;
        // Both insets go back to margins of 60, 110 on every re-layout, and dragViewLeftMargin is
        // zeroed for the move bounds.
        dragViewlayoutParams.setMargins(60, 110, 0, 0);
        binding.cameraDragView.setLayoutParams(dragViewlayoutParams);
        infraredViewLayoutParams = (RelativeLayout.LayoutParams) binding.infraredScaleDragView.getLayoutParams();
        infraredViewLayoutParams.setMargins(60, 110, 0, 0);
        binding.infraredScaleDragView.setLayoutParams(infraredViewLayoutParams);
        setCrossHairSteer();
        RelativeLayout.LayoutParams l1, l2;
        // Rotated layouts outside full screen get top and bottom anchors as tall as the vertical
        // centering offset; otherwise the anchors are 1 x 1 views at x = u_2.b() - 2.
        if (!Constant.IS_FULL_SCREEN && CommonUtil.isRotate90_270()) {
            l1 = new RelativeLayout.LayoutParams(-1, getRotateFixCenterY());
            l2 = new RelativeLayout.LayoutParams(-1, getRotateFixCenterY());
        } else {
            l1 = new RelativeLayout.LayoutParams(1, 1);
            l1.setMargins(u_2.b() - 2, 0, 0, 0);
            l2 = new RelativeLayout.LayoutParams(1, 1);
            l2.setMargins(u_2.b() - 2, 0, 0, 0);
        }
        binding.viewTopAnchor.setLayoutParams(l1);
        l2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.viewBottomAnchor.setLayoutParams(l2);
        getCameraSurfaceView().setLayoutParams(fullScreenlayoutParams);
        getTemperatureSurfaceView().setLayoutParams(temperatureFullScreenlayoutParams);
        // At 90 or 270 degrees width and height are swapped for the temperature surface.
        if (CommonUtil.isRotate90_270()) {
            getTemperatureSurfaceView().setImageSize(imageHeight, imageWidth, rotateDegree);
        } else {
            getTemperatureSurfaceView().setImageSize(imageWidth, imageHeight, rotateDegree);
        }
        getTemperatureSurfaceView().setRefreshUIListener(this);
        bgViewSetLayoutParams(temperatureFullScreenlayoutParams);
        // Recording uses the camera surface's layout size, so it follows the rotation and
        // full-screen changes made here.
        TakeVideoHelper.VIDEO_PICTURE_WIDTH = fullScreenlayoutParams.width;
        TakeVideoHelper.VIDEO_PICTURE_HEIGHT = fullScreenlayoutParams.height;
    }

    public abstract void selectRedGreen(PseudoColorEyeNinjaType pseudoColorEyeNinjaType);

    public abstract SensorSurfaceView getCameraSurfaceView();

    public abstract BaseTemperatureSurfaceView getTemperatureSurfaceView();

    public void dealMainMenuUI() {
        // Posts whether the type is ninja on CHANGE_SET_UI before swapping icons; the toggle icons
        // below follow their stored HIGH_LIGHT_TRACK, CROSS_HAIR and GLOBAL_TEMP_STATE settings,
        // so a style switch keeps their on or off look.
        LiveEventBus.get("CHANGE_SET_UI").post(PseudoColorEyeNinjaHelper.isNinja());
        if (PseudoColorEyeNinjaHelper.isNinja()) {
            binding.ivSetPlaceHolder.setImageResource(R.mipmap.menu_setting_ninja);
            binding.ivAlbum.setImageResource(R.mipmap.gallery_album_ninja);
            binding.ivTakeVideo.setImageResource(R.mipmap.take_video_ninja);
            binding.ivTakePhoto.setImageResource(R.mipmap.take_photo_ninja);
            binding.ivShutter.setImageResource(R.mipmap.shutter_ninja);
            if (mmkv.decodeBool("HIGH_LIGHT_TRACK", false)) {
                binding.ivHighLight.setImageResource(R.mipmap.high_light_on_ninja);
            } else {
                binding.ivHighLight.setImageResource(R.mipmap.high_light_off_ninja);
            }
            if (mmkv.decodeBool("CROSS_HAIR", false)) {
                binding.ivCrossHair.setImageResource(R.mipmap.cross_hair_on_ninnja);
            } else {
                binding.ivCrossHair.setImageResource(R.mipmap.cross_hair_off_ninja);
            }
            binding.ivModel.setImageResource(R.mipmap.pseudocolor_band_ninja);
            binding.ivTemp.setImageResource(R.mipmap.menu_setting_ninja);
            if (mmkv.decodeBool("GLOBAL_TEMP_STATE", false)) {
                binding.ivTemp.setImageResource(R.drawable.icon_temp_ninja_on);
            } else {
                binding.ivTemp.setImageResource(R.drawable.icon_temp_ninja_off);
            }
        } else {
            binding.ivSetPlaceHolder.setImageResource(R.mipmap.menu_setting);
            binding.ivAlbum.setImageResource(R.mipmap.gallery_album);
            binding.ivTakeVideo.setImageResource(R.mipmap.take_video);
            binding.ivTakePhoto.setImageResource(R.mipmap.take_photo);
            binding.ivShutter.setImageResource(R.mipmap.shutter);
            if (mmkv.decodeBool("HIGH_LIGHT_TRACK", false)) {
                binding.ivHighLight.setImageResource(R.mipmap.high_light_on);
            } else {
                binding.ivHighLight.setImageResource(R.mipmap.high_light_off);
            }
            if (mmkv.decodeBool("CROSS_HAIR", false)) {
                binding.ivCrossHair.setImageResource(R.mipmap.cross_hair_on);
            } else {
                binding.ivCrossHair.setImageResource(R.mipmap.cross_hair_off);
            }
            binding.ivModel.setImageResource(R.mipmap.pseudocolor_band);
            if (mmkv.decodeBool("GLOBAL_TEMP_STATE", false)) {
                binding.ivTemp.setImageResource(R.drawable.icon_temp_on);
            } else {
                binding.ivTemp.setImageResource(R.drawable.icon_temp_off);
            }
        }
        // Bottom info is shown for every non-ninja type and hidden for ninja.
        setBottomInfoVisible(!PseudoColorEyeNinjaHelper.isNinja());
    }

    private void setCameraAndDragViewNormal() {
        binding.cameraDragView.setLayoutParams(dragViewlayoutParams);
        getCameraSurfaceView().setLayoutParams(fullScreenlayoutParams);
        binding.cameraDragView.bringToFront();
        binding.chronometer.bringToFront();
        binding.rlPseudoColorPick.bringToFront();
    }

    private Handler videoAndScaleHandler;
    private final int MESSAGE_DEAL_TAKE_VIDEO = 3015;
    private final int MESSAGE_INFRARED_SCALE_PICTURE = 3016;
    private HandlerThread videoAndScaleThread;

    /**
     * The USB_VIDEO_SCALE thread composes video frames and scaled inset pictures from the camera
     * surface bitmap away from the main thread.
     */
    private void initVideoAndScaleThread() {
        videoAndScaleThread = new HandlerThread("USB_VIDEO_SCALE");
        videoAndScaleThread.start();
        videoAndScaleHandler = new Handler(videoAndScaleThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                if (MESSAGE_DEAL_TAKE_VIDEO == what) {
                    // Each message builds one frame from getVideoCameraView, with overlays chosen
                    // by the VIDEO_WITH_* settings.
                    TakeVideoHelper.getInstance().takeVideoByData(getVideoCameraView());
                } else if (MESSAGE_INFRARED_SCALE_PICTURE == what) {
                    binding.infraredScaleView.drawInfraredPicture(getCameraSurfaceView().getScaledBitmap());
                }
            }
        };
    }

    private void initFirstMediaThumb() {
        String firstMediaPath = File2Gallery.getFirstMediaPath(getActivity());
        if (!v_2.b(firstMediaPath)) {
            // g_2.A is a static instance built once and reused; each call derives thumbOptions
            // from it.
            if (g_2.A == null) {
                g_2 sharedOptions = new g_2().u(k_2.b, new o1.j_2());
                sharedOptions.b();
                g_2.A = sharedOptions;
            }
            g_2 thumbOptions = g_2.A.e(h1.e_2.a).p(false);
            b_2.d(b0_2.a()).l(firstMediaPath).a(thumbOptions).D(binding.ivAlbum);
        }
    }

//  拍照和录制中事件
//  拍照

    private void dealTakePhotoDelayWithPermissionR(CaptureBean bean) {
        // Shares lastCaptureClickTime with the immediate-photo path, so of any two shutter actions
        // within 1000 ms only the first is kept.
        long currentTakePhotoClickTime = System.currentTimeMillis();
        if (currentTakePhotoClickTime - lastCaptureClickTime < 1000) {
            return;
        }
        lastCaptureClickTime = currentTakePhotoClickTime;
        // With storage and both location permissions granted the countdown starts at once. With
        // storage only, the location names go to a q_2 and the countdown starts in either
        // callback, a denial only adding a toast. Without storage only the toast is shown.
        if (q_2.d(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            showCountDownDialog(bean, takePhotoDelayTime);
        } else if (q_2.d(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            q_2 permissionRequest = new q_2(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionRequest.d = new q_2.c_2() {
                @Override
                public void onGranted() {
                    showCountDownDialog(bean, takePhotoDelayTime);
                }

                @Override
                public void onDenied() {
                    AppUtil.showCenterToast(R.string.no_permission);
                    showCountDownDialog(bean, takePhotoDelayTime);
                }
            };
            permissionRequest.f();
        } else {
            AppUtil.showCenterToast(R.string.no_permission);
        }

    }

    private DialogCountDown mDialogCountDown;

    /**
     * Only one dialog exists at a time, and one already showing is dismissed first. The finish
     * listener captures the bean given at the start, so the timed photo saves that frame and not
     * the latest one.
     */
    private void showCountDownDialog(CaptureBean bean, int dialogCountDownNum) {
        if (mDialogCountDown != null && mDialogCountDown.isShowing()) {
            mDialogCountDown.dismiss();
            mDialogCountDown = null;
        }
        // screenDegree sets the starting rotation, and onOrientationChangedRefreshEvent updates it
        // while the dialog is shown.
        mDialogCountDown = new DialogCountDown(getActivity(), dialogCountDownNum, screenDegree);
        mDialogCountDown.show();
        mDialogCountDown.setOnTimeFinishListener(() -> takePhotoFromCountDown(bean));
    }

    private void hideCountDownDialog() {
        if (mDialogCountDown != null && mDialogCountDown.isShowing()) {
            mDialogCountDown.stopCountDown();
            mDialogCountDown.dismiss();
            mDialogCountDown = null;
        }
    }

    private void takePhotoFromCountDown(CaptureBean bean) {
        takePhoto(bean, false);
    }

    /**
     * isCapturing blocks re-entry, and shutterEvent runs before every capture.
     */
    final void takePhoto(CaptureBean bean, boolean isContinueCapture) {
        if (!isCapturing) {
            isCapturing = true;
        } else {
            return;
        }
        shutterEvent();
        if (isContinueCapture) {
            isContinueCapturing = true;
            // Interval in ms from the CONTINUE_CAPTURE_DURATION seconds: the default 0.3 gives 300
            // ms, so roughly 33 ticks in the 10,000 ms run.
            long delayTime = Float.valueOf(mmkv.decodeFloat("CONTINUE_CAPTURE_DURATION", 0.3f) * 1000).longValue();
            continueCaptureCountDownTimer = new CountDownTimer(10000, delayTime) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick saves the field captureBean, the newest frame, without the success
                    // toast; the bean argument is not used on this path.
                    savePicture(captureBean, false);
                    isCapturing = false;
                }

                @Override
                public void onFinish() {
                    isCapturing = false;
                }
            }.start();
        } else {
            o_2.f("saveIJpeg2Gallery->单次拍照");
            // Single shots save the bean passed in and show the success toast.
            savePicture(bean, true);
            isCapturing = false;
        }
    }

    private void savePicture(CaptureBean bean, boolean hasShutter) {
        if (bean == null) {
            AppUtil.showCenterToast(R.string.save_fail);
            return;
        }
        // The image and temperature arrays come from the bean. The metadata block records gain,
        // view state, sizes, pseudo-color mode and device codes, and baiDuLocation is passed
        // along.
        if (File2Gallery.saveIJpeg2Gallery(
                b0_2.a(),
                bean.getImageSrc(),
                bean.getTemperatureSrc(),
                vlImagSrc,
                getPhotoCameraView(),
                MyIJpegUtils.getInstance().getMyIJpegBean(
                        getGainStatus(),
                        loadViewState,
                        new ArrayList<>(),
                        dataLength,
                        dataLength,
                        vlImagSrc.length,
                        BaseApplication.getInstance().cameraWidth,
                        BaseApplication.getInstance().cameraHeight,
                        getPseudoColorMode(),
                        PublicModuleInfoUtils.getInstance().getSnCode(),
                        PublicModuleInfoUtils.getInstance().getPnCode(),
                        PublicModuleInfoUtils.getInstance().getFirmwareVersion()
                ), loadViewState, baiDuLocation, this) == true) {
            // The click sound plays for every saved picture, including each continuous tick.
            PlaySoundHelper.getInstance().playSound(b0_2.a(), R.raw.camera_click);
            if (hasShutter) {
                AppUtil.showCenterToast(R.string.save_successfully);
            }
        } else {
            AppUtil.showCenterToast(R.string.save_fail);
        }
    }

    /**
     * 旋转90/270度时画面垂直居中的偏移
     */
    private int getRotateFixCenterY() {
        // For example, an unrotated preview height of 1440 and a rotated height of 810 give 630,
        // so at 90 or 270 degrees the picture is pushed down 315 px; at other rotations the offset
        // is 0.
        int fixHeight = cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight() - cameraPreviewSizeBean.getmCameraPreviewHight();
        return CommonUtil.isRotate90_270() ? fixHeight / 2 : 0;
    }

    /**
     * Runs on the main looper, so every layout rebuild below happens on the UI thread in message
     * order.
     */
    public Handler usbIrHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            int what = msg.what;
            if (MESSAGE_WHAT_P2_USB_IR == what) {
                ltGiftGone(false);
                // msg.obj must be a non-null Boolean; otherwise the unboxing in the if below
                // throws.
                Boolean startThread = (Boolean) msg.obj;
                getTemperatureSurfaceView().setIsLoadingHide(true);
                if (startThread){
                    getTemperatureSurfaceView().startThread();
                }
                bgViewSetIsLoadingHide(true);
                setFloatBallLocation();
                touchActionUp();
                // A q_2 with both location names and no d callback; f() is called without waiting
                // for any result.
                new q_2(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).f();
            } else if (MESSAGE_WHAT_IMAGE_ROTATE_RESET == what) {
                initDataFlowMode();
                initCameraView();
                getCameraSurfaceView().initSurfaceView(imageWidth, imageHeight, AppUtil.getCurrentMNNModel().a, AppUtil.getCurrentMNNModel().b, mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", Constant.ROTATE_FLIP_IR_DEGREE_DEF));
                dealAllDragViewMoveScope();
                restartThread();
                getTemperatureSurfaceView().startThread();
                createThreadHandler();
                lastRotateAngle = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", Constant.ROTATE_FLIP_IR_DEGREE_DEF);
                // The full-screen reload is queued 50 ms after the main view's next pass, so it
                // works on the layout built just above.
                binding.rlMainView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (usbIrHandler!=null)
                            usbIrHandler.sendEmptyMessageDelayed(MESSAGE_FULL_SCREEN_RELOAD, 50);
                    }
                });
            } else if (MESSAGE_CLEAR_TEMPERATURE_PICTURE == what) {
                getTemperatureSurfaceView().clearCurrentPicture();
            } else if (MESSAGE_FULL_SCREEN_RELOAD == what) {
                // The reload rebuilds layout and surfaces, restarts the temperature thread that a
                // double tap stopped, and recomputes the full-screen scale.
                initDataFlowMode();
                initCameraView();
                getCameraSurfaceView().initSurfaceView(imageWidth, imageHeight, AppUtil.getCurrentMNNModel().a, AppUtil.getCurrentMNNModel().b, mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", Constant.ROTATE_FLIP_IR_DEGREE_DEF));
                binding.bgView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 100);
                dealAllDragViewMoveScope();
                lastImageWidth = -1;
                restartThread();
                getTemperatureSurfaceView().startThread();
                // A new camera thread is made only while the current view state is USB_IR_RS001.
                if (BaseApplication.getInstance().currentLoadViewState == LoadViewState.USB_IR_RS001) {
                    createThreadHandler();
                }
                currentPictureWidth = cameraPreviewSizeBeanNoRotate.getmCameraPreviewWidth();
                currentPictureHeight = cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight();
                if (Constant.IS_FULL_SCREEN) {
                    // The ratio is kept to one decimal: a height of 1920 over an original 1440 is
                    // 1.333, which times 10 rounds to 13, giving 1.3.
                    ScaleHelper.fullScreenRelativeScale = ((float) (Math.round((float) currentPictureHeight / originPictureHeight * 10f) / 10f));//保留一位小数
                } else {
                    ScaleHelper.fullScreenRelativeScale = 1;
                    setBottomInfoVisible(true);
                }
                o_2.f("ScaleHelper fullScreenRelativeScale=" + ScaleHelper.fullScreenRelativeScale);
                // The surface buffer is fixed to the unrotated preview size before the zoom is
                // reapplied with the reload offsets (hasGones true).
                getCameraSurfaceView().getHolder().setFixedSize(currentPictureWidth, currentPictureHeight);
                scaleCurrentPicture(currentScale, true);
                // Below API 26, bgView is asked to lay out again after the main view's next pass.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    binding.rlMainView.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.bgView.requestLayout();
                        }
                    });
                }
            } else if (MESSAGE_SET_WEATHER_ICON == what) {
                binding.imgBottomWeatherIcon.setImageBitmap((Bitmap) msg.obj);
            } else if (MESSAGE_MNN_ON_OFF == what) {
                initDataFlowMode();
                initCameraView();
                getCameraSurfaceView().initSurfaceView(imageWidth, imageHeight, AppUtil.getCurrentMNNModel().a, AppUtil.getCurrentMNNModel().b, mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", Constant.ROTATE_FLIP_IR_DEGREE_DEF));
                restartThread();
                getTemperatureSurfaceView().startThread();
                createThreadHandler();
            } else if (MESSAGE_WHAT_CAPTURE_LONG_PRESS == what) {
                // A long press starts continuous capture only when CONTINUE_CAPTURE is on;
                // otherwise the later release takes a single photo.
                if (mmkv.decodeBool("CONTINUE_CAPTURE", false)) {
                    cameraGalleryState = CameraGalleryState.TAKE_PHOTO;
                    dealTakeTouchEvent(captureBean, true);
                }
            }
        }

    };
    /**
     * Time of the last accepted shutter action, shared by the immediate and timed paths for a 1000
     * ms debounce.
     */
    private long lastCaptureClickTime;
    /**
     * True while a capture is being set up or saved; it is reset after each continuous tick and
     * when the timer finishes.
     */
    private boolean isCapturing = false;
    private CountDownTimer continueCaptureCountDownTimer;

    private Bitmap getPhotoCameraView() {
        return getCameraView(mmkv.decodeBool("PHOTO_WITH_TEMPERATURE", false),
                mmkv.decodeBool("PHOTO_WITH_BG_INFO", false));
    }

    public Bitmap getVideoCameraView() {
        return getCameraView(mmkv.decodeBool("VIDEO_WITH_TEMPERATURE", false),
                mmkv.decodeBool("VIDEO_WITH_BG_INFO", false));
    }

    /**
     * Layers in order: scaled camera picture, temperature regions, background info, crosshair, and
     * then the camera inset at textureviewLeft and textureviewTop while it is visible.
     */
    private Bitmap getCameraView(boolean isTakePhotoTemp, boolean isTakePhotoInfo) {
        //画面、温度、局部信息
        cameraViewBitmap = getCameraSurfaceView().getScaledBitmap();
        if (isTakePhotoTemp) {
            cameraViewBitmap = BitmapUtils.mergeBitmap(cameraViewBitmap, getTemperatureSurfaceView().getRegionAndValueBitmap());
        }
        if (isTakePhotoInfo) {
            cameraViewBitmap = BitmapUtils.mergeBitmap(cameraViewBitmap, bgViewGetBgAndInfoBitmap());
        }
        if (mmkv.decodeBool("CROSS_HAIR", false)) {
            cameraViewBitmap = binding.bgView.getCrossHairBitmap(cameraViewBitmap);
        }

        if (binding.cameraDragView.getVisibility() == View.VISIBLE) {
            cameraViewBitmap = BitmapUtils.mergeBitmap(cameraViewBitmap, binding.handScollView.getBitmap(), textureviewLeft, textureviewTop);
        }
        return cameraViewBitmap;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The method returns true for every view and action, so the touch is always consumed.
        if (v.getId() == R.id.ivTakePhoto) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Message msg = new Message();
                msg.what = MESSAGE_WHAT_CAPTURE_LONG_PRESS;
                msg.obj = v;
                // Holding for 1000 ms turns into a long-press message; releasing earlier removes
                // it and takes a single photo.
                usbIrHandler.sendMessageDelayed(msg, 1000);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                usbIrHandler.removeMessages(MESSAGE_WHAT_CAPTURE_LONG_PRESS);
                // A release after a long press ends continuous capture instead of taking another
                // shot.
                if (isContinueCapturing) {
                    isContinueCapturing = false;
                    if (continueCaptureCountDownTimer != null) {
                        continueCaptureCountDownTimer.cancel();
                    }
                } else {
                    cameraGalleryState = CameraGalleryState.TAKE_PHOTO;
                    dealTakeTouchEvent(captureBean, false);
                }
            }
        }
        return true;
    }

    @Override
    public void onEncodeResult(byte[] data, int offset, int length, long timestamp, int mediaType, boolean result) {
    }

    @Override
    public void onEncodeFileSize(MediaEncoder encoder) {
        // Restarts recording only while the chronometer is visible.
        if (encoder == null || binding.chronometer.getVisibility() != View.VISIBLE) {
            return;
        }
        TakeVideoHelper.getInstance().restartRecord();
    }

    @Override
    public void onEncodeFailed() {
        TakeVideoHelper.getInstance().restartRecord();
    }

    @Override
    public void onPrepared(MediaEncoder encoder) {
    }

    @Override
    public void onStopped(MediaEncoder encoder) {
    }

    @Override
    public void onMediaSave(String mediaPath) {
        o_2.f("onMediaSave->MediaPath=" + mediaPath + "--thread:" + Thread.currentThread().toString());
    }


    private boolean isContinueCapturing = false;

    @Override
    public void onOrientationChangedRefreshEvent() {
        // Keeps the rotated controls, the countdown dialog and the temperature surface in line
        // with screenDegree.
        binding.ivXuan.setRotation(screenDegree);
        if (mDialogCountDown != null) {
            mDialogCountDown.updateViewRotate(screenDegree);
        }
        getTemperatureSurfaceView().updateScreenDegree(screenDegree);
    }

    private void displayCameraDragView() {
        // Toggles the inset. The first show also creates cameraHelper and reads the saved flip
        // flag; hiding only makes it INVISIBLE and resets the exchange.
        if (View.VISIBLE != binding.cameraDragView.getVisibility()) {
            binding.cameraDragView.setVisibility(View.VISIBLE);
            binding.cameraDragView.setMove(true);
            dealAllDragViewMoveScope();
            if (cameraHelper == null) {
                cameraHelper = new CameraHelper(getContext(), binding.handScollView, this);
            }
            picBildrotationTopBack = mmkv.decodeBool("ROTATE_FLIP_VL_BEFORE_AFTER", false);
        } else {
            binding.cameraDragView.setVisibility(View.INVISIBLE);
            cameraHelper.setExchangeCamera(true);
        }
    }

    private void displayInfraredDragView() {
        // Hiding also drops queued inset pictures, so none of them is drawn after the view
        // disappears.
        if (View.VISIBLE != binding.infraredScaleDragView.getVisibility()) {
            binding.infraredScaleDragView.setVisibility(View.VISIBLE);
            binding.infraredScaleView.setVisibility(View.VISIBLE);
            binding.infraredScaleDragView.setMove(true);
            dealAllDragViewMoveScope();
        } else {
            binding.infraredScaleDragView.setVisibility(View.INVISIBLE);
            binding.infraredScaleView.setVisibility(View.INVISIBLE);
            videoAndScaleHandler.removeMessages(MESSAGE_INFRARED_SCALE_PICTURE);
        }
    }

    private void setDragViewMoveScope(DragView dragView) {
        // The width bound is u_2.b(); at 90 or 270 degrees the height bound adds the centering
        // offset, because the picture sits that far down.
        dragView.setLeftMargin(dragViewLeftMargin);
        o_2.f("setDragViewMoveScope width=" + cameraPreviewSizeBean.getmCameraPreviewWidth() + ",height=" + cameraPreviewSizeBean.getmCameraPreviewHight());
        dragView.setCameraViewWidth(u_2.b());
        if (RotateFlipIRDegree.DEGREE_90.toString().equals(rotateDegree) || RotateFlipIRDegree.DEGREE_270.toString().equals(rotateDegree)) {
            dragView.setCameraViewHeight(cameraPreviewSizeBean.getmCameraPreviewHight() + getRotateFixCenterY());
        } else {
            dragView.setCameraViewHeight(cameraPreviewSizeBean.getmCameraPreviewHight());
        }
    }

    /**
     * 单独的权限拆分书写
     */
    private void dealCameraDragViewWithPermissionR() {
        // The camera inset is shown only when CAMERA is already granted or when f() reports
        // onGranted; a denial leaves it hidden and shows a toast.
        if (q_2.d(Manifest.permission.CAMERA)) {
            displayCameraDragView();
        } else {
            q_2 permissionRequest = new q_2(Manifest.permission.CAMERA);
            permissionRequest.d = new q_2.c_2() {
                @Override
                public void onGranted() {
                    displayCameraDragView();
                }

                @Override
                public void onDenied() {
                    AppUtil.showCenterToast(R.string.no_permission);
                }
            };
            permissionRequest.f();
        }
    }


    private void dealLiveEventBus() {
        // Observers are bound to this fragment's lifecycle through observe(this); a unit change
        // clears popupEnvCorrect.
        LiveEventBus.get("TEMP_UNIT_CHANGE", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                popupEnvCorrect = null;
            }
        });
        LiveEventBus.get("USB_DEVICE_STATE", USBMonitorState.class).observe(this, new Observer<USBMonitorState>() {
            @Override
            public void onChanged(@Nullable USBMonitorState usbMonitorState) {
                o_2.f("usbMonitorState=" + usbMonitorState + " isOTGAttachedBeforeOpen=" + BaseApplication.getInstance().isOTGAttachedBeforeOpen);
                // On cancel, disconnect or detach the pending startup messages are removed and
                // floatBallManagerHide is called.
                if (USBMonitorState.ONCANCEL == usbMonitorState || USBMonitorState.ONDISCONNECT == usbMonitorState || USBMonitorState.ONDETTACH == usbMonitorState) {
                    usbIrHandler.removeMessages(MESSAGE_WHAT_P2_USB_IR);
                    usbIrHandler.removeMessages(MESSAGE_WHAT_AVOID_OVEREXPOSURE);
                    floatBallManagerHide();
                }
            }
        });
        // The posted value is only logged; each event toggles the inset through
        // displayCameraDragView.
        LiveEventBus.get("SETTING_PIP_STATUS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean result) {
                o_2.f("pipObserver = " + result);
                dealCameraDragViewWithPermissionR();
            }
        });
        LiveEventBus.get("SETTING_INFRARED_PIP_STATUS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean result) {
                o_2.f("pipObserver = " + result);
                displayInfraredDragView();
            }
        });
        LiveEventBus.get("SHOW_FLOAT_BALL", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                setFloatBallLocation();
                // The show value is not read; the ruler container is only made visible here, for
                // non-ninja types with direction display on a big screen.
                if (!PseudoColorEyeNinjaHelper.isNinja() && StatusUtil.isShowDirection()) {
                    if (Constant.IS_BIG_SCREEN) {
                        binding.bottomRulerContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 单独的权限拆分书写
     */
    private void dealTakePhotoWithPermissionR(CaptureBean bean, boolean isContinueCapture) {
        // Same 1000 ms debounce as the timed path, using the same timestamp.
        long currentTakePhotoClickTime = System.currentTimeMillis();
        if (currentTakePhotoClickTime - lastCaptureClickTime < 1000) {
            return;
        }
        lastCaptureClickTime = currentTakePhotoClickTime;
        // When everything is granted the photo is taken now. With storage only,
        // TakePhotoPermissionListener takes over, and LocationPermissionListener later takes the
        // photo whether or not location is granted. Otherwise only a toast is shown.
        if (q_2.d(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            takePhoto(bean, isContinueCapture);
        } else if (q_2.d(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            q_2 permissionRequest = new q_2(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionRequest.d = new TakePhotoPermissionListener(this, bean, isContinueCapture);
            permissionRequest.f();
        } else {
            AppUtil.showCenterToast(R.string.no_permission);
        }
    }

    /**
     * Timed photos ignore both the bean argument and continuous requests, and use captureBean for
     * a plain press.
     */
    private void dealTakeTouchEvent(CaptureBean bean, boolean isContinueCapture) {
        if (cameraGalleryState == CameraGalleryState.TAKE_PHOTO) {
            dealTakePhotoWithPermissionR(bean, isContinueCapture);
        } else if (cameraGalleryState == CameraGalleryState.TIME_LAPSE && !isContinueCapture) {
            dealTakePhotoDelayWithPermissionR(captureBean);
        }
    }

    private void dealTakeVideo() {
        // The chronometer UI is switched using the recording state read before the start or stop.
        boolean isRecording = TakeVideoHelper.getInstance().isRecording();
        o_2.f("takeVideo->isRecording = " + isRecording);
        dealVideoChronometerUI(isRecording);
        if (isRecording) {
            TakeVideoHelper.getInstance().stopRecordVideo();
            videoAndScaleHandler.removeMessages(MESSAGE_DEAL_TAKE_VIDEO);
            // The recycle is posted to the video thread, so it runs after any frame work already
            // queued or running there.
            videoAndScaleHandler.post(() -> {
                if (cameraViewBitmap != null) {
                    cameraViewBitmap.recycle();
                    cameraViewBitmap = null;
                }
            });
        } else {
            // Records at the camera surface's layout size, with this fragment as both the encoder
            // listener and the save listener.
            TakeVideoHelper.getInstance().init(fullScreenlayoutParams.width, fullScreenlayoutParams.height, this, this);
            TakeVideoHelper.getInstance().startRecordVideo();
        }
    }

    private void dealTakeVideoWithPermissionR() {
        if (q_2.d(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            dealTakeVideo();
        } else {
            q_2 permissionRequest = new q_2(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            permissionRequest.d = new q_2.c_2() {
                @Override
                public void onGranted() {
                    dealTakeVideo();
                }

                @Override
                public void onDenied() {
                    AppUtil.showCenterToast(R.string.no_permission);
                }
            };
            permissionRequest.f();
        }
    }

    @Override
    public void clickHighLightEvent() {
        if (Constant.isCMDDataServiceComplete) {
            // The setting is toggled before setHighLightShow reads it; at 25 Hz the temperature
            // thread is left as it is.
            mmkv.encode("HIGH_LIGHT_TRACK", !mmkv.decodeBool("HIGH_LIGHT_TRACK", false));
            boolean isSucc = setHighLightShow();
            if (AppUtil.is25Hz()) return;
            if (isSucc) {
                getTemperatureSurfaceView().startThread();
            } else {
                getTemperatureSurfaceView().stopThread();
            }
        } else {
            AppUtil.showCenterToast(R.string.cmd_service_processing_notice);
        }
    }

    @Override
    public void bgViewOnScaleEvent(float currentScale) {
        scaleCurrentPicture(currentScale, false);
    }

    @Override
    public void bgViewOnDoubleTapEvent() {
        // Temperature drawing stops until the reload 100 ms later restarts it.
        getTemperatureSurfaceView().stopThread();
        usbIrHandler.sendEmptyMessageDelayed(MESSAGE_FULL_SCREEN_RELOAD, 100);
    }


    @Override
    public void clickTakePhotoEvent() {
        cameraGalleryState = CameraGalleryState.TAKE_PHOTO;
        dealTakeTouchEvent(captureBean, false);
    }

    @Override
    public void clickTakeVideoEvent() {
        dealTakeVideoWithPermissionR();
    }

    @Override
    public void clickRedGreenEye() {
        dealEyeNinjaMenuUI();
    }

    private void dealEyeNinjaMenuUI() {
        // With the ninja option hidden, a click switches between red and green eye directly; when
        // the ninja type is active it does nothing.
        if (AppUtil.isZHLanguage()) {
            dealNoNinja();
        } else {
            dealHasNinja();
        }
    }

    private void dealHasNinja() {
        // Opening the menu first closes and empties the pseudo-color picker.
        if (binding.llEyeNinjaMenu.getVisibility() == View.VISIBLE) {
            binding.llEyeNinjaMenu.setVisibility(View.GONE);
        } else {
            if (binding.rlPseudoColorPick.getVisibility() == View.VISIBLE) {
                binding.rlPseudoColorPick.setVisibility(View.GONE);
                binding.rlPseudoColorPick.removeAllViews();
            }
            binding.llEyeNinjaMenu.setVisibility(View.VISIBLE);
        }
    }

    private void dealNoNinja() {
        if (PseudoColorEyeNinjaHelper.isRedEye()) {
            dealEyeNinjaMode(PseudoColorEyeNinjaType.TYPE_GREEN_EYE);
        } else if (PseudoColorEyeNinjaHelper.isGreenEye()) {
            dealEyeNinjaMode(PseudoColorEyeNinjaType.TYPE_RED_EYE);
        }
    }

    private void dealEyeNinjaMode(PseudoColorEyeNinjaType pseudoColorEyeNinjaType) {
        // Repeating the current type does nothing.
        if (prePseudoColorEyeNinjaType.equals(pseudoColorEyeNinjaType)) {
            return;
        }
        PseudoColorEyeNinjaHelper.setPseudoColorEyeNinjaType(pseudoColorEyeNinjaType);
        if (PseudoColorEyeNinjaHelper.isNinja()) {
            binding.ivPseudoColorColdWarm.setImageResource(R.mipmap.ninja);
        } else if (PseudoColorEyeNinjaHelper.isRedEye()) {
            binding.ivPseudoColorColdWarm.setImageResource(R.mipmap.pseudo_color_warm);
        } else if (PseudoColorEyeNinjaHelper.isGreenEye()) {
            binding.ivPseudoColorColdWarm.setImageResource(R.mipmap.pseudo_color_cold);
        }
        // Main menu icons are restyled only when getMainUiStyle differs between the old and new
        // type.
        if (prePseudoColorEyeNinjaType.getMainUiStyle() != pseudoColorEyeNinjaType.getMainUiStyle()) {
            dealMainMenuUI();
        }
        // The subclass applies the type before it is recorded as the current one.
        selectRedGreen(pseudoColorEyeNinjaType);
        prePseudoColorEyeNinjaType = pseudoColorEyeNinjaType;
    }

    private int dragViewLeftMargin = 0;
    private RelativeLayout.LayoutParams dragViewlayoutParams;


    public abstract boolean shutterEvent();

    @Override
    public ComMethodsInf comMethodsInf() {
        return this;
    }

    public abstract void switchAutoShutter(boolean isAutoShutter);
}
