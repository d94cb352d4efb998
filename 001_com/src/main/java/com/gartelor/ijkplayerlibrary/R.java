package com.gartelor.ijkplayerlibrary;

public final class R {
    public static final class array {
        public static final int pref_entries_pixel_format = 2130903043;
        public static final int pref_entries_player = 2130903044;
        public static final int pref_entry_summaries_pixel_format = 2130903045;
        public static final int pref_entry_summaries_player = 2130903046;
        public static final int pref_entry_values_pixel_format = 2130903047;
        public static final int pref_entry_values_player = 2130903048;

        private array() {
        }
    }

    public static final class attr {
        public static final int entrySummaries = 2130969106;

        private attr() {
        }
    }

    public static final class bool {
        public static final int isReleaseVersion = 2131034117;

        private bool() {
        }
    }

    public static final class color {
        public static final int black_overlay = 2131099695;
        public static final int ijk_color_blue_100 = 2131099818;
        public static final int ijk_color_blue_200 = 2131099819;
        public static final int ijk_color_blue_300 = 2131099820;
        public static final int ijk_color_blue_400 = 2131099821;
        public static final int ijk_color_blue_50 = 2131099822;
        public static final int ijk_color_blue_500 = 2131099823;
        public static final int ijk_color_blue_600 = 2131099824;
        public static final int ijk_color_blue_700 = 2131099825;
        public static final int ijk_color_blue_800 = 2131099826;
        public static final int ijk_color_blue_900 = 2131099827;
        public static final int ijk_color_blue_main = 2131099828;
        public static final int ijk_transparent_dark = 2131099829;
        public static final int video_view_bg = 2131100585;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165262;
        public static final int activity_vertical_margin = 2131165263;
        public static final int ijk_horizontal_margin = 2131165899;
        public static final int ijk_vertical_margin = 2131165900;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int back_normal = 2131230856;
        public static final int back_pressed = 2131230857;
        public static final int click_back_selector = 2131230900;
        public static final int ic_action_dark_aspect_ratio = 2131230971;
        public static final int ic_action_dark_filter = 2131230972;
        public static final int ic_action_dark_settings = 2131230973;
        public static final int ic_theme_description = 2131231007;
        public static final int ic_theme_folder = 2131231008;
        public static final int ic_theme_play_arrow = 2131231009;
        public static final int icon_enlarge = 2131231047;
        public static final int icon_pause = 2131231098;
        public static final int icon_play = 2131231105;
        public static final int icon_shrink = 2131231122;
        public static final int player_bottom_bg = 2131231277;
        public static final int player_top_bg = 2131231278;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btnFullscreen = 2131296382;
        public static final int btnPlayStop = 2131296389;
        public static final int control_view = 2131296461;
        public static final int ivBack = 2131296736;
        public static final int layoutBottom = 2131296796;
        public static final int layoutTop = 2131296797;
        public static final int name = 2131296952;
        public static final int progressView = 2131297027;
        public static final int render_view = 2131297090;
        public static final int root_view = 2131297132;
        public static final int table = 2131297336;
        public static final int value = 2131297559;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout_base_view_controller = 2131493012;
        public static final int layout_rtsp_media_control = 2131493042;
        public static final int table_media_info = 2131493156;
        public static final int table_media_info_row1 = 2131493157;
        public static final int table_media_info_row2 = 2131493158;
        public static final int table_media_info_section = 2131493159;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_app = 2131623937;
        public static final int menu_player = 2131623938;

        private menu() {
        }
    }

    public static final class string {
        public static final int N_A = 2131886090;
        public static final int TrackType_audio = 2131886098;
        public static final int TrackType_metadata = 2131886099;
        public static final int TrackType_subtitle = 2131886100;
        public static final int TrackType_timedtext = 2131886101;
        public static final int TrackType_unknown = 2131886102;
        public static final int TrackType_video = 2131886103;
        public static final int VideoView_ar_16_9_fit_parent = 2131886104;
        public static final int VideoView_ar_4_3_fit_parent = 2131886105;
        public static final int VideoView_ar_aspect_fill_parent = 2131886106;
        public static final int VideoView_ar_aspect_fit_parent = 2131886107;
        public static final int VideoView_ar_aspect_wrap_content = 2131886108;
        public static final int VideoView_ar_match_parent = 2131886109;
        public static final int VideoView_error_button = 2131886110;
        public static final int VideoView_error_text_invalid_progressive_playback = 2131886111;
        public static final int VideoView_error_text_unknown = 2131886112;
        public static final int VideoView_player_AndroidMediaPlayer = 2131886113;
        public static final int VideoView_player_IjkExoMediaPlayer = 2131886114;
        public static final int VideoView_player_IjkMediaPlayer = 2131886115;
        public static final int VideoView_player_none = 2131886116;
        public static final int VideoView_render_none = 2131886117;
        public static final int VideoView_render_surface_view = 2131886118;
        public static final int VideoView_render_texture_view = 2131886119;
        public static final int a_cache = 2131886122;
        public static final int app_name = 2131886176;
        public static final int bit_rate = 2131886202;
        public static final int click_to_restart = 2131886275;
        public static final int close = 2131886276;
        public static final int debugVersionInfo = 2131886346;
        public static final int exit = 2131886417;
        public static final int fps = 2131886525;
        public static final int load_cost = 2131886655;
        public static final int media_information = 2131886722;
        public static final int mi__selected_audio_track = 2131886723;
        public static final int mi__selected_subtitle_track = 2131886724;
        public static final int mi__selected_video_track = 2131886725;
        public static final int mi_bit_rate = 2131886726;
        public static final int mi_channels = 2131886727;
        public static final int mi_codec = 2131886728;
        public static final int mi_frame_rate = 2131886729;
        public static final int mi_language = 2131886730;
        public static final int mi_length = 2131886731;
        public static final int mi_media = 2131886732;
        public static final int mi_pixel_format = 2131886733;
        public static final int mi_player = 2131886734;
        public static final int mi_profile_level = 2131886735;
        public static final int mi_resolution = 2131886736;
        public static final int mi_sample_rate = 2131886737;
        public static final int mi_stream_fmt1 = 2131886738;
        public static final int mi_type = 2131886739;
        public static final int no_url = 2131886832;
        public static final int pref_key_enable_background_play = 2131886893;
        public static final int pref_key_enable_detached_surface_texture = 2131886894;
        public static final int pref_key_enable_no_view = 2131886895;
        public static final int pref_key_enable_surface_view = 2131886896;
        public static final int pref_key_enable_texture_view = 2131886897;
        public static final int pref_key_last_directory = 2131886898;
        public static final int pref_key_media_codec_handle_resolution_change = 2131886899;
        public static final int pref_key_pixel_format = 2131886900;
        public static final int pref_key_player = 2131886901;
        public static final int pref_key_using_android_player = 2131886902;
        public static final int pref_key_using_media_codec = 2131886903;
        public static final int pref_key_using_media_codec_auto_rotate = 2131886904;
        public static final int pref_key_using_mediadatasource = 2131886905;
        public static final int pref_key_using_opensl_es = 2131886906;
        public static final int pref_summary_enable_background_play = 2131886907;
        public static final int pref_summary_enable_detached_surface_texture = 2131886908;
        public static final int pref_summary_enable_no_view = 2131886909;
        public static final int pref_summary_enable_surface_view = 2131886910;
        public static final int pref_summary_enable_texture_view = 2131886911;
        public static final int pref_summary_media_codec_handle_resolution_change = 2131886912;
        public static final int pref_summary_using_android_player = 2131886913;
        public static final int pref_summary_using_media_codec = 2131886914;
        public static final int pref_summary_using_media_codec_auto_rotate = 2131886915;
        public static final int pref_summary_using_mediadatasource = 2131886916;
        public static final int pref_summary_using_opensl_es = 2131886917;
        public static final int pref_title_enable_background_play = 2131886918;
        public static final int pref_title_enable_detached_surface_texture = 2131886919;
        public static final int pref_title_enable_no_view = 2131886920;
        public static final int pref_title_enable_surface_view = 2131886921;
        public static final int pref_title_enable_texture_view = 2131886922;
        public static final int pref_title_general = 2131886923;
        public static final int pref_title_ijkplayer_audio = 2131886924;
        public static final int pref_title_ijkplayer_video = 2131886925;
        public static final int pref_title_media_codec_handle_resolution_change = 2131886926;
        public static final int pref_title_misc = 2131886927;
        public static final int pref_title_pixel_format = 2131886928;
        public static final int pref_title_player = 2131886929;
        public static final int pref_title_render_view = 2131886930;
        public static final int pref_title_using_android_player = 2131886931;
        public static final int pref_title_using_media_codec = 2131886932;
        public static final int pref_title_using_media_codec_auto_rotate = 2131886933;
        public static final int pref_title_using_mediadatasource = 2131886934;
        public static final int pref_title_using_opensl_es = 2131886935;
        public static final int recent = 2131886966;
        public static final int replay = 2131886973;
        public static final int sample = 2131887021;
        public static final int seek_cost = 2131887040;
        public static final int seek_load_cost = 2131887041;
        public static final int settings = 2131887072;
        public static final int show_info = 2131887077;
        public static final int tcp_speed = 2131887106;
        public static final int toggle_player = 2131887140;
        public static final int toggle_ratio = 2131887141;
        public static final int toggle_render = 2131887142;
        public static final int tracks = 2131887145;
        public static final int v_cache = 2131887172;
        public static final int vdec = 2131887173;
        public static final int video_loading_failed = 2131887179;

        private string() {
        }
    }

    public static final class styleable {
        public static final int IjkListPreference_entrySummaries = 0;
        public static final int[] IjkListPreference = {R.attr.entrySummaries};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int settings = 2132082693;

        private xml() {
        }
    }
}
