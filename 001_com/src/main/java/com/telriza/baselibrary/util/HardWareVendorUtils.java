/*
 * Guesses the chip vendor by matching Build.HARDWARE against fixed patterns; each check logs and
 * returns true on a match.
 */
package com.telriza.baselibrary.util;

import android.os.Build;
import android.util.Log;

public class HardWareVendorUtils {

    private static final String TAG = "HardWareVendorUtils";

    public static boolean isHardWareVendorMediaTek() {
        // matches needs the whole string, so mt6765 passes and mt6765v fails; a bare mt also
        // passes because the digits are optional.
        if (Build.HARDWARE.matches("mt[0-9]*")) {
            Log.d(TAG, "MediaTek platform");
            return true;
        }
        return false;
    }

    public static boolean isHardWareVendorQualcomm() {
        if (Build.HARDWARE.matches("qcom")) {
            Log.d(TAG, "Qualcomm platform");
            return true;
        }
        return false;
    }

    public static boolean isHardWareVendorSprd() {
        // ums only has to be a prefix, unlike the sp pattern, which must match the whole string.
        if (Build.HARDWARE.matches("sp[0-9]*") || Build.HARDWARE.startsWith("ums")) {
            Log.d(TAG, "SPRD platform");
            return true;
        }
        return false;
    }

}
