/*
 * Serves several radio groups of the main settings screen, with classId choosing the group: 0 is
 * the laser cursor theme, 1 is the first ranging-time group, and any other value forwards to the
 * activity's own onCheckedChanged. Choices are stored in the activity's MMKV store as enum names.
 */
package com.telriza.settingmodule;

import android.widget.RadioGroup;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.bean.BLELaserCursorTheme;
import com.telriza.baselibrary.bean.BLETimeRange;

public final /* synthetic */ class SettingActivityRadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final /* synthetic */ int classId;
    public final /* synthetic */ SettingActivity owner;

    public /* synthetic */ SettingActivityRadioGroupListener(SettingActivity settingActivity, int classId) {
        this.classId = classId;
        this.owner = settingActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (this.classId) {
            case 0:
                SettingActivity settingActivity = this.owner;
                settingActivity.getClass();
                // Ids are compared in order; any id other than cross, T or circle, including -1
                // from a cleared group, falls back to the rectangle theme.
                if (checkedId == R.id.rbBleLaserCursorThemeCross) {
                    settingActivity.currentTheme = BLELaserCursorTheme.CURSOR_THEME_CROSS;
                } else if (checkedId == R.id.rbBleLaserCursorThemeT) {
                    settingActivity.currentTheme = BLELaserCursorTheme.CURSOR_THEME_T;
                } else if (checkedId == R.id.rbBleLaserCursorThemeCircle) {
                    settingActivity.currentTheme = BLELaserCursorTheme.CURSOR_THEME_CIRCLE;
                } else {
                    settingActivity.currentTheme = BLELaserCursorTheme.CURSOR_THEME_RECT;
                }
                String themeName = settingActivity.currentTheme.toString();
                settingActivity.mmkv.encode("BLE_LASER_CURSOR_THEME", themeName);
                // The event carries only true, not the theme itself.
                LiveEventBus.get("ACTION_LASER_CURSOR_THEME").post(true);
                return;
            case 1:
                final SettingActivity activity = this.owner;
                // 静默模式：重置另一组RadioButton，不触发额外操作
                if (checkedId != -1 && !activity.isHandlingCheckChange) {
                    activity.isHandlingCheckChange = true;
                    activity.binding.rgBleTimeGroup2.clearCheck();
                    activity.isHandlingCheckChange = false;
                }
                // Only time buttons 0 and 2 of this group are mapped, to TIME_RANGE_1 and
                // TIME_RANGE_3; any other id, including -1, leaves currentTimeSelect and storage
                // unchanged.
                if (checkedId == activity.binding.rbBleTime0.getId()) {
                    activity.currentTimeSelect = BLETimeRange.TIME_RANGE_1;
                    activity.mmkv.encode("BLE_LASER_RANGING_TIME", activity.currentTimeSelect.toString());
                } else if (checkedId == activity.binding.rbBleTime2.getId()) {
                    activity.currentTimeSelect = BLETimeRange.TIME_RANGE_3;
                    activity.mmkv.encode("BLE_LASER_RANGING_TIME", activity.currentTimeSelect.toString());
                }
                return;
            default:
                // Other classIds hand the event to the activity itself.
                this.owner.onCheckedChanged(radioGroup, checkedId);
                return;
        }
    }
}
