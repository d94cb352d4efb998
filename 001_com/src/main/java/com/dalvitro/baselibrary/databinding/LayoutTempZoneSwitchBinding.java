/*
 * Binds the layout_temp_zone_switch view tree: three RadioButtons, a MyRadioGroup and the
 * ConstraintLayout root. The inflate overloads create the tree and call bind. bind resolves each
 * child id in turn and either returns a fully populated binding through the private constructor or
 * throws naming the first id it could not find. The root is stored twice: in the private rootView_
 * read by getRoot, and in the public rootView field.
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

public final class LayoutTempZoneSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final RadioButton rbRadioAuto;

  @NonNull
  public final RadioButton rbRadioHigh;

  @NonNull
  public final RadioButton rbRadioLow;

  @NonNull
  public final MyRadioGroup rgTempZoneSwitch;

  /**
   * Same object as rootView_ whenever the binding comes from bind, since both constructor
   * arguments receive the one cast root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private LayoutTempZoneSwitchBinding(@NonNull ConstraintLayout rootView_,
      @NonNull RadioButton rbRadioAuto, @NonNull RadioButton rbRadioHigh,
      @NonNull RadioButton rbRadioLow, @NonNull MyRadioGroup rgTempZoneSwitch,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.rbRadioAuto = rbRadioAuto;
    this.rbRadioHigh = rbRadioHigh;
    this.rbRadioLow = rbRadioLow;
    this.rgTempZoneSwitch = rgTempZoneSwitch;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutTempZoneSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller owns placing the returned root in a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTempZoneSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the root's layout params; addView attaches
    // it on request, and a null parent is only usable when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_temp_zone_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTempZoneSwitchBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Order matters for the error. For example, if only rgTempZoneSwitch is missing, the three
      // radio buttons are found first and id ends as R.id.rgTempZoneSwitch, which the message then
      // names.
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

      // Cast once and reused for both root arguments; it throws ClassCastException if the given
      // view is not a ConstraintLayout.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;
      return new LayoutTempZoneSwitchBinding(layoutRoot, rbRadioAuto, rbRadioHigh,
          rbRadioLow, rgTempZoneSwitch, layoutRoot);
    }
    // Converts the numeric id of the first missing child into its resource name, so the exception
    // text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
