/*
 * Logs each broadcast action it receives and announces a USB device attachment by posting true on
 * the "ACTION_USB_DEVICE_ATTACHED" event-bus channel; every other action is only logged.
 */
package com.telriza.p2telephoto.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import com.blankj.utilcode.util.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class USBReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.i("USBReceiver->action = " + action);
        // 处理USB插入事件
        if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
            LiveEventBus.get("ACTION_USB_DEVICE_ATTACHED").post(true);
        }
    }
}
