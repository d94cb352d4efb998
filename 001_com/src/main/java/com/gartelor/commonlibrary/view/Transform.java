/*
 * Int flags for native drawing calls: mirrors and ROTATE_90 are single bits, ROTATE_180 combines
 * both mirrors (3), ROTATE_270 adds ROTATE_90 (7), and NONE is -1.
 */
package com.gartelor.commonlibrary.view;

public enum Transform {
  ANATIVEWINDOW_TRANSFORM_NONE(-1),
  ANATIVEWINDOW_TRANSFORM_IDENTITY(0x00),
  ANATIVEWINDOW_TRANSFORM_MIRROR_HORIZONTAL(0x01),
  ANATIVEWINDOW_TRANSFORM_MIRROR_VERTICAL(0x02),
  ANATIVEWINDOW_TRANSFORM_ROTATE_90(0x04),
  ANATIVEWINDOW_TRANSFORM_ROTATE_180(0x01 | 0x02),
  ANATIVEWINDOW_TRANSFORM_ROTATE_270(0x01 | 0x02 | 0x04);
 

  private final int value;

  private Transform(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
