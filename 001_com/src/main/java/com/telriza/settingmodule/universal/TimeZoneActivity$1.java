package com.telriza.settingmodule.universal;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * One listener class serving two buttons, chosen by classId.
 */
public final class TimeZoneActivity$1 implements View.OnClickListener {
    public final int classId;
    public final TimeZoneActivity activity;

    public TimeZoneActivity$1(TimeZoneActivity timeZoneActivity, int i) {
        this.classId = i;
        this.activity = timeZoneActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (this.classId) {
            // Case 0 just closes the screen.
            case 0:
                this.activity.finish();
                return;
            // Any other classId acts as the completion button: it persists
            // IS_SETTING_LANG_TIMEZONE, posts timezone_complete, then finishes.
            default:
                TimeZoneActivity timeZoneActivity = this.activity;
                timeZoneActivity.mmkv.encode("IS_SETTING_LANG_TIMEZONE", true);
                LiveEventBus.get("timezone_complete").post(Boolean.TRUE);
                timeZoneActivity.finish();
                return;
        }
    }
}
