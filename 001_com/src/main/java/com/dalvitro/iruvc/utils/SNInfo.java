/*
 * Mutable holder of eight string fields, each with its own getter and setter that store and return
 * the value unchanged, with no validation. Every field stays null until its setter is called.
 * toString renders all eight fields for logging.
 */
package com.dalvitro.iruvc.utils;

public class SNInfo {
    /**
     * No field has an initializer, so a freshly constructed instance reports null from every
     * getter.
     */
    private String origin;
    private String modelName;
    private String resolution;
    private String cameraLens;
    private String reserved;
    /**
     * year and monthDay are plain strings, so no numeric range or date format is enforced here.
     */
    private String year;
    private String monthDay;
    private String streamCode;

    public String getCameraLens() {
        return cameraLens;
    }

    public String getModelName() {
        return modelName;
    }

    public String getMonthDay() {
        return monthDay;
    }

    public String getOrigin() {
        return origin;
    }

    public String getReserved() {
        return reserved;
    }

    public String getResolution() {
        return resolution;
    }

    public String getStreamCode() {
        return streamCode;
    }

    public String getYear() {
        return year;
    }

    public void setCameraLens(String cameraLens) {
        this.cameraLens = cameraLens;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setMonthDay(String monthDay) {
        this.monthDay = monthDay;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setStreamCode(String streamCode) {
        this.streamCode = streamCode;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, each wrapped in single quotes. A field never set
        // prints as origin='null', because string concatenation turns a null reference into the
        // text null.
        return "SNInfo{" +
                "origin='" + origin + '\'' +
                ", modelName='" + modelName + '\'' +
                ", resolution='" + resolution + '\'' +
                ", cameraLens='" + cameraLens + '\'' +
                ", reserved='" + reserved + '\'' +
                ", year='" + year + '\'' +
                ", monthDay='" + monthDay + '\'' +
                ", streamCode='" + streamCode + '\'' +
                '}';
    }
}
