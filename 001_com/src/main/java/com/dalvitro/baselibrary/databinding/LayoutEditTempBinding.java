/*
 * Binds the views of the layout_edit_temp layout. inflate builds the tree and delegates to bind,
 * which looks up three TextViews and a DecimalEditText by id in a fixed order and builds the
 * binding only when all are found. The lookup ids match those of the label editor binding, but
 * tvContent is typed as DecimalEditText, so the layout must place that widget at tv_content.
 */
package com.dalvitro.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.widget.DecimalEditText;

public final class LayoutEditTempBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final DecimalEditText tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * The TextView arguments are positional and interchangeable by type, so their order must match
   * the call in bind.
   */
  private LayoutEditTempBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull DecimalEditText tvContent, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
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
  public static LayoutEditTempBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; when attachToParent is true, the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.layout_edit_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditTempBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The result is cast to DecimalEditText on assignment. A plain EditText at tv_content throws
      // ClassCastException here instead of reaching the missing-id error.
      DecimalEditText tvContent = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast only here, so a ViewGroup root of another type passes every lookup and
      // then fails with ClassCastException.
      return new LayoutEditTempBinding((LinearLayout) rootView, tvCancel, tvContent, tvOk,
          tvTitle);
    }
    // Example: if tv_cancel and tv_content are found but tv_ok is not, the message names the
    // id/tv_ok resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
