package com.telriza.settingmodule.universal;

import com.telriza.baselibrary.util.DialogUtil;

public final class LanguageActivity$4 implements DialogUtil.OnNoticeDialogClickListener {
    public final LanguageActivity activity;

    public LanguageActivity$4(LanguageActivity languageActivity) {
        activity = languageActivity;
    }

    @Override // com.telriza.baselibrary.util.DialogUtil.OnNoticeDialogClickListener
    public final void onCancelClickListener() {
    }

    @Override // com.telriza.baselibrary.util.DialogUtil.OnNoticeDialogClickListener
    public final void onSureClickListener() {
        // Confirm saves selectLanguage, switches the language and relaunches the app.
        activity.applySystemLanguage(true);
    }
}
