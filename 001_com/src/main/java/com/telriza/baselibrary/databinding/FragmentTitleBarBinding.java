/*
 * Binds the fragment_title_bar layout, whose root is a ConstraintLayout. Four guidelines are
 * looked up without checks and may be null, while the two image views are required. The root
 * itself doubles as includeTitleBar, so only ivAlbum and ivSet can cause the missing-view
 * exception. bind is the single path to an instance and is used by both inflate methods.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final Guideline gd20Horiz;

  @Nullable
  public final Guideline gd20Vert;

  @Nullable
  public final Guideline gd80Horiz;

  @Nullable
  public final Guideline gd80Vert;

  /**
   * Holds the same object as the root, set from the cast in bind rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout includeTitleBar;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivSet;

  private FragmentTitleBarBinding(@NonNull ConstraintLayout rootView, @Nullable Guideline gd20Horiz,
      @Nullable Guideline gd20Vert, @Nullable Guideline gd80Horiz, @Nullable Guideline gd80Vert,
      @NonNull ConstraintLayout includeTitleBar, @NonNull ImageView ivAlbum,
      @NonNull ImageView ivSet) {
    this.rootView = rootView;
    this.gd20Horiz = gd20Horiz;
    this.gd20Vert = gd20Vert;
    this.gd80Horiz = gd80Horiz;
    this.gd80Vert = gd80Vert;
    this.includeTitleBar = includeTitleBar;
    this.ivAlbum = ivAlbum;
    this.ivSet = ivSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTitleBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing;
    // the guidelines are optional.
    int id;
    missingId: {
      // These lookups skip the break check, so a layout lacking any guideline still binds, with
      // that field null.
      Guideline gd20Horiz = ViewBindings.findChildViewById(rootView, R.id.gd_20_horiz);
      Guideline gd20Vert = ViewBindings.findChildViewById(rootView, R.id.gd_20_vert);
      Guideline gd80Horiz = ViewBindings.findChildViewById(rootView, R.id.gd_80_horiz);
      Guideline gd80Vert = ViewBindings.findChildViewById(rootView, R.id.gd_80_vert);
      // The root is used directly as includeTitleBar, since it is not searched for among its own
      // children. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // required checks run.
      ConstraintLayout includeTitleBar = (ConstraintLayout) rootView;

      // id is set only for the required views, so on a break it names ivAlbum or ivSet, whichever
      // failed first.
      id = R.id.ivAlbum;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.ivSet;
      ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      // rootView is passed twice in effect: once as the root and once, through includeTitleBar, as
      // a field.
      return new FragmentTitleBarBinding((ConstraintLayout) rootView, gd20Horiz, gd20Vert,
          gd80Horiz, gd80Vert, includeTitleBar, ivAlbum, ivSet);
    }
    // Reached only when ivAlbum or ivSet is missing, never because of a guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
