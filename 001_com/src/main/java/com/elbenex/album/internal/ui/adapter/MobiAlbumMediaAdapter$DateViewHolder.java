package com.elbenex.album.internal.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.elbenex.album.R$id;

/**
 * Holder for a date header row. It shows only the date text.
 */
public final class MobiAlbumMediaAdapter$DateViewHolder extends RecyclerView$ViewHolder {
    public final TextView tvPhotoDate;

    public MobiAlbumMediaAdapter$DateViewHolder(View view) {
        super(view);
        tvPhotoDate = (TextView) view.findViewById(R$id.tv_photo_date);
    }
}
