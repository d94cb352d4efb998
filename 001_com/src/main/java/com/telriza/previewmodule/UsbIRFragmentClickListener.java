package com.telriza.previewmodule;

import android.view.View;

import com.telriza.baselibrary.baseModule.BaseMainFragment;

public final /* synthetic */ class UsbIRFragmentClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ UsbIRFragmentClickListener(int classId) {
        this.$r8$classId = classId;
    }

    private final void onClick$lambda$0(View view) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 does nothing; every other id delegates to BaseMainFragment.
        switch (this.$r8$classId) {
            case 0:
                break;
            default:
                BaseMainFragment.initView$lambda$0(view);
                break;
        }
    }
}
