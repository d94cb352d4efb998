package com.telriza.previewmodule;

import android.view.View;

public final /* synthetic */ class UsbIRFragmentHandlerRunnable implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ UsbIRFragmentHandler f$0;

    public /* synthetic */ UsbIRFragmentHandlerRunnable(UsbIRFragmentHandler handler, int classId) {
        this.$r8$classId = classId;
        this.f$0 = handler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0: {
                // Used after ids 3006 and 3014 on API levels below 26.
                UsbIRFragment fragment = this.f$0.this$0;
                // Toggle visibility to force the surface view to be laid out again
                fragment.getCameraSurfaceView().setVisibility(View.GONE);
                fragment.getCameraSurfaceView().setVisibility(View.VISIBLE);
                return;
            }
            case 1:
                // Queued 100 ms after id 3014 reinitialises the camera surface.
                this.f$0.this$0.bgViewStartThread();
                return;
            default: {
                UsbIRFragment fragment = this.f$0.this$0;
                fragment.getCameraSurfaceView().setVisibility(View.GONE);
                fragment.getCameraSurfaceView().setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
