/*
 * Lets the user pick a temperature unit, stored as the string of a TempUnit constant under
 * "TEMP_UNIT" in the default MMKV store. initData reads the stored unit, defaulting to UNITC, and
 * dealTempUnitSwitch marks the matching row with a check icon. Each row click stores the new unit,
 * marks it again and posts true on the LiveEventBus channel "TEMP_UNIT_CHANGE", so listeners
 * elsewhere can refresh. initData, initView and dealTempUnitSwitch all read binding, so
 * getContentView must run before them.
 */
package com.telriza.settingmodule.tempset;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.global.TempUnit;
import com.telriza.settingmodule.R;
import com.telriza.settingmodule.databinding.ActivityAppThemeBinding;
import androidx.viewbinding.ViewBindings;

import skin.support.content.res.SkinCompatResources;

@Route(path = "/setting/TempUnitActivity")
public class TempUnitActivity extends BaseActivity implements SuperTextView.OnSuperTextViewClickListener {
    public final MMKV mmkv = MMKV.defaultMMKV();
    public ActivityAppThemeBinding binding;

    @Override
    public View getContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_temp_unit, null, false);
        // Look up each required child view; the id of the first missing one is reported
        int id = R.id.stHeadbar;
        // Each lookup runs only if the previous one found its view, and id is updated before each
        // one.
        RelativeLayout stHeadbar = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (stHeadbar != null) {
            id = R.id.stUnitC;
            SuperTextView stUnitC = (SuperTextView) ViewBindings.findChildViewById(view, id);
            if (stUnitC != null) {
                id = R.id.stUnitF;
                SuperTextView stUnitF = (SuperTextView) ViewBindings.findChildViewById(view, id);
                if (stUnitF != null) {
                    id = R.id.stUnitK;
                    SuperTextView stUnitK = (SuperTextView) ViewBindings.findChildViewById(view, id);
                    if (stUnitK != null) {
                        // The cast assumes the layout root is a ConstraintLayout.
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new ActivityAppThemeBinding(root, stHeadbar, stUnitC, stUnitF, stUnitK);
                        return root;
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id naming the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no stored value, UNITC is used and marked, though nothing is written back until the
        // user clicks a row.
        String chec = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        dealTempUnitSwitch(chec);
    }

    @Override
    public void initView() {
        binding.stAuto.setLeftTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color));
        binding.stLight.setLeftTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color));
        binding.stNight.setLeftTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color));
        binding.stHeadbar.setOnClickListener(v -> onBackPressed());
        binding.stAuto.setOnSuperTextViewClickListener(this);
        binding.stLight.setOnSuperTextViewClickListener(this);
        binding.stNight.setOnSuperTextViewClickListener(this);
        // Initial focus goes to stAuto, the row that dealTempUnitSwitch marks for UNITC.
        binding.stAuto.requestFocus();
    }
    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void onClickListener(SuperTextView superTextView) {
        // The stored value and the marked row are updated together, so the screen matches what was
        // saved.
        if (superTextView.getId() == R.id.stUnitC) {
            mmkv.encode("TEMP_UNIT", TempUnit.UNITC.toString());
            dealTempUnitSwitch(TempUnit.UNITC.toString());
        } else if (superTextView.getId() == R.id.stUnitF) {
            mmkv.encode("TEMP_UNIT", TempUnit.UNITF.toString());
            dealTempUnitSwitch(TempUnit.UNITF.toString());
        } else if (superTextView.getId() == R.id.stUnitK) {
            mmkv.encode("TEMP_UNIT", TempUnit.UNITK.toString());
            dealTempUnitSwitch(TempUnit.UNITK.toString());
        }
        // This posts after any click, including one whose id matched none of the three units.
        LiveEventBus.get("TEMP_UNIT_CHANGE").post(true);
    }

    /**
     * All three check icons are cleared first so that at most one row stays marked. A name that
     * matches no TempUnit value leaves every row unmarked. For example, "UNITF" clears all three
     * and then checks stLight.
     */
    public void dealTempUnitSwitch(String name) {
        binding.stAuto.setRightIcon(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.transparent));
        binding.stLight.setRightIcon(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.transparent));
        binding.stNight.setRightIcon(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.transparent));
        if (TempUnit.UNITC.toString().equals(name)) {
            binding.stAuto.setRightIcon(SkinCompatResources.getDrawable(this, com.gartelor.reslibrary.R.mipmap.sharp_check_white_24));
        } else if (TempUnit.UNITF.toString().equals(name)) {
            binding.stLight.setRightIcon(SkinCompatResources.getDrawable(this, com.gartelor.reslibrary.R.mipmap.sharp_check_white_24));
        }  else if (TempUnit.UNITK.toString().equals(name)) {
            binding.stNight.setRightIcon(SkinCompatResources.getDrawable(this, com.gartelor.reslibrary.R.mipmap.sharp_check_white_24));
        }
    }
}
