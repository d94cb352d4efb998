/*
 * Lists integer handles for drawable images that views load through Android resource calls such as
 * setImageResource or getDrawable. Each field is a static final int, so its value is copied into
 * any class that reads it, and those classes must be rebuilt if a value changes. The names fall
 * into families, and the scene-mode icons form the largest block.
 */
package com.elbenex.xdvviewer;

public final class R$drawable {
    public static final int ad_countdown_bg = 2131230848;
    public static final int arrow_down = 2131230852;
    public static final int arrow_up = 2131230853;
    public static final int bg_circle_3parts = 2131230869;
    public static final int bg_cricle = 2131230872;
    public static final int bg_dialog_count_down = 2131230874;
    public static final int bingwallpaper = 2131230882;
    public static final int ic_launcher_background = 2131230989;
    public static final int ic_launcher_foreground = 2131230990;
    /**
     * The rotate icon comes as an active and inactive pair, alongside the normal and on pairs used
     * for the scene modes.
     */
    public static final int ic_rotate_right_90_active = 2131231004;
    public static final int ic_rotate_right_90_inactive = 2131231005;
    public static final int icon_back = 2131231012;
    public static final int icon_menu_album = 2131231055;
    public static final int icon_menu_album_select = 2131231057;
    public static final int icon_menu_photo = 2131231058;
    public static final int icon_menu_video = 2131231060;
    /**
     * The scene-mode icons run to thirty entries: bird, city, jungle, plain and rain each have a
     * set with the suffixes normal, on and on_circle, plus a matching ninja set with the same
     * three suffixes, so adding a scene means adding six fields.
     */
    public static final int icon_mode_bird_ninja_normal = 2131231064;
    public static final int icon_mode_bird_ninja_on = 2131231065;
    public static final int icon_mode_bird_ninja_on_circle = 2131231066;
    public static final int icon_mode_bird_normal = 2131231067;
    public static final int icon_mode_bird_on = 2131231068;
    public static final int icon_mode_bird_on_circle = 2131231069;
    public static final int icon_mode_city_ninja_normal = 2131231071;
    public static final int icon_mode_city_ninja_on = 2131231072;
    public static final int icon_mode_city_ninja_on_circle = 2131231073;
    public static final int icon_mode_city_normal = 2131231074;
    public static final int icon_mode_city_on = 2131231075;
    public static final int icon_mode_city_on_circle = 2131231076;
    public static final int icon_mode_jungle_ninja_normal = 2131231078;
    public static final int icon_mode_jungle_ninja_on = 2131231079;
    public static final int icon_mode_jungle_ninja_on_circle = 2131231080;
    public static final int icon_mode_jungle_normal = 2131231081;
    public static final int icon_mode_jungle_on = 2131231082;
    public static final int icon_mode_jungle_on_circle = 2131231083;
    public static final int icon_mode_plain_ninja_normal = 2131231085;
    public static final int icon_mode_plain_ninja_on = 2131231086;
    public static final int icon_mode_plain_ninja_on_circle = 2131231087;
    public static final int icon_mode_plain_normal = 2131231088;
    public static final int icon_mode_plain_on = 2131231089;
    public static final int icon_mode_plain_on_circle = 2131231090;
    public static final int icon_mode_rain_ninja_normal = 2131231092;
    public static final int icon_mode_rain_ninja_on = 2131231093;
    public static final int icon_mode_rain_ninja_on_circle = 2131231094;
    public static final int icon_mode_rain_normal = 2131231095;
    public static final int icon_mode_rain_on = 2131231096;
    public static final int icon_mode_rain_on_circle = 2131231097;
    public static final int icon_scan = 2131231110;
    public static final int icon_top_shutter = 2131231143;
    public static final int icon_top_take_photo_selected = 2131231145;
    public static final int icon_top_take_video_selected = 2131231146;
    public static final int product = 2131231281;
    public static final int pseudo_color_cold = 2131231283;
    public static final int pseudo_color_warm = 2131231285;
    public static final int pseudocolor_band = 2131231287;
    /**
     * Like every field here, the selector_ values are opaque handles: code must name each one
     * rather than compute one from another, since neighbouring values are not evenly spaced
     * (compare 2131231302 and 2131231328).
     */
    public static final int selector_album = 2131231302;
    public static final int selector_picture_rotate = 2131231328;
    public static final int selector_take_photo = 2131231339;
    public static final int selector_take_video = 2131231341;
    public static final int xdv_product = 2131231432;

    /**
     * A private constructor stops anyone from creating an instance, so only the static fields can
     * be used.
     */
    private R$drawable() {
    }
}
