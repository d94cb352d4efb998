package com.telriza.baselibrary.baseModule;

import android.view.View;

public final class BaseMainFragmentClickListener implements View.OnClickListener {
    public final int classId;
    public final BaseMainFragment fragment;

    public BaseMainFragmentClickListener(BaseMainFragment baseMainFragment, int classId) {
        this.classId = classId;
        this.fragment = baseMainFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 maps to lambdaOnClick0; any other id goes to lambdaOnClick1.
        switch (this.classId) {
            case 0:
                BaseMainFragment.lambdaOnClick0(this.fragment, view);
                return;
            default:
                BaseMainFragment.lambdaOnClick1(this.fragment, view);
                return;
        }
    }
}
