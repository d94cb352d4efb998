/*
 * Lets the user pick the app language from a list of rows, marks the current choice with a check
 * icon and stores it in MMKV. getContentView builds the binding, initData marks the stored
 * language, and initView wires the row clicks and the setup-mode controls. Each row tap goes
 * through onClickListener, which maps the row to a LanguageSet value in selectLanguage. When
 * fromSplash is set, the choice is saved and applied at once, and a next-step button leads on to
 * the time zone screen. Otherwise a confirm dialog applies the choice and relaunches the app. The
 * nested classes keep a back-reference to the activity for the click, dialog and event callbacks.
 */
package com.telriza.settingmodule.universal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.gartelor.reslibrary.R.color;
import com.gartelor.reslibrary.R.mipmap;
import com.gartelor.reslibrary.R.string;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.LanguageSet;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.util.LanguageUtil;
import com.telriza.settingmodule.R;
import com.telriza.settingmodule.databinding.ActivityLanguageBinding;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBindings;

import java.util.Locale;
import java.util.Objects;

import skin.support.content.res.SkinCompatResources;

/**
 * Registered with ARouter under this path. The generated injector fills fromSplash from the intent
 * extra of the same name.
 */
@Route(path = "/setting/LanguageActivity")
public class LanguageActivity extends BaseActivity implements SuperTextView.OnSuperTextViewClickListener {
    /**
     * Set only by getContentView. initData, initView, dealLanguageSetSwitch and the click handlers
     * all dereference it, so they depend on getContentView having run first.
     */
    public ActivityLanguageBinding binding;
    /**
     * The chosen language is read and written under the "LANGUAGE_SET" key of this default MMKV
     * instance. NextStepClickListener reads the same key.
     */
    public final MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Filled from the "fromSplash" boolean extra by the ARouter injector and stays false when the
     * extra is absent. When true, the screen runs in setup mode, with instant apply and a
     * next-step button.
     */
    public boolean fromSplash = false;
    /**
     * Holds the language value from the last row tap. applySystemLanguage saves and applies
     * whatever it holds, and the value is kept even when the dialog is cancelled.
     */
    public String selectLanguage;

    /**
     * With this default, a setup-mode tap that matches no row still stores a valid value, the
     * default language.
     */
    public LanguageActivity() {
        selectLanguage = Constant.getDefaultLanguage();
    }

    /**
     * Inflates the layout without attaching it to a parent and looks up each required child in
     * turn. The binding is built only when every lookup succeeds.
     */
    @Override
    public View getContentView() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_language, null, false);
        // 逐个查找必需的子控件，缺失时抛出异常
        int viewId;
        // A missing view breaks out of this block to the throw below. viewId still holds the id
        // that failed, so the exception message names the first missing view, in lookup order.
        missingId:
        {
            viewId = R.id.img_back;
            ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (imgBack == null) {
                break missingId;
            }
            viewId = R.id.lang_root;
            ScrollView langRoot = (ScrollView) ViewBindings.findChildViewById(rootView, viewId);
            if (langRoot == null) {
                break missingId;
            }
            viewId = R.id.next_step;
            Button nextStep = (Button) ViewBindings.findChildViewById(rootView, viewId);
            if (nextStep == null) {
                break missingId;
            }
            viewId = R.id.stAuto;
            SuperTextView stAuto = (SuperTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (stAuto == null) {
                break missingId;
            }
            viewId = R.id.stChina;
            SuperTextView stChina = (SuperTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (stChina == null) {
                break missingId;
            }
            viewId = R.id.stDutch;
            SuperTextView stDutch = (SuperTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (stDutch == null) {
                break missingId;
            }
            viewId = R.id.stEnglish;
            SuperTextView stEnglish = (SuperTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (stEnglish == null) {
                break missingId;
            }
            viewId = R.id.stFrench;
            SuperTextView stFrench = (SuperTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (stFrench == null) {
                break missingId;
            }
            viewId = R.id.stGermany;
            SuperTextView stGermany = (SuperTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (stGermany == null) {
                break missingId;
            }
            viewId = R.id.stHeadbar;
            RelativeLayout stHeadbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (stHeadbar == null) {
                break missingId;
            }
            viewId = R.id.stJapanese;
            SuperTextView stJapanese = (SuperTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (stJapanese == null) {
                break missingId;
            }
            viewId = R.id.stPolish;
            SuperTextView stPolish = (SuperTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (stPolish == null) {
                break missingId;
            }
            viewId = R.id.stPortuguese;
            SuperTextView stPortuguese = (SuperTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (stPortuguese == null) {
                break missingId;
            }
            viewId = R.id.stRussia;
            SuperTextView stRussia = (SuperTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (stRussia == null) {
                break missingId;
            }
            viewId = R.id.stSpanish;
            SuperTextView stSpanish = (SuperTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (stSpanish == null) {
                break missingId;
            }
            viewId = R.id.stTraditionalChina;
            SuperTextView stTraditionalChina = (SuperTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (stTraditionalChina == null) {
                break missingId;
            }
            viewId = R.id.tev_title;
            TextView tevTitle = (TextView) ViewBindings.findChildViewById(rootView, viewId);
            if (tevTitle == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout, so the layout's root element must be one, or
            // this throws ClassCastException.
            binding = new ActivityLanguageBinding((RelativeLayout) rootView, imgBack, nextStep, stAuto, stChina,
                    stDutch, stEnglish, stFrench, stGermany, stHeadbar, stJapanese, stPolish, stPortuguese,
                    stRussia, stSpanish, stTraditionalChina, tevTitle);
            return rootView;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    /**
     * Marks the stored language with the check icon. When LANGUAGE_SET has never been written, the
     * default language is marked instead.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        String defaultLanguage = Constant.getDefaultLanguage();
        String decodeString = mmkv.decodeString("LANGUAGE_SET", defaultLanguage);
        dealLanguageSetSwitch(decodeString);
    }

    @Override
    public void initView() {
        // These three calls give all twelve language rows the skin's menu text color.
        setLeftTextColor((SuperTextView) binding.stRussia, (SuperTextView) binding.stChina, (SuperTextView) binding.stEnglish, (SuperTextView) binding.stAuto, (SuperTextView) binding.stTraditionalChina);
        setLeftTextColor((SuperTextView) binding.stGermany, (SuperTextView) binding.stFrench, (SuperTextView) binding.stSpanish, (SuperTextView) binding.stPortuguese);
        setLeftTextColor((SuperTextView) binding.stPolish, (SuperTextView) binding.stJapanese, (SuperTextView) binding.stDutch);
        // Tapping the header bar closes the screen in both modes.
        binding.stHeadbar.setOnClickListener(v -> finish());
        ((SuperTextView) binding.stAuto).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.stChina).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.stTraditionalChina).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.stEnglish).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.stRussia).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.stGermany).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.stFrench).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.stSpanish).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.stPortuguese).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.stPolish).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.stJapanese).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.stDutch).setOnSuperTextViewClickListener(this);
        LogUtils.i("fromSplash = " + fromSplash);
        // Setup mode hides the auto-follow row and the back arrow, and it shows the next-step
        // button, which gets its click listener only here.
        if (fromSplash) {
            binding.stAuto.setVisibility(View.GONE);
            binding.imgBack.setVisibility(View.GONE);
            binding.nextStep.setVisibility(View.VISIBLE);
            binding.nextStep.setOnClickListener(new NextStepClickListener(this));
        }
        // Tied to this activity's lifecycle. A true value opens the home screen and closes this
        // one (see TimezoneCompleteObserver).
        LiveEventBus.get("timezone_complete", Boolean.class).observe(this, new TimezoneCompleteObserver(this));
    }

    /**
     * Back always finishes this activity, in setup mode as well.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Colors the left text of each given row with the skin's setting_menu_text_color, which is
     * looked up again for each row. An empty call does nothing.
     */
    public void setLeftTextColor(SuperTextView... superTextViews) {
        for (SuperTextView item : superTextViews) {
            item.setLeftTextColor(SkinCompatResources.getColor(this, color.setting_menu_text_color));
        }
    }

    /**
     * Maps the tapped row to a LanguageSet value in selectLanguage and then applies it. Tapping
     * the row of the language already stored returns early, with nothing saved and no dialog
     * shown. For example, with LanguageSet.EN stored, a tap on stEnglish returns at once, while a
     * tap on stJapanese sets selectLanguage to LanguageSet.JA.toString() and goes on.
     */
    @Override
    public void onClickListener(SuperTextView superTextView) {
        String defaultLanguage = Constant.getDefaultLanguage();
        //语言未设置，获取默认值
        String decodeString = mmkv.decodeString("LANGUAGE_SET", defaultLanguage);
        // Each check compares against the stored value, not selectLanguage. So after a cancelled
        // dialog, tapping the same row again still counts as a change and prompts again.
        if (superTextView.getId() == R.id.stChina) {
            if (LanguageSet.ZH.toString().equals(decodeString)) {
                return;
            }
            selectLanguage = LanguageSet.ZH.toString();
        }
        if (superTextView.getId() == R.id.stTraditionalChina) {
            if (LanguageSet.ZH_TW.toString().equals(decodeString)) {
                return;
            }
            selectLanguage = LanguageSet.ZH_TW.toString();
        } else if (superTextView.getId() == R.id.stEnglish) {
            if (LanguageSet.EN.toString().equals(decodeString)) {
                return;
            }
            selectLanguage = LanguageSet.EN.toString();

        } else if (superTextView.getId() == R.id.stAuto) {
            if (LanguageSet.AUTO.toString().equals(decodeString)) {

                return;
            }
            selectLanguage = LanguageSet.AUTO.toString();
        } else if (superTextView.getId() == R.id.stRussia) {
            if (LanguageSet.RU.toString().equals(decodeString)) {
                return;
            }
            selectLanguage = LanguageSet.RU.toString();
        } else if (superTextView.getId() == R.id.stGermany) {
            if (LanguageSet.DE.toString().equals(decodeString)) {

                return;
            }
            selectLanguage = LanguageSet.DE.toString();
        } else if (superTextView.getId() == R.id.stFrench) {
            if (LanguageSet.FR.toString().equals(decodeString)) {

                return;
            }
            selectLanguage = LanguageSet.FR.toString();
        } else if (superTextView.getId() == R.id.stSpanish) {
            if (LanguageSet.ES.toString().equals(decodeString)) {
                return;
            }
            selectLanguage = LanguageSet.ES.toString();
        } else if (superTextView.getId() == R.id.stPortuguese) {
            if (LanguageSet.PT.toString().equals(decodeString)) {
                return;
            }
            selectLanguage = LanguageSet.PT.toString();
        } else if (superTextView.getId() == R.id.stPolish) {
            if (LanguageSet.PL.toString().equals(decodeString)) {
                return;
            }
            selectLanguage = LanguageSet.PL.toString();
        } else if (superTextView.getId() == R.id.stJapanese) {
            if (LanguageSet.JA.toString().equals(decodeString)) {
                return;
            }
            selectLanguage = LanguageSet.JA.toString();
        } else if (superTextView.getId() == R.id.stDutch) {
            if (LanguageSet.NL.toString().equals(decodeString)) {
                return;
            }
            selectLanguage = LanguageSet.NL.toString();
        }
        // Any id that matches no branch leaves selectLanguage as it was. In setup mode the pick is
        // saved and applied at once. Otherwise LanguageSwitchListener applies it after the user
        // confirms the dialog.
        if (fromSplash) {
            // Stores the pick right away. NextStepClickListener later reads it back from
            // LANGUAGE_SET to decide on the input-method call.
            mmkv.encode("LANGUAGE_SET", selectLanguage);
            // Moves the check icon to the new row at once, because no relaunch follows in this
            // mode.
            dealLanguageSetSwitch(selectLanguage);
            // applySystemLanguage writes LANGUAGE_SET again and switches the language without a relaunch.
            applySystemLanguage(false);
            LogUtils.i("selectLanguage = " + selectLanguage);
            // The title and button text are reloaded from resources after the switch, instead of
            // keeping the text set when the layout was inflated.
            binding.tevTitle.setText(getString(string.langwage));
            binding.nextStep.setText(getString(string.guide_next));
        } else {
            // Confirming leads to applySystemLanguage(true). Cancelling leaves LANGUAGE_SET and
            // the check icon unchanged.
            DialogUtil.showNoticeDialog(LanguageActivity.this, this.getString(string.langwage), this.getString(string.language_switch), new LanguageSwitchListener(this));
        }
    }

    /**
     * Saves selectLanguage, switches the app language and relaunches the app when isRelaunchApp
     * is true.
     */
    public void applySystemLanguage(boolean isRelaunchApp) {
        LogUtils.i("applySystemLanguage isRelaunchApp = " + isRelaunchApp + " selectLanguage = " + selectLanguage + " fromSplash = " + fromSplash);

        // Written before the switch below, so the stored value is updated even when the later
        // calls do not complete.
        mmkv.encode("LANGUAGE_SET", selectLanguage);
        // locale is only logged here. The switch below works from selectLanguage, or from the
        // system setting in the auto case.
        Locale locale = LanguageUtil.getLocaleByLang(selectLanguage);
        LogUtils.i("applySystemLanguage locale = " + locale.toLanguageTag());
        // In the auto case the app follows the system language. Any other value is passed to
        // changeLanguage as it is.
        if (LanguageSet.isAuto()) {

            LanguageUtil.followSystemLanguage();

        } else {

            LanguageUtil.changeLanguage(this, selectLanguage);
        }
        // Runs only when isRelaunchApp is true.
        if (isRelaunchApp) {
            AppUtils.relaunchApp(true);
        }
    }

    /**
     * 处理语言选择切换
     */
    public void dealLanguageSetSwitch(String key) {
        ((SuperTextView) binding.stChina).setRightIcon(SkinCompatResources.getColor(this, color.transparent));
        ((SuperTextView) binding.stTraditionalChina).setRightIcon(SkinCompatResources.getColor(this, color.transparent));
        ((SuperTextView) binding.stEnglish).setRightIcon(SkinCompatResources.getColor(this, color.transparent));
        ((SuperTextView) binding.stAuto).setRightIcon(SkinCompatResources.getColor(this, color.transparent));
        ((SuperTextView) binding.stRussia).setRightIcon(SkinCompatResources.getColor(this, color.transparent));
        ((SuperTextView) binding.stGermany).setRightIcon(SkinCompatResources.getColor(this, color.transparent));
        ((SuperTextView) binding.stFrench).setRightIcon(SkinCompatResources.getColor(this, color.transparent));
        ((SuperTextView) binding.stSpanish).setRightIcon(SkinCompatResources.getColor(this, color.transparent));
        ((SuperTextView) binding.stPortuguese).setRightIcon(SkinCompatResources.getColor(this, color.transparent));
        ((SuperTextView) binding.stPolish).setRightIcon(SkinCompatResources.getColor(this, color.transparent));
        ((SuperTextView) binding.stJapanese).setRightIcon(SkinCompatResources.getColor(this, color.transparent));
        ((SuperTextView) binding.stDutch).setRightIcon(SkinCompatResources.getColor(this, color.transparent));
        // Every row is cleared above before at most one is checked here. A key that matches no
        // constant, null included, leaves no row checked.
        if (LanguageSet.ZH.toString().equals(key)) {
            ((SuperTextView) binding.stChina).setRightIcon(SkinCompatResources.getDrawable(this, mipmap.sharp_check_white_24));
        } else if (LanguageSet.ZH_TW.toString().equals(key)) {
            ((SuperTextView) binding.stTraditionalChina).setRightIcon(SkinCompatResources.getDrawable(this, mipmap.sharp_check_white_24));
        } else if (LanguageSet.EN.toString().equals(key)) {
            ((SuperTextView) binding.stEnglish).setRightIcon(SkinCompatResources.getDrawable(this, mipmap.sharp_check_white_24));
        } else if (LanguageSet.AUTO.toString().equals(key)) {
            ((SuperTextView) binding.stAuto).setRightIcon(SkinCompatResources.getDrawable(this, mipmap.sharp_check_white_24));
        } else if (LanguageSet.RU.toString().equals(key)) {
            ((SuperTextView) binding.stRussia).setRightIcon(SkinCompatResources.getDrawable(this, mipmap.sharp_check_white_24));
        } else if (LanguageSet.DE.toString().equals(key)) {
            ((SuperTextView) binding.stGermany).setRightIcon(SkinCompatResources.getDrawable(this, mipmap.sharp_check_white_24));
        } else if (LanguageSet.FR.toString().equals(key)) {
            ((SuperTextView) binding.stFrench).setRightIcon(SkinCompatResources.getDrawable(this, mipmap.sharp_check_white_24));
        } else if (LanguageSet.ES.toString().equals(key)) {
            ((SuperTextView) binding.stSpanish).setRightIcon(SkinCompatResources.getDrawable(this, mipmap.sharp_check_white_24));
        } else if (LanguageSet.PT.toString().equals(key)) {
            ((SuperTextView) binding.stPortuguese).setRightIcon(SkinCompatResources.getDrawable(this, mipmap.sharp_check_white_24));
        } else if (LanguageSet.PL.toString().equals(key)) {
            ((SuperTextView) binding.stPolish).setRightIcon(SkinCompatResources.getDrawable(this, mipmap.sharp_check_white_24));
        } else if (LanguageSet.JA.toString().equals(key)) {
            ((SuperTextView) binding.stJapanese).setRightIcon(SkinCompatResources.getDrawable(this, mipmap.sharp_check_white_24));
        } else if (LanguageSet.NL.toString().equals(key)) {
            ((SuperTextView) binding.stDutch).setRightIcon(SkinCompatResources.getDrawable(this, mipmap.sharp_check_white_24));
        }
    }

    /**
     * Used only in setup mode, where initView attaches it to the next-step button.
     */
    public static final class NextStepClickListener implements View.OnClickListener {
        public final LanguageActivity activity;

        public NextStepClickListener(LanguageActivity languageActivity) {
            activity = languageActivity;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View v) {
            LanguageActivity languageActivity = activity;
            // Reads the stored value, not selectLanguage, and Objects.equals also accepts a null
            // result. Only the simplified Chinese choice leads to the setChineseInputMethod(false)
            // call.
            if (Objects.equals(languageActivity.mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage()), LanguageSet.ZH.toString())) {
                AppUtil.setChineseInputMethod(false);
            }
            // This screen stays open. It closes when the "timezone_complete" event delivers true
            // (TimezoneCompleteObserver).
            ARouter.getInstance().build("/setting/TimeZoneActivity").withBoolean("fromSplash", true).navigation();
        }
    }

    /**
     * Registered in initView in both modes, so a true event closes this screen even when it was
     * not opened from the splash flow.
     */
    public static final class TimezoneCompleteObserver implements Observer {
        public final LanguageActivity activity;

        public TimezoneCompleteObserver(LanguageActivity languageActivity) {
            activity = languageActivity;
        }

        @Override // androidx.lifecycle.Observer
        public final void onChanged(Object obj) {
            // A false value is ignored. A null value would throw NullPointerException when it is
            // unboxed.
            if (((Boolean) obj).booleanValue()) {
                // WHERE_FROM carries "LanguageActivity", the simple name of the activity's class.
                // The activity is finished only after navigation has been requested.
                ARouter.getInstance().build("/app/HomeActivity").withString("WHERE_FROM", activity.getClass().getSimpleName()).navigation();
                activity.finish();
            }
        }
    }

    /**
     * Handles the notice dialog shown outside setup mode. Its two callbacks decide whether the
     * tapped language is applied.
     */
    public static final class LanguageSwitchListener implements DialogUtil.OnNoticeDialogClickListener {
        public final LanguageActivity activity;

        public LanguageSwitchListener(LanguageActivity languageActivity) {
            activity = languageActivity;
        }

        /**
         * Cancel does nothing, so the stored language, the check icon and the app's current
         * language stay as they were.
         */
        @Override // com.telriza.baselibrary.util.DialogUtil.OnNoticeDialogClickListener
        public final void onCancelClickListener() {
        }

        @Override // com.telriza.baselibrary.util.DialogUtil.OnNoticeDialogClickListener
        public final void onSureClickListener() {
            // Saves the language, applies it and relaunches the app. The check icon is not updated
            // here, because the relaunch follows instead.
            activity.applySystemLanguage(true);
        }
    }
}
