/*
 * Loads the grid's media rows from SQLConstant.QUERY_URI and can interleave date-header rows.
 * loadInBackground returns the query cursor unchanged when needAddDate is false, when the display
 * mode is DISPLAY_NONE, or in DISPLAY_DATE_ONLY_ALL_SELECTOR mode while filterType differs from
 * finalFilterType. Otherwise it copies rows into a MatrixCursor with PROJECTION_MEDIA columns,
 * calling insertDate to add a header when the formatted DATE_MODIFIED changes and insertMedia to
 * copy each item. For the TEMPERA album type it groups by month: with AlbumConstantKt.monthStr set
 * it keeps only that month's items without headers, and with it empty it emits only month headers
 * and no items.
 */
package com.elbenex.album.internal.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.loader.content.CursorLoader;

import com.elbenex.album.constant.AlbumConstantKt;
import com.elbenex.album.constant.DisplayDateMode;
import com.elbenex.album.constant.SQLConstant;
import com.elbenex.album.global.AlbumType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.elbenex.album.internal.entity.SelectionSpec;
import com.elbenex.album.util.AlbumLog;

public final class AlbumMediaLoader extends CursorLoader {
    public final boolean needAddDate;

    public AlbumMediaLoader(@NonNull Context context, String selection, String[] selectionArgs, boolean needAddDate) {
        super(context, SQLConstant.QUERY_URI, SQLConstant.PROJECTION_MEDIA, selection, selectionArgs, SQLConstant.ORDER_BY);
        this.needAddDate = needAddDate;
    }

    /**
     * A header row reuses the media columns: the seconds go in the first column, "DATE" in the
     * MIME slot, and the formatted date in the slot where insertMedia puts seconds. No header is
     * written for a time of zero or less, or for the same string as the previous row.
     */
    public static void insertDate(String dateTaken, String dateTakenStr, long second, MatrixCursor result) {
        if (second > 0 && !dateTaken.equals(dateTakenStr)) {
            result.addRow(new Object[]{second, "DATE", 0, "", dateTakenStr, ""});
            AlbumLog logInterface = SelectionSpec.InstanceHolder.INSTANCE.logInterface;
            logInterface.logD("AlbumMediaLoader", "loadInBackground: " + dateTakenStr);
        }
    }

    /**
     * When DISPLAY_NAME is empty the name is the last path segment, e.g. "/storage/DCIM/a.jpg"
     * gives "a.jpg"; the value order must follow PROJECTION_MEDIA.
     */
    public static void insertMedia(long second, Cursor albums, MatrixCursor result) {
        String realPath = albums.getString(albums.getColumnIndex(MediaStore.MediaColumns.DATA));
        String name = albums.getString(albums.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
        if (TextUtils.isEmpty(name)) {
            name = realPath.split("/")[realPath.split("/").length - 1];
        }
        result.addRow(new Object[]{
                albums.getInt(albums.getColumnIndex(MediaStore.MediaColumns._ID)),
                albums.getString(albums.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)),
                albums.getLong(albums.getColumnIndex(MediaStore.MediaColumns.DURATION)),
                realPath,
                second,
                name
        });
    }

    @Override
    public Cursor loadInBackground() {
        SelectionSpec.InstanceHolder.INSTANCE.logInterface.logD("AlbumMediaLoader", "loadInBackground: ");
        Cursor cursor = super.loadInBackground();
        if (!needAddDate) {
            return cursor;
        }
        DisplayDateMode displayDateMode = SelectionSpec.InstanceHolder.INSTANCE.displayDateMode;

        if (displayDateMode == DisplayDateMode.DISPLAY_NONE) {
            return cursor;
        }
        if (displayDateMode == DisplayDateMode.DISPLAY_DATE_ONLY_ALL_SELECTOR && SelectionSpec.InstanceHolder.INSTANCE.filterType != SelectionSpec.InstanceHolder.INSTANCE.finalFilterType) {
            return cursor;
        }
        MatrixCursor result = new MatrixCursor(SQLConstant.PROJECTION_MEDIA);
        if (cursor != null && cursor.moveToFirst()) {
            String dateTaken = "";
            do {
                // DATE_MODIFIED is in seconds, so it is multiplied by 1000 for Date's
                // milliseconds; Locale.US keeps the digits and format the same on every device.
                long _second = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
                String dateTakenStr;
                if (AlbumType.TEMPERA == SelectionSpec.InstanceHolder.INSTANCE.albumType) {
                    dateTakenStr = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date(1000 * (_second)));
                    if (!TextUtils.isEmpty(AlbumConstantKt.monthStr)) {
                        if (AlbumConstantKt.monthStr.equals(dateTakenStr)) {
                            insertMedia(_second, cursor, result);
                        }
                    } else {
                        insertDate(dateTaken, dateTakenStr, _second, result);
                    }
                } else {
                    dateTakenStr = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(1000 * (_second)));
                    insertDate(dateTaken, dateTakenStr, _second, result);
                    insertMedia(_second, cursor, result);
                }
                // Updated on every row, so a header appears only when the date changes: two
                // same-date runs split by another date each get their own header.
                dateTaken = dateTakenStr;
            } while (cursor.moveToNext());
        }
        // The contents were copied into result, so the original cursor is closed.
        if (cursor != null) {
            cursor.close();
        }
        SelectionSpec.InstanceHolder.INSTANCE.logInterface.logD("AlbumMediaLoader", "finish=" + result);
        return result;
    }
}
