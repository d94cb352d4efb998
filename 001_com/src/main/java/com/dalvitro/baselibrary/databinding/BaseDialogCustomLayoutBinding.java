/*
 * Binds base_dialog_custom_layout, whose root is a LinearLayout, to nine typed child views: a
 * LinearLayout, a RelativeLayout, six TextViews and one EditText. inflate builds the view tree and
 * hands it to bind, which checks each id in field order and stops at the first absent one,
 * throwing with its resource name. A successful bind yields a binding whose fields all refer to
 * views inside getRoot(), so callers can set text or listeners through them.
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

public final class BaseDialogCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogButton2Layout;

  @NonNull
  public final TextView dialogButtonCenter;

  @NonNull
  public final TextView dialogButtonLeft;

  @NonNull
  public final TextView dialogButtonRight;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final EditText dialogInput;

  @NonNull
  public final RelativeLayout dialogTitle;

  @NonNull
  public final TextView dialogTitleCenter;

  @NonNull
  public final TextView dialogTitleLeft;

  /**
   * Private, so it is reached only from bind after all nine views have passed the null check, in
   * the same order as these parameters.
   */
  private BaseDialogCustomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogButton2Layout, @NonNull TextView dialogButtonCenter,
      @NonNull TextView dialogButtonLeft, @NonNull TextView dialogButtonRight,
      @NonNull TextView dialogContent, @NonNull EditText dialogInput,
      @NonNull RelativeLayout dialogTitle, @NonNull TextView dialogTitleCenter,
      @NonNull TextView dialogTitleLeft) {
    this.rootView = rootView;
    this.dialogButton2Layout = dialogButton2Layout;
    this.dialogButtonCenter = dialogButtonCenter;
    this.dialogButtonLeft = dialogButtonLeft;
    this.dialogButtonRight = dialogButtonRight;
    this.dialogContent = dialogContent;
    this.dialogInput = dialogInput;
    this.dialogTitle = dialogTitle;
    this.dialogTitleCenter = dialogTitleCenter;
    this.dialogTitleLeft = dialogTitleLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static BaseDialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: parent is null and attachToParent is false, so the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching afterwards with addView means the root
    // is added at most once.
    View root = inflater.inflate(R.layout.base_dialog_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogCustomLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.dialog_button_2_layout;
      LinearLayout dialogButton2Layout = (LinearLayout) i_2.j(rootView, id);
      if (dialogButton2Layout == null) {
        break missingId;
      }

      id = R.id.dialog_button_center;
      TextView dialogButtonCenter = (TextView) i_2.j(rootView, id);
      if (dialogButtonCenter == null) {
        break missingId;
      }

      id = R.id.dialog_button_left;
      TextView dialogButtonLeft = (TextView) i_2.j(rootView, id);
      if (dialogButtonLeft == null) {
        break missingId;
      }

      id = R.id.dialog_button_right;
      TextView dialogButtonRight = (TextView) i_2.j(rootView, id);
      if (dialogButtonRight == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = (TextView) i_2.j(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_input;
      // The input is cast to EditText, so a different view type under dialog_input fails here with
      // ClassCastException instead of reaching the missing-view error.
      EditText dialogInput = (EditText) i_2.j(rootView, id);
      if (dialogInput == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      RelativeLayout dialogTitle = (RelativeLayout) i_2.j(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title_center;
      TextView dialogTitleCenter = (TextView) i_2.j(rootView, id);
      if (dialogTitleCenter == null) {
        break missingId;
      }

      id = R.id.dialog_title_left;
      TextView dialogTitleLeft = (TextView) i_2.j(rootView, id);
      if (dialogTitleLeft == null) {
        break missingId;
      }

      // The checks run in sequence, so reaching here means none of the nine lookups returned null.
      return new BaseDialogCustomLayoutBinding((LinearLayout) rootView, dialogButton2Layout,
          dialogButtonCenter, dialogButtonLeft, dialogButtonRight, dialogContent, dialogInput,
          dialogTitle, dialogTitleCenter, dialogTitleLeft);
    }
    // Example: if dialog_content is absent, the four views before it were found, id equals
    // R.id.dialog_content, and the message ends with id/dialog_content; the views after it are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
