package com.gartelor.commonlibrary.view;

/**
 * Format of the frame file SurfaceNativeWindow.yuv2rgb draws (no caller names one yet).
 */
public enum NativeInputType {
    ;

    private final int value;

    NativeInputType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
