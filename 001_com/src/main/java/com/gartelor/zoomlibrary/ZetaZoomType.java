/*
 * Maps two model choices to the int codes 1 and 2 that getValue returns.
 */
package com.gartelor.zoomlibrary;

public enum ZetaZoomType {
    MODEL_PHONE(1),
    MODEL_MOBI(2);
    
    private final int value;

    private ZetaZoomType(int type_value) {
        this.value = type_value;
    }

    public int getValue() {
        return this.value;
    }
}
