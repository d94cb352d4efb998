/*
 * Shows the temperature settings screen and keeps its options in MMKV. A flag under ANTI_BURN_PROT
 * is written on every change, a flag under GLOBAL_TEMP_STATE is written only when the device state
 * allows it, and one item routes to the unit screen. getContentView builds the binding from the
 * inflated layout; initView then reads the stored values into the items and attaches this activity
 * as listener, so binding must exist before initView runs. An accepted GLOBAL_TEMP_STATE change
 * also sets Constant.IS_25_HZ and flips the shared isSwitchHz flag on BaseApplication.
 */
package com.dalvitro.settingmodule.tempset;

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
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.util.AppUtil;
import com.tencent.mmkv.MMKV;

import click.ClickHelper;
import resources.SkinResources;
import router.PageRouter;
import viewbinding.UniversalActivityBinding;

@Route(path = "/setting/TempSetActivity")
public class TempSetActivity extends BaseActivity implements SuperTextView.b_2, SuperTextView.c_2 {

    /**
     * Default MMKV instance, used both for the first reads in initView and for every later write
     * from the listeners.
     */
    public MMKV mmkv = MMKV.defaultMMKV();
    public UniversalActivityBinding binding;

    public final static int defaultIndex = 0;

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public View getContentView() {
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_temp_set, null, false);
        // Each required child is looked up in turn; the id of the first missing one is reported
        int id = com.dalvitro.settingmodule.R.id.stAntiBurnProt;
        SuperTextView antiBurnProt = (SuperTextView) i_2.j(view, id);
        if (antiBurnProt != null) {
            id = com.dalvitro.settingmodule.R.id.stHeadbar;
            RelativeLayout headBar = (RelativeLayout) i_2.j(view, id);
            if (headBar != null) {
                id = com.dalvitro.settingmodule.R.id.stTempDisplay;
                SuperTextView tempDisplay = (SuperTextView) i_2.j(view, id);
                if (tempDisplay != null) {
                    id = com.dalvitro.settingmodule.R.id.stTempUnit;
                    SuperTextView tempUnit = (SuperTextView) i_2.j(view, id);
                    if (tempUnit != null) {
                        binding = new UniversalActivityBinding((ConstraintLayout) view, antiBurnProt, headBar,
                                tempDisplay, tempUnit, 1);
                        return binding.getRoot();
                    }
                }
            }
        }
        // Reached only when some lookup returned null. Because id is reassigned before each
        // lookup, it names the view that failed: a layout without stTempDisplay throws with that
        // id, after antiBurnProt and headBar were found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        ((SuperTextView) binding.thirdItem).r(SkinResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView) binding.firstItem).r(SkinResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView) binding.thirdItem).t(SkinResources.getDrawable(this, R.mipmap.sharp_chevron_right_24));
        ((SuperTextView) binding.secondItem).r(SkinResources.getColor(this, R.color.setting_menu_text_color));
        ((RelativeLayout) binding.headBar).setOnClickListener(v -> onBackPressed());
        ((SuperTextView) binding.thirdItem).k1 = this;
        ClickHelper.bindClick((SuperTextView) binding.thirdItem);
        ((SuperTextView) binding.firstItem).x(mmkv.decodeBool("ANTI_BURN_PROT", true));
        ((SuperTextView) binding.firstItem).l1 = (CompoundButton compoundButton, boolean isChecked) -> {
            // Written on every change with no device checks, unlike the second item, whose changes
            // go through onCheckedChanged.
            mmkv.encode("ANTI_BURN_PROT", isChecked);
        };
        // An absent key reads as false, so on a first launch the second item gets false, while
        // ANTI_BURN_PROT above defaults to true.
        boolean isChecked = mmkv.decodeBool("GLOBAL_TEMP_STATE", false);
        ((SuperTextView) binding.secondItem).x(isChecked);
        ((SuperTextView) binding.secondItem).l1 = this;
    }

    @Override
    public void e(SuperTextView v) {
        // Only the stTempUnit id navigates; clicks from any other SuperTextView that reach this
        // method are ignored.
        if (v.getId() == com.dalvitro.settingmodule.R.id.stTempUnit) {
            PageRouter.getInstance().build("/setting/TempUnitActivity").navigation();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen without calling super; the head bar click listener in initView also
        // routes here.
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Three gates must all pass before GLOBAL_TEMP_STATE changes: the command data service is
        // complete, the preview has started, and CROSS_HAIR_SCALE is false. Each failing gate
        // clears l1, calls x with the opposite of isChecked, restores l1 to this activity and
        // shows a toast, without touching storage.
        if (Constant.isCMDDataServiceComplete) {
            if (BaseApplication.getInstance().isHasStartPreview) {
                boolean isScale = mmkv.decodeBool("CROSS_HAIR_SCALE", false);
                // Stored CROSS_HAIR_SCALE defaults to false, so with no saved value this gate lets
                // the change through.
                if (isScale) {
                    ((SuperTextView) binding.secondItem).l1 = null;
                    ((SuperTextView) binding.secondItem).x(!isChecked);
                    ((SuperTextView) binding.secondItem).l1 = this;
                    AppUtil.showCenterToast(mContext.getResources().getString(R.string.scale_crosshair_mode));
                } else {
                    // IS_25_HZ mirrors the accepted value in a static field, and the MMKV write
                    // keeps it across launches. isSwitchHz is toggled rather than set, so two
                    // accepted changes leave it at its starting value.
                    Constant.IS_25_HZ = isChecked;
                    mmkv.encode("GLOBAL_TEMP_STATE", isChecked);
                    // Switch the image frame rate
                    BaseApplication.getInstance().isSwitchHz = !BaseApplication.getInstance().isSwitchHz;
                }
            } else {
                ((SuperTextView) binding.secondItem).l1 = null;
                ((SuperTextView) binding.secondItem).x(!isChecked);
                ((SuperTextView) binding.secondItem).l1 = this;
                AppUtil.showCenterToast(getResources().getString(R.string.preview_loading));
            }
        } else {
            ((SuperTextView) binding.secondItem).l1 = null;
            ((SuperTextView) binding.secondItem).x(!isChecked);
            ((SuperTextView) binding.secondItem).l1 = this;
            AppUtil.showCenterToast(R.string.cmd_service_processing_notice);
        }
    }
}
