/*
 * Static helpers that switch an activity's window between normal and full-screen layouts. They
 * work either through the window's FLAG_FULLSCREEN flag or through system UI visibility flags on
 * the decor view. The full-screen paths first let content extend into a display cutout on API 28
 * and above.
 */
package com.elbenex.album.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BarHelper {

    /**
     * Lets content draw into the short-edge cutout area; it does nothing below API 28, and any
     * exception is discarded so the caller continues.
     */
    private static void fitsNotchScreen(Window window) {
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Uses only the window flag, leaving the cutout mode and system UI visibility flags untouched.
     */
    public static void  setStatusBar(Activity activity, boolean isFullScreen) {
        if (isFullScreen) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Applies the cutout mode before the visibility flags so the immersive layout can also use the
     * cutout area.
     */
    public static void setStatusBarFullScreen(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        fitsNotchScreen(activity.getWindow());

        setStatusBarFullScreen(decorView);
    }

    public static void setStatusBarFullScreenByFlag(Activity activity, boolean isFullScreen) {
        View decorView = activity.getWindow().getDecorView();
        if (isFullScreen) {
            fitsNotchScreen(activity.getWindow());
            // setSystemUiVisibility replaces the whole flag set, so this hides the status bar and
            // lays content behind it.
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            // Replacing the set with only LAYOUT_STABLE clears the hide flags and shows the status
            // bar again. The cutout mode set earlier is not reverted.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Hides the navigation bar and keeps it hidden after swipes through immersive sticky mode.
     * Content extends behind the status bar, but no flag here hides it.
     */
    public static void setStatusBarFullScreen(View decorView) {
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
