/*
 * Reply callback for a tripodhead setting request made by the fragment's click listener. The
 * requested position is captured when the callback is built, and it is copied into the fragment's
 * currentTripodhead only when the device answers with success. A failed request therefore leaves
 * the field and the shown angle unchanged and only shows a failure toast. Both values of the
 * selector int behave the same.
 */
package com.elbenex.uavmodule.ui;

import android.widget.TextView;


import com.gartelor.reslibrary.R;
import com.google.gson.JsonObject;
import com.telriza.baselibrary.net.rx.CommonCallback;
import com.telriza.baselibrary.net.util.ResponseException;
import com.telriza.baselibrary.util.AppUtil;

public final /* synthetic */ class UavPreviewFragment$10$2 implements CommonCallback {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ BaseUavFragmentClickListener this$1;
    /**
     * The position that was sent to the device; it is applied only on success.
     */
    public final /* synthetic */ int val$tempTripodhead;

    public /* synthetic */ UavPreviewFragment$10$2(BaseUavFragmentClickListener clickListener, int tempTripodhead, int classId) {
        this.$r8$classId = classId;
        this.this$1 = clickListener;
        this.val$tempTripodhead = tempTripodhead;
    }

    @Override // com.telriza.baselibrary.net.rx.CommonCallback
    public final void onFail(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                ResponseException responseException = (ResponseException) obj;
                // getOwner is cast to the preview fragment, so this callback only works with a
                // listener owned by that fragment.
                AppUtil.showCenterToast(((UavPreviewFragment) this.this$1.getOwner()).getString(R.string.set_fail));
                return;
            default:
                ResponseException responseException2 = (ResponseException) obj;
                AppUtil.showCenterToast(((UavPreviewFragment) this.this$1.getOwner()).getString(R.string.set_fail));
                return;
        }
    }

    @Override // com.telriza.baselibrary.net.rx.CommonCallback
    public final void onSuccess(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                JsonObject jsonObject = (JsonObject) obj;
                UavPreviewFragment uavPreviewFragment = (UavPreviewFragment) this.this$1.getOwner();
                // Committing only here keeps currentTripodhead equal to the last value the device
                // accepted.
                uavPreviewFragment.currentTripodhead = this.val$tempTripodhead;
                // 更新云台角度显示
                TextView textView = uavPreviewFragment.baseUavBinding.tevDroneAngle;
                // The shown angle is 7 minus the position: 4 shows +3, 7 shows 0, 9 shows -2. Only
                // positive values get an added plus sign, since negative ones already carry a
                // minus.
                int angle = 7 - uavPreviewFragment.currentTripodhead;
                textView.setText(angle > 0 ? "+" + angle : String.valueOf(angle));
                break;
            default:
                JsonObject jsonObject2 = (JsonObject) obj;
                UavPreviewFragment uavPreviewFragment2 = (UavPreviewFragment) this.this$1.getOwner();
                uavPreviewFragment2.currentTripodhead = this.val$tempTripodhead;
                // 更新云台角度显示
                TextView textView2 = uavPreviewFragment2.baseUavBinding.tevDroneAngle;
                int angle2 = 7 - uavPreviewFragment2.currentTripodhead;
                textView2.setText(angle2 > 0 ? "+" + angle2 : String.valueOf(angle2));
                break;
        }
    }
}
