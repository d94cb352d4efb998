/*
 * Mutable holder for eight independent string fields, each written and read only through its own
 * setter and getter. Nothing parses, validates or links one field to another. With only the
 * implicit no-argument constructor, every field is null until its setter runs.
 */
package com.gartelor.iruvc.utils;

public class SNInfo {
    /**
     * Any field may hold null or an empty string, since setters store whatever they are given.
     */
    private String origin;
    private String modelName;
    private String resolution;
    private String cameraLens;
    private String reserved;
    private String year;
    private String monthDay;
    private String streamCode;

    /**
     * Getters return the stored reference unchanged, so a field never set comes back as null.
     */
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

    /**
     * Lists the fields in declaration order, each wrapped in single quotes; an unset field prints
     * as 'null', because string concatenation turns a null reference into that text.
     */
    @Override
    public String toString() {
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
