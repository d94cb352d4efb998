/*
 * Three types, each tagged with an int style number, 0, 1 or 2, read through getMainUiStyle.
 */
package com.elbenex.xdvviewer.logic.model;

public enum PseudoColorEyeNinjaType {
    TYPE_NINJA(0),
    TYPE_RED_EYE(1),
    TYPE_GREEN_EYE(2);

    private int mainUiStyle;

    PseudoColorEyeNinjaType(int mainUiStyle) {
        this.mainUiStyle = mainUiStyle;
    }

    public int getMainUiStyle() {
        return mainUiStyle;
    }
}
