/*
 * Singleton that reacts to USB events for the RS300 module once register() has put it in
 * ViewStateRegistry under USB_IR_RS300. Attach sets the current view state, the 384x288 frame size
 * and isOTGAttached, then posts ONATTACH on the "USB_DEVICE_STATE" bus. Connect starts
 * CameraPreviewManager with the control block, while detach and cancel clear isOTGAttached and
 * post their own states.
 */
package com.dalvitro.usbirmodule.rs300;

import android.hardware.usb.UsbDevice;

import listener.UsbStateListener;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.USBMonitorState;
import com.dalvitro.iruvc.usb.USBMonitor;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;

import registry.ViewStateRegistry;
import usb.UsbDeviceHolder;

public class Rs300PreviewManager implements  UsbStateListener{
    private static Rs300PreviewManager mInstance;
    private final String TAG = "Rs300PreviewManager";
    public Rs300PreviewManager() {
    }
    /**
     * Lazy creation under synchronized gives one shared instance, though the public constructor
     * still allows others.
     */
    public static synchronized Rs300PreviewManager getInstance() {
        if (null == mInstance) {
            mInstance = new Rs300PreviewManager();
        }
        return mInstance;
    }



    /**
     * Must be called before USB events arrive, or this listener is never looked up for
     * USB_IR_RS300.
     */
    public void register() {
        ((HashMap) ViewStateRegistry.listenerMap).put(LoadViewState.USB_IR_RS300, this);
    }

    public void onCreate() {}

    @Override
    public void onAttach(UsbDevice device) {
        LogUtils.f(TAG,"onAttach ");
        BaseApplication.getInstance().currentLoadViewState = LoadViewState.USB_IR_RS300;
        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONATTACH);
        BaseApplication.getInstance().cameraWidth = 384;
        BaseApplication.getInstance().cameraHeight = 288;
        // Read by Rs300CmdData.getNucTableData to decide whether reading from the module is still
        // worth trying.
        BaseApplication.getInstance().isOTGAttached = true;
    }

    @Override
    public void onConnect(UsbDevice device, UsbDeviceHolder.UsbControlBlock ctrlBlock, boolean createNew) {
        LogUtils.f(TAG,"onConnect ");
        // init() runs before handleUSBConnect so the manager is set up before it gets the control
        // block.
        CameraPreviewManager.getInstance().init();
        CameraPreviewManager.getInstance().handleUSBConnect(ctrlBlock);
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onDettach(UsbDevice device) {
        // Clearing the flag makes a later NUC table load in Rs300CmdData skip the flash read.
        BaseApplication.getInstance().isOTGAttached = false;
        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONDETTACH);
    }

    public void onCompleteInit() {
    }

    @Override
    public void onDestroy() {


    }

    @Override
    public void onCancel() {
        BaseApplication.getInstance().isOTGAttached = false;
        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONCANCEL);
    }

    @Override
    public void onUnbind() {
    }

    /**
     * Only the UsbDeviceHolder overload above starts the camera; this USBMonitor overload ignores
     * the event.
     */
    @Override
    public void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {

    }

    @Override
    public void onGranted(UsbDevice usbDevice, boolean granted) {

    }


}
