/*
 * Infrared rotation choices, each carrying its angle in degrees: 0, 90, 180 or 270.
 */
package com.telriza.baselibrary.global;

public enum RotateFlipIRDegree {
    DEGREE_0(0),
    DEGREE_90(90),
    DEGREE_180(180),
    DEGREE_270(270)
    ;

    private final int value;
    RotateFlipIRDegree(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
