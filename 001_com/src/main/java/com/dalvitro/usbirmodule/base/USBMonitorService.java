/*
 * Runs the USB device monitoring for two camera families and forwards every USB event to the
 * DeviceManager for the family in use. It starts with the Rs001 monitor, and on each attach it
 * checks the device's product id: if the active monitor is the wrong kind, it is unregistered and
 * replaced through a recursive attachManager call. Only when the monitor already matches does
 * onAttach store that family's preview manager in currentManagerRef. All other callbacks forward
 * to whatever manager is stored there and are dropped while it is empty.
 */
package com.dalvitro.usbirmodule.base;

import android.app.Service;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Binder;
import android.os.IBinder;

import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.global.USBMonitorState;
import com.dalvitro.iruvc.usb.USBMonitor;
import com.dalvitro.usbirmodule.rs300.Rs300PreviewManager;
import com.dalvitro.usbirmodule.rs300.Rs300USBMonitorManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import devicemanager.DeviceManager;
import devicemanager.OnUSBConnectListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

import rs001.Rs001PreviewManager;
import rs001.Rs001USBMonitorManager;

import usbdevice.UsbDeviceHolder;

import usbmonitor.USBMonitorManager;

public class USBMonitorService extends Service {
    public static final int DEFAULT_VALUE = 0;
    public ServiceBinder binder = new ServiceBinder(this);
    /**
     * Empty until an onAttach runs on a listener whose monitor class matches the device; it is set
     * only inside onAttach and never cleared.
     */
    public final AtomicReference<DeviceManager> currentManagerRef = new AtomicReference<>();

    /**
     * The single active monitor; it is replaced in onAttach and released in onDestroy, so at most
     * one stays registered through this field.
     */
    public USBMonitorManager usbMonitor;

    public static class ServiceBinder extends Binder {

        public ServiceBinder(USBMonitorService service) {
            new WeakReference<USBMonitorService>(service);
        }

    }


    public final DeviceManager getCurrentManager() {
        /**AtomicReference: 一个对象引用的原子操作类,内部封装的对象具有原子性,其部分api：
         *   compareAndSet(expectedValue, updateValueValue)：对比expectedValue，设置updateValue
         *   getAndSet(newValue)：获取并设置封装的对象值newValue
         *   get()：获取封装的对象值*/
        return currentManagerRef.get();
    }


    /**
     * Creates a listener that captures managerClass, so each monitor's listener knows which family
     * it was registered for. It then gets that monitor, sets the listener, initialises and
     * registers it, with the listener set before registration.
     */
    public final void attachManager(final Class<? extends USBMonitorManager> managerClass) {

        OnUSBConnectListener onUSBConnectListener = new OnUSBConnectListener() {
            @Override
            public void onAttach(UsbDevice usbDevice) {
                o_2.f("USBMonitorService->onAttach："+usbDevice.getProductId()+"--clz:"+managerClass);
                // Product id 32 selects the Rs300 family and any other id selects Rs001. For
                // example, id 32 seen by the Rs001 listener swaps the monitor to Rs300, while id
                // 32 seen by the Rs300 listener stores Rs300PreviewManager.
                if (usbDevice.getProductId() == 32) {
                    o_2.f("USBMonitorService->onAttach："+"Rs300PreviewManager");
                    if (managerClass != Rs300USBMonitorManager.class) {
                        //移除USB驱动
                        if (usbMonitor != null) {
                            // The old listener is detached before unregistering, then the field is
                            // cleared so attachManager installs a fresh monitor for the other
                            // class.
                            usbMonitor.setOnUSBConnectListener(null);
                            usbMonitor.unregisterUSB();

                            usbMonitor = null;
                        }
                        // This swap path does not set currentManagerRef, so the forward below
                        // reaches the previously stored manager, or nothing if none was stored.
                        attachManager(Rs300USBMonitorManager.class);
                    } else {
                        currentManagerRef.set(Rs300PreviewManager.getInstance());
                    }
                } else{
                    o_2.f("USBMonitorService->onAttach："+"Rs001PreviewManager");
                    if (managerClass != Rs001USBMonitorManager.class) {
                        //移除USB驱动
                        if (usbMonitor != null) {
                            usbMonitor.setOnUSBConnectListener(null);
                            usbMonitor.unregisterUSB();

                            usbMonitor = null;
                        }
                        attachManager(Rs001USBMonitorManager.class);
                    } else {
                        currentManagerRef.set(Rs001PreviewManager.getInstance());
                    }

                }
                // Runs after either branch, so the attach is forwarded to the manager stored at
                // this point.
                if (getCurrentManager() != null) {
                    getCurrentManager().onAttach(usbDevice);
                }
            }

            @Override
            public void onDettach(UsbDevice usbDevice) {
                o_2.f("USBMonitorService->onDettach");
                if (getCurrentManager() != null) {
                    getCurrentManager().onDettach(usbDevice);
                }
            }

            @Override
            public void onConnect(UsbDevice usbDevice, UsbDeviceHolder.UsbControlBlock usbControlBlock, boolean b) {
                o_2.f("USBMonitorService->onConnect 300");
                if (getCurrentManager() != null) {
                    getCurrentManager().onConnect(usbDevice, usbControlBlock, b);
                }
            }

            @Override
            public void onConnect(UsbDevice usbDevice, USBMonitor.UsbControlBlock usbControlBlock, boolean b) {
                o_2.f("USBMonitorService->onConnect 001");
                if (getCurrentManager() != null) {
                    getCurrentManager().onConnect(usbDevice, usbControlBlock, b);
                }
            }



            @Override
            public void onDisconnect(UsbDevice usbDevice) {
                o_2.f("USBMonitorService->onDisconnect");
                // The OTG flag reset and the disconnect post on "USB_DEVICE_STATE" happen even
                // when no manager is stored, before any forwarding.
                BaseApplication.getInstance().isOTGAttachedBeforeOpen=false;
                LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONDISCONNECT);
                if (getCurrentManager() != null) {
                    getCurrentManager().onDisconnect();
                }
            }

            @Override
            public void onCancel(UsbDevice usbDevice) {
                o_2.f("USBMonitorService->onCancel");
                if (getCurrentManager() != null) {
                    getCurrentManager().onCancel();
                }
            }

            @Override
            public void onGranted(UsbDevice usbDevice, boolean granted) {
                o_2.f("USBMonitorService->onGranted");
                if (getCurrentManager() != null) {
                    getCurrentManager().onGranted(usbDevice, granted);
                }
            }
        };
        // The monitor is chosen by class, so the same call serves both families.
        this.usbMonitor = USBMonitorManager.getInstance(managerClass);
        this.usbMonitor.setOnUSBConnectListener(onUSBConnectListener);
        //USB初始化
        this.usbMonitor.init();
        //注册USB监听
        USBMonitorManager monitorManager = this.usbMonitor;
        monitorManager.registerUSB();

    }


    @Override
    public IBinder onBind(Intent intent) {
        o_2.f("USBMonitorService->onBind");
        return this.binder;
    }

    public void onCreate() {
        super.onCreate();
        o_2.f("USBMonitorService->onCreate");
        // Rs001 is the starting family; an Rs300 device is handled by the swap in onAttach.
        attachManager(Rs001USBMonitorManager.class);


    }

    public void onDestroy() {
        super.onDestroy();
        o_2.f("USBMonitorService->onDestroy");
        this.binder = null;
        // The manager is notified before the monitor is unregistered, matching the teardown order
        // used in onAttach.
        if (getCurrentManager() != null) {
            getCurrentManager().onDestroy();
        }
        if (this.usbMonitor != null) {
            //移除USB监听
            this.usbMonitor.setOnUSBConnectListener(null);
            this.usbMonitor.unregisterUSB();
            this.usbMonitor = null;
        }
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        o_2.f("USBMonitorService->onStartCommand");
        // START_STICKY asks Android to recreate the service after it is killed, redelivering no
        // intent.
        return START_STICKY;
    }

    public boolean onUnbind(Intent intent) {
        o_2.f("USBMonitorService->onUnbind");
        if (getCurrentManager() != null) {
            getCurrentManager().onUnbind();
        }
        return super.onUnbind(intent);
    }

}
