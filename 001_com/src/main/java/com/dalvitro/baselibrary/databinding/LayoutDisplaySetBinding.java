/*
 * Binds the views of the layout_display_set layout into typed final fields. inflate builds the
 * view tree and hands its root to bind; bind casts the root and looks up eight SuperTextView
 * children by id before calling the private constructor. An instance is only created through bind,
 * so every field is set once one exists. The root ConstraintLayout is stored twice, privately for
 * getRoot and publicly as rootView, and both refer to the same object.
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

import com.allen.library.SuperTextView;
import com.dalvitro.baselibrary.R;

public final class LayoutDisplaySetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView stBgInfoAll;

  @NonNull
  public final SuperTextView stDirection;

  @NonNull
  public final SuperTextView stLatLng;

  @NonNull
  public final SuperTextView stLocation;

  @NonNull
  public final SuperTextView stSpeed;

  @NonNull
  public final SuperTextView stTempDisplay;

  @NonNull
  public final SuperTextView stTime;

  @NonNull
  public final SuperTextView stWeather;

  /**
   * Arguments are positional and eight share the SuperTextView type, so their order must match the
   * call in bind exactly; a swap still compiles but wires the wrong view into a field.
   */
  private LayoutDisplaySetBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout rootView, @NonNull SuperTextView stBgInfoAll,
      @NonNull SuperTextView stDirection, @NonNull SuperTextView stLatLng,
      @NonNull SuperTextView stLocation, @NonNull SuperTextView stSpeed,
      @NonNull SuperTextView stTempDisplay, @NonNull SuperTextView stTime,
      @NonNull SuperTextView stWeather) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.stBgInfoAll = stBgInfoAll;
    this.stDirection = stDirection;
    this.stLatLng = stLatLng;
    this.stLocation = stLocation;
    this.stSpeed = stSpeed;
    this.stTempDisplay = stTempDisplay;
    this.stTime = stTime;
    this.stWeather = stWeather;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutDisplaySetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores layout parameters declared on the root element, so the
    // caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisplaySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that suit it. Attaching is left
    // false here and done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_display_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisplaySetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the ConstraintLayout itself, so it is cast rather than looked up, because the
      // child lookup searches only below the root and never returns it. A root of another type
      // throws ClassCastException here, before any lookup.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Each id is stored in id before its lookup, so a break leaves the failing id available for
      // the error message.
      id = R.id.stBgInfoAll;
      SuperTextView stBgInfoAll = ViewBindings.findChildViewById(rootView, id);
      if (stBgInfoAll == null) {
        break missingId;
      }

      id = R.id.stDirection;
      SuperTextView stDirection = ViewBindings.findChildViewById(rootView, id);
      if (stDirection == null) {
        break missingId;
      }

      id = R.id.stLatLng;
      SuperTextView stLatLng = ViewBindings.findChildViewById(rootView, id);
      if (stLatLng == null) {
        break missingId;
      }

      id = R.id.stLocation;
      SuperTextView stLocation = ViewBindings.findChildViewById(rootView, id);
      if (stLocation == null) {
        break missingId;
      }

      id = R.id.stSpeed;
      SuperTextView stSpeed = ViewBindings.findChildViewById(rootView, id);
      if (stSpeed == null) {
        break missingId;
      }

      id = R.id.stTempDisplay;
      SuperTextView stTempDisplay = ViewBindings.findChildViewById(rootView, id);
      if (stTempDisplay == null) {
        break missingId;
      }

      id = R.id.stTime;
      SuperTextView stTime = ViewBindings.findChildViewById(rootView, id);
      if (stTime == null) {
        break missingId;
      }

      id = R.id.stWeather;
      SuperTextView stWeather = ViewBindings.findChildViewById(rootView, id);
      if (stWeather == null) {
        break missingId;
      }

      return new LayoutDisplaySetBinding((ConstraintLayout) rootView, rootLayout, stBgInfoAll,
          stDirection, stLatLng, stLocation, stSpeed, stTempDisplay, stTime, stWeather);
    }
    // Reached only by a break. Example: if stBgInfoAll and stDirection are found but stLatLng is
    // not, id still holds R.id.stLatLng, and the message ends with the name in package:id/stLatLng
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
