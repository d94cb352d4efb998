/*
 * Holds int constants in the shape of an Android R.id class, one per view identifier used in this
 * package. Code passes them to view lookups such as findViewById. Since they are static final
 * ints, the compiler inlines them at every use.
 */
package com.telriza.p2telephoto;

public final class R$id {
    public static final int contentFrameLayout = 0x7f0900c9;
    public static final int fg_lv_usb_loading = 0x7f090150;
    public static final int flContentContainer = 0x7f090160;
    public static final int guideline = 0x7f090186;
    public static final int img_logo = 0x7f0901c3;
    public static final int img_uav_menu = 0x7f0901c7;
    public static final int img_usb_menu = 0x7f0901c8;
    public static final int img_xdv_menu = 0x7f0901c9;
    public static final int include_title_bar = 0x7f0901cc;
    public static final int include_uav_no_data = 0x7f0901cd;
    public static final int include_usb_no_data = 0x7f0901ce;
    public static final int include_xdv_no_data = 0x7f0901cf;
    public static final int ivAlbum = 0x7f0901df;
    public static final int ivSet = 0x7f0901fb;
    /**
     * Four view IDs, iv_dot_0 to iv_dot_3, whose values increase by one in step with their index.
     */
    public static final int iv_dot_0 = 0x7f090204;
    public static final int iv_dot_1 = 0x7f090205;
    public static final int iv_dot_2 = 0x7f090206;
    public static final int iv_dot_3 = 0x7f090207;
    public static final int layout_bottom = 0x7f09021f;
    public static final int layout_usb_no_data = 0x7f090223;
    public static final int ll_indicator_container = 0x7f09025d;
    public static final int lt_no_device = 0x7f090269;
    public static final int mainHome = 0x7f09026b;
    public static final int menuPlugin = 0x7f09028e;
    public static final int menuWifiBox = 0x7f09028f;
    public static final int menuXdv = 0x7f090290;
    public static final int round_uav_menu = 0x7f09036e;
    public static final int round_usb_menu = 0x7f09036f;
    public static final int round_xdv_menu = 0x7f090370;
    public static final int sfView = 0x7f0903a1;
    public static final int topStatusView = 0x7f09047e;
    public static final int tv = 0x7f09048b;
    public static final int tvContent = 0x7f090495;
    public static final int tvEnter = 0x7f09049f;
    public static final int tvTitle = 0x7f0904c4;
    public static final int tv_tip = 0x7f090500;

    /**
     * The private constructor stops anyone creating an instance, so the class serves only as a
     * namespace for the constants.
     */
    private R$id() {}
}
