/*
 * Handles two settings-screen switches chosen by classId: 0 is the IR left-right flip and any
 * other value the compound bow position display. Both branches save isChecked in the activity's
 * MMKV store and post a LiveEventBus event whose key matches the storage key.
 */
package com.telriza.settingmodule;

import com.allen.library.SuperTextView;
import android.widget.CompoundButton;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.global.Constant;

public final /* synthetic */ class SettingActivitySwitchListener implements SuperTextView.OnSwitchCheckedChangeListener {
    public final /* synthetic */ int classId;
    public final /* synthetic */ SettingActivity owner;

    public /* synthetic */ SettingActivitySwitchListener(SettingActivity settingActivity, int classId) {
        this.classId = classId;
        this.owner = settingActivity;
    }

    @Override // com.allen.library.SuperTextView.OnSwitchCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.classId) {
            case 0:
                this.owner.mmkv.encode("ROTATE_FLIP_IR_LEFT_RIGHT", isChecked);
                LiveEventBus.get("ROTATE_FLIP_IR_LEFT_RIGHT").post(Boolean.valueOf(isChecked));
                return;
            default:
                // This branch also keeps the value on the activity and in
                // Constant.SHOW_COMPOUND_BOW_POSITION, and posts the activity field, which equals
                // isChecked at that point.
                this.owner.showCompoundBowPosition = isChecked;
                Constant.SHOW_COMPOUND_BOW_POSITION = isChecked;
                this.owner.mmkv.encode("SHOW_COMPOUND_BOW_POSITION", isChecked);
                LiveEventBus.get("SHOW_COMPOUND_BOW_POSITION").post(Boolean.valueOf(this.owner.showCompoundBowPosition));
                return;
        }
    }
}
