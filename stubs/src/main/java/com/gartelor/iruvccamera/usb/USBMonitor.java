// Stand-in for the camera vendor's USB monitor (com.gartelor.iruvccamera.usb.USBMonitor, not in the tree), written
// from its callers: it watches Android's USB service for devices being attached and detached, asks for permission,
// opens a granted device and reports it to its listener (onAttach, onGranted, onConnect, onDisconnect, onDettach,
// onCancel) on the main thread; a device it closes (detached, or the monitor unregistered) is reported disconnected.
package com.gartelor.iruvccamera.usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class USBMonitor {
    private static final String TAG = "USBMonitor";
    public static final String ACTION_USB_PERMISSION = "com.gartelor.iruvccamera.USB_PERMISSION";
    /** The phone's USB service, as the host plays it: what it does when the plugged-in camera restarts (drops off
     * USB and comes back, as an RS300 module does after its firmware reset); the stand-in camera runs it. */
    public static volatile Runnable deviceRestarts;

    public interface OnDeviceConnectListener {
        void onAttach(UsbDevice device);

        void onGranted(UsbDevice device, boolean granted);

        void onConnect(UsbDevice device, UsbControlBlock ctrlBlock, boolean createNew);

        void onDisconnect(UsbDevice device, UsbControlBlock ctrlBlock);

        void onDettach(UsbDevice device);

        void onCancel(UsbDevice device);
    }

    private final Context mContext;
    private final UsbManager mUsbManager;
    private final OnDeviceConnectListener mListener;
    private final boolean mDebug;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, UsbControlBlock> mCtrlBlocks = new HashMap<>();
    private BroadcastReceiver mReceiver;

    public USBMonitor(Context context, boolean debug, OnDeviceConnectListener listener) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        mDebug = debug;
        mListener = listener;
    }

    /** Starts watching; devices already attached are reported by onAttach. */
    public synchronized void register() {
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (device == null) {
                    return;
                }
                String action = intent.getAction();
                if (mDebug) {
                    Log.d(TAG, action + " " + device.getDeviceName());
                }
                if (ACTION_USB_PERMISSION.equals(action)) {
                    boolean granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                    mListener.onGranted(device, granted);
                    if (granted) {
                        processConnect(device);
                    } else {
                        mListener.onCancel(device);
                    }
                } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                    mListener.onAttach(device);
                } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                    UsbControlBlock ctrlBlock;
                    synchronized (USBMonitor.this) {
                        ctrlBlock = mCtrlBlocks.remove(device.getDeviceName());
                    }
                    if (ctrlBlock != null) {
                        mListener.onDisconnect(device, ctrlBlock);
                        ctrlBlock.close();
                    }
                    mListener.onDettach(device);
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        for (final UsbDevice device : getDeviceList()) {
            mHandler.post(() -> mListener.onAttach(device));
        }
    }

    /** Stops watching and closes the devices it opened, each reported by onDisconnect: registered again, it opens
     * them anew (createNew). */
    public synchronized void unregister() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        for (UsbControlBlock ctrlBlock : new ArrayList<>(mCtrlBlocks.values())) {
            ctrlBlock.close();
            mListener.onDisconnect(ctrlBlock.mWeakDevice.get(), ctrlBlock);
        }
        mCtrlBlocks.clear();
    }

    public List<UsbDevice> getDeviceList() {
        return new ArrayList<>(mUsbManager.getDeviceList().values());
    }

    /** Connects at once if the app holds the permission, else asks the user through the USB service. */
    public void requestPermission(UsbDevice device) {
        if (mUsbManager.hasPermission(device)) {
            mHandler.post(() -> processConnect(device));
        } else {
            Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(mContext.getPackageName());
            mUsbManager.requestPermission(device, PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_MUTABLE));
        }
    }

    private void processConnect(UsbDevice device) {
        UsbControlBlock ctrlBlock;
        boolean createNew;
        synchronized (this) {
            ctrlBlock = mCtrlBlocks.get(device.getDeviceName());
            createNew = ctrlBlock == null;
            if (createNew) {
                ctrlBlock = new UsbControlBlock(this, device);
                mCtrlBlocks.put(device.getDeviceName(), ctrlBlock);
            }
        }
        mListener.onConnect(device, ctrlBlock, createNew);
    }

    /** What the device says about itself (its product string). */
    public static final class UsbDeviceInfo {
        public final String product;

        UsbDeviceInfo(UsbDevice device) {
            product = device.getProductName();
        }
    }

    /** An opened device: its connection (file descriptor), bus and device numbers and descriptors. */
    public static final class UsbControlBlock implements Cloneable {
        public final WeakReference<UsbDevice> mWeakDevice;
        public final int mBusNum;
        public final int mDevNum;
        public final UsbDeviceInfo mInfo;
        private UsbDeviceConnection mConnection;

        UsbControlBlock(USBMonitor monitor, UsbDevice device) {
            mWeakDevice = new WeakReference<>(device);
            mConnection = monitor.mUsbManager.openDevice(device);
            // device names are /dev/bus/usb/<bus>/<dev>
            String[] parts = device.getDeviceName().split("/");
            mBusNum = parts.length > 2 ? parseInt(parts[parts.length - 2]) : 0;
            mDevNum = parts.length > 1 ? parseInt(parts[parts.length - 1]) : 0;
            mInfo = new UsbDeviceInfo(device);
        }

        private static int parseInt(String s) {
            try {
                return Integer.parseInt(s);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        @Override
        public UsbControlBlock clone() throws CloneNotSupportedException {
            return (UsbControlBlock) super.clone();
        }

        public String getDeviceName() {
            UsbDevice device = mWeakDevice.get();
            return device != null ? device.getDeviceName() : "";
        }

        public synchronized int getFileDescriptor() {
            return mConnection != null ? mConnection.getFileDescriptor() : -1;
        }

        public synchronized void close() {
            if (mConnection != null) {
                mConnection.close();
                mConnection = null;
            }
        }
    }
}
