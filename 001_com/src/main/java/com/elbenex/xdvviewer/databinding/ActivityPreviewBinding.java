/*
 * Holds direct references to the views of one preview layout whose root is a ConstraintLayout, so
 * callers reach each child view through a final field instead of an id lookup. The constructor
 * only stores what it is given: no lookup, inflation or type check happens here, so whoever builds
 * the object decides which view lands in each field. getRoot hands back that same root as the
 * binding's outermost view.
 */
package com.elbenex.xdvviewer.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elbenex.xdvviewer.ui.rtsp.MyRtspPlayer;
import com.telriza.baselibrary.widget.HorizontalScrollPickView;
import com.elbenex.xdvviewer.ui.widget.ZoomScaleTextView;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Chronometer chronometer;

  /**
   * fakeColorViewLand and fakeColorViewPortal are two separate pick views of the same type, and
   * each field keeps its own instance.
   */
  @NonNull
  public final HorizontalScrollPickView fakeColorViewLand;

  @NonNull
  public final HorizontalScrollPickView fakeColorViewPortal;

  @NonNull
  public final LinearLayout firstPage;

  @NonNull
  public final ImageView imgLastPage;

  @NonNull
  public final ImageView imgMenuAlbum;

  @NonNull
  public final ImageView imgMenuTakePhoto;

  @NonNull
  public final ImageView imgMenuTakeVideo;

  @NonNull
  public final ImageView imgNextPage;

  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivModel;

  @NonNull
  public final ImageView ivPseudoColorColdWarm;

  @NonNull
  public final ImageView ivScene;

  @NonNull
  public final ImageView ivShutter;

  @NonNull
  public final LinearLayout lelVideoTiming;

  /**
   * The view placed here must be a MyRtspPlayer or a subclass of it, because that is the field's
   * declared type.
   */
  @NonNull
  public final MyRtspPlayer rtspView;

  @NonNull
  public final LinearLayout secondPage;

  @NonNull
  public final TextView tevIntroduce;

  @NonNull
  public final TextView tevTitle;

  @NonNull
  public final ZoomScaleTextView zoomScaleTextView;

  public ActivityPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chronometer chronometer, @NonNull HorizontalScrollPickView fakeColorViewLand,
      @NonNull HorizontalScrollPickView fakeColorViewPortal, @NonNull LinearLayout firstPage,
      @NonNull ImageView imgLastPage, @NonNull ImageView imgMenuAlbum,
      @NonNull ImageView imgMenuTakePhoto, @NonNull ImageView imgMenuTakeVideo,
      @NonNull ImageView imgNextPage, @NonNull ImageView imgSwitch, @NonNull ImageView ivBack,
      @NonNull ImageView ivModel, @NonNull ImageView ivPseudoColorColdWarm,
      @NonNull ImageView ivScene, @NonNull ImageView ivShutter,
      @NonNull LinearLayout lelVideoTiming, @NonNull MyRtspPlayer rtspView,
      @NonNull LinearLayout secondPage, @NonNull TextView tevIntroduce, @NonNull TextView tevTitle,
      @NonNull ZoomScaleTextView zoomScaleTextView) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.fakeColorViewLand = fakeColorViewLand;
    this.fakeColorViewPortal = fakeColorViewPortal;
    this.firstPage = firstPage;
    this.imgLastPage = imgLastPage;
    this.imgMenuAlbum = imgMenuAlbum;
    this.imgMenuTakePhoto = imgMenuTakePhoto;
    this.imgMenuTakeVideo = imgMenuTakeVideo;
    this.imgNextPage = imgNextPage;
    this.imgSwitch = imgSwitch;
    this.ivBack = ivBack;
    this.ivModel = ivModel;
    this.ivPseudoColorColdWarm = ivPseudoColorColdWarm;
    this.ivScene = ivScene;
    this.ivShutter = ivShutter;
    this.lelVideoTiming = lelVideoTiming;
    this.rtspView = rtspView;
    this.secondPage = secondPage;
    this.tevIntroduce = tevIntroduce;
    this.tevTitle = tevTitle;
    this.zoomScaleTextView = zoomScaleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the object passed as the first constructor argument, not a copy.
    return rootView;
  }

}
