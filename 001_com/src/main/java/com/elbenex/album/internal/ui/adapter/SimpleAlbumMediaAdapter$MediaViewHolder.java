package com.elbenex.album.internal.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleAlbumMediaAdapter$MediaViewHolder extends RecyclerView.ViewHolder {
    public View divide;
    public TextView tvDateDay;

    /**
     * Fields stay null until onCreateViewHolder fills them after construction.
     */
    public SimpleAlbumMediaAdapter$MediaViewHolder(View view) {
        super(view);
    }
}
