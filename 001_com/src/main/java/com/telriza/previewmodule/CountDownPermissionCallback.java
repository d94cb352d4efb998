/*
 * Opens the fragment's countdown dialog once a permission request answers, using the capture held
 * by this$1 and the fragment's takePhotoDelayTime. Both outcomes open the dialog. A denial only
 * adds a centred no-permission toast first.
 */
package com.telriza.previewmodule;

import com.blankj.utilcode.util.PermissionUtils;
import com.gartelor.reslibrary.R;
import com.telriza.baselibrary.util.AppUtil;

public final class CountDownPermissionCallback implements PermissionUtils.SimpleCallback {
    /**
     * Holds both the fragment and the currentCaptureBean. They are read only when a callback
     * fires, so the dialog gets whatever capture this$1 holds at that moment.
     */
    public final /* synthetic */ UsbIRFragment$16 this$1;

    public CountDownPermissionCallback(UsbIRFragment$16 fullCallback) {
        this.this$1 = fullCallback;
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.SimpleCallback
    public void onDenied() {
        AppUtil.showCenterToast(R.string.no_permission);
        UsbIRFragment usbIRFragment = this.this$1.usbIRFragment;
        usbIRFragment.showCountDownDialog(this.this$1.currentCaptureBean, usbIRFragment.takePhotoDelayTime);
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.SimpleCallback
    public void onGranted() {
        UsbIRFragment usbIRFragment = this.this$1.usbIRFragment;
        usbIRFragment.showCountDownDialog(this.this$1.currentCaptureBean, usbIRFragment.takePhotoDelayTime);
    }
}
