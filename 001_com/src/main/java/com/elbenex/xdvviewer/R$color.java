/*
 * Holds integer color resource handles that code passes to Android resource lookups such as
 * getColor to get the color values, which live in the app's packaged resource table.
 */
package com.elbenex.xdvviewer;

public final class R$color {
    public static final int black = 2131099694;
    public static final int color_blue_552a6 = 2131099736;
    public static final int color_scene_mode_text = 2131099740;
    public static final int global_bg = 2131099811;
    public static final int main_blue = 2131100285;
    public static final int purple_200 = 2131100539;
    public static final int purple_500 = 2131100540;
    public static final int purple_700 = 2131100541;
    public static final int teal_200 = 2131100570;
    public static final int teal_700 = 2131100571;
    public static final int transparent = 2131100576;
    public static final int white = 2131100586;

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private R$color() {
    }
}
