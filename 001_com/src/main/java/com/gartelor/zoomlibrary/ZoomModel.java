package com.gartelor.zoomlibrary;

/**
 * Mutable holder for a level, a path and an output size; its fields default to null or zero.
 */
public final class ZoomModel {
    public ZoomLevel modelLevel;
    public String modelPath;
    public int outputHeight;
    public int outputWidth;
}
