/*
 * Binds the views of the layout_display_set resource to typed fields. The outer NestedScrollView
 * is the root. Inside it, bind finds a ConstraintLayout with ID rootView and eight SuperTextView
 * rows by ID. The inflate overloads inflate the layout and pass its root to bind. A binding is
 * built only when every row is present, and the first absent ID ends the lookup with an exception.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

public final class LayoutDisplaySetBinding implements ViewBinding {
  /**
   * The scroll view that getRoot returns. It is a different object from the public rootView field,
   * which holds the ConstraintLayout found inside it.
   */
  @NonNull
  private final NestedScrollView rootView_;

  /**
   * Found by the ID rootView, so despite its name this field is not what getRoot() returns.
   */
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

  private LayoutDisplaySetBinding(@NonNull NestedScrollView rootView_,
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
  public NestedScrollView getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutDisplaySetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisplaySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done explicitly below. Passing
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_display_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisplaySetBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The local is called rootViewLayout because the parameter already uses the name rootView.
      // It is the first ID checked, so a layout missing it reports rootView before any row is
      // searched.
      id = R.id.rootView;
      ConstraintLayout rootViewLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      // The rows are checked in the order stBgInfoAll, stDirection, stLatLng, stLocation, stSpeed,
      // stTempDisplay, stTime, stWeather. If stSpeed and stTime are both missing, only stSpeed is
      // named.
      id = R.id.stBgInfoAll;
      // Each cast requires the element with this ID to be a SuperTextView, or it throws
      // ClassCastException.
      SuperTextView stBgInfoAll = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stBgInfoAll == null) {
        break missingId;
      }

      id = R.id.stDirection;
      SuperTextView stDirection = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stDirection == null) {
        break missingId;
      }

      id = R.id.stLatLng;
      SuperTextView stLatLng = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stLatLng == null) {
        break missingId;
      }

      id = R.id.stLocation;
      SuperTextView stLocation = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stLocation == null) {
        break missingId;
      }

      id = R.id.stSpeed;
      SuperTextView stSpeed = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stSpeed == null) {
        break missingId;
      }

      id = R.id.stTempDisplay;
      SuperTextView stTempDisplay = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stTempDisplay == null) {
        break missingId;
      }

      id = R.id.stTime;
      SuperTextView stTime = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stTime == null) {
        break missingId;
      }

      id = R.id.stWeather;
      SuperTextView stWeather = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (stWeather == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to succeed. The ConstraintLayout found
      // by ID goes into the separate rootView field.
      return new LayoutDisplaySetBinding((NestedScrollView) rootView, rootViewLayout, stBgInfoAll,
          stDirection, stLatLng, stLocation, stSpeed, stTempDisplay, stTime, stWeather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
