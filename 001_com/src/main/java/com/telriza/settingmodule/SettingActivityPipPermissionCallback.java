/*
 * Receives the outcome of the camera permission request made when the PIP switch changes without
 * permission. On grant it applies the requested state just as the switch listener does when
 * permission is already held: the global flag plus a SETTING_PIP_STATUS event. On denial it undoes
 * the visible toggle and, if any permission is denied forever, shows the permission-denied dialog.
 */
package com.telriza.settingmodule;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.util.DialogUtil;

import java.util.List;

public final class SettingActivityPipPermissionCallback implements PermissionUtils.FullCallback {
    public final SettingActivityPipSwitchListener switchListener;
    /**
     * The switch state the user asked for, applied only once permission arrives.
     */
    public final boolean isChecked;

    public SettingActivityPipPermissionCallback(SettingActivityPipSwitchListener settingActivityPipSwitchListener, boolean isChecked) {
        this.switchListener = settingActivityPipSwitchListener;
        this.isChecked = isChecked;
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.FullCallback
    public final void onDenied(List deniedForever, List denied) {
        LogUtils.i("deniedForever = " + deniedForever + " denied = " + denied);
        SettingActivityPipSwitchListener listener = this.switchListener;
        // Revert the switch without re-triggering the PIP listener
        SuperTextView stPip = listener.owner.binding.stPip;
        stPip.setSwitchCheckedChangeListener(null);
        // Inverting the current state undoes the user's toggle, since the switch already shows it.
        stPip.setSwitchIsChecked(!stPip.getSwitchIsChecked());
        SettingActivity activity = listener.owner;
        // Puts back the activity's own pipListener; a null or empty deniedForever skips the
        // dialog.
        activity.binding.stPip.setSwitchCheckedChangeListener(activity.pipListener);
        if (deniedForever != null && deniedForever.size() > 0) {
            DialogUtil.showPermissionDeniedDialog(activity);
        }
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.FullCallback
    public final void onGranted(List granted) {
        Constant.SETTING_PIP_SWITCH = this.isChecked;
        LiveEventBus.get("SETTING_PIP_STATUS").post(Boolean.valueOf(this.isChecked));
    }
}
