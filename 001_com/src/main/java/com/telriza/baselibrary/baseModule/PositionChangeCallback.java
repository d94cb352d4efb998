/*
 * Passes position-change notices to a BaseMainFragment so it refreshes its position adapter, and
 * ignores requests to show or hide the position view.
 */
package com.telriza.baselibrary.baseModule;

import com.telriza.baselibrary.listener.CBPositionChangeListener;

class PositionChangeCallback implements CBPositionChangeListener {
    final BaseMainFragment fragment;

    public PositionChangeCallback(BaseMainFragment baseMainFragment) {
        this.fragment = baseMainFragment;
    }

    @Override // com.telriza.baselibrary.listener.CBPositionChangeListener
    public void cbPositionChange() {
        // Posting to rvPosition runs the refresh on that view's UI thread, whichever thread
        // reported the change.
        this.fragment.binding.rvPosition.post(() -> {
            this.fragment.sendDataToPositionAdapter();
        });
    }

    @Override // com.telriza.baselibrary.listener.CBPositionChangeListener
    public void showCbPositionView(boolean show) {
    }
}
