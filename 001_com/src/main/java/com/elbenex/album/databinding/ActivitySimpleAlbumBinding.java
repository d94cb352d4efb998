/*
 * Binds the simple album screen. bind looks up four required children of a root view by id, wraps
 * the two bar views in PopAlbumsBinding, and returns an instance holding them; getRoot hands back
 * the root ConstraintLayout.
 */
package com.elbenex.album.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenex.album.R;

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

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Looks up children in a fixed order: bottom bar, finish card, top bar, count text. The first
     * missing one ends the search, and its id is named in the thrown exception. The root is cast
     * to ConstraintLayout without a check.
     */
    public static ActivitySimpleAlbumBinding bind(View rootView) {
        int id = R.id.bottom_bar;
        View bottomBar = ViewBindings.findChildViewById(rootView, id);
        if (bottomBar != null) {
            PopAlbumsBinding bottomBarBinding = PopAlbumsBinding.bind(bottomBar);
            id = R.id.cd_finish;
            CardView cdFinish = ViewBindings.findChildViewById(rootView, id);
            if (cdFinish != null) {
                id = R.id.top_bar;
                View topBar = ViewBindings.findChildViewById(rootView, id);
                if (topBar != null) {
                    // The top bar goes through bind$1 rather than bind, so it is checked against
                    // the title-bar child set (guidelines, back and right icons, path and title
                    // texts).
                    PopAlbumsBinding topBarBinding = PopAlbumsBinding.bind$1(topBar);
                    id = R.id.tv_num;
                    TextView tvNum = ViewBindings.findChildViewById(rootView, id);
                    if (tvNum != null) {
                        return new ActivitySimpleAlbumBinding((ConstraintLayout) rootView, bottomBarBinding, cdFinish, topBarBinding, tvNum);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
