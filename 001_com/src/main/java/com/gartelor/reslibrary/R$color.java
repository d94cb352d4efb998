/*
 * Holds Android colour resource IDs as int constants. Each value is an identifier that the
 * resource system resolves to a colour. It is not an ARGB colour itself, so it must go through
 * that lookup before it is drawn.
 */
package com.gartelor.reslibrary;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated; every member is a static constant.
 */
public final class R$color {
  /**
   * Each field is a static final int set from a constant, so Java inlines its value at each use
   * and it can serve as a switch case label. A changed value here reaches other classes only when
   * they are rebuilt.
   */
  public static final int alpha_blue = 2131099680;
  
  public static final int alpha_red = 2131099681;
  
  public static final int app_color_transparent = 2131099685;
  
  public static final int base_text_color = 2131099691;
  
  public static final int bg_black = 2131099692;
  
  public static final int bg_kuang = 2131099693;
  
  public static final int black = 2131099694;
  
  public static final int camera_window_bg = 2131099716;
  
  /**
   * color333333 and color395ED1 sort before the color_ names because a digit precedes an
   * underscore in character order, so they get 2131099722 and 2131099723, ahead of color_006eeb at
   * 2131099730. The digits in a name are only part of the identifier.
   */
  public static final int color333333 = 2131099722;
  
  public static final int color395ED1 = 2131099723;
  
  public static final int color_006eeb = 2131099730;
  
  public static final int color_0082ff = 2131099731;
  
  public static final int color_444 = 2131099732;
  
  public static final int color_666 = 2131099734;
  
  public static final int color_bottom_selected = 2131099737;
  
  public static final int color_c9c9c9 = 2131099738;
  
  public static final int color_scene_mode_text = 2131099740;
  
  public static final int color_unselect = 2131099745;
  
  public static final int custom_text_state_color = 2131099747;
  
  public static final int detail = 2131099786;
  
  public static final int dialog_bg = 2131099787;
  
  public static final int disable_color = 2131099792;
  
  public static final int feed_back_hint_color = 2131099801;
  
  public static final int feed_back_input_bg_color = 2131099802;
  
  public static final int focus_off = 2131099806;
  
  /**
   * focus_on and focus_on_2 are separate entries with consecutive values 2131099807 and
   * 2131099808, just after focus_off at 2131099806.
   */
  public static final int focus_on = 2131099807;
  
  public static final int focus_on_2 = 2131099808;
  
  public static final int global_bg = 2131099811;
  
  public static final int gray = 2131099812;
  
  public static final int guide_bg = 2131099813;
  
  public static final int headbar_bg = 2131099814;
  
  public static final int headbar_title = 2131099815;
  
  public static final int image_info_bg = 2131099830;
  
  public static final int image_info_text = 2131099831;
  
  public static final int item_page_bg = 2131099838;
  
  public static final int item_select = 2131099839;
  
  public static final int item_unselect = 2131099840;
  
  public static final int line = 2131099850;
  
  public static final int line_color = 2131099851;
  
  public static final int loading_view_bg = 2131099852;
  
  public static final int main_blue = 2131100285;
  
  public static final int main_page_bg = 2131100286;
  
  public static final int main_page_bg2 = 2131100287;
  
  public static final int menu_media_bg = 2131100452;
  
  public static final int normal_text_color = 2131100511;
  
  public static final int notification_pop_bg = 2131100515;
  
  public static final int orgen = 2131100516;
  
  public static final int pro_menu_bg = 2131100537;
  
  public static final int progress_bg = 2131100538;
  
  /**
   * purple_200, purple_500 and purple_700 take three consecutive values, 2131100539 to 2131100541,
   * just as teal_200 and teal_700 take 2131100570 and 2131100571.
   */
  public static final int purple_200 = 2131100539;
  
  public static final int purple_500 = 2131100540;
  
  public static final int purple_700 = 2131100541;
  
  public static final int red = 2131100542;
  
  public static final int select_blue = 2131100554;
  
  public static final int setting_menu_bg_color = 2131100557;
  
  /**
   * setting_menu_text_color and setting_menu_text_color_disable are adjacent, at 2131100558 and
   * 2131100559, because the longer name begins with the shorter.
   */
  public static final int setting_menu_text_color = 2131100558;
  
  public static final int setting_menu_text_color_disable = 2131100559;
  
  public static final int setting_rb_blue = 2131100560;
  
  public static final int setting_subtitle_bg = 2131100561;
  
  public static final int status_text = 2131100562;
  
  public static final int switch_track_color = 2131100569;
  
  public static final int teal_200 = 2131100570;
  
  public static final int teal_700 = 2131100571;
  
  public static final int transparent = 2131100576;
  
  public static final int update_pop_bg = 2131100577;
  
  public static final int update_pop_text_color = 2131100578;
  
  public static final int update_pop_window_bg = 2131100579;
  
  public static final int usb_fragment_text_color = 2131100582;
  
  public static final int white = 2131100586;
  
  private R$color() {}
}
