/*
 * Binds a cursor of date header rows and media rows to the album grid and handles selection on it.
 * Item.getItemType picks each row's type. onAttachedToRecyclerView makes header rows span the full
 * grid width, while media cells take one column. Binding a media cell loads the thumbnail with
 * Glide, shows the GIF mark and the video duration, sets the check box from the shared
 * SelectedItemCollection and wires the taps. In select mode a tap toggles the item; otherwise the
 * tap is reported to the click listener, and a long press turns select mode on. Each change of
 * selection or mode is reported to the CheckStateListener.
 */
package com.elbenex.album.internal.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.entity.IncapableCause;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.entity.SelectionSpec;
import com.elbenex.album.internal.model.SelectedItemCollection;

/**
 * The touch album grid: date header rows (type 4) span the row, media cells (type 2) show the
 * thumbnail, a GIF mark, the video duration and, in select mode, a check box.
 */
public class AlbumMediaAdapter extends RecyclerViewCursorAdapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * When true, every media cell shows its check box and a tap toggles selection instead of
     * opening the item.
     */
    public boolean showCheckView;
    /**
     * Optional; told after each selection change and when a long press turns on select mode.
     */
    public CheckStateListener mCheckStateListener;
    public OnMediaClickListener mOnMediaClickListener;

    public AlbumMediaAdapter(Context context, SelectedItemCollection selectedCollection) {
        mContext = context;
        mSelectedCollection = selectedCollection;
    }

    public void registerOnMediaClickListener(OnMediaClickListener listener) {
        mOnMediaClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 4 is a date header row; every other type gets a media cell.
        if (viewType == 4) {
            return new DateViewHolder(inflater.inflate(R.layout.photo_date_item, parent, false));
        }
        return new MediaViewHolder(inflater.inflate(R.layout.media_grid_item, parent, false));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 4 ? ((GridLayoutManager) manager).getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor, int position) {
        if (holder instanceof DateViewHolder) {
            ((DateViewHolder) holder).tvPhotoDate.setText(cursor.getString(cursor.getColumnIndex("date_modified")));
            return;
        }
        MediaViewHolder mediaHolder = (MediaViewHolder) holder;
        Item item = Item.valueOf(cursor);
        SelectionSpec spec = SelectionSpec.InstanceHolder.INSTANCE;
        // Glide loads into the reused view, replacing any load an earlier binding started for it.
        Glide.with(mContext).load(item.uri).centerCrop().into(mediaHolder.thumbnail);
        mediaHolder.gif.setVisibility(item.isGif() ? View.VISIBLE : View.GONE);
        if (item.isVideo() && spec.showVideoDurationInThumbnail) {
            mediaHolder.videoDuration.setVisibility(View.VISIBLE);
            // duration is in milliseconds and is rounded to whole seconds: 61500 ms gives 62 s,
            // shown as 01:02.
            mediaHolder.videoDuration.setText(DateUtils.formatElapsedTime(Math.round(item.duration / 1000f)));
        } else {
            mediaHolder.videoDuration.setVisibility(View.GONE);
        }
        mediaHolder.checkView.setVisibility(showCheckView ? View.VISIBLE : View.GONE);
        // Each binding builds a new Item from the cursor, so this check relies on Item equality.
        mediaHolder.checkView.setChecked(mSelectedCollection.selectedItems.contains(item));
        // The listeners are set again on every bind because holders are reused for other rows.
        mediaHolder.checkView.setOnClickListener(v -> updateSelectedItem(item, holder));
        mediaHolder.itemView.setOnClickListener(v -> {
            if (showCheckView) {
                updateSelectedItem(item, holder);
            } else if (mOnMediaClickListener != null) {
                // The adapter knows no album, so it passes null; MediaSelectionFragment fills in
                // its own album.
                mOnMediaClickListener.onMediaClick(null, item, holder.getAdapterPosition());
            }
        });
        mediaHolder.itemView.setOnLongClickListener(v -> {
            // A long press turns on select mode and shows every cell's check box.
            if (!showCheckView) {
                // The flag in the shared SelectionSpec changes too, so every later reader of the
                // spec sees select mode.
                spec.selectMode = true;
                showCheckView = true;
                // A full refresh is needed because every visible cell must now show its check box.
                notifyDataSetChanged();
                if (mCheckStateListener != null) {
                    mCheckStateListener.onUpdate();
                }
            }
            // Returning true consumes the press, so no tap follows it.
            return true;
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void updateSelectedItem(Item item, RecyclerView.ViewHolder holder) {
        if (mSelectedCollection.selectedItems.contains(item)) {
            selectedAll = false;
            mSelectedCollection.remove(item);
        } else {
            IncapableCause incapable = mSelectedCollection.isAcceptable();
            if (incapable != null) {
                Toast.makeText(holder.itemView.getContext(), incapable.message, Toast.LENGTH_SHORT).show();
                notifyItemChanged(holder.getAdapterPosition());
                return;
            }
            mSelectedCollection.add(item);
        }
        // Only the tapped cell is redrawn, at its current adapter position.
        notifyItemChanged(holder.getAdapterPosition());
        if (mCheckStateListener != null) {
            mCheckStateListener.onUpdate();
        }
    }

    @Override
    public int getItemViewType(Cursor cursor) {
        // The type comes from the row itself; 2 (media) and 4 (date header) are the values this
        // adapter tests.
        return Item.getItemType(cursor);
    }

    static class DateViewHolder extends RecyclerView.ViewHolder {
        final TextView tvPhotoDate;

        DateViewHolder(View view) {
            super(view);
            tvPhotoDate = view.findViewById(R.id.tv_photo_date);
        }
    }

    static class MediaViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final CheckBox checkView;
        final View gif;
        final TextView videoDuration;

        MediaViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.media_thumbnail);
            checkView = view.findViewById(R.id.check_view);
            gif = view.findViewById(R.id.gif);
            videoDuration = view.findViewById(R.id.video_duration);
        }
    }

    public interface CheckStateListener {
        void onUpdate();
    }

    public interface OnMediaClickListener {
        void onMediaClick(Album album, Item item, int adapterPosition);
    }
}
