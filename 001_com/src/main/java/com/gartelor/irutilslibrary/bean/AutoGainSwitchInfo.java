package com.gartelor.irutilslibrary.bean;

/**
 * desc   : 自动增益切换信息
 */

public class AutoGainSwitchInfo {
    /** cur_switched_cnt: 当前检测到需要切换增益的次数 */
    public int cur_switched_cnt;
    /** cur_detected_low_cnt: 当前检测到温度处于低温的帧数计数 */
    public int cur_detected_low_cnt;
    /** waiting_frame_cnt: 检测到需要切换增益时的等待帧数计数 */
    public int waiting_frame_cnt;
    /**
     * switch_frame_cnt: 满足切换增益帧数后，之后计数的帧数
     * 当检测到 waiting_frame_cnt 次数的帧满足切换增益后，将会切换增益
     */
    public int switch_frame_cnt;
    /** cur_detected_high_cnt: 当前检测到温度处于高温的帧数计数 */
    public int cur_detected_high_cnt;
    /** switched_flag: 测试到高温或者低温时是否已经切换增益的标志 */
    public int switched_flag;
}
