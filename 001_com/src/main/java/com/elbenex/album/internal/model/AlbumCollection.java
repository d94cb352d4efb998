/*
 * Builds a MediaStore query from the shared SelectionSpec, hands it to an AlbumLoader through the
 * LoaderManager callbacks, and forwards the resulting cursor to an AlbumCallbacks listener. The
 * context is held weakly, and each callback returns early once it has been collected.
 * mCurrentSelection is copied into each new loader, and onAlbumLoad reports that loader's
 * selectBucketIndex, so the chosen bucket travels with the load.
 */
package com.elbenex.album.internal.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.elbenex.album.constant.MimeType;
import com.elbenex.album.constant.SQLConstant;
import com.elbenex.album.internal.entity.SelectionSpec;
import com.elbenex.album.internal.loader.AlbumLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class AlbumCollection implements LoaderManager.LoaderCallbacks<Cursor> {
    public WeakReference<Context> mContext;
    public LoaderManager mLoaderManager;
    public AlbumCallbacks mCallbacks;
    /**
     * Starts at -1 and is copied into each loader created in onCreateLoader.
     */
    public int mCurrentSelection = -1;
    /**
     * Cleared when a loader is created and set on its first delivery, so repeated onLoadFinished
     * calls before the next onCreateLoader are ignored.
     */
    public boolean mLoadFinished;
    public AlbumLoader albumLoader;

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        Context context = mContext.get();
        if (context == null) {
            return null;
        }
        mLoadFinished = false;
        SelectionSpec mSelectionSpec = SelectionSpec.InstanceHolder.INSTANCE;

        // filterType is a bit mask: 1 images, 2 videos, 4 the PDF MIME type, 8 the GIF MIME type;
        // each set bit adds one OR term and one argument.
        int filterType = mSelectionSpec.filterType;
        List<String> types = new ArrayList<>();
        List<String> columns = new ArrayList<>();
        if ((filterType & 1) != 0) {
            columns.add("media_type=?");
            types.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        }
        if ((filterType & 2) != 0) {
            columns.add("media_type=?");
            types.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        }
        if ((filterType & 4) != 0) {
            columns.add("mime_type=?");
            types.add(MimeType.PDF.toString());
        }
        if ((filterType & 8) != 0) {
            columns.add("mime_type=?");
            types.add(MimeType.GIF.toString());
        }
        // Placeholders and arguments are appended in the same order, media-type terms first and
        // folder names after, so each ? matches its argument by position. For filterType 3 and
        // folderNames {"Camera"}: (media_type=? OR media_type=?) AND _size>0 AND
        // (bucket_display_name=?) with three arguments.
        StringBuilder sb = new StringBuilder();
        {//条件
            sb.append("(");
            sb.append(TextUtils.join(" OR ", columns));
            sb.append(")");
            sb.append(" AND ");
            sb.append("_size>0");
        }
        String[] folderNames = mSelectionSpec.folderNames;
        // The folder restriction applies only when names are given and showAllPhonesMedia is
        // false; the loop puts OR between names but not after the last.
        if (folderNames != null && folderNames.length != 0&&!mSelectionSpec.showAllPhonesMedia) {
            sb.append(" AND ");
            sb.append("(");
            for (int i = 0; i < folderNames.length; i++) {
                sb.append("bucket_display_name=?");
                if (i + 1 != folderNames.length) {
                    sb.append(" OR ");
                }
                types.add(folderNames[i]);
            }
            sb.append(")");
        }
        String selection = sb.toString();
        String[] selectionArgs = types.toArray(new String[0]);
        Uri queryUri = SQLConstant.QUERY_URI;
        String[] projection = SQLConstant.PROJECTION_29;
        albumLoader = new AlbumLoader(context, queryUri, projection, selection, selectionArgs);
        // Carries the current selection into the loader so onLoadFinished can report it with the
        // data.
        albumLoader.selectBucketIndex = mCurrentSelection;
        return albumLoader;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, @Nullable Cursor data) {
        Context context = mContext.get();
        if (context == null || mLoadFinished) {
            return;
        }
        mLoadFinished = true;
        // Reports the index stored on albumLoader, the most recently created loader, rather than
        // reading it from the loader argument.
        mCallbacks.onAlbumLoad(data, albumLoader.selectBucketIndex);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        Context context = mContext.get();
        if (context == null) {
            return;
        }
        mCallbacks.onAlbumReset();
    }

    /**
     * Receiver of load results; selection is the bucket index that was current when the loader was
     * created.
     */
    public interface AlbumCallbacks {
        void onAlbumLoad(Cursor cursor, int selection);

        void onAlbumReset();
    }
}
