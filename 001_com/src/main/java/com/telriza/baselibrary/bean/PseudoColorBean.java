/*
 * Pairs one palette type with its position in a palette list and its display name.
 */
package com.telriza.baselibrary.bean;

import com.gartelor.irutilslibrary.bean.PseudoColorTypeM2;

public class PseudoColorBean {
    private PseudoColorTypeM2 pseudoColor;
    private int pseudoPosition;
    private String filterName;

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

    public PseudoColorBean(PseudoColorTypeM2 pseudoColor, int pseudoPosition,String filterName) {
        this.pseudoColor = pseudoColor;
        this.pseudoPosition = pseudoPosition;
        this.filterName = filterName;
    }

    /** A palette of the RS300 table: id, name (e.g. "YP0103") and type. */
    public PseudoColorBean(int id, String name, PseudoColorTypeM2 typeM2) {
        // Reorders the arguments for the main constructor: id becomes pseudoPosition and name
        // becomes filterName.
        this(typeM2, id, name);
    }

    /**
     * getId, getName and getTypeM2 read the same fields as getPseudoPosition, getFilterName and
     * getPseudoColor, so both naming styles always agree.
     */
    public int getId() {
        return pseudoPosition;
    }

    public String getName() {
        return filterName;
    }

    public PseudoColorTypeM2 getTypeM2() {
        return pseudoColor;
    }
}
