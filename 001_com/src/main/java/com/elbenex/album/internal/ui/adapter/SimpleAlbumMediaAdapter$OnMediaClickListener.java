package com.elbenex.album.internal.ui.adapter;

import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.entity.Item;

public interface SimpleAlbumMediaAdapter$OnMediaClickListener {

    /**
     * The adapter passes null for album and the position read at click time.
     */
    void onMediaClick(Album album, Item item, int adapterPosition);

    void onMonthDirectoryClick(String dateMonth);
}
