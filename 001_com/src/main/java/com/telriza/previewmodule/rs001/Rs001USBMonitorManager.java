/*
 * Wraps one USBMonitor for the RS001 preview. It builds the monitor lazily from the application
 * context, the debug flag and the inherited deviceConnectListener, and tracks registration so that
 * register and unregister are never repeated. Calls must go initUsbMonitor, then registerUSB.
 * unregisterUSB also drops the monitor, so initUsbMonitor has to run again before the next
 * registerUSB. unregisterUSBNotNull keeps the monitor so it can be registered again directly.
 */
package com.telriza.previewmodule.rs001;

import android.hardware.usb.UsbDevice;

import com.blankj.utilcode.util.LogUtils;
import com.gartelor.iruvccamera.usb.USBMonitor;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.previewmodule.base.BaseUSBMonitorManager;

public class Rs001USBMonitorManager extends BaseUSBMonitorManager {
    public USBMonitor mUSBMonitor;
    /**
     * True only between a successful registerUSB and either unregister method; both unregister
     * methods act only while it is true.
     */
    public boolean isUSBMonitorRegister = false;

    @Override
    public final boolean dealOTGDeviceState() {
        // Reports a device only when a monitor exists and its device list has at least one entry;
        // before initUsbMonitor this is always false.
        if (mUSBMonitor == null)
            return false;
        if (mUSBMonitor.getDeviceList().size() > 0)
            return true;
        else
            return false;
    }

    @Override
    public final UsbDevice getUsbDevice() {
        return mUsbDevice;
    }

    @Override
    public final void initUsbMonitor() {
        if (mUSBMonitor == null) {
            // Created only while the field is null, so repeated calls keep the same monitor and
            // listener.
            mUSBMonitor = new USBMonitor(BaseApplication.getInstance().getApplicationContext(), BaseApplication.getInstance().isDebugVersion(), deviceConnectListener);
        }
    }

    @Override
    public final void registerUSB() {
        if (mUSBMonitor != null && !isUSBMonitorRegister) {
            LogUtils.d("Rs001USBMonitorManager", "registerUSB: ");
            mUSBMonitor.register();
            isUSBMonitorRegister = true;
        }
    }

    @Override
    public final void requestUSBPermission(UsbDevice usbDevice) {
        if (mUSBMonitor != null && usbDevice != null) {
            mUSBMonitor.requestPermission(usbDevice);
        }
    }

    @Override
    public final void unregisterUSB() {
        if (mUSBMonitor != null && isUSBMonitorRegister) {
            LogUtils.d("Rs001USBMonitorManager", "unregisterUSB: ");
            mUSBMonitor.unregister();
            // With the monitor gone, registerUSB does nothing until initUsbMonitor builds a new
            // one.
            mUSBMonitor = null;
            isUSBMonitorRegister = false;
        }
    }

    @Override
    public final void unregisterUSBNotNull() {
        if (mUSBMonitor != null && isUSBMonitorRegister) {
            LogUtils.d("Rs001USBMonitorManager", "unregisterUSBNotNull: ");
            mUSBMonitor.unregister();
            isUSBMonitorRegister = false;
        }
    }
}
