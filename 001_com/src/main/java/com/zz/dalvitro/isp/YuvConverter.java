/*
 * Static Java wrappers over native conversions between packed ARGB int arrays and YUV byte layouts
 * (I420, I422, I444, NV12, YUY2), plus helpers that move ARGB pixels in and out of a Bitmap. Both
 * native libraries load in the static block before any method can run.
 */
package com.zz.dalvitro.isp;

import android.graphics.Bitmap;

import java.nio.IntBuffer;

public class YuvConverter{
	private static boolean isLoaded = false;
	static{
		// A static initializer runs once per class load, so isLoaded is always false at this
		// check.
		if(!isLoaded){
			System.loadLibrary("yuv");
			System.loadLibrary("yuvConverter");
			isLoaded = true;
		}
	}

	private static final native int[] nativeI420ToArgb(byte[] src_i420_data, int width, int height);

	private static final native byte[] nativeArgbToI420(int[] src_rgba_data, int width, int height);

	private static final native byte[] nativeArgbToI422(int[] src_rgba_data, int width, int height);

	private static final native int[] nativeI422ToArgb(byte[] src_i422_data, int width, int height);

	private static final native int[] nativeI444ToArgb(byte[] src_i444_data, int width, int height);
	
	private static final native int[] nativeNv12ToArgb(byte[] src_nv12_data, int width, int height);

	private static final native int[] nativeYuy2ToArgb(byte[] src_yuy2_data, int width, int height);

	private static final native byte[] nativeArgbToYuy2(int[] src_rgba_data, int width, int height);

	private static final native byte[] nativeArgbToNv12(int[] src_rgba_data, int width, int height);

	/**
	 * Width and height pass through unchanged, so the source must match its layout: an I420 frame
	 * of 640x480 needs 640*480*3/2 = 460800 bytes.
	 */
	public static int[] i420ToArgb(byte[] src, int width, int height) {
		return nativeI420ToArgb(src, width, height);
	}

	public static byte[] argbToI420(int[] src, int width, int height) {
		return nativeArgbToI420(src, width, height);
	}

	public static byte[] argbToI422(int[] src, int width, int height) {
		return nativeArgbToI422(src, width, height);
	}

	public static int[] i422ToArgb(byte[] src, int width, int height) {
		return nativeI422ToArgb(src, width, height);
	}

	public static int[] i444ToArgb(byte[] src, int width, int height) {
		return nativeI444ToArgb(src, width, height);
	}

	/**
	 * NV12 has the same size as I420, width*height*3/2 bytes.
	 */
	public static int[] nv12ToArgb(byte[] src, int width, int height) {
		return nativeNv12ToArgb(src, width, height);
	}

	public static byte[] argbToNv12(int[] src, int width, int height) {
		return nativeArgbToNv12(src, width, height);
	}

	/**
	 * YUY2 packs two bytes per pixel, so a 640x480 frame is 614400 bytes.
	 */
	public static int[] yuy2ToArgb(byte[] src, int width, int height) {
		return nativeYuy2ToArgb(src, width, height);
	}

	public static byte[] argbToYuy2(int[] src, int width, int height) {
		return nativeArgbToYuy2(src, width, height);
	}

	/**
	 * A null bitmap yields null. Otherwise the array has one int per pixel, with rows packed at
	 * stride w, so a 640x480 bitmap gives 307200 ints.
	 */
	public static int[] bitmapToArgb(Bitmap bmp) {
		if (bmp == null) {
			return null;
		}
		int w = bmp.getWidth(), h = bmp.getHeight();
		int[] pix = new int[w * h];
		bmp.getPixels(pix, 0, w, 0, 0, w, h);
		return pix;
	}

	public static Bitmap argbToBitmap(int[] pixels, int width, int height) {
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The copy goes raw into the bitmap's memory, so pixels needs at least width*height ints,
		// or Android throws.
		image.copyPixelsFromBuffer(IntBuffer.wrap(pixels));
		return image;
	}
}
