/*
 * Receives a firmware version string and, when conditions allow, asks UpdateHelper whether a
 * firmware update exists. The check runs only when a network is available, the version is
 * non-empty and the application-wide hasReadyToUpdateType is FIRMWARE. If the check reports
 * failure, the shared flag moves to SYSTEM_CONFIG_PARAMS. Except on X2 devices, the system config
 * params version is then posted on the FIRST_FRAME event, which hands control to the system config
 * step.
 */
package com.telriza.previewmodule;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.updatelibrary.model.DownloadInfo;
import com.dalvitro.updatelibrary.util.NetWorkUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.UpdateType;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.PublicModuleInfoUtils;
import com.telriza.baselibrary.util.UpdateHelper;

import java.lang.ref.WeakReference;

public final class FirmwareVersionObserver implements Observer {
    public final UsbIRFragment usbIRFragment;

    public FirmwareVersionObserver(UsbIRFragment usbIRFragment) {
        this.usbIRFragment = usbIRFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object o) {
        // The cast requires the observed value to be a String or null. Null and empty strings skip
        // the update check entirely.
        String firmwareVersion = (String) o;
        LogUtils.i("firmwareVersion = " + firmwareVersion + ", hasReadyToUpdateType = " + BaseApplication.getInstance().hasReadyToUpdateType);
        UsbIRFragment fragment = this.usbIRFragment;
        if (NetWorkUtils.isNetworkAvailable(fragment.mContext) && UpdateType.FIRMWARE == BaseApplication.getInstance().hasReadyToUpdateType && firmwareVersion != null && !firmwareVersion.isEmpty()) {
            // The activity is passed in a WeakReference, so the pending check does not by itself
            // keep the activity reachable.
            UpdateHelper.getInstance().checkVersion(false, false, UpdateType.FIRMWARE, Constant.currentLoadViewState, firmwareVersion, new WeakReference<>(fragment.getActivity()), new UpdateHelper.UpdateResultCallBack() {
                @Override // com.telriza.baselibrary.util.UpdateHelper.UpdateResultCallBack
                public void checkVersionResult(UpdateType updateType, boolean result, DownloadInfo downloadInfo) {
                    LogUtils.iTag("updateHelper", "isSuccess = " + result);
                    // Fall back to checking the system config params
                    if (!result) {
                        // The flag is changed before the X2 test, so on X2 devices it still moves
                        // to SYSTEM_CONFIG_PARAMS even though nothing is posted.
                        BaseApplication.getInstance().hasReadyToUpdateType = UpdateType.SYSTEM_CONFIG_PARAMS;
                        if (AppUtil.isX2()) {
                            return;
                        }
                        LiveEventBus.get("FIRST_FRAME").post(PublicModuleInfoUtils.getInstance().getSystemConfigParamsVersion());
                    }
                }
            });
        }
    }
}
