/*
 * Holds one typed reference for each view this class declares from the fragment_base_main layout,
 * so callers can use them without looking up ids. The two static inflate methods build the view
 * tree from that layout and pass its root to bind. bind looks up each child by id in a fixed order
 * and hands them all to the private constructor. If any lookup returns null, bind stops right
 * there and throws a NullPointerException that names the missing id's resource. The root must be a
 * ConstraintLayout, and it can be reached both through getRoot and through the parent field.
 */
package com.dalvitro.baselibrary.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.baseModule.view.BackgroundSurfaceView;
import com.dalvitro.baselibrary.baseModule.view.InfraredScaleSurfaceView;
import com.dalvitro.baselibrary.widget.CircleViewByImage;
import com.dalvitro.baselibrary.widget.DragView;
import com.dalvitro.baselibrary.widget.MarqueeTextView;
import com.dalvitro.baselibrary.widget.MyHorizontalScrollView;
import com.dalvitro.baselibrary.widget.RuleView;
import com.dalvitro.baselibrary.widget.ZoomScaleTextView;

/**
 * The constructor is private, so instances come only from bind. There, every argument passed a
 * null check first, and parent comes from casting a non-null root. So each public field is set
 * once and is never null.
 */
public final class FragmentBaseMainBinding implements ViewBinding {
  /**
   * Holds the root of the inflated layout. getRoot returns it, and bind stores the same object in
   * the parent field.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Typed as FrameLayout, so the view with this id in the layout must be a FrameLayout or a
   * subclass. Otherwise the typed local in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout clJoystickViewContainer;

  @NonNull
  public final ImageView closeJoystickView;

  @NonNull
  public final LinearLayout crossHairScale;

  @NonNull
  public final ImageView crossHairScaleBig;

  @NonNull
  public final ImageView crossHairScaleSmall;

  @NonNull
  public final View divideNinja;

  /**
   * Filled from the id guide_line_1. Ids written with underscores turn into camelCase field names,
   * as layerAll and tvCountDown also show.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final TextureView handScollView;

  @NonNull
  public final ImageView imgBottomWeatherIcon;

  @NonNull
  public final ImageView imgMenuGreenEye;

  @NonNull
  public final ImageView imgMenuNinja;

  @NonNull
  public final ImageView imgMenuRedEye;

  @NonNull
  public final DragView infraredScaleDragView;

  @NonNull
  public final InfraredScaleSurfaceView infraredScaleView;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivCrossHair;

  @NonNull
  public final ImageView ivHighLight;

  @NonNull
  public final ImageView ivLaser;

  @NonNull
  public final ImageView ivMnnX3;

  @NonNull
  public final ImageView ivModel;

  @NonNull
  public final ImageView ivPseudoColorColdWarm;

  @NonNull
  public final ImageView ivSetPlaceHolder;

  @NonNull
  public final ImageView ivShutter;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final ImageView ivTakeVideo;

  @NonNull
  public final ImageView ivTemp;

  @NonNull
  public final ImageView ivXuan;

  @NonNull
  public final CircleViewByImage joystickView;

  /**
   * Filled from the id layer_all. Layer is a ConstraintLayout helper that is itself a View, so it
   * is found by id like any other child.
   */
  @NonNull
  public final Layer layerAll;

  @NonNull
  public final LinearLayout llAngleLatLng;

  /**
   * Declared as ConstraintLayout, so the layout must use a ConstraintLayout, or a subclass, for
   * this id. Any other type makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llBottomMenu;

  @NonNull
  public final LinearLayout llEyeNinjaMenu;

  @NonNull
  public final LinearLayout llLocationDistrict;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final LinearLayout llTemperatureNum;

  @NonNull
  public final LinearLayout llWeatherLocation;

  @NonNull
  public final LottieAnimationView ltGift;

  /**
   * Never looked up by id. bind casts the root view itself into this field, so parent and
   * getRoot() refer to one and the same view.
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
   * Filled from the id tv_count_down. Like guideLine1, the field name is the camelCase form of an
   * underscored id.
   */
  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final View viewBottomAnchor;

  @NonNull
  public final View viewTopAnchor;

  @NonNull
  public final ZoomScaleTextView zoomScaleTextView;

  /**
   * Only stores its arguments. The argument order in the call at the end of bind must match this
   * list exactly. Many parameters share a type, such as the long run of ImageView parameters, so a
   * swap would still compile but would wire the wrong view to a field.
   */
  private FragmentBaseMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundSurfaceView bgView, @NonNull RelativeLayout bottomRulerContainer,
      @NonNull MyHorizontalScrollView bottomRulerScrollView, @NonNull RuleView bottomRulerView,
      @NonNull Button btnChangeIsp, @NonNull Button btnSaveMidFrame,
      @NonNull DragView cameraDragView, @NonNull Chronometer chronometer,
      @NonNull FrameLayout clJoystickViewContainer, @NonNull ImageView closeJoystickView,
      @NonNull LinearLayout crossHairScale, @NonNull ImageView crossHairScaleBig,
      @NonNull ImageView crossHairScaleSmall, @NonNull View divideNinja,
      @NonNull Guideline guideLine1, @NonNull TextureView handScollView,
      @NonNull ImageView imgBottomWeatherIcon, @NonNull ImageView imgMenuGreenEye,
      @NonNull ImageView imgMenuNinja, @NonNull ImageView imgMenuRedEye,
      @NonNull DragView infraredScaleDragView,
      @NonNull InfraredScaleSurfaceView infraredScaleView, @NonNull ImageView ivAlbum,
      @NonNull ImageView ivCrossHair, @NonNull ImageView ivHighLight, @NonNull ImageView ivLaser,
      @NonNull ImageView ivMnnX3, @NonNull ImageView ivModel,
      @NonNull ImageView ivPseudoColorColdWarm, @NonNull ImageView ivSetPlaceHolder,
      @NonNull ImageView ivShutter, @NonNull ImageView ivTakePhoto, @NonNull ImageView ivTakeVideo,
      @NonNull ImageView ivTemp, @NonNull ImageView ivXuan, @NonNull CircleViewByImage joystickView,
      @NonNull Layer layerAll, @NonNull LinearLayout llAngleLatLng,
      @NonNull ConstraintLayout llBottomMenu, @NonNull LinearLayout llEyeNinjaMenu,
      @NonNull LinearLayout llLocationDistrict, @NonNull LinearLayout llSpeed,
      @NonNull LinearLayout llTemperatureNum, @NonNull LinearLayout llWeatherLocation,
      @NonNull LottieAnimationView ltGift, @NonNull ConstraintLayout parent,
      @NonNull RelativeLayout rlMainView, @NonNull RelativeLayout rlMiddleView,
      @NonNull RelativeLayout rlPseudoColorPick, @NonNull MarqueeTextView tvBottomAngle,
      @NonNull MarqueeTextView tvBottomCity, @NonNull MarqueeTextView tvBottomLat,
      @NonNull MarqueeTextView tvBottomLng, @NonNull MarqueeTextView tvBottomSpeed,
      @NonNull MarqueeTextView tvBottomTemperature, @NonNull TextView tvCountDown,
      @NonNull View viewBottomAnchor, @NonNull View viewTopAnchor,
      @NonNull ZoomScaleTextView zoomScaleTextView) {
    // These are plain field stores. No view is changed here, and nothing here sets listeners, text
    // or visibility.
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
    this.crossHairScale = crossHairScale;
    this.crossHairScaleBig = crossHairScaleBig;
    this.crossHairScaleSmall = crossHairScaleSmall;
    this.divideNinja = divideNinja;
    this.guideLine1 = guideLine1;
    this.handScollView = handScollView;
    this.imgBottomWeatherIcon = imgBottomWeatherIcon;
    this.imgMenuGreenEye = imgMenuGreenEye;
    this.imgMenuNinja = imgMenuNinja;
    this.imgMenuRedEye = imgMenuRedEye;
    this.infraredScaleDragView = infraredScaleDragView;
    this.infraredScaleView = infraredScaleView;
    this.ivAlbum = ivAlbum;
    this.ivCrossHair = ivCrossHair;
    this.ivHighLight = ivHighLight;
    this.ivLaser = ivLaser;
    this.ivMnnX3 = ivMnnX3;
    this.ivModel = ivModel;
    this.ivPseudoColorColdWarm = ivPseudoColorColdWarm;
    this.ivSetPlaceHolder = ivSetPlaceHolder;
    this.ivShutter = ivShutter;
    this.ivTakePhoto = ivTakePhoto;
    this.ivTakeVideo = ivTakeVideo;
    this.ivTemp = ivTemp;
    this.ivXuan = ivXuan;
    this.joystickView = joystickView;
    this.layerAll = layerAll;
    this.llAngleLatLng = llAngleLatLng;
    this.llBottomMenu = llBottomMenu;
    this.llEyeNinjaMenu = llEyeNinjaMenu;
    this.llLocationDistrict = llLocationDistrict;
    this.llSpeed = llSpeed;
    this.llTemperatureNum = llTemperatureNum;
    this.llWeatherLocation = llWeatherLocation;
    this.ltGift = ltGift;
    this.parent = parent;
    this.rlMainView = rlMainView;
    this.rlMiddleView = rlMiddleView;
    this.rlPseudoColorPick = rlPseudoColorPick;
    this.tvBottomAngle = tvBottomAngle;
    this.tvBottomCity = tvBottomCity;
    this.tvBottomLat = tvBottomLat;
    this.tvBottomLng = tvBottomLng;
    this.tvBottomSpeed = tvBottomSpeed;
    this.tvBottomTemperature = tvBottomTemperature;
    this.tvCountDown = tvCountDown;
    this.viewBottomAnchor = viewBottomAnchor;
    this.viewTopAnchor = viewTopAnchor;
    this.zoomScaleTextView = zoomScaleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that bind received, which is the layout root and not any parent it
    // was attached to.
    return rootView;
  }

  @NonNull
  public static FragmentBaseMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no ViewGroup from which to build layout params for the
    // root. So the layout_ attributes on the root element are dropped until the caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params for the root.
    // attachToRoot stays false so that inflate returns the layout root itself and not parent,
    // because bind needs that root as its argument.
    View root = inflater.inflate(R.layout.fragment_base_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException. When it is false, parent may be null, as in the one-argument
    // inflate.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. If bind throws because a view is missing, the root has
    // already been added to parent by then.
    return bind(root);
  }

  @NonNull
  public static FragmentBaseMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // This labelled block works as a forward jump. Any failed lookup breaks out to the error code
    // after the block and skips the constructor call. Reaching the return inside the block means
    // every lookup found a view.
    missingId: {
      id = R.id.bgView;
      // findChildViewById searches the root's children and their descendants but does not match
      // the root view itself. That is why the root is cast into parent further down instead of
      // being looked up.
      BackgroundSurfaceView bgView = ViewBindings.findChildViewById(rootView, id);
      // Example: if no view has the id bgView, the break happens with id still set to R.id.bgView.
      // None of the later lookups run, and the error message names bgView.
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomRulerContainer;
      RelativeLayout bottomRulerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomRulerContainer == null) {
        break missingId;
      }

      id = R.id.bottomRulerScrollView;
      MyHorizontalScrollView bottomRulerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRulerScrollView == null) {
        break missingId;
      }

      id = R.id.bottomRulerView;
      RuleView bottomRulerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRulerView == null) {
        break missingId;
      }

      id = R.id.btnChangeIsp;
      Button btnChangeIsp = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeIsp == null) {
        break missingId;
      }

      id = R.id.btnSaveMidFrame;
      Button btnSaveMidFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveMidFrame == null) {
        break missingId;
      }

      id = R.id.cameraDragView;
      DragView cameraDragView = ViewBindings.findChildViewById(rootView, id);
      if (cameraDragView == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.clJoystickViewContainer;
      FrameLayout clJoystickViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (clJoystickViewContainer == null) {
        break missingId;
      }

      id = R.id.closeJoystickView;
      ImageView closeJoystickView = ViewBindings.findChildViewById(rootView, id);
      if (closeJoystickView == null) {
        break missingId;
      }

      id = R.id.crossHairScale;
      LinearLayout crossHairScale = ViewBindings.findChildViewById(rootView, id);
      if (crossHairScale == null) {
        break missingId;
      }

      id = R.id.crossHairScaleBig;
      ImageView crossHairScaleBig = ViewBindings.findChildViewById(rootView, id);
      if (crossHairScaleBig == null) {
        break missingId;
      }

      id = R.id.crossHairScaleSmall;
      ImageView crossHairScaleSmall = ViewBindings.findChildViewById(rootView, id);
      if (crossHairScaleSmall == null) {
        break missingId;
      }

      id = R.id.divideNinja;
      View divideNinja = ViewBindings.findChildViewById(rootView, id);
      if (divideNinja == null) {
        break missingId;
      }

      // The resource id is guide_line_1, while the local and field use camelCase. Only the id in R
      // matters for the lookup.
      id = R.id.guide_line_1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.handScollView;
      TextureView handScollView = ViewBindings.findChildViewById(rootView, id);
      if (handScollView == null) {
        break missingId;
      }

      id = R.id.imgBottomWeatherIcon;
      ImageView imgBottomWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomWeatherIcon == null) {
        break missingId;
      }

      id = R.id.imgMenuGreenEye;
      ImageView imgMenuGreenEye = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuGreenEye == null) {
        break missingId;
      }

      id = R.id.imgMenuNinja;
      ImageView imgMenuNinja = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuNinja == null) {
        break missingId;
      }

      id = R.id.imgMenuRedEye;
      ImageView imgMenuRedEye = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuRedEye == null) {
        break missingId;
      }

      id = R.id.infraredScaleDragView;
      DragView infraredScaleDragView = ViewBindings.findChildViewById(rootView, id);
      if (infraredScaleDragView == null) {
        break missingId;
      }

      // Typed as InfraredScaleSurfaceView. A view with this id of any other class fails the
      // assignment with ClassCastException, not with the missing-view error.
      id = R.id.infraredScaleView;
      InfraredScaleSurfaceView infraredScaleView = ViewBindings.findChildViewById(rootView, id);
      if (infraredScaleView == null) {
        break missingId;
      }

      id = R.id.ivAlbum;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.ivCrossHair;
      ImageView ivCrossHair = ViewBindings.findChildViewById(rootView, id);
      if (ivCrossHair == null) {
        break missingId;
      }

      id = R.id.ivHighLight;
      ImageView ivHighLight = ViewBindings.findChildViewById(rootView, id);
      if (ivHighLight == null) {
        break missingId;
      }

      id = R.id.ivLaser;
      ImageView ivLaser = ViewBindings.findChildViewById(rootView, id);
      if (ivLaser == null) {
        break missingId;
      }

      id = R.id.ivMnnX3;
      ImageView ivMnnX3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMnnX3 == null) {
        break missingId;
      }

      id = R.id.ivModel;
      ImageView ivModel = ViewBindings.findChildViewById(rootView, id);
      if (ivModel == null) {
        break missingId;
      }

      id = R.id.ivPseudoColorColdWarm;
      ImageView ivPseudoColorColdWarm = ViewBindings.findChildViewById(rootView, id);
      if (ivPseudoColorColdWarm == null) {
        break missingId;
      }

      id = R.id.ivSetPlaceHolder;
      ImageView ivSetPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivSetPlaceHolder == null) {
        break missingId;
      }

      id = R.id.ivShutter;
      ImageView ivShutter = ViewBindings.findChildViewById(rootView, id);
      if (ivShutter == null) {
        break missingId;
      }

      id = R.id.ivTakePhoto;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.ivTakeVideo;
      ImageView ivTakeVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivTakeVideo == null) {
        break missingId;
      }

      id = R.id.ivTemp;
      ImageView ivTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.ivXuan;
      ImageView ivXuan = ViewBindings.findChildViewById(rootView, id);
      if (ivXuan == null) {
        break missingId;
      }

      id = R.id.joystickView;
      CircleViewByImage joystickView = ViewBindings.findChildViewById(rootView, id);
      if (joystickView == null) {
        break missingId;
      }

      // A ConstraintLayout helper is found by id like a normal child. If it is absent from the
      // layout, bind reports layer_all as missing.
      id = R.id.layer_all;
      Layer layerAll = ViewBindings.findChildViewById(rootView, id);
      if (layerAll == null) {
        break missingId;
      }

      id = R.id.llAngleLatLng;
      LinearLayout llAngleLatLng = ViewBindings.findChildViewById(rootView, id);
      if (llAngleLatLng == null) {
        break missingId;
      }

      id = R.id.llBottomMenu;
      ConstraintLayout llBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenu == null) {
        break missingId;
      }

      id = R.id.llEyeNinjaMenu;
      LinearLayout llEyeNinjaMenu = ViewBindings.findChildViewById(rootView, id);
      if (llEyeNinjaMenu == null) {
        break missingId;
      }

      id = R.id.llLocationDistrict;
      LinearLayout llLocationDistrict = ViewBindings.findChildViewById(rootView, id);
      if (llLocationDistrict == null) {
        break missingId;
      }

      id = R.id.llSpeed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.llTemperatureNum;
      LinearLayout llTemperatureNum = ViewBindings.findChildViewById(rootView, id);
      if (llTemperatureNum == null) {
        break missingId;
      }

      id = R.id.llWeatherLocation;
      LinearLayout llWeatherLocation = ViewBindings.findChildViewById(rootView, id);
      if (llWeatherLocation == null) {
        break missingId;
      }

      id = R.id.ltGift;
      LottieAnimationView ltGift = ViewBindings.findChildViewById(rootView, id);
      if (ltGift == null) {
        break missingId;
      }

      // The root is not searched by id here. It is cast directly, which throws ClassCastException
      // if the root is another kind of ViewGroup, and no later lookup runs. id is not updated at
      // this step, but that does not matter because no break can happen between here and the next
      // id assignment.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      // Lookups go on from here in the same pattern. Each one sets id first, so after a break, id
      // always names the view that was not found.
      id = R.id.rlMainView;
      RelativeLayout rlMainView = ViewBindings.findChildViewById(rootView, id);
      if (rlMainView == null) {
        break missingId;
      }

      id = R.id.rlMiddleView;
      RelativeLayout rlMiddleView = ViewBindings.findChildViewById(rootView, id);
      if (rlMiddleView == null) {
        break missingId;
      }

      id = R.id.rlPseudoColorPick;
      RelativeLayout rlPseudoColorPick = ViewBindings.findChildViewById(rootView, id);
      if (rlPseudoColorPick == null) {
        break missingId;
      }

      id = R.id.tvBottomAngle;
      MarqueeTextView tvBottomAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomAngle == null) {
        break missingId;
      }

      id = R.id.tvBottomCity;
      MarqueeTextView tvBottomCity = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCity == null) {
        break missingId;
      }

      id = R.id.tvBottomLat;
      MarqueeTextView tvBottomLat = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLat == null) {
        break missingId;
      }

      id = R.id.tvBottomLng;
      MarqueeTextView tvBottomLng = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLng == null) {
        break missingId;
      }

      id = R.id.tvBottomSpeed;
      MarqueeTextView tvBottomSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSpeed == null) {
        break missingId;
      }

      id = R.id.tvBottomTemperature;
      MarqueeTextView tvBottomTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTemperature == null) {
        break missingId;
      }

      // The id tv_count_down maps to tvCountDown. A missing view is reported under the resource
      // name tv_count_down, not under the field name.
      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.viewBottomAnchor;
      View viewBottomAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomAnchor == null) {
        break missingId;
      }

      id = R.id.viewTopAnchor;
      View viewTopAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewTopAnchor == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, all required views were found and the constructor
      // below receives no nulls.
      id = R.id.zoomScaleTextView;
      ZoomScaleTextView zoomScaleTextView = ViewBindings.findChildViewById(rootView, id);
      if (zoomScaleTextView == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail here, because the same cast into parent
      // already succeeded above.
      return new FragmentBaseMainBinding((ConstraintLayout) rootView, bgView, bottomRulerContainer,
          bottomRulerScrollView, bottomRulerView, btnChangeIsp, btnSaveMidFrame, cameraDragView,
          chronometer, clJoystickViewContainer, closeJoystickView, crossHairScale, crossHairScaleBig,
          crossHairScaleSmall, divideNinja, guideLine1, handScollView, imgBottomWeatherIcon,
          imgMenuGreenEye, imgMenuNinja, imgMenuRedEye, infraredScaleDragView, infraredScaleView,
          ivAlbum, ivCrossHair, ivHighLight, ivLaser, ivMnnX3, ivModel, ivPseudoColorColdWarm,
          ivSetPlaceHolder, ivShutter, ivTakePhoto, ivTakeVideo, ivTemp, ivXuan, joystickView,
          layerAll, llAngleLatLng, llBottomMenu, llEyeNinjaMenu, llLocationDistrict, llSpeed,
          llTemperatureNum, llWeatherLocation, ltGift, parent, rlMainView, rlMiddleView,
          rlPseudoColorPick, tvBottomAngle, tvBottomCity, tvBottomLat, tvBottomLng, tvBottomSpeed,
          tvBottomTemperature, tvCountDown, viewBottomAnchor, viewTopAnchor, zoomScaleTextView);
    }
    // Reached only through a break, so id holds the id of the first view that was not found.
    // getResourceName returns the full package:type/entry form, for example ending in id/ivLaser
    // when ivLaser is missing. If the id is unknown to these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null. So callers of bind and both inflate methods
    // either get a binding with every field filled or get an exception, and never a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
