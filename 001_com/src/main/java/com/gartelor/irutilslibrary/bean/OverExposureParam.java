/*
 * Plain holder for over-exposure settings: a temperature threshold for each gain, the proportion
 * of pixels above it, and frame counts for switching on and off.
 */
package com.gartelor.irutilslibrary.bean;

public class OverExposureParam {
    /**
     * 高增益模式下判断防过曝使能的过曝温度阈值
     */
    public int high_gain_over_temp_data;
    /**
     * 低增益模式下判断防过曝使能的过曝温度阈值
     */
    public int low_gain_over_temp_data;
    /**
     * 过曝像素所占百分比
     */
    public float pixel_above_prop;
    /**
     * 检测到防过曝切换的帧数
     */
    public int switch_frame_cnt;
    /**
     * 满足这样的帧数后，检测防过曝关闭
     */
    public int close_frame_cnt;
}
