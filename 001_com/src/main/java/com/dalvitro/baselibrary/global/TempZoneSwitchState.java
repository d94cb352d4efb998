package com.dalvitro.baselibrary.global;

/**
 * 测温切换模式
 */
public enum  TempZoneSwitchState {
    /**
     * These carry no explicit values. Declaration order fixes ordinal(), so reordering changes any
     * value derived from it.
     */
    HIGH_GAIN,//高增益
    LOW_GAIN,//低增益
    AUTO_SWITCH,//自动切换
}
