/*
 * Lists ten selectable modes, each tied to a fixed int code from 0 to 9 in declaration order, read
 * back through getValue.
 */
package com.telriza.baselibrary.util;

public enum ModeSelect {
    MODE_NORMAL(0),
    MODE_CITY(1),
    MODE_JUNGLE(2),
    MODE_BIRD(3),
    MODE_NORMAL_50(4),
    MODE_CITY_50(5),
    MODE_JUNGLE_50(6),
    MODE_BIRD_50(7),
    MODE_RAIN_FOG(8),
    MODE_NEW_BIRD(9);

    private final int value;

    ModeSelect(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
