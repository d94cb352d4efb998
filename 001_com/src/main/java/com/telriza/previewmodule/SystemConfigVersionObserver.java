/*
 * Handles a system config params version string and decides whether to ask UpdateHelper for a
 * SYSTEM_CONFIG_PARAMS update. On X2 devices it only sets the application-wide
 * hasReadyToUpdateType to OTA and stops. Otherwise a set TempUtil.clickTempSwitch is cleared and
 * the flag is left as it was; if the switch is not set, the flag becomes SYSTEM_CONFIG_PARAMS. The
 * check then needs a network, the flag equal to SYSTEM_CONFIG_PARAMS and a non-empty version, and
 * its result is ignored.
 */
package com.telriza.previewmodule;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.updatelibrary.model.DownloadInfo;
import com.dalvitro.updatelibrary.util.NetWorkUtils;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.UpdateType;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.TempUtil;
import com.telriza.baselibrary.util.UpdateHelper;

import java.lang.ref.WeakReference;

public final class SystemConfigVersionObserver implements Observer {
    public final UsbIRFragment usbIRFragment;

    public SystemConfigVersionObserver(UsbIRFragment usbIRFragment) {
        this.usbIRFragment = usbIRFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object o) {
        String systemConfigParamsVersion = (String) o;
        LogUtils.iTag("updateHelper", "FIRST_FRAME ; systemConfigParamsVersion = " + systemConfigParamsVersion + "  hasReadyToUpdateType = " + BaseApplication.getInstance().hasReadyToUpdateType);
        if (AppUtil.isX2()) {
            BaseApplication.getInstance().hasReadyToUpdateType = UpdateType.OTA;
            return;
        }
        // Each set value of clickTempSwitch suppresses exactly one flag reset and is then cleared.
        if (TempUtil.clickTempSwitch) {
            TempUtil.clickTempSwitch = false;
        } else {
            BaseApplication.getInstance().hasReadyToUpdateType = UpdateType.SYSTEM_CONFIG_PARAMS;
        }
        // After a suppressed reset, the check runs only if the flag already held
        // SYSTEM_CONFIG_PARAMS.
        if (NetWorkUtils.isNetworkAvailable(this.usbIRFragment.mContext) && UpdateType.SYSTEM_CONFIG_PARAMS == BaseApplication.getInstance().hasReadyToUpdateType && systemConfigParamsVersion != null && !systemConfigParamsVersion.isEmpty()) {
            UpdateHelper.getInstance().checkVersion(false, false, UpdateType.SYSTEM_CONFIG_PARAMS, Constant.currentLoadViewState, systemConfigParamsVersion, new WeakReference<>(this.usbIRFragment.getActivity()), new UpdateHelper.UpdateResultCallBack() {
                @Override // com.telriza.baselibrary.util.UpdateHelper.UpdateResultCallBack
                public void checkVersionResult(UpdateType updateType, boolean isSuccess, DownloadInfo downloadInfo) {
                }
            });
        }
    }
}
