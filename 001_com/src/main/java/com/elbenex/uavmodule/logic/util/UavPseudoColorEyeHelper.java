/*
 * Reports whether the pseudocolour eye mode stored under uav_pseudo_eye_mode in the default MMKV
 * store equals TYPE_RED_EYE. MMKV must be initialised before this class loads.
 */
package com.elbenex.uavmodule.logic.util;

import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.PseudoColorEyeNinjaType;

public abstract class UavPseudoColorEyeHelper {

    public static final MMKV mmkv;
    static {
        mmkv = MMKV.defaultMMKV();

    }
    public static boolean isRedEye() {
        String mode = mmkv.decodeString("uav_pseudo_eye_mode", Constant.PSEUDO_EYE_NINJA_MODE_DEF);
        return PseudoColorEyeNinjaType.TYPE_RED_EYE.name().equals(mode);
    }
}
