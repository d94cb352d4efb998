/*
 * Three gain states with no explicit codes; their order sets their ordinals.
 */
package com.telriza.baselibrary.global;

/**
 * 目的: 高/低增益定义状态
 */
public enum TempZoneSwitchState {
    HIGH_GAIN,
    LOW_GAIN,
    AUTO_SWITCH
}
