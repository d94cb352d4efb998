/*
 * Maps the two animation names to Android resource ids, which code passes to animation lookups
 * such as AnimationUtils.loadAnimation.
 */
package com.elbenex.album;

public final class R$anim {
  public static final int actionsheet_dialog_in = 2130771980;

  public static final int actionsheet_dialog_out = 2130771981;

  private R$anim() {}
}
