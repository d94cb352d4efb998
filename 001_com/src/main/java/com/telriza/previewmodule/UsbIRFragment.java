/*
 * Runs the preview screen for a USB infrared camera. It sets up worker threads, lays out the
 * camera, temperature and picture-in-picture views from the preview size, and turns shutter,
 * photo, video, zoom and colour-mode actions into calls on shared helpers. Frames arrive through
 * onDataProcess, which posts drawing work to the "Camera" handler thread and passes temperatures
 * to the temperature view. onCaptureAvailable keeps the latest CaptureBean, which photo saving
 * reads later. initData creates the handler threads, executor and layout params that the lifecycle
 * callbacks rely on, and onDestroy tears them down, while subclasses supply the surface views,
 * gain, pseudo-colour mode and shutter behaviour.
 */
package com.telriza.previewmodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;



import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.gartelor.commonlibrary.encoder.MediaEncoder;
import com.gartelor.commonlibrary.encoder.MediaEncoderListener;
import com.gartelor.commonlibrary.encoder.MediaSaveListener;
import com.gartelor.commonlibrary.encoder.TakeVideoHelper;
import com.gartelor.commonlibrary.util.PlaySoundHelper;
import com.gartelor.reslibrary.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.baseModule.BaseMainFragment;
import com.telriza.baselibrary.baseModule.ComMethodsInf;
import com.telriza.baselibrary.baseModule.view.SensorSurfaceView;
import com.telriza.baselibrary.bean.CameraPreviewSizeBean;
import com.telriza.baselibrary.bean.CaptureBean;
import com.telriza.baselibrary.global.CameraGalleryState;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.ProductType;
import com.telriza.baselibrary.global.PseudoColorEyeNinjaType;
import com.telriza.baselibrary.global.RotateFlipIRDegree;
import com.telriza.baselibrary.global.USBMonitorState;
import com.telriza.baselibrary.location.GaoDeLocation;
import com.telriza.baselibrary.service.CaptureListener;
import com.telriza.baselibrary.service.DataProcessCallback;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.ApuZoomUtils;
import com.telriza.baselibrary.util.CameraHelper;
import com.telriza.baselibrary.util.File2Gallery;
import com.telriza.baselibrary.util.MyIJpegUtils;
import com.telriza.baselibrary.util.OrientationDegreeUtil;
import com.telriza.baselibrary.util.PermissionHelper;
import com.telriza.baselibrary.util.PseudoColorEyeNinjaHelper;
import com.telriza.baselibrary.util.PublicModuleInfoUtils;
import com.telriza.baselibrary.util.ScaleHelper;
import com.telriza.baselibrary.util.ShakeHelper;
import com.telriza.baselibrary.widget.DialogCountDown;
import com.telriza.baselibrary.widget.DragView;
import com.telriza.baselibrary.widget.SelectListener;
import com.telriza.previewmodule.base.BaseTemperatureSurfaceView;
import com.elbenex.album.ui.OnClickDispatcher;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Registers itself as the capture, data-process, encoder, save, touch and selection listener with
 * the helpers it creates, so one instance receives all of their callbacks.
 */
public abstract class UsbIRFragment extends BaseMainFragment implements DataProcessCallback, MediaEncoderListener, SelectListener, View.OnTouchListener, MediaSaveListener, ComMethodsInf, CaptureListener {

    /**
     * Set only by takePhoto in continuous mode and cleared by onTouch on release, where it decides
     * between ending the burst and taking a single photo.
     */
    public boolean isContinueCapturing = false;
    public RelativeLayout.LayoutParams dragViewlayoutParams;
    public RelativeLayout.LayoutParams temperatureFullScreenlayoutParams;
    public RelativeLayout.LayoutParams fullScreenlayoutParams;
    public RelativeLayout.LayoutParams infraredViewLayoutParams;
    public CameraHelper cameraHelper;
    /**
     * Wall-clock time of the last accepted capture click. dealTakeTouchEvent drops clicks within
     * 1000 ms of it, and single and timed capture share this one value.
     */
    public long lastCaptureClickTime;
    public DialogCountDown mDialogCountDown;
    /**
     * Count handed to DialogCountDown when a timed capture starts.
     */
    public final int takePhotoDelayTime = 5;
    /**
     * Re-entry guard for takePhoto. In the continuous branch takePhoto returns with it still true,
     * so later takePhoto calls do nothing until it is cleared elsewhere.
     */
    public boolean isCapturing = false;
    public int lastImageWidth = -1;
    public final UsbIRFragment$21 noDoubleClickListener = new UsbIRFragment$21(this);

    public abstract SensorSurfaceView getCameraSurfaceView();

    /**
     * Main-looper handler. onTouch posts message 3000 to it and bgViewOnDoubleTapEvent posts 3014,
     * and onDestroy clears everything queued on it.
     */
    public final UsbIRFragmentHandler usbIrHandler = new UsbIRFragmentHandler(this, Looper.getMainLooper(), 0);

    public CameraGalleryState cameraGalleryState;
    /**
     * Handler on cameraHandlerThread that onDataProcess posts drawing work to. createThreadHandler
     * replaces it together with its thread.
     */
    public Handler cameraThreadHandler;
    public HandlerThread cameraHandlerThread;
    /**
     * Built once from the arrays of the first frame after each createThreadHandler call, then
     * reposted unchanged for later frames. createThreadHandler resets it to null so that the next
     * frame builds a new one.
     */
    public UsbIRFragmentRunnable setDataToDrawRunnable;
    public int originPictureWidth;
    public int originPictureHeight;
    public int currentPictureWidth;
    public int currentPictureHeight;
    public UsbIRFragment$17 continueCaptureCountDownTimer;


    /**
     * Handler on the USB_VIDEO_SCALE thread. Message 3015 is removed from it whenever recording
     * stops and in onStop.
     */
    public UsbIRFragmentHandler videoAndScaleHandler;
    public HandlerThread videoAndScaleThread;
    public ShakeHelper shakeHelper;

    /**
     * Read from ROTATE_FLIP_VL_BEFORE_AFTER when the camera overlay is shown. onStart passes its
     * negation to cameraHelper.setExchangeCamera.
     */
    public boolean picBildrotationTopBack;
    public String lastRotateAngle;
    /**
     * Offsets at which getCameraView draws the picture-in-picture bitmap onto the saved image.
     */
    public int textureviewLeft;
    public int textureviewTop;
    /**
     * Last bitmap composed by getCameraView. It is recycled in onStop and when recording ends.
     */
    public Bitmap cameraViewBitmap;
    /**
     * Buffer of dataLength bytes allocated in initData and passed to the gallery save as an image
     * source.
     */
    public byte[] vlImagSrc;
    /**
     * Most recent frame pair from onCaptureAvailable. It is null again after onStop, and
     * savePicture then reports failure until a new frame arrives.
     */
    public CaptureBean captureBean;
    /**
     * Single-thread executor created at the end of initData and stopped with shutdownNow in
     * onDestroy. Tasks submitted to it run one at a time in order.
     */
    public ExecutorService workExecutorService;

    public abstract short getGainStatus();

    public abstract int getPseudoColorMode();
    public abstract boolean shutterEvent();
    public abstract BaseTemperatureSurfaceView getTemperatureSurfaceView();

    /**
     * Mode applied most recently by dealEyeNinjaMode. It is used to ignore a repeated selection
     * and to detect a change of main UI style.
     */
    public PseudoColorEyeNinjaType prePseudoColorEyeNinjaType;
    public final Rect getInfiraredVisableRect = new Rect();
    public abstract void selectRedGreen(PseudoColorEyeNinjaType pseudoColorEyeNinjaType);
    public abstract void switchAutoShutter(boolean autoShutter);
    /**
     * Twice imageWidth times imageHeight; for example, 256 x 192 gives 98304. It sizes vlImagSrc
     * and is passed twice as a length in the JPEG metadata.
     */
    public int dataLength;
    /**
     * Preview size for the stored rotation setting, recomputed by initCameraView. Most of the
     * layout code below reads it.
     */
    public CameraPreviewSizeBean cameraPreviewSizeBean;



    @Override
    public void initData(Context context) {
        super.initData(context);
        BaseApplication baseApplication = BaseApplication.getInstance();
        baseApplication.baseViewModel.setAutoShutterSwitchListener(new UsbIRFragmentRemoveListener(this, 0));
        baseApplication.setCurrentProductType(ProductType.TYPE_PLUGIN);
        // The USB_VIDEO_SCALE thread must be started before its looper can back
        // videoAndScaleHandler. onDestroy quits it.
        videoAndScaleThread = new HandlerThread("USB_VIDEO_SCALE");
        videoAndScaleThread.start();
        videoAndScaleHandler = new UsbIRFragmentHandler(this, videoAndScaleThread.getLooper(), 1);
        createThreadHandler();
        getCameraSurfaceView().setCaptureListener(this);
        // dataLength has to be computed before vlImagSrc is sized from it.
        dataLength = 2 * imageWidth * imageHeight;
        vlImagSrc = new byte[dataLength];
        // initCameraView fills cameraPreviewSizeBean and the layout params before
        // displayCameraDragView and dealAllDragViewMoveScope below read them.
        initCameraView();
        // Each observer is registered with this fragment as its lifecycle owner. The integer
        // passed to UsbIRFragment$7 selects a different handler instance per event key.
        LiveEventBus.get("TEMP_UNIT_CHANGE", Boolean.class).observe(this, new UsbIRFragment$7(this, 0));
        LiveEventBus.get("USB_DEVICE_STATE", USBMonitorState.class).observe(this, new UsbIRFragment$7(this, 4));
        LiveEventBus.get("SETTING_PIP_STATUS", Boolean.class).observe(this, new UsbIRFragment$7(this, 5));
        LiveEventBus.get("SETTING_INFRARED_PIP_STATUS", Boolean.class).observe(this, new UsbIRFragment$7(this, 1));
        LiveEventBus.get("SHOW_FLOAT_BALL", Boolean.class).observe(this, new UsbIRFragment$7(this, 2));
        LiveEventBus.get("FIRMWARE_VERSION_GET", String.class).observe(this, new FirmwareVersionObserver(this));
        LiveEventBus.get("FIRST_FRAME", String.class).observe(this, new SystemConfigVersionObserver(this));
        LiveEventBus.get("SENSOR_INFO", Boolean.class).observe(this, new UsbIRFragment$7(this, 3));
        baseApplication.isAppOpenByFilter = false;
        // Restores the overlays whose switches are stored as on. Both rely on the layout prepared
        // by initCameraView above.
        if (Constant.SETTING_PIP_SWITCH) {
            displayCameraDragView(Constant.SETTING_PIP_SWITCH);
        }
        if (Constant.SETTING_INFRARED_PIP_SWITCH) {
            displayInfraredDragView();
        }
        dealAllDragViewMoveScope();
        //震动
        shakeHelper = new ShakeHelper(getContext());
        shakeHelper.registerOnShakeListener(new UsbIRFragment$3(this));
        // Created last. onCaptureAvailable submits work to it only while the infrared overlay is
        // visible.
        workExecutorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Sets the icon for the stored eye/ninja mode. Only the ninja mode also switches the whole
        // main menu to its style.
        if (PseudoColorEyeNinjaHelper.isGreenEye()) {
            binding.ivPseudoColorColdWarm.setImageResource(R.mipmap.pseudo_color_cold);
        } else if (PseudoColorEyeNinjaHelper.isRedEye()) {
            binding.ivPseudoColorColdWarm.setImageResource(R.mipmap.pseudo_color_warm);
        } else if (PseudoColorEyeNinjaHelper.isNinja()) {
            dealMainMenuUI();
            binding.ivPseudoColorColdWarm.setImageResource(R.mipmap.ninja);
        }
        // When the app language is Chinese, the ninja entry and its divider are hidden, and
        // clickRedGreenEye only swaps between red and green.
        if (AppUtil.isZHLanguage()) {
            //隐藏忍者模式
            binding.imgMenuNinja.setVisibility(View.GONE);
            binding.divideNinja.setVisibility(View.GONE);
        }
        binding.ivXuan.setOnClickListener(noDoubleClickListener);
        binding.cameraDragView.setOnSingleTapUp(v -> { }, new UsbIRFragmentRemoveListener(this, 1));
        // Deferred with post, so it runs after the current layout pass, when the surface view has
        // a size.
        getCameraSurfaceView().post(new UsbIRFragmentLayoutRunnable(this, 1));
        // The save-middle-frame button is shown only in debug builds that also have the
        // isProfession boolean resource set.
        if (BaseApplication.getInstance().isDebugVersion() && getResources().getBoolean(com.telriza.baselibrary.R.bool.isProfession)) {
            binding.btnSaveMidFrame.setVisibility(View.VISIBLE);
            binding.btnSaveMidFrame.setOnClickListener(new OnClickDispatcher(8, this));
        } else {
            binding.btnSaveMidFrame.setVisibility(View.GONE);
        }
        prePseudoColorEyeNinjaType = PseudoColorEyeNinjaHelper.getPseudoColorEyeNinjaType();
        binding.imgMenuNinja.setOnClickListener(noDoubleClickListener);
        binding.imgMenuRedEye.setOnClickListener(noDoubleClickListener);
        binding.imgMenuGreenEye.setOnClickListener(noDoubleClickListener);
        // The photo button takes a touch listener instead of a click listener so that onTouch can
        // tell a short press from a held press.
        binding.imgMenuTakePhoto.setOnTouchListener(this);
        binding.dragLaserCtrlDisk.setOnSingleTapUp(v -> { }, new UsbIRFragmentRemoveListener(this, 2));
        // noDoubleClickListener is also registered as a lifecycle observer, so it receives this
        // fragment's lifecycle events.
        getLifecycle().addObserver(noDoubleClickListener);
    }

    /**
     * Records where the laser control disk was dropped. Each screen degree has its own home
     * corner: 0 is bottom-left (left 0, top diffHeight), 90 top-left, 180 top-right and 270
     * bottom-right. A drop on the current degree's corner stores BLE_CTRL_DISK_MOVE as false. Any
     * other spot, or a degree outside these four, stores true and keeps the position.
     */
    public static void updateDragLaserDivisionPosition(UsbIRFragment UsbIRFragment, final int top, final int left) {
        // diffHeight and diffWidth are the largest top and left the disk can take inside
        // rlMiddleView; for example, a middle view 1600 high and a disk 200 high give diffHeight
        // 1400.
        int diffHeight = UsbIRFragment.binding.rlMiddleView.getHeight() - UsbIRFragment.binding.laserCtrlDisk.getHeight();
        int diffWidth = UsbIRFragment.binding.rlMiddleView.getWidth() - UsbIRFragment.binding.laserCtrlDisk.getWidth();
        LogUtils.e(UsbIRFragment.TAG, "setOnSingleTapUp top: " + diffHeight + "--left: " + diffWidth + "--t: " + top + "--l: " + left + "--screenDegree: " + UsbIRFragment.screenDegree);
        // A clause is false only when the degree matches and the point is that degree's corner, so
        // the test fails only on the current corner. For example, degree 90 at (0, 0) takes the
        // else branch, and degree 90 at (0, 5) does not.
        if ((UsbIRFragment.screenDegree != 0 || left != 0 || top != diffHeight) &&
                (UsbIRFragment.screenDegree != 90 || left != 0 || top != 0) &&
                (UsbIRFragment.screenDegree != 180 || left != diffWidth || top != 0) &&
                (UsbIRFragment.screenDegree != 270 || left != diffWidth || top != diffHeight)) {


            UsbIRFragment.mmkv.encode("BLE_CTRL_DISK_MOVE", true);
            UsbIRFragment.dragLaserDivisionLeft = left;
            UsbIRFragment.dragLaserDivisionTop = top;
            // In full screen only the fields are updated. fixLeftTopLaserCtrl is not called and
            // the position is not written to mmkv.
            if (!Constant.IS_FULL_SCREEN) {
                UsbIRFragment.fixLeftTopLaserCtrl();
                LogUtils.e(UsbIRFragment.TAG, "setOnSingleTapUp top: " + diffHeight + "--left: " + diffWidth + "--t: " + top + "--l: " + left + "--screenDegree: " + UsbIRFragment.screenDegree);
                UsbIRFragment.mmkv.encode("BLE_CTRL_DISK_POSITION_LEFT", left);
                UsbIRFragment.mmkv.encode("BLE_CTRL_DISK_POSITION_TOP", top);

            }
        } else {
            UsbIRFragment.mmkv.encode("BLE_CTRL_DISK_MOVE", false);

        }


    }

    public final void initCameraView() {
        // The preview size follows the stored ROTATE_FLIP_IR_DEGREE, falling back to the app
        // default.
        cameraPreviewSizeBean = OrientationDegreeUtil.getCameraPreviewSizeBean(getActivity(), mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", AppUtil.getDefRotateFlipIRDegree()), imageWidth, imageHeight);
        LogUtils.i("getmCameraPreviewWidth = " + cameraPreviewSizeBean.getmCameraPreviewWidth() +
                " getmCameraPreviewHight = " + cameraPreviewSizeBean.getmCameraPreviewHight());

        //根据设备的原始大小和拿到的预览大小重新自定义自身大小
        fullScreenlayoutParams = new RelativeLayout.LayoutParams(cameraPreviewSizeBean.getmCameraPreviewWidth(),
                cameraPreviewSizeBean.getmCameraPreviewHight());
        // Centres an over-wide preview with a negative margin. For example, a preview 1440 wide on
        // a 1080 screen gives -(360) / 2 = -180. The minus is applied before the integer division,
        // so an odd difference truncates toward zero.
        int leftMargin = -(cameraPreviewSizeBean.getmCameraPreviewWidth() - ScreenUtils.getScreenWidth()) / 2;
        fullScreenlayoutParams.setMargins(leftMargin, getRotateFixCenterY(), 0, 0);
        LogUtils.i("leftMargin=" + leftMargin + " , getRotateFixCenterY = " + getRotateFixCenterY() + " , ScreenUtils.getScreenWidth()=" + ScreenUtils.getScreenWidth());
        // In full screen the temperature layer spans the screen width; otherwise it matches the
        // preview width. Both use the preview height.
        if (Constant.IS_FULL_SCREEN) {
            temperatureFullScreenlayoutParams = new RelativeLayout.LayoutParams(
                    ScreenUtils.getScreenWidth(), cameraPreviewSizeBean.getmCameraPreviewHight());
        } else {
            temperatureFullScreenlayoutParams = new RelativeLayout.LayoutParams(
                    cameraPreviewSizeBean.getmCameraPreviewWidth(), cameraPreviewSizeBean.getmCameraPreviewHight());
        }
        temperatureFullScreenlayoutParams.setMargins(0, getRotateFixCenterY(), 0, 0);
        dragViewlayoutParams = (RelativeLayout.LayoutParams) binding.cameraDragView.getLayoutParams();
        // Each run moves both overlays back to 60, 110 from the parent's top-left corner, and the
        // infrared overlay is marked as not yet moved.
        dragViewlayoutParams.setMargins(60, 110, 0, 0);
        binding.cameraDragView.setLayoutParams(dragViewlayoutParams);

        infraredViewLayoutParams = (RelativeLayout.LayoutParams) binding.infraredScaleDragView.getLayoutParams();
        binding.infraredScaleDragView.setAlreadyMove(false);
        infraredViewLayoutParams.setMargins(60, 110, 0, 0);
        binding.infraredScaleDragView.setLayoutParams(infraredViewLayoutParams);

        //设置准星
        setCrossHairSteer();

        RelativeLayout.LayoutParams layoutParams;
        RelativeLayout.LayoutParams bottomLayoutParams;
        // When the anchors are not needed, they shrink to 1 x 1 and are parked two pixels from the
        // right edge. With 90/270 rotation outside full screen, they become full-width bands of
        // getRotateFixCenterY height, one at the top and, through ALIGN_PARENT_BOTTOM, one at the
        // bottom.
        if (Constant.IS_FULL_SCREEN || !AppUtil.isRotate90_270()) {
            layoutParams = new RelativeLayout.LayoutParams(1, 1);
            layoutParams.setMargins(ScreenUtils.getScreenWidth() - 2, 0, 0, 0);
            bottomLayoutParams = new RelativeLayout.LayoutParams(1, 1);
            bottomLayoutParams.setMargins(ScreenUtils.getScreenWidth() - 2, 0, 0, 0);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getRotateFixCenterY());
            bottomLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getRotateFixCenterY());
        }
        binding.viewTopAnchor.setLayoutParams(layoutParams);
        bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.viewBottomAnchor.setLayoutParams(bottomLayoutParams);
        getCameraSurfaceView().setLayoutParams(fullScreenlayoutParams);
        bgViewSetLayoutParams(temperatureFullScreenlayoutParams);

        getTemperatureSurfaceView().setLayoutParams(temperatureFullScreenlayoutParams);
        // Width and height are swapped for 90/270 rotation so that the temperature view matches
        // the rotated image.
        if (AppUtil.isRotate90_270()) {
            getTemperatureSurfaceView().setImageSize(imageHeight, imageWidth, rotateDegree);
        } else {
            getTemperatureSurfaceView().setImageSize(imageWidth, imageHeight, rotateDegree);
        }
        getTemperatureSurfaceView().setRefreshUIListener(this);

    }

    @Override
    public void irRotateDegreeFromSetting() {
        initCameraView();
        dealAllDragViewMoveScope();
        createThreadHandler();
        if (ApuZoomUtils.isSupportApu()) {
            ApuZoomUtils.initModel();
        }
    }

    @Override
    public void onOrientationChangedRefreshEvent() {
        // Pushes screenDegree to ivXuan, to a countdown dialog if one exists, and to the
        // temperature view.
        binding.ivXuan.setRotation(screenDegree);
        if (mDialogCountDown != null) {
            mDialogCountDown.updateViewRotate(screenDegree);
        }
        getTemperatureSurfaceView().updateScreenDegree(screenDegree);

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.d("dispatchKeyEvent keyCode = " + keyCode + " getAction = " + event.getAction());

        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i("onPause");
        // Leaving the screen cancels a pending timed capture. The field is nulled so
        // showCountDownDialog later starts from scratch.
        if (mDialogCountDown != null && mDialogCountDown.isShowing()) {
            mDialogCountDown.stopCountDown();
            mDialogCountDown.dismiss();
            mDialogCountDown = null;
        }
        // An active recording is stopped, and the video button and chronometer are put back to
        // idle.
        if (TakeVideoHelper.getInstance().isRecording()) {
            binding.imgMenuTakeVideo.setSelected(false);
            dealVideoChronometerUI(true);
            long captureTimeStamp = SystemClock.elapsedRealtime();
            TakeVideoHelper.getInstance().stopRecordVideo(captureTimeStamp, Constant.isPause);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("onResume");
        if (Constant.SETTING_PIP_SWITCH) {
            // 8 is View.GONE. An overlay that is only INVISIBLE is not shown again here.
            if (8 == binding.cameraDragView.getVisibility()) {
                displayCameraDragView(Constant.SETTING_PIP_SWITCH);
            }
        }
        if (Constant.SETTING_INFRARED_PIP_SWITCH && 8 == binding.infraredScaleDragView.getVisibility()) {
            displayInfraredDragView();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        LogUtils.i("onStart");
        onStartEvent();
        // Each start rebuilds the preview surface for the current image size, model output size
        // and rotation setting, and restarts the temperature drawing thread that onStop halts.
        getCameraSurfaceView().initSurfaceView(imageWidth, imageHeight, AppUtil.getCurrentMNNModel().outputWidth, AppUtil.getCurrentMNNModel().outputHeight, mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", AppUtil.getDefRotateFlipIRDegree()));
        getTemperatureSurfaceView().startThread();
        lastRotateAngle = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", AppUtil.getDefRotateFlipIRDegree());
        if (cameraHelper != null) {
            cameraHelper.setExchangeCamera(!picBildrotationTopBack);
        }
        // Shake detection runs only while AUTO_SCALE is on. onStop stops it.
        if (Constant.AUTO_SCALE) {
            if (shakeHelper != null) {
                shakeHelper.start();
            }
        }
    }

    public abstract void onStartEvent();

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.i("onStop");
        getTemperatureSurfaceView().stopThread();
        // getCameraView assigns a newly composed bitmap at the next save.
        if (this.cameraViewBitmap != null) {
            this.cameraViewBitmap.recycle();
        }
        // After this, a photo request made before the next onCaptureAvailable goes to
        // savePicture's failure toast.
        this.captureBean = null;
        if (this.shakeHelper != null) {
            this.shakeHelper.stop();
        }
        videoAndScaleHandler.removeMessages(3015);
    }


    @Override
    public void onDestroy() {
        // Queued messages are removed before their loopers quit. quitSafely still lets messages
        // that are already due finish.
        super.onDestroy();
        LogUtils.i("onDestroy");
        BaseApplication.getInstance().isHasStartPreview = false;
        usbIrHandler.removeCallbacksAndMessages(null);
        videoAndScaleHandler.removeCallbacksAndMessages(null);
        videoAndScaleThread.quitSafely();
        if (cameraHandlerThread != null) {
            cameraHandlerThread.quitSafely();
        }
        getCameraSurfaceView().destroySurfaceView();
        getTemperatureSurfaceView().destroySurfaceView();
        MyIJpegUtils.getInstance().onDestroy();
        // The executor goes last. shutdownNow also discards tasks that have not started.
        Constant.CURRENT_FPS = "0";
        BaseApplication.getInstance().baseViewModel.setAutoShutterSwitchListener(null);
        workExecutorService.shutdownNow();
    }

    public final void displayCameraDragView(boolean display) {
        if (display) {
            binding.cameraDragView.setVisibility(View.VISIBLE);
            binding.cameraDragView.setMove(true);
            dealAllDragViewMoveScope();
            // Created on the first display and kept afterwards. Hiding the overlay does not
            // release it.
            if (cameraHelper == null) {
                cameraHelper = new CameraHelper(getContext(), binding.handScollView, this);
            }

            picBildrotationTopBack = mmkv.decodeBool("ROTATE_FLIP_VL_BEFORE_AFTER", false);
        } else {
            binding.cameraDragView.setVisibility(View.INVISIBLE);
            cameraHelper.setExchangeCamera(true);
        }
    }

    public final void displayInfraredDragView() {
        // Acts as a toggle keyed on VISIBLE. From INVISIBLE or GONE it shows both infrared views.
        // From VISIBLE it hides them as INVISIBLE and restores the camera
        // picture-in-picture layout and z-order.
        if (View.VISIBLE != binding.infraredScaleDragView.getVisibility()) {
            binding.infraredScaleDragView.setVisibility(View.VISIBLE);
            binding.infraredScaleView.setVisibility(View.VISIBLE);
            binding.infraredScaleDragView.setMove(true);
            // Drag limits are refreshed whenever the overlay becomes visible, since the preview
            // size may have changed while it was hidden.
            dealAllDragViewMoveScope();
            return;
        }
        binding.infraredScaleDragView.setVisibility(View.INVISIBLE);
        binding.infraredScaleView.setVisibility(View.INVISIBLE);
        binding.cameraDragView.setLayoutParams(dragViewlayoutParams);
        getCameraSurfaceView().setLayoutParams(fullScreenlayoutParams);
        binding.cameraDragView.bringToFront();
        binding.chronometer.bringToFront();
        binding.rlPseudoColorPick.bringToFront();
    }

    public void restartThread() {
    }

    @Override
    public final void onPrepared(MediaEncoder encoder) {
    }

    @Override
    public final void onEncodeFailed() {
        long captureTimeStamp = SystemClock.elapsedRealtime();
        TakeVideoHelper.getInstance().restartRecordWithThread(Constant.isDual, captureTimeStamp, AppUtil.getVideoName(Constant.channelName, Constant.currentLoadViewState));
    }

    @Override
    public final void onEncodeFileSize(MediaEncoder encoder) {
        if (encoder == null || View.VISIBLE != binding.chronometer.getVisibility()) {
            return;
        }
        long captureTimeStamp = SystemClock.elapsedRealtime();
        TakeVideoHelper.getInstance().restartRecordWithThread(Constant.isDual, captureTimeStamp, AppUtil.getVideoName(Constant.channelName, Constant.currentLoadViewState));
    }

    @Override
    public final void onEncodeResult(byte[] data, int offset, int length, long presentationTime, int flags, boolean isEnd) {

    }

    @Override
    public final void onStopped(MediaEncoder encoder) {
    }

    @Override
    public final void onMediaSave(String path) {
        LogUtils.i("onMediaSave MediaPath=" + path);
        if (AppUtil.isVideoType(path)) {
            PlaySoundHelper.getInstance().playSound(Utils.getApp(), R.raw.camera_click);
            AppUtil.showCenterToast(R.string.video_save_successfully);
        }
    }

    @Override
    public final void onCaptureAvailable(byte[] imageSrc, byte[] temperatureSrc) {
        this.captureBean = new CaptureBean(imageSrc, temperatureSrc);
        if (binding.infraredScaleDragView.getVisibility() == View.VISIBLE) {
            this.workExecutorService.execute(new UsbIRFragment$5(this, 0));
        }
        if (this.binding.chronometer.getVisibility() == View.VISIBLE) {
            ThreadUtils.getSinglePool().execute(new UsbIRFragment$5(this, 1));
        }
    }

    @Override
    public void bgViewOnDoubleTapEvent() {
        // Temperature drawing is halted first, and message 3014 is sent to the main handler 100 ms
        // later.
        getTemperatureSurfaceView().stopThread();
        usbIrHandler.sendEmptyMessageDelayed(3014, 100L);
    }

    @Override
    public void bgViewOnScaleEvent(float scale, boolean isEnd) {
        scaleCurrentPicture(scale);
    }

    @Override
    public void clickShutterEvent() {
        shutterEvent();
    }

    @Override
    public final void clickHighLightEvent() {
        if (Constant.isCMDDataServiceComplete) {
            mmkv.encode("HIGH_LIGHT_TRACK", !mmkv.decodeBool("HIGH_LIGHT_TRACK", false));
            boolean highLightShow =setHighLightShow();
            if (AppUtil.isLowHz() || AppUtil.isX2ProOrX2LOrX15OrX919()) {
                return;
            }
            if (highLightShow) {
                getTemperatureSurfaceView().startThread();
            } else {
                getTemperatureSurfaceView().stopThread();
            }
        } else {
            //指令处理中
            AppUtil.showCenterToast(R.string.cmd_service_processing_notice);
        }
    }

    @Override
    public void clickCrossHair(boolean crossHair) {

    }

    @Override
    public final void clickTakePhotoEvent() {
        cameraGalleryState = CameraGalleryState.TAKE_PHOTO;
        dealTakeTouchEvent(captureBean, false);
    }

    @Override
    public final void clickTakeVideoEvent() {
        // Without permission, the request callback object continues the recording path once the
        // user answers.
        if (PermissionUtils.isGranted(PermissionHelper.getTakeVideoPermissions())) {
            dealTakeVideo();
        } else {
            PermissionUtils.permission(PermissionHelper.getTakeVideoPermissions()).callback(new UsbIRFragment$18(this)).request();
        }
    }


    /**
     * Replaces the Camera thread. It removes a pending draw runnable, quits the old looper, clears
     * the runnable and starts a new thread with a new handler. onDataProcess skips posting while
     * cameraThreadHandler is null and rebuilds the runnable on the next frame.
     */
    public final void createThreadHandler() {
        Handler handler = this.cameraThreadHandler;
        if (handler != null) {
            handler.removeCallbacks(setDataToDrawRunnable);
            cameraThreadHandler = null;
            cameraHandlerThread.quitSafely();
        }
        setDataToDrawRunnable = null;
        cameraHandlerThread = new HandlerThread("Camera");
        cameraHandlerThread.start();
        cameraThreadHandler = new Handler(cameraHandlerThread.getLooper());
    }


    public final void dealTakeVideo() {
        //判断是否正在录像, 如果正在录像则停止,否则开始
        boolean isRecording = TakeVideoHelper.getInstance().isRecording();
        LogUtils.i("takeVideo->isRecording = " + isRecording);
        // The chronometer UI is updated from the state before the toggle, so true means recording
        // is about to stop.
        dealVideoChronometerUI(isRecording);
        if (isRecording) {
            binding.imgMenuTakeVideo.setSelected(false);
            long captureTimeStamp = SystemClock.elapsedRealtime();
            TakeVideoHelper.getInstance().stopRecordVideo(captureTimeStamp, Constant.isPause);
            if (cameraViewBitmap != null) {
                cameraViewBitmap.recycle();
                cameraViewBitmap = null;
            }
            videoAndScaleHandler.removeMessages(3015);
        } else {
            binding.imgMenuTakeVideo.setSelected(true);
            // The video is sized from fullScreenlayoutParams, so initCameraView must have run
            // before recording starts.
            TakeVideoHelper.getInstance().init(BaseApplication.getInstance(), false,
                    true, BaseApplication.getInstance().DALVITRO_SAVE_DIR,
                    Constant.ratio, Constant.frameRate, Constant.frameInterval,
                    fullScreenlayoutParams.width, fullScreenlayoutParams.height, null,
                    this, this);
            long captureTimeStamp = SystemClock.elapsedRealtime();
            // 录像写入当前定位（纬度、经度）
            TakeVideoHelper.getInstance().setIMediaMuxerWrapper(muxer -> {
                double[] latLong = GaoDeLocation.getInstance().getLocation();
                if (latLong != null) {
                    // Both coordinates are narrowed from double to float before they reach the
                    // muxer.
                    muxer.setLocation((float) latLong[0], (float) latLong[1]);
                }
            });
            TakeVideoHelper.getInstance().startRecordVideo(Constant.isDual, captureTimeStamp, AppUtil.getVideoName(Constant.channelName, Constant.currentLoadViewState));
        }
    }

    @Override
    public final ComMethodsInf comMethodsInf() {
        return this;
    }

    /**
     * Half the height lost to rotation, and only for 90/270. For example, an unrotated preview
     * height of 1440 and a rotated one of 810 give (1440 - 810) / 2 = 315; other rotations give 0.
     * It reads cameraPreviewSizeBean, so it needs initCameraView to have run.
     */
    public final int getRotateFixCenterY() {
        int heightOffset = cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight() - cameraPreviewSizeBean.getmCameraPreviewHight();
        int offsetY = AppUtil.isRotate90_270() ? heightOffset / 2 : 0;
        return offsetY;
    }

    /**
     * Resets the temperature and background scales, then zooms the camera view by
     * ScaleHelper.currentScale. The scale argument only decides the pivot.
     */
    public final void scaleCurrentPicture(float scale) {
        getTemperatureSurfaceView().resetScale();
        bgViewResetScale();
        //定向放大
        boolean furtherRank = mmkv.decodeBool("CROSS_HAIR", false) && (scale != 1 || Constant.IS_FULL_SCREEN);
        if (furtherRank) {
            getCameraSurfaceView().setPivotX(binding.bgView.crossHairX);
            getCameraSurfaceView().setPivotY(binding.bgView.crossHairY);
        } else {
            // resetPivot exists only from API 28, so older versions set the centre from the
            // measured size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                getCameraSurfaceView().resetPivot();
            } else {
                getCameraSurfaceView().setPivotX(getCameraSurfaceView().getMeasuredWidth() / 2f);
                getCameraSurfaceView().setPivotY(getCameraSurfaceView().getMeasuredHeight() / 2f);
            }
        }
        getCameraSurfaceView().setScaleX(ScaleHelper.currentScale);
        getCameraSurfaceView().setScaleY(ScaleHelper.currentScale);
        // With a crosshair pivot, the posted runnable runs after layout. Otherwise the temperature
        // view's visible rect is cleared with null.
        if (furtherRank) {
            this.getCameraSurfaceView().post(new UsbIRFragmentLayoutRunnable(this, 0));
        } else {
            getTemperatureSurfaceView().setVisibleRect(null);
        }
    }

    /**
     * Limits dragging to the screen width and the preview height. The height is extended by
     * getRotateFixCenterY when the rotateDegree string equals the 90 or 270 value.
     */
    public final void setDragViewMoveScope(DragView dragView) {
        dragView.setLeftMargin(0);
        LogUtils.i("setDragViewMoveScope width=" + cameraPreviewSizeBean.getmCameraPreviewWidth() + ", height=" + cameraPreviewSizeBean.getmCameraPreviewHight());
        dragView.setCameraViewWidth(ScreenUtils.getScreenWidth());
        if (RotateFlipIRDegree.DEGREE_90.toString().equals(rotateDegree) || RotateFlipIRDegree.DEGREE_270.toString().equals(rotateDegree)) {
            dragView.setCameraViewHeight(cameraPreviewSizeBean.getmCameraPreviewHight() + getRotateFixCenterY());
        } else {
            dragView.setCameraViewHeight(cameraPreviewSizeBean.getmCameraPreviewHight());
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (v.getId() != com.telriza.baselibrary.R.id.imgMenuTakePhoto) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Message message = new Message();
            message.what = 3000;
            message.obj = v;
            usbIrHandler.sendMessageDelayed(message, 1000);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            usbIrHandler.removeMessages(3000);
            if (this.isContinueCapturing) {
                this.isContinueCapturing = false;
                if (this.continueCaptureCountDownTimer != null) {
                    this.continueCaptureCountDownTimer.cancel();
                }
            } else {
                cameraGalleryState = CameraGalleryState.TAKE_PHOTO;
                dealTakeTouchEvent(captureBean, false);
            }
        }
        return true;
    }

    @Override
    public final void onDataProcess(byte[] imageSrc, byte[] temperatureSrc, byte[] imageDst, byte[] temperature) {
        // The log reads index 100 of each array, so every frame array must be longer than 100
        // bytes.
        LogUtils.i("onFrameData->onDataProcess->imageSrc[100]=" + imageSrc[100] + " temperatureSrc[100]=" + temperatureSrc[100] + " imageDst[100]=" + imageDst[100]);
        if (setDataToDrawRunnable == null) {
            // Later frames reuse this instance, and their arrays are not handed to it.
            setDataToDrawRunnable = new UsbIRFragmentRunnable(this, imageSrc, temperatureSrc, imageDst, 0);
        }
        if (cameraThreadHandler != null) {
            cameraThreadHandler.post(setDataToDrawRunnable);
        }
        // Temperatures go to the temperature view on the calling thread, separately from the
        // posted drawing work.
        getTemperatureSurfaceView().setTemperature(temperature);
    }

    @Override
    public void clickRedGreenEye() {
        if (AppUtil.isZHLanguage()) {
            if (PseudoColorEyeNinjaHelper.isRedEye()) {
                dealEyeNinjaMode(PseudoColorEyeNinjaType.TYPE_GREEN_EYE);
            } else if (PseudoColorEyeNinjaHelper.isGreenEye()) {
                dealEyeNinjaMode(PseudoColorEyeNinjaType.TYPE_RED_EYE);
            }
            return;
        }
        if (binding.llEyeNinjaMenu.getVisibility() == View.VISIBLE) {
            binding.llEyeNinjaMenu.setVisibility(View.GONE);
        } else {
            if (binding.rlPseudoColorPick.getVisibility() == View.VISIBLE) {
                binding.rlPseudoColorPick.setVisibility(View.GONE);
                binding.rlPseudoColorPick.removeAllViews();
            }
            binding.llEyeNinjaMenu.setVisibility(View.VISIBLE);
            binding.ivPseudoColorColdWarm.setNextFocusRightId(com.telriza.baselibrary.R.id.imgMenuRedEye);
        }
    }

    /**
     * Applies a new mode in this order: store it, set the icon, restyle the menu if the main UI
     * style changes, let the subclass apply colours, record it as the previous mode, then refresh
     * the highlight state. Picking the current mode returns at once.
     */
    public final void dealEyeNinjaMode(PseudoColorEyeNinjaType pseudoColorEyeNinjaType) {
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
        // This comparison must happen before prePseudoColorEyeNinjaType is overwritten below.
        if (prePseudoColorEyeNinjaType.getMainUiStyle() != pseudoColorEyeNinjaType.getMainUiStyle()) {
            dealMainMenuUI();
        }
        selectRedGreen(pseudoColorEyeNinjaType);
        prePseudoColorEyeNinjaType = pseudoColorEyeNinjaType;
        setHighLightShow();
        if (Constant.IN_GERMANY) {
            binding.ivCrossHair.setImageResource(R.drawable.cross_hair_disable);
        }
    }

    /**
     * Announces the ninja state on CHANGE_SET_UI and switches every menu icon between the ninja
     * and normal sets. The hot-point and crosshair icons follow HIGH_LIGHT_TRACK and CROSS_HAIR,
     * and when Constant.IN_GERMANY is set the crosshair always shows its off or disabled icon.
     */
    public void dealMainMenuUI() {
        boolean isNinja = PseudoColorEyeNinjaHelper.isNinja();
        LiveEventBus.get("CHANGE_SET_UI").post(isNinja);
        if (isNinja) {
            binding.ivBaseMainSet.setImageResource(R.drawable.icon_top_setting_ninja);
            binding.ivTopShutter.setImageResource(R.drawable.icon_top_shutter_ninja);
            binding.ivBottomDistance.setImageResource(R.drawable.selector_bottom_ranging_ninja);
            binding.ivMediaMenu.setImageResource(R.drawable.icon_top_media_ninja);
            binding.ivBottomLaser.setImageResource(R.drawable.selector_bottom_laser_ninja);
            if (mmkv.decodeBool("HIGH_LIGHT_TRACK",false)) {
                binding.ivTopHotPoint.setImageResource(R.drawable.icon_top_hot_point_on_ninja);
            } else {
                binding.ivTopHotPoint.setImageResource(R.drawable.icon_top_hot_point_close_ninja);
            }
            if (Constant.IN_GERMANY) {
                binding.ivCrossHair.setImageResource(R.mipmap.cross_hair_off_ninja);
            } else {
                if (mmkv.decodeBool("CROSS_HAIR", false)) {
                    binding.ivCrossHair.setImageResource(R.mipmap.cross_hair_on_ninnja);
                } else {
                    binding.ivCrossHair.setImageResource(R.mipmap.cross_hair_off_ninja);
                }
            }
            binding.ivModel.setImageResource(R.drawable.icon_pseudocolor_band_ninja);
            binding.imgMenuAlbum.setImageResource(R.drawable.selector_album_ninja);
            binding.imgMenuTakePhoto.setImageResource(R.drawable.selector_take_photo_ninja);
            binding.imgMenuTakeVideo.setImageResource(R.drawable.selector_take_video_ninja);
        } else {
            binding.ivBaseMainSet.setImageResource(R.mipmap.menu_setting);
            binding.ivTopShutter.setImageResource(R.drawable.icon_top_shutter);
            binding.ivBottomDistance.setImageResource(R.drawable.selector_bottom_ranging);
            binding.ivMediaMenu.setImageResource(R.drawable.icon_top_media);
            binding.ivBottomLaser.setImageResource(R.drawable.selector_bottom_laser);
            if (mmkv.decodeBool("HIGH_LIGHT_TRACK",false)) {
                binding.ivTopHotPoint.setImageResource(R.drawable.icon_top_hot_point_open);
            } else {
                binding.ivTopHotPoint.setImageResource(R.drawable.icon_top_hot_point);
            }
            if (Constant.IN_GERMANY) {
                binding.ivCrossHair.setImageResource(R.drawable.cross_hair_disable);
            } else {
                if (mmkv.decodeBool("CROSS_HAIR", false)) {
                    binding.ivCrossHair.setImageResource(R.mipmap.cross_hair_on);
                } else {
                    binding.ivCrossHair.setImageResource(R.mipmap.cross_hair_off);
                }
            }

            binding.ivModel.setImageResource(R.mipmap.pseudocolor_band);
            binding.imgMenuAlbum.setImageResource(R.drawable.selector_album);
            binding.imgMenuTakePhoto.setImageResource(R.drawable.selector_take_photo);
            binding.imgMenuTakeVideo.setImageResource(R.drawable.selector_take_video);
        }

        // Bottom info is hidden in ninja mode and shown otherwise.
        setBottomInfoVisible(!isNinja);
    }

    /**
     * Fires the shutter before anything else. In continuous mode it starts a timer built from
     * CONTINUE_CAPTURE_DURATION in milliseconds (the default 0.3 gives 300) and returns with
     * isCapturing still true. In single mode it saves at once with a toast and clears the flag.
     */
    public final void takePhoto(CaptureBean captureBean, boolean isContinueControl) {
        if (!isCapturing) {
            isCapturing = true;
            shutterEvent();
            if (isContinueControl) {
                isContinueCapturing = true;
                continueCaptureCountDownTimer = new UsbIRFragment$17(this, Float.valueOf(mmkv.decodeFloat("CONTINUE_CAPTURE_DURATION", 0.3f) * 1000).longValue(), captureBean);
                //连拍
                continueCaptureCountDownTimer.start();
                return;
            }

            LogUtils.i("saveIJpeg2Gallery->单次拍照");
            savePicture(captureBean, true);
            isCapturing = false;
        }
    }

    /**
     * Routes a capture by cameraGalleryState, and any other state does nothing. Both branches
     * share the 1000 ms debounce: a click 800 ms after the last accepted one is dropped and does
     * not reset the time. When permission is missing, the request callback carries the capture on.
     */
    public final void dealTakeTouchEvent(CaptureBean captureBean, boolean isContinueControl) {
        if (cameraGalleryState == CameraGalleryState.TAKE_PHOTO) {
            long nowClickTime = System.currentTimeMillis();
            if (nowClickTime - lastCaptureClickTime < 1000) {
                return;
            }
            lastCaptureClickTime = nowClickTime;
            if (PermissionUtils.isGranted(PermissionHelper.getTakePhotoPermissions())) {
                takePhoto(captureBean, isContinueControl);
            } else {
                PermissionUtils.permission(PermissionHelper.getWritePermission())
                        .callback(new TakePhotoPermissionCallback(this, captureBean, isContinueControl))
                        .request();
            }
        } else if (cameraGalleryState == CameraGalleryState.TIME_LAPSE) {
            // Timed capture ignores continuous requests and uses the captureBean field rather than
            // the argument. It then counts down takePhotoDelayTime before taking one photo.
            if (isContinueControl) {
                return;
            }
            //定时拍照
            CaptureBean cb = this.captureBean;
            long nowClickTime = System.currentTimeMillis();
            if (nowClickTime - lastCaptureClickTime < 1000) {
                return;
            }
            lastCaptureClickTime = nowClickTime;
            if (PermissionUtils.isGranted(PermissionHelper.getTakePhotoPermissions())) {
                // 显示倒计时对话框
                showCountDownDialog(cb, takePhotoDelayTime);
            } else {
                PermissionUtils.permission(PermissionHelper.getWritePermission())
                        .callback(new UsbIRFragment$16(
                                this, cb))
                        .request();
            }
        }
    }

    public final void showLoading() {
        // Hides the loading indicator and floating ball and halts both drawing threads before
        // ltGiftVisible runs.
        bgViewSetIsLoadingHide(false);
        floatBallManagerHide();
        bgViewStopThread();
        getTemperatureSurfaceView().stopThread();
        ltGiftVisible();
    }

    /**
     * Writes a JPEG to the gallery from the frame's image and temperature bytes, vlImagSrc, a
     * composed preview bitmap, metadata and the current location. A null captureBean or a false
     * result from the save shows save_fail. Success plays the click sound and shows a toast only
     * when isShowTip is set.
     */
    public final void savePicture(CaptureBean captureBean, boolean isShowTip) {
        if (captureBean != null) {
            if (File2Gallery.saveIJpeg2Gallery(Utils.getApp(),
                    captureBean.getImageSrc(), captureBean.getTemperatureSrc(),
                    vlImagSrc, getCameraView(mmkv.decodeBool("PHOTO_WITH_TEMPERATURE",false), mmkv.decodeBool("PHOTO_WITH_BG_INFO", false)),
                    MyIJpegUtils.getInstance().getMyIJpegBean(getGainStatus(), Constant.currentLoadViewState,
                            new ArrayList<>(), dataLength, dataLength, vlImagSrc.length,
                            Constant.cameraWidth, Constant.cameraHeight, getPseudoColorMode(), PublicModuleInfoUtils.getInstance().getSnCode(), PublicModuleInfoUtils.getInstance().getPnCode(), PublicModuleInfoUtils.getInstance().getFirmwareVersion()),
                    Constant.currentLoadViewState, GaoDeLocation.getInstance().getLocation(), Constant.channelName, this)) {

                PlaySoundHelper.getInstance().playSound(Utils.getApp(), R.raw.camera_click);
                if (isShowTip) {
                    AppUtil.showCenterToast(R.string.save_successfully);
                }
                return;
            }
        }
        AppUtil.showCenterToast(R.string.save_fail);
    }

    /**
     * Composes the saved image in a fixed order: the scaled camera bitmap, then temperature
     * regions if asked, background info if asked, the crosshair when CROSS_HAIR is on, and last
     * the picture-in-picture camera at textureviewLeft, textureviewTop when that overlay is
     * visible. Each step replaces cameraViewBitmap with the merged result.
     */
    public final Bitmap getCameraView(boolean isPhotoWithTemp, boolean isPhotoWithBgInfo) {
        Bitmap cameraBitmap = getCameraSurfaceView().getScaledBitmap();
        cameraViewBitmap = cameraBitmap;
        if (isPhotoWithTemp) {
            cameraViewBitmap = AppUtil.mergeBitmap(cameraViewBitmap, getTemperatureSurfaceView().getRegionAndValueBitmap());
        }
        if (isPhotoWithBgInfo) {
            cameraViewBitmap = AppUtil.mergeBitmap(cameraViewBitmap, bgViewGetBgAndInfoBitmap());
        }
        if (mmkv.decodeBool("CROSS_HAIR", false)) {
            cameraViewBitmap = binding.bgView.getCrossHairBitmap(cameraViewBitmap);
        }
        if (binding.cameraDragView.getVisibility() == View.VISIBLE) {
            cameraViewBitmap = AppUtil.mergeBitmap(cameraViewBitmap, binding.handScollView.getBitmap(), textureviewLeft, textureviewTop);
        }
        return cameraViewBitmap;
    }

    /**
     * Only one dialog exists at a time: one that is showing is dismissed before the new one opens.
     * When the count finishes, the dialog takes a single photo of the frame it was given.
     */
    public final void showCountDownDialog(CaptureBean captureBean, int countDownNum) {
        if (mDialogCountDown != null && mDialogCountDown.isShowing()) {
            mDialogCountDown.dismiss();
            mDialogCountDown = null;
        }
        mDialogCountDown = new DialogCountDown(getActivity(), countDownNum, screenDegree);
        mDialogCountDown.show();
        mDialogCountDown.setOnTimeFinishListener(() -> takePhoto(captureBean, false));
    }

    /**
     * Applies the same limits to both draggable overlays. Call it again after the preview size or
     * rotation changes.
     */
    public final void dealAllDragViewMoveScope() {
        setDragViewMoveScope(binding.cameraDragView);
        setDragViewMoveScope(binding.infraredScaleDragView);
    }

    /**
     * Does the same as the stop branch of dealTakeVideo, but leaves the video button's selected
     * state untouched and does nothing when no recording is running.
     */
    public final void stopVideo() {
        boolean isRecording = TakeVideoHelper.getInstance().isRecording();
        LogUtils.i("takeVideo->isRecording = " + isRecording);
        if (isRecording) {
            dealVideoChronometerUI(isRecording);
            long captureTimeStamp = SystemClock.elapsedRealtime();
            TakeVideoHelper.getInstance().stopRecordVideo(captureTimeStamp, Constant.isPause);
            if (cameraViewBitmap != null) {
                cameraViewBitmap.recycle();
                cameraViewBitmap = null;
            }
            videoAndScaleHandler.removeMessages(3015);
        }
    }

}
