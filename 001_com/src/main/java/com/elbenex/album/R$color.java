/*
 * Holds color resource ids. Each field is only a key: the ARGB color is read from resource XML at
 * runtime through ContextCompat.getColor or Resources.getColor, and can differ by configuration,
 * such as night mode, while the id stays the same.
 */
package com.elbenex.album;

public final class R$color {
  public static final int album_dropdown_count_text = 2131099675;

  public static final int album_dropdown_title_text = 2131099676;

  public static final int album_empty_view = 2131099677;

  public static final int album_popup_bg = 2131099678;

  public static final int alpha = 2131099679;

  public static final int alpha_white = 2131099682;

  public static final int background = 2131099686;

  public static final int black = 2131099694;

  public static final int bottom_bar_bg = 2131099696;

  public static final int bottom_bar_selected_text_color = 2131099697;

  public static final int bottom_bar_text_color = 2131099698;

  public static final int bottom_toolbar_apply = 2131099699;

  public static final int bottom_toolbar_apply_text = 2131099700;

  public static final int bottom_toolbar_apply_text_disable = 2131099701;

  public static final int bottom_toolbar_bg = 2131099702;

  public static final int bottom_toolbar_preview = 2131099703;

  public static final int bottom_toolbar_preview_text = 2131099704;

  public static final int bottom_toolbar_preview_text_disable = 2131099705;

  public static final int check_original_radio_disable = 2131099721;

  /**
   * The hex-like suffix is just part of the name; the color returned at runtime is whatever the
   * resource file holds for this id, and nothing in this class ties the two together.
   */
  public static final int color_555555 = 2131099733;

  public static final int color_FF1A1A1A = 2131099735;

  public static final int color_ff333333 = 2131099739;

  public static final int color_tc2c_pdf = 2131099741;

  public static final int color_tc2c_select_all_bg = 2131099742;

  public static final int color_tc2c_unselect = 2131099743;

  public static final int color_tc2c_video_time_bg = 2131099744;

  public static final int dialog_bg = 2131099787;

  public static final int divide_color = 2131099793;

  public static final int float_btn_bg = 2131099803;

  public static final int float_btn_finish_text_color = 2131099804;

  public static final int float_btn_num_text_color = 2131099805;

  public static final int focus_off = 2131099806;

  public static final int focus_on = 2131099807;

  public static final int global_bg = 2131099811;

  public static final int gray = 2131099812;

  public static final int image_info_bg = 2131099830;

  public static final int image_info_text = 2131099831;

  public static final int input_dialog_bg = 2131099832;

  public static final int input_dialog_positive_bg = 2131099833;

  public static final int input_dialog_positive_stroke = 2131099834;

  public static final int input_dialog_stroke = 2131099835;

  /**
   * Same name as the theme attribute in R$attr but a different id; this one is read directly, the
   * attribute only through the theme.
   */
  public static final int item_checkCircle_backgroundColor = 2131099836;

  public static final int item_checkCircle_borderColor = 2131099837;

  public static final int light_color = 2131099849;

  public static final int line = 2131099850;

  public static final int mobi_exo_palyer_unplayed_color = 2131100453;

  public static final int mobi_media_focus_on = 2131100454;

  public static final int mobi_media_seekbar_bg = 2131100455;

  public static final int page_bg = 2131100517;

  public static final int page_text_color = 2131100518;

  public static final int pop_window_bg = 2131100519;

  public static final int pop_window_text_color = 2131100520;

  public static final int preview_bottom_size = 2131100521;

  public static final int preview_bottom_toolbar_apply = 2131100522;

  public static final int preview_bottom_toolbar_apply_text = 2131100523;

  public static final int preview_bottom_toolbar_apply_text_disable = 2131100524;

  public static final int preview_bottom_toolbar_back_text = 2131100525;

  public static final int preview_bottom_toolbar_bg = 2131100526;

  public static final int primary = 2131100527;

  public static final int primary_dark = 2131100528;

  public static final int pro_menu_bg = 2131100537;

  public static final int red = 2131100542;

  /**
   * If a color resource is a state list, getColor returns only its default color, so
   * state-dependent coloring needs getColorStateList with the same id.
   */
  public static final int selector_file_filter_text = 2131100555;

  public static final int selector_select = 2131100556;

  public static final int title_bar_bg = 2131100572;

  public static final int title_bar_text_color = 2131100573;

  public static final int transparent = 2131100576;

  public static final int white = 2131100586;

  /**
   * The private constructor keeps the class from being instantiated; it only holds static ids.
   */
  private R$color() {}
}
