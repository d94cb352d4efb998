/*
 * Binds the layout_tem_progressbar view tree, holding its LinearLayout root and two ImageView
 * children found by the ids tvModelMax and tvModelMin. The inflate overloads create the tree and
 * pass its root to bind. bind resolves both ids in order, then builds the binding through the
 * private constructor, or throws naming the first id it could not find.
 */
package com.dalvitro.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvitro.baselibrary.R;

public final class LayoutTemProgressbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tvModelMax;

  @NonNull
  public final ImageView tvModelMin;

  private LayoutTemProgressbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tvModelMax, @NonNull ImageView tvModelMin) {
    this.rootView = rootView;
    this.tvModelMax = tvModelMax;
    this.tvModelMin = tvModelMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and carries no container layout params
    // until the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false. When attachToParent is
    // true, addView does the attaching, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_tem_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemProgressbarBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // tvModelMax is checked before tvModelMin. If both are absent, the error names tvModelMax
      // only, because the first miss ends the block.
      id = R.id.tvModelMax;
      ImageView tvModelMax = ViewBindings.findChildViewById(rootView, id);
      if (tvModelMax == null) {
        break missingId;
      }

      id = R.id.tvModelMin;
      ImageView tvModelMin = ViewBindings.findChildViewById(rootView, id);
      if (tvModelMin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutTemProgressbarBinding((LinearLayout) rootView, tvModelMax, tvModelMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
