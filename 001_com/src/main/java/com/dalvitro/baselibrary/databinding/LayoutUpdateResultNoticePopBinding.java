/*
 * Binds the layout_update_result_notice_pop view tree: a RelativeLayout root, a LinearLayout and
 * two TextViews. The inflate overloads create the tree and pass its root to bind. bind checks the
 * three child ids in order and builds the binding only when all are present. Otherwise it throws
 * with the name of the first missing id.
 */
package com.dalvitro.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvitro.baselibrary.R;

public final class LayoutUpdateResultNoticePopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llUpdateResultContent;

  @NonNull
  public final TextView tvNoticeContent;

  @NonNull
  public final TextView tvNoticeSubmit;

  private LayoutUpdateResultNoticePopBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llUpdateResultContent, @NonNull TextView tvNoticeContent,
      @NonNull TextView tvNoticeSubmit) {
    this.rootView = rootView;
    this.llUpdateResultContent = llUpdateResultContent;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeSubmit = tvNoticeSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateResultNoticePopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root to a hierarchy and it gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateResultNoticePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params since attachToRoot is false; addView attaches it
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_update_result_notice_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateResultNoticePopBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Uses the underscored id ll_update_result_content. If this view and tvNoticeSubmit are both
      // absent, only this id appears in the error.
      id = R.id.ll_update_result_content;
      LinearLayout llUpdateResultContent = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateResultContent == null) {
        break missingId;
      }

      id = R.id.tvNoticeContent;
      TextView tvNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent == null) {
        break missingId;
      }

      id = R.id.tvNoticeSubmit;
      TextView tvNoticeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutUpdateResultNoticePopBinding((RelativeLayout) rootView,
          llUpdateResultContent, tvNoticeContent, tvNoticeSubmit);
    }
    // Resolves the id left in id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
