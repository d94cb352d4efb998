/*
 * Holds the LinearLayout root of layout_delete and four TextViews bound to tv_cancel, tv_content,
 * tv_ok and tv_title. Callers either inflate the layout, optionally adding it to a parent, or pass
 * an existing tree to bind. bind checks the ids one by one and builds the holder only when none is
 * missing. The ids and field types match LayoutAvoidOverexposureBinding exactly, so the two
 * holders are built the same way over different layouts.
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

public final class LayoutDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private LayoutDeleteBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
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
  public static LayoutDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes are dropped and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching happens below, so root is
    // always the layout's own root view and never the parent.
    View root = inflater.inflate(R.layout.layout_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeleteBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for all failures, and id is reassigned before each check so
    // the error reports exactly which one failed.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) i_2.j(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) i_2.j(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = (TextView) i_2.j(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) i_2.j(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tvTitle is checked last, so when several views are missing the error names the earliest in
      // the order cancel, content, ok, title.
      return new LayoutDeleteBinding((LinearLayout) rootView, tvCancel, tvContent, tvOk,
          tvTitle);
    }
    // If the id itself is not in the resources, getResourceName throws Resources.NotFoundException
    // before the NullPointerException can be built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
