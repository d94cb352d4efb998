/*
 * Holds the views of a layout with a ScrollView root: an image, a radio group, three SuperTextView
 * rows and several text fields. Callers reach them directly instead of looking each one up, and
 * getRoot returns the ScrollView.
 */
package com.elbenex.uavmodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.telriza.baselibrary.widget.MyRadioGroup;

public final class FragmentCommonSetBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final MyRadioGroup rgIRRotate;

  @NonNull
  public final SuperTextView stAutoShutter;

  @NonNull
  public final SuperTextView stBurnProtect;

  @NonNull
  public final SuperTextView stTime;

  @NonNull
  public final TextView tevAppVer;

  @NonNull
  public final TextView tevDeviceName;

  @NonNull
  public final TextView tevDeviceSnCode;

  @NonNull
  public final TextView tevFirmwareVer;

  @NonNull
  public final TextView tevLandSnCode;

  @NonNull
  public final TextView tevOSVersion;

  @NonNull
  public final TextView tevPhoneModel;

  @NonNull
  public final TextView tevSkySnCode;

  /**
   * The caller finds and passes every view; the constructor only stores them. Each field is final,
   * so the set of views is fixed for the binding's whole life.
   */
  public FragmentCommonSetBinding(@NonNull ScrollView rootView,
      @NonNull ImageView imgDevice, @NonNull MyRadioGroup rgIRRotate,
      @NonNull SuperTextView stAutoShutter, @NonNull SuperTextView stBurnProtect,
      @NonNull SuperTextView stTime, @NonNull TextView tevAppVer, @NonNull TextView tevDeviceName,
      @NonNull TextView tevDeviceSnCode, @NonNull TextView tevFirmwareVer,
      @NonNull TextView tevLandSnCode, @NonNull TextView tevOSVersion,
      @NonNull TextView tevPhoneModel, @NonNull TextView tevSkySnCode) {
    this.rootView = rootView;
    this.imgDevice = imgDevice;
    this.rgIRRotate = rgIRRotate;
    this.stAutoShutter = stAutoShutter;
    this.stBurnProtect = stBurnProtect;
    this.stTime = stTime;
    this.tevAppVer = tevAppVer;
    this.tevDeviceName = tevDeviceName;
    this.tevDeviceSnCode = tevDeviceSnCode;
    this.tevFirmwareVer = tevFirmwareVer;
    this.tevLandSnCode = tevLandSnCode;
    this.tevOSVersion = tevOSVersion;
    this.tevPhoneModel = tevPhoneModel;
    this.tevSkySnCode = tevSkySnCode;
  }

  /**
   * Returns the ScrollView passed in as rootView, the view a caller attaches or sets as content.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
