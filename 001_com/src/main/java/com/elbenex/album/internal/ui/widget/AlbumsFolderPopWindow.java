/*
 * A full-width popup that holds the album list and drops down from the text view naming the
 * selected album. setSelectedTextView must be called before setSelection, which writes to that
 * view. albumsAdapter is set from outside, and its cursor supplies the name for a chosen position.
 */
package com.elbenex.album.internal.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.album.R;
import com.elbenex.album.databinding.PopAlbumsBinding;
import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.ui.adapter.AlbumsAdapter;

/**
 * The folder picker of the album: a drop-down list of albums under the title's path text, which
 * shows the selected album.
 */
public class AlbumsFolderPopWindow extends PopupWindow {
    public final PopAlbumsBinding binding;
    public AlbumsAdapter albumsAdapter;
    private TextView mSelected;

    public AlbumsFolderPopWindow(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_albums, null, false);
        RecyclerView rvAlbums = contentView.findViewById(R.id.rv_albums);
        rvAlbums.setLayoutManager(new LinearLayoutManager(context));
        binding = new PopAlbumsBinding((LinearLayout) contentView, rvAlbums, 7);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup that accepts outside touches closes on a tap beside the list or on the
        // back key.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setSelectedTextView(TextView textView) {
        mSelected = textView;
        mSelected.setVisibility(View.VISIBLE);
        // Each tap on the title text drops the list below it.
        mSelected.setOnClickListener(v -> showAsDropDown(v));
    }

    /**
     * Shows the album at position as the selected one and closes the list.
     */
    public void setSelection(Context context, int position) {
        dismiss();
        // The name changes only when the adapter has a cursor that reaches position; the popup is
        // closed either way.
        if (albumsAdapter != null && albumsAdapter.mCursor != null && albumsAdapter.mCursor.moveToPosition(position)) {
            mSelected.setText(Album.valueOf(albumsAdapter.mCursor).getDisplayName(context));
        }
    }
}
