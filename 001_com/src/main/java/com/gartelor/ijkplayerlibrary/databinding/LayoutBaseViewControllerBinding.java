/*
 * Holds the root FrameLayout of the video controller layout, with its top and bottom bars, its
 * back, play/stop and fullscreen buttons and its loading progress bar, as public final fields, so
 * callers reach each view without looking it up.
 */
package com.gartelor.ijkplayerlibrary.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_base_view_controller (the video controller's bars and buttons).
 */
public final class LayoutBaseViewControllerBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView btnFullscreen;
    public final ImageView btnPlayStop;
    public final ImageView ivBack;
    public final FrameLayout layoutBottom;
    public final FrameLayout layoutTop;
    public final ContentLoadingProgressBar progressView;

    /**
     * Only stores the views it is given; finding them in the inflated layout is the caller's job.
     */
    public LayoutBaseViewControllerBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnFullscreen,
                                           @NonNull ImageView btnPlayStop, @NonNull ImageView ivBack,
                                           @NonNull FrameLayout layoutBottom, @NonNull FrameLayout layoutTop,
                                           @NonNull ContentLoadingProgressBar progressView) {
        this.rootView = rootView;
        this.btnFullscreen = btnFullscreen;
        this.btnPlayStop = btnPlayStop;
        this.ivBack = ivBack;
        this.layoutBottom = layoutBottom;
        this.layoutTop = layoutTop;
        this.progressView = progressView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The root FrameLayout, the view to add to a parent.
        return rootView;
    }
}
