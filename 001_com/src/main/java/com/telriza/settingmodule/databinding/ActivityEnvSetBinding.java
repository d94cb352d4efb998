/*
 * Holds references to the views of an environment settings screen under a ScrollView root. These
 * include ten RadioButtons, a FlowRadioGroup, two RangeSeekBar sliders, SuperTextView rows, a
 * header RelativeLayout and a TextView. It only stores what its constructor receives, and getRoot
 * hands back the ScrollView.
 */
package com.telriza.settingmodule.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.gartelor.commonlibrary.view.rangeseekbar.RangeSeekBar;
import com.telriza.baselibrary.widget.FlowRadioGroup;

public final class ActivityEnvSetBinding implements ViewBinding {
    public final ScrollView rootView;
    public final RadioButton rbRadio0;
    public final RadioButton rbRadio1;
    public final RadioButton rbRadio2;
    public final RadioButton rbRadio3;
    public final RadioButton rbRadio4;
    public final RadioButton rbRadio5;
    public final RadioButton rbRadio6;
    public final RadioButton rbRadio7;
    public final RadioButton rbRadio8;
    public final RadioButton rbRadioCustom;
    public final FlowRadioGroup rgEMS;
    public final RangeSeekBar rsbDistance;
    public final RangeSeekBar rsbTemp;
    public final SuperTextView stDistance;
    public final SuperTextView stEMS;
    public final RelativeLayout stHeadbar;
    public final SuperTextView stTemp;
    public final TextView tvRadioCustom;

    /**
     * Stores each argument as passed, with no null or type checks, so the caller must already have
     * found every view. Many neighbouring parameters share a type, such as the ten RadioButtons or
     * the two RangeSeekBars, so swapping two of them still compiles but binds the wrong view to a
     * field.
     */
    public ActivityEnvSetBinding(ScrollView rootView, RadioButton rbRadio0, RadioButton rbRadio1, RadioButton rbRadio2, RadioButton rbRadio3, RadioButton rbRadio4, RadioButton rbRadio5, RadioButton rbRadio6, RadioButton rbRadio7, RadioButton rbRadio8, RadioButton rbRadioCustom, FlowRadioGroup rgEMS, RangeSeekBar rsbDistance, RangeSeekBar rsbTemp, SuperTextView stDistance, SuperTextView stEMS, RelativeLayout stHeadbar, SuperTextView stTemp, TextView tvRadioCustom) {
        this.rootView = rootView;
        this.rbRadio0 = rbRadio0;
        this.rbRadio1 = rbRadio1;
        this.rbRadio2 = rbRadio2;
        this.rbRadio3 = rbRadio3;
        this.rbRadio4 = rbRadio4;
        this.rbRadio5 = rbRadio5;
        this.rbRadio6 = rbRadio6;
        this.rbRadio7 = rbRadio7;
        this.rbRadio8 = rbRadio8;
        this.rbRadioCustom = rbRadioCustom;
        this.rgEMS = rgEMS;
        this.rsbDistance = rsbDistance;
        this.rsbTemp = rsbTemp;
        this.stDistance = stDistance;
        this.stEMS = stEMS;
        this.stHeadbar = stHeadbar;
        this.stTemp = stTemp;
        this.tvRadioCustom = tvRadioCustom;
    }

    @Override
    public final View getRoot() {
        // Returns the ScrollView given to the constructor, the top of the bound tree.
        return this.rootView;
    }
}
