/*
 * Looks up a file path in MediaStore's external images table, matching both the display name (the
 * text after the last "/") and the DATA column. It returns the content Uri built from the matching
 * row's _ID, or null if no row matches.
 */
package com.dalvitro.baselibrary.util;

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
        Uri mediaUri;
        Uri uri = null;
        //查询媒体数据库
        mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(mediaUri,
                null,
                MediaStore.Images.Media.DISPLAY_NAME + "= ? AND " + MediaStore.Images.Media.DATA + "= ?",
                new String[]{path.substring(path.lastIndexOf("/") + 1), path},
                null);
        // Only the first matching row is used, and the cursor is closed afterwards in either case.
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // 获取媒体文件的Uri
             uri = ContentUris.withAppendedId(mediaUri, id);

        }
        cursor.close();
        LogUtils.f("getMediaUriFromPath uri="+uri);
        return uri;
    }
}
