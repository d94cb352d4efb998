/*
 * Ten-second timer tied to one capture. Each tick saves the picture for the held capture bean and
 * clears the fragment's isCapturing flag, and the finish clears that flag again.
 */
package com.telriza.previewmodule;

import android.os.CountDownTimer;

import com.telriza.baselibrary.bean.CaptureBean;

public final class UsbIRFragment$17 extends CountDownTimer {
    public final UsbIRFragment usbIRFragment;
    public final CaptureBean currentCaptureBean;

    public UsbIRFragment$17(UsbIRFragment usbIRFragment, long countDownInterval, CaptureBean currentCaptureBean) {
        // Total length is fixed at 10000 ms and the caller picks the interval. For example, 1000
        // ms gives roughly ten ticks, each calling savePicture.
        super(10000, countDownInterval);
        this.usbIRFragment = usbIRFragment;
        this.currentCaptureBean = currentCaptureBean;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        usbIRFragment.savePicture(currentCaptureBean, false);
        usbIRFragment.isCapturing = false;
    }

    @Override
    public final void onFinish() {
        usbIRFragment.isCapturing = false;
    }
}
