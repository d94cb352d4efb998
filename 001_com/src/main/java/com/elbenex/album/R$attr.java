/*
 * Holds theme attribute ids. Each is a key rather than a value: the color, size or reference it
 * stands for comes from whichever theme is active, read with Theme.resolveAttribute or
 * obtainStyledAttributes, so the same id can give different results under different themes.
 */
package com.elbenex.album;

public final class R$attr {
  public static final int album_dropdown_count_color = 2130968617;

  public static final int album_dropdown_title_color = 2130968618;

  public static final int album_emptyView = 2130968620;

  public static final int album_emptyView_textColor = 2130968621;

  /**
   * Theme.resolveAttribute returns false and leaves the TypedValue unfilled when the active theme
   * does not define an attribute, so a lookup of any of these ids needs a fallback for that case.
   */
  public static final int albumGridSpacing = 2130968622;

  public static final int album_element_color = 2130968619;

  public static final int bottomBarBg = 2130968705;

  public static final int bottomBarSelectedTextColor = 2130968706;

  public static final int bottomBarTextColor = 2130968707;

  public static final int bottomToolbar_apply_textColor = 2130968713;

  public static final int bottomToolbar_bg = 2130968714;

  public static final int bottomToolbar_preview_textColor = 2130968715;

  public static final int floatBtnBg = 2130969157;

  public static final int floatBtnFinishText = 2130969158;

  public static final int floatBtnFinishTextColor = 2130969159;

  public static final int floatBtnNumTextColor = 2130969160;

  /**
   * R$color has a field of the same name with a different id (2131099836 against 2130969269); this
   * one is resolved through the theme and that one directly, so the two cannot be swapped.
   */
  public static final int item_checkCircle_backgroundColor = 2130969269;

  public static final int item_checkCircle_borderColor = 2130969270;

  public static final int listPopupWindowStyle = 2130969422;

  public static final int mediaListDateTextSize = 2130969518;

  public static final int pageBg = 2130969613;

  public static final int pageTextColor = 2130969614;

  public static final int popSelectMediaTextSize = 2130969664;

  public static final int popWindowBg = 2130969665;

  public static final int popWindowTextColor = 2130969666;

  public static final int preview_bottomToolbar_apply_textColor = 2130969676;

  public static final int preview_bottomToolbar_back_textColor = 2130969677;

  public static final int titleBarBg = 2130970227;

  public static final int titleBarHeight = 2130970228;

  public static final int titleBarTextColor = 2130970229;

  public static final int titleBarTextSize = 2130970230;

  public static final int toolbar = 2130970246;

  /**
   * The private constructor keeps the class from being instantiated; it only holds static ids.
   */
  private R$attr() {}
}
