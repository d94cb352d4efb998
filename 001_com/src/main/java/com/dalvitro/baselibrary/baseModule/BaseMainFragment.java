/*
 * Base for the main preview screen. It inflates FragmentBaseMainBinding, sends button clicks and
 * gestures either to local UI logic or to the subclass's ComMethodsInf, and keeps controls rotated
 * to the degree OrientationDetector reports. Orientation-sensor readings drive the compass ruler
 * or the overlay direction. Location results fill the bottom bar and start one weather request,
 * which then fetches an icon. Switches persist in MMKV, and layout mode is shared through static
 * Constant flags such as IS_FULL_SCREEN and IS_BIG_SCREEN. getContentView must run before
 * initView, which needs binding. initData must run before onStart, which uses the detector and
 * sensor manager that initData creates.
 */
package com.dalvitro.baselibrary.baseModule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.b0_2;
import com.blankj.utilcode.util.f_2;
import com.blankj.utilcode.util.o_2;
import com.blankj.utilcode.util.u_2;
import com.huxq17.floatball.libarary.floatball.FloatBall;
import com.huxq17.floatball.libarary.floatball.StatusBarView;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.base.BaseFragment;
import com.dalvitro.baselibrary.baseModule.popup.PopDisplaySetInf;
import com.dalvitro.baselibrary.baseModule.popup.PopupDisplaySet;
import com.dalvitro.baselibrary.baseModule.popup.PopupEnvCorrect;
import com.dalvitro.baselibrary.baseModule.popup.PopupImageRotate;
import com.dalvitro.baselibrary.baseModule.view.BackgroundSurfaceView;
import com.dalvitro.baselibrary.bean.CameraPreviewSizeBean;
import com.dalvitro.baselibrary.bean.HeFengWeatherBean;
import com.dalvitro.baselibrary.databinding.FragmentBaseMainBinding;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.baselibrary.http.AppConfig;
import com.dalvitro.baselibrary.http.TtitCallback;
import com.dalvitro.baselibrary.http.WeatherIconCallBack;
import com.dalvitro.baselibrary.listener.DispatchTouchEventListener;
import com.dalvitro.baselibrary.listener.LocationResultListener;
import com.dalvitro.baselibrary.pseudo.PickPseudoColorAdapter;
import com.dalvitro.baselibrary.util.AlbumUtil;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.BaiDuLocUtil;
import com.dalvitro.baselibrary.util.CrossHairDirection;
import com.dalvitro.baselibrary.util.DialogUtil;
import com.dalvitro.baselibrary.util.GlideSVGUtil;
import com.dalvitro.baselibrary.util.LocationManager;
import com.dalvitro.baselibrary.util.OrientationDegreeUtil;
import com.dalvitro.baselibrary.util.OrientationDetector;
import com.dalvitro.baselibrary.util.PlaySoundHelper;
import com.dalvitro.baselibrary.util.PseudoColorEyeNinjaHelper;
import com.dalvitro.baselibrary.util.RulerUtil;
import com.dalvitro.baselibrary.util.ScaleHelper;
import com.dalvitro.baselibrary.util.StatusUtil;
import com.dalvitro.baselibrary.util.TakeVideoHelper;
import com.dalvitro.baselibrary.widget.HorizontalScrollPickView;
import com.dalvitro.baselibrary.widget.RuleView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;

import m5.h_2;
import v5.a_2;

public abstract class BaseMainFragment extends BaseFragment implements OrientationDetector.RefreshUIListener, RuleView.UserScrolledListener, SensorEventListener, a_2.a_3, BackgroundSurfaceView.GestureDetectorListener, HorizontalScrollPickView.SelectListener, PopDisplaySetInf, LocationResultListener, DispatchTouchEventListener {
    /**
     * Default MMKV store for the persisted switches read throughout: CROSS_HAIR, CROSS_HAIR_SCALE,
     * CROSS_HAIR_CENTER_LOCK_STATE, HIGH_LIGHT_TRACK, DISPLAY_WEATHER and ROTATE_FLIP_IR_DEGREE. A
     * toggle reads back the last value written.
     */
    public final MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Built in initData with this fragment as its RefreshUIListener, so onRefresh receives its
     * degree changes. It is enabled in onStart and disabled in onStop.
     */
    private OrientationDetector orientationDetector;

    /**
     * Last ROTATE_FLIP_IR_DEGREE string from MMKV. It is loaded in initData and reloaded by both
     * rotate bus events.
     */
    public String rotateDegree;

    /**
     * Degree last passed to onRefresh. crossHairSteerRunnable handles only 0, 90, 180 and 270; any
     * other value leaves the container rules and margins as they were.
     */
    public int screenDegree = 0;

    /**
     * Set in initDataFlowMode to u_2.a() minus the preview height. It is passed to every popup
     * constructor and used in the gap check of resetBottomMenuLayoutParams.
     */
    public int bottomLayoutHeight = 0;

    /**
     * Zoom factor changed by onGestureMode in steps of 0.035 and kept within 1 to 4.
     */
    public float currentScale = 1;

    public FragmentBaseMainBinding binding;

    /**
     * imageWidth takes BaseApplication's cameraHeight and imageHeight takes its cameraWidth, so
     * the two axes are swapped relative to those fields.
     */
    public int imageWidth;

    public int imageHeight;

    /**
     * Preview size computed for DEGREE_0; it sizes rlMiddleView and bounds joystick movement. It
     * is null until initDataFlowMode runs, so displayCrossHairDragView depends on that order.
     */
    public CameraPreviewSizeBean cameraPreviewSizeBeanNoRotate;

    private SensorManager sensorManager;

    /**
     * Joystick container margins, recomputed per orientation by crossHairSteerRunnable.
     * crossHairTopMargin is assigned only in the 180 and 270 cases, so at 0 and 90 it keeps
     * whatever value one of those cases left.
     */
    private int crossHairLeftMargin = 0;

    private int crossHairBottomMargin = 0;
    private int crossHairTopMargin = 0;

    /**
     * Set by scrolled() when the user drags the ruler. It forces the next sensor reading to redraw
     * even if its whole-degree angle is unchanged.
     */
    private boolean userScrolled = false;
    private int orientationZ = 0;
    /**
     * presentAngle first holds the raw azimuth and then its negated integer. startAngle keeps that
     * negated value so onSensorChanged can tell whether the next reading's whole degree differs.
     */
    private float presentAngle = 0;
    private int startAngle = 0;

    /**
     * Float ball manager built in initView with this fragment as its click listener. onDestroyView
     * dismantles it and sets it to null, after which the null checks in floatBallManagerHide and
     * setFloatBallLocation skip it.
     */
    private a_2 mFloatBallManager;

    /**
     * A new picker view is made on every palette click. pickPseudoColorViewAdapter, in contrast,
     * is created once and reused across pickers.
     */
    private HorizontalScrollPickView mHorizontalPickPseudoColorView;

    private PickPseudoColorAdapter pickPseudoColorViewAdapter;

    /**
     * Filled from the LOAD_VIEW_STATE argument by BaseMainFragment$$ARouter$$Autowired. It is
     * compared with getValue() of LoadViewState constants to choose the WIFI float menu and the
     * device icon hidden in full screen.
     */
    @Autowired(name = "LOAD_VIEW_STATE")
    public int loadViewState;

    /**
     * Popups are created lazily and kept for reuse. Only popupDisplaySet is set to null in onStop,
     * so it is rebuilt and re-registered with this fragment as its PopDisplaySetInf.
     */
    private PopupImageRotate popupImageRotate;

    private PopupDisplaySet popupDisplaySet;

    public PopupEnvCorrect popupEnvCorrect;

    /**
     * Current float-ball menu. dealFloatBallClick dismisses the old one and builds a new one on
     * every ball click.
     */
    private Dialog floatMenuDialog;

    /**
     * Last weather response whose code is 200 and whose now section is non-null. getWeatherIcon
     * reads the icon code from it.
     */
    HeFengWeatherBean heFengWeatherBean;

    /**
     * Last location accepted by locationResult. The handler's update message and getWeatherInfo
     * both read it.
     */
    public BDLocation baiDuLocation;

    /**
     * Set on the first successful weather callback. From then on getWeatherInfo returns early for
     * the life of this fragment instance.
     */
    boolean hasRequestWeather = false;

    /**
     * The two handler message codes must differ, because handleMessage picks its branch by
     * msg.what alone.
     */
    private final int MESSAGE_WHAT_UPDATE_LOCATION = 3013;

    private final int MESSAGE_REQUEST_LOCATION = 3017;

    /**
     * Retry budget for fixes whose latitude is Double.MIN_VALUE. Starting from 5, five such fixes
     * each schedule a retry 5 s later; the sixth falls through, is shown as it is, and restores
     * the budget to 5.
     */
    private int requestLocationCount = 5;

    /**
     * Set in onStop so that the next onStart re-shows the bottom bar, provided the screen is not
     * full screen.
     */
    private boolean isOnStop = false;

    @SuppressLint("HandlerLeak")
    private final Handler baseHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_WHAT_UPDATE_LOCATION) {
                // Sent only after locationResult has stored a non-null baiDuLocation, so every
                // getter below reads a real result.
                binding.bgView.setDistrict(BaiDuLocUtil.getLocInfoFromLocation(mContext, baiDuLocation));
                binding.bgView.setLatLng(BaiDuLocUtil.D2Dm(baiDuLocation.getLatitude()) + " " + BaiDuLocUtil.D2Dm(baiDuLocation.getLongitude()));
                binding.bgView.setSpeed(BaiDuLocUtil.getSpeedFromLocation(mContext, baiDuLocation));
                binding.tvBottomSpeed.setText(BaiDuLocUtil.getSpeedFromLocation(mContext, baiDuLocation) + "");
                binding.tvBottomLat.setText(BaiDuLocUtil.latD2DmWithDirection(baiDuLocation.getLatitude()));
                binding.tvBottomLng.setText(BaiDuLocUtil.lngD2DmWithDirection(baiDuLocation.getLongitude()));
                binding.tvBottomCity.setText(BaiDuLocUtil.getLocInfoFromLocation(mContext, baiDuLocation));
            } else if (msg.what == MESSAGE_REQUEST_LOCATION) {
                // Asks for a fresh fix. The answer returns through locationResult, which may
                // schedule this message again.
                LocationManager.getInstance().getLocationService().requestLocation();
            }
        }
    };

    /**
     * Click dispatcher shared by every button registered in initView. It picks a branch by view id
     * and passes device actions on to comMethodsInf().
     */
    private final NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            o_2.f("id=" + id + ",  id == R.id.rlPseudoColorPick=" + (id == R.id.rlPseudoColorPick));
            // In ninja mode the palette button does nothing. Otherwise the subclass handles the
            // click and returns the index the new picker preselects.
            if (id == R.id.ivModel) {
                if (PseudoColorEyeNinjaHelper.isNinja()) {
                    return;
                }
                int currentPosition = comMethodsInf().clickPseudoColorEvent();
                initPseudoColorMenu(currentPosition);
            } else if (id == R.id.rlPseudoColorPick) {
                hidePseudoColorPickLayout();
            } else if (id == R.id.ivTakePhoto) {
                comMethodsInf().clickTakePhotoEvent();
            } else if (id == R.id.ivTakeVideo) {
                comMethodsInf().clickTakeVideoEvent();
            } else if (id == R.id.ivShutter) {
                comMethodsInf().clickShutterEvent();
            } else if (id == R.id.ivPseudoColorColdWarm) {
                comMethodsInf().clickRedGreenEye();
            } else if (id == R.id.ivHighLight) {
                comMethodsInf().clickHighLightEvent();
            } else if (id == R.id.ivAlbum) {
                AlbumUtil.startAlbumFromFragment(BaseMainFragment.this, 0, TakeVideoHelper.getInstance().isRecording());
            } else if (id == R.id.ivCrossHair) {
                // While CROSS_HAIR_SCALE is on, the plain cross hair cannot be toggled, and a
                // toast says so.
                if (mmkv.decodeBool("CROSS_HAIR_SCALE", false)) {
                    AppUtil.showCenterToast(R.string.scale_cross_hair_cannot_close);
                } else {
                    dealCrossHair();
                }
            }  else if (id == R.id.closeJoystickView) {
                binding.joystickView.setVisibility(View.GONE);
                binding.closeJoystickView.setVisibility(View.GONE);
                binding.crossHairScale.setVisibility(View.GONE);
            } else if (id == R.id.crossHairScaleBig) {
                binding.bgView.scaleBigCrossHair();
            } else if (id == R.id.crossHairScaleSmall) {
                binding.bgView.scaleSmallCrossHair();
            }
        }
    };

    /**
     * Flips CROSS_HAIR, then updates the joystick and the icon. Both follow-ups read the flag back
     * from MMKV, so the write must come first.
     */
    private void dealCrossHair() {
        mmkv.encode("CROSS_HAIR", !mmkv.decodeBool("CROSS_HAIR", false));
        displayCrossHairDragView();
        setCrossHairByShow();
    }

    private void dgZoomScaleShow(float currentScale) {
        binding.zoomScaleTextView.showZoomScale(currentScale);
    }

    private void dgZoomScaleHide() {
        binding.zoomScaleTextView.stopCountDown();
    }

    private void dgZoomScaleUpdateRotate() {
        binding.zoomScaleTextView.updateViewRotate(screenDegree);
    }

    /**
     * onPause passes true while a recording is active, which hides and stops the chronometer.
     * false shows it and restarts counting from the current elapsedRealtime.
     */
    public void dealVideoChronometerUI(boolean currentState) {
        o_2.f("dealVideoChronometerUI: " + currentState);
        if (!currentState) {
            binding.chronometer.setVisibility(View.VISIBLE);
            binding.chronometer.setBase(SystemClock.elapsedRealtime());
            binding.chronometer.start();
        } else {
            binding.chronometer.setVisibility(View.INVISIBLE);
            binding.chronometer.stop();
        }
    }

    /**
     * Picks one of four icons from HIGH_LIGHT_TRACK and ninja mode, and returns the flag to the
     * caller.
     */
    public boolean setHighLightShow() {
        boolean highLightOpen = mmkv.decodeBool("HIGH_LIGHT_TRACK", false);
        if (PseudoColorEyeNinjaHelper.isNinja()) {
            if (highLightOpen) {
                binding.ivHighLight.setImageResource(R.mipmap.high_light_on_ninja);
            } else {
                binding.ivHighLight.setImageResource(R.mipmap.high_light_off_ninja);
            }
        } else {
            if (highLightOpen) {
                binding.ivHighLight.setImageResource(R.mipmap.high_light_on);
            } else {
                binding.ivHighLight.setImageResource(R.mipmap.high_light_off);
            }
        }
        return highLightOpen;
    }

    public boolean isLtGiftVisible() {
        return binding.ltGift.getVisibility() == View.VISIBLE;
    }

    /**
     * With onDestroy true only the ltGift view is reset. Otherwise the main layer, the bottom bar
     * (outside full screen) and the preview thread come back, which undoes ltGiftVisible.
     */
    public void ltGiftGone(boolean onDestroy) {
        binding.ltGift.setVisibility(View.GONE);
        binding.ltGift.a();
        binding.ltGift.clearAnimation();
        if (!onDestroy) {
            binding.layerAll.setVisibility(View.VISIBLE);
            if (!Constant.IS_FULL_SCREEN) {
                setBottomInfoVisible(true);
            }
            // bgViewStartThread refuses while ltGift is visible, so hiding it above must come
            // first.
            bgViewStartThread();
        }
    }

    public void ltGiftVisible() {
        // The visibility guard stops a repeated call from stopping the thread and restarting the
        // animation a second time.
        if (binding.ltGift.getVisibility() != View.VISIBLE) {
            bgViewStopThread();
            floatBallManagerHide();
            binding.layerAll.setVisibility(View.GONE);
            setBottomInfoVisible(false);

            binding.ltGift.f();
            binding.ltGift.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When CROSS_HAIR is on, shows the three joystick controls and then sets their movement bounds
     * and position. The bounds need cameraPreviewSizeBeanNoRotate, which initView sets first
     * through initDataFlowMode.
     */
    private void displayCrossHairDragView() {
        if (mmkv.decodeBool("CROSS_HAIR", false)) {
            binding.joystickView.setVisibility(View.VISIBLE);
            binding.closeJoystickView.setVisibility(View.VISIBLE);
            binding.crossHairScale.setVisibility(View.VISIBLE);
            binding.joystickView.setMove(true);
            setCrossHairDragViewMoveScope();
            setCrossHairSteer();
        } else {
            binding.joystickView.setVisibility(View.GONE);
            binding.closeJoystickView.setVisibility(View.GONE);
            binding.crossHairScale.setVisibility(View.GONE);
        }
    }

    private void setCrossHairByShow() {
        if (PseudoColorEyeNinjaHelper.isNinja()) {
            if (mmkv.decodeBool("CROSS_HAIR", false)) {
                binding.ivCrossHair.setImageResource(R.mipmap.cross_hair_on_ninnja);
            } else {
                binding.ivCrossHair.setImageResource(R.mipmap.cross_hair_off_ninja);
            }
        } else {
            if (mmkv.decodeBool("CROSS_HAIR", false)) {
                binding.ivCrossHair.setImageResource(R.mipmap.cross_hair_on);
            } else {
                binding.ivCrossHair.setImageResource(R.mipmap.cross_hair_off);
            }
        }

    }

    private void setCrossHairDragViewMoveScope() {
        binding.joystickView.setLeftMargin(crossHairLeftMargin);
        binding.joystickView.setCameraViewWidth(cameraPreviewSizeBeanNoRotate.getmCameraPreviewWidth());
        binding.joystickView.setCameraViewHeight(cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight());
    }

    /**
     * Removing the children empties the container, so the next initPseudoColorMenu starts from a
     * clean slate before adding its new picker.
     */
    private void hidePseudoColorPickLayout() {
        if (binding.rlPseudoColorPick.getVisibility() != View.GONE) {
            binding.rlPseudoColorPick.setVisibility(View.GONE);
            binding.rlPseudoColorPick.removeAllViews();
        }
    }
    private void hideNinjaMenuLayout() {
        o_2.f("llEyeNinjaMenu getVisibility=" + binding.llEyeNinjaMenu.getVisibility());
        if (binding.llEyeNinjaMenu.getVisibility() != View.GONE) {
            binding.llEyeNinjaMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh picker of height (u_2.b() - 32) / columnCount. With u_2.b() = 1080 that is
     * 1048 / 6 = 174 px for 6 columns, or 209 px for the 5 columns used with USB_IR_RS300.
     */
    private void initPseudoColorMenu(int currentPosition) {
        int columnCount = BaseApplication.getInstance().currentLoadViewState == LoadViewState.USB_IR_RS300 ? 5 : 6;
        mHorizontalPickPseudoColorView = new HorizontalScrollPickView(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (u_2.b() - 32) / columnCount);
        mHorizontalPickPseudoColorView.setLayoutParams(params);
        binding.rlPseudoColorPick.addView(mHorizontalPickPseudoColorView);
        if (pickPseudoColorViewAdapter == null) {
            pickPseudoColorViewAdapter = new PickPseudoColorAdapter(getActivity(), columnCount);
        }
        pickPseudoColorViewAdapter.updateViewRotate(screenDegree);
        mHorizontalPickPseudoColorView.setAdapter(pickPseudoColorViewAdapter);
        mHorizontalPickPseudoColorView.setSelectListener(this);
        mHorizontalPickPseudoColorView.setId(R.id.PickPseudoColorView);
        mHorizontalPickPseudoColorView.setDefaultSelectedIndex(currentPosition);
        // Acts as a toggle. A hidden container opens and closes the ninja menu; an open one is
        // closed, which also removes the picker just added.
        if (binding.rlPseudoColorPick.getVisibility() == View.GONE) {
            if (binding.llEyeNinjaMenu.getVisibility() == View.VISIBLE) {
                binding.llEyeNinjaMenu.setVisibility(View.GONE);
            }
            binding.rlPseudoColorPick.setVisibility(View.VISIBLE);
        } else {
            hidePseudoColorPickLayout();
        }
    }

    public void floatBallManagerHide() {
        if (floatMenuDialog != null && floatMenuDialog.isShowing()) {
            floatMenuDialog.dismiss();
        }
        if (mFloatBallManager != null) {
            mFloatBallManager.b();
        }
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container) {
        // Every other method reaches views through binding, so nothing here works before this
        // assignment.
        binding = FragmentBaseMainBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public Bitmap bgViewGetBgAndInfoBitmap() {
        return binding.bgView.getBgAndInfoBitmap();
    }

    public float[] bgViewGetScaleCrossHairCoordinate() {
        return binding.bgView.getScaleCrossHairCoordinate();
    }

    public void bgViewResetScale() {
        binding.bgView.resetScale();
    }

    /**
     * true shows the surface and false removes it from layout; the same flag is then passed to
     * setIsLoadingHide.
     */
    public void bgViewSetIsLoadingHide(boolean able) {
        if (able) {
            binding.bgView.setVisibility(View.VISIBLE);
        } else {
            binding.bgView.setVisibility(View.GONE);
        }
        binding.bgView.setIsLoadingHide(able);
    }

    public void bgViewSetLayoutParams(ViewGroup.LayoutParams layoutParams) {
        binding.bgView.setLayoutParams(layoutParams);
    }

    /**
     * Refuses to start while the ltGift animation is visible, so this path never runs the preview
     * thread alongside it.
     */
    public void bgViewStartThread() {
        if (binding.ltGift.getVisibility() != View.VISIBLE) {
            binding.bgView.startThread();
        }
    }

    /**
     * Stops the preview thread and clears the surface. It runs before full-screen toggles,
     * rotation changes, ltGift and onStop.
     */
    public void bgViewStopThread() {
        binding.bgView.stopThread();
        binding.bgView.clear();
    }

    @Override
    public int getCurrentRequestedOrientation() {
        return getActivity().getRequestedOrientation();
    }

    @Override
    public int getScreenDegree() {
        // Reads the detector directly instead of returning the cached screenDegree field.
        return orientationDetector.getCurrentNormalizedOrientation();
    }

    @Override
    public void initData(Context context) {
        Log.e(TAG, "initData: 3");

        rotateDegree = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", Constant.ROTATE_FLIP_IR_DEGREE_DEF);

        orientationDetector = new OrientationDetector(b0_2.a(), this);

        // onStop's unregisterListener(this) drops every sensor registration this fragment holds.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // 获得所有的传感器
        sensorManager.getSensorList(Sensor.TYPE_ALL);
        // 注册指南针传感器
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);

        // Sets CROSS_HAIR to the posted value, calling dealCrossHair only when the two differ,
        // because dealCrossHair toggles rather than sets. All observers here are bound to this
        // fragment's lifecycle.
        LiveEventBus
                .get("SHOW_SCALE_CROSS_HAIR", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean show) {
                        if (show) {
                            if (!mmkv.decodeBool("CROSS_HAIR", false)) {
                                dealCrossHair();
                            }
                        } else {
                            if (mmkv.decodeBool("CROSS_HAIR", false)) {
                                dealCrossHair();
                            }
                        }
                    }
                });

        // Any change of the weather switch retries getWeatherInfo, which itself checks
        // DISPLAY_WEATHER, the location and hasRequestWeather.
        LiveEventBus
                .get("SHOW_WEATHER_SWITCH_OPEN", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean weatherSwitchOpen) {
                        getWeatherInfo();
                    }
                });

        // Re-applies the bottom bar: it is shown unless the screen is in full screen.
        LiveEventBus
                .get("INFO_SWITCH_ALL_CHANGE", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean turnOn) {
                        setBottomInfoVisible(!Constant.IS_FULL_SCREEN);
                    }
                });

        // After a rotation change, reloads the stored degree and stops the preview. The view's
        // queue restarts the preview 300 ms later, and the subclass rotates its stream meanwhile.
        LiveEventBus
                .get("ROTATE_FLIP_IR_DEGREE", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean turnOn) {
                        rotateDegree = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", Constant.ROTATE_FLIP_IR_DEGREE_DEF);
                        bgViewStopThread();
                        binding.bgView.postDelayed(() -> bgViewStartThread(), 300);
                        comMethodsInf().irRotateDegree();
                    }
                });
        // Reloads the stored degree without restarting the preview, and leaves the rest to
        // irRotateDegreeFromSetting.
        LiveEventBus
                .get("ROTATE_FLIP_IR_DEGREE_FROM_SET", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean turnOn) {
                        rotateDegree = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", Constant.ROTATE_FLIP_IR_DEGREE_DEF);
                        comMethodsInf().irRotateDegreeFromSetting();
                    }
                });
        LiveEventBus
                .get("ROTATE_FLIP_IR_LEFT_RIGHT", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean turnOn) {
                        comMethodsInf().irMirrorFlip();
                    }
                });

    }

    @Override
    public void initView(View view) {
        // Lets the ltGift animation play even when system animations are turned off.
        binding.ltGift.setIgnoreDisabledSystemAnimations(true);
        binding.rlPseudoColorPick.setVisibility(View.GONE);
        binding.cameraDragView.setVisibility(View.INVISIBLE);
        binding.chronometer.setVisibility(View.INVISIBLE);
        binding.rlPseudoColorPick.setOnClickListener(noDoubleClickListener);
        binding.ivShutter.setOnClickListener(noDoubleClickListener);
        binding.ivPseudoColorColdWarm.setOnClickListener(noDoubleClickListener);
        binding.ivCrossHair.setOnClickListener(noDoubleClickListener);
        binding.ivHighLight.setOnClickListener(noDoubleClickListener);
        binding.ivAlbum.setOnClickListener(noDoubleClickListener);
        binding.ivTakeVideo.setOnClickListener(noDoubleClickListener);
        binding.ivTakePhoto.setOnClickListener(noDoubleClickListener);
        binding.ivModel.setOnClickListener(noDoubleClickListener);
        binding.closeJoystickView.setOnClickListener(noDoubleClickListener);
        binding.crossHairScaleBig.setOnClickListener(noDoubleClickListener);
        binding.crossHairScaleSmall.setOnClickListener(noDoubleClickListener);
        // Joystick direction events move the cross hair unless CROSS_HAIR_CENTER_LOCK_STATE is
        // set.
        binding.joystickView.setCallback(this::moveCrossHair);
        binding.btnChangeIsp.setOnClickListener(thisView -> { });
        if (PseudoColorEyeNinjaHelper.isGreenEye()) {
            binding.ivPseudoColorColdWarm.setImageResource(R.mipmap.pseudo_color_cold);
        } else if (PseudoColorEyeNinjaHelper.isRedEye()) {
            binding.ivPseudoColorColdWarm.setImageResource(R.mipmap.pseudo_color_warm);
        }
        // Posted so that ivTakePhoto has been laid out; getHeight returns 0 before the first
        // layout pass.
        binding.ivTakePhoto.post(this::computeTopFix);
        binding.bottomRulerScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.bottomRulerView.setHorizontalScrollView(binding.bottomRulerScrollView);
        binding.bottomRulerView.setUserScrolledListener(this);
        // Must run before displayCrossHairDragView below, which reads the preview size set here.
        initDataFlowMode();
        binding.joystickView.setMoveCallBack(this::layoutCloseJoystick);
        setCrossHairByShow();
        displayCrossHairDragView();

        com.huxq17.floatball.libarary.floatball.a_2.a_3 gravity = com.huxq17.floatball.libarary.floatball.a_2.a_3.RIGHT_CENTER;
        Activity mActivity = new WeakReference<>(getActivity()).get();
        // The ball size passes 40 for USB_IR_RS300 and 45 otherwise through d_2.h. The matching
        // asset is image/ic_floatball_300.png or image/ic_floatball.png.
        int ballSize = androidx.core.content.d_2.h(mActivity, (BaseApplication.getInstance().currentLoadViewState == LoadViewState.USB_IR_RS300 ? 40.0F : 45.0F));
        Bitmap bitmap = null;
        BitmapDrawable drawable = null;
        // If the asset cannot be opened, drawable stays null and the ball config is still built
        // with it. If closing the stream fails after decoding, the decoded bitmap is recycled.
        try {
            String pngName = "image/" + (BaseApplication.getInstance().currentLoadViewState == LoadViewState.USB_IR_RS300 ? "ic_floatball_300" : "ic_floatball") + ".png";
            try (InputStream inputStream = mActivity.getAssets().open(pngName)) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
            drawable = new BitmapDrawable(bitmap);
        } catch (IOException e) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            e.printStackTrace();
        }
        com.huxq17.floatball.libarary.floatball.a_2 ballConfig = new com.huxq17.floatball.libarary.floatball.a_2(ballSize, drawable, gravity);
        // The float menu config is built from 180 and 40 passed through d_2.h.
        int width = androidx.core.content.d_2.h(mActivity, 180f);
        int height = androidx.core.content.d_2.h(mActivity, 40f);
        androidx.core.view.e_2 menuConfig = new androidx.core.view.e_2(width, height);
        mFloatBallManager = new a_2(mActivity, ballConfig, menuConfig);
        mFloatBallManager.setOnFloatBallClickListener(this);

        setHighLightShow();

        // Both checks are posted so that they measure heights after layout.
        binding.rlMiddleView.post(this::runScreenSizeCheck);

        binding.llBottomMenu.post(this::resetBottomMenuLayoutParams);

        // imageWidth and imageHeight were set by initDataFlowMode earlier in this method.
        binding.bgView.setImageSize(imageWidth, imageHeight);
        binding.bgView.setGestureDetectorListener(this);
        // Touch events then arrive in touchActionDown and touchActionUp, which drive the joystick
        // auto-hide timer.
        BaseApplication.getInstance().baseViewModel.setDispatchTouchEventListener(this);
    }

    private void runScreenSizeCheck() {
        //屏幕高度（像素）
        int screenHeight = u_2.a();
        //屏幕密度(0.75 / 1.0 / 1.5 / 2.0 / 3.0)
        float screenDensity = Resources.getSystem().getDisplayMetrics().density;
        //顶部菜单栏高度
        int topMenuHeight = binding.ivTakePhoto.getHeight();
        //标尺高度
        int rulerHeight = binding.bottomRulerContainer.getHeight();
        //视频高度
        int midViewHeight = binding.rlMiddleView.getHeight();
        //底部信息栏高度
        int bottomInfoHeight = binding.llAngleLatLng.getHeight();
        //拍照/录像/相册 height
        int bottomMenuHeight = binding.llBottomMenu.getHeight();
        //高亮 picture height
        int highLightHeight = binding.ivHighLight.getHeight();
        // bottomMenuHeight and highLightHeight appear only in this log; the size decision below
        // ignores them.
        o_2.f("screenSize " + "screenHeight=" + screenHeight + " ,screenDensity=" + screenDensity + " " +
                ",topMenuHeight=" + topMenuHeight + " ,rulerHeight=" + rulerHeight + " ,bottomInfoHeight=" +
                bottomInfoHeight + " ,getStatusBarHeight=" + f_2.b() + " ,getNavBarHeight=" + f_2.a() +
                " ,midViewHeight=" + midViewHeight + " ,bottomMenuHeight=" + bottomMenuHeight + " ,highLightHeight=" + highLightHeight);
        o_2.f("screenSize res=" + (screenHeight - topMenuHeight - midViewHeight - rulerHeight - bottomInfoHeight - f_2.b() - f_2.a()));
        // The remainder is u_2.a() minus the top, middle, ruler and info heights and f_2.b() and
        // f_2.a(). It must exceed 181 * density / 3 * 1.18. At density 3 the threshold is 213.58,
        // so 214 px left gives the big layout and 213 px the small one.
        if (screenHeight - topMenuHeight - midViewHeight - rulerHeight - bottomInfoHeight - f_2.b() - f_2.a() > ((181 * screenDensity / 3) * 1.18)) {
            // IS_BIG_SCREEN is static and also decides whether onSensorChanged updates the ruler
            // or the overlay.
            Constant.IS_BIG_SCREEN = true;
            setBottomInfoVisible(true);

            o_2.f("screenSize 大屏布局");
        } else {
            Constant.IS_BIG_SCREEN = false;
            setBottomInfoVisible(false);
            o_2.f("screenSize 小屏布局");
        }
    }

    /**
     * While CROSS_HAIR_CENTER_LOCK_STATE is true, joystick input is ignored and the cross hair
     * stays where it is.
     */
    private void moveCrossHair(CrossHairDirection direction) {
        if (mmkv.decodeBool("CROSS_HAIR_CENTER_LOCK_STATE", false)) {
            return;
        }
        binding.bgView.setCrossHairLoc(direction);
    }

    /**
     * Moves the close button with layout() only; newMiddleYPos is used as its left edge. Its
     * LayoutParams stay unchanged, so a later layout pass or crossHairSteerRunnable puts it back
     * at its gravity.
     */
    private void layoutCloseJoystick(float newMiddleYPos, float newTopPos) {
        ImageView icon = binding.closeJoystickView;
        // 使用 layout 方法实际移动视图
        icon.layout((int) newMiddleYPos, (int) newTopPos,
                (int) (newMiddleYPos + icon.getWidth()), (int) (newTopPos + icon.getHeight()));
    }

    /**
     * Posted so that the runnable reads the container's measured width.
     */
    public void setCrossHairSteer() {
        binding.joystickView.post(crossHairSteerRunnable);
    }

    /**
     * topFix was measured once, after the first layout, by computeTopFix.
     */
    private void applyFixCrossScale() {
        binding.bgView.setFixCrossScaleY(topFix);
    }

    public int topFix;

    private void computeTopFix() {
        topFix = binding.ivTakePhoto.getHeight() + f_2.b();
    }

    /**
     * Runs 5 s after the last touch-up. If the joystick is showing, clicking the close button
     * hides the three controls, and clickCenterLock is then called on the joystick.
     */
    private void hideJoystickIfCrossHair() {
        if (mmkv.decodeBool("CROSS_HAIR", false) && binding.joystickView.getVisibility() == View.VISIBLE) {
            binding.closeJoystickView.performClick();
            binding.joystickView.clickCenterLock();
        }
    }

    public void isChangingPseudoColor(boolean isChangingPseudoColor) {
        if (mHorizontalPickPseudoColorView != null) {
            mHorizontalPickPseudoColorView.isChangingPseudoColor(isChangingPseudoColor);
        }
    }

    /**
     * Drops the menu's bottom margin to 0 only when gap is below -100. Example: with d_2.h(160)
     * giving 480, 600 - 120 - 100 - 50 - 480 = -150 resets the margin, while a gap of -80 leaves
     * it. Exceptions, such as params of another type, are only printed.
     */
    private void resetBottomMenuLayoutParams() {
        try {
            int bottomMenuHeight = binding.llBottomMenu.getHeight();
            int takeVideoHeight = binding.ivTakeVideo.getHeight();
            ConstraintLayout.b_2 bottomMenuParams = (ConstraintLayout.b_2) binding.llBottomMenu.getLayoutParams();
            int oldBottomMargin = bottomMenuParams.bottomMargin;
            int gap = bottomLayoutHeight - bottomMenuHeight - takeVideoHeight - oldBottomMargin - androidx.core.content.d_2.h(getActivity(), 160.0F);
            if (gap < -100) {
                bottomMenuParams.bottomMargin = 0;
                binding.llBottomMenu.setLayoutParams(bottomMenuParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-anchors the joystick container for the current degree. 0 and 90 pin it to the parent
     * bottom, 180 and 270 to the top, and the close button moves to a matching corner. The margins
     * stored here are also read by setCrossHairDragViewMoveScope.
     */
    private final Runnable crossHairSteerRunnable = new Runnable() {
        @Override
        public void run() {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.clJoystickViewContainer.getLayoutParams();
            FrameLayout.LayoutParams closeJoystickParams = (FrameLayout.LayoutParams) binding.closeJoystickView.getLayoutParams();
            switch (screenDegree) {
                case 0:
                    params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    // Centres the container: with u_2.b() = 1080 and a 300 px wide container, the
                    // left margin is 540 - 150 = 390.
                    crossHairLeftMargin = u_2.b() / 2 - binding.clJoystickViewContainer.getWidth() / 2;
                    // In full screen, when the middle view is taller than u_2.a(), the overflow
                    // becomes the bottom margin (2400 vs 2200 gives 200). Otherwise the margin is
                    // a fixed 35.
                    if (Constant.IS_FULL_SCREEN && binding.rlMiddleView.getHeight() > u_2.a()) {
                        crossHairBottomMargin = binding.rlMiddleView.getHeight() - u_2.a();
                    } else {
                        crossHairBottomMargin = 35;
                    }

                    closeJoystickParams.gravity = Gravity.RIGHT | Gravity.TOP;
                    break;
                case 90:
                    params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    crossHairLeftMargin = 0;
                    if (Constant.IS_FULL_SCREEN && binding.rlMiddleView.getHeight() > u_2.a()) {
                        crossHairBottomMargin = binding.rlMiddleView.getHeight() - u_2.a();
                    } else {
                        crossHairBottomMargin = 35;
                    }
                    closeJoystickParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                    break;
                case 180:
                    params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    crossHairLeftMargin = u_2.b() / 2 - binding.clJoystickViewContainer.getWidth() / 2;
                    crossHairTopMargin = 0;
                    crossHairBottomMargin = 0;
                    closeJoystickParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    break;
                case 270:
                    params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    // At 270 the container sits at the right: 1080 - 300 - 65 = 715 with the same
                    // sizes as above.
                    crossHairLeftMargin = u_2.b() - binding.clJoystickViewContainer.getWidth() - 65;
                    crossHairTopMargin = 35;
                    crossHairBottomMargin = 0;
                    closeJoystickParams.gravity = Gravity.LEFT | Gravity.TOP;
                    break;
                default:
                    break;
            }
            // Runs for any degree, so an unhandled value reapplies the previous margins.
            params.setMargins(crossHairLeftMargin, crossHairTopMargin, 0, crossHairBottomMargin);
            binding.joystickView.setScreenDegree(screenDegree);
            binding.clJoystickViewContainer.setLayoutParams(params);
            binding.closeJoystickView.setLayoutParams(closeJoystickParams);
        }
    };

    /**
     * Handles the WIFI float menu. Position 0 opens the rotation popup only while
     * isSocketConnected is true and shows a toast otherwise; position 1 opens display settings.
     * Popups are kept between uses, so updateSelectStatus refreshes the rotation popup before each
     * show.
     */
    private void handleFloatMenuSelect(int position) {
        if (position == 0) {
            if (BaseApplication.getInstance().isSocketConnected) {
                if (popupImageRotate == null) {
                    popupImageRotate = new PopupImageRotate(getActivity(), bottomLayoutHeight);
                }
                popupImageRotate.updateSelectStatus();
                popupImageRotate.showFromBottom();
                if (floatMenuDialog != null && floatMenuDialog.isShowing()) {
                    floatMenuDialog.dismiss();
                }
            } else {
                AppUtil.showCenterToast(R.string.cmd_service_processing_notice);

            }
        } else if (position == 1) {
            if (popupDisplaySet == null) {
                popupDisplaySet = new PopupDisplaySet(getActivity(), bottomLayoutHeight);
                popupDisplaySet.setPopDisplaySetInf(this);
            }
            popupDisplaySet.showFromBottom();
            if (floatMenuDialog != null && floatMenuDialog.isShowing()) {
                floatMenuDialog.dismiss();
            }
        }
    }

    /**
     * Rotates the menu's root layout rather than the dialog window, and only while the dialog is
     * showing.
     */
    private void setFloatMenuByScreenDegree() {
        if (floatMenuDialog != null && floatMenuDialog.isShowing()) {
            LinearLayout linearLayout = floatMenuDialog.findViewById(R.id.llFloatMenuParent);

            linearLayout.setRotation(screenDegree);
        }
    }

    /**
     * Closes all popups and any open menu, then builds a new one. WIFI's value gets the WIFI menu;
     * any other value gets a menu where position 0 waits for isCMDDataServiceComplete, 2 opens
     * environment correction and 4 opens display settings. Finally the menu is rotated to the
     * current degree.
     */
    private void dealFloatBallClick() {
        if (popupImageRotate != null) {
            popupImageRotate.dismiss();
        }
        if (popupDisplaySet != null) {
            popupDisplaySet.dismiss();
        }
        if (popupEnvCorrect != null) {
            popupEnvCorrect.dismiss();
        }
        if (floatMenuDialog != null && floatMenuDialog.isShowing()) {
            floatMenuDialog.dismiss();
        }
        if (loadViewState == LoadViewState.WIFI.getValue()) {
            floatMenuDialog = DialogUtil.getWifiFloatMenuDialog(getActivity(), this::handleFloatMenuSelect);
        } else {
            floatMenuDialog = DialogUtil.getFloatMenuDialog(getActivity(), new DialogUtil.OnFloatMenuClickListener() {
                @Override
                public void onFloatMenuClickListener(int position) {
                    if (position == 0) {
                        if (Constant.isCMDDataServiceComplete) {
                            if (popupImageRotate == null) {
                                popupImageRotate = new PopupImageRotate(getActivity(), bottomLayoutHeight);
                            }
                            popupImageRotate.updateSelectStatus();
                            popupImageRotate.showFromBottom();
                            if (floatMenuDialog != null && floatMenuDialog.isShowing()) {
                                floatMenuDialog.dismiss();
                            }
                        } else {
                            AppUtil.showCenterToast(R.string.cmd_service_processing_notice);
                        }
                    } else if (position == 1) {
                    } else if (position == 2) {
                        if (popupEnvCorrect == null) {
                            popupEnvCorrect = new PopupEnvCorrect(getActivity(), bottomLayoutHeight);
                        }
                        popupEnvCorrect.showFromBottom();
                        if (floatMenuDialog != null && floatMenuDialog.isShowing()) {
                            floatMenuDialog.dismiss();
                        }
                    } else if (position == 3) {
                    } else if (position == 4) {
                        if (popupDisplaySet == null) {
                            popupDisplaySet = new PopupDisplaySet(getActivity(), bottomLayoutHeight);
                            popupDisplaySet.setPopDisplaySetInf(BaseMainFragment.this);
                        }
                        popupDisplaySet.showFromBottom();
                        if (floatMenuDialog != null && floatMenuDialog.isShowing()) {
                            floatMenuDialog.dismiss();
                        }
                    }
                }
            });
        }
        setFloatMenuByScreenDegree();
    }

    /**
     * Both ball callbacks reopen the menu through dealFloatBallClick.
     */
    @Override
    public void onFloatBallClick() {
        o_2.f("FloatBallManager->onFloatBallClick");
        dealFloatBallClick();
    }

    @Override
    public void onFloatBallWakeUp() {
        o_2.f("FloatBallManager->onFloatBallWakeUp");
        dealFloatBallClick();
    }

    /**
     * On small screens the bar items become GONE and take no space. On big screens they become
     * INVISIBLE, keeping their space, unless currentIsTurnOn is true, ninja mode is off and
     * isShowBgInfo is true; in that case each item follows its own StatusUtil switch.
     */
    public void setBottomInfoVisible(boolean currentIsTurnOn) {
        if (Constant.IS_BIG_SCREEN) {
            if (currentIsTurnOn && !PseudoColorEyeNinjaHelper.isNinja()) {
                if (StatusUtil.isShowBgInfo()) {
                    binding.llAngleLatLng.setVisibility(View.VISIBLE);
                    binding.llWeatherLocation.setVisibility(View.VISIBLE);
                    if (StatusUtil.isShowSpeed()) {
                        binding.llSpeed.setVisibility(View.VISIBLE);
                    } else {
                        binding.llSpeed.setVisibility(View.INVISIBLE);
                    }
                    if (StatusUtil.isShowLatLng()) {
                        binding.tvBottomLat.setVisibility(View.VISIBLE);
                        binding.tvBottomLng.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvBottomLat.setVisibility(View.INVISIBLE);
                        binding.tvBottomLng.setVisibility(View.INVISIBLE);
                    }
                    if (StatusUtil.isShowLocation()) {
                        binding.llLocationDistrict.setVisibility(View.VISIBLE);
                    } else {
                        binding.llLocationDistrict.setVisibility(View.INVISIBLE);
                    }
                    if (StatusUtil.isShowWeather()) {
                        binding.imgBottomWeatherIcon.setVisibility(View.VISIBLE);
                        binding.llTemperatureNum.setVisibility(View.VISIBLE);
                    } else {
                        binding.imgBottomWeatherIcon.setVisibility(View.INVISIBLE);
                        binding.llTemperatureNum.setVisibility(View.INVISIBLE);
                    }
                    if (StatusUtil.isShowDirection()) {
                        binding.tvBottomAngle.setVisibility(View.VISIBLE);
                        binding.bottomRulerContainer.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvBottomAngle.setVisibility(View.INVISIBLE);
                        binding.bottomRulerContainer.setVisibility(View.INVISIBLE);
                    }
                } else {
                    binding.llAngleLatLng.setVisibility(View.INVISIBLE);
                    binding.llWeatherLocation.setVisibility(View.INVISIBLE);
                    binding.llSpeed.setVisibility(View.INVISIBLE);
                    binding.imgBottomWeatherIcon.setVisibility(View.INVISIBLE);
                    binding.bottomRulerContainer.setVisibility(View.INVISIBLE);
                }
            } else {
                binding.llSpeed.setVisibility(View.INVISIBLE);
                binding.llAngleLatLng.setVisibility(View.INVISIBLE);
                binding.llWeatherLocation.setVisibility(View.INVISIBLE);
                binding.imgBottomWeatherIcon.setVisibility(View.INVISIBLE);
                binding.bottomRulerContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.llSpeed.setVisibility(View.GONE);
            binding.llAngleLatLng.setVisibility(View.GONE);
            binding.llWeatherLocation.setVisibility(View.GONE);
            binding.imgBottomWeatherIcon.setVisibility(View.GONE);
            binding.bottomRulerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void locationResult(BDLocation bdLoc) {
        // A null result, or loc type 167 or 69, schedules a new request in 30 s and keeps the
        // previous baiDuLocation.
        if (bdLoc == null || bdLoc.getLocType() == 167 || bdLoc.getLocType() == 69) {
            baseHandler.sendEmptyMessageDelayed(MESSAGE_REQUEST_LOCATION, 30 * 1000);
            return;
        }
        baiDuLocation = bdLoc;
        // retry a limited number of times while no valid latitude is available
        if (baiDuLocation.getLatitude() == Double.MIN_VALUE && requestLocationCount > 0) {
            o_2.a(TAG, "locationResult: " + requestLocationCount);
            requestLocationCount--;
            baseHandler.sendEmptyMessageDelayed(MESSAGE_REQUEST_LOCATION, 5 * 1000);
        } else {
            // Reached with a valid latitude, or once the retry budget is spent. The result is
            // shown, the budget is restored, and the weather request gets its chance.
            requestLocationCount = 5;
            BaiDuLocUtil.showReceiveLocationInfo(bdLoc, LocationManager.getInstance().getLocationService());
            // The UI refresh goes through baseHandler, so it runs on that handler's looper.
            baseHandler.sendEmptyMessage(MESSAGE_WHAT_UPDATE_LOCATION);
            getWeatherInfo();
        }
    }

    /**
     * Returns early when isDebugVersion() is true, after one success, when DISPLAY_WEATHER is off,
     * or without a location whose latitude and longitude both differ from Double.MIN_VALUE. It is
     * retried on later fixes and weather-switch events until one request succeeds.
     */
    private void getWeatherInfo() {
        if (BaseApplication.getInstance().isDebugVersion()) {
            return;
        }
        if (hasRequestWeather || !mmkv.decodeBool("DISPLAY_WEATHER", true) || baiDuLocation == null || baiDuLocation.getLatitude() == Double.MIN_VALUE ||
                baiDuLocation.getLongitude() == Double.MIN_VALUE) {
            return;

        }
        TtitCallback ttitCallback = new TtitCallback() {
            @Override
            public void onSuccess(String e) {
                // Set before parsing, so even an unparsable body or a non-200 code stops further
                // requests.
                hasRequestWeather = true;
                o_2.f("getWeatherInfo->" + e);
                h_2 gson = new h_2();
                HeFengWeatherBean heFengWeatherBean = gson.b(e, HeFengWeatherBean.class);
                if (heFengWeatherBean == null) {
                    return;
                }
                String code = heFengWeatherBean.getCode();
                // Only code "200" with a now section is applied. The bean is stored before
                // getWeatherIcon because that method reads the field.
                if ("200".equals(code) && heFengWeatherBean.getNow() != null) {
                    BaseMainFragment.this.heFengWeatherBean = heFengWeatherBean;
                    getWeatherIcon();
                    binding.bgView.setWeatherTemperature(BaiDuLocUtil.getTempInfoFromWeather(mContext, heFengWeatherBean));
                    binding.bgView.setWeatherInfo(BaiDuLocUtil.getWeatherInfoFromWeather(mContext, heFengWeatherBean));
                    binding.tvBottomTemperature.post(() -> updateTemperatureText(heFengWeatherBean));
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }

            private void updateTemperatureText(HeFengWeatherBean heFengWeatherBean) {
                binding.tvBottomTemperature.setText(BaiDuLocUtil.getTemperature(mContext, heFengWeatherBean));
            }
        };
        AppConfig.getWeatherInfo(mContext, baiDuLocation, ttitCallback);
    }

    /**
     * Requires heFengWeatherBean with a non-null now section, which the weather callback checks
     * before calling. The decoded bitmap goes to the overlay directly and to the bottom icon
     * through a post.
     */
    final void getWeatherIcon() {
        AppConfig.getWeatherIcon(mContext, heFengWeatherBean.getNow().getIcon(), new WeatherIconCallBack() {
            @Override
            public void onSuccess(InputStream inputStream) {
                Bitmap bitmap = GlideSVGUtil.convertToDrawable(inputStream);
                binding.bgView.setWeatherIcon(bitmap);
                o_2.a(TAG, "getWeatherIcon onSuccess");
                binding.imgBottomWeatherIcon.post(() -> setWeatherIconImage(bitmap));
            }

            @Override
            public void onFailure(Exception e) {
                o_2.c("getWeatherIcon onFailure " + e.toString());
            }

            private void setWeatherIconImage(Bitmap bitmap) {
                binding.imgBottomWeatherIcon.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Stores the degree first, because the helpers called after it all read screenDegree: the
     * steer runnable, float ball gravity, menu rotation, zoom label and palette adapter. The
     * picker view is non-null whenever the adapter is, as initPseudoColorMenu assigns the view
     * first.
     */
    @Override
    public void onRefresh(int degree) {
        o_2.f("OrientationDetector->onRefresh=" + degree);

        screenDegree = degree;

        binding.ivShutter.setRotation(degree);
        binding.chronometer.setRotation(screenDegree);
        binding.ivCrossHair.setRotation(screenDegree);
        binding.ivPseudoColorColdWarm.setRotation(screenDegree);
        binding.ivHighLight.setRotation(screenDegree);
        binding.ivAlbum.setRotation(screenDegree);
        binding.ivTakePhoto.setRotation(screenDegree);
        binding.ivTakeVideo.setRotation(screenDegree);
        binding.ivTemp.setRotation(screenDegree);
        binding.llSpeed.setRotation(screenDegree);
        binding.llAngleLatLng.setRotation(screenDegree);
        binding.llWeatherLocation.setRotation(screenDegree);
        binding.imgBottomWeatherIcon.setRotation(screenDegree);
        binding.bgView.updateScreenDegree(screenDegree);

        setCrossHairSteer();

        setFloatBallLocation();

        setFloatMenuByScreenDegree();

        dgZoomScaleUpdateRotate();

        if (pickPseudoColorViewAdapter != null) {
            pickPseudoColorViewAdapter.updateViewRotate(screenDegree);
            mHorizontalPickPseudoColorView.updateView();
        }

        comMethodsInf().onOrientationChangedRefreshEvent();
    }

    /**
     * Skipped while ltGift is visible. A degree of 0, 180 or 270 puts the ball at right centre; 90
     * or any other value puts it at left centre. The block then re-adds the ball and status bar
     * views to the window manager, each guarded by the flags checked before its addView, so
     * neither is added twice.
     */
    public void setFloatBallLocation() {
        if (isLtGiftVisible()) {
            return;
        }
        o_2.a(TAG, "setFloatBallLocation: ");
        if (mFloatBallManager != null) {
            mFloatBallManager.b();

            if (mFloatBallManager.e != null) {
                switch (screenDegree) {
                    case 0:
                    case 180:
                    case 270:
                        mFloatBallManager.e.setGravity(com.huxq17.floatball.libarary.floatball.a_2.a_3.RIGHT_CENTER);
                        break;
                    default:
                        mFloatBallManager.e.setGravity(com.huxq17.floatball.libarary.floatball.a_2.a_3.LEFT_CENTER);
                        break;
                }
            }

            // attach the float ball and status bar views to the window again
            Activity activity = mFloatBallManager.l;
            if (activity != null && !mFloatBallManager.j && !activity.isFinishing()) {
                mFloatBallManager.j = true;
                mFloatBallManager.f.a(mFloatBallManager.d);
                FloatBall floatBall = mFloatBallManager.e;
                WindowManager windowManager = floatBall.e = mFloatBallManager.d;
                if (!floatBall.g) {
                    windowManager.addView(floatBall, floatBall.d);
                    floatBall.g = true;
                }
                StatusBarView statusBarView = mFloatBallManager.g;
                WindowManager statusBarWindowManager = mFloatBallManager.d;
                if (!statusBarView.c) {
                    statusBarView.addOnLayoutChangeListener(statusBarView.d);
                    statusBarWindowManager.addView(statusBarView, statusBarView.b);
                    statusBarView.c = true;
                }
                mFloatBallManager.e.setVisibility(View.VISIBLE);
                mFloatBallManager.g.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Counterpart of onStop: the detector, the sensor, the location listener and the preview
     * thread start here and stop there. The bottom bar is re-shown only after a real stop and
     * outside full screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        orientationDetector.enable();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        LocationManager.getInstance().registerListener();
        LocationManager.getInstance().addLocationResultListener(BaseMainFragment.this);
        LocationManager.getInstance().start();
        bgViewStartThread();
        if (isOnStop && !Constant.IS_FULL_SCREEN) {
            isOnStop = false;
            setBottomInfoVisible(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only popupDisplaySet is dropped, so it is rebuilt on next use. The location listener is
     * removed before the service stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        isOnStop = true;
        orientationDetector.disable();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        bgViewStopThread();
        hidePseudoColorPickLayout();
        if (floatMenuDialog != null && floatMenuDialog.isShowing()) {
            floatMenuDialog.dismiss();
        }
        if (popupImageRotate != null) {
            popupImageRotate.dismiss();
        }
        if (popupEnvCorrect != null) {
            popupEnvCorrect.dismiss();
        }
        if (popupDisplaySet != null) {
            popupDisplaySet.dismiss();
            popupDisplaySet = null;
        }
        LocationManager.getInstance().removeLocationResultListener(BaseMainFragment.this);
        LocationManager.getInstance().stop();
    }

    /**
     * The middle view's width is the larger of u_2.b() and the preview width (1080 vs 1200 gives
     * 1200), and its height is the preview height. bottomLayoutHeight is then u_2.a() minus that
     * height, for example 2400 - 1440 = 960.
     */
    public void initDataFlowMode() {
        imageWidth = BaseApplication.getInstance().cameraHeight;
        imageHeight = BaseApplication.getInstance().cameraWidth;
        cameraPreviewSizeBeanNoRotate = OrientationDegreeUtil.getCameraPreviewSizeBean(getActivity(),
                RotateFlipIRDegree.DEGREE_0.toString(), imageWidth, imageHeight);

        int middleViewWidth;
        if (u_2.b() > cameraPreviewSizeBeanNoRotate.getmCameraPreviewWidth()) {
            middleViewWidth = u_2.b();
        } else {
            middleViewWidth = cameraPreviewSizeBeanNoRotate.getmCameraPreviewWidth();
        }

        ConstraintLayout.b_2 layoutParams = new ConstraintLayout.b_2(middleViewWidth, cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight());
        // Outside full screen the middle view is also constrained through the j and k fields to
        // ivAlbum and llBottomMenu.
        if (!Constant.IS_FULL_SCREEN) {
            layoutParams.j = R.id.ivAlbum;
            layoutParams.k = R.id.llBottomMenu;
        }

        binding.rlMiddleView.setLayoutParams(layoutParams);

        bottomLayoutHeight = u_2.a() - cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight();
    }

    /**
     * values[0] of the orientation sensor is the azimuth in degrees. Nothing happens while the
     * direction display is off.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!StatusUtil.isShowDirection()) {
            return;
        }
        presentAngle = event.values[0];
        // Redraws only when the whole degree changes or the user scrolled the ruler. Readings of
        // 123.4 and then 123.9 both truncate to 123, so the second is skipped. Big screens move
        // the ruler and the angle text; small screens update the overlay.
        if (startAngle != -(int) presentAngle || userScrolled) {
            userScrolled = false;
            if (Constant.IS_BIG_SCREEN) {
                binding.bottomRulerView.setScaleScroll((int) presentAngle);
                binding.tvBottomAngle.setText((int) presentAngle + "°");
            } else {
                binding.bgView.setRotateDegree((int) presentAngle);
                binding.bgView.setDirection(RulerUtil.getDirectionByAngle(presentAngle));

            }
            presentAngle = -(int) presentAngle;
            startAngle = (int) presentAngle;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void scrolled() {
        userScrolled = true;
    }

    /**
     * Toggles full screen, but not while ltGift shows or a recording runs. The preview thread is
     * stopped before the static flag flips, and GLOBAL_PREVIEW_HIDE_UI carries the new value to
     * other observers.
     */
    @Override
    public void onDoubleTap() {
        if (isLtGiftVisible()) {
            return;
        }
        if (TakeVideoHelper.getInstance().isRecording()) {
            AppUtil.showCenterToast(getResources().getString(R.string.recoding_cannot_full_screen));
            return;
        }
        bgViewStopThread();
        Constant.IS_FULL_SCREEN = !Constant.IS_FULL_SCREEN;

        LiveEventBus
                .get("GLOBAL_PREVIEW_HIDE_UI")
                .post(Constant.IS_FULL_SCREEN);

        if (Constant.IS_FULL_SCREEN) {
            binding.ivAlbum.setVisibility(View.INVISIBLE);
            binding.ivTakeVideo.setVisibility(View.INVISIBLE);
            binding.ivTakePhoto.setVisibility(View.INVISIBLE);
            if (loadViewState == LoadViewState.USB_IR_RS300.getValue()) {
                binding.ivTemp.setVisibility(View.INVISIBLE);
            } else if (loadViewState == LoadViewState.USB_IR_RS001.getValue()) {
                binding.ivMnnX3.setVisibility(View.INVISIBLE);
            }
            binding.llBottomMenu.setVisibility(View.INVISIBLE);
            setBottomInfoVisible(false);
        } else {

            binding.ivAlbum.setVisibility(View.VISIBLE);
            binding.ivTakeVideo.setVisibility(View.VISIBLE);
            binding.ivTakePhoto.setVisibility(View.VISIBLE);
            if (loadViewState == LoadViewState.USB_IR_RS300.getValue()) {
                binding.ivTemp.setVisibility(View.VISIBLE);
            } else if (loadViewState == LoadViewState.USB_IR_RS001.getValue()) {
                binding.ivMnnX3.setVisibility(View.VISIBLE);
            }
            binding.llBottomMenu.setVisibility(View.VISIBLE);
        }

        // The cross-hair Y correction is applied 100 ms later, after this pass's visibility
        // changes. The subclass then handles its own part of the toggle.
        binding.bgView.postDelayed(this::applyFixCrossScale, 100);
        comMethodsInf().bgViewOnDoubleTapEvent();

    }

    /**
     * Each gesture callback moves the zoom by a fixed 0.035 whatever the size of scaleFactor, kept
     * within 1 to 4. From 1.0, 29 zoom-in events give about 2.015. ScaleHelper stores a
     * one-decimal copy, here 2.0, while the subclass and the overlay get the full value.
     */
    @Override
    public void onGestureMode(float scaleFactor) {
        if (scaleFactor > 1.0F) {
            currentScale = (float) (currentScale + 0.035);
            if (currentScale >= 4.0F) {
                currentScale = 4.0F;
            }
            o_2.f("zoomCenterUp->currentScale=" + currentScale);
        } else {
            currentScale = (float) (currentScale - 0.035);
            if (currentScale <= 1.0F) {
                currentScale = 1.0F;
            }
            o_2.f("zoomCenterDown->currentScale=" + currentScale);
        }
        ScaleHelper.isScaling = currentScale != 1.0F;
        // keep one decimal place
        ScaleHelper.currentScale = Math.round(currentScale * 10.0F) / 10.0F;
        comMethodsInf().bgViewOnScaleEvent(currentScale);
        binding.bgView.setZoomScaleInfo(currentScale);
        dgZoomScaleShow(currentScale);
    }

    /**
     * A recording in progress is stopped on pause, with the chronometer reset first.
     */
    @Override
    public void onPause() {
        super.onPause();
        dgZoomScaleHide();
        if (TakeVideoHelper.getInstance().isRecording()) {
            dealVideoChronometerUI(true);
            TakeVideoHelper.getInstance().stopRecordVideo();
        }
    }

    /**
     * A tap on the preview closes both the palette picker and the ninja menu.
     */
    @Override
    public void onSingleTapUp() {
        hidePseudoColorPickLayout();
        hideNinjaMenuLayout();
    }

    /**
     * These display callbacks ignore turnOn and re-read StatusUtil, so the setting must be saved
     * before the callback runs.
     */
    @Override
    public void stSpeed(boolean turnOn) {
        if (StatusUtil.isShowSpeed()) {
            binding.llSpeed.setVisibility(View.VISIBLE);
        } else {
            binding.llSpeed.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void stTempDisplay(boolean turnOn) {

    }

    @Override
    public void stLatLng(boolean turnOn) {
        if (StatusUtil.isShowLatLng()) {
            binding.tvBottomLat.setVisibility(View.VISIBLE);
            binding.tvBottomLng.setVisibility(View.VISIBLE);
        } else {
            binding.tvBottomLat.setVisibility(View.INVISIBLE);
            binding.tvBottomLng.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void stLocation(boolean turnOn) {
        if (StatusUtil.isShowLocation()) {
            binding.llLocationDistrict.setVisibility(View.VISIBLE);
        } else {
            binding.llLocationDistrict.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void stWeather(boolean turnOn) {
        if (StatusUtil.isShowWeather()) {
            binding.imgBottomWeatherIcon.setVisibility(View.VISIBLE);
            binding.llTemperatureNum.setVisibility(View.VISIBLE);
        } else {
            binding.imgBottomWeatherIcon.setVisibility(View.INVISIBLE);
            binding.llTemperatureNum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void stDirection(boolean turnOn) {
        if (StatusUtil.isShowDirection()) {
            binding.tvBottomAngle.setVisibility(View.VISIBLE);
            binding.bottomRulerContainer.setVisibility(View.VISIBLE);
        } else {
            binding.tvBottomAngle.setVisibility(View.INVISIBLE);
            binding.bottomRulerContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tears down the float ball by hand, reversing setFloatBallLocation's add steps. It then nulls
     * the manager's references and the field itself, so later null checks skip it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With true, ltGiftGone only resets the animation view and does not restart the preview
        // thread.
        ltGiftGone(true);
        binding.bgView.destroySurfaceView();
        TakeVideoHelper.getInstance().destroy();

        if (mFloatBallManager != null) {
            mFloatBallManager.b();
            FloatBall floatBall = mFloatBallManager.e;
            WindowManager windowManager = mFloatBallManager.d;
            floatBall.e = null;
            if (floatBall.g) {
                floatBall.x.a = false;
                floatBall.removeCallbacks(floatBall.x);
                if (floatBall.getContext() instanceof Activity) {
                    windowManager.removeViewImmediate(floatBall);
                } else {
                    windowManager.removeView(floatBall);
                }
                floatBall.g = false;
                floatBall.r = false;
            }
            mFloatBallManager.f.a(mFloatBallManager.d);
            StatusBarView statusBarView = mFloatBallManager.g;
            WindowManager statusBarWindowManager = mFloatBallManager.d;
            if (statusBarView.c) {
                statusBarView.c = false;
                statusBarView.removeOnLayoutChangeListener(statusBarView.d);
                if (statusBarView.getContext() instanceof Activity) {
                    statusBarWindowManager.removeViewImmediate(statusBarView);
                } else {
                    statusBarWindowManager.removeView(statusBarView);
                }
            }
            //释放资源
            mFloatBallManager.e = null;
            mFloatBallManager.f = null;
            mFloatBallManager.g = null;
            mFloatBallManager.l = null;
            mFloatBallManager.c = null;
            mFloatBallManager.d = null;
            List<Object> targetList = mFloatBallManager.k;
            if (targetList != null) {
                targetList.clear();
                mFloatBallManager.k = null;
            }
            mFloatBallManager = null;
        }
    }

    /**
     * Resets process-wide statics (the PiP switches and ScaleHelper's zoom) so that a new fragment
     * starts at scale 1. It also removes every pending handler message, including location retries
     * and the joystick hide task.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Constant.SETTING_PIP_SWITCH = false;
        Constant.SETTING_INFRARED_PIP_SWITCH = false;
        ScaleHelper.isScaling = false;
        ScaleHelper.currentScale = 1f;

        baseHandler.removeCallbacksAndMessages(null);
        PlaySoundHelper.getInstance().destroy();
    }

    /**
     * A touch-down cancels the pending hide and a touch-up reschedules it, so the joystick hides 5
     * s after the last touch ends.
     */
    @Override
    public void touchActionDown() {
        if (hideJoystickView != null) {
            baseHandler.removeCallbacks(hideJoystickView);
        }
    }

    private Runnable hideJoystickView;

    @Override
    public void touchActionUp() {
        if (hideJoystickView == null) {
            hideJoystickView = this::hideJoystickIfCrossHair;
        }
        baseHandler.postDelayed(hideJoystickView, 5000);
    }

    /**
     * Supplied by the subclass. Photo, video, palette, highlight, rotation, mirroring, zoom,
     * double-tap and orientation actions are all delegated to it.
     */
    public abstract ComMethodsInf comMethodsInf();
}
