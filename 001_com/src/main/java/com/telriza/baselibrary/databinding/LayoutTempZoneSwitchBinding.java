/*
 * Holds references into the layout_temp_zone_switch layout: a ConstraintLayout root, a
 * MyRadioGroup and three RadioButtons. inflate creates the tree, and bind resolves each child by
 * id in the order auto, high, low, then the group, throwing on the first one that is absent. A
 * successful bind yields a holder whose fields never change, and getRoot and the public rootView
 * field return the same root.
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

public final class LayoutTempZoneSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RadioButton rbRadioAuto;

  @NonNull
  public final RadioButton rbRadioHigh;

  @NonNull
  public final RadioButton rbRadioLow;

  @NonNull
  public final MyRadioGroup rgTempZoneSwitch;

  /**
   * Public alias of the root; bind passes the same ConstraintLayout here and to the private field
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private LayoutTempZoneSwitchBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RadioButton rbRadioAuto, @NonNull RadioButton rbRadioHigh,
      @NonNull RadioButton rbRadioLow, @NonNull MyRadioGroup rgTempZoneSwitch,
      @NonNull ConstraintLayout rootView) {
    this.rootLayout = rootLayout;
    this.rbRadioAuto = rbRadioAuto;
    this.rbRadioHigh = rbRadioHigh;
    this.rbRadioLow = rbRadioLow;
    this.rgTempZoneSwitch = rgTempZoneSwitch;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutTempZoneSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned by this overload is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTempZoneSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params but leaves adding the
    // view to the next step. That step dereferences parent, so it must be non-null when attaching.
    View root = inflater.inflate(R.layout.layout_temp_zone_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTempZoneSwitchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The group is looked up last, so a layout missing both a button and the group reports the
    // button's id.
    missingId: {
      id = R.id.rbRadioAuto;
      RadioButton rbRadioAuto = ViewBindings.findChildViewById(rootView, id);
      if (rbRadioAuto == null) {
        break missingId;
      }

      id = R.id.rbRadioHigh;
      RadioButton rbRadioHigh = ViewBindings.findChildViewById(rootView, id);
      if (rbRadioHigh == null) {
        break missingId;
      }

      id = R.id.rbRadioLow;
      RadioButton rbRadioLow = ViewBindings.findChildViewById(rootView, id);
      if (rbRadioLow == null) {
        break missingId;
      }

      id = R.id.rgTempZoneSwitch;
      MyRadioGroup rgTempZoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rgTempZoneSwitch == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new LayoutTempZoneSwitchBinding(rootLayout, rbRadioAuto, rbRadioHigh,
          rbRadioLow, rgTempZoneSwitch, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
