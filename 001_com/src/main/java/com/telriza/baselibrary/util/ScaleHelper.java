/*
 * Holds zoom and offset state as static fields shared across the program, and derives the maximum
 * zoom as four times the adaptive scale.
 */
package com.telriza.baselibrary.util;

import com.telriza.baselibrary.global.Constant;

/**
 * 缩放
 */
public class ScaleHelper {
    /**
     * 拉伸缩放倍数
     */
    public static float currentScale = 1.0f;


    /**
     * 全屏比例
     */
    public static float fullScreenRelativeScale = 1f;

    /**
     * 预览图原始宽度
     */
    public static int originPictureWidth;


    /**
     * 上一次滑动偏移量的总和
     */
    public static float lastExtraOffsetX, lastExtraOffsetY;

    /**
     * 十字光标坐标缩放比例
     */
    public static float crossScaleX, crossScaleY;

    public static boolean isScaling = false;

    /**
     * 自适应缩放
     */
    public static float smallScale;


    /**
     * For example, smallScale 0.5 with fullScreenRelativeScale 1.5 in full screen gives 4 × 0.75 =
     * 3; outside full screen it gives 2.
     */
    public static float getBigScale(){
        float hope = 4;
        float temp = Constant.IS_FULL_SCREEN ? smallScale * fullScreenRelativeScale : smallScale;
        return hope * temp;
    }


}
