/*
 * Binds a loading screen: a ConstraintLayout root with a Lottie animation view and an included
 * title bar binding. The two constructors take the same views in opposite order and differ only in
 * the classId they set.
 */
package com.telriza.p2telephoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telriza.baselibrary.databinding.FragmentTitleBarBinding;

public final class FragmentUsbLoadingBinding implements ViewBinding {
  // Records which constructor built this binding
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView fgLvUsbLoading;

  @NonNull
  public final FragmentTitleBarBinding includeTitleBar;

  public FragmentUsbLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView fgLvUsbLoading,
      @NonNull FragmentTitleBarBinding includeTitleBar) {
    this.classId = 0;
    this.rootView = rootView;
    this.fgLvUsbLoading = fgLvUsbLoading;
    this.includeTitleBar = includeTitleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root whatever classId holds, since both constructors require a ConstraintLayout.
    return rootView;
  }

  /**
   * Taking the title bar first is what sets this constructor apart, and classId 1 records that it
   * was used.
   */
  public FragmentUsbLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentTitleBarBinding includeTitleBar,
      @NonNull LottieAnimationView fgLvUsbLoading) {
    this.classId = 1;
    this.rootView = rootView;
    this.includeTitleBar = includeTitleBar;
    this.fgLvUsbLoading = fgLvUsbLoading;
  }
}
