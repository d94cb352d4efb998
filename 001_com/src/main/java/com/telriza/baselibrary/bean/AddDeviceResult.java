package com.telriza.baselibrary.bean;

/** The device/add reply; the app only logs it. */
public class AddDeviceResult {
    @Override
    public String toString() {
        return "AddDeviceResult{}";
    }
}
