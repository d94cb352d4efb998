package com.telriza.baselibrary.baseModule;

import androidx.lifecycle.Observer;

public final class BaseMainFragmentObserver implements Observer {
    public final int classId;
    public final BaseMainFragment fragment;

    public BaseMainFragmentObserver(BaseMainFragment baseMainFragment, int classId) {
        this.classId = classId;
        this.fragment = baseMainFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Both branches cast to Boolean. Case 0 passes the boxed value, so null can get through.
        // The default branch unboxes it, so a null value throws NullPointerException.
        switch (this.classId) {
            case 0:
                BaseMainFragment.lambdaOnChanged0(this.fragment, (Boolean) value);
                return;
            default:
                BaseMainFragment.lambdaOnChanged1(this.fragment, ((Boolean) value).booleanValue());
                return;
        }
    }
}
