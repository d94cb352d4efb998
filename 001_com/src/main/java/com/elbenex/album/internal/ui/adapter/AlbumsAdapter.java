/*
 * Lists the albums of a cursor, one row per album, and reports taps by position. Each row is read
 * as an Album to show its display name and its count. It also shows the album's cover through
 * Glide when the album has one. The position reported is the cursor row, which is what
 * AlbumsFolderPopWindow.setSelection reads back to show the album's name.
 */
package com.elbenex.album.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Album;

/**
 * The folder list of the album: cover, name and item count of each album row.
 */
public class AlbumsAdapter extends RecyclerViewCursorAdapter<AlbumsAdapter.ViewHolder> {
    private final Context mContext;
    private OnAlbumPathItemClickListener mListener;

    public AlbumsAdapter(Context context) {
        mContext = context;
    }

    public void setOnAlbumPathItemClickListener(OnAlbumPathItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_albums_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Cursor cursor, int position) {
        Album album = Album.valueOf(cursor);
        holder.name.setText(album.getDisplayName(mContext));
        holder.count.setText(String.valueOf(album.count));
        if (album.coverUri != null) {
            Glide.with(mContext).load(Uri.parse(album.coverUri)).centerCrop().into(holder.cover);
        } else {
            // A reused row could still show, or later receive, an earlier album's cover; clearing
            // the Glide request and the drawable leaves it empty.
            Glide.with(mContext).clear(holder.cover);
            holder.cover.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is read when the tap happens, so it stays right even if rows have
                // moved since binding.
                mListener.onAlbumPathItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemViewType(Cursor cursor) {
        // Every row has the same layout, so one type serves them all.
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView count;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.album_cover);
            name = itemView.findViewById(R.id.album_name);
            count = itemView.findViewById(R.id.album_media_count);
        }
    }

    public interface OnAlbumPathItemClickListener {
        void onAlbumPathItemClick(int position);
    }
}
