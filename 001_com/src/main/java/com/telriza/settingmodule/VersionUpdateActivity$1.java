package com.telriza.settingmodule;

import android.view.View;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ClipboardUtils;
import com.gartelor.reslibrary.R;
import com.telriza.baselibrary.util.AppUtil;

/**
 * action 0 closes the screen. Any other value copies all five info rows as text.
 */
public final class VersionUpdateActivity$1 implements View.OnClickListener {
    // 0: close the screen, otherwise copy the device info to the clipboard
    public final int action;
    public final VersionUpdateActivity activity;

    public VersionUpdateActivity$1(VersionUpdateActivity versionUpdateActivity, int i) {
        this.action = i;
        this.activity = versionUpdateActivity;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            default:
                // Each row becomes "left：right" with a full-width colon, and rows are joined by
                // "\n" with no trailing newline. For example: "Model：X\nOS：Android 13", continuing
                // for all five rows.
                ClipboardUtils.copyText(((SuperTextView) this.activity.binding.layoutContactUs).getLeftString() + "：" + ((SuperTextView) this.activity.binding.layoutContactUs).getRightString() + "\n" + ((SuperTextView) this.activity.binding.layoutCommonSet).getLeftString() + "：" + ((SuperTextView) this.activity.binding.layoutCommonSet).getRightString() + "\n" + ((SuperTextView) this.activity.binding.layoutBack).getLeftString() + "：" + ((SuperTextView) this.activity.binding.layoutBack).getRightString() + "\n" + ((SuperTextView) this.activity.binding.tevContactUs).getLeftString() + "：" + ((SuperTextView) this.activity.binding.tevContactUs).getRightString() + "\n" + ((SuperTextView) this.activity.binding.imgCommonSet).getLeftString() + "：" + ((SuperTextView) this.activity.binding.imgCommonSet).getRightString());
                AppUtil.showCenterToast(this.activity.getString(R.string.copy));
                return;
        }
    }
}
