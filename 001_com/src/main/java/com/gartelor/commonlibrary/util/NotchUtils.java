package com.gartelor.commonlibrary.util;

import android.app.Activity;
import android.view.WindowInsets;

/**
 * Whether the screen has a notch (a display cutout), read once the window is attached.
 */
public class NotchUtils {

    public static boolean hasNotchScreen(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
