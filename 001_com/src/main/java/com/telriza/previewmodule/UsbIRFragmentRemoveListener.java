/*
 * Receives drag-view bounds and auto-shutter toggles for the fragment. With classId 1, the new
 * left and top are capped so the camera drag view cannot extend past the camera surface's right or
 * bottom edge. With any other classId, the laser division position is updated on the laser control
 * disk's message queue, but only when the bounds fit within the screen width and preview height.
 * Auto-shutter toggles go straight to switchAutoShutter.
 */
package com.telriza.previewmodule;

import com.blankj.utilcode.util.ScreenUtils;
import com.telriza.baselibrary.listener.AutoShutterSwitchListener;
import com.telriza.baselibrary.widget.DragView;

/**
 * One class serves two listener roles; classId picks the remove behaviour, while autoShutter
 * ignores it.
 */
public final class UsbIRFragmentRemoveListener implements AutoShutterSwitchListener, DragView.RemoveListenter {
    public final int classId;
    public final UsbIRFragment usbIRFragment;

    public UsbIRFragmentRemoveListener(UsbIRFragment usbIRFragment, int classId) {
        this.classId = classId;
        this.usbIRFragment = usbIRFragment;
    }

    @Override // com.telriza.baselibrary.widget.DragView.RemoveListenter
    public final void remove(int left, int top, int right, int bottom) {
        switch (this.classId) {
            case 1: {
                UsbIRFragment fragment = this.usbIRFragment;
                // Keep the drag view inside the camera surface
                fragment.textureviewLeft = Math.min(left,
                        fragment.getCameraSurfaceView().getWidth() - fragment.binding.cameraDragView.getWidth());
                fragment.textureviewTop = Math.min(top,
                        fragment.getCameraSurfaceView().getHeight() - fragment.binding.cameraDragView.getHeight());
                return;
            }
            default: {
                UsbIRFragment fragment = this.usbIRFragment;
                // Bounds that reach past the screen width or preview height are ignored, and the
                // division stays where it was.
                if (right <= ScreenUtils.getScreenWidth()
                        && bottom <= fragment.cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight()) {
                    // Posting defers the update to the laser control disk's next message-queue
                    // turn. Note that top is passed before left.
                    fragment.binding.laserCtrlDisk.post(() -> UsbIRFragment.updateDragLaserDivisionPosition(fragment, top, left));
                }
                return;
            }
        }
    }

    @Override // com.telriza.baselibrary.listener.AutoShutterSwitchListener
    public final void autoShutter(boolean isOpen) {
        this.usbIRFragment.switchAutoShutter(isOpen);
    }
}
