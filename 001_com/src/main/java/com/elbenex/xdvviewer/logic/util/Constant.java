/*
 * Shared constants for the app, plus one mutable static full-screen flag that any code can change
 * and every reader sees.
 */
package com.elbenex.xdvviewer.logic.util;

import com.elbenex.album.global.LoadViewState;
import com.elbenex.xdvviewer.logic.model.ModeSelect;
import com.elbenex.xdvviewer.logic.model.PseudoColorEyeNinjaType;

public class Constant {
    public static final String channelName = "INFIRAY";
    public static final String PHOTE_TAG_MAKE = "infrared";

    /**
     * ModeSelect.MODE_BIRD carries 0, so this default is 0.
     */
    public static final int MODE_SELECT_X3_DEF = ModeSelect.MODE_BIRD.getValue();

    /**
     * Integer arithmetic gives 1000 / 5 = 200, then 200 * 2 = 400.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000 / 5 * 2;

    public static final String PSEUDO_EYE_NINJA_MODE_DEF = PseudoColorEyeNinjaType.TYPE_RED_EYE.name();

    //页面全屏标识
    public static boolean IS_FULL_SCREEN = false;

    public static final LoadViewState currentLoadViewState = LoadViewState.WIFI_X3;
}
