/*
 * Binds the dialog_temp_progress_edit layout, whose LinearLayout root holds six required
 * TextViews. The inflate paths and bind work the same way as in the other bindings in this
 * package. bind resolves each id in turn, breaks out of the labelled block at the first missing
 * view, and throws with that id's resource name.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

/**
 * All six fields are TextViews, including the two named edit...Value, so code that needs EditText
 * behaviour from them would have to cast.
 */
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
   * The constructor is private and is reached only from bind after all six lookups have succeeded.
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
    return rootView;
  }

  @NonNull
  public static DialogTempProgressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTempProgressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params; the view is attached below only when
    // attachToParent is true, and a null parent in that case fails on addView.
    View root = inflater.inflate(R.layout.dialog_temp_progress_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTempProgressEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing:
      // edit_high_temp_value comes first and tv_low_temp last.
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

      id = R.id.tv_high_temp;
      TextView tvHighTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvHighTemp == null) {
        break missingId;
      }

      id = R.id.tv_low_temp;
      TextView tvLowTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only once every child lookup has succeeded.
      return new DialogTempProgressEditBinding((LinearLayout) rootView, editHighTempValue,
          editLowTempValue, tvCancel, tvConfirm, tvHighTemp, tvLowTemp);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
