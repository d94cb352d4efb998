/*
 * Binds a layout with a RelativeLayout root and two views, rtspView and tvFps, both typed only as
 * View, so callers must cast them; classId comes from whoever constructs it.
 */
package com.elbenex.uavmodule.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentUavBinding implements ViewBinding {
  // Tells which of the merged layouts this instance binds.
  public final int classId;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View rtspView;

  @NonNull
  public final View tvFps;

  public FragmentUavBinding(@NonNull RelativeLayout rootView, @NonNull View rtspView,
      @NonNull View tvFps, int classId) {
    this.classId = classId;
    this.rootView = rootView;
    this.rtspView = rtspView;
    this.tvFps = tvFps;
  }

  /**
   * Every classId, including unknown ones, returns rootView.
   */
  @Override
  @NonNull
  public final View getRoot() {
    switch (classId) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }
}
