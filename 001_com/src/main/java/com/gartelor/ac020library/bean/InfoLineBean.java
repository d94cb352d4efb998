/*
 * Holds a set of temperature readings and status values with their pixel positions. These cover
 * the frame size, the whole-frame minimum and maximum with their coordinates, two point readings,
 * one rectangular region with its extremes and average, sun-protection, shutter and countdown
 * states, and two frame counters. Each value has a getter and setter that store and return it
 * unchanged, and toString prints them all. Nothing here computes, validates or links one field to
 * another.
 */
package com.gartelor.ac020library.bean;

public class InfoLineBean {

    private int width;
    private int height;
    /**
     * Each group of readings has its own enable flag (frameInfoEn, p0InfoEn, p1InfoEn, r0InfoEn).
     * The flags are plain booleans: setting a group's values does not set its flag, and clearing a
     * flag does not reset the values.
     */
    private boolean frameInfoEn;
    /**
     * Positions are ints and temperatures are floats; the class keeps no link between a
     * temperature and its coordinates, so each of the three must be set separately.
     */
    private int minTempX;
    private int minTempY;
    /**
     * Defaults to 0.0 when unset, which cannot be told apart from a real reading of 0.0.
     */
    private float minTemp;
    private int maxTempX;
    private int maxTempY;
    private float maxTemp;
    private boolean p0InfoEn;
    private int p0X;
    private int p0Y;
    private float p0Temp;
    private boolean p1InfoEn;
    private int p1X;
    private int p1Y;
    private float p1Temp;
    private boolean r0InfoEn;
    /**
     * The region is given by a start corner and an end corner; no check keeps start below end or
     * keeps either corner inside width and height.
     */
    private int r0StartX;
    private int r0StartY;
    private int r0EndX;
    private int r0EndY;
    /**
     * Positions of the hottest and coldest points inside the region, stored as given without
     * testing that they fall between the corners.
     */
    private int r0MaxX;
    private int r0MaxY;
    private int r0MinX;
    private int r0MinY;
    private float r0MaxTemp;
    private float r0MinTemp;
    /**
     * Average over the region as supplied by the caller; nothing here computes it from the minimum
     * and maximum.
     */
    private float r0AveTemp;
    /**
     * Status values are ints, not booleans, so any number is kept as is.
     */
    private int sunProtectFlag;
    private int hardwareSunProtectFlag;
    private int shutterStatus;
    private int ffcCountdown;
    /**
     * Two separate counters, both started at 0, which is also the default an int field gets.
     * Neither setter increments or compares them, so they can hold different numbers.
     */
    private int frameCount = 0;
    private int frameCnt = 0;

    public int getFfcCountdown() {
        return ffcCountdown;
    }

    public int getFrameCnt() {
        return frameCnt;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getHardwareSunProtectFlag() {
        return hardwareSunProtectFlag;
    }

    public int getHeight() {
        return height;
    }

    public float getMaxTemp() {
        return maxTemp;
    }

    public int getMaxTempX() {
        return maxTempX;
    }

    public int getMaxTempY() {
        return maxTempY;
    }

    public float getMinTemp() {
        return minTemp;
    }

    public int getMinTempX() {
        return minTempX;
    }

    public int getMinTempY() {
        return minTempY;
    }

    public float getP0Temp() {
        return p0Temp;
    }

    public int getP0X() {
        return p0X;
    }

    public int getP0Y() {
        return p0Y;
    }

    public float getP1Temp() {
        return p1Temp;
    }

    public int getP1X() {
        return p1X;
    }

    public int getP1Y() {
        return p1Y;
    }

    public float getR0AveTemp() {
        return r0AveTemp;
    }

    public int getR0EndX() {
        return r0EndX;
    }

    public int getR0EndY() {
        return r0EndY;
    }

    public float getR0MaxTemp() {
        return r0MaxTemp;
    }

    public int getR0MaxX() {
        return r0MaxX;
    }

    public int getR0MaxY() {
        return r0MaxY;
    }

    public float getR0MinTemp() {
        return r0MinTemp;
    }

    public int getR0MinX() {
        return r0MinX;
    }

    public int getR0MinY() {
        return r0MinY;
    }

    public int getR0StartX() {
        return r0StartX;
    }

    public int getR0StartY() {
        return r0StartY;
    }

    public int getShutterStatus() {
        return shutterStatus;
    }

    public int getSunProtectFlag() {
        return sunProtectFlag;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Boolean getters use the is prefix, and every other getter uses get.
     */
    public boolean isFrameInfoEn() {
        return frameInfoEn;
    }

    public boolean isP0InfoEn() {
        return p0InfoEn;
    }

    public boolean isP1InfoEn() {
        return p1InfoEn;
    }

    public boolean isR0InfoEn() {
        return r0InfoEn;
    }

    /**
     * Every setter is a plain assignment with no range check, so a negative countdown or
     * coordinate is stored as is.
     */
    public void setFfcCountdown(int ffcCountdown) {
        this.ffcCountdown = ffcCountdown;
    }

    public void setFrameCnt(int frameCnt) {
        this.frameCnt = frameCnt;
    }

    /**
     * Setting frameCount leaves frameCnt unchanged, and setFrameCnt leaves frameCount unchanged.
     */
    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setFrameInfoEn(boolean frameInfoEn) {
        this.frameInfoEn = frameInfoEn;
    }

    public void setHardwareSunProtectFlag(int hardwareSunProtectFlag) {
        this.hardwareSunProtectFlag = hardwareSunProtectFlag;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMaxTemp(float maxTemp) {
        this.maxTemp = maxTemp;
    }

    public void setMaxTempX(int maxTempX) {
        this.maxTempX = maxTempX;
    }

    public void setMaxTempY(int maxTempY) {
        this.maxTempY = maxTempY;
    }

    public void setMinTemp(float minTemp) {
        this.minTemp = minTemp;
    }

    public void setMinTempX(int minTempX) {
        this.minTempX = minTempX;
    }

    public void setMinTempY(int minTempY) {
        this.minTempY = minTempY;
    }

    public void setP0InfoEn(boolean p0InfoEn) {
        this.p0InfoEn = p0InfoEn;
    }

    public void setP0Temp(float p0Temp) {
        this.p0Temp = p0Temp;
    }

    public void setP0X(int p0X) {
        this.p0X = p0X;
    }

    public void setP0Y(int p0Y) {
        this.p0Y = p0Y;
    }

    public void setP1InfoEn(boolean p1InfoEn) {
        this.p1InfoEn = p1InfoEn;
    }

    public void setP1Temp(float p1Temp) {
        this.p1Temp = p1Temp;
    }

    public void setP1X(int p1X) {
        this.p1X = p1X;
    }

    public void setP1Y(int p1Y) {
        this.p1Y = p1Y;
    }

    public void setR0AveTemp(float r0AveTemp) {
        this.r0AveTemp = r0AveTemp;
    }

    public void setR0EndX(int r0EndX) {
        this.r0EndX = r0EndX;
    }

    public void setR0EndY(int r0EndY) {
        this.r0EndY = r0EndY;
    }

    public void setR0InfoEn(boolean r0InfoEn) {
        this.r0InfoEn = r0InfoEn;
    }

    public void setR0MaxTemp(float r0MaxTemp) {
        this.r0MaxTemp = r0MaxTemp;
    }

    public void setR0MaxX(int r0MaxX) {
        this.r0MaxX = r0MaxX;
    }

    public void setR0MaxY(int r0MaxY) {
        this.r0MaxY = r0MaxY;
    }

    public void setR0MinTemp(float r0MinTemp) {
        this.r0MinTemp = r0MinTemp;
    }

    public void setR0MinX(int r0MinX) {
        this.r0MinX = r0MinX;
    }

    public void setR0MinY(int r0MinY) {
        this.r0MinY = r0MinY;
    }

    public void setR0StartX(int r0StartX) {
        this.r0StartX = r0StartX;
    }

    public void setR0StartY(int r0StartY) {
        this.r0StartY = r0StartY;
    }

    public void setShutterStatus(int shutterStatus) {
        this.shutterStatus = shutterStatus;
    }

    public void setSunProtectFlag(int sunProtectFlag) {
        this.sunProtectFlag = sunProtectFlag;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Lists every field, enable flags included, in declaration order, with frameCount and
        // frameCnt as two entries. Float temperatures use Java's default float formatting, for
        // example 36.5, or 1.0E-4 for very small values.
        return "InfoLineBean{" +
                "width=" + width +
                ", height=" + height +
                ", frameInfoEn=" + frameInfoEn +
                ", minTempX=" + minTempX +
                ", minTempY=" + minTempY +
                ", minTemp=" + minTemp +
                ", maxTempX=" + maxTempX +
                ", maxTempY=" + maxTempY +
                ", maxTemp=" + maxTemp +
                ", p0InfoEn=" + p0InfoEn +
                ", p0X=" + p0X +
                ", p0Y=" + p0Y +
                ", p0Temp=" + p0Temp +
                ", p1InfoEn=" + p1InfoEn +
                ", p1X=" + p1X +
                ", p1Y=" + p1Y +
                ", p1Temp=" + p1Temp +
                ", r0InfoEn=" + r0InfoEn +
                ", r0StartX=" + r0StartX +
                ", r0StartY=" + r0StartY +
                ", r0EndX=" + r0EndX +
                ", r0EndY=" + r0EndY +
                ", r0MaxX=" + r0MaxX +
                ", r0MaxY=" + r0MaxY +
                ", r0MinX=" + r0MinX +
                ", r0MinY=" + r0MinY +
                ", r0MaxTemp=" + r0MaxTemp +
                ", r0MinTemp=" + r0MinTemp +
                ", r0AveTemp=" + r0AveTemp +
                ", sunProtectFlag=" + sunProtectFlag +
                ", hardwareSunProtectFlag=" + hardwareSunProtectFlag +
                ", shutterStatus=" + shutterStatus +
                ", ffcCountdown=" + ffcCountdown +
                ", frameCount=" + frameCount +
                ", frameCnt=" + frameCnt +
                '}';
    }

}
