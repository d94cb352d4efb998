/*
 * Holds int layout resource constants in the shape of an Android R.layout class, to be passed
 * where a layout resource is inflated or set as content.
 */
package com.telriza.p2telephoto;

public final class R$layout {
    public static final int activity_guide = 0x7f0c002b;
    public static final int activity_home = 0x7f0c002d;
    public static final int activity_home_menu = 0x7f0c002e;
    public static final int activity_splash = 0x7f0c003d;
    public static final int fragment_usb_load_error = 0x7f0c0076;
    public static final int fragment_usb_loading = 0x7f0c0077;
    public static final int fragment_usb_no_data = 0x7f0c0078;
    /**
     * Each guide page index from 0 to 3 has a plain layout and an "_en" layout.
     */
    public static final int guide_page_0 = 0x7f0c007c;
    public static final int guide_page_0_en = 0x7f0c007d;
    public static final int guide_page_1 = 0x7f0c007e;
    public static final int guide_page_1_en = 0x7f0c007f;
    public static final int guide_page_2 = 0x7f0c0080;
    public static final int guide_page_2_en = 0x7f0c0081;
    public static final int guide_page_3 = 0x7f0c0082;
    public static final int guide_page_3_en = 0x7f0c0083;
    public static final int layout_usb_no_data = 0x7f0c00be;
    public static final int mfr_message_layout = 0x7f0c00d8;

    /**
     * Cannot be created; only the static constants are used.
     */
    private R$layout() {}
}
