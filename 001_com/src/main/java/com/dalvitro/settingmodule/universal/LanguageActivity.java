/*
 * Lets the user choose among Chinese, English, Russian and automatic language, stored as
 * LanguageSet strings under LANGUAGE_SET in MMKV. initData marks the stored language on the
 * matching item, initView wires the four items to e, and e remembers the pick in selectedLanguage
 * and opens a notice dialog. The choice is written and handed to n_2.a only when the dialog's
 * confirm callback runs; cancelling leaves storage untouched.
 */
package com.dalvitro.settingmodule.universal;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.n_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseActivity;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.LanguageSet;
import com.dalvitro.baselibrary.util.DialogUtil;
import com.tencent.mmkv.MMKV;

import java.util.Locale;

import click.ClickHelper;
import layoutbinding.LanguageActivityBinding;
import resources.SkinResources;

@Route(path = "/setting/LanguageActivity")
public class LanguageActivity extends BaseActivity implements SuperTextView.b_2 {

    public MMKV mmkv = MMKV.defaultMMKV();
    public LanguageActivityBinding binding;
    /**
     * Set in e before the dialog opens and read by the confirm callback, so it carries the pick
     * across the dialog.
     */
    public String selectedLanguage = Constant.LANGUAGE_SET_DEF;

    @Override
    public View getContentView() {
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_language, null, false);
        // Each required child is looked up in turn; the id of the first missing one is reported
        int id = com.dalvitro.settingmodule.R.id.stAuto;
        SuperTextView auto = (SuperTextView) i_2.j(view, id);
        if (auto != null) {
            id = com.dalvitro.settingmodule.R.id.stChina;
            SuperTextView china = (SuperTextView) i_2.j(view, id);
            if (china != null) {
                id = com.dalvitro.settingmodule.R.id.stEnglish;
                SuperTextView english = (SuperTextView) i_2.j(view, id);
                if (english != null) {
                    id = com.dalvitro.settingmodule.R.id.stHeadbar;
                    RelativeLayout headBar = (RelativeLayout) i_2.j(view, id);
                    if (headBar != null) {
                        id = com.dalvitro.settingmodule.R.id.stRussia;
                        SuperTextView russia = (SuperTextView) i_2.j(view, id);
                        if (russia != null) {
                            binding = new LanguageActivityBinding((ConstraintLayout) view, auto, china, english,
                                    headBar, russia);
                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; id then names that failed lookup among the
        // five.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData(Bundle bundle) {
        // Falls back to Constant.LANGUAGE_SET_DEF when nothing is stored. A value matching none of
        // the four branches below leaves every item without the check drawable.
        String lang = mmkv.decodeString("LANGUAGE_SET", Constant.LANGUAGE_SET_DEF);
        SkinResources.getInstance();
        ((SuperTextView) binding.chinaItem).s(SkinResources.getColor(this, R.color.transparent));
        SkinResources.getInstance();
        ((SuperTextView) binding.englishItem).s(SkinResources.getColor(this, R.color.transparent));
        SkinResources.getInstance();
        ((SuperTextView) binding.autoItem).s(SkinResources.getColor(this, R.color.transparent));
        SkinResources.getInstance();
        ((SuperTextView) binding.russiaItem).s(SkinResources.getColor(this, R.color.transparent));
        // The constants sit on the left, so a null lang matches nothing instead of throwing.
        if (LanguageSet.ZH.toString().equals(lang)) {
            ((SuperTextView) binding.chinaItem).t(SkinResources.getDrawable(this, R.mipmap.sharp_check_white_24));
        } else if (LanguageSet.EN.toString().equals(lang)) {
            ((SuperTextView) binding.englishItem).t(SkinResources.getDrawable(this, R.mipmap.sharp_check_white_24));
        } else if (LanguageSet.AUTO.toString().equals(lang)) {
            ((SuperTextView) binding.autoItem).t(SkinResources.getDrawable(this, R.mipmap.sharp_check_white_24));
        } else if (LanguageSet.RU.toString().equals(lang)) {
            ((SuperTextView) binding.russiaItem).t(SkinResources.getDrawable(this, R.mipmap.sharp_check_white_24));
        }
    }

    @Override
    public void initView() {
        ((SuperTextView) binding.russiaItem).r(SkinResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView) binding.chinaItem).r(SkinResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView) binding.englishItem).r(SkinResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView) binding.autoItem).r(SkinResources.getColor(this, R.color.setting_menu_text_color));
        ((RelativeLayout) binding.headBar).setOnClickListener(v -> {
            onBackPressed();
        });

        ((SuperTextView) binding.autoItem).k1 = this;
        ClickHelper.bindClick((SuperTextView) binding.autoItem);
        ((SuperTextView) binding.chinaItem).k1 = this;
        ClickHelper.bindClick((SuperTextView) binding.chinaItem);
        ((SuperTextView) binding.englishItem).k1 = this;
        ClickHelper.bindClick((SuperTextView) binding.englishItem);
        ((SuperTextView) binding.russiaItem).k1 = this;
        ClickHelper.bindClick((SuperTextView) binding.russiaItem);
    }

    @Override
    public void e(SuperTextView v) {
        if (v.getId() == com.dalvitro.settingmodule.R.id.stChina) {
            // Each branch returns early when the tapped language is already stored, so a re-tap
            // opens no dialog.
            if (LanguageSet.ZH.toString().equals(mmkv.decodeString("LANGUAGE_SET", Constant.LANGUAGE_SET_DEF))) return;
            selectedLanguage = LanguageSet.ZH.toString();
        } else if (v.getId() == com.dalvitro.settingmodule.R.id.stEnglish) {
            if (LanguageSet.EN.toString().equals(mmkv.decodeString("LANGUAGE_SET", Constant.LANGUAGE_SET_DEF))) return;
            selectedLanguage = LanguageSet.EN.toString();
        } else if (v.getId() == com.dalvitro.settingmodule.R.id.stAuto) {
            if (LanguageSet.AUTO.toString().equals(mmkv.decodeString("LANGUAGE_SET", Constant.LANGUAGE_SET_DEF))) return;
            selectedLanguage = LanguageSet.AUTO.toString();
        } else if (v.getId() == com.dalvitro.settingmodule.R.id.stRussia) {
            if (LanguageSet.RU.toString().equals(mmkv.decodeString("LANGUAGE_SET", Constant.LANGUAGE_SET_DEF))) return;
            selectedLanguage = LanguageSet.RU.toString();
        }
        // An id matching none of the four branches skips the early returns and opens the dialog
        // with selectedLanguage unchanged from its last value.
        DialogUtil.showNoticeDialog(this, getString(R.string.langwage), getString(R.string.language_switch),
                new DialogUtil.OnNoticeDialogClickListener() {
                    // Cancel leaves selectedLanguage set but writes nothing, so the stored
                    // language and the marks stay as before.
                    @Override
                    public void onCancelClickListener() {
                    }

                    @Override
                    public void onSureClickListener() {
                        // Stored before the n_2.a call in every case, including AUTO.
                        mmkv.encode("LANGUAGE_SET", selectedLanguage);
                        // Maps the stored string to the first argument of n_2.a: Locale.CHINESE,
                        // Locale.ENGLISH, a Locale built from "RU" (whose language Java lowercases
                        // to "ru"), or null for AUTO. Each call passes true as the second
                        // argument.
                        if (LanguageSet.ZH.toString().equals(selectedLanguage)) {
                            n_2.a(Locale.CHINESE, true);
                        } else if (LanguageSet.EN.toString().equals(selectedLanguage)) {
                            n_2.a(Locale.ENGLISH, true);
                        } else if (LanguageSet.RU.toString().equals(selectedLanguage)) {
                            n_2.a(new Locale("RU"), true);
                        } else if (LanguageSet.AUTO.toString().equals(selectedLanguage)) {
                            n_2.a(null, true);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Closes without calling super; the head bar listener in initView also ends here.
        finish();
    }
}
