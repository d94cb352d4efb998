/*
 * Turns a Uri into a filesystem path. File URIs give their path directly, and other URIs are
 * looked up through the content resolver.
 */
package com.telriza.baselibrary.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class GetFilePathFromUri {

    /** The file path of a file:// or content:// uri (its _data column), or null. */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        // A provider without a _data column may throw IllegalArgumentException, which is a
        // RuntimeException, so such a query ends in null. The column value itself may also be
        // null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
