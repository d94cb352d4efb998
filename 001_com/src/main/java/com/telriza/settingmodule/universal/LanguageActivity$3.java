package com.telriza.settingmodule.universal;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;

public final class LanguageActivity$3 implements Observer {
    public final LanguageActivity activity;

    public LanguageActivity$3(LanguageActivity languageActivity) {
        activity = languageActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Only true opens the home screen; false is ignored. A null value would throw on unboxing.
        if (((Boolean) obj).booleanValue()) {
            // WHERE_FROM carries this class's simple name, "LanguageActivity". The screen finishes
            // after navigating.
            ARouter.getInstance().build("/app/HomeActivity").withString("WHERE_FROM", activity.getClass().getSimpleName()).navigation();
            activity.finish();
        }
    }
}
