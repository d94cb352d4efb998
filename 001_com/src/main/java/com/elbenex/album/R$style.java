/*
 * Holds style and theme ids. A theme id given to setTheme must be applied before setContentView,
 * because views read theme attributes while they are inflated.
 */
package com.elbenex.album;

public final class R$style {
  public static final int ActionSheetDialogStyle = 2131951616;

  public static final int CustomRadioBtn = 2131951916;

  public static final int CustomRadioBtnStyle = 2131951917;

  public static final int Popup_Infi = 2131951968;

  public static final int Theme_Infiray = 2131952207;

  public static final int Toolbar_Infi = 2131952403;

  public static final int actionsheetdialoganimation = 2131952782;

  public static final int edit_text_style = 2131952786;

  public static final int et_input_style = 2131952787;

  public static final int focusBgAttr = 2131952788;

  public static final int focusMobiMediaBgAttr = 2131952790;

  public static final int focusPreViewMenuBgAttr = 2131952791;

  public static final int rb_style = 2131952795;

  public static final int style_detail_info = 2131952796;

  public static final int style_file_filter_rb = 2131952797;

  public static final int style_scroll_bar = 2131952798;

  public static final int tv_style = 2131952799;

  /**
   * The private constructor keeps the class from being instantiated; it only holds static ids.
   */
  private R$style() {}
}
