/*
 * Maps palette constants to the integer codes read by getValue. The codes are all distinct but not
 * in declaration order: the entries for 104 to 109 follow 1304, and 902 sits between 109 and 1010.
 * So ordinal() cannot stand in for the code; IRPROC_COLOR_YP0103_PURPLE has ordinal 8 but value
 * 104.
 */
package com.gartelor.irutilslibrary.bean;

/**
 * <p>类: PseudoColorTypeM2</p>
 * 描述:
 *
 * 伪彩接口枚举类
 */

public enum PseudoColorTypeM2 {
    IRPROC_COLOR_YP0100(100),
    IRPROC_COLOR_YP0103(103),
    IRPROC_COLOR_YP0203(203),
    IRPROC_COLOR_YP0204(204),
    IRPROC_COLOR_YP0301(301),
    IRPROC_COLOR_YP0901(901),
    IRPROC_COLOR_YP1303(1303),
    IRPROC_COLOR_YP1304(1304),
    IRPROC_COLOR_YP0103_PURPLE(104),
    IRPROC_COLOR_YP0103_RED(105),
    IRPROC_COLOR_YP0103_GREEN(106),
    IRPROC_COLOR_YP0103_BLUE(107),
    IRPROC_COLOR_YP0103_YELLOW(108),
    IRPROC_COLOR_YP0103_BLACK(109),
    IRPROC_COLOR_YP0901_SWITCH(902),
    IRPROC_COLOR_YP0103_LIGHT_PURPLE(1010),
    IRPROC_COLOR_YP0103_LIGHT_GREEN(1011),
    IRPROC_COLOR_YP0103_LIGHT_BLUE(1012),
    IRPROC_COLOR_YP0103_DEEP_GREEN(1013),
    IRPROC_COLOR_YP0103_DEEP_BLUE(1014),
    IRPROC_COLOR_YP0103_QING(1015),
    IRPROC_COLOR_YP0103_BH0(1016),
    IRPROC_COLOR_YP0103_BH3(1017),
    IRPROC_COLOR_YP0103_BH6(1018),
    IRPROC_COLOR_YP0103_BH9(1019),
    IRPROC_COLOR_YP0103_BH10(1020),
    IRPROC_COLOR_YP0103_BH11(1021),
    IRPROC_COLOR_YP0103_BH12(1022);

    private final int value;

    PseudoColorTypeM2(int newValue) {
        value = newValue;

    }

    public int getValue() {
        return value;
    }
}
