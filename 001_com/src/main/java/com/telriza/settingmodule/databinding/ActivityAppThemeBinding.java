/*
 * Holds the views of a theme screen: a ConstraintLayout root, a header RelativeLayout and three
 * SuperTextView rows. Three constructors accept the same views in different argument orders and
 * record in variant which one was used. getRoot returns rootView whatever the variant.
 */
package com.telriza.settingmodule.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;

public final class ActivityAppThemeBinding implements ViewBinding {
    // Tells which constructor built this binding
    public final int variant;
    public final ConstraintLayout rootView;
    public final SuperTextView stAuto;
    public final RelativeLayout stHeadbar;
    public final SuperTextView stLight;
    public final SuperTextView stNight;

    /**
     * The three constructors place their parameter types in distinct orders, so Java picks one
     * from the static types of the arguments. All of them fill the same fields.
     */
    public ActivityAppThemeBinding(ConstraintLayout rootView, SuperTextView stAuto, RelativeLayout stHeadbar, SuperTextView stLight, SuperTextView stNight) {
        this.variant = 0;
        this.rootView = rootView;
        this.stAuto = stAuto;
        this.stHeadbar = stHeadbar;
        this.stLight = stLight;
        this.stNight = stNight;
    }

    public ActivityAppThemeBinding(ConstraintLayout rootView, RelativeLayout stHeadbar, SuperTextView stAuto, SuperTextView stLight, SuperTextView stNight) {
        this.variant = 1;
        this.rootView = rootView;
        this.stHeadbar = stHeadbar;
        this.stAuto = stAuto;
        this.stLight = stLight;
        this.stNight = stNight;
    }

    public ActivityAppThemeBinding(ConstraintLayout rootView, SuperTextView stAuto, SuperTextView stLight, RelativeLayout stHeadbar, SuperTextView stNight) {
        this.variant = 2;
        this.rootView = rootView;
        this.stAuto = stAuto;
        this.stLight = stLight;
        this.stHeadbar = stHeadbar;
        this.stNight = stNight;
    }

    @Override
    public final View getRoot() {
        // Every branch returns rootView, so the value of variant has no effect on the result.
        switch (variant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            default:
                return rootView;
        }
    }
}
