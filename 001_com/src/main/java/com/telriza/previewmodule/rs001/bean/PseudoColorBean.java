/*
 * Value holder that pairs a pseudo-colour type with a position and a filter name. All three are
 * set in the constructor and can be replaced through the setters.
 */
package com.telriza.previewmodule.rs001.bean;

import com.gartelor.irutilslibrary.bean.PseudoColorTypeM2;

public class PseudoColorBean {
    private PseudoColorTypeM2 pseudoColor; //伪彩类型
    private int pseudoPosition; //伪彩位置
    private String filterName;//过滤名称
    /**
     * Arguments are stored exactly as given, without checks, so null type or name passes through
     * to the getters.
     */
    public PseudoColorBean(PseudoColorTypeM2 pseudoColor, int pseudoPosition, String filterName) {
        this.pseudoColor = pseudoColor;
        this.pseudoPosition = pseudoPosition;
        this.filterName = filterName;
    }

    public String getFilterName() {
        return filterName;
    }

    public PseudoColorTypeM2 getPseudoColor() {
        return pseudoColor;
    }

    public int getPseudoPosition() {
        return pseudoPosition;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setPseudoColor(PseudoColorTypeM2 pseudoColor) {
        this.pseudoColor = pseudoColor;
    }

    public void setPseudoPosition(int pseudoPosition) {
        this.pseudoPosition = pseudoPosition;
    }
}
