/*
 * Holds typed references to the views of the dialog_temp_operate_setting layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate methods, both of
 * which end in bind, or pass an already inflated view straight to bind. bind looks up twenty-four
 * child views by id and throws at the first one it cannot find. Only when every lookup succeeds
 * does it build an instance, whose public final fields are then fixed for its lifetime.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

/**
 * Each public field is assigned once, from a bind lookup that returned a non-null view, so none of
 * them is null on a built instance.
 */
public final class DialogTempOperateSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editCorrDistanceValue;

  @NonNull
  public final TextView editCorrRadiationValue;

  @NonNull
  public final TextView editCorrTempValue;

  @NonNull
  public final TextView editHighTempValue;

  @NonNull
  public final TextView editLowTempValue;

  /**
   * editTitle is the only field typed EditText, while the edit...Value fields are typed TextView.
   * findChildViewById returns the view cast to the field's type, so the layout must declare a
   * matching class (or subclass) under each id.
   */
  @NonNull
  public final EditText editTitle;

  @NonNull
  public final RelativeLayout rlCorrDistance;

  @NonNull
  public final RelativeLayout rlCorrRadiation;

  @NonNull
  public final RelativeLayout rlCorrTemp;

  @NonNull
  public final RelativeLayout rlHighTemp;

  @NonNull
  public final RelativeLayout rlHighTempAlert;

  @NonNull
  public final RelativeLayout rlLowTemp;

  @NonNull
  public final RelativeLayout rlLowTempAlert;

  /**
   * Both alert switches are the kyleduo SwitchButton widget, so the layout must use that widget
   * class under these two ids.
   */
  @NonNull
  public final SwitchButton sbHighTempAlert;

  @NonNull
  public final SwitchButton sbLowTempAlert;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCorrDistance;

  @NonNull
  public final TextView tvCorrRadiation;

  @NonNull
  public final TextView tvCorrTemp;

  @NonNull
  public final TextView tvHighTemp;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLowTemp;

  /**
   * The constructor is private, so instances come only from bind, which passes the root first and
   * then the twenty-four views in field order.
   */
  private DialogTempOperateSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editCorrDistanceValue, @NonNull TextView editCorrRadiationValue,
      @NonNull TextView editCorrTempValue, @NonNull TextView editHighTempValue,
      @NonNull TextView editLowTempValue, @NonNull EditText editTitle,
      @NonNull RelativeLayout rlCorrDistance, @NonNull RelativeLayout rlCorrRadiation,
      @NonNull RelativeLayout rlCorrTemp, @NonNull RelativeLayout rlHighTemp,
      @NonNull RelativeLayout rlHighTempAlert, @NonNull RelativeLayout rlLowTemp,
      @NonNull RelativeLayout rlLowTempAlert, @NonNull SwitchButton sbHighTempAlert,
      @NonNull SwitchButton sbLowTempAlert, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvCorrDistance,
      @NonNull TextView tvCorrRadiation, @NonNull TextView tvCorrTemp, @NonNull TextView tvHighTemp,
      @NonNull TextView tvLabel, @NonNull TextView tvLowTemp) {
    this.rootView = rootView;
    this.editCorrDistanceValue = editCorrDistanceValue;
    this.editCorrRadiationValue = editCorrRadiationValue;
    this.editCorrTempValue = editCorrTempValue;
    this.editHighTempValue = editHighTempValue;
    this.editLowTempValue = editLowTempValue;
    this.editTitle = editTitle;
    this.rlCorrDistance = rlCorrDistance;
    this.rlCorrRadiation = rlCorrRadiation;
    this.rlCorrTemp = rlCorrTemp;
    this.rlHighTemp = rlHighTemp;
    this.rlHighTempAlert = rlHighTempAlert;
    this.rlLowTemp = rlLowTemp;
    this.rlLowTempAlert = rlLowTempAlert;
    this.sbHighTempAlert = sbHighTempAlert;
    this.sbLowTempAlert = sbLowTempAlert;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvCorrDistance = tvCorrDistance;
    this.tvCorrRadiation = tvCorrRadiation;
    this.tvCorrTemp = tvCorrTemp;
    this.tvHighTemp = tvHighTemp;
    this.tvLabel = tvLabel;
    this.tvLowTemp = tvLowTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater ignores the layout_ attributes on the root; this is
   * the same as inflate(inflater, null, false).
   */
  @NonNull
  public static DialogTempOperateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static DialogTempOperateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater uses a non-null parent only to build the root's
    // layout params. Attaching is done by hand below, which keeps the return value the binding of
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_temp_operate_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTempOperateSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup, so on any break it still holds the id that failed.
      id = R.id.edit_corr_distance_value;
      TextView editCorrDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (editCorrDistanceValue == null) {
        break missingId;
      }

      id = R.id.edit_corr_radiation_value;
      TextView editCorrRadiationValue = ViewBindings.findChildViewById(rootView, id);
      if (editCorrRadiationValue == null) {
        break missingId;
      }

      id = R.id.edit_corr_temp_value;
      TextView editCorrTempValue = ViewBindings.findChildViewById(rootView, id);
      if (editCorrTempValue == null) {
        break missingId;
      }

      id = R.id.edit_high_temp_value;
      TextView editHighTempValue = ViewBindings.findChildViewById(rootView, id);
      if (editHighTempValue == null) {
        break missingId;
      }

      id = R.id.edit_low_temp_value;
      TextView editLowTempValue = ViewBindings.findChildViewById(rootView, id);
      if (editLowTempValue == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.rl_corr_distance;
      RelativeLayout rlCorrDistance = ViewBindings.findChildViewById(rootView, id);
      if (rlCorrDistance == null) {
        break missingId;
      }

      id = R.id.rl_corr_radiation;
      RelativeLayout rlCorrRadiation = ViewBindings.findChildViewById(rootView, id);
      if (rlCorrRadiation == null) {
        break missingId;
      }

      id = R.id.rl_corr_temp;
      RelativeLayout rlCorrTemp = ViewBindings.findChildViewById(rootView, id);
      if (rlCorrTemp == null) {
        break missingId;
      }

      id = R.id.rl_high_temp;
      RelativeLayout rlHighTemp = ViewBindings.findChildViewById(rootView, id);
      if (rlHighTemp == null) {
        break missingId;
      }

      // These two rows and the two switches use camel-case resource ids, unlike the snake-case ids
      // around them, and the layout must match each spelling exactly.
      id = R.id.rlHighTempAlert;
      RelativeLayout rlHighTempAlert = ViewBindings.findChildViewById(rootView, id);
      if (rlHighTempAlert == null) {
        break missingId;
      }

      id = R.id.rl_low_temp;
      RelativeLayout rlLowTemp = ViewBindings.findChildViewById(rootView, id);
      if (rlLowTemp == null) {
        break missingId;
      }

      id = R.id.rlLowTempAlert;
      RelativeLayout rlLowTempAlert = ViewBindings.findChildViewById(rootView, id);
      if (rlLowTempAlert == null) {
        break missingId;
      }

      id = R.id.sbHighTempAlert;
      SwitchButton sbHighTempAlert = ViewBindings.findChildViewById(rootView, id);
      if (sbHighTempAlert == null) {
        break missingId;
      }

      id = R.id.sbLowTempAlert;
      SwitchButton sbLowTempAlert = ViewBindings.findChildViewById(rootView, id);
      if (sbLowTempAlert == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_corr_distance;
      TextView tvCorrDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrDistance == null) {
        break missingId;
      }

      id = R.id.tv_corr_radiation;
      TextView tvCorrRadiation = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrRadiation == null) {
        break missingId;
      }

      id = R.id.tv_corr_temp;
      TextView tvCorrTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrTemp == null) {
        break missingId;
      }

      id = R.id.tv_high_temp;
      TextView tvHighTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvHighTemp == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_low_temp;
      TextView tvLowTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp == null) {
        break missingId;
      }

      // The root is cast only after every child has been found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DialogTempOperateSettingBinding((LinearLayout) rootView, editCorrDistanceValue,
          editCorrRadiationValue, editCorrTempValue, editHighTempValue, editLowTempValue, editTitle,
          rlCorrDistance, rlCorrRadiation, rlCorrTemp, rlHighTemp, rlHighTempAlert, rlLowTemp,
          rlLowTempAlert, sbHighTempAlert, sbLowTempAlert, tvCancel, tvConfirm, tvContent,
          tvCorrDistance, tvCorrRadiation, tvCorrTemp, tvHighTemp, tvLabel, tvLowTemp);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match these fields fails here, at bind time, instead of later as a
    // null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
