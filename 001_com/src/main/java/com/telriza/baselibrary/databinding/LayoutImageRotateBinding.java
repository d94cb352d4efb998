/*
 * Gives typed access to the views of the layout_image_rotate layout. The inflate overloads build
 * the view tree and always pass it to bind. bind looks up each required child by resource id and
 * hands the results to the private constructor. The outermost ConstraintLayout is both the getRoot
 * value and the public rootView field, so the two names reach one object. Every field is final and
 * set once, so a binding only ever reflects the tree it was bound to.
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

public final class LayoutImageRotateBinding implements ViewBinding {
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

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView stIR;

  @NonNull
  public final SuperTextView stIRRotate;

  @NonNull
  public final SuperTextView stVisible;

  /**
   * Arguments follow field order; rootView and rootView2 receive the same view from bind.
   */
  private LayoutImageRotateBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton rbRadio0,
      @NonNull RadioButton rbRadio180, @NonNull RadioButton rbRadio270,
      @NonNull RadioButton rbRadio90, @NonNull MyRadioGroup rgIRRotate,
      @NonNull ConstraintLayout rootView2, @NonNull SuperTextView stIR,
      @NonNull SuperTextView stIRRotate, @NonNull SuperTextView stVisible) {
    this.rootView_ = rootView;
    this.rbRadio0 = rbRadio0;
    this.rbRadio180 = rbRadio180;
    this.rbRadio270 = rbRadio270;
    this.rbRadio90 = rbRadio90;
    this.rgIRRotate = rgIRRotate;
    this.rootView = rootView2;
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
    // Inflates without attaching, so the parent only supplies layout parameters; attaching is done
    // below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_image_rotate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageRotateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found. For example, if rbRadio270 is absent, the checks for rbRadio0 and rbRadio180 pass and
    // the block stops with id set to rbRadio270.
    missingId: {
      id = R.id.rbRadio0;
      RadioButton rbRadio0 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRadio0 == null) {
        break missingId;
      }

      id = R.id.rbRadio180;
      RadioButton rbRadio180 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRadio180 == null) {
        break missingId;
      }

      id = R.id.rbRadio270;
      RadioButton rbRadio270 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRadio270 == null) {
        break missingId;
      }

      id = R.id.rbRadio90;
      RadioButton rbRadio90 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRadio90 == null) {
        break missingId;
      }

      id = R.id.rgIRRotate;
      MyRadioGroup rgIRRotate = (MyRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgIRRotate == null) {
        break missingId;
      }

      // The root itself fills rootView, so there is no lookup and id stays unchanged; a root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.stIR;
      SuperTextView stIR = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stIR == null) {
        break missingId;
      }

      id = R.id.stIRRotate;
      SuperTextView stIRRotate = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stIRRotate == null) {
        break missingId;
      }

      id = R.id.stVisible;
      SuperTextView stVisible = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stVisible == null) {
        break missingId;
      }

      return new LayoutImageRotateBinding((ConstraintLayout) rootView, rbRadio0, rbRadio180,
          rbRadio270, rbRadio90, rgIRRotate, rootView2, stIR, stIRRotate, stVisible);
    }
    // Reached only through a break; the last id set is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
