/*
 * Holds mutable static scale and offset state shared by all callers, and derives the maximum zoom
 * from it.
 */
package com.elbenex.xdvviewer.logic.util;

public class ScaleHelper {
    public static float smallScale;
    public static float currentScale = 1;
    public static float crossScaleX;
    public static float crossScaleY;
    public static float lastExtraOffsetX;
    public static float lastExtraOffsetY;
    public static float fullScreenRelativeScale = 1;
    public static int originPictureWidth;
    public static boolean isScaling;

    /**
     * Four times smallScale, further multiplied by fullScreenRelativeScale in full screen; for
     * example, 0.5 and 1.5 give 4 × 0.75 = 3.0.
     */
    public static float getBigScale() {
        return 4.0f * (Constant.IS_FULL_SCREEN ? smallScale * fullScreenRelativeScale : smallScale);
    }
}
