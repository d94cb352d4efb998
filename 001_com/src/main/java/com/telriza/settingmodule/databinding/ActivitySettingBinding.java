/*
 * Collects references to the views of the activity_setting layout, whose root is a LinearLayout.
 * The layout holds setting rows, radio groups, a capture-duration slider and a header. inflate
 * builds the layout and passes it to bind, which looks up each id beneath the root and then walks
 * the results in field order. bind either constructs the binding or throws a NullPointerException
 * naming the first id it could not find. The constructor only stores references, so bind is the
 * path that ensures no field is null. Nothing is looked up again after construction.
 */
package com.telriza.settingmodule.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.gartelor.commonlibrary.view.rangeseekbar.RangeSeekBar;
import com.telriza.baselibrary.widget.MyRadioGroup;

/**
 * All fields are final and set once in the constructor. The views themselves can change state, but
 * which view each field points at cannot.
 */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    public final LinearLayout rootView;
    /**
     * ivBack and ivLogo are the first two views bind checks, so a layout lacking either fails with
     * that id before any other is considered.
     */
    public final ImageView ivBack;
    public final ImageView ivLogo;
    /**
     * A LinearLayout container, checked third in bind.
     */
    public final LinearLayout llXClear;
    public final RadioButton rbBleLaserCursorThemeCircle;
    public final RadioButton rbBleLaserCursorThemeCross;
    public final RadioButton rbBleLaserCursorThemeRect;
    public final RadioButton rbBleLaserCursorThemeT;
    /**
     * bind checks the four rbBleTime buttons in order 0 to 3, and the first absent one is the one
     * named in the error.
     */
    public final RadioButton rbBleTime0;
    public final RadioButton rbBleTime1;
    public final RadioButton rbBleTime2;
    public final RadioButton rbBleTime3;
    /**
     * The high and low pixel buttons are checked in that order, high first, matching the
     * declaration order.
     */
    public final RadioButton rbPixelHighSetPage;
    public final RadioButton rbPixelLowSetPage;
    /**
     * The rbRadio fields are listed as 0, 180, 270, 90, the same order the constructor and the
     * null checks in bind use.
     */
    public final RadioButton rbRadio0;
    public final RadioButton rbRadio180;
    public final RadioButton rbRadio270;
    public final RadioButton rbRadio90;
    /**
     * Declared with the custom MyRadioGroup type, as are rgHighPiexlSetPage, rgIRRotate and
     * rgScreenRotate. The view under each of these ids must be a MyRadioGroup or a subclass, or
     * the assignment in bind throws ClassCastException.
     */
    public final MyRadioGroup rgBleLaserCursorTheme;
    /**
     * Typed as GridLayout rather than a radio group, so no RadioGroup methods are reachable
     * through this field.
     */
    public final GridLayout rgBleTimeGridLayout;
    /**
     * These two hold plain RadioGroups, unlike the MyRadioGroup fields around them.
     */
    public final RadioGroup rgBleTimeGroup1;
    public final RadioGroup rgBleTimeGroup2;
    public final MyRadioGroup rgHighPiexlSetPage;
    public final MyRadioGroup rgIRRotate;
    public final MyRadioGroup rgScreenRotate;
    /**
     * A RangeSeekBar from the common library; bind requires the view under this id to be that
     * class.
     */
    public final RangeSeekBar rsbCaptureDuration;
    public final SuperTextView stActivationQuery;
    public final SuperTextView stAutoScale;
    public final SuperTextView stAutoShutter;
    public final SuperTextView stBleLaserCursorTheme;
    public final SuperTextView stBleListConnect;
    public final SuperTextView stBleTimeSet;
    public final SuperTextView stCaptureDuration;
    public final SuperTextView stCaptureSet;
    public final SuperTextView stContinueCapture;
    public final SuperTextView stContrast;
    public final SuperTextView stCursorPositionShow;
    public final SuperTextView stDisplaySet;
    /**
     * The header is a RelativeLayout, while most st-prefixed fields are SuperTextViews. A layout
     * change that gives it another type fails in bind.
     */
    public final RelativeLayout stHeadbar;
    public final SuperTextView stHelp;
    public final SuperTextView stIR;
    public final SuperTextView stIRRotate;
    public final SuperTextView stInfraredPip;
    public final SuperTextView stPip;
    public final SuperTextView stScreenRotate;
    public final SuperTextView stSystemUpgrade;
    public final SuperTextView stTempSet;
    public final SuperTextView stUniversal;
    public final SuperTextView stWirelessModuleSetting;
    public final SuperTextView stXClear;
    /**
     * Looked up by R.id.tv_customer, so the layout id and the field name differ, and errors about
     * this view name tv_customer.
     */
    public final TextView tvCustomer;
    public final TextView tvProSign;
    /**
     * Typed as plain View, so any kind of view under this id is accepted.
     */
    public final View viewLineScreenRotate;

    /**
     * Stores each argument as given without checking for null. bind calls it only after every
     * lookup succeeded, but a direct caller could pass nulls that surface later at first use. Many
     * neighbouring parameters share a type, so swapping two of them compiles but binds the wrong
     * view.
     */
    public ActivitySettingBinding(LinearLayout rootView, ImageView ivBack, ImageView ivLogo, LinearLayout llXClear, RadioButton rbBleLaserCursorThemeCircle, RadioButton rbBleLaserCursorThemeCross, RadioButton rbBleLaserCursorThemeRect, RadioButton rbBleLaserCursorThemeT, RadioButton rbBleTime0, RadioButton rbBleTime1, RadioButton rbBleTime2, RadioButton rbBleTime3, RadioButton rbPixelHighSetPage, RadioButton rbPixelLowSetPage, RadioButton rbRadio0, RadioButton rbRadio180, RadioButton rbRadio270, RadioButton rbRadio90, MyRadioGroup rgBleLaserCursorTheme, GridLayout rgBleTimeGridLayout, RadioGroup rgBleTimeGroup1, RadioGroup rgBleTimeGroup2, MyRadioGroup rgHighPiexlSetPage, MyRadioGroup rgIRRotate, MyRadioGroup rgScreenRotate, RangeSeekBar rsbCaptureDuration, SuperTextView stActivationQuery, SuperTextView stAutoScale, SuperTextView stAutoShutter, SuperTextView stBleLaserCursorTheme, SuperTextView stBleListConnect, SuperTextView stBleTimeSet, SuperTextView stCaptureDuration, SuperTextView stCaptureSet, SuperTextView stContinueCapture, SuperTextView stContrast, SuperTextView stCursorPositionShow, SuperTextView stDisplaySet, RelativeLayout stHeadbar, SuperTextView stHelp, SuperTextView stIR, SuperTextView stIRRotate, SuperTextView stInfraredPip, SuperTextView stPip, SuperTextView stScreenRotate, SuperTextView stSystemUpgrade, SuperTextView stTempSet, SuperTextView stUniversal, SuperTextView stWirelessModuleSetting, SuperTextView stXClear, TextView tvCustomer, TextView tvProSign, View viewLineScreenRotate) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivLogo = ivLogo;
        this.llXClear = llXClear;
        this.rbBleLaserCursorThemeCircle = rbBleLaserCursorThemeCircle;
        this.rbBleLaserCursorThemeCross = rbBleLaserCursorThemeCross;
        this.rbBleLaserCursorThemeRect = rbBleLaserCursorThemeRect;
        this.rbBleLaserCursorThemeT = rbBleLaserCursorThemeT;
        this.rbBleTime0 = rbBleTime0;
        this.rbBleTime1 = rbBleTime1;
        this.rbBleTime2 = rbBleTime2;
        this.rbBleTime3 = rbBleTime3;
        this.rbPixelHighSetPage = rbPixelHighSetPage;
        this.rbPixelLowSetPage = rbPixelLowSetPage;
        this.rbRadio0 = rbRadio0;
        this.rbRadio180 = rbRadio180;
        this.rbRadio270 = rbRadio270;
        this.rbRadio90 = rbRadio90;
        this.rgBleLaserCursorTheme = rgBleLaserCursorTheme;
        this.rgBleTimeGridLayout = rgBleTimeGridLayout;
        this.rgBleTimeGroup1 = rgBleTimeGroup1;
        this.rgBleTimeGroup2 = rgBleTimeGroup2;
        this.rgHighPiexlSetPage = rgHighPiexlSetPage;
        this.rgIRRotate = rgIRRotate;
        this.rgScreenRotate = rgScreenRotate;
        this.rsbCaptureDuration = rsbCaptureDuration;
        this.stActivationQuery = stActivationQuery;
        this.stAutoScale = stAutoScale;
        this.stAutoShutter = stAutoShutter;
        this.stBleLaserCursorTheme = stBleLaserCursorTheme;
        this.stBleListConnect = stBleListConnect;
        this.stBleTimeSet = stBleTimeSet;
        this.stCaptureDuration = stCaptureDuration;
        this.stCaptureSet = stCaptureSet;
        this.stContinueCapture = stContinueCapture;
        this.stContrast = stContrast;
        this.stCursorPositionShow = stCursorPositionShow;
        this.stDisplaySet = stDisplaySet;
        this.stHeadbar = stHeadbar;
        this.stHelp = stHelp;
        this.stIR = stIR;
        this.stIRRotate = stIRRotate;
        this.stInfraredPip = stInfraredPip;
        this.stPip = stPip;
        this.stScreenRotate = stScreenRotate;
        this.stSystemUpgrade = stSystemUpgrade;
        this.stTempSet = stTempSet;
        this.stUniversal = stUniversal;
        this.stWirelessModuleSetting = stWirelessModuleSetting;
        this.stXClear = stXClear;
        this.tvCustomer = tvCustomer;
        this.tvProSign = tvProSign;
        this.viewLineScreenRotate = viewLineScreenRotate;
    }

    /**
     * Returns the LinearLayout root stored by the constructor, the top of the whole bound tree.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates activity_setting with a null parent and attachToRoot false, so the tree comes back
     * detached and its root layout params are not applied to any container. Any missing view
     * therefore surfaces here as the NullPointerException thrown by bind.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // inflate works only for the activity_setting layout; an already inflated tree is wrapped
        // by calling bind directly.
        return bind(inflater.inflate(com.telriza.settingmodule.R.layout.activity_setting, null, false));
    }

    /** Throws NullPointerException naming the first view id the layout lacks. */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Zero means no missing view has been found. Android resource ids are never 0, so a real
        // id cannot be mistaken for this value.
        int id = 0;
        // Each lookup's result is cast to the variable's declared type at the assignment, so a
        // view of another type under that id throws ClassCastException here, before any null
        // check. All lookups run even when an early one has already returned null.
        ImageView ivBack = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.ivBack);
        ImageView ivLogo = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.ivLogo);
        LinearLayout llXClear = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.llXClear);
        RadioButton rbBleLaserCursorThemeCircle = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rbBleLaserCursorThemeCircle);
        RadioButton rbBleLaserCursorThemeCross = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rbBleLaserCursorThemeCross);
        RadioButton rbBleLaserCursorThemeRect = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rbBleLaserCursorThemeRect);
        RadioButton rbBleLaserCursorThemeT = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rbBleLaserCursorThemeT);
        RadioButton rbBleTime0 = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rbBleTime0);
        RadioButton rbBleTime1 = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rbBleTime1);
        RadioButton rbBleTime2 = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rbBleTime2);
        RadioButton rbBleTime3 = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rbBleTime3);
        RadioButton rbPixelHighSetPage = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rbPixelHighSetPage);
        RadioButton rbPixelLowSetPage = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rbPixelLowSetPage);
        RadioButton rbRadio0 = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rbRadio0);
        RadioButton rbRadio180 = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rbRadio180);
        RadioButton rbRadio270 = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rbRadio270);
        RadioButton rbRadio90 = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rbRadio90);
        MyRadioGroup rgBleLaserCursorTheme = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rgBleLaserCursorTheme);
        // Requests a GridLayout, so a view of another class under this id fails at this
        // assignment.
        GridLayout rgBleTimeGridLayout = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rgBleTimeGridLayout);
        RadioGroup rgBleTimeGroup1 = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rgBleTimeGroup1);
        RadioGroup rgBleTimeGroup2 = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rgBleTimeGroup2);
        MyRadioGroup rgHighPiexlSetPage = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rgHighPiexlSetPage);
        MyRadioGroup rgIRRotate = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rgIRRotate);
        MyRadioGroup rgScreenRotate = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rgScreenRotate);
        RangeSeekBar rsbCaptureDuration = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.rsbCaptureDuration);
        SuperTextView stActivationQuery = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stActivationQuery);
        SuperTextView stAutoScale = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stAutoScale);
        SuperTextView stAutoShutter = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stAutoShutter);
        SuperTextView stBleLaserCursorTheme = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stBleLaserCursorTheme);
        SuperTextView stBleListConnect = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stBleListConnect);
        SuperTextView stBleTimeSet = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stBleTimeSet);
        SuperTextView stCaptureDuration = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stCaptureDuration);
        SuperTextView stCaptureSet = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stCaptureSet);
        SuperTextView stContinueCapture = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stContinueCapture);
        SuperTextView stContrast = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stContrast);
        SuperTextView stCursorPositionShow = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stCursorPositionShow);
        SuperTextView stDisplaySet = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stDisplaySet);
        // The header is fetched as a RelativeLayout, unlike the SuperTextView rows around it.
        RelativeLayout stHeadbar = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stHeadbar);
        SuperTextView stHelp = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stHelp);
        SuperTextView stIR = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stIR);
        SuperTextView stIRRotate = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stIRRotate);
        SuperTextView stInfraredPip = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stInfraredPip);
        SuperTextView stPip = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stPip);
        SuperTextView stScreenRotate = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stScreenRotate);
        SuperTextView stSystemUpgrade = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stSystemUpgrade);
        SuperTextView stTempSet = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stTempSet);
        SuperTextView stUniversal = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stUniversal);
        SuperTextView stWirelessModuleSetting = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stWirelessModuleSetting);
        SuperTextView stXClear = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stXClear);
        // The resource id is tv_customer, not tvCustomer.
        TextView tvCustomer = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.tv_customer);
        TextView tvProSign = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.tvProSign);
        // Declared as View, so this lookup can fail only when the id is absent, never on type.
        View viewLineScreenRotate = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.viewLineScreenRotate);
        // The else-if chain tests the views in declaration order and stops at the first null, so
        // only one id is reported even when several are missing. For example, if ivLogo and stHelp
        // are both absent, id becomes R.id.ivLogo and stHelp is not mentioned.
        if (ivBack == null) {
            id = com.telriza.settingmodule.R.id.ivBack;
        } else if (ivLogo == null) {
            id = com.telriza.settingmodule.R.id.ivLogo;
        } else if (llXClear == null) {
            id = com.telriza.settingmodule.R.id.llXClear;
        } else if (rbBleLaserCursorThemeCircle == null) {
            id = com.telriza.settingmodule.R.id.rbBleLaserCursorThemeCircle;
        } else if (rbBleLaserCursorThemeCross == null) {
            id = com.telriza.settingmodule.R.id.rbBleLaserCursorThemeCross;
        } else if (rbBleLaserCursorThemeRect == null) {
            id = com.telriza.settingmodule.R.id.rbBleLaserCursorThemeRect;
        } else if (rbBleLaserCursorThemeT == null) {
            id = com.telriza.settingmodule.R.id.rbBleLaserCursorThemeT;
        } else if (rbBleTime0 == null) {
            id = com.telriza.settingmodule.R.id.rbBleTime0;
        } else if (rbBleTime1 == null) {
            id = com.telriza.settingmodule.R.id.rbBleTime1;
        } else if (rbBleTime2 == null) {
            id = com.telriza.settingmodule.R.id.rbBleTime2;
        } else if (rbBleTime3 == null) {
            id = com.telriza.settingmodule.R.id.rbBleTime3;
        } else if (rbPixelHighSetPage == null) {
            id = com.telriza.settingmodule.R.id.rbPixelHighSetPage;
        } else if (rbPixelLowSetPage == null) {
            id = com.telriza.settingmodule.R.id.rbPixelLowSetPage;
        } else if (rbRadio0 == null) {
            id = com.telriza.settingmodule.R.id.rbRadio0;
        } else if (rbRadio180 == null) {
            id = com.telriza.settingmodule.R.id.rbRadio180;
        } else if (rbRadio270 == null) {
            id = com.telriza.settingmodule.R.id.rbRadio270;
        } else if (rbRadio90 == null) {
            id = com.telriza.settingmodule.R.id.rbRadio90;
        } else if (rgBleLaserCursorTheme == null) {
            id = com.telriza.settingmodule.R.id.rgBleLaserCursorTheme;
        } else if (rgBleTimeGridLayout == null) {
            id = com.telriza.settingmodule.R.id.rgBleTimeGridLayout;
        } else if (rgBleTimeGroup1 == null) {
            id = com.telriza.settingmodule.R.id.rgBleTimeGroup1;
        } else if (rgBleTimeGroup2 == null) {
            id = com.telriza.settingmodule.R.id.rgBleTimeGroup2;
        } else if (rgHighPiexlSetPage == null) {
            id = com.telriza.settingmodule.R.id.rgHighPiexlSetPage;
        } else if (rgIRRotate == null) {
            id = com.telriza.settingmodule.R.id.rgIRRotate;
        } else if (rgScreenRotate == null) {
            id = com.telriza.settingmodule.R.id.rgScreenRotate;
        } else if (rsbCaptureDuration == null) {
            id = com.telriza.settingmodule.R.id.rsbCaptureDuration;
        } else if (stActivationQuery == null) {
            id = com.telriza.settingmodule.R.id.stActivationQuery;
        } else if (stAutoScale == null) {
            id = com.telriza.settingmodule.R.id.stAutoScale;
        } else if (stAutoShutter == null) {
            id = com.telriza.settingmodule.R.id.stAutoShutter;
        } else if (stBleLaserCursorTheme == null) {
            id = com.telriza.settingmodule.R.id.stBleLaserCursorTheme;
        } else if (stBleListConnect == null) {
            id = com.telriza.settingmodule.R.id.stBleListConnect;
        } else if (stBleTimeSet == null) {
            id = com.telriza.settingmodule.R.id.stBleTimeSet;
        } else if (stCaptureDuration == null) {
            id = com.telriza.settingmodule.R.id.stCaptureDuration;
        } else if (stCaptureSet == null) {
            id = com.telriza.settingmodule.R.id.stCaptureSet;
        } else if (stContinueCapture == null) {
            id = com.telriza.settingmodule.R.id.stContinueCapture;
        } else if (stContrast == null) {
            id = com.telriza.settingmodule.R.id.stContrast;
        } else if (stCursorPositionShow == null) {
            id = com.telriza.settingmodule.R.id.stCursorPositionShow;
        } else if (stDisplaySet == null) {
            id = com.telriza.settingmodule.R.id.stDisplaySet;
        } else if (stHeadbar == null) {
            id = com.telriza.settingmodule.R.id.stHeadbar;
        } else if (stHelp == null) {
            id = com.telriza.settingmodule.R.id.stHelp;
        } else if (stIR == null) {
            id = com.telriza.settingmodule.R.id.stIR;
        } else if (stIRRotate == null) {
            id = com.telriza.settingmodule.R.id.stIRRotate;
        } else if (stInfraredPip == null) {
            id = com.telriza.settingmodule.R.id.stInfraredPip;
        } else if (stPip == null) {
            id = com.telriza.settingmodule.R.id.stPip;
        } else if (stScreenRotate == null) {
            id = com.telriza.settingmodule.R.id.stScreenRotate;
        } else if (stSystemUpgrade == null) {
            id = com.telriza.settingmodule.R.id.stSystemUpgrade;
        } else if (stTempSet == null) {
            id = com.telriza.settingmodule.R.id.stTempSet;
        } else if (stUniversal == null) {
            id = com.telriza.settingmodule.R.id.stUniversal;
        } else if (stWirelessModuleSetting == null) {
            id = com.telriza.settingmodule.R.id.stWirelessModuleSetting;
        } else if (stXClear == null) {
            id = com.telriza.settingmodule.R.id.stXClear;
        } else if (tvCustomer == null) {
            id = com.telriza.settingmodule.R.id.tv_customer;
        } else if (tvProSign == null) {
            id = com.telriza.settingmodule.R.id.tvProSign;
        } else if (viewLineScreenRotate == null) {
            id = com.telriza.settingmodule.R.id.viewLineScreenRotate;
        }
        // id is still 0 only when every lookup returned a non-null view.
        if (id == 0) {
            // The root must be a LinearLayout, so another root type throws ClassCastException here
            // even when all children were found. The arguments follow the constructor's parameter
            // order exactly.
            return new ActivitySettingBinding((LinearLayout) rootView, ivBack, ivLogo, llXClear, rbBleLaserCursorThemeCircle, rbBleLaserCursorThemeCross, rbBleLaserCursorThemeRect, rbBleLaserCursorThemeT, rbBleTime0, rbBleTime1, rbBleTime2, rbBleTime3, rbPixelHighSetPage, rbPixelLowSetPage, rbRadio0, rbRadio180, rbRadio270, rbRadio90, rgBleLaserCursorTheme, rgBleTimeGridLayout, rgBleTimeGroup1, rgBleTimeGroup2, rgHighPiexlSetPage, rgIRRotate, rgScreenRotate, rsbCaptureDuration, stActivationQuery, stAutoScale, stAutoShutter, stBleLaserCursorTheme, stBleListConnect, stBleTimeSet, stCaptureDuration, stCaptureSet, stContinueCapture, stContrast, stCursorPositionShow, stDisplaySet, stHeadbar, stHelp, stIR, stIRRotate, stInfraredPip, stPip, stScreenRotate, stSystemUpgrade, stTempSet, stUniversal, stWirelessModuleSetting, stXClear, tvCustomer, tvProSign, viewLineScreenRotate);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry. For
        // example, a missing rbBleTime2 gives a message ending in id/rbBleTime2.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
