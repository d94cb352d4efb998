/*
 * Maps palette constants to integer codes read by getValue. The codes skip 2, 13 to 18, 21 and 22,
 * so ordinal differs from the code; PSEUDO_3 has ordinal 1 but value 3.
 */
package com.gartelor.irutilslibrary.bean;

/**
 * <p>类: PseudoColorType</p>
 * 描述:
 *
 * WN256系列伪彩接口枚举类
 */

public enum PseudoColorType {
    PSEUDO_1(1),
    PSEUDO_3(3),
    PSEUDO_4(4),
    PSEUDO_5(5),
    PSEUDO_6(6),
    PSEUDO_7(7),
    PSEUDO_8(8),
    PSEUDO_9(9),
    PSEUDO_10(10),
    PSEUDO_11(11),
    PSEUDO_12(12),
    PSEUDO_19(19),
    PSEUDO_20(20),
    PSEUDO_23(23);

    private final int value;

    PseudoColorType(int newValue) {
        value = newValue;

    }

    public int getValue() {
        return value;
    }
}
