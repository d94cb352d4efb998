/*
 * Binds the views of the layout_env_correct layout into typed fields: ten RadioButtons, a
 * FlowRadioGroup, two RangeSeekBars, three SuperTextViews and a TextView, each looked up by id.
 * The root ConstraintLayout is kept privately for getRoot and publicly as rootView. inflate
 * creates the tree and delegates to bind, which runs seventeen lookups in a fixed order and builds
 * the binding only if every one succeeds. The first missing id ends the process with a
 * NullPointerException naming it, so an instance never holds a null field.
 */
package com.dalvitro.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.widget.FlowRadioGroup;
import com.jaygoo.widget.RangeSeekBar;

public final class LayoutEnvCorrectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * rbRadio0 through rbRadio8 and rbRadioCustom are separate fields; the binding keeps no array or
   * list of them, so code that handles them as a set must name each one.
   */
  @NonNull
  public final RadioButton rbRadio0;

  @NonNull
  public final RadioButton rbRadio1;

  @NonNull
  public final RadioButton rbRadio2;

  @NonNull
  public final RadioButton rbRadio3;

  @NonNull
  public final RadioButton rbRadio4;

  @NonNull
  public final RadioButton rbRadio5;

  @NonNull
  public final RadioButton rbRadio6;

  @NonNull
  public final RadioButton rbRadio7;

  @NonNull
  public final RadioButton rbRadio8;

  @NonNull
  public final RadioButton rbRadioCustom;

  /**
   * bind casts the found view to FlowRadioGroup on assignment, so the rgEMS element in the layout
   * must be that class or a subclass, or a ClassCastException results.
   */
  @NonNull
  public final FlowRadioGroup rgEMS;

  /**
   * This is the cast root itself, not a child found by id, so it is always identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The two RangeSeekBar fields are looked up the same way as the others, by their own ids
   * rsbDistance and rsbTemp.
   */
  @NonNull
  public final RangeSeekBar rsbDistance;

  @NonNull
  public final RangeSeekBar rsbTemp;

  @NonNull
  public final SuperTextView stDistance;

  @NonNull
  public final SuperTextView stEMS;

  @NonNull
  public final SuperTextView stTemp;

  @NonNull
  public final TextView tvRadioCustom;

  /**
   * Nineteen positional arguments, ten of them RadioButtons in a row, must follow the exact order
   * used in bind; a swap between same-typed arguments compiles and silently binds the wrong
   * button.
   */
  private LayoutEnvCorrectBinding(@NonNull ConstraintLayout rootView_,
      @NonNull RadioButton rbRadio0, @NonNull RadioButton rbRadio1, @NonNull RadioButton rbRadio2,
      @NonNull RadioButton rbRadio3, @NonNull RadioButton rbRadio4, @NonNull RadioButton rbRadio5,
      @NonNull RadioButton rbRadio6, @NonNull RadioButton rbRadio7, @NonNull RadioButton rbRadio8,
      @NonNull RadioButton rbRadioCustom, @NonNull FlowRadioGroup rgEMS,
      @NonNull ConstraintLayout rootView, @NonNull RangeSeekBar rsbDistance,
      @NonNull RangeSeekBar rsbTemp, @NonNull SuperTextView stDistance,
      @NonNull SuperTextView stEMS, @NonNull SuperTextView stTemp,
      @NonNull TextView tvRadioCustom) {
    this.rootView_ = rootView_;
    this.rbRadio0 = rbRadio0;
    this.rbRadio1 = rbRadio1;
    this.rbRadio2 = rbRadio2;
    this.rbRadio3 = rbRadio3;
    this.rbRadio4 = rbRadio4;
    this.rbRadio5 = rbRadio5;
    this.rbRadio6 = rbRadio6;
    this.rbRadio7 = rbRadio7;
    this.rbRadio8 = rbRadio8;
    this.rbRadioCustom = rbRadioCustom;
    this.rgEMS = rgEMS;
    this.rootView = rootView;
    this.rsbDistance = rsbDistance;
    this.rsbTemp = rsbTemp;
    this.stDistance = stDistance;
    this.stEMS = stEMS;
    this.stTemp = stTemp;
    this.tvRadioCustom = tvRadioCustom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutEnvCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout parameters on the root element are not applied, so the caller
    // sets them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnvCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout parameters. Attachment happens through
    // addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_env_correct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnvCorrectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id, looks the view up, and breaks on null. After a break, id identifies
    // exactly the view that was missing.
    missingId: {
      id = R.id.rbRadio0;
      RadioButton rbRadio0 = ViewBindings.findChildViewById(rootView, id);
      if (rbRadio0 == null) {
        break missingId;
      }

      id = R.id.rbRadio1;
      RadioButton rbRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (rbRadio1 == null) {
        break missingId;
      }

      id = R.id.rbRadio2;
      RadioButton rbRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (rbRadio2 == null) {
        break missingId;
      }

      id = R.id.rbRadio3;
      RadioButton rbRadio3 = ViewBindings.findChildViewById(rootView, id);
      if (rbRadio3 == null) {
        break missingId;
      }

      id = R.id.rbRadio4;
      RadioButton rbRadio4 = ViewBindings.findChildViewById(rootView, id);
      if (rbRadio4 == null) {
        break missingId;
      }

      id = R.id.rbRadio5;
      RadioButton rbRadio5 = ViewBindings.findChildViewById(rootView, id);
      if (rbRadio5 == null) {
        break missingId;
      }

      id = R.id.rbRadio6;
      RadioButton rbRadio6 = ViewBindings.findChildViewById(rootView, id);
      if (rbRadio6 == null) {
        break missingId;
      }

      id = R.id.rbRadio7;
      RadioButton rbRadio7 = ViewBindings.findChildViewById(rootView, id);
      if (rbRadio7 == null) {
        break missingId;
      }

      id = R.id.rbRadio8;
      RadioButton rbRadio8 = ViewBindings.findChildViewById(rootView, id);
      if (rbRadio8 == null) {
        break missingId;
      }

      id = R.id.rbRadioCustom;
      RadioButton rbRadioCustom = ViewBindings.findChildViewById(rootView, id);
      if (rbRadioCustom == null) {
        break missingId;
      }

      id = R.id.rgEMS;
      FlowRadioGroup rgEMS = ViewBindings.findChildViewById(rootView, id);
      if (rgEMS == null) {
        break missingId;
      }

      // The root cannot be found by the child search, so it is cast directly. If it is not a
      // ConstraintLayout, ClassCastException is thrown here, after the first eleven lookups have
      // succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rsbDistance;
      RangeSeekBar rsbDistance = ViewBindings.findChildViewById(rootView, id);
      if (rsbDistance == null) {
        break missingId;
      }

      id = R.id.rsbTemp;
      RangeSeekBar rsbTemp = ViewBindings.findChildViewById(rootView, id);
      if (rsbTemp == null) {
        break missingId;
      }

      id = R.id.stDistance;
      SuperTextView stDistance = ViewBindings.findChildViewById(rootView, id);
      if (stDistance == null) {
        break missingId;
      }

      id = R.id.stEMS;
      SuperTextView stEMS = ViewBindings.findChildViewById(rootView, id);
      if (stEMS == null) {
        break missingId;
      }

      id = R.id.stTemp;
      SuperTextView stTemp = ViewBindings.findChildViewById(rootView, id);
      if (stTemp == null) {
        break missingId;
      }

      id = R.id.tvRadioCustom;
      TextView tvRadioCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioCustom == null) {
        break missingId;
      }

      // The root is passed twice, as rootView_ for getRoot and as rootLayout for the public
      // rootView field, so both fields hold one object.
      return new LayoutEnvCorrectBinding((ConstraintLayout) rootView, rbRadio0, rbRadio1, rbRadio2,
          rbRadio3, rbRadio4, rbRadio5, rbRadio6, rbRadio7, rbRadio8, rbRadioCustom, rgEMS,
          rootLayout, rsbDistance, rsbTemp, stDistance, stEMS, stTemp, tvRadioCustom);
    }
    // Reached only by a break. Example: if every radio button is found but rgEMS is missing, id
    // holds R.id.rgEMS and the message ends in id/rgEMS.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
