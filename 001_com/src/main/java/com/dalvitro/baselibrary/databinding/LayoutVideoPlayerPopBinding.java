/*
 * View binding for the layout_video_player_pop layout. inflate builds the view tree and passes its
 * root to bind. bind looks up the single SurfaceView child and returns a holder that exposes that
 * view and the FrameLayout root. If the surface view is absent, bind throws instead of returning a
 * partly filled binding.
 */
package com.dalvitro.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvitro.baselibrary.R;

public final class LayoutVideoPlayerPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SurfaceView sfView;

  private LayoutVideoPlayerPopBinding(@NonNull FrameLayout rootView,
      @NonNull SurfaceView sfView) {
    this.rootView = rootView;
    this.sfView = sfView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPlayerPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoPlayerPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params. Attaching
    // happens through addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_video_player_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPlayerPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sfView;
      SurfaceView sfView = ViewBindings.findChildViewById(rootView, id);
      if (sfView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new LayoutVideoPlayerPopBinding((FrameLayout) rootView, sfView);
    }
    // id still holds the resource whose lookup failed, so the message names the missing view by
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
