/*
 * Declares native YUV420 frame rotation backed by the yuv-rotate library. It also offers Java
 * helpers for the size of the rotated frame and for the accepted angles.
 */
package com.telriza.baselibrary.util;

import java.nio.ByteBuffer;

public class YuvRotateUtil {
    static {
        // A load failure is only printed, so the class still loads and a later native call throws
        // UnsatisfiedLinkError.
        try {
            System.loadLibrary("yuv-rotate");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    // Native方法用于YUV420旋转
    public static native int rotateYUV420(
            ByteBuffer inputY, ByteBuffer inputU, ByteBuffer inputV,
            int width, int height,
            int strideY, int strideU, int strideV,
            ByteBuffer outputY, ByteBuffer outputU, ByteBuffer outputV,
            int outStrideY, int outStrideU, int outStrideV,
            int rotation);

    // 带返回值的简化版本
    public static native int rotateYUV420Simple(
            byte[] y, byte[] u, byte[] v,
            int width, int height,
            byte[] outY, byte[] outU, byte[] outV,
            int rotation);

    public static int[] getRotatedSize(int width, int height, int rotation) {
        // Quarter turns swap width and height, so 640x480 at 90 gives {480, 640}. Any other value,
        // valid or not, keeps the size as it is.
        if (rotation == 90 || rotation == 270) {
            return new int[]{height, width};
        }
        return new int[]{width, height};
    }

    public static boolean isValidRotation(int rotation) {
        // Only these four right-angle values are accepted; equivalent values such as -90 or 360
        // are rejected.
        return rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270;
    }
}
