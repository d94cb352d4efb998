package com.telriza.baselibrary.bean;

/**
 * How long the BLE rangefinder keeps measuring, in seconds. TIME_RANGE_4 has no limit (measures
 * until switched off). Stored by name under "BLE_LASER_RANGING_TIME".
 */
public enum BLETimeRange {
    TIME_RANGE_1(10),
    TIME_RANGE_2(30),
    TIME_RANGE_3(60),
    TIME_RANGE_4(-1);

    private final int value;

    BLETimeRange(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
