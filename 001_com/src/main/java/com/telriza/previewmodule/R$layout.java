/*
 * Holds fixed integer layout ids as named constants, each read statically.
 */
package com.telriza.previewmodule;

public final class R$layout {
  public static final int activity_ijpeg_detail = 2131492911;

  public static final int activity_ijpeg_detail_nomap = 2131492912;

  public static final int activity_ijpeg_detail_notouch = 2131492913;

  /**
   * Same name as the layout that IspEditActivity inflates through R.layout.
   */
  public static final int activity_isp_edit = 2131492915;

  public static final int fragment_rs300 = 2131492975;

  public static final int fragment_rs300_x2pro = 2131492976;

  public static final int fragment_usb_ir = 2131492981;

  public static final int item_scene_mode = 2131493009;

  public static final int pop_scene_mode = 2131493138;

  private R$layout() {}
}
