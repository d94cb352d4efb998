/*
 * Reads camera surface geometry after layout and stores it in the fragment and ScaleHelper, with
 * classId choosing the job. Job 0 copies the surface view's locally visible rectangle into the
 * temperature view. Any other value records the surface's laid-out width and height as both the
 * original and the current picture size, and derives ScaleHelper.smallScale from the width.
 */
package com.telriza.previewmodule;

import android.graphics.Rect;
import android.view.View;

import com.telriza.baselibrary.util.ScaleHelper;

public final class UsbIRFragmentLayoutRunnable implements Runnable {
    public final int classId;
    public final UsbIRFragment usbIRFragment;

    public UsbIRFragmentLayoutRunnable(UsbIRFragment usbIRFragment, int classId) {
        this.classId = classId;
        this.usbIRFragment = usbIRFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0: {
                UsbIRFragment fragment = this.usbIRFragment;
                View cameraSurfaceView = fragment.getCameraSurfaceView();
                // The fragment's Rect is reused: it is overwritten in place and then handed to the
                // temperature view.
                Rect visibleRect = fragment.getInfiraredVisableRect;
                cameraSurfaceView.getLocalVisibleRect(visibleRect);
                fragment.getTemperatureSurfaceView().setVisibleRect(visibleRect);
                return;
            }
            default: {
                UsbIRFragment fragment = this.usbIRFragment;
                ScaleHelper.originPictureWidth = fragment.getCameraSurfaceView().getWidth();
                fragment.originPictureWidth = fragment.getCameraSurfaceView().getWidth();
                fragment.originPictureHeight = fragment.getCameraSurfaceView().getHeight();
                // Example: a 1080-pixel-wide surface over an imageWidth of 256 gives a smallScale
                // of 4.21875. Without the float cast, integer division would give 4.
                ScaleHelper.smallScale = (float) fragment.originPictureWidth / fragment.imageWidth;
                fragment.currentPictureWidth = fragment.getCameraSurfaceView().getWidth();
                fragment.currentPictureHeight = fragment.getCameraSurfaceView().getHeight();
                return;
            }
        }
    }
}
