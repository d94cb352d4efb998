/*
 * Holds the views of a home menu layout in general View and ViewGroup fields, so one binding class
 * can stand for several layouts, and classId chooses how getRoot casts the root. The general
 * constructor takes any classId, while the typed one fixes it at 1 and needs a ConstraintLayout
 * root.
 */
package com.telriza.p2telephoto.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityHomeMenuBinding implements ViewBinding {
  // Selects which layout this shared binding stands for; decides the root view type
  public final int classId;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View menuPlugin;

  @NonNull
  public final View menuWifiBox;

  @NonNull
  public final View menuXdv;

  public ActivityHomeMenuBinding(@NonNull ViewGroup rootView, @NonNull View menuPlugin,
      @NonNull View menuWifiBox, @NonNull View menuXdv, int classId) {
    this.classId = classId;
    this.rootView = rootView;
    this.menuPlugin = menuPlugin;
    this.menuWifiBox = menuWifiBox;
    this.menuXdv = menuXdv;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A classId of 0, 1 or 2 needs a ConstraintLayout root, and any other value needs a
    // LinearLayout. For example, classId 1 with a LinearLayout root throws ClassCastException
    // here.
    switch (classId) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * The arguments come in a different order from the general constructor, so callers must match
   * them by type, not by position.
   */
  public ActivityHomeMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout menuWifiBox, @NonNull SwipeRefreshLayout menuXdv,
      @NonNull TextView menuPlugin) {
    this.classId = 1;
    this.rootView = rootView;
    this.menuWifiBox = menuWifiBox;
    this.menuXdv = menuXdv;
    this.menuPlugin = menuPlugin;
  }
}
