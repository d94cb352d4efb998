/*
 * Five scene modes, each carrying an int from 0 to 4 that equals its declaration position.
 */
package com.elbenex.xdvviewer.logic.model;

public enum ModeSelect {
    MODE_BIRD(0),
    MODE_JUNGLE(1),
    MODE_CITY(2),
    MODE_NORMAL(3),
    MODE_RAIN_FOG(4);

    private final int value;

    ModeSelect(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
