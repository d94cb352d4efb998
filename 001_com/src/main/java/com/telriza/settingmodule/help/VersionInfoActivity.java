/*
 * Lists the app version, firmware version and serial number as rows. getContentView checks the
 * required views and builds the binding, and initView colours the rows and wires closing. initData
 * fills in the app version and calls initSensorInfo. It re-runs initSensorInfo on every
 * SENSOR_INFO event, so the firmware and serial rows track PublicModuleInfoUtils while the screen
 * is open.
 */
package com.telriza.settingmodule.help;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gartelor.reslibrary.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.baseModule.NoDoubleClickListener;
import com.telriza.baselibrary.util.PublicModuleInfoUtils;
import com.telriza.settingmodule.databinding.ActivityAppThemeBinding;
import androidx.viewbinding.ViewBindings;

import skin.support.content.res.SkinCompatResources;

/**
 * Title: VersionInfoActivity
 */
@Route(path = "/setting/VersionInfoActivity")
public class VersionInfoActivity extends BaseActivity
        implements SuperTextView.OnSuperTextViewClickListener {

    /**
     * Here stAuto holds the app version, stLight the firmware version and stNight the serial
     * number.
     */
    public ActivityAppThemeBinding binding;

    @Override
    public final View getContentView() {
        View root = getLayoutInflater().inflate(com.telriza.settingmodule.R.layout.activity_version_info, null, false);
        int id = com.telriza.settingmodule.R.id.stAppVer;
        SuperTextView stAppVer = (SuperTextView) ViewBindings.findChildViewById(root, id);
        if (stAppVer != null) {
            id = com.telriza.settingmodule.R.id.stFirmwareVer;
            SuperTextView stFirmwareVer = (SuperTextView) ViewBindings.findChildViewById(root, id);
            if (stFirmwareVer != null) {
                id = com.telriza.settingmodule.R.id.stHeadbar;
                RelativeLayout stHeadbar = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                if (stHeadbar != null) {
                    id = com.telriza.settingmodule.R.id.stSNCode;
                    SuperTextView stSNCode = (SuperTextView) ViewBindings.findChildViewById(root, id);
                    if (stSNCode != null) {
                        // the title view is required but not kept in the binding
                        id = com.telriza.settingmodule.R.id.tvTitle;
                        if (ViewBindings.findChildViewById(root, id) != null) {
                            binding = new ActivityAppThemeBinding((ConstraintLayout) root, stAppVer, stFirmwareVer, stHeadbar, stSNCode);
                            return root;
                        }
                    }
                }
            }
        }
        // id holds the first view that was not found, so the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void initData(Bundle bundle) {
        binding.stAuto.setRightString(AppUtils.getAppVersionName());
        initSensorInfo();

        // Any posted Boolean triggers a full re-read and the value itself is ignored. The observer
        // is tied to this activity's lifecycle.
        LiveEventBus.get("SENSOR_INFO", Boolean.class).observe(this, changed -> initSensorInfo());
    }

    /**
     * Both values are re-read and both visibilities reset on every call, so a hidden row reappears
     * once its data arrives.
     */
    public final void initSensorInfo() {
        PublicModuleInfoUtils utils = PublicModuleInfoUtils.getInstance();
        String VNo = utils.getFirmwareVersion();
        String SnCode = utils.getSnCode();
        // The firmware row needs a non-empty version and an attached OTG device; a known version
        // with the device unplugged still hides it. StringUtils.isEmpty treats null and
        // zero-length strings alike.
        if (!StringUtils.isEmpty(VNo) && BaseApplication.getInstance().isOTGAttached) {
            binding.stLight.setVisibility(View.VISIBLE);
            binding.stLight.setRightString(VNo);
        } else {
            binding.stLight.setVisibility(View.GONE);
        }
        // The serial row depends only on the serial being non-empty, not on the OTG state.
        if (StringUtils.isEmpty(SnCode)) {
            binding.stNight.setVisibility(View.GONE);
        } else {
            binding.stNight.setVisibility(View.VISIBLE);
            binding.stNight.setRightString(SnCode);
        }
    }

    @Override
    public final void initView() {
        // Label and value colours come through the skin library so they follow the active skin.
        binding.stAuto.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        binding.stLight.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        binding.stNight.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        binding.stAuto.setRightTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        binding.stLight.setRightTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        binding.stNight.setRightTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        // Tapping the head bar and pressing back both just finish the activity.
        binding.stHeadbar.setOnClickListener(v -> finish());
        binding.stAuto.setOnClickListener(noDoubleClickListener);
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    MMKV mmkv = MMKV.defaultMMKV();

    @Override
    public final void onClickListener(SuperTextView superTextView) {

    }

    public final NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
        }
    };
}
