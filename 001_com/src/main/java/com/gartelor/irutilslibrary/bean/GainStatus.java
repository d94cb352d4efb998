/*
 * The two gain states with codes 0 and 1. IRUtils forwards the getValue code to native calls and
 * branches on LOW_GAIN.
 */
package com.gartelor.irutilslibrary.bean;

/**
 * 描述: 机芯当前的增益状态
 */
public enum GainStatus {
    /** 处于低增益 */
    LOW_GAIN(0),
    /** 处于高增益 */
    HIGH_GAIN(1);

    private final int value;

    GainStatus(int newValue) {
        value = newValue;

    }

    public int getValue() {
        return value;
    }
}
