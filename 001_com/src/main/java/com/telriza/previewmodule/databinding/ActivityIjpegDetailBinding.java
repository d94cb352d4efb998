/*
 * Looks up the seven views of the activity_ijpeg_detail layout by id and holds them as final
 * fields. inflate inflates the layout without a parent and passes the result to bind. bind checks
 * the views in a fixed order and builds the binding only when it finds all of them, so a binding
 * never holds a missing view, and getRoot returns the view that bind was given.
 */
package com.telriza.previewmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps2d.MapView;
import com.telriza.previewmodule.R;

/**
 * Binding of activity_ijpeg_detail (the IR photo detail screen with its map).
 */
public final class ActivityIjpegDetailBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText etFileName;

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
  public final TextView tvLatLot;

  private ActivityIjpegDetailBinding(@NonNull View rootView, @NonNull EditText etFileName,
      @NonNull ImageView ivEdit, @NonNull ImageView ivImage, @NonNull LinearLayout llLocInfo,
      @NonNull MapView mapView, @NonNull TextView tvFileDetail, @NonNull TextView tvLatLot) {
    this.rootView = rootView;
    this.etFileName = etFileName;
    this.ivEdit = ivEdit;
    this.ivImage = ivImage;
    this.llLocInfo = llLocInfo;
    this.mapView = mapView;
    this.tvFileDetail = tvFileDetail;
    this.tvLatLot = tvLatLot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIjpegDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach the returned root itself.
    return bind(inflater.inflate(R.layout.activity_ijpeg_detail, null, false));
  }

  /** Throws NullPointerException naming the first view id the layout lacks. */
  @NonNull
  public static ActivityIjpegDetailBinding bind(@NonNull View rootView) {
    int id = R.id.etFileName;
    // All seven lookups run before any check; findChildViewById gives null for an id it cannot
    // find under rootView.
    EditText etFileName = ViewBindings.findChildViewById(rootView, id);
    ImageView ivEdit = ViewBindings.findChildViewById(rootView, R.id.ivEdit);
    ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.ivImage);
    LinearLayout llLocInfo = ViewBindings.findChildViewById(rootView, R.id.llLocInfo);
    MapView mapView = ViewBindings.findChildViewById(rootView, R.id.mapView);
    TextView tvFileDetail = ViewBindings.findChildViewById(rootView, R.id.tvFileDetail);
    TextView tvLatLot = ViewBindings.findChildViewById(rootView, R.id.tvLatLot);
    // Picks the first missing view in field order, so only that view is named even when several
    // are absent. Example: with both ivImage and tvLatLot absent, the error names ivImage.
    if (etFileName == null) {
      id = R.id.etFileName;
    } else if (ivEdit == null) {
      id = R.id.ivEdit;
    } else if (ivImage == null) {
      id = R.id.ivImage;
    } else if (llLocInfo == null) {
      id = R.id.llLocInfo;
    } else if (mapView == null) {
      id = R.id.mapView;
    } else if (tvFileDetail == null) {
      id = R.id.tvFileDetail;
    } else if (tvLatLot == null) {
      id = R.id.tvLatLot;
    } else {
      return new ActivityIjpegDetailBinding(rootView, etFileName, ivEdit, ivImage, llLocInfo,
          mapView, tvFileDetail, tvLatLot);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
