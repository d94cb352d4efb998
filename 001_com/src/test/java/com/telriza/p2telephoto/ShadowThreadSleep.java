package com.telriza.p2telephoto;

import android.os.Looper;
import android.os.SystemClock;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * A phone's {@code SystemClock.sleep} on the app's own threads, which Robolectric lacks: there it moves the one clock
 * of the whole app at once and returns, so a worker's loop that only sleeps runs the app's clock on by hours (and
 * every timer with it). Here such a thread sleeps in real time and the clock stays; on the main thread it is
 * Robolectric's as before (the clock moves on).
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class ShadowThreadSleep extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long ms) {
        if (Looper.getMainLooper().isCurrentThread()) {
            ShadowPausedSystemClock.sleep(ms);
            return;
        }
        boolean interrupted = false; // as on a phone: the whole time is slept and an interrupt kept for the caller
        for (long end = System.currentTimeMillis() + ms, left = ms; left > 0; left = end - System.currentTimeMillis()) {
            try {
                Thread.sleep(left);
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) Thread.currentThread().interrupt();
    }
}
