/*
 * Per-frame temperature statistics: the whole-frame minimum and maximum with their pixel
 * positions, and a region r0 given by start and end coordinates, with its extreme points,
 * temperatures and average. It also holds two sun protection flags. Each field has a plain getter
 * and setter with no checks. toString prints every field in declaration order for logging.
 */
package com.dalvitro.rs300library.bean;

public class InfoLineBean {
    /**
     * Marks whether the whole-frame min/max fields hold data. Setting it to false does not clear
     * those fields, so readers must check this flag first.
     */
    private boolean frameInfoEn;

    // 最低温度位置
    private int minTempX;

    private int minTempY;

    private float minTemp;
    // 最高温度
    private int maxTempX;
    /**
     * maxTempX and maxTempY give the pixel position of the hottest point and maxTemp gives its
     * value, matching the min fields above.
     */
    private int maxTempY;
    private float maxTemp;

    /**
     * Works like frameInfoEn for the r0 fields below: false leaves their earlier values in place.
     */
    private boolean r0InfoEn;
    /**
     * The start and end coordinates bound region r0. The setters do not order them, so start can
     * exceed end if a caller supplies values that way.
     */
    private int r0StartX;
    private int r0StartY;
    private int r0EndX;
    private int r0EndY;
    /**
     * The max and min points of r0 are stored as separate x and y ints; their temperatures are in
     * r0MaxTemp and r0MinTemp.
     */
    private int r0MaxX;
    private int r0MaxY;
    private int r0MinX;
    private int r0MinY;
    private float r0MaxTemp;
    private float r0MinTemp;
    /**
     * Average temperature of r0, stored as given; it is not computed here.
     */
    private float r0AveTemp;

    /**
     * 太阳进入标识 0 正常 1 太阳进入
     */
    private int sunProtectFlag;
    /**
     * 太阳进入标识 0 未进入 1 进入
     */
    private int hardwareSunProtectFlag;

    /**
     * The two sun flags are independent: hardwareSunProtectFlag and sunProtectFlag each take 0 or
     * 1 according to their field docs, and neither setter updates the other.
     */
    public int getHardwareSunProtectFlag() {
        return hardwareSunProtectFlag;
    }

    public void setHardwareSunProtectFlag(int hardwareSunProtectFlag) {
        this.hardwareSunProtectFlag = hardwareSunProtectFlag;
    }

    public void setSunProtectFlag(int sunProtectFlag) {
        this.sunProtectFlag = sunProtectFlag;
    }

    /**
     * The boolean getters use the is prefix, so bean tools see these properties as r0InfoEn and
     * frameInfoEn.
     */
    public boolean isR0InfoEn() {
        return r0InfoEn;
    }

    public boolean isFrameInfoEn() {
        return frameInfoEn;
    }

    public void setFrameInfoEn(boolean frameInfoEn) {
        this.frameInfoEn = frameInfoEn;
    }

    public void setR0InfoEn(boolean r0InfoEn) {
        this.r0InfoEn = r0InfoEn;
    }

    public int getMinTempX() {
        return minTempX;
    }

    public void setMinTempX(int minTempX) {
        this.minTempX = minTempX;
    }

    public int getMinTempY() {
        return minTempY;
    }

    public void setMinTempY(int minTempY) {
        this.minTempY = minTempY;
    }

    public float getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(float minTemp) {
        this.minTemp = minTemp;
    }

    public int getMaxTempX() {
        return maxTempX;
    }

    public void setMaxTempX(int maxTempX) {
        this.maxTempX = maxTempX;
    }

    public int getMaxTempY() {
        return maxTempY;
    }

    public void setMaxTempY(int maxTempY) {
        this.maxTempY = maxTempY;
    }

    public float getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(float maxTemp) {
        this.maxTemp = maxTemp;
    }


    public int getR0StartX() {
        return r0StartX;
    }

    public void setR0StartX(int r0StartX) {
        this.r0StartX = r0StartX;
    }

    public int getR0StartY() {
        return r0StartY;
    }

    public void setR0StartY(int r0StartY) {
        this.r0StartY = r0StartY;
    }

    public int getR0EndX() {
        return r0EndX;
    }

    public void setR0EndX(int r0EndX) {
        this.r0EndX = r0EndX;
    }

    public int getR0EndY() {
        return r0EndY;
    }

    public void setR0EndY(int r0EndY) {
        this.r0EndY = r0EndY;
    }

    public int getR0MaxX() {
        return r0MaxX;
    }

    public void setR0MaxX(int r0MaxX) {
        this.r0MaxX = r0MaxX;
    }

    public int getR0MaxY() {
        return r0MaxY;
    }

    public void setR0MaxY(int r0MaxY) {
        this.r0MaxY = r0MaxY;
    }

    public int getR0MinX() {
        return r0MinX;
    }

    public void setR0MinX(int r0MinX) {
        this.r0MinX = r0MinX;
    }

    public int getR0MinY() {
        return r0MinY;
    }

    public void setR0MinY(int r0MinY) {
        this.r0MinY = r0MinY;
    }

    public float getR0MaxTemp() {
        return r0MaxTemp;
    }

    public void setR0MaxTemp(float r0MaxTemp) {
        this.r0MaxTemp = r0MaxTemp;
    }

    public float getR0MinTemp() {
        return r0MinTemp;
    }

    public void setR0MinTemp(float r0MinTemp) {
        this.r0MinTemp = r0MinTemp;
    }

    public float getR0AveTemp() {
        return r0AveTemp;
    }

    public void setR0AveTemp(float r0AveTemp) {
        this.r0AveTemp = r0AveTemp;
    }

    public int getSunProtectFlag() {
        return sunProtectFlag;
    }

    /**
     * Lists all 21 fields in declaration order, so a new field has to be added here to appear in
     * logs.
     */
    @Override
    public String toString() {
        return "InfoLineBean{" +
                "frameInfoEn=" + frameInfoEn +
                ", minTempX=" + minTempX +
                ", minTempY=" + minTempY +
                ", minTemp=" + minTemp +
                ", maxTempX=" + maxTempX +
                ", maxTempY=" + maxTempY +
                ", maxTemp=" + maxTemp +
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
                '}';
    }
}
