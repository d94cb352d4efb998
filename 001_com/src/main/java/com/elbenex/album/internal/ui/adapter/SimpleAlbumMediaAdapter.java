/*
 * Renders a cursor of album rows as a list of month headers and day entries, picking each row's
 * layout from the type Item derives from that row. onCreateViewHolder inflates the layout for a
 * type, and onBindViewHolder fills it from the cursor at that position and wires its clicks. Month
 * header clicks go to a DialogClickListener built with this adapter, and day entry clicks go to
 * the registered OnMediaClickListener. Every row shares one touch listener, and the last row hides
 * its divider.
 */
package com.elbenex.album.internal.ui.adapter;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.entity.SelectionSpec;
import com.elbenex.album.internal.utils.DialogClickListener;
import com.elbenex.album.internal.utils.TouchClickListener;
import com.elbenex.album.internal.model.SelectedItemCollection;
import com.elbenex.album.internal.entity.Album;

/**
 * adapter for showing media in album
 */
public final class SimpleAlbumMediaAdapter extends RecyclerViewCursorAdapter {

    /**
     * One instance is attached to every bound row, so any touch state it keeps is shared across
     * all rows.
     */
    public final TouchClickListener touchClickListener = new TouchClickListener(0);
    public SimpleAlbumMediaAdapter.CheckStateListener mCheckStateListener;
    public SimpleAlbumMediaAdapter.OnMediaClickListener mOnMediaClickListener;

    public SimpleAlbumMediaAdapter(SelectedItemCollection mSelectedCollection) {
        SelectionSpec selectionSpec = SelectionSpec.InstanceHolder.INSTANCE;
        // The given selection collection is stored in a field declared outside this class.
        this.mSelectedCollection = mSelectedCollection;
    }

    @Override
    public int getItemViewType(Cursor cursor) {
        // The type returned here is what onCreateViewHolder receives, and only types 4 and 2 get a
        // holder built there.
        return Item.getItemType(cursor);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor, int position) {
        if (holder instanceof SimpleAlbumMediaAdapter.DateViewHolder) {
            SimpleAlbumMediaAdapter.DateViewHolder dateViewHolder = (SimpleAlbumMediaAdapter.DateViewHolder) holder;
            // The month label is the raw string from the date_modified column, shown unchanged and
            // also handed to the click listener.
            String dateMonth = cursor.getString(cursor.getColumnIndex("date_modified"));
            dateViewHolder.tvDateMonth.setText(dateMonth);
            // The click is delegated to DialogClickListener with this adapter, the code 1 and the
            // month string.
            dateViewHolder.itemView.setOnClickListener(new DialogClickListener(this, 1, dateMonth));
            // With 10 rows, only position 9 hides its divider, so the list ends without a trailing
            // line.
            if (position == getItemCount() - 1) {
                dateViewHolder.divide.setVisibility(View.GONE);
            } else {
                dateViewHolder.divide.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof SimpleAlbumMediaAdapter.MediaViewHolder) {
            SimpleAlbumMediaAdapter.MediaViewHolder mediaViewHolder = (SimpleAlbumMediaAdapter.MediaViewHolder) holder;
            // Item.valueOf reads the cursor's current row, so it must run while the cursor sits at
            // this position; the day label shown is the item's name.
            final Item item = Item.valueOf(cursor);
            String dateDay = item.name;
            mediaViewHolder.tvDateDay.setText(dateDay);
            mediaViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    SimpleAlbumMediaAdapter.OnMediaClickListener listener = SimpleAlbumMediaAdapter.this.mOnMediaClickListener;
                    if (listener != null) {
                        // The position is read when the click happens, not captured at bind time,
                        // so it reflects where the row is now; the album argument is always null
                        // here.
                        int pos = holder.getAdapterPosition();
                        listener.onMediaClick(null, item, pos);
                    }
                }
            });
            if (position == getItemCount() - 1) {
                mediaViewHolder.divide.setVisibility(View.GONE);
            } else {
                mediaViewHolder.divide.setVisibility(View.VISIBLE);
            }
        }
        // Touch handling is attached after the type-specific branches, so both row kinds get it.
        holder.itemView.setOnTouchListener(this.touchClickListener);
        // Only the first row asks for focus, which gives the list an initial focused item when it
        // is bound.
        if (position == 0) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 4) {
            // month header
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_photo_date_month_item, parent, false);
            viewHolder = new SimpleAlbumMediaAdapter.DateViewHolder(itemView);
        } else if (viewType == 2) {
            // day entry
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_photo_date_day_item, parent, false);
            SimpleAlbumMediaAdapter.MediaViewHolder mediaViewHolder = new SimpleAlbumMediaAdapter.MediaViewHolder(itemView);
            // These fields are filled here rather than in the holder's constructor, so a
            // MediaViewHolder created anywhere else starts with both fields null.
            mediaViewHolder.tvDateDay = (TextView) itemView.findViewById(R.id.tvDateDay);
            mediaViewHolder.divide = itemView.findViewById(R.id.divide);
            viewHolder = mediaViewHolder;
        }
        return viewHolder;
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null makes day
     * clicks do nothing.
     */
    public void registerOnMediaClickListener(SimpleAlbumMediaAdapter.OnMediaClickListener callBack) {
        this.mOnMediaClickListener = callBack;
    }

    public interface OnMediaClickListener {

        /**
         * album can be null, as it is for day entry clicks in this adapter.
         */
        void onMediaClick(Album album, Item item, int adapterPosition);

        void onMonthDirectoryClick(String dateMonth);
    }

    public static final class MediaViewHolder extends RecyclerView.ViewHolder {
        public View divide;
        public TextView tvDateDay;

        public MediaViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Unlike MediaViewHolder, this holder looks up its own label and divider in the constructor.
     */
    public static final class DateViewHolder extends RecyclerView.ViewHolder {
        public final View divide;
        public final TextView tvDateMonth;
        public DateViewHolder(View view) {
            super(view);
            this.tvDateMonth = (TextView)view.findViewById(R.id.tvDateMonth);
            this.divide = view.findViewById(R.id.divide);
        }
    }

    public interface CheckStateListener {
        void onUpdate();
    }
}
