/*
 * Holds string resource ids. Resources.getString returns the text for the current locale, so one
 * id can give different text per language, and getText keeps styling spans that getString drops.
 */
package com.elbenex.album;

public final class R$string {
  public static final int album_name_all = 2131886167;

  public static final int all = 2131886169;

  public static final int all_pdf = 2131886170;

  public static final int all_pic = 2131886171;

  public static final int all_video = 2131886172;

  public static final int button_apply = 2131886232;

  public static final int button_apply_default = 2131886233;

  public static final int button_back = 2131886234;

  public static final int button_delete = 2131886235;

  public static final int button_delete_all_default = 2131886236;

  public static final int button_delete_default = 2131886237;

  public static final int button_edit_default = 2131886238;

  public static final int button_negative = 2131886241;

  public static final int button_ok = 2131886242;

  public static final int button_original = 2131886243;

  public static final int button_positive = 2131886244;

  public static final int button_preview = 2131886245;

  public static final int button_report = 2131886246;

  public static final int button_share = 2131886247;

  public static final int button_share_default = 2131886248;

  public static final int button_sure = 2131886249;

  public static final int button_sure_default = 2131886250;

  public static final int change_filename_success = 2131886265;

  public static final int debugVersionInfo = 2131886346;

  public static final int deleting = 2131886356;

  public static final int edit_name = 2131886394;

  public static final int empty_text = 2131886397;

  public static final int error_file_type = 2131886405;

  public static final int error_no_video_activity = 2131886409;

  /**
   * If a string holds format specifiers, matching arguments go to getString(id, args); too few
   * make String.format throw MissingFormatArgumentException.
   */
  public static final int error_over_count = 2131886410;

  public static final int error_over_count_default = 2131886411;

  public static final int error_over_original_count = 2131886412;

  public static final int error_over_original_size = 2131886413;

  public static final int error_over_quality = 2131886414;

  public static final int error_under_quality = 2131886416;

  /**
   * Toast.makeText and TextView.setText have int overloads that resolve a string id themselves, so
   * the text need not be fetched first.
   */
  public static final int file_error = 2131886471;

  public static final int filename_same = 2131886484;

  public static final int finish = 2131886487;

  public static final int has_select_all_num = 2131886560;

  public static final int hint = 2131886575;

  public static final int hint_delete = 2131886576;

  public static final int hint_delete_all = 2131886577;

  public static final int hint_file_name = 2131886578;

  public static final int hint_save = 2131886579;

  public static final int image_details = 2131886596;

  public static final int image_info_album = 2131886599;

  public static final int image_rgb_album = 2131886602;

  public static final int mobi_notouch_file_date = 2131886748;

  public static final int mobi_notouch_file_size = 2131886749;

  public static final int open_detail_fail = 2131886842;

  public static final int pdf = 2131886855;

  public static final int photo_album = 2131886875;

  public static final int photo_desc_not_recognize = 2131886876;

  public static final int report_analysis = 2131886974;

  public static final int report_avg = 2131886975;

  public static final int report_body_temperature = 2131886976;

  public static final int report_center = 2131886977;

  public static final int report_circle = 2131886978;

  public static final int report_conclusion = 2131886979;

  public static final int report_contact = 2131886980;

  public static final int report_global_temperature = 2131886981;

  public static final int report_highest = 2131886982;

  public static final int report_img_distance = 2131886983;

  public static final int report_img_emissivity = 2131886984;

  public static final int report_img_emissivity_space = 2131886985;

  public static final int report_img_location = 2131886986;

  public static final int report_img_palette = 2131886987;

  public static final int report_img_palette_space = 2131886988;

  public static final int report_img_temp = 2131886989;

  public static final int report_in_progress = 2131886990;

  public static final int report_line = 2131886991;

  public static final int report_lowest = 2131886992;

  public static final int report_max = 2131886993;

  public static final int report_min = 2131886994;

  public static final int report_photo = 2131886995;

  public static final int report_photo_date = 2131886996;

  public static final int report_photographer = 2131886997;

  public static final int report_point = 2131886998;

  public static final int report_rect = 2131886999;

  public static final int report_report_date = 2131887000;

  public static final int report_reporter = 2131887001;

  public static final int report_temp = 2131887002;

  public static final int report_temp_data = 2131887003;

  public static final int select_all = 2131887042;

  public static final int select_picture = 2131887043;

  public static final int temp_mode_cannot_edit = 2131887115;

  public static final int type_gif = 2131887149;

  public static final int video_info_album = 2131887178;

  /**
   * getString with a non-string id, such as one from R$layout, compiles because both are ints but
   * throws Resources.NotFoundException at runtime; the private constructor keeps this holder class
   * from being instantiated.
   */
  private R$string() {}
}
