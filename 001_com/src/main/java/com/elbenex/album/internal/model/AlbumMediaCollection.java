/*
 * Wraps one LoaderManager loader for the media grid: onCreate binds it to an activity, load
 * restarts it with the chosen album in a Bundle, onCreateLoader turns the spec's filterType bits
 * and the album's bucket ids into a MediaStore selection for AlbumMediaLoader, and the finished
 * cursor or a reset goes to the callbacks. onDestroy drops the loader and the callbacks, after
 * which loader events are ignored. onCreate must run before load.
 */
package com.elbenex.album.internal.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.elbenex.album.constant.MimeType;
import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.entity.SelectionSpec;
import com.elbenex.album.internal.loader.AlbumMediaLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the media of one album with the spec's type filter and hands the cursor to its callbacks.
 */
public class AlbumMediaCollection implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * A fixed id, so each load call replaces the previous query instead of adding a second loader.
     */
    private static final int LOADER_ID = 2;
    private static final String ARGS_ALBUM = "args_album";
    /**
     * Weak so the loader does not keep a finished activity alive; a cleared reference makes the
     * result handlers return.
     */
    private WeakReference<Context> mContext;
    private LoaderManager mLoaderManager;
    private AlbumMediaCallbacks mCallbacks;
    private boolean mNeedAddDate;

    public void onCreate(FragmentActivity context, AlbumMediaCallbacks callbacks, boolean needAddDate) {
        mContext = new WeakReference<>(context);
        mLoaderManager = LoaderManager.getInstance(context);
        mCallbacks = callbacks;
        mNeedAddDate = needAddDate;
    }

    public void onDestroy() {
        if (mLoaderManager != null) {
            mLoaderManager.destroyLoader(LOADER_ID);
        }
        mCallbacks = null;
    }

    public void load(Album album) {
        Bundle args = new Bundle();
        args.putParcelable(ARGS_ALBUM, album);
        // restartLoader discards any loader still running with the old album and starts a fresh
        // one.
        mLoaderManager.restartLoader(LOADER_ID, args, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Album album = args.getParcelable(ARGS_ALBUM);
        int filterType = SelectionSpec.InstanceHolder.INSTANCE.filterType;
        List<String> columns = new ArrayList<>();
        List<String> selectionArgs = new ArrayList<>();
        // Each set bit adds one OR term; the bits match the MimeType values (1 image, 2 video, 4
        // PDF, 8 GIF).
        if ((filterType & 1) != 0) {
            columns.add("media_type=?");
            selectionArgs.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        }
        if ((filterType & 2) != 0) {
            columns.add("media_type=?");
            selectionArgs.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        }
        if ((filterType & 4) != 0) {
            columns.add("mime_type=?");
            selectionArgs.add(MimeType.PDF.toString());
        }
        if ((filterType & 8) != 0) {
            columns.add("mime_type=?");
            selectionArgs.add(MimeType.GIF.toString());
        }
        // For filterType 3 this gives "(media_type=? OR media_type=?) AND _size>0" with the image
        // and video media_type codes as arguments; the size test leaves out empty files.
        StringBuilder selection = new StringBuilder("(").append(TextUtils.join(" OR ", columns)).append(") AND _size>0");
        if (album != null && !Album.ALBUM_ID_ALL.equals(album.bucketIds)) {
            // The All entry carries the ids of the folders shown when folder names are set.
            String[] bucketIds = album.bucketIds.split(",");
            // One placeholder per id; for "12,34" this appends " AND bucket_id IN (?,?)" and adds
            // 12 and 34 after the type arguments, so argument order matches placeholder order.
            selection.append(" AND bucket_id IN (").append(TextUtils.join(",", java.util.Collections.nCopies(bucketIds.length, "?"))).append(")");
            for (String bucketId : bucketIds) {
                selectionArgs.add(bucketId);
            }
        }
        return new AlbumMediaLoader(mContext.get(), selection.toString(), selectionArgs.toArray(new String[0]), mNeedAddDate);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (mContext.get() == null || mCallbacks == null) {
            return;
        }
        mCallbacks.onAlbumMediaLoad(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (mContext.get() == null || mCallbacks == null) {
            return;
        }
        mCallbacks.onAlbumMediaReset();
    }

    /**
     * Receives one album's media cursor and is told when it resets.
     */
    public interface AlbumMediaCallbacks {
        void onAlbumMediaLoad(Cursor cursor);

        void onAlbumMediaReset();
    }
}
