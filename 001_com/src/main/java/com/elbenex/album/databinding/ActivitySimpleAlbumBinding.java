package com.elbenex.album.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Same fields as ActivityAlbumBinding, for the simple album layout. Top and bottom bars are
 * PopAlbumsBinding.
 */
public final class ActivitySimpleAlbumBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final PopAlbumsBinding bottomBar;
    public final CardView cdFinish;
    public final PopAlbumsBinding topBar;
    public final TextView tvNum;

    public ActivitySimpleAlbumBinding(ConstraintLayout rootView, PopAlbumsBinding bottomBar, CardView cdFinish,
            PopAlbumsBinding topBar, TextView tvNum) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.cdFinish = cdFinish;
        this.topBar = topBar;
        this.tvNum = tvNum;
    }

    /**
     * Always the ConstraintLayout given to the constructor.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
