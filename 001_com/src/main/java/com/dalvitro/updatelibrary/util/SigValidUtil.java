/*
 * Exposes a native SHA-1 check on a Context; the native library loads once, when this class
 * initializes.
 */
package com.dalvitro.updatelibrary.util;

import android.content.Context;

public class SigValidUtil {

    static {
        System.loadLibrary("sig_valid_update");
    }

    public static boolean checkSha1FromNative(Context context) {
        return checkSha1(context);
    }

    public static native boolean checkSha1(Context context);
}
