/*
 * Holds the LinearLayout root of layout_avoid_overexposure and its four TextViews as final fields.
 * The inflate overloads create the tree and hand the root to bind. bind checks tv_cancel,
 * tv_content, tv_ok and tv_title in that order and builds the holder only when all four are
 * present. The fields and ids are the same as in LayoutDeleteBinding; the two classes differ only
 * in the layout resource they inflate.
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

public final class LayoutAvoidOverexposureBinding implements ViewBinding {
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

  private LayoutAvoidOverexposureBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvOk,
      @NonNull TextView tvTitle) {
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
  public static LayoutAvoidOverexposureBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvoidOverexposureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value as the layout root rather than
    // the parent, which bind needs for its root cast.
    View root = inflater.inflate(R.layout.layout_avoid_overexposure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvoidOverexposureBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its check, so a break reports the first absent view. If tv_content
    // is missing, tv_cancel has already passed, the message names tv_content, and tv_ok and
    // tv_title are never checked.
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

      // The root is cast to LinearLayout only after every child check passes, so a wrong root type
      // shows up as ClassCastException, not as a missing-id error.
      return new LayoutAvoidOverexposureBinding((LinearLayout) rootView, tvCancel, tvContent, tvOk,
          tvTitle);
    }
    // getResourceName returns the full package:type/entry name, which makes the message specific;
    // an id that is not in the resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
