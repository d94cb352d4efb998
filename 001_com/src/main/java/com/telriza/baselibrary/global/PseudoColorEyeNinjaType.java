/*
 * Eye and ninja pseudo-colour modes, each with a main UI style; red and green eye share style 1.
 */
package com.telriza.baselibrary.global;

public enum PseudoColorEyeNinjaType {
    TYPE_NINJA(0),//忍者模式
    TYPE_RED_EYE(1),//红眼模式
    TYPE_GREEN_EYE(1),//绿眼模式
    ;
    private int mainUiStyle;
    PseudoColorEyeNinjaType(int mainUiStyle) {
        this.mainUiStyle = mainUiStyle;
    }

    public int getMainUiStyle() {
        return this.mainUiStyle;
    }
}
