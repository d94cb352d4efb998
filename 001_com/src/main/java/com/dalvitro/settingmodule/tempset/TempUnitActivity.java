/*
 * Lets the user pick one of three temperature units, stores the choice as a TempUnit string under
 * TEMP_UNIT in MMKV, and announces each pick on the TEMP_UNIT_CHANGE LiveEventBus channel.
 * getContentView builds the binding, initData marks the stored unit, and initView wires the three
 * items to this activity's e handler. Both initData and every click go through showSelectedUnit,
 * so binding must be assigned before either runs.
 */
package com.dalvitro.settingmodule.tempset;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseActivity;
import com.dalvitro.baselibrary.global.TempUnit;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import click.ClickHelper;
import resources.SkinResources;
import viewbinding.UniversalActivityBinding;

@Route(path = "/setting/TempUnitActivity")
public class TempUnitActivity extends BaseActivity implements SuperTextView.b_2 {

    public MMKV mmkv = MMKV.defaultMMKV();
    public UniversalActivityBinding binding;

    @Override
    public View getContentView() {
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_temp_unit, null, false);
        // Each required child is looked up in turn; the id of the first missing one is reported
        int id = com.dalvitro.settingmodule.R.id.stHeadbar;
        RelativeLayout headBar = (RelativeLayout) i_2.j(view, id);
        if (headBar != null) {
            id = com.dalvitro.settingmodule.R.id.stUnitC;
            SuperTextView unitC = (SuperTextView) i_2.j(view, id);
            if (unitC != null) {
                id = com.dalvitro.settingmodule.R.id.stUnitF;
                SuperTextView unitF = (SuperTextView) i_2.j(view, id);
                if (unitF != null) {
                    id = com.dalvitro.settingmodule.R.id.stUnitK;
                    SuperTextView unitK = (SuperTextView) i_2.j(view, id);
                    if (unitK != null) {
                        binding = new UniversalActivityBinding((ConstraintLayout) view, headBar, unitC, unitF,
                                unitK, 2);
                        return binding.getRoot();
                    }
                }
            }
        }
        // Only reached when a lookup returned null; id then holds that failed lookup's id, which
        // becomes a resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData(Bundle bundle) {
        // Falls back to the UNITC string when TEMP_UNIT has never been written, so a fresh install
        // marks the first item.
        showSelectedUnit(mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString()));
    }

    @Override
    public void initView() {
        ((SuperTextView) binding.firstItem).r(SkinResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView) binding.secondItem).r(SkinResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView) binding.thirdItem).r(SkinResources.getColor(this, R.color.setting_menu_text_color));
        ((RelativeLayout) binding.headBar).setOnClickListener(v -> onBackPressed());
        ((SuperTextView) binding.firstItem).k1 = this;
        ClickHelper.bindClick((SuperTextView) binding.firstItem);
        ((SuperTextView) binding.secondItem).k1 = this;
        ClickHelper.bindClick((SuperTextView) binding.secondItem);
        ((SuperTextView) binding.thirdItem).k1 = this;
        ClickHelper.bindClick((SuperTextView) binding.thirdItem);
    }

    /**
     * Calls s with the transparent color on all three items, then passes the check drawable to t
     * on the one item whose TempUnit string equals tempUnit. A value matching none of UNITC, UNITF
     * or UNITK reaches no t call.
     */
    public final void showSelectedUnit(String tempUnit) {
        ((SuperTextView) binding.firstItem).s(SkinResources.getColor(this, R.color.transparent));
        ((SuperTextView) binding.secondItem).s(SkinResources.getColor(this, R.color.transparent));
        ((SuperTextView) binding.thirdItem).s(SkinResources.getColor(this, R.color.transparent));
        // The constant sits on the left, so a null tempUnit matches nothing instead of throwing.
        if (TempUnit.UNITC.toString().equals(tempUnit)) {
            ((SuperTextView) binding.firstItem).t(SkinResources.getDrawable(this, R.mipmap.sharp_check_white_24));
        } else if (TempUnit.UNITF.toString().equals(tempUnit)) {
            ((SuperTextView) binding.secondItem).t(SkinResources.getDrawable(this, R.mipmap.sharp_check_white_24));
        } else if (TempUnit.UNITK.toString().equals(tempUnit)) {
            ((SuperTextView) binding.thirdItem).t(SkinResources.getDrawable(this, R.mipmap.sharp_check_white_24));
        }
    }

    @Override
    public void e(SuperTextView v) {
        // Each branch writes storage and then updates the display, so the stored value and the
        // mark change together on every matched click.
        if (v.getId() == com.dalvitro.settingmodule.R.id.stUnitC) {
            mmkv.encode("TEMP_UNIT", TempUnit.UNITC.toString());
            showSelectedUnit(TempUnit.UNITC.toString());
        } else if (v.getId() == com.dalvitro.settingmodule.R.id.stUnitF) {
            mmkv.encode("TEMP_UNIT", TempUnit.UNITF.toString());
            showSelectedUnit(TempUnit.UNITF.toString());
        } else if (v.getId() == com.dalvitro.settingmodule.R.id.stUnitK) {
            mmkv.encode("TEMP_UNIT", TempUnit.UNITK.toString());
            showSelectedUnit(TempUnit.UNITK.toString());
        }
        // Posted after the chain for every click, including a re-tap of the already stored unit or
        // an id that matched no branch, so listeners can receive true without the value having
        // changed.
        LiveEventBus.get("TEMP_UNIT_CHANGE").post(true);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
