/*
 * Switches the app between light, night and auto themes and keeps the choice under APP_THEME_MODE
 * in MMKV. A click in e uses the stored mode, the system night flag and the skin name SkinManager
 * reports to decide the next step. The skin may already fit, may need restoreDefaultTheme, or may
 * have to be loaded from the light.skin asset. The first two cases store the mode and refresh the
 * marks at once; the asset load reports through skinListener, so storing and refreshing wait for
 * onSuccess. After each applied change, onResume is called directly to fetch the menu color again
 * from SkinResources.
 */
package com.dalvitro.settingmodule.universal;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseActivity;
import com.dalvitro.baselibrary.global.AppTheme;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.skin.SkinManager;
import com.dalvitro.baselibrary.util.AppUtil;
import com.tencent.mmkv.MMKV;

import click.ClickHelper;
import resources.SkinResources;
import skinloader.SkinLoader;
import viewbinding.UniversalActivityBinding;

@Route(path = "/setting/AppThemeActivity")
public class AppThemeActivity extends BaseActivity implements SuperTextView.b_2 {

    public MMKV mmkv = MMKV.defaultMMKV();
    public UniversalActivityBinding binding;
    /**
     * Holds the most recently clicked choice; skinListener reads it when a load finishes, so a
     * later click made before then decides what gets stored.
     */
    public String selectedTheme = Constant.APP_THEME_DEFAULT;

    @Override
    public View getContentView() {
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_app_theme, null, false);
        // Each required child is looked up in turn; the id of the first missing one is reported
        int id = com.dalvitro.settingmodule.R.id.stAuto;
        SuperTextView auto = (SuperTextView) i_2.j(view, id);
        if (auto != null) {
            id = com.dalvitro.settingmodule.R.id.stHeadbar;
            RelativeLayout headBar = (RelativeLayout) i_2.j(view, id);
            if (headBar != null) {
                id = com.dalvitro.settingmodule.R.id.stLight;
                SuperTextView light = (SuperTextView) i_2.j(view, id);
                if (light != null) {
                    id = com.dalvitro.settingmodule.R.id.stNight;
                    SuperTextView night = (SuperTextView) i_2.j(view, id);
                    if (night != null) {
                        binding = new UniversalActivityBinding((ConstraintLayout) view, auto, headBar, light,
                                night, 0);
                        return binding.getRoot();
                    }
                }
            }
        }
        // Only reached when a lookup returned null; id still carries the id of that failed lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData(Bundle bundle) {
        // Constant.APP_THEME_DEFAULT is used when no mode has been stored yet.
        String appTheme = mmkv.decodeString("APP_THEME_MODE", Constant.APP_THEME_DEFAULT);
        showSelectedTheme(appTheme);
    }

    @Override
    public void initView() {
        ((RelativeLayout) binding.headBar).setOnClickListener(v -> {
            onBackPressed();
        });

        ((SuperTextView) binding.secondItem).k1 = this;
        ClickHelper.bindClick((SuperTextView) binding.secondItem);
        ((SuperTextView) binding.thirdItem).k1 = this;
        ClickHelper.bindClick((SuperTextView) binding.thirdItem);
        ((SuperTextView) binding.firstItem).k1 = this;
        ClickHelper.bindClick((SuperTextView) binding.firstItem);
    }

    @Override
    public void e(SuperTextView v) {
        // Masking uiMode leaves only the night bits: UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO or
        // UI_MODE_NIGHT_UNDEFINED. Only YES takes the night branch for auto; any other value goes
        // down the light path.
        int currentNightMode =
                getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (v.getId() == com.dalvitro.settingmodule.R.id.stAuto) {
            // Re-tapping the stored choice returns before anything else runs, so no skin work and
            // no storage write happens.
            if (AppTheme.AUTO.toString().equals(mmkv.decodeString("APP_THEME_MODE", Constant.APP_THEME_DEFAULT))) return;
            selectedTheme = AppTheme.AUTO.toString();
            // With the system in night mode, auto is stored at once and either kept on night.skin
            // or switched through restoreDefaultTheme.
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                mmkv.encode("APP_THEME_MODE", selectedTheme);
                if (SkinManager.getApplyAppSkinName().equals("night.skin")) {
                    showSelectedTheme(selectedTheme);
                    onResume();
                } else {
                    SkinManager.restoreDefaultTheme();
                    showSelectedTheme(selectedTheme);
                    onResume();
                }
            } else {
                // In day mode auto behaves like the light option below: it is stored at once when
                // light.skin is active, and otherwise only after the asset load succeeds.
                if (SkinManager.getApplyAppSkinName().equals("light.skin")) {
                    mmkv.encode("APP_THEME_MODE", selectedTheme);
                    showSelectedTheme(selectedTheme);
                    onResume();
                } else {
                    // Storage and marks stay as before here; onSuccess later writes selectedTheme,
                    // while onFailed only shows a toast.
                    SkinManager.loadSkinFromAssets("light.skin", skinListener);
                }
            }
        } else if (v.getId() == com.dalvitro.settingmodule.R.id.stLight) {
            if (AppTheme.LIGHT.toString().equals(mmkv.decodeString("APP_THEME_MODE", Constant.APP_THEME_DEFAULT))) return;
            selectedTheme = AppTheme.LIGHT.toString();
            if (SkinManager.getApplyAppSkinName().equals("light.skin")) {
                mmkv.encode("APP_THEME_MODE", selectedTheme);
                showSelectedTheme(selectedTheme);
                onResume();
            } else {
                SkinManager.loadSkinFromAssets("light.skin", skinListener);
            }
        } else if (v.getId() == com.dalvitro.settingmodule.R.id.stNight) {
            if (AppTheme.NIGHT.toString().equals(mmkv.decodeString("APP_THEME_MODE", Constant.APP_THEME_DEFAULT))) return;
            selectedTheme = AppTheme.NIGHT.toString();
            // Night is stored before the skin check, and neither of its branches loads an asset,
            // so this write never waits on skinListener.
            mmkv.encode("APP_THEME_MODE", selectedTheme);
            if (SkinManager.getApplyAppSkinName().equals("night.skin")) {
                showSelectedTheme(selectedTheme);
                onResume();
            } else {
                // restoreDefaultTheme is called here instead of loadSkinFromAssets.
                SkinManager.restoreDefaultTheme();
                showSelectedTheme(selectedTheme);
                onResume();
            }
        }
    }

    @Override
    public void onResume() {
        // Runs for the lifecycle and also for the direct calls in e and skinListener, so the three
        // color lookups below pick up whichever skin is active at that moment.
        super.onResume();
        o_2.f(("getApplyAppSkinName = " + SkinManager.getApplyAppSkinName()));
        ((SuperTextView) binding.firstItem).r(SkinResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView) binding.secondItem).r(SkinResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView) binding.thirdItem).r(SkinResources.getColor(this, R.color.setting_menu_text_color));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Each item gets s with the transparent color, then only the item matching appTheme gets the
     * check drawable through t. LIGHT marks the second item, NIGHT the third and AUTO the first;
     * an unknown string marks none.
     */
    public final void showSelectedTheme(String appTheme) {
        SkinResources.getInstance();
        ((SuperTextView) binding.secondItem).s(SkinResources.getColor(this, R.color.transparent));
        SkinResources.getInstance();
        ((SuperTextView) binding.thirdItem).s(SkinResources.getColor(this, R.color.transparent));
        SkinResources.getInstance();
        ((SuperTextView) binding.firstItem).s(SkinResources.getColor(this, R.color.transparent));
        if (AppTheme.LIGHT.toString().equals(appTheme)) {
            ((SuperTextView) binding.secondItem).t(SkinResources.getDrawable(this, R.mipmap.sharp_check_white_24));
        } else if (AppTheme.NIGHT.toString().equals(appTheme)) {
            ((SuperTextView) binding.thirdItem).t(SkinResources.getDrawable(this, R.mipmap.sharp_check_white_24));
        } else if (AppTheme.AUTO.toString().equals(appTheme)) {
            ((SuperTextView) binding.firstItem).t(SkinResources.getDrawable(this, R.mipmap.sharp_check_white_24));
        }
    }

    /**
     * Created during field initialisation, and reads mmkv and selectedTheme only when a callback
     * fires, so it sees the selection current at that time.
     */
    public SkinLoader.SkinLoaderListener skinListener = new SkinLoader.SkinLoaderListener() {
        @Override
        public void onStart() {
            o_2.f("SkinLoaderListener->onStart");
        }

        @Override
        public void onFailed(String errMsg) {
            o_2.f("SkinLoaderListener->onFailed");
            // Failure leaves APP_THEME_MODE and the marks as they were, though selectedTheme still
            // holds the rejected choice until the next click.
            AppUtil.showCenterToast(R.string.theme_change_fail);
        }

        @Override
        public void onSuccess() {
            o_2.f("SkinLoaderListener->onSuccess");
            // When the skin had to be loaded, this is the only place where a light or day-mode
            // auto choice reaches storage.
            mmkv.encode("APP_THEME_MODE", selectedTheme);
            showSelectedTheme(selectedTheme);
            onResume();
        }
    };
}
