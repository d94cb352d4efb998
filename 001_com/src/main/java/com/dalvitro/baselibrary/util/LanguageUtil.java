/*
 * Reads the device's system locale and overrides or restores the locale in an app Context's
 * Resources. forceEnglishLanguage and forceLocaleLanguage compare the system locale, not the app's
 * current one, with a target and call updateConfiguration only when their own check calls for it;
 * resetSystemLanguage writes the system locale back. All three take a WeakReference and catch
 * exceptions, including those from a cleared reference, returning false where a result is
 * expected.
 */
package com.dalvitro.baselibrary.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import com.blankj.utilcode.util.o_2;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class LanguageUtil {


    /**
     * 获取系统语言
     */
    public static Locale getSystemLanguage() {
        // Reads Resources.getSystem(), whose configuration follows the device settings rather than
        // any locale applied to the app here, and takes the first entry of its locale list.
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
    }

    /**
     * 系统语言为非简体中文时强制使用英语
     */
    public static boolean forceEnglishLanguage(WeakReference<Context> weakReference) {
        try {
            Context applicationContext = weakReference.get().getApplicationContext();
            Resources resources = applicationContext.getResources();
            Configuration configuration = resources.getConfiguration();
            Locale systemLanguage = getSystemLanguage();
            // Outcome by system locale: non-Chinese returns false and changes nothing; simplified
            // Chinese (tag containing "hans" or exactly zh-CN) returns true and changes nothing;
            // any other Chinese, such as zh-TW, is switched to Locale.ENGLISH and also returns
            // true, so true means the system is Chinese, not that English was applied.
            if (!isZh(systemLanguage)) {
                return false;
            }
            if (isZhCNHans(systemLanguage)) {
                return true;
            }
            // The locale is set on the Configuration read from the application context's resources
            // and then applied by updateConfiguration; a failure here is only printed and true is
            // still returned.
            configuration.setLocale(Locale.ENGLISH);
            try {
                applicationContext.createConfigurationContext(configuration);
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 强制指定用户的语言
     */
    public static boolean forceLocaleLanguage(WeakReference<Context> weakReference, Locale locale) {
        try {
            // Unlike forceEnglishLanguage, this uses the referenced Context itself rather than its
            // application context.
            Context applicationContext = weakReference.get();
            Resources resources = applicationContext.getResources();
            Configuration configuration = resources.getConfiguration();
            Locale systemLanguage = getSystemLanguage();
            o_2.f("forceLocaleLanguage getSystemLanguage:"+systemLanguage.getLanguage());
            // Only language codes are compared, via contains: a system locale of zh-TW and a
            // requested Locale.SIMPLIFIED_CHINESE both give "zh", so nothing changes and false is
            // returned.
            if (systemLanguage.getLanguage().contains(locale.getLanguage())) {
                // 系统语言与用户选择一致时，不需要改变语言
                return false;
            }
            configuration.setLocale(locale);
            try {
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否是中文
     */
    public static boolean isZh(Locale locale) {
        o_2.f("isZh :"+locale.getLanguage());
        return "zh".equals(locale.getLanguage());
    }

    /**
     * 是否是中文简体
     */
    public static boolean isZhCNHans(Locale locale) {
        // The tag is lowercased before matching: "zh-Hans-CN" becomes "zh-hans-cn" and matches,
        // "zh-CN" matches exactly, while "zh-TW" and "zh-Hant-HK" do not.
        String language = locale.toLanguageTag().toLowerCase();
        o_2.f("isZhCNHans :"+language);
        return language.contains("hans") || language.equals("zh-cn");
    }

    /**
     * 还原系统的语言
     */
    public static void resetSystemLanguage(WeakReference<Context> languageSettingMode) {
        try {
            Context applicationContext = languageSettingMode.get();
            Resources resources = applicationContext.getResources();
            Configuration configuration = resources.getConfiguration();
            // No comparison is made: the system locale is always written back, and a cleared
            // reference only prints the resulting exception.
            configuration.setLocale(getSystemLanguage());
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
