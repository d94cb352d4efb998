/*
 * Watches frame arrival through one static volatile timestamp, with -1 meaning unset.
 * isNeedReStart reports true once more than 1000 ms have passed since the stored time, and
 * resetTime clears it.
 */
package com.telriza.baselibrary.util;

public class FrameRefreshTimeUtil {

    private static volatile long lastFrameRefreshTime = -1;

    public static boolean isNeedReStart() {
        if (lastFrameRefreshTime != -1) {
            long now = System.currentTimeMillis();

            long time = now - lastFrameRefreshTime;
            if (time > 1000) {
                return true;
            }
        }
        return false;
    }

    public static void saveTime() {
        if (lastFrameRefreshTime == -1) {
            lastFrameRefreshTime = System.currentTimeMillis();
            return;
        }
        long now = System.currentTimeMillis();
        // The stamp advances only while frames arrive less than 100 ms apart. After one longer gap
        // it stays frozen, so isNeedReStart turns true a second later and stays true until
        // resetTime.
        if (now - lastFrameRefreshTime < 100) {
            lastFrameRefreshTime = System.currentTimeMillis();
        }
    }

    public static void resetTime() {
        lastFrameRefreshTime = -1;
    }
}
