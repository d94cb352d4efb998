/*
 * Gain modes carrying fixed integer codes, returned by getValue: 0 for low, 1 for high and 2 for
 * both.
 */
package com.gartelor.irutilslibrary.bean;

/**
 * 机芯当前的增益模式
 *
 * 描述: 在高低增益状态下，为分别计算高低增益，
 *      在双增益模式下，为同时计算高低增益
 */
public enum GainMode {
    GAIN_MODE_LOW(0),
    GAIN_MODE_HIGH(1),
    GAIN_MODE_HIGH_LOW(2);

    private final int value;

    GainMode(int newValue) {
        value = newValue;

    }

    public int getValue() {
        return value;
    }
}
