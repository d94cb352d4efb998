/*
 * Shows one album's media as a grid and passes selection and click events from its adapter up to
 * the host activity. onAttach requires the host to implement SelectionProvider and also takes the
 * host as the optional check-state and click listener. onActivityCreated builds the adapter on the
 * host's selected collection and sets the grid columns and spacing from SelectionSpec. It then
 * starts the loader for the album in the arguments, and each load result swaps the adapter's
 * cursor. selectAll lets the host select or clear the whole album. onDestroyView stops the loader
 * and empties the thumbnail memory cache.
 */
package com.elbenex.album.internal.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.entity.SelectionSpec;
import com.elbenex.album.internal.model.AlbumMediaCollection;
import com.elbenex.album.internal.ui.adapter.AlbumMediaAdapter;
import com.elbenex.album.internal.ui.widget.MediaGridInset;
import com.elbenex.album.internal.utils.CacheHolder;
import com.elbenex.album.ui.StandardAlbumActivity;

/**
 * The touch album grid of one album, driven by an AlbumMediaCollection loader. The host receives
 * check-state changes and media clicks.
 */
public class MediaSelectionFragment extends Fragment implements AlbumMediaCollection.AlbumMediaCallbacks,
        AlbumMediaAdapter.CheckStateListener, AlbumMediaAdapter.OnMediaClickListener {
    public final AlbumMediaCollection mAlbumMediaCollection = new AlbumMediaCollection();
    public RecyclerView mRecyclerView;
    public AlbumMediaAdapter mAdapter;
    public Album selectedAlbum;
    private SelectionProvider mSelectionProvider;
    private AlbumMediaAdapter.CheckStateListener mCheckStateListener;
    private AlbumMediaAdapter.OnMediaClickListener mOnMediaClickListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without SelectionProvider fails here, at attach time, before any setup uses it.
        if (!(context instanceof SelectionProvider)) {
            throw new IllegalStateException("Context must implement SelectionProvider.");
        }
        mSelectionProvider = (SelectionProvider) context;
        // Both listeners are optional; when the host lacks them, onUpdate and onMediaClick do
        // nothing.
        if (context instanceof AlbumMediaAdapter.CheckStateListener) {
            mCheckStateListener = (AlbumMediaAdapter.CheckStateListener) context;
        }
        if (context instanceof AlbumMediaAdapter.OnMediaClickListener) {
            mOnMediaClickListener = (AlbumMediaAdapter.OnMediaClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the view is looked up here; the adapter and loader are set up in onActivityCreated,
        // once the host activity exists.
        mRecyclerView = view.findViewById(R.id.recyclerview);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SelectionSpec spec = SelectionSpec.InstanceHolder.INSTANCE;
        selectedAlbum = getArguments().getParcelable("extra_album");
        // The adapter shares the host's selected collection, so checks made in the grid are the
        // host's selection. This cast requires the host to be a StandardAlbumActivity.
        mAdapter = new AlbumMediaAdapter(getContext(), ((StandardAlbumActivity) mSelectionProvider).mSelectedCollection);
        // The fragment listens to its own adapter and forwards each event to the host, so the host
        // never deals with the adapter.
        mAdapter.mCheckStateListener = this;
        mAdapter.registerOnMediaClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        // The same spanCount feeds the layout manager and the spacing decoration, so the insets
        // match the columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spec.spanCount));
        mRecyclerView.addItemDecoration(new MediaGridInset(spec.spanCount, getResources().getDimensionPixelSize(R.dimen.media_grid_spacing)));
        mRecyclerView.setAdapter(mAdapter);
        mAlbumMediaCollection.onCreate(getActivity(), this, true);
        mAlbumMediaCollection.load(selectedAlbum);
        mAdapter.showCheckView = spec.selectMode;
        // Outside select mode no item may stay checked, so any earlier selection is dropped when
        // the grid is built.
        if (!spec.selectMode) {
            mAdapter.mSelectedCollection.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAlbumMediaCollection.onDestroy();
        CacheHolder.getInstance().memoryCache.evictAll();
    }

    /**
     * Selects every item of the album, or clears the selection.
     */
    public void selectAll(boolean all) {
        // A call that comes before onActivityCreated has built the adapter does nothing.
        if (mAdapter == null) {
            return;
        }
        // A later uncheck of a single item sets this flag back to false.
        mAdapter.selectedAll = all;
        if (all) {
            mAdapter.selectAll();
        } else {
            mAdapter.mSelectedCollection.clear();
            mAdapter.notifyDataSetChanged();
        }
        // The host is told once after the bulk change, the same way it is told after a single
        // check.
        onUpdate();
    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        mAdapter.swapCursor(cursor);
    }

    @Override
    public void onAlbumMediaReset() {
        mAdapter.swapCursor(null);
    }

    @Override
    public void onUpdate() {
        if (mCheckStateListener != null) {
            mCheckStateListener.onUpdate();
        }
    }

    @Override
    public void onMediaClick(Album album, Item item, int adapterPosition) {
        if (mOnMediaClickListener != null) {
            // The adapter passes null for the album, so the fragment puts in the album it shows.
            mOnMediaClickListener.onMediaClick(selectedAlbum, item, adapterPosition);
        }
    }

    /**
     * Marks activities that can host this fragment; it has no methods.
     */
    public interface SelectionProvider {
    }
}
