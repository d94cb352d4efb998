package com.gartelor.ac020library.bean;

/**
 * 图像宽度和高度
 */
public class AutoGainImageRes {
    /**
     * Plain mutable holder; nothing here checks the width or height.
     */
    public int width;    //图像宽度
    public int height;   //图像高度
}
