/*
 * Binds the layout_update_firware_pop layout to typed fields: a RelativeLayout root holding a
 * LinearLayout content area, a ProgressBar and two TextViews. Both inflate overloads end in bind,
 * which looks up each required child by id and either builds the binding or throws. The private
 * constructor sets every field once, so a binding exists only when all four children were found.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

public final class LayoutUpdateFirwarePopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llUpdateFirmwareContent;

  @NonNull
  public final ProgressBar progressBarUpdate;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUpdateStatus;

  private LayoutUpdateFirwarePopBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llUpdateFirmwareContent, @NonNull ProgressBar progressBarUpdate,
      @NonNull TextView tvContent, @NonNull TextView tvUpdateStatus) {
    this.rootView = rootView;
    this.llUpdateFirmwareContent = llUpdateFirmwareContent;
    this.progressBarUpdate = progressBarUpdate;
    this.tvContent = tvContent;
    this.tvUpdateStatus = tvUpdateStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateFirwarePopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateFirwarePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a fixed false lets the inflater derive layout params from parent without
    // adding the view. The attach is then done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_update_firware_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateFirwarePopBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    // The checks run in a fixed order: if both progressBarUpdate and tvContent are absent, the
    // exception reports progressBarUpdate.
    int id;
    missingId: {
      id = R.id.ll_update_firmware_content;
      LinearLayout llUpdateFirmwareContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUpdateFirmwareContent == null) {
        break missingId;
      }

      id = R.id.progressBarUpdate;
      ProgressBar progressBarUpdate = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarUpdate == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvUpdateStatus;
      TextView tvUpdateStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateStatus == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new LayoutUpdateFirwarePopBinding((RelativeLayout) rootView, llUpdateFirmwareContent,
          progressBarUpdate, tvContent, tvUpdateStatus);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
