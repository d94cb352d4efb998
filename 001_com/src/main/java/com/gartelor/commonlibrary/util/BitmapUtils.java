package com.gartelor.commonlibrary.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Bitmap helpers of the video recorder: compose a frame, scale it and read its pixels.
 */
public class BitmapUtils {

    /** A copy of base with overlay drawn on it at (x, y). */
    public static Bitmap mergeBitmap(Bitmap base, Bitmap overlay, int x, int y) {
        if (base == null || base.isRecycled()) {
            return null;
        }
        Bitmap merged = base.copy(Bitmap.Config.ARGB_8888, true);
        if (overlay != null && !overlay.isRecycled()) {
            new Canvas(merged).drawBitmap(overlay, x, y, null);
        }
        return merged;
    }

    /** A new bitmap scaled by ratio (a copy at 1): the caller recycles it after encoding. */
    public static Bitmap scaleBitmap(Bitmap bitmap, float ratio) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int width = Math.round(bitmap.getWidth() * ratio), height = Math.round(bitmap.getHeight() * ratio);
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The pixels as ARGB ints, row by row. */
    public static int[] bitmapToArgb(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int[] argb = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(argb, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return argb;
    }
}
