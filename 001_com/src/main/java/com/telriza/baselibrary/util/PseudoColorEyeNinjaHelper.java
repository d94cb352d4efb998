/*
 * Persists the selected pseudo-color eye mode as the enum constant's name under one key in the
 * default MMKV store. It reads the mode back either as the enum or through name comparisons.
 */
package com.telriza.baselibrary.util;

import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.PseudoColorEyeNinjaType;

public class PseudoColorEyeNinjaHelper {
    /**
     * Fetched when the class loads, so MMKV must be initialized before any method here is first
     * used.
     */
    private static MMKV mmkv = MMKV.defaultMMKV();


    /**
     * Each check rereads the store. A stored or default string that matches none of the three
     * names falls back to TYPE_GREEN_EYE.
     */
    public static PseudoColorEyeNinjaType getPseudoColorEyeNinjaType(){
        if(getPseudoColorEyeNinjaTypeStr().equals(PseudoColorEyeNinjaType.TYPE_NINJA.name())){
            return PseudoColorEyeNinjaType.TYPE_NINJA;
        }
        if(getPseudoColorEyeNinjaTypeStr().equals(PseudoColorEyeNinjaType.TYPE_RED_EYE.name())){
            return PseudoColorEyeNinjaType.TYPE_RED_EYE;
        }
        if(getPseudoColorEyeNinjaTypeStr().equals(PseudoColorEyeNinjaType.TYPE_GREEN_EYE.name())){
            return PseudoColorEyeNinjaType.TYPE_GREEN_EYE;
        }
        return  PseudoColorEyeNinjaType.TYPE_GREEN_EYE;
    }



    public static String getPseudoColorEyeNinjaTypeStr(){
        // Returns Constant.PSEUDO_EYE_NINJA_MODE_DEF until a mode has been saved.
        return mmkv.decodeString("PSEUDO_EYE_NINJA_MODE",Constant.PSEUDO_EYE_NINJA_MODE_DEF);
    }

    public static void setPseudoColorEyeNinjaType(PseudoColorEyeNinjaType type){
        mmkv.encode("PSEUDO_EYE_NINJA_MODE",type.name());
    }


    public static boolean isGreenEye(){
        return PseudoColorEyeNinjaType.TYPE_GREEN_EYE.name().equals(getPseudoColorEyeNinjaTypeStr());
    }

    public static boolean isRedEye(){
        return PseudoColorEyeNinjaType.TYPE_RED_EYE.name().equals(getPseudoColorEyeNinjaTypeStr());
    }

    public static boolean isNinja() {
        return PseudoColorEyeNinjaType.TYPE_NINJA.name().equals(getPseudoColorEyeNinjaTypeStr());
    }



}
