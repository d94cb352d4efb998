/*
 * Binds dialog_count_down, a RelativeLayout holding one TextView, so callers can update that text
 * through countDownText. inflate defers to bind, which either returns the binding or throws naming
 * the missing id.
 */
package com.dalvitro.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.i_2;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.baselibrary.R;

public final class DialogCountDownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countDownText;

  /**
   * Private; bind is the only caller and passes it a non-null TextView.
   */
  private DialogCountDownBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView countDownText) {
    this.rootView = rootView;
    this.countDownText = countDownText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching, if asked for, happens on the next
    // step.
    View root = inflater.inflate(R.layout.dialog_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountDownBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.countDownText;
      TextView countDownText = (TextView) i_2.j(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      return new DialogCountDownBinding((RelativeLayout) rootView, countDownText);
    }
    // Only one view is checked, so the id in this message is always that of countDownText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
