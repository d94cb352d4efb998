package com.telriza.baselibrary.global;

/**
 * 温度单位(摄氏度,华氏度,开尔文温度)
 */
public enum TempUnit {
    /**
     * There are no explicit codes, so ordinal() follows this order and inserting a constant shifts
     * the later ones.
     */
    UNITC,// 摄氏度
    UNITF,// 华氏度
    UNITK // 开尔文温度
}
