package com.telriza.settingmodule.universal;

import android.view.View;
import android.widget.EditText;

/**
 * One click listener class for two views, chosen by classId.
 */
public final class TimeZoneSelectActivity$1 implements View.OnClickListener {
    public final int classId;
    public final TimeZoneSelectActivity activity;

    public TimeZoneSelectActivity$1(TimeZoneSelectActivity timeZoneSelectActivity, int i) {
        this.classId = i;
        this.activity = timeZoneSelectActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (this.classId) {
            // Case 0 clears the search text, which also re-runs the filter through the text
            // watcher.
            case 0:
                ((EditText) this.activity.binding.parentLayout).setText("");
                return;
            // Any other classId goes back.
            default:
                this.activity.onBackPressed();
                return;
        }
    }
}
