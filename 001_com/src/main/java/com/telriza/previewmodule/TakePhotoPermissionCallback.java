/*
 * Chains two permission requests before the fragment takes a photo. When the first request is
 * granted, the location permissions from PermissionHelper are requested next. takePhoto then runs
 * with the stored capture bean and continue flag whatever that second answer is; a location denial
 * only adds a toast. If the first request is denied, no photo is taken. A true PERMISSION_DENIED
 * event is posted only when some permission was denied forever.
 */
package com.telriza.previewmodule;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.gartelor.reslibrary.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.bean.CaptureBean;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.PermissionHelper;

import java.util.List;

public final class TakePhotoPermissionCallback implements PermissionUtils.FullCallback {
    /**
     * These are fixed at construction, so the delayed callbacks act on the capture and continue
     * flag given when the request was made.
     */
    private final CaptureBean captureBean;
    private final boolean isContinueCapture;
    public final UsbIRFragment usbIRFragment;

    public TakePhotoPermissionCallback(UsbIRFragment usbIRFragment, CaptureBean captureBean, boolean isContinueCapture) {
        this.usbIRFragment = usbIRFragment;
        this.captureBean = captureBean;
        this.isContinueCapture = isContinueCapture;
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.FullCallback
    public void onDenied(List<String> deniedForever, List<String> denied) {
        LogUtils.i("deniedForever = " + deniedForever.toString() + " denied = " + denied.toString());
        // Denials that are not permanent are only logged and post no event.
        if (deniedForever.size() > 0) {
            LiveEventBus.get("PERMISSION_DENIED").post(Boolean.TRUE);
        }
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.FullCallback
    public void onGranted(List<String> granted) {
        // The photo is taken whether or not location permission is granted
        PermissionUtils.permission(PermissionHelper.locationPermissions).callback(new PermissionUtils.SimpleCallback() {
            @Override // com.blankj.utilcode.util.PermissionUtils.SimpleCallback
            public void onDenied() {
                AppUtil.showCenterToast(R.string.no_permission);
                TakePhotoPermissionCallback.this.usbIRFragment.takePhoto(captureBean, isContinueCapture);
            }

            @Override // com.blankj.utilcode.util.PermissionUtils.SimpleCallback
            public void onGranted() {
                TakePhotoPermissionCallback.this.usbIRFragment.takePhoto(captureBean, isContinueCapture);
            }
        }).request();
    }
}
