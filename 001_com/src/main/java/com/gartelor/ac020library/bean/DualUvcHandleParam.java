/*
 * Holds the USB identity and stream settings for a dual infrared and visible-light UVC device.
 * setCtrlBlock is the main entry: it clones the given control block and fills vendor id, product
 * id, file descriptor, bus number, device address and file-system path from that one clone. The
 * other fields are set one by one, and toString prints the identity fields plus the visible-light
 * size.
 */
package com.gartelor.ac020library.bean;

import android.hardware.usb.UsbDevice;
import android.text.TextUtils;
import android.util.Log;

import com.gartelor.iruvccamera.usb.USBMonitor.UsbControlBlock;

public class DualUvcHandleParam {
    /**
     * 控制块
     */
    private UsbControlBlock ctrlBlock;
    /**
     * 厂商ID
     */
    private int venderId;
    /**
     * 产品ID
     */
    private int productId;
    /**
     * 文件描述符
     */
    private int fileDescriptor;
    /**
     * 总线号
     */
    private int busNum;
    /**
     * 设备地址
     */
    private int devNum;
    /**
     * 文件系统名称
     */
    private String usbFSName;
    /**
     * 可见光宽
     */
    private int vlWidth;
    /**
     * 可见光高
     */
    private int vlHeight;
    /**
     * 是否开启多线程模式
     */
    private boolean multiThreadEnable;
    /**
     * 带宽
     */
    private float bandwidth;
    /**
     * 可见光帧率
     */
    private int vlFps;
    /**
     * 红外帧率
     */
    private int irFps;

    public float getBandwidth() {
        return bandwidth;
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

    public int getIrFps() {
        return irFps;
    }

    public boolean getMultiThreadEnable() {
        return multiThreadEnable;
    }

    public int getProductId() {
        return productId;
    }

    /**
     * 去掉设备名的最后两段（总线号和设备地址）得到文件系统路径
     */
    public String getUSBFSName(UsbControlBlock ctrlBlock) {
        // Works on the block passed in, not on the stored field; a null block throws
        // NullPointerException here.
        String devName = ctrlBlock.getDeviceName();
        String[] DevNameList = (!TextUtils.isEmpty(devName)) ? devName.split("/") : null;
        StringBuilder devFsName = null;
        // Needs at least three segments, and a name with two or fewer yields an empty result.
        // Java's split drops trailing empty strings, so a trailing slash does not add a segment.
        if ((DevNameList != null) && (DevNameList.length > 2)) {
            devFsName = new StringBuilder(DevNameList[0]);
            // Copies every segment except the last two. For example, "/dev/bus/usb/001/002" splits
            // into "", "dev", "bus", "usb", "001", "002"; starting from "" and appending indices 1
            // to 3 gives "/dev/bus/usb".
            for (int i = 1; i < (DevNameList.length - 2); i++)
                devFsName.append("/").append(DevNameList[i]);
        }
        // An empty builder also maps to "": for "/a/b" the only kept segment is the leading empty
        // string.
        return (TextUtils.isEmpty(devFsName)) ? "" : devFsName.toString();
    }

    public String getUsbFSName() {
        return usbFSName;
    }

    public int getVenderId() {
        return venderId;
    }

    public int getVlFps() {
        return vlFps;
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

    public boolean setCtrlBlock(UsbControlBlock ctrlBlock) {
        boolean installSuccess = false;
        try {
            // Every later read in this method uses the clone. If clone throws
            // CloneNotSupportedException, nothing has been assigned yet, so all fields keep their
            // old values and the method returns false.
            this.ctrlBlock = ctrlBlock.clone();
            // The device is held through a weak reference and may already be gone, in which case
            // vendor id and product id fall back to 0; the reference is read once for each id.
            UsbDevice device = this.ctrlBlock.mWeakDevice.get();
            setVenderId((device != null) ? device.getVendorId() : 0);
            UsbDevice productDevice = this.ctrlBlock.mWeakDevice.get();
            setProductId((productDevice != null) ? productDevice.getProductId() : 0);
            setFileDescriptor(this.ctrlBlock.getFileDescriptor());
            setBusNum(this.ctrlBlock.mBusNum);
            setDevNum(this.ctrlBlock.mDevNum);
            // Runs last and goes through setUsbFSName, which also writes a debug log line.
            setUsbFSName(getUSBFSName(this.ctrlBlock));
            installSuccess = true;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return installSuccess;
    }

    public void setDevNum(int devNum) {
        this.devNum = devNum;
    }

    public void setFileDescriptor(int fileDescriptor) {
        this.fileDescriptor = fileDescriptor;
    }

    public void setIrFps(int irFps) {
        this.irFps = irFps;
    }

    public void setMultiThreadEnable(boolean multiThreadEnable) {
        this.multiThreadEnable = multiThreadEnable;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setUsbFSName(String usbFSName) {
        // Logs each value at debug level under the tag DualUvc, including the call made from
        // setCtrlBlock.
        Log.d("DualUvc", "usbFSName = " + usbFSName);
        this.usbFSName = usbFSName;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public void setVlFps(int vlFps) {
        this.vlFps = vlFps;
    }

    public void setVlHeight(int vlHeight) {
        this.vlHeight = vlHeight;
    }

    public void setVlWidth(int vlWidth) {
        this.vlWidth = vlWidth;
    }

    @Override
    public String toString() {
        // Leaves out multiThreadEnable, bandwidth, vlFps and irFps; the visible-light size is
        // labelled mVlWidth and mVlHeight.
        return "DualUvcHandleParam{" +
                "ctrlBlock=" + ctrlBlock +
                ", venderId=" + venderId +
                ", productId=" + productId +
                ", fileDescriptor=" + fileDescriptor +
                ", busNum=" + busNum +
                ", devNum=" + devNum +
                ", usbFSName='" + usbFSName + '\'' +
                ", mVlWidth=" + vlWidth +
                ", mVlHeight=" + vlHeight +
                '}';
    }
}
