/*
 * Groups the values of one temperature setting: high and low thresholds with separate alert flags,
 * emissivity, ambient temperature, measuring distance, an id, a label, a TempInfoMode and a
 * TemperatureResult. It is a plain mutable holder; no setter checks ranges or that the low
 * threshold lies below the high one, so callers must keep those rules themselves.
 */
package com.dalvitro.baselibrary.bean;

import com.dalvitro.baselibrary.global.TempInfoMode;
import com.dalvitro.baselibrary.util.TemperatureResult;

public class TempSetInfo {
    /**
     * Starts as an empty string rather than null, so getContent is non-null until setContent is
     * given null; every other field starts at the Java default of 0, false or null.
     */
    private String content = "";
    /**
     * Thresholds and their alert flags are independent fields: setting a threshold does not enable
     * its alert, and disabling an alert keeps the stored threshold.
     */
    private float highThreshold;
    private float lowThreshold;
    private boolean lowAlertEnable;
    private boolean highAlertEnable;
    private float emissivity;
    private float ambientTemp;
    private float measureDistance;
    private String id;
    private TempInfoMode tempInfoMode;
    private String label;
    /**
     * Holds whatever reference is passed to setTemperatureResult; nothing here copies it, so
     * changes to that object show through the getter.
     */
    private TemperatureResult temperatureResult;

    public float getAmbientTemp() {
        return ambientTemp;
    }

    public String getContent() {
        return content;
    }

    public float getEmissivity() {
        return emissivity;
    }

    public float getHighThreshold() {
        return highThreshold;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public float getLowThreshold() {
        return lowThreshold;
    }

    public float getMeasureDistance() {
        return measureDistance;
    }

    public TempInfoMode getTempInfoMode() {
        return tempInfoMode;
    }

    public TemperatureResult getTemperatureResult() {
        return temperatureResult;
    }

    public boolean isHighAlertEnable() {
        return highAlertEnable;
    }

    public boolean isLowAlertEnable() {
        return lowAlertEnable;
    }

    public void setAmbientTemp(float ambientTemp) {
        this.ambientTemp = ambientTemp;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmissivity(float emissivity) {
        this.emissivity = emissivity;
    }

    public void setHighAlertEnable(boolean highAlertEnable) {
        this.highAlertEnable = highAlertEnable;
    }

    public void setHighThreshold(float highThreshold) {
        this.highThreshold = highThreshold;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLowAlertEnable(boolean lowAlertEnable) {
        this.lowAlertEnable = lowAlertEnable;
    }

    public void setLowThreshold(float lowThreshold) {
        this.lowThreshold = lowThreshold;
    }

    public void setMeasureDistance(float measureDistance) {
        this.measureDistance = measureDistance;
    }

    public void setTempInfoMode(TempInfoMode tempInfoMode) {
        this.tempInfoMode = tempInfoMode;
    }

    public void setTemperatureResult(TemperatureResult temperatureResult) {
        this.temperatureResult = temperatureResult;
    }
}
