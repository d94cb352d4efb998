/*
 * Confirm handler for the disconnect dialog: it posts XDV_DISCONNECT on the event bus, then
 * finishes the host activity, and skips the finish when the fragment has no activity.
 */
package com.elbenex.uavmodule.ui;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.util.DialogUtil;

public final class UavPreviewFragment$19 implements DialogUtil.OnXdvDialogClickListener {
    public final /* synthetic */ UavPreviewFragment this$0;

    public UavPreviewFragment$19(UavPreviewFragment uavPreviewFragment) {
        this.this$0 = uavPreviewFragment;
    }

    @Override // com.telriza.baselibrary.util.DialogUtil.OnXdvDialogClickListener
    public final void onSureClickListener(boolean z) {
        LiveEventBus.get("XDV_DISCONNECT").post(true);
        UavPreviewFragment uavPreviewFragment = this.this$0;
        if (uavPreviewFragment.getActivity() != null) {
            uavPreviewFragment.getActivity().finish();
        }
    }
}
