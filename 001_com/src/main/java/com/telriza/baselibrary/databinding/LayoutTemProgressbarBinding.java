/*
 * Wraps the layout_tem_progressbar layout: a LinearLayout root and two ImageViews found by id.
 * Both inflate overloads pass the new tree to bind. bind checks tvModelMax first and tvModelMin
 * second, then throws on the first one absent, so any binding it returns holds both images.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tem_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemProgressbarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutTemProgressbarBinding((LinearLayout) rootView, tvModelMax, tvModelMin);
    }
    // If both images are absent, id still holds R.id.tvModelMax, because the block breaks at the
    // first failed lookup and never reaches the second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
