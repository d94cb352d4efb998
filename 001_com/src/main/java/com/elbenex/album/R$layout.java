/*
 * Holds layout resource ids; setContentView or LayoutInflater.inflate turns each into a view tree,
 * in which the R$id constants then find individual views.
 */
package com.elbenex.album;

public final class R$layout {
  public static final int activity_album = 2131492893;

  public static final int activity_base_preview = 2131492895;

  public static final int activity_pdf_preview = 2131492918;

  public static final int activity_simple_album = 2131492924;

  public static final int base_loading_dialog = 2131492941;

  public static final int exo_playback_control_view = 2131492963;

  /**
   * inflate(id, parent, false) applies the root's layout_ attributes against the parent without
   * attaching the view; passing null as the parent makes those attributes get dropped.
   */
  public static final int fragment_media_selection = 2131492972;

  public static final int fragment_mobi_preview_item = 2131492973;

  public static final int fragment_preview_item = 2131492974;

  public static final int fragment_tc2c_preview_item = 2131492977;

  public static final int include_bottom_bar = 2131492999;

  public static final int include_bottom_bar_basepreview = 2131493000;

  public static final int include_bottom_bar_tc2c = 2131493001;

  public static final int include_file_type_filter = 2131493002;

  public static final int include_temp_menu = 2131493003;

  public static final int include_title_bar = 2131493004;

  public static final int layout_delete = 2131493017;

  public static final int layout_edit_label = 2131493023;

  public static final int layout_mobi_delete = 2131493033;

  public static final int layout_mobi_player_ui = 2131493034;

  public static final int layout_tc2c_delete = 2131493045;

  public static final int layout_tc2c_player_ui = 2131493046;

  public static final int media_grid_content = 2131493078;

  public static final int media_grid_item = 2131493079;

  public static final int mobi_media_grid_item = 2131493081;

  public static final int pdf_item = 2131493129;

  public static final int photo_date_item = 2131493133;

  public static final int pop_albums = 2131493134;

  public static final int pop_albums_item = 2131493135;

  public static final int pop_select = 2131493139;

  public static final int pop_show_detail_info = 2131493140;

  public static final int simple_fragment_media_selection = 2131493145;

  public static final int simple_photo_date_day_item = 2131493146;

  public static final int simple_photo_date_month_item = 2131493147;

  /**
   * The private constructor keeps the class from being instantiated; it only holds static ids.
   */
  private R$layout() {}
}
