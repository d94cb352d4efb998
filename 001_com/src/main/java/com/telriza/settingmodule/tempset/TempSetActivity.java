/*
 * Builds the temperature settings screen, whose switch states live in the default MMKV store under
 * "ANTI_BURN_PROT" and "GLOBAL_TEMP_STATE". getContentView inflates the layout and fills binding,
 * and initView then styles and wires those views, so it needs getContentView to have run first.
 * Clicks on the unit and environment rows open other screens through ARouter. A change to the
 * temperature display switch is kept only once the command data service is complete and the
 * preview has started; otherwise it is turned back and a toast explains why.
 */
package com.telriza.settingmodule.tempset;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.TempUtil;
import com.telriza.settingmodule.R;
import com.telriza.settingmodule.databinding.ActivityTempSetBinding;
import androidx.viewbinding.ViewBindings;

import skin.support.content.res.SkinCompatResources;

@Route(path = "/setting/TempSetActivity")
public class TempSetActivity extends BaseActivity implements SuperTextView.OnSuperTextViewClickListener, SuperTextView.OnSwitchCheckedChangeListener {
    /**
     * Set only by getContentView; every other method reads its views.
     */
    public ActivityTempSetBinding binding;
    public final MMKV mmkv = MMKV.defaultMMKV();

    @Override
    public View getContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_temp_set, null, false);
        // Look up each required child view; the id of the first missing one is reported
        int id = R.id.stAntiBurnProt;
        // Each lookup runs only if the previous one found its view, and id is updated before each
        // one.
        SuperTextView stAntiBurnProt = (SuperTextView) ViewBindings.findChildViewById(view, id);
        if (stAntiBurnProt != null) {
            id = R.id.stEnvSet;
            SuperTextView stEnvSet = (SuperTextView) ViewBindings.findChildViewById(view, id);
            if (stEnvSet != null) {
                id = R.id.stHeadbar;
                RelativeLayout stHeadbar = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (stHeadbar != null) {
                    id = R.id.stTempDisplay;
                    SuperTextView stTempDisplay = (SuperTextView) ViewBindings.findChildViewById(view, id);
                    if (stTempDisplay != null) {
                        id = R.id.stTempUnit;
                        SuperTextView stTempUnit = (SuperTextView) ViewBindings.findChildViewById(view, id);
                        if (stTempUnit != null) {
                            // The cast assumes the layout root is a ConstraintLayout; any other
                            // root would throw ClassCastException here.
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new ActivityTempSetBinding(root, stAntiBurnProt, stEnvSet, stHeadbar, stTempDisplay, stTempUnit);
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id names the first missing view; for
        // example, a missing stEnvSet reports R.id.stEnvSet and skips the later lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Show Anti-burn switcher
        binding.stAntiBurnProt.setVisibility(View.VISIBLE);

        ((SuperTextView) binding.stTempUnit).setLeftTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color));
        // All four rows get the same skin-aware text color, so they follow the active skin; only
        // the two navigation rows get the chevron icon.
        binding.stAntiBurnProt.setLeftTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color));
        ((SuperTextView) binding.stTempUnit).setRightIcon(SkinCompatResources.getDrawable(this, com.gartelor.reslibrary.R.mipmap.sharp_chevron_right_24));
        binding.stTempDisplay.setLeftTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color));
        binding.stEnvSet.setLeftTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color));
        binding.stEnvSet.setRightIcon(SkinCompatResources.getDrawable(this, com.gartelor.reslibrary.R.mipmap.sharp_chevron_right_24));

        // The whole header acts as a back button.
        binding.stHeadbar.setOnClickListener(v -> onBackPressed());
        ((SuperTextView) binding.stTempUnit).setOnSuperTextViewClickListener(this);
//防过曝
        binding.stAntiBurnProt.setSwitchIsChecked(mmkv.decodeBool("ANTI_BURN_PROT", true));
        // Every change stores the switch's current state. With no stored value the switch starts
        // on, because the default read just above is true.
        binding.stAntiBurnProt.setSwitchCheckedChangeListener((buttonView, isChecked) -> {
            boolean chec = binding.stAntiBurnProt.getSwitchIsChecked();
            mmkv.encode("ANTI_BURN_PROT", chec);

        });
//宽泛测温
        boolean chec = mmkv.decodeBool("GLOBAL_TEMP_STATE", false);
        // With no stored value, the temperature display switch starts off.
        binding.stTempDisplay.setSwitchIsChecked(chec);
        // The activity itself handles changes, so they pass through the checks in
        // onCheckedChanged.
        binding.stTempDisplay.setSwitchCheckedChangeListener(this);
        binding.stTempDisplay.setOnSuperTextViewClickListener(this);
//仅X3显示环境设置
        if (AppUtil.isX3()) {
            // Only X3 devices show and wire the environment row; on other devices it is removed
            // from the layout.
            binding.stEnvSet.setVisibility(View.VISIBLE);
            binding.stEnvSet.setOnSuperTextViewClickListener(this);
        } else {
            binding.stEnvSet.setVisibility(View.GONE);
        }
//X15和X919隐藏温度显示和温度单位
        if (AppUtil.isX15orX919()) {
            // This check is separate from the X3 one, so on X15 or X919 both temperature rows are
            // hidden whatever the result above.
            binding.stTempDisplay.setVisibility(View.GONE);
            binding.stTempUnit.setVisibility(View.GONE);

        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void onClickListener(SuperTextView superTextView) {
        // Rows are told apart by view id; a click from any other view does nothing.
        if (superTextView.getId() == R.id.stTempUnit) {
            ARouter.getInstance()
                    .build("/setting/TempUnitActivity")
                    .navigation();
        } else if (superTextView.getId() == R.id.stEnvSet) {
            ARouter.getInstance()
                    .build("/setting/EnvSetActivity")
                    .navigation();
        } else if (superTextView.getId() == R.id.stTempDisplay) {
            // Clicking the row flips the switch. The switch listener then runs, which is why
            // onCheckedChanged detaches it before its own reverts.
            binding.stTempDisplay.setSwitchIsChecked(!binding.stTempDisplay.getSwitchIsChecked());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The listener is detached before the switch is set back to its previous state and
        // attached again afterwards, so the revert does not call this method again.
        if (!Constant.isCMDDataServiceComplete) {
            binding.stTempDisplay.setSwitchCheckedChangeListener(null);
            binding.stTempDisplay.setSwitchIsChecked(!isChecked);
            binding.stTempDisplay.setSwitchCheckedChangeListener(this);
            AppUtil.showCenterToast(getResources().getString(com.gartelor.reslibrary.R.string.cmd_service_processing_notice));
            return;
        }
        // The same revert runs while the preview has not started yet, but with a different notice.
        if (!BaseApplication.getInstance().isHasStartPreview) {
            binding.stTempDisplay.setSwitchCheckedChangeListener(null);
            binding.stTempDisplay.setSwitchIsChecked(!isChecked);
            binding.stTempDisplay.setSwitchCheckedChangeListener(this);
            AppUtil.showCenterToast(getResources().getString(com.gartelor.reslibrary.R.string.preview_loading));
            return;
        }
        // From here on the change is accepted: the state is applied to the low-Hz setting and
        // stored for the next launch.
        AppUtil.setIsLowHz(isChecked);
        mmkv.encode("GLOBAL_TEMP_STATE", isChecked);
        // This flips the flag instead of setting it, so each accepted change toggles it; two
        // changes in a row bring it back to its old value.
        BaseApplication.getInstance().isSwitchHz = !BaseApplication.getInstance().isSwitchHz;
        TempUtil.clickTempSwitch = true;
        BaseApplication.getInstance().hasReadyToUpdateType = null;
    }
}
