package com.dalvitro.rs300library.bean;

/**
 * Both fields are plain public ints with no checks here, so any value can be assigned.
 */
public class AutoGainImageRes {
    /**
     * 只支持设置0~640 范围，建议设置0~639;
     * <p>
     * 范围在图像的几何中心附近，如果越界，设备会用安全区域最大范围做为有效区域；
     */
    public int width;
    /**
     * 只支持设置0~480 范围，建议设置0~479;
     * <p>
     * 范围在图像的几何中心附近，如果越界，设备会用安全区域最大范围做为有效区域；
     */
    public int height;
}
