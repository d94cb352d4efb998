/*
 * Base for cursor-backed RecyclerView adapters: each adapter position is a cursor row. Subclasses
 * bind and type a row given the cursor already moved to it. The cursor and the
 * SelectedItemCollection are public fields that subclasses and callers read directly. swapCursor
 * replaces the data and redraws everything, and selectAll adds every media row to the selection.
 */
package com.elbenex.album.internal.ui.adapter;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.model.SelectedItemCollection;

/**
 * A RecyclerView adapter over a cursor: each position is a cursor row.
 */
public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public Cursor mCursor;
    public SelectedItemCollection mSelectedCollection;
    public boolean selectedAll;

    public RecyclerViewCursorAdapter() {
        // Stable ids let RecyclerView keep views matched to rows across full refreshes; getItemId
        // supplies them.
        setHasStableIds(true);
    }

    public abstract void onBindViewHolder(VH holder, Cursor cursor, int position);

    public abstract int getItemViewType(Cursor cursor);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Binding expects the cursor to have the row; a position past the end fails here loudly.
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position + " when trying to bind view holder");
        }
        onBindViewHolder(holder, mCursor, position);
    }

    @Override
    public int getItemViewType(int position) {
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position + " when trying to get item view type.");
        }
        return getItemViewType(mCursor);
    }

    @Override
    public int getItemCount() {
        // A null or closed cursor counts as zero rows, so the list shows empty instead of failing.
        return mCursor != null && !mCursor.isClosed() ? mCursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        // A row the cursor cannot reach gets NO_ID. Any other row gets _id * 31 + position, so _id
        // 10 at position 3 gives 313.
        if (mCursor == null || !mCursor.moveToPosition(position)) {
            return RecyclerView.NO_ID;
        }
        // Date header rows carry their seconds in _id, so the row position keeps ids distinct.
        return mCursor.getLong(mCursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)) * 31 + position;
    }

    public void swapCursor(Cursor newCursor) {
        // Passing the same cursor again needs no refresh. The previous cursor is only replaced
        // here, not closed.
        if (newCursor == mCursor) {
            return;
        }
        mCursor = newCursor;
        notifyDataSetChanged();
    }

    /**
     * Selects every media row of the cursor (date headers are skipped).
     */
    public void selectAll() {
        if (mCursor == null || mSelectedCollection == null) {
            return;
        }
        // The loop stops at the first position the cursor cannot reach, so it visits every row;
        // only type 2 media rows are added.
        for (int i = 0; mCursor.moveToPosition(i); i++) {
            if (Item.getItemType(mCursor) == 2) {
                mSelectedCollection.add(Item.valueOf(mCursor));
            }
        }
        notifyDataSetChanged();
    }
}
