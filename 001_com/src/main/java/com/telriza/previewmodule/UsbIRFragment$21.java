/*
 * Click handler for the preview menu. Three icons pick a pseudo-colour eye or ninja mode, and the
 * ivXuan icon swaps cameras. Clicks arrive through onNoDoubleClick from the NoDoubleClickListener
 * base.
 */
package com.telriza.previewmodule;

import android.view.View;

import com.telriza.baselibrary.R;
import com.telriza.baselibrary.baseModule.NoDoubleClickListener;
import com.telriza.baselibrary.global.PseudoColorEyeNinjaType;
import com.telriza.baselibrary.util.CameraHelper;

public final class UsbIRFragment$21 extends NoDoubleClickListener {
    public final UsbIRFragment usbIRFragment;

    public UsbIRFragment$21(UsbIRFragment usbIRFragment) {
        this.usbIRFragment = usbIRFragment;
    }

    @Override
    public final void onNoDoubleClick(View view) {
        CameraHelper cameraHelper;

        // Ids come from com.telriza.baselibrary.R, so these views must be declared in that
        // module's resources.
        if (view.getId() == R.id.imgMenuNinja) {
            usbIRFragment.dealEyeNinjaMode(PseudoColorEyeNinjaType.TYPE_NINJA);
        } else if (view.getId() == R.id.imgMenuRedEye) {
            usbIRFragment.dealEyeNinjaMode(PseudoColorEyeNinjaType.TYPE_RED_EYE);
        } else if (view.getId() == R.id.imgMenuGreenEye) {
            usbIRFragment.dealEyeNinjaMode(PseudoColorEyeNinjaType.TYPE_GREEN_EYE);
        } else if (view.getId() == R.id.ivXuan) {
            // With no camera helper the click does nothing, and the rotation flag is left
            // unchanged.
            cameraHelper = usbIRFragment.cameraHelper;
            if (cameraHelper != null) {
                cameraHelper.exchangeCamera();
                // The flag flips only after exchangeCamera has run, so it tracks each swap. Two
                // swaps bring it back to its first value.
                usbIRFragment.picBildrotationTopBack = !usbIRFragment.picBildrotationTopBack;
            }

        }
    }

}
