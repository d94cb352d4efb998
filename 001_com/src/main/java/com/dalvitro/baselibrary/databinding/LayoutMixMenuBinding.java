/*
 * Binds layout_mix_menu: a LinearLayout root holding a RangeSeekView and six TextViews. inflate
 * creates the tree and, if asked, adds it to a parent before bind resolves each child by ID. bind
 * stops at the first absent child with a NullPointerException naming it. The public llRoot field
 * and the private rootView behind getRoot() are the same object.
 */
package com.dalvitro.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.baselibrary.R;
import com.jaygoo.widget.RangeSeekView;

public final class LayoutMixMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the root itself, not by an ID lookup.
   */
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
    // Inflated with attach set to false so the parent only sets layout parameters. The addView
    // below then attaches it, which fails if parent is null.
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
      // This cast runs before any ID is assigned. It cannot break out of the block, so id is
      // always set before the failure path reads it. A root that is not a LinearLayout throws
      // ClassCastException here, before any child is searched.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rangSeekView;
      // The generic findViewById casts implicitly, so a view with this ID that is not a
      // RangeSeekView throws ClassCastException rather than breaking out.
      RangeSeekView rangSeekView = rootView.findViewById(id);
      if (rangSeekView == null) {
        break missingId;
      }

      id = R.id.tvDragView;
      TextView tvDragView = rootView.findViewById(id);
      if (tvDragView == null) {
        break missingId;
      }

      id = R.id.tvInfrared;
      TextView tvInfrared = rootView.findViewById(id);
      if (tvInfrared == null) {
        break missingId;
      }

      // The three mix text views are searched in numeric order. Example: if tvMix2 is missing, id
      // stays at R.id.tvMix2 and tvMix3 and tvVisibleLight are skipped.
      id = R.id.tvMix1;
      TextView tvMix1 = rootView.findViewById(id);
      if (tvMix1 == null) {
        break missingId;
      }

      id = R.id.tvMix2;
      TextView tvMix2 = rootView.findViewById(id);
      if (tvMix2 == null) {
        break missingId;
      }

      id = R.id.tvMix3;
      TextView tvMix3 = rootView.findViewById(id);
      if (tvMix3 == null) {
        break missingId;
      }

      id = R.id.tvVisibleLight;
      TextView tvVisibleLight = rootView.findViewById(id);
      if (tvVisibleLight == null) {
        break missingId;
      }

      // The root is cast again for the private field, so the first two arguments refer to the same
      // LinearLayout.
      return new LayoutMixMenuBinding((LinearLayout) rootView, llRoot, rangSeekView, tvDragView,
          tvInfrared, tvMix1, tvMix2, tvMix3, tvVisibleLight);
    }
    // The message names the first missing ID by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
