/*
 * Carries four integer properties of a device's video output: its number, status, format and frame
 * rate. They are stored as given, with no checks, and all default to 0 until set. The codes behind
 * these numbers are decided by the code that fills and reads this object.
 */
package com.gartelor.ac020library.bean;

/**
 * 视频输出参数类，封装设备输出视频相关参数
 *
 */
public class VideoOutputInfo {
    /**
     * Each field keeps whatever value was last set; nothing here links one field to another.
     */
    private int videoOutputNum;
    private int videoOutputStatus;
    private int videoOutputFormat;
    private int videoOutputFps;

    public int getVideoOutputFormat() {
        return videoOutputFormat;
    }

    public int getVideoOutputFps() {
        return videoOutputFps;
    }

    public int getVideoOutputNum() {
        return videoOutputNum;
    }

    public int getVideoOutputStatus() {
        return videoOutputStatus;
    }

    public void setVideoOutputFormat(int videoOutputFormat) {
        this.videoOutputFormat = videoOutputFormat;
    }

    public void setVideoOutputFps(int videoOutputFps) {
        this.videoOutputFps = videoOutputFps;
    }

    public void setVideoOutputNum(int videoOutputNum) {
        this.videoOutputNum = videoOutputNum;
    }

    public void setVideoOutputStatus(int videoOutputStatus) {
        this.videoOutputStatus = videoOutputStatus;
    }
}
