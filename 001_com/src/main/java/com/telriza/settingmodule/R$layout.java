/*
 * Maps each layout name to a fixed int value, one public static final field per name, and like any
 * constant int field set from a literal each value is inlined where read, so callers pick up a
 * changed value only after recompiling.
 */
package com.telriza.settingmodule;

/**
 * Fields follow the ASCII order of their names and the values rise with them, from
 * activity_activation_query at 2131492892 to time_zone_item at 2131493160.
 */
public final class R$layout {
    public static final int activity_activation_query = 2131492892;
    public static final int activity_app_theme = 2131492894;
    public static final int activity_ble_list_connect = 2131492896;
    public static final int activity_ble_range_time_set = 2131492897;
    public static final int activity_capture_set = 2131492898;
    public static final int activity_cursor_theme = 2131492899;
    public static final int activity_display = 2131492900;
    public static final int activity_edit_save_frame = 2131492901;
    public static final int activity_env_correc = 2131492903;
    public static final int activity_env_set = 2131492904;
    public static final int activity_feed_back_center = 2131492905;
    public static final int activity_feedback = 2131492906;
    public static final int activity_help = 2131492908;
    public static final int activity_image_set = 2131492914;
    public static final int activity_language = 2131492916;
    public static final int activity_phone_hotpot_mode_setting = 2131492920;
    public static final int activity_setting = 2131492922;
    public static final int activity_showoff = 2131492923;
    public static final int activity_system_info = 2131492926;
    public static final int activity_system_setting = 2131492927;
    public static final int activity_temp_set = 2131492928;
    public static final int activity_temp_unit = 2131492929;
    public static final int activity_time_zone = 2131492930;
    public static final int activity_timezone_select = 2131492931;
    public static final int activity_universal = 2131492934;
    public static final int activity_version_info = 2131492935;
    public static final int activity_version_update = 2131492936;
    public static final int activity_wifibox_mode_setting = 2131492937;
    public static final int activity_wireless_module_setting = 2131492938;
    public static final int activity_zoom_model = 2131492939;
    /**
     * layout_notouch_setting at 2131493038 lies 99 above activity_zoom_model at 2131492939, so
     * these ids cannot be treated as a dense range.
     */
    public static final int layout_notouch_setting = 2131493038;
    public static final int list_ble_item = 2131493057;
    public static final int time_zone_item = 2131493160;

    /**
     * The private constructor blocks instantiation; the class is used only through its static
     * fields.
     */
    private R$layout() {
    }
}
