/*
 * Shows a general settings screen: rows open the language, time-zone and theme screens through
 * ARouter paths, the watermark and wireless-cast switches are read from and written to the default
 * MMKV store, and the Wi-Fi row opens the system Wi-Fi settings. The view binding is created in
 * getContentView, and every later method reaches the rows through it, so getContentView has to run
 * before initView and onResume. Row colours and chevron icons are resolved again from the current
 * skin on each resume, and an APP_EXIT bus event closes the screen.
 */
package com.telriza.settingmodule.universal;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.settingmodule.R;
import com.telriza.settingmodule.databinding.ActivityUniversalBinding;

import skin.support.content.res.SkinCompatResources;

@Route(path = "/setting/UniversalActivity")
public class UniversalActivity extends BaseActivity implements SuperTextView.OnSuperTextViewClickListener {
    public ActivityUniversalBinding binding;

    /**
     * The switch listeners and the click handler share this store; keys WATER_MARK and
     * WIRELESS_CAST fall back to true and false when nothing has been stored yet.
     */
    public final MMKV mmkv = MMKV.defaultMMKV();

    @Override
    public final View getContentView() {
        binding = ActivityUniversalBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void initView() {
        // Tapping the head bar only finishes this screen; nothing is saved there, because the
        // switches persist as they change.
        binding.stHeadbar.setOnClickListener(v -> finish());
        ((SuperTextView) binding.stLanguage).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.stTimeZone).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.stWaterMark).setSwitchIsChecked(mmkv.decodeBool("WATER_MARK", true));

        ((SuperTextView) binding.stWaterMark).setSwitchCheckedChangeListener((switchView, isChecked) -> {
            // Each toggle is written at once, so the next time initView runs the switch is
            // restored to the stored value.
            mmkv.encode("WATER_MARK", isChecked);
        });

        ((SuperTextView) binding.stCast).setSwitchIsChecked(mmkv.decodeBool("WIRELESS_CAST", false));

        ((SuperTextView) binding.stCast).setSwitchCheckedChangeListener((switchView, isChecked) -> {
            mmkv.encode("WIRELESS_CAST", isChecked);
        });

        ((SuperTextView) binding.stTheme).setOnSuperTextViewClickListener(this);
        // The Wi-Fi and cast rows are hidden after their listeners and switch state are set up;
        // their stored value is still loaded above.
        binding.stWifi.setVisibility(View.GONE);
        binding.stCast.setVisibility(View.GONE);
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState) {
        // The observer is bound to this activity's lifecycle, and any posted value, true or false,
        // finishes the screen.
        LiveEventBus.get("APP_EXIT", Boolean.class)
                .observe(this, aBoolean -> {
                    finish();
                });
    }

    @Override
    public void onResume() {
        // Colours and icons are looked up through SkinCompatResources on every resume rather than
        // once, so they match whichever skin is active when the screen comes back to the front.
        super.onResume();
        ((SuperTextView) binding.stAutoScene).setLeftTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color));
        ((SuperTextView) binding.stAutoScene).setRightTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color));
        ((SuperTextView) binding.stAiShutterFree).setLeftTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color));
        ((SuperTextView) binding.stAiShutterFree).setRightTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color));
        ((SuperTextView) binding.stLanguage).setLeftTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color));
        ((SuperTextView) binding.stTimeZone).setLeftTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color));
        ((SuperTextView) binding.stTheme).setLeftTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color));
        ((SuperTextView) binding.stWaterMark).setLeftTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color));
        ((SuperTextView) binding.stWifi).setLeftTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color));
        ((SuperTextView) binding.stWifi).setRightIcon(SkinCompatResources.getDrawable(this, com.gartelor.reslibrary.R.mipmap.sharp_chevron_right_24));
        ((SuperTextView) binding.stCast).setLeftTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color));
        ((SuperTextView) binding.stTheme).setRightIcon(SkinCompatResources.getDrawable(this, com.gartelor.reslibrary.R.mipmap.sharp_chevron_right_24));
        ((SuperTextView) binding.stLanguage).setRightIcon(SkinCompatResources.getDrawable(this, com.gartelor.reslibrary.R.mipmap.sharp_chevron_right_24));
        ((SuperTextView) binding.stTimeZone).setRightIcon(SkinCompatResources.getDrawable(this, com.gartelor.reslibrary.R.mipmap.sharp_chevron_right_24));
    }

    @Override
    public final void onClickListener(SuperTextView superTextView) {
        // Dispatches on the clicked row's resource id; an id that matches no branch does nothing.
        if (superTextView.getId() == R.id.stLanguage) {
            ARouter.getInstance().build("/setting/LanguageActivity").navigation();
        } else if (superTextView.getId() == R.id.stTimeZone) {
            ARouter.getInstance().build("/setting/TimeZoneActivity").navigation();
        } else if (superTextView.getId() == R.id.stTheme) {
            ARouter.getInstance().build("/setting/AppThemeActivity").navigation();
        } else if (superTextView.getId() == R.id.stWaterMark) {
            ((SuperTextView) binding.stWaterMark).setSwitchIsChecked(!((SuperTextView) binding.stWaterMark).getSwitchIsChecked());
        } else if (superTextView.getId() == R.id.stCast) {
            // The cast branch flips the switch and stores the new value itself; for example, a
            // switch showing off becomes on and WIRELESS_CAST is written as true.
            boolean checked = !((SuperTextView) binding.stCast).getSwitchIsChecked();
            ((SuperTextView) binding.stCast).setSwitchIsChecked(checked);
            mmkv.encode("WIRELESS_CAST", checked);
        } else if (superTextView.getId() == R.id.stWifi) {
            // Uses the standard platform settings action to open the system Wi-Fi screen outside
            // this app.
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back finishes this activity directly instead of calling the superclass handler.
        finish();
    }
}
