/*
 * Holds the views of several layouts under one set of names. Each of the five constructors stores
 * one layout's views, sets its classId and takes different widget types for the same field, so
 * fields are declared as View or ViewGroup and must be cast according to classId. getRoot reads
 * classId to choose whether rootView or lineaCamera is the outermost view. No lookup happens here;
 * callers pass views they have already found.
 */
package com.elbenex.uavmodule.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.telriza.p2telephoto.guide.PageFrameLayout;

public final class FragmentUavNotConnectBinding implements ViewBinding {
  // Tells which of the merged layouts this instance binds; picks the root view.
  public final int classId;

  /**
   * Not always the returned root: for classIds 1, 3 and 4 it holds a PageFrameLayout, a Button or
   * a FrameLayout, and getRoot returns lineaCamera instead.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View deviceConnectLayout;

  @NonNull
  public final View imgHint;

  @NonNull
  public final View landSnCode;

  @NonNull
  public final View layoutUavNoData;

  /**
   * Declared as ViewGroup, so each constructor must pass a ViewGroup subclass; for classIds 1, 3
   * and 4 it is the view that getRoot returns.
   */
  @NonNull
  public final ViewGroup lineaCamera;

  @NonNull
  public final View skySnCode;

  @NonNull
  public final View tevCamera;

  @NonNull
  public final View tevDisconnect;

  /**
   * classIds 0 and 2 both take a ConstraintLayout first; the second argument (a RoundLinearLayout
   * here, an ImageView there) is what tells the two overloads apart.
   */
  public FragmentUavNotConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLinearLayout deviceConnectLayout, @NonNull ImageView imgHint,
      @NonNull TextView landSnCode, @NonNull ConstraintLayout layoutUavNoData,
      @NonNull LinearLayout lineaCamera, @NonNull TextView skySnCode,
      @NonNull RoundTextView tevCamera, @NonNull RoundTextView tevDisconnect) {
    classId = 0;
    this.rootView = rootView;
    this.deviceConnectLayout = deviceConnectLayout;
    this.imgHint = imgHint;
    this.landSnCode = landSnCode;
    this.layoutUavNoData = layoutUavNoData;
    this.lineaCamera = lineaCamera;
    this.skySnCode = skySnCode;
    this.tevCamera = tevCamera;
    this.tevDisconnect = tevDisconnect;
  }

  /**
   * classId 1 takes lineaCamera first and a PageFrameLayout as rootView; getRoot returns the
   * LinearLayout.
   */
  public FragmentUavNotConnectBinding(@NonNull LinearLayout lineaCamera,
      @NonNull PageFrameLayout rootView, @NonNull ImageView imgHint,
      @NonNull ImageView layoutUavNoData, @NonNull ImageView deviceConnectLayout,
      @NonNull ImageView tevCamera, @NonNull TextView landSnCode,
      @NonNull TextView skySnCode, @NonNull TextView tevDisconnect) {
    classId = 1;
    this.lineaCamera = lineaCamera;
    this.rootView = rootView;
    this.imgHint = imgHint;
    this.layoutUavNoData = layoutUavNoData;
    this.deviceConnectLayout = deviceConnectLayout;
    this.tevCamera = tevCamera;
    this.landSnCode = landSnCode;
    this.skySnCode = skySnCode;
    this.tevDisconnect = tevDisconnect;
  }

  public FragmentUavNotConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgHint, @NonNull SuperTextView layoutUavNoData,
      @NonNull SuperTextView deviceConnectLayout, @NonNull SuperTextView landSnCode,
      @NonNull SuperTextView skySnCode, @NonNull SuperTextView lineaCamera,
      @NonNull SuperTextView tevCamera, @NonNull SuperTextView tevDisconnect) {
    classId = 2;
    this.rootView = rootView;
    this.imgHint = imgHint;
    this.layoutUavNoData = layoutUavNoData;
    this.deviceConnectLayout = deviceConnectLayout;
    this.landSnCode = landSnCode;
    this.skySnCode = skySnCode;
    this.lineaCamera = lineaCamera;
    this.tevCamera = tevCamera;
    this.tevDisconnect = tevDisconnect;
  }

  /**
   * classId 3 stores a Button as rootView and EditTexts as deviceConnectLayout and tevCamera, so
   * callers must cast those fields to match.
   */
  public FragmentUavNotConnectBinding(@NonNull LinearLayout lineaCamera,
      @NonNull Button rootView, @NonNull Button layoutUavNoData,
      @NonNull EditText deviceConnectLayout, @NonNull EditText tevCamera,
      @NonNull ImageView imgHint, @NonNull TextView landSnCode,
      @NonNull TextView skySnCode, @NonNull TextView tevDisconnect) {
    classId = 3;
    this.lineaCamera = lineaCamera;
    this.rootView = rootView;
    this.layoutUavNoData = layoutUavNoData;
    this.deviceConnectLayout = deviceConnectLayout;
    this.tevCamera = tevCamera;
    this.imgHint = imgHint;
    this.landSnCode = landSnCode;
    this.skySnCode = skySnCode;
    this.tevDisconnect = tevDisconnect;
  }

  /**
   * classId 4 has no case in getRoot and falls to default, which returns lineaCamera.
   */
  public FragmentUavNotConnectBinding(@NonNull LinearLayout lineaCamera,
      @NonNull RoundTextView tevCamera, @NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutUavNoData, @NonNull FrameLayout deviceConnectLayout,
      @NonNull FrameLayout imgHint, @NonNull TextView landSnCode,
      @NonNull TextView skySnCode, @NonNull TextView tevDisconnect) {
    classId = 4;
    this.lineaCamera = lineaCamera;
    this.tevCamera = tevCamera;
    this.rootView = rootView;
    this.layoutUavNoData = layoutUavNoData;
    this.deviceConnectLayout = deviceConnectLayout;
    this.imgHint = imgHint;
    this.landSnCode = landSnCode;
    this.skySnCode = skySnCode;
    this.tevDisconnect = tevDisconnect;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Example: an instance built with a Button as second argument has classId 3 and returns
    // lineaCamera; any classId other than 0 or 2 also returns lineaCamera.
    switch (classId) {
      case 0:
        return rootView;
      case 1:
        return lineaCamera;
      case 2:
        return rootView;
      case 3:
        return lineaCamera;
      default:
        return lineaCamera;
    }
  }
}
