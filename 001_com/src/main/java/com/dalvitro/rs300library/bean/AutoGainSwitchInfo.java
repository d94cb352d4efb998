/*
 * Plain holder for the auto gain switching status: whether switching is on, its running counters,
 * and the frame counts that steer detection.
 */
package com.dalvitro.rs300library.bean;

public class AutoGainSwitchInfo {
    /**
     * 获取自动增益开启状态
     * 0 未开启 1 已开启
     */
    public int switched_flag;
    public int cur_switched_cnt;
    public int cur_detected_low_cnt;
    public int cur_detected_high_cnt;
    /**
     * 获取自动切换需要多少帧检测  取值范畴 1~50
     */
    public int switch_frame_cnt;
    /**
     * 获取自动切换等待**帧后开始检测
     */
    public int waiting_frame_cnt;
}
