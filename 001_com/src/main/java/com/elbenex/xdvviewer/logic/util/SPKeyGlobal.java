/*
 * Key names for preference storage; PSEUDO_EYE_NINJA_MODE is the key under which
 * PseudoColorEyeNinjaHelper saves the mode name.
 */
package com.elbenex.xdvviewer.logic.util;

/**
 * 描述： sharePreference全局KEY
 */
public class SPKeyGlobal {
    public static final String AUTO_SHOW_NOTICE = "auto_show_notice";

    public static final String MODE_SELECT_X3 = "MODE_SELECT_X3";

    public static final String PSEUDO_EYE_NINJA_MODE = "PSEUDO_EYE_NINJA_MODE";

    public static final String DETAIL_INFO = "DETAIL_INFO";

    public static final String ALL_PARAM_DATA = "ALL_PARAM_DATA";
}
