/*
 * Shows a camera box's live RTSP video over Wi-Fi and controls the box with socket commands. On
 * top of the video it adds a high-light tracking mark, photo and video capture, zoom, rotation,
 * hotspot settings and firmware-update steps. Player callbacks arrive through
 * WifiFragmentListener, and socket events arrive through WifiViewModel observers. A lost stream or
 * socket posts a retry message to wifiHandler, which restarts the stream under a 5-second
 * countdown or reconnects the socket up to five times before closing the activity. While
 * recording, threadHandler on a background HandlerThread feeds frames from getScaleBitmap to
 * TakeVideoHelper. initData relies on the binding and view model that getContentView and initView
 * set up.
 */
package com.telriza.wifimoudle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.easysocket.EasySocket;
import com.gartelor.commonlibrary.encoder.MediaEncoder;
import com.gartelor.commonlibrary.encoder.MediaEncoderListener;
import com.gartelor.commonlibrary.encoder.MediaSaveListener;
import com.gartelor.commonlibrary.encoder.TakeVideoHelper;
import com.gartelor.commonlibrary.util.PlaySoundHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.global.LoadViewState;
import com.elbenex.uavmodule.databinding.FragmentUavBinding;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.baseModule.BaseMainFragment;
import com.telriza.baselibrary.baseModule.ComMethodsInf;
import com.telriza.baselibrary.bean.CameraPreviewSizeBean;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.RotateFlipIRDegree;
import com.telriza.baselibrary.global.UpdateType;
import com.telriza.baselibrary.location.GaoDeLocation;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.util.File2Gallery;
import com.telriza.baselibrary.util.ModeSelect;
import com.telriza.baselibrary.util.OrientationDegreeUtil;
import com.telriza.baselibrary.util.PermissionHelper;
import com.telriza.baselibrary.util.PseudoColorEyeNinjaHelper;
import com.telriza.baselibrary.util.ScaleHelper;
import com.telriza.baselibrary.util.UpdateHelper;
import com.telriza.baselibrary.widget.DialogCircleSceneMode;
import com.telriza.wifimoudle.socket.SocketCmdUtil;
import com.telriza.wifimoudle.rtsp.MyCustomViewController;
import com.telriza.wifimoudle.rtsp.MyRtspPlayer;
import com.telriza.wifimoudle.socket.BatteryChangeListener;
import com.telriza.wifimoudle.socket.HotPointInf;
import com.telriza.wifimoudle.socket.SocketClient;
import com.telriza.wifimoudle.socket.cmd.DeviceMsgID;
import com.telriza.wifimoudle.socket.cmd.LaserID;
import com.telriza.wifimoudle.socket.cmd.MirrorFlipID;
import com.telriza.wifimoudle.socket.cmd.PseudoColorID;
import com.telriza.wifimoudle.socket.cmd.TemperatureID;
import com.telriza.wifimoudle.socket.cmd.WifiHotspotID;
import androidx.viewbinding.ViewBindings;

import java.lang.ref.WeakReference;
import java.util.List;


@Route(path = "/wifi/WifiFragment")
public class WifiFragment extends BaseMainFragment implements ComMethodsInf, HotPointInf, MediaEncoderListener, MediaSaveListener, BatteryChangeListener {

    public WifiViewModel wifiViewModel;
    public FragmentUavBinding fragmentWifiBinding;
    public HandlerThread handlerThread;
    /**
     * Re-entry guard for takePhoto. It is set for the duration of one save and cleared again
     * afterwards.
     */
    public boolean isCapturing = false;
    /**
     * Time of the last accepted photo click, used for the 1000 ms debounce.
     */
    public long lastCaptureClickTime;
    /**
     * True between the player's prepared callback and its next completion or error, or until the
     * view is destroyed.
     */
    public boolean isPrepared = false;
    /**
     * Set when the stream completes or fails. The next prepared callback uses it to reset state
     * and cancel the reconnect countdown.
     */
    public boolean isRtspFailOrComplete = false;
    /**
     * Whether high-light tracking is on. It gates drawing in getHotPoint, merging the mark into
     * captured frames, and the button icon.
     */
    public boolean onOrOffHighLight = false;
    /**
     * Holds a high-light state that onStop turned off, so that onStart can turn it back on.
     */
    public boolean helperFlagOnOffHighLight = false;
    /**
     * Local laser state. Each click flips it before the command is sent, so the button and the
     * command agree.
     */
    public boolean clickLaser;
    /**
     * Scene dialog, built on first use and reused after that.
     */
    public DialogCircleSceneMode modeSelectDialog;

    /**
     * Set by onStop when the app leaves the foreground and the stream is stopped. onStart then
     * restarts the stream and clears it.
     */
    public boolean isBackground = false;
    /**
     * Seconds shown in the reconnect label. The countdown lowers it on each tick, and it is put
     * back to 5 whenever the countdown is cancelled.
     */
    public int reconnectTime = 5;
    /**
     * Non-null while a stream-retry window is running. The retry handler creates a new one only
     * when this is null.
     */
    public WifiFragment$2 countDownTimer;

    /**
     * Number of socket reconnects tried since the last success. At 5 the retry handler closes the
     * activity.
     */
    public int socketReConnectTime = 0;

    @Override
    public ComMethodsInf comMethodsInf() {
        return this;
    }

    /**
     * Inflates the Wi-Fi layout and wraps its two key views in the shared binding. Throughout this
     * class, tvFps is cast to MyRtspPlayer and rtspView to HotPointSurfaceView.
     */
    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container) {
        View view = super.getContentView(inflater, container);
        View inflaterView = inflater.inflate(R.layout.fragment_wifi, container, false);

        // viewId is changed only after the first view is found, so the exception names whichever
        // view was missing.
        int viewId = R.id.hp_surface_view;
        HotPointSurfaceView hotPointSurfaceView = (HotPointSurfaceView) ViewBindings.findChildViewById(inflaterView, viewId);
        if (hotPointSurfaceView != null) {
            viewId = R.id.rtsp_view;
            MyRtspPlayer rtspPlayer = (MyRtspPlayer) ViewBindings.findChildViewById(inflaterView, viewId);
            if (rtspPlayer != null) {
                RelativeLayout rootLayout = (RelativeLayout) inflaterView;
                fragmentWifiBinding = new FragmentUavBinding(rootLayout, hotPointSurfaceView, rtspPlayer, 2);
                // Added at index 0, so the video sits beneath the main view's other children,
                // which are drawn after it.
                binding.rlMainView.addView(rootLayout, 0);
                return view;
            }
        }
        String resourceName = inflaterView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView(View rootView) {
        // The view model is scoped to the activity, so state kept in it, such as
        // pseudoSelectPosition, outlives this fragment's views.
        wifiViewModel = new ViewModelProvider(getActivity()).get(WifiViewModel.class);
        super.initView(rootView);

        LogUtils.d("initView: ");
        bgViewSetIsLoadingHide(false);

        // The stored cold or warm flag, false by default, picks the icon. clickRedGreenEye keeps
        // the flag and the icon in step.
        if (mmkv.decodeBool("PSEUDO_MODE_IS_COLD", false)) {
            binding.ivPseudoColorColdWarm.setImageResource(R.mipmap.pseudo_color_cold);
        } else {
            binding.ivPseudoColorColdWarm.setImageResource(R.mipmap.pseudo_color_warm);
        }

        binding.ivMediaMenu.setImageResource(R.mipmap.take_photo);
        binding.ivTopShutter.setImageResource(R.mipmap.gallery_album);

        LogUtils.e("wcy currentLoadViewState: " + Constant.currentLoadViewState);
        // On WIFI_X2 the hot-point button shows a video icon. On WIFI_X3 it opens the scene
        // dialog, and its icon comes from the stored scene, which defaults to 3.
        if (Constant.currentLoadViewState == LoadViewState.WIFI_X2) {
            binding.ivTopHotPoint.setImageResource(R.mipmap.take_video);
        } else if (Constant.currentLoadViewState == LoadViewState.WIFI_X3) {
            changeSceneIcon(mmkv.decodeInt("SCENE_ICON", 3));
            binding.llMediaMenu.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(40), SizeUtils.dp2px(10));
            binding.ivMediaMenu.setOnClickListener(v -> {
                // Each tap on the media button shows or hides the media menu. The album entry
                // stays hidden either way.
                if (binding.llMediaMenu.getVisibility() == View.GONE) {
                    binding.llMediaMenu.setVisibility(View.VISIBLE);
                } else {
                    binding.llMediaMenu.setVisibility(View.GONE);
                }
                binding.imgMenuAlbum.setVisibility(View.GONE);   //没有相册
            });
            binding.leftMediaMenuSplit.setVisibility(View.GONE);
            mFloatBallManager.hide();
            //点击效果切换图标
            binding.ivTopHotPoint.setOnClickListener(v -> showSceneSelectDialog());
        }

        binding.ivBottomLaser.setImageResource(R.mipmap.shutter);
        binding.ivBottomDistance.setImageResource(R.mipmap.high_light_off);

        // The stream address is built from the box IP saved under WIFIBOX_IP_ADDRESS.
        String url = "rtsp://" + MMKV.defaultMMKV().decodeString("WIFIBOX_IP_ADDRESS") + "/1/h264major";
        LogUtils.e("url " + url);
        ((MyRtspPlayer) fragmentWifiBinding.tvFps).setUrl(url);
        ((MyRtspPlayer) fragmentWifiBinding.tvFps).setOnPlayerPreparedListener(new WifiFragmentListener(this));
        ((MyRtspPlayer) fragmentWifiBinding.tvFps).setOnPlayerCompleteListener(new WifiFragmentListener(this));
        ((MyRtspPlayer) fragmentWifiBinding.tvFps).setOnPlayerErrorListener(new WifiFragmentListener(this));
        ((MyRtspPlayer) fragmentWifiBinding.tvFps).setPlayBackgroundColor(getActivity().getColor(R.color.black));
        MyCustomViewController myCustomViewController = new MyCustomViewController(getActivity());
        ((MyRtspPlayer) fragmentWifiBinding.tvFps).addMyControlView(myCustomViewController);
        ((MyRtspPlayer) fragmentWifiBinding.tvFps).start();

        /*wifi版本激光默认显示和点击事件*/
        binding.ivLaser.setVisibility(View.VISIBLE);

        // The laser state is flipped locally before sending, so the button and the command always
        // agree. onStop forces the laser off and clears clickLaser.
        binding.ivLaser.setOnClickListener(v -> {
            clickLaser = !clickLaser;
            ctrlLaser(clickLaser);
        });

        // Sends the saved pseudo-colour, 4 by default, when the view opens, so the box matches the
        // last choice. onDestroy also resets the view model's position to 4.
        int selectModel = mmkv.decodeInt("FAKE_COLOR", 4);
        wifiViewModel.sendPseudoColorCmd(selectModel);

        // Sends the mirror or flip command that matches the current rotation, so the box image
        // follows the screen layout.
        sendRotateDegreeCmd();
    }

    @Override
    public void initData(Context context) {
        super.initData(context);

        // These observers are bound to this fragment's lifecycle. A failure or a disconnect each
        // schedules a socket retry 1 second later, and a success cancels any pending retry.
        wifiViewModel.onSocketConnSuccessEvent.observe(this, aBoolean -> onSocketConnSuccess());

        wifiViewModel.onSocketConnFailEvent.observe(this, aBoolean -> onSocketConnFail(WifiFragment.this));

        wifiViewModel.onSocketDisconnectEvent.observe(this, aBoolean -> onSocketDisconnect(WifiFragment.this));

        setViewParams();

        ((HotPointSurfaceView) fragmentWifiBinding.rtspView).setRotateDegree(rotateDegree);
        // Registers this fragment on the socket client for hot-point and battery callbacks.
        wifiViewModel.socketClient.hotPointInf = this;
        wifiViewModel.socketClient.batteryChangeListener = this;

        // Background thread for grabbing recording frames. Its handler uses classId 1, so only
        // message 3015 does anything on it. onDestroy quits the thread.
        handlerThread = new HandlerThread("WIFI_BOX_Video");
        handlerThread.start();
        threadHandler = new WifiFragment$1(this, handlerThread.getLooper(), 1);

        /*wifi设置相关*/
        LiveEventBus.get("WIFI_HOTSPOT_SET_AP_NAME", String.class).observe(this, s -> wifiViewModel.socketClient.sendHotspotWithContent(WifiHotspotID.WIFI_HOTSPOT_SET_AP_NAME, s));
        LiveEventBus.get("WIFI_HOTSPOT_SET_AP_PASSWORD", String.class).observe(this, s -> wifiViewModel.socketClient.sendHotspotWithContent(WifiHotspotID.WIFI_HOTSPOT_SET_AP_PSW, s));
        /*手机热点设置相关*/
        LiveEventBus.get("PHONE_HOTSPOT_SET_AP_NAME", String.class).observe(this, s -> {
            LogUtils.e("wcy phoneHotspotSetApName!!");
            wifiViewModel.socketClient.sendHotspotWithContent(WifiHotspotID.PHONE_HOTSPOT_NAME, s);
            Constant.IS_SET_WIFI_HOTSPOT_NAME = true;
        });
        LiveEventBus.get("PHONE_HOTSPOT_SET_AP_PASSWORD", String.class).observe(this, s -> {
            LogUtils.e("wcy phoneHotspotSetApPassword!!");
            wifiViewModel.socketClient.sendHotspotWithContent(WifiHotspotID.PHONE_HOTSPOT_PSW, s);
            Constant.IS_SET_WIFI_HOTSPOT_PWD = true;
        });
        LiveEventBus.get("HARMONY_PHONE_HOTSPOT_SET_AP_NAME", String.class).observe(this, s -> {
            LogUtils.e("wcy harmonyPhoneHotspotSetApName!!");
            wifiViewModel.socketClient.sendHotspotWithContent(WifiHotspotID.HARMONY_PHONE_HOTSPOT_NAME, s);
            Constant.IS_SET_WIFI_HOTSPOT_NAME = true;
        });
        LiveEventBus.get("HARMONY_PHONE_HOTSPOT_SET_AP_PASSWORD", String.class).observe(this, s -> {
            LogUtils.e("wcy harmonyPhoneHotspotSetApPassword!!");
            wifiViewModel.socketClient.sendHotspotWithContent(WifiHotspotID.HARMONY_PHONE_HOTSPOT_PSW, s);
            Constant.IS_SET_WIFI_HOTSPOT_PWD = true;
        });
        /*固件升级相关*/
        LiveEventBus.get("WIFIBOX_GET_FIRMWARE_VERSION", String.class).observe(this, s -> sendCheckVersionCommand(WifiFragment.this));
        LiveEventBus.get("FIRMWARE_VERSION_GET", String.class).observe(this, s -> checkFirmwareVersion(WifiFragment.this, s));
        LiveEventBus.get("WIFIBOX_START_FIRMWARE_UPGRADE", String.class).observe(this, s -> startFirmwareUpgrade(WifiFragment.this));
        LiveEventBus.get("INIT_IR_ROTATE", String.class).observe(this, s -> initIrRotate(WifiFragment.this));
        LiveEventBus.get("JUST_DESTROY_SOCKET", String.class).observe(this, s -> justDestroySocket(WifiFragment.this));
    }

    /**
     * Sizes the player, the overlay and the background view with the same parameters, so the
     * tracking mark lines up with the video. Full screen keeps the rotated height but uses the
     * full screen width.
     */
    public void setViewParams() {
        LogUtils.e("wcy setViewParams");
        CameraPreviewSizeBean cameraPreviewSizeBean = OrientationDegreeUtil.getCameraPreviewSizeBean(getActivity(), rotateDegree, imageWidth, imageHeight);
        RelativeLayout.LayoutParams params;
        if (Constant.IS_FULL_SCREEN) {
            params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), cameraPreviewSizeBean.getmCameraPreviewHight());
        } else {
            params = new RelativeLayout.LayoutParams(cameraPreviewSizeBean.getmCameraPreviewWidth(), cameraPreviewSizeBean.getmCameraPreviewHight());
        }

        // For 90 or 270 degrees the view is pushed down by half the height lost to rotation. For
        // example, an unrotated height of 1000 and a rotated height of 600 give realH 400 and a
        // top margin of 200.
        int realH = cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight() - cameraPreviewSizeBean.getmCameraPreviewHight();
        params.setMargins(0, AppUtil.isRotate90_270() ? realH / 2 : 0, 0, 0);
        ((MyRtspPlayer) fragmentWifiBinding.tvFps).setLayoutParams(params);
        ((HotPointSurfaceView) fragmentWifiBinding.rtspView).setLayoutParams(params);
        bgViewSetLayoutParams(params);
    }

    /**
     * 单次拍照
     */
    @Override
    public void clickTakePhotoEvent() {
        // The frame is taken when the click happens. The permission callbacks below capture this
        // same bitmap and save it after any grant. It is taken even when the debounce then rejects
        // the click.
        final Bitmap scaleBitmap = getScaleBitmap();

        long currentTime = System.currentTimeMillis();
        // Clicks less than 1000 ms after the last accepted one are dropped. If one is accepted at
        // 10,000 ms, a click at 10,800 is ignored and a click at 11,000 is accepted.
        if (currentTime - lastCaptureClickTime >= 1000) {
            lastCaptureClickTime = currentTime;
            if (PermissionUtils.isGranted(PermissionHelper.getTakePhotoPermissions())) {
                //拍照保存到相册需要有读写权限
                takePhoto(scaleBitmap);
            } else {
                // Asks for write permission first, then location. A location denial still saves
                // the photo, after a toast. A write denial saves nothing, and a permanent denial
                // posts PERMISSION_DENIED.
                PermissionUtils.permission(PermissionHelper.getWritePermission())
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                PermissionUtils.permission(PermissionHelper.locationPermissions)
                                        .callback(new PermissionUtils.SimpleCallback() {
                                            @Override
                                            public void onGranted() {
                                                takePhoto(scaleBitmap);
                                            }

                                            @Override
                                            public void onDenied() {
                                                AppUtil.showCenterToast(R.string.no_permission);
                                                takePhoto(scaleBitmap);
                                            }
                                        }).request();
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                LogUtils.i("deniedForever = " + permissionsDeniedForever.toString() + " denied = " + permissionsDenied.toString());
                                if (permissionsDeniedForever.size() > 0) {
                                    LiveEventBus.get("PERMISSION_DENIED").post(true);
                                }
                            }
                        }).request();
            }
        }
    }

    /**
     * 视频录制
     */
    @Override
    public void clickTakeVideoEvent() {
        // Records right away when permission is granted. Otherwise it asks first and records only
        // after a grant. A permanent denial posts PERMISSION_DENIED.
        if (PermissionUtils.isGranted(PermissionHelper.getTakeVideoPermissions())) {
            dealTakeVideo();
        } else {
            PermissionUtils.permission(PermissionHelper.getTakeVideoPermissions())
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            dealTakeVideo();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            LogUtils.i("deniedForever = " + permissionsDeniedForever.toString() + " denied = " + permissionsDenied.toString());
                            if (permissionsDeniedForever.size() > 0) {
                                LiveEventBus.get("PERMISSION_DENIED").post(true);
                            }
                        }
                    }).request();
        }
    }

    @Override
    public int clickPseudoColorEvent() {
        // Only reports the current pseudo-colour position. Nothing is sent to the box.
        return wifiViewModel.pseudoSelectPosition;
    }

    /**
     * 伪彩的红绿眼点击事件
     */
    @Override
    public void clickRedGreenEye() {
        // Toggles the stored mode. From cold it sends RED_EYE and stores warm; from warm it sends
        // GREEN_EYE and stores cold. The icon always follows the stored value.
        if (mmkv.decodeBool("PSEUDO_MODE_IS_COLD", false)) {
            wifiViewModel.socketClient.sendPseudoColorCmd(PseudoColorID.RED_EYE);
            mmkv.encode("PSEUDO_MODE_IS_COLD", false);
            binding.ivPseudoColorColdWarm.setImageResource(R.mipmap.pseudo_color_warm);
        } else {
            wifiViewModel.socketClient.sendPseudoColorCmd(PseudoColorID.GREEN_EYE);
            mmkv.encode("PSEUDO_MODE_IS_COLD", true);
            binding.ivPseudoColorColdWarm.setImageResource(R.mipmap.pseudo_color_cold);
        }
    }

    /**
     * 快门点击事件
     */
    @Override
    public void clickShutterEvent() {
        // Sends UPDATE_B, the same command takePhoto sends before each save.
        wifiViewModel.socketClient.sendIrCmd(DeviceMsgID.UPDATE_B);
    }

    @Override
    public void clickCrossHair(boolean isRedClick) {
        //TODO no this function in WIFI BOX
    }

    @Override
    public void irMirrorFlip() {
        // Sends the mirror state saved under ROTATE_FLIP_IR_LEFT_RIGHT, which is unmirrored by
        // default.
        if (mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false)) {
            wifiViewModel.socketClient.sendMirrorFlipCmd(MirrorFlipID.MIRROR);
        } else {
            wifiViewModel.socketClient.sendMirrorFlipCmd(MirrorFlipID.MIRROR_NONE);
        }
    }

    @Override
    public void irRotateDegree() {
        // The layout is resized first. Then the box gets its flip command, the overlay gets the
        // new degree, and the background view redraws.
        setViewParams();
        sendRotateDegreeCmd();
        ((HotPointSurfaceView) fragmentWifiBinding.rtspView).setRotateDegree(rotateDegree);
        bgViewStartThread();
    }

    @Override
    public void irRotateDegreeFromSetting() {
        irRotateDegree();
    }

    /**
     * 高光点击事件
     */
    @Override
    public void clickHighLightEvent() {
        // Toggles only while the socket is connected, so the local flag never changes without a
        // matching command. While disconnected it only shows a toast.
        if (BaseApplication.getInstance().isSocketConnected) {
            onOrOffHighLight = !onOrOffHighLight;
            setIvHighLightImage();
            //如果onOrOffHighLight为true 发送跟踪点命令
            wifiViewModel.socketClient.sendHotPointCmd(onOrOffHighLight ?
                    TemperatureID.HIGH_LIGHT_ON : TemperatureID.HIGH_LIGHT_OFF);
        } else {
            AppUtil.showCenterToast(R.string.socket_fail);
        }
    }

    public void showSceneSelectDialog() {
        // The dialog is built once and reused. Its choice arrives in
        // WifiFragmentListener.onFloatMenuClickListener.
        if (modeSelectDialog == null) {
            // The chosen scene comes back through WifiFragmentListener.onFloatMenuClickListener.
            // The null check that follows stops a failed build from being shown.
            modeSelectDialog = DialogUtil.getCircleModeSelectDialog(getContext(), new WifiFragmentListener(this));
        }
        if (modeSelectDialog != null) {
            modeSelectDialog.showWithDegree(screenDegree);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event to be handled elsewhere.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.i("wcy onDestroyView");
        isPrepared = false;
        // Frees the overlay's tracking bitmap and drops the reference, so the view no longer holds
        // it once it is gone.
        HotPointSurfaceView rtspView = (HotPointSurfaceView) fragmentWifiBinding.rtspView;
        if (rtspView.highLightTrackBitmap != null) {
            rtspView.highLightTrackBitmap.recycle();
            rtspView.highLightTrackBitmap = null;
        }
        ((MyRtspPlayer) fragmentWifiBinding.tvFps).removeAllViews();
        // Queues view-model task 0 on its single-thread executor, away from the main thread.
        // onDestroy queues the same task.
        wifiViewModel.singleThreadExecutor.execute(new WifiViewModelRunnable(wifiViewModel, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("wcy onDestroy");
        // Puts every state flag back to its starting value, so a new view starts clean.
        isRtspFailOrComplete = false;
        isCapturing = false;
        clickLaser = false;
        onOrOffHighLight = false;
        reconnectTime = 5;
        helperFlagOnOffHighLight = false;
        isBackground = false;
        binding.tvCountDown.setVisibility(View.GONE);
        // Cancelling the countdown keeps a finished fragment from closing the activity later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            reconnectTime = 5;
        }
        wifiViewModel.pseudoSelectPosition = 4;
        // Removing pending retries keeps a delayed reconnect or stream restart from reaching a
        // destroyed fragment.
        wifiHandler.removeCallbacksAndMessages(null);
        // quitSafely ends the frame thread once the messages already due have run. Later-dated
        // ones, such as the next 3015, are dropped.
        handlerThread.quitSafely();
        ((MyRtspPlayer) fragmentWifiBinding.tvFps).stop();
        wifiViewModel.singleThreadExecutor.execute(new WifiViewModelRunnable(wifiViewModel, 0));
    }

    @Override
    public void onPause() {
        super.onPause();
        //除去HotPointSurfaceView空白区域
        ((HotPointSurfaceView) fragmentWifiBinding.rtspView).clear();
        //全屏也要恢复默认值
        Constant.IS_FULL_SCREEN = false;
    }

    @Override
    public void bgViewOnDoubleTapEvent() {
        // Re-applies layout and overlay rotation, then works out the zoom the player needs so it
        // fills the full-screen height.
        initDataFlowMode();
        setCrossHairSteer();
        setViewParams();
        ((HotPointSurfaceView) fragmentWifiBinding.rtspView).setRotateDegree(rotateDegree);
        if (Constant.IS_FULL_SCREEN) {
            // The ratio is rounded to one decimal. For example, an unrotated height of 1000
            // against a measured 720 gives 1.3889, which becomes round(13.889) = 14, or 1.4.
            // Outside full screen the scale is 1.
            float ratio = (float) cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight() / ((MyRtspPlayer) fragmentWifiBinding.tvFps).getMeasuredHeight();
            ScaleHelper.fullScreenRelativeScale = Math.round(ratio * 10) / 10f;
        } else {
            ScaleHelper.fullScreenRelativeScale = 1;
        }
        ((MyRtspPlayer) fragmentWifiBinding.tvFps).setScaleX(ScaleHelper.fullScreenRelativeScale);
        ((MyRtspPlayer) fragmentWifiBinding.tvFps).setScaleY(ScaleHelper.fullScreenRelativeScale);

        bgViewStartThread();
        int cameraHeight = cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight();
        // The drag widgets get the full screen width and the unrotated preview height, so their
        // positions map to the same area as the video.
        binding.dragLaserCtrlDisk.setCameraViewWidth(ScreenUtils.getScreenWidth());
        binding.dragLaserCtrlDisk.setCameraViewHeight(cameraHeight);
        binding.dragCrossDivision.setCameraViewWidth(ScreenUtils.getScreenWidth());
        binding.dragCrossDivision.setCameraViewHeight(cameraHeight);
        binding.dragShowPosition.setCameraViewWidth(ScreenUtils.getScreenWidth());
        binding.dragShowPosition.setCameraViewHeight(cameraHeight);
        binding.dragShowPosition.changeViewPosition();    //双击显示区域或者旋转屏幕的时候要矫正显示的位置数据
    }

    /**
     * @param scale（逻辑界面+硬件图像放大倍数）
     */
    @Override
    public void bgViewOnScaleEvent(float scale, boolean isTouchBg) {
        //如果没有放大，则不是wifi模块图片放大，全屏也要wifi放大
        if (ScaleHelper.currentScale > 1.0 || Constant.IS_FULL_SCREEN) {
            MMKV.defaultMMKV().encode("ZOOM_SCALE", scale);
            wifiViewModel.socketClient.sendElecZoomCmd((int) (scale * 10));
        }
        //放大逻辑与图像
        ((MyRtspPlayer) fragmentWifiBinding.tvFps).getChildAt(0).setScaleX(scale);
        ((MyRtspPlayer) fragmentWifiBinding.tvFps).getChildAt(0).setScaleY(scale);
    }

    public void changeSceneIcon(int sceneIndex) {
        LogUtils.e("wcy changeSceneIcon" + sceneIndex);
        boolean isNinja = PseudoColorEyeNinjaHelper.isNinja();
        // Each known scene picks its icon, in a ninja or a plain variant. Any index not matched
        // falls through to the rain icon.
        if (sceneIndex == ModeSelect.MODE_JUNGLE.getValue()) {
            binding.ivTopHotPoint.setImageResource(isNinja ? R.drawable.icon_mode_jungle_ninja_on : R.drawable.icon_mode_jungle_on);
        } else if (sceneIndex == ModeSelect.MODE_NORMAL.getValue()) {
            binding.ivTopHotPoint.setImageResource(isNinja ? R.drawable.icon_mode_plain_ninja_on : R.drawable.icon_mode_plain_on);
        } else if (sceneIndex == ModeSelect.MODE_BIRD.getValue()) {
            binding.ivTopHotPoint.setImageResource(isNinja ? R.drawable.icon_mode_bird_ninja_on : R.drawable.icon_mode_bird_on);
        } else if (sceneIndex == ModeSelect.MODE_CITY.getValue()) {
            binding.ivTopHotPoint.setImageResource(isNinja ? R.drawable.icon_mode_city_ninja_on : R.drawable.icon_mode_city_on);
        } else {
            binding.ivTopHotPoint.setImageResource(isNinja ? R.drawable.icon_mode_rain_ninja_on : R.drawable.icon_mode_rain_on);
        }
    }

    /**
     * 拍照和视频都截取该图片，所以这样重构
     *
     * @return 合成图片和真实view缩放的图片
     */
    public Bitmap getScaleBitmap() {
        // Builds the frame used by both photo and video. It starts from the player's current
        // frame, adds the high-light mark when tracking is on, adds the background info when
        // PHOTO_WITH_BG_INFO is set, and finally scales the result to the player's on-screen size.
        Bitmap bitmap;
        bitmap = ((MyRtspPlayer) fragmentWifiBinding.tvFps).getCurrentFrame();
        if (onOrOffHighLight) {
            bitmap = AppUtil.mergeBitmap(bitmap, ((HotPointSurfaceView) fragmentWifiBinding.rtspView).getHighLightTrackBitmap(),
                    ((HotPointSurfaceView) fragmentWifiBinding.rtspView).getHighLightTrackLeft(),
                    ((HotPointSurfaceView) fragmentWifiBinding.rtspView).getHighLightTrackTop());
        }

        //截屏带背景绘制物理信息到bitmap上: 将bitmap与另外一个bitmap合成
        if (mmkv.decodeBool("PHOTO_WITH_BG_INFO")) {
            bitmap = AppUtil.mergeBitmap(bitmap, bgViewGetBgAndInfoBitmap());
        }

        bitmap = AppUtil.getScaleBitmap(bitmap, ((MyRtspPlayer) fragmentWifiBinding.tvFps).getWidth(),
                ((MyRtspPlayer) fragmentWifiBinding.tvFps).getHeight());
        return bitmap;
    }

    public void sendRotateDegreeCmd() {
        LogUtils.d(TAG, "sendRotateDegreeCmd: " + rotateDegree);
        // Maps the app rotation to a box flip: 0 sends FLIP_270, 90 sends FLIP_0 and 180 sends
        // FLIP_90. Any other value, including 270 or null, sends FLIP_180.
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(rotateDegree)) {
            wifiViewModel.socketClient.sendMirrorFlipCmd(MirrorFlipID.FLIP_270);
        } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(rotateDegree)) {
            wifiViewModel.socketClient.sendMirrorFlipCmd(MirrorFlipID.FLIP_0);
        } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(rotateDegree)) {
            wifiViewModel.socketClient.sendMirrorFlipCmd(MirrorFlipID.FLIP_90);
        } else {
            wifiViewModel.socketClient.sendMirrorFlipCmd(MirrorFlipID.FLIP_180);
        }
    }

    public void takePhoto(Bitmap bitmap) {
        // A second call while a save is in progress is ignored.
        if (!isCapturing) {
            isCapturing = true;

            if (BaseApplication.getInstance().isSocketConnected) {
                wifiViewModel.socketClient.sendIrCmd(DeviceMsgID.UPDATE_B);
            }

            short expTime = 0;
            LogUtils.i("saveIJpeg2Gallery->单次拍照");
            // A null frame counts as a failure, so nothing is saved and the failure toast is
            // shown.
            boolean savePicResult = bitmap != null && File2Gallery.saveNormalPic2Gallery(this.getContext(), bitmap, Constant.currentLoadViewState,
                    GaoDeLocation.getInstance().getLocation(), expTime, Constant.channelName, WifiFragment.this);
            if (savePicResult) {
                PlaySoundHelper.getInstance().playSound(Utils.getApp(), R.raw.camera_click);
                AppUtil.showCenterToast(R.string.save_successfully);
            } else {
                AppUtil.showCenterToast(R.string.save_fail);
            }

            isCapturing = false;
        }
    }

    /**
     * 处理录制时事件
     */
    public void dealTakeVideo() {
        // The recording UI is toggled using the state from before this click. Starting sets up the
        // recorder at the player's current size, starts a file and posts the first 3015 to begin
        // the frame loop. Stopping ends the file and removes any pending 3015.
        boolean isRecording = TakeVideoHelper.getInstance().isRecording();
        LogUtils.i("takeVideo->isRecording = " + TakeVideoHelper.getInstance().isRecording());
        dealVideoChronometerUI(isRecording);
        if (!isRecording) {
            int width = ((MyRtspPlayer) fragmentWifiBinding.tvFps).getWidth();
            int height = ((MyRtspPlayer) fragmentWifiBinding.tvFps).getHeight();
            TakeVideoHelper.getInstance().init(getActivity().getApplicationContext(), false,
                    true, BaseApplication.getInstance().DALVITRO_SAVE_DIR, Constant.ratio, Constant.frameRate,
                    Constant.frameInterval, width, height, null, this, WifiFragment.this);

            long nowTimeStamp = SystemClock.elapsedRealtime();
            TakeVideoHelper.getInstance().startRecordVideo(Constant.isDual, nowTimeStamp, AppUtil.getVideoName(Constant.channelName, Constant.currentLoadViewState));
            // 获取bitmap
            threadHandler.sendEmptyMessage(3015);
        } else {
            /*录制视频不需要等吗？还是等待0.5s后可以点击？*/
            long nowTimeStamp = SystemClock.elapsedRealtime();
            TakeVideoHelper.getInstance().stopRecordVideo(nowTimeStamp, Constant.isPause);
            threadHandler.removeMessages(3015);
        }
    }

    @Override
    public void onMediaSave(String mediaPath) {
        LogUtils.i("onMediaSave->MediaPath=" + mediaPath);
    }

    @Override
    public void onOrientationChangedRefreshEvent() {
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i("onStart isBackground：" + isBackground + "--helperFlagOnOffHighLight：" + helperFlagOnOffHighLight + "--isSocketConnected：" + BaseApplication.getInstance().isSocketConnected);
        // Restores the high-light flag that onStop parked. The box is sent the on command again
        // when onStop told it to stop.
        if (helperFlagOnOffHighLight) {
            helperFlagOnOffHighLight = false;
            onOrOffHighLight = true;
            if (isBackground) {
                wifiViewModel.socketClient.sendHotPointCmd(TemperatureID.HIGH_LIGHT_ON);
            }
        }
        if (isBackground) {
            isBackground = false;
            ltGiftVisible();
            ((MyRtspPlayer) fragmentWifiBinding.tvFps).start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.i("onStop");
        clickLaser = false;
        ctrlLaser(false);
        if (!BaseApplication.isForeground) {
            isBackground = true;
            ((MyRtspPlayer) fragmentWifiBinding.tvFps).stop();
        }
        LogUtils.i("onStop isBackground：" + isBackground + "--onOrOffHighLight：" + onOrOffHighLight);
        if (onOrOffHighLight) {
            onOrOffHighLight = false;
            helperFlagOnOffHighLight = true;
            if (isBackground) {
                wifiViewModel.socketClient.sendHotPointCmd(TemperatureID.HIGH_LIGHT_OFF);
            }
            ((HotPointSurfaceView) fragmentWifiBinding.rtspView).clear();
        }
    }

    @Override
    public void onEncodeResult(byte[] data, int offset, int length, long timestamp, int type, boolean isKey) {
    }

    @Override
    public void onEncodeFailed() {
        // When encoding fails, recording restarts on a new file named in the usual way.
        long nowTimeStamp = SystemClock.elapsedRealtime();
        TakeVideoHelper.getInstance().restartRecordWithThread(Constant.isDual, nowTimeStamp,
                AppUtil.getVideoName(Constant.channelName, Constant.currentLoadViewState));
    }

    @Override
    public void onEncodeFileSize(MediaEncoder encoder) {
        // Runs only while the recording chronometer is visible. It splits the recording: it stops
        // the current file, waits 500 ms on the calling thread and starts a new file. A 3015 is
        // posted as well, because the frame loop stops reposting while no recording is active.
        if (encoder != null) {
            if (binding.chronometer.getVisibility() == View.VISIBLE) {
                long nowTimeStamp = SystemClock.elapsedRealtime();
                TakeVideoHelper.getInstance().stopRecordVideo(nowTimeStamp, Constant.isPause);
                SystemClock.sleep(500);
                threadHandler.sendEmptyMessageDelayed(3015, 200L);
                long currentTimeStamp = SystemClock.elapsedRealtime();
                TakeVideoHelper.getInstance().startRecordVideo(Constant.isDual, currentTimeStamp, AppUtil.getVideoName(Constant.channelName, Constant.currentLoadViewState));
            }
        }
    }

    @Override
    public void onPrepared(MediaEncoder encoder) {
    }

    @Override
    public void onStopped(MediaEncoder encoder) {
    }

    public void getHotPoint(int x, int y) {
        // Only draws while tracking is on. The box coordinates are stored on the overlay, which is
        // locked so that drawing does not overlap other use of it.
        if (onOrOffHighLight) {
            LogUtils.v(TAG, "responseType x >" + x + " ,y>" + y);
            HotPointSurfaceView rtspView = (HotPointSurfaceView) fragmentWifiBinding.rtspView;
            rtspView.x = x;
            rtspView.y = y;
            // 将跟踪点坐标换算到视图坐标后绘制高光图标
            synchronized (rtspView) {
                if (!rtspView.isSurfaceCreated) {
                    return;
                }
                try {
                    // The canvas is reset first, so the finally block posts only a canvas locked
                    // on this call. Drawing is skipped if the surface is missing or invalid, the
                    // lock fails, or either coordinate is negative.
                    rtspView.canvas = null;
                    if (!rtspView.getHolder().getSurface().isValid()) {
                        return;
                    }
                    rtspView.canvas = rtspView.surfaceHolder.lockCanvas();
                    if (rtspView.canvas == null || rtspView.x < 0 || rtspView.y < 0) {
                        return;
                    }
                    rtspView.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    // Box coordinates become view coordinates: scale by both zooms, then shift by
                    // half the overflow of the scaled image. For example, x 100, scale 2, zoom 1,
                    // width 256 and view 600 give 200 - (512 - 600) / 2 = 244.
                    float left = rtspView.x * rtspView.scale * ScaleHelper.currentScale
                            - (rtspView.cameraWidth * rtspView.scale * ScaleHelper.currentScale
                            - rtspView.getMeasuredWidth()) / 2.0F;
                    float top = rtspView.y * rtspView.scale * ScaleHelper.currentScale
                            - (rtspView.cameraHeight * rtspView.scale * ScaleHelper.currentScale
                            - rtspView.getMeasuredHeight()) / 2.0F;
                    // The point is clamped into the view, then the icon is centred on it by
                    // subtracting half its size.
                    if (left < 0.0F) {
                        left = 0.0F;
                    } else if (left > rtspView.getMeasuredWidth()) {
                        left = rtspView.getMeasuredWidth();
                    }
                    if (top < 0.0F) {
                        top = 0.0F;
                    } else if (top > rtspView.getMeasuredHeight()) {
                        top = rtspView.getMeasuredHeight();
                    }
                    rtspView.pointLeft = left - rtspView.highLightTrackBitmap.getWidth() / 2.0F;
                    rtspView.pointTop = top - rtspView.highLightTrackBitmap.getHeight() / 2.0F;
                    rtspView.canvas.drawBitmap(rtspView.highLightTrackBitmap, rtspView.pointLeft, rtspView.pointTop, null);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (rtspView.canvas != null) {
                        rtspView.surfaceHolder.unlockCanvasAndPost(rtspView.canvas);
                    }
                }
            }
        }
    }

    @Override
    public void onSelect(View view, int position, int value) {
        LogUtils.d(TAG, "onSelect: " + value);
        mmkv.encode("FAKE_COLOR", value);
        wifiViewModel.sendPseudoColorCmd(value);
    }

    public void onPlayerPrepared() {
        isPrepared = true;
        // After a stream loss, the first prepared callback puts all state back to its starting
        // value and cancels the reconnect countdown, so the activity stays open.
        if (isRtspFailOrComplete) {
            isRtspFailOrComplete = false;
            LogUtils.d(TAG, "setOnPlayerPreparedListener isFailOrComplete false");
            isRtspFailOrComplete = false;
            isCapturing = false;
            clickLaser = false;
            onOrOffHighLight = false;
            reconnectTime = 5;
            helperFlagOnOffHighLight = false;
            isBackground = false;
            setIvHighLightImage();
            binding.tvCountDown.setVisibility(View.GONE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
                reconnectTime = 5;
            }
        }

        LogUtils.d(TAG, "setOnPlayerPreparedListener: " + Thread.currentThread().getName());
        // The loading animation is hidden half a second after the stream is prepared.
        ((MyRtspPlayer) fragmentWifiBinding.tvFps).postDelayed(() -> {
            ltGiftGone(false);
            bgViewSetIsLoadingHide(true);
        }, 500);

        LogUtils.d(TAG, "setOnPlayerPreparedListener: end");
    }

    public void ctrlLaser(boolean isLaserOn) {
        // The button always shows the requested state. The laser command is sent only while the
        // socket client is connected; otherwise nothing is queued.
        binding.ivLaser.setSelected(isLaserOn);
        SocketClient socketClient = wifiViewModel.socketClient;
        LaserID laserID = isLaserOn ? LaserID.LASER_ON : LaserID.LASER_OFF;
        if (socketClient.isConnected) {
            String socketCMD = SocketCmdUtil.getSocketCMD(laserID.getDataType(), laserID.getValue());
            LogUtils.i("SocketClient", "sendLaserCmd socketMsg = " + socketCMD);
            EasySocket.getInstance().upMessage(SocketCmdUtil.hexStrToBinaryStr(socketCMD));
        }
    }

    public void onSocketConnSuccess() {
        LogUtils.d(TAG, "onSocketConnSuccessEvent");
        // A success clears the retry count and cancels any retry still pending.
        socketReConnectTime = 0;
        wifiHandler.removeMessages(MSG_RETRY_SOCKET_CONNECT);
    }

    public static void onSocketConnFail(WifiFragment fragment) {
        LogUtils.d(fragment.TAG, "onSocketConnFailEvent");
        // Both failure and disconnect retry after 1 second, handled in WifiFragment$1 under 10002.
        fragment.wifiHandler.sendEmptyMessageDelayed(MSG_RETRY_SOCKET_CONNECT, 1000);
    }

    public static void onSocketDisconnect(WifiFragment fragment) {
        LogUtils.d(fragment.TAG, "onSocketDisconnectEvent");
        fragment.wifiHandler.sendEmptyMessageDelayed(MSG_RETRY_SOCKET_CONNECT, 1000);
    }

    public static void onPlayerComplete(WifiFragment fragment) {
        LogUtils.d(fragment.TAG, "PlayerCompleteListener:" + BaseApplication.getInstance().isSocketConnected);

        // Completion and error both mark the stream lost and stop any recording. Completion
        // restarts at once, while an error waits 1 second before restarting.
        fragment.isPrepared = false;
        fragment.isRtspFailOrComplete = true;
        long nowTimeStamp = SystemClock.elapsedRealtime();
        TakeVideoHelper.getInstance().stopRecordVideo(nowTimeStamp, Constant.isPause);

        fragment.wifiHandler.sendEmptyMessage(MSG_RETRY_RTSP_START);
    }

    public static void onPlayerError(WifiFragment fragment) {
        LogUtils.d(fragment.TAG, "PlayerErrorListener");

        fragment.isPrepared = false;
        fragment.isRtspFailOrComplete = true;
        long nowTimeStamp = SystemClock.elapsedRealtime();
        TakeVideoHelper.getInstance().stopRecordVideo(nowTimeStamp, Constant.isPause);

        fragment.wifiHandler.sendEmptyMessageDelayed(MSG_RETRY_RTSP_START, 1000);
    }

    public void setIvHighLightImage() {
        // Turning tracking off also clears any mark already drawn on the overlay.
        if (onOrOffHighLight) {
            binding.ivBottomDistance.setImageResource(R.mipmap.high_light_on);
        } else {
            binding.ivBottomDistance.setImageResource(R.mipmap.high_light_off);
            ((HotPointSurfaceView) fragmentWifiBinding.rtspView).clear();
        }
    }

    /**
     * Handles retries on the looper of the thread that builds the fragment, with classId 0.
     */
    public final WifiFragment$1 wifiHandler = new WifiFragment$1(this, Looper.myLooper(), 0);

    /**
     * Set in initData on the background frame thread. It handles only the 3015 recording loop.
     */
    public WifiFragment$1 threadHandler;

    /**
     * These values must match the what codes checked in WifiFragment$1.
     */
    private static final int MSG_RETRY_SOCKET_CONNECT = 10002;
    private static final int MSG_RETRY_RTSP_START = 10001;

    public static void initIrRotate(WifiFragment fragment) {
        LogUtils.e(fragment.TAG, "wcy INIT_IR_ROTATE");
        fragment.sendRotateDegreeCmd();
    }

    public static void justDestroySocket(WifiFragment fragment) {
        LogUtils.e(fragment.TAG, "wcy JUST_DESTROY_SOCKET");
        WifiViewModel wifiViewModel = fragment.wifiViewModel;
        // Queues view-model task 1 on the single-thread executor, which is a different task from
        // the 0 queued on view teardown.
        wifiViewModel.singleThreadExecutor.execute(new WifiViewModelRunnable(wifiViewModel, 1));
    }

    public static void sendCheckVersionCommand(WifiFragment fragment) {
        LogUtils.e(fragment.TAG, "wcy sendCheckVersionCommand");
        if (fragment.wifiViewModel.socketClient.isConnected) {
            LogUtils.e("wcy sendCheckVersionCommand");
            // The version query uses type "0a" with value "00". It is sent only while connected;
            // otherwise the request is dropped.
            String socketCMD = SocketCmdUtil.getSocketCMD("0a", "00");
            LogUtils.i("SocketClient", "sendUpgradeCommand socketMsg = " + socketCMD);
            EasySocket.getInstance().upMessage(SocketCmdUtil.hexStrToBinaryStr(socketCMD));
        }
    }

    /**
     * As the module preview does (FirmwareVersionObserver): once the app's own check found no newer app, the box's
     * firmware version (its "0a" reply) is checked against the update server.
     */
    public static void checkFirmwareVersion(WifiFragment fragment, String firmwareVersion) {
        // Checks only when the pending update type is FIRMWARE and the box reported a non-empty
        // version. The result is only logged.
        if (UpdateType.FIRMWARE == BaseApplication.getInstance().hasReadyToUpdateType && firmwareVersion != null && !firmwareVersion.isEmpty()) {
            UpdateHelper.getInstance().checkVersion(false, false, UpdateType.FIRMWARE, Constant.currentLoadViewState, firmwareVersion,
                    new WeakReference<>(fragment.getActivity()), (updateType, result, downloadInfo) -> LogUtils.i("checkVersionResult " + result));
        }
    }

    public static void startFirmwareUpgrade(WifiFragment fragment) {
        LogUtils.e(fragment.TAG, "wcy WIFIBOX_START_FIRMWARE_UPGRADE");
        if (fragment.wifiViewModel.socketClient.isConnected) {
            // The upgrade start uses type "26" with value "00". It is sent only while connected.
            String socketCMD = SocketCmdUtil.getSocketCMD("26", "00");
            LogUtils.i("SocketClient", "sendUpgradeCommand socketMsg = " + socketCMD);
            EasySocket.getInstance().upMessage(SocketCmdUtil.hexStrToBinaryStr(socketCMD));
        }
    }
}
