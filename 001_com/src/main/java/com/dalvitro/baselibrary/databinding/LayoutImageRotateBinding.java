/*
 * Binds layout_image_rotate: a ConstraintLayout root, four RadioButtons, a MyRadioGroup and three
 * SuperTextViews. inflate produces the view tree, and bind resolves each child by ID in a fixed
 * order, throwing a NullPointerException that names the first ID not found. The root is exposed
 * twice, as the private rootView_ behind getRoot and as the public rootView field; both hold the
 * same object.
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

import com.allen.library.SuperTextView;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.widget.MyRadioGroup;

public final class LayoutImageRotateBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind passes it the same view it passes to the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final RadioButton rbRadio0;

  @NonNull
  public final RadioButton rbRadio180;

  @NonNull
  public final RadioButton rbRadio270;

  @NonNull
  public final RadioButton rbRadio90;

  @NonNull
  public final MyRadioGroup rgIRRotate;

  /**
   * Not found by ID: bind sets it to the root view cast to ConstraintLayout, so callers may use
   * either this field or getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView stIR;

  @NonNull
  public final SuperTextView stIRRotate;

  @NonNull
  public final SuperTextView stVisible;

  private LayoutImageRotateBinding(@NonNull ConstraintLayout rootView_,
      @NonNull RadioButton rbRadio0, @NonNull RadioButton rbRadio180,
      @NonNull RadioButton rbRadio270, @NonNull RadioButton rbRadio90,
      @NonNull MyRadioGroup rgIRRotate, @NonNull ConstraintLayout rootView,
      @NonNull SuperTextView stIR, @NonNull SuperTextView stIRRotate,
      @NonNull SuperTextView stVisible) {
    this.rootView_ = rootView_;
    this.rbRadio0 = rbRadio0;
    this.rbRadio180 = rbRadio180;
    this.rbRadio270 = rbRadio270;
    this.rbRadio90 = rbRadio90;
    this.rgIRRotate = rgIRRotate;
    this.rootView = rootView;
    this.stIR = stIR;
    this.stIRRotate = stIRRotate;
    this.stVisible = stVisible;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutImageRotateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. Attaching is a separate step, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_image_rotate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageRotateBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when a null result breaks out of this block, id
    // names the view that was missing.
    missingId: {
      id = R.id.rbRadio0;
      // findViewById is generic, so assigning its result to a RadioButton casts implicitly. A view
      // with this ID of another type throws ClassCastException instead of reaching the null check.
      RadioButton rbRadio0 = rootView.findViewById(id);
      if (rbRadio0 == null) {
        break missingId;
      }

      id = R.id.rbRadio180;
      RadioButton rbRadio180 = rootView.findViewById(id);
      if (rbRadio180 == null) {
        break missingId;
      }

      id = R.id.rbRadio270;
      RadioButton rbRadio270 = rootView.findViewById(id);
      if (rbRadio270 == null) {
        break missingId;
      }

      id = R.id.rbRadio90;
      RadioButton rbRadio90 = rootView.findViewById(id);
      if (rbRadio90 == null) {
        break missingId;
      }

      id = R.id.rgIRRotate;
      MyRadioGroup rgIRRotate = rootView.findViewById(id);
      if (rgIRRotate == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first five views are resolved but before stIR is
      // searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.stIR;
      SuperTextView stIR = rootView.findViewById(id);
      if (stIR == null) {
        break missingId;
      }

      id = R.id.stIRRotate;
      SuperTextView stIRRotate = rootView.findViewById(id);
      if (stIRRotate == null) {
        break missingId;
      }

      id = R.id.stVisible;
      SuperTextView stVisible = rootView.findViewById(id);
      if (stVisible == null) {
        break missingId;
      }

      // The root is cast a second time for rootView_, so the first constructor argument and
      // rootLayout refer to the same view.
      return new LayoutImageRotateBinding((ConstraintLayout) rootView, rbRadio0, rbRadio180,
          rbRadio270, rbRadio90, rgIRRotate, rootLayout, stIR, stIRRotate, stVisible);
    }
    // The message carries the full resource name of the first missing ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
