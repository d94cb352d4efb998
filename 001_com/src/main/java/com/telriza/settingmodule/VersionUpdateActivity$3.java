package com.telriza.settingmodule;

import com.allen.library.SuperTextView;
import com.elbenex.album.global.LoadViewState;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.UpdateType;
import com.telriza.baselibrary.util.UpdateHelper;

import java.lang.ref.WeakReference;

/**
 * Firmware checks run only for RS300 load states and only one at a time.
 */
public final class VersionUpdateActivity$3 implements SuperTextView.OnSuperTextViewClickListener {
    public final VersionUpdateActivity activity;

    public VersionUpdateActivity$3(VersionUpdateActivity versionUpdateActivity) {
        this.activity = versionUpdateActivity;
    }

    public final void onClickListener(SuperTextView superTextView) {
        if (LoadViewState.isRs300(this.activity.loadViewState) && !this.activity.isChecking) {
            // The flag is set before the call so a second tap during the check is ignored. It is
            // cleared in checkVersionResult.
            this.activity.isChecking = true;
            UpdateHelper.getInstance().checkVersion(false, true, UpdateType.FIRMWARE, Constant.currentLoadViewState, this.activity.firmwareVersion, new WeakReference<>(this.activity.mActivity), this.activity);
        }
    }
}
