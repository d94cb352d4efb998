/*
 * Creates one UsbDeviceHolder and relays its attach, detach, connect, disconnect, cancel and grant
 * events to the inherited mOnUSBConnectListener, keeping the inherited mUsbDevice, isDettach and
 * hasShowPermission flags in step with them. initUsbMonitor must run first, because the other
 * methods return early or do nothing while the holder is null. registerUSB creates the holder's
 * permission PendingIntent and its broadcast receiver. requestUSBPermission treats that intent as
 * the sign that registration happened. Both methods lock on the holder while they touch its
 * fields, and connection work is posted to the holder's async handler instead of running on the
 * caller's thread.
 */
package com.dalvitro.usbirmodule.rs300;

import usbmanager.BaseUsbMonitorManager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.base.BaseApplication;

import java.util.List;

import usbmonitor.ProcessConnectTask;
import usbmonitor.UsbDeviceHolder;

public class Rs300USBMonitorManager extends BaseUsbMonitorManager {
    public static final String TAG = "Rs300USBMonitorManager";
    /**
     * Created lazily by initUsbMonitor and set back to null by unregisterUSB, so a later session
     * must call initUsbMonitor again before registerUSB.
     */
    private UsbDeviceHolder mUSBMonitor;
    /**
     * Lets registerUSB and the two unregister methods each run once per register/unregister cycle;
     * it becomes true even when the holder already had a permission intent.
     */
    private boolean isUSBMonitorRegister = false;

    @Override
    public void initUsbMonitor() {
        if (mUSBMonitor == null) {
            mUSBMonitor = new UsbDeviceHolder(
                    BaseApplication.getInstance().getApplicationContext(),
                    new UsbDeviceHolder.OnDeviceEventListener() {

                        @Override
                        public void onAttach(final UsbDevice device) {
                            Log.w(TAG, "onAttach" + device.getProductId());
                            isDettach = false;
                            mUsbDevice = device;
                            // Once a permission request has been shown, a repeated attach stops
                            // here, so neither a new request nor the outer listener's onAttach
                            // happens until a detach, disconnect or cancel clears
                            // hasShowPermission.
                            if (hasShowPermission) {
                                return;
                            }
                            // Permission is requested only when the inherited checkPermissions
                            // approves the device, but the attach is forwarded to the outer
                            // listener either way.
                            if (checkPermissions(device)) {
                                LogUtils.f("mUsbMonitor->onAttach->requestPermission");
                                requestUSBPermission(device);
                            } else {
                                LogUtils.f("mUsbMonitor->onAttach->requestPermission false");
                            }
                            if (mOnUSBConnectListener != null) {
                                mOnUSBConnectListener.onAttach(device);
                            }
                        }

                        @Override
                        public void onDettach(UsbDevice device) {
                            LogUtils.a(TAG, "onDettach");
                            // Clearing the flag lets the next onAttach reach the permission
                            // request again; permissionDeniedChanged(false) runs only after the
                            // outer listener has seen the detach.
                            hasShowPermission = false;
                            isDettach = true;
                            if (mOnUSBConnectListener != null) {
                                mOnUSBConnectListener.onDettach(device);
                            }
                            permissionDeniedChanged(false);
                        }

                        @Override
                        public void onConnect(UsbDevice device, UsbDeviceHolder.UsbControlBlock ctrlBlock, boolean createNew) {
                            LogUtils.h(Log.WARN, "", new Object[]{TAG, "onConnect createNew： " + createNew});
                            // Only newly created connections reach the outer listener; a connect
                            // that reuses an existing control block is logged and goes no further.
                            if (createNew) {
                                if (mOnUSBConnectListener != null) {
                                    mOnUSBConnectListener.onConnect(device, ctrlBlock, createNew);
                                }
                            }
                        }

                        @Override
                        public void onDisconnect(UsbDevice device, UsbDeviceHolder.UsbControlBlock ctrlBlock) {
                            LogUtils.h(Log.WARN, "", new Object[]{TAG, "onDisconnect"});
                            // Same reset as on detach so a retry can request permission again;
                            // isDettach and mUsbDevice are left as they were.
                            hasShowPermission = false;
                            if (mOnUSBConnectListener != null) {
                                mOnUSBConnectListener.onDisconnect(device);
                            }
                        }

                        @Override
                        public void onCancel(UsbDevice device) {
                            LogUtils.a(TAG, "onCancel");
                            hasShowPermission = false;
                            if (mOnUSBConnectListener != null) {
                                mOnUSBConnectListener.onCancel(device);
                            }
                        }

                        @Override
                        public void onGranted(UsbDevice usbDevice, boolean granted) {
                            LogUtils.a(TAG, "onGranted");
                            // Forwards both granted and denied results unchanged; no flags are
                            // updated here.
                            if (mOnUSBConnectListener != null) {
                                mOnUSBConnectListener.onGranted(usbDevice, granted);
                            }
                        }
                    });
        }
    }

    @Override
    public void registerUSB() {
        if (mUSBMonitor != null && !isUSBMonitorRegister) {
            LogUtils.a(TAG, "registerUSB: ");
            // requestUSBPermission also synchronizes on the holder, so a concurrent request sees
            // the permission intent either unset or fully created.
            UsbDeviceHolder monitor = mUSBMonitor;
            synchronized (monitor) {
                // only register once, while no permission intent exists yet
                if (monitor.mPermissionIntent == null) {
                    Log.d("USBMonitor", "register");
                    Context context = monitor.mWeakContext.get();
                    // If the weak context has been cleared, no intent or receiver is created, yet
                    // the device check is still posted below; the intent stays null, so
                    // requestUSBPermission keeps cancelling.
                    if (context != null) {
                        // From Android 12 (API 31) a PendingIntent must declare its mutability, so
                        // FLAG_MUTABLE is used there. Older versions use no extra flags.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            monitor.mPermissionIntent = PendingIntent.getBroadcast(context, 0,
                                    new Intent(monitor.actionUsbPermission).setPackage(context.getPackageName()),
                                    PendingIntent.FLAG_MUTABLE);
                        } else {
                            monitor.mPermissionIntent = PendingIntent.getBroadcast(context, 0,
                                    new Intent(monitor.actionUsbPermission), 0);
                        }
                        // One receiver handles the permission result action as well as the system
                        // attach and detach broadcasts.
                        IntentFilter filter = new IntentFilter(monitor.actionUsbPermission);
                        filter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
                        filter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
                        context.registerReceiver(monitor.mUsbReceiver, filter);
                    }
                    monitor.mDeviceCounts = 0;
                    // The device check runs on the holder's async handler, not on the thread that
                    // called registerUSB.
                    monitor.mAsyncHandler.post(monitor.mDeviceCheckRunnable);
                }
            }
            isUSBMonitorRegister = true;
        }
    }

    @Override
    public void unregisterUSB() {
        if (mUSBMonitor != null && isUSBMonitorRegister) {
            LogUtils.a(TAG, "unregisterUSB: ");
            // unregisterUSB drops the holder entirely, while unregisterUSBNotNull below keeps it
            // so that registerUSB passes its guard without another initUsbMonitor.
            mUSBMonitor.unregister();
            mUSBMonitor = null;
            isUSBMonitorRegister = false;
        }
    }

    @Override
    public void unregisterUSBNotNull() {
        if (mUSBMonitor != null && isUSBMonitorRegister) {
            LogUtils.a(TAG, "unregisterUSBNotNull: ");
            mUSBMonitor.unregister();
            isUSBMonitorRegister = false;
        }
    }
    @Override
    public UsbDevice getUsbDevice() {
        // Returns the inherited mUsbDevice, which onAttach overwrites on each attach; nothing in
        // this class clears it on detach.
        return mUsbDevice;
    }

    @Override
    public boolean dealOTGDeviceState() {
        // Returns true as soon as the holder lists at least one connected device; a null holder or
        // an empty list gives false, and the loop breaks before looking at any device.
        if (mUSBMonitor == null) {
            return false;
        }
        List<UsbDevice> connectedUsbDeviceList = mUSBMonitor.getConnectedDevices();
        boolean isFindDevice = false;
        for (UsbDevice usbDevice : connectedUsbDeviceList) {
            isFindDevice = true;
            break;
        }
        return isFindDevice;
    }
    @Override
    public void requestUSBPermission(UsbDevice usbDevice) {
        if (mUSBMonitor == null || usbDevice == null) {
            return;
        }
        UsbDeviceHolder monitor = mUSBMonitor;
        synchronized (monitor) {
            Log.d("USBMonitor", "requestPermission:device=" + usbDevice);
            // A non-null permission intent is the only sign that registerUSB ran, so a call made
            // before registerUSB always goes to processCancel.
            boolean isRegistered = monitor.mPermissionIntent != null;
            if (isRegistered) {
                // With permission already held, the grant goes to the holder's own listener, the
                // stored permission is updated and a ProcessConnectTask is posted to the async
                // handler, with no system dialog.
                if (monitor.hasPermission(usbDevice)) {
                    UsbDeviceHolder.OnDeviceEventListener listener = monitor.mOnDeviceEventListener;
                    if (listener != null) {
                        listener.onGranted(usbDevice, true);
                    }
                    Log.d("USBMonitor", "requestPermission->hasPermission");
                    Log.i("USBMonitor", "processConnect");
                    monitor.updatePermission(usbDevice, true);
                    monitor.mAsyncHandler.post(new ProcessConnectTask(monitor, usbDevice));
                } else {
                    Log.d("USBMonitor", "requestPermission->noPermission");
                    try {
                        // The system shows its dialog and later sends mPermissionIntent, whose
                        // action is in the filter from registerUSB, so the result reaches
                        // mUsbReceiver; if this call throws, the request is treated as cancelled.
                        monitor.mUsbManager.requestPermission(usbDevice, monitor.mPermissionIntent);
                    } catch (Exception e) {
                        Log.d("USBMonitor", e.toString());
                        monitor.processCancel(usbDevice);
                    }
                }
            } else {
                monitor.processCancel(usbDevice);
            }
        }
    }
}
