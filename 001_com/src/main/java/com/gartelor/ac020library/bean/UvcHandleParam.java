/*
 * Collects the parameters needed to open a USB UVC camera. setCtrlBlock takes a control block and
 * derives vendor and product IDs, file descriptor, bus and device numbers, product name and the
 * USB file-system path from it. Frame rate and bandwidth are not part of the control block and
 * must be set on their own. The remaining setters let callers overwrite any derived value
 * afterwards.
 */
package com.gartelor.ac020library.bean;

import android.hardware.usb.UsbDevice;
import android.text.TextUtils;

import com.gartelor.iruvccamera.usb.USBMonitor.UsbControlBlock;

/**
 * 封装USB UVC相机的相关打开参数
 */
public class UvcHandleParam {

    /**
     * Vendor id
     * 供应商id
     */
    private int venderId;
    /**
     * Product id
     * 产品id
     */
    private int productId;
    /**
     * File descriptor
     * 文件描述符
     */
    private int fileDescriptor;
    /**
     * USB bus number
     * 总线ID
     */
    private int busNum;
    /**
     * Device address/
     * USB device number)
     * 相机设备地址
     */
    private int devNum;

    /**
     * USB FS name
     * USB_FS_ID
     */
    private String usbFSName;
    /**
     * Frame rate
     * 帧率
     */
    private int mFps;
    /**
     * bandwidth factor
     * 带宽比例
     */
    private float mBandwidth;

    /**
     * 相机控制块
     */
    private UsbControlBlock ctrlBlock;
    /**
     * 设备名称
     */
    private String productName;


    public float getBandwidth() {
        return mBandwidth;
    }

    public int getBusNum() {
        return busNum;
    }

    public UsbControlBlock getCtrlBlock() {
        return ctrlBlock;
    }

    public int getDevNum() {
        return devNum;
    }

    public int getFileDescriptor() {
        return fileDescriptor;
    }

    public int getFps() {
        return mFps;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * 设备名去掉最后两段路径（总线号和设备号）后的部分
     */
    public String getUSBFSName(UsbControlBlock block) {
        String str = block.getDeviceName();
        String[] parts = null;
        if (!TextUtils.isEmpty(str)) {
            parts = str.split("/");
        }
        String fsName = null;
        // Needs more than two parts so that at least the first segment remains after the last two
        // are dropped.
        if (parts != null && parts.length > 2) {
            StringBuilder localStringBuilder = new StringBuilder(parts[0]);
            int i = 1;
            while (i < parts.length - 2) {
                localStringBuilder.append("/");
                localStringBuilder.append(parts[i]);
                i++;
            }
            fsName = localStringBuilder.toString();
        }
        return TextUtils.isEmpty(fsName) ? "" : fsName;
    }

    public String getUsbFSName() {
        return usbFSName;
    }

    public int getVenderId() {
        return venderId;
    }

    public void setBandwidth(float mBandwidth) {
        this.mBandwidth = mBandwidth;
    }

    public void setBusNum(int busNum) {
        this.busNum = busNum;
    }

    /**
     * Stores a clone rather than the caller's block, and all later reads use that clone; returns
     * false and leaves every field unchanged if cloning fails.
     */
    public boolean setCtrlBlock(UsbControlBlock block) {
        try {
            this.ctrlBlock = block.clone();
            // The device is held by a weak reference, so it is fetched again before each use and 0
            // is stored when it has been collected.
            UsbDevice device = (UsbDevice) ctrlBlock.mWeakDevice.get();
            setVenderId(device != null ? device.getVendorId() : 0);
            device = (UsbDevice) ctrlBlock.mWeakDevice.get();
            setProductId(device != null ? device.getProductId() : 0);
            setFileDescriptor(ctrlBlock.getFileDescriptor());
            setBusNum(ctrlBlock.mBusNum);
            setDevNum(ctrlBlock.mDevNum);
            String getPRODUCT = ctrlBlock.mInfo.product;
            setProductName(getPRODUCT);
            // Uses the block just cloned, so the path matches the stored control block.
            setUsbFSName(getUSBFSName(ctrlBlock));

            return true;
        } catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public void setDevNum(int devNum) {
        this.devNum = devNum;
    }

    public void setFileDescriptor(int fileDescriptor) {
        this.fileDescriptor = fileDescriptor;
    }

    public void setFps(int mFps) {
        this.mFps = mFps;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setUsbFSName(String usbFSName) {
        this.usbFSName = usbFSName;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    @Override
    public String toString() {
        // Leaves out the control block and product name.
        return "UvcHandleParam{venderId=" + venderId + ", productId=" + productId + ", fileDescriptor=" + fileDescriptor
                + ", busNum=" + busNum + ", devNum=" + devNum + ", usbFSName='" + usbFSName + '\'' + ", mFps=" + mFps
                + ", mBandwidth=" + mBandwidth + '}';
    }
}
