/*
 * Turns a USB control block into the plain identity values of a UVC device. setCtrlBlock fills
 * most fields in one step: it copies the block, then takes the vendor and product ids, the
 * connection's file descriptor, the bus and device numbers, and the usbfs root path from that
 * copy. The plain setters can overwrite any of these values afterwards. getCtrlBlock returns the
 * stored copy, not the caller's object.
 */
package com.dalvitro.rs300library.bean;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.text.TextUtils;

import java.util.Objects;

import usb.UsbDeviceHolder;

public class UvcHandleParam {
    private int fileDescriptor;
    private int busNum;
    private int devNum;
    private int venderId;
    private int productId;
    private String usbFSName;
    private int mFps;
    private float mBandwidth;
    private UsbDeviceHolder.UsbControlBlock ctrlBlock;

    public float getBandwidth() {
        return mBandwidth;
    }

    public void setBandwidth(float mBandwidth) {
        this.mBandwidth = mBandwidth;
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
        return mFps;
    }

    public void setFps(int mFps) {
        this.mFps = mFps;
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

    @Override
    public String toString() {
        return "UvcHandleParam{" +
                "venderId=" + venderId +
                ", productId=" + productId +
                ", fileDescriptor=" + fileDescriptor +
                ", busNum=" + busNum +
                ", devNum=" + devNum +
                ", usbFSName='" + usbFSName + '\'' +
                ", mFps=" + mFps +
                ", mBandwidth=" + mBandwidth +
                '}';
    }

    /**
     * Returns true only when every step runs. A copy failure (IllegalStateException from the copy
     * constructor) is rethrown as CloneNotSupportedException and caught below; the method then
     * returns false and the previous ctrlBlock stays. A null argument throws NullPointerException
     * from requireNonNull, and that exception is not caught.
     */
    public boolean setCtrlBlock(UsbDeviceHolder.UsbControlBlock ctrlBlock) {
        boolean ret = true;
        try {
            Objects.requireNonNull(ctrlBlock);
            try {
                this.ctrlBlock = new UsbDeviceHolder.UsbControlBlock(ctrlBlock);
            } catch (IllegalStateException e) {
                ret = false;
                throw new CloneNotSupportedException(e.getMessage());
            }
            UsbDevice device;
            // Reading weakDevice can give null, and each read is checked on its own. A missing
            // device leaves the vendor id or product id at 0.
            device = this.ctrlBlock.weakDevice.get();
            setVenderId(device != null ? device.getVendorId() : 0);
            device = this.ctrlBlock.weakDevice.get();
            setProductId(device != null ? device.getProductId() : 0);
            int fileDescriptor = 0;
            // Locks the copied block while reading its connection. A null connection throws
            // IllegalStateException, which this method does not catch. The caller sees that
            // exception after ctrlBlock, vendorId and productId have already been set.
            synchronized (this.ctrlBlock) {
                UsbDeviceConnection connection = this.ctrlBlock.connection;
                if (connection == null) {
                    throw new IllegalStateException("already closed");
                }
                fileDescriptor = connection.getFileDescriptor();
            }
            setFileDescriptor(fileDescriptor);
            setBusNum(this.ctrlBlock.busNum);
            setDevNum(this.ctrlBlock.devNum);
            // Runs last, so if the connection is closed above, usbFSName keeps its old value.
            setUsbFSName(getUSBFSName(this.ctrlBlock));

        } catch (
                CloneNotSupportedException e) {
            ret = false;
            e.printStackTrace();
        }
        return ret;
    }

    // The usbfs root is the device name without its last two path segments
    public String getUSBFSName(UsbDeviceHolder.UsbControlBlock ctrlBlock) {
        String result = null;
        final UsbDevice device = ctrlBlock.weakDevice.get();

        String deviceName = (device != null) ? device.getDeviceName() : "";
        // Splitting on / keeps an empty first element for the leading slash. For example,
        // /dev/bus/usb/001/002 gives 6 parts; the loop appends parts 1 to 3, and the result is
        // /dev/bus/usb.
        String[] v = !TextUtils.isEmpty(deviceName) ? deviceName.split("/") : null;
        if ((v != null) && (v.length > 2)) {
            StringBuilder sb = new StringBuilder(v[0]);
            for (int i = 1; i < v.length - 2; i++)
                sb.append("/").append(v[i]);
            result = sb.toString();
        }

        // A missing device, or a name with two or fewer parts, gives an empty string; the method
        // never returns null.
        return !TextUtils.isEmpty(result) ? result : "";
    }
}
