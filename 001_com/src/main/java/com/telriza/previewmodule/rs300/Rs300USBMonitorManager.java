/*
 * Wraps one USBMonitor for RS300 devices and tracks whether it is registered, so repeated register
 * or unregister calls do nothing. The expected order is initUsbMonitor, then registerUSB, then one
 * of the two unregister methods. unregisterUSB also drops the monitor, so initUsbMonitor must run
 * again before the next registerUSB. unregisterUSBNotNull keeps the monitor so it can be
 * registered again.
 */
package com.telriza.previewmodule.rs300;

import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.gartelor.iruvccamera.usb.USBMonitor;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.previewmodule.base.BaseUSBMonitorManager;

import java.util.List;

public class Rs300USBMonitorManager extends BaseUSBMonitorManager {
    private static final String TAG = "Rs300USBMonitorManager";

    public USBMonitor mUSBMonitor;
    public boolean isUSBMonitorRegister = false;

    public Rs300USBMonitorManager() {
        // Requires the calling thread to have a Looper
        new Handler(Looper.myLooper());
    }

    @Override
    public final void initUsbMonitor() {
        if (mUSBMonitor == null) {
            // Created once with the application context and the listener inherited from the base
            // class. Later calls keep the existing monitor.
            mUSBMonitor = new USBMonitor(BaseApplication.getInstance().getApplicationContext(),
                    BaseApplication.getInstance().isDebugVersion(), deviceConnectListener);
        }
    }

    @Override
    public final void registerUSB() {
        if (mUSBMonitor != null && !isUSBMonitorRegister) {
            LogUtils.d(TAG, "registerUSB: ");
            mUSBMonitor.register();
            isUSBMonitorRegister = true;
        }
    }

    @Override
    public final void unregisterUSB() {
        if (mUSBMonitor != null && isUSBMonitorRegister) {
            LogUtils.d(TAG, "unregisterUSB: ");
            mUSBMonitor.unregister();
            mUSBMonitor = null;
            isUSBMonitorRegister = false;
        }
    }

    @Override
    public final void requestUSBPermission(UsbDevice device) {
        if (mUSBMonitor != null && device != null) {
            mUSBMonitor.requestPermission(device);
        }
    }

    @Override
    public final boolean dealOTGDeviceState() {
        if (mUSBMonitor != null) {
            List<UsbDevice> usbDevices = mUSBMonitor.getDeviceList();
            // Returns true as soon as the device list has any entry, and false when the list is
            // empty or no monitor exists.
            for (UsbDevice usbDevice : usbDevices) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final UsbDevice getUsbDevice() {
        // mUsbDevice is inherited from the base manager; nothing in this class assigns it.
        return mUsbDevice;
    }

    @Override
    public final void unregisterUSBNotNull() {
        if (mUSBMonitor != null && isUSBMonitorRegister) {
            LogUtils.d(TAG, "unregisterUSBNotNull: ");
            mUSBMonitor.unregister();
            isUSBMonitorRegister = false;
        }
    }

}
