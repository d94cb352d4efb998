/*
 * Button handler for the overexposure warning that the polling callback shows. Both buttons
 * dismiss the dialog and send an auto-shutter setting to the device. Cancel passes true to
 * generateAutoShutterAndShutter and confirm passes false. Replies go to a callback built with 2,
 * which toasts only on failure.
 */
package com.elbenex.uavmodule.ui;

import android.app.Dialog;

import com.elbenex.uavmodule.logic.util.UavSkyManager;
import com.elbenex.uavmodule.logic.bean.SkyParams;
import com.telriza.baselibrary.util.DialogUtil;

import java.util.Map;

public final class UavPreviewFragment$8 implements DialogUtil.OnNoticeDialogClickListener {
    public final /* synthetic */ UavPreviewFragment this$0;

    public UavPreviewFragment$8(UavPreviewFragment uavPreviewFragment) {
        this.this$0 = uavPreviewFragment;
    }

    @Override // com.telriza.baselibrary.util.DialogUtil.OnNoticeDialogClickListener
    public final void onCancelClickListener() {
        UavPreviewFragment uavPreviewFragment = this.this$0;
        Dialog dialog = uavPreviewFragment.avoidOverexposureDialog;
        // Clicks are ignored when the dialog is missing or no longer showing, so a second tap
        // cannot send the command twice.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        uavPreviewFragment.avoidOverexposureDialog.dismiss();
        Map<String, Integer> generateAutoShutterAndShutter = SkyParams.generateAutoShutterAndShutter(true);
        UavPreviewFragment$5 callback = new UavPreviewFragment$5(uavPreviewFragment, 2);
        UavSkyManager.getInstance().skySettings(generateAutoShutterAndShutter, callback);
    }

    @Override // com.telriza.baselibrary.util.DialogUtil.OnNoticeDialogClickListener
    public final void onSureClickListener() {
        UavPreviewFragment uavPreviewFragment = this.this$0;
        Dialog dialog = uavPreviewFragment.avoidOverexposureDialog;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        uavPreviewFragment.avoidOverexposureDialog.dismiss();
        // Same path as cancel except for the false argument.
        Map<String, Integer> generateAutoShutterAndShutter = SkyParams.generateAutoShutterAndShutter(false);
        UavPreviewFragment$5 callback = new UavPreviewFragment$5(uavPreviewFragment, 2);
        UavSkyManager.getInstance().skySettings(generateAutoShutterAndShutter, callback);
    }
}
