/*
 * Lists nine modes whose int values, read through getValue, run from 0 to 8 in declaration order,
 * matching each constant's ordinal.
 */
package com.dalvitro.baselibrary.util;

public enum ModeSelect {
    MODE_NORMAL(0),
    MODE_CITY(1),
    MODE_JUNGLE(2),
    MODE_BIRD(3),
    MODE_NORMAL_50(4),
    MODE_CITY_50(5),
    MODE_JUNGLE_50(6),
    MODE_BIRD_50(7),
    MODE_RAIN_FOG(8);//雨雾

    private final int value;

    ModeSelect(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

}
