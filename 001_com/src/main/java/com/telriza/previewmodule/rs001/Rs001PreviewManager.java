/*
 * Runs the live preview of a USB infrared camera and the start and stop cycle around it. onAttach
 * fixes the sensor size and sizes the frame buffers. onConnect then opens the UVC camera, builds
 * the IRCMD command object on the camera's native pointer, and picks a preview-start command
 * sequence by 25 Hz or 50 Hz mode and by the restart flag. It also installs a frame callback that
 * splits each frame into image and temperature blocks for a consumer. A successful start leads to
 * ISP setup and a background noise-level task, and a handler polls core temperature every 30
 * seconds. The camera and command objects are mirrored into IrCmdManager, and stopPreview tears
 * both down and clears that mirror.
 */
package com.telriza.previewmodule.rs001;

import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.gartelor.commonlibrary.util.FrameUtils;
import com.gartelor.irutilslibrary.bean.GainStatus;
import com.gartelor.iruvc.ircmd.ConcreteIRCMDBuilder;
import com.gartelor.iruvc.ircmd.IRCMD;
import com.gartelor.iruvc.ircmd.IRCMDType;
import com.gartelor.iruvc.utils.CommonParams;
import com.gartelor.iruvc.utils.IFrameCallback;
import com.gartelor.iruvc.uvc.ConcreateUVCBuilder;
import com.gartelor.iruvc.uvc.UVCCamera;
import com.gartelor.iruvc.uvc.UVCType;
import com.gartelor.iruvccamera.usb.USBMonitor;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.global.LoadViewState;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.USBMonitorState;
import com.telriza.baselibrary.service.UVCCameraFrameCallback;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.FileUtil;
import com.telriza.baselibrary.util.FrameRefreshTimeUtil;
import com.telriza.baselibrary.util.ModeSelect;
import com.telriza.baselibrary.util.PseudoColorEyeNinjaHelper;
import com.telriza.baselibrary.util.PublicModuleInfoUtils;
import com.telriza.baselibrary.util.TempUtil;
import com.telriza.previewmodule.base.BaseUSBMonitorManager;
import com.telriza.previewmodule.base.PreviewStrategyFactory;
import com.telriza.previewmodule.base.listener.CameraPreviewListener;
import com.telriza.previewmodule.rs001.utils.IRCMDDataHelper;
import com.telriza.previewmodule.rs001.utils.X2IrCmdUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lazily created singleton that registers itself as the preview strategy for
 * LoadViewState.USB_IR_RS001_X2 and receives the USB monitor's attach, connect, disconnect and
 * detach callbacks.
 */
public final class Rs001PreviewManager implements CameraPreviewListener {
    public static Rs001PreviewManager mInstance;
    /**
     * onCreate assigns width and height swapped from Constant: width takes cameraHeight (192) and
     * height takes cameraWidth (256), so each buffer is 192 * 256 * 2 = 98304 bytes.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Reused for every frame: it holds the first 98304 bytes of the latest frame.
     */
    public byte[] imageSrc;
    public byte[] temperatureSrc;
    /**
     * Filled only while debug frame saving runs, and replaced by the array that superpositionNoise
     * returns.
     */
    public byte[] midImageSrc;
    /**
     * Built in initIRCMD and set to null again in stopPreview, so a null value means no connected
     * device session.
     */
    public IRCMD ircmd;
    public UVCCamera uvcCamera;
    /**
     * Null disables frame forwarding and dealPreviewStart's start notification; stopPreview resets
     * it to null.
     */
    public UVCCameraFrameCallback uvcCameraFrameCallback;
    public final MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Directory of the current debug save run; null means the next saved frame opens a new
     * timestamped directory.
     */
    public String saveFameFilePath;

    /**
     * One-element out array that getCurrentVTemperature writes into and getVtempRunnable reads.
     */
    public final int[] curVtemp = new int[1];
    /**
     * Out array for getPreviewStopStatus; a failed query forces it back to 1, and only a value of
     * 0 selects the 50 Hz fast start in initIRCMD.
     */
    public final byte[] previewStatus = new byte[]{1};
    /**
     * Volatile because the frame callback and stopPreview may touch it from different threads;
     * false means the next frame runs the one-time first-frame actions.
     */
    public volatile boolean isFirstFrame = false;
    /**
     * initIRCMD reads it to choose the shorter start sequence; dealOnRestart sets it only for the
     * span of its stop and re-register.
     */
    public boolean isRestartPreview = false;//重新open preview标记
    /**
     * Reset to true by dealOnRestart and by onDettach when status clearing applies.
     */
    public boolean isFirstCollect25HzFps = true;

    /**
     * The three ISP config paths are recomputed on each initIRISP call from the current Hz mode.
     */
    public String ISPSwitchConfig;
    public String ISPConfig;
    public String ISPStaticConfig;
    /**
     * Starts true so the first getVtempRunnable run reads the core temperature even when both
     * temperature toggles are off; that run clears it.
     */
    public boolean isForceUpdate = true;
    /**
     * Replaced on each successful initIRISP and shut down with shutdownNow in onDestroy.
     */
    public ExecutorService singleThreadExecutor;
    /**
     * Sets noise-reduction levels by mode: low Hz sets only TNR (TNR_1 in green-eye night vision,
     * else TNR_2), and 50 Hz sets SNR_2 with TNR_2 in night vision, else SNR_3 with TNR_2. The SNR
     * result therefore logs -1 in low-Hz mode.
     */
    public final Runnable setTnrSnrGearRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (ircmd != null) {
                    int result = -1;
                    int resultTNR =-1;
                    if (AppUtil.isLowHz()) {
                        boolean isGreenEye = PseudoColorEyeNinjaHelper.isGreenEye();
                        if (isGreenEye) {
                            //夜视模式
                            resultTNR = ircmd.setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_TNR, CommonParams.PropImageParamsValue.TNRType.TNR_1);
                        } else {
                            resultTNR = ircmd.setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_TNR, CommonParams.PropImageParamsValue.TNRType.TNR_2);
                        }
                    } else {//50hz
                        boolean isGreenEye = PseudoColorEyeNinjaHelper.isGreenEye();
                        if (isGreenEye) {
                            //夜视模式
                            //snr
                            result = ircmd.setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_SNR, CommonParams.PropImageParamsValue.SNRType.SNR_2);
                            resultTNR = ircmd.setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_TNR, CommonParams.PropImageParamsValue.TNRType.TNR_2);
                        } else {
                            //snr
                            result = ircmd.setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_SNR, CommonParams.PropImageParamsValue.SNRType.SNR_3);
                            resultTNR = ircmd.setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_TNR, CommonParams.PropImageParamsValue.TNRType.TNR_2);
                        }
                    }
                    LogUtils.i("setTnrSnrGea tnrResult=" + resultTNR + " , snrResult=" + result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Synchronized so two first callers cannot create two instances.
     */
    public static synchronized Rs001PreviewManager getInstance() {
        if (mInstance == null) {
            mInstance = new Rs001PreviewManager();
        }
        return mInstance;
    }

    @Override
    public void register() {
        PreviewStrategyFactory.registerChargeStrategy(LoadViewState.USB_IR_RS001_X2, this);
    }

    @Override
    public void onCreate() {
        imageWidth = Constant.cameraHeight;
        imageHeight = Constant.cameraWidth;
        imageSrc = new byte[imageWidth * imageHeight * 2];
        temperatureSrc = new byte[imageWidth * imageHeight * 2];
        midImageSrc = new byte[imageWidth * imageHeight * 2];
        getNoisesIsProfession();
    }

    public byte[] noisesNeed;

    /**
     * Only on builds whose isProfession resource is true, and only while noisesNeed is null or
     * empty. It reads noise/noise.cache from assets once and copies its first 98304 bytes, so the
     * call from the save path does not reread the asset.
     */
    public void getNoisesIsProfession() {
        if (BaseApplication.getInstance().getResources().getBoolean(R.bool.isProfession)) {
            if (noisesNeed == null || noisesNeed.length == 0) {
                noisesNeed = new byte[imageWidth * imageHeight * 2];
                byte[] noises = FileUtil.readFileFromAssets(Utils.getApp(), "noise", "noise.cache");
                System.arraycopy(noises, 0, noisesNeed, 0, noisesNeed.length);
            }
        }
    }

    @Override
    public void onCompleteInit() {

    }

    @Override
    public void onUnbind() {
        // Unbinding stops the stream but leaves USB registration in place, unlike onDestroy.
        stopPreview();
    }

    @Override
    public void onDestroy() {
        // Unregisters from USB before stopping the preview, then interrupts any pending
        // noise-level task through shutdownNow.
        BaseUSBMonitorManager.getInstance(Rs001USBMonitorManager.class).unregisterUSB();
        stopPreview();
        if (singleThreadExecutor != null) {
            singleThreadExecutor.shutdownNow();
            singleThreadExecutor = null;
        }
    }

    @Override
    public void onAttach(UsbDevice device) {
        LogUtils.i("mUsbMonitor->onAttach " + this);
        // The order matters: Constant's size is set to 256x192 before onCreate, because onCreate
        // sizes the buffers from it. Every attach reallocates the buffers.
        Constant.currentLoadViewState = LoadViewState.USB_IR_RS001_X2;
        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONATTACH);
        Constant.cameraWidth = 256;
        Constant.cameraHeight = 192;
        onCreate();
    }

    @Override
    public void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {
        LogUtils.i("mUsbMonitor->onConnect2:createNew = " + createNew);
        // The camera has to be opened first, because initIRCMD binds IRCMD to its native pointer;
        // with no IRCMD the method returns before any preview size or callback is set.
        openUVCCamera(ctrlBlock);
        initIRCMD();
        if (ircmd == null) {
            return;
        }

        // Low-Hz mode requests Constant.cameraHeightDouble rows, while 50 Hz mode requests
        // cameraHeight rows.
        if (AppUtil.isLowHz()) {
            setPreviewSize(Constant.cameraWidth, Constant.cameraHeightDouble);
        } else {
            setPreviewSize(Constant.cameraWidth, Constant.cameraHeight);
        }

        LogUtils.i("Rs001PreviewManager->startPreview");
        if (uvcCamera != null) {
            uvcCamera.setOpenStatus(true);
            uvcCamera.setFrameCallback(new IFrameCallback() {
                @Override
                public void onFrame(byte[] frame) {
                    // A frame whose last byte is 1 is dropped before the FPS count and before any
                    // copy.
                    if (frame[frame.length - 1] == 1) {
                        LogUtils.d( "Rs001PreviewManager->RESTART_USB");
                        return;
                    }
                    FrameUtils.getInstance().calculateFps(100, new FrameUtils.FPSCalculateListener() {
                        @Override
                        public void onCalculate(double v) {
                            // The computed rate is stored on BaseApplication.FPS.
                            BaseApplication.getInstance().FPS = v;
                            LogUtils.d( "Rs001PreviewManager->FPS=" + v);
                        }
                    });
                    // Frame layout: image data, temperature data, then mid image data
                    System.arraycopy(frame, 0, imageSrc, 0, 98304);
                    // At 256x192 with 2 bytes per pixel each block is 98304 bytes, so temperature
                    // fills bytes 98304 to 196607 and the mid image starts at 196608. These
                    // offsets are literals and do not follow Constant's size.
                    System.arraycopy(frame, 98304, temperatureSrc, 0, 98304);


                    if (uvcCameraFrameCallback != null) {
                        // The same two arrays are passed every frame and overwritten by the next
                        // one; FrameRefreshTimeUtil records the delivery time only when a consumer
                        // exists.
                        uvcCameraFrameCallback.onFrameData(imageSrc, temperatureSrc);
                        FrameRefreshTimeUtil.saveTime();
                    }
                    // Runs once after each stopPreview: it posts FIRST_FRAME with the config
                    // version, calls manualShut, and reports when no consumer is attached.
                    if (!isFirstFrame) {
                        isFirstFrame = true;
                        LiveEventBus.get("FIRST_FRAME").post(PublicModuleInfoUtils.getInstance().getSystemConfigParamsVersion());
                        uvcCamera.manualShut();
                        if (uvcCameraFrameCallback == null) {
                            LiveEventBus.get("FRAME_CALLBACK_IS_NULL").post(false);
                        }
                    }

                    //保存帧数据
                    if (BaseApplication.getInstance().isDebugVersion() && Constant.saveDataNum > 0) {
                        // Only debug builds with a pending saveDataNum copy the third block; the
                        // noise table is then layered onto it before it is written to disk.
                        System.arraycopy(frame, 196608, midImageSrc, 0, 98304);
                        try {
                            // One directory per save run, named from a yyMMddHHmmss timestamp plus
                            // the SAVE_MID_FRAME_REMARKS text stored in MMKV.
                            if (saveFameFilePath == null) {
                                saveFameFilePath = BaseApplication.getInstance().DALVITRO_SAVE_DIR + File.separator + new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(new Date(System.currentTimeMillis())) + mmkv.decodeString("SAVE_MID_FRAME_REMARKS", "");
                            }
                            getNoisesIsProfession();
                            midImageSrc = AppUtil.superpositionNoise(midImageSrc, noisesNeed);
                            // File names are four-digit zero-padded countdown values, for example
                            // saveDataNum 12 gives 0012.bin, so a run writes files from its
                            // starting count down to 0001.bin.
                            FileUtil.saveFrame(midImageSrc, saveFameFilePath, new DecimalFormat("0000").format(Constant.saveDataNum) + ".bin");

                            Constant.saveDataNum--;
                            // When the count reaches zero, the path is cleared so the next run
                            // gets a fresh directory, and a success toast is shown.
                            if (Constant.saveDataNum <= 0) {
                                saveFameFilePath = null;
                                AppUtil.showCenterToast("帧数据保存成功");
                            }
                        } catch (Exception e) {
                            // Any failure ends the run: the counter goes to zero, the path is
                            // cleared and an error toast is shown.
                            e.printStackTrace();
                            saveFameFilePath = null;
                            AppUtil.showCenterToast("帧数据保存出错");
                            Constant.saveDataNum = 0;
                        }
                    }
                }

            });

            int result = uvcCamera.onStartPreview();
            // startExecute is posted whatever onStartPreview returned.
            LiveEventBus.get("startExecute").post(true);
            LogUtils.i("Rs001PreviewManager->startPreview result=" + result + " uvcCameraFrameCallback= " + uvcCameraFrameCallback);
        } else {
            LogUtils.e( "Rs001PreviewManager->startPreview uvcCamera == null");
        }

        // The runnable is removed first so that repeated connects do not stack several 30-second
        // polling loops, and delay 0 runs it right away.
        mHandler.removeCallbacks(getVtempRunnable);
        mHandler.postDelayed(getVtempRunnable, 0);
    }

    /**
     * Full restart: stop and unregister, reset state, block the calling thread for 500 ms, then
     * register USB again. initIRCMD and setPreviewSize call it on failures during onConnect, so it
     * tears down the very session that was being set up.
     */
    public void dealOnRestart() {
        LogUtils.i("Rs001PreviewManager->dealOnRestart");
        Constant.isCMDDataServiceComplete = false;
        isRestartPreview = true;
        dealOnStop();
        isFirstCollect25HzFps = true;
        FrameRefreshTimeUtil.resetTime();
        SystemClock.sleep(500);
        BaseUSBMonitorManager.getInstance(Rs001USBMonitorManager.class).registerUSB();
        isRestartPreview = false;
    }

    public void dealOnStop() {
        LogUtils.i("Rs001PreviewManager->dealOnStop");
        // Unregisters before stopping so the monitor no longer reports this device while the
        // camera is destroyed.
        BaseUSBMonitorManager.getInstance(Rs001USBMonitorManager.class).unregisterUSBNotNull();
        stopPreview();
    }

    @Override
    public void onDisconnect() {
        // Disconnect only clears the OTG flags and leaves full screen; the stream itself is
        // stopped on detach.
        LogUtils.i( "mUsbMonitor->onDisconnect");
        BaseApplication.getInstance().isOTGAttached = false;
        BaseApplication.getInstance().isOTGAttachedBeforeOpen = false;
        LiveEventBus.get("SHOW_NOT_M2_DIALOG").post(false);
        if (Constant.IS_FULL_SCREEN) {
            Constant.IS_FULL_SCREEN = false;
            LiveEventBus.get("GLOBAL_PREVIEW_HIDE_UI").post(Constant.IS_FULL_SCREEN);
        }
    }

    @Override
    public void onDettach(UsbDevice device) {
        LogUtils.i( "mUsbMonitor->onDettach");
        // Persisted modes are reset on detach unless IS_NEED_CLEAR_STATUS_SET is false. It is
        // forced back to true right after, so a false value skips at most the detach that follows
        // it.
        if (Constant.IS_NEED_CLEAR_STATUS_SET) {
            isFirstCollect25HzFps = true;
            Constant.FIRMWARE_SYSTEM_DAMAGED = false;
            Constant.isHasNotice50hz = false;
            AppUtil.setIsLowHz(false);
            mmkv.encode("ZETA_ZOOM_MODE", AppUtil.getZetaZoomModeDef());
            mmkv.encode("GLOBAL_TEMP_STATE", false);
            mmkv.encode("HIGH_LIGHT_TRACK", false);
        }

        TempUtil.resetTempSwitch();
        Constant.IS_NEED_CLEAR_STATUS_SET = true;
        BaseApplication.getInstance().isOTGAttachedBeforeOpen = false;
        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONDETTACH);
        // The preview is stopped only for an open camera; otherwise the fields stay as they are.
        if (uvcCamera != null && uvcCamera.getOpenStatus()) {
            stopPreview();
        }
        // Clears sensor info and stops temperature polling, so a later connect starts both fresh.
        IRCMDDataHelper.getInstance().setSensorInfo(null);
        mHandler.removeCallbacks(getVtempRunnable);
        Constant.isCMDDataServiceComplete = false;
        Constant.isReadTemperatureSuccess = false;
        //关闭升级弹框
        LiveEventBus.get("HIDE_FIRMWARE_UPDATE_POP").post(true);
    }

    @Override
    public void onCancel() {
        LogUtils.i( "mUsbMonitor->onCancel");
        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONCANCEL);
    }

    @Override
    public void onGranted(UsbDevice device, boolean b) {
        LogUtils.i("mUsbMonitor->onGranted:b = " + b);
    }

    /**
     * The camera object is built only when none exists, which after stopPreview means on every
     * connect, and it is shared through IrCmdManager before being opened with this connection's
     * control block.
     */
    private void openUVCCamera(USBMonitor.UsbControlBlock ctrlBlock) {
        LogUtils.i("Rs001PreviewManager->openUVCCamera");
        if (uvcCamera == null) {
            LogUtils.i("Rs001PreviewManager->initUVCCamera");
            uvcCamera = new ConcreateUVCBuilder()
                    .setUVCType(UVCType.USB_UVC)
                    .build();
            IrCmdManager.getInstance().uvcCamera = uvcCamera;
        }
        if (uvcCamera != null) {
            uvcCamera.openUVCCamera(ctrlBlock);
        }

    }

    /**
     * Builds IRCMD once per session, then publishes it and marks OTG attached, reads the chip id
     * and announces ONCONNECT. It reads the preview stop status and then runs the start sequence
     * that matches the Hz mode and restart flag. Every successful path ends in dealPreviewStart.
     */
    private void initIRCMD() {
        LogUtils.i("Rs001PreviewManager->initIRCMD");
        if (uvcCamera != null) {
            ConcreteIRCMDBuilder concreteIRCMDBuilder = new ConcreteIRCMDBuilder(true);

            if (ircmd == null) {
                ircmd = concreteIRCMDBuilder
                        .setIrcmdType(IRCMDType.USB_IR_256_384)
                        .setIdCamera(uvcCamera.getNativePtr())
                        .setDebugMode(BaseApplication.getInstance().isDebugVersion())
                        .setCreateResultCallback(result -> {
                            LogUtils.i("Rs001PreviewManager->ircmd create result = " + result);
                        })
                        .build();
            }
            if (ircmd == null) {
                LogUtils.e("Rs001PreviewManager->initIRCMD ircmd == null");
                return;
            } else {
                LogUtils.i("Rs001PreviewManager->initIRCMD setIrCmd");
                IrCmdManager.getInstance().ircmd = ircmd;
                BaseApplication.getInstance().isOTGAttached = true;
            }

            byte[] chipId = new byte[8];
            ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_CHIP_ID, chipId);

            LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONCONNECT);

            // A nonzero result means the status is unknown, so previewStatus is set to 1, which
            // forces the full stop and start at 50 Hz.
            int result = ircmd.getPreviewStopStatus(CommonParams.PreviewPathChannel.PREVIEW_PATH0, previewStatus);
            if (result == 0) {
                LogUtils.i("initIRCMD->getPreviewStopStatus->previewStatus = " + previewStatus[0]);
            } else {
                previewStatus[0] = 1;
                LogUtils.i("initIRCMD->getPreviewStopStatus fail  previewStatus = " + previewStatus[0]);
            }


            // At 25 Hz a restart issues only startY16ModePreview. Otherwise it stops, starts the
            // sensor at 25 with IMAGE_AND_TEMP_OUTPUT, then enters Y16 mode with the TNR source.
            if (AppUtil.isLowHz()) {
                if (isRestartPreview) {
                    if (ircmd.startY16ModePreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0, X2IrCmdUtils.getY16SrcTypeByDataFlowMode(getDataFlowMode())) == 0) {
                        dealPreviewStart();
                    } else {
                        LogUtils.e("initIRCMD->startY16ModePreview fail");
                    }
                } else {
                    if (ircmd.stopPreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0) == 0) {
                        if (ircmd.startPreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0, CommonParams.StartPreviewSource.SOURCE_SENSOR, 25, CommonParams.StartPreviewMode.VOC_DVP_MODE, CommonParams.DataFlowMode.IMAGE_AND_TEMP_OUTPUT) == 0) {
                            // Only this Y16 failure after a fresh 25 Hz start triggers a full USB
                            // restart; the other failures are only logged.
                            if (ircmd.startY16ModePreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0, X2IrCmdUtils.getY16SrcTypeByDataFlowMode(getDataFlowMode())) == 0) {
                                dealPreviewStart();
                            } else {
                                LogUtils.e("initIRCMD->startY16ModePreview fail");
                                //重启usb
                                dealOnRestart();
                            }
                        } else {
                            LogUtils.e("initIRCMD->startPreview fail");
                        }

                    } else {
                        LogUtils.e("initIRCMD->stopPreview fail");
                    }
                }
            } else {//50hz
                // At 50 Hz a restart calls startPreview at 50 with getDataFlowMode, which is
                // SNR_OUTPUT, and does not follow it with a Y16 call.
                if (isRestartPreview) {
                    if (ircmd.startPreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0, CommonParams.StartPreviewSource.SOURCE_SENSOR, 50, CommonParams.StartPreviewMode.VOC_DVP_MODE, getDataFlowMode()) == 0) {
                        dealPreviewStart();
                    } else {
                        LogUtils.e("initIRCMD->startPreview fail");
                    }
                } else {
                    // A status of 0 skips the stop and start and goes straight to Y16 mode for a
                    // faster first image.
                    if (previewStatus[0] == 0) {
                        LogUtils.i("->50hz快速出图 = " + previewStatus[0]);
                        if (ircmd.startY16ModePreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0, X2IrCmdUtils.getY16SrcTypeByDataFlowMode(getDataFlowMode())) == 0) {
                            dealPreviewStart();
                        } else {
                            LogUtils.e("initIRCMD->startY16ModePreview fail");
                        }
                    } else {
                        if (ircmd.stopPreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0) == 0) {
                            if (ircmd.startPreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0, CommonParams.StartPreviewSource.SOURCE_SENSOR, 50, CommonParams.StartPreviewMode.VOC_DVP_MODE, CommonParams.DataFlowMode.SNR_OUTPUT) == 0) {
                                if (ircmd.startY16ModePreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0, X2IrCmdUtils.getY16SrcTypeByDataFlowMode(getDataFlowMode())) == 0) {
                                    dealPreviewStart();
                                } else {
                                    LogUtils.e("initIRCMD->startY16ModePreview fail");
                                }
                            } else {
                                LogUtils.e("initIRCMD->startPreview fail");
                            }
                        } else {
                            LogUtils.e("initIRCMD->stopPreview fail");
                        }
                    }
                }
            }
        } else {
            LogUtils.e("Rs001PreviewManager->initIRCMD uvcCamera == null");
        }
    }

    /**
     * Called only after a successful start sequence: it notifies the consumer, marks the preview
     * started, applies the saved pseudo-color and bird-mode selection from MMKV, and then
     * initializes the ISP.
     */
    public void dealPreviewStart() {
        LogUtils.i("dealPreviewStart");
        if (uvcCameraFrameCallback != null) {
            uvcCameraFrameCallback.onStartPreview();
        } else {
            LogUtils.e("uvcCameraFrameCallback=null");
        }
        BaseApplication.getInstance().isHasStartPreview = true;
        PseudoColorUtil.updatePseudoColorSelectParams(
                PseudoColorUtil.getPseudoColorTypeM2(mmkv.decodeInt("CURRENT_PSEUDO_COLOR_MODE", X2IrCmdUtils.PSEUDO_COLOR_MODE_DEF)),
                AppUtil.isBirdModel(), mmkv.decodeInt("MODE_SELECT_X2", Constant.MODE_SELECT_X2_DEF) == ModeSelect.MODE_NEW_BIRD.getValue());
        initIRISP();
    }

    /**
     * Static and derived only from the Hz setting: TNR_OUTPUT at low Hz and SNR_OUTPUT at 50 Hz.
     */
    public static CommonParams.DataFlowMode getDataFlowMode() {
        if (AppUtil.isLowHz()) {
            return CommonParams.DataFlowMode.TNR_OUTPUT;
        } else {
            return CommonParams.DataFlowMode.SNR_OUTPUT;
        }
    }

    /**
     * Picks the 25 Hz or 50 Hz ISP switch config and passes imageHeight then imageWidth (256,
     * 192). Only when initIRISPModule returns 0 does it load the switch config text, set the
     * environment correction values and start the noise-level task.
     */
    public void initIRISP() {
        ISPSwitchConfig = AppUtil.isLowHz() ? BaseApplication.getInstance().ISP_SWITCH_25HZ_PATH : BaseApplication.getInstance().ISP_SWITCH_50HZ_PATH;
        ISPConfig = X2IrCmdUtils.getISPConfigPath();
        ISPStaticConfig = BaseApplication.getInstance().ISP_PARAM_CONFIG_STATIC_LIB_PATH;
        if (uvcCamera != null) {
            if (uvcCamera.initIRISPModule(BaseApplication.getInstance().globalContext,
                    GainStatus.HIGH_GAIN, AppUtil.isLowHz(), true,
                    ISPSwitchConfig, ISPConfig, ISPStaticConfig, CommonParams.EncryptInputType.BASE64,
                    BaseApplication.getInstance().encrptKey, BaseApplication.getInstance().encrptyTransformation, BaseApplication.getInstance().encrptyIV,
                    BaseApplication.getInstance().isDebugVersion(),imageHeight,imageWidth) == 0) {
                uvcCamera.updateISPSwitchConfig(true, FileUtil.getStringFromFile(ISPSwitchConfig),
                        CommonParams.EncryptInputType.BASE64, BaseApplication.getInstance().encrptKey,
                        BaseApplication.getInstance().encrptyTransformation, BaseApplication.getInstance().encrptyIV);

                uvcCamera.setEnvCorrectParams(128 * 128, 128 * 128, 75 * 64, 75 * 64);

                // shutdown lets the previous executor finish its queued task, while the new
                // executor runs the task again for the current mode.
                if (singleThreadExecutor != null) {
                    singleThreadExecutor.shutdown();
                }
                singleThreadExecutor = Executors.newSingleThreadExecutor();
                singleThreadExecutor.execute(setTnrSnrGearRunnable);
            }
        }
    }

    /**
     * Bound to the looper of the thread that first creates the singleton, so getVtempRunnable runs
     * on that thread.
     */
    public final Handler mHandler = new Handler(Looper.myLooper());


    public final Runnable getVtempRunnable = new Runnable() {
        @Override
        public void run() {

            // The temperature is read when global temperature is on, highlight tracking is on, or
            // on the forced first run; when none of these apply the run only reschedules.
            if (mmkv.decodeBool("GLOBAL_TEMP_STATE", false) || mmkv.decodeBool("HIGH_LIGHT_TRACK", false) || isForceUpdate) {
                isForceUpdate = false;
                // Reads through IrCmdManager rather than the ircmd field. initIRCMD() sets it
                // and stopPreview() clears it, so the read is skipped after a stop.
                if (IrCmdManager.getInstance().ircmd != null) {
                    IrCmdManager.getInstance().ircmd.getCurrentVTemperature(curVtemp);
                }
                if (uvcCamera != null) {
                    // The measured value reaches the camera only with global temperature on;
                    // otherwise the fixed value 7500 is set instead.
                    if (mmkv.decodeBool("GLOBAL_TEMP_STATE", false)) {
                        uvcCamera.setCurVTemp(curVtemp[0]);
                        LogUtils.e("获取机芯温度" + curVtemp[0]);
                    } else {
                        LogUtils.e("获取机芯温度7500");
                        uvcCamera.setCurVTemp(7500);
                    }
                }
            }

            // Reschedules itself every 30 * 1000 = 30000 ms without condition; only the
            // removeCallbacks calls in onConnect and onDettach end the loop.
            mHandler.postDelayed(this, 30 * 1000);
        }
    };

    /**
     * A nonzero result from setUSBPreviewSize starts a full USB restart, and exceptions are only
     * printed.
     */
    public void setPreviewSize(int cameraWidth, int cameraHeight) {
        LogUtils.i("mUsbMonitor->setPreviewSize cameraWidth=" + cameraWidth + ",cameraHeight=" + cameraHeight);
        try {
            if (uvcCamera != null) {
                int result = uvcCamera.setUSBPreviewSize(cameraWidth, cameraHeight);
                if (result != 0) {
                    LogUtils.e("mUsbMonitor->setPreviewSize fail");
                    dealOnRestart();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tears down in order: stop the stream if open, drop the frame callback, destroy the preview,
     * reset the first-frame flag, destroy IRCMD and clear the shared reference. Parts already set
     * to null are skipped, so calling it again does nothing to them.
     */
    public void stopPreview() {
        LogUtils.i("Rs001PreviewManager->stopPreview");
        if (uvcCamera != null) {
            if (uvcCamera.getOpenStatus()) {
                uvcCamera.onStopPreview();
            }
            uvcCamera.setFrameCallback(null);
            UVCCamera tempCamera = uvcCamera;
            // The field is set to null before the 500 ms wait so that other code checking
            // uvcCamera sees no camera while the old one is still being destroyed.
            uvcCamera = null;
            SystemClock.sleep(500);
            tempCamera.onDestroyPreview();
        }
        isFirstFrame = false;//每次关闭stream，初始化isFirstFrame
        if (ircmd != null) {
            LogUtils.i("Rs001PreviewManager->ircmd.onDestroy");
            ircmd.onDestroy();
            ircmd = null;
            IrCmdManager.getInstance().ircmd = null;
        }
        uvcCameraFrameCallback = null;
        Constant.isCMDDataServiceComplete = false;
    }
}
