/*
 * Seven crosshair control events: four moves, center move, click, release.
 */
package com.telriza.baselibrary.util;

public enum CrossHairDirection {
    FORWARD_MOVE,BACK_MOVE,LEFT_MOVE,RIGHT_MOVE,CENTER_MOVE,CENTER_CLICK,ACTION_UP
}
