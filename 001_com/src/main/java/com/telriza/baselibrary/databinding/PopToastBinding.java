/*
 * Binds the pop_toast layout to typed fields: a RelativeLayout root holding a close ImageView, a
 * LinearLayout content area, four TextViews and a plain View used as a line. inflate creates the
 * views and hands the root to bind. bind resolves all seven children in a fixed order and throws
 * on the first one missing, so a returned binding has no null fields.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

public final class PopToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llUpdateNoticeContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvNotNotice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept as a plain View, so any view type with this id binds without a cast.
   */
  @NonNull
  public final View viewLine1;

  private PopToastBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llUpdateNoticeContent, @NonNull TextView tvCancel,
      @NonNull TextView tvMsg, @NonNull TextView tvNotNotice, @NonNull TextView tvTitle,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llUpdateNoticeContent = llUpdateNoticeContent;
    this.tvCancel = tvCancel;
    this.tvMsg = tvMsg;
    this.tvNotNotice = tvNotNotice;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopToastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A fixed false keeps attaching under attachToParent. With true and a null parent, addView
    // below throws.
    View root = inflater.inflate(R.layout.pop_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopToastBinding bind(@NonNull View rootView) {
    // id always holds the current lookup, so the error reports the first absent child in the order
    // ivClose, ll_update_notice_content, tvCancel, tvMsg, tvNotNotice, tvTitle, viewLine1.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_update_notice_content;
      LinearLayout llUpdateNoticeContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUpdateNoticeContent == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvNotNotice;
      TextView tvNotNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotNotice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      // No cast is needed here because the field is typed as View.
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new PopToastBinding((RelativeLayout) rootView, ivClose, llUpdateNoticeContent,
          tvCancel, tvMsg, tvNotNotice, tvTitle, viewLine1);
    }
    // Reached only through a break, with id still set to the lookup that failed, and turns that id
    // into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
