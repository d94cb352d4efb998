package com.gartelor.zoomlibrary;

/**
 * Maps six forward choices to int codes. The codes are neither in declaration order nor
 * contiguous, so use getValue, not ordinal.
 */
public enum ZoomForward {
    ZOOM_FORWARD_CPU(0),
    ZOOM_FORWARD_AUTO(4),
    ZOOM_FORWARD_OPENCL(3),
    ZOOM_FORWARD_OPENGL(6),
    ZOOM_FORWARD_VULKAN(7),
    ZOOM_FORWARD_USER_0(8);
    
    private final int value;

    private ZoomForward(int forward_value) {
        this.value = forward_value;
    }

    public int getValue() {
        return this.value;
    }
}
