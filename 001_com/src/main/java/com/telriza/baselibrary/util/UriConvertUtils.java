/*
 * Looks up an image file's content URI in the shared MediaStore image table, starting from its
 * absolute file path.
 */
package com.telriza.baselibrary.util;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.LogUtils;

public class UriConvertUtils {

    @SuppressLint("Range")
    public static Uri getMediaUriFromPath(Context context, String path) {
        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Matches rows whose display name is the last path segment and whose DATA column is the
        // full path. For example, "/sdcard/DCIM/a.jpg" is matched as "a.jpg" plus that full path,
        // and a path without "/" uses the whole string as the name.
        Cursor cursor = context.getContentResolver().query(mediaUri,
                null,
                MediaStore.Images.Media.DISPLAY_NAME + "= ? AND " + MediaStore.Images.Media.DATA + "= ?",
                new String[]{path.substring(path.lastIndexOf("/") + 1), path},
                null);

        Uri uri = null;
        // Only the first matching row is used; when no row matches, the method returns null.
        if (cursor.moveToFirst()) {
            uri = ContentUris.withAppendedId(mediaUri, cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
        }
        cursor.close();
        LogUtils.i("getMediaUriFromPath uri=" + uri);
        return uri;
    }
}
