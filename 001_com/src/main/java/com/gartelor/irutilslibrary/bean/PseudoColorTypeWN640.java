package com.gartelor.irutilslibrary.bean;

/**
 * <p>类: PseudoColorTypeWN640</p>
 * 描述:
 *
 * 伪彩接口枚举类
 */

public enum PseudoColorTypeWN640 {
    /**
     * getValue equals the ordinal, 0 to 11, only while this order holds; RESERVED keeps code 1
     * taken so later codes stay fixed.
     */
    WHITE_HOT(0),           //白热
    RESERVED(1),            //保留
    SEPIA(2),               //深褐
    IRONBOW(3),             //铁虹
    RAINBOW(4),             //彩虹1
    NIGHT(5),               //夜光
    AURORA(6),              //极光
    RED_HOT(7),             //红热
    JUNGLE(8),              //丛林（绿热）
    MEDICAL(9),             //医疗
    BLACK_HOT(10),          //黑热
    GLORY_HOT(11);          //荣耀热(金红热)

    private final int value;

    PseudoColorTypeWN640(int newValue) {
        value = newValue;

    }

    public int getValue() {
        return value;
    }
}
