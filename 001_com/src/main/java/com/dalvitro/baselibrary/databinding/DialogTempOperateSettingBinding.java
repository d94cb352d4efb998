/*
 * Binds dialog_temp_operate_setting, a LinearLayout root, to 24 typed child views: TextViews, one
 * EditText, RelativeLayouts and two SwitchButton views. inflate passes the built tree to bind,
 * which checks every id in a fixed order and throws on the first one absent, so a binding exists
 * only when all 24 are found. Callers read and write through the fields. The views share no state
 * beyond belonging to the root returned by getRoot().
 */
package com.dalvitro.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.i_2;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.baselibrary.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class DialogTempOperateSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, not EditText, despite the prefix; editTitle is the only EditText in this
   * binding.
   */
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
   * The single EditText here; a view of another type under edit_title fails the cast in bind with
   * ClassCastException.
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

  /**
   * The two alert rows and both switches use camelCase ids such as rlHighTempAlert, while the
   * other rows use snake_case such as rl_high_temp, so the field-to-id mapping follows two styles.
   */
  @NonNull
  public final RelativeLayout rlHighTempAlert;

  @NonNull
  public final RelativeLayout rlLowTemp;

  @NonNull
  public final RelativeLayout rlLowTempAlert;

  /**
   * Typed as the com.kyleduo.switchbutton SwitchButton, so the cast in bind requires the layout to
   * use that class or a subclass.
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
   * Private and called only from bind. The 24 arguments follow the order of the checks there, and
   * swapping two same-typed arguments, such as two TextViews, would compile but bind the wrong
   * views.
   */
  private DialogTempOperateSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editCorrDistanceValue, @NonNull TextView editCorrRadiationValue,
      @NonNull TextView editCorrTempValue, @NonNull TextView editHighTempValue,
      @NonNull TextView editLowTempValue, @NonNull EditText editTitle,
      @NonNull RelativeLayout rlCorrDistance, @NonNull RelativeLayout rlCorrRadiation,
      @NonNull RelativeLayout rlCorrTemp, @NonNull RelativeLayout rlHighTemp,
      @NonNull RelativeLayout rlHighTempAlert, @NonNull RelativeLayout rlLowTemp,
      @NonNull RelativeLayout rlLowTempAlert, @NonNull SwitchButton sbHighTempAlert,
      @NonNull SwitchButton sbLowTempAlert, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvCorrDistance,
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
    // Returns the same LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static DialogTempOperateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller must attach getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTempOperateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding with addView below keeps the parent's layout params without
    // attaching twice.
    View root = inflater.inflate(R.layout.dialog_temp_operate_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTempOperateSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // The checks start with the five value TextViews; this order decides which id the error
      // names when several views are absent.
      id = R.id.edit_corr_distance_value;
      TextView editCorrDistanceValue = (TextView) i_2.j(rootView, id);
      if (editCorrDistanceValue == null) {
        break missingId;
      }

      id = R.id.edit_corr_radiation_value;
      TextView editCorrRadiationValue = (TextView) i_2.j(rootView, id);
      if (editCorrRadiationValue == null) {
        break missingId;
      }

      id = R.id.edit_corr_temp_value;
      TextView editCorrTempValue = (TextView) i_2.j(rootView, id);
      if (editCorrTempValue == null) {
        break missingId;
      }

      id = R.id.edit_high_temp_value;
      TextView editHighTempValue = (TextView) i_2.j(rootView, id);
      if (editHighTempValue == null) {
        break missingId;
      }

      id = R.id.edit_low_temp_value;
      TextView editLowTempValue = (TextView) i_2.j(rootView, id);
      if (editLowTempValue == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = (EditText) i_2.j(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.rl_corr_distance;
      RelativeLayout rlCorrDistance = (RelativeLayout) i_2.j(rootView, id);
      if (rlCorrDistance == null) {
        break missingId;
      }

      id = R.id.rl_corr_radiation;
      RelativeLayout rlCorrRadiation = (RelativeLayout) i_2.j(rootView, id);
      if (rlCorrRadiation == null) {
        break missingId;
      }

      id = R.id.rl_corr_temp;
      RelativeLayout rlCorrTemp = (RelativeLayout) i_2.j(rootView, id);
      if (rlCorrTemp == null) {
        break missingId;
      }

      id = R.id.rl_high_temp;
      RelativeLayout rlHighTemp = (RelativeLayout) i_2.j(rootView, id);
      if (rlHighTemp == null) {
        break missingId;
      }

      // This id is camelCase while the neighbouring rows use underscores, so renaming a layout id
      // means matching whichever style that id already has.
      id = R.id.rlHighTempAlert;
      RelativeLayout rlHighTempAlert = (RelativeLayout) i_2.j(rootView, id);
      if (rlHighTempAlert == null) {
        break missingId;
      }

      id = R.id.rl_low_temp;
      RelativeLayout rlLowTemp = (RelativeLayout) i_2.j(rootView, id);
      if (rlLowTemp == null) {
        break missingId;
      }

      id = R.id.rlLowTempAlert;
      RelativeLayout rlLowTempAlert = (RelativeLayout) i_2.j(rootView, id);
      if (rlLowTempAlert == null) {
        break missingId;
      }

      // Both switch lookups are cast to SwitchButton; any other view type in the layout fails with
      // ClassCastException rather than reaching the missing-view error below.
      id = R.id.sbHighTempAlert;
      SwitchButton sbHighTempAlert = (SwitchButton) i_2.j(rootView, id);
      if (sbHighTempAlert == null) {
        break missingId;
      }

      id = R.id.sbLowTempAlert;
      SwitchButton sbLowTempAlert = (SwitchButton) i_2.j(rootView, id);
      if (sbLowTempAlert == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) i_2.j(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) i_2.j(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) i_2.j(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_corr_distance;
      TextView tvCorrDistance = (TextView) i_2.j(rootView, id);
      if (tvCorrDistance == null) {
        break missingId;
      }

      id = R.id.tv_corr_radiation;
      TextView tvCorrRadiation = (TextView) i_2.j(rootView, id);
      if (tvCorrRadiation == null) {
        break missingId;
      }

      id = R.id.tv_corr_temp;
      TextView tvCorrTemp = (TextView) i_2.j(rootView, id);
      if (tvCorrTemp == null) {
        break missingId;
      }

      id = R.id.tv_high_temp;
      TextView tvHighTemp = (TextView) i_2.j(rootView, id);
      if (tvHighTemp == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) i_2.j(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_low_temp;
      TextView tvLowTemp = (TextView) i_2.j(rootView, id);
      if (tvLowTemp == null) {
        break missingId;
      }

      // All 24 views passed; the root is cast to LinearLayout, so a layout whose root type changes
      // throws here.
      return new DialogTempOperateSettingBinding((LinearLayout) rootView, editCorrDistanceValue,
          editCorrRadiationValue, editCorrTempValue, editHighTempValue, editLowTempValue, editTitle,
          rlCorrDistance, rlCorrRadiation, rlCorrTemp, rlHighTemp, rlHighTempAlert, rlLowTemp,
          rlLowTempAlert, sbHighTempAlert, sbLowTempAlert, tvCancel, tvConfirm, tvContent,
          tvCorrDistance, tvCorrRadiation, tvCorrTemp, tvHighTemp, tvLabel, tvLowTemp);
    }
    // Example: if the layout lacks tv_confirm, the first sixteen views pass, id equals
    // R.id.tv_confirm, and the message ends with id/tv_confirm; later views such as tv_content are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
