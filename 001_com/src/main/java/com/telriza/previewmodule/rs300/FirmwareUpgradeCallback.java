/*
 * Forwards firmware-upgrade events from the camera library to the shared FirmwareUpgradeManager.
 * Progress values go straight to the manager's update listener. Each status code is stored on the
 * manager before it is acted on. Starting the firmware phase notifies the listener, and a module
 * reset registers USB again while the module restarts. Completion marks success, resets the status
 * to none, releases the engine's upgrade handle and unregisters USB before reporting success.
 */
package com.telriza.previewmodule.rs300;

import com.blankj.utilcode.util.LogUtils;
import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.ac020library.bean.IUpgradeCallback;
import com.telriza.baselibrary.util.Rs300UpdateListener;

/**
 * 升级回调
 */
public final class FirmwareUpgradeCallback implements IUpgradeCallback {
    public final FirmwareUpgradeManager firmwareUpgradeManager;

    public FirmwareUpgradeCallback(FirmwareUpgradeManager firmwareUpgradeManager) {
        super();
        this.firmwareUpgradeManager = firmwareUpgradeManager;
    }

    @Override
    public void onProgress(float progress) {
        LogUtils.d("FirmwareUpgradeManager", "onProgress :" + progress);
        // The listener is read into a local once, so the null check and the call use the same
        // reference.
        Rs300UpdateListener rs300UpdateResultCallBack = firmwareUpgradeManager.rs300UpdateResultCallBack;
        if (rs300UpdateResultCallBack != null) {
            rs300UpdateResultCallBack.rs300UpdateProgress(progress);
        }
    }

    @Override
    public void onStatus(int status) {
        // The raw int is converted and kept on the manager, and the switch below reads that stored
        // value.
        firmwareUpgradeManager.mFirmwareUpgradeStatus = CommonParams.FirmwareUpgradeCode.valueOf(status);
        LogUtils.d("FirmwareUpgradeManager", "onStatus :" + firmwareUpgradeManager.mFirmwareUpgradeStatus);
        switch (firmwareUpgradeManager.mFirmwareUpgradeStatus) {
            case STATUS_UPGRADE_START_UPGRADE_FIRMWARE:
                //完成准备工作，下一步将升级各模块程序
                Rs300UpdateListener rs300UpdateResultCallBack = firmwareUpgradeManager.rs300UpdateResultCallBack;
                if (rs300UpdateResultCallBack != null) {
                    rs300UpdateResultCallBack.rs300UpdateStart();
                }
                break;
            case STATUS_UPGRADE_RESET_ROOM:
                //完成各模块程序升级，重启模组将加载新的各模块程序
                firmwareUpgradeManager.baseUSBMonitorManager.registerUSB();
                break;
            case STATUS_UPGRADE_FINISH_UPGRADE_FIRMWARE:
                //完成模组程序升级
                firmwareUpgradeManager.upgradeSuccess = true;

                // After success the status returns to none, the same value a newly created manager
                // starts with.
                firmwareUpgradeManager.mFirmwareUpgradeStatus = CommonParams.FirmwareUpgradeCode.STATUS_UPGRADE_NONE;
                // The engine is set to null after its upgrade handle is destroyed, so a later
                // completion skips this step.
                if (firmwareUpgradeManager.mIrCamEngine != null) {
                    firmwareUpgradeManager.mIrCamEngine.destroyUpgradeHandle();
                    firmwareUpgradeManager.mIrCamEngine = null;
                }
                // The listener is told of success only after the engine is released and USB is
                // unregistered.
                firmwareUpgradeManager.baseUSBMonitorManager.unregisterUSB();
                Rs300UpdateListener rs300UpdateResultCallBack1 = firmwareUpgradeManager.rs300UpdateResultCallBack;
                if (rs300UpdateResultCallBack1 != null) {
                    rs300UpdateResultCallBack1.rs300UpdateSuccess();
                }
                break;
            default:
                break;
        }
    }
}
