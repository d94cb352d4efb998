/*
 * Holds integer identifiers for the library's mipmap images, one public static final int each, for
 * use as Android resource IDs. Every value uses the packed 0xPPTTEEEE layout: 0x7f is the package
 * byte, 0x0f is the type byte shared by all fields here, and the low 16 bits are the entry index.
 * Some fields get their value inline and others in the static block, which fills them once when
 * the class is initialized.
 */
package com.gartelor.reslibrary;

/**
 * Final with a private constructor, so it serves only as a namespace of constants and cannot be
 * instantiated or subclassed.
 */
public final class R$mipmap {
    /**
     * Lowest entry of this type: 0x7f0f0000 splits into package 0x7f, type 0x0f and entry 0x0000.
     */
    public static final int add = 0x7f0f0000;
    public static final int app_icon = 0x7f0f0001;
    public static final int bianji_bi = 0x7f0f0002;
    /**
     * Blank final set to 0x7f0f0003 in the static block. Because it has no constant initializer it
     * is not a compile-time constant, so other classes read it at run time instead of inlining it,
     * and it cannot serve as a switch case label.
     */
    public static final int black_hot;
    public static final int camera_drag = 0x7f0f0004;
    public static final int capture = 0x7f0f0005;
    public static final int color_supersede = 0x7f0f0006;
    public static final int control_background = 0x7f0f0007;
    public static final int control_foreground = 0x7f0f0008;
    /**
     * From here to dist_left, the blank finals take entries 0x0009 to 0x0018 in declaration order,
     * between control_foreground at 0x0008 and dot_off at 0x0019.
     */
    public static final int coordinate_logo;
    public static final int cross_hair1;
    public static final int cross_hair2;
    public static final int cross_hair3;
    public static final int cross_hair4;
    public static final int cross_hair5;
    public static final int cross_hair6;
    public static final int cross_hair7;
    public static final int cross_hair8;
    public static final int cross_hair_off;
    public static final int cross_hair_off_ninja;
    public static final int cross_hair_on;
    /**
     * Spelled with a double n, unlike cross_hair_off_ninja; callers must use this exact name,
     * which holds 0x7f0f0015.
     */
    public static final int cross_hair_on_ninnja;
    public static final int delete_img;
    public static final int display_set;
    public static final int dist_left;
    /**
     * Worked example: entry 0x19 is 25 in decimal, one past dist_left at 0x0018.
     */
    public static final int dot_off = 0x7f0f0019;
    public static final int dot_on = 0x7f0f001a;
    public static final int ems_left;
    public static final int env_correct = 0x7f0f001c;
    public static final int fe_red;
    public static final int feed_back_add_img = 0x7f0f001e;
    public static final int gallery_album;
    public static final int gallery_album_2 = 0x7f0f0020;
    public static final int gallery_album_ninja = 0x7f0f0021;
    public static final int global_temp_disable = 0x7f0f0022;
    public static final int global_temp_off = 0x7f0f0023;
    public static final int global_temp_on = 0x7f0f0024;
    public static final int guide_image_0 = 0x7f0f0025;
    public static final int guide_image_1 = 0x7f0f0026;
    public static final int guide_image_2 = 0x7f0f0027;
    public static final int guide_image_3 = 0x7f0f0028;
    public static final int high_light = 0x7f0f0029;
    public static final int high_light_off;
    public static final int high_light_off_ninja = 0x7f0f002b;
    public static final int high_light_on;
    public static final int high_light_on_ninja = 0x7f0f002d;
    public static final int hot_cross;
    /**
     * Entry 0x0031 follows hot_cross at 0x002e, so entries 0x002f and 0x0030 have no field in this
     * class.
     */
    public static final int icon_back = 0x7f0f0031;
    public static final int icon_bird_black_hot;
    public static final int icon_edit = 0x7f0f0033;
    /**
     * Jumps from icon_edit at 0x0033 to 0x0039; the five entries between them have no field here.
     */
    public static final int image_rotate_off = 0x7f0f0039;
    public static final int image_set = 0x7f0f003a;
    public static final int infi_logo = 0x7f0f003b;
    public static final int location_logo;
    public static final int menu_green_eye = 0x7f0f003d;
    public static final int menu_ninja = 0x7f0f003e;
    public static final int menu_red_eye = 0x7f0f003f;
    public static final int menu_setting;
    public static final int menu_setting_2 = 0x7f0f0041;
    public static final int menu_setting_ninja = 0x7f0f0042;
    public static final int mode_bird_off;
    public static final int mode_bird_on;
    public static final int mode_city_off;
    public static final int mode_city_on;
    public static final int mode_jungle_off;
    public static final int mode_jungle_on;
    public static final int mode_normal_off;
    public static final int mode_normal_on;
    /**
     * Entry 0x004b, directly after the eight mode off/on blank finals at 0x0043 to 0x004a.
     */
    public static final int mode_select = 0x7f0f004b;
    public static final int model_bg = 0x7f0f004c;
    public static final int night_view;
    public static final int ninja;
    public static final int playview_platform_transverse_handle_center_off;
    public static final int playview_platform_transverse_handle_center_on;
    public static final int playview_platform_transverse_handle_close;
    public static final int playview_platform_transverse_handle_down;
    public static final int playview_platform_transverse_handle_left;
    public static final int playview_platform_transverse_handle_normal;
    public static final int playview_platform_transverse_handle_right;
    public static final int playview_platform_transverse_handle_up;
    public static final int pseudo_color_cold;
    public static final int pseudo_color_warm;
    public static final int pseudocolor_band;
    /**
     * Inline at 0x005c, right after pseudocolor_band, which the static block sets to 0x005b.
     */
    public static final int pseudocolor_band_ninja = 0x7f0f005c;
    public static final int red_hot;
    public static final int reduce = 0x7f0f005e;
    public static final int reset;
    public static final int sharp_check_white_24;
    public static final int sharp_chevron_right_24;
    public static final int shutter;
    /**
     * Inline at 0x0063, between shutter at 0x0062 and shutter_ninja at 0x0064.
     */
    public static final int shutter_gif = 0x7f0f0063;
    public static final int shutter_ninja = 0x7f0f0064;
    public static final int sky_bird;
    /**
     * Entry 0x0066; take_photo at 0x0068 is next, so 0x0067 has no field here.
     */
    public static final int splash_bg = 0x7f0f0066;
    public static final int take_photo;
    public static final int take_photo_ninja = 0x7f0f0069;
    public static final int take_video;
    public static final int take_video_ninja = 0x7f0f006b;
    public static final int temp_left;
    public static final int tmc_poi_hl;
    /**
     * Entry 0x0070 follows tmc_poi_hl at 0x006d, skipping 0x006e and 0x006f.
     */
    public static final int weather_default = 0x7f0f0070;
    public static final int white_hot;
    public static final int x_clear_1;
    public static final int x_clear_2;
    public static final int x_clear_close;
    public static final int xuan = 0x7f0f0075;
    /**
     * Highest entry in this class, 0x0076, which is 118 in decimal.
     */
    public static final int zeta_zoom = 0x7f0f0076;

    static {
        black_hot = 0x7f0f0003;
        coordinate_logo = 0x7f0f0009;
        cross_hair1 = 0x7f0f000a;
        cross_hair2 = 0x7f0f000b;
        cross_hair3 = 0x7f0f000c;
        cross_hair4 = 0x7f0f000d;
        cross_hair5 = 0x7f0f000e;
        cross_hair6 = 0x7f0f000f;
        cross_hair7 = 0x7f0f0010;
        cross_hair8 = 0x7f0f0011;
        cross_hair_off = 0x7f0f0012;
        cross_hair_off_ninja = 0x7f0f0013;
        cross_hair_on = 0x7f0f0014;
        cross_hair_on_ninnja = 0x7f0f0015;
        delete_img = 0x7f0f0016;
        display_set = 0x7f0f0017;
        dist_left = 0x7f0f0018;
        ems_left = 0x7f0f001b;
        fe_red = 0x7f0f001d;
        gallery_album = 0x7f0f001f;
        high_light_off = 0x7f0f002a;
        high_light_on = 0x7f0f002c;
        hot_cross = 0x7f0f002e;
        icon_bird_black_hot = 0x7f0f0032;
        location_logo = 0x7f0f003c;
        menu_setting = 0x7f0f0040;
        mode_bird_off = 0x7f0f0043;
        mode_bird_on = 0x7f0f0044;
        mode_city_off = 0x7f0f0045;
        mode_city_on = 0x7f0f0046;
        mode_jungle_off = 0x7f0f0047;
        mode_jungle_on = 0x7f0f0048;
        mode_normal_off = 0x7f0f0049;
        mode_normal_on = 0x7f0f004a;
        night_view = 0x7f0f004d;
        ninja = 0x7f0f004e;
        playview_platform_transverse_handle_center_off = 0x7f0f004f;
        playview_platform_transverse_handle_center_on = 0x7f0f0050;
        playview_platform_transverse_handle_close = 0x7f0f0051;
        playview_platform_transverse_handle_down = 0x7f0f0052;
        playview_platform_transverse_handle_left = 0x7f0f0053;
        playview_platform_transverse_handle_normal = 0x7f0f0054;
        playview_platform_transverse_handle_right = 0x7f0f0055;
        playview_platform_transverse_handle_up = 0x7f0f0056;
        pseudo_color_cold = 0x7f0f0059;
        pseudo_color_warm = 0x7f0f005a;
        pseudocolor_band = 0x7f0f005b;
        red_hot = 0x7f0f005d;
        reset = 0x7f0f005f;
        sharp_check_white_24 = 0x7f0f0060;
        sharp_chevron_right_24 = 0x7f0f0061;
        shutter = 0x7f0f0062;
        sky_bird = 0x7f0f0065;
        take_photo = 0x7f0f0068;
        take_video = 0x7f0f006a;
        temp_left = 0x7f0f006c;
        tmc_poi_hl = 0x7f0f006d;
        white_hot = 0x7f0f0071;
        x_clear_1 = 0x7f0f0072;
        x_clear_2 = 0x7f0f0073;
        x_clear_close = 0x7f0f0074;
    }

    /**
     * Private, so no instance is ever created; all members are static.
     */
    private R$mipmap() {
    }
}
