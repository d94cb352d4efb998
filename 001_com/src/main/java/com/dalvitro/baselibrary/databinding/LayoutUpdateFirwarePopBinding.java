/*
 * Binds the layout_update_firware_pop view tree: a RelativeLayout root, a LinearLayout, a
 * ProgressBar and two TextViews. The inflate overloads create the tree, optionally attach it, then
 * call bind. bind resolves the four child ids in order and builds the binding through the private
 * constructor, or throws naming the first id it could not find. Each call yields a new binding;
 * nothing is shared between instances.
 */
package com.dalvitro.baselibrary.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.dalvitro.baselibrary.R;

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
    // A null parent with no attach returns a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateFirwarePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only informs layout params; addView attaches on
    // request, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_update_firware_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateFirwarePopBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Found by the underscored id ll_update_firmware_content; the field name does not take part
      // in the lookup.
      id = R.id.ll_update_firmware_content;
      LinearLayout llUpdateFirmwareContent = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateFirmwareContent == null) {
        break missingId;
      }

      // Checked after the content layout. So if both that layout and progressBarUpdate are absent,
      // the error names ll_update_firmware_content, and this lookup never runs.
      id = R.id.progressBarUpdate;
      ProgressBar progressBarUpdate = ViewBindings.findChildViewById(rootView, id);
      if (progressBarUpdate == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvUpdateStatus;
      TextView tvUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutUpdateFirwarePopBinding((RelativeLayout) rootView, llUpdateFirmwareContent,
          progressBarUpdate, tvContent, tvUpdateStatus);
    }
    // Turns the numeric id of the first missing child into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
