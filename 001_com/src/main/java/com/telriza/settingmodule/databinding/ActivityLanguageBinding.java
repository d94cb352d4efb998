/*
 * Holds the views of a language selection screen in one of two shapes. The first constructor takes
 * SuperTextView rows under a RelativeLayout root. The second takes EditTexts, layouts and text
 * views, with a ConstraintLayout as the top view. Fields use common supertypes such as View,
 * ViewGroup and TextView so both sets fit, and variant decides which view getRoot returns.
 */
package com.telriza.settingmodule.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;

public final class ActivityLanguageBinding implements ViewBinding {
    // Tells which constructor built this binding and so which view is the root
    public final int variant;
    /**
     * In variant 0 this is the root. In variant 1 it holds a RelativeLayout passed as the eighth
     * argument, and getRoot does not return it.
     */
    public final RelativeLayout rootView;
    public final ImageView imgBack;
    /**
     * TextView is the common supertype of the Button passed in variant 0 and the EditText passed
     * in variant 1.
     */
    public final TextView nextStep;
    public final View stAuto;
    public final ViewGroup stChina;
    public final ViewGroup stDutch;
    public final ViewGroup stEnglish;
    public final View stFrench;
    public final View stGermany;
    /**
     * Variant 0 stores the header RelativeLayout here, while variant 1 stores the ConstraintLayout
     * that getRoot returns.
     */
    public final ViewGroup stHeadbar;
    public final View stJapanese;
    public final View stPolish;
    public final View stPortuguese;
    public final View stRussia;
    public final View stSpanish;
    public final View stTraditionalChina;
    public final TextView tevTitle;

    public ActivityLanguageBinding(RelativeLayout rootView, ImageView imgBack, Button nextStep, SuperTextView stAuto, SuperTextView stChina, SuperTextView stDutch, SuperTextView stEnglish, SuperTextView stFrench, SuperTextView stGermany, RelativeLayout stHeadbar, SuperTextView stJapanese, SuperTextView stPolish, SuperTextView stPortuguese, SuperTextView stRussia, SuperTextView stSpanish, SuperTextView stTraditionalChina, TextView tevTitle) {
        this.variant = 0;
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.nextStep = nextStep;
        this.stAuto = stAuto;
        this.stChina = stChina;
        this.stDutch = stDutch;
        this.stEnglish = stEnglish;
        this.stFrench = stFrench;
        this.stGermany = stGermany;
        this.stHeadbar = stHeadbar;
        this.stJapanese = stJapanese;
        this.stPolish = stPolish;
        this.stPortuguese = stPortuguese;
        this.stRussia = stRussia;
        this.stSpanish = stSpanish;
        this.stTraditionalChina = stTraditionalChina;
        this.tevTitle = tevTitle;
    }

    /**
     * The parameter order differs from both the field order and the first constructor, so each
     * argument's field has to be read from the assignments below.
     */
    public ActivityLanguageBinding(ConstraintLayout stHeadbar, EditText nextStep, EditText stAuto, ImageView imgBack, RoundLinearLayout stChina, LinearLayout stDutch, LinearLayout stEnglish, RelativeLayout rootView, TextView tevTitle, TextView stFrench, TextView stGermany, TextView stJapanese, TextView stPolish, TextView stPortuguese, RoundTextView stRussia, RoundTextView stSpanish, TextView stTraditionalChina) {
        this.variant = 1;
        this.stHeadbar = stHeadbar;
        this.nextStep = nextStep;
        this.stAuto = stAuto;
        this.imgBack = imgBack;
        this.stChina = stChina;
        this.stDutch = stDutch;
        this.stEnglish = stEnglish;
        this.rootView = rootView;
        this.tevTitle = tevTitle;
        this.stFrench = stFrench;
        this.stGermany = stGermany;
        this.stJapanese = stJapanese;
        this.stPolish = stPolish;
        this.stPortuguese = stPortuguese;
        this.stRussia = stRussia;
        this.stSpanish = stSpanish;
        this.stTraditionalChina = stTraditionalChina;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return this.rootView;
            default:
                // The cast holds because the only constructor that sets variant to 1 takes
                // stHeadbar as a ConstraintLayout. Any variant other than 0 ends up here.
                return (ConstraintLayout) stHeadbar;
        }
    }
}
