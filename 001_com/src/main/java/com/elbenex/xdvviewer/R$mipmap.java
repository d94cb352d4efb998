/*
 * Holds integer handles for mipmap image resources, which code loads through Android resource
 * calls in the same way as drawables. The ic_launcher pair covers the square and round launcher
 * icon names.
 */
package com.elbenex.xdvviewer;

public final class R$mipmap {
    public static final int app_icon = 2131689473;
    public static final int black_hot = 2131689475;
    public static final int fe_red = 2131689501;
    public static final int ic_launcher = 2131689519;
    public static final int ic_launcher_round = 2131689520;
    public static final int icon_bird_black_hot = 2131689522;
    public static final int icon_enlarge = 2131689524;
    public static final int icon_shrink = 2131689528;
    public static final int model_bg = 2131689548;
    public static final int night_view = 2131689549;
    public static final int red_hot = 2131689565;
    public static final int sky_bird = 2131689573;
    public static final int switch_screen = 2131689575;
    public static final int white_hot = 2131689585;

    /**
     * Private, so the class is never instantiated.
     */
    private R$mipmap() {
    }
}
