/*
 * Holds integer layout resource handles that activities, fragments and inflaters use to build view
 * hierarchies; each is a constant whose value is copied into the code that reads it.
 */
package com.elbenex.xdvviewer;

public final class R$layout {
    public static final int activity_preview = 2131492921;
    public static final int exo_playback_control_view = 2131492963;
    public static final int fragment_xdv_not_connect = 2131492987;
    public static final int item_floating = 2131493006;
    public static final int item_pseudo_color_static_img = 2131493007;
    public static final int layout_circle_3_mode_select = 2131493013;
    public static final int layout_circle_mode_select = 2131493014;
    public static final int layout_my_custom_controller = 2131493036;

    private R$layout() {
    }
}
