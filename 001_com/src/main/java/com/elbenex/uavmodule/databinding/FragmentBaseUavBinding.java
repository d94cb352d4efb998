/*
 * Binds the views of fragment_base_uav into typed final fields so callers reach them without doing
 * their own lookups. inflate builds the view tree, attaches it only when asked, and hands the root
 * to bind. bind looks up every id through the helper v, which fails at once with the id's resource
 * name when a view is absent, and passes the results by position to the constructor. The
 * constructor only stores the references, and getRoot returns the ConstraintLayout at the top of
 * the tree. Each field has a concrete widget type, so callers need no casts.
 */
package com.elbenex.uavmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elbenex.uavmodule.R;
import com.gartelor.commonlibrary.view.ZoomScaleTextView;
import com.telriza.baselibrary.baseModule.view.UavBgSurfaceView;
import com.telriza.baselibrary.widget.CircleViewByImage;
import com.telriza.baselibrary.widget.DragView;

public final class FragmentBaseUavBinding implements ViewBinding {
  /**
   * The view given to bind, cast there to ConstraintLayout; passing a view of another class throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UavBgSurfaceView bgView;

  @NonNull
  public final DragView cameraDragView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final ConstraintLayout clJoystickViewContainer;

  @NonNull
  public final ImageView closeJoystickView;

  @NonNull
  public final ImageView closeLaserCtrlDisk;

  @NonNull
  public final ImageView crossHairScaleBig;

  @NonNull
  public final ImageView crossHairScaleSmall;

  @NonNull
  public final DragView dragCrossDivision;

  @NonNull
  public final DragView dragLaserCtrlDisk;

  @NonNull
  public final DragView dragShowPosition;

  @NonNull
  public final FrameLayout frlCrossHairScaleBig;

  @NonNull
  public final FrameLayout frlCrossHairScaleSmall;

  @NonNull
  public final FrameLayout frlSelectDown;

  @NonNull
  public final FrameLayout frlSelectUp;

  @NonNull
  public final ImageView imgDroneLeft;

  @NonNull
  public final ImageView imgDroneRight;

  @NonNull
  public final ImageView imgMenuAlbum;

  @NonNull
  public final ImageView imgMenuRedEye;

  @NonNull
  public final ImageView imgMenuTakePhoto;

  @NonNull
  public final ImageView imgMenuTakeVideo;

  /**
   * Bound from the snake_case id iv_back rather than an id spelled like the field, so renaming
   * either one means editing bind as well.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBaseMainSet;

  @NonNull
  public final ImageView ivBottomLaser;

  @NonNull
  public final ImageView ivCrossHair;

  @NonNull
  public final ImageView ivDrone;

  @NonNull
  public final ImageView ivLaser;

  @NonNull
  public final ImageView ivMediaMenu;

  @NonNull
  public final ImageView ivModel;

  @NonNull
  public final ImageView ivPseudoColorColdWarm;

  @NonNull
  public final ImageView ivScene;

  @NonNull
  public final ImageView ivTopShutter;

  @NonNull
  public final CircleViewByImage joystickView;

  @NonNull
  public final CircleViewByImage laserCtrlDisk;

  /**
   * A ConstraintLayout Layer helper bound from the id layer_all; like every field, it comes from
   * the layout and is not created here.
   */
  @NonNull
  public final Layer layerAll;

  @NonNull
  public final LinearLayout lelVideoTiming;

  @NonNull
  public final LinearLayout llAdjustAngle;

  /**
   * Despite the ll prefix this is a ConstraintLayout, as is llStartMenu; bind casts to the
   * declared type, so the layout must use that class.
   */
  @NonNull
  public final ConstraintLayout llBottomMenu;

  @NonNull
  public final LinearLayout llCrossHairSelectPoint;

  @NonNull
  public final LinearLayout llEyeNinjaMenu;

  @NonNull
  public final LinearLayout llMediaMenu;

  @NonNull
  public final ConstraintLayout llStartMenu;

  @NonNull
  public final LottieAnimationView ltGift;

  /**
   * A ConstraintLayout inside the layout whose id is parent; it is a different thing from the
   * container argument named parent in inflate.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RelativeLayout rlMainView;

  @NonNull
  public final RelativeLayout rlMiddleView;

  @NonNull
  public final RelativeLayout rlPseudoColorPick;

  @NonNull
  public final RelativeLayout rlScenePick;

  @NonNull
  public final ImageView selectDown;

  @NonNull
  public final ImageView selectUp;

  @NonNull
  public final TextView tevDroneAngle;

  /**
   * This field and the next two come from snake_case ids (tv_select_name, tv_toast,
   * tv_zoom_multiplier), unlike most fields here.
   */
  @NonNull
  public final TextView tvSelectName;

  @NonNull
  public final TextView tvToast;

  @NonNull
  public final TextView tvZoomMultiplier;

  @NonNull
  public final ZoomScaleTextView zoomScaleTextView;

  /**
   * Stores each argument unchanged, and bind must pass the views in exactly this order. Many
   * parameters share a type such as ImageView or DragView, so swapping two of them in bind still
   * compiles but wires views to the wrong fields.
   */
  public FragmentBaseUavBinding(@NonNull ConstraintLayout rootView,
      @NonNull UavBgSurfaceView bgView, @NonNull DragView cameraDragView,
      @NonNull Chronometer chronometer, @NonNull ConstraintLayout clJoystickViewContainer,
      @NonNull ImageView closeJoystickView, @NonNull ImageView closeLaserCtrlDisk,
      @NonNull ImageView crossHairScaleBig, @NonNull ImageView crossHairScaleSmall,
      @NonNull DragView dragCrossDivision, @NonNull DragView dragLaserCtrlDisk,
      @NonNull DragView dragShowPosition, @NonNull FrameLayout frlCrossHairScaleBig,
      @NonNull FrameLayout frlCrossHairScaleSmall, @NonNull FrameLayout frlSelectDown,
      @NonNull FrameLayout frlSelectUp, @NonNull ImageView imgDroneLeft,
      @NonNull ImageView imgDroneRight, @NonNull ImageView imgMenuAlbum,
      @NonNull ImageView imgMenuRedEye, @NonNull ImageView imgMenuTakePhoto,
      @NonNull ImageView imgMenuTakeVideo, @NonNull ImageView ivBack,
      @NonNull ImageView ivBaseMainSet, @NonNull ImageView ivBottomLaser,
      @NonNull ImageView ivCrossHair, @NonNull ImageView ivDrone, @NonNull ImageView ivLaser,
      @NonNull ImageView ivMediaMenu, @NonNull ImageView ivModel,
      @NonNull ImageView ivPseudoColorColdWarm, @NonNull ImageView ivScene,
      @NonNull ImageView ivTopShutter, @NonNull CircleViewByImage joystickView,
      @NonNull CircleViewByImage laserCtrlDisk, @NonNull Layer layerAll,
      @NonNull LinearLayout lelVideoTiming, @NonNull LinearLayout llAdjustAngle,
      @NonNull ConstraintLayout llBottomMenu, @NonNull LinearLayout llCrossHairSelectPoint,
      @NonNull LinearLayout llEyeNinjaMenu, @NonNull LinearLayout llMediaMenu,
      @NonNull ConstraintLayout llStartMenu, @NonNull LottieAnimationView ltGift,
      @NonNull ConstraintLayout parent, @NonNull RelativeLayout rlMainView,
      @NonNull RelativeLayout rlMiddleView, @NonNull RelativeLayout rlPseudoColorPick,
      @NonNull RelativeLayout rlScenePick, @NonNull ImageView selectDown,
      @NonNull ImageView selectUp, @NonNull TextView tevDroneAngle, @NonNull TextView tvSelectName,
      @NonNull TextView tvToast, @NonNull TextView tvZoomMultiplier,
      @NonNull ZoomScaleTextView zoomScaleTextView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.cameraDragView = cameraDragView;
    this.chronometer = chronometer;
    this.clJoystickViewContainer = clJoystickViewContainer;
    this.closeJoystickView = closeJoystickView;
    this.closeLaserCtrlDisk = closeLaserCtrlDisk;
    this.crossHairScaleBig = crossHairScaleBig;
    this.crossHairScaleSmall = crossHairScaleSmall;
    this.dragCrossDivision = dragCrossDivision;
    this.dragLaserCtrlDisk = dragLaserCtrlDisk;
    this.dragShowPosition = dragShowPosition;
    this.frlCrossHairScaleBig = frlCrossHairScaleBig;
    this.frlCrossHairScaleSmall = frlCrossHairScaleSmall;
    this.frlSelectDown = frlSelectDown;
    this.frlSelectUp = frlSelectUp;
    this.imgDroneLeft = imgDroneLeft;
    this.imgDroneRight = imgDroneRight;
    this.imgMenuAlbum = imgMenuAlbum;
    this.imgMenuRedEye = imgMenuRedEye;
    this.imgMenuTakePhoto = imgMenuTakePhoto;
    this.imgMenuTakeVideo = imgMenuTakeVideo;
    this.ivBack = ivBack;
    this.ivBaseMainSet = ivBaseMainSet;
    this.ivBottomLaser = ivBottomLaser;
    this.ivCrossHair = ivCrossHair;
    this.ivDrone = ivDrone;
    this.ivLaser = ivLaser;
    this.ivMediaMenu = ivMediaMenu;
    this.ivModel = ivModel;
    this.ivPseudoColorColdWarm = ivPseudoColorColdWarm;
    this.ivScene = ivScene;
    this.ivTopShutter = ivTopShutter;
    this.joystickView = joystickView;
    this.laserCtrlDisk = laserCtrlDisk;
    this.layerAll = layerAll;
    this.lelVideoTiming = lelVideoTiming;
    this.llAdjustAngle = llAdjustAngle;
    this.llBottomMenu = llBottomMenu;
    this.llCrossHairSelectPoint = llCrossHairSelectPoint;
    this.llEyeNinjaMenu = llEyeNinjaMenu;
    this.llMediaMenu = llMediaMenu;
    this.llStartMenu = llStartMenu;
    this.ltGift = ltGift;
    this.parent = parent;
    this.rlMainView = rlMainView;
    this.rlMiddleView = rlMiddleView;
    this.rlPseudoColorPick = rlPseudoColorPick;
    this.rlScenePick = rlScenePick;
    this.selectDown = selectDown;
    this.selectUp = selectUp;
    this.tevDroneAngle = tevDroneAngle;
    this.tvSelectName = tvSelectName;
    this.tvToast = tvToast;
    this.tvZoomMultiplier = tvZoomMultiplier;
    this.zoomScaleTextView = zoomScaleTextView;
  }

  /**
   * The parent is given to the inflater but attachment is refused there, so the root gets
   * LayoutParams from the parent without being added. Adding it is a separate addView step, and
   * when attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentBaseUavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_uav, parent, false);
    // Attaching before bind does not change any lookup, because bind searches only under root
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view of fragment_base_uav by its id; a missing one fails with its id's name.
   */
  @NonNull
  public static FragmentBaseUavBinding bind(@NonNull View rootView) {
    // Each v call infers its type from the matching constructor parameter. A view of the wrong
    // class fails with ClassCastException as the argument is passed, while a missing one fails
    // inside v. Arguments are evaluated left to right, so the first failing id in this list stops
    // the whole bind. Example: if the layout lacked R.id.ltGift, v throws a NullPointerException
    // whose message ends with id/ltGift.
    return new FragmentBaseUavBinding((ConstraintLayout) rootView, v(rootView, R.id.bgView),
        v(rootView, R.id.cameraDragView), v(rootView, R.id.chronometer),
        v(rootView, R.id.clJoystickViewContainer), v(rootView, R.id.closeJoystickView),
        v(rootView, R.id.closeLaserCtrlDisk), v(rootView, R.id.crossHairScaleBig),
        v(rootView, R.id.crossHairScaleSmall), v(rootView, R.id.dragCrossDivision),
        v(rootView, R.id.dragLaserCtrlDisk), v(rootView, R.id.dragShowPosition),
        v(rootView, R.id.frlCrossHairScaleBig), v(rootView, R.id.frlCrossHairScaleSmall),
        v(rootView, R.id.frlSelectDown), v(rootView, R.id.frlSelectUp), v(rootView, R.id.imgDroneLeft),
        v(rootView, R.id.imgDroneRight), v(rootView, R.id.imgMenuAlbum), v(rootView, R.id.imgMenuRedEye),
        v(rootView, R.id.imgMenuTakePhoto), v(rootView, R.id.imgMenuTakeVideo), v(rootView, R.id.iv_back),
        v(rootView, R.id.ivBaseMainSet), v(rootView, R.id.ivBottomLaser), v(rootView, R.id.ivCrossHair),
        v(rootView, R.id.ivDrone), v(rootView, R.id.ivLaser), v(rootView, R.id.ivMediaMenu),
        v(rootView, R.id.ivModel), v(rootView, R.id.ivPseudoColorColdWarm), v(rootView, R.id.ivScene),
        v(rootView, R.id.ivTopShutter), v(rootView, R.id.joystickView), v(rootView, R.id.laserCtrlDisk),
        v(rootView, R.id.layer_all), v(rootView, R.id.lelVideoTiming), v(rootView, R.id.llAdjustAngle),
        v(rootView, R.id.llBottomMenu), v(rootView, R.id.llCrossHairSelectPoint),
        v(rootView, R.id.llEyeNinjaMenu), v(rootView, R.id.llMediaMenu), v(rootView, R.id.llStartMenu),
        v(rootView, R.id.ltGift), v(rootView, R.id.parent), v(rootView, R.id.rlMainView),
        v(rootView, R.id.rlMiddleView), v(rootView, R.id.rlPseudoColorPick), v(rootView, R.id.rlScenePick),
        v(rootView, R.id.selectDown), v(rootView, R.id.selectUp), v(rootView, R.id.tevDroneAngle),
        v(rootView, R.id.tv_select_name), v(rootView, R.id.tv_toast), v(rootView, R.id.tv_zoom_multiplier),
        v(rootView, R.id.zoomScaleTextView));
  }

  /**
   * T is inferred at each call site and the result is cast there, not inside this method.
   * ViewBindings.findChildViewById searches the views under rootView.
   */
  private static <T extends View> T v(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName gives the full package:type/entry name of the id, so the message points
      // straight at the missing view.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  /**
   * Always the ConstraintLayout handed to the constructor; there is no classId here because this
   * class binds a single layout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
