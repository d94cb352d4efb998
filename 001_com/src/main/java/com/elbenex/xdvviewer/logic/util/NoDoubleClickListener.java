/*
 * Forwards a click to onNoDoubleClick only when at least 400 ms have passed since the last
 * forwarded click. As a LifecycleObserver it clears that time on ON_RESUME, once registered with a
 * Lifecycle, so the first click after resuming always passes.
 */
package com.elbenex.xdvviewer.logic.util;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.LogUtils;

public abstract class NoDoubleClickListener implements View.OnClickListener, LifecycleObserver {
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The gap is measured from the last forwarded click, so clicks at t, t+300 and t+450
        // forward the first and third only.
        if (currentTime - lastClickTime >= 400L) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resetLastClickTime() {
        LogUtils.i("Event.ON_RESUME  resetLastClickTime()");
        lastClickTime = 0;
    }

    public abstract void onNoDoubleClick(View v);
}
