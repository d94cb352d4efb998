package com.elbenex.album.internal.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.album.R;

public final class SimpleAlbumMediaAdapter$DateViewHolder extends RecyclerView.ViewHolder {
    public final View divide;
    public final TextView tvDateMonth;
    /**
     * Looks up the month text and divider once, so binding only sets their values.
     */
    public SimpleAlbumMediaAdapter$DateViewHolder(View view) {
        super(view);
        this.tvDateMonth = (TextView)view.findViewById(R.id.tvDateMonth);
        this.divide = view.findViewById(R.id.divide);
    }
}
