/*
 * Serves several unrelated screens from one class: it implements rename, overexposure,
 * USB-connection, switch and upload callbacks, and each method casts the shared owner reference to
 * the one type it works on (jpeg detail activity, IR fragment, firmware upgrade manager, feedback
 * activity or a settings screen). The caller must register an instance only for callbacks that
 * match its owner, since any other type fails at the cast. For switches, classId picks which
 * settings screen and preference key are written. The USB callbacks drive the firmware upgrade:
 * onConnect creates or refreshes the manager's IrcamEngine and resumes the step recorded in its
 * status, while onCancel tears that engine down.
 */
package com.telriza.settingmodule;

import android.hardware.usb.UsbDevice;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.gartelor.ac020library.IrcamEngine;
import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.ac020library.bean.DevHandleParam;
import com.gartelor.ac020library.bean.UvcHandleParam;
import com.gartelor.commonlibrary.util.LoadingHelper;
import com.gartelor.irutilslibrary.LibIRParse;
import com.gartelor.irutilslibrary.LibIRProcess;
import com.gartelor.irutilslibrary.LibIRTemp;
import com.gartelor.irutilslibrary.bean.LogLevel;
import com.gartelor.irutilslibrary.service.AvoidOverexposureCallback;
import com.gartelor.iruvccamera.usb.USBMonitor;
import com.gartelor.reslibrary.R;
import com.elbenex.album.listener.RenameFileResultListener;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.http.TtitCallback;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.MainHandler;
import com.telriza.baselibrary.util.Rs300UpdateListener;
import com.telriza.previewmodule.IJpegDetailActivity;
import com.telriza.previewmodule.base.UsbIrHelperImp;
import com.telriza.previewmodule.base.listener.OnUSBConnectListener;
import com.telriza.previewmodule.rs001.Rs001IrFragment;
import com.telriza.previewmodule.rs300.FirmwareUpgradeManager;
import com.telriza.previewmodule.rs300.FirmwareUpgradeCallback;
import com.telriza.settingmodule.help.FeedBackCenterActivity;
import com.telriza.settingmodule.imageset.ImageSetActivity;
import com.telriza.settingmodule.universal.UniversalActivity;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class SettingActivityCallbacks implements RenameFileResultListener, AvoidOverexposureCallback, OnUSBConnectListener, SuperTextView.OnSwitchCheckedChangeListener, TtitCallback {
    /**
     * Selects the branch in onCheckedChanged: 0 for the main settings screen, 5 for the image
     * settings screen, any other value for the universal settings screen; the other callbacks
     * ignore it.
     */
    public final int classId;
    /**
     * Its type depends on the use: each callback casts it to the type it needs, so only the
     * methods matching the actual object may be called.
     */
    public final Object owner;

    /**
     * The caller picks classId and an owner whose type matches the callbacks this instance will
     * receive.
     */
    public SettingActivityCallbacks(int classId, Object obj) {
        this.classId = classId;
        this.owner = obj;
    }

    // Variant that owns a cached thread pool built with the given thread factory
    public SettingActivityCallbacks(ThreadFactory threadFactory) {
        this.classId = 8;
        // Core size 0 with a SynchronousQueue means no task waits in a queue: each submit goes
        // straight to an idle thread or a new one, up to Integer.MAX_VALUE threads, and a thread
        // idle for 60 seconds exits, so the pool holds no threads when quiet.
        this.owner = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>(), threadFactory);
    }

    /**
     * Takes the new name from the activity's imageNameContent, not from newFileName, shows it in
     * the name field, closes the shared static rename dialog and points imageFile at newFile,
     * which the final log then reads.
     */
    @Override // com.elbenex.album.listener.RenameFileResultListener
    public void renameFileSuccess(String newFileName) {
        LogUtils.i("rename file success");
        IJpegDetailActivity iJpegDetailActivity = (IJpegDetailActivity) this.owner;
        String str = iJpegDetailActivity.imageNameContent;
        iJpegDetailActivity.fileNameNoExtension = str;
        iJpegDetailActivity.binding.etFileName.setText(str);
        IJpegDetailActivity.editLabelDialog.dismiss();
        iJpegDetailActivity.imageFile = iJpegDetailActivity.newFile;
        LogUtils.i("rename file new = " + iJpegDetailActivity.imageFile.getPath());
    }

    @Override // com.gartelor.irutilslibrary.service.AvoidOverexposureCallback
    public void onAvoidOverexposureOff() {
        // owner must be an Rs001IrFragment; only its TAG is used.
        LogUtils.d(((Rs001IrFragment) this.owner).TAG, "onAvoidOverexposureOff ");
    }

    @Override // com.gartelor.irutilslibrary.service.AvoidOverexposureCallback
    public void onAvoidOverexposureOn() {
        // The fragment's overexposure handling runs on the main thread.
        MainHandler.post(() -> Rs001IrFragment.dealOverexposure((Rs001IrFragment) this.owner));
    }

    /**
     * Hides the shared loading indicator, shows the fail toast and logs the exception; nothing is
     * retried and the feedback screen stays open.
     */
    @Override // com.telriza.baselibrary.http.TtitCallback
    public void onFailure(Exception exception) {
        AppUtil.showCenterToast(R.string.upload_fail);
        LoadingHelper.getInstance().hide();
        exception.printStackTrace();
        LogUtils.i("上传失败！！！" + exception.toString());
    }

    /**
     * Hides the loader and shows the success toast, then closes the feedback screen 2000 ms later;
     * posting through the contact-us view runs that finish on the UI thread.
     */
    @Override // com.telriza.baselibrary.http.TtitCallback
    public void onSuccess(String response) {
        LoadingHelper.getInstance().hide();
        AppUtil.showCenterToast(R.string.upload_success);
        LogUtils.i("上传成功！！！" + response);
        ((TextView) ((FeedBackCenterActivity) this.owner).binding.tevContactUs).postDelayed(() -> ((FeedBackCenterActivity) this.owner).finish(), 2000L);
    }

    /**
     * The attach, detach, disconnect, grant and init callbacks only log; onCancel and onConnect do
     * the actual work.
     */
    @Override // com.telriza.previewmodule.base.listener.OnUSBConnectListener
    public void onDettach(UsbDevice usbDevice) {
        LogUtils.d("FirmwareUpgradeManager", "FirmwareUpgrade USBMonitorManager -> onDettach");
    }

    @Override // com.telriza.previewmodule.base.listener.OnUSBConnectListener
    public void onDisconnect(UsbDevice usbDevice) {
        LogUtils.d("FirmwareUpgradeManager", "FirmwareUpgrade USBMonitorManager -> onDisconnect");
    }

    @Override // com.telriza.previewmodule.base.listener.OnUSBConnectListener
    public void onAttach(UsbDevice usbDevice) {
        LogUtils.d("FirmwareUpgradeManager", "FirmwareUpgrade USBMonitorManager -> onAttach");
    }

    @Override // com.telriza.previewmodule.base.listener.OnUSBConnectListener
    public void onGranted(UsbDevice usbDevice, boolean granted) {
        LogUtils.d("FirmwareUpgradeManager", "FirmwareUpgrade USBMonitorManager -> onGranted");
    }

    /**
     * Cancelling the USB request aborts the upgrade: the status goes back to STATUS_UPGRADE_NONE
     * and the listener, if set, hears rs300UpdateCancel.
     */
    @Override // com.telriza.previewmodule.base.listener.OnUSBConnectListener
    public void onCancel(UsbDevice usbDevice) {
        LogUtils.d("FirmwareUpgradeManager", "FirmwareUpgrade USBMonitorManager -> onCancel");
        FirmwareUpgradeManager firmwareUpgradeManager = (FirmwareUpgradeManager) this.owner;
        firmwareUpgradeManager.mFirmwareUpgradeStatus = CommonParams.FirmwareUpgradeCode.STATUS_UPGRADE_NONE;
        // Destroying and nulling the engine makes the next onConnect build a new one instead of
        // reusing this one.
        IrcamEngine ircamEngine = firmwareUpgradeManager.mIrCamEngine;
        if (ircamEngine != null) {
            ircamEngine.destroyUpgradeHandle();
            firmwareUpgradeManager.mIrCamEngine = null;
        }
        // USB monitoring is stopped before the listener is told about the cancel.
        firmwareUpgradeManager.baseUSBMonitorManager.unregisterUSB();
        Rs300UpdateListener rs300UpdateListener = firmwareUpgradeManager.rs300UpdateResultCallBack;
        if (rs300UpdateListener != null) {
            rs300UpdateListener.rs300UpdateCancel();
        }
    }

    @Override // com.telriza.previewmodule.base.listener.OnUSBConnectListener
    public void onCompleteInit() {
        LogUtils.i("FirmwareUpgradeManager", "FirmwareUpgrade USBMonitorManager -> onCompleteInit");
    }

    /**
     * Makes sure the manager has an engine bound to this control block, then resumes whatever step
     * mFirmwareUpgradeStatus records.
     */
    @Override // com.telriza.previewmodule.base.listener.OnUSBConnectListener
    public void onConnect(UsbDevice usbDevice, USBMonitor.UsbControlBlock controlBlock, boolean isNew) {
        LogUtils.d("FirmwareUpgradeManager", "FirmwareUpgrade USBMonitorManager -> onConnect 300");
        FirmwareUpgradeManager firmwareUpgradeManager = (FirmwareUpgradeManager) this.owner;
        // First connection builds a new engine; otherwise the existing engine keeps its state and
        // only receives the new device handle.
        if (firmwareUpgradeManager.mIrCamEngine == null) {
            LogUtils.d("FirmwareUpgradeManager", "handleUSBConnect initUpgradeHandle  ");
            // Wraps the new control block in a UvcHandleParam, logs it, and passes that same
            // object to the engine builder below.
            Object[] logArgs = new Object[2];
            logArgs[0] = "FirmwareUpgradeManager";
            StringBuilder message = new StringBuilder("initUpgradeHandle UvcHandleParam = ");
            UvcHandleParam uvcHandleParam = new UvcHandleParam();
            uvcHandleParam.setCtrlBlock(controlBlock);
            message.append(uvcHandleParam.toString());
            logArgs[1] = message.toString();
            LogUtils.d(logArgs);
            // Debug builds also register debug-level logging for the process, parse and
            // temperature libraries; release builds skip this step.
            if (BaseApplication.getInstance().isDebugVersion()) {
                LogLevel logLevel = LogLevel.SDK_LOG_DEBUG;
                LibIRProcess.irprocessLogRegister(logLevel);
                LibIRParse.irparseLogRegister(logLevel);
                LibIRTemp.irtempLogRegister(logLevel);
            }
            // The engine's log level follows the same debug check, and its driver type is read
            // from the connected device.
            firmwareUpgradeManager.mIrCamEngine = IrcamEngine.Builder().setLogLevel(BaseApplication.getInstance().isDebugVersion() ? CommonParams.LogLevel.SDK_LOG_DEBUG : CommonParams.LogLevel.SDK_LOG_NO_PRINT).setDriverType(UsbIrHelperImp.getDriverType(usbDevice)).setUvcHandleParam(uvcHandleParam).build();
            // The FirmwareUpgradeCallback is built around the manager, so upgrade progress reports
            // go back to it.
            firmwareUpgradeManager.mIrCamEngine.initUpgradeHandle(new FirmwareUpgradeCallback(firmwareUpgradeManager));
        } else {
            LogUtils.d("FirmwareUpgradeManager", "handleUSBConnect updateHandleEngineParam  ");
            // Copies each field from a fresh UvcHandleParam built around the new control block
            // into the engine's existing DevHandleParam, then pushes it with updateDevHandleParam
            // so the engine addresses the reconnected device.
            UvcHandleParam updateParam = new UvcHandleParam();
            updateParam.setCtrlBlock(controlBlock);
            DevHandleParam devHandleParam = firmwareUpgradeManager.mIrCamEngine.getDevHandleParam();
            devHandleParam.setCtrlBlock(updateParam.getCtrlBlock());
            devHandleParam.setVenderId(updateParam.getVenderId());
            devHandleParam.setProductId(updateParam.getProductId());
            devHandleParam.setFileDescriptor(updateParam.getFileDescriptor());
            devHandleParam.setBusNum(updateParam.getBusNum());
            devHandleParam.setDevNum(updateParam.getDevNum());
            devHandleParam.setUsbFSName(updateParam.getUsbFSName());
            devHandleParam.setFps(updateParam.getFps());
            devHandleParam.setBandwidth(updateParam.getBandwidth());
            devHandleParam.setProductName(updateParam.getProductName());
            IrcamEngine ircamEngine = firmwareUpgradeManager.mIrCamEngine;
            if (ircamEngine != null) {
                ircamEngine.updateDevHandleParam(devHandleParam);
            }
        }
        LogUtils.d("FirmwareUpgradeManager", "handleUSBConnect mFirmwareUpgradeCode = " + firmwareUpgradeManager.mFirmwareUpgradeStatus);
        // Dispatch uses the enum ordinal, not the constant: ordinal 2 starts the upgrade, 4
        // continues it with flags (true, false), 6 continues with (false, true) only in
        // WHOLE_PACKAGE_ZIP mode, and any other status does nothing; reordering the status enum
        // changes this mapping.
        int ordinal = firmwareUpgradeManager.mFirmwareUpgradeStatus.ordinal();
        CommonParams.UpgradeMode upgradeMode = firmwareUpgradeManager.mCurrentUpgradeMode;
        if (ordinal == 2) {
            IrcamEngine engine = firmwareUpgradeManager.mIrCamEngine;
            if (engine != null) {
                engine.startFirmwareUpgrade(upgradeMode, firmwareUpgradeManager.upgradePath);
                return;
            }
            return;
        } else if (ordinal == 4) {
            firmwareUpgradeManager.mIrCamEngine.continueFirmwareUpgrade(upgradeMode, true, false, firmwareUpgradeManager.upgradePath);
            return;
        } else if (ordinal != 6) {
            return;
        } else {
            if (upgradeMode == CommonParams.UpgradeMode.WHOLE_PACKAGE_ZIP) {
                firmwareUpgradeManager.mIrCamEngine.continueFirmwareUpgrade(upgradeMode, false, true, firmwareUpgradeManager.upgradePath);
                return;
            }
            return;
        }
    }

    /**
     * Saves the switch state in the owning screen's MMKV store under a key chosen by classId.
     */
    @Override // com.allen.library.SuperTextView.OnSwitchCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.classId) {
            case 0:
                // Flips the app-wide flag on every change, then stores isChecked and lets the
                // screen apply zoom.
                BaseApplication.getInstance().isSwitchZetaZoom = !BaseApplication.getInstance().isSwitchZetaZoom;
                ((SettingActivity) this.owner).mmkv.encode("ZETA_ZOOM_SWITCH", isChecked);
                ((SettingActivity) this.owner).setZetaZoom();
                return;
            case 5:
                ImageSetActivity imageSetActivity = (ImageSetActivity) this.owner;
                imageSetActivity.mmkv.encode("CONTINUE_CAPTURE", isChecked);
                // Updates the continuous-capture display to match the new value.
                imageSetActivity.initContinueCaptureDisplay(isChecked);
                return;
            // Any other classId treats owner as the universal settings screen and only stores the
            // wireless-cast choice.
            default:
                ((UniversalActivity) this.owner).mmkv.encode("WIRELESS_CAST", isChecked);
                return;
        }
    }

    /**
     * Only logs and shows a toast from the activity's resources; the name field and imageFile keep
     * their old values.
     */
    @Override // com.elbenex.album.listener.RenameFileResultListener
    public void renameFileFail(String newFileName) {
        LogUtils.i("rename file fail");
        AppUtil.showCenterToast(((IJpegDetailActivity) this.owner).getResources().getString(R.string.filename_rename_fail));
    }
}
