/*
 * Sets a view's rotation and, for views placed at a bottom corner, adjusts their margins to suit
 * the angle.
 */
package com.telriza.baselibrary.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewRotationUtil {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int RIGHT_BOTTOM = 2;
    public static final int LEFT_BOTTOM = 3;

    public static void rotateView(View view, int angle, int position) {
        rotateView(view, angle, position, 0);
    }

    public static void rotateView(View view, int angle, int position, int type) {
        // The view's layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // This is the laid-out width, which is 0 before the first layout pass.
        int width = view.getWidth();
        int height = view.getHeight();
        if (position == LEFT_BOTTOM) {
            if (angle == 90) {
                // Example: a view 300 px wide rotated to 90 degrees gets a 100 px bottom margin.
                layoutParams.bottomMargin = width/3;
            } else if (angle == 270) {
                layoutParams.bottomMargin = width/3;
            } else {
                // Any other angle resets the margins here. Views at LEFT_TOP or RIGHT_TOP keep
                // their margins unchanged.
                layoutParams.bottomMargin = 0;
                layoutParams.leftMargin = 0;
            }
        }
        if (position == RIGHT_BOTTOM) {
            if (angle == 90) {
                layoutParams.bottomMargin = width/3;
            } else if (angle == 270) {
                layoutParams.bottomMargin = width/3;
            } else {
                layoutParams.bottomMargin = 0;
            }
        }
        view.setRotation(angle);
        // Assigning the params again makes the layout apply the changed margins.
        view.setLayoutParams(layoutParams);
    }
}
