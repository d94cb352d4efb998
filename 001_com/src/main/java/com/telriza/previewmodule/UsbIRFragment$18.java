/*
 * Permission callback that starts video recording through the fragment's dealTakeVideo once the
 * requested permissions are granted. A denial is logged, and a permanent one is broadcast on
 * PERMISSION_DENIED.
 */
package com.telriza.previewmodule;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public final class UsbIRFragment$18 implements PermissionUtils.FullCallback {
    public final UsbIRFragment usbIRFragment;

    public UsbIRFragment$18(UsbIRFragment usbIRFragment) {
        this.usbIRFragment = usbIRFragment;
    }

    @Override
    public final void onDenied(List deniedForever, List denied) {
        LogUtils.i("deniedForever = " + deniedForever.toString() + " denied = " + denied.toString());
        // An empty deniedForever list means the user can still be asked, so nothing is posted.
        if (deniedForever.size() > 0) {
            LiveEventBus.get("PERMISSION_DENIED").post(true);
        }
    }

    @Override
    public final void onGranted(@NonNull List permissionsGranted) {
        usbIRFragment.dealTakeVideo();
    }

}
