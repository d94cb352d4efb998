/*
 * View binding for the layout_zeta_zoom layout, which holds a radio group with three pixel options
 * and a SuperTextView. inflate inflates the layout and hands the root to bind. bind resolves each
 * child by id in a fixed order and stops at the first one missing, then throws with that id's
 * resource name. On success every public field holds its view, and both root fields point at the
 * same ConstraintLayout.
 */
package com.dalvitro.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.widget.MyRadioGroup;

public final class LayoutZetaZoomBinding implements ViewBinding {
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
   * Same object as rootView_: bind passes the one root cast to ConstraintLayout for both
   * constructor arguments, so this public field and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView stHighPixel;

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
    // Inflates without attaching, so the parent only supplies layout params; when attachToParent
    // is true, addView runs on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_zeta_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZetaZoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its id before searching, so when a lookup breaks out of the block, the
      // code below reports the view that was actually missing.
      id = R.id.rbPixelHigh;
      RadioButton rbPixelHigh = ViewBindings.findChildViewById(rootView, id);
      if (rbPixelHigh == null) {
        break missingId;
      }

      id = R.id.rbPixelLow;
      RadioButton rbPixelLow = ViewBindings.findChildViewById(rootView, id);
      if (rbPixelLow == null) {
        break missingId;
      }

      id = R.id.rbPixelMid;
      RadioButton rbPixelMid = ViewBindings.findChildViewById(rootView, id);
      if (rbPixelMid == null) {
        break missingId;
      }

      id = R.id.rgHighPiexl;
      MyRadioGroup rgHighPiexl = ViewBindings.findChildViewById(rootView, id);
      if (rgHighPiexl == null) {
        break missingId;
      }

      // This cast runs before the stHighPixel lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException even if stHighPixel is also missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.stHighPixel;
      SuperTextView stHighPixel = ViewBindings.findChildViewById(rootView, id);
      if (stHighPixel == null) {
        break missingId;
      }

      return new LayoutZetaZoomBinding((ConstraintLayout) rootView, rbPixelHigh, rbPixelLow,
          rbPixelMid, rgHighPiexl, rootView_, stHighPixel);
    }
    // getResourceName turns the int id into a full resource name for the message; the exception
    // type is NullPointerException, not a not-found error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
