/*
 * Rotates a view to a given angle and, for the two bottom corners, sets its bottom margin from the
 * view's current width before reapplying the layout params. The three-argument form passes 0 as
 * the last argument to the four-argument form.
 */
package com.dalvitro.baselibrary.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * for view rotation util
 */
public class ViewRotationUtil {

    /**
     * Corner codes for the gravity argument. Only LEFT_BOTTOM and RIGHT_BOTTOM change margins;
     * LEFT_TOP, RIGHT_TOP and any other value only rotate the view.
     */
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int RIGHT_BOTTOM = 2;
    public static final int LEFT_BOTTOM = 3;

    public static void rotateView(View view, int degree, int gravity) {
        rotateView(view, degree, gravity, 0);
    }

    /**
     * The view's layout params must be MarginLayoutParams, or the cast throws ClassCastException.
     * The width is read before rotating; on a view not yet laid out it is 0, so every margin set
     * here becomes 0.
     */
    public static void rotateView(View view, int degree, int gravity, int val) {
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // 获取控件宽和高
        int width = view.getWidth();
        int height = view.getHeight();

        switch (gravity) {
            case LEFT_BOTTOM:
                // Example: a 300 px wide view at 90 or 270 degrees gets bottomMargin 300/3 = 100.
                // Any other degree resets both the bottom and left margins to 0.
                if(degree == 90) {
                    marginLayoutParams.bottomMargin = width/3;
                } else if(degree == 270) {
                    marginLayoutParams.bottomMargin = width/3;
                } else {
                    marginLayoutParams.bottomMargin = 0;
                    // 设置光标居中显示
                    marginLayoutParams.leftMargin = 0;
                }

                break;

            case RIGHT_BOTTOM:
                if(degree == 90) {
                    marginLayoutParams.bottomMargin = width/3;
                } else if(degree == 270) {
                    marginLayoutParams.bottomMargin = width/3;
                } else {
                    // Unlike LEFT_BOTTOM, this case resets only the bottom margin and leaves the
                    // left margin as it was.
                    marginLayoutParams.bottomMargin = 0;
                }
                break;
            default:
                break;
        }

        // 旋转View
        view.setRotation(degree);
        // 重新应用边距
        view.setLayoutParams(marginLayoutParams);
    }
}
