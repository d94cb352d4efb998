/*
 * Holds the views of layout_dialog_input_debug_psw: a submit Button, an EditText and a close
 * ImageView under a LinearLayout root. The inflate overloads create the tree and pass its root to
 * bind, or a caller can pass an existing tree to bind directly. bind checks the three ids in a
 * fixed order and constructs the holder only when all three are present. Otherwise it throws with
 * the resource name of the first missing id.
 */
package com.dalvitro.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.i_2;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.baselibrary.R;

public final class LayoutDialogInputDebugPswBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInputDebugPswSubmit;

  @NonNull
  public final EditText etInputDebugPsw;

  @NonNull
  public final ImageView imgInputDebugClose;

  private LayoutDialogInputDebugPswBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnInputDebugPswSubmit, @NonNull EditText etInputDebugPsw,
      @NonNull ImageView imgInputDebugClose) {
    this.rootView = rootView;
    this.btnInputDebugPswSubmit = btnInputDebugPswSubmit;
    this.etInputDebugPsw = etInputDebugPsw;
    this.imgInputDebugClose = imgInputDebugClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogInputDebugPswBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflation without a parent: layout_* attributes on the root are not applied, and the root is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogInputDebugPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens after inflation, so bind
    // always receives the layout's LinearLayout root.
    View root = inflater.inflate(R.layout.layout_dialog_input_debug_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogInputDebugPswBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each check so that a break carries the failing identifier; the checks run
    // submit button, input field, close icon.
    missingId: {
      id = R.id.btnInputDebugPswSubmit;
      Button btnInputDebugPswSubmit = (Button) i_2.j(rootView, id);
      if (btnInputDebugPswSubmit == null) {
        break missingId;
      }

      id = R.id.etInputDebugPsw;
      // The cast requires an EditText; a plain TextView under this id would throw
      // ClassCastException instead of the missing-id message.
      EditText etInputDebugPsw = (EditText) i_2.j(rootView, id);
      if (etInputDebugPsw == null) {
        break missingId;
      }

      id = R.id.imgInputDebugClose;
      ImageView imgInputDebugClose = (ImageView) i_2.j(rootView, id);
      if (imgInputDebugClose == null) {
        break missingId;
      }

      // The root cast comes last, after all three children resolve, so a wrong root type is not
      // caught by the missing-id path.
      return new LayoutDialogInputDebugPswBinding((LinearLayout) rootView, btnInputDebugPswSubmit,
          etInputDebugPsw, imgInputDebugClose);
    }
    // Reached only after a break. getResourceName turns the numeric id into package:type/entry
    // text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
