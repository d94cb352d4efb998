/*
 * Runs the main preview screen shared by device-specific subclasses: it inflates
 * FragmentBaseMainBinding, sizes the preview area and drives the overlays around it, such as the
 * crosshair joystick disk, the laser control disk, the pseudo-color picker, the float ball menu,
 * the compass ruler and the bottom info strip. Settings live in the default MMKV store and are
 * re-read whenever a decision depends on them, while LiveEventBus observers and the BLE value
 * callback registered in initData push outside changes in. Orientation changes enter through
 * onRefresh, which rotates each control and re-lays out the drag disks. Location fixes pass
 * through baseHandler messages into the info strip and then a weather request. Device-specific
 * actions go to the ComMethodsInf returned by the abstract comMethodsInf(), and the lifecycle
 * callbacks start and stop the bgView drawing thread, the sensors and BLE ranging together.
 */
package com.telriza.baselibrary.baseModule;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.SensorManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.gartelor.commonlibrary.encoder.TakeVideoHelper;
import com.gartelor.commonlibrary.util.PlaySoundHelper;
import com.gartelor.commonlibrary.view.floatball.FloatBallManager;
import com.gartelor.commonlibrary.view.floatball.FloatBallUtil;
import com.gartelor.commonlibrary.view.floatball.floatball.FloatBall;
import com.gartelor.commonlibrary.view.floatball.floatball.FloatBallCfg;
import com.gartelor.commonlibrary.view.floatball.utils.DensityUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.global.LoadViewState;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.adapter.CompoundBowPositionAdapter;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.base.BaseFragment;
import com.telriza.baselibrary.baseModule.popup.PopDisplaySetInf;
import com.telriza.baselibrary.baseModule.popup.PopupDisplaySet;
import com.telriza.baselibrary.baseModule.popup.PopupEnvCorrect;
import com.telriza.baselibrary.baseModule.popup.PopupImageRotate;
import com.telriza.baselibrary.baseModule.view.BackgroundSurfaceView;
import com.telriza.baselibrary.bean.BLETimeRange;
import com.telriza.baselibrary.bean.CameraPreviewSizeBean;
import com.telriza.baselibrary.bean.HeFengWeatherBean;
import com.telriza.baselibrary.blerange.BluetoothMsg;
import com.telriza.baselibrary.blerange.ChipSea.ChipSeaBleUtils;
import com.telriza.baselibrary.blerange.ChipSea.TypeConversion;
import com.telriza.baselibrary.blerange.ECBLE;
import com.telriza.baselibrary.blerange.ECBLECharacteristicValueChangeCallback;
import com.telriza.baselibrary.databinding.FragmentBaseMainBinding;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.RotateFlipIRDegree;
import com.telriza.baselibrary.http.AppConfig;
import com.telriza.baselibrary.listener.DispatchTouchEventListener;
import com.telriza.baselibrary.listener.LocationResultListener;
import com.telriza.baselibrary.listener.SensorEventListenerIml;
import com.telriza.baselibrary.location.GaoDeLocation;
import com.telriza.baselibrary.location.LocationUtils;
import com.telriza.baselibrary.pseudo.HorizontalPickPseudoColorAdapter;
import com.telriza.baselibrary.pseudo.VerticalPickPseudoColorAdapter;
import com.telriza.baselibrary.util.AlbumUtil;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.BLEUtils;
import com.telriza.baselibrary.util.CrossHairDirection;
import com.telriza.baselibrary.util.DateUtil;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.util.OrientationDegreeUtil;
import com.telriza.baselibrary.util.OrientationDetector;
import com.telriza.baselibrary.util.PseudoColorEyeNinjaHelper;
import com.telriza.baselibrary.util.RulerUtil;
import com.telriza.baselibrary.util.ScaleHelper;
import com.telriza.baselibrary.util.StatusUtil;
import com.telriza.baselibrary.util.UpdateHelper;
import com.telriza.baselibrary.widget.HorizontalScrollPickView;
import com.telriza.baselibrary.widget.RuleView;
import com.telriza.baselibrary.widget.SelectListener;
import com.telriza.baselibrary.widget.ToastPopWindow;
import com.telriza.baselibrary.widget.VerticalScrollPickView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Subclasses supply comMethodsInf(); every button, gesture and setting change that needs
 * device-specific work is forwarded through it, so that object must be usable from initView
 * onward.
 */
public abstract class BaseMainFragment extends BaseFragment implements OrientationDetector.RefreshUIListener, RuleView.UserScrolledListener, FloatBallManager.OnFloatBallClickListener, BackgroundSurfaceView.GestureDetectorListener, SelectListener, PopDisplaySetInf, LocationResultListener, DispatchTouchEventListener {
    /**
     * Key-value store that every toggle (CROSS_HAIR, BLE_CTRL_DISK_MOVE, IMAGE_ZOOM_MULTIPLIER and
     * others) is read from at the moment of use, so the stored value, not a cached field, is what
     * decides the UI state.
     */
    public final MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Latest accepted fix from locationResult; it stays null until the first non-null fix whose
     * type is not 0, and both the UPDATE_LOCATION handler and getWeatherInfo return early while it
     * is null.
     */
    public AMapLocation aMapLocation;
    /**
     * Degree last passed to onRefresh; the layout code only acts on 0, 90, 180 and 270, and any
     * other value leaves the close buttons at their previous gravity.
     */
    public int screenDegree = 0;
    /**
     * Screen height minus preview height, set in initDataFlowMode; it is handed to every bottom
     * popup and used in resetBottomMenuLayoutParams, so it is 0 if either runs before
     * initDataFlowMode.
     */
    public int bottomLayoutHeight = 0;
    /**
     * Current zoom factor; onGestureMode moves it in steps of 0.035 within 1.0 to 4.0, and
     * initBgViewState reloads it from IMAGE_ZOOM_MULTIPLIER.
     */
    public float currentScale = 1.0f;
    public FragmentBaseMainBinding binding;
    /*浮球*/
    protected FloatBallManager mFloatBallManager;
    /**
     * Preview size computed with the default IR rotation in initDataFlowMode; the disk layout code
     * and the drag callback read its preview height, so it must be set before any of them runs.
     */
    public CameraPreviewSizeBean cameraPreviewSizeBeanNoRotate;
    HeFengWeatherBean heFengWeatherBean;
    private OrientationDetector orientationDetector;
    private SensorEventListenerIml sensorEventListenerIml;
    private SensorManager sensorManager;
    private PopupDisplaySet popupDisplaySet;
    private PopupImageRotate popupImageRotate;
    private ToastPopWindow toastPopWindow;
    /**
     * Set by scrolled() when the user drags the ruler, so the next sensor reading redraws even if
     * the angle has not changed; the sensor listener clears it after redrawing.
     */
    private boolean userScrolled = false;
    private int orientationZ = 0;  // 传感器X,Y,Z轴的角度
    /**
     * Raw angle from the last sensor reading; after drawing it is overwritten with its negated
     * whole-degree value.
     */
    private float presentAngle = 0;
    /**
     * Negated whole-degree angle last drawn; the sensor listener compares the next reading against
     * it to skip redundant redraws.
     */
    private int startAngle = 0;
    private Dialog floatMenuDialog;
    private Disposable timerDisposable;
    private CompoundBowPositionAdapter compoundBowPositionAdapter;
    public PopupEnvCorrect popupEnvCorrect;
    /**
     * Gate read by getWeatherInfo; while true, no new weather request is sent.
     */
    boolean hasRequestWeather = false;

    private final int MESSAGE_WHAT_UPDATE_LOCATION = 3013;
    private final int MESSAGE_REQUEST_LOCATION = 3017;
    /**
     * Remaining retries for fixes with an invalid latitude; locationResult counts it down and
     * resets it to 5 on any fix it accepts.
     */
    private int requestLocationCount = 5;

    /**
     * Set in onStop so the next onStart knows to restore the bottom info strip.
     */
    private boolean isOnStop = false;
    /**
     * Ranging on/off state toggled by the bottom distance button; onResume replays it into
     * dealWithBleRanging.
     */
    private boolean isBLERanging = false;
    private boolean isBLELaserOpen = false;
    private CountDownTimer BLERangeCountDownTimer;
    /**
     * Time range that the last CONTINUE_RANGE command was sent with; dealWithBleRanging compares
     * it to the stored choice to decide whether to resend.
     */
    private BLETimeRange currentTimeSelect;
    private VerticalPickPseudoColorAdapter verticalPickPseudoColorAdapter;
    private HorizontalPickPseudoColorAdapter horizontalPickPseudoColorViewAdapter;
    private int dragCrossDivisionWidth;
    private int dragCrossDivisionHeight;
    private int dragLaserCtrlDiskWidth;
    private int dragLaserCtrlDiskHeight;
    /**
     * Saved top-left of the crosshair drag disk; -1 means the user never placed it, and
     * changeCrossCtrlDiskLayout only applies these margins once both are set.
     */
    private int dragCrossDivisionLeft = -1;
    private int dragCrossDivisionTop = -1;
    /**
     * Saved top-left of the laser disk; unlike the crosshair disk it defaults to 0, and
     * fixLeftTopLaserCtrl keeps both values at 0 or more.
     */
    public int dragLaserDivisionLeft = 0;
    public int dragLaserDivisionTop = 0;
    private VerticalScrollPickView mVerticalScrollPickView;
    private HorizontalScrollPickView mHorizontalScrollPickView;
    public int imageWidth;
    public int imageHeight;
    /**
     * Height of ivMediaMenu plus the status bar, measured after the first layout pass in initView
     * and passed to bgView after leaving full screen.
     */
    public int topFix;
    public int leftFix;
    public String rotateDegree;
    /**
     * Runnables are created once and reused so removeRunnable can cancel exactly the instances
     * touchActionUp posted.
     */
    private Runnable hideJoystickView;
    private Runnable hideLaserCtrlDisk;

    /**
     * Handler on the looper of the thread that builds the fragment; it carries the location update
     * and retry messages and the delayed hide runnables, and onDestroy clears all of them.
     */
    private final Handler baseHandler = new Handler(Looper.myLooper()) {
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MESSAGE_WHAT_UPDATE_LOCATION) {
                // A message can arrive before any fix has been accepted, so there is nothing to
                // show yet.
                if (aMapLocation == null) return;

                LogUtils.d("MESSAGE_WHAT_UPDATE_LOCATION: " + aMapLocation);
                String absoluteLocation = GaoDeLocation.getInstance().getLocInfoFromLocation(aMapLocation);
                binding.bgView.setDistrict(absoluteLocation);
                binding.bgView.setLatLng(LocationUtils.D2Dm(aMapLocation.getLatitude()) + " " +
                        LocationUtils.D2Dm(aMapLocation.getLongitude()));
                String speedStr = GaoDeLocation.getInstance().getSpeedFromLocation(aMapLocation);
                // The same speed string is parsed for the bgView overlay and shown unchanged in
                // the bottom strip.
                binding.bgView.setSpeed(Float.parseFloat(speedStr));
                binding.tvBottomSpeed.setText(speedStr);
                binding.tvBottomLat.setText(LocationUtils.latD2DmWithDirection(aMapLocation.getLatitude()));
                binding.tvBottomLng.setText(LocationUtils.lngD2DmWithDirection(aMapLocation.getLongitude()));
                boolean inGermanyByLang = LocationUtils.isInGermanyByLang();
                // The language check runs first; the geocoder lookup with the fix coordinates only
                // runs when the language check is false.
                Constant.IN_GERMANY = inGermanyByLang || LocationUtils.isInGermanyByGeocoder(requireActivity(), aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Inside the region the crosshair is forced off and the off state is persisted, so
                // a later toggle read from MMKV starts from off.
                if (Constant.IN_GERMANY) {
                    binding.ivCrossHair.setImageResource(com.gartelor.reslibrary.R.drawable.cross_hair_disable);
                    mmkv.encode("CROSS_HAIR", false);
                }
                // Runs after the CROSS_HAIR write above, so the position view and icon reflect the
                // forced state.
                updateCrossHair();
                binding.tvBottomCity.setText(absoluteLocation);
            } else if (msg.what == MESSAGE_REQUEST_LOCATION) {
                // Retry path scheduled by locationResult after an empty, type 0 or invalid fix.
                GaoDeLocation.getInstance().startSingleLocation();
            }
        }
    };

    public BaseMainFragment() {
    }

    /**
     * Nulling the field lets later code test for a running timer with a plain null check.
     */
    private void cancelBleRangeCountDownTimer() {
        if (BLERangeCountDownTimer != null) {
            BLERangeCountDownTimer.cancel();
            BLERangeCountDownTimer = null;
        }
    }

    /**
     * Inverts the stored CROSS_HAIR flag (missing key counts as false, so the first call turns it
     * on), tells the subclass, then persists it. Turning it off also re-locks the joystick to
     * center so the crosshair stops moving. The icon and drag disk are refreshed last so they read
     * the new stored value.
     */
    public void dealCrossHair() {
        boolean isCrossHair = !mmkv.decodeBool("CROSS_HAIR", false);
        this.comMethodsInf().clickCrossHair(isCrossHair);
        mmkv.encode("CROSS_HAIR", isCrossHair);
        if (!isCrossHair) {
            binding.joystickView.clickCenterLock(true, true);
            binding.joystickView.setClickStatus();
        }
        updateCrossHair();
        displayCrossHairDragView();
    }

    /**
     * Positions the crosshair drag disk and picks the corner of its close button from
     * screenDegree. Outside full screen the saved top is clamped so the disk stays inside the
     * preview: with a preview height of 900 and a disk height of 300, a saved top of 700 becomes
     * 600. The top margin is multiplied by ScaleHelper.fullScreenRelativeScale while the left
     * margin is used as is.
     */
    private void changeCrossCtrlDiskLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.dragCrossDivision.getLayoutParams();
        FrameLayout.LayoutParams layoutParamsClose = (FrameLayout.LayoutParams) binding.closeJoystickView.getLayoutParams();
        if (!Constant.IS_FULL_SCREEN) {
            // 控制位移不会导致出界
            LogUtils.d("dragCrossDivisionHeight: " + dragCrossDivisionHeight + ", dragCrossDivisionTop: " + dragCrossDivisionTop + ", maxTop: " + (cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight() - dragCrossDivisionHeight));
            if (dragCrossDivisionTop > (cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight() - dragCrossDivisionHeight)) {
                dragCrossDivisionTop = (cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight() - dragCrossDivisionHeight);
            }
        }
        if (0 == screenDegree) {
            layoutParamsClose.gravity = Gravity.RIGHT | Gravity.TOP;
        } else if (90 == screenDegree) {
            layoutParamsClose.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        } else if (180 == screenDegree) {
            layoutParamsClose.gravity = Gravity.LEFT | Gravity.BOTTOM;
        } else if (270 == screenDegree) {
            layoutParamsClose.gravity = Gravity.LEFT | Gravity.TOP;
        }
        // Once the user has moved the disk, its parent-bottom and center rules are removed so the
        // margins alone place it.
        if (mmkv.decodeBool("CROSS_CTRL_DISK_MOVE", false)) {
            layoutParams.setMargins(dragCrossDivisionLeft, (int) (dragCrossDivisionTop * ScaleHelper.fullScreenRelativeScale), 0, 0);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        // Saved margins are applied whenever both coordinates are set, even if the moved flag is
        // false.
        if (dragCrossDivisionTop != -1 && dragCrossDivisionLeft != -1) {
            layoutParams.setMargins(dragCrossDivisionLeft, (int) (dragCrossDivisionTop * ScaleHelper.fullScreenRelativeScale), 0, 0);
        }
        binding.joystickView.setScreenDegree(screenDegree);
        binding.dragCrossDivision.setLayoutParams(layoutParams);
        binding.closeJoystickView.setLayoutParams(layoutParamsClose);
    }

    /**
     * Same layout rules as changeCrossCtrlDiskLayout but for the laser disk: outside full screen
     * the top is clamped to the preview height minus the disk height and then both coordinates are
     * raised to at least 0, and the margins are not scaled.
     */
    private void changeLaserCtrlDiskLayout() {
        RelativeLayout.LayoutParams layoutParamsLaserCtrlDisk = (RelativeLayout.LayoutParams) binding.dragLaserCtrlDisk.getLayoutParams();
        FrameLayout.LayoutParams layoutParamsCloseLaserCtrlDisk = (FrameLayout.LayoutParams) binding.closeLaserCtrlDisk.getLayoutParams();
        LogUtils.i("(SPKeyGlobal.BLE_CTRL_DISK_MOVE, false) = " + mmkv.decodeBool("BLE_CTRL_DISK_MOVE", false));

        if (!Constant.IS_FULL_SCREEN) {
            // 控制位移不会导致出界
            if (dragLaserDivisionTop > (cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight() - dragLaserCtrlDiskHeight)) {
                dragLaserDivisionTop = (cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight() - dragLaserCtrlDiskHeight);
            }
            fixLeftTopLaserCtrl();// 重置lef 、top值
        }

        if (0 == screenDegree) {
            layoutParamsCloseLaserCtrlDisk.gravity = Gravity.RIGHT | Gravity.TOP;
        } else if (90 == screenDegree) {
            layoutParamsCloseLaserCtrlDisk.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        } else if (180 == screenDegree) {
            layoutParamsCloseLaserCtrlDisk.gravity = Gravity.LEFT | Gravity.BOTTOM;
        } else if (270 == screenDegree) {
            layoutParamsCloseLaserCtrlDisk.gravity = Gravity.LEFT | Gravity.TOP;
        }
        // After a user move the bottom and right anchors are removed so the saved margins place
        // the disk.
        if (mmkv.decodeBool("BLE_CTRL_DISK_MOVE", false)) {
            layoutParamsLaserCtrlDisk.setMargins(dragLaserDivisionLeft, dragLaserDivisionTop, 0, 0);
            layoutParamsLaserCtrlDisk.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParamsLaserCtrlDisk.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        binding.laserCtrlDisk.setScreenDegree(screenDegree);
        binding.closeLaserCtrlDisk.setLayoutParams(layoutParamsCloseLaserCtrlDisk);
        binding.dragLaserCtrlDisk.setLayoutParams(layoutParamsLaserCtrlDisk);
        LogUtils.i(" dragLaserDivisionLeft =" + dragLaserDivisionLeft + ", dragLaserDivisionTop = " + dragLaserDivisionTop);
    }

    /**
     * Puts the ranging UI back to its idle state: stops the countdown, greys both BLE buttons,
     * hides the laser disk and clears the distance shown by bgView.
     */
    private void dealBleDisconnectRangingStatus() {
        isBLERanging = false;
        cancelBleRangeCountDownTimer();
        binding.ivBottomDistance.setActivated(false);
        binding.ivBottomLaser.setActivated(false);
        binding.dragLaserCtrlDisk.setVisibility(View.GONE);
        binding.bgView.setBleLaserRangingStatus(false);
        binding.bgView.resetDistance();
    }

    /**
     * Dismisses every open popup and the current menu, then builds a new menu for the current
     * device state. In WiFi mode the menu items go to onFloatMenuItemClick; on X2 or X2Pro-family
     * devices an inline listener handles them. If neither applies, floatMenuDialog keeps the
     * dismissed dialog, so setFloatMenuByScreenDegree makes no change.
     */
    private void dealFloatBallClick() {
        if (null != popupImageRotate) {
            popupImageRotate.dismiss();
        }
        if (null != popupDisplaySet) {
            popupDisplaySet.dismiss();
        }
        if (null != popupEnvCorrect) {
            popupEnvCorrect.dismiss();
        }
        if (null != floatMenuDialog && floatMenuDialog.isShowing()) {
            floatMenuDialog.dismiss();
        }
        if (LoadViewState.isWifi(Constant.currentLoadViewState)) {
            floatMenuDialog = DialogUtil.getWifiFloatMenuDialog(getActivity(), this::onFloatMenuItemClick);
        } else if (AppUtil.isX2() || AppUtil.isX2ProOrX2LOrX15OrX919()) {
            floatMenuDialog = DialogUtil.getFloatMenuDialog(getActivity(), new DialogUtil.OnFloatMenuClickListener() {
                @Override
                public void onFloatMenuClickListener(int index) {
                    if (index == 0) {
                        // Image rotation needs the command data service to be finished; until then
                        // only a notice is shown and the menu stays open.
                        if (Constant.isCMDDataServiceComplete) {
                            if (null == popupImageRotate) {
                                popupImageRotate = new PopupImageRotate(getActivity(), bottomLayoutHeight);
                            }
                            popupImageRotate.updateSelectStatus();
                            popupImageRotate.showFromBottom();
                            if (null != floatMenuDialog && floatMenuDialog.isShowing()) {
                                floatMenuDialog.dismiss();
                            }
                        } else {
                            AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.cmd_service_processing_notice);
                        }

                    } else if (index == 1) {
                    } else if (index == 2) {
                        // Popups are created on first use and reused afterward, so their state
                        // survives between openings.
                        if (null == popupEnvCorrect) {
                            popupEnvCorrect = new PopupEnvCorrect(getActivity(), bottomLayoutHeight);
                        }
                        popupEnvCorrect.showFromBottom();
                        if (null != floatMenuDialog && floatMenuDialog.isShowing()) {
                            floatMenuDialog.dismiss();
                        }
                    } else if (index == 3) {
                    } else if (index == 4) {
                        if (null == popupDisplaySet) {
                            popupDisplaySet = new PopupDisplaySet(getActivity(), bottomLayoutHeight);
                            popupDisplaySet.setPopDisplaySetInf(BaseMainFragment.this);
                        }
                        popupDisplaySet.showFromBottom();
                        if (null != floatMenuDialog && floatMenuDialog.isShowing()) {
                            floatMenuDialog.dismiss();
                        }
                    }
                }
            });
        }
        setFloatMenuByScreenDegree();
    }

    /**
     * Maps the IR rotation setting onto a screen degree: DEGREE_0 becomes 90 and DEGREE_180
     * becomes 270; any other value is ignored.
     */
    private void dealScreenDegree(String angle) {
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(angle)) {
            onRefresh(90);
        } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(angle)) {
            onRefresh(270);
        }
    }

    /**
     * Only sends the red-point aim command while the BLE link is up; the activated state marks the
     * button as usable and the selected state marks the aim light as on. When disconnected the
     * button is greyed and, for user taps only, the notice window is shown.
     */
    private void dealWithBleLaser(boolean isShow, boolean needShowNotice) {
        if (ECBLE.getInstance().connectFlag) { // 已连接
            binding.ivBottomLaser.setActivated(true);
            if (isShow) {
                binding.ivBottomLaser.setSelected(true);
                ECBLE.getInstance().writeBLECharacteristicValue(BluetoothMsg.OPEN_RED_POINT_AIM, true);
            } else {
                binding.ivBottomLaser.setSelected(false);
                ECBLE.getInstance().writeBLECharacteristicValue(BluetoothMsg.CLOSE_RED_POINT_AIM, true);
            }
        } else {
            binding.ivBottomLaser.setActivated(false);
            if (needShowNotice) {
                showBleEnableNoticePopWindow();
            }
        }
    }

    /**
     * Turns continuous BLE ranging on or off. The start command is resent only on the first use,
     * when the stored time range differs from the last one sent, or on a user tap
     * (needShowNotice), so onResume with an unchanged choice does not resend it. For TIME_RANGE_1
     * to 3 a countdown stops ranging after getValue() seconds; other ranges run until toggled off.
     * When the link is down the whole ranging UI is reset.
     */
    private void dealWithBleRanging(boolean isShowRanging, boolean needShowNotice) {
        if (ECBLE.getInstance().connectFlag) { // 已连接
            binding.dragLaserCtrlDisk.setVisibility(isShowRanging ? View.VISIBLE : View.GONE);
            binding.bgView.setBleLaserRangingStatus(isShowRanging);
            binding.ivBottomDistance.setActivated(true);
            if (isShowRanging) {
                // The size of the disk is read after it has been laid out, since it was just made
                // visible.
                binding.dragLaserCtrlDisk.post(this::measureLaserCtrlDisk);
                binding.ivBottomDistance.setSelected(true);
                // A missing key falls back to TIME_RANGE_3; Enum.valueOf throws
                // IllegalArgumentException if the stored text is not a constant name.
                BLETimeRange selectBLETimeRange = BLETimeRange.valueOf(mmkv.decodeString("BLE_LASER_RANGING_TIME", BLETimeRange.TIME_RANGE_3.toString()));
                if (null == currentTimeSelect || currentTimeSelect != selectBLETimeRange || needShowNotice) {
                    currentTimeSelect = selectBLETimeRange;
                    ECBLE.getInstance().writeBLECharacteristicValue(BluetoothMsg.CONTINUE_RANGE, true);
                    if (BLETimeRange.TIME_RANGE_1 == currentTimeSelect || BLETimeRange.TIME_RANGE_2 == currentTimeSelect || BLETimeRange.TIME_RANGE_3 == currentTimeSelect) {
                        cancelBleRangeCountDownTimer();
                        // The total length is the range value in seconds times 1000; with a value
                        // of 3 the timer runs 3000 ms and ticks once per second for logging.
                        BLERangeCountDownTimer = new CountDownTimer(currentTimeSelect.getValue() * 1000L, 1000) {
                            @Override
                            @SuppressLint("SimpleDateFormat")
                            public void onTick(long millisUntilFinished) {
                                LogUtils.i("onTick = " + millisUntilFinished / 1000);
                            }

                            @Override
                            public void onFinish() {
                                LogUtils.i("CountDownTimer->onFinish");
                                /*定时器停止*/
                                isBLERanging = false;
                                cancelBleRangeCountDownTimer();
                                ECBLE.getInstance().writeBLECharacteristicValue(BluetoothMsg.STOP_RANGE, true);
                                binding.ivBottomDistance.setSelected(false);
                                SystemClock.sleep(100);
                                isBLELaserOpen = false;
                                dealWithBleLaser(false, false);
                                binding.dragLaserCtrlDisk.setVisibility(View.GONE);
                                binding.bgView.setBleLaserRangingStatus(false);
                            }
                        }.start();
                    } else {
                        cancelBleRangeCountDownTimer();
                    }
                }
            } else {
                /*定时器停止*/
                isBLERanging = false;
                // Manual stop: the countdown is cancelled first so onFinish cannot fire after the
                // stop command.
                cancelBleRangeCountDownTimer();
                ECBLE.getInstance().writeBLECharacteristicValue(BluetoothMsg.STOP_RANGE, true);
                binding.ivBottomDistance.setSelected(false);
            }
        } else {
            dealBleDisconnectRangingStatus();
            if (needShowNotice) {
                showBleEnableNoticePopWindow();
            }
        }
    }

    private void dgZoomScaleHide() {
        binding.zoomScaleTextView.stopCountDown();
    }

    /**
     * Restarting the countdown on each call keeps the zoom label visible while zoom changes keep
     * coming.
     */
    private void dgZoomScaleShow(float scale) {
        binding.zoomScaleTextView.setVisibility(View.VISIBLE);
        binding.zoomScaleTextView.restartCountDown();
        binding.zoomScaleTextView.setText(AppUtil.getZoomScaleInfo(scale));
    }

    private void dgZoomScaleUpdateRotate() {
        binding.zoomScaleTextView.updateViewRotate(screenDegree);
    }

    /**
     * Shows the joystick container only while CROSS_HAIR is stored as on, and always starts with
     * the center lock engaged. The select-point controls appear only in compound bow mode. The
     * disk size is measured after layout, and setCrossHairSteer posts the layout of both disks.
     */
    private void displayCrossHairDragView() {
        if (mmkv.decodeBool("CROSS_HAIR", false)) {
            binding.joystickView.clickCenterLock(true, true);
            if (binding.bgView.isCompoundBowMode()) {
                binding.llCrossHairSelectPoint.setVisibility(View.VISIBLE);
            } else {
                binding.llCrossHairSelectPoint.setVisibility(View.GONE);
            }
            binding.clJoystickViewContainer.setVisibility(View.VISIBLE);
            binding.dragCrossDivision.post(this::measureCrossDivisionDragView);
            binding.joystickView.setMove(true);
            setCrossHairDragViewMoveScope();
            setCrossHairSteer();
        } else {
            binding.clJoystickViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the icon code from heFengWeatherBean, so that bean must be set before this is called.
     */
    final void getWeatherIcon() {
        AppConfig.getWeatherIcon(mContext, heFengWeatherBean.getNow().getIcon(), new WeatherIconLoadCallback(this));
    }

    /**
     * Gives up when a request was already made, when weather display is off (it is on by default)
     * or when there is no valid fix. The query puts longitude first, for example "116.4,39.9".
     */
    private void getWeatherInfo() {
        if (hasRequestWeather) {
            return;
        }
        if (!mmkv.decodeBool("DISPLAY_WEATHER", true)) {
            return;
        }
        if (null == aMapLocation || LocationUtils.isNotRightLocation(aMapLocation.getLatitude()) || LocationUtils.isNotRightLocation(aMapLocation.getLongitude())) {
            return;
        }
        // 参数格式：经度,纬度
        AppConfig.getWeatherInfo(mContext, aMapLocation.getLongitude() + "," + aMapLocation.getLatitude(), new WeatherCallback(this));
    }

    private void hideMediaMenuLayout() {
        LogUtils.i("llEyeNinjaMenu getVisibility=" + binding.llMediaMenu.getVisibility());
        if (binding.llMediaMenu.getVisibility() != View.GONE) {
            binding.llMediaMenu.setVisibility(View.GONE);
        }
    }

    private void hideNinjaMenuLayout() {
        LogUtils.i("llEyeNinjaMenu getVisibility=" + binding.llEyeNinjaMenu.getVisibility());
        if (binding.llEyeNinjaMenu.getVisibility() != View.GONE) {
            binding.llEyeNinjaMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Removing the child views lets initPseudoColorMenu add a new picker into an empty container
     * the next time.
     */
    private void hidePseudoColorPickLayout() {
        getActivity().findViewById(android.R.id.content);
        if (binding.rlPseudoColorPick.getVisibility() != View.GONE) {
            binding.rlPseudoColorPick.setVisibility(View.GONE);
            binding.rlPseudoColorPick.removeAllViews();
        }
    }

    /**
     * Adds a new horizontal picker whose height is (screen width - 32) divided by the tab count;
     * for a 1080 px screen with 8 tabs that is 131 px. If the container was hidden it is shown and
     * the ninja menu is closed; if it was already visible, the same call hides it and removes all
     * pickers, so a second tap works as a toggle.
     */
    private void initPseudoColorMenu(int currentPosition) {
        int pseudoColorTabSize = Constant.getPseudoColorTabSize(Constant.currentLoadViewState);
        mHorizontalScrollPickView = new HorizontalScrollPickView(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (ScreenUtils.getScreenWidth() - 32) / pseudoColorTabSize);
        mHorizontalScrollPickView.setLayoutParams(layoutParams);
        binding.rlPseudoColorPick.addView(mHorizontalScrollPickView);
        // The adapter is kept across openings so only the picker view is rebuilt; its rotation is
        // updated before binding.
        if (horizontalPickPseudoColorViewAdapter == null) {
            horizontalPickPseudoColorViewAdapter = new HorizontalPickPseudoColorAdapter(getActivity(), Constant.currentLoadViewState);
        }
        horizontalPickPseudoColorViewAdapter.updateViewRotate(screenDegree);
        mHorizontalScrollPickView.setAdapter(horizontalPickPseudoColorViewAdapter);
        mHorizontalScrollPickView.setSelectListener(this);
        mHorizontalScrollPickView.setId(com.gartelor.reslibrary.R.id.PickPseudoColorView);
        mHorizontalScrollPickView.setDefaultSelectedIndex(currentPosition);
        if (binding.rlPseudoColorPick.getVisibility() == View.GONE) {
            if (binding.llEyeNinjaMenu.getVisibility() == View.VISIBLE) {
                binding.llEyeNinjaMenu.setVisibility(View.GONE);
            }
            binding.rlPseudoColorPick.setVisibility(View.VISIBLE);
        } else {
            hidePseudoColorPickLayout();
        }
    }

    /**
     * Sets up the compound bow position list. Change animations are disabled so frequent updates
     * do not flicker, and bgView position changes are routed back to refresh the adapter.
     */
    private void initRvCompoundBow() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvPosition.setHasFixedSize(true);
        binding.rvPosition.setLayoutManager(layoutManager);
        binding.rvPosition.setNestedScrollingEnabled(false);
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) binding.rvPosition.getItemAnimator();
        if (null != itemAnimator) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        compoundBowPositionAdapter = new CompoundBowPositionAdapter();
        // The adapter gets its data before it is attached, so the first layout already shows the
        // points.
        sendDataToPositionAdapter();
        binding.rvPosition.setAdapter(compoundBowPositionAdapter);
        binding.bgView.setCBPositionChangeListener(new PositionChangeCallback(this));
        binding.ivPositionClose.setOnClickListener(this::hideShowPositionView);
    }

    private void initSomeAboutBgView() {
        // Posted so bgView has been laid out before the zoom is restored and the list is filled.
        binding.bgView.post(this::initBgViewState);
    }

    /**
     * WiFi float menu handler: index 0 opens image rotation only while the socket is connected,
     * otherwise it shows a notice; index 1 opens display settings with this fragment as its
     * listener.
     */
    private void onFloatMenuItemClick(int index) {
        if (index == 0) {
            if (BaseApplication.getInstance().isSocketConnected) {
                if (null == popupImageRotate) {
                    popupImageRotate = new PopupImageRotate(getActivity(), bottomLayoutHeight);
                }
                popupImageRotate.updateSelectStatus();
                popupImageRotate.showFromBottom();
                if (null != floatMenuDialog && floatMenuDialog.isShowing()) {
                    floatMenuDialog.dismiss();
                }
            } else {
                AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.cmd_service_processing_notice);
            }

        } else if (index == 1) {
            if (null == popupDisplaySet) {
                popupDisplaySet = new PopupDisplaySet(getActivity(), bottomLayoutHeight);
                popupDisplaySet.setPopDisplaySetInf(this);
            }
            popupDisplaySet.showFromBottom();
            if (null != floatMenuDialog && floatMenuDialog.isShowing()) {
                floatMenuDialog.dismiss();
            }
        }

    }

    /**
     * Measured sizes are only valid after a layout pass, which is why callers post this onto the
     * view.
     */
    private void measureLaserCtrlDisk() {
        dragLaserCtrlDiskWidth = binding.dragLaserCtrlDisk.getMeasuredWidth();
        dragLaserCtrlDiskHeight = binding.dragLaserCtrlDisk.getMeasuredHeight();
    }

    private void measureCrossDivisionDragView() {
        dragCrossDivisionWidth = binding.dragCrossDivision.getMeasuredWidth();
        dragCrossDivisionHeight = binding.dragCrossDivision.getMeasuredHeight();
    }

    private void onBleConnectivityChanged(Boolean str) {
        LogUtils.i("ACTION_BLERANGE_CONNECTIVITY-str = " + str);
        laserRangingIcon();
    }

    /**
     * Hides the position overlay and persists the choice, so initView keeps it hidden on the next
     * launch.
     */
    private void hideShowPositionView(View view) {
        binding.dragShowPosition.setVisibility(View.GONE);
        Constant.SHOW_COMPOUND_BOW_POSITION = false;
        mmkv.encode("SHOW_COMPOUND_BOW_POSITION", false);
    }

    /**
     * Restores the last zoom with animation, shows the crosshair scale, sets the selection label
     * to the default name and builds the position list.
     */
    private void initBgViewState() {
        LogUtils.d("initSomeAboutBgView");
        currentScale = mmkv.decodeFloat("IMAGE_ZOOM_MULTIPLIER", ScaleHelper.currentScale);
        ctrlScale(currentScale, true);
        binding.tvZoomMultiplier.setText(String.format(Locale.US, "%.1fx", binding.bgView.getCrossHairBitmapScale()));
        binding.tvSelectName.setText(com.gartelor.reslibrary.R.string.cursor_all);
        initRvCompoundBow();
    }

    /**
     * The joystick moves the crosshair only when the center lock is off; with no stored value the
     * lock counts as on and input is ignored.
     */
    private void setCrossHairLocFromDirection(CrossHairDirection direction) {
        if (mmkv.decodeBool("CROSS_HAIR_CENTER_LOCK_STATE", true)) {
            return;
        }
        binding.bgView.setCrossHairLoc(direction);
    }

    /**
     * Keeps the close button next to the joystick by laying it out at the moved coordinates with
     * its current size.
     */
    private void layoutCloseJoystickView(float x, float y) {
        binding.closeJoystickView.layout((int) x, (int) y, (int) (x + binding.closeJoystickView.getWidth()), (int) (y + binding.closeJoystickView.getHeight()));
    }

    /**
     * Height left for the info strip is the screen height minus the top button, preview, ruler and
     * lat/lng rows and both system bars. The strip shows only if that exceeds density * 181 / 3 *
     * 1.18; at density 3 that is about 213.6 px. The result is kept in Constant.IS_BIG_SCREEN,
     * which setBottomInfoVisible and the sensor listener read later.
     */
    private void updateBottomInfoLayout() {
        int screenHeight = ScreenUtils.getScreenHeight();
        float screenDensity = ScreenUtils.getScreenDensity();
        int ivMediaMenuHeight = binding.ivMediaMenu.getHeight();
        int bottomRulerContainerHeight = binding.bottomRulerContainer.getHeight();
        int rlMiddleViewHeight = binding.rlMiddleView.getHeight();
        int rlMiddleViewWidth = binding.rlMiddleView.getWidth();
        int llAngleLatLngHeight = binding.llAngleLatLng.getHeight();
        int llBottomMenuHeight = binding.llBottomMenu.getHeight();
        int ivBottomDistanceHeight = binding.ivBottomDistance.getHeight();
        int allContentHeight = screenHeight - ivMediaMenuHeight - rlMiddleViewHeight - bottomRulerContainerHeight - llAngleLatLngHeight
                - BarUtils.getStatusBarHeight() - BarUtils.getNavBarHeight();

        // 底部剩余高度足够时显示底部信息
        if (allContentHeight > screenDensity * 181f / 3 * 1.18) {
            Constant.IS_BIG_SCREEN = true;
            setBottomInfoVisible(true);
        } else {
            Constant.IS_BIG_SCREEN = false;
            setBottomInfoVisible(false);
        }
        // Each drag view gets the preview size so it can keep itself within the preview while
        // dragged.
        binding.dragLaserCtrlDisk.setCameraViewWidth(rlMiddleViewWidth);
        binding.dragLaserCtrlDisk.setCameraViewHeight(rlMiddleViewHeight);
        binding.dragCrossDivision.setCameraViewWidth(rlMiddleViewWidth);
        binding.dragCrossDivision.setCameraViewHeight(rlMiddleViewHeight);
        binding.dragShowPosition.setCameraViewWidth(rlMiddleViewWidth);
        binding.dragShowPosition.setCameraViewHeight(rlMiddleViewHeight);
    }

    private void setRangingCursorFromDirection(CrossHairDirection direction) {
        binding.bgView.setRangingCursorLocation(direction);
    }

    /**
     * Hands the inverted stored lock state to the joystick; this method does not write the new
     * state back to MMKV itself.
     */
    private void toggleCenterLock(View view) {
        boolean crossHairCenterLockState = !mmkv.decodeBool("CROSS_HAIR_CENTER_LOCK_STATE", true);
        binding.joystickView.clickCenterLock(crossHairCenterLockState, false);
    }

    /**
     * Run 100 ms after a full screen toggle so the new layout is in place before bgView is
     * realigned.
     */
    private void resetBgViewAfterFullScreen() {
        binding.bgView.setFixCrossScaleY(topFix);
        this.comMethodsInf().bgViewOnDoubleTapEvent();
    }

    /**
     * Closing by a simulated click reuses the close button handler, so an automatic hide resets
     * the lock the same way a user tap does.
     */
    private void hideJoystickOnTouchUp() {
        if (this.mmkv.decodeBool("CROSS_HAIR", false)) {
            LogUtils.d("mmkv.decodeBool performClick");
            binding.closeJoystickView.performClick();
        }
    }

    private void clickCloseLaserCtrlDisk() {
        binding.closeLaserCtrlDisk.performClick();
    }

    /**
     * Shows both BLE buttons as usable but idle only for an established link that is not marked
     * connectNew; otherwise both are greyed and the ranging state is reset.
     */
    private void laserRangingIcon() {
        if (ECBLE.getInstance().connectFlag && !ECBLE.getInstance().connectNew) {
            binding.ivBottomLaser.setActivated(true);
            binding.ivBottomLaser.setSelected(false);
            binding.ivBottomDistance.setActivated(true);
            binding.ivBottomDistance.setSelected(false);
        } else {
            binding.ivBottomLaser.setActivated(false);
            binding.ivBottomLaser.setSelected(false);
            binding.ivBottomDistance.setActivated(false);
            binding.ivBottomDistance.setSelected(false);
            dealBleDisconnectRangingStatus();
        }
    }

    /**
     * Compass updates are skipped while direction display is off. A reading of 45.6 draws 45
     * degrees and stores startAngle -45; a next reading of 45.2 also gives -45 and is skipped
     * unless the user has scrolled the ruler. On big screens the ruler and angle label move,
     * otherwise the angle and compass direction are drawn by bgView.
     */
    private void registerSensor() {
        sensorEventListenerIml = new SensorEventListenerIml(requireActivity())
                .setOnSensorChangedListener(new SensorEventListenerIml.OnSensorChangedListener() {
                    @Override
                    public void onSensorChanged(float angle) {
                        if (!StatusUtil.isShowDirection()) return;
                        presentAngle = angle;
                        if (startAngle == -(int) presentAngle && !userScrolled)
                            // 角度没有变化且用户未滑动时不刷新
                            return;
                        userScrolled = false;

                        if (Constant.IS_BIG_SCREEN) {
                            binding.bottomRulerView.setScaleScroll((int) presentAngle);
                            binding.tvBottomAngle.setText((int) presentAngle + "°");
                        } else {
                            binding.bgView.setRotateDegree((int) presentAngle);
                            binding.bgView.setDirection(RulerUtil.getDirectionByAngle(presentAngle));
                        }

                        // 这一步是把变化的绝对角度转化为负数角度
                        presentAngle = -(int) presentAngle;
                        startAngle = (int) presentAngle;
                    }
                }).register();
    }

    /**
     * Cancels pending auto-hides so a touch in progress keeps the disks on screen.
     */
    private void removeRunnable() {
        if (null != this.hideJoystickView) {
            baseHandler.removeCallbacks(this.hideJoystickView);
        }
        if (null != this.hideLaserCtrlDisk) {
            baseHandler.removeCallbacks(this.hideLaserCtrlDisk);
        }
    }

    /**
     * Overlap is bottomLayoutHeight minus the menu height, the hot point height, the current
     * bottom margin and 160 dp. Only when it is below -100 px is the bottom margin set to 0: with
     * 1050 px of space, a 200 px menu, a 120 px button, a 40 px margin and 160 dp at density 3
     * (480 px), overlap is 210 and nothing changes. The cast and sizes are guarded by the catch,
     * which only logs.
     */
    private void resetBottomMenuLayoutParams() {
        try {
            int llBottomMenuHeight = binding.llBottomMenu.getHeight();
            int ivTopHotPointHeight = binding.ivTopHotPoint.getHeight();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.llBottomMenu.getLayoutParams();
            int bottomMargin = layoutParams.bottomMargin;
            int newBottomMargin = 0;
            int overlap = bottomLayoutHeight - llBottomMenuHeight - ivTopHotPointHeight - bottomMargin - DensityUtil.dip2px(BaseApplication.getInstance(), 160.0f);
            if (overlap < -100) {
                newBottomMargin = 0;
                layoutParams.bottomMargin = newBottomMargin;
                binding.llBottomMenu.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dereferences compoundBowPositionAdapter, so this can only run after initRvCompoundBow has
     * created it.
     */
    final void sendDataToPositionAdapter() {
        LogUtils.d("sendDataToPositionAdapter");
        compoundBowPositionAdapter.setCompoundBowPointBeans(binding.bgView.isCompoundBowMode(), binding.bgView.getCompoundBowPointBeans(), binding.bgView.centerPoint());
    }

    /**
     * Picks the crosshair icon from the region, the ninja theme and the stored flag; in the region
     * the flag is also written back as false.
     */
    private void setCrossHairByShow() {
        if (Constant.IN_GERMANY) {
            mmkv.encode("CROSS_HAIR", false);
            binding.ivCrossHair.setImageResource(com.gartelor.reslibrary.R.drawable.cross_hair_disable);
        } else {
            if (PseudoColorEyeNinjaHelper.isNinja()) {
                if (mmkv.decodeBool("CROSS_HAIR", false)) {
                    binding.ivCrossHair.setImageResource(com.gartelor.reslibrary.R.mipmap.cross_hair_on_ninnja);
                } else {
                    binding.ivCrossHair.setImageResource(com.gartelor.reslibrary.R.mipmap.cross_hair_off_ninja);
                }
            } else {
                if (mmkv.decodeBool("CROSS_HAIR", false)) {
                    binding.ivCrossHair.setImageResource(com.gartelor.reslibrary.R.mipmap.cross_hair_on);
                } else {
                    binding.ivCrossHair.setImageResource(com.gartelor.reslibrary.R.mipmap.cross_hair_off);
                }
            }
        }
    }

    /**
     * The position overlay shows only while the crosshair is on; with the crosshair off it stays
     * hidden whatever isShow says.
     */
    private void setDragShowPositionShow(boolean isShow) {
        if (mmkv.decodeBool("CROSS_HAIR", false)) {
            binding.dragShowPosition.setVisibility(isShow ? View.VISIBLE : View.GONE);
        } else {
            binding.dragShowPosition.setVisibility(View.GONE);
        }
    }

    /**
     * Rotates the open menu and resizes its layout params: at 90 or 270 degrees both sides take
     * the menu height, giving a square, otherwise width and height come from their own dimensions.
     */
    private void setFloatMenuByScreenDegree() {
        if (null != floatMenuDialog && floatMenuDialog.isShowing()) {
            LinearLayout llFloatMenuParent = ((LinearLayout) floatMenuDialog.findViewById(R.id.llFloatMenuParent));
            llFloatMenuParent.setRotation(screenDegree);
            int floatMenuParentWidth = getResources().getDimensionPixelSize(com.gartelor.reslibrary.R.dimen.float_menu_parent_width);
            int floatMenuParentHeight = getResources().getDimensionPixelSize(com.gartelor.reslibrary.R.dimen.float_menu_parent_height);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llFloatMenuParent.getLayoutParams();
            if (screenDegree == 90 || screenDegree == 270) {
                layoutParams.width = floatMenuParentHeight;
                layoutParams.height = floatMenuParentHeight;
            } else {
                layoutParams.width = floatMenuParentWidth;
                layoutParams.height = floatMenuParentHeight;
            }
        }
    }

    /**
     * The notice window is created lazily and reused; onStop dismisses it and drops the reference,
     * so the next call builds a fresh one.
     */
    private void showBleEnableNoticePopWindow() {
        if (null == toastPopWindow) {
            toastPopWindow = new ToastPopWindow(getActivity(), getActivity().getString(com.gartelor.reslibrary.R.string.remind), getActivity().getString(com.gartelor.reslibrary.R.string.advertisement_text),
                    getActivity().getString(com.gartelor.reslibrary.R.string.add_later), getActivity().getString(com.gartelor.reslibrary.R.string.click_to_get),
                    BaseMainFragment::onBleNoticeAction);
        }
        toastPopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private static void onBleNoticeAction(boolean first, boolean second) {
    }

    /**
     * Refreshes the position overlay and the crosshair icon from the stored flags.
     */
    private void updateCrossHair() {
        setDragShowPositionShow(Constant.SHOW_COMPOUND_BOW_POSITION);
        setCrossHairByShow();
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
     * Showing bgView also re-runs the post-layout initialisation, which restores zoom and rebuilds
     * the position list each time.
     */
    public void bgViewSetIsLoadingHide(boolean isHide) {
        if (isHide) {
            binding.bgView.setVisibility(View.VISIBLE);
            initSomeAboutBgView();
        } else {
            binding.bgView.setVisibility(View.GONE);
        }
        binding.bgView.setIsLoadingHide(isHide);
    }

    public void bgViewSetLayoutParams(ViewGroup.LayoutParams layoutParams) {
        binding.bgView.setLayoutParams(layoutParams);
    }

    /**
     * The drawing thread is not started while ltGift is showing; ltGiftGone starts it once the
     * animation is removed.
     */
    public void bgViewStartThread() {
        if (binding.ltGift.getVisibility() != View.VISIBLE) {
            binding.bgView.startThread();
        }
    }

    /**
     * Stops the drawing thread and then clears bgView, so nothing stale is drawn on the next
     * start.
     */
    public void bgViewStopThread() {
        binding.bgView.stopThread();
        binding.bgView.clear();
    }

    @Override
    public void changeCrossHairStyle(boolean on) {
        if (on) {
            binding.llCrossHairSelectPoint.setVisibility(View.VISIBLE);
        } else {
            binding.llCrossHairSelectPoint.setVisibility(View.GONE);
        }
        sendDataToPositionAdapter();
    }

    /**
     * Any scale other than exactly 1.0 marks zooming as active. The shared scale is rounded to one
     * decimal: 1.234 gives round(12.34) = 12, so 1.2. The unrounded value is what MMKV and bgView
     * receive.
     */
    public void ctrlScale(float scale, boolean animation) {
        ScaleHelper.isScaling = scale != 1.0f;

        ScaleHelper.currentScale = Math.round(scale * 10) / 10f;
        mmkv.encode("IMAGE_ZOOM_MULTIPLIER", scale);
        this.comMethodsInf().bgViewOnScaleEvent(scale, animation);
        binding.bgView.setZoomScaleInfo(scale);
        dgZoomScaleShow(scale);
    }

    /**
     * While no picture-in-picture is shown, a one-second interval counts elapsed seconds from 0 on
     * an io thread and updates the label on the main thread; the count is formatted in UTC so a
     * value of 75 shows 1 minute 15 seconds without a time zone offset. The subscription is tied
     * to the fragment lifecycle, and switching on picture-in-picture disposes it.
     */
    public void dealVideoChronometerUI(boolean showPip) {
        LogUtils.i("dealVideoChronometerUI: " + showPip);
        if (!showPip) {
            binding.chronometer.setVisibility(View.VISIBLE);
            // 定时显示时间
            final Calendar mCalendarNew = DateUtil.getCalendar4Zero();
            Observable<Long> transformerTime = Observable.interval(0, 1, TimeUnit.SECONDS) // 每秒+1
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            transformerTime.to(autoBindLifecycle()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    timerDisposable = d;
                }

                @Override
                public void onNext(@NonNull Long aLong) {
                    mCalendarNew.setTimeInMillis(aLong * 1000L);
                    binding.chronometer.setText(TimeUtils.date2String(mCalendarNew.getTime(), DateUtil.getSimpleDateFormatByTimeZone("UTC")));
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            binding.chronometer.setVisibility(View.INVISIBLE);
            if (null != timerDisposable) {
                timerDisposable.dispose();
            }
        }
    }

    public void dealWithMnnOnOffX3() {
    }

    /**
     * Raises negative saved coordinates to 0 so the laser disk cannot be placed above or left of
     * its parent.
     */
    public void fixLeftTopLaserCtrl() {
        if (dragLaserDivisionLeft < 0) {
            dragLaserDivisionLeft = 0;
        }
        if (dragLaserDivisionTop < 0) {
            dragLaserDivisionTop = 0;
        }
    }

    /**
     * Dismisses the float menu before hiding the ball so the menu does not stay open without its
     * anchor.
     */
    public void floatBallManagerHide() {
        if (null != floatMenuDialog && floatMenuDialog.isShowing()) {
            floatMenuDialog.dismiss();
        }
        if (null != mFloatBallManager) {
            mFloatBallManager.hide();
        }
    }

    @Override
    public View getContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Every other member reaches the views through binding, so nothing that touches the UI can
        // run before this inflation.
        binding = FragmentBaseMainBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public int getCurrentRequestedOrientation() {
        return getActivity().getRequestedOrientation();
    }

    @Override
    public int getScreenDegree() {
        LogUtils.i("OrientationDetector.RefreshUIListener->getScreenDegree");
        // Returns 0 until initData has created the detector.
        return null != orientationDetector ? orientationDetector.getCurrentNormalizedOrientation() : 0;
    }

    /**
     * Creates the location, orientation and sensor helpers, then registers LiveEventBus observers
     * bound to this fragment's lifecycle so they stop with it. It also installs the BLE value
     * callback that decodes ranging replies into distances for bgView.
     */
    @Override
    public void initData(Context context) {
        LogUtils.i("initData");
        // 初始化地图组件
        GaoDeLocation.getInstance().init(context);
        rotateDegree = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", AppUtil.getDefRotateFlipIRDegree());
        orientationDetector = new OrientationDetector(Utils.getApp(), this);
        registerSensor();
        LiveEventBus.get("SHOW_WEATHER_SWITCH_OPEN", Boolean.class).observe(BaseMainFragment.this, new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean str) {
                getWeatherInfo();
            }
        });
        LiveEventBus.get("INFO_SWITCH_ALL_CHANGE", Boolean.class).observe(BaseMainFragment.this, new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean str) {
                setBottomInfoVisible(!Constant.IS_FULL_SCREEN);
            }
        });
        // Drawing is stopped before the subclass applies the new IR rotation, so no frame is drawn
        // with the old rotation.
        LiveEventBus.get("ROTATE_FLIP_IR_DEGREE", String.class).observe(BaseMainFragment.this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String angle) {
                rotateDegree = angle;
                bgViewStopThread();
                comMethodsInf().irRotateDegree();
            }
        });

        // A rotation chosen in settings clears the stored compound bow points and resets them in
        // bgView, since positions saved for the old rotation no longer match.
        LiveEventBus.get("ROTATE_FLIP_IR_DEGREE_FROM_SET", String.class).observe(BaseMainFragment.this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String angle) {
                MMKV.defaultMMKV().encode("COMPOUND_BOW_ALL_POINT_POSITION", "");
                rotateDegree = angle;
                comMethodsInf().irRotateDegreeFromSetting();
                binding.bgView.resetCompoundPosition();
            }

        });

        LiveEventBus.get("ROTATE_FLIP_SCREEN_DEGREE_FROM_SET", String.class).observe(BaseMainFragment.this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String angle) {
                dealScreenDegree(angle);
            }
        });
        LiveEventBus.get("ROTATE_FLIP_IR_LEFT_RIGHT", Boolean.class).observe(BaseMainFragment.this, new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean str) {
                comMethodsInf().irMirrorFlip();
            }
        });
        LiveEventBus.get("ACTION_LASER_CURSOR_THEME", Boolean.class).observe(BaseMainFragment.this, new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean str) {
                binding.bgView.setBleLaserCursorTheme();
            }
        });

        ECBLE.getInstance().onBLECharacteristicValueChange(new ECBLECharacteristicValueChangeCallback() {
            @Override
            public void callback(final String str, byte[] value, boolean fromChipSea) {
                // 激光测距解析数据
                LogUtils.i("onBLECharacteristicValueChange-str = " + str + " strHex = " + TypeConversion.bytes2HexString(value));

                // Two decoders: replies flagged fromChipSea use the ChipSea helpers on the raw
                // bytes, others go through BLEUtils on a hex string; in both only ranging replies
                // update the distance.
                if (fromChipSea) {
                    String requestType = ChipSeaBleUtils.getRequestType(TypeConversion.bytes2HexString(value));
                    LogUtils.i("getRequestType " + requestType);
                    if (ChipSeaBleUtils.isRangingCmd(requestType)) {
                        float floatData = ChipSeaBleUtils.getDistanceData(value).first;
                        binding.bgView.setBleLaserRangingValue(floatData);
                    }
                } else {
                    String strHex = ECBLE.bytesToHexString(value);
                    String requestType = BLEUtils.getInstance().getRequestType(strHex);
                    if (BLEUtils.getInstance().isRangingCmd(requestType)) {
                        float floatData = BLEUtils.getInstance().getRangingData(strHex);
                        binding.bgView.setBleLaserRangingValue(floatData);
                    }
                }
            }
        });

        LiveEventBus.get("ACTION_BLERANGE_CONNECTIVITY", Boolean.class).observe(this, new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean str) {
                onBleConnectivityChanged(str);
            }
        });
        LiveEventBus.get("SHOW_COMPOUND_BOW_POSITION", Boolean.class).observe(BaseMainFragment.this, new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean str) {
                setDragShowPositionShow(str);
            }
        });
    }

    /**
     * Preview width and height are swapped from the camera size before the preview bean is
     * computed. The middle view takes the wider of screen and preview, and outside full screen it
     * sits between the shutter and bottom menu. bottomLayoutHeight is what remains: a 2400 px
     * screen with a 1350 px preview leaves 1050 px.
     */
    public void initDataFlowMode() {
        // 此图像宽高与预览画面宽高正好对其颠倒
        imageWidth = Constant.cameraHeight;
        imageHeight = Constant.cameraWidth;
        cameraPreviewSizeBeanNoRotate = OrientationDegreeUtil.getCameraPreviewSizeBean(getActivity(), AppUtil.getDefRotateFlipIRDegree(), imageWidth, imageHeight);
        int mCameraPreviewWidth = cameraPreviewSizeBeanNoRotate.getmCameraPreviewWidth();
        int newWidth = ScreenUtils.getScreenWidth() > cameraPreviewSizeBeanNoRotate.getmCameraPreviewWidth() ? ScreenUtils.getScreenWidth() : mCameraPreviewWidth;
        ConstraintLayout.LayoutParams rlMiddleViewLayoutParams = new ConstraintLayout.LayoutParams(newWidth, cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight());
        if (!Constant.IS_FULL_SCREEN) {
            rlMiddleViewLayoutParams.topToBottom = R.id.ivTopShutter;
            rlMiddleViewLayoutParams.bottomToTop = R.id.llBottomMenu;
        }
        binding.rlMiddleView.setLayoutParams(rlMiddleViewLayoutParams);
        bottomLayoutHeight = ScreenUtils.getScreenHeight() - cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight();
    }

    @Override
    public void initView(View view) {
        // 设置忽略系统对动画的禁用
        binding.ltGift.setIgnoreDisabledSystemAnimations(true);
        // ltGift starts visible and most menus start hidden; ltGiftGone later reveals the main
        // layer.
        binding.ltGift.setVisibility(View.VISIBLE);
        binding.rlPseudoColorPick.setVisibility(View.GONE);
        binding.llEyeNinjaMenu.setVisibility(View.GONE);
        binding.llMediaMenu.setVisibility(View.GONE);
        binding.llCrossHair.setVisibility(View.GONE);
        binding.cameraDragView.setVisibility(View.INVISIBLE);
        binding.chronometer.setVisibility(View.INVISIBLE);
        binding.ivMnnX3.setVisibility(View.GONE);
        binding.ivLaser.setVisibility(View.GONE);
        binding.ivScene.setVisibility(View.GONE);
        binding.rlPseudoColorPick.setOnClickListener(noDoubleClickListener);
        binding.ivBottomLaser.setOnClickListener(noDoubleClickListener);
        binding.ivPseudoColorColdWarm.setOnClickListener(noDoubleClickListener);
        binding.ivCrossHair.setOnClickListener(noDoubleClickListener);
        binding.ivBottomDistance.setOnClickListener(noDoubleClickListener);
        binding.ivBaseMainSet.setOnClickListener(noDoubleClickListener);
        binding.ivTopShutter.setOnClickListener(noDoubleClickListener);
        binding.ivTopHotPoint.setOnClickListener(noDoubleClickListener);
        binding.ivMediaMenu.setOnClickListener(noDoubleClickListener);
        binding.ivModel.setOnClickListener(noDoubleClickListener);
        binding.closeJoystickView.setOnClickListener(noDoubleClickListener);
        binding.crossHairScaleBig.setOnClickListener(noDoubleClickListener);
        binding.crossHairScaleSmall.setOnClickListener(noDoubleClickListener);
        binding.imgMenuAlbum.setOnClickListener(noDoubleClickListener);
        binding.imgMenuTakeVideo.setOnClickListener(noDoubleClickListener);
        binding.imgMenuTakePhoto.setOnClickListener(noDoubleClickListener);
        binding.closeLaserCtrlDisk.setOnClickListener(noDoubleClickListener);
        if (null != binding.selectUp) {
            binding.selectUp.setOnClickListener(noDoubleClickListener);
        }
        if (null != binding.selectDown) {
            binding.selectDown.setOnClickListener(noDoubleClickListener);
        }
        binding.joystickView.setCallback(this::setCrossHairLocFromDirection);
        binding.btnChangeIsp.setOnClickListener(v -> {
        });
        if (PseudoColorEyeNinjaHelper.isGreenEye()) {
            binding.ivPseudoColorColdWarm.setImageResource(com.gartelor.reslibrary.R.mipmap.pseudo_color_cold);
        } else if (PseudoColorEyeNinjaHelper.isRedEye()) {
            binding.ivPseudoColorColdWarm.setImageResource(com.gartelor.reslibrary.R.mipmap.pseudo_color_warm);
        }
        // Sizes are only known after layout, so topFix and leftFix stay 0 until this posted task
        // runs.
        binding.ivMediaMenu.post(new Runnable() {
            @Override
            public void run() {
                topFix = binding.ivMediaMenu.getHeight() + BarUtils.getStatusBarHeight();
                leftFix = binding.ivMediaMenu.getWidth();
            }
        });
        // 初始化关于标尺的元素
        binding.bottomRulerScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.bottomRulerView.setHorizontalScrollView(binding.bottomRulerScrollView);
        binding.bottomRulerView.setUserScrolledListener(this);
        // Saved disk positions are loaded before initDataFlowMode and displayCrossHairDragView so
        // the first layout can use them.
        dragCrossDivisionLeft = mmkv.decodeInt("CROSS_CTRL_DISK_POSITION_LEFT", -1);
        dragCrossDivisionTop = mmkv.decodeInt("CROSS_CTRL_DISK_POSITION_TOP", -1);
        dragLaserDivisionLeft = mmkv.decodeInt("BLE_CTRL_DISK_POSITION_LEFT", 0);
        dragLaserDivisionTop = mmkv.decodeInt("BLE_CTRL_DISK_POSITION_TOP", 0);
        initDataFlowMode();
        binding.joystickView.setMoveCallBack(this::layoutCloseJoystickView);
        setCrossHairByShow();
        displayCrossHairDragView();
        // The float ball is not created on X3 devices, so every use of mFloatBallManager checks it
        // for null.
        if (!AppUtil.isX3()) {
            mFloatBallManager = FloatBallUtil.initSinglePageFloatBall(getActivity(), FloatBallCfg.Gravity.RIGHT_CENTER, LoadViewState.useX2UI(Constant.currentLoadViewState), this);
            FloatBall floatBall = mFloatBallManager.getFloatBall();
            if (null != floatBall) {
                floatBall.setId(com.gartelor.reslibrary.R.id.float_ball);
            }
        }
        setHighLightShow();
        // Posted so the heights read by updateBottomInfoLayout come from a finished layout.
        binding.rlMiddleView.post(this::updateBottomInfoLayout);

        binding.dragLaserCtrlDisk.setSaveLayoutParams(true);
        binding.dragCrossDivision.setSaveLayoutParams(true);
        binding.dragShowPosition.setSaveLayoutParams(true);
        binding.llBottomMenu.post(this::resetBottomMenuLayoutParams);
        binding.bgView.setImageSize(imageWidth, imageHeight);
        binding.bgView.setGestureDetectorListener(this);
        BaseApplication.getInstance().baseViewModel.setDispatchTouchEventListener(this);
        binding.laserCtrlDisk.setCallback(this::setRangingCursorFromDirection);
        laserRangingIcon();
        // A single tap on the disk toggles the center lock. The drag-end callback rejects a
        // position whose right edge passes the screen width or whose bottom passes the preview
        // height; in full screen an accepted position is kept only in memory, otherwise it is
        // stored together with the moved flag.
        binding.dragCrossDivision.setOnSingleTapUp(this::toggleCenterLock, (left, top, right, bottom) -> {
            binding.joystickView.setInnerClick(false);
            if (right > ScreenUtils.getScreenWidth() || bottom > cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight()) {
                return;
            }
            dragCrossDivisionLeft = left;
            dragCrossDivisionTop = top;
            if (Constant.IS_FULL_SCREEN) {
                return;
            }
            mmkv.encode("CROSS_CTRL_DISK_MOVE", true);
            mmkv.encode("CROSS_CTRL_DISK_POSITION_LEFT", dragCrossDivisionLeft);
            mmkv.encode("CROSS_CTRL_DISK_POSITION_TOP", dragCrossDivisionTop);
        });
        // The stored value, defaulting to true, is assigned to the shared flag and passed on in
        // one step.
        setDragShowPositionShow(Constant.SHOW_COMPOUND_BOW_POSITION = mmkv.decodeBool("SHOW_COMPOUND_BOW_POSITION", true));
        getLifecycle().addObserver(noDoubleClickListener);
    }

    /**
     * Supplies the device-specific actions; called on many paths, so it must never return null.
     */
    public abstract ComMethodsInf comMethodsInf();

    /**
     * Dispatches taps by view id. Several buttons change meaning in WiFi mode: the media menu
     * takes a photo, the hot point records video, the laser button fires the shutter, the distance
     * button toggles highlight and the top shutter opens the album. Otherwise they open menus or
     * drive BLE. The ninja theme disables the pseudo-color menu.
     */
    private final NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            int id = view.getId();
            LogUtils.i(" id = " + ActivityUtils.getTopActivity().getResources().getResourceEntryName(view.getId()));
            if (id == R.id.ivModel) {
                if (PseudoColorEyeNinjaHelper.isNinja()) {
                    return;
                }
                int index = comMethodsInf().clickPseudoColorEvent();
                initPseudoColorMenu(index);
            } else if (id == R.id.rlPseudoColorPick) {
                hidePseudoColorPickLayout();
            } else if (id == R.id.ivMediaMenu) {
                if (LoadViewState.isWifi(Constant.currentLoadViewState)) {
                    comMethodsInf().clickTakePhotoEvent();
                } else {
                    if (binding.llMediaMenu.getVisibility() != View.GONE) {
                        binding.llMediaMenu.setVisibility(View.GONE);
                    } else {
                        binding.llMediaMenu.setVisibility(View.VISIBLE);
                    }
                }
            } else if (id == R.id.ivTopHotPoint) {
                if (LoadViewState.isWifi(Constant.currentLoadViewState)) {
                    comMethodsInf().clickTakeVideoEvent();
                } else {
                    comMethodsInf().clickHighLightEvent();
                }
            } else if (id == R.id.ivBottomLaser) {
                if (LoadViewState.isWifi(Constant.currentLoadViewState)) {
                    comMethodsInf().clickShutterEvent();
                } else {
                    // The state is flipped before the BLE call, and needShowNotice is true so a
                    // disconnected link shows the notice.
                    isBLELaserOpen = !isBLELaserOpen;
                    dealWithBleLaser(isBLELaserOpen, true);
                }
            } else if (id == R.id.ivPseudoColorColdWarm) {
                comMethodsInf().clickRedGreenEye();
            } else if (id == R.id.ivBottomDistance) {
                if (LoadViewState.isWifi(Constant.currentLoadViewState)) {
                    comMethodsInf().clickHighLightEvent();
                } else {
                    isBLERanging = !isBLERanging;
                    dealWithBleRanging(isBLERanging, true);
                }
            } else if (id == R.id.ivBaseMainSet) {
                ARouter.getInstance().build("/setting/SettingActivity").navigation();
            } else if (id == R.id.ivTopShutter) {
                if (LoadViewState.isWifi(Constant.currentLoadViewState)) {
                    AlbumUtil.startAlbumFromFragment(mContext, BaseMainFragment.this, 0, TakeVideoHelper.getInstance().isRecording());
                } else {
                    comMethodsInf().clickShutterEvent();
                }
            } else if (id == R.id.ivCrossHair) {
                // Inside the region the crosshair cannot be turned on; only a notice is shown.
                if (Constant.IN_GERMANY) {
                    AppUtil.showCenterToast(getResources().getString(com.gartelor.reslibrary.R.string.in_germany));
                    return;
                }
                BaseMainFragment.this.dealCrossHair();
            } else if (id == R.id.closeJoystickView) {
                binding.clJoystickViewContainer.setVisibility(View.GONE);
                // Closing the joystick also re-locks it to center so the crosshair stops following
                // input.
                binding.joystickView.clickCenterLock(true, true);
                binding.joystickView.setClickStatus();
            } else if (id == R.id.crossHairScaleBig) {
                binding.bgView.scaleBigCrossHair();
                if (null != binding.tvZoomMultiplier) {
                    binding.tvZoomMultiplier.setText(String.format(Locale.US, "%.1fx", binding.bgView.getCrossHairBitmapScale()));
                }
            } else if (id == R.id.crossHairScaleSmall) {
                binding.bgView.scaleSmallCrossHair();
                if (null != binding.tvZoomMultiplier) {
                    binding.tvZoomMultiplier.setText(String.format(Locale.US, "%.1fx", binding.bgView.getCrossHairBitmapScale()));
                }
            } else if (id == R.id.imgMenuAlbum) {
                AlbumUtil.startAlbumFromFragment(mContext, BaseMainFragment.this, 0, TakeVideoHelper.getInstance().isRecording());
            } else if (id == R.id.imgMenuTakeVideo) {
                comMethodsInf().clickTakeVideoEvent();
            } else if (id == R.id.imgMenuTakePhoto) {
                comMethodsInf().clickTakePhotoEvent();
            } else if (id == R.id.closeLaserCtrlDisk) {
                binding.dragLaserCtrlDisk.setVisibility(View.GONE);
            } else if (id == R.id.selectUp) {
                if (null != binding.tvSelectName) {
                    String name = binding.bgView.selectCompoundBowPointFromBtn(true);
                    binding.tvSelectName.setText(name);
                }
            } else if (id == R.id.selectDown) {
                if (null != binding.tvSelectName) {
                    String name = binding.bgView.selectCompoundBowPointFromBtn(false);
                    binding.tvSelectName.setText(name);
                }
            }
        }
    };

    public void isChangingPseudoColor(boolean isChanging) {
        if (null != mHorizontalScrollPickView) {
            mHorizontalScrollPickView.isChangingPseudoColor(isChanging);
        }
    }

    public boolean isLtGiftVisible() {
        return binding.ltGift.getVisibility() == View.VISIBLE;
    }

    public boolean isMobiPlusOrMTKUseX3() {
        return false;
    }

    /**
     * An empty fix or one of type 0 schedules a new request after 30 s. A fix with an invalid
     * latitude is kept but retried every 5 s up to 5 times; after that the count is 0 and the next
     * invalid fix is shown as is. An accepted fix resets the budget, updates the UI through the
     * handler and asks for weather.
     */
    @Override
    public void locationResult(AMapLocation location) {
        if (null == location || location.getLocationType() == 0) {
            baseHandler.sendEmptyMessageDelayed(MESSAGE_REQUEST_LOCATION, 30000);
            return;
        }
        aMapLocation = location;
        if (LocationUtils.isNotRightLocation(location.getLatitude()) && requestLocationCount > 0) {
            LogUtils.d(TAG, "locationResult: " + requestLocationCount);
            --requestLocationCount;
            baseHandler.sendEmptyMessageDelayed(MESSAGE_REQUEST_LOCATION, 5000);
        } else {
            requestLocationCount = 5;
            baseHandler.sendEmptyMessage(MESSAGE_WHAT_UPDATE_LOCATION);
            getWeatherInfo();
        }
    }

    /**
     * With isForward true, used during view teardown, only the animation is removed; otherwise the
     * main layer, info strip and drawing thread are restored.
     */
    public void ltGiftGone(boolean isForward) {
        binding.tvToast.setVisibility(View.GONE);
        binding.ltGift.setVisibility(View.GONE);
        binding.ltGift.cancelAnimation();
        binding.ltGift.clearAnimation();
        if (!isForward) {
            binding.layerAll.setVisibility(View.VISIBLE);
            if (!Constant.IS_FULL_SCREEN) {
                setBottomInfoVisible(true);
            }
            bgViewStartThread();
        }
    }

    /**
     * Only acts when the animation is hidden, so repeated calls do not stop the thread or resume
     * the animation twice.
     */
    public void ltGiftVisible() {
        if (binding.ltGift.getVisibility() != View.VISIBLE) {
            bgViewStopThread();
            floatBallManagerHide();
            binding.layerAll.setVisibility(View.GONE);
            setBottomInfoVisible(false);
            binding.ltGift.resumeAnimation();
            binding.ltGift.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pending handler messages and runnables are dropped first; a running ranging countdown is
     * finished directly so its shutdown steps run, and a stop command is sent to the BLE device
     * whatever the ranging state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("onDestroy");
        Constant.SETTING_PIP_SWITCH = false;
        Constant.SETTING_INFRARED_PIP_SWITCH = false;
        baseHandler.removeCallbacksAndMessages(null);
        PlaySoundHelper.getInstance().destroy();
        if (null != BLERangeCountDownTimer) {
            BLERangeCountDownTimer.onFinish();
        }
        ECBLE.getInstance().writeBLECharacteristicValue(BluetoothMsg.STOP_RANGE, true);
        GaoDeLocation.getInstance().onDestroy();
        mmkv.encode("AUTO_SHUTTER_STATE", true);
    }

    /**
     * Turns off the aim light and ranging with no notice, releases the surface and helpers, and
     * drops the float ball manager so it is rebuilt with the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.i("onDestroyView");
        ltGiftGone(true);
        isBLELaserOpen = false;
        dealWithBleLaser(false, false);
        binding.bgView.destroySurfaceView();
        TakeVideoHelper.getInstance().destroy();
        UpdateHelper.getInstance().hideNotificationPop();
        if (null != mFloatBallManager) {
            mFloatBallManager.onViewDestroy();
            mFloatBallManager = null;
        }
        dealWithBleRanging(false, false);
        isBLERanging = false;
    }

    /**
     * Toggles full screen unless ltGift is showing or a video is recording. Drawing stops first,
     * the new state is broadcast on GLOBAL_PREVIEW_HIDE_UI and the top and bottom controls are
     * hidden or shown; the device-specific button depends on the model. bgView is realigned 100 ms
     * later.
     */
    @Override
    public void onDoubleTap() {
        if (isLtGiftVisible()) {
            return;
        }
        if (TakeVideoHelper.getInstance().isRecording()) {
            AppUtil.showCenterToast(getResources().getString(com.gartelor.reslibrary.R.string.recoding_cannot_full_screen));
            return;
        }
        bgViewStopThread();
        Constant.IS_FULL_SCREEN = !Constant.IS_FULL_SCREEN;
        LiveEventBus.get("GLOBAL_PREVIEW_HIDE_UI").post(Constant.IS_FULL_SCREEN);
        if (Constant.IS_FULL_SCREEN) {
            binding.ivBaseMainSet.setVisibility(View.INVISIBLE);
            binding.ivTopShutter.setVisibility(View.INVISIBLE);
            binding.ivTopHotPoint.setVisibility(View.INVISIBLE);
            binding.ivMediaMenu.setVisibility(View.INVISIBLE);
            if (AppUtil.isX3()) {
                binding.ivScene.setVisibility(View.INVISIBLE);
            } else if (AppUtil.isX2ProOrX2LOrX15OrX919()) {
                binding.ivMnnX3.setVisibility(View.INVISIBLE);
            } else if (AppUtil.isX2()) {
                binding.ivMnnX3.setVisibility(View.INVISIBLE);
            }
            binding.llBottomMenu.setVisibility(View.INVISIBLE);
            setBottomInfoVisible(false);
        } else {
            binding.ivBaseMainSet.setVisibility(View.VISIBLE);
            binding.ivTopShutter.setVisibility(View.VISIBLE);
            binding.ivTopHotPoint.setVisibility(View.VISIBLE);
            binding.ivMediaMenu.setVisibility(View.VISIBLE);
            if (AppUtil.isX3()) {
                binding.ivScene.setVisibility(View.VISIBLE);
            } else if (AppUtil.isX2ProOrX2LOrX15OrX919()) {
                binding.ivMnnX3.setVisibility(View.VISIBLE);
            } else if (AppUtil.isX2()) {
                binding.ivMnnX3.setVisibility(View.VISIBLE);
            }
            binding.llBottomMenu.setVisibility(View.VISIBLE);
            setBottomInfoVisible(true);
        }
        binding.bgView.postDelayed(this::resetBgViewAfterFullScreen, 100);
    }

    @Override
    public void onFloatBallClick() {
        LogUtils.i("FloatBallManager->onFloatBallClick");
        this.dealFloatBallClick();
    }

    @Override
    public void onFloatBallWakeUp() {
        LogUtils.i("FloatBallManager->onFloatBallWakeUp");
        this.dealFloatBallClick();

    }

    /**
     * Each pinch event moves zoom by a fixed 0.035 whatever the scale factor: 1.0 becomes 1.035
     * when spreading, and values stay within 1.0 to 4.0. A factor of exactly 1.0 leaves the scale
     * unchanged but still calls ctrlScale.
     */
    @Override
    public void onGestureMode(float scaleFactor, boolean isSimulation, float sampleRatio) {
        if (scaleFactor > 1.0f) {
            currentScale += 0.035;
            if (currentScale >= 4.0f) {
                currentScale = 4.0f;
            }
            LogUtils.i("zoomCenterUp->currentScale=" + currentScale);
        } else if (scaleFactor < 1.0f) {
            currentScale -= 0.035;
            if (currentScale <= 1.0f) {
                currentScale = 1.0f;
            }
            LogUtils.i("zoomCenterDown->currentScale=" + currentScale);
        }
        ctrlScale(currentScale, isSimulation);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i("onPause");
        dgZoomScaleHide();
    }

    /**
     * Rotates each control to the new degree instead of relaying out the screen, then re-lays out
     * both drag disks, moves the float ball, rotates the float menu and zoom label, and refreshes
     * the pseudo-color picker if it was built; the subclass is told last.
     */
    @Override
    public void onRefresh(int degree) {
        this.screenDegree = degree;

        binding.ivBottomLaser.setRotation(degree);
        binding.chronometer.setRotation(this.screenDegree);
        binding.ivCrossHair.setRotation(this.screenDegree);
        binding.ivPseudoColorColdWarm.setRotation(this.screenDegree);
        binding.ivBottomDistance.setRotation(this.screenDegree);
        binding.ivTopShutter.setRotation(this.screenDegree);
        binding.ivMediaMenu.setRotation(this.screenDegree);
        binding.ivTopHotPoint.setRotation(this.screenDegree);
        binding.ivScene.setRotation(this.screenDegree);
        binding.llSpeed.setRotation(this.screenDegree);
        binding.llAngleLatLng.setRotation(this.screenDegree);
        binding.llWeatherLocation.setRotation(this.screenDegree);
        binding.imgBottomWeatherIcon.setRotation(this.screenDegree);
        binding.bgView.updateScreenDegree(this.screenDegree);
        binding.imgMenuAlbum.setRotation(this.screenDegree);
        binding.imgMenuTakeVideo.setRotation(this.screenDegree);
        binding.imgMenuTakePhoto.setRotation(this.screenDegree);
        binding.dragShowPosition.setRotation(this.screenDegree);
        binding.selectUp.setRotation(this.screenDegree);
        binding.tvSelectName.setRotation(this.screenDegree);
        binding.selectDown.setRotation(this.screenDegree);
        binding.crossHairScaleBig.setRotation(this.screenDegree);
        binding.tvZoomMultiplier.setRotation(this.screenDegree);
        binding.crossHairScaleSmall.setRotation(this.screenDegree);

        this.setCrossHairSteer();
        this.setFloatBallLocation();
        this.setFloatMenuByScreenDegree();
        dgZoomScaleUpdateRotate();
        // The adapter exists only after the picker was opened once, and the picker view is created
        // in the same method, so both are set.
        if (horizontalPickPseudoColorViewAdapter != null) {
            horizontalPickPseudoColorViewAdapter.updateViewRotate(screenDegree);
            mHorizontalScrollPickView.updateView();
        }
        this.comMethodsInf().onOrientationChangedRefreshEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("onResume isBLERanging = " + isBLERanging + " ECBLE.getInstance().connectFlag= " + ECBLE.getInstance().connectFlag);
        // Replays the saved ranging state with no notice, so ranging resumes or the UI resets if
        // the link dropped while paused.
        dealWithBleRanging(isBLERanging, false);
    }

    @Override
    public void onSingleTapUp() {
        this.hidePseudoColorPickLayout();
        this.hideNinjaMenuLayout();
        this.hideMediaMenuLayout();
    }

    /**
     * Re-enables orientation and compass sensors and drawing; the info strip is restored only
     * after a real onStop and outside full screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i("onStart");
        if (null != orientationDetector) orientationDetector.enable();
        if (null != sensorEventListenerIml && !sensorEventListenerIml.isRegister()) {
            sensorEventListenerIml.register();
        }
        bgViewStartThread();
        if (isOnStop && !Constant.IS_FULL_SCREEN) {
            isOnStop = false;
            setBottomInfoVisible(true);
        }
    }

    /**
     * Stops sensors and drawing and closes every popup; the display settings popup and the notice
     * window are also dropped so they are rebuilt next time.
     */
    @Override
    public void onStop() {
        super.onStop();
        LogUtils.i("onStop");
        isOnStop = true;
        if (null != orientationDetector) orientationDetector.disable();
        if (null != sensorEventListenerIml) sensorEventListenerIml.unregister();
        bgViewStopThread();
        this.hidePseudoColorPickLayout();
        if (null != floatMenuDialog && floatMenuDialog.isShowing()) {
            floatMenuDialog.dismiss();
        }
        if (null != popupImageRotate) {
            popupImageRotate.dismiss();
        }
        if (null != popupEnvCorrect) {
            popupEnvCorrect.dismiss();
        }
        if (null != popupDisplaySet) {
            popupDisplaySet.dismiss();
            popupDisplaySet = null;
        }
        if (null != toastPopWindow) {
            toastPopWindow.dismiss();
            toastPopWindow = null;
        }
    }


    /**
     * Starts location updates only after both location permissions are granted; on denial nothing
     * is requested.
     */
    public void requestLocation() {
        LogUtils.i("requestLocation()");
        PermissionUtils.permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                GaoDeLocation.getInstance().onStart(BaseMainFragment.this::locationResult);
            }

            @Override
            public void onDenied() {

            }
        }).request();
    }

    @Override
    public void scrolled() {
        userScrolled = true;
    }

    /**
     * The strip can only appear on big screens, outside the ninja theme and with info display
     * enabled; then each part follows its own switch. Hidden parts use INVISIBLE rather than GONE
     * so the row keeps its size.
     */
    public void setBottomInfoVisible(boolean isDisplay) {
        if (Constant.IS_BIG_SCREEN) {
            if (isDisplay && !PseudoColorEyeNinjaHelper.isNinja() && StatusUtil.isShowBgInfo()) {
                binding.llAngleLatLng.setVisibility(View.VISIBLE);
                binding.llWeatherLocation.setVisibility(View.VISIBLE);
                if (StatusUtil.isShowSpeed()) {
                    binding.llSpeed.setVisibility(View.VISIBLE);
                } else {
                    binding.llSpeed.setVisibility(View.INVISIBLE);
                }
                // 经纬度
                if (StatusUtil.isShowLatLng()) {
                    binding.tvBottomLat.setVisibility(View.VISIBLE);
                    binding.tvBottomLng.setVisibility(View.VISIBLE);
                } else {
                    binding.tvBottomLat.setVisibility(View.INVISIBLE);
                    binding.tvBottomLng.setVisibility(View.INVISIBLE);
                }
                // 地址
                if (StatusUtil.isShowLocation()) {
                    binding.llLocationDistrict.setVisibility(View.VISIBLE);
                } else {
                    binding.llLocationDistrict.setVisibility(View.INVISIBLE);
                }
                // 天气
                if (StatusUtil.isShowWeather()) {
                    binding.imgBottomWeatherIcon.setVisibility(View.VISIBLE);
                    binding.llTemperatureNum.setVisibility(View.VISIBLE);
                } else {
                    binding.imgBottomWeatherIcon.setVisibility(View.INVISIBLE);
                    binding.llTemperatureNum.setVisibility(View.INVISIBLE);
                }
                // 方向
                if (StatusUtil.isShowDirection()) {
                    binding.tvBottomAngle.setVisibility(View.VISIBLE);
                    binding.bottomRulerContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.tvBottomAngle.setVisibility(View.INVISIBLE);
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
            binding.llSpeed.setVisibility(View.INVISIBLE);
            binding.llAngleLatLng.setVisibility(View.INVISIBLE);
            binding.llWeatherLocation.setVisibility(View.INVISIBLE);
            binding.imgBottomWeatherIcon.setVisibility(View.INVISIBLE);
            binding.bottomRulerContainer.setVisibility(View.INVISIBLE);
        }

    }

    private void setCrossHairDragViewMoveScope() {
    }

    /**
     * Posted onto the joystick so the disk layout runs after pending layout passes, when the
     * measured disk sizes are valid.
     */
    public void setCrossHairSteer() {
        binding.joystickView.post(crossHairSteerRunnable);
    }

    private final Runnable crossHairSteerRunnable = new Runnable() {
        @Override
        public void run() {
            changeCrossCtrlDiskLayout();
            changeLaserCtrlDiskLayout();
        }
    };

    /**
     * The ball is hidden and shown again so the new gravity takes effect: at 90 degrees it moves
     * to the left edge, at 0, 180 and 270 to the right. It is left alone while ltGift is visible
     * or on X3 devices.
     */
    public void setFloatBallLocation() {
        if (!isLtGiftVisible() && !AppUtil.isX3() && Constant.currentLoadViewState != LoadViewState.WIFI_X3) {
            LogUtils.d(TAG, "setFloatBallLocation: ");
            if (null != mFloatBallManager) {
                mFloatBallManager.hide(); // 重置gravity先隐藏掉   再显示出来
                FloatBall floatBall = mFloatBallManager.getFloatBall();
                if (null != floatBall) {
                    if (screenDegree == 0 || screenDegree == 180 || screenDegree == 270) {
                        floatBall.setGravity(FloatBallCfg.Gravity.RIGHT_CENTER);
                    } else {
                        floatBall.setGravity(FloatBallCfg.Gravity.LEFT_CENTER);
                    }
                    mFloatBallManager.show();
                }
            }
        } else {
            LogUtils.e(TAG, "setFloatBallLocation return");
        }
    }

    /**
     * Sets the hot point icon from the stored highlight flag and theme, and returns that flag.
     */
    public boolean setHighLightShow() {
        boolean b = mmkv.decodeBool("HIGH_LIGHT_TRACK", false);
        if (PseudoColorEyeNinjaHelper.isNinja()) {
            if (b) {
                binding.ivTopHotPoint.setImageResource(com.gartelor.reslibrary.R.drawable.icon_top_hot_point_on_ninja);
            } else {
                binding.ivTopHotPoint.setImageResource(com.gartelor.reslibrary.R.drawable.icon_top_hot_point_close_ninja);
            }
        } else {
            if (b) {
                binding.ivTopHotPoint.setImageResource(com.gartelor.reslibrary.R.drawable.icon_top_hot_point_open);
            } else {
                binding.ivTopHotPoint.setImageResource(com.gartelor.reslibrary.R.drawable.icon_top_hot_point);
            }
        }
        return b;
    }

    /**
     * The display-set callbacks ignore isChecked and read the current switch from StatusUtil, so
     * they follow the stored value.
     */
    @Override
    public void stDirection(boolean isChecked) {
        if (StatusUtil.isShowDirection()) {
            binding.tvBottomAngle.setVisibility(View.VISIBLE);
            binding.bottomRulerContainer.setVisibility(View.VISIBLE);
        } else {
            binding.tvBottomAngle.setVisibility(View.INVISIBLE);
            binding.bottomRulerContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void stLatLng(boolean isChecked) {
        if (StatusUtil.isShowLatLng()) {
            binding.tvBottomLat.setVisibility(View.VISIBLE);
            binding.tvBottomLng.setVisibility(View.VISIBLE);
        } else {
            binding.tvBottomLat.setVisibility(View.INVISIBLE);
            binding.tvBottomLng.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void stLocation(boolean isChecked) {
        if (StatusUtil.isShowLocation()) {
            binding.llLocationDistrict.setVisibility(View.VISIBLE);
        } else {
            binding.llLocationDistrict.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void stSpeed(boolean isChecked) {
        if (StatusUtil.isShowSpeed()) {
            binding.llSpeed.setVisibility(View.VISIBLE);
        } else {
            binding.llSpeed.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void stTempDisplay(boolean isChecked) {

    }

    @Override
    public void stWeather(boolean isChecked) {
        if (StatusUtil.isShowWeather()) {
            binding.imgBottomWeatherIcon.setVisibility(View.VISIBLE);
            binding.llTemperatureNum.setVisibility(View.VISIBLE);
        } else {
            binding.imgBottomWeatherIcon.setVisibility(View.INVISIBLE);
            binding.llTemperatureNum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A new touch cancels the pending auto-hides so the disks stay visible while touched.
     */
    @Override
    public void touchActionDown() {
        LogUtils.d("touchActionDown");
        this.removeRunnable();
    }

    /**
     * After a touch ends, the joystick hides after 5 s and the laser disk after 15 s unless
     * another touch cancels them; each release posts a new delayed run, and the next touch down
     * removes all pending ones.
     */
    @Override
    public void touchActionUp() {
        LogUtils.d("touchActionUp");
        if (null == this.hideJoystickView) {
            this.hideJoystickView = this::hideJoystickOnTouchUp;
        }
        this.baseHandler.postDelayed(this.hideJoystickView, 5000);
        if (null == this.hideLaserCtrlDisk) {
            this.hideLaserCtrlDisk = this::clickCloseLaserCtrlDisk;
        }
        this.baseHandler.postDelayed(this.hideLaserCtrlDisk, 15000);
    }

}
