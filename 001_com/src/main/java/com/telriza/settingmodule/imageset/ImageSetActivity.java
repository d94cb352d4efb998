/*
 * Presents capture settings stored in the default MMKV store: a switch read from
 * AUTO_SHUTTER_STATE, a continue-capture switch, and a seek bar for the continue-capture duration.
 * getContentView inflates the layout and builds binding. initData and initView then use binding to
 * register this activity as the seek bar's range listener and to load switch states and colors.
 * The continue-capture switch calls initContinueCaptureDisplay, which enables or greys the
 * duration row and reloads the stored duration each time. onRangeChanged rounds each new duration
 * to one decimal, stores it under CONTINUE_CAPTURE_DURATION and shows it with its unit.
 */
package com.telriza.settingmodule.imageset;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.gartelor.commonlibrary.view.rangeseekbar.OnRangeChangedListener;
import com.gartelor.commonlibrary.view.rangeseekbar.RangeSeekBar;
import com.gartelor.reslibrary.R;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.settingmodule.databinding.ActivityTempSetBinding;
import androidx.viewbinding.ViewBindings;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import skin.support.content.res.SkinCompatResources;

@Route(path = "/setting/ImageSetActivity")
public class ImageSetActivity extends BaseActivity implements SuperTextView.OnSuperTextViewClickListener, OnRangeChangedListener, View.OnClickListener {
    /**
     * Default MMKV instance through which AUTO_SHUTTER_STATE, CONTINUE_CAPTURE and
     * CONTINUE_CAPTURE_DURATION are read and written, so the values persist across launches.
     */
    public final MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Latest duration: initContinueCaptureDisplay overwrites it with the stored value, and
     * onRangeChanged overwrites it with the rounded new one.
     */
    public float captureDuation;
    /**
     * Formats with one decimal and Locale.US symbols, so the output always uses a dot that
     * Float.parseFloat accepts; a comma locale would give "1,3", which parseFloat rejects.
     */
    public final DecimalFormat decimalFormat00 = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));

    /**
     * Filled in by getContentView; initData, initView and the later callbacks dereference it, so
     * it must be set before they run.
     */
    public ActivityTempSetBinding binding;

    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(com.telriza.settingmodule.R.layout.activity_image_set, null, false);
        // Bind the views by hand; the first missing one is reported by its resource name
        int missingId = com.telriza.settingmodule.R.id.rsbCaptureDuration;
        RangeSeekBar rsbCaptureDuration = (RangeSeekBar) ViewBindings.findChildViewById(view, missingId);
        if (rsbCaptureDuration != null) {
            missingId = com.telriza.settingmodule.R.id.stAutoShutter;
            SuperTextView stAutoShutter = (SuperTextView) ViewBindings.findChildViewById(view, missingId);
            if (stAutoShutter != null) {
                missingId = com.telriza.settingmodule.R.id.stCaptureDuration;
                SuperTextView stCaptureDuration = (SuperTextView) ViewBindings.findChildViewById(view, missingId);
                if (stCaptureDuration != null) {
                    missingId = com.telriza.settingmodule.R.id.stContinueCapture;
                    SuperTextView stContinueCapture = (SuperTextView) ViewBindings.findChildViewById(view, missingId);
                    if (stContinueCapture != null) {
                        missingId = com.telriza.settingmodule.R.id.stHeadbar;
                        RelativeLayout stHeadbar = (RelativeLayout) ViewBindings.findChildViewById(view, missingId);
                        if (stHeadbar != null) {
                            // The layout root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new ActivityTempSetBinding(root, rsbCaptureDuration, stAutoShutter, stCaptureDuration, stContinueCapture, stHeadbar);
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId still holds that id, so if
        // stAutoShutter was the first absent view, its resource name forms the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Registers this activity for range changes of the seek bar held in stTempUnit; onRangeChanged
     * then filters by the rsbCaptureDuration id.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {
        ((RangeSeekBar) binding.stTempUnit).setOnRangeChangedListener(this);
    }

    @Override
    public final void initView() {
        // Resolved through the skin library so the current skin's color applies; stEnvSet's colors
        // set here are overridden again by initContinueCaptureDisplay below.
        int textColor = skin.support.content.res.SkinCompatResources.getColor(this, R.color.setting_menu_text_color);
        binding.stAntiBurnProt.setLeftTextColor(textColor);
        binding.stTempDisplay.setLeftTextColor(textColor);

        binding.stEnvSet.setLeftTextColor(textColor);
        binding.stEnvSet.setRightTextColor(textColor);
        binding.stHeadbar.setOnClickListener(v -> finish());

        // The switch defaults to on when AUTO_SHUTTER_STATE was never stored.
        binding.stAntiBurnProt.setSwitchIsChecked(mmkv.decodeBool("AUTO_SHUTTER_STATE", true));
        binding.stAntiBurnProt.setSwitchCheckedChangeListener((buttonView, isChecked) -> {

        });
        // Continue capture defaults to off; this one value drives both the duration row state and
        // the stTempDisplay switch.
        boolean bool = mmkv.decodeBool("CONTINUE_CAPTURE", false);
        ((RangeSeekBar) binding.stTempUnit).setRange(0.3f, 5.0f, 0.1f);
        // The range of 0.3 to 5.0 in 0.1 steps is set just before, so the stored duration is
        // applied after the bounds exist.
        initContinueCaptureDisplay(bool);
        binding.stTempDisplay.setSwitchIsChecked(bool);
        // Each toggle restyles the duration row first and then persists the new state.
        binding.stTempDisplay.setSwitchCheckedChangeListener((buttonView, isChecked) -> {
            initContinueCaptureDisplay(isChecked);
            mmkv.encode("CONTINUE_CAPTURE", isChecked);
        });
    }

    /**
     * Enables the seek bar only while continue capture is on and reloads the duration from MMKV on
     * every call, defaulting to 0.3, the low end of the range. The label is the float's string
     * plus the unit, e.g. 1.5f shows "1.5" followed by senond_unit.
     */
    public final void initContinueCaptureDisplay(boolean isContinueCapture) {
        ((RangeSeekBar) binding.stTempUnit).setEnabled(isContinueCapture);
        captureDuation = mmkv.decodeFloat("CONTINUE_CAPTURE_DURATION", 0.3f);
        binding.stEnvSet.setRightString(captureDuation + getResources().getString(R.string.senond_unit));
        ((RangeSeekBar) binding.stTempUnit).setProgress(captureDuation);
        // An enabled row uses the normal menu text color and a disabled row uses the disabled
        // variant, for both left and right text.
        if (isContinueCapture) {
            binding.stEnvSet.setLeftTextColor(skin.support.content.res.SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
            binding.stEnvSet.setRightTextColor(skin.support.content.res.SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        } else {
            binding.stEnvSet.setLeftTextColor(skin.support.content.res.SkinCompatResources.getColor(this, R.color.setting_menu_text_color_disable));
            binding.stEnvSet.setRightTextColor(skin.support.content.res.SkinCompatResources.getColor(this, R.color.setting_menu_text_color_disable));
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public final void onClickListener(SuperTextView view) {

    }

    @Override
    public final void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        int id = view.getId();
        // Only the rsbCaptureDuration seek bar is handled, and only leftValue is used; 1.27
        // formats to "1.3" and parses to 1.3f, which is both stored and shown.
        if (id == com.telriza.settingmodule.R.id.rsbCaptureDuration) {
             captureDuation = Float.parseFloat(decimalFormat00.format(leftValue));
            mmkv.encode("CONTINUE_CAPTURE_DURATION", captureDuation);
            binding.stEnvSet.setRightString(captureDuation + getResources().getString(R.string.senond_unit));
        }
    }

    @Override
    public final void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public final void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }
}
