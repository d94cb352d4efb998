/*
 * Holds the Android resource IDs of thirteen attributes as int constants, with values rising in
 * the names' text order.
 */
package com.gartelor.reslibrary;

public final class R$attr {
  public static final int background = 2130968654;
  
  /**
   * centerOff sorts before centerOn as text, so it takes the lower value, 2130968844 against
   * 2130968845.
   */
  public static final int centerOff = 2130968844;
  
  public static final int centerOn = 2130968845;
  
  public static final int down = 2130969065;
  
  public static final int foreground = 2130969209;
  
  public static final int left = 2130969407;
  
  public static final int maxDouble = 2130969510;
  
  public static final int minDouble = 2130969523;
  
  public static final int needLongClick = 2130969588;
  
  public static final int right = 2130969705;
  
  public static final int showCenter = 2130970007;
  
  public static final int sizeRatio = 2130970030;
  
  public static final int up = 2130970283;
  
  private R$attr() {}
}
