/*
 * Java bridge to the native library "native-window": each public method hands its arguments to a
 * matching native method, turning Transform and NativeInputType enums into ints via getValue.
 * Surfaces, windows and bitmaps arrive as plain Object, so their types are checked only on the
 * native side. Overloads without a Transform route through the transform variant with
 * ANATIVEWINDOW_TRANSFORM_NONE.
 */
package com.gartelor.commonlibrary.view;

import android.content.Context;
import android.view.Surface;

public class SurfaceNativeWindow {


    static {
        // Runs once at class initialization so the native methods below can bind; if the library
        // cannot be found, loading the class fails with UnsatisfiedLinkError.
        System.loadLibrary("native-window");
    }

    public boolean onInit(Context context) {
        return nativeInit(context);
    }


    public void onDrawARGBColor(Object object,int width, int height, int color,
                                Transform transform) {
        // A null transform throws NullPointerException here, before the native call; the native
        // int result is not passed back to the caller.
        onDrawARGBColorNative(object, width, height, color, transform.getValue());
    }

    public int onDrawBitmap(Object object, Object bitmap, Transform transform) {
        return onDrawBitmapNative(object, bitmap, transform.getValue());
    }

    public void onDrawFrame(Object surface, byte[] data, int width, int height,
                            Transform transform) {
        onDrawFrameNative(surface, data, width, height, transform.getValue());
    }

    public int yuv2rgb(String path, NativeInputType type, int width, int height, Surface surface) {
        return yuv2rgbNative(path, type.getValue(), width, height, surface);
    }

    /**
     * The first string is passed to the native yuvPath parameter, next to the output PNG path.
     */
    public int yuv2png(String nv21, String pngPath, int width, int height) {
        return yuv2pngNative(nv21, pngPath, width, height);
    }

    public int yuv2jpeg(String nv21, String jpegPath, int width, int height) {
        return yuv2jpegNative(nv21, jpegPath, width, height);
    }

    public int loadJPEGImage(String jpgPath, Surface surface) {
        return loadJPEGImageNative(jpgPath, surface);
    }

    public int loadPNGImage(String pngPath, Surface surface) {
        return loadPNGImageNative(pngPath, surface);
    }

    public void onDrawARGBColor(Object surface,int width, int height, int color) {
        // Uses NONE (-1), not IDENTITY (0), so the native side receives a value outside the
        // transform bit flags.
        onDrawARGBColor(surface,width,height,color,Transform.ANATIVEWINDOW_TRANSFORM_NONE);
    }

    public int onDrawBitmap(Object window, Object bitmap) {
        return onDrawBitmap(window,bitmap,Transform.ANATIVEWINDOW_TRANSFORM_NONE);
    }

    public void onDrawFrame(Object surface, byte[] data, int width, int height) {
        onDrawFrame(surface,data,width,height,Transform.ANATIVEWINDOW_TRANSFORM_NONE);
    }

    // native methods:
    public static native boolean nativeInit(Context context);

    public native int onDrawARGBColorNative(Object object, int width, int height, int color,
                                int transform);

    public native int onDrawBitmapNative(Object object, Object bitmap, int transform);

    public native int onDrawFrameNative(Object object, byte[] frame_data, int width, int height,
                                           int transform);

    public native int yuv2rgbNative(String yuvPath, int inputType, int width, int height,
                                       Surface surface);

    public native int yuv2pngNative(String yuvPath, String pngPath, int width, int height);

    public native int yuv2jpegNative(String yuvPath, String pngPath, int width, int height);

    public native int loadJPEGImageNative(String imagePath, Surface surface);

    public native int loadPNGImageNative(String imagePath, Surface surface);

}
