package com.elbenex.album.internal.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

/**
 * These fields are filled by onCreateMediaViewHolder, not by the constructor, so they stay null
 * until then.
 */
public final class MobiAlbumMediaAdapter$MediaViewHolder extends RecyclerView$ViewHolder {
    public ImageView mMediaDelete;
    public ImageView mMediaGrid;
    public TextView mMediaDuration;
    public TextView mMediaName;
    public ConstraintLayout mMediaParent;

    public MobiAlbumMediaAdapter$MediaViewHolder(View view) {
        super(view);
    }
}
