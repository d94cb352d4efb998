/*
 * Turns visibility changes into paired onUserVisible and onUserHidden calls for subclasses.
 * hintDispatched makes each call fire once per visible spell, and viewReady holds the visible call
 * until the view exists, with onResume catching up a hint that arrived earlier.
 */
package com.branomex.album.internal.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseVisibleHintFragment extends Fragment {
    public boolean hintDispatched;
    public boolean viewReady;

    @Override
    public void onDestroyView() {
        this.viewReady = false;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !this.hintDispatched) {
            onUserVisible();
            hintDispatched = true;
        }
    }

    public abstract void onUserHidden();

    public abstract void onUserVisible();

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.viewReady = true;
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Hiding fires only after a visible dispatch, and then resets the flag so the next show
        // dispatches again.
        if (z && this.viewReady && !this.hintDispatched) {
            onUserVisible();
            this.hintDispatched = true;
        }
        if (!z && this.hintDispatched) {
            onUserHidden();
            this.hintDispatched = false;
        }
    }
}
