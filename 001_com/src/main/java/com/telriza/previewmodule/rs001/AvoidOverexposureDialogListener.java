/*
 * Handles the two buttons of the overexposure notice. Both dismiss it through the fragment, which
 * reopens the shutter. Cancel also stores ANTI_BURN_PROT as false, so dealOverexposure stops
 * showing the notice.
 */
package com.telriza.previewmodule.rs001;

import com.telriza.baselibrary.util.DialogUtil;

public final class AvoidOverexposureDialogListener implements DialogUtil.OnNoticeDialogClickListener {

    private final Rs001IrFragment fragment;

    public AvoidOverexposureDialogListener(Rs001IrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelClickListener() {
        fragment.mmkv.encode("ANTI_BURN_PROT", false);
        fragment.dismissOverexposureDialog();
    }

    @Override
    public void onSureClickListener() {
        fragment.dismissOverexposureDialog();
    }
}
