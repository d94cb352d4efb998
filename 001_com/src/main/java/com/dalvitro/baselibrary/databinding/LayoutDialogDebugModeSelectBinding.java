/*
 * Holds the views of layout_dialog_debug_mode_select: three Buttons bound to btnEditFrame,
 * btnEditIsp and btnEditMNN, under a LinearLayout root. The inflate overloads build the tree and
 * pass its root to bind, which checks the three button ids and then constructs the holder.
 * rgDebugMode is not looked up by id. It is the root cast to LinearLayout, so it and getRoot
 * return the same object.
 */
package com.dalvitro.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.i_2;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.baselibrary.R;

public final class LayoutDialogDebugModeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditFrame;

  @NonNull
  public final Button btnEditIsp;

  @NonNull
  public final Button btnEditMNN;

  /**
   * Aliases rootView, even though its name suggests a radio group; its type is LinearLayout, and
   * changing the root's type in the layout breaks this cast.
   */
  @NonNull
  public final LinearLayout rgDebugMode;

  private LayoutDialogDebugModeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEditFrame, @NonNull Button btnEditIsp, @NonNull Button btnEditMNN,
      @NonNull LinearLayout rgDebugMode) {
    this.rootView = rootView;
    this.btnEditFrame = btnEditFrame;
    this.btnEditIsp = btnEditIsp;
    this.btnEditMNN = btnEditMNN;
    this.rgDebugMode = rgDebugMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogDebugModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_* attributes are ignored and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogDebugModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The return value is the layout root because attachToParent is false; attaching happens only
    // through the explicit addView.
    View root = inflater.inflate(R.layout.layout_dialog_debug_mode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogDebugModeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Buttons are checked in the order Frame, Isp, MNN, and a break reports the first one that is
    // absent.
    missingId: {
      id = R.id.btnEditFrame;
      // A view with this id that is not a Button throws ClassCastException here instead of the
      // missing-view message.
      Button btnEditFrame = (Button) i_2.j(rootView, id);
      if (btnEditFrame == null) {
        break missingId;
      }

      id = R.id.btnEditIsp;
      Button btnEditIsp = (Button) i_2.j(rootView, id);
      if (btnEditIsp == null) {
        break missingId;
      }

      id = R.id.btnEditMNN;
      Button btnEditMNN = (Button) i_2.j(rootView, id);
      if (btnEditMNN == null) {
        break missingId;
      }

      // The root is cast after all button checks pass, so a wrong root type is reported only once
      // every button resolves.
      LinearLayout rgDebugMode = (LinearLayout) rootView;

      return new LayoutDialogDebugModeSelectBinding((LinearLayout) rootView, btnEditFrame,
          btnEditIsp, btnEditMNN, rgDebugMode);
    }
    // The id in scope here is the button whose check failed; the root cast has no id and so never
    // reaches this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
