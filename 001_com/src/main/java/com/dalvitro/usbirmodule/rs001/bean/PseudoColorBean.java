/*
 * Groups a PseudoColorTypeM2 value with an int position and a filter name, all set together by the
 * constructor and each replaceable afterwards by its own setter.
 */
package com.dalvitro.usbirmodule.rs001.bean;

import com.dalvitro.commonlibrary.irparams.PseudoColorTypeM2;

public class PseudoColorBean {
    private PseudoColorTypeM2 pseudoColor;
    private int pseudoPosition;
    private String filterName;

    /**
     * Stores the three arguments as given, with no null or range check, so a null pseudoColor or
     * filterName, or any int position, is kept as is.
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
