/*
 * Holds the same settings as SkyParams, but with the switches laserlamp, AutoShutter, AnitScorch
 * and ShutterCalibration as booleans instead of 0/1 ints. Values are plain fields with unchecked
 * getters and setters, defaulting to 0 and false, and toString lists them all.
 */
package com.elbenex.uavmodule.logic.bean;

public class SkySettings {

    // ============================ =========== Info Data=================================
    private int ColorMap;
    private int ScenesMode;
    private int brightness;//亮度

    // ============================ =========== Control Data=================================
    private int tripodhead;

    private int windspeed;

    /**
     * Boolean here, whereas SkyParams stores the same name as an int and its generate methods
     * encode true as 1.
     */
    private boolean laserlamp;// 激光
    private boolean AutoShutter; // 快门模式

    private boolean AnitScorch; // 烧穿保护使能

    private boolean ShutterCalibration;// 执行一次快门

    public int getColorMap() {
        return ColorMap;
    }

    public void setColorMap(int colorMap) {
        this.ColorMap = colorMap;
    }

    public int getScenesMode() {
        return ScenesMode;
    }

    public void setScenesMode(int scene) {
        this.ScenesMode = scene;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }



    public int getTripodhead() {
        // Returned as stored, with no fallback, unlike SkyDeviceInfo.getTripodhead.
        return tripodhead;
    }

    public void setTripodhead(int tripodhead) {
        this.tripodhead = tripodhead;
    }

    public int getWindspeed() {
        return windspeed;
    }

    public void setWindspeed(int windspeed) {
        this.windspeed = windspeed;
    }

    public boolean isLaserlamp() {
        return laserlamp;
    }

    public void setLaserlamp(boolean laserlamp) {
        this.laserlamp = laserlamp;
    }

    public boolean isAutoShutter() {
        return AutoShutter;
    }

    public void setAutoShutter(boolean shutter) {
        this.AutoShutter = shutter;
    }

    public boolean isAnitScorch() {
        return AnitScorch;
    }

    public void setAnitScorch(boolean antiscorch) {
        this.AnitScorch = antiscorch;
    }

    public boolean isShutterCalibration() {
        return ShutterCalibration;
    }

    public void setShutterCalibration(boolean shutterCalibration) {
        // Assigns the field without this, which works because the parameter name differs in the
        // case of its first letter.
        ShutterCalibration = shutterCalibration;
    }

    @Override
    public String toString() {
        // Booleans print as true or false, so this output differs from SkyParams.toString for the
        // same switches.
        return "SkySettings{" +
                "ColorMap=" + ColorMap +
                ", ScenesMode=" + ScenesMode +
                ", brightness=" + brightness +
                ", tripodhead=" + tripodhead +
                ", windspeed=" + windspeed +
                ", laserlamp=" + laserlamp +
                ", AnitScorch=" + AnitScorch +
                ", AutoShutter=" + AutoShutter +
                ", ShutterCalibration=" + ShutterCalibration +
                '}';
    }
}
