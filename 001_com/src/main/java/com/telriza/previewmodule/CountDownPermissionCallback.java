package com.telriza.previewmodule;

import com.blankj.utilcode.util.PermissionUtils;
import com.gartelor.reslibrary.R;
import com.telriza.baselibrary.util.AppUtil;

/**
 * Both outcomes show the countdown; denial also shows a toast first.
 */
public final class CountDownPermissionCallback implements PermissionUtils.SimpleCallback {
    public final /* synthetic */ CountDownPermissionFullCallback this$1;

    public CountDownPermissionCallback(CountDownPermissionFullCallback fullCallback) {
        this.this$1 = fullCallback;
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.SimpleCallback
    public void onDenied() {
        AppUtil.showCenterToast(R.string.no_permission);
        UsbIRFragment usbIRFragment = this.this$1.this$0;
        // The delay is read from the fragment when the callback runs, not when the request began.
        usbIRFragment.showCountDownDialog(this.this$1.val$currentCaptureBean, usbIRFragment.takePhotoDelayTime);
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.SimpleCallback
    public void onGranted() {
        UsbIRFragment usbIRFragment = this.this$1.this$0;
        usbIRFragment.showCountDownDialog(this.this$1.val$currentCaptureBean, usbIRFragment.takePhotoDelayTime);
    }
}
