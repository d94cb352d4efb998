package com.telriza.p2telephoto;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The phone's media store (authority "media"), which Robolectric lacks: one table of the files the media scanner
 * found ({@link ShadowMediaScanner}), served under the files, images and video collections. Deleting a row deletes
 * its file, as the phone does. The write and delete requests (Android 11+) are pending intents of the system's
 * consent screen; {@link Host#answerMediaRequest} plays the user's answer.
 */
public class HostMediaStore extends ContentProvider {
    static final String[] COLUMNS = {"_data TEXT UNIQUE", "_display_name TEXT", "mime_type TEXT", "media_type INTEGER",
            "bucket_id INTEGER", "bucket_display_name TEXT", "_size INTEGER", "date_added INTEGER", "date_modified INTEGER",
            "duration INTEGER"};
    /** The request the consent screen shows: its method and its uris. */
    static String requestMethod;
    static final List<Uri> requestUris = new ArrayList<>();
    private SQLiteDatabase db;

    /** The media store of this host, registered once per test (Robolectric resets the resolver between tests). */
    static HostMediaStore get() {
        ContentProvider provider = ShadowContentResolver.getProvider(Uri.parse("content://" + MediaStore.AUTHORITY));
        if (provider instanceof HostMediaStore) return (HostMediaStore) provider;
        requestMethod = null;
        requestUris.clear();
        return Robolectric.setupContentProvider(HostMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + String.join(", ", COLUMNS) + ")");
        return true;
    }

    /** The row of a scanned file, as the scanner derives it from the file. */
    static ContentValues describe(File file) {
        ContentValues v = new ContentValues();
        String name = file.getName();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US) : "";
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime == null) mime = "mp4".equals(ext) ? "video/mp4" : "jpg".equals(ext) ? "image/jpeg" : "pdf".equals(ext) ? "application/pdf" : null;
        v.put("_data", file.getPath());
        v.put("_display_name", name);
        v.put("mime_type", mime);
        v.put("media_type", mime == null ? 0 : mime.startsWith("image/") ? 1 : mime.startsWith("video/") ? 3 : 0);
        v.put("bucket_id", file.getParent().toLowerCase(Locale.ROOT).hashCode());
        v.put("bucket_display_name", file.getParentFile().getName());
        v.put("_size", file.length());
        v.put("date_added", System.currentTimeMillis() / 1000);
        v.put("date_modified", file.lastModified() / 1000);
        return v;
    }

    /** The selection of a uri: a collection (images, video or all files) and maybe one row. */
    private static String where(Uri uri, String selection) {
        List<String> s = uri.getPathSegments();
        StringBuilder w = new StringBuilder(selection == null || selection.isEmpty() ? "1" : "(" + selection + ")");
        if (s.size() > 1 && s.get(1).equals("images")) w.append(" AND media_type=1");
        if (s.size() > 1 && s.get(1).equals("video")) w.append(" AND media_type=3");
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) w.append(" AND _id=").append(Long.parseLong(last));
        return w.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query("files", projection, where(uri, selection), args, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor c = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** A row given only its file (_data) gets the rest as the scanner would derive it. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues v = describe(new File(values.getAsString("_data")));
        v.putAll(values);
        long id = db.insert("files", null, v);
        return id < 0 ? null : ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("files", values, where(uri, selection), args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        try (Cursor c = query(uri, new String[]{"_data"}, selection, args, null)) {
            while (c.moveToNext()) new File(c.getString(0)).delete();
        }
        return db.delete("files", where(uri, selection), args);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    /** MediaStore.createWriteRequest / createDeleteRequest: the pending intent of the consent screen. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        requestMethod = method;
        requestUris.clear();
        ClipData clip = extras.getParcelable(MediaStore.EXTRA_CLIP_DATA);
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) requestUris.add(clip.getItemAt(i).getUri());
        Bundle result = new Bundle();
        result.putParcelable(MediaStore.EXTRA_RESULT, PendingIntent.getActivity(getContext(), 0,
                new Intent(method), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }
}
