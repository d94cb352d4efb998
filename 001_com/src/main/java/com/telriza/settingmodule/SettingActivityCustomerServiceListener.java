/*
 * Handles clicks on the settings screen by showing a common dialog with the customer-service text;
 * the confirm step lives in SettingActivityWeWorkDialogListener, which gets this listener so it
 * can reach the same activity.
 */
package com.telriza.settingmodule;

import android.view.View;

import com.gartelor.reslibrary.R;
import com.telriza.baselibrary.util.DialogUtil;

public final class SettingActivityCustomerServiceListener implements View.OnClickListener {
    public final SettingActivity owner;

    public SettingActivityCustomerServiceListener(SettingActivity settingActivity) {
        this.owner = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingActivity settingActivity = this.owner;
        DialogUtil.showCommonDialog(settingActivity.mActivity, settingActivity.getString(R.string.wx_customer_service), new SettingActivityWeWorkDialogListener(this));
    }
}
