/*
 * Binds the layout_video_player_pop layout, a FrameLayout holding one SurfaceView, to typed
 * fields. inflate creates the views and hands the root to bind, which requires the SurfaceView and
 * throws if it cannot be found.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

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
    // Inflates without attaching so that attachment stays under attachToParent. A true value with
    // a null parent fails at addView.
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
      // The only required child; if it is absent the labelled block is left and the exception
      // below names sfView.
      id = R.id.sfView;
      SurfaceView sfView = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (sfView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new LayoutVideoPlayerPopBinding((FrameLayout) rootView, sfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
