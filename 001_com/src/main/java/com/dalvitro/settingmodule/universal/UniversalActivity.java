/*
 * Shows a settings screen with a back header and three rows: the language and theme rows open
 * other routed screens, and a watermark switch keeps its state in MMKV under "WATER_MARK".
 * getContentView builds the binding that initView and onResume then use, so it has to run before
 * them. Taps on the language and theme rows arrive at e(), which picks the route by the row's view
 * id. onResume reapplies the theme colours and arrow icons each time the screen returns to the
 * front.
 */
package com.dalvitro.settingmodule.universal;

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
import com.dalvitro.settingmodule.R$id;
import com.dalvitro.settingmodule.R$layout;
import com.tencent.mmkv.MMKV;

import click.ClickEffects;

import databinding.UniversalActivityBinding;

import router.Router;

import theme.ThemeResources;

@Route(path = "/setting/UniversalActivity")
public class UniversalActivity extends BaseActivity implements SuperTextView.b_2 {

    /**
     * Assigned only in getContentView; initView and onResume dereference it without a null check.
     */
    public UniversalActivityBinding binding;
    /**
     * Shared by the switch's initial read in initView and the write in its change listener.
     */
    public MMKV mmkv = MMKV.defaultMMKV();

    @Override
    public View getContentView() {
        View root = getLayoutInflater().inflate(R$layout.activity_universal, null, false);
        // each required child is looked up in turn; the first missing one is reported below
        int missingId = R$id.stHeadbar;
        RelativeLayout headbar = (RelativeLayout) i_2.j(root, missingId);
        if (headbar != null) {
            missingId = R$id.stLanguage;
            SuperTextView languageItem = (SuperTextView) i_2.j(root, missingId);
            if (languageItem != null) {
                missingId = R$id.stTheme;
                SuperTextView themeItem = (SuperTextView) i_2.j(root, missingId);
                if (themeItem != null) {
                    missingId = R$id.stWaterMark;
                    SuperTextView waterMarkItem = (SuperTextView) i_2.j(root, missingId);
                    if (waterMarkItem != null) {
                        binding = new UniversalActivityBinding((ConstraintLayout) root, headbar, languageItem,
                                themeItem, waterMarkItem, 3);
                        return binding.getRoot();
                    }
                }
            }
        }
        // Reached when any lookup returned null; missingId still holds that view's id, so if
        // stTheme is absent the message names stTheme's resource.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        ((RelativeLayout) binding.headbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        SuperTextView languageItem = (SuperTextView) binding.languageItem;
        // This activity handles the row's taps through e(), which tells the two rows apart by view
        // id.
        languageItem.k1 = this;
        ClickEffects.apply(languageItem);

        ((SuperTextView) binding.waterMarkItem).x(mmkv.decodeBool("WATER_MARK", true));
        ((SuperTextView) binding.waterMarkItem).l1 = new SuperTextView.c_2() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Every toggle is written at once, so the next initView reads the last value set;
                // before any write the read falls back to true.
                mmkv.encode("WATER_MARK", isChecked);
            }
        };
        SuperTextView themeItem = (SuperTextView) binding.themeItem;
        themeItem.k1 = this;
        ClickEffects.apply(themeItem);
    }

    @Override
    public void onBackPressed() {
        // Both the header tap and the system back action end here and simply close the screen.
        finish();
    }

    @Override
    public void e(SuperTextView superTextView) {
        // Any other id is ignored; the watermark row is never given this handler.
        if (superTextView.getId() == R$id.stLanguage) {
            Router.getInstance().build("/setting/LanguageActivity").navigation();
        } else if (superTextView.getId() == R$id.stTheme) {
            Router.getInstance().build("/setting/AppThemeActivity").navigation();
        }
    }

    @Override
    public void onResume() {
        // Colours and icons are fetched from ThemeResources on every resume rather than once, so
        // the values current at that moment take effect after returning from another screen.
        super.onResume();
        ((SuperTextView) binding.languageItem).r(ThemeResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView) binding.themeItem).r(ThemeResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView) binding.waterMarkItem).r(ThemeResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView) binding.themeItem).t(ThemeResources.getDrawable(this, R.mipmap.sharp_chevron_right_24));
        ((SuperTextView) binding.languageItem).t(ThemeResources.getDrawable(this, R.mipmap.sharp_chevron_right_24));
    }
}
