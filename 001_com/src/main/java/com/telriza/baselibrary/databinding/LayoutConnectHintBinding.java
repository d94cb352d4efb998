/*
 * Gives typed access to the layout_connect_hint layout: a ConstraintLayout with a CheckBox, a
 * confirm RoundTextView, and hint and title TextViews. inflate builds the tree and hands its top
 * view to bind. bind resolves the four children and keeps them in final public fields, so callers
 * can read the CheckBox state and handle the confirm click. The first absent child stops bind with
 * a NullPointerException that carries its resource name.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

public final class LayoutConnectHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkNotice;

  @NonNull
  public final RoundTextView tevConfirm;

  @NonNull
  public final TextView tevHint;

  @NonNull
  public final TextView tevTitle;

  private LayoutConnectHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkNotice, @NonNull RoundTextView tevConfirm,
      @NonNull TextView tevHint, @NonNull TextView tevTitle) {
    this.rootView = rootView;
    this.checkNotice = checkNotice;
    this.tevConfirm = tevConfirm;
    this.tevHint = tevHint;
    this.tevTitle = tevTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root for bind. The parent, if any, only
    // supplies layout params until addView attaches the view, and attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_connect_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectHintBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step stores the id it is about to search, so a break leaves the absent child's id in
    // place. For example, with check_notice and tevConfirm present but tev_hint missing, the error
    // names tev_hint and tev_title is skipped.
    missingId: {
      id = R.id.check_notice;
      CheckBox checkNotice = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkNotice == null) {
        break missingId;
      }

      id = R.id.tevConfirm;
      // R.id.tevConfirm is the same constant LayoutCommonDialogBinding looks up. Because the
      // search covers only this root's children, sharing the id across layouts causes no clash.
      RoundTextView tevConfirm = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (tevConfirm == null) {
        break missingId;
      }

      id = R.id.tev_hint;
      TextView tevHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tevHint == null) {
        break missingId;
      }

      id = R.id.tev_title;
      TextView tevTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tevTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top view is not a ConstraintLayout.
      return new LayoutConnectHintBinding((ConstraintLayout) rootView, checkNotice, tevConfirm,
          tevHint, tevTitle);
    }
    // Only a break reaches this point. The int id is turned into readable resource text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
