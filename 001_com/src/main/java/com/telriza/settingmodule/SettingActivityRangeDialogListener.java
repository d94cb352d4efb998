/*
 * Handles the notice dialog tied to TIME_RANGE_4: confirming sets currentTimeSelect to
 * TIME_RANGE_4 and saves its name under BLE_LASER_RANGING_TIME, while cancelling passes the
 * unchanged selection to dealRangeTimeSetSwitch.
 */
package com.telriza.settingmodule;

import com.telriza.baselibrary.bean.BLETimeRange;
import com.telriza.baselibrary.util.DialogUtil;

public final class SettingActivityRangeDialogListener implements DialogUtil.OnNoticeDialogClickListener {
    public final SettingActivity owner;

    public SettingActivityRangeDialogListener(SettingActivity settingActivity) {
        this.owner = settingActivity;
    }

    @Override // com.telriza.baselibrary.util.DialogUtil.OnNoticeDialogClickListener
    public final void onSureClickListener() {
        BLETimeRange bLETimeRange = BLETimeRange.TIME_RANGE_4;
        SettingActivity settingActivity = this.owner;
        settingActivity.currentTimeSelect = bLETimeRange;
        settingActivity.mmkv.encode("BLE_LASER_RANGING_TIME", bLETimeRange.toString());
    }

    @Override // com.telriza.baselibrary.util.DialogUtil.OnNoticeDialogClickListener
    public final void onCancelClickListener() {
        SettingActivity settingActivity = this.owner;
        // currentTimeSelect still holds the previous choice here, because only confirming replaces
        // it.
        settingActivity.dealRangeTimeSetSwitch(settingActivity.currentTimeSelect);
    }
}
