package com.telriza.previewmodule.base.listener;

import android.hardware.usb.UsbDevice;

import com.gartelor.iruvccamera.usb.USBMonitor;

/**
 * A camera family's preview (Rs001PreviewManager, Rs300PreviewManager), driven by USBMonitorService
 * with the USB events of its device.
 */
public interface CameraPreviewListener {
    void onCreate();

    void register();

    void onAttach(UsbDevice device);

    void onGranted(UsbDevice device, boolean granted);

    void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew);

    void onDisconnect();

    void onDettach(UsbDevice device);

    void onCancel();

    void onCompleteInit();

    void onUnbind();

    void onDestroy();
}
