/*
 * Click listener that passes a click to onNoDoubleClick only if at least intervalTime milliseconds
 * have gone by since the last accepted click. When registered as a lifecycle observer, it clears
 * its timer on resume.
 */
package com.telriza.baselibrary.baseModule;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.LogUtils;

public abstract class NoDoubleClickListener implements View.OnClickListener, LifecycleObserver {
    // 记录上次点击时间
    private long lastClickTime;

    // 默认时间间隔 400ms
    private long intervalTime = 400;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // With 400 ms, clicks at 1000 and 1300 give one call, because 1300 is dropped and
        // lastClickTime stays at 1000; a click at 1400 then passes. lastClickTime starts at 0, so
        // the first click always passes.
        if (currentTime - lastClickTime >= intervalTime) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resetLastClickTime() {
        LogUtils.i("Event.ON_RESUME  resetLastClickTime()");
        lastClickTime = 0;
    }

    public NoDoubleClickListener() {
        this(400);
    }

    public NoDoubleClickListener(long intervalTime) {
        this.intervalTime = intervalTime;
    }
}
