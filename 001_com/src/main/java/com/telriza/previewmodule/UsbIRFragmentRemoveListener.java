package com.telriza.previewmodule;

import com.blankj.utilcode.util.ScreenUtils;
import com.telriza.baselibrary.listener.AutoShutterSwitchListener;
import com.telriza.baselibrary.widget.DragView;

/**
 * One class serves two listener roles; $r8$classId picks the remove behaviour, while autoShutter
 * ignores it.
 */
public final /* synthetic */ class UsbIRFragmentRemoveListener implements AutoShutterSwitchListener, DragView.RemoveListenter {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ UsbIRFragment f$0;

    public /* synthetic */ UsbIRFragmentRemoveListener(UsbIRFragment fragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = fragment;
    }

    @Override // com.telriza.baselibrary.widget.DragView.RemoveListenter
    public final void remove(int left, int top, int right, int bottom) {
        switch (this.$r8$classId) {
            // Only the upper bound is clamped. Example: surface width 1000 and drag view 200 give
            // left 900 → 800.
            case 1: {
                UsbIRFragment fragment = this.f$0;
                // Keep the drag view inside the camera surface
                fragment.textureviewLeft = Math.min(left,
                        fragment.getCameraSurfaceView().getWidth() - fragment.binding.cameraDragView.getWidth());
                fragment.textureviewTop = Math.min(top,
                        fragment.getCameraSurfaceView().getHeight() - fragment.binding.cameraDragView.getHeight());
                return;
            }
            default: {
                UsbIRFragment fragment = this.f$0;
                // The disk moves only when its right edge fits the screen width and its bottom
                // fits the unrotated preview height.
                if (right <= ScreenUtils.getScreenWidth()
                        && bottom <= fragment.cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight()) {
                    // Posted so the fragment update runs on the UI thread after this callback; the
                    // arguments go in (top, left) order.
                    fragment.binding.laserCtrlDisk.post(() -> UsbIRFragment.updateDragLaserDivisionPosition(fragment, top, left));
                }
                return;
            }
        }
    }

    @Override // com.telriza.baselibrary.listener.AutoShutterSwitchListener
    public final void autoShutter(boolean z) {
        // Forwards every toggle straight to the fragment.
        this.f$0.switchAutoShutter(z);
    }
}
