/*
 * Lists cursor shapes, each pairing a numeric code with its drawable resource; RECT is the shape
 * returned as the default.
 */
package com.telriza.baselibrary.bean;

import androidx.annotation.DrawableRes;

import com.gartelor.reslibrary.R;

public enum BLELaserCursorTheme {


    CURSOR_THEME_CROSS(1,R.drawable.icon_cursor_cross),
    CURSOR_THEME_RECT(2,R.drawable.icon_cursor_rect),
    CURSOR_THEME_T(3,R.drawable.icon_cursor_t),
    CURSOR_THEME_CIRCLE(4,R.drawable.icon_cursor_circle),;

    /**
     * Numeric code from 1 to 4 in declaration order, one more than the ordinal; getValue returns
     * this code, not ordinal().
     */
    private final int value;
    private final int drawableRes;
    BLELaserCursorTheme(int theme,@DrawableRes int resId) {
        this.value = theme;
        this.drawableRes = resId;
    }

    public static BLELaserCursorTheme getCursorDefaultTheme(){
        return CURSOR_THEME_RECT;
    }
    public int getDrawableRes() {
        return drawableRes;
    }
    public int getValue() {
        return value;
    }
}
