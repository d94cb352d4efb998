/*
 * Shape kinds each carry a fixed int code from 1 to 4, read through getValue, unlike ordinal(),
 * which starts at 0.
 */
package com.telriza.baselibrary.global;

public enum TempInfoMode {

    POINT(1), /*! 点*/
    LINE(2), /*! 线*/
    RECTANGLE(3), /*! 矩形*/
    CIRCLE(4);
    private final int value;

    private TempInfoMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
