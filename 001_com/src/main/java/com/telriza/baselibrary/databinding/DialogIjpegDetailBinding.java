/*
 * Builds a typed handle on a scrollable detail layout that shows an image, a file name and file
 * details, an edit icon, and a location section with a map and a coordinate line. inflate produces
 * the tree and hands it to bind. bind resolves all eight children before the private constructor
 * stores them. The map view and the custom marquee text view are bound by their concrete types, so
 * callers can use their own methods directly.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps2d.MapView;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.widget.MarqueeTextView;
import androidx.viewbinding.ViewBindings;

public final class DialogIjpegDetailBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView etFileName;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final LinearLayout llLocInfo;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final TextView tvFileDetail;

    @NonNull
    public final MarqueeTextView tvLatLot;

    @NonNull
    public final TextView tvLocTitle;

    private DialogIjpegDetailBinding(@NonNull ScrollView rootView, @NonNull TextView etFileName,
        @NonNull ImageView ivEdit, @NonNull ImageView ivImage, @NonNull LinearLayout llLocInfo,
        @NonNull MapView mapView, @NonNull TextView tvFileDetail, @NonNull MarqueeTextView tvLatLot,
        @NonNull TextView tvLocTitle) {
        this.rootView = rootView;
        this.etFileName = etFileName;
        this.ivEdit = ivEdit;
        this.ivImage = ivImage;
        this.llLocInfo = llLocInfo;
        this.mapView = mapView;
        this.tvFileDetail = tvFileDetail;
        this.tvLatLot = tvLatLot;
        this.tvLocTitle = tvLocTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogIjpegDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the detached root relies on the caller to place it, for example
        // inside a dialog.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogIjpegDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always returns the ScrollView root because the inflater is never asked to
        // attach. A non-null parent is required when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_ijpeg_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogIjpegDetailBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order with id set first, so the first missing view ends the block
        // and its ID is reported. For example, if the image views are present but llLocInfo is
        // missing, the message names llLocInfo and mapView is never searched.
        missingId: {
            id = R.id.etFileName;
            TextView etFileName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (etFileName == null) {
                break missingId;
            }

            id = R.id.ivEdit;
            ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.llLocInfo;
            LinearLayout llLocInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llLocInfo == null) {
                break missingId;
            }

            id = R.id.mapView;
            // The cast is unchecked, so a plain view carrying this ID would throw
            // ClassCastException rather than report a missing view.
            MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.tvFileDetail;
            TextView tvFileDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFileDetail == null) {
                break missingId;
            }

            id = R.id.tvLatLot;
            // The view must be this custom text view type, not a plain TextView, or the cast
            // fails.
            MarqueeTextView tvLatLot = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLatLot == null) {
                break missingId;
            }

            id = R.id.tvLocTitle;
            TextView tvLocTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLocTitle == null) {
                break missingId;
            }

            // The root must be a ScrollView, and that cast is also unchecked.
            return new DialogIjpegDetailBinding((ScrollView) rootView, etFileName, ivEdit, ivImage,
                llLocInfo, mapView, tvFileDetail, tvLatLot, tvLocTitle);
        }
        // Only reached after a break, when id holds the first ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
