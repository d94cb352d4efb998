/*
 * Binds the layout_zeta_zoom layout to typed fields: three RadioButtons inside a MyRadioGroup, a
 * SuperTextView, and the ConstraintLayout root. The root is exposed twice, as the private
 * rootView_ returned by getRoot and as the public rootView field, and both refer to the same
 * object. inflate creates the views and bind resolves each required child in order, throwing on
 * the first one that is missing.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.widget.MyRadioGroup;
import androidx.viewbinding.ViewBindings;

public final class LayoutZetaZoomBinding implements ViewBinding {
  /**
   * Backs getRoot. The trailing underscore keeps it apart from the public rootView field, which
   * holds the same view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final RadioButton rbPixelHigh;

  @NonNull
  public final RadioButton rbPixelLow;

  @NonNull
  public final RadioButton rbPixelMid;

  @NonNull
  public final MyRadioGroup rgHighPiexl;

  /**
   * Set to the same ConstraintLayout as rootView_ in bind, so getRoot() and rootView are
   * interchangeable.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView stHighPixel;

  /**
   * bind passes rootLayout for both rootView_ and rootView, so the two root parameters always
   * receive one object.
   */
  private LayoutZetaZoomBinding(@NonNull ConstraintLayout rootView_,
      @NonNull RadioButton rbPixelHigh, @NonNull RadioButton rbPixelLow,
      @NonNull RadioButton rbPixelMid, @NonNull MyRadioGroup rgHighPiexl,
      @NonNull ConstraintLayout rootView, @NonNull SuperTextView stHighPixel) {
    this.rootView_ = rootView_;
    this.rbPixelHigh = rbPixelHigh;
    this.rbPixelLow = rbPixelLow;
    this.rbPixelMid = rbPixelMid;
    this.rgHighPiexl = rgHighPiexl;
    this.rootView = rootView;
    this.stHighPixel = stHighPixel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutZetaZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZetaZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the view is attached separately when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_zeta_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZetaZoomBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the exception names the first missing child in the order
    // rbPixelHigh, rbPixelLow, rbPixelMid, rgHighPiexl, stHighPixel.
    int id;
    missingId: {
      id = R.id.rbPixelHigh;
      RadioButton rbPixelHigh = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbPixelHigh == null) {
        break missingId;
      }

      id = R.id.rbPixelLow;
      RadioButton rbPixelLow = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbPixelLow == null) {
        break missingId;
      }

      id = R.id.rbPixelMid;
      RadioButton rbPixelMid = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbPixelMid == null) {
        break missingId;
      }

      id = R.id.rgHighPiexl;
      // The cast expects the custom MyRadioGroup type; a plain RadioGroup with this id would throw
      // ClassCastException.
      MyRadioGroup rgHighPiexl = (MyRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgHighPiexl == null) {
        break missingId;
      }

      // The root layout itself also backs the public rootView field
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Because the root cast above comes first, a root that is not a ConstraintLayout throws
      // ClassCastException before stHighPixel is ever checked.
      id = R.id.stHighPixel;
      SuperTextView stHighPixel = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stHighPixel == null) {
        break missingId;
      }

      return new LayoutZetaZoomBinding(rootLayout, rbPixelHigh, rbPixelLow,
          rbPixelMid, rgHighPiexl, rootLayout, stHighPixel);
    }
    // Only reached through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
