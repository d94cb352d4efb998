/*
 * Holds the settings and USB identity used to open a camera device handle: stream size, frame rate
 * and output format, infrared and visible-light sizes, rates and ids, log level, and the USB
 * control block with its vendor, product, descriptor, bus and address values. Callers fill it
 * through the setters and read it back through the getters. No method checks a range or ties one
 * field to another, so an unset int reads 0, the float reads 0.0 and the references read null.
 */
package com.gartelor.ac020library.bean;

import com.gartelor.iruvccamera.usb.USBMonitor.UsbControlBlock;

public class DevHandleParam {

    /** 视频流宽 */
    private int streamWidth;
    /** 视频流高 */
    private int streamHeight;
    /** 视频流帧率 */
    private int fps;
    /** 输出帧格式 */
    private int frameOutputFormat;
    /** 是否开启多线程 */
    private int multiThreadEnable;
    /** 驱动类型 */
    private int driverType;
    /** 红外宽度 */
    private int irCameraWidth;
    /** 红外高度 */
    private int irCameraHeight;
    /** 视频流带宽 */
    private float bandwidth;
    /** 红外帧率 */
    private int irCameraFps;
    /** I2C节点 */
    private String i2cNode;
    /** 红外设备ID */
    private int irCameraId;
    /** 产品名称 */
    private String productName;
    /** 可见光帧率 */
    private int vlCameraFps;
    /** 可见光高 */
    private int vlCameraHeight;
    /** 可见光宽 */
    private int vlCameraWidth;
    /** 可见光设备ID */
    private int vlCameraId;
    /** 日志等级 */
    private int logLevel;
    /** USB控制块 */
    private UsbControlBlock ctrlBlock;
    /** 厂商id */
    private int venderId;
    /** 产品id */
    private int productId;
    /** 打开设备返回文件描述符 */
    private int fileDescriptor;
    /** USB总线号 */
    private int busNum;
    /** USB地址 */
    private int devNum;
    /** USB文件系统名称 */
    private String usbFSName;
    /**
     * Kept apart from vlCameraWidth and vlCameraHeight above; each pair has its own accessors and
     * no code here copies one into the other, so a caller must set whichever pair the reader
     * expects.
     */
    private int vlWidth;
    private int vlHeight;

    /**
     * Bandwidth is the only float setting; it is returned exactly as stored, with no rounding or
     * unit change.
     */
    public float getBandwidth() {
        return bandwidth;
    }

    public int getBusNum() {
        return busNum;
    }

    /**
     * Returns the same control block reference that setCtrlBlock received, or null if it was never
     * set.
     */
    public UsbControlBlock getCtrlBlock() {
        return ctrlBlock;
    }

    public int getDevNum() {
        return devNum;
    }

    public int getDriverType() {
        return driverType;
    }

    /**
     * The descriptor number is whatever the caller supplies; 0 is both the default and a possible
     * real descriptor, so 0 alone does not show that the field was set.
     */
    public int getFileDescriptor() {
        return fileDescriptor;
    }

    public int getFps() {
        return fps;
    }

    public int getFrameOutputFormat() {
        return frameOutputFormat;
    }

    public String getI2cNode() {
        return i2cNode;
    }

    public int getIrCameraFps() {
        return irCameraFps;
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

    public int getLogLevel() {
        return logLevel;
    }

    /**
     * Stored as an int, not a boolean, so any number passes through unchanged; nothing here limits
     * it to 0 or 1.
     */
    public int getMultiThreadEnable() {
        return multiThreadEnable;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getStreamHeight() {
        return streamHeight;
    }

    public int getStreamWidth() {
        return streamWidth;
    }

    public String getUsbFSName() {
        return usbFSName;
    }

    public int getVenderId() {
        return venderId;
    }

    public int getVlCameraFps() {
        return vlCameraFps;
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

    public int getVlHeight() {
        return vlHeight;
    }

    public int getVlWidth() {
        return vlWidth;
    }

    public void setBandwidth(float bandwidth) {
        this.bandwidth = bandwidth;
    }

    public void setBusNum(int busNum) {
        this.busNum = busNum;
    }

    /**
     * Stores the reference as given, without cloning it and without reading the device from it;
     * venderId, productId, fileDescriptor, busNum, devNum and usbFSName keep their old values and
     * must be set through their own setters.
     */
    public void setCtrlBlock(UsbControlBlock ctrlBlock) {
        this.ctrlBlock = ctrlBlock;
    }

    public void setDevNum(int devNum) {
        this.devNum = devNum;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    /**
     * Only stores the number; this class neither opens nor closes the descriptor.
     */
    public void setFileDescriptor(int fileDescriptor) {
        this.fileDescriptor = fileDescriptor;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setFrameOutputFormat(int frameOutputFormat) {
        this.frameOutputFormat = frameOutputFormat;
    }

    public void setI2cNode(String i2cNode) {
        this.i2cNode = i2cNode;
    }

    public void setIrCameraFps(int irCameraFps) {
        this.irCameraFps = irCameraFps;
    }

    public void setIrCameraHeight(int irCameraHeight) {
        this.irCameraHeight = irCameraHeight;
    }

    public void setIrCameraId(int irCameraId) {
        this.irCameraId = irCameraId;
    }

    public void setIrCameraWidth(int irCameraWidth) {
        this.irCameraWidth = irCameraWidth;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setMultiThreadEnable(int multiThreadEnable) {
        this.multiThreadEnable = multiThreadEnable;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStreamHeight(int streamHeight) {
        this.streamHeight = streamHeight;
    }

    public void setStreamWidth(int streamWidth) {
        this.streamWidth = streamWidth;
    }

    /**
     * Plain assignment with no parsing or logging; the value is kept exactly as passed, including
     * null.
     */
    public void setUsbFSName(String usbFSName) {
        this.usbFSName = usbFSName;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public void setVlCameraFps(int vlCameraFps) {
        this.vlCameraFps = vlCameraFps;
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

    public void setVlHeight(int vlHeight) {
        this.vlHeight = vlHeight;
    }

    /**
     * Setting vlWidth leaves vlCameraWidth untouched, and setVlCameraWidth likewise leaves vlWidth
     * untouched.
     */
    public void setVlWidth(int vlWidth) {
        this.vlWidth = vlWidth;
    }
}
