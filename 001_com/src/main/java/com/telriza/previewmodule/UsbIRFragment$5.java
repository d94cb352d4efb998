/*
 * Runnable whose job is picked by classId. A value of 0 redraws the infrared scale view from the
 * camera surface's scaled bitmap. Any other value builds a camera frame and hands it to the video
 * encoder.
 */
package com.telriza.previewmodule;

import android.graphics.Bitmap;
import android.util.Log;

import com.gartelor.commonlibrary.encoder.TakeVideoHelper;

public final class UsbIRFragment$5 implements Runnable {
    public final int classId;
    public final UsbIRFragment usbIRFragment;

    public UsbIRFragment$5(UsbIRFragment usbIRFragment, int classId) {
        this.classId = classId;
        this.usbIRFragment = usbIRFragment;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                this.usbIRFragment.binding.infraredScaleView.drawInfraredPicture(this.usbIRFragment.getCameraSurfaceView().getScaledBitmap());
                return;
            default:
                UsbIRFragment usbIRFragment = this.usbIRFragment;
                // Overlay options are read from MMKV each time. Temperature defaults to off and
                // background info to on when the keys were never written.
                boolean withTemperature = usbIRFragment.mmkv.decodeBool("VIDEO_WITH_TEMPERATURE", false);
                boolean withBgInfo = usbIRFragment.mmkv.decodeBool("VIDEO_WITH_BG_INFO", true);
                Bitmap cameraView = usbIRFragment.getCameraView(withTemperature, withBgInfo);
                // A recycled bitmap can't be encoded, so this frame is skipped with an error log
                // rather than sent to TakeVideoHelper.
                if (cameraView.isRecycled()) {
                    Log.e("TakeVideoHelper", "takeVideoByData videoMergeBitmap is isRecycled, so return");
                    return;
                }

                TakeVideoHelper.getInstance().takeVideoByData(false, cameraView);
                return;
        }
    }

}
