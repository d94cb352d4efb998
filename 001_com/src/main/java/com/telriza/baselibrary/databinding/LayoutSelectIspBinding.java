/*
 * Holds typed references to the views of the layout_select_isp layout: a ConstraintLayout root, a
 * MyRadioGroup and eight RadioButtons. Either inflate overload builds the view tree and hands it
 * to bind. bind finds every required child by id and throws if any one is absent; otherwise it
 * returns a holder whose fields are fixed. Callers then reach the widgets through the public final
 * fields and the root through getRoot, with no further lookups.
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

import com.telriza.baselibrary.R;
import com.telriza.baselibrary.widget.MyRadioGroup;
import androidx.viewbinding.ViewBindings;

public final class LayoutSelectIspBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RadioButton rbBird;

  @NonNull
  public final RadioButton rbBird50;

  @NonNull
  public final RadioButton rbCity;

  @NonNull
  public final RadioButton rbCity50;

  @NonNull
  public final RadioButton rbJungle;

  @NonNull
  public final RadioButton rbJungle50;

  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final RadioButton rbNormal50;

  @NonNull
  public final MyRadioGroup rgSelectIsp;

  @NonNull
  public final ConstraintLayout rootView;

  private LayoutSelectIspBinding(@NonNull ConstraintLayout rootLayout, @NonNull RadioButton rbBird,
      @NonNull RadioButton rbBird50, @NonNull RadioButton rbCity, @NonNull RadioButton rbCity50,
      @NonNull RadioButton rbJungle, @NonNull RadioButton rbJungle50,
      @NonNull RadioButton rbNormal, @NonNull RadioButton rbNormal50,
      @NonNull MyRadioGroup rgSelectIsp, @NonNull ConstraintLayout rootView) {
    this.rootLayout = rootLayout;
    this.rbBird = rbBird;
    this.rbBird50 = rbBird50;
    this.rbCity = rbCity;
    this.rbCity50 = rbCity50;
    this.rbJungle = rbJungle;
    this.rbJungle50 = rbJungle50;
    this.rbNormal = rbNormal;
    this.rbNormal50 = rbNormal50;
    this.rgSelectIsp = rgSelectIsp;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutSelectIspBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from any
    // container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectIspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attaching is left
    // to the next step. When attachToParent is true the parent must be non-null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.layout_select_isp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectIspBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores its id in id before searching, so a break out of this block leaves id
    // naming the view that was not found. A successful run returns from inside the block and never
    // reaches the throw below.
    missingId: {
      id = R.id.rbBird;
      RadioButton rbBird = ViewBindings.findChildViewById(rootView, id);
      if (rbBird == null) {
        break missingId;
      }

      id = R.id.rbBird50;
      RadioButton rbBird50 = ViewBindings.findChildViewById(rootView, id);
      if (rbBird50 == null) {
        break missingId;
      }

      id = R.id.rbCity;
      RadioButton rbCity = ViewBindings.findChildViewById(rootView, id);
      if (rbCity == null) {
        break missingId;
      }

      id = R.id.rbCity50;
      RadioButton rbCity50 = ViewBindings.findChildViewById(rootView, id);
      if (rbCity50 == null) {
        break missingId;
      }

      id = R.id.rbJungle;
      RadioButton rbJungle = ViewBindings.findChildViewById(rootView, id);
      if (rbJungle == null) {
        break missingId;
      }

      id = R.id.rbJungle50;
      RadioButton rbJungle50 = ViewBindings.findChildViewById(rootView, id);
      if (rbJungle50 == null) {
        break missingId;
      }

      id = R.id.rbNormal;
      RadioButton rbNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal == null) {
        break missingId;
      }

      id = R.id.rbNormal50;
      RadioButton rbNormal50 = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal50 == null) {
        break missingId;
      }

      id = R.id.rgSelectIsp;
      MyRadioGroup rgSelectIsp = ViewBindings.findChildViewById(rootView, id);
      if (rgSelectIsp == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout; any other view type makes this cast throw
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // rootLayout fills both the private root field and the public rootView field, so the two
      // always refer to the same view.
      return new LayoutSelectIspBinding(rootLayout, rbBird, rbBird50, rbCity,
          rbCity50, rbJungle, rbJungle50, rbNormal, rbNormal50, rgSelectIsp, rootLayout);
    }
    // getResourceName turns the numeric id into its package:id/name form. For example, a missing
    // rbCity is reported by the resource name of R.id.rbCity rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
