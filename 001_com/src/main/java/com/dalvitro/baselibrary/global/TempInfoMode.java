/*
 * Four measurement shapes, each carrying a fixed integer code, POINT 1 through CIRCLE 4.
 */
package com.dalvitro.baselibrary.global;

public enum TempInfoMode {

    POINT(1),
    LINE(2),
    RECTANGLE(3),
    CIRCLE(4);

    private final int value;

    TempInfoMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
