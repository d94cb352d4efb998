package com.elbenex.album.internal.ui.adapter;

import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.entity.Item;

/**
 * Callbacks from media cells. This adapter always passes null as the album.
 */
public interface MobiAlbumMediaAdapter$OnMobiMediaClickListener {

    void onMobiMediaDetailsClick(Album album, Item item, int adapterPosition);

    void onMobiMediaDeleteClick(Item item, int adapterPosition);
}
