package com.gartelor.zoomlibrary;

/**
 * Maps four levels to the codes 1 to 4, each one more than its ordinal.
 */
public enum ZoomLevel {
    LEVEL_LOW(1),
    LEVEL_MID(2),
    LEVEL_HIGH(3),
    LEVEL_SUPER(4);
    
    private final int value;

    private ZoomLevel(int level_value) {
        this.value = level_value;
    }

    public int getValue() {
        return this.value;
    }
}
