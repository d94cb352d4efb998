/*
 * Builds small command maps for settings and also holds the same settings as int fields. Each
 * static generate method returns a new HashMap whose keys match the field names exactly, including
 * spelling and case such as AnitScorch and laserlamp. Booleans are encoded as 1 for true and 0 for
 * false. Callers get a fresh map on each call, and the instance fields are plain accessors with a
 * toString for logging.
 */
package com.elbenex.uavmodule.logic.bean;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class SkyParams {

    // ============================ =========== Info Data=================================
    private int ColorMap;
    private int ScenesMode;
    private int brightness;//亮度

    // ============================ =========== Control Data=================================
    private int tripodhead;
    private int windspeed;
    private int laserlamp;// 激光 0关1开
    private int AutoShutter; // 快门模式
    private int AnitScorch; // 烧穿保护使能 0-失能 1-使能
    private int ShutterCalibration;// 1 执行一次快门；

    /**
     * Keys are string literals, so renaming a field leaves them unchanged.
     */
    public static Map<String, Integer> generateSceneCmd(int sceneCode) {
        Map<String, Integer> params = new HashMap<>();
        params.put("ScenesMode", sceneCode);
        return params;
    }

    public static Map<String, Integer> generateSceneAndPColorCmd(int sceneCode, int pColor) {
        // Both entries land in one map, so scene mode and color map travel together in a single
        // command.
        Map<String, Integer> params = new HashMap<>();
        params.put("ScenesMode", sceneCode);
        params.put("ColorMap", pColor);
        return params;
    }

    public static Map<String, Integer> generateShutter() {
        Map<String, Integer> params = new HashMap<>();
        // The value is always 1; there is no form with 0.
        params.put("ShutterCalibration", 1);
        return params;
    }

    public static Map<String, Integer> generateAutoShutter(boolean isAutoShutter) {
        Map<String, Integer> params = new HashMap<>();
        params.put("AutoShutter", isAutoShutter ? 1 : 0);
        return params;
    }

    public static Map<String, Integer> generateAutoShutterAndShutter(boolean isAutoShutter) {
        Map<String, Integer> params = new HashMap<>();
        // Auto mode yields three entries (AnitScorch 0, AutoShutter 1, ShutterCalibration 1),
        // while manual mode yields two (AutoShutter 0, ShutterCalibration 1) and leaves AnitScorch
        // out of the map entirely.
        if (isAutoShutter) {  //选择自动
            params.put("AnitScorch",  0);
            params.put("AutoShutter", 1);
            params.put("ShutterCalibration",  1);
        } else {               // 选择手动
            params.put("AutoShutter",  0);
            params.put("ShutterCalibration",  1);
        }
        return params;
    }

    public static Map<String, Integer> generateBurnProtect(boolean isPrevent) {
        Map<String, Integer> params = new HashMap<>();
        // true becomes 1 and false becomes 0, the same encoding as the other switches here.
        params.put("AnitScorch", isPrevent ? 1 : 0);
        return params;
    }

    public static Map<String, Integer> generateLaserLight(boolean isOpen) {
        Map<String, Integer> params = new HashMap<>();
        params.put("laserlamp", isOpen ? 1 : 0);
        return params;
    }

    public static Map<String, Integer> generateTripodhead(int direction) {
        Map<String, Integer> params = new HashMap<>();
        // direction is stored as given, with no range check; by contrast,
        // SkyDeviceInfo.getTripodhead falls back to 7 outside 2..12.
        params.put("tripodhead", direction);
        return params;
    }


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

    public int getLaserlamp() {
        return laserlamp;
    }

    public void setLaserlamp(int laserlamp) {
        this.laserlamp = laserlamp;
    }

    public int getAutoShutter() {
        return AutoShutter;
    }

    public void setAutoShutter(int shutter) {
        this.AutoShutter = shutter;
    }

    public int getAnitScorch() {
        return AnitScorch;
    }

    public void setAnitScorch(int antiscorch) {
        this.AnitScorch = antiscorch;
    }

    public int getShutterCalibration() {
        return ShutterCalibration;
    }

    public void setShutterCalibration(int shutterCalibration) {
        ShutterCalibration = shutterCalibration;
    }


    @NonNull
    @Override
    public String toString() {
        // Prints the fields as ints; the static generate methods neither read nor change them.
        return "SkyParams{" +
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
