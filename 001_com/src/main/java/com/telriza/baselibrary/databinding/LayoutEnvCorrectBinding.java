/*
 * Binds the views of the layout_env_correct layout so callers can reach them through typed fields
 * instead of repeated ID lookups. The two inflate methods create the view tree and hand its top
 * view to bind, which looks up each required child by ID. bind builds the binding only when every
 * lookup succeeds; otherwise it throws naming the first missing ID. The top view must be a
 * NestedScrollView and is returned by getRoot.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.jaygoo.widget.RangeSeekBar;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.widget.FlowRadioGroup;
import androidx.viewbinding.ViewBindings;

public final class LayoutEnvCorrectBinding implements ViewBinding {
  /**
   * Outer scroll container: the view passed to bind and the one getRoot returns. It is a different
   * view from the public rootView field below.
   */
  @NonNull
  private final NestedScrollView rootView_;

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

  @NonNull
  public final FlowRadioGroup rgEMS;

  /**
   * Inner ConstraintLayout found under the ID R.id.rootView inside the scroll view, not the
   * binding root. Attaching or measuring this instead of getRoot() would act on a child rather
   * than the whole layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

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
   * Private, so bind is the only way to build an instance, and it passes a view for all 18 public
   * fields only after each lookup has returned non-null.
   */
  private LayoutEnvCorrectBinding(@NonNull NestedScrollView rootView_, @NonNull RadioButton rbRadio0,
      @NonNull RadioButton rbRadio1, @NonNull RadioButton rbRadio2, @NonNull RadioButton rbRadio3,
      @NonNull RadioButton rbRadio4, @NonNull RadioButton rbRadio5, @NonNull RadioButton rbRadio6,
      @NonNull RadioButton rbRadio7, @NonNull RadioButton rbRadio8, @NonNull RadioButton rbRadioCustom,
      @NonNull FlowRadioGroup rgEMS, @NonNull ConstraintLayout rootView,
      @NonNull RangeSeekBar rsbDistance, @NonNull RangeSeekBar rsbTemp,
      @NonNull SuperTextView stDistance, @NonNull SuperTextView stEMS,
      @NonNull SuperTextView stTemp, @NonNull TextView tvRadioCustom) {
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
  public NestedScrollView getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes are not resolved against any
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutEnvCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnvCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater: with true, LayoutInflater returns the parent instead of
    // the inflated view, and bind would then search and cast the wrong view. The parent is still
    // passed so the root gets layout params matching that container.
    View root = inflater.inflate(R.layout.layout_env_correct, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated view as well as one from inflate, but it must be a
   * NestedScrollView holding all required IDs. Otherwise the cast at the end or the missing-ID
   * path throws.
   */
  @NonNull
  public static LayoutEnvCorrectBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out of this block, skipping the return, and falls through to the
    // throw with id still holding the ID that failed. Lookup order therefore decides which ID is
    // reported when several are missing.
    missingId: {
      id = R.id.rbRadio0;
      // findChildViewById searches only the descendants of rootView, not rootView itself. A view
      // with the right ID but a different class fails on this cast with ClassCastException rather
      // than on the missing-ID path.
      RadioButton rbRadio0 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRadio0 == null) {
        break missingId;
      }

      id = R.id.rbRadio1;
      RadioButton rbRadio1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRadio1 == null) {
        break missingId;
      }

      id = R.id.rbRadio2;
      RadioButton rbRadio2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRadio2 == null) {
        break missingId;
      }

      id = R.id.rbRadio3;
      RadioButton rbRadio3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRadio3 == null) {
        break missingId;
      }

      id = R.id.rbRadio4;
      RadioButton rbRadio4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRadio4 == null) {
        break missingId;
      }

      id = R.id.rbRadio5;
      RadioButton rbRadio5 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRadio5 == null) {
        break missingId;
      }

      id = R.id.rbRadio6;
      RadioButton rbRadio6 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRadio6 == null) {
        break missingId;
      }

      id = R.id.rbRadio7;
      RadioButton rbRadio7 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRadio7 == null) {
        break missingId;
      }

      id = R.id.rbRadio8;
      RadioButton rbRadio8 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRadio8 == null) {
        break missingId;
      }

      id = R.id.rbRadioCustom;
      RadioButton rbRadioCustom = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRadioCustom == null) {
        break missingId;
      }

      id = R.id.rgEMS;
      FlowRadioGroup rgEMS = (FlowRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgEMS == null) {
        break missingId;
      }

      // The local is named rootLayout because the parameter already uses the name rootView. This
      // is the view later stored in the public rootView field.
      id = R.id.rootView;
      ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rsbDistance;
      RangeSeekBar rsbDistance = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (rsbDistance == null) {
        break missingId;
      }

      id = R.id.rsbTemp;
      RangeSeekBar rsbTemp = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (rsbTemp == null) {
        break missingId;
      }

      id = R.id.stDistance;
      SuperTextView stDistance = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stDistance == null) {
        break missingId;
      }

      id = R.id.stEMS;
      SuperTextView stEMS = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stEMS == null) {
        break missingId;
      }

      id = R.id.stTemp;
      SuperTextView stTemp = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stTemp == null) {
        break missingId;
      }

      id = R.id.tvRadioCustom;
      TextView tvRadioCustom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRadioCustom == null) {
        break missingId;
      }

      // The NestedScrollView cast happens only after all 18 lookups succeed. A layout with a
      // different top-level type throws ClassCastException here, not the missing-ID error.
      return new LayoutEnvCorrectBinding((NestedScrollView) rootView, rbRadio0, rbRadio1, rbRadio2,
          rbRadio3, rbRadio4, rbRadio5, rbRadio6, rbRadio7, rbRadio8, rbRadioCustom, rgEMS,
          rootLayout, rsbDistance, rsbTemp, stDistance, stEMS, stTemp, tvRadioCustom);
    }
    // Reached only through a break. For example, if just tvRadioCustom is absent, the 17 earlier
    // lookups pass, id equals R.id.tvRadioCustom, and getResourceName turns it into its full
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
