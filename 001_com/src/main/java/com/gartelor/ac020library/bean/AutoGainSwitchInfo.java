/*
 * Holds frame counters, the switch count and the trigger flag for auto gain switching, as public
 * fields read and written directly without accessors.
 */
package com.gartelor.ac020library.bean;

/**
 * 自动增益切换信息
 */
public class AutoGainSwitchInfo {
    public int cur_detected_low_cnt;                  //当前检测到的低所在帧数计数
    public int cur_detected_high_cnt;                 //当前检测到的高所在帧数计数
    public int cur_switched_cnt;                      //当前切换过的次数
    public int switch_frame_cnt;                      //切换的帧数
    public int waiting_frame_cnt;                     //等待的帧数
    public int switched_flag;                         //触发自动增益切换的标志
}
