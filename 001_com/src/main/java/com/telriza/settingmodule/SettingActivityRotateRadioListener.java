/*
 * Serves the settings screen's rotation radio groups: classId 0 handles the IR image rotation
 * group and any other value the screen rotation group. Each branch maps the checked button to a
 * RotateFlipIRDegree name, saves it in MMKV and posts it on a matching LiveEventBus key.
 */
package com.telriza.settingmodule;

import android.widget.RadioGroup;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.global.RotateFlipIRDegree;

public final class SettingActivityRotateRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int classId;
    public final SettingActivity owner;

    public SettingActivityRotateRadioListener(SettingActivity settingActivity, int classId) {
        this.classId = classId;
        this.owner = settingActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (this.classId) {
            case 0:
                SettingActivity settingActivity = this.owner;
                // The radio buttons are disabled before the new degree is applied, and message
                // 1000 is queued on the activity's delayHandler with a 250 ms delay.
                settingActivity.setRadioButtonEnable(false);
                settingActivity.delayHandler.sendEmptyMessageDelayed(1000, 250L);
                // DEGREE_90 is the fallback: an id matching none of the four buttons, for example
                // -1, still saves and posts 90.
                RotateFlipIRDegree rotateFlipIRDegree = RotateFlipIRDegree.DEGREE_90;
                String irDegree = rotateFlipIRDegree.toString();
                // Reads the id from the group rather than from the checkedId argument.
                int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                if (checkedRadioButtonId == R.id.rbRadio0) {
                    irDegree = RotateFlipIRDegree.DEGREE_0.toString();
                } else if (checkedRadioButtonId == R.id.rbRadio90) {
                    irDegree = rotateFlipIRDegree.toString();
                } else if (checkedRadioButtonId == R.id.rbRadio180) {
                    irDegree = RotateFlipIRDegree.DEGREE_180.toString();
                } else if (checkedRadioButtonId == R.id.rbRadio270) {
                    irDegree = RotateFlipIRDegree.DEGREE_270.toString();
                }
                settingActivity.mmkv.encode("ROTATE_FLIP_IR_DEGREE", irDegree);
                LiveEventBus.get("ROTATE_FLIP_IR_DEGREE_FROM_SET").post(irDegree);
                return;
            default:
                // Only the 0 and 180 screen buttons are mapped; any other checked id, including
                // -1, saves and posts DEGREE_90.
                SettingActivity screenActivity = this.owner;
                RotateFlipIRDegree defaultScreenDegree = RotateFlipIRDegree.DEGREE_90;
                String screenDegree = defaultScreenDegree.toString();
                int screenCheckedId = radioGroup.getCheckedRadioButtonId();
                if (screenCheckedId == R.id.rbScreenRadio0) {
                    screenDegree = RotateFlipIRDegree.DEGREE_0.toString();
                } else if (screenCheckedId == R.id.rbScreenRadio180) {
                    screenDegree = RotateFlipIRDegree.DEGREE_180.toString();
                }
                screenActivity.mmkv.encode("ROTATE_FLIP_SCREEN_DEGREE", screenDegree);
                LiveEventBus.get("ROTATE_FLIP_SCREEN_DEGREE_FROM_SET").post(screenDegree);
                return;
        }
    }
}
