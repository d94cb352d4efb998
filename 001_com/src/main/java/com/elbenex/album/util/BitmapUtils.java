/*
 * Reads only an image's bounds and returns the size to show it at, never wider than the screen. An
 * image that cannot be read gives the full screen size.
 */
package com.elbenex.album.util;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.InputStream;

/**
 * Size to load a preview image at: the image's own size, scaled down to fit the screen width.
 */
public final class BitmapUtils {

    public static Point getBitmapSize(Uri uri, Activity activity) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding bounds only fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        try (InputStream is = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(is, null, options);
        } catch (Exception e) {
            // A failed open or decode forces the screen-size fallback below.
            options.outWidth = 0;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return new Point(metrics.widthPixels, metrics.heightPixels);
        }
        if (width > metrics.widthPixels) {
            // Height keeps the aspect ratio, and long math avoids overflow: 4000x3000 on a
            // 1080-wide screen gives 1080x810.
            height = (int) ((long) height * metrics.widthPixels / width);
            width = metrics.widthPixels;
        }
        return new Point(width, height);
    }
}
