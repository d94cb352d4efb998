/*
 * Shows the media of one album as a vertical list and passes the list's selection and click events
 * on to the host activity. onAttach takes the host as SelectionProvider and keeps it as the
 * check-state and click listener when it implements those interfaces. onViewCreated finds the
 * RecyclerView, which onActivityCreated needs when it builds the adapter and starts loading
 * through AlbumMediaCollection. Load callbacks swap the cursor into the adapter, and onDestroyView
 * stops the collection and empties the shared memory cache.
 */
package com.elbenex.album.internal.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.entity.SelectionSpec;
import com.elbenex.album.internal.model.AlbumMediaCollection;
import com.elbenex.album.internal.ui.adapter.SimpleAlbumMediaAdapter;
import com.elbenex.album.ui.TemperaAlbumActivity;
import com.elbenex.album.internal.model.SelectedItemCollection;
import com.elbenex.album.internal.utils.CacheHolder;

public class SimpleMediaSelectionFragment extends Fragment
        implements AlbumMediaCollection.AlbumMediaCallbacks, SimpleAlbumMediaAdapter.CheckStateListener, SimpleAlbumMediaAdapter.OnMediaClickListener {

    public static final String EXTRA_ALBUM = "extra_album";
    private static final String TAG = "MediaSelectionFragment";
    public final AlbumMediaCollection mAlbumMediaCollection = new AlbumMediaCollection();
    public RecyclerView mRecyclerView;
    public SimpleAlbumMediaAdapter mAdapter;
    public SimpleMediaSelectionFragment.SelectionProvider mSelectionProvider;
    public SimpleAlbumMediaAdapter.CheckStateListener mCheckStateListener;
    public SimpleAlbumMediaAdapter.OnMediaClickListener mOnMediaClickListener;
    public Album selectedAlbum;

    public SimpleMediaSelectionFragment() {
    }

    /**
     * The int argument is ignored, so this builds the same fragment as the no-argument
     * constructor.
     */
    public SimpleMediaSelectionFragment(int i) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        SelectionSpec selectionSpec = SelectionSpec.InstanceHolder.INSTANCE;
        selectionSpec.logInterface.logD(TAG, "onActivityCreated");
        // Arguments must be set before the fragment is created, or getArguments() returns null and
        // this line throws.
        this.selectedAlbum = getArguments().getParcelable(EXTRA_ALBUM);
        Context context = getContext();
        // This cast needs the host to be a TemperaAlbumActivity, not just a SelectionProvider, or
        // it throws ClassCastException. The adapter works on the host's selection collection, so
        // clearing it below also clears it for the host.
        SelectedItemCollection selectedItemCollection = ((TemperaAlbumActivity) mSelectionProvider).mSelectedCollection;
        mAdapter = new SimpleAlbumMediaAdapter(selectedItemCollection);
        mAdapter.mCheckStateListener = (this);
        mAdapter.registerOnMediaClickListener(this);
        mRecyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The collection must be set up with its callbacks before load is called, because the
        // results come back through onAlbumMediaLoad.
        mAlbumMediaCollection.onCreate(getActivity(), this, true);
        mAlbumMediaCollection.load(selectedAlbum);

        boolean selectMode = selectionSpec.selectMode;
        selectionSpec.selectMode = selectMode;
        // leaving select mode drops the current selection
        if (!selectMode) {
            mAdapter.mSelectedCollection.clear();
        }
        mAdapter.notifyDataSetChanged();
        // The listener was set to this fragment above, so this call runs onUpdate here, which
        // tells the host about the possibly cleared selection straight away.
        if (mAdapter.mCheckStateListener != null) {
            mAdapter.mCheckStateListener.onUpdate();
        }

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement SelectionProvider, or attaching fails at once instead of failing
        // later in onActivityCreated.
        if (!(context instanceof SimpleMediaSelectionFragment.SelectionProvider)) {
            throw new IllegalStateException("Context must implement SelectionProvider.");
        }
        mSelectionProvider = (SimpleMediaSelectionFragment.SelectionProvider) context;

        if (context instanceof SimpleAlbumMediaAdapter.CheckStateListener) {
            mCheckStateListener = (SimpleAlbumMediaAdapter.CheckStateListener) context;
        }
        if (context instanceof SimpleAlbumMediaAdapter.OnMediaClickListener) {
            mOnMediaClickListener = (SimpleAlbumMediaAdapter.OnMediaClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The container is passed only for layout parameters; the fragment manager adds the view
        // itself.
        return inflater.inflate(R.layout.fragment_media_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run before onActivityCreated, which sets up this RecyclerView.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mAdapter) {
            // Removes the adapter's references to this fragment so that late adapter events do not
            // reach a destroyed fragment.
            mAdapter.mCheckStateListener = null;
            mAdapter.mOnMediaClickListener = null;
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SelectionSpec.InstanceHolder.INSTANCE.logInterface.logD(TAG, "onDestroyView: ");
        mAlbumMediaCollection.onDestroy();
        selectedAlbum = null;
        // The cache comes from CacheHolder.getInstance() and is emptied each time this view is
        // destroyed. The null check covers a cache that was never created.
        LruCache memoryCache = CacheHolder.getInstance().memoryCache;
        if (null != memoryCache) {
            memoryCache.evictAll();
        }

    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {

        SelectionSpec.InstanceHolder.INSTANCE.logInterface.logD(TAG, "onAlbumMediaLoad mon: " + cursor);
        mAdapter.swapCursor(cursor);

    }

    @Override
    public void onAlbumMediaReset() {
        SelectionSpec.InstanceHolder.INSTANCE.logInterface.logD(TAG, "onAlbumMediaReset: ");
        // On reset the adapter gets null, so it stops using a cursor the loader may close.
        mAdapter.swapCursor(null);
    }


    @Override
    public void onUpdate() {
        // notify outer Activity that check state changed
        if (mCheckStateListener != null) {
            mCheckStateListener.onUpdate();
        }
    }

    @Override
    public void onMediaClick(Album album, Item item, int adapterPosition) {
        if (mOnMediaClickListener != null) {
            // The fragment's selectedAlbum is passed on in place of the album the adapter
            // reported.
            mOnMediaClickListener.onMediaClick(selectedAlbum, item, adapterPosition);
        }
    }

    @Override
    public void onMonthDirectoryClick(String monthDir) {
        if (mOnMediaClickListener != null) {
            mOnMediaClickListener.onMonthDirectoryClick(monthDir);
        }
    }

    /**
     * The interface has no methods; onAttach uses it only to check the host's type.
     */
    public interface SelectionProvider {
    }
}
