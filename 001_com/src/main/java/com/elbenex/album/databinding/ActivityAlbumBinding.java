/*
 * Holds the album screen's root ConstraintLayout and its children: two bars typed as
 * PopAlbumsBinding, a finish card and a count text. It only stores these references, and getRoot
 * returns the root as the binding's view.
 */
package com.elbenex.album.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityAlbumBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final PopAlbumsBinding bottomBar;
    public final CardView cdFinish;
    public final PopAlbumsBinding topBar;
    public final TextView tvNum;

    public ActivityAlbumBinding(ConstraintLayout rootView, PopAlbumsBinding bottomBar, CardView cdFinish,
            PopAlbumsBinding topBar, TextView tvNum) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.cdFinish = cdFinish;
        this.topBar = topBar;
        this.tvNum = tvNum;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
