package com.telriza.baselibrary.global;

import android.util.Pair;

import com.telriza.baselibrary.util.AppUtil;
import com.tencent.mmkv.MMKV;

//语言设置
public enum LanguageSet {
    /**
     * Constant keeps AUTO as the default by name; renaming it changes that stored string.
     */
    ZH,//简体中文
    EN,//英语
    RU,//俄语
    DE,//德语
    FR,//法语
    ES,//西班牙语
    PT,//葡萄牙语
    PL,//波兰语
    JA,//日语
    NL,//荷兰语
    ZH_TW,//繁体中文
    AUTO;//跟随系统

    /** first: the app has this system language code (e.g. "de"); second: its LanguageSet name. */
    public static Pair<Boolean, String> isAppSupportLang(String language) {
        for (LanguageSet set : values()) {
            if (set != AUTO && set != ZH_TW && set.name().equalsIgnoreCase(language)) {
                return new Pair<>(true, set.toString());
            }
        }
        return new Pair<>(false, EN.toString());
    }

    /** The stored setting follows the system language. */
    public static boolean isAuto() {
        return AUTO.toString().equals(MMKV.defaultMMKV().decodeString("LANGUAGE_SET", Constant.getDefaultLanguage()));
    }

    private static boolean isCurrent(LanguageSet set) {
        return set.toString().equals(AppUtil.getCurrentLanguage());
    }

    public static boolean isChinese() { return isCurrent(ZH); }
    public static boolean isZH_TW() { return isCurrent(ZH_TW); }
    public static boolean isRussia() { return isCurrent(RU); }
    public static boolean isGermany() { return isCurrent(DE); }
    public static boolean isFrench() { return isCurrent(FR); }
    public static boolean isSpanish() { return isCurrent(ES); }
    public static boolean isPortuguese() { return isCurrent(PT); }
    public static boolean isPolish() { return isCurrent(PL); }
    public static boolean isJapanese() { return isCurrent(JA); }
    public static boolean isDutch() { return isCurrent(NL); }
}
