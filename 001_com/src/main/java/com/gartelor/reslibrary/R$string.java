/*
 * Holds named int constants that other code reads by field name, for example R$string.cancel, and
 * passes on as plain int values. The class has no state and no behaviour, so its fields are its
 * whole surface. Each field is a static final int set from a literal, which makes it a
 * compile-time constant. The compiler copies that value into every class that refers to it, so a
 * changed value reaches callers only once those callers are recompiled.
 */
package com.gartelor.reslibrary;

/** @noinspection ALL*/
public final class R$string {

    /**
     * The only constructor is private and empty, so no instance can be made from outside; none is
     * needed because every field is static.
     */
    private R$string() {
    }

    /**
     * Declaration order does not follow value order: click_to_get, 2131886274, is declared first,
     * but by value it falls between china_tw (2131886272) and close (2131886276), which are
     * declared much further down. Always look a constant up by its field name and never infer it
     * from its place in this file.
     */
    public static final int click_to_get = 2131886274;

    /**
     * The six base_ agreement values run from 2131886193 to 2131886198 and rise with the sorted
     * names: agree 193, policy_text 194, policy_text_china 195, un_agree 196, user_agreement_title
     * 197, title_1 198. The declaration order differs, so any table built from them should be
     * keyed by field.
     */
    public static final int base_user_agreement_title =2131886197;
    public static final int base_user_agreement_title_1 =2131886198;
    public static final int base_agreement_policy_text =2131886194;
    public static final int base_agreement_policy_text_china =2131886195;
    public static final int base_agreement_agree =2131886193;
    public static final int base_agreement_un_agree =2131886196;

    /**
     * Fields with parallel names can be far apart: land_device_sn is 2131886638 and sky_device_sn
     * is 2131887083, a gap of 445. Code that switches between such a pair has to name both fields
     * and cannot derive one from the other by an offset.
     */
    public static final int land_device_sn =2131886638;
    public static final int sky_device_sn =  2131887083;
    public static final int user_xieyi =  2131887171;
    public static final int electrostatic_hint =  2131886395;

    /**
     * Grouping lines together here means nothing to the compiler. remind (2131886972),
     * reset_cancel (2131887005) and capture_set (2131886264) share a block but have unrelated
     * values.
     */
    public static final int remind = 2131886972;
    public static final int reset_cancel = 2131887005;
    public static final int capture_set = 2131886264;

    /**
     * Names that begin with a capital letter sort before lower-case names in character order, and
     * their values are lower too. Celsius is 2131886082, Felsius 2131886087 and Kelsius
     * 2131886089, all below about_us at 2131886150. Identifiers are case-sensitive, so callers
     * must match the capitals exactly.
     */
    public static final int Felsius = 2131886087;

    /**
     * Each _than_ field sits exactly one above its base field: high_temp 2131886573 and
     * high_temp_than_low_temp 2131886574, and low_temp 2131886678 and low_temp_than_high_temp
     * 2131886679. This only holds because each pair sorts next to each other. Nothing in this
     * class guarantees it, so write both field names instead of adding 1.
     */
    public static final int low_temp = 2131886678;
    public static final int high_temp = 2131886573;
    public static final int low_temp_than_high_temp = 2131886679;
    public static final int high_temp_than_low_temp = 2131886574;
    /**
     * text_empty, 2131887128, lies between tempzone_switch_low (2131887127) and theme_change_fail
     * (2131887129), which are declared elsewhere.
     */
    public static final int text_empty = 2131887128;


    public static final int advertisement_text = 2131886159;

    /**
     * add_customize (2131886157), add_later (2131886158), advertisement_text (2131886159), after
     * (2131886160) and ai_shutter_free (2131886161) form an unbroken run. They are scattered
     * across the file, which again shows that values follow the sorted names and not where the
     * lines are placed.
     */
    public static final int add_later = 2131886158;

    public static final int Kelsius = 2131886089;

    /**
     * The four app_name_ values are consecutive, 2131886177 to 2131886180, in the value order
     * mobi, mobinotouch, mobiplus, special30ir, which differs from the declaration order. Because
     * these are compile-time constants they can be used as case labels in a switch. If two fields
     * ever shared a value, using both in the same switch would fail to compile as a duplicate case
     * label.
     */
    public static final int app_name_mobi = 2131886177;
    public static final int app_name_mobiplus = 2131886179;
    public static final int app_name_special30ir = 2131886180;
    public static final int app_name_mobinotouch = 2131886178;
    /**
     * activity_notification (2131886156) comes right after activation_time (2131886155).
     * this_activity_not_notify (2131887133) sits between theme_setting (2131887132) and
     * three_wire_temperature (2131887134), about a thousand further on.
     */
    public static final int activity_notification = 2131886156;

    public static final int this_activity_not_notify = 2131887133;

    /**
     * app_updating_notice (2131886181) and fota_updating_notice (2131886524) share a suffix but
     * are 343 apart.
     */
    public static final int app_updating_notice = 2131886181;
    public static final int fota_updating_notice = 2131886524;

    /**
     * permission_denied_notice_other is one above permission_denied_notice (2131886864 and
     * 2131886865) because the longer name sorts straight after the shorter one.
     */
    public static final int no_network_hint = 2131886828;
    public static final int permission_denied_notice = 2131886864;

    public static final int permission_denied_notice_other = 2131886865;

    /**
     * camera_disconnect is 2131886260. camera_error (2131886261), camera_permission_notification
     * (2131886262) and cancel (2131886263) follow it in order, although they are declared in three
     * different places.
     */
    public static final int camera_disconnect = 2131886260;
    public static final int usb_connect_hint = 2131887168;
    public static final int video_save_successfully = 2131887183;
    public static final int exit = 2131886417;
    public static final int exit_logout = 2131886418;
    public static final int exit_message = 2131886419;
    /**
     * The firmware_update fields fill 2131886497 to 2131886516 in sorted order: firmware_update
     * 497, _30002 498, _SDK_not_mounted 499, _checking 500, through _success 514, then
     * firmware_updating 515 and firmware_updating_notice 516. The digits in names such as _1001
     * and _1003 have no numeric link to their values, 2131886505 and 2131886506.
     */
    public static final int firmware_update_file_request_fail_1003 = 2131886506;
    public static final int firmware_update_file_request_fail_1001 = 2131886505;
    public static final int firmware_update_file_request_fail = 2131886504;
    public static final int firmware_update_success = 2131886514;
    public static final int firmware_update_fail = 2131886503;
    public static final int firmware_update_retry = 2131886513;
    public static final int firmware_update_download_fail = 2131886502;
    public static final int firmware_update_memory_low = 2131886511;
    /**
     * The capital S puts firmware_update_SDK_not_mounted (2131886499) before
     * firmware_update_checking (2131886500). In character order upper-case letters come before
     * lower-case ones, and a digit comes before both: _30002 is 2131886498.
     */
    public static final int firmware_update_SDK_not_mounted = 2131886499;
    public static final int firmware_update_checking = 2131886500;
    public static final int firmware_updating = 2131886515;
    public static final int update_firmware = 2131887155;
    public static final int firmware_update_local_version_low = 2131886510;
    public static final int firmware_update_connect_fail = 2131886501;
    public static final int firmware_update_request_fail = 2131886512;
    public static final int firmware_update_force = 2131886507;
    public static final int firmware_update_local_newest = 2131886509;
    public static final int firmware_damage_update_please = 2131886490;
    public static final int shutter_update_fail = 2131887079;

    /**
     * set_fail (2131887047) and network_request_fail (2131886825) both carry the fail suffix, but
     * their values are unrelated.
     */
    public static final int set_fail = 2131887047;
    public static final int network_request_fail = 2131886825;


    public static final int upload_fail = 2131887163;


    public static final int token_invalid = 2131887143;


    /**
     * ijpeg_export_word_fail (2131886594) and ijpeg_open_word_fail (2131886595) are adjacent.
     * loading_doc_export, declared between them, is 2131886658.
     */
    public static final int ijpeg_export_word_fail = 2131886594;
    public static final int loading_doc_export = 2131886658;
    public static final int ijpeg_open_word_fail = 2131886595;
    public static final int start_preview_fail = 2131887092;
    public static final int radiation_error = 2131886959;
    public static final int lock = 2131886667;
    public static final int ircmd_init_fail = 2131886628;
    public static final int preview_loading_alarm = 2131886937;
    /**
     * button_ijpeg_save_new is 2131886239 and button_ijpeg_save_old is 2131886240, but
     * button_negative (2131886241) and button_positive (2131886244) are three apart, not one.
     * Treat each value as opaque.
     */
    public static final int button_positive = 2131886244;
    public static final int button_negative = 2131886241;
    public static final int button_ijpeg_save_new = 2131886239;
    public static final int button_ijpeg_save_old = 2131886240;

    public static final int uav_connect_guide = 2131887150;
    public static final int disconnect = 2131886369;
    public static final int phone = 2131886871;
    public static final int email = 2131886396;
    public static final int feedback = 2131886465;
    public static final int contact_us = 2131886309;
    /**
     * The seven switch_ values run from switch_auto 2131887096 to switch_normal_k 2131887102 in
     * the order auto, high, high_f, high_k, normal, normal_f, normal_k. To pick the _f or _k
     * variant, choose the field, such as switch_high_f (2131887098) or switch_high_k (2131887099),
     * and do not add to switch_high (2131887097).
     */
    public static final int switch_high_k = 2131887099;
    public static final int switch_high_f = 2131887098;
    public static final int switch_high = 2131887097;
    public static final int switch_normal_f = 2131887101;
    public static final int switch_normal_k = 2131887102;
    public static final int switch_normal = 2131887100;
    public static final int switch_auto = 2131887096;
    public static final int point_with = 2131886888;
    public static final int point_center = 2131886887;
    /**
     * The scene_mode values are consecutive in alphabetical order: bird 2131887030, city 031,
     * jungle 032, plain 033, rain 034. The order in which they are declared here is different.
     */
    public static final int scene_mode_rain = 2131887034;
    public static final int scene_mode_plain = 2131887033;
    public static final int scene_mode_bird = 2131887030;
    public static final int scene_mode_jungle = 2131887032;
    public static final int scene_mode_city = 2131887031;
    /**
     * off (2131886838) is one below on (2131886839) because off sorts first. one_click_Copy
     * (2131886840) and open (2131886841) follow straight after.
     */
    public static final int on = 2131886839;
    public static final int off = 2131886838;
    public static final int guide_enter = 2131886555;
    public static final int guide_next = 2131886556;
    /**
     * In each guide page pair, content sorts before title, so guide_N_content is one below
     * guide_N_title. For example, guide_2_content is 2131886549 and guide_2_title is 2131886550,
     * and the run goes from 2131886545 to 2131886554. guide_enter (555) and guide_next (556)
     * continue it. A list of pages should be written out field by field.
     */
    public static final int guide_0_title = 2131886546;
    public static final int guide_0_content = 2131886545;
    public static final int guide_1_title = 2131886548;
    public static final int guide_1_content = 2131886547;
    public static final int guide_2_title = 2131886550;
    public static final int guide_2_content = 2131886549;
    public static final int guide_3_title = 2131886552;
    public static final int guide_3_content = 2131886551;
    public static final int guide_4_title = 2131886554;
    public static final int guide_4_content = 2131886553;
    /**
     * The three correction description fields look alike but are far apart: c_ is 2131886251, f_
     * is 2131886461 and the unprefixed temperature_correction_description is 2131887122.
     */
    public static final int temperature_correction_description = 2131887122;
    public static final int c_temperature_correction_description = 2131886251;
    public static final int f_temperature_correction_description = 2131886461;
    public static final int input_temperature_correction = 2131886624;
    public static final int distance_correction_description = 2131886380;
    public static final int input_distance_correction = 2131886617;

    public static final int recoding_cannot_full_screen = 2131886968;
    public static final int recoding_cannot_change = 2131886967;
    public static final int spanish = 2131887087;
    public static final int japanese = 2131886632;
    public static final int portuguese = 2131886890;
    public static final int polish = 2131886889;
    public static final int dutch = 2131886384;
    public static final int french = 2131886526;
    public static final int germany = 2131886536;
    public static final int language_switch = 2131886640;
    public static final int langwage = 2131886641;
    public static final int about_us = 2131886150;
    public static final int help_help_doc = 2131886563;
    public static final int help = 2131886562;
    public static final int help_version_info = 2131886565;
    public static final int help_user_agreement = 2131886564;


    /**
     * language_auto (2131886639), language_switch (2131886640) and langwage (2131886641) are
     * consecutive, because u sorts before w at the fifth letter.
     */
    public static final int language_auto = 2131886639;

    public static final int upload_img = 2131887164;
    public static final int upload_img_remark = 2131887165;

    public static final int no_device = 2131886827;

    public static final int complete = 2131886295;

    /**
     * temp_high is 2131887110 and temp_low is 2131887112. The gap of two holds temp_label
     * (2131887111), which is declared further down; temp_max (113) and temp_min (114) continue the
     * run.
     */
    public static final int temp_high = 2131887110;
    public static final int temp_low = 2131887112;

    /**
     * Character order sets these values: dv2 385, dv200 386, dv2_intro 387, dv3 388, dv300 389,
     * dv3_intro 390. dv200 comes before dv2_intro because the digit 0 sorts before the underscore.
     */
    public static final int dv2 = 2131886385;
    public static final int dv3 = 2131886388;
    public static final int dv200 = 2131886386;
    public static final int dv300 = 2131886389;
    public static final int wx_customer_service = 2131887204;
    public static final int phone_model = 2131886874;
    public static final int os_version = 2131886847;
    public static final int cabinet_version = 2131886252;
    public static final int sn_code = 2131887085;

    /**
     * The rotate_flip_ run is auto 2131887011, ir 012, ir_view 013, landscape 014, portrait 015,
     * screen 016, screen_view 017, vl 018. rotate_flip_vl is declared away from the others but is
     * the last of the eight by value.
     */
    public static final int rotate_flip_vl = 2131887018;

    public static final int dalvitro_xuanzhuan = 2131886614;
    public static final int pic_xuanzhuan = 2131886879;

    /**
     * connect_fail (2131886300) and connect_fail_retry (2131886301) are adjacent.
     */
    public static final int connect_fail = 2131886300;
    public static final int one_click_Copy = 2131886840;

    /**
     * ground_terminal is 2131886544 and sky_terminal is 2131887084. sky_terminal sits one above
     * sky_device_sn (2131887083), not near its ground counterpart.
     */
    public static final int ground_terminal = 2131886544;
    public static final int sky_terminal = 2131887084;

    public static final int operate_fail = 2131886844;

    public static final int camera_error = 2131886261;
    public static final int firmware_fail = 2131886493;
    /**
     * view_set_bright (2131887184), view_set_contrast (2131887185) and view_set_stroke_strength
     * (2131887186) are consecutive even though a blank line separates them here.
     */
    public static final int view_set_bright = 2131887184;
    public static final int view_set_contrast = 2131887185;

    public static final int view_set_stroke_strength = 2131887186;

    public static final int plugin = 2131886886;
    /**
     * The set_ fields form an alphabetical run from set_anti_burn_prot 2131887046 to set_view_set
     * 2131887055. Inside it, set_fail 047 comes before set_high_perform_image 048, and
     * set_temp_measure_mode 053 comes before set_temp_zone_switch 054.
     */
    public static final int set_high_perform_image = 2131887048;
    public static final int set_super_reso_photo = 2131887052;
    public static final int set_view_set = 2131887055;
    public static final int set_rotate_flip = 2131887051;

    public static final int rotate_flip_ir = 2131887012;
    public static final int rotate_flip_ir_view = 2131887013;
    public static final int rotate_flip_screen = 2131887016;
    public static final int rotate_flip_screen_view = 2131887017;
    public static final int set_temp_measure_mode = 2131887053;
    public static final int set_temp_zone_switch = 2131887054;

    /**
     * The mix_menu_ values run from dragview 2131886742 to visible_light 2131886747, ordered
     * dragview, infrared, mix1, mix2, mix3, visible_light. mix1 through mix3 are consecutive only
     * by that sorting.
     */
    public static final int mix_menu_mix1 = 2131886744;
    public static final int mix_menu_mix2 = 2131886745;
    public static final int mix_menu_mix3 = 2131886746;
    public static final int mix_menu_visible_light = 2131886747;
    public static final int mix_menu_infrared = 2131886743;
    public static final int mix_menu_dragview = 2131886742;

    public static final int has_download = 2131886558;
    public static final int downloading = 2131886382;
    public static final int update_ota = 2131887160;
    public static final int start_download = 2131887089;
    public static final int senond_unit = 2131887045;

    /**
     * is_restore_all_Setting (2131886629) sorts between ircmd_init_fail (2131886628) and
     * ivalid_message (2131886631). restore_set (2131887008) is one below restore_setting
     * (2131887009).
     */
    public static final int is_restore_all_Setting = 2131886629;
    public static final int restore_setting = 2131887009;
    public static final int restore_set = 2131887008;

    public static final int kuaimen_on = 2131886635;

    public static final int has_newversion = 2131886559;

    public static final int input_here = 2131886618;

    public static final int error_gif = 2131886406;

    public static final int check_action = 2131886269;
    public static final int check_update = 2131886270;
    public static final int current_is_new = 2131886330;

    public static final int compound_bow_position_set = 2131886296;
    public static final int show_compound_bow_position = 2131887076;
    public static final int hide_compound_bow_position = 2131886567;

    public static final int power_save_model = 2131886892;
    public static final int pseudo_color_changing = 2131886954;
    public static final int mode_changing = 2131886750;
    public static final int connect_hotpot = 2131886303;

    /**
     * The input_ fields fill 2131886615 to 2131886625 in sorted order: input_code,
     * input_correct_phone, input_distance_correction, input_here, input_high, input_low,
     * input_psd, input_psd_two, input_range, input_temperature_correction, input_username. This
     * file spreads them across several blocks.
     */
    public static final int input_psd = 2131886621;
    public static final int input_psd_two = 2131886622;

    /**
     * high_pixel_high (2131886569), high_pixel_low (2131886570) and high_pixel_mid (2131886571)
     * are in alphabetical order, not high to low. They sit between high_alarm_less_than_low_alarm
     * (568) and high_tem (572).
     */
    public static final int high_pixel_low = 2131886570;
    public static final int high_pixel_mid = 2131886571;

    public static final int go_to = 2131886539;
    public static final int phone_hotpot_name = 2131886872;
    public static final int phone_hotpot_password = 2131886873;
    public static final int wifibox_wifi_name = 2131887197;
    public static final int wifibox_wifi_password = 2131887198;

    public static final int wireless_cast_add = 2131887200;
    public static final int wireless_cast = 2131887199;

    public static final int use_m2_please = 2131887170;
    public static final int video_pseudo = 2131887181;
    public static final int move = 2131886759;

    /**
     * The ble_ values run from ble_adapter_open_ble 2131886204 to ble_range_time_title 2131886221.
     * ble_connect_tip (209) comes before ble_connected (210) because the underscore sorts before
     * the letter e. The four ble_range_time_N values are 217 to 220.
     */
    public static final int ble_connecting = 2131886211;
    public static final int ble_list_connect_title = 2131886214;
    public static final int ble_connect_success = 2131886208;
    public static final int ble_connect_fail = 2131886207;
    public static final int ble_disconnect_success = 2131886212;
    public static final int ble_adapter_open_ble = 2131886204;

    public static final int common_setting = 2131886294;
    public static final int please_input_phone_number = 2131886883;
    public static final int please_input_verification_code = 2131886884;
    public static final int register_time = 2131886971;
    public static final int wet_soil = 2131887190;
    public static final int red_brick = 2131886969;
    public static final int white_paper = 2131887191;
    public static final int black_plum = 2131886203;
    public static final int apk_file_download_fail = 2131886175;
    public static final int ble_notice_disable = 2131886216;
    public static final int ble_connect_tip = 2131886209;
    public static final int jump = 2131886633;
    public static final int video_pic_error = 2131887180;

    /**
     * video_album is 2131887176, one above video (2131887175). pic is 2131886878, next to
     * photo_extra_info_set (877) and picture_loading (880).
     */
    public static final int video_album = 2131887176;
    public static final int pic = 2131886878;
    public static final int video = 2131887175;

    public static final int optional = 2131886846;
    public static final int contact_information = 2131886308;
    public static final int sex = 2131887073;
    public static final int tel = 2131887107;
    public static final int input_username = 2131886625;
    public static final int input_correct_phone = 2131886616;
    public static final int pro_point = 2131886942;
    public static final int pro_line = 2131886939;
    public static final int pro_rect = 2131886944;
    public static final int pro_ruler = 2131886945;
    public static final int pro_delete = 2131886938;
    public static final int theme_daylight = 2131887130;

    public static final int theme_night = 2131887131;

    public static final int device_load_error = 2131886360;

    public static final int file_save_fail = 2131886477;
    public static final int wifi_tips = 2131887196;

    public static final int connect_phone = 2131886304;
    public static final int scan_connect = 2131887029;
    public static final int connect_email = 2131886299;
    public static final int connect_guide = 2131886302;

    /**
     * high_alarm_less_than_low_alarm (2131886568) and low_alarm_more_than_high_alarm (2131886676)
     * are far apart, and setting_alarm_range (2131887058) is next to setting_alarm_error
     * (2131887057).
     */
    public static final int high_alarm_less_than_low_alarm = 2131886568;
    public static final int low_alarm_more_than_high_alarm = 2131886676;
    public static final int setting_alarm_range = 2131887058;

    /**
     * The setting_ family fills 2131887056 to 2131887071 in sorted order: setting 056, alarm_error
     * 057, alarm_range 058, bluetooth 059, through wifibox_mode 070 and wireless_module 071. The
     * declaration order here is unrelated.
     */
    public static final int setting = 2131887056;
    public static final int firmware_update = 2131886497;
    public static final int setting_infrared_pip = 2131887063;
    public static final int setting_pip = 2131887067;
    public static final int setting_capture_set = 2131887060;
    public static final int setting_help = 2131887062;
    public static final int setting_wireless_module = 2131887071;
    public static final int setting_ota = 2131887064;
    public static final int setting_ota_online = 2131887065;
    public static final int setting_bluetooth = 2131887059;
    public static final int setting_universal = 2131887068;
    public static final int setting_wifi = 2131887069;

    public static final int setting_contrast = 2131887061;

    public static final int setting_phone_hotpot_mode = 2131887066;
    public static final int setting_wifibox_mode = 2131887070;

    public static final int app_version = 2131886182;

    public static final int not_prompt = 2131886834;

    public static final int high_pixel_high = 2131886569;
    public static final int ai_shutter_free = 2131886161;

    public static final int pseudo_no_ruler = 2131886955;
    public static final int set_range = 2131887050;
    public static final int tem_unit = 2131887108;

    /**
     * left (2131886643) and right (2131887010), and before (2131886199) and after (2131886160),
     * are not paired by value. Each value comes from its own name's sorted position.
     */
    public static final int left = 2131886643;
    public static final int right = 2131887010;
    public static final int before = 2131886199;
    public static final int after = 2131886160;

    /**
     * The gain_ run is off 2131886529, on 530, sel_switching 531, sel_switching_auto_fail 532,
     * sel_switching_auto_success 533, state 534. So fail sits below success, the reverse of their
     * declaration order.
     */
    public static final int gain_sel_switching = 2131886531;
    public static final int gain_state = 2131886534;
    public static final int gain_on = 2131886530;
    public static final int gain_off = 2131886529;
    public static final int gain_sel_switching_auto_success = 2131886533;
    public static final int gain_sel_switching_auto_fail = 2131886532;

    public static final int min_error = 2131886740;
    public static final int set_pro_temp = 2131887049;
    public static final int device_connection = 2131886358;

    public static final int image_set = 2131886604;
    public static final int image_set_capture_dur = 2131886607;
    /**
     * image_set_capture_dur_0, _1 and _2 are 2131886608, 2131886609 and 2131886610. That equals
     * image_set_capture_dur_0 plus the suffix only because the names sort together.
     * image_set_capture (2131886606) and image_set_capture_dur (2131886607) come just before them.
     */
    public static final int image_set_capture_dur_0 = 2131886608;
    public static final int image_set_capture_dur_1 = 2131886609;
    public static final int image_set_capture_dur_2 = 2131886610;
    public static final int image_set_auto_shutter = 2131886605;
    public static final int vip_customer_service = 2131887187;

    public static final int connect_us = 2131886305;
    public static final int video_extra_info_set = 2131887177;
    public static final int photo_extra_info_set = 2131886877;
    public static final int camera_permission_notification = 2131886262;

    public static final int loading = 2131886656;
    public static final int loading_tip = 2131886659;

    public static final int three_wire_temperature = 2131887134;

    public static final int logo_Watermark = 2131886671;
    public static final int tips = 2131887138;

    public static final int xdv_disconnect_message = 2131887206;

    public static final int input_range = 2131886623;

    public static final int color_supersede = 2131886293;
    public static final int color_black_bird = 2131886281;
    public static final int color_bird = 2131886280;

    /**
     * color_p16 to color_p26 are eleven consecutive values, 2131886282 to 2131886292. For example,
     * color_p20 is 2131886282 + (20 - 16) = 2131886286. Outside this run there is no such rule:
     * color_bird is 280, color_black_bird 281 and color_supersede 293.
     */
    public static final int color_p16 = 2131886282;
    public static final int color_p17 = 2131886283;
    public static final int color_p18 = 2131886284;
    public static final int color_p19 = 2131886285;
    public static final int color_p20 = 2131886286;
    public static final int color_p21 = 2131886287;
    public static final int color_p22 = 2131886288;
    public static final int color_p23 = 2131886289;
    public static final int color_p24 = 2131886290;
    public static final int color_p25 = 2131886291;
    public static final int color_p26 = 2131886292;
    public static final int temperature_data = 2131887123;

    /**
     * temp_set_measure_mode (2131887118) and temp_set_temp_alarm (2131887119) follow temp_set
     * (2131887117). temp_mode_pro (2131887116) and temp_warning (2131887120) sit on either side.
     */
    public static final int temp_set_measure_mode = 2131887118;
    public static final int temp_set_temp_alarm = 2131887119;

    public static final int temp_mode_pro = 2131887116;

    public static final int temp_label = 2131887111;
    public static final int temp_avg = 2131887109;
    public static final int temp_min = 2131887114;
    public static final int temp_max = 2131887113;
    public static final int temp_warning = 2131887120;

    public static final int brightness = 2131886228;
    public static final int input_code = 2131886615;
    public static final int verification_code_error = 2131887174;
    public static final int cmd_service_processing_notice = 2131886279;
    public static final int front_limit = 2131886527;
    public static final int auto_scale = 2131886187;
    public static final int tempzone_switch_high = 2131887126;
    public static final int tempzone_switch_low = 2131887127;
    public static final int ble_laser_cursor_theme_set = 2131886213;
    public static final int last_position = 2131886642;

    /**
     * These fields are declared in the order n, ne, e, se, s, sw, w, nw, but valued in sorted
     * order: e 2131886361, n 362, ne 363, nw 364, s 365, se 366, sw 367, w 368. Adding a
     * declaration position to direction_n, such as +2 for the third field, gives 2131886364, which
     * is direction_nw and not direction_e.
     */
    public static final int direction_n = 2131886362;
    public static final int direction_ne = 2131886363;
    public static final int direction_e = 2131886361;
    public static final int direction_se = 2131886366;
    public static final int direction_s = 2131886365;
    public static final int direction_sw = 2131886367;
    public static final int direction_w = 2131886368;
    public static final int direction_nw = 2131886364;
    public static final int unit_km_h = 2131887151;
    /**
     * The capitalized suffixes sort first: location_E 2131886660, N 661, S 662, W 663, then
     * location_info 664 and location_latlot 665.
     */
    public static final int location_N = 2131886661;
    public static final int location_S = 2131886662;
    public static final int location_W = 2131886663;
    public static final int location_E = 2131886660;
    public static final int d2 = 2131886344;
    public static final int d3 = 2131886345;
    public static final int time_zone_select = 2131887136;
    public static final int time_zone_settings = 2131887137;

    public static final int display_all = 2131886370;

    /**
     * The display_ run is all 2131886370, then set_angle 371, compass 372, environment 373,
     * lat_lng 374, loc 375, speed 376, temp 377, time 378, weather 379. Each value is one more
     * than the one before in that alphabetical order.
     */
    public static final int display_set_time = 2131886378;
    public static final int display_set_loc = 2131886375;
    public static final int display_set_compass = 2131886372;
    public static final int display_set_speed = 2131886376;
    public static final int display_set_angle = 2131886371;
    public static final int display_set_lat_lng = 2131886374;
    public static final int display_set_temp = 2131886377;
    public static final int display_set_weather = 2131886379;
    public static final int display_set_environment = 2131886373;

    public static final int handle_level = 2131886557;
    public static final int permission_camera_request_denied = 2131886863;

    public static final int image_rotate_ir = 2131886603;

    public static final int permission_to_store =  2131886870;

    /**
     * permission_explain (2131886866) is one below permission_explain_title (2131886867), even
     * though the title is declared first.
     */
    public static final int permission_explain_title = 2131886867;
    public static final int permission_explain = 2131886866;

    public static final int denose_switch = 2131886357;

    public static final int full_screen_loading = 2131886528;
    public static final int start_vedio = 2131887094;
    public static final int end_vedio = 2131886400;
    public static final int please_install_wechat = 2131886885;

    public static final int add_customize = 2131886157;
    public static final int customactivityoncrash_error_activity_error_details_clipboard_label = 2131886336;
    public static final int customactivityoncrash_error_activity_error_details_copied = 2131886338;

    public static final int back = 2131886191;
    public static final int copy = 2131886311;
    public static final int open = 2131886841;

    public static final int wifi = 2131887192;

    /**
     * The wifi values run from wifi 2131887192 through wifi_name 193, wifi_not_connect 194,
     * wifi_reconnecting 195 and wifi_tips 196. The wifibox_ pair is 197 and 198, and
     * wireless_cast, _add, _permi and _wifi are 199 to 202.
     */
    public static final int wifi_not_connect = 2131887194;
    public static final int reset_confirm = 2131887006;
    public static final int contact_email_hint = 2131886307;
    public static final int problem_description_hint = 2131886947;
    /**
     * The feedback fields are consecutive: feedback 2131886465, emai_wrong 466, file_size_wrong
     * 467, file_type_wrong 468, problem_cannot_null 469.
     */
    public static final int feedback_file_size_wrong = 2131886467;
    public static final int feedback_file_type_wrong = 2131886468;
    public static final int feedback_emai_wrong = 2131886466;
    public static final int feedback_problem_cannot_null = 2131886469;

    /**
     * The correction_ family fills 2131886313 to 2131886329, from correction_custom to
     * correction_temperature. correction_custom_add (314) comes before
     * correction_custom_add_success (315), and correction_del (320) falls between correction_def
     * (319) and correction_digital_length (321). correct (2131886312) sits just below the family.
     */
    public static final int correction_reset = 2131886326;
    public static final int reset_ok = 2131887007;
    public static final int correction_custom = 2131886313;
    public static final int correction_def = 2131886319;
    public static final int correction_temperature = 2131886329;
    public static final int correction_fu = 2131886323;
    public static final int correction_radiation = 2131886325;

    public static final int correction_custom_add = 2131886314;
    public static final int correction_custom_del = 2131886316;
    public static final int correction_custom_label = 2131886318;
    public static final int correction_label_edit = 2131886324;
    public static final int correction_custom_add_success = 2131886315;
    public static final int correction_custom_del_success = 2131886317;

    public static final int correction_distance= 2131886322;
    public static final int correction_digital_length = 2131886321;
    public static final int correction_del = 2131886320;

    public static final int cursor_position_show = 2131886333;
    public static final int cursor_all = 2131886332;

    /**
     * The customactivityoncrash values are 2131886334 to 2131886342. In sorted order, close_app
     * 334 comes first, then error_details 335 and its suffixes clipboard_label 336, close 337,
     * copied 338, copy 339 and title 340, then error_occurred_explanation 341 and restart_app 342.
     */
    public static final int customactivityoncrash_error_activity_error_details = 2131886335;
    public static final int customactivityoncrash_error_activity_error_occurred_explanation = 2131886341;
    public static final int customactivityoncrash_error_activity_close_app = 2131886334;
    public static final int customactivityoncrash_error_activity_error_details_title = 2131886340;
    public static final int customactivityoncrash_error_activity_error_details_close = 2131886337;
    public static final int customactivityoncrash_error_activity_error_details_copy = 2131886339;
    public static final int customactivityoncrash_error_activity_restart_app = 2131886342;
    public static final int permission_ble = 2131886862;

    public static final int temperature_cannot_scale_crosshair = 2131887121;
    /**
     * manual_align (2131886696) comes before manual_align_move_prompt (697), manual_align_prompt
     * (698) and manual_align_title (699). That is the reverse of the declaration order here.
     */
    public static final int manual_align_title = 2131886699;
    public static final int manual_align_prompt = 2131886698;
    public static final int manual_align_move_prompt = 2131886697;
    public static final int manual_align = 2131886696;

    public static final int reset = 2131887004;
    public static final int confirm_change = 2131886298;

    public static final int align_saving = 2131886168;
    public static final int mine_infor= 2131886741;

    /**
     * Device_model (2131886084) and Shooting_date (2131886093) take low values because their names
     * start with capitals. image_info (2131886598) and image_info_detail (2131886600) are not
     * adjacent.
     */
    public static final int Device_model = 2131886084;
    public static final int Shooting_date = 2131886093;
    public static final int image_info = 2131886598;
    public static final int image_info_detail = 2131886600;
    public static final int location_info = 2131886664;
    public static final int location_latlot = 2131886665;
    public static final int Temperature_zone = 2131886097;
    public static final int Temperature_three_points = 2131886096;
    public static final int Temperature_three_areas = 2131886095;

    public static final int correct = 2131886312;
    public static final int Ambient_temperature = 2131886080;
    public static final int Emissivity= 2131886086;
    public static final int Radiation_correction = 2131886092;
    public static final int Distance_correction = 2131886085;
    public static final int Pseudo_color_type= 2131886091;
    public static final int Contrast= 2131886083;
    public static final int Visible_light_flip= 2131886120;
    public static final int Infrared_light_flip= 2131886088;

    public static final int X_Clear= 2131886121;
    public static final int confirm= 2131886297;

    public static final int Author = 2131886081;
    public static final int back_limit= 2131886192;
    public static final int auto_adjust= 2131886186;
    public static final int scale_cross_hair= 2131887026;
    public static final int scale_cross_hair_cannot_close= 2131887027;

    public static final int scale_crosshair_mode= 2131887028;
    public static final int label_title= 2131886637;
    public static final int label_edit_hint= 2131886636;

    public static final int head = 2131886561;
    public static final int tijiao= 2131887135;

    public static final int huashidu= 2131886592;
    public static final int sheshidu= 2131887075;

    /**
     * From this line to the end of the class, fields are declared in sorted-name order with values
     * that rise steadily. The run starts at Celsius 2131886082, then Temperature_measurement
     * 2131886094, then about_us1 2131886151, and ends at xclear_quit 2131887205. New entries added
     * here need to keep that order if it is to stay readable.
     */
    public static final int Celsius = 2131886082;
    public static final int Temperature_measurement = 2131886094;
    public static final int about_us1 = 2131886151;
    public static final int account = 2131886152;
    public static final int activation_query = 2131886153;
    public static final int activation_query_time = 2131886154;
    public static final int activation_time = 2131886155;
    public static final int alarm = 2131886162;
    public static final int alarm_high = 2131886163;
    public static final int alarm_high_threshold = 2131886164;
    public static final int alarm_low = 2131886165;
    public static final int alarm_low_threshold = 2131886166;
    public static final int anti_burn_text = 2131886174;
    /**
     * application_name (2131886184) sorts after app_version (2131886182) because the underscore in
     * app_ comes before the l in appl. That puts every app_ field, from app_name_mobi 177 upward,
     * below it.
     */
    public static final int application_name = 2131886184;
    public static final int are_you_sure_to_restore_the_origin_settings = 2131886185;
    public static final int auto_scene_text = 2131886188;
    public static final int avoid_overexposure_content = 2131886189;
    public static final int avoid_overexposure_title = 2131886190;
    public static final int bg_all_info = 2131886200;
    public static final int bianji = 2131886201;
    public static final int ble_adapter_open_fail = 2131886205;
    public static final int ble_adapter_open_loc = 2131886206;
    public static final int ble_connected = 2131886210;
    public static final int ble_nearby_permission_notification = 2131886215;
    public static final int ble_range_time_1 = 2131886217;
    public static final int ble_range_time_2 = 2131886218;
    public static final int ble_range_time_3 = 2131886219;
    public static final int ble_range_time_4 = 2131886220;
    public static final int ble_range_time_title = 2131886221;
    public static final int btn_cancel_update = 2131886229;
    public static final int btn_not_notice_again = 2131886230;
    public static final int btn_update_now = 2131886231;
    public static final int cancel = 2131886263;
    public static final int china = 2131886271;
    public static final int china_tw = 2131886272;
    public static final int close = 2131886276;
    public static final int connect_fail_retry = 2131886301;
    public static final int contact_email = 2131886306;
    public static final int correction_reset_confirm = 2131886327;
    public static final int correction_reset_title = 2131886328;
    public static final int current_rotate_angle_not_support = 2131886331;
    public static final int customize = 2131886343;
    public static final int delete = 2131886353;
    public static final int delete_remind = 2131886354;
    public static final int delete_remind_pic = 2131886355;
    public static final int device_connection_failed = 2131886359;
    public static final int download_fail = 2131886381;
    public static final int dv2_intro = 2131886387;
    public static final int dv3_intro = 2131886390;
    public static final int easy_mode = 2131886391;
    public static final int easy_pro_state = 2131886392;
    public static final int edit = 2131886393;
    public static final int ems_radio_0 = 2131886398;
    public static final int ems_radio_custom_title = 2131886399;
    public static final int english = 2131886401;
    public static final int enter_phone = 2131886402;
    public static final int env_correct = 2131886403;
    public static final int factory = 2131886464;
    public static final int file_detail = 2131886470;
    public static final int file_location = 2131886472;
    public static final int file_name = 2131886473;
    public static final int file_name_null = 2131886474;
    public static final int file_resolution = 2131886476;
    public static final int file_size = 2131886480;
    public static final int filename_loc = 2131886481;
    public static final int filename_rename = 2131886482;
    public static final int filename_rename_fail = 2131886483;
    public static final int filename_same = 2131886484;
    public static final int filename_too_long = 2131886485;
    public static final int filename_too_short = 2131886486;
    public static final int finish_app_loading = 2131886488;
    public static final int finish_loading = 2131886489;
    public static final int firmware_data_null = 2131886491;
    public static final int firmware_data_wrong = 2131886492;
    public static final int firmware_noconnect = 2131886494;
    public static final int firmware_not_notice = 2131886495;
    public static final int firmware_success = 2131886496;
    /**
     * firmware_update_30002 (2131886498) sits between firmware_update (497) and
     * firmware_update_SDK_not_mounted (499). Its digits are part of the name only and play no part
     * in the value.
     */
    public static final int firmware_update_30002 = 2131886498;
    public static final int firmware_update_guide = 2131886508;
    public static final int firmware_updating_notice = 2131886516;
    public static final int flish_light_not_avai_front = 2131886517;
    public static final int float_menu_cross_hair = 2131886518;
    public static final int float_menu_display_set = 2131886519;
    public static final int float_menu_global_temp = 2131886520;
    public static final int float_menu_high_light = 2131886521;
    public static final int float_menu_image_rotate = 2131886522;
    public static final int float_menu_temp_mode = 2131886523;
    public static final int get_verification_code_fail = 2131886537;
    public static final int glass = 2131886538;
    public static final int high_tem = 2131886572;
    public static final int hint_file_name = 2131886578;
    public static final int home_album_title = 2131886587;
    public static final int home_error = 2131886588;
    public static final int home_no_device = 2131886589;
    public static final int home_no_device_mobi = 2131886590;
    public static final int how_connect = 2131886591;
    public static final int image_edit_title = 2131886597;
    public static final int image_processing = 2131886601;
    public static final int image_set_capture = 2131886606;
    public static final int in_germany = 2131886611;
    public static final int input_high = 2131886619;
    public static final int input_low = 2131886620;
    public static final int install = 2131886626;
    public static final int installing = 2131886627;
    public static final int ivalid_message = 2131886631;
    public static final int kaishidu = 2131886634;
    public static final int light_disabled = 2131886653;
    public static final int light_environment_dark = 2131886654;
    public static final int loading_and_wait = 2131886657;
    public static final int location_permission_notification = 2131886666;
    public static final int login = 2131886668;
    public static final int login_fail = 2131886669;
    public static final int login_out = 2131886670;
    public static final int logout_fail = 2131886672;
    public static final int logout_hint = 2131886673;
    public static final int logout_success = 2131886674;
    public static final int look_more = 2131886675;
    public static final int low_tem = 2131886677;
    public static final int mode_details = 2131886751;
    public static final int mode_select = 2131886752;
    public static final int mode_select_bird = 2131886753;
    public static final int mode_select_city = 2131886754;
    public static final int mode_select_jungle = 2131886755;
    public static final int mode_select_normal = 2131886756;
    public static final int mode_smooth = 2131886757;
    public static final int mode_temperature = 2131886758;
    public static final int name = 2131886822;
    public static final int network_not_available = 2131886824;
    public static final int nickName = 2131886826;
    public static final int no_permission = 2131886829;
    public static final int no_query_active_time = 2131886830;
    public static final int no_sn_code_hint = 2131886831;
    public static final int not_connected = 2131886833;
    public static final int notice = 2131886836;
    public static final int notice_ble_always_connect = 2131886837;
    public static final int opened_text = 2131886843;
    public static final int operate_setting_prompt = 2131886845;
    public static final int part_image_info = 2131886848;
    public static final int part_other_info = 2131886849;
    public static final int picture_loading = 2131886880;
    public static final int picture_mode_select = 2131886881;
    public static final int pixed_position = 2131886882;
    public static final int position = 2131886891;
    public static final int preview_loading = 2131886936;
    public static final int pro_menu_title = 2131886940;
    public static final int pro_mode = 2131886941;
    public static final int pro_pwd_error = 2131886943;
    public static final int problem_description = 2131886946;
    public static final int product_certification_fail = 2131886948;
    public static final int promopt = 2131886950;
    public static final int promopt_delete = 2131886951;
    public static final int promopt_is_recording = 2131886952;
    public static final int promopt_save = 2131886953;
    public static final int quit_x_clear = 2131886958;
    public static final int radiation_message = 2131886960;
    public static final int radiation_meter = 2131886961;
    public static final int reacquire = 2131886964;
    public static final int read_write_permission_notification = 2131886965;
    public static final int register = 2131886970;
    public static final int rotate_flip_auto = 2131887011;
    public static final int rotate_flip_landscape = 2131887014;
    public static final int rotate_flip_portrait = 2131887015;
    public static final int rtsp_fail = 2131887019;
    public static final int russia = 2131887020;
    public static final int save = 2131887022;
    public static final int save_fail = 2131887023;
    public static final int save_success = 2131887024;
    public static final int save_successfully = 2131887025;
    public static final int search = 2131887035;
    public static final int set_anti_burn_prot = 2131887046;
    public static final int setting_alarm_error = 2131887057;
    public static final int share = 2131887074;
    public static final int show_update_toast_text = 2131887078;
    public static final int skin = 2131887082;
    public static final int socket_fail = 2131887086;
    public static final int splash_skip = 2131887088;
    public static final int start_drawing = 2131887090;
    public static final int start_play = 2131887091;
    public static final int start_use = 2131887093;
    public static final int take_photo = 2131887105;
    public static final int temp_set = 2131887117;
    public static final int temperature_data_loading = 2131887124;
    public static final int theme_change_fail = 2131887129;
    public static final int theme_setting = 2131887132;
    public static final int tips_new_version = 2131887139;
    public static final int top = 2131887144;
    public static final int true_color = 2131887146;
    public static final int tuku = 2131887147;
    public static final int tv_down_time = 2131887148;
    public static final int update_app = 2131887152;
    public static final int update_cancel = 2131887153;
    public static final int update_def = 2131887154;
    public static final int update_fw_notice_content = 2131887156;
    public static final int update_fw_notice_title = 2131887157;
    public static final int update_message = 2131887158;
    public static final int update_ok = 2131887159;
    public static final int update_system_config_params = 2131887161;
    public static final int updating = 2131887162;
    public static final int upload_success = 2131887166;
    public static final int uploading = 2131887167;
    public static final int usb_no_data_no_permission = 2131887169;
    public static final int video_save_fail = 2131887182;
    public static final int water = 2131887188;
    public static final int water_mark = 2131887189;
    public static final int wifi_name = 2131887193;
    public static final int wifi_reconnecting = 2131887195;
    public static final int wireless_cast_permi = 2131887201;
    public static final int wireless_cast_wifi = 2131887202;
    public static final int wood = 2131887203;
    /**
     * xclear_quit, 2131887205, is one below xdv_disconnect_message (2131887206), the largest value
     * in the class. The smallest is Ambient_temperature at 2131886080. Every value is positive and
     * non-zero, so a caller that keeps 0 to mean no entry cannot clash with any field. The largest
     * value is still 15596441 below Integer.MAX_VALUE, so it fits in an int.
     */
    public static final int xclear_quit = 2131887205;

}
