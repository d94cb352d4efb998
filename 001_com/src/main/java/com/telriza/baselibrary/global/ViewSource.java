/*
 * Marks an image's source as either SENSOR or IJPEG.
 */
package com.telriza.baselibrary.global;

/**
 * 目的: 图片资源来源
 */
public enum ViewSource {
    SENSOR,
    IJPEG
}
