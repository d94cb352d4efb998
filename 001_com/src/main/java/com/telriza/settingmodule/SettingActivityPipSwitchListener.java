/*
 * Handles the PIP switch: when camera permission is held, it stores the choice in
 * Constant.SETTING_PIP_SWITCH and posts it on SETTING_PIP_STATUS at once; otherwise it requests
 * the permission and leaves either those steps or the undo of the switch to
 * SettingActivityPipPermissionCallback.
 */
package com.telriza.settingmodule;

import com.allen.library.SuperTextView;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.PermissionUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.global.Constant;

public final class SettingActivityPipSwitchListener implements SuperTextView.OnSwitchCheckedChangeListener {
    public final SettingActivity owner;

    public SettingActivityPipSwitchListener(SettingActivity settingActivity) {
        this.owner = settingActivity;
    }

    @Override // com.allen.library.SuperTextView.OnSwitchCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (PermissionUtils.isGranted("android.permission.CAMERA")) {
            Constant.SETTING_PIP_SWITCH = isChecked;
            LiveEventBus.get("SETTING_PIP_STATUS").post(Boolean.valueOf(isChecked));
            return;
        }
        // The callback keeps this listener to reach the activity's binding, and isChecked to apply
        // on grant.
        PermissionUtils.permission("android.permission.CAMERA").callback(new SettingActivityPipPermissionCallback(this, isChecked)).request();
    }
}
