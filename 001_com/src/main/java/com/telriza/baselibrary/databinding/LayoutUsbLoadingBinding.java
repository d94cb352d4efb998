/*
 * Binds the layout_usb_loading layout, a ConstraintLayout holding one Lottie animation view, to
 * typed fields. inflate builds the view tree and passes it to bind, which fails fast with an
 * exception if the animation view is absent.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUsbLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attachToParent adds the view afterwards and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_usb_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUsbLoadingBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only ever name lt_lv_usb_loading when the exception is thrown.
    int id;
    missingId: {
      id = R.id.lt_lv_usb_loading;
      LottieAnimationView ltLvUsbLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ltLvUsbLoading == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new LayoutUsbLoadingBinding((ConstraintLayout) rootView, ltLvUsbLoading);
    }
    // Reached only through the break above. The resource name replaces the bare integer id in the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
