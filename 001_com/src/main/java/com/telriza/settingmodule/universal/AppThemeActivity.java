/*
 * Lets the user pick a light, night or automatic app theme and keeps the choice in MMKV under
 * "APP_THEME_MODE". getContentView builds the binding, and initData puts a check icon on the saved
 * choice. onClickListener handles a tap by switching the skin through SkinManager at once, or by
 * starting a load from assets that SkinLoaderCallback completes. The pending choice is held in
 * currentTheme so that the callback can save and mark it after the load. onResume re-reads the
 * menu text color from the active skin after each change.
 */
package com.telriza.settingmodule.universal;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.global.AppTheme;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.skin.SkinManager;
import com.telriza.baselibrary.util.MainHandler;
import com.telriza.settingmodule.R;
import com.telriza.settingmodule.databinding.ActivityAppThemeBinding;
import androidx.viewbinding.ViewBindings;

import skin.support.content.res.SkinCompatResources;

@Route(path = "/setting/AppThemeActivity")
public class AppThemeActivity extends BaseActivity implements SuperTextView.OnSuperTextViewClickListener {

    /**
     * Assigned only in getContentView. initView, initData, dealThemeSetSwitch and onResume all
     * dereference it, so getContentView must run before any of them.
     */
    public ActivityAppThemeBinding binding;

    public final MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Set to the tapped theme before any skin load starts, so SkinLoaderCallback.onSuccess can
     * save and mark it once loading ends.
     */
    public String currentTheme = Constant.APP_THEME_DEFAULT;

    /**
     * Built with this activity, so load results are applied to this screen's fields and views.
     */
    public final SkinLoaderCallback skinLoaderListener = new SkinLoaderCallback(
            this);

    @Override
    public final View getContentView() {
        View root = getLayoutInflater().inflate(R.layout.activity_app_theme, null, false);
        // Bind the required child views; fail with the name of the first missing one
        int missingId = R.id.stAuto;
        SuperTextView stAuto = (SuperTextView) ViewBindings.findChildViewById(root, missingId);
        if (stAuto != null) {
            missingId = R.id.stHeadbar;
            RelativeLayout stHeadbar = (RelativeLayout) ViewBindings.findChildViewById(root, missingId);
            if (stHeadbar != null) {
                missingId = R.id.stLight;
                SuperTextView stLight = (SuperTextView) ViewBindings.findChildViewById(root, missingId);
                if (stLight != null) {
                    missingId = R.id.stNight;
                    SuperTextView stNight = (SuperTextView) ViewBindings.findChildViewById(root, missingId);
                    if (stNight != null) {
                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                        binding = new ActivityAppThemeBinding(rootLayout, stAuto, stHeadbar, stLight, stNight);
                        return rootLayout;
                    }
                }
            }
        }
        // Reached only when one of the four child views is null. The root itself is cast to
        // ConstraintLayout only after all four are found.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        String defaultTheme = Constant.APP_THEME_DEFAULT;
        // With no saved value the default constant is used. If it matches none of the three modes,
        // no row gets a check icon.
        String appThemeMode = mmkv.decodeString("APP_THEME_MODE", defaultTheme);
        dealThemeSetSwitch(appThemeMode);
    }


    @Override
    public final void initView() {
        binding.stHeadbar.setOnClickListener(view -> onBackPressed());
        binding.stLight.setOnSuperTextViewClickListener(this);
        binding.stNight.setOnSuperTextViewClickListener(this);
        binding.stAuto.setOnSuperTextViewClickListener(this);
    }

    @Override
    public final void onBackPressed() {
        // The header bar click also ends up here. finish runs 100 ms later on MainHandler, and
        // super.onBackPressed is not called.
        MainHandler.postDelay(() -> finish(), 100L);
    }

    @Override
    public final void onClickListener(SuperTextView superTextView) {
        // Keeps only the night bits of uiMode. 0x20 is Configuration.UI_MODE_NIGHT_YES, so
        // isSystemNight32 is true only when the system is in dark mode.
        final int nightMask = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        boolean isSystemNight32 = nightMask == 0x20;
        if (superTextView.getId() == R.id.stAuto) {
            // Tapping the row that is already saved returns early, so no skin is reapplied.
            String mode = mmkv.decodeString("APP_THEME_MODE", Constant.APP_THEME_DEFAULT);
            if (AppTheme.AUTO.toString().equals(mode)) {
                return;
            }
            currentTheme = AppTheme.AUTO.toString();
            // In automatic mode the system setting decides the skin: dark uses
            // restoreDefaultTheme, light needs light.skin.
            if (isSystemNight32) {
                // Saved at once because this path waits on no loader callback.
                mmkv.encode("APP_THEME_MODE", currentTheme);
                if (SkinManager.getApplyAppSkinName().equals("night.skin")) {
                    dealThemeSetSwitch(currentTheme);
                    // Called directly to reapply the menu text color from the skin now in use.
                    onResume();
                } else {
                    SkinManager.restoreDefaultTheme();
                    dealThemeSetSwitch(currentTheme);
                    onResume();
                }
            } else {
                if (SkinManager.getApplyAppSkinName().equals("light.skin")) {
                    mmkv.encode("APP_THEME_MODE", currentTheme);
                    dealThemeSetSwitch(currentTheme);
                    onResume();
                } else {
                    // Saving and moving the check icon are left to skinLoaderListener.onSuccess.
                    // If the load fails, the saved mode and the icons stay as they were.
                    SkinManager.loadSkinFromAssets("light.skin",
                            skinLoaderListener);
                }
            }
        } else if (superTextView.getId() == R.id.stLight) {
            String mode = mmkv.decodeString("APP_THEME_MODE", Constant.APP_THEME_DEFAULT);
            if (AppTheme.LIGHT.toString().equals(mode)) {
                return;
            }
            currentTheme = AppTheme.LIGHT.toString();
            // When light.skin is already applied, only the saved mode and the icon change.
            // Otherwise the skin is loaded and the callback completes the switch.
            if (SkinManager.getApplyAppSkinName().equals("light.skin")) {
                mmkv.encode("APP_THEME_MODE", currentTheme);
                dealThemeSetSwitch(currentTheme);
                onResume();
            } else {
                SkinManager.loadSkinFromAssets("light.skin",
                        skinLoaderListener);
            }
        } else if (superTextView.getId() == R.id.stNight) {
            String mode = mmkv.decodeString("APP_THEME_MODE", Constant.APP_THEME_DEFAULT);
            if (AppTheme.NIGHT.toString().equals(mode)) {
                return;
            }
            currentTheme = AppTheme.NIGHT.toString();
            // Night is saved at once: it is the app's own resources, which restoreDefaultTheme
            // brings back without loading a skin.
            mmkv.encode("APP_THEME_MODE", currentTheme);
            if (SkinManager.getApplyAppSkinName().equals("night.skin")) {
                dealThemeSetSwitch(currentTheme);
                onResume();
            } else {
                SkinManager.restoreDefaultTheme();
                dealThemeSetSwitch(currentTheme);
                onResume();
            }
        }
    }


    /**
     * Clears all three right icons with the transparent color, then puts the check icon on the row
     * matching appThemeMode. A null or unknown value leaves all three cleared.
     */
    public final void dealThemeSetSwitch(String appThemeMode) {

        // Colors and drawables come through SkinCompatResources, so they follow whichever skin is
        // applied.
        binding.stLight.setRightIcon(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.transparent));
        binding.stNight.setRightIcon(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.transparent));
        binding.stAuto.setRightIcon(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.transparent));

        if (AppTheme.LIGHT.toString().equals(appThemeMode)) {
            binding.stLight.setRightIcon(
                    SkinCompatResources.getDrawable(this,
                    com.gartelor.reslibrary.R.mipmap.sharp_check_white_24));
        } else if (AppTheme.NIGHT.toString().equals(appThemeMode)) {
            binding.stNight.setRightIcon(
                    SkinCompatResources.getDrawable(this,
                            com.gartelor.reslibrary.R.mipmap.sharp_check_white_24));
        } else if (AppTheme.AUTO.toString().equals(appThemeMode)) {
            binding.stAuto.setRightIcon(
                    SkinCompatResources.getDrawable(this,
                            com.gartelor.reslibrary.R.mipmap.sharp_check_white_24));
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logs the applied skin name, then re-reads setting_menu_text_color for all three rows so
        // they pick up the current skin's color.
        LogUtils.i("getApplyAppSkinName = " + SkinManager.getApplyAppSkinName());
        binding.stAuto.setLeftTextColor(SkinCompatResources.getColor(this,com.gartelor.reslibrary.R.color.setting_menu_text_color));
        binding.stLight.setLeftTextColor(SkinCompatResources.getColor(this,com.gartelor.reslibrary.R.color.setting_menu_text_color));
        binding.stNight.setLeftTextColor(SkinCompatResources.getColor(this,com.gartelor.reslibrary.R.color.setting_menu_text_color));
    }
}
