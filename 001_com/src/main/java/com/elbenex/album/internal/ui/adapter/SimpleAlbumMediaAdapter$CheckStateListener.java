package com.elbenex.album.internal.ui.adapter;

/**
 * No-argument callback; the adapter only stores it in mCheckStateListener.
 */
public interface SimpleAlbumMediaAdapter$CheckStateListener {
    void onUpdate();
}
