/*
 * Holds the shared state for one firmware upgrade: path, mode, latest status, success flag,
 * engine, USB monitor and result listener. FirmwareUpgradeCallback reads and writes these fields
 * directly. getInstance lazily builds a single instance with its defaults. initUsbMonitor has to
 * run before the callback's reset or finish paths use baseUSBMonitorManager.
 */
package com.telriza.previewmodule.rs300;

import com.gartelor.ac020library.IrcamEngine;
import com.gartelor.ac020library.bean.CommonParams;
import com.telriza.baselibrary.util.Rs300UpdateListener;
import com.telriza.previewmodule.base.BaseUSBMonitorManager;
import com.telriza.settingmodule.SettingActivityCallbacks;

public final class FirmwareUpgradeManager {
    public static FirmwareUpgradeManager mInstance = null;
    public String upgradePath;
    public Rs300UpdateListener rs300UpdateResultCallBack;
    public BaseUSBMonitorManager baseUSBMonitorManager;
    public CommonParams.UpgradeMode mCurrentUpgradeMode;
    public CommonParams.FirmwareUpgradeCode mFirmwareUpgradeStatus;
    public IrcamEngine mIrCamEngine;
    public boolean upgradeSuccess;

    /**
     * Synchronized so that concurrent first calls build a single instance, and all defaults are
     * set before it is published to mInstance.
     */
    public static synchronized FirmwareUpgradeManager getInstance(){
        if (mInstance == null) {
            FirmwareUpgradeManager manager = new FirmwareUpgradeManager();
            manager.upgradePath = "";
            manager.mCurrentUpgradeMode = CommonParams.UpgradeMode.WHOLE_PACKAGE_ZIP;
            manager.mFirmwareUpgradeStatus = CommonParams.FirmwareUpgradeCode.STATUS_UPGRADE_NONE;
            manager.upgradeSuccess = false;
            mInstance = manager;
        }
        return mInstance;
    }

    /**
     * 初始化USB管理器
     */
    public final void initUsbMonitor() {
        baseUSBMonitorManager = BaseUSBMonitorManager.getInstance(Rs300USBMonitorManager.class);
        // Any earlier registration is dropped first. The listener is then replaced, and USB is
        // registered again after init.
        baseUSBMonitorManager.unregisterUSB();
        baseUSBMonitorManager.setOnUSBConnectListener(new SettingActivityCallbacks(3, this));

        baseUSBMonitorManager.init();
        baseUSBMonitorManager.registerUSB();
    }

}
