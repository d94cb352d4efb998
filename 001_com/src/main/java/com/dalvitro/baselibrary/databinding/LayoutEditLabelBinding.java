/*
 * Binds the views of the layout_edit_label layout. inflate builds the tree and passes its root to
 * bind, which finds three TextView children and one EditText by id in a fixed order and only then
 * constructs the binding. A missing view stops the sequence with a NullPointerException naming the
 * first id not found, so an instance always has all four fields set.
 */
package com.dalvitro.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvitro.baselibrary.R;

public final class LayoutEditLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final EditText tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Three arguments share the TextView type, so swapping tvCancel, tvOk or tvTitle at the call
   * site compiles but binds the wrong view.
   */
  private LayoutEditLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull EditText tvContent, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout parameters on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.layout_edit_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditLabelBinding bind(@NonNull View rootView) {
    int id;
    // This is a labeled block: a missing view breaks out with id holding its id, and the return
    // inside runs only when all four lookups succeed.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EditText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookups. If the root is a ViewGroup of
      // another type, the lookups can succeed and this cast throws ClassCastException.
      return new LayoutEditLabelBinding((LinearLayout) rootView, tvCancel, tvContent, tvOk,
          tvTitle);
    }
    // getResourceName turns the int id back into a package:id/entry name. For example, if only
    // tv_ok is absent, the message ends in id/tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
