/*
 * Binds the layout_usb_loading view tree, holding its ConstraintLayout root and one
 * LottieAnimationView from the Lottie library. inflate creates the tree, optionally attaches it to
 * a parent, and passes it to bind. bind looks up the single child id and builds the binding or
 * throws with that id's resource name.
 */
package com.dalvitro.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvitro.baselibrary.R;

public final class LayoutUsbLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ltLvUsbLoading;

  private LayoutUsbLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ltLvUsbLoading) {
    this.rootView = rootView;
    this.ltLvUsbLoading = ltLvUsbLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUsbLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root returns detached and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUsbLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; addView attaches when asked
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_usb_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUsbLoadingBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Found by the underscored id lt_lv_usb_loading; the field name ltLvUsbLoading plays no part
      // in the lookup.
      id = R.id.lt_lv_usb_loading;
      LottieAnimationView ltLvUsbLoading = ViewBindings.findChildViewById(rootView, id);
      if (ltLvUsbLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new LayoutUsbLoadingBinding((ConstraintLayout) rootView, ltLvUsbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
