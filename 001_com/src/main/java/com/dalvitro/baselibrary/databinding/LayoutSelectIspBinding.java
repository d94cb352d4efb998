/*
 * Wraps an inflated layout_select_isp view tree in an object whose final fields hold eight
 * RadioButtons, a MyRadioGroup and the ConstraintLayout root. Both inflate overloads create the
 * tree, optionally add it to a parent, then hand the root to bind. The constructor is private, so
 * bind is the only place a binding is built. bind resolves each child id in a fixed order and
 * throws at the first one that is absent, so a returned binding has every field set. Nothing is
 * cached; each call builds a fresh object over the view it is given.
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

import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.widget.MyRadioGroup;

public final class LayoutSelectIspBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same ConstraintLayout here and to the public rootView
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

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

  /**
   * Public alias of the root: a binding made by bind holds in this field the very object stored in
   * rootView_, so the two are interchangeable.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Private so that bind, after every lookup has succeeded, is the only caller; the references are
   * stored as given.
   */
  private LayoutSelectIspBinding(@NonNull ConstraintLayout rootView_, @NonNull RadioButton rbBird,
      @NonNull RadioButton rbBird50, @NonNull RadioButton rbCity, @NonNull RadioButton rbCity50,
      @NonNull RadioButton rbJungle, @NonNull RadioButton rbJungle50,
      @NonNull RadioButton rbNormal, @NonNull RadioButton rbNormal50,
      @NonNull MyRadioGroup rgSelectIsp, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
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
    return rootView_;
  }

  @NonNull
  public static LayoutSelectIspBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectIspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can shape the root's layout params; attachToRoot
    // is false, and attaching is left to addView below, so bind always receives the layout's own
    // root. With attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.layout_select_isp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectIspBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in field order. For example, if rbBird and rbBird50 are found but rbCity is
      // not, id still holds R.id.rbCity when the block is left and the error names that resource.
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

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      // The one cast object is then used for both root arguments.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;
      return new LayoutSelectIspBinding(layoutRoot, rbBird, rbBird50, rbCity,
          rbCity50, rbJungle, rbJungle50, rbNormal, rbNormal50, rgSelectIsp, layoutRoot);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // child the inflated tree lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
