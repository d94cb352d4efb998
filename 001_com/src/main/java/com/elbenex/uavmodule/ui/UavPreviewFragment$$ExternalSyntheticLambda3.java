/*
 * One Runnable does one of two jobs on the angle-adjust panel, chosen by the int given at
 * construction. Value 0 is posted from initView after layout and records the panel's original
 * width and height once. Any other value uses those stored sizes to turn the panel sideways. It
 * must therefore run after the first job has stored real sizes.
 */
package com.elbenex.uavmodule.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

public final /* synthetic */ class UavPreviewFragment$$ExternalSyntheticLambda3 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ UavPreviewFragment f$0;

    public /* synthetic */ UavPreviewFragment$$ExternalSyntheticLambda3(UavPreviewFragment uavPreviewFragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = uavPreviewFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                UavPreviewFragment uavPreviewFragment = this.f$0;
                // -1 marks the size as not yet recorded, so only the first run stores it and later
                // runs keep the first measured size.
                if (uavPreviewFragment.originalLLWidth == -1) {
                    uavPreviewFragment.originalLLWidth = uavPreviewFragment.baseUavBinding.llAdjustAngle.getWidth();
                    uavPreviewFragment.originalLLHeight = uavPreviewFragment.baseUavBinding.llAdjustAngle.getHeight();
                }
                break;
            default:
                UavPreviewFragment uavPreviewFragment2 = this.f$0;
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) uavPreviewFragment2.baseUavBinding.llAdjustAngle.getLayoutParams();
                layoutParams.width = uavPreviewFragment2.originalLLWidth;
                // Example: a stored 200 x 100 panel becomes 200 wide and 160 high; the panel turns
                // 90 degrees and the angle label turns -90, so the label's net rotation is zero.
                layoutParams.height = (int) (uavPreviewFragment2.originalLLHeight * 1.6f);
                uavPreviewFragment2.baseUavBinding.llAdjustAngle.setLayoutParams(layoutParams);
                uavPreviewFragment2.baseUavBinding.llAdjustAngle.setRotation(90.0f);
                uavPreviewFragment2.baseUavBinding.tevDroneAngle.setRotation(-90.0f);
                break;
        }
    }
}
