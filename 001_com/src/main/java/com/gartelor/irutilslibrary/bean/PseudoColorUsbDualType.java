/*
 * Maps palette modes to consecutive codes 0x10 to 0x1a, read by getValue, so each code equals its
 * ordinal plus 0x10; RED_HOT_MODE, with ordinal 10, yields 0x1a.
 */
package com.gartelor.irutilslibrary.bean;

/**
 * <p>类: PseudoColorUsbDualType</p>
 * 描述:
 *
 * 伪彩接口枚举类
 */

public enum PseudoColorUsbDualType {
    WHITE_HOT_MODE(0x10),
    BLACK_HOT_MODE(0x11),
    RAINBOW_MODE(0x12),
    IRONBOW_MODE(0x13),
    AURORA_MODE(0x14),
    JUNGLE_MODE(0x15),
    GLORY_HOT_MODE(0x16),
    MEDICAL_MODE(0x17),
    NIGHT_MODE(0x18),
    SEPIA_MODE(0x19),
    RED_HOT_MODE(0x1a);

    private final int value;

    PseudoColorUsbDualType(int newValue) {
        value = newValue;

    }

    public int getValue() {
        return value;
    }
}
