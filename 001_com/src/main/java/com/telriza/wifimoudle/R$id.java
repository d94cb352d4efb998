/*
 * Holds integer view ID constants for this module's layouts, such as the hot-point surface and the
 * title bar. The private constructor stops the class from being instantiated.
 */
package com.telriza.wifimoudle;

public final class R$id {
    public static final int hp_surface_view = 2131296660;
    public static final int include_title_bar = 2131296716;
    public static final int lt_no_device = 2131296873;
    public static final int right_guide_line = 2131297113;
    public static final int rtsp_view = 2131297145;
    public static final int tvNotice = 2131297457;
    public static final int tvWiFiName = 2131297484;

    private R$id() {
    }
}
