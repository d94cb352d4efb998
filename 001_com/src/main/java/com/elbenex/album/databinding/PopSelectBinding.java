/*
 * Holds a root container and six child views for a selection popup: entries for selecting all,
 * GIF, PDF, picture and video, plus their group, all stored as plain View. Instances come only
 * from the constructor, whose last argument is the tag that getRoot uses to choose the container
 * class.
 */
package com.elbenex.album.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PopSelectBinding implements ViewBinding {
    public final int $r8$classId;
    public final ViewGroup rootView;
    public final View rbSelectAll;
    public final View rbSelectGif;
    public final View rbSelectPdf;
    public final View rbSelectPic;
    public final View rbSelectVideo;
    public final View rgSelect;

    public PopSelectBinding(ViewGroup viewGroup, View view, View view2, View view3, View view4, View view5, View view6, int i) {
        this.$r8$classId = i;
        this.rootView = viewGroup;
        this.rbSelectAll = view;
        this.rbSelectGif = view2;
        this.rbSelectPdf = view3;
        this.rbSelectPic = view4;
        this.rbSelectVideo = view5;
        this.rgSelect = view6;
    }

    @Override
    public final View getRoot() {
        // 0 casts to CardView, 1 to FrameLayout, 2 to ConstraintLayout, and any other value to
        // LinearLayout.
        switch (this.$r8$classId) {
            case 0:
                return (CardView) this.rootView;
            case 1:
                return (FrameLayout) this.rootView;
            case 2:
                return (ConstraintLayout) this.rootView;
            default:
                return (LinearLayout) this.rootView;
        }
    }
}
