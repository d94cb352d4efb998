/*
 * Holds the fragment_rs300 root layout with its picture view and temperature view, all passed in
 * through public constructors. getRoot returns the RelativeLayout root.
 */
package com.telriza.previewmodule.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telriza.baselibrary.baseModule.view.SensorSurfaceView;
import com.telriza.previewmodule.rs300.Rs300TemperatureSurfaceView;

/**
 * Binding of fragment_rs300: the IR picture and the temperature layer above it.
 */
public final class FragmentRs300Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SensorSurfaceView surfaceView;

  @NonNull
  public final Rs300TemperatureSurfaceView temperatureView;

  public FragmentRs300Binding(@NonNull RelativeLayout rootView, @NonNull SensorSurfaceView surfaceView,
      @NonNull Rs300TemperatureSurfaceView temperatureView) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
    this.temperatureView = temperatureView;
  }

  /** The same views for Rs300X2ProIrFragment; classId only tells the screens apart. */
  public FragmentRs300Binding(@NonNull RelativeLayout rootView, @NonNull SensorSurfaceView surfaceView,
      @NonNull Rs300TemperatureSurfaceView temperatureView, int classId) {
    // classId is not stored, so both constructors give the same binding; for example, passing 2
    // yields exactly what the three-argument form yields.
    this(rootView, surfaceView, temperatureView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
