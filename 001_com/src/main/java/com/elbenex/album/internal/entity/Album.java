/*
 * Parcelable folder entry of the album list; valueOf builds one from a folder cursor row, and the
 * parcel methods let it travel in a Bundle to AlbumMediaCollection's loader. The All entry is
 * recognised by its id, not by its name.
 */
package com.elbenex.album.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.elbenex.album.R;

/**
 * One folder (MediaStore bucket) of the album, or the All entry.
 */
public class Album implements Parcelable {
    /**
     * The string "-1"; isAll compares id against it, and getDisplayName then swaps in the
     * localized All label.
     */
    public static final String ALBUM_ID_ALL = String.valueOf(-1);

    public final String id;
    /** The bucket ids of this album, comma separated. */
    public final String bucketIds;
    public final String coverUri;
    public final String displayName;
    public long count;

    public Album(String id, String bucketIds, String coverUri, String displayName, long count) {
        this.id = id;
        this.bucketIds = bucketIds;
        this.coverUri = coverUri;
        this.displayName = displayName;
        this.count = count;
    }

    /**
     * Reads the current row of a cursor of SQLConstant.COLUMNS.
     */
    public static Album valueOf(Cursor cursor) {
        // The count column is read as text; a null count becomes 0, making isEmpty true, while a
        // non-numeric value throws NumberFormatException.
        String count = cursor.getString(cursor.getColumnIndex("count"));
        return new Album(
                cursor.getString(cursor.getColumnIndex("_id")),
                cursor.getString(cursor.getColumnIndex("bucket_id")),
                cursor.getString(cursor.getColumnIndex("uri")),
                cursor.getString(cursor.getColumnIndex("bucket_display_name")),
                count == null ? 0 : Long.parseLong(count));
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public String getDisplayName(Context context) {
        return isAll() ? context.getString(R.string.album_name_all) : displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in createFromParcel: id, bucketIds, coverUri,
        // displayName, count; changing one side alone mixes the fields up.
        dest.writeString(id);
        dest.writeString(bucketIds);
        dest.writeString(coverUri);
        dest.writeString(displayName);
        dest.writeLong(count);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the reads fill the constructor parameters
            // in the order they were written.
            return new Album(source.readString(), source.readString(), source.readString(), source.readString(), source.readLong());
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
