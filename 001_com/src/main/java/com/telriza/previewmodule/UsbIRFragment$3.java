/*
 * Shake listener that runs the fragment's double-tap action, but only when auto-scale is on and
 * the preview isn't full screen.
 */
package com.telriza.previewmodule;

import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.util.ShakeHelper;

public final class UsbIRFragment$3 implements ShakeHelper.OnShakeListener {
    public final UsbIRFragment usbIRFragment;

    public UsbIRFragment$3(UsbIRFragment usbIRFragment) {
        this.usbIRFragment = usbIRFragment;
    }

    @Override
    public final void onShake(boolean shake) {
        // The shake argument is ignored. Only the two global Constant flags decide.
        if (Constant.AUTO_SCALE && !Constant.IS_FULL_SCREEN) {
            usbIRFragment.onDoubleTap();
        }
    }

}
