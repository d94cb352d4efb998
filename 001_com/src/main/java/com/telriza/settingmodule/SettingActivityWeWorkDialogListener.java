/*
 * Answers the customer-service dialog built by SettingActivityCustomerServiceListener: confirming
 * opens WeWork through WXAPIHelper, using the settings activity reached through that listener, and
 * cancelling does nothing.
 */
package com.telriza.settingmodule;

import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.util.WXAPIHelper;

public final class SettingActivityWeWorkDialogListener implements DialogUtil.OnNoticeDialogClickListener {
    public final SettingActivityCustomerServiceListener clickListener;

    public SettingActivityWeWorkDialogListener(SettingActivityCustomerServiceListener settingActivityCustomerServiceListener) {
        this.clickListener = settingActivityCustomerServiceListener;
    }

    @Override // com.telriza.baselibrary.util.DialogUtil.OnNoticeDialogClickListener
    public final void onCancelClickListener() {
    }

    @Override // com.telriza.baselibrary.util.DialogUtil.OnNoticeDialogClickListener
    public final void onSureClickListener() {
        // Reaches mActivity through the click listener's owner, so this handler holds no activity
        // reference of its own.
        WXAPIHelper.getInstance().openWeWork(this.clickListener.owner.mActivity);
    }
}
