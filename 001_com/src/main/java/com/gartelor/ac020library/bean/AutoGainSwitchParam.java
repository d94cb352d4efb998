/*
 * Holds the high and low temperature limits and the pixel proportions that decide auto gain
 * switching, as public fields with no validation.
 */
package com.gartelor.ac020library.bean;

/**
 * 自动增益切换参数
 */
public class AutoGainSwitchParam {
    public int above_temp_data;                       // 高增益界限
    public float above_pixel_prop;                    // 高于高界限的像素比例
    public int below_temp_data;                       // 低增益界限
    public float below_pixel_prop;                    // 低于低界限的像素比例
}
