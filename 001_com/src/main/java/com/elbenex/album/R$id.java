/*
 * Holds the view ids that link Java code to views declared in layouts. findViewById searches the
 * hierarchy it is called on and returns the first view with the id, or null when that hierarchy
 * has none, so an id only works against a layout that declares it.
 */
package com.elbenex.album;

public final class R$id {
  public static final int album_cover = 2131296329;

  public static final int album_media_count = 2131296330;

  public static final int album_name = 2131296331;

  /**
   * bottom_bar and bottom_bar_tc2c are separate ids; a lookup for one never returns a view tagged
   * with the other, so code that handles both layouts must look up each.
   */
  public static final int bottom_bar = 2131296366;

  public static final int bottom_bar_tc2c = 2131296367;

  public static final int cb_player_sound = 2131296421;

  public static final int cb_select = 2131296422;

  public static final int cb_select_tc2c = 2131296423;

  public static final int cd_finish = 2131296424;

  public static final int check_view = 2131296434;

  /**
   * The same id may be declared in several layouts, because a lookup is scoped to the view it
   * starts from; within one hierarchy only the first match is returned.
   */
  public static final int container = 2131296454;

  public static final int deleteAll = 2131296481;

  public static final int divide = 2131296508;

  public static final int empty_view = 2131296540;

  public static final int empty_view_content = 2131296541;

  public static final int file_type_filter = 2131296593;

  public static final int fl_info = 2131296611;

  public static final int gif = 2131296635;

  public static final int guideline = 2131296646;

  public static final int guideline2 = 2131296647;

  public static final int icTempMenu = 2131296661;

  public static final int image_view = 2131296670;

  public static final int imgMonth = 2131296688;

  public static final int imgTempDelete = 2131296695;

  public static final int imgTempInfo = 2131296696;

  public static final int imgTempRgb = 2131296697;

  public static final int include_info = 2131296715;

  public static final int iv_back = 2131296769;

  public static final int iv_edit = 2131296776;

  public static final int iv_image = 2131296777;

  public static final int iv_right = 2131296779;

  public static final int iv_select_all = 2131296781;

  public static final int iv_video = 2131296783;

  public static final int media_delete = 2131296904;

  public static final int media_duration = 2131296905;

  public static final int media_img = 2131296906;

  public static final int media_name = 2131296907;

  public static final int media_parent = 2131296908;

  public static final int media_thumbnail = 2131296909;

  public static final int mobi_player_play_icon = 2131296917;

  /**
   * The framework saves and restores view state across recreation keyed by view id, so two views
   * with the same id in one hierarchy would have their saved states collide.
   */
  public static final int pager = 2131297002;

  public static final int pdf_view = 2131297013;

  public static final int pre_bottom_bar = 2131297022;

  public static final int pre_top_bar = 2131297023;

  /**
   * RadioGroup.getCheckedRadioButtonId returns the id of the checked button, or -1 when none is
   * checked, so a switch over the result needs a default branch.
   */
  public static final int rb_select_all = 2131297074;

  public static final int rb_select_gif = 2131297075;

  public static final int rb_select_pdf = 2131297076;

  public static final int rb_select_pic = 2131297077;

  public static final int rb_select_video = 2131297078;

  public static final int rb_tc2c_select_all = 2131297079;

  public static final int rb_tc2c_select_gif = 2131297080;

  public static final int rb_tc2c_select_pdf = 2131297081;

  public static final int rb_tc2c_select_pic = 2131297082;

  public static final int rb_tc2c_select_video = 2131297083;

  public static final int rce_container = 2131297084;

  public static final int rce_details_label = 2131297085;

  public static final int recyclerview = 2131297089;

  public static final int rgFileFilter = 2131297101;

  public static final int rg_select = 2131297108;

  public static final int rv_albums = 2131297146;

  public static final int title_bar = 2131297399;

  public static final int topBar = 2131297404;

  public static final int top_bar = 2131297407;

  public static final int tvDateDay = 2131297432;

  public static final int tvDateMonth = 2131297433;

  public static final int tvInfo = 2131297443;

  public static final int tv_cancel = 2131297488;

  public static final int tv_content = 2131297491;

  public static final int tv_delete = 2131297497;

  public static final int tv_delete_tc2c = 2131297498;

  public static final int tv_detail = 2131297499;

  public static final int tv_edit = 2131297500;

  public static final int tv_edit_tc2c = 2131297501;

  public static final int tv_mobi_preview_file_date = 2131297509;

  public static final int tv_mobi_preview_file_size = 2131297510;

  public static final int tv_mobi_preview_title = 2131297511;

  public static final int tv_more_info = 2131297512;

  public static final int tv_name = 2131297513;

  public static final int tv_num = 2131297516;

  public static final int tv_ok = 2131297517;

  public static final int tv_path = 2131297519;

  public static final int tv_pdf = 2131297520;

  public static final int tv_pdf_tc2c = 2131297521;

  public static final int tv_photo_date = 2131297522;

  public static final int tv_report = 2131297523;

  public static final int tv_report_tc2c = 2131297524;

  public static final int tv_right = 2131297525;

  public static final int tv_select_all_cancel = 2131297527;

  public static final int tv_select_all_submit = 2131297528;

  public static final int tv_share = 2131297531;

  public static final int tv_share_tc2c = 2131297532;

  public static final int tv_size = 2131297533;

  public static final int tv_tc2c_select_all_num = 2131297534;

  public static final int tv_title = 2131297537;

  public static final int video_duration = 2131297564;

  public static final int video_duration_tc2c = 2131297565;

  public static final int video_view = 2131297566;

  public static final int video_view_tc2c = 2131297567;

  /**
   * Since these ids are compile-time constants, a click handler can switch on view.getId() with
   * them as case labels; the private constructor keeps the class from being instantiated.
   */
  private R$id() {}
}
