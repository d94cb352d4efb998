/*
 * Describes an attached camera: presence flag, identity strings, frame size and rate, pid and vid,
 * plus image settings such as color map, scene mode, scorch protection, shutter mode and
 * brightness. The model checks combine the presence flag with pid, so a camera marked absent never
 * counts as any model. The other members are unchecked getters and setters, and toString dumps
 * every field.
 */
package com.elbenex.uavmodule.logic.bean;

import androidx.annotation.NonNull;

public class SkyCameraInfo {
    /**
     * Gates all model checks; it defaults to false, so a fresh instance reports no model.
     */
    private boolean exist;
    private String name;
    private String sn;
    private String firmware;
    private int width;
    private int height;
    private int fps;
    private int pid;
    private int vid;
    /**
     * Stored unchecked; no mapping from these ints to meanings is applied in this class.
     */
    private int ColorMap;
    private int ScenesMode;
    private boolean AnitScorchEnable;//烧穿保护使能
    private boolean ScorchState;//烧穿状态
    private boolean AutoShutter;//快门模式
    private int brightness;//亮度

    //x2  pid:22576
    //x2  pid:22592
    //x2pro pid:16705
    //x3  pid:32
    public boolean isX2() {

        // Both listed pids count as X2, but only when exist is true; for example, pid 22592 with
        // exist false returns false.
        if ((isExist()) && ((pid == 22592) || (pid == 22576))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The pids tested by the three model checks differ, so at most one of them returns true, and
     * the default pid of 0 matches none.
     */
    public boolean isX2Pro() {
        return (isExist()) && (pid == 16705);
    }

    public boolean isX3() {
        return (isExist()) && (pid == 32);
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }


    public int getColorMap() {
        return ColorMap;
    }

    public void setColorMap(int ColorMap) {
        this.ColorMap = ColorMap;
    }


    public int getScenesMode() {
        return ScenesMode;
    }

    public void setScenesMode(int ScenesMode) {
        this.ScenesMode = ScenesMode;
    }


    public boolean isAnitScorchEnable() {
        return AnitScorchEnable;
    }

    public void setAnitScorchEnable(boolean AnitScorchEnable) {
        this.AnitScorchEnable = AnitScorchEnable;
    }


    public boolean isScorchState() {
        return ScorchState;
    }

    public void setScorchState(boolean ScorchState) {
        this.ScorchState = ScorchState;
    }


    public boolean isAutoShutter() {
        return AutoShutter;
    }

    public void setAutoShutter(boolean AutoShutter) {
        this.AutoShutter = AutoShutter;
    }


    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }


    @NonNull
    @Override
    public String toString() {
        // Prints every field, including the pid and vid used by the model checks, which shows why
        // a model check returned false.
        return "SkyCameraInfo{" +
                "exist=" + exist +
                ", name='" + name + '\'' +
                ", sn='" + sn + '\'' +
                ", firmware='" + firmware + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", fps=" + fps +
                ", pid=" + pid +
                ", vid=" + vid +
                ", ColorMap=" + ColorMap +
                ", ScenesMode=" + ScenesMode +
                ", AnitScorchEnable=" + AnitScorchEnable +
                ", ScorchState=" + ScorchState +
                ", AutoShutter=" + AutoShutter +
                ", brightness=" + brightness +
                '}';
    }
}
