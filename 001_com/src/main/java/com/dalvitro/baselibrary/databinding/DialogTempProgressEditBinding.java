/*
 * Binds dialog_temp_progress_edit, a LinearLayout root with six TextViews, to typed fields.
 * inflate hands the tree to bind, which checks the ids in field order and either builds the
 * binding or throws naming the first absent id. Several of the same R.id names, such as
 * edit_high_temp_value and tv_cancel, are also used by the temperature setting binding, but here
 * all six are TextViews and nothing else is looked up.
 */
package com.dalvitro.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.i_2;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.baselibrary.R;

public final class DialogTempProgressEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editHighTempValue;

  @NonNull
  public final TextView editLowTempValue;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHighTemp;

  @NonNull
  public final TextView tvLowTemp;

  /**
   * Private; only bind calls it, after all six views have proved non-null.
   */
  private DialogTempProgressEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editHighTempValue, @NonNull TextView editLowTempValue,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvHighTemp,
      @NonNull TextView tvLowTemp) {
    this.rootView = rootView;
    this.editHighTempValue = editHighTempValue;
    this.editLowTempValue = editLowTempValue;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvHighTemp = tvHighTemp;
    this.tvLowTemp = tvLowTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was given to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogTempProgressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTempProgressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done once, below, when asked for.
    View root = inflater.inflate(R.layout.dialog_temp_progress_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTempProgressEditBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Six checks run in a fixed order, each cast to TextView before the null test, since casting
      // null does not throw.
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

      id = R.id.tv_high_temp;
      TextView tvHighTemp = (TextView) i_2.j(rootView, id);
      if (tvHighTemp == null) {
        break missingId;
      }

      id = R.id.tv_low_temp;
      TextView tvLowTemp = (TextView) i_2.j(rootView, id);
      if (tvLowTemp == null) {
        break missingId;
      }

      // Reached only when none of the six lookups returned null.
      return new DialogTempProgressEditBinding((LinearLayout) rootView, editHighTempValue,
          editLowTempValue, tvCancel, tvConfirm, tvHighTemp, tvLowTemp);
    }
    // Example: with tv_high_temp absent, four views pass, id equals R.id.tv_high_temp, and the
    // message ends in id/tv_high_temp; tv_low_temp is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
