/*
 * Holds six Android animation resource IDs as int constants, paired by name: actionsheet_dialog in
 * and out, context_menu enter and exit, and dialog enter and out.
 */
package com.gartelor.reslibrary;

public final class R$anim {
  public static final int actionsheet_dialog_in = 2130771980;
  
  public static final int actionsheet_dialog_out = 2130771981;
  
  public static final int context_menu_enter = 2130771994;
  
  public static final int context_menu_exit = 2130771995;
  
  public static final int dialog_enter = 2130772000;
  
  public static final int dialog_out = 2130772001;
  
  private R$anim() {}
}
