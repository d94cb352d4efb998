/*
 * Binds layout_ijpeg_edit_save, a LinearLayout root holding five TextViews, to typed fields.
 * inflate builds the tree, adds it to a parent if asked, and delegates to bind. bind resolves
 * tv_cancel, tv_content, tv_new, tv_old and tv_title in that order and throws on the first one
 * absent.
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

import com.dalvitro.baselibrary.R;

public final class LayoutIjpegEditSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvOld;

  @NonNull
  public final TextView tvTitle;

  private LayoutIjpegEditSaveBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvNew, @NonNull TextView tvOld,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvNew = tvNew;
    this.tvOld = tvOld;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIjpegEditSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIjpegEditSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root correct layout parameters without attaching it.
    // Attaching happens next only when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_ijpeg_edit_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIjpegEditSaveBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_cancel and tv_content are found but tv_new is not, id still holds R.id.tv_new
    // when the break runs. The thrown message then names tv_new, and tv_old and tv_title are never
    // searched.
    missingId: {
      id = R.id.tv_cancel;
      // findViewById is generic, so assigning its result to a TextView casts implicitly; a view
      // with this ID of another type throws ClassCastException.
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = rootView.findViewById(id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_old;
      TextView tvOld = rootView.findViewById(id);
      if (tvOld == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all five views are found. A root that is not a LinearLayout
      // fails here with a ClassCastException rather than the missing-view message.
      return new LayoutIjpegEditSaveBinding((LinearLayout) rootView, tvCancel, tvContent, tvNew,
          tvOld, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
