/*
 * Answers the firmware updater through the shared IRCMD held by IrCmdManager. It reports whether a
 * device is connected and whether the device reports the mode that calls for an update. It also
 * flashes a firmware image and stops preview path 0.
 */
package com.telriza.previewmodule.rs001;

import com.blankj.utilcode.util.LogUtils;
import com.gartelor.iruvc.ircmd.IRCMD;
import com.gartelor.iruvc.utils.CommonParams;
import com.telriza.baselibrary.listener.Rs001UpdateListener;
import com.telriza.previewmodule.rs001.utils.IRCMDDataHelper;

public final class UpdateListenerImpl implements Rs001UpdateListener {

    @Override
    public boolean connection() {
        return IrCmdManager.getInstance().ircmd != null;
    }

    @Override
    public boolean modIsNotNormal() {
        IRCMDDataHelper.getInstance();
        byte deviceMode;
        // With no command channel the mode becomes -1, so this returns false; only a reported mode
        // of 1 returns true.
        if (IrCmdManager.getInstance().ircmd == null) {
            deviceMode = -1;
        } else {
            byte[] modeData = new byte[1];
            IrCmdManager.getInstance().ircmd.getDeviceMode(modeData);
            LogUtils.i("getDeviceMode  by IRCMD DEVICE_MODE=" + (int) modeData[0]);
            deviceMode = modeData[0];
        }
        LogUtils.i("update-> deviceMode=" + deviceMode);
        boolean updataNeed = false;
        if (deviceMode == 1){
            updataNeed = true;
        }
        return updataNeed;
    }

    @Override
    public int updateFirmwareStatus(byte[] data) {
        int cmdOpt = IrCmdManager.getInstance().ircmd.
                updateFirmware(data, data.length);
        // A result of 0 counts as success and clears the cached sensor info; any other code is
        // returned unchanged. The method requires a connected ircmd and a non-null data array.
        if (cmdOpt == 0){
            IRCMDDataHelper.getInstance().setSensorInfo(null);
        }
        return cmdOpt;
    }

    @Override
    public void stopPreview() {
        if (IrCmdManager.getInstance().ircmd != null) {
            IrCmdManager.getInstance().ircmd.
                    stopPreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0);
        }
    }

}
