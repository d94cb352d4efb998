/*
 * Holds drawable resource ids, resolved with ContextCompat.getDrawable or handed to
 * ImageView.setImageResource and View.setBackgroundResource, which load the image themselves.
 */
package com.elbenex.album;

public final class R$drawable {
  public static final int album_arow_right = 2131230849;

  public static final int album_date_day = 2131230850;

  public static final int album_date_month = 2131230851;

  public static final int base_loading = 2131230859;

  public static final int base_loading_bg = 2131230860;

  public static final int ic_arrow_drop_down_white_24dp = 2131230975;

  public static final int ic_check_white_18dp = 2131230982;

  public static final int ic_empty = 2131230985;

  public static final int ic_empty_dracula = 2131230986;

  public static final int ic_gif = 2131230987;

  public static final int ic_photo_camera_white_24dp = 2131230998;

  public static final int ic_play_circle_outline_white_48dp = 2131230999;

  public static final int ic_preview_radio_off = 2131231000;

  public static final int ic_preview_radio_on = 2131231001;

  public static final int icon_back = 2131231012;

  public static final int icon_back_tc2c = 2131231013;

  public static final int icon_close = 2131231027;

  public static final int icon_media_play_small = 2131231054;

  public static final int icon_pic_delete = 2131231099;

  public static final int icon_pic_edit = 2131231100;

  public static final int icon_pic_info = 2131231101;

  public static final int icon_pic_report = 2131231102;

  /**
   * Drawables loaded from the same resource share their constant state, so changing tint or alpha
   * on one changes every other user of the id unless mutate() is called first.
   */
  public static final int icon_pic_select = 2131231103;

  public static final int icon_pic_share = 2131231104;

  public static final int icon_select_all = 2131231111;

  public static final int icon_select_all_tc2c = 2131231112;

  public static final int icon_tc2c_delete = 2131231125;

  public static final int icon_tc2c_edit = 2131231126;

  public static final int icon_tc2c_player = 2131231127;

  public static final int icon_tc2c_report = 2131231128;

  public static final int icon_tc2c_share = 2131231129;

  public static final int icon_tick = 2131231134;

  public static final int icon_unselect_all = 2131231149;

  public static final int icon_video = 2131231152;

  public static final int icon_video_player_tc2c = 2131231153;

  public static final int image_delete = 2131231163;

  public static final int image_info = 2131231164;

  public static final int image_rgb = 2131231165;

  public static final int layer_select_all = 2131231175;

  public static final int layer_unselect_all = 2131231176;

  public static final int media_pause_icon = 2131231202;

  public static final int media_play_icon = 2131231203;

  public static final int paler_sound_mute = 2131231269;

  public static final int paler_sound_unmute = 2131231270;

  public static final int pop_select_radius = 2131231279;

  public static final int pop_show_detail_info_bg = 2131231280;

  public static final int radio_button_select = 2131231290;

  /**
   * If a drawable resource is a state list, the framework switches images as the view's state
   * changes, so code sets the id once instead of swapping images by hand.
   */
  public static final int radio_button_selector = 2131231291;

  public static final int radio_button_unselect = 2131231292;

  public static final int scroll_bar_bg = 2131231300;

  public static final int scroll_bar_bg_recycler = 2131231301;

  public static final int selector_focus_bg = 2131231317;

  public static final int selector_mobi_delete_dialog_btn_bg = 2131231320;

  public static final int selector_mobi_media_delete_bg = 2131231321;

  public static final int selector_mobi_media_details_bg = 2131231322;

  public static final int selector_pop_check = 2131231329;

  public static final int selector_preview_menu_focus_bg = 2131231330;

  public static final int selector_select_all = 2131231333;

  public static final int selector_tc2c_player_sound_button = 2131231343;

  public static final int shape_input_dialog_bg = 2131231352;

  public static final int shape_input_dialog_content_bg = 2131231353;

  public static final int shape_input_dialog_negative_bg = 2131231354;

  public static final int shape_input_dialog_positive_bg = 2131231355;

  public static final int shape_menu_round_bg = 2131231361;

  public static final int shape_mobi_delete_dialog_bg = 2131231362;

  public static final int shape_mobi_delete_dialog_btn_focus_bg = 2131231363;

  public static final int shape_mobi_delete_dialog_btn_unfocus_bg = 2131231364;

  public static final int shape_mobi_player_seekbar_bg = 2131231365;

  public static final int shape_mobi_player_seekbar_thumb = 2131231366;

  public static final int shape_pdf_white = 2131231367;

  public static final int shape_pdf_yellow = 2131231368;

  public static final int shape_select_all_operate_text_bg = 2131231370;

  public static final int shape_select_all_yellow_bg = 2131231371;

  public static final int shape_select_white = 2131231374;

  public static final int shape_tc2c_video_player_sound_bg = 2131231375;

  public static final int shape_temp_menu_bg = 2131231376;

  public static final int shape_trans_rect = 2131231378;

  public static final int shape_video_bg = 2131231380;

  /**
   * ImageView.setImageResource decodes the image on the calling thread, the UI thread for views,
   * so large images loaded this way can stall drawing and scrolling.
   */
  public static final int thumb = 2131231403;

  /**
   * The private constructor keeps the class from being instantiated; it only holds static ids.
   */
  private R$drawable() {}
}
