/*
 * Runs follow-up jobs that UsbIRFragmentHandler posts against its fragment, with classId choosing
 * the job. Job 1 starts the background view thread. Every other value hides the camera surface
 * view and then shows it again.
 */
package com.telriza.previewmodule;

import android.view.View;

public final class UsbIRFragmentHandlerRunnable implements Runnable {
    public final int classId;
    /**
     * Only its usbIRFragment field is read; the handler itself is never called from here.
     */
    public final UsbIRFragmentHandler handler;

    public UsbIRFragmentHandlerRunnable(UsbIRFragmentHandler handler, int classId) {
        this.classId = classId;
        this.handler = handler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0: {
                UsbIRFragment fragment = this.handler.usbIRFragment;
                // Toggle visibility to force the surface view to be laid out again
                fragment.getCameraSurfaceView().setVisibility(View.GONE);
                fragment.getCameraSurfaceView().setVisibility(View.VISIBLE);
                return;
            }
            case 1:
                this.handler.usbIRFragment.bgViewStartThread();
                return;
            // This is the same visibility toggle as job 0; the handler's 3014 path posts it with
            // value 2.
            default: {
                UsbIRFragment fragment = this.handler.usbIRFragment;
                fragment.getCameraSurfaceView().setVisibility(View.GONE);
                fragment.getCameraSurfaceView().setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
