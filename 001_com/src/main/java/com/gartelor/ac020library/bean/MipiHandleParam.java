/*
 * Holds the camera settings for a MIPI infrared plus visible-light pair driven over I2C: the I2C
 * node, and for each camera an ID, a frame width and height, and a frame rate. The object is a
 * plain mutable holder. Setters store values without checks, so the numbers default to 0 and the
 * node to null until set. Callers fill it before use and read it back through the getters.
 */
package com.gartelor.ac020library.bean;

/**
 * TC2C样机支持MIPI IR + MIPI VL双摄 IIC方式的相机参数设置
 */
public class MipiHandleParam {

    /**
     * Returns null if setI2cNode was never called.
     */
    public String getI2cNode() {
        return i2cNode;
    }

    public int getIrCameraHeight() {
        return irCameraHeight;
    }

    public int getIrCameraId() {
        return irCameraId;
    }

    public int getIrCameraWidth() {
        return irCameraWidth;
    }

    public int getIrFps() {
        return irFps;
    }

    public int getVlCameraHeight() {
        return vlCameraHeight;
    }

    public int getVlCameraId() {
        return vlCameraId;
    }

    public int getVlCameraWidth() {
        return vlCameraWidth;
    }

    public int getVlFps() {
        return vlFps;
    }

    public void setI2cNode(String i2cNode) {
        this.i2cNode = i2cNode;
    }

    public void setIrCameraHeight(int irCameraHeight) {
        this.irCameraHeight = irCameraHeight;
    }

    /**
     * No range check is made, so two cameras may be given the same ID.
     */
    public void setIrCameraId(int irCameraId) {
        this.irCameraId = irCameraId;
    }

    public void setIrCameraWidth(int irCameraWidth) {
        this.irCameraWidth = irCameraWidth;
    }

    public void setIrFps(int irFps) {
        this.irFps = irFps;
    }

    public void setVlCameraHeight(int vlCameraHeight) {
        this.vlCameraHeight = vlCameraHeight;
    }

    public void setVlCameraId(int vlCameraId) {
        this.vlCameraId = vlCameraId;
    }

    public void setVlCameraWidth(int vlCameraWidth) {
        this.vlCameraWidth = vlCameraWidth;
    }

    public void setVlFps(int vlFps) {
        this.vlFps = vlFps;
    }

    /**
     * MIPI相机的I2C节点
     */
    private String i2cNode;
    /**
     * 红外相机ID
     */
    private int irCameraId;
    /**
     * 红外视频源宽
     */
    private int irCameraWidth;
    /**
     * 红外视频源高
     */
    private int irCameraHeight;
    /**
     * 红外视频帧率
     */
    private int irFps;
    /**
     * 可见光视频源宽
     */
    private int vlCameraWidth;
    /**
     * 可见光视频源高
     */
    private int vlCameraHeight;
    /**
     * 可见光视频帧率
     */
    private int vlFps;
    /**
     * 可见光相机ID
     */
    private  int vlCameraId;
}
