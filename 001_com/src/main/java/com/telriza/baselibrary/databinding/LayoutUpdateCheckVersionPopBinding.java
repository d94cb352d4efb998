/*
 * Gives typed access to thirteen children of the layout_update_check_version_pop layout under its
 * RelativeLayout root: an ImageView, two LinearLayouts, an UpdateProgressView, seven TextViews and
 * two plain Views. The two inflate overloads create the view tree and delegate to bind. bind
 * resolves each child by id in field order, then either returns a holder whose fields are all
 * non-null or throws, naming the first id it could not find. The holder does no work of its own;
 * callers read and change the views through its public final fields.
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

import com.dalvitro.updatelibrary.widget.UpdateProgressView;
import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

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
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Typed only as View, so a widget of any class at R.id.viewLine1 satisfies bind.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private LayoutUpdateCheckVersionPopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llProgress,
      @NonNull LinearLayout llUpdateNoticeContent, @NonNull UpdateProgressView progressView,
      @NonNull TextView tvCancel, @NonNull TextView tvMsg, @NonNull TextView tvNotNotice,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdate, @NonNull TextView tvUpdateTitle,
      @NonNull TextView tvVersion, @NonNull View viewLine1, @NonNull View viewLine2) {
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
    this.tvUpdateTitle = tvUpdateTitle;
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
    // No parent is given and nothing is attached; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateCheckVersionPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens next and calls addView on the
    // parent, so it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_update_check_version_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateCheckVersionPopBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Thirteen lookups run in field order. For example, if only tvVersion is absent, the ten
    // earlier lookups succeed, the block breaks, and the message names R.id.tvVersion.
    missingId: {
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

      // This is the one snake_case id in the layout; the field still uses camel case.
      id = R.id.ll_update_notice_content;
      LinearLayout llUpdateNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateNoticeContent == null) {
        break missingId;
      }

      id = R.id.progressView;
      // The found view is cast to UpdateProgressView on assignment, so a view of another class at
      // this id throws ClassCastException instead of being reported as missing.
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

      id = R.id.tvUpdateTitle;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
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

      // The root must be a RelativeLayout, or this cast throws before any binding is built.
      return new LayoutUpdateCheckVersionPopBinding((RelativeLayout) rootView, ivClose, llProgress,
          llUpdateNoticeContent, progressView, tvCancel, tvMsg, tvNotNotice, tvTitle, tvUpdate,
          tvUpdateTitle, tvVersion, viewLine1, viewLine2);
    }
    // Reached only through a break, so id always holds the last id tried, the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
