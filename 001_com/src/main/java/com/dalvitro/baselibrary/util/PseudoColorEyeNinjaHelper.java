/*
 * Reads and writes the chosen pseudo-colour eye mode as an enum name string in the default MMKV
 * store under "PSEUDO_EYE_NINJA_MODE". When nothing is stored, Constant.PSEUDO_EYE_NINJA_MODE_DEF
 * is used.
 */
package com.dalvitro.baselibrary.util;

import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.PseudoColorEyeNinjaType;
import com.tencent.mmkv.MMKV;

public class PseudoColorEyeNinjaHelper {
    private static MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Each check rereads storage. A stored string matching none of the three names falls back to
     * TYPE_GREEN_EYE.
     */
    public static PseudoColorEyeNinjaType getPseudoColorEyeNinjaType() {
        if (getPseudoColorEyeNinjaTypeStr().equals(PseudoColorEyeNinjaType.TYPE_NINJA.name())) {
           return PseudoColorEyeNinjaType.TYPE_NINJA;
        }
        if (getPseudoColorEyeNinjaTypeStr().equals(PseudoColorEyeNinjaType.TYPE_RED_EYE.name())) {
            return PseudoColorEyeNinjaType.TYPE_RED_EYE;
        }
        if (getPseudoColorEyeNinjaTypeStr().equals(PseudoColorEyeNinjaType.TYPE_GREEN_EYE.name())) {
            return PseudoColorEyeNinjaType.TYPE_GREEN_EYE;
        }
        return PseudoColorEyeNinjaType.TYPE_GREEN_EYE;
    }

    public static String getPseudoColorEyeNinjaTypeStr() {
        return  mmkv.decodeString("PSEUDO_EYE_NINJA_MODE", Constant.PSEUDO_EYE_NINJA_MODE_DEF);
    }

    public static boolean isGreenEye() {
        // Because equals is called on the constant name, a null stored string gives false instead
        // of throwing.
        return PseudoColorEyeNinjaType.TYPE_GREEN_EYE.name().equals(getPseudoColorEyeNinjaTypeStr());
    }

    public static boolean isNinja() {
        return PseudoColorEyeNinjaType.TYPE_NINJA.name().equals(getPseudoColorEyeNinjaTypeStr());
    }

    public static boolean isRedEye() {
        return PseudoColorEyeNinjaType.TYPE_RED_EYE.name().equals(getPseudoColorEyeNinjaTypeStr());
    }

    public static void setPseudoColorEyeNinjaType(PseudoColorEyeNinjaType pseudoColorEyeNinjaType) {
        // Stores name(), so the enum constant names must stay stable for saved values to match. A
        // null argument throws NullPointerException.
        mmkv.encode("PSEUDO_EYE_NINJA_MODE", pseudoColorEyeNinjaType.name());
    }
}
