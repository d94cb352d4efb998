/*
 * Feeds a RecyclerView grid from a media cursor, where each row is either a full-width date header
 * or a media cell. A media cell shows a Glide thumbnail, a duration, and the name with its
 * extension stripped. Taps on a cell or on its delete icon go, with the item and the bind
 * position, to the registered OnMobiMediaClickListener. The selection methods add or remove items
 * in the shared SelectedItemCollection, respect the SelectionSpec limits, refresh rows and call
 * onUpdate on the fragment. Focus handling lets D-pad navigation reach a cell's delete icon only
 * from that cell, and the first media cell takes focus once after construction.
 */
package com.elbenex.album.internal.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.elbenex.album.R;
import com.elbenex.album.internal.entity.IncapableCause;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.entity.SelectionSpec;
import com.elbenex.album.internal.ui.MobiMediaSelectionFragment;
import com.blankj.utilcode.util.SizeUtils;
import com.elbenex.album.internal.model.SelectedItemCollection;

import java.util.LinkedHashSet;

import com.elbenex.album.internal.entity.Album;

public final class MobiAlbumMediaAdapter extends RecyclerViewCursorAdapter {
    /**
     * Shared singleton spec: the same object is read for orientation while binding and gets
     * selectMode set on a long click.
     */
    public final SelectionSpec mSelectionSpec;
    /**
     * Receives onUpdate after every accepted selection change and after entering select mode; may
     * be null.
     */
    public MobiMediaSelectionFragment mCheckStateListener;
    /**
     * Becomes true on the first long click and is never reset here, so select mode is entered only
     * once per adapter.
     */
    public boolean showCheckView = false;
    //记录是否首次进入
    public boolean isFirstCreated = false;

    /**
     * May stay null; every click path checks it before forwarding.
     */
    public MobiAlbumMediaAdapter.OnMobiMediaClickListener mOnMobiMediaClickListener;
    public final Context mContext;

    public MobiAlbumMediaAdapter(Context context, SelectedItemCollection selectedCollection) {
        mContext = context;
        mSelectionSpec = SelectionSpec.InstanceHolder.INSTANCE;
        mSelectedCollection = selectedCollection;
        MediaMetadataRetriever mVideoRetriever = new MediaMetadataRetriever();
        try {
            mVideoRetriever.release();
        } catch (Exception e) {
            Log.w("MobiAlbumMediaAdapter", "retriever release failed", e);
        }
        isFirstCreated = true;
    }

    public void registerOnMediaClickListener(MobiAlbumMediaAdapter.OnMobiMediaClickListener listener) {
        this.mOnMobiMediaClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from Item.getItemType: 4 is a date header and 2 is a media cell.
        if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.photo_date_item, parent, false);
            return new MobiAlbumMediaAdapter.DateViewHolder(view);
        }
        if (viewType == 2) {
            return onCreateMediaViewHolder(parent, viewType);
        }
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup applies only if a GridLayoutManager is already set when the adapter is
        // attached.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Date rows fill the whole row and media cells take one span; for example,
                    // with a span count of 4 a header spans 4 columns and four media cells share
                    // the next row.
                    switch (MobiAlbumMediaAdapter.this.getItemViewType(position)) {
                        case 4:
                            return ((GridLayoutManager) manager).getSpanCount();
                        default:
                            return 1;
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor, int position) {
        if (holder instanceof MobiAlbumMediaAdapter.DateViewHolder) {
            MobiAlbumMediaAdapter.DateViewHolder dateViewHolder = (MobiAlbumMediaAdapter.DateViewHolder) holder;
            // The header shows the date_modified column text exactly as the cursor returns it.
            String date = cursor.getString(cursor.getColumnIndex("date_modified"));
            dateViewHolder.tvPhotoDate.setText(date);
        } else if (holder instanceof MobiAlbumMediaAdapter.MediaViewHolder) {
            MobiAlbumMediaAdapter.MediaViewHolder itemHolder = (MobiAlbumMediaAdapter.MediaViewHolder) holder;
            // Only the cell at position 1, on its first bind after construction, makes its delete
            // icon focusable and requests focus for the cell. Clearing isFirstCreated keeps later
            // rebinds from stealing focus again.
            if (position == 1) {
                if (isFirstCreated) {
                    isFirstCreated = false;
                    itemHolder.mMediaDelete.setFocusable(true);
                    itemHolder.mMediaParent.requestFocus();
                } else {
                    itemHolder.mMediaDelete.setFocusable(false);
                }
            } else {
                itemHolder.mMediaDelete.setFocusable(false);
            }
            // The item is read from the cursor row that the base adapter has already positioned
            // for this binding.
            Item item = Item.valueOf(cursor);
            Glide.with(mContext)
                    .asDrawable()
                    .load(item.getPath())
                    .downsample(DownsampleStrategy.CENTER_OUTSIDE).transform(new CenterCrop())
                    .into(itemHolder.mMediaGrid);

            // Duration is in milliseconds, rounded to whole seconds; for example, 65400 ms gives
            // 65 s, which formats as "01:05" and is shown as "00:01:05". From 3600 s up,
            // formatElapsedTime already includes hours (3725 gives "1:02:05"), so no prefix is
            // added.
            int time = Math.round(item.duration / 1000f);
            String mDuration = time < 3600 ? "00:" + DateUtils.formatElapsedTime(time)
                    : DateUtils.formatElapsedTime(time);
            itemHolder.mMediaDuration.setText(mDuration);
            // Only names with exactly one dot pass this check; "clip.mp4" gives "clip", while
            // "a.b.mp4" splits into 3 parts. Such names get their click listeners cleared and the
            // bind stops, so a recycled holder keeps no listener from an earlier item.
            String[] names = item.name.split("\\.");
            if (names.length != 2) {
                itemHolder.mMediaParent.setOnClickListener(null);
                itemHolder.mMediaDelete.setOnClickListener(null);
                return;
            }
            String name = names[0];
            int orientation = SelectionSpec.InstanceHolder.INSTANCE.orientation;
            // Outside landscape, the name is held to one line of at most 150 dp and ellipsized at
            // the end.
            if (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                itemHolder.mMediaName.setMaxWidth(SizeUtils.dp2px(150));
                itemHolder.mMediaName.setEllipsize(TextUtils.TruncateAt.END);
                itemHolder.mMediaName.setSingleLine(true);
            }
            itemHolder.mMediaName.setText(name);
            Log.i("", "hasFocus left=" + itemHolder.mMediaParent.isFocusable() + ",right=" + itemHolder.mMediaDelete
                    .isFocusable());
            // Both listeners capture the item and the position of this bind rather than reading
            // the holder's current position on click.
            itemHolder.mMediaParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMobiMediaClickListener != null) {
                        mOnMobiMediaClickListener.onMobiMediaDetailsClick(null, item, position);
                    }
                }
            });
            itemHolder.mMediaDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMobiMediaClickListener != null) {
                        mOnMobiMediaClickListener.onMobiMediaDeleteClick(item, position);
                    }
                }
            });
        }
    }

    /**
     * Inflates a media cell, caches its child views in the holder and wires the focus rules that
     * keep the delete icon out of D-pad reach unless its cell is focused.
     */
    private MobiAlbumMediaAdapter.MediaViewHolder onCreateMediaViewHolder(ViewGroup parent, int viewType) {
        View mobiMediaView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobi_media_grid_item, parent, false);
        MobiAlbumMediaAdapter.MediaViewHolder holder = new MobiAlbumMediaAdapter.MediaViewHolder(mobiMediaView);
        holder.mMediaParent = (ConstraintLayout) mobiMediaView.findViewById(R.id.media_parent);
        holder.mMediaGrid = (ImageView) mobiMediaView.findViewById(R.id.media_img);
        holder.mMediaName = (TextView) mobiMediaView.findViewById(R.id.media_name);
        holder.mMediaDuration = (TextView) mobiMediaView.findViewById(R.id.media_duration);
        holder.mMediaDelete = (ImageView) mobiMediaView.findViewById(R.id.media_delete);
        // The icon starts unfocusable; only the cell's focus listener or the first-bind branch
        // turns it on.
        holder.mMediaDelete.setFocusable(false);
        // The delete button is focusable only while the item or the button itself has focus
        holder.mMediaParent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.mMediaDelete.setFocusable(true);
                } else if (!holder.mMediaDelete.hasFocus()) {
                    holder.mMediaDelete.setFocusable(false);
                }
            }
        });
        // When the icon loses focus to a view other than its cell, it is made unfocusable again,
        // and it becomes reachable once more when the cell regains focus.
        holder.mMediaDelete.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!holder.mMediaParent.hasFocus()) {
                        holder.mMediaDelete.setFocusable(false);
                    }
                }
            }
        });
        return holder;
    }

    /**
     * With showPreview set, a tap opens details using the holder's current adapter position;
     * otherwise it toggles selection.
     */
    public void onThumbnailClicked(Item item, RecyclerView.ViewHolder holder, int position) {
        if (mSelectionSpec.showPreview) {
            if (mOnMobiMediaClickListener != null) {
                mOnMobiMediaClickListener.onMobiMediaDetailsClick(null,
                        item, holder.getAdapterPosition());
            }
        } else {
            updateSelectedItem(item, holder, position);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void onThumbnailLongClicked() {
        // Later long clicks do nothing; the first one turns on global select mode and redraws
        // every row so all cells can show their check view.
        if (!showCheckView) {
            SelectionSpec.InstanceHolder.INSTANCE.selectMode = true;
            showCheckView = true;
            notifyDataSetChanged();
            if (mCheckStateListener != null) {
                mCheckStateListener.onUpdate();
            }
        }
    }

    public void onCheckViewClicked(Item item, RecyclerView.ViewHolder holder, int position) {
        updateSelectedItem(item, holder, position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateSelectedItem(Item item, RecyclerView.ViewHolder holder, int position) {
        // Countable mode asks the collection for the item's check number. MIN_VALUE is treated as
        // not checked, so the item is added; any other number removes it. Each change redraws the
        // whole list.
        if (mSelectionSpec.countable) {
            int checkedNum = mSelectedCollection.checkedNumOf(item);
            if (checkedNum == Integer.MIN_VALUE) {
                Context context = holder.itemView.getContext();
                // The collection decides whether another item may be added; a non-null cause is
                // shown as a toast, and the selection stays unchanged.
                IncapableCause incapable = mSelectedCollection.isAcceptable();
                if (incapable != null) {
                    Toast.makeText(context,incapable.message,Toast.LENGTH_SHORT).show();
                }
                if (incapable == null) {
                    mSelectedCollection.add(item);//单击选中，添加
                    notifyDataSetChanged();
                    if (mCheckStateListener != null) {
                        mCheckStateListener.onUpdate();
                    }
                }
            } else {
                mSelectedCollection.remove(item);//单击选中，删除
                notifyDataSetChanged();
                if (mCheckStateListener != null) {
                    mCheckStateListener.onUpdate();
                }
            }
        } else {
            // Non-countable mode toggles on plain membership and redraws only this row, passing an
            // "Album_" plus position payload, so a partial bind can be used.
            if (mSelectedCollection.selectedItems.contains(item)) {
                // Removing an item clears the inherited selectedAll flag.
                selectedAll = false;
                mSelectedCollection.remove(item);
                notifyItemChanged(position, "Album_" + position);
                if (mCheckStateListener != null) {
                    mCheckStateListener.onUpdate();
                }
            } else {
                Context context = holder.itemView.getContext();
                IncapableCause incapable = mSelectedCollection.isAcceptable();
                if (incapable != null) {
                    Toast.makeText(context,incapable.message,Toast.LENGTH_SHORT).show();
                }
                if (incapable == null) {
                    mSelectedCollection.add(item);
                    notifyItemChanged(position, "Album_" + position);
                    if (mCheckStateListener != null) {
                        mCheckStateListener.onUpdate();
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(Cursor cursor) {
        return Item.getItemType(cursor);
    }

    /**
     * Holds the text view of a full-width date header row.
     */
    public static final class DateViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvPhotoDate;

        public DateViewHolder(View view) {
            super(view);
            tvPhotoDate = (TextView) view.findViewById(R.id.tv_photo_date);
        }
    }

    /**
     * Callbacks for opening an item's details and for deleting it; the adapter passes null for the
     * album argument.
     */
    public interface OnMobiMediaClickListener {

        void onMobiMediaDetailsClick(Album album, Item item, int adapterPosition);

        void onMobiMediaDeleteClick(Item item, int adapterPosition);
    }

    /**
     * Its fields stay null until onCreateMediaViewHolder fills them from the inflated layout.
     */
    public static final class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView mMediaDelete;
        public ImageView mMediaGrid;
        public TextView mMediaDuration;
        public TextView mMediaName;
        public ConstraintLayout mMediaParent;

        public MediaViewHolder(View view) {
            super(view);
        }
    }
}
