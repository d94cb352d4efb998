/*
 * Shows the media of one album, passed in the arguments under "extra_album", as a single-column
 * RecyclerView. onAttach requires the host to implement SelectionProvider, and keeps the host as
 * the click listener when it also implements OnMobiMediaClickListener. onActivityCreated builds
 * the adapter around the host's selected collection and starts an AlbumMediaCollection load, whose
 * callbacks swap the result cursor into the adapter. Detail and delete clicks from the adapter
 * pass through to the host. onDestroyView stops the collection and empties the shared memory
 * cache, while onDestroy unhooks this fragment from the adapter.
 */
package com.elbenex.album.internal.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.entity.SelectionSpec;
import com.elbenex.album.internal.model.AlbumMediaCollection;
import com.elbenex.album.internal.ui.adapter.MobiAlbumMediaAdapter;
import com.elbenex.album.internal.ui.widget.MediaGridInset;
import com.elbenex.album.internal.utils.CacheHolder;
import com.elbenex.album.listener.FragmentKeyEventListener;
import com.elbenex.album.ui.StandardAlbumActivity;

public class MobiMediaSelectionFragment extends Fragment implements AlbumMediaCollection.AlbumMediaCallbacks ,MobiAlbumMediaAdapter.OnMobiMediaClickListener , FragmentKeyEventListener {
    public final AlbumMediaCollection mAlbumMediaCollection = new AlbumMediaCollection();
    public Album selectedAlbum;
    public RecyclerView mRecyclerView;
    public MobiAlbumMediaAdapter mAdapter;
    public MobiMediaSelectionFragment mCheckStateListener;
    public MobiAlbumMediaAdapter.OnMobiMediaClickListener mOnMobiMediaClickListener;
    public MobiMediaSelectionFragment.SelectionProvider mSelectionProvider;
    public MobiMediaSelectionFragment(){
        // Required empty public constructor
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checking here makes a host without SelectionProvider fail on attach; onActivityCreated
        // further needs the host to be a StandardAlbumActivity, or its cast throws.
        if (!(context instanceof MobiMediaSelectionFragment.SelectionProvider)) {
            throw new IllegalStateException("Context must implement SelectionProvider.");
        }

        mSelectionProvider = (MobiMediaSelectionFragment.SelectionProvider) context;

        // The click listener is optional; when the host doesn't implement it, clicks from the
        // adapter are dropped in the two forwarding methods below.
        if (context instanceof MobiAlbumMediaAdapter.OnMobiMediaClickListener) {
            mOnMobiMediaClickListener = (MobiAlbumMediaAdapter.OnMobiMediaClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recyclerview);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter holds this fragment as both listeners, so clearing them stops it from
        // calling back into a destroyed fragment.
        if(mAdapter != null){
            mAdapter.mCheckStateListener = null;
            mAdapter.mOnMobiMediaClickListener = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SelectionSpec spec = SelectionSpec.InstanceHolder.INSTANCE;
        Log.d("MobiMediaSelectionFragment", "onActivityCreated");

        selectedAlbum = getArguments().getParcelable("extra_album");
        // The adapter shares the host activity's selected collection, so selections made here are
        // seen by the activity, and the clearing below empties it for the activity too.
        mAdapter = new MobiAlbumMediaAdapter(getContext(), ((StandardAlbumActivity) mSelectionProvider).mSelectedCollection);
        mAdapter.mCheckStateListener = this;
        mAdapter.registerOnMediaClickListener(this);
        mRecyclerView.setHasFixedSize(true);

        int spanCount;
        spanCount = 1;
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        int spacing;
        TypedArray ta = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.albumGridSpacing});
        // The theme's albumGridSpacing wins over the media_grid_spacing default; the float is
        // truncated, so 7.9 px becomes 7 px.
        spacing = (int)ta.getDimension(0, getResources().getDimensionPixelSize(R.dimen.media_grid_spacing));
        ta.recycle();
        mRecyclerView.addItemDecoration(new MediaGridInset(spanCount, spacing));
        mRecyclerView.setAdapter(mAdapter);
        // Registers this fragment as the callbacks that receive the cursor of the load started on
        // the next line.
        mAlbumMediaCollection.onCreate(getActivity(), this, true);
        mAlbumMediaCollection.load(selectedAlbum);

        // 同步选择模式到适配器，非选择模式时清空已选
        boolean selectMode = spec.selectMode;
        spec.selectMode = selectMode;
        mAdapter.showCheckView = selectMode;
        // Outside select mode no item may stay selected, so the shared collection is emptied
        // before the redraw.
        if (!selectMode) {
            mAdapter.mSelectedCollection.clear();
        }
        mAdapter.notifyDataSetChanged();
        // mCheckStateListener was set to this fragment above, so this runs onUpdate, which
        // forwards only if the fragment's own mCheckStateListener field is set.
        if (mAdapter.mCheckStateListener != null) {
            mAdapter.mCheckStateListener.onUpdate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("MobiMediaSelectionFragment", "onDestroyView: ");
        mAlbumMediaCollection.onDestroy();
        selectedAlbum = null;
        // 关闭，清空缓存
        LruCache memoryCache = CacheHolder.getInstance().memoryCache;
        if (memoryCache != null) {
            memoryCache.evictAll();
        }
    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        Log.d("MobiMediaSelectionFragment", "onAlbumMediaLoad: " + cursor);

        mAdapter.swapCursor(cursor);
    }

    @Override
    public void onAlbumMediaReset() {
        Log.d("MobiMediaSelectionFragment", "onAlbumMediaReset: ");
        mAdapter.swapCursor(null);
    }

    public void onUpdate() {
        if(mCheckStateListener != null){
            mCheckStateListener.onUpdate();
        }
    }

    @Override
    public void onMobiMediaDetailsClick(Album album, Item item, int adapterPosition) {
        if(mOnMobiMediaClickListener != null){
            // The album from the adapter is ignored; the album this fragment loaded is passed on
            // instead.
            mOnMobiMediaClickListener.onMobiMediaDetailsClick(selectedAlbum, item, adapterPosition);
        }
    }

    @Override
    public void onMobiMediaDeleteClick(Item item, int position) {
        if(mOnMobiMediaClickListener != null){
            mOnMobiMediaClickListener.onMobiMediaDeleteClick(item, position);
        }
    }

    @Override
    public void keyEvent(KeyEvent event) {

    }

    public interface SelectionProvider {
    }
}
