package com.telriza.settingmodule;

import android.view.View;

import com.telriza.baselibrary.R;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.widget.DialogDebugMode;

/**
 * Opens the debug-mode dialog only when the build is a debug version and the isProfession resource
 * is true. Otherwise the click is ignored.
 */
public final class SettingActivity$9 implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingActivity$9(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public final void onClick(View view) {
        if (BaseApplication.getInstance().isDebugVersion() && this.activity.getResources().getBoolean(R.bool.isProfession)) {
            // The dialog is created once and reused for later taps.
            if (this.activity.dialogDebugModeSelect == null) {
                this.activity.dialogDebugModeSelect = new DialogDebugMode(this.activity);
            }
            // Skips show() while the dialog is visible, so repeated taps don't stack it.
            if (!this.activity.dialogDebugModeSelect.isShowing()) {
                this.activity.dialogDebugModeSelect.show();
            }
        }
    }
}
