/*
 * Bound Android service that owns the USB monitor manager and forwards USB events to the current
 * camera preview listener. On creation it registers the Rs001 manager. When a device attaches, it
 * records that device in static fields and chooses the preview listener for the device's product
 * family. If the family belongs to the other manager class, it releases the current manager and
 * re-initialises with the matching one. The static isX2, isX3, isX2Pro and isX15 checks read the
 * recorded device, which is cleared on detach, and UsbIrHelperImp queries them.
 */
package com.telriza.previewmodule.base;

import android.app.Service;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.gartelor.iruvccamera.usb.USBMonitor;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.USBMonitorState;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.ApuZoomUtils;
import com.telriza.previewmodule.base.listener.CameraPreviewListener;
import com.telriza.previewmodule.base.listener.OnUSBConnectListener;
import com.telriza.previewmodule.rs001.Rs001PreviewManager;
import com.telriza.previewmodule.rs001.Rs001USBMonitorManager;
import com.telriza.previewmodule.rs300.Rs300PreviewManager;
import com.telriza.previewmodule.rs300.Rs300USBMonitorManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 这个Service里封装了USBMonitor，真正使用的是对应继承自BaseUSBMonitorManager的类
 * 比如Rs001USBMonitorManager
 */
public class USBMonitorService extends Service {

    /**
     * The binder holds only a weak reference to the service. It is nulled in onDestroy, so a later
     * onBind returns null.
     */
    private USBMonitorBinder usbMonitorBinder = new USBMonitorBinder(this);
    /**
     * Current preview listener, replaced in onAttach. Each callback reads it through
     * getCameraPreviewListener and skips forwarding while it is null.
     */
    private final AtomicReference<CameraPreviewListener> cameraPreviewListener = new AtomicReference<>();
    /**
     * Manager that is currently registered. destroy_2 sets it to null, and initUsbMonitor replaces
     * it when the product family changes.
     */
    public BaseUSBMonitorManager baseUSBMonitorManager;
    /**
     * Static, so the device checks work without a service instance. It holds the last attached
     * device until onDettach clears it.
     */
    private static UsbDevice sDevice;
    /**
     * Set in onAttach only when the product id is 33, which is also one of the ids that isX3
     * accepts.
     */
    private static boolean isSpecial;
    /**
     * Computed from the product id by AppUtil at attach time and reset to false on detach.
     */
    private static boolean tempFromInfoLine;

    public USBMonitorService() {

    }

    //使用内部类，这样在外面能访问该Service实例
    public static class USBMonitorBinder extends Binder {

        /**
         * Lets a client fetch the service without the binder keeping it alive.
         */
        WeakReference<USBMonitorService> reference;

        public USBMonitorBinder(USBMonitorService service) {
            this.reference = new WeakReference<>(service);
        }

        /**
         * 返回服务USBMonitorService
         */
        public USBMonitorService getService() {
            // Returns null once the service has been garbage-collected.
            return reference != null ? reference.get() : null;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.i("USBMonitorService->onBind");
        return usbMonitorBinder;
    }

    private CameraPreviewListener getCameraPreviewListener() {
        return cameraPreviewListener.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i("USBMonitorService->onCreate");
        //Rs001 init
        initUsbMonitor(Rs001USBMonitorManager.class);


    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i("USBMonitorService->onStartCommand");
        // If the system kills the service, it restarts it and redelivers the last intent.
        return START_REDELIVER_INTENT;
    }


    /**
     * True only while an attached device has one of the two listed product ids. With no device
     * attached, it returns false.
     */
    public static boolean isX2Pro(){
        if (sDevice != null) {
            return sDevice.getProductId() == 16705 || sDevice.getProductId() == 16704;
        }else {
            return  false;
        }
    }
    public static boolean isX2(){
        if (sDevice != null) {
            return sDevice.getProductId() == 22576 || sDevice.getProductId() == 22592;
        }else {
            return  false;
        }
    }

    public static boolean isX3(){
        if (sDevice != null) {
            return sDevice.getProductId() == 32 || sDevice.getProductId() == 33 || sDevice.getProductId() == 16;
        }else {
            return  false;
        }
    }

    public static boolean isSpecialX3(){
        return isSpecial;
    }

    public static boolean isTempFromInfoLine() {
        return tempFromInfoLine;
    }

    public static boolean isX15() {
        if (sDevice != null) {
            return sDevice.getProductId() == 16737 || sDevice.getProductId() == 16818;
        }
        return false;
    }

    /**
     * Each call builds a new listener that captures clz, so onAttach can tell whether it is
     * running under the manager class that matches the device. Registration order is: get the
     * manager, set the listener, init, then registerUSB.
     */
    private void initUsbMonitor(Class<? extends BaseUSBMonitorManager> clz) {
        //添加拔插监听
        OnUSBConnectListener onUSBConnectListener = new OnUSBConnectListener() {
            @Override
            public void onCancel(UsbDevice device) {
                LogUtils.i("USBMonitorService->onCancel");
                if (getCameraPreviewListener() != null) {
                    getCameraPreviewListener().onCancel();
                }
            }

            @Override
            public void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {
                LogUtils.i("USBMonitorService->onConnect RS300");
                if (ApuZoomUtils.isSupportApu()) {
                    ApuZoomUtils.initModel();
                }
                if (getCameraPreviewListener() != null) {
                    getCameraPreviewListener().onConnect(device, ctrlBlock, createNew);
                }
            }


            @Override
            public void onAttach(UsbDevice mDevice) {

                // The static device state is recorded before the family check, so an unrecognised
                // product id still updates sDevice, isSpecial and tempFromInfoLine.
                int productId = mDevice.getProductId();
                sDevice = mDevice;
                isSpecial = productId == 33;
                tempFromInfoLine = AppUtil.isTempFromInfoLine(productId);
                LogUtils.i("USBMonitorService->onAttach：" + productId + "--clz:" + clz);
                if (AppUtil.isRs300FromProductId(productId)) {

                    LogUtils.i("USBMonitorService->onAttach：Rs300PreviewManager");
                    // If the device belongs to the other family, the current manager is released
                    // and this method recurses with Rs300USBMonitorManager. The new listener
                    // captures that class, so a later attach through it takes the else branch.
                    if (clz != Rs300USBMonitorManager.class) {
                        //拔插后需要更换USB监听Manager
                        destroy_2();
                        initUsbMonitor(Rs300USBMonitorManager.class);
                    } else {
                        //不同的预览实现类
                        Rs300PreviewManager previewManager;
                        // Locking on the class keeps the device assignment and the
                        // create-if-absent step of the shared Rs300PreviewManager instance
                        // together.
                        synchronized (Rs300PreviewManager.class) {
                            Rs300PreviewManager.mDevice = mDevice;
                            if (Rs300PreviewManager.mInstance == null) {
                                Rs300PreviewManager.mInstance = new Rs300PreviewManager();
                            }
                            previewManager = Rs300PreviewManager.mInstance;
                        }
                        cameraPreviewListener.set(previewManager);
                    }

                } else if (AppUtil.isRs0001FromProductId(productId)) {

                    LogUtils.i("USBMonitorService->onAttach：Rs001PreviewManager");
                    if (clz != Rs001USBMonitorManager.class) {
                        //拔插后需要更换USB监听Manager
                        destroy_2();
                        initUsbMonitor(Rs001USBMonitorManager.class);
                    } else {
                        cameraPreviewListener.set(Rs001PreviewManager.getInstance());
                    }

                } else {
                    // Product ids from neither family return here, without changing the listener
                    // or forwarding onAttach.
                    return;
                }

                // After a manager switch, this forwards to whatever listener was already set, or
                // to none if no listener has been set yet.
                if (getCameraPreviewListener() != null) {
                    getCameraPreviewListener().onAttach(mDevice);
                }
            }

            @Override
            public void onCompleteInit() {
                LogUtils.i("USBMonitorService->onCompleteInit");
                if (getCameraPreviewListener() != null) {
                    getCameraPreviewListener().onCompleteInit();
                }
            }

            @Override
            public void onDettach(UsbDevice device) {
                LogUtils.i("USBMonitorService->onDettach");
                // Clearing the static state makes every isX check, isSpecialX3 and
                // isTempFromInfoLine return false until the next attach.
                sDevice = null;
                isSpecial = false;
                tempFromInfoLine = false;
                if (getCameraPreviewListener() != null) {
                    getCameraPreviewListener().onDettach(device);
                }
            }

            @Override
            public void onDisconnect(UsbDevice device) {
                LogUtils.i("USBMonitorService->onDisconnect");
                // Resets the application-wide OTG flag and posts ONDISCONNECT on the
                // USB_DEVICE_STATE event channel before the listener is told.
                BaseApplication.getInstance().isOTGAttachedBeforeOpen = false;
                LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONDISCONNECT);
                if (getCameraPreviewListener() != null) {
                    getCameraPreviewListener().onDisconnect();
                }
            }

            @Override
            public void onGranted(UsbDevice device, boolean granted) {
                LogUtils.i("USBMonitorService->onGranted");
                if (getCameraPreviewListener() != null) {
                    getCameraPreviewListener().onGranted(device, granted);
                }
            }
        };

        // Manager instance obtained for the requested class.
        baseUSBMonitorManager = BaseUSBMonitorManager.getInstance(clz);
        baseUSBMonitorManager.setOnUSBConnectListener(onUSBConnectListener);
        baseUSBMonitorManager.init();
        baseUSBMonitorManager.registerUSB();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("USBMonitorService->onDestroy");
        // Drops the binder so later binds return null.
        usbMonitorBinder = null;
        // The listener is notified before the manager is released.
        if (getCameraPreviewListener() != null) {
            getCameraPreviewListener().onDestroy();
        }
        destroy_2();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.i("USBMonitorService->onUnbind");
        if (getCameraPreviewListener() != null) {
            getCameraPreviewListener().onUnbind();
        }
        return super.onUnbind(intent);
    }

    //释放USBMonitor和相关资源
    private void destroy_2() {
        if (baseUSBMonitorManager != null) {
            baseUSBMonitorManager.setOnUSBConnectListener(null);
            baseUSBMonitorManager.unregisterUSB();
            baseUSBMonitorManager = null;
        }
    }
}
