package com.telriza.settingmodule.databinding;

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
 * Holds every view of the main settings screen, with a LinearLayout as its root.
 */
public final class ActivitySettingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivLogo;
    public final LinearLayout llXClear;
    public final RadioButton rbBleLaserCursorThemeCircle;
    public final RadioButton rbBleLaserCursorThemeCross;
    public final RadioButton rbBleLaserCursorThemeRect;
    public final RadioButton rbBleLaserCursorThemeT;
    public final RadioButton rbBleTime0;
    public final RadioButton rbBleTime1;
    public final RadioButton rbBleTime2;
    public final RadioButton rbBleTime3;
    public final RadioButton rbPixelHighSetPage;
    public final RadioButton rbPixelLowSetPage;
    public final RadioButton rbRadio0;
    public final RadioButton rbRadio180;
    public final RadioButton rbRadio270;
    public final RadioButton rbRadio90;
    public final MyRadioGroup rgBleLaserCursorTheme;
    public final GridLayout rgBleTimeGridLayout;
    public final RadioGroup rgBleTimeGroup1;
    public final RadioGroup rgBleTimeGroup2;
    public final MyRadioGroup rgHighPiexlSetPage;
    public final MyRadioGroup rgIRRotate;
    public final MyRadioGroup rgScreenRotate;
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
    public final TextView tvCustomer;
    public final TextView tvProSign;
    public final View viewLineScreenRotate;

    /**
     * This constructor takes over fifty positional arguments, and many share a type: fourteen
     * RadioButtons, four MyRadioGroups and more than twenty SuperTextViews in a row. Swapping two
     * of the same type still compiles but binds the wrong view, so every call site must keep this
     * exact order. No argument is checked; a null is stored as it is and only fails when the field
     * is used.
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

    @Override
    public final View getRoot() {
        // Always the LinearLayout passed in, whatever else was supplied.
        return this.rootView;
    }
}
