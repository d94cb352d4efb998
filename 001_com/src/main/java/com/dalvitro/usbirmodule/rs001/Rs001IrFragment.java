/*
 * Receives raw infrared frames from the USB camera, turns them into rotated pseudo-color ARGB
 * images with matching temperature data, and passes both to a DataProcessThread callback for
 * display. The frame path can optionally run the Y14 image through a neural zoom model first. The
 * DataProcessThread instance is shared state: refreshDataProcessThread builds or reuses it from
 * image size, model size and stored rotation, and the rotation, refresh-rate, pseudo-color and
 * lifecycle paths stop and restart it. Device commands go through the IRCMD held by IrCmdManager,
 * which can be null until the command-data task started in onStartPreview has run. Pseudo-color
 * mode, bird mode and rotation persist in MMKV and are read back whenever the thread is refreshed.
 */
package com.dalvitro.usbirmodule.rs001;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.i_2;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.baseModule.view.SensorSurfaceView;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.PseudoColorEyeNinjaType;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.baselibrary.listener.Rs001UpdateListener;
import com.dalvitro.baselibrary.service.UVCCameraFrameCallback;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.ModeSelect;
import com.dalvitro.baselibrary.util.PseudoColorEyeNinjaHelper;
import com.dalvitro.baselibrary.util.TempUtil;
import com.dalvitro.baselibrary.util.UpdateHelper;
import com.dalvitro.commonlibrary.irparams.IRPROCSRCFMTType;
import com.dalvitro.commonlibrary.irparams.PseudoColorTypeM2;
import com.dalvitro.commonlibrary.sdkisp.LibIRParse;
import com.dalvitro.commonlibrary.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.usbirmodule.UsbIRFragment;
import com.dalvitro.usbirmodule.base.BaseTemperatureSurfaceView;
import com.dalvitro.usbirmodule.rs001.bean.PseudoColorBean;
import com.dalvitro.zoomlibrary.ZetaZoomLevel;
import com.dalvitro.zoomlibrary.ZetaZoomUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import databinding.FragmentWifiBinding;

import ircommand.BrightnessTask;
import ircommand.ContrastTask;
import ircommand.IrCmdHelper;
import ircommand.IrDeviceHelper;
import ircommand.MirrorFlipTask;
import ircommand.TpdParamsTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import usbir.CmdDataTask;
import usbir.DataProcessThread;
import usbir.IrCmdManager;
import usbir.MnnX3ClickListener;
import usbir.OnSelectListener;
import usbir.PseudoColorUtil;
import usbir.UsbMonitorManager;

/**
 * Registered with ARouter under this path, so the fragment can be created through a route lookup
 * instead of a direct constructor call.
 */
@Route(path = "/usbir/UsbIRFragment")
public class Rs001IrFragment extends UsbIRFragment implements OnSelectListener, UVCCameraFrameCallback {

    public static final int defaultCode = 0;
    public FragmentWifiBinding viewBinding;
    public ArrayList<PseudoColorBean> pseudoColorBeans;
    /**
     * Index into pseudoColorBeans. initData overwrites the start value of 4 with the index of the
     * mode stored in MMKV.
     */
    public int pseudoColorSelectIndex = 4;

    /**
     * Set only in onSelect, from the bean the user picked.
     */
    public PseudoColorTypeM2 pseudoColorType;
    /**
     * Updated by onCMDData from the device's gain flag. Read by getGainStatus and by the TPD
     * parameter task.
     */
    public CommonParams.GainStatus gainStatus = CommonParams.GainStatus.HIGH_GAIN;

    public boolean ready = false;

    public DataProcessThread dataProcessThread;
    /**
     * Selector positions 2, 5 and 6 count as bird mode. onSelect and selectRedGreen test
     * membership here and store the result in MMKV.
     */
    public final ArrayList<Integer> birdModePositions = new ArrayList<Integer>() {{
        add(2);
        add(5);
        add(6);
    }};

    /**
     * Together with the inherited lastImageWidth, these cache the sizes the current
     * DataProcessThread was built with. The start value of -1 makes the first refresh always build
     * a new one.
     */
    public int lastImageHeight = -1;
    public int lastMnnModelWidth = -1;
    public int lastMnnModelHeight = -1;
    /**
     * Ensures message 3005 is posted only once per fragment instance, however many frames arrive.
     */
    public boolean ltGiftMessageSent = false;

    /**
     * Ensures the CmdDataTask is submitted only once. onDestroy clears it again.
     */
    public boolean cmdServiceBound = false;

    /**
     * A single worker thread, so command tasks run in submission order and off the caller's
     * thread. onDestroy calls shutdownNow on it.
     */
    public ExecutorService cmdServiceExecutor = Executors.newSingleThreadExecutor();


    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container) {
        // The base fragment's view is what gets returned. This file's own layout is inserted into
        // it at index 0.
        View view = super.getContentView(inflater, container);
        View root = inflater.inflate(com.dalvitro.usbirmodule.R.layout.fragment_usb_ir, container, false);
        int id = com.dalvitro.usbirmodule.R.id.cameraView;
        // If the camera view is missing, id still holds the cameraView id, so the exception below
        // names that view.
        SensorSurfaceView cameraView = (SensorSurfaceView) i_2.j(root, id);
        if (cameraView != null) {
            // id is reassigned before the second lookup, so when only the temperature view is
            // missing the exception names it instead.
            id = com.dalvitro.usbirmodule.R.id.temperatureView;
            Rs001TemperatureSurfaceView temperatureView = (Rs001TemperatureSurfaceView) i_2.j(root, id);
            if (temperatureView != null) {
                viewBinding = new FragmentWifiBinding((RelativeLayout) root, cameraView, temperatureView);
                // Index 0 makes this the first child of rlMainView. The base fragment's other
                // children are therefore drawn on top of it.
                binding.rlMainView.addView(viewBinding.getRoot(), 0);
                return view;
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        // The MNN X3 button always starts out showing the off icon. MnnX3ClickListener handles
        // toggling it from here on.
        binding.ivMnnX3.setImageResource(R.drawable.icon_mnn_x3_off);
        binding.ivMnnX3.setVisibility(View.VISIBLE);

        binding.ivMnnX3.setOnClickListener(new MnnX3ClickListener(this));
    }

    @Override
    public void initData(Context context) {
        Log.e(TAG, "initData: " );
        // The frame callback is only registered further down. If preview already started before
        // this fragment existed, the command-data task is kicked off here so it is not missed.
        if (BaseApplication.getInstance().isHasStartPreview) {
            //如果startPreview已经调用就直接onStartPreview
            onStartPreview();
        }

        super.initData(context);

        // Registering this fragment routes onFrameData and onStartPreview here. When the manager
        // is absent, the problem is only logged and no frames will arrive.
        if (UsbMonitorManager.getInstance() != null) {
            UsbMonitorManager.getInstance().frameCallback = this;
        } else {
            o_2.c("initData->BaseApplication.getInstance().usbMonitorService=null");
        }

        UpdateHelper.getInstance().setUpdateListener(new Rs001UpdateListener() {
            @Override
            public boolean connection() {
                // Counts as connected as soon as IrCmdManager holds a command object.
                return (IRCMD) IrCmdManager.getInstance().ircmd != null;
            }

            @Override
            public boolean modIsNotNormal() {
                // Reads the mode into a one-byte buffer. With no device, -1 is used, so the method
                // returns true only when the device reports exactly 1.
                IRCMD ircmd = (IRCMD) IrCmdManager.getInstance().ircmd;
                byte deviceMode;
                if (ircmd == null) {
                    deviceMode = -1;
                } else {
                    byte[] mode = new byte[1];
                    ((IRCMD) IrCmdManager.getInstance().ircmd).getDeviceMode(mode);
                    o_2.f("getDeviceMode  by IRCMD DEVICE_MODE=" + mode[0]);
                    deviceMode = mode[0];
                }
                o_2.f("update-> deviceMode=" + deviceMode);
                return deviceMode == 1;
            }

            @Override
            public void stopPreview() {
                if ((IRCMD) IrCmdManager.getInstance().ircmd != null) {
                    ((IRCMD) IrCmdManager.getInstance().ircmd).stopPreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0);
                }

            }

            @Override
            public int updateFirmwareStatus(byte[] data) {
                // Sends the whole buffer in one call. A result of 0 triggers a device-info
                // refresh, and every other result is returned unchanged to the update helper.
                int _num = ((IRCMD) IrCmdManager.getInstance().ircmd).updateFirmware(data, data.length);
                if (_num == 0) {
                    IrDeviceHelper.getInstance().refreshDeviceInfo(null);
                }
                return _num;
            }
        });
        // Converts the persisted mode back to a selector index, so the picker and the processing
        // thread agree with the last saved choice across launches.
        pseudoColorSelectIndex = PseudoColorUtil.getPseudoColorIndex(mmkv.decodeInt("CURRENT_PSEUDO_COLOR_MODE", IrCmdHelper.DEFAULT_PSEUDO_COLOR_MODE));
        refreshDataProcessThread();
        LiveEventBus
                .get("TPD_PARAS_CHANGE", String.class)
                .observe(this, new Observer<String>() {

                    @Override
                    public void onChanged(String tempinfo) {
                        o_2.f("gainStatus = " + gainStatus + " ," + "tempinfo=" + TempUtil.tempinfo);
                        // The event string itself is ignored. The TPD task runs on a fresh thread
                        // only when TempUtil.tempinfo is positive, so a value of 0 or below sends
                        // nothing.
                        if (TempUtil.tempinfo > 0) {
                            new Thread(new TpdParamsTask((IRCMD) IrCmdManager.getInstance().ircmd, gainStatus, TempUtil.tempinfo)).start();
                        }
                    }
                });
        LiveEventBus
                .get("VIEW_BRIGHTNESS", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean change) {
                        // Each event starts a new thread with the command object read at that
                        // moment. The Boolean payload is not used.
                        new Thread(new BrightnessTask((IRCMD) IrCmdManager.getInstance().ircmd)).start();
                    }
                });
        LiveEventBus
                .get("VIEW_CONTRAST", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean change) {
                        new Thread(new ContrastTask((IRCMD) IrCmdManager.getInstance().ircmd)).start();
                    }
                });
        LiveEventBus
                .get("SUPER_RESO_PHOTO_MODE_EVENT", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean change) {
                        // Waits 100 ms before refreshing. If sizes, model and rotation are
                        // unchanged, the existing thread is kept and only its callback, rotation
                        // and color mode are reapplied.
                        SystemClock.sleep(100);
                        refreshDataProcessThread();
                    }
                });
        LiveEventBus
                .get("FRAME_CALLBACK_IS_NULL", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isNull) {
                        if (UsbMonitorManager.getInstance() != null) {
                            // Re-registers this fragment when the manager reports that its frame
                            // callback was lost.
                            UsbMonitorManager.getInstance().frameCallback = Rs001IrFragment.this;
                        }
                    }
                });
        LiveEventBus
                .get("RESET_AGC_DDE", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean change) {
                        if (UsbMonitorManager.getInstance() != null) {
                            // Mode selection runs before the AGC/DDE refresh, the same order
                            // refreshPseudoColor uses.
                            UsbMonitorManager.getInstance().dealModeSelect();
                            UsbMonitorManager.getInstance().refreshAgcDde();
                        }
                    }
                });

        LiveEventBus
                .get("ISP_MODE_SELECT", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean change) {
                        // The stored mode value here only feeds the log line. refreshPseudoColor
                        // does the full pause, mode-select and restart cycle.
                        int model = mmkv.decodeInt("MODE_SELECT", ModeSelect.MODE_NORMAL.getValue());
                        refreshPseudoColor(Rs001IrFragment.this);
                        o_2.f("change model = " + model);
                    }
                });
    }

    @Override
    public void onStartEvent() {
        // A pending refresh-rate switch is consumed once. The camera restarts and
        // isHasStartPreview is cleared, and the method returns without starting dataProcessThread.
        if (BaseApplication.getInstance().isSwitchHz) {
            BaseApplication.getInstance().isSwitchHz = false;
            // The highlight icon is refreshed only when the new rate is not 25 Hz.
            if (!AppUtil.is25Hz()) {
                setHighLightShow();
            }
            UsbMonitorManager.getInstance().restartCamera();
            BaseApplication.getInstance().isHasStartPreview = false;
            return;
        } else if (BaseApplication.getInstance().isSwitchZetaZoom) {
            BaseApplication.getInstance().isSwitchZetaZoom = false;
            // Setting -1 makes the width check in refreshDataProcessThread fail, so a zoom toggle
            // always builds a new thread sized for the new model.
            lastImageWidth = -1;
            refreshDataProcessThread();
            createThreadHandler();
        }
        // Reached on a normal start and after a zoom switch. dataProcessThread is non-null here
        // because initData has already run refreshDataProcessThread.
        dataProcessThread.startProcess();
    }

    @Override
    public boolean setHighLightShow() {
        // Highlight tracking defaults to off. One of four icons is chosen from the ninja theme and
        // the on/off state, and the stored flag is returned.
        boolean openHighLight = mmkv.decodeBool("HIGH_LIGHT_TRACK", false);//默认关闭
        if (PseudoColorEyeNinjaHelper.isNinja()) {
            if (openHighLight) {
                binding.ivHighLight.setImageResource(R.mipmap.high_light_on_ninja);
            } else {
                binding.ivHighLight.setImageResource(R.mipmap.high_light_off_ninja);
            }
        } else {
            if (openHighLight) {
                binding.ivHighLight.setImageResource(R.mipmap.high_light_on);
            } else {
                binding.ivHighLight.setImageResource(R.mipmap.high_light_off);
            }
        }
        return openHighLight;
    }

    @Override
    public void clickShutterEvent() {
        o_2.f("isCMDDataServiceComplete=" + Constant.isCMDDataServiceComplete + "." + "ircmd=" + (IRCMD) IrCmdManager.getInstance().ircmd);
        // A false result means the shutter could not be sent yet, so a "still processing" toast is
        // shown instead.
        if (!shutterEvent()) {
            AppUtil.showCenterToast(R.string.cmd_service_processing_notice);
        }
    }

    @Override
    public boolean shutterEvent() {
        // A B-type OOC update is sent only once the command-data service has completed and a
        // command object exists. Otherwise nothing is sent and false is returned.
        if (Constant.isCMDDataServiceComplete && (IRCMD) IrCmdManager.getInstance().ircmd != null) {//如果cmd已经加载完成
            ((IRCMD) IrCmdManager.getInstance().ircmd).updateOOCOrB(CommonParams.UpdateOOCOrBType.B_UPDATE);
            return true;
        }
        return false;
    }

    @Override
    public void onTempCorrectParams(CommonParams.GainStatus gainStatus,
                             byte[] bprm0, byte[] bprm1,
                             short[] f1,
                             short[] f2,
                             short[] f3,
                             short[] f4,
                             short[] f5,
                             short[] f6) {
        // Forwards the correction tables straight to the UVC camera. If the manager or camera is
        // missing, the call is only logged and the parameters are dropped.
        if (UsbMonitorManager.getInstance() != null) {
            UsbMonitorManager monitor = UsbMonitorManager.getInstance();
            if (monitor.uvcCamera != null) {
                o_2.f("setTempCorrectParams->uvcCamera");
                monitor.uvcCamera.setTempCorrectParams(bprm0, bprm1, f1, f2, f3, f4, f5, f6);
            } else {
                o_2.c("setTempCorrectParams->uvcCamera = null");
            }
        } else {
            o_2.c("onTempCorrectParams->BaseApplication.getInstance().usbMonitorService=null");
        }
    }

    @Override
    public void irRotateDegreeFromSetting() {
        super.irRotateDegreeFromSetting();
        // The stored rotation may now differ from lastRotateAngle, which makes
        // refreshDataProcessThread build a new thread.
        refreshDataProcessThread();
    }

    @Override
    public void bgViewOnDoubleTapEvent() {
        super.bgViewOnDoubleTapEvent();
        // Stops frame processing after the base double-tap handling. A null thread is skipped.
        if (dataProcessThread != null) {
            dataProcessThread.stopProcess();
        }
    }

    @Override
    public void switchAutoShutter(boolean isOpen) {
        // With no command object, nothing happens. Otherwise a B update is sent first and the
        // auto-shutter switch is then set on or off.
        if ((IRCMD) IrCmdManager.getInstance().ircmd != null) {
            ((IRCMD) IrCmdManager.getInstance().ircmd).updateOOCOrB(CommonParams.UpdateOOCOrBType.B_UPDATE);
            if (isOpen) {
                ((IRCMD) IrCmdManager.getInstance().ircmd).setPropAutoShutterParameter(CommonParams.PropAutoShutterParameter.SHUTTER_PROP_SWITCH, CommonParams.PropAutoShutterParameterValue.StatusSwith.ON);
            } else {
                ((IRCMD) IrCmdManager.getInstance().ircmd).setPropAutoShutterParameter(CommonParams.PropAutoShutterParameter.SHUTTER_PROP_SWITCH, CommonParams.PropAutoShutterParameterValue.StatusSwith.OFF);
            }
        }
    }

    @Override
    public SensorSurfaceView getCameraSurfaceView() {
        // Valid only after getContentView has created viewBinding.
        return (SensorSurfaceView) viewBinding.cameraView;
    }

    @Override
    public void onStartPreview() {
        o_2.f("UVCCameraFrameCallback->onStartPreview isHasStartPreview=" + BaseApplication.getInstance().isHasStartPreview);
        // The flag prevents a second submission on repeated preview starts. The task gets a
        // WeakReference, so a queued task does not keep the context reachable on its own.
        if (!cmdServiceBound) {
            o_2.f("CMDDataService bindService");
            CmdDataTask cmdServiceTask = new CmdDataTask(new WeakReference<Context>(getContext()));
            // Command-data results come back to this fragment through the callback field.
            cmdServiceTask.callback = this;
            cmdServiceExecutor.execute(cmdServiceTask);
            cmdServiceBound = true;
        }
    }

    @Override
    public void onFrameData(byte[] srcYuv, byte[] srcAuxData) {
        // Frames that arrive before a DataProcessThread exists are dropped. The buffers are stored
        // even while the thread is stopped, but processing needs isRunning and both buffers
        // non-null.
        if (dataProcessThread != null) {
            dataProcessThread.imageData = srcYuv;
            dataProcessThread.temperatureData = srcAuxData;
            // 判断是否需要预处理数据和pesudocolor
            boolean needToProcess = dataProcessThread.isRunning
                           && null != dataProcessThread.temperatureData
                           && null != dataProcessThread.imageData;
            // 做异常条件检测
            if (needToProcess) {
                // In zoom mode the stored degree label is offset by 90: DEGREE_90 means no
                // rotation, DEGREE_0 turns left 90, DEGREE_180 turns right 90 and DEGREE_270 turns
                // 180. The Y14 image and the aux data are rotated the same way.
                if (AppUtil.isUseZetaZoom()) {
                    if (RotateFlipIRDegree.DEGREE_0.toString().equals(dataProcessThread.rotateDegree)) {
                        // 1. y14 左旋 90 度
                        LibIRProcess.rotateLeft90ForZetaZoom(dataProcessThread.imageData, dataProcessThread.imageRes, dataProcessThread.zoomInput);
                        // 2. aux data 左旋 90 度
                        LibIRProcess.rotateLeft90(dataProcessThread.temperatureData, dataProcessThread.imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, dataProcessThread.rotatedTemperatureData);
                        // A 90-degree turn swaps width and height, so the model tensor is resized
                        // to the rotated shape. The zoom mode is read from MMKV on every frame.
                        ZetaZoomUtil.resizeTensorAndSession(dataProcessThread.rotatedZoomShape, dataProcessThread.mmkv.decodeInt("ZETA_ZOOM_MODE", Constant.ZETA_ZOOM_MODE_DEF));
                    } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(dataProcessThread.rotateDegree)) {
                        // 1. y14
                        LibIRProcess.rotate0ForZetaZoom(dataProcessThread.imageData, dataProcessThread.imageRes, dataProcessThread.zoomInput);
                        // 2. aux data 不旋转
                        dataProcessThread.rotatedTemperatureData = dataProcessThread.temperatureData;
                        // No rotation here, so rotatedTemperatureData becomes the same array as
                        // the incoming aux buffer rather than a copy, and the model keeps the
                        // unrotated shape.
                        ZetaZoomUtil.resizeTensorAndSession(dataProcessThread.zoomShape, dataProcessThread.mmkv.decodeInt("ZETA_ZOOM_MODE", Constant.ZETA_ZOOM_MODE_DEF));
                    } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(dataProcessThread.rotateDegree)) {
                        // 1. y14 右旋 90 度
                        LibIRProcess.rotateRight90ForZetaZoom(dataProcessThread.imageData, dataProcessThread.imageRes, dataProcessThread.zoomInput);
                        // 2. aux data 右旋 90 度
                        LibIRProcess.rotateRight90(dataProcessThread.temperatureData, dataProcessThread.imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, dataProcessThread.rotatedTemperatureData);
                        ZetaZoomUtil.resizeTensorAndSession(dataProcessThread.rotatedZoomShape, dataProcessThread.mmkv.decodeInt("ZETA_ZOOM_MODE", Constant.ZETA_ZOOM_MODE_DEF));
                    } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(dataProcessThread.rotateDegree)) {
                        // 1. 旋转180
                        LibIRProcess.rotate180ForZetaZoom(dataProcessThread.imageData, dataProcessThread.imageRes, dataProcessThread.zoomInput);
                        // 2. aux data  旋转180
                        LibIRProcess.rotate180(dataProcessThread.temperatureData, dataProcessThread.imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, dataProcessThread.rotatedTemperatureData);
                        // A 180-degree turn keeps the dimensions, so the unrotated zoom shape is
                        // used.
                        ZetaZoomUtil.resizeTensorAndSession(dataProcessThread.zoomShape, dataProcessThread.mmkv.decodeInt("ZETA_ZOOM_MODE", Constant.ZETA_ZOOM_MODE_DEF));
                    }

                    // 归一化
                    for (int i = 0; i < dataProcessThread.zoomInput.length; i++) {
                        // normalize y14 data.
                        dataProcessThread.normalizedInput[i] = (float) dataProcessThread.zoomInput[i] / 16383.0f;
                    }

                    // Before this call, each Y14 sample was divided by 16383, the largest 14-bit
                    // value, so inputs lie in 0..1 (8192 becomes about 0.5). The model then runs
                    // at LEVEL_MID.
                    ZetaZoomUtil.detect2GRAY(dataProcessThread.normalizedInput, dataProcessThread.imageWidth, dataProcessThread.imageHeight, dataProcessThread.zoomOutput, ZetaZoomLevel.LEVEL_MID.getValue());
                    // 归一化后的数据返回到内存的只占 0-255 的灰度值
                    for (int i = 0; i < dataProcessThread.zoomOutput.length; i++) {
                        //channel data should be set in [0,1 ]
                        //mnn 返回的区间值
                        float value = dataProcessThread.zoomOutput[i] < 0 ? 0 : dataProcessThread.zoomOutput[i];
                        // Model output is clamped to 0..1 and scaled to a gray level. For example,
                        // -0.2 gives 0, 0.5 gives 127 after truncating 127.5, and 1.3 gives 255,
                        // stored as the byte bit pattern 0xFF.
                        value = value > 1 ? 1 : value;
                        //byte
                        dataProcessThread.zoomGrayData[i] = (byte) (value * 255);
                    }
                    // The pixel count uses the zoom output's width and height. The long cast is
                    // applied before multiplying, so the product is computed in long.
                    LibIRProcess.convertGrayMapToARGBPseudocolorM2(dataProcessThread.zoomGrayData, (long) dataProcessThread.zoomWidth * dataProcessThread.zoomHeight, dataProcessThread.pseudoColorMode, dataProcessThread.zoomArgbData);
                    // 回调给页面显示
                    if (null != dataProcessThread.dataProcessCallback) {
                        // The image was already rotated before entering the model, so zoomArgbData
                        // is passed on without a separate ARGB rotation. The raw inputs travel
                        // alongside it.
                        dataProcessThread.dataProcessCallback.onDataProcess(dataProcessThread.imageData, dataProcessThread.temperatureData, dataProcessThread.zoomArgbData, dataProcessThread.rotatedTemperatureData);
                    }
                } else {
                    // 1. y14-->y8
                    LibIRParse.convertArrayY14ToY8(dataProcessThread.imageData, dataProcessThread.imageWidth * dataProcessThread.imageHeight, dataProcessThread.y8Data);
                    // 2. y8 上彩色
                    LibIRProcess.convertGrayMapToARGBPseudocolorM2(dataProcessThread.y8Data, (long) dataProcessThread.imageWidth * dataProcessThread.imageHeight, dataProcessThread.pseudoColorMode, dataProcessThread.argbData);
                    // 3. 彩色RGBA数据旋转
                    // 4. y14数据旋转
                    if (RotateFlipIRDegree.DEGREE_0.toString().equals(dataProcessThread.rotateDegree)) {
                        //1.
                        LibIRProcess.rotateLeft90(dataProcessThread.argbData, dataProcessThread.imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, dataProcessThread.rotatedArgbData);
                        //2.
                        LibIRProcess.rotateLeft90(dataProcessThread.temperatureData, dataProcessThread.imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, dataProcessThread.rotatedTemperatureData);
                    } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(dataProcessThread.rotateDegree)) {
                        //1.
                        dataProcessThread.rotatedArgbData = dataProcessThread.argbData;
                        //2.
                        dataProcessThread.rotatedTemperatureData = dataProcessThread.temperatureData;
                    } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(dataProcessThread.rotateDegree)) {
                        //1.
                        LibIRProcess.rotateRight90(dataProcessThread.argbData, dataProcessThread.imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, dataProcessThread.rotatedArgbData);
                        //2.
                        LibIRProcess.rotateRight90(dataProcessThread.temperatureData, dataProcessThread.imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, dataProcessThread.rotatedTemperatureData);
                    } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(dataProcessThread.rotateDegree)) {
                        // 1.
                        LibIRProcess.rotate180(dataProcessThread.argbData, dataProcessThread.imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, dataProcessThread.rotatedArgbData);
                        // 2.
                        LibIRProcess.rotate180(dataProcessThread.temperatureData, dataProcessThread.imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, dataProcessThread.rotatedTemperatureData);
                    }
                    // 回调给页面显示
                    if (null != dataProcessThread.dataProcessCallback) {
                        // Without zoom, Y14 is reduced to Y8 and colored in sensor orientation
                        // first, and the ARGB and temperature buffers are then rotated with the
                        // same degree mapping. For DEGREE_90 both outputs are the unrotated arrays
                        // themselves.
                        dataProcessThread.dataProcessCallback.onDataProcess(dataProcessThread.imageData, dataProcessThread.temperatureData, dataProcessThread.rotatedArgbData, dataProcessThread.rotatedTemperatureData);
                    }

                }
            }
        }

        // 只发送一次直播礼物的消息
        if (isLtGiftVisible() && !ltGiftMessageSent) {
            // Setting the flag before posting means later frames skip this block, even though the
            // message is only delivered after the delay.
            ltGiftMessageSent = true;

            // Message.obtain takes a pooled message. usbIrHandler receives code 3005 with a false
            // payload.
            Message msg = Message.obtain();
            msg.what = 3005;
            msg.obj = false;
            // Every branch below yields 1000 ms, so the delay does not depend on how the app or
            // OTG device was opened.
            long delay = 0;
            if (BaseApplication.getInstance().isOTGAttachedBeforeOpen) {
                delay = BaseApplication.getInstance().isAppOpenByFilter ? 1000 : 1000;
            } else {
                delay = 1000;
            }
            usbIrHandler.sendMessageDelayed(msg, delay);
        }
    }

    @Override
    public void onOrientationChangedRefreshEvent() {
        // Keeps the MNN X3 button aligned with the current screen rotation after the base refresh.
        super.onOrientationChangedRefreshEvent();
        //通知Widget 横竖屏改变
        binding.ivMnnX3.setRotation(screenDegree);
    }

    @Override
    public void onSelect(View view, int pastPosition, int selectPosition) {
        // Only selections from the pseudo-color picker are handled here.
        if (view.getId() == R.id.PickPseudoColorView) {
            pseudoColorSelectIndex = selectPosition;
            // Both positions index pseudoColorBeans directly, so the list must already be loaded
            // and hold both positions.
            PseudoColorBean pseudoColorBean = pseudoColorBeans.get(selectPosition);
            pseudoColorType = pseudoColorBean.getPseudoColor();
            mmkv.encode("CURRENT_PSEUDO_COLOR_MODE", pseudoColorType.getValue());
            // The previous mode is stored next to the new one so the mode-type comparison below
            // can read both back from MMKV.
            mmkv.encode("CURRENT_LAST_PSEUDO_COLOR_MODE", pseudoColorBeans.get(pastPosition).getPseudoColor().getValue());
            //将boolean变量保存在mmkv中
            boolean isBirdMode = birdModePositions.contains(selectPosition);
            // The bird flag is stored for both the new and the previous position, because the mode
            // type depends on the color and this flag together.
            mmkv.encode("CURRENT_IS_BIRD_MODEL", isBirdMode);
            mmkv.encode("LAST_IS_BIRD_MODEL", birdModePositions.contains(pastPosition));
            o_2.f("pseudoColo->" + "beforePosition = " + pastPosition + " " + "position = " + selectPosition + " ," + "mPcColorMode=" + pseudoColorType + " isBirdMode = " + isBirdMode);
            //泛化处理
            PseudoColorUtil.applyPseudoColor(pseudoColorType, isBirdMode);
            //不同的伪彩切换走不同的分支 做一个判断
            int lastMode = PseudoColorUtil.getPseudoColorModeType(MMKV.defaultMMKV().decodeInt("CURRENT_LAST_PSEUDO_COLOR_MODE", CommonParams.PseudoColorTypeM2.IRPROC_COLOR_YP0103.getValue()),
                    MMKV.defaultMMKV().decodeBool("LAST_IS_BIRD_MODEL", false));

            // Both mode types are computed from the freshly written MMKV values.
            int currentMode = PseudoColorUtil.getPseudoColorModeType(MMKV.defaultMMKV().decodeInt("CURRENT_PSEUDO_COLOR_MODE", IrCmdHelper.DEFAULT_PSEUDO_COLOR_MODE),
                    MMKV.defaultMMKV().decodeBool("CURRENT_IS_BIRD_MODEL", false));

            o_2.f("PseudoColorCurrent->lastPseudoColorModeType = " + lastMode + " ," + "currentPseudoColorModeType=" + currentMode);
            // Switching to a different mode type takes the full refreshPseudoColor path through
            // message 3018. Within the same type, only the running thread's color mode is changed.
            boolean isChanged = lastMode != currentMode;
            if (isChanged) {
                pseudoColorHandler.sendEmptyMessage(3018);
            } else {
                dataProcessThread.setPseudoColorMode(pseudoColorType.getValue());
            }
            o_2.f("pseudoColo->" + "onSelect current mPcColorMode = " + pseudoColorType);
        }
    }

    /**
     * Reuses the existing thread only when image size, MNN model size and stored rotation all
     * match the cached values. Either way, callback, rotation string and color mode are reapplied,
     * so the returned state always reflects MMKV.
     */
    public final void refreshDataProcessThread() {
        // 尺寸、模型和旋转角度都未变时复用已有的 DataProcessThread
        if (null != dataProcessThread
                && imageWidth == lastImageWidth
                && imageHeight == lastImageHeight
                && lastMnnModelWidth == AppUtil.getCurrentMNNModel().width
                && lastMnnModelHeight == AppUtil.getCurrentMNNModel().height
                && mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", Constant.ROTATE_FLIP_IR_DEGREE_DEF).equals(lastRotateAngle)
        ) {
            o_2.f("DataProcessThread \u5df2\u6709");
        } else {
            // The new thread is sized from the current image and model dimensions, and the
            // previous instance is replaced in the field.
            dataProcessThread = new DataProcessThread(imageWidth, imageHeight,
                    AppUtil.getCurrentMNNModel().width, AppUtil.getCurrentMNNModel().height);
            lastImageWidth = imageWidth;
            lastImageHeight = imageHeight;
            lastMnnModelWidth = AppUtil.getCurrentMNNModel().width;
            lastMnnModelHeight = AppUtil.getCurrentMNNModel().height;
            o_2.f("DataProcessThread \u65b0\u5efa");
        }

        // Only after this assignment do processed frames reach onDataProcess on this fragment.
        dataProcessThread.dataProcessCallback = this;
        dataProcessThread.rotateDegree = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", Constant.ROTATE_FLIP_IR_DEGREE_DEF);
        dataProcessThread.setPseudoColorMode(mmkv.decodeInt("CURRENT_PSEUDO_COLOR_MODE", IrCmdHelper.DEFAULT_PSEUDO_COLOR_MODE));
    }

    @Override
    public void clickRedGreenEye() {
        // A thread that exists but is not running, for example during refreshPseudoColor, blocks
        // the red-green toggle with a toast. A null thread lets the base handling proceed.
        if (null != dataProcessThread && dataProcessThread.isRunning == false) {
            AppUtil.showCenterToast(R.string.pseudo_color_changing);
            return;
        }
        super.clickRedGreenEye();
    }

    @Override
    public void selectRedGreen(PseudoColorEyeNinjaType pseudoColorEyeRedGreenType) {
        // The bean list is reloaded on every call before the stored index is used.
        pseudoColorBeans = PseudoColorUtil.getPseudoColorBeans(getActivity());
        // At index 6 the mode is not rewritten, but message 3018 is still sent. Under the ninja
        // theme the mode is fixed to YP0103_BH11 whatever the index is.
        if (pseudoColorSelectIndex != 6) {
            PseudoColorTypeM2 mode = PseudoColorEyeNinjaHelper.isNinja() ?
                    PseudoColorTypeM2.IRPROC_COLOR_YP0103_BH11 : pseudoColorBeans.get(pseudoColorSelectIndex).getPseudoColor();
            o_2.f("mPcColorMode=" + mode + " ,pseudoColorSelectIndex=" + pseudoColorSelectIndex);

            mmkv.encode("CURRENT_PSEUDO_COLOR_MODE", mode.getValue());
            // Needs dataProcessThread to be non-null, which initData's refresh ensures.
            dataProcessThread.setPseudoColorMode(mode.getValue());
            boolean isBirdMode = birdModePositions.contains(pseudoColorSelectIndex);
            mmkv.encode("CURRENT_IS_BIRD_MODEL", isBirdMode);
            PseudoColorUtil.applyPseudoColor(mode, isBirdMode);
        }
        // Always asks the handler for a full pseudo-color refresh, whichever branch ran above.
        pseudoColorHandler.sendEmptyMessage(3018);
    }

    @Override
    public int clickPseudoColorEvent() {
        // The bean list is loaded lazily. The returned index comes from the stored mode, not from
        // pseudoColorSelectIndex.
        if (pseudoColorBeans == null) {
            pseudoColorBeans = PseudoColorUtil.getPseudoColorBeans(getActivity());
        }

        //通过 MMKV 取出伪彩模式 并且转换为对应的伪彩索引
        int decodeInt = mmkv.decodeInt("CURRENT_PSEUDO_COLOR_MODE", IrCmdHelper.DEFAULT_PSEUDO_COLOR_MODE);
        return PseudoColorUtil.getPseudoColorIndex(decodeInt);
    }

    @Override
    public int getPseudoColorMode() {
        //通过 MMKV 取出伪彩模式
        return mmkv.decodeInt("CURRENT_PSEUDO_COLOR_MODE", IrCmdHelper.DEFAULT_PSEUDO_COLOR_MODE);
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. Only code 3018 is acted on,
     * and other codes are ignored.
     */
    public final Handler pseudoColorHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (3018 == msg.what) {
                //伪彩切换之后重新启动数据处理
                refreshPseudoColor(Rs001IrFragment.this);
            }

        }
    };

    /**
     * Runs in a fixed order: flag the change, pause preview, stop processing, wait 200 ms,
     * reselect mode and AGC/DDE, wait 100 ms, resume preview, rebuild the thread, reinitialize the
     * surface and restart. The calling thread blocks for about 300 ms in total.
     */
    public static void refreshPseudoColor(Rs001IrFragment uvcFragment) {
        uvcFragment.isChangingPseudoColor(true);

        // uvcCamera is null-checked, but UsbMonitorManager.getInstance() is used as if non-null
        // throughout this method.
        if (UsbMonitorManager.getInstance().uvcCamera != null) {
            UsbMonitorManager.getInstance().uvcCamera.onPausePreview();
        }

        if (null != uvcFragment.dataProcessThread) {
            //暂停数据处理
            uvcFragment.dataProcessThread.stopProcess();
        }

        //暂停 200ms

        try {
            // An interrupt here is only printed, and the sequence carries on without the full
            // pause.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        o_2.f("pseudoColo->dealModeSelect");

        // Mode selection and AGC/DDE refresh run while both preview and processing are paused.
        UsbMonitorManager.getInstance().dealModeSelect();
        UsbMonitorManager.getInstance().refreshAgcDde();

        SystemClock.sleep(100);


        // Preview resumes before the thread is rebuilt, so frames arriving in between see a
        // stopped thread and are dropped.
        if (UsbMonitorManager.getInstance().uvcCamera != null) {
            UsbMonitorManager.getInstance().uvcCamera.onResumePreview();
        }

        //再刷新DataProcessThread
        uvcFragment.refreshDataProcessThread();
        //重新调用 initSurfaceView
        uvcFragment.getCameraSurfaceView().initSurfaceView(uvcFragment.imageWidth,
                uvcFragment.imageHeight,
                AppUtil.getCurrentMNNModel().width,
                AppUtil.getCurrentMNNModel().height,
                uvcFragment.mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", Constant.ROTATE_FLIP_IR_DEGREE_DEF));
        // Processing always starts here, whether or not it was running before the refresh.
        uvcFragment.dataProcessThread.startProcess();
        uvcFragment.isChangingPseudoColor(false);
    }

    @Override
    public BaseTemperatureSurfaceView getTemperatureSurfaceView() {
        // Valid only after getContentView has created viewBinding.
        return (Rs001TemperatureSurfaceView) viewBinding.temperatureView;
    }

    @Override
    public short getGainStatus() {
        // High gain maps to 1 and low gain to 0. Any other status keeps the default of 1.
        int gainType = 1;
        if (CommonParams.GainStatus.HIGH_GAIN.equals(gainStatus)) {
            gainType = 1;
        } else if (CommonParams.GainStatus.LOW_GAIN.equals(gainStatus)) {
            gainType = 0;
        }

        return (short) gainType;
    }

    @Override
    public void restartThread() {
        // refreshDataProcessThread always leaves a non-null thread, so the start call is safe to
        // follow it.
        refreshDataProcessThread();
        dataProcessThread.startProcess();
    }

    @Override
    public void stTempDisplay(boolean temp25Hz) {
        // Stops the temperature view, the background view and processing, then stores the new rate
        // in both MMKV and Constant before restarting the camera. Clearing isHasStartPreview lets
        // the next preview start go through onStartPreview again.
        BaseApplication.getInstance().isSwitchHz = false;
        getTemperatureSurfaceView().stopThread();
        bgViewStopThread();

        if (dataProcessThread != null) {
            dataProcessThread.stopProcess();
        }
        mmkv.encode("GLOBAL_TEMP_STATE", temp25Hz);
        Constant.IS_25_HZ = temp25Hz;
        UsbMonitorManager.getInstance().restartCamera();
        BaseApplication.getInstance().isHasStartPreview = false;
    }

    /**
     * Each call starts a new thread with the command object read at that moment.
     */
    @Override
    public void irMirrorFlip() {
        // 镜像翻转
        new Thread(new MirrorFlipTask((IRCMD) IrCmdManager.getInstance().ircmd)).start();
    }

    @Override
    public void irRotateDegree() {
        // Both drawing and frame processing stop first. Message 3006 is posted 300 ms later for
        // usbIrHandler to carry out the rotation.
        getTemperatureSurfaceView().stopThread();
        // 停止画面预处理线程
        if (dataProcessThread != null) {
            dataProcessThread.stopProcess();
        }
        usbIrHandler.sendEmptyMessageDelayed(3006, 300);
    }

    @Override
    public void onDestroy() {
        // Resets the zoom switch in MMKV and hides the MNN button. shutdownNow interrupts any
        // running command task, and clearing the flag allows a later instance to bind again.
        super.onDestroy();
        mmkv.encode("ZETA_ZOOM_SWITCH", false);
        binding.ivMnnX3.setVisibility(View.GONE);
        cmdServiceExecutor.shutdownNow();
        cmdServiceBound = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Processing stops whenever the fragment stops. A null thread is skipped.
        if (dataProcessThread != null) {
            dataProcessThread.stopProcess();
        }
    }

    @Override
    public void onCMDData(int gainStatus, byte[] temperatureParams, byte[] temperatureAdvanceParams, long tempinfo) {
        // A gain flag of 1 becomes high gain, and any other value becomes low gain, which matches
        // the mapping in getGainStatus.
        this.gainStatus = gainStatus == 1 ? CommonParams.GainStatus.HIGH_GAIN : CommonParams.GainStatus.LOW_GAIN;
        getTemperatureSurfaceView().setTempSetHelperParams(
                temperatureParams,
                temperatureAdvanceParams, tempinfo);
    }

    @Override
    public void onCMDDataComplete() {
        // From here on, shutterEvent can send shutter commands, provided a command object also
        // exists.
        Constant.isCMDDataServiceComplete = true;
    }

}
