/*
 * Binds the layout_update_result_notice_pop layout, a RelativeLayout root with a LinearLayout
 * content area and two TextViews, to final typed fields. Both inflate overloads end in bind, which
 * resolves the three required children in order. bind throws if any of them is missing, so a
 * returned binding always has every field set.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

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
    // Inflates without a parent, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateResultNoticePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. Attaching is done separately below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_update_result_notice_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateResultNoticePopBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error below names the first child that is
    // missing, taken in the order ll_update_result_content, tvNoticeContent, tvNoticeSubmit.
    int id;
    missingId: {
      id = R.id.ll_update_result_content;
      LinearLayout llUpdateResultContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUpdateResultContent == null) {
        break missingId;
      }

      id = R.id.tvNoticeContent;
      TextView tvNoticeContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent == null) {
        break missingId;
      }

      id = R.id.tvNoticeSubmit;
      TextView tvNoticeSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeSubmit == null) {
        break missingId;
      }

      // Casting assumes the layout root is a RelativeLayout, matching the type that getRoot
      // returns.
      return new LayoutUpdateResultNoticePopBinding((RelativeLayout) rootView,
          llUpdateResultContent, tvNoticeContent, tvNoticeSubmit);
    }
    // Runs only after a break and converts the failed id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
