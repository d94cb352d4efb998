/*
 * Declares the entry points of the zetazoom native library, which the static block loads on first
 * use of the class; if the library is absent, initialization fails with UnsatisfiedLinkError.
 */
package com.dalvitro.zoomlibrary;

public class ZetaZoomUtil {
    static {
        System.loadLibrary("zetazoom");
    }

    public static native int initFromFile(String temp, String s, String s1,
                                          int i, int oldMode, boolean isFilter);

    public static native int initFromBuffer(int standardSize, int newMode, boolean debugMode);

    public static native int resizeTensorAndSession(int[] inputShape, int none);

    public static native int detect2GRAY(float[] dst, int dstWidth, int dstHeight, float[] grayArray, int mode);
}
