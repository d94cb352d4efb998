/*
 * Declares static native entry points into the zetazoom library. The static block loads that
 * library when the class is first initialized, so a load failure throws UnsatisfiedLinkError at
 * that moment, before any method can run.
 */
package com.gartelor.zoomlibrary;

import android.content.Context;

public abstract class ZetaZoomUtil {
    static {
        System.loadLibrary("zetazoom");
    }

    public static native int detect2GRAY(float[] input, int width, int height, float[] output, int option);

    public static native int initFromBuffer(Context context, int modelType, int forwardType, boolean flag, int option);

    public static native int initFromFile(Context context, String firstPath, String secondPath, String thirdPath, int width, int height, boolean flag);

    public static native int resizeTensorAndSession(int[] shape, int option);
}
