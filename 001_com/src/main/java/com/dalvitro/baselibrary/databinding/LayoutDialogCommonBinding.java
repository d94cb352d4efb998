/*
 * Holds the LinearLayout root of layout_dialog_common, a divider view and four TextViews. The
 * inflate overloads create the tree and hand the root to bind. bind checks divide, tv_cancel,
 * tv_content, tv_ok and tv_title in that order and constructs the holder only when all five are
 * present. Unlike the other dialog holders, it also carries divide, which is typed as a plain
 * View.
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

public final class LayoutDialogCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so bind does not cast it; the layout may declare any view class under this id.
   */
  @NonNull
  public final View divide;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private LayoutDialogCommonBinding(@NonNull LinearLayout rootView, @NonNull View divide,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divide = divide;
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
  public static LayoutDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params, and the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false in all cases, so the explicit addView below is the only
    // place the root gets attached.
    View root = inflater.inflate(R.layout.layout_dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout that lacks the divider fails on divide before any text view is
      // looked up.
      id = R.id.divide;
      // The only check in this file without a cast; a null result still takes the missing-id path.
      View divide = i_2.j(rootView, id);
      if (divide == null) {
        break missingId;
      }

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

      // The root cast is deferred until all five checks pass, so a non-LinearLayout root surfaces
      // as ClassCastException only in a layout that has every child.
      return new LayoutDialogCommonBinding((LinearLayout) rootView, divide, tvCancel, tvContent,
          tvOk, tvTitle);
    }
    // Runs only after a break, when id holds the id that failed; the message carries the full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
