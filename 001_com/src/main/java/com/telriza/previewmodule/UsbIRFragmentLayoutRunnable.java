package com.telriza.previewmodule;

import android.graphics.Rect;
import android.view.View;

import com.telriza.baselibrary.util.ScaleHelper;

public final /* synthetic */ class UsbIRFragmentLayoutRunnable implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ UsbIRFragment f$0;

    public /* synthetic */ UsbIRFragmentLayoutRunnable(UsbIRFragment usbIRFragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = usbIRFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Case 0 syncs the visible rectangle; every other id records the base picture size.
        switch (this.$r8$classId) {
            case 0: {
                UsbIRFragment fragment = this.f$0;
                View cameraSurfaceView = fragment.getCameraSurfaceView();
                Rect visibleRect = fragment.getInfiraredVisableRect;
                // Fills the fragment's shared Rect in place, so the temperature view gets that
                // same instance.
                cameraSurfaceView.getLocalVisibleRect(visibleRect);
                fragment.getTemperatureSurfaceView().setVisibleRect(visibleRect);
                return;
            }
            default: {
                UsbIRFragment fragment = this.f$0;
                // The static ScaleHelper width and the fragment width are set from the same
                // surface width.
                ScaleHelper.originPictureWidth = fragment.getCameraSurfaceView().getWidth();
                fragment.originPictureWidth = fragment.getCameraSurfaceView().getWidth();
                fragment.originPictureHeight = fragment.getCameraSurfaceView().getHeight();
                // The cast forces float division. Example: 768 / 256 = 3.0; an imageWidth of 0
                // gives Infinity, not an exception.
                ScaleHelper.smallScale = (float) fragment.originPictureWidth / fragment.imageWidth;
                fragment.currentPictureWidth = fragment.getCameraSurfaceView().getWidth();
                fragment.currentPictureHeight = fragment.getCameraSurfaceView().getHeight();
                return;
            }
        }
    }
}
