/*
 * Holds typed references to the views of the fragment_base_main layout so callers can reach them
 * without their own id lookups. The two inflate methods turn that layout resource into a view tree
 * and hand its root to bind, and bind can also be called directly on a tree inflated elsewhere.
 * bind looks up each child by id, casts it to its declared type, and then either passes all of
 * them to the private constructor or stops at the first required view it cannot find and throws.
 * Once built, a binding's fields never change, and each one refers into the single tree rooted at
 * getRoot().
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gartelor.commonlibrary.view.ZoomScaleTextView;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.baseModule.view.BackgroundSurfaceView;
import com.telriza.baselibrary.baseModule.view.InfraredScaleSurfaceView;
import com.telriza.baselibrary.widget.CircleViewByImage;
import com.telriza.baselibrary.widget.DragView;
import com.telriza.baselibrary.widget.MarqueeTextView;
import com.telriza.baselibrary.widget.MyHorizontalScrollView;
import com.telriza.baselibrary.widget.RuleView;
import androidx.viewbinding.ViewBindings;

public final class FragmentBaseMainBinding implements ViewBinding {
  /**
   * The top of the bound tree and the value getRoot returns. It is the same object as the public
   * parent field, so both names reach one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so if this view is absent the thrown message names bgView, even when
   * later required views are missing too.
   */
  @NonNull
  public final BackgroundSurfaceView bgView;

  @NonNull
  public final RelativeLayout bottomRulerContainer;

  @NonNull
  public final MyHorizontalScrollView bottomRulerScrollView;

  @NonNull
  public final RuleView bottomRulerView;

  @NonNull
  public final Button btnChangeIsp;

  @NonNull
  public final Button btnSaveMidFrame;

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

  /**
   * Declared as plain View, so bind assigns it without a cast and accepts any view class at this
   * id.
   */
  @NonNull
  public final View divideNinja;

  @NonNull
  public final DragView dragCrossDivision;

  @NonNull
  public final DragView dragLaserCtrlDisk;

  @NonNull
  public final DragView dragShowPosition;

  /**
   * Optional: bind reads it from R.id.fl_joystickView without a null check, so it is null whenever
   * the tree has no view with that id. The id spelling differs from the field name, so a rename
   * must keep the R.id reference in bind in step.
   */
  @Nullable
  public final FrameLayout flJoystickView;

  @NonNull
  public final FrameLayout flLaserCtrlDisk;

  /**
   * Optional, read from R.id.gd_80_horiz, and null when the tree lacks that guideline. The two
   * Guideline fields below are required.
   */
  @Nullable
  public final Guideline gd80Horiz;

  /**
   * Required; bind fills it from R.id.gl_1, the snake_case resource id mapped to this camelCase
   * field.
   */
  @NonNull
  public final Guideline gl1;

  /**
   * Required and read from R.id.guide_line_1. bind checks it just after gl1, so if both are absent
   * the error names gl_1.
   */
  @NonNull
  public final Guideline guideLine1;

  /**
   * Declared as TextureView, so bind casts to TextureView. If the layout places a different view
   * class at this id, bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final TextureView handScollView;

  @NonNull
  public final ImageView imgBottomWeatherIcon;

  @NonNull
  public final ImageView imgColor;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgMenuAlbum;

  @NonNull
  public final ImageView imgMenuGreenEye;

  @NonNull
  public final ImageView imgMenuNinja;

  @NonNull
  public final ImageView imgMenuRedEye;

  @NonNull
  public final ImageView imgMenuTakePhoto;

  @NonNull
  public final ImageView imgMenuTakeVideo;

  @NonNull
  public final ImageView imgScale;

  @NonNull
  public final ImageView imgStyle;

  @NonNull
  public final DragView infraredScaleDragView;

  @NonNull
  public final InfraredScaleSurfaceView infraredScaleView;

  @NonNull
  public final ImageView ivBaseMainSet;

  @NonNull
  public final ImageView ivBottomDistance;

  /**
   * Optional, with no null check in bind. The ivBottomDistance field just above is required, but
   * this one may be null.
   */
  @Nullable
  public final ImageView ivBottomDistancePlus;

  @NonNull
  public final ImageView ivBottomLaser;

  /**
   * Optional counterpart to the required ivBottomLaser; test it for null before use.
   */
  @Nullable
  public final ImageView ivBottomLaserPlus;

  /**
   * Required; mapped from R.id.iv_calibration.
   */
  @NonNull
  public final ImageView ivCalibration;

  @NonNull
  public final ImageView ivCrossHair;

  /**
   * Required; mapped from R.id.iv_cross_hair_back and checked in bind right after ivCrossHair.
   */
  @NonNull
  public final ImageView ivCrossHairBack;

  @NonNull
  public final ImageView ivLaser;

  @NonNull
  public final ImageView ivMediaMenu;

  @NonNull
  public final ImageView ivMnnX3;

  @NonNull
  public final ImageView ivModel;

  @NonNull
  public final ImageView ivPositionClose;

  @NonNull
  public final ImageView ivPseudoColorColdWarm;

  @NonNull
  public final ImageView ivScene;

  @NonNull
  public final ImageView ivTopHotPoint;

  @NonNull
  public final ImageView ivTopShutter;

  @NonNull
  public final ImageView ivXuan;

  /**
   * Shares the CircleViewByImage type with laserCtrlDisk, and the two sit next to each other in
   * the constructor, so the compiler would not catch them being passed in swapped order.
   */
  @NonNull
  public final CircleViewByImage joystickView;

  @NonNull
  public final CircleViewByImage laserCtrlDisk;

  /**
   * A ConstraintLayout Layer helper. Helpers of this kind sit in the tree as views, so bind finds
   * it by R.id.layer_all and treats it as required like any other view.
   */
  @NonNull
  public final Layer layerAll;

  /**
   * Optional plain View from R.id.leftMediaMenuSplit; bind needs no cast for it and makes no null
   * check.
   */
  @Nullable
  public final View leftMediaMenuSplit;

  @NonNull
  public final LinearLayout llAngleLatLng;

  /**
   * Optional; read from R.id.llBleMenu without a null check.
   */
  @Nullable
  public final LinearLayout llBleMenu;

  /**
   * Despite the ll prefix, the declared type is ConstraintLayout and bind casts to
   * ConstraintLayout. A LinearLayout at this id in the layout would fail that cast.
   */
  @NonNull
  public final ConstraintLayout llBottomMenu;

  @NonNull
  public final LinearLayout llCrossHair;

  @NonNull
  public final LinearLayout llCrossHairSelectPoint;

  @NonNull
  public final LinearLayout llCrossHairZoom;

  @NonNull
  public final LinearLayout llEyeNinjaMenu;

  @NonNull
  public final LinearLayout llLocationDistrict;

  @NonNull
  public final LinearLayout llMediaMenu;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final LinearLayout llTemperatureNum;

  @NonNull
  public final LinearLayout llWeatherLocation;

  /**
   * A LottieAnimationView from the Lottie library. It is required, so a layout without it makes
   * bind throw.
   */
  @NonNull
  public final LottieAnimationView ltGift;

  /**
   * Not looked up by id: bind sets it by casting the root itself, so parent and getRoot() are the
   * same object in every binding.
   */
  @NonNull
  public final ConstraintLayout parent;

  /**
   * Optional ConstraintLayout from R.id.positionShowLayout; it may be null.
   */
  @Nullable
  public final ConstraintLayout positionShowLayout;

  @NonNull
  public final RelativeLayout rlMainView;

  @NonNull
  public final RelativeLayout rlMiddleView;

  @NonNull
  public final RelativeLayout rlPseudoColorPick;

  /**
   * Required RecyclerView, mapped from R.id.rv_position.
   */
  @NonNull
  public final RecyclerView rvPosition;

  @NonNull
  public final ImageView selectDown;

  @NonNull
  public final ImageView selectUp;

  @NonNull
  public final MarqueeTextView tvBottomAngle;

  @NonNull
  public final MarqueeTextView tvBottomCity;

  @NonNull
  public final MarqueeTextView tvBottomLat;

  @NonNull
  public final MarqueeTextView tvBottomLng;

  @NonNull
  public final MarqueeTextView tvBottomSpeed;

  @NonNull
  public final MarqueeTextView tvBottomTemperature;

  /**
   * Required; mapped from R.id.tv_count_down. tvSelectName, tvToast and tvZoomMultiplier below
   * follow the same snake_case mapping, from tv_select_name, tv_toast and tv_zoom_multiplier.
   */
  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvSelectName;

  @NonNull
  public final TextView tvShowPositionH;

  @NonNull
  public final TextView tvShowPositionName;

  @NonNull
  public final TextView tvShowPositionTitle;

  @NonNull
  public final TextView tvShowPositionV;

  @NonNull
  public final TextView tvToast;

  @NonNull
  public final TextView tvZoomMultiplier;

  /**
   * viewBottomAnchor, viewLine3 and viewTopAnchor are declared as plain View, so bind takes them
   * uncast but still requires each one.
   */
  @NonNull
  public final View viewBottomAnchor;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewTopAnchor;

  @NonNull
  public final ZoomScaleTextView zoomScaleTextView;

  private FragmentBaseMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundSurfaceView bgView, @NonNull RelativeLayout bottomRulerContainer,
      @NonNull MyHorizontalScrollView bottomRulerScrollView, @NonNull RuleView bottomRulerView,
      @NonNull Button btnChangeIsp, @NonNull Button btnSaveMidFrame, @NonNull DragView cameraDragView,
      @NonNull Chronometer chronometer, @NonNull ConstraintLayout clJoystickViewContainer,
      @NonNull ImageView closeJoystickView, @NonNull ImageView closeLaserCtrlDisk,
      @NonNull ImageView crossHairScaleBig, @NonNull ImageView crossHairScaleSmall,
      @NonNull View divideNinja, @NonNull DragView dragCrossDivision,
      @NonNull DragView dragLaserCtrlDisk, @NonNull DragView dragShowPosition,
      @Nullable FrameLayout flJoystickView, @NonNull FrameLayout flLaserCtrlDisk,
      @Nullable Guideline gd80Horiz, @NonNull Guideline gl1, @NonNull Guideline guideLine1,
      @NonNull TextureView handScollView, @NonNull ImageView imgBottomWeatherIcon,
      @NonNull ImageView imgColor, @NonNull ImageView imgLocation, @NonNull ImageView imgMenuAlbum,
      @NonNull ImageView imgMenuGreenEye, @NonNull ImageView imgMenuNinja,
      @NonNull ImageView imgMenuRedEye, @NonNull ImageView imgMenuTakePhoto,
      @NonNull ImageView imgMenuTakeVideo, @NonNull ImageView imgScale, @NonNull ImageView imgStyle,
      @NonNull DragView infraredScaleDragView, @NonNull InfraredScaleSurfaceView infraredScaleView,
      @NonNull ImageView ivBaseMainSet, @NonNull ImageView ivBottomDistance,
      @Nullable ImageView ivBottomDistancePlus, @NonNull ImageView ivBottomLaser,
      @Nullable ImageView ivBottomLaserPlus, @NonNull ImageView ivCalibration,
      @NonNull ImageView ivCrossHair, @NonNull ImageView ivCrossHairBack,
      @NonNull ImageView ivLaser, @NonNull ImageView ivMediaMenu, @NonNull ImageView ivMnnX3,
      @NonNull ImageView ivModel, @NonNull ImageView ivPositionClose,
      @NonNull ImageView ivPseudoColorColdWarm, @NonNull ImageView ivScene,
      @NonNull ImageView ivTopHotPoint, @NonNull ImageView ivTopShutter,
      @NonNull ImageView ivXuan, @NonNull CircleViewByImage joystickView,
      @NonNull CircleViewByImage laserCtrlDisk, @NonNull Layer layerAll,
      @Nullable View leftMediaMenuSplit, @NonNull LinearLayout llAngleLatLng,
      @Nullable LinearLayout llBleMenu, @NonNull ConstraintLayout llBottomMenu,
      @NonNull LinearLayout llCrossHair, @NonNull LinearLayout llCrossHairSelectPoint,
      @NonNull LinearLayout llCrossHairZoom, @NonNull LinearLayout llEyeNinjaMenu,
      @NonNull LinearLayout llLocationDistrict, @NonNull LinearLayout llMediaMenu,
      @NonNull LinearLayout llSpeed, @NonNull LinearLayout llTemperatureNum,
      @NonNull LinearLayout llWeatherLocation, @NonNull LottieAnimationView ltGift,
      @NonNull ConstraintLayout parent, @Nullable ConstraintLayout positionShowLayout,
      @NonNull RelativeLayout rlMainView, @NonNull RelativeLayout rlMiddleView,
      @NonNull RelativeLayout rlPseudoColorPick, @NonNull RecyclerView rvPosition,
      @NonNull ImageView selectDown, @NonNull ImageView selectUp,
      @NonNull MarqueeTextView tvBottomAngle, @NonNull MarqueeTextView tvBottomCity,
      @NonNull MarqueeTextView tvBottomLat, @NonNull MarqueeTextView tvBottomLng,
      @NonNull MarqueeTextView tvBottomSpeed, @NonNull MarqueeTextView tvBottomTemperature,
      @NonNull TextView tvCountDown, @NonNull TextView tvSelectName,
      @NonNull TextView tvShowPositionH, @NonNull TextView tvShowPositionName,
      @NonNull TextView tvShowPositionTitle, @NonNull TextView tvShowPositionV,
      @NonNull TextView tvToast, @NonNull TextView tvZoomMultiplier,
      @NonNull View viewBottomAnchor, @NonNull View viewLine3, @NonNull View viewTopAnchor,
      @NonNull ZoomScaleTextView zoomScaleTextView) {
    // Each final field is set once here and never again. So a binding cannot be pointed at a new
    // view tree; binding that tree again gives a fresh instance.
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottomRulerContainer = bottomRulerContainer;
    this.bottomRulerScrollView = bottomRulerScrollView;
    this.bottomRulerView = bottomRulerView;
    this.btnChangeIsp = btnChangeIsp;
    this.btnSaveMidFrame = btnSaveMidFrame;
    this.cameraDragView = cameraDragView;
    this.chronometer = chronometer;
    this.clJoystickViewContainer = clJoystickViewContainer;
    this.closeJoystickView = closeJoystickView;
    this.closeLaserCtrlDisk = closeLaserCtrlDisk;
    this.crossHairScaleBig = crossHairScaleBig;
    this.crossHairScaleSmall = crossHairScaleSmall;
    this.divideNinja = divideNinja;
    this.dragCrossDivision = dragCrossDivision;
    this.dragLaserCtrlDisk = dragLaserCtrlDisk;
    this.dragShowPosition = dragShowPosition;
    // Stored as received, possibly null; no default view is put in its place.
    this.flJoystickView = flJoystickView;
    this.flLaserCtrlDisk = flLaserCtrlDisk;
    this.gd80Horiz = gd80Horiz;
    this.gl1 = gl1;
    this.guideLine1 = guideLine1;
    this.handScollView = handScollView;
    this.imgBottomWeatherIcon = imgBottomWeatherIcon;
    this.imgColor = imgColor;
    this.imgLocation = imgLocation;
    this.imgMenuAlbum = imgMenuAlbum;
    this.imgMenuGreenEye = imgMenuGreenEye;
    this.imgMenuNinja = imgMenuNinja;
    this.imgMenuRedEye = imgMenuRedEye;
    this.imgMenuTakePhoto = imgMenuTakePhoto;
    this.imgMenuTakeVideo = imgMenuTakeVideo;
    this.imgScale = imgScale;
    this.imgStyle = imgStyle;
    this.infraredScaleDragView = infraredScaleDragView;
    this.infraredScaleView = infraredScaleView;
    this.ivBaseMainSet = ivBaseMainSet;
    this.ivBottomDistance = ivBottomDistance;
    this.ivBottomDistancePlus = ivBottomDistancePlus;
    this.ivBottomLaser = ivBottomLaser;
    this.ivBottomLaserPlus = ivBottomLaserPlus;
    this.ivCalibration = ivCalibration;
    this.ivCrossHair = ivCrossHair;
    this.ivCrossHairBack = ivCrossHairBack;
    this.ivLaser = ivLaser;
    this.ivMediaMenu = ivMediaMenu;
    this.ivMnnX3 = ivMnnX3;
    this.ivModel = ivModel;
    this.ivPositionClose = ivPositionClose;
    this.ivPseudoColorColdWarm = ivPseudoColorColdWarm;
    this.ivScene = ivScene;
    this.ivTopHotPoint = ivTopHotPoint;
    this.ivTopShutter = ivTopShutter;
    this.ivXuan = ivXuan;
    this.joystickView = joystickView;
    this.laserCtrlDisk = laserCtrlDisk;
    this.layerAll = layerAll;
    this.leftMediaMenuSplit = leftMediaMenuSplit;
    this.llAngleLatLng = llAngleLatLng;
    this.llBleMenu = llBleMenu;
    this.llBottomMenu = llBottomMenu;
    this.llCrossHair = llCrossHair;
    this.llCrossHairSelectPoint = llCrossHairSelectPoint;
    this.llCrossHairZoom = llCrossHairZoom;
    this.llEyeNinjaMenu = llEyeNinjaMenu;
    this.llLocationDistrict = llLocationDistrict;
    this.llMediaMenu = llMediaMenu;
    this.llSpeed = llSpeed;
    this.llTemperatureNum = llTemperatureNum;
    this.llWeatherLocation = llWeatherLocation;
    this.ltGift = ltGift;
    // Receives the same object as rootView, because bind passes its cast root for both arguments.
    this.parent = parent;
    this.positionShowLayout = positionShowLayout;
    this.rlMainView = rlMainView;
    this.rlMiddleView = rlMiddleView;
    this.rlPseudoColorPick = rlPseudoColorPick;
    this.rvPosition = rvPosition;
    this.selectDown = selectDown;
    this.selectUp = selectUp;
    this.tvBottomAngle = tvBottomAngle;
    this.tvBottomCity = tvBottomCity;
    this.tvBottomLat = tvBottomLat;
    this.tvBottomLng = tvBottomLng;
    this.tvBottomSpeed = tvBottomSpeed;
    this.tvBottomTemperature = tvBottomTemperature;
    this.tvCountDown = tvCountDown;
    this.tvSelectName = tvSelectName;
    this.tvShowPositionH = tvShowPositionH;
    this.tvShowPositionName = tvShowPositionName;
    this.tvShowPositionTitle = tvShowPositionTitle;
    this.tvShowPositionV = tvShowPositionV;
    this.tvToast = tvToast;
    this.tvZoomMultiplier = tvZoomMultiplier;
    this.viewBottomAnchor = viewBottomAnchor;
    this.viewLine3 = viewLine3;
    this.viewTopAnchor = viewTopAnchor;
    this.zoomScaleTextView = zoomScaleTextView;
  }

  /**
   * Returns the root captured when bind ran; repeated calls return the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching.
   */
  @NonNull
  public static FragmentBaseMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no LayoutParams for the root, so the root's
    // layout_ attributes only take effect once some container adds it later.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.fragment_base_main and binds the result. When attachToParent is true, the
   * root is also added to parent as its last child. In that case parent must be non-null, because
   * addView is called on it directly. With attachToParent false, a given parent only shapes the
   * root's layout params.
   */
  @NonNull
  public static FragmentBaseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // parent. bind needs that root, since it casts it to ConstraintLayout and searches beneath it.
    View root = inflater.inflate(R.layout.fragment_base_main, parent, false);
    // Attaching by hand after inflation gives the same tree as attachToRoot true, while keeping
    // the layout root as the value handed to bind.
    if (attachToParent) {
      // If parent is null while attachToParent is true, this call throws NullPointerException
      // before any binding exists.
      parent.addView(root);
    }
    // Any required view missing from the inflated layout makes this throw, so inflate either
    // returns a complete binding or none at all.
    return bind(root);
  }

  /**
   * Builds a binding over a tree that may have been inflated elsewhere. rootView must be a
   * ConstraintLayout, since both the parent field and the constructor's root argument are casts of
   * it. Each required id must exist beneath it with a view of the declared class. Lookups run in
   * field order. A missing view raises NullPointerException, a wrong class raises
   * ClassCastException, and no partial binding is returned.
   */
  @NonNull
  public static FragmentBaseMainBinding bind(@NonNull View rootView) {
    // Required views end the lookup on the first missing one; optional views may be null.
    int id;
    // A labeled block replaces a chain of nested ifs. Any break missingId jumps straight to the
    // error code after the block, while success leaves through the return inside it. Every break
    // follows an assignment to id, so Java accepts id as definitely assigned after the block.
    missingId: {
      // id is set before each required lookup so that on a break it still holds the failing id.
      // For example, if bgView exists but bottomRulerContainer does not, id equals
      // R.id.bottomRulerContainer when control reaches getResourceName.
      id = R.id.bgView;
      // The cast applies to the lookup result. A null result casts without error and is caught by
      // the check below, but a non-null view of the wrong class throws ClassCastException here.
      BackgroundSurfaceView bgView = (BackgroundSurfaceView) ViewBindings.findChildViewById(rootView, id);
      // From here on, each missing required view ends the lookup, so views later in the order are
      // never searched once one is absent.
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomRulerContainer;
      RelativeLayout bottomRulerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomRulerContainer == null) {
        break missingId;
      }

      id = R.id.bottomRulerScrollView;
      MyHorizontalScrollView bottomRulerScrollView = (MyHorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (bottomRulerScrollView == null) {
        break missingId;
      }

      id = R.id.bottomRulerView;
      RuleView bottomRulerView = (RuleView) ViewBindings.findChildViewById(rootView, id);
      if (bottomRulerView == null) {
        break missingId;
      }

      id = R.id.btnChangeIsp;
      Button btnChangeIsp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnChangeIsp == null) {
        break missingId;
      }

      id = R.id.btnSaveMidFrame;
      Button btnSaveMidFrame = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSaveMidFrame == null) {
        break missingId;
      }

      id = R.id.cameraDragView;
      DragView cameraDragView = (DragView) ViewBindings.findChildViewById(rootView, id);
      if (cameraDragView == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = (Chronometer) ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.clJoystickViewContainer;
      ConstraintLayout clJoystickViewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clJoystickViewContainer == null) {
        break missingId;
      }

      id = R.id.closeJoystickView;
      ImageView closeJoystickView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeJoystickView == null) {
        break missingId;
      }

      id = R.id.closeLaserCtrlDisk;
      ImageView closeLaserCtrlDisk = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeLaserCtrlDisk == null) {
        break missingId;
      }

      id = R.id.crossHairScaleBig;
      ImageView crossHairScaleBig = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (crossHairScaleBig == null) {
        break missingId;
      }

      id = R.id.crossHairScaleSmall;
      ImageView crossHairScaleSmall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (crossHairScaleSmall == null) {
        break missingId;
      }

      id = R.id.divideNinja;
      // No cast, because divideNinja is declared as View; any class is accepted as long as the id
      // is present.
      View divideNinja = ViewBindings.findChildViewById(rootView, id);
      if (divideNinja == null) {
        break missingId;
      }

      id = R.id.dragCrossDivision;
      DragView dragCrossDivision = (DragView) ViewBindings.findChildViewById(rootView, id);
      if (dragCrossDivision == null) {
        break missingId;
      }

      id = R.id.dragLaserCtrlDisk;
      DragView dragLaserCtrlDisk = (DragView) ViewBindings.findChildViewById(rootView, id);
      if (dragLaserCtrlDisk == null) {
        break missingId;
      }

      id = R.id.dragShowPosition;
      DragView dragShowPosition = (DragView) ViewBindings.findChildViewById(rootView, id);
      if (dragShowPosition == null) {
        break missingId;
      }

      // Optional lookup. The id goes straight into the call and is not stored in id, because this
      // path never breaks. A null result is passed on to the constructor as it is.
      FrameLayout flJoystickView = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_joystickView);

      id = R.id.flLaserCtrlDisk;
      FrameLayout flLaserCtrlDisk = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flLaserCtrlDisk == null) {
        break missingId;
      }

      // Optional like flJoystickView; among the guidelines only gl1 and guideLine1 are required.
      Guideline gd80Horiz = (Guideline) ViewBindings.findChildViewById(rootView, R.id.gd_80_horiz);

      id = R.id.gl_1;
      Guideline gl1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gl1 == null) {
        break missingId;
      }

      id = R.id.guide_line_1;
      Guideline guideLine1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.handScollView;
      TextureView handScollView = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (handScollView == null) {
        break missingId;
      }

      id = R.id.imgBottomWeatherIcon;
      ImageView imgBottomWeatherIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBottomWeatherIcon == null) {
        break missingId;
      }

      id = R.id.imgColor;
      ImageView imgColor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgColor == null) {
        break missingId;
      }

      id = R.id.imgLocation;
      ImageView imgLocation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.imgMenuAlbum;
      ImageView imgMenuAlbum = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMenuAlbum == null) {
        break missingId;
      }

      id = R.id.imgMenuGreenEye;
      ImageView imgMenuGreenEye = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMenuGreenEye == null) {
        break missingId;
      }

      id = R.id.imgMenuNinja;
      ImageView imgMenuNinja = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMenuNinja == null) {
        break missingId;
      }

      id = R.id.imgMenuRedEye;
      ImageView imgMenuRedEye = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMenuRedEye == null) {
        break missingId;
      }

      id = R.id.imgMenuTakePhoto;
      ImageView imgMenuTakePhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMenuTakePhoto == null) {
        break missingId;
      }

      id = R.id.imgMenuTakeVideo;
      ImageView imgMenuTakeVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMenuTakeVideo == null) {
        break missingId;
      }

      id = R.id.imgScale;
      ImageView imgScale = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgScale == null) {
        break missingId;
      }

      id = R.id.imgStyle;
      ImageView imgStyle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStyle == null) {
        break missingId;
      }

      id = R.id.infraredScaleDragView;
      DragView infraredScaleDragView = (DragView) ViewBindings.findChildViewById(rootView, id);
      if (infraredScaleDragView == null) {
        break missingId;
      }

      id = R.id.infraredScaleView;
      InfraredScaleSurfaceView infraredScaleView = (InfraredScaleSurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (infraredScaleView == null) {
        break missingId;
      }

      id = R.id.ivBaseMainSet;
      ImageView ivBaseMainSet = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBaseMainSet == null) {
        break missingId;
      }

      id = R.id.ivBottomDistance;
      ImageView ivBottomDistance = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBottomDistance == null) {
        break missingId;
      }

      // Optional; whether it is found or not, the lookup goes on to ivBottomLaser.
      ImageView ivBottomDistancePlus = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivBottomDistancePlus);

      id = R.id.ivBottomLaser;
      ImageView ivBottomLaser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLaser == null) {
        break missingId;
      }

      // Optional, with the same pattern as ivBottomDistancePlus.
      ImageView ivBottomLaserPlus = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivBottomLaserPlus);

      id = R.id.iv_calibration;
      ImageView ivCalibration = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCalibration == null) {
        break missingId;
      }

      id = R.id.ivCrossHair;
      ImageView ivCrossHair = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCrossHair == null) {
        break missingId;
      }

      id = R.id.iv_cross_hair_back;
      ImageView ivCrossHairBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCrossHairBack == null) {
        break missingId;
      }

      id = R.id.ivLaser;
      ImageView ivLaser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLaser == null) {
        break missingId;
      }

      id = R.id.ivMediaMenu;
      ImageView ivMediaMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMediaMenu == null) {
        break missingId;
      }

      id = R.id.ivMnnX3;
      ImageView ivMnnX3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMnnX3 == null) {
        break missingId;
      }

      id = R.id.ivModel;
      ImageView ivModel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModel == null) {
        break missingId;
      }

      id = R.id.ivPositionClose;
      ImageView ivPositionClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPositionClose == null) {
        break missingId;
      }

      id = R.id.ivPseudoColorColdWarm;
      ImageView ivPseudoColorColdWarm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPseudoColorColdWarm == null) {
        break missingId;
      }

      id = R.id.ivScene;
      ImageView ivScene = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScene == null) {
        break missingId;
      }

      id = R.id.ivTopHotPoint;
      ImageView ivTopHotPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopHotPoint == null) {
        break missingId;
      }

      id = R.id.ivTopShutter;
      ImageView ivTopShutter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopShutter == null) {
        break missingId;
      }

      id = R.id.ivXuan;
      ImageView ivXuan = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivXuan == null) {
        break missingId;
      }

      id = R.id.joystickView;
      CircleViewByImage joystickView = (CircleViewByImage) ViewBindings.findChildViewById(rootView, id);
      if (joystickView == null) {
        break missingId;
      }

      id = R.id.laserCtrlDisk;
      CircleViewByImage laserCtrlDisk = (CircleViewByImage) ViewBindings.findChildViewById(rootView, id);
      if (laserCtrlDisk == null) {
        break missingId;
      }

      id = R.id.layer_all;
      Layer layerAll = (Layer) ViewBindings.findChildViewById(rootView, id);
      if (layerAll == null) {
        break missingId;
      }

      // Optional plain View, with neither a cast nor a check.
      View leftMediaMenuSplit = ViewBindings.findChildViewById(rootView, R.id.leftMediaMenuSplit);

      id = R.id.llAngleLatLng;
      LinearLayout llAngleLatLng = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAngleLatLng == null) {
        break missingId;
      }

      // Optional, while llBottomMenu, looked up next, is required.
      LinearLayout llBleMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llBleMenu);

      id = R.id.llBottomMenu;
      // Cast to ConstraintLayout despite the ll prefix, matching the field's declared type.
      ConstraintLayout llBottomMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenu == null) {
        break missingId;
      }

      id = R.id.llCrossHair;
      LinearLayout llCrossHair = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCrossHair == null) {
        break missingId;
      }

      id = R.id.llCrossHairSelectPoint;
      LinearLayout llCrossHairSelectPoint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCrossHairSelectPoint == null) {
        break missingId;
      }

      id = R.id.llCrossHairZoom;
      LinearLayout llCrossHairZoom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCrossHairZoom == null) {
        break missingId;
      }

      id = R.id.llEyeNinjaMenu;
      LinearLayout llEyeNinjaMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEyeNinjaMenu == null) {
        break missingId;
      }

      id = R.id.llLocationDistrict;
      LinearLayout llLocationDistrict = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLocationDistrict == null) {
        break missingId;
      }

      id = R.id.llMediaMenu;
      LinearLayout llMediaMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMediaMenu == null) {
        break missingId;
      }

      id = R.id.llSpeed;
      LinearLayout llSpeed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.llTemperatureNum;
      LinearLayout llTemperatureNum = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTemperatureNum == null) {
        break missingId;
      }

      id = R.id.llWeatherLocation;
      LinearLayout llWeatherLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWeatherLocation == null) {
        break missingId;
      }

      id = R.id.ltGift;
      LottieAnimationView ltGift = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ltGift == null) {
        break missingId;
      }

      // The root itself serves as this field, so there is no id lookup and no null check. This
      // cast throws ClassCastException if rootView is not a ConstraintLayout, and it only runs
      // once every earlier required view has been found.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      // Last of the optional lookups; every view after it, through zoomScaleTextView, is required.
      ConstraintLayout positionShowLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.positionShowLayout);

      id = R.id.rlMainView;
      RelativeLayout rlMainView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMainView == null) {
        break missingId;
      }

      id = R.id.rlMiddleView;
      RelativeLayout rlMiddleView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMiddleView == null) {
        break missingId;
      }

      id = R.id.rlPseudoColorPick;
      RelativeLayout rlPseudoColorPick = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPseudoColorPick == null) {
        break missingId;
      }

      id = R.id.rv_position;
      RecyclerView rvPosition = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPosition == null) {
        break missingId;
      }

      id = R.id.selectDown;
      ImageView selectDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectDown == null) {
        break missingId;
      }

      id = R.id.selectUp;
      ImageView selectUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectUp == null) {
        break missingId;
      }

      id = R.id.tvBottomAngle;
      MarqueeTextView tvBottomAngle = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomAngle == null) {
        break missingId;
      }

      id = R.id.tvBottomCity;
      MarqueeTextView tvBottomCity = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCity == null) {
        break missingId;
      }

      id = R.id.tvBottomLat;
      MarqueeTextView tvBottomLat = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLat == null) {
        break missingId;
      }

      id = R.id.tvBottomLng;
      MarqueeTextView tvBottomLng = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLng == null) {
        break missingId;
      }

      id = R.id.tvBottomSpeed;
      MarqueeTextView tvBottomSpeed = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSpeed == null) {
        break missingId;
      }

      id = R.id.tvBottomTemperature;
      MarqueeTextView tvBottomTemperature = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTemperature == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_select_name;
      TextView tvSelectName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectName == null) {
        break missingId;
      }

      id = R.id.tvShowPositionH;
      TextView tvShowPositionH = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShowPositionH == null) {
        break missingId;
      }

      id = R.id.tvShowPositionName;
      TextView tvShowPositionName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShowPositionName == null) {
        break missingId;
      }

      id = R.id.tvShowPositionTitle;
      TextView tvShowPositionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShowPositionTitle == null) {
        break missingId;
      }

      id = R.id.tvShowPositionV;
      TextView tvShowPositionV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShowPositionV == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      id = R.id.tv_zoom_multiplier;
      TextView tvZoomMultiplier = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvZoomMultiplier == null) {
        break missingId;
      }

      id = R.id.viewBottomAnchor;
      // Plain View with no cast, but still required.
      View viewBottomAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomAnchor == null) {
        break missingId;
      }

      id = R.id.viewLine3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.viewTopAnchor;
      View viewTopAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewTopAnchor == null) {
        break missingId;
      }

      // Final required check; reaching the return below means every required view was found.
      id = R.id.zoomScaleTextView;
      ZoomScaleTextView zoomScaleTextView = (ZoomScaleTextView) ViewBindings.findChildViewById(rootView, id);
      if (zoomScaleTextView == null) {
        break missingId;
      }

      // rootView is passed again here, cast as the root, while parent already holds the same cast
      // object. The arguments must stay in the constructor's parameter order, and neighbouring
      // parameters often share a type, so the compiler will not catch a swap.
      return new FragmentBaseMainBinding((ConstraintLayout) rootView, bgView, bottomRulerContainer,
          bottomRulerScrollView, bottomRulerView, btnChangeIsp, btnSaveMidFrame, cameraDragView,
          chronometer, clJoystickViewContainer, closeJoystickView, closeLaserCtrlDisk,
          crossHairScaleBig, crossHairScaleSmall, divideNinja, dragCrossDivision, dragLaserCtrlDisk,
          dragShowPosition, flJoystickView, flLaserCtrlDisk, gd80Horiz, gl1, guideLine1,
          handScollView, imgBottomWeatherIcon, imgColor, imgLocation, imgMenuAlbum, imgMenuGreenEye,
          imgMenuNinja, imgMenuRedEye, imgMenuTakePhoto, imgMenuTakeVideo, imgScale, imgStyle,
          infraredScaleDragView, infraredScaleView, ivBaseMainSet, ivBottomDistance,
          ivBottomDistancePlus, ivBottomLaser, ivBottomLaserPlus, ivCalibration, ivCrossHair,
          ivCrossHairBack, ivLaser, ivMediaMenu, ivMnnX3, ivModel, ivPositionClose,
          ivPseudoColorColdWarm, ivScene, ivTopHotPoint, ivTopShutter, ivXuan, joystickView,
          laserCtrlDisk, layerAll, leftMediaMenuSplit, llAngleLatLng, llBleMenu, llBottomMenu,
          llCrossHair, llCrossHairSelectPoint, llCrossHairZoom, llEyeNinjaMenu, llLocationDistrict,
          llMediaMenu, llSpeed, llTemperatureNum, llWeatherLocation, ltGift, parent,
          positionShowLayout, rlMainView, rlMiddleView, rlPseudoColorPick, rvPosition, selectDown,
          selectUp, tvBottomAngle, tvBottomCity, tvBottomLat, tvBottomLng, tvBottomSpeed,
          tvBottomTemperature, tvCountDown, tvSelectName, tvShowPositionH, tvShowPositionName,
          tvShowPositionTitle, tvShowPositionV, tvToast, tvZoomMultiplier, viewBottomAnchor,
          viewLine3, viewTopAnchor, zoomScaleTextView);
    }
    // Reached only through a break, with id naming the first missing required view.
    // getResourceName returns the full package:type/entry form, so a missing btnSaveMidFrame
    // yields a message ending in :id/btnSaveMidFrame.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers never receive a binding with
    // a required field unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
