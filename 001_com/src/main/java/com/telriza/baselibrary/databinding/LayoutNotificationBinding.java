/*
 * Wraps the layout_notification layout, whose whole content is a single TextView, so the root and
 * tvNotificationContent are the same object. bind does no id lookups; it only rejects a null root
 * and casts it.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telriza.baselibrary.R;

public final class LayoutNotificationBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNotificationContent;

  private LayoutNotificationBinding(@NonNull TextView rootView,
      @NonNull TextView tvNotificationContent) {
    this.rootView = rootView;
    this.tvNotificationContent = tvNotificationContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout parameters; attaching then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationBinding bind(@NonNull View rootView) {
    // The only check is for a null root, reported with the parameter name; a root of another type
    // throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvNotificationContent = (TextView) rootView;

    return new LayoutNotificationBinding((TextView) rootView, tvNotificationContent);
  }
}
