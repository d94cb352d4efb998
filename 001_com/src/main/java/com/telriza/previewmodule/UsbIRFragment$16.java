/*
 * Routes a capture request's permission result. A permanent denial is announced to the rest of the
 * app on the PERMISSION_DENIED event. An ordinary denial is only logged.
 */
package com.telriza.previewmodule;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.bean.CaptureBean;
import com.telriza.baselibrary.util.PermissionHelper;

import java.util.List;

/**
 * Permission callback for a capture request. A grant chains into the location permission request,
 * which CountDownPermissionCallback handles.
 */
public final class UsbIRFragment$16 implements PermissionUtils.FullCallback {
    public final UsbIRFragment usbIRFragment;
    public final CaptureBean currentCaptureBean;

    public UsbIRFragment$16(UsbIRFragment usbIRFragment, CaptureBean currentCaptureBean) {
        this.usbIRFragment = usbIRFragment;
        this.currentCaptureBean = currentCaptureBean;
    }

    @Override
    public final void onDenied(List deniedForever, List denied) {
        LogUtils.i("deniedForever = " + deniedForever.toString() + " denied = " + denied.toString());
        // Only permanent denials post the event. Denials the user can still revisit are logged and
        // nothing else happens.
        if (deniedForever.size() > 0) {
            LiveEventBus.get("PERMISSION_DENIED").post(true);
        }
    }

    @Override
    public final void onGranted(@NonNull List permissionsGranted) {
        // Passes this callback along. Its public fields give the next callback the fragment and
        // the pending capture bean.
        PermissionUtils.permission(PermissionHelper.locationPermissions).callback(new CountDownPermissionCallback(this))
                .request();
    }

}
