/*
 * Holds the views of a temperature settings screen: a ConstraintLayout root, a header
 * RelativeLayout, three SuperTextView rows and stTempUnit. stTempUnit is a SuperTextView in one
 * constructor and a RangeSeekBar in the other. variant records which constructor was used, and
 * getRoot returns rootView either way.
 */
package com.telriza.settingmodule.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.gartelor.commonlibrary.view.rangeseekbar.RangeSeekBar;

public final class ActivityTempSetBinding implements ViewBinding {
    // Tells which constructor built this binding
    public final int variant;
    public final ConstraintLayout rootView;
    public final SuperTextView stAntiBurnProt;
    public final SuperTextView stEnvSet;
    public final RelativeLayout stHeadbar;
    public final SuperTextView stTempDisplay;
    /**
     * Declared as View so it can hold either a SuperTextView (variant 0) or a RangeSeekBar
     * (variant 1). Code using it must check the actual type before casting.
     */
    public final View stTempUnit;

    public ActivityTempSetBinding(ConstraintLayout rootView, SuperTextView stAntiBurnProt, SuperTextView stEnvSet, RelativeLayout stHeadbar, SuperTextView stTempDisplay, SuperTextView stTempUnit) {
        this.variant = 0;
        this.rootView = rootView;
        this.stAntiBurnProt = stAntiBurnProt;
        this.stEnvSet = stEnvSet;
        this.stHeadbar = stHeadbar;
        this.stTempDisplay = stTempDisplay;
        this.stTempUnit = stTempUnit;
    }

    /**
     * The RangeSeekBar comes second here, so the argument types alone select this constructor over
     * the first.
     */
    public ActivityTempSetBinding(ConstraintLayout rootView, RangeSeekBar stTempUnit, SuperTextView stAntiBurnProt, SuperTextView stEnvSet, SuperTextView stTempDisplay, RelativeLayout stHeadbar) {
        this.variant = 1;
        this.rootView = rootView;
        this.stTempUnit = stTempUnit;
        this.stAntiBurnProt = stAntiBurnProt;
        this.stEnvSet = stEnvSet;
        this.stTempDisplay = stTempDisplay;
        this.stHeadbar = stHeadbar;
    }

    @Override
    public final View getRoot() {
        // Both branches return rootView, so variant does not change the root.
        switch (variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
