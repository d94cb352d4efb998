/*
 * Turns the fragment's user-visible hint and lifecycle into paired onFragmentVisible and
 * onFragmentHint callbacks. hasAppear records whether visibility was last reported, so each
 * callback fires once per change. A visible hint that arrives before the view exists is reported
 * later by onResume.
 */
package com.elbenex.album.internal.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public abstract class BaseVisibleHintFragment extends Fragment {
    public boolean isViewPrepared;
    public boolean hasAppear;

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requires a created view so subclasses can use their views; otherwise onResume reports
        // visibility instead.
        if (isVisibleToUser && isViewPrepared && !hasAppear) {
            onFragmentVisible();
            hasAppear = true;
        }
        if (!isVisibleToUser && hasAppear) {
            onFragmentHint();
            hasAppear = false;
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewPrepared = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !hasAppear) {
            onFragmentVisible();
            hasAppear = true;
        }
    }

    @Override
    public final void onDestroyView() {
        // Cleared so hints arriving after the view is torn down do not report visibility without a
        // view.
        isViewPrepared = false;
        super.onDestroyView();
    }

    public abstract void onFragmentVisible();

    public abstract void onFragmentHint();

}
