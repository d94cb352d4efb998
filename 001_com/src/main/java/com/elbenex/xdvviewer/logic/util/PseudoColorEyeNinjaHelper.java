/*
 * Reads and writes the selected pseudo-color mode as its enum name string in the default MMKV
 * store, under the PSEUDO_EYE_NINJA_MODE key.
 */
package com.elbenex.xdvviewer.logic.util;

import com.tencent.mmkv.MMKV;
import com.elbenex.xdvviewer.logic.model.PseudoColorEyeNinjaType;

public class PseudoColorEyeNinjaHelper {

    private static MMKV mmkv = MMKV.defaultMMKV();

    public static String getPseudoColorEyeNinjaTypeStr() {
        return mmkv.decodeString(SPKeyGlobal.PSEUDO_EYE_NINJA_MODE, Constant.PSEUDO_EYE_NINJA_MODE_DEF);
    }

    /**
     * Re-reads the stored string for each comparison, and any value other than the three names
     * falls back to TYPE_GREEN_EYE. For such a value isGreenEye still returns false, because it
     * compares the exact string.
     */
    public static PseudoColorEyeNinjaType getPseudoColorEyeNinjaType(){
        if (getPseudoColorEyeNinjaTypeStr().equals(PseudoColorEyeNinjaType.TYPE_NINJA.name())){
            return PseudoColorEyeNinjaType.TYPE_NINJA;
        }else if (getPseudoColorEyeNinjaTypeStr().equals(PseudoColorEyeNinjaType.TYPE_RED_EYE.name())){
            return PseudoColorEyeNinjaType.TYPE_RED_EYE;
        }else if (getPseudoColorEyeNinjaTypeStr().equals(PseudoColorEyeNinjaType.TYPE_GREEN_EYE.name())){
            return PseudoColorEyeNinjaType.TYPE_GREEN_EYE;
        }
        return PseudoColorEyeNinjaType.TYPE_GREEN_EYE;
    }

    public static boolean isGreenEye(){
        return PseudoColorEyeNinjaType.TYPE_GREEN_EYE.name().equals(getPseudoColorEyeNinjaTypeStr());
    }

    public static boolean isRedEye(){
        return PseudoColorEyeNinjaType.TYPE_RED_EYE.name().equals(getPseudoColorEyeNinjaTypeStr());
    }

    public static boolean isNinja(){
        return PseudoColorEyeNinjaType.TYPE_NINJA.name().equals(getPseudoColorEyeNinjaTypeStr());
    }

    /**
     * Stores type.name(), the form every getter here compares against; a null type throws.
     */
    public static void setPseudoColorEyeNinjaType(PseudoColorEyeNinjaType type){
        mmkv.encode(SPKeyGlobal.PSEUDO_EYE_NINJA_MODE, type.name());
    }
}
