/*
 * Binds the layout_select_item view tree, exposing its RelativeLayout root and one
 * MarqueeTextView. inflate creates the tree, optionally attaches it to a parent, and passes it to
 * bind. bind looks up tvTitle and either builds the binding or throws with that resource's name if
 * the child is absent.
 */
package com.dalvitro.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.widget.MarqueeTextView;

public final class LayoutSelectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MarqueeTextView tvTitle;

  private LayoutSelectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching happens through
    // addView. Either way, bind receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.layout_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.tvTitle;
      MarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws ClassCastException before any
      // binding exists.
      return new LayoutSelectItemBinding((RelativeLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
