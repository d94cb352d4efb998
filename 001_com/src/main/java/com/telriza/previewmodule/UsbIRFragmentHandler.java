/*
 * Processes messages on the given Looper for the fragment's preview pipeline, with classId
 * choosing one of two behaviours. Handler 0 maps message codes to steps: repeating a capture,
 * hiding the loading views, and three variants that rebuild the data flow mode, camera view and
 * surface size and then restart the drawing threads. Further codes set the weather icon or clear
 * the temperature picture. Any other classId passes the message to Handler and, for code 3015,
 * draws one camera frame and hands it to TakeVideoHelper. Work that must wait for layout is posted
 * as UsbIRFragmentHandlerRunnable jobs.
 */
package com.telriza.previewmodule;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gartelor.commonlibrary.encoder.TakeVideoHelper;
import com.telriza.baselibrary.global.CameraGalleryState;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.ScaleHelper;

public final class UsbIRFragmentHandler extends Handler {
    /**
     * The value 0 selects the preview-state handler. Every other value selects the video-frame
     * branch.
     */
    public final int classId;
    public final UsbIRFragment usbIRFragment;

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (this.classId) {
            case 0: {
                LogUtils.i("msg what = " + message.what);
                // Codes 3004 and 3011, and any code not tested below, pass through every branch
                // and do nothing beyond the log line.
                int what = message.what;
                UsbIRFragment fragment = this.usbIRFragment;
                if (what == 3000) {
                    // A capture is repeated only while the CONTINUE_CAPTURE setting in mmkv is
                    // true. When it is false, the message is ignored.
                    if (fragment.mmkv.decodeBool("CONTINUE_CAPTURE", false)) {
                        fragment.cameraGalleryState = CameraGalleryState.TAKE_PHOTO;
                        fragment.dealTakeTouchEvent(fragment.captureBean, true);
                    }
                } else if (what != 3004) {
                    if (what == 3005) {
                        fragment.ltGiftGone(false);
                        fragment.getTemperatureSurfaceView().setIsLoadingHide(true);
                        // Here message.obj must be a Boolean. True also starts the temperature
                        // view's thread, while false only hides its loading state.
                        if ((Boolean) message.obj) {
                            fragment.getTemperatureSurfaceView().startThread();
                        }
                        fragment.bgViewSetIsLoadingHide(true);
                        fragment.setFloatBallLocation();
                        fragment.touchActionUp();
                        fragment.requestLocation();
                    } else if (what == 3006) {
                        // This is the full setup. Besides the surface rebuild and thread restarts,
                        // it clamps the drag views, starts the background view thread and records
                        // the rotation.
                        fragment.initDataFlowMode();
                        fragment.initCameraView();
                        fragment.getCameraSurfaceView()
                                .initSurfaceView(fragment.imageWidth, fragment.imageHeight,
                                AppUtil.getCurrentMNNModel().outputWidth, AppUtil.getCurrentMNNModel().outputHeight,
                                fragment.mmkv.decodeString("ROTATE_FLIP_IR_DEGREE",
                                AppUtil.getDefRotateFlipIRDegree()));
                        fragment.dealAllDragViewMoveScope();
                        fragment.restartThread();
                        fragment.getTemperatureSurfaceView().startThread();
                        fragment.bgViewStartThread();
                        fragment.createThreadHandler();
                        // This stores the same rotation string passed to initSurfaceView above,
                        // read with the same default.
                        fragment.lastRotateAngle = fragment.mmkv.decodeString("ROTATE_FLIP_IR_DEGREE",
                                AppUtil.getDefRotateFlipIRDegree());
                        // Below API 26, runnable job 0 hides and reshows the camera surface view
                        // after the main view's next pass.
                        if (Build.VERSION.SDK_INT < 26) {
                            fragment.binding.rlMainView.post(new UsbIRFragmentHandlerRunnable(this, 0));
                        }
                    } else if (what == 3021) {
                        // This is the lighter variant: the same surface setup and thread restarts,
                        // but no drag-view clamping, no background thread and no rotation record.
                        fragment.initDataFlowMode();
                        fragment.initCameraView();
                        fragment.getCameraSurfaceView()
                                .initSurfaceView(fragment.imageWidth, fragment.imageHeight,
                                AppUtil.getCurrentMNNModel().outputWidth, AppUtil.getCurrentMNNModel().outputHeight,
                                fragment.mmkv.decodeString("ROTATE_FLIP_IR_DEGREE",
                                AppUtil.getDefRotateFlipIRDegree()));
                        fragment.restartThread();
                        fragment.getTemperatureSurfaceView().startThread();
                        fragment.createThreadHandler();
                    } else if (what != 3011) {
                        if (what == 3014) {
                            fragment.initDataFlowMode();
                            fragment.initCameraView();
                            fragment.getCameraSurfaceView()
                                    .initSurfaceView(fragment.imageWidth, fragment.imageHeight,
                                    AppUtil.getCurrentMNNModel().outputWidth,
                                    AppUtil.getCurrentMNNModel().outputHeight,
                                    fragment.mmkv.decodeString("ROTATE_FLIP_IR_DEGREE",
                                    AppUtil.getDefRotateFlipIRDegree()));
                            // Runnable job 1 starts the background view thread 100 ms later
                            // instead of right away.
                            fragment.binding.bgView.postDelayed(new UsbIRFragmentHandlerRunnable(this, 1), 100L);
                            fragment.dealAllDragViewMoveScope();
                            fragment.lastImageWidth = -1;
                            fragment.restartThread();
                            fragment.getTemperatureSurfaceView().startThread();
                            // Only X2 devices get a new thread handler in this variant.
                            if (AppUtil.isX2()) {
                                fragment.createThreadHandler();
                            }
                            // The current picture size is taken from the unrotated camera preview
                            // size.
                            fragment.currentPictureWidth = fragment.cameraPreviewSizeBeanNoRotate.getmCameraPreviewWidth();
                            int previewHeight = fragment.currentPictureHeight = fragment.cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight();
                            if (Constant.IS_FULL_SCREEN) {
                                // Relative scale rounded to one decimal place
                                ScaleHelper.fullScreenRelativeScale = Math.round((float) previewHeight
                                        / fragment.originPictureHeight * 10.0F) / 10.0F;
                            } else {
                                // Outside full screen, the scale is fixed at 1 and the bottom info
                                // bar is shown.
                                ScaleHelper.fullScreenRelativeScale = 1.0F;
                                fragment.setBottomInfoVisible(true);
                            }
                            fragment.setCrossHairSteer();
                            LogUtils.i("ScaleHelper fullScreenRelativeScale=" + ScaleHelper.fullScreenRelativeScale);
                            // The surface buffer is fixed to the preview size before the current
                            // zoom is applied again.
                            fragment.getCameraSurfaceView().getHolder()
                                    .setFixedSize(fragment.currentPictureWidth, fragment.currentPictureHeight);
                            fragment.scaleCurrentPicture(fragment.currentScale);
                            if (Build.VERSION.SDK_INT < 26) {
                                fragment.binding.rlMainView.post(new UsbIRFragmentHandlerRunnable(this, 2));
                            }
                            // All three drag views take the screen width and preview height as
                            // their bounds, and the position view is then moved to match.
                            int cameraPreviewHeight = fragment.cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight();
                            fragment.binding.dragLaserCtrlDisk.setCameraViewWidth(ScreenUtils.getScreenWidth());
                            fragment.binding.dragLaserCtrlDisk.setCameraViewHeight(cameraPreviewHeight);
                            fragment.binding.dragCrossDivision.setCameraViewWidth(ScreenUtils.getScreenWidth());
                            fragment.binding.dragCrossDivision.setCameraViewHeight(cameraPreviewHeight);
                            fragment.binding.dragShowPosition.setCameraViewWidth(ScreenUtils.getScreenWidth());
                            fragment.binding.dragShowPosition.setCameraViewHeight(cameraPreviewHeight);
                            fragment.binding.dragShowPosition.changeViewPosition();
                        } else if (what == 3019) {
                            // For code 3019, message.obj must be a Bitmap.
                            fragment.binding.imgBottomWeatherIcon.setImageBitmap((Bitmap) message.obj);
                        } else if (what == 3020) {
                            fragment.getTemperatureSurfaceView().clearCurrentPicture();
                        }
                    }
                }
                return;
            }
            default:
                super.handleMessage(message);
                // Only code 3015 does work in this branch. The frame includes temperature and
                // background info according to VIDEO_WITH_TEMPERATURE (default false) and
                // VIDEO_WITH_BG_INFO (default true).
                if (3015 == message.what) {
                    UsbIRFragment fragment = this.usbIRFragment;
                    Bitmap cameraView = fragment.getCameraView(fragment.mmkv.decodeBool("VIDEO_WITH_TEMPERATURE", false),
                            fragment.mmkv.decodeBool("VIDEO_WITH_BG_INFO", true));
                    // A recycled bitmap is logged and skipped, so that frame is never passed to
                    // takeVideoByData.
                    if (cameraView.isRecycled()) {
                        Log.e("TakeVideoHelper", "takeVideoByData videoMergeBitmap is isRecycled, so return");
                    } else {
                        TakeVideoHelper.getInstance().takeVideoByData(false, cameraView);
                    }
                }
                return;
        }
    }

    /**
     * The looper decides which thread runs handleMessage. classId is fixed for the handler's whole
     * lifetime.
     */
    public UsbIRFragmentHandler(UsbIRFragment usbIRFragment, Looper looper, int classId) {
        super(looper);
        this.classId = classId;
        this.usbIRFragment = usbIRFragment;
    }
}
