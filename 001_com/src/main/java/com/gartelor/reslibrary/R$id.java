/*
 * Holds three Android view ID constants; PickPseudoColorView sorts first because uppercase
 * precedes lowercase.
 */
package com.gartelor.reslibrary;

public final class R$id {
  public static final int PickPseudoColorView = 2131296263;
  
  public static final int float_ball = 2131296614;
  
  public static final int idPage = 2131296664;
  
  private R$id() {}
}
