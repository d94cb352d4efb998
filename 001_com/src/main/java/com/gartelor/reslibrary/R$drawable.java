/*
 * Holds Android drawable resource IDs as int constants, one per drawable resource. Many names come
 * in families that differ by a suffix such as _normal, _on, _select, _disable or _ninja, and each
 * member has its own ID, so each state is a distinct resource. Values ascend in the names' text
 * order. A family's members therefore often sit close together, but they are not laid out by
 * meaning.
 */
package com.gartelor.reslibrary;

/**
 * Final with a private constructor, so it serves only as a holder of static constants. Java
 * inlines each value where it is read, so a changed value reaches other classes only once they are
 * rebuilt.
 */
public final class R$drawable {
  public static final int activity_info = 2131230847;
  
  public static final int ad_countdown_bg = 2131230848;
  
  public static final int base_custom_dialog_edit_bg = 2131230858;
  
  /**
   * battery_100, battery_20, battery_4, battery_40, battery_60 and battery_80 are ordered as text,
   * not as numbers. battery_4 at 2131230863 lies between battery_20 at 2131230862 and battery_40
   * at 2131230864, so adding an offset to one member does not step through the levels in numeric
   * order.
   */
  public static final int battery_100 = 2131230861;
  
  public static final int battery_20 = 2131230862;
  
  public static final int battery_4 = 2131230863;
  
  public static final int battery_40 = 2131230864;
  
  public static final int battery_60 = 2131230865;
  
  public static final int battery_80 = 2131230866;
  
  public static final int battery_show = 2131230867;
  
  public static final int bg_bottom = 2131230868;
  
  public static final int bg_common_dialog = 2131230870;
  
  public static final int bg_connect_dialog = 2131230871;
  
  public static final int bg_cricle = 2131230872;
  
  public static final int bg_delay_take_photo = 2131230873;
  
  public static final int bg_dialog_count_down = 2131230874;
  
  /**
   * bg_mode_ covers bird, city, jungle, normal and rain; the matching icon_mode_ families below
   * use plain where this one uses normal.
   */
  public static final int bg_mode_bird = 2131230875;
  
  public static final int bg_mode_city = 2131230876;
  
  public static final int bg_mode_jungle = 2131230877;
  
  public static final int bg_mode_normal = 2131230878;
  
  public static final int bg_mode_rain = 2131230879;
  
  public static final int bg_round = 2131230880;
  
  public static final int bianji_bi = 2131230881;
  
  public static final int ble = 2131230883;
  
  public static final int bottom_ruler_end_bg = 2131230884;
  
  public static final int bottom_ruler_start_bg = 2131230885;
  
  public static final int btn_innew = 2131230890;
  
  public static final int button_bg_blue = 2131230895;
  
  public static final int button_bg_stroke_blue = 2131230896;
  
  public static final int checkbox_checked = 2131230897;
  
  public static final int checkbox_normal = 2131230898;
  
  public static final int checkbox_style = 2131230899;
  
  public static final int cross_hair_disable = 2131230902;
  
  /**
   * device_x15, device_x2, device_x2pro and device_x3 again follow text order, which places x15
   * before x2, at 2131230912 ahead of 2131230913.
   */
  public static final int device_x15 = 2131230912;
  
  public static final int device_x2 = 2131230913;
  
  public static final int device_x2pro = 2131230914;
  
  public static final int device_x3 = 2131230915;
  
  public static final int drawable_point_indicator = 2131230919;
  
  public static final int ecble = 2131230923;
  
  public static final int feed_back_input_bg = 2131230963;
  
  public static final int focus_selector = 2131230964;
  
  public static final int gray_thumb = 2131230965;
  
  public static final int gray_track = 2131230966;
  
  public static final int green_dot = 2131230967;
  
  public static final int green_thumb = 2131230968;
  
  public static final int green_track = 2131230969;
  
  public static final int home_bg = 2131230970;
  
  public static final int ic_radio_button_checked_24 = 2131231002;
  
  public static final int ic_radio_button_unchecked_24 = 2131231003;
  
  public static final int icon_ai = 2131231010;
  
  public static final int icon_bg_cursor_ctrl = 2131231014;
  
  /**
   * The icon_bottom_laser_ and icon_bottom_ranging_ families each have disable, enable and open
   * states, and every state also has a _ninja twin. A name and its twin take consecutive values,
   * such as 2131231015 and 2131231016 for laser disable.
   */
  public static final int icon_bottom_laser_disable = 2131231015;
  
  public static final int icon_bottom_laser_disable_ninja = 2131231016;
  
  public static final int icon_bottom_laser_enable = 2131231017;
  
  public static final int icon_bottom_laser_enable_ninja = 2131231018;
  
  public static final int icon_bottom_laser_open = 2131231019;
  
  public static final int icon_bottom_laser_open_ninja = 2131231020;
  
  public static final int icon_bottom_ranging_disable = 2131231021;
  
  public static final int icon_bottom_ranging_disable_ninja = 2131231022;
  
  public static final int icon_bottom_ranging_enable = 2131231023;
  
  public static final int icon_bottom_ranging_enable_ninja = 2131231024;
  
  public static final int icon_bottom_ranging_open = 2131231025;
  
  public static final int icon_bottom_ranging_open_ninja = 2131231026;
  
  /**
   * icon_compound_bow_bg and icon_compound_bow_bg2 are two separate entries, at 2131231028 and
   * 2131231029.
   */
  public static final int icon_compound_bow_bg = 2131231028;
  
  public static final int icon_compound_bow_bg2 = 2131231029;
  
  public static final int icon_copy = 2131231030;
  
  public static final int icon_cross_hair_back = 2131231031;
  
  /**
   * The icon_cursor_ shapes circle, cross, cross_9, rect and t sit in one block from 2131231032 to
   * 2131231037. icon_cursor_ctrl_close falls between cross_9 and rect by text order.
   */
  public static final int icon_cursor_circle = 2131231032;
  
  public static final int icon_cursor_cross = 2131231033;
  
  public static final int icon_cursor_cross_9 = 2131231034;
  
  public static final int icon_cursor_ctrl_close = 2131231035;
  
  public static final int icon_cursor_rect = 2131231036;
  
  public static final int icon_cursor_t = 2131231037;
  
  public static final int icon_customer_btm = 2131231038;
  
  /**
   * icon_laser_normal at 2131231050 and icon_laser_select at 2131231052 are not adjacent, so
   * neither value can be derived from the other.
   */
  public static final int icon_laser_normal = 2131231050;
  
  public static final int icon_laser_select = 2131231052;
  
  public static final int icon_logo_info = 2131231053;
  
  /**
   * Each icon_menu_ name has a _ninja twin one value higher; only album also has a _select form.
   */
  public static final int icon_menu_album = 2131231055;
  
  public static final int icon_menu_album_ninja = 2131231056;
  
  public static final int icon_menu_album_select = 2131231057;
  
  public static final int icon_menu_photo = 2131231058;
  
  public static final int icon_menu_photo_ninja = 2131231059;
  
  public static final int icon_menu_video = 2131231060;
  
  public static final int icon_menu_video_ninja = 2131231061;
  
  /**
   * icon_mnn_x3_off and icon_mnn_x3_on are separate off and on entries with adjacent values, as
   * are uav_icon_mnn_off and uav_icon_mnn_on further down.
   */
  public static final int icon_mnn_x3_off = 2131231062;
  
  public static final int icon_mnn_x3_on = 2131231063;
  
  /**
   * Each of the five icon_mode_ scenes, bird, city, jungle, plain and rain, has ninja_normal,
   * ninja_on, ninja_on_circle, normal, on and on_circle forms in that order. All but rain add a
   * _select form, so bird runs from 2131231064 to 2131231070 while rain ends at 2131231097.
   */
  public static final int icon_mode_bird_ninja_normal = 2131231064;
  
  public static final int icon_mode_bird_ninja_on = 2131231065;
  
  public static final int icon_mode_bird_ninja_on_circle = 2131231066;
  
  public static final int icon_mode_bird_normal = 2131231067;
  
  public static final int icon_mode_bird_on = 2131231068;
  
  public static final int icon_mode_bird_on_circle = 2131231069;
  
  public static final int icon_mode_bird_select = 2131231070;
  
  public static final int icon_mode_city_ninja_normal = 2131231071;
  
  public static final int icon_mode_city_ninja_on = 2131231072;
  
  public static final int icon_mode_city_ninja_on_circle = 2131231073;
  
  public static final int icon_mode_city_normal = 2131231074;
  
  public static final int icon_mode_city_on = 2131231075;
  
  public static final int icon_mode_city_on_circle = 2131231076;
  
  public static final int icon_mode_city_select = 2131231077;
  
  public static final int icon_mode_jungle_ninja_normal = 2131231078;
  
  public static final int icon_mode_jungle_ninja_on = 2131231079;
  
  public static final int icon_mode_jungle_ninja_on_circle = 2131231080;
  
  public static final int icon_mode_jungle_normal = 2131231081;
  
  public static final int icon_mode_jungle_on = 2131231082;
  
  public static final int icon_mode_jungle_on_circle = 2131231083;
  
  public static final int icon_mode_jungle_select = 2131231084;
  
  public static final int icon_mode_plain_ninja_normal = 2131231085;
  
  public static final int icon_mode_plain_ninja_on = 2131231086;
  
  public static final int icon_mode_plain_ninja_on_circle = 2131231087;
  
  public static final int icon_mode_plain_normal = 2131231088;
  
  public static final int icon_mode_plain_on = 2131231089;
  
  public static final int icon_mode_plain_on_circle = 2131231090;
  
  public static final int icon_mode_plain_select = 2131231091;
  
  public static final int icon_mode_rain_ninja_normal = 2131231092;
  
  public static final int icon_mode_rain_ninja_on = 2131231093;
  
  public static final int icon_mode_rain_ninja_on_circle = 2131231094;
  
  public static final int icon_mode_rain_normal = 2131231095;
  
  public static final int icon_mode_rain_on = 2131231096;
  
  public static final int icon_mode_rain_on_circle = 2131231097;
  
  public static final int icon_plugin = 2131231106;
  
  public static final int icon_popwindow_close = 2131231107;
  
  public static final int icon_position_close = 2131231108;
  
  public static final int icon_pseudocolor_band_ninja = 2131231109;
  
  /**
   * icon_select_down and icon_select_up bracket icon_select_h_bg, and icon_select_v_bg follows up,
   * purely by text order.
   */
  public static final int icon_select_down = 2131231113;
  
  public static final int icon_select_h_bg = 2131231114;
  
  public static final int icon_select_up = 2131231115;
  
  public static final int icon_select_v_bg = 2131231116;
  
  public static final int icon_show_position_back = 2131231119;
  
  public static final int icon_show_position_bg = 2131231120;
  
  public static final int icon_show_position_save = 2131231121;
  
  public static final int icon_size_add = 2131231123;
  
  public static final int icon_size_subtract = 2131231124;
  
  /**
   * icon_temp_ninja_off, icon_temp_ninja_on, icon_temp_off and icon_temp_on are four consecutive
   * values from 2131231130. The ninja forms come first because n precedes o in text order.
   */
  public static final int icon_temp_ninja_off = 2131231130;
  
  public static final int icon_temp_ninja_on = 2131231131;
  
  public static final int icon_temp_off = 2131231132;
  
  public static final int icon_temp_on = 2131231133;
  
  /**
   * The icon_top_hot_point names take consecutive values from 2131231135 to 2131231139. The ninja
   * forms use close and on, while the other forms are bare, disable and open.
   */
  public static final int icon_top_hot_point = 2131231135;
  
  public static final int icon_top_hot_point_close_ninja = 2131231136;
  
  public static final int icon_top_hot_point_disable = 2131231137;
  
  public static final int icon_top_hot_point_on_ninja = 2131231138;
  
  public static final int icon_top_hot_point_open = 2131231139;
  
  /**
   * icon_top_media, icon_top_shutter and icon_top_setting_ninja are separate entries; setting
   * exists here only in a ninja form.
   */
  public static final int icon_top_media = 2131231140;
  
  public static final int icon_top_media_ninja = 2131231141;
  
  public static final int icon_top_setting_ninja = 2131231142;
  
  public static final int icon_top_shutter = 2131231143;
  
  public static final int icon_top_shutter_ninja = 2131231144;
  
  public static final int icon_top_take_photo_selected = 2131231145;
  
  public static final int icon_top_take_video_selected = 2131231146;
  
  /**
   * The uav, usb and xdv icons each have selected and unselected entries between 2131231147 and
   * 2131231156, with icon_wifi at 2131231154 between usb and xdv.
   */
  public static final int icon_uav_selected = 2131231147;
  
  public static final int icon_uav_unselected = 2131231148;
  
  public static final int icon_usb_selected = 2131231150;
  
  public static final int icon_usb_unselected = 2131231151;
  
  public static final int icon_wifi = 2131231154;
  
  public static final int icon_xdv__selected = 2131231155;
  
  public static final int icon_xdv_unselected = 2131231156;
  
  /**
   * icon_zetazoom_ comes in off and on pairs in three forms: _off_ninja and _on_ninja,
   * _x3_ninja_off and _x3_ninja_on, and _x3_off and _x3_on. They take consecutive values from
   * 2131231157 to 2131231162.
   */
  public static final int icon_zetazoom_off_ninja = 2131231157;
  
  public static final int icon_zetazoom_on_ninja = 2131231158;
  
  public static final int icon_zetazoom_x3_ninja_off = 2131231159;
  
  public static final int icon_zetazoom_x3_ninja_on = 2131231160;
  
  public static final int icon_zetazoom_x3_off = 2131231161;
  
  public static final int icon_zetazoom_x3_on = 2131231162;
  
  public static final int img_scale = 2131231166;
  
  public static final int infi_logo_blue_white = 2131231167;
  
  /**
   * land_battery_0 to land_battery_5 take six consecutive values, 2131231169 to 2131231174, so
   * each name's digit equals its offset from land_battery_0. The same holds for sky_battery_0 to
   * sky_battery_5 from 2131231387.
   */
  public static final int land_battery_0 = 2131231169;
  
  public static final int land_battery_1 = 2131231170;
  
  public static final int land_battery_2 = 2131231171;
  
  public static final int land_battery_3 = 2131231172;
  
  public static final int land_battery_4 = 2131231173;
  
  public static final int land_battery_5 = 2131231174;
  
  /**
   * Four logo entries sit together from 2131231177 to 2131231180, with logo_blue_white_china
   * directly after logo_blue_white.
   */
  public static final int logo_blue_white = 2131231177;
  
  public static final int logo_blue_white_china = 2131231178;
  
  public static final int logo_gray_gray = 2131231179;
  
  public static final int logo_xinfrared_white_white = 2131231180;
  
  public static final int msg_search_bg = 2131231214;
  
  public static final int no_device = 2131231253;
  
  public static final int notification_pop_bg = 2131231263;
  
  public static final int operate_hint = 2131231268;
  
  public static final int pseudo_color_gray_radius = 2131231284;
  
  public static final int pseudo_color_white_radius = 2131231286;
  
  public static final int radio_button_select = 2131231290;
  
  public static final int radio_button_selector = 2131231291;
  
  public static final int radio_button_unselect = 2131231292;
  
  public static final int red_dot = 2131231293;
  
  /**
   * s1 to s5 take five consecutive values, 2131231295 to 2131231299.
   */
  public static final int s1 = 2131231295;
  
  public static final int s2 = 2131231296;
  
  public static final int s3 = 2131231297;
  
  public static final int s4 = 2131231298;
  
  public static final int s5 = 2131231299;
  
  /**
   * Every selector_ name with a _ninja twin has that twin one value higher, as with selector_album
   * at 2131231302 and selector_album_ninja at 2131231303. selector_bottom_uav, selector_bottom_usb
   * and selector_bottom_xdv have no twin.
   */
  public static final int selector_album = 2131231302;
  
  public static final int selector_album_ninja = 2131231303;
  
  public static final int selector_bottom_laser = 2131231304;
  
  public static final int selector_bottom_laser_ninja = 2131231305;
  
  public static final int selector_bottom_ranging = 2131231306;
  
  public static final int selector_bottom_ranging_ninja = 2131231307;
  
  public static final int selector_bottom_uav = 2131231308;
  
  public static final int selector_bottom_usb = 2131231309;
  
  public static final int selector_bottom_xdv = 2131231310;
  
  /**
   * selector_dot_false and selector_dot_true are adjacent entries, at 2131231311 and 2131231312.
   */
  public static final int selector_dot_false = 2131231311;
  
  public static final int selector_dot_true = 2131231312;
  
  public static final int selector_focus_bg = 2131231317;
  
  public static final int selector_focus_bg_2 = 2131231318;
  
  public static final int selector_laser = 2131231319;
  
  public static final int selector_radio_button_blue = 2131231332;
  
  public static final int selector_take_photo = 2131231339;
  
  public static final int selector_take_photo_ninja = 2131231340;
  
  public static final int selector_take_video = 2131231341;
  
  public static final int selector_take_video_ninja = 2131231342;
  
  public static final int shape_cricle = 2131231349;
  
  public static final int shape_crosshair_scale_bg = 2131231350;
  
  public static final int shape_image_info_bg = 2131231351;
  
  public static final int shape_media_menu_bg = 2131231357;
  
  public static final int shape_media_menu_bg_mobi = 2131231358;
  
  public static final int shape_menu_ninja_bg = 2131231359;
  
  public static final int shape_menu_ninja_bg_mobi = 2131231360;
  
  public static final int shape_permission_notification = 2131231369;
  
  public static final int shape_select_black = 2131231372;
  
  public static final int shape_select_globle = 2131231373;
  
  public static final int shape_trans_kuang = 2131231377;
  
  public static final int shape_update_pop_bg = 2131231379;
  
  public static final int sky_battery_0 = 2131231387;
  
  public static final int sky_battery_1 = 2131231388;
  
  public static final int sky_battery_2 = 2131231389;
  
  public static final int sky_battery_3 = 2131231390;
  
  public static final int sky_battery_4 = 2131231391;
  
  public static final int sky_battery_5 = 2131231392;
  
  /**
   * sky_rssi_1 to sky_rssi_4 continue straight after sky_battery_5, taking 2131231393 to
   * 2131231396, so the sky_ block is one run of ten values.
   */
  public static final int sky_rssi_1 = 2131231393;
  
  public static final int sky_rssi_2 = 2131231394;
  
  public static final int sky_rssi_3 = 2131231395;
  
  public static final int sky_rssi_4 = 2131231396;
  
  public static final int spi_custom_seekbar = 2131231397;
  
  public static final int spi_loading_progress_bar = 2131231398;
  
  public static final int spi_seekbar_thumb = 2131231399;
  
  public static final int spi_thumb_red_alpha = 2131231400;
  
  public static final int splash_bg = 2131231401;
  
  public static final int text_bg_delay_take_photo = 2131231402;
  
  public static final int thumb_xml = 2131231407;
  
  public static final int track_xml = 2131231410;
  
  public static final int transparent_dot = 2131231411;
  
  public static final int uav_icon_mnn_off = 2131231418;
  
  public static final int uav_icon_mnn_on = 2131231419;
  
  public static final int usb_no_device = 2131231428;
  
  public static final int white_dot = 2131231430;
  
  public static final int work_center_search = 2131231431;
  
  private R$drawable() {}
}
