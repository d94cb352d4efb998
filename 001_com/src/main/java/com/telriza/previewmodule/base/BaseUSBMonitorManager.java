/*
 * Base for USB camera monitor managers. Subclasses supply the USBMonitor setup and the USB
 * permission request, while this class keeps one shared instance, the current device and the
 * app-permission flow. On attach, missing app permissions set hasShowPermission and post
 * SHOW_PERMISSION_DIALOG. Later attaches then only record the device until a grant in
 * permissionAfterExplain or checkPermissionAfterSystemSet clears the flag and requests USB
 * permission. A denial is stored in MMKV under PERMISSION_DENIED so later attaches don't ask
 * again, and each change is broadcast on the PERMISSION_DENIED event.
 */
package com.telriza.previewmodule.base;

import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.gartelor.iruvccamera.usb.USBMonitor;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.USBMonitorState;
import com.telriza.baselibrary.util.PermissionHelper;
import com.telriza.previewmodule.base.listener.OnUSBConnectListener;

import java.lang.reflect.InvocationTargetException;

public abstract class BaseUSBMonitorManager {
    public static final String TAG = "USBMonitorManager";
    /**
     * Shared instance handed out by getInstance. Asking for a different subclass replaces it.
     */
    public static BaseUSBMonitorManager baseUSBMonitorManager;

    public UsbDevice mUsbDevice;

    public OnUSBConnectListener mOnUSBConnectListener;

    /**
     * Set when the permission dialog is requested and cleared by a grant, denial, cancel,
     * disconnect or detach. While it is set, onAttach returns before checking permissions or
     * notifying the listener.
     */
    public boolean hasShowPermission = false;

    /**
     * Starts true and turns false on attach. Grant handlers use it to decide whether to re-post an
     * ONATTACH event.
     */
    public boolean isDettach = true;
    /**
     * Holds the class name of the current instance (Constructor.getName gives the declaring
     * class's name), which getInstance compares against.
     */
    private String clzName;

    private final MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Bound to the looper of the thread that creates the manager, where the delayed permission
     * request later runs. Looper.myLooper is null on a thread without a looper, and building the
     * Handler then fails.
     */
    private final Handler mHandler = new Handler(Looper.myLooper());

    /**
     * The subclasses' USBMonitor listener: keeps mUsbDevice, isDettach and hasShowPermission, asks
     * for permission on attach and passes each event on to mOnUSBConnectListener (a connect only
     * when the control block is new).
     */
    public final USBMonitor.OnDeviceConnectListener deviceConnectListener = new USBMonitor.OnDeviceConnectListener() {
        @Override
        public void onAttach(UsbDevice device) {
            LogUtils.d(TAG, "onAttach " + device.getProductId());
            isDettach = false;
            mUsbDevice = device;
            // While a permission dialog is in flight an attach only records the device.
            if (hasShowPermission) {
                return;
            }
            // checkPermissions is true only when every app permission is already held. Either way
            // the attach is still passed to the listener below.
            if (checkPermissions(device)) {
                requestUSBPermission(device);
            }
            if (mOnUSBConnectListener != null) {
                mOnUSBConnectListener.onAttach(device);
            }
        }

        @Override
        public void onGranted(UsbDevice device, boolean granted) {
            LogUtils.d(TAG, "onGranted " + granted);
            if (mOnUSBConnectListener != null) {
                mOnUSBConnectListener.onGranted(device, granted);
            }
        }

        @Override
        public void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {
            LogUtils.d(TAG, "onConnect createNew " + createNew);
            mUsbDevice = device;
            // A connect that reuses an existing control block (createNew false) only updates
            // mUsbDevice and is not forwarded.
            if (createNew && mOnUSBConnectListener != null) {
                mOnUSBConnectListener.onConnect(device, ctrlBlock, createNew);
            }
        }

        @Override
        public void onDisconnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock) {
            LogUtils.d(TAG, "onDisconnect");
            hasShowPermission = false;
            if (mOnUSBConnectListener != null) {
                mOnUSBConnectListener.onDisconnect(device);
            }
        }

        @Override
        public void onDettach(UsbDevice device) {
            LogUtils.d(TAG, "onDettach");
            hasShowPermission = false;
            isDettach = true;
            mUsbDevice = null;
            if (mOnUSBConnectListener != null) {
                mOnUSBConnectListener.onDettach(device);
            }
            // A detach also resets the permission-denied state.
            permissionDeniedChanged(false);
        }

        @Override
        public void onCancel(UsbDevice device) {
            LogUtils.d(TAG, "onCancel");
            hasShowPermission = false;
            if (mOnUSBConnectListener != null) {
                mOnUSBConnectListener.onCancel(device);
            }
        }
    };

    public abstract void requestUSBPermission(UsbDevice usbDevice);
    public abstract void registerUSB();
    public abstract void unregisterUSB();
    public abstract void unregisterUSBNotNull();
    public abstract void initUsbMonitor();
    public abstract boolean dealOTGDeviceState();

    public void init(){
        LogUtils.d(TAG,"init");
        // The OTG check runs before initUsbMonitor, so it reflects the device state before this
        // manager begins monitoring.
        BaseApplication.getInstance().isOTGAttachedBeforeOpen = dealOTGDeviceState();
        initUsbMonitor();
    }

    public static <T extends Class<? extends BaseUSBMonitorManager>> BaseUSBMonitorManager getInstance(T t) {
        try {
            // A new instance is built when none exists or the requested class differs. For
            // example, asking for subclass B after A discards A's instance along with its listener
            // and device.
            if (baseUSBMonitorManager == null || !t.getDeclaredConstructor().getName().equals(baseUSBMonitorManager.clzName)) {
                baseUSBMonitorManager = t.getDeclaredConstructor().newInstance();
                baseUSBMonitorManager.clzName = t.getDeclaredConstructor().getName();
            }
        } catch (InstantiationException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            // On a reflection failure the previous instance is returned, which may be null.
            // Subclasses need a no-argument constructor that newInstance can call.
            e.printStackTrace();
        }

        return baseUSBMonitorManager;
    }

    public void checkPermissionAfterSystemSet() {
        // Does nothing unless every permission in getAllPermissions is now held.
        if (PermissionUtils.isGranted(PermissionHelper.getAllPermissions())) {
            LogUtils.d(TAG, "checkPermissionAfterSystemSet onGranted");

            // 保存获取权限状态
            mmkv.encode("PERMISSION_DENIED", false);
            permissionDeniedChanged(false);

            // 发起USB权限申请
            hasShowPermission = false;
            // Asks the subclass for the device through getUsbDevice, whereas
            // permissionAfterExplain uses mUsbDevice directly.
            requestUSBPermission(getUsbDevice());
            // A device that is still attached is re-announced as ONATTACH, so USB_DEVICE_STATE
            // observers act on it now that permissions exist.
            if (!isDettach) {
                LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONATTACH);
            }
        }
    }

    /**
     * 检测权限
     *
     * @return 是否已经获取到权限
     */
    public boolean checkPermissions(UsbDevice usbDevice) {
        LogUtils.d(TAG, "checkPermissions");
        if (PermissionUtils.isGranted(PermissionHelper.getAllPermissions())) {
            // 拥有权限直接返回，不需要其他操作
            return true;
        }

        // The stored flag stays set until a later grant writes false. A detach only posts false on
        // the event and leaves MMKV unchanged.
        if (mmkv.decodeBool("PERMISSION_DENIED", false)) {
            // 已经申请过拒绝了，就不需要再次申请了
            permissionDeniedChanged(true);
            return false;
        }
        // Set before the dialog event so that attaches arriving meanwhile return early in
        // onAttach.
        hasShowPermission = true;

        // 显示系统权限弹窗
        LiveEventBus.get("SHOW_PERMISSION_DIALOG").post(true);

        // 不需要后续操作
        return false;
    }

    public void permissionAfterExplain() {
        // Runs one second later on mHandler's looper thread.
        mHandler.postDelayed(() -> {
            // 重新请求权限
            PermissionUtils.permission(PermissionHelper.getAllPermissions())
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            LogUtils.d(TAG, "onGranted");
                            mmkv.encode("PERMISSION_DENIED", false);
                            permissionDeniedChanged(false);
                            hasShowPermission = false;
                            // mUsbDevice is null when nothing is attached, and the subclass
                            // decides how requestUSBPermission handles that.
                            requestUSBPermission(mUsbDevice);

                            if (!isDettach) {
                                // 如果摄像头已经连接，这里主动发射一次摄像头插入
                                LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONATTACH);
                            }
                        }

                        @Override
                        public void onDenied() {
                            LogUtils.d(TAG, "onDenied");
                            // Storing true makes checkPermissions skip the dialog on later
                            // attaches.
                            mmkv.encode("PERMISSION_DENIED", true);
                            permissionDeniedChanged(true);
                            hasShowPermission = false;
                        }
                    }).request();
        }, 1000);
    }

    /**
     * 设置是否用户拒绝了权限或者应用拥有了权限
     *
     * @param denied 是否拒绝权限
     */
    public void permissionDeniedChanged(boolean denied) {
        LiveEventBus.get("PERMISSION_DENIED").post(denied);
    }

    public void setOnUSBConnectListener(OnUSBConnectListener onUSBConnectListener){
        this.mOnUSBConnectListener = onUSBConnectListener;
    }

    public abstract UsbDevice getUsbDevice();
}
