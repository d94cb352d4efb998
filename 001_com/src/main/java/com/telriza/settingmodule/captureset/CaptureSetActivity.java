/*
 * Shows four checkboxes that add extra information to captured photos and videos, and keeps each
 * checkbox's state in the default MMKV store. getContentView inflates the layout, checks that
 * seven required child views exist and builds binding from them. initView reads binding, so
 * getContentView must have run first. initView restores each checkbox from its key, then attaches
 * one shared listener that writes the new state back under the key chosen by the view id. On
 * devices where AppUtil.isX15orX919() is true, two of the checkboxes are hidden, and onResume
 * re-applies the menu text color from the current skin.
 */
package com.telriza.settingmodule.captureset;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.tencent.mmkv.MMKV;
import com.elbenex.uavmodule.databinding.ActivityUavSettingBinding;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.settingmodule.R;
import androidx.viewbinding.ViewBindings;

import skin.support.content.res.SkinCompatResources;

/**
 * ARouter route path: navigation requests must use this exact string to reach the activity.
 */
@Route(path = "/setting/CaptureSetActivity")
public class CaptureSetActivity extends BaseActivity {

    /**
     * Stays null until getContentView succeeds, and both initView and onResume dereference it.
     */
    public ActivityUavSettingBinding binding;

    /**
     * Default MMKV instance holding the four boolean capture keys. initView reads them and
     * extraInfoCheckedListener writes them, so the values persist beyond this screen.
     */
    public final MMKV mmkv = MMKV.defaultMMKV();

    /**
     * One listener shared by all four checkboxes, which tells them apart only by view id.
     */
    public CompoundButton.OnCheckedChangeListener extraInfoCheckedListener;


    /**
     * The color is looked up through SkinCompatResources on every resume, so both labels follow
     * whichever skin is active when the screen comes back to the front.
     */
    @Override
    public final void onResume() {
        super.onResume();

        ((SuperTextView) binding.tevCommonSet).setLeftTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color));
        ((SuperTextView) binding.tevContactUs).setLeftTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color));
    }

    @Override
    public final View getContentView() {
        // Inflated with a null parent and attachToRoot false, so the tree is returned unattached
        // and its root layout parameters are not resolved against any container.
        View view = getLayoutInflater().inflate(R.layout.activity_capture_set, null, false);
        // id is reassigned before each lookup, so when a lookup returns null it still holds the id
        // that failed and the exception below can name it.
        int id = R.id.cbPhotoBgInfo;
        // If the view under this id is not a CheckBox, this cast throws ClassCastException instead
        // of the missing-view error.
        CheckBox cbPhotoBgInfo = (CheckBox) ViewBindings.findChildViewById(view, id);
        if (cbPhotoBgInfo != null) {
            id = R.id.cbPhotoTemperature;
            CheckBox cbPhotoTemperature = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (cbPhotoTemperature != null) {
                id = R.id.cbVideoBgInfo;
                CheckBox cbVideoBgInfo = (CheckBox) ViewBindings.findChildViewById(view, id);
                if (cbVideoBgInfo != null) {
                    id = R.id.cbVideoTemperature;
                    CheckBox cbVideoTemperature = (CheckBox) ViewBindings.findChildViewById(view, id);
                    if (cbVideoTemperature != null) {
                        id = R.id.stHeadbar;
                        RelativeLayout stHeadbar = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                        if (stHeadbar != null) {
                            id = R.id.stPhotoExtraInfo;
                            SuperTextView stPhotoExtraInfo = (SuperTextView) ViewBindings.findChildViewById(view, id);
                            if (stPhotoExtraInfo != null) {
                                id = R.id.stVideoExtraInfo;
                                SuperTextView stVideoExtraInfo = (SuperTextView) ViewBindings.findChildViewById(view, id);
                                if (stVideoExtraInfo != null) {
                                    // The layout root must be a ConstraintLayout; any other root
                                    // type fails this cast even after all children were found.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    // Views are passed in the order they were looked up, which
                                    // must match the parameter order of this binding's
                                    // constructor.
                                    binding = new ActivityUavSettingBinding(root, cbPhotoBgInfo, cbPhotoTemperature,
                                            cbVideoBgInfo, cbVideoTemperature, stHeadbar, stPhotoExtraInfo,
                                            stVideoExtraInfo);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. The message uses the resource name
        // of id, so a missing cbVideoBgInfo gives a message ending in id/cbVideoBgInfo.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Stored values are applied with setChecked before the listener is attached, so restoring them
     * does not write back to MMKV. Defaults are false, except VIDEO_WITH_BG_INFO, which starts
     * true. The back control calls finish() without setting a result.
     */
    @Override
    public final void initView() {

        ((RelativeLayout) binding.layoutContactUs).setOnClickListener(v -> finish());


        ((CheckBox) binding.imgCommonSet).setChecked(mmkv.decodeBool("PHOTO_WITH_TEMPERATURE", false));
        ((CheckBox) binding.layoutBack).setChecked(mmkv.decodeBool("PHOTO_WITH_BG_INFO", false));
        ((CheckBox) binding.layoutCommonSet).setChecked(mmkv.decodeBool("VIDEO_WITH_TEMPERATURE", false));
        ((CheckBox) binding.imgContactUs).setChecked(mmkv.decodeBool("VIDEO_WITH_BG_INFO", true));

        // Stores each capture option under its own key when toggled
        extraInfoCheckedListener = (buttonView, isChecked) -> {
            // The key is chosen from the toggled view's resource id, not from the binding field it
            // was attached through. An id outside the four leaves the store unchanged.
            int checkedId = buttonView.getId();
            if (checkedId == R.id.cbPhotoTemperature) {
                mmkv.encode("PHOTO_WITH_TEMPERATURE", isChecked);
            } else if (checkedId == R.id.cbPhotoBgInfo) {
                mmkv.encode("PHOTO_WITH_BG_INFO", isChecked);
            } else if (checkedId == R.id.cbVideoTemperature) {
                mmkv.encode("VIDEO_WITH_TEMPERATURE", isChecked);
            } else if (checkedId == R.id.cbVideoBgInfo) {
                // Each encode writes straight away. For example, unchecking cbVideoBgInfo stores
                // false under VIDEO_WITH_BG_INFO, and the next initView restores false instead of
                // the default true.
                mmkv.encode("VIDEO_WITH_BG_INFO", isChecked);
            }
        };
        ((CheckBox) binding.imgCommonSet).setOnCheckedChangeListener(extraInfoCheckedListener);
        ((CheckBox) binding.layoutBack).setOnCheckedChangeListener(extraInfoCheckedListener);
        ((CheckBox) binding.layoutCommonSet).setOnCheckedChangeListener(extraInfoCheckedListener);
        ((CheckBox) binding.imgContactUs).setOnCheckedChangeListener(extraInfoCheckedListener);

        // INVISIBLE hides the two checkboxes but keeps their space in the layout, so surrounding
        // views do not shift. Their listeners and stored values stay in place.
        if (AppUtil.isX15orX919()) {
            ((CheckBox) binding.imgCommonSet).setVisibility(View.INVISIBLE);
            ((CheckBox) binding.layoutCommonSet).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Left empty because all state for this screen is loaded in initView.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {

    }
}
