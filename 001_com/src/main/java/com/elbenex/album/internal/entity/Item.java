package com.elbenex.album.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * represent a media unit, used to store necessary data for a piece of image or video.
 */
public class Item implements Parcelable {

    public final long mediaId;
    public final String mimeType;
    public final Uri uri;
    public long duration;
    public String name;
    public String path;

    public Item(long mediaId, String mimeType, long duration, String name, String path) {
        this.mediaId = mediaId;
        this.mimeType = mimeType;
        // Images and videos get their own MediaStore collection, so the content URI matches the
        // media type. Any other mime type falls back to the generic external files collection.
        Uri medias = MediaStore.Files.getContentUri("external");
        if (isImage()) {
            medias = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (isVideo()) {
            medias = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        Uri uri = ContentUris.withAppendedId(medias, mediaId);
        this.uri = uri;
        this.duration = duration;
        this.name = name;
        this.path = path;
        // When no display name is given, use the last path segment, e.g. "/sdcard/DCIM/a.jpg"
        // gives "a.jpg". path must then be non-null. Trailing empty pieces are dropped by
        // split, so "/x/y/" gives "y".
        if (TextUtils.isEmpty(name)) {
            String[] split = path.split("/");
            this.name = split[split.length - 1];
        }
    }

    // Maps the mime_type column to an entry type: 1 for "Capture", 4 for "DATE", 2 otherwise.
    public static int getItemType(Cursor cursor) {
        // mime_type must be non-null here, since equals is called on the value read.
        String mimeType = cursor.getString(cursor.getColumnIndex("mime_type"));
        return mimeType.equals("Capture") ? 1 : mimeType.equals("DATE") ? 4 : 2;
    }

    /**
     * The cursor must be positioned on a row holding _id, mime_type, duration, _display_name and
     * _data. getColumnIndex returns -1 for a missing column.
     */
    public static Item valueOf(Cursor cursor) {
        return new Item(
                cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID)),
                cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)),
                cursor.getLong(cursor.getColumnIndex("duration")),
                cursor.getString(cursor.getColumnIndex("_display_name")),
                cursor.getString(cursor.getColumnIndex("_data")));
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Item)) {
            return false;
        }
        Item item = (Item) obj;
        // Compares id, mime type, URI, duration and display name, null-safely. path does not
        // take part.
        return mediaId == item.mediaId &&
                ((mimeType != null && mimeType.equals(item.mimeType)) ||
                        (mimeType == null && item.mimeType == null)) &&
                ((uri != null && uri.equals(item.uri)) ||
                        (uri == null && item.uri == null)) && duration == item.duration
                && ((name != null && name.equals(item.name)) || (name == null && item.name == null));
    }

    public String getPath() {
        return path;
    }

    public boolean isGif() {
        return "image/gif".equals(mimeType);
    }


    @Override
    public int hashCode() {
        // A null mimeType or empty name adds nothing, so a null and an empty name hash
        // alike. uri is always set by both constructors.
        int result = 1;
        result = 31 * result + Long.valueOf(mediaId).hashCode();
        if (mimeType != null) {
            result = 31 * result + mimeType.hashCode();
        }
        result = 31 * result + uri.hashCode();
        result = 31 * result + Long.valueOf(duration).hashCode();
        if (!TextUtils.isEmpty(name)) {
            result = 31 * result + name.hashCode();
        }
        return result;
    }

    public boolean isImage() {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public boolean isPdf() {
        return "application/pdf".equals(mimeType);
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the read order in Item(Parcel).
        dest.writeLong(mediaId);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, 0);
        dest.writeLong(duration);
        dest.writeString(name);
        dest.writeString(path);
    }

    /**
     * Restores fields in write order. It does not re-derive the URI or display name; it takes them
     * exactly as written.
     */
    private Item(Parcel source) {
        mediaId = source.readLong();
        mimeType = source.readString();
        uri = source.readParcelable(Uri.class.getClassLoader());
        duration = source.readLong();
        name = source.readString();
        path = source.readString();
    }

    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
