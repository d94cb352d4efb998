/*
 * Mutable parameter bag for opening a device handle. It holds the stream size, driver and log
 * settings, USB identity (bus, device, vendor, product, usbfs name, file descriptor), frame rate,
 * bandwidth, output format, and a native camera pointer kept as a long. Every accessor reads or
 * writes its field directly with no validation. driverType, logLevel and frameOutputFormat are raw
 * ints, not the CommonParams enums.
 */
package com.dalvitro.rs300library.bean;

import usb.UsbDeviceHolder;

public class DevHandleParam {
    private int streamWidth;
    private int streamHeight;
    private int driverType;
    private int logLevel;
    private String usbFSName;
    private UsbDeviceHolder.UsbControlBlock ctrlBlock;
    private float bandwidth;
    private int busNum;
    private int devNum;
    private int productId;
    /**
     * The name is spelled venderId in the field and in both accessors, and callers must use that
     * same spelling.
     */
    private int venderId;
    private int fileDescriptor;
    private int fps;
    /**
     * This class only stores and returns the value; it never dereferences or releases the native
     * object the value points to.
     */
    private long uvcCameraNativePtr;
    private int frameOutputFormat;

    public int getDriverType() {
        return driverType;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public float getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(float bandwidth) {
        this.bandwidth = bandwidth;
    }

    public int getBusNum() {
        return busNum;
    }

    public void setBusNum(int busNum) {
        this.busNum = busNum;
    }

    public UsbDeviceHolder.UsbControlBlock getCtrlBlock() {
        return ctrlBlock;
    }

    /**
     * Stores the given reference as it is. Unlike UvcHandleParam.setCtrlBlock, it does not copy
     * the block and does not fill busNum, devNum, the ids or the file descriptor from it, so those
     * must be set separately.
     */
    public void setCtrlBlock(UsbDeviceHolder.UsbControlBlock ctrlBlock) {
        this.ctrlBlock = ctrlBlock;
    }

    public int getDevNum() {
        return devNum;
    }

    public void setDevNum(int devNum) {
        this.devNum = devNum;
    }

    public int getFileDescriptor() {
        return fileDescriptor;
    }

    public void setFileDescriptor(int fileDescriptor) {
        this.fileDescriptor = fileDescriptor;
    }


    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getVenderId() {
        return venderId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public String getUsbFSName() {
        return usbFSName;
    }

    public void setUsbFSName(String usbFSName) {
        this.usbFSName = usbFSName;
    }

    public int getStreamWidth() {
        return streamWidth;
    }

    public void setStreamWidth(int streamWidth) {
        this.streamWidth = streamWidth;
    }

    public int getStreamHeight() {
        return streamHeight;
    }

    public void setStreamHeight(int streamHeight) {
        this.streamHeight = streamHeight;
    }

    public long getUvcCameraNativePtr() {
        return uvcCameraNativePtr;
    }

    public void setUvcCameraNativePtr(long uvcCameraNativePtr) {
        this.uvcCameraNativePtr = uvcCameraNativePtr;
    }

    public int getFrameOutputFormat() {
        return frameOutputFormat;
    }

    public void setFrameOutputFormat(int frameOutputFormat) {
        this.frameOutputFormat = frameOutputFormat;
    }
}
