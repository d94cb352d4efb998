package com.gartelor.commonlibrary.view.floatball.utils;

import android.content.Context;

/**
 * dp to px of the device.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
