/*
 * Keeps scale, offset and crosshair state as static fields shared by all callers, and derives two
 * answers from that state and the stored settings.
 */
package com.dalvitro.baselibrary.util;

import com.dalvitro.baselibrary.global.Constant;
import com.tencent.mmkv.MMKV;

public class ScaleHelper {
    public static float currentScale = 1;
    public static float lastExtraOffsetX;
    public static float lastExtraOffsetY;
    public static float smallScale;
    public static boolean isScaling ;
    public static int originPictureWidth;
    public static float crossScaleX;
    public static float crossScaleY;
    public static float fullScreenRelativeScale = 1;

    public static boolean isCrossHairCanMove(){
       // With CROSS_HAIR_SCALE off, the crosshair can always move. With it on, it never moves in
       // full screen, and otherwise moves only while not scaling.
       return MMKV.defaultMMKV().decodeBool("CROSS_HAIR_SCALE",false) ? (Constant.IS_FULL_SCREEN ? false : !isScaling) : true;
    }

    public static float getBigScale(){
        float scale = smallScale;
        if(Constant.IS_FULL_SCREEN){
            scale =  smallScale * fullScreenRelativeScale;
        }
        // For example, smallScale 0.5 and fullScreenRelativeScale 2 in full screen give 0.5 × 2 ×
        // 4 = 4.
        return scale * 4;
    }
}
