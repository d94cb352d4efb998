/*
 * Handles USB lifecycle callbacks for the RS300 camera family. On attach it maps the USB product
 * id to a LoadViewState and sensor size in Constant and posts the attach state on the
 * USB_DEVICE_STATE bus. On connect it hands the device to CameraPreviewManager, and on detach it
 * resets temperature, highlight-tracking, zoom and SN state before posting the detach state.
 * register picks the strategy key from the product id of the static mDevice, which must be set
 * first.
 */
package com.telriza.previewmodule.rs300;

import android.hardware.usb.UsbDevice;

import com.blankj.utilcode.util.LogUtils;
import com.gartelor.iruvccamera.usb.USBMonitor;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.global.LoadViewState;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.USBMonitorState;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.ApuZoomUtils;
import com.telriza.baselibrary.util.PublicModuleInfoUtils;
import com.telriza.baselibrary.util.TempUtil;
import com.telriza.previewmodule.base.PreviewStrategyFactory;
import com.telriza.previewmodule.base.listener.CameraPreviewListener;

public final class Rs300PreviewManager implements CameraPreviewListener {

    public static UsbDevice mDevice;
    public static Rs300PreviewManager mInstance;

    public final MMKV mmkv = MMKV.defaultMMKV();


    @Override
    public void onCreate() {

    }

    @Override
    public void onAttach(UsbDevice usbDevice) {
        LogUtils.i("onAttach ");
        // map the USB product id to the device type and its sensor resolution
        switch (usbDevice.getProductId()) {
            // The X3 ids get a 384 by 288 sensor, and every other listed case sets 256 by 192.
            case 32:
            case 16:
            case 33:
                Constant.currentLoadViewState = LoadViewState.USB_IR_RS300_X3;
                Constant.cameraWidth = 384;
                Constant.cameraHeight = 288;
                break;
            case 16705:
            case 16704:
                Constant.currentLoadViewState = LoadViewState.USB_IR_RS300_X2Pro;
                Constant.cameraWidth = 256;
                Constant.cameraHeight = 192;
                break;
            case 16721:
            case 16720:
                Constant.currentLoadViewState = LoadViewState.USB_IR_RS300_X2L;
                Constant.cameraWidth = 256;
                Constant.cameraHeight = 192;
                break;
            case 16753:
                Constant.currentLoadViewState = LoadViewState.USB_IR_RS300_X919;
                Constant.cameraWidth = 256;
                Constant.cameraHeight = 192;
                break;
            case 16737:
            case 16818:
                Constant.currentLoadViewState = LoadViewState.USB_IR_RS300_X15;
                Constant.cameraWidth = 256;
                Constant.cameraHeight = 192;
                break;
            // An unlisted id changes nothing in Constant, so the previous device type and size
            // stay, but the attach state below is still posted.
            default:
                break;
        }
        BaseApplication.getInstance().isOTGAttached = true;
        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONATTACH);

    }

    @Override
    public void onGranted(UsbDevice usbDevice, boolean result) {

    }

    @Override
    public void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {
        LogUtils.i("onConnect ");

        // APU zoom is switched to high before the preview is set up, and onDettach resets it.
        if (ApuZoomUtils.isSupportApu()) {
            ApuZoomUtils.useHighZoomMode();
        }

        // init runs before handleUSBConnect and takes its size from the current MNN model's
        // output, not from the sensor size set in onAttach.
        CameraPreviewManager.getInstance().init(device, AppUtil.getCurrentMNNModel().outputWidth, AppUtil.getCurrentMNNModel().outputHeight);
        CameraPreviewManager.getInstance().handleUSBConnect(ctrlBlock);
    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onDettach(UsbDevice device) {
        // Clears per-device state so the next device starts fresh; the SN code is emptied because
        // the update flag key in Rs300CmdData is built from it.
        TempUtil.resetTempSwitch();
        mmkv.encode("HIGH_LIGHT_TRACK", false);

        if (ApuZoomUtils.isSupportApu()) {
            ApuZoomUtils.resetZoomMode();
        }
        PublicModuleInfoUtils.getInstance().setSnCode("");

        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONDETTACH);

    }

    @Override
    public void onCancel() {
        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONCANCEL);
    }

    @Override
    public void onCompleteInit() {

    }

    @Override
    public void register() {
        // Only ids 32 and 16 and the two X2Pro ids register this listener. Id 33 and the X2L, X919
        // and X15 ids fall to default and register nothing.
        switch (mDevice.getProductId()) {
            case 32:
            case 16:
                PreviewStrategyFactory.registerChargeStrategy(LoadViewState.USB_IR_RS300_X3, this);
                break;
            case 16705:
            case 16704:
                PreviewStrategyFactory.registerChargeStrategy(LoadViewState.USB_IR_RS300_X2Pro, this);
                break;
            default:

                break;

        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onUnbind() {

    }

}
