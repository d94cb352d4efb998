package com.telriza.baselibrary.baseModule;

import com.amap.api.location.AMapLocation;
import com.telriza.baselibrary.listener.LocationResultListener;
import com.telriza.baselibrary.util.CrossHairDirection;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.widget.CircleViewByImage;

/**
 * One object serves several callback roles. classId changes behaviour only in onAction; the other
 * callbacks forward the same way for every id.
 */
public final class BaseMainFragmentListener implements DialogUtil.OnFloatMenuClickListener, CircleViewByImage.MoveCallback, CircleViewByImage.ActionCallback, LocationResultListener {
    public final int classId;
    public final BaseMainFragment fragment;

    public BaseMainFragmentListener(BaseMainFragment baseMainFragment, int classId) {
        this.classId = classId;
        this.fragment = baseMainFragment;
    }

    @Override // com.telriza.baselibrary.listener.LocationResultListener
    public final void locationResult(AMapLocation aMapLocation) {
        // Forwarded unchanged whatever classId is.
        this.fragment.locationResult(aMapLocation);
    }

    @Override // com.telriza.baselibrary.widget.CircleViewByImage.ActionCallback
    public final void onAction(CrossHairDirection crossHairDirection) {
        // Only id 2 takes the second path. Every other value, including unexpected ones, goes to
        // lambdaOnAction.
        switch (this.classId) {
            case 2:
                BaseMainFragment.lambdaOnActionCase2(this.fragment, crossHairDirection);
                return;
            default:
                BaseMainFragment.lambdaOnAction(this.fragment, crossHairDirection);
                return;
        }
    }

    @Override // com.telriza.baselibrary.util.DialogUtil.OnFloatMenuClickListener
    public final void onFloatMenuClickListener(int position) {
        BaseMainFragment.lambdaOnFloatMenuClick(this.fragment, position);
    }

    @Override // com.telriza.baselibrary.widget.CircleViewByImage.MoveCallback
    public final void onMove(float moveX, float moveY) {
        BaseMainFragment.lambdaOnMove(this.fragment, moveX, moveY);
    }
}
