package com.telriza.settingmodule.universal;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.LanguageSet;
import com.telriza.baselibrary.util.AppUtil;

import java.util.Objects;

/**
 * Click handler for the next button, which is shown only in setup mode.
 */
public final class LanguageActivity$2 implements View.OnClickListener {
    public final LanguageActivity activity;

    public LanguageActivity$2(LanguageActivity languageActivity) {
        activity = languageActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        LanguageActivity languageActivity = activity;
        // The stored value is read again here rather than using selectLanguage.
        // AppUtil.setChineseInputMethod(false) runs only for simplified Chinese.
        if (Objects.equals(languageActivity.mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage()), LanguageSet.ZH.toString())) {
            AppUtil.setChineseInputMethod(false);
        }
        // This screen stays open. It closes when the "timezone_complete" event delivers true
        // (LanguageActivity$3).
        ARouter.getInstance().build("/setting/TimeZoneActivity").withBoolean("fromSplash", true).navigation();
    }
}
