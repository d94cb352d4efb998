package com.telriza.baselibrary.bean;

import com.gartelor.iruvc.utils.CommonParams;

/**
 * One selectable palette entry. pseudoPosition is its index in the list built by
 * PseudoColorUtil.getPseudoColorList, and filterName is the label shown for it.
 */
public class PseudoColorBean {
    private CommonParams.PseudoColorTypeM2 pseudoColor;
    private int pseudoPosition;
    private String filterName;

    public String getFilterName() {
        return filterName;
    }

    public CommonParams.PseudoColorTypeM2 getPseudoColor() {
        return pseudoColor;
    }

    public int getPseudoPosition() {
        return pseudoPosition;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setPseudoColor(CommonParams.PseudoColorTypeM2 pseudoColor) {
        this.pseudoColor = pseudoColor;
    }

    public void setPseudoPosition(int pseudoPosition) {
        this.pseudoPosition = pseudoPosition;
    }

    /**
     * Stores all three arguments as given, with no checks.
     */
    public PseudoColorBean(CommonParams.PseudoColorTypeM2 pseudoColor, int pseudoPosition,String filterName) {
        this.pseudoColor = pseudoColor;
        this.pseudoPosition = pseudoPosition;
        this.filterName = filterName;
    }
}
