/*
 * Gives typed access to the layout_common_dialog layout: a ConstraintLayout holding cancel and
 * confirm RoundTextViews and a content TextView. inflate creates the tree and passes its top view
 * to bind. bind finds the three children and keeps them, with the root, in final fields for
 * callers to set text and click handlers. A missing child makes bind throw a NullPointerException
 * that names it.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

public final class LayoutCommonDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView tevCancel;

  @NonNull
  public final RoundTextView tevConfirm;

  @NonNull
  public final TextView tevContent;

  private LayoutCommonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView tevCancel, @NonNull RoundTextView tevConfirm,
      @NonNull TextView tevContent) {
    this.rootView = rootView;
    this.tevCancel = tevCancel;
    this.tevConfirm = tevConfirm;
    this.tevContent = tevContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the dialog layout's own ConstraintLayout, which bind
    // expects. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups go in the order tevCancel, tevConfirm, tevContent, and id tracks the current one. If
    // tevConfirm is absent, the exception names it and tevContent is not searched.
    missingId: {
      id = R.id.tevCancel;
      RoundTextView tevCancel = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (tevCancel == null) {
        break missingId;
      }

      id = R.id.tevConfirm;
      RoundTextView tevConfirm = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (tevConfirm == null) {
        break missingId;
      }

      id = R.id.tevContent;
      TextView tevContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tevContent == null) {
        break missingId;
      }

      // The cast requires the top view to be a ConstraintLayout; another root type raises
      // ClassCastException here.
      return new LayoutCommonDialogBinding((ConstraintLayout) rootView, tevCancel, tevConfirm,
          tevContent);
    }
    // getResourceName produces package:type/name text from the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
