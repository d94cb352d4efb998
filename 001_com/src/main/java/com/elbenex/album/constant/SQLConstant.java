package com.elbenex.album.constant;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * MediaStore queries of the album loaders.
 */
public final class SQLConstant {
    public static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
    /** Columns of an album (folder) row; the count comes last. */
    public static final String[] COLUMNS = {"_id", "bucket_id", "bucket_display_name", "mime_type", "uri", "count"};
    /** Columns read from MediaStore for the album list. */
    public static final String[] PROJECTION_29 = {"_id", "bucket_id", "bucket_display_name", "mime_type"};
    /** Columns of a media row, in the order AlbumMediaLoader writes them. */
    public static final String[] PROJECTION_MEDIA = {"_id", "mime_type", "duration", "_data", "date_modified", "_display_name"};
    /** Newest first. */
    public static final String ORDER_BY = "date_modified DESC";
}
