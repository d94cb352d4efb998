/*
 * Binds the pop_notification_pic layout, a ConstraintLayout with two ImageViews, to typed fields.
 * inflate creates the views and bind requires both images, throwing if either one is absent. A
 * returned binding therefore always has both fields set.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

public final class PopNotificationPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgActivity;

  @NonNull
  public final ImageView imgClose;

  private PopNotificationPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgActivity, @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.imgActivity = imgActivity;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNotificationPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNotificationPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes parent only for layout params. Attaching happens below, and parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_notification_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNotificationPicBinding bind(@NonNull View rootView) {
    // Holds the lookup in progress: if both images are missing, the error names img_activity
    // because it is checked first.
    int id;
    missingId: {
      id = R.id.img_activity;
      ImageView imgActivity = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgActivity == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new PopNotificationPicBinding((ConstraintLayout) rootView, imgActivity, imgClose);
    }
    // Reached only after a break; the error message gets the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
