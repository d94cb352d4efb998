/*
 * Sorts a key press into quick or mid length by the milliseconds between key down and the event
 * time. The thresholds depend on whether AlbumConstantKt reports the Mobi no-touch mode.
 */
package com.elbenex.album.util;

import android.view.KeyEvent;

import com.elbenex.album.constant.AlbumConstantKt;

public class KeyEventHelper {
    // 中长按区间：1.5秒至3秒
    private static final int LONG_PRESS_SHORT = 1500;
    private static final int LONG_PRESS_LONG = 3000;

    // Mobi 设备短按阈值500毫秒，小于500毫秒为click，大于500毫秒为longpress
    private static final int MOBI_LONG_PRESS_THRESHOLD = 500;

    /**
     * Outside Mobi mode, a 1200 ms press is quick and a 1500 ms press is not.
     */
    public static boolean isQuickPress(KeyEvent event) {
        if (AlbumConstantKt.isMobiNotouch()) {
            return isMobiQuickPress(event);
        }
        return event.getEventTime() - event.getDownTime() < LONG_PRESS_SHORT;
    }

    public static boolean isMobiQuickPress(KeyEvent event) {
        return event.getEventTime() - event.getDownTime() < MOBI_LONG_PRESS_THRESHOLD;
    }

    /**
     * Outside Mobi mode, 1500 to 2999 ms counts as mid; 3000 ms or more is neither quick nor mid.
     */
    public static boolean isMidPress(KeyEvent event) {
        if (AlbumConstantKt.isMobiNotouch()) {
            return isMobiMidPress(event);
        }
        return event.getEventTime() - event.getDownTime() >= LONG_PRESS_SHORT
                && event.getEventTime() - event.getDownTime() < LONG_PRESS_LONG;
    }

    /**
     * Has no upper bound, and exactly 500 ms is neither quick (under 500) nor mid (over 500).
     */
    public static boolean isMobiMidPress(KeyEvent event) {
        return event.getEventTime() - event.getDownTime() > MOBI_LONG_PRESS_THRESHOLD;
    }
}
