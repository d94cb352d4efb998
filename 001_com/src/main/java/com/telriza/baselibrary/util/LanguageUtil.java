/*
 * Maps a language code to a Locale, makes it the JVM default, writes it into the configuration of
 * the given context and of the application context, and returns a themed wrapper around the
 * resulting context. init applies the current app language at startup and again on each
 * application configuration change. The other methods classify the system's first locale as
 * simplified or traditional Chinese, by script first and then by country, and pick a supported
 * language from it.
 */
package com.telriza.baselibrary.util;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.blankj.utilcode.util.LogUtils;
import com.gartelor.reslibrary.R;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.LanguageSet;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class LanguageUtil {

    /**
     * Pass the Application here. Its callback reapplies the current app language after each
     * configuration change, and onLowMemory does nothing.
     */
    public static void init(Application application) {
        changeContextLocale(application);
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {
                changeContextLocale(application);
            }

            @Override
            public void onLowMemory() {

            }
        });
    }

    /**
     * Returns null for a null context. Otherwise it applies the language
     * AppUtil.getCurrentLanguage gives and returns the wrapper built by changeLanguage.
     */
    public static Context changeContextLocale(Context context) {
        if (context == null) {
            LogUtils.i("changeContextLocale context is null, so return");
            return context;
        }
        return changeLanguage(context, AppUtil.getCurrentLanguage());
    }

    /**
     * The JVM default changes too, and so do the application context's resources when the context
     * is not the Application, so both report the same language. Callers that ignore the returned
     * wrapper, such as followSystemLanguage, get only these side effects.
     */
    public static Context changeLanguage(Context context, String lang) {
        Locale locale = getLocaleByLang(lang);
        Locale.setDefault(locale);
        if (!(context instanceof Application)) {
            updateConfiguration(context.getApplicationContext(), locale);
        }
        Context updateContext = updateConfiguration(context, locale);


        // This is read after updateConfiguration has set the locale on these resources, so it
        // already carries the new locale.
        Configuration configuration = context.getResources().getConfiguration();
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(updateContext, R.style.Theme_P2Plus) {
            // Any override handed to the wrapper is overwritten with the captured configuration,
            // so the wrapper keeps the chosen locale.
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                // Replace the override with the configuration captured above
                overrideConfiguration.setTo(configuration);
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        };
        return contextThemeWrapper;
    }

    /**
     * A cleared reference, or any other failure, is caught and only printed.
     */
    public static void resetSystemLanguage(WeakReference<Context> ref) {
        try {
            Context activity = ref.get();
            Configuration configuration = activity.getResources().getConfiguration();
            LocaleListCompat systemCompatList = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
            configuration.setLocale(systemCompatList.get(0));
            activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setLocale changes the resources' own configuration object. That object then feeds both a new
     * context and the existing resources. Null input is logged and returned as is.
     */
    public static Context updateConfiguration(Context context, Locale locale) {
        if (context == null) {
            LogUtils.i("updateConfiguration context is null, so return");
            return context;
        }
        Configuration configuration;
        Resources resources = context.getResources();
        configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.setLocale(locale);
        context = context.createConfigurationContext(configuration);
        resources.updateConfiguration(configuration, displayMetrics);
        return context;
    }

    /**
     * Reads the system locale, not the app's. A script decides first, so zh-Hant-CN gives false.
     * Without a script the country decides, so zh-SG gives true and a bare zh gives false.
     */
    public static boolean isSimplifiedChinese() {
        Locale appLocale = LanguageUtil.getSystemLanguage();
        String systemLanguage = appLocale.getLanguage().toLowerCase(Locale.ROOT);
        String systemScript = appLocale.getScript();
        String systemCountry = appLocale.getCountry().toUpperCase(Locale.ROOT);
        if (!"zh".equals(systemLanguage)) {
            return false;
        }
        if ("Hans".equalsIgnoreCase(systemScript)) {
            return true;
        }
        if ("Hant".equalsIgnoreCase(systemScript)) {
            return false;
        }
        return "CN".equals(systemCountry)
                || "SG".equals(systemCountry);
    }

    /**
     * Uses the same order as isSimplifiedChinese. zh-Hant gives true whatever the country, and a
     * zh with no script counts only for TW, HK or MO.
     */
    public static boolean isTraditionalChinese() {
        Locale appLocale = getSystemLanguage();
        String systemLanguage = appLocale.getLanguage().toLowerCase(Locale.ROOT);
        String systemScript = appLocale.getScript();
        String systemCountry = appLocale.getCountry().toUpperCase(Locale.ROOT);
        if (!"zh".equals(systemLanguage)) {
            return false;
        }
        if ("Hant".equalsIgnoreCase(systemScript)) {
            return true;
        }
        if ("Hans".equalsIgnoreCase(systemScript)) {
            return false;
        }
        return "TW".equals(systemCountry)
                || "HK".equals(systemCountry)
                || "MO".equals(systemCountry);
    }

    /**
     * Chinese is checked first because the generic check sees only the language code, which is zh
     * for both scripts. A bare zh falls through to that check, and unsupported codes end in
     * English.
     */
    public static void followSystemLanguage() {

        if (LanguageUtil.isSimplifiedChinese()) {
            LanguageUtil.changeLanguage(BaseApplication.getInstance(), LanguageSet.ZH.toString());
        } else if (LanguageUtil.isTraditionalChinese()) {
            LanguageUtil.changeLanguage(BaseApplication.getInstance(), LanguageSet.ZH_TW.toString());
        } else {
            Locale appLocale = LanguageUtil.getSystemLanguage();
            if (LanguageSet.isAppSupportLang(appLocale.getLanguage()).first) {
                LanguageUtil.changeLanguage(BaseApplication.getInstance(), appLocale.getLanguage());
            } else {
                LanguageUtil.changeLanguage(BaseApplication.getInstance(), LanguageSet.EN.toString());
            }
        }
    }

    /**
     * Matches case-insensitively against LanguageSet toString values. ZH is language-only and
     * ZH_TW carries country TW. A null or unknown code falls back to zh_CN, not English.
     */
    public static Locale getLocaleByLang(String lang) {
        if (LanguageSet.ZH.toString().equalsIgnoreCase(lang)) {
            return Locale.CHINESE;
        }

        if (LanguageSet.ZH_TW.toString().equalsIgnoreCase(lang)) {
            return Locale.TAIWAN;
        } else if (LanguageSet.EN.toString().equalsIgnoreCase(lang)) {
            return Locale.ENGLISH;
        } else if (LanguageSet.RU.toString().equalsIgnoreCase(lang)) {
            return new Locale("ru");
        } else if (LanguageSet.DE.toString().equalsIgnoreCase(lang)) {
            return new Locale("de");
        } else if (LanguageSet.FR.toString().equalsIgnoreCase(lang)) {
            return new Locale("fr");
        } else if (LanguageSet.ES.toString().equalsIgnoreCase(lang)) {
            return new Locale("es");
        } else if (LanguageSet.PT.toString().equalsIgnoreCase(lang)) {
            return new Locale("pt");
        } else if (LanguageSet.PL.toString().equalsIgnoreCase(lang)) {
            return new Locale("pl");
        } else if (LanguageSet.JA.toString().equalsIgnoreCase(lang)) {
            return new Locale("ja");
        } else if (LanguageSet.NL.toString().equalsIgnoreCase(lang)) {
            return new Locale("nl");
        }
        return Locale.CHINA;
    }


    /**
     * Resources.getSystem() holds the device configuration, which the updates above leave
     * untouched. The first listed locale is taken.
     */
    public static Locale getSystemLanguage() {
        LocaleListCompat systemCompatList = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        Locale systemLanguage = systemCompatList.get(0);
        return systemLanguage;
    }
}
