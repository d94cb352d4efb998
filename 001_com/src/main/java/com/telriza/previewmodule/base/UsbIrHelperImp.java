/*
 * ARouter-registered implementation of the UsbIrHelper interface, with an empty init. Its
 * device-type checks delegate to USBMonitorService's static state, so they reflect the most
 * recently attached device and return false after detach. getDriverType chooses the bulk UVC
 * driver for product ids that AppUtil reports as X15 dual-system, and plain UVC otherwise.
 */
package com.telriza.previewmodule.base;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gartelor.ac020library.bean.CommonParams;
import com.telriza.baselibrary.baseModule.UsbIrHelper;
import com.telriza.baselibrary.util.AppUtil;

@Route(path = "/helper/usbIr")
public class UsbIrHelperImp implements UsbIrHelper {
    private static final String TAG = "UsbIrHelperImp";

    @Override
    public void init(Context mContext) {
    }

    /**
     * A null device falls back to plain UVC, the same result as any product id that is not
     * dual-system.
     */
    public static CommonParams.DriverType getDriverType(UsbDevice mDevice) {
        if (mDevice == null) {
            return CommonParams.DriverType.USB_IR_UVC;
        }
        int productId = mDevice.getProductId();
        boolean isX15Dul = AppUtil.isX15DualSystem(productId);
        return isX15Dul ? CommonParams.DriverType.USB_IR_UVC_BULK : CommonParams.DriverType.USB_IR_UVC;
    }


    @Override
    public boolean isX15FromProductId() {
        return USBMonitorService.isX15();
    }

    @Override
    public boolean isX2ProFromProductId() {
        return USBMonitorService.isX2Pro();
    }

    @Override
    public boolean isX2FromProductId() {
        return USBMonitorService.isX2();
    }

    @Override
    public boolean isX3FromProductId() {
        return USBMonitorService.isX3();
    }
}
