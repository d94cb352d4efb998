/*
 * Three outcomes of comparing a version against an update version, each carrying an int code from
 * 0 to 2.
 */
package com.telriza.previewmodule.rs300;

public enum VersionCompare {
    LESS_THAN_UPDATE_V(0),
    AMOUNT_UPDATE_V(1),
    GREATER_THAN_UPDATE_V(2),
    ;
    private int value;

    VersionCompare(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
