/*
 * Gives typed access to the item_pseudo_color_static_img layout, whose top FrameLayout holds two
 * ImageViews. inflate builds the views, optionally adds them to a parent, and hands the top view
 * to bind. bind resolves the two images and stores them with the root. It throws a
 * NullPointerException naming the first image it cannot find.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

public final class ItemPseudoColorStaticImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPseudoBg;

  @NonNull
  public final ImageView imgPseudo;

  @NonNull
  public final ImageView imgPseudoForgound;

  private ItemPseudoColorStaticImgBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPseudoBg, @NonNull ImageView imgPseudo,
      @NonNull ImageView imgPseudoForgound) {
    this.rootView = rootView;
    this.flPseudoBg = flPseudoBg;
    this.imgPseudo = imgPseudo;
    this.imgPseudoForgound = imgPseudoForgound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPseudoColorStaticImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPseudoColorStaticImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout's own top view. Attaching
    // is then done by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_pseudo_color_static_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPseudoColorStaticImgBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // flPseudoBg is the root view itself, so it needs no lookup and can never be missing; both
      // fields point to the same object.
      FrameLayout flPseudoBg = (FrameLayout) rootView;

      id = R.id.imgPseudo;
      ImageView imgPseudo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPseudo == null) {
        break missingId;
      }

      id = R.id.imgPseudoForgound;
      ImageView imgPseudoForgound = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPseudoForgound == null) {
        break missingId;
      }

      return new ItemPseudoColorStaticImgBinding((FrameLayout) rootView, flPseudoBg, imgPseudo,
          imgPseudoForgound);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message. Only
    // the two ImageView lookups can lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
