package com.telriza.previewmodule.base.listener;

import android.hardware.usb.UsbDevice;

import com.gartelor.iruvccamera.usb.USBMonitor;

/**
 * USB camera events as a BaseUSBMonitorManager passes them on (USBMonitorService, the firmware
 * upgrade).
 */
public interface OnUSBConnectListener {
    void onAttach(UsbDevice device);

    void onGranted(UsbDevice device, boolean granted);

    void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew);

    void onDisconnect(UsbDevice device);

    void onDettach(UsbDevice device);

    void onCancel(UsbDevice device);

    void onCompleteInit();
}
