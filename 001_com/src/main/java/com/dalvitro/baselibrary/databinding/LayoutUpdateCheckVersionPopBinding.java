/*
 * Binds the layout_update_check_version_pop view tree, exposing twelve child views plus its
 * RelativeLayout root. The children are one ImageView, two LinearLayouts, an UpdateProgressView
 * from the updatelibrary package, six TextViews and two plain Views. The inflate overloads create
 * the tree and pass its root to bind. bind resolves all twelve ids in a fixed order and calls the
 * private constructor only when every one was found. Callers reach the views through the public
 * final fields, which do not change after construction.
 */
package com.dalvitro.baselibrary.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.dalvitro.baselibrary.R;
import com.dalvitro.updatelibrary.widget.UpdateProgressView;

public final class LayoutUpdateCheckVersionPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llUpdateNoticeContent;

  @NonNull
  public final UpdateProgressView progressView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvNotNotice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersion;

  /**
   * Typed as plain View, so any view kind under this id is accepted; bind checks only that it
   * exists.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Private so that only bind, after all twelve lookups succeed, creates instances; it stores the
   * references as given.
   */
  private LayoutUpdateCheckVersionPopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llProgress,
      @NonNull LinearLayout llUpdateNoticeContent, @NonNull UpdateProgressView progressView,
      @NonNull TextView tvCancel, @NonNull TextView tvMsg, @NonNull TextView tvNotNotice,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdate, @NonNull TextView tvVersion,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llProgress = llProgress;
    this.llUpdateNoticeContent = llUpdateNoticeContent;
    this.progressView = progressView;
    this.tvCancel = tvCancel;
    this.tvMsg = tvMsg;
    this.tvNotNotice = tvNotNotice;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.tvVersion = tvVersion;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateCheckVersionPopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached, and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateCheckVersionPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here since attachToRoot is false. Attachment is done
    // by addView when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_update_check_version_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateCheckVersionPopBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if tvMsg and viewLine2 are both absent, id
      // ends as R.id.tvMsg and viewLine2 is never searched for.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      // The lookup uses the underscored id ll_update_notice_content; the camel-case field name
      // plays no part in finding the view.
      id = R.id.ll_update_notice_content;
      LinearLayout llUpdateNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateNoticeContent == null) {
        break missingId;
      }

      id = R.id.progressView;
      UpdateProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvNotNotice;
      TextView tvNotNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNotice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a RelativeLayout.
      return new LayoutUpdateCheckVersionPopBinding((RelativeLayout) rootView, ivClose, llProgress,
          llUpdateNoticeContent, progressView, tvCancel, tvMsg, tvNotNotice, tvTitle, tvUpdate,
          tvVersion, viewLine1, viewLine2);
    }
    // getResourceName gives the full name of the id still held in id, so the message names the
    // first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
