package com.telriza.settingmodule;

import com.allen.library.SuperTextView;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.UpdateType;
import com.telriza.baselibrary.util.UpdateHelper;

import java.lang.ref.WeakReference;

/**
 * Runs a user-initiated app version check against the version name read in initData. Results come
 * back to the activity through checkVersionResult.
 */
public final class VersionUpdateActivity$2 implements SuperTextView.OnSuperTextViewClickListener {
    public final VersionUpdateActivity activity;

    public VersionUpdateActivity$2(VersionUpdateActivity versionUpdateActivity) {
        this.activity = versionUpdateActivity;
    }

    public final void onClickListener(SuperTextView superTextView) {
        // Only the context is passed weakly. The activity is also passed directly as the callback.
        UpdateHelper.getInstance().checkVersion(false, true, UpdateType.APP, Constant.currentLoadViewState, this.activity.appVersion, new WeakReference<>(this.activity.mActivity), this.activity);
    }
}
