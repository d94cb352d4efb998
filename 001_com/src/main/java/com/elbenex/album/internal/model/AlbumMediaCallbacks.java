package com.elbenex.album.internal.model;

import android.database.Cursor;

/**
 * Receives one album's media cursor and is told when it resets.
 */
public interface AlbumMediaCallbacks {
    void onAlbumMediaLoad(Cursor cursor);

    void onAlbumMediaReset();
}
