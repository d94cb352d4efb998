/*
 * Handles MediaScannerConnection.scanFile in place of the phone's scanner. It looks up each path
 * in the external files table by its _data column, then deletes, inserts or updates the row to
 * match the file on disk, and calls the listener with the resulting uri. Everything runs
 * synchronously on the caller's thread, and the mime types are not used.
 */
package com.telriza.p2telephoto;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's media scanner, which Robolectric lacks: a file handed to {@code MediaScannerConnection.scanFile} joins
 * the media store ({@link HostMediaStore}) or, when it no longer exists, leaves it; the listener gets its uri.
 */
@Implements(MediaScannerConnection.class)
public class ShadowMediaScanner {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        HostMediaStore.get();
        ContentResolver resolver = context.getContentResolver();
        Uri files = MediaStore.Files.getContentUri("external");
        for (String path : paths) {
            Uri uri = null;
            // Matches on the exact path string, and the first row's _id is appended to the files
            // uri.
            try (Cursor c = resolver.query(files, new String[]{"_id"}, "_data=?", new String[]{path}, null)) {
                if (c.moveToFirst()) uri = Uri.withAppendedPath(files, c.getString(0));
            }
            File file = new File(path);
            if (!file.exists()) {
                if (uri != null) resolver.delete(uri, null, null);
                // A file that is gone reports a null uri to the listener, whether or not it had a
                // row.
                uri = null;
            } else if (uri == null) {
                uri = resolver.insert(files, HostMediaStore.describe(file));
            } else {
                resolver.update(uri, HostMediaStore.describe(file), null, null);
            }
            if (callback != null) callback.onScanCompleted(path, uri);
        }
    }
}
