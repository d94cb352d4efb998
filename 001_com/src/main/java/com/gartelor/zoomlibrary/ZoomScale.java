package com.gartelor.zoomlibrary;

/**
 * Codes run from 1 to 4 while the names double: SCALE_8 has code 4, not 8.
 */
public enum ZoomScale {
    SCALE_1(1),
    SCALE_2(2),
    SCALE_4(3),
    SCALE_8(4);
    
    private final int value;

    private ZoomScale(int scale_value) {
        this.value = scale_value;
    }

    public int getValue() {
        return this.value;
    }
}
