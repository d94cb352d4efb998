/*
 * Mutable holder of nine fields, each with a getter and setter that pass the value through
 * unchanged. Eight fields are strings and gainMode is a CommonParams.GainMode. Nothing is
 * validated, and every field stays null until set. toString renders the fields for logging.
 */
package com.gartelor.iruvc.utils;

public class PNInfo {
    private String productName;
    private String resolution;
    private String cameraLens;
    /**
     * This is the only field that is not a string, so a caller must convert any text form to the
     * enum before calling setGainMode.
     */
    private CommonParams.GainMode gainMode;
    private String measurement;
    private String focusType;
    private String cameraNo;
    private String reserved;
    /**
     * All string fields, including resolution and cameraNo, are kept as text. No format or length
     * is checked.
     */
    private String partNo;

    public String getCameraLens() {
        return cameraLens;
    }

    public String getCameraNo() {
        return cameraNo;
    }

    public String getFocusType() {
        return focusType;
    }

    public CommonParams.GainMode getGainMode() {
        return gainMode;
    }

    public String getMeasurement() {
        return measurement;
    }

    public String getPartNo() {
        return partNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getReserved() {
        return reserved;
    }

    public String getResolution() {
        return resolution;
    }

    public void setCameraLens(String cameraLens) {
        this.cameraLens = cameraLens;
    }

    public void setCameraNo(String cameraNo) {
        this.cameraNo = cameraNo;
    }

    public void setFocusType(String focusType) {
        this.focusType = focusType;
    }

    public void setGainMode(CommonParams.GainMode gainMode) {
        this.gainMode = gainMode;
    }

    public void setMeasurement(String measurement) {
        this.measurement = measurement;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    @Override
    public String toString() {
        // Fields print in declaration order. gainMode goes through the enum's own toString, so its
        // constant name appears, and a null gainMode prints the text null. String fields left
        // unset print as, for example, productName='null'.
        return "PNInfo{" +
                "productName='" + productName + '\'' +
                ", resolution='" + resolution + '\'' +
                ", cameraLens='" + cameraLens + '\'' +
                ", gainMode=" + gainMode +
                '\'' +
                ", measurement='" + measurement + '\'' +
                ", focusType='" + focusType + '\'' +
                ", cameraNo='" + cameraNo + '\'' +
                ", reserved='" + reserved + '\'' +
                ", partNo='" + partNo + '\'' +
                '}';
    }
}
