/*
 * Shares one Handler bound to the main looper, so any thread can post work to run on the UI
 * thread, either at once or after a delay.
 */
package com.telriza.baselibrary.util;

import android.os.Handler;
import android.os.Looper;

/** The one Handler of the main thread. */
public class MainHandler {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelay(Runnable runnable, long delayMillis) {
        // The delay counts uptime from the call, so a delay of 0 behaves like post.
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
