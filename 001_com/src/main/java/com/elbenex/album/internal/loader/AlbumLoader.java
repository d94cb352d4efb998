/*
 * Builds the picker's folder list from a MediaStore query sorted by SQLConstant.ORDER_BY.
 * loadInBackground walks the rows once, counting rows per bucket_id and keeping the first row seen
 * for each bucket as that folder's representative. It returns a MergeCursor whose first row is a
 * synthetic "all" album holding the total count, followed by one row per bucket. While scanning,
 * it can also set selectBucketIndex to the merged position of the folder named by SelectionSpec's
 * defaultFolderName.
 */
package com.elbenex.album.internal.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.loader.content.CursorLoader;

import com.elbenex.album.constant.MimeType;
import com.elbenex.album.R;
import com.elbenex.album.constant.SQLConstant;
import com.elbenex.album.internal.entity.Album;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import com.elbenex.album.internal.entity.SelectionSpec;

public final class AlbumLoader extends CursorLoader {

    public static Uri getUri(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
        String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
        Uri contentUri;

        if (MimeType.isImage(mimeType)) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (MimeType.isVideo(mimeType)) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }
        return ContentUris.withAppendedId(contentUri, id);
    }

    /**
     * Position in the merged cursor: the search for defaultFolderName runs only when this is -1 on
     * entry, and buckets are numbered from 1 because the "all" row sits at 0.
     */
    public int selectBucketIndex;

    public AlbumLoader(Context context, @Nullable Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs) {
        super(context, uri, projection, selection, selectionArgs, SQLConstant.ORDER_BY);
    }

    @Override
    public Cursor loadInBackground() {
        Cursor albums = super.loadInBackground();
        MatrixCursor allAlbum = new MatrixCursor(SQLConstant.COLUMNS);
        HashMap<Long, Long> countMap = new HashMap<>();
        ArrayList<String[]> bucketAlbums = new ArrayList<>();
        MatrixCursor bucketAlbumsCursor = new MatrixCursor(SQLConstant.COLUMNS);
        HashSet<Long> bucketCache = new HashSet<>();
        // Taken from the first row of the sorted query, so the "all" album's cover is the first
        // item in ORDER_BY order.
        Uri coverUri = null;

        int bucketAlbumCount = 0;
        if (albums != null && albums.moveToFirst()) {
            coverUri = getUri(albums);
            do {
                long bucketId = albums.getLong(albums.getColumnIndex("bucket_id"));
                Long count = countMap.get(bucketId);
                // Counted for every row, including those whose bucket was already seen, so each
                // count covers the whole bucket.
                count = count == null ? 1L : count + 1L;
                countMap.put(bucketId, count);

                // In a do-while, continue jumps to moveToNext, so only a bucket's first row
                // becomes its representative.
                if (bucketCache.contains(bucketId)) continue;
                bucketAlbumCount++;
                String bucketIdString = Long.toString(bucketId);
                long id = albums.getLong(albums.getColumnIndex("_id"));
                String bucketDisplayName = albums.getString(albums.getColumnIndex("bucket_display_name"));
                if (selectBucketIndex == -1) {
                    if (SelectionSpec.InstanceHolder.INSTANCE.defaultFolderName.equals(bucketDisplayName)) {
                        selectBucketIndex = bucketAlbumCount;
                    }
                }

                String mimeType = albums.getString(albums.getColumnIndex("mime_type"));
                Uri uri = getUri(albums);
                // The last slot holds "0" until the second pass writes the bucket's final count.
                String[] result = new String[6];
                result[0] = Long.toString(id);
                result[1] = bucketIdString;
                result[2] = bucketDisplayName;
                result[3] = mimeType;
                result[4] = uri.toString();
                result[5] = "0";
                bucketAlbums.add(result);
                bucketCache.add(bucketId);
            } while (albums.moveToNext());
        }
        // The rows are already copied into arrays, so the query cursor is closed before the merged
        // cursor is built.
        if (albums != null) {
            albums.close();
        }

        // Falls back to 0, the "all" row, when no folder matched or the index exceeds the bucket
        // count; for example, with no match it goes from -1 to 0.
        if (selectBucketIndex == -1 || selectBucketIndex > bucketAlbumCount) {
            selectBucketIndex = 0;
        }

        // The counts are final only after the full scan, so they are filled in here, and their
        // sum, the total row count, goes to the "all" row.
        int count = 0;
        for (String[] strings : bucketAlbums) {
            long bucketId = Long.parseLong(strings[1]);
            count += countMap.get(bucketId);
            strings[SQLConstant.COLUMNS.length - 1] = String.valueOf(countMap.get(bucketId));
            bucketAlbumsCursor.addRow(strings);
        }


        String bucketIds = Album.ALBUM_ID_ALL;
        String[] folderNames = SelectionSpec.InstanceHolder.INSTANCE.folderNames;
        if (!(folderNames == null || folderNames.length == 0)) {
            // For example, buckets 12 and 57 give "12,57", in HashSet iteration order.
            bucketIds = TextUtils.join(",", bucketCache.toArray(new Long[0]));
        }

        // The "all" row has no MIME type and falls back to a null cover when the query returned no
        // rows.
        allAlbum.addRow(new String[]{
                Album.ALBUM_ID_ALL,
                bucketIds,
                getContext().getString(R.string.album_name_all),
                null,
                coverUri == null ? null : coverUri.toString(),
                String.valueOf(count)});

        return new MergeCursor(new Cursor[]{allAlbum, bucketAlbumsCursor});
    }
}
