/*
 * Binds the layout_mix_menu layout, whose root is a LinearLayout, to typed fields for its
 * RangeSeekView and six TextViews. inflate creates the tree and always routes it through bind.
 * bind resolves each child by id in declaration order and throws on the first one absent. The root
 * is reachable both through getRoot and through the public llRoot field, which bind fills with the
 * same object.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaygoo.widget.RangeSeekView;
import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

public final class LayoutMixMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RangeSeekView rangSeekView;

  @NonNull
  public final TextView tvDragView;

  @NonNull
  public final TextView tvInfrared;

  @NonNull
  public final TextView tvMix1;

  @NonNull
  public final TextView tvMix2;

  @NonNull
  public final TextView tvMix3;

  @NonNull
  public final TextView tvVisibleLight;

  private LayoutMixMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull RangeSeekView rangSeekView, @NonNull TextView tvDragView,
      @NonNull TextView tvInfrared, @NonNull TextView tvMix1, @NonNull TextView tvMix2,
      @NonNull TextView tvMix3, @NonNull TextView tvVisibleLight) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rangSeekView = rangSeekView;
    this.tvDragView = tvDragView;
    this.tvInfrared = tvInfrared;
    this.tvMix1 = tvMix1;
    this.tvMix2 = tvMix2;
    this.tvMix3 = tvMix3;
    this.tvVisibleLight = tvVisibleLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMixMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMixMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only provides layout parameters; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_mix_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMixMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llRoot is the root itself, so it cannot be missing and sets no id; a root of another type
      // throws ClassCastException here before any child is searched.
      LinearLayout llRoot = (LinearLayout) rootView;

      // Lookups run in a fixed order. If both tvMix1 and tvMix3 are absent, the exception names
      // tvMix1, because the block stops at the first failure.
      id = R.id.rangSeekView;
      RangeSeekView rangSeekView = (RangeSeekView) ViewBindings.findChildViewById(rootView, id);
      if (rangSeekView == null) {
        break missingId;
      }

      id = R.id.tvDragView;
      TextView tvDragView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDragView == null) {
        break missingId;
      }

      id = R.id.tvInfrared;
      TextView tvInfrared = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfrared == null) {
        break missingId;
      }

      id = R.id.tvMix1;
      TextView tvMix1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMix1 == null) {
        break missingId;
      }

      id = R.id.tvMix2;
      TextView tvMix2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMix2 == null) {
        break missingId;
      }

      id = R.id.tvMix3;
      TextView tvMix3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMix3 == null) {
        break missingId;
      }

      id = R.id.tvVisibleLight;
      TextView tvVisibleLight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVisibleLight == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which keeps every @NonNull field true
      // to its annotation.
      return new LayoutMixMenuBinding((LinearLayout) rootView, llRoot, rangSeekView, tvDragView,
          tvInfrared, tvMix1, tvMix2, tvMix3, tvVisibleLight);
    }
    // Converts the id left by the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
