/*
 * Runs a firmware upgrade on a USB infrared camera through an IrcamEngine, driven by USB monitor
 * events. The caller sets the upgrade path and a listener, then calls initUsbMonitor. Each connect
 * goes to handleUSBConnect, which creates the engine or refreshes its device handle. It then acts
 * on the last status the engine reported to the IUpgradeCallback: a reset status leads to
 * startFirmwareUpgrade on the next connect, and an init-success status leads to a device mode
 * check. The finish status and a cancelled permission both end in release, which drops the engine
 * and unregisters the monitor.
 */
package com.dalvitro.usbirmodule.rs300;

import usbmanager.BaseUSBMonitorManager;

import android.hardware.usb.UsbDevice;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.Rs300UpdateListener;
import com.dalvitro.commonlibrary.irparams.LogLevel;
import com.dalvitro.commonlibrary.sdkisp.LibIRParse;
import com.dalvitro.commonlibrary.sdkisp.LibIRProcess;
import com.dalvitro.commonlibrary.sdkisp.LibIRTemp;
import com.dalvitro.iruvc.usb.USBMonitor;
import com.dalvitro.rs300library.IrcamEngine;
import com.dalvitro.rs300library.bean.CommonParams;
import com.dalvitro.rs300library.bean.DevHandleParam;
import com.dalvitro.rs300library.bean.IUpgradeCallback;
import com.dalvitro.rs300library.bean.UvcHandleParam;

import usblistener.OnUSBConnectListener;
import usbholder.UsbDeviceHolder;

public class FirmwareUpgradeManager {

    private final String TAG = "FirmwareUpgradeManager";

    private static FirmwareUpgradeManager mInstance;

    private IrcamEngine mIrCamEngine;

    private String upgradePath = "";

    /**
     * Only ever cleared here, on finish and in release; callers read it through
     * isNeedContinueUpgrade.
     */
    private boolean mNeedContinueUpgrade = false;

    /**
     * Written by the engine's onStatus callback and read by handleUSBConnect, so a status reported
     * during one connection decides what the next connection does; release puts it back to
     * STATUS_UPGRADE_NONE.
     */
    private CommonParams.FirmwareUpgradeCode mFirmwareUpgradeStatus =
            CommonParams.FirmwareUpgradeCode.STATUS_UPGRADE_NONE;

    /**
     * Set to true when the upgrade finishes; release does not reset it, so it stays true for the
     * rest of this singleton's life.
     */
    public boolean upgradeSuccess = false;

    private FirmwareUpgradeManager() {
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized FirmwareUpgradeManager getInstance() {
        if (mInstance == null) {
            mInstance = new FirmwareUpgradeManager();
        }
        return mInstance;
    }

    /**
     * Builds a new engine bound to the given control block and registers the upgrade callback; it
     * is called only when no engine exists.
     */
    private void initUpgradeHandle(UsbDeviceHolder.UsbControlBlock ctrlBlock) {
        LogUtils.a(TAG, "handleUSBConnect initUpgradeHandle  ");
        UvcHandleParam handleParam = new UvcHandleParam();
        handleParam.setCtrlBlock(ctrlBlock);
        LogUtils.a(TAG, "initUpgradeHandle UvcHandleParam = " + handleParam.toString());
        // In debug builds the three native libraries are registered at debug log level before the
        // engine is built.
        if (BaseApplication.getInstance().isDebugVersion()) {
            LibIRProcess.irprocessLogRegister(LogLevel.SDK_LOG_DEBUG);
            LibIRParse.irparseLogRegister(LogLevel.SDK_LOG_DEBUG);
            LibIRTemp.irtempLogRegister(LogLevel.SDK_LOG_DEBUG);
        }
        mIrCamEngine = IrcamEngine.Builder()
                .setLogLevel(CommonParams.LogLevel.SDK_LOG_DEBUG)
                .setDriverType(CommonParams.DriverType.USB)
                .setUvcHandleParam(handleParam)
                .build();
        mIrCamEngine.initUpgradeHandle(new IUpgradeCallback() {

            @Override
            public void onProgress(float progress) {
                LogUtils.a(TAG, "onProgress :" + progress);
                if (rs300UpdateResultCallBack != null) {
                    rs300UpdateResultCallBack.rs300UpdateProgress(progress);
                }
            }

            @Override
            public void onStatus(int status) {
                // The int from the engine is turned into the enum first, so the switch below and
                // the next handleUSBConnect both see the same value.
                mFirmwareUpgradeStatus = CommonParams.FirmwareUpgradeCode.valueOf(status);
                LogUtils.a(TAG, "onStatus :" + mFirmwareUpgradeStatus);
                switch (mFirmwareUpgradeStatus) {
                    // Re-registering the USB monitor lets the device connect again;
                    // handleUSBConnect then sees this status and starts the upgrade.
                    case STATUS_UPGRADE_RESET_ROOM:
                        baseUSBMonitorManager.registerUSB();
                        break;
                    case STATUS_UPGRADE_START_UPGRADE_FIRMWARE:
                        if (rs300UpdateResultCallBack != null) {
                            rs300UpdateResultCallBack.rs300UpdateStart();
                        }
                        break;
                    // release runs inside the engine's own callback: it destroys the upgrade
                    // handle, nulls the engine, resets the status to NONE and unregisters USB, and
                    // only then does the success toast show.
                    case STATUS_UPGRADE_FINISH_UPGRADE_FIRMWARE:
                        mNeedContinueUpgrade = false;
                        upgradeSuccess = true;
                        FirmwareUpgradeManager.this.release();
                        AppUtil.showCenterToast(R.string.firmware_update_success);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Does nothing until an engine exists and a non-empty path has been set; TextUtils.isEmpty
     * also treats a null path as empty.
     */
    public void checkDeviceMode() {
        if (mIrCamEngine != null && !TextUtils.isEmpty(upgradePath)) {
            mIrCamEngine.checkUpgradeDeviceMode(upgradePath);
        }
    }


    /**
     * The first connect builds the engine, and later connects only swap the device handle, so the
     * registered callback and status survive a reconnect.
     */
    public void handleUSBConnect(UsbDeviceHolder.UsbControlBlock ctrlBlock) {
        if (mIrCamEngine == null) {
            initUpgradeHandle(ctrlBlock);
        } else {
            updateHandleEngineParam(ctrlBlock);
        }
        LogUtils.a(TAG, "handleUSBConnect mFirmwareUpgradeCode = " + mFirmwareUpgradeStatus);
        // Statuses other than these two, NONE included, leave the device alone on this connect.
        switch (mFirmwareUpgradeStatus) {
            case STATUS_UPGRADE_RESET_ROOM:
                mIrCamEngine.startFirmwareUpgrade(true, false, upgradePath);
                break;
            case STATUS_UPGRADE_INIT_SUCCESS:
                checkDeviceMode();
                break;
        }


    }

    private BaseUSBMonitorManager baseUSBMonitorManager;

    /**
     * Must run before release, because release calls unregisterUSB on the manager that is stored
     * here.
     */
    public void initUsbMonitor() {
        baseUSBMonitorManager = BaseUSBMonitorManager.getInstance(Rs300USBMonitorManager.class);
        // Any earlier registration is dropped before the new listener is set and the monitor is
        // registered again.
        baseUSBMonitorManager.unregisterUSB();
        baseUSBMonitorManager.setOnUSBConnectListener(new OnUSBConnectListener() {
            @Override
            public void onAttach(UsbDevice device) {
                LogUtils.a(TAG, "FirmwareUpgrade USBMonitorManager -> onAttach");
            }


            @Override
            public void onGranted(UsbDevice device, boolean granted) {
                LogUtils.a(TAG, "FirmwareUpgrade USBMonitorManager -> onGranted");
            }

            // A cancelled permission tears down the upgrade state before the listener is told.
            @Override
            public void onCancel(UsbDevice device) {
                LogUtils.a(TAG, "FirmwareUpgrade USBMonitorManager -> onCancel");
                FirmwareUpgradeManager.this.release();
                if (rs300UpdateResultCallBack != null) {
                    rs300UpdateResultCallBack.rs300UpdateCancel();
                }
            }

            @Override
            public void onConnect(UsbDevice device, UsbDeviceHolder.UsbControlBlock ctrlBlock, boolean createNew) {
                LogUtils.a(TAG, "FirmwareUpgrade USBMonitorManager -> onConnect 300");
                handleUSBConnect(ctrlBlock);
            }

            @Override
            public void onDisconnect(UsbDevice device) {
                LogUtils.a(TAG, "FirmwareUpgrade USBMonitorManager -> onDisconnect");
            }

            @Override
            public void onDettach(UsbDevice device) {
                LogUtils.a(TAG, "FirmwareUpgrade USBMonitorManager -> onDettach");
            }

            // Connects reported with a USBMonitor control block do nothing beyond the LogUtils
            // call; only the UsbDeviceHolder overload drives the upgrade.
            @Override
            public void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {
                LogUtils.a(TAG, "FirmwareUpgrade USBMonitorManager -> onConnect 001");

            }

            public void onCompleteInit() {
                LogUtils.f(TAG, "FirmwareUpgrade USBMonitorManager -> onCompleteInit");

            }
        });
        // init runs before registerUSB, and the listener is set before both, so the first connect
        // already reaches handleUSBConnect.
        baseUSBMonitorManager.init();
        baseUSBMonitorManager.registerUSB();


    }


    /**
     * A fresh UvcHandleParam is built from the control block, each of its fields is copied into
     * the engine's existing DevHandleParam, and that object is pushed back, so the engine keeps
     * its state while pointing at the new device connection.
     */
    public void updateHandleEngineParam(UsbDeviceHolder.UsbControlBlock ctrlBlock) {
        LogUtils.a(TAG, "handleUSBConnect updateHandleEngineParam  ");
        UvcHandleParam handleParam = new UvcHandleParam();
        handleParam.setCtrlBlock(ctrlBlock);
        DevHandleParam devHandleParam = mIrCamEngine.getDevHandleParam();
        devHandleParam.setCtrlBlock(handleParam.getCtrlBlock());
        devHandleParam.setVenderId(handleParam.getVenderId());
        devHandleParam.setProductId(handleParam.getProductId());
        devHandleParam.setFileDescriptor(handleParam.getFileDescriptor());
        devHandleParam.setBusNum(handleParam.getBusNum());
        devHandleParam.setDevNum(handleParam.getDevNum());
        devHandleParam.setUsbFSName(handleParam.getUsbFSName());
        devHandleParam.setFps(handleParam.getFps());
        devHandleParam.setBandwidth(handleParam.getBandwidth());
        if (mIrCamEngine != null) {
            mIrCamEngine.updateDevHandleParam(devHandleParam);
        }
    }

    public boolean isNeedContinueUpgrade() {
        return mNeedContinueUpgrade;
    }


    /**
     * Resetting the status to NONE means a later connect neither restarts the upgrade nor checks
     * the device mode until the engine reports a new status.
     */
    public void release() {
        mNeedContinueUpgrade = false;
        mFirmwareUpgradeStatus = CommonParams.FirmwareUpgradeCode.STATUS_UPGRADE_NONE;
        if (mIrCamEngine != null) {
            mIrCamEngine.destroyUpgradeHandle();
            mIrCamEngine = null;
        }
        baseUSBMonitorManager.unregisterUSB();
    }

    /**
     * May be null; every call on it is guarded.
     */
    private Rs300UpdateListener rs300UpdateResultCallBack;


    public void setRs300UpdateResultCallBack(Rs300UpdateListener rs300UpdateResultCallBack) {
        this.rs300UpdateResultCallBack = rs300UpdateResultCallBack;
    }

    public void setUpgradePath(String upgradePath) {
        this.upgradePath = upgradePath;
    }
}
