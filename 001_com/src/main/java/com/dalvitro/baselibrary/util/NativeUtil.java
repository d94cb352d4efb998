/*
 * Loads the p2plustelephoto native library once, when the class is first initialized, and exposes
 * three native string getters through static wrappers; if the library is missing the class cannot
 * be initialized.
 */
package com.dalvitro.baselibrary.util;

public class NativeUtil {
    static {
        System.loadLibrary("p2plustelephoto");
    }

    public static native String getEncrptyKey();

    public static String getEncrptKeyFromNative() {
        return getEncrptyKey();
    }

    public static native String getEncrptyIV();

    public static String getEncrptyIVFromNative() {
        return getEncrptyIV();
    }

    public static native String getEncrptyTransformation();

    public static String getEncrptyTransformationFromNative() {
        return getEncrptyTransformation();
    }
}
