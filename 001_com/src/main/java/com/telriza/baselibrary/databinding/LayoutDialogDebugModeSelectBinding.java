/*
 * Binds the views of the layout_dialog_debug_mode_select resource to typed fields. The inflate
 * overloads inflate the layout and pass its root to bind. bind finds the four buttons by ID and
 * reuses the root itself as the rgDebugMode container. A binding exists only if every button was
 * found, so callers can use each field without null checks.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

public final class LayoutDialogDebugModeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditFrame;

  @NonNull
  public final Button btnEditIsp;

  @NonNull
  public final Button btnEditMNN;

  @NonNull
  public final Button btnEditSetting;

  /**
   * This field is not looked up by ID: it is the root view, so it and getRoot() return the same
   * LinearLayout object.
   */
  @NonNull
  public final LinearLayout rgDebugMode;

  private LayoutDialogDebugModeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEditFrame, @NonNull Button btnEditIsp, @NonNull Button btnEditMNN,
      @NonNull Button btnEditSetting, @NonNull LinearLayout rgDebugMode) {
    this.rootView = rootView;
    this.btnEditFrame = btnEditFrame;
    this.btnEditIsp = btnEditIsp;
    this.btnEditMNN = btnEditMNN;
    this.btnEditSetting = btnEditSetting;
    this.rgDebugMode = rgDebugMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogDebugModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogDebugModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens separately below. Passing
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_dialog_debug_mode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogDebugModeSelectBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // Buttons are looked up in the order btnEditFrame, btnEditIsp, btnEditMNN, btnEditSetting. If
    // btnEditIsp is missing, btnEditMNN and btnEditSetting are never searched for.
    missingId: {
      id = R.id.btnEditFrame;
      Button btnEditFrame = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEditFrame == null) {
        break missingId;
      }

      id = R.id.btnEditIsp;
      Button btnEditIsp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEditIsp == null) {
        break missingId;
      }

      id = R.id.btnEditMNN;
      Button btnEditMNN = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEditMNN == null) {
        break missingId;
      }

      id = R.id.btnEditSetting;
      Button btnEditSetting = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEditSetting == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout rgDebugMode = (LinearLayout) rootView;

      return new LayoutDialogDebugModeSelectBinding((LinearLayout) rootView, btnEditFrame,
          btnEditIsp, btnEditMNN, btnEditSetting, rgDebugMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
