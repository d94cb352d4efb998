/*
 * Shows the image-capture settings screen and keeps three values in the default MMKV store: the
 * auto-shutter switch, the continuous-capture switch and the continuous-capture duration. Each
 * switch callback writes its new state at once. The continuous-capture callback also calls
 * updateContinueCaptureUi, which enables or disables the duration bar and greys or restores the
 * duration row. Moving the bar reaches onRangeChanged, which rounds the value to one decimal,
 * stores it and shows it with the unit string appended.
 */
package com.dalvitro.settingmodule.imageset;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseActivity;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.tencent.mmkv.MMKV;
import imagesetbinding.ActivityImageSetBinding;
import util.ContextColorUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

@Route(path = "/setting/ImageSetActivity")
public class ImageSetActivity extends BaseActivity implements SuperTextView.b_2, OnRangeChangedListener, View.OnClickListener {

    /**
     * Null until getContentView succeeds, and initData, initView and every callback dereference
     * it.
     */
    public ActivityImageSetBinding binding;
    /**
     * Shared by all reads and writes in this screen under the keys AUTO_SHUTTER_STATE,
     * CONTINUE_CAPTURE and CONTINUE_CAPTURE_DURATION.
     */
    public MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Holds the duration last loaded from the store or last set from the bar, already rounded to
     * one decimal by onRangeChanged.
     */
    public float captureDuration;

    /**
     * The US symbols make the decimal separator a dot, so the text it produces can go straight
     * into Float.parseFloat. A comma-separator locale would give text like "1,3" that parseFloat
     * rejects.
     */
    public DecimalFormat durationFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));


    @Override
    public View getContentView() {
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_image_set, null, false);
        // Look up every required view; the id of the first missing one is reported
        int id = com.dalvitro.settingmodule.R.id.rsbCaptureDuration;
        RangeSeekBar rsbCaptureDuration = (RangeSeekBar) i_2.j(view, id);
        if (rsbCaptureDuration != null) {
            id = com.dalvitro.settingmodule.R.id.stAutoShutter;
            SuperTextView stAutoShutter = (SuperTextView) i_2.j(view, id);
            if (stAutoShutter != null) {
                id = com.dalvitro.settingmodule.R.id.stCaptureDuration;
                SuperTextView stCaptureDuration = (SuperTextView) i_2.j(view, id);
                if (stCaptureDuration != null) {
                    id = com.dalvitro.settingmodule.R.id.stContinueCapture;
                    SuperTextView stContinueCapture = (SuperTextView) i_2.j(view, id);
                    if (stContinueCapture != null) {
                        id = com.dalvitro.settingmodule.R.id.stHeadbar;
                        RelativeLayout stHeadbar = (RelativeLayout) i_2.j(view, id);
                        if (stHeadbar != null) {
                            binding = new ActivityImageSetBinding((ConstraintLayout) view, rsbCaptureDuration,
                                    stAutoShutter, stCaptureDuration, stContinueCapture, stHeadbar);
                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that view's id, because each id
        // is assigned just before its lookup. For example, a missing stCaptureDuration names that
        // id in the exception.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData(Bundle extras) {
        // onRangeChanged only acts for the view whose id is rsbCaptureDuration, so registering
        // this activity on other bars would be ignored there.
        binding.rsbCaptureDuration.setOnRangeChangedListener(this);
    }

    @Override
    public void initView() {
        binding.stAutoShutter.r(ContextColorUtil.getColor(this, R.color.setting_menu_text_color));
        binding.stContinueCapture.r(ContextColorUtil.getColor(this, R.color.setting_menu_text_color));
        binding.stCaptureDuration.r(ContextColorUtil.getColor(this, R.color.setting_menu_text_color));
        binding.stCaptureDuration.v(ContextColorUtil.getColor(this, R.color.setting_menu_text_color));
        binding.stHeadbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The stored auto-shutter state defaults to true when the key has never been written.
        binding.stAutoShutter.x(mmkv.decodeBool("AUTO_SHUTTER_STATE", true));
        binding.stAutoShutter.l1 = new SuperTextView.c_2() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mmkv.encode("AUTO_SHUTTER_STATE", isChecked);
            }
        };

        // Continuous capture defaults to false, so on a first launch the duration row starts in
        // its disabled colours.
        boolean isContinueCapture = mmkv.decodeBool("CONTINUE_CAPTURE", false);

        binding.rsbCaptureDuration.k(0.3f, 5, 0.1f);
        // Called after the bar set-up call above, so the stored duration is applied last.
        updateContinueCaptureUi(isContinueCapture);

        binding.stContinueCapture.x(isContinueCapture);
        binding.stContinueCapture.l1 = new SuperTextView.c_2() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new state is stored before the UI refresh, and the refresh then re-reads the
                // duration from the store.
                mmkv.encode("CONTINUE_CAPTURE", isChecked);
                updateContinueCaptureUi(isChecked);
            }
        };
    }

    public final void updateContinueCaptureUi(boolean isContinueCapture) {
        // The stored duration is reloaded and shown even while the switch is off, so the row keeps
        // its value and only its colour changes. Example: with no stored value, 0.3 is shown and
        // set on the bar.
        binding.rsbCaptureDuration.setEnabled(isContinueCapture);
        captureDuration = mmkv.decodeFloat("CONTINUE_CAPTURE_DURATION", 0.3f);
        binding.stCaptureDuration.u(captureDuration + getResources().getString(R.string.senond_unit));
        binding.rsbCaptureDuration.setProgress(captureDuration);
        if (isContinueCapture) {
            binding.stCaptureDuration.r(ContextColorUtil.getColor(this, R.color.setting_menu_text_color));
            binding.stCaptureDuration.v(ContextColorUtil.getColor(this, R.color.setting_menu_text_color));
        } else {
            binding.stCaptureDuration.r(ContextColorUtil.getColor(this, R.color.setting_menu_text_color_disable));
            binding.stCaptureDuration.v(ContextColorUtil.getColor(this, R.color.setting_menu_text_color_disable));
        }
    }

    /**
     * @param view 可点击控件
     */
    @Override
    public void e(SuperTextView view) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
        if (view.getId() == com.dalvitro.settingmodule.R.id.rsbCaptureDuration) {
            // Only the left value (min) is used. For example, a min of 1.26 formats to "1.3" and
            // parses back to 1.3f, so the stored and displayed value always has one decimal.
            captureDuration = Float.parseFloat(durationFormat.format(min));
            mmkv.encode("CONTINUE_CAPTURE_DURATION", captureDuration);
            binding.stCaptureDuration.u(captureDuration + getResources().getString(R.string.senond_unit));
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
