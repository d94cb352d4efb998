/*
 * Holds one boolean resource id, read at runtime with Resources.getBoolean.
 */
package com.elbenex.album;

public final class R$bool {
  public static final int isReleaseVersion = 2131034117;

  private R$bool() {}
}
