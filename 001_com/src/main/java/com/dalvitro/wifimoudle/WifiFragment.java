/*
 * Shows a live RTSP video view with a transparent marker overlay inside the base fragment's main
 * layout, and sends device commands for rotation, mirroring, palette, highlight, shutter, laser
 * and zoom through the view model's command sender. getContentView binds the two child views, and
 * initView obtains the view model and starts playback. initData depends on that view model to wire
 * observers, command listeners and a background video thread. messageHandler retries the socket
 * connection until five attempts are used, then closes the activity; it also restarts the stream
 * under a countdown. onStop and onStart save and restore highlight and playback across
 * backgrounding, and onDestroy resets state and releases the player and view model.
 */
package com.dalvitro.wifimoudle;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.d_2;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.b0_2;
import com.blankj.utilcode.util.o_2;
import com.blankj.utilcode.util.q_2;
import com.blankj.utilcode.util.u_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.baseModule.BaseMainFragment;
import com.dalvitro.baselibrary.baseModule.ComMethodsInf;
import com.dalvitro.baselibrary.bean.CameraPreviewSizeBean;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.BitmapUtils;
import com.dalvitro.baselibrary.util.CommonUtil;
import com.dalvitro.baselibrary.util.File2Gallery;
import com.dalvitro.baselibrary.util.OrientationDegreeUtil;
import com.dalvitro.baselibrary.util.PlaySoundHelper;
import com.dalvitro.baselibrary.util.ScaleHelper;
import com.dalvitro.baselibrary.util.TakeVideoHelper;
import com.dalvitro.commonlibrary.encoder.MediaEncoder;
import com.dalvitro.wifimoudle.rtsp.MyCustomViewController;
import com.dalvitro.wifimoudle.rtsp.MyRtspPlayer;

import callback.LiveDataObserver;
import callback.PlayerEventListener;
import callback.RetryCountDownTimer;
import callback.SnapshotPermissionCallback;
import callback.VideoPermissionCallback;
import callback.VideoWorkerHandler;
import callback.ViewModelReleaseTask;

import command.OnItemSelectListener;
import command.WifiCommandSender;
import command.WifiEventListener;

import listener.LaserClickListener;

import mode.HighLightMode;
import mode.IrImageMode;
import mode.LaserMode;
import mode.PseudoColorMode;
import mode.ShutterMode;

import databinding.FragmentWifiBinding;

import socket.SocketManager;

@Route(path = "/wifi/WifiFragment")
public class WifiFragment extends BaseMainFragment implements ComMethodsInf, WifiEventListener,
        MediaEncoder.MediaEncoderListener, File2Gallery.MediaSaveListener, OnItemSelectListener {

    public FragmentWifiBinding wifiBinding;
    public WifiViewModel viewModel;
    public static final int STATE_IDLE = 0;
    /**
     * Re-entry guard for saveSnapshot, set only while a single save is running.
     */
    public boolean isSavingPhoto = false;
    /**
     * Non-null only while a retry countdown runs; cancelCountDown nulls it so a later 10001
     * message can start a new one.
     */
    public CountDownTimer retryTimer;
    public boolean isViewReady = false;
    public boolean isRetryPending = false;
    public boolean isHighLightOn = false;
    /**
     * Carries the highlight state from onStop to onStart so highlight can be restored after the
     * fragment is stopped.
     */
    public boolean wasHighLightOn = false;
    /**
     * Set in onStop when the application is not in the foreground; onStart then restarts playback
     * and resends the highlight command.
     */
    public boolean isInBackground = false;
    /**
     * Put back to 5 by cancelCountDown and onDestroy.
     */
    public int rtspRetryCount = 5;
    /**
     * Counts the connect attempts made by the 10002 handler; when it reaches 5, the activity is
     * closed.
     */
    public int socketRetryCount = 0;
    public boolean isSocketRetrying;

    /**
     * Time in milliseconds of the last accepted photo click, used for the one-second debounce.
     */
    public long lastShotTime;
    /**
     * Created and started in initData, quit in onDestroy; its looper runs videoHandler, which
     * receives message 3015.
     */
    public HandlerThread handlerThread;
    public Handler videoHandler;

    /**
     * Bound to the looper of the thread that constructs the fragment, so retry messages run there;
     * onDestroy removes every pending one.
     */
    public final Handler messageHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int msgId = msg.what;
            // 10002: retry the socket connection
            if (msgId == 10002) {
                o_2.a(TAG, "MSG_RETRY_SOCKET_CONNECT");
                // Example: messages arriving with counts 0 to 4 each call connect and increment
                // the count; the sixth message sees 5, shows the failure toast and closes the
                // activity.
                if (socketRetryCount == 5) {
                    AppUtil.showCenterToast(R.string.socket_fail);
                    getActivity().finish();
                } else {
                    socketRetryCount++;
                    o_2.f("SocketClient", "connect");
                    SocketManager.getInstance().getClient().connect();
                }
            // 10001: restart the RTSP stream
            } else if (msgId == 10001) {
                o_2.a(TAG, "MSG_RETRY_RTSP_START");
                ltGiftVisible();
                // Only one countdown (5000 ms total, 1000 ms ticks) runs at a time; a repeated
                // retry restarts playback but keeps the running timer.
                if (retryTimer == null) {
                    retryTimer = new RetryCountDownTimer(WifiFragment.this, 5000L, 1000L);
                    retryTimer.start();
                }
                wifiBinding.rtspView.restartPlayback();
            }
        }
    };

    /**
     * Inflates the Wi-Fi layout without attaching it and checks that both required children exist.
     * It wraps them in the binding and inserts its root into the base layout, then returns the
     * base view, not the inflated one.
     */
    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container) {
        View view = super.getContentView(inflater, container);
        View localView = inflater.inflate(com.dalvitro.wifimoudle.R.layout.fragment_wifi, container, false);
        int viewId;
        viewId = com.dalvitro.wifimoudle.R.id.hp_surface_view;
        HotPointSurfaceView hpSurfaceView;
        if ((hpSurfaceView = localView.findViewById(viewId)) != null) {
            viewId = com.dalvitro.wifimoudle.R.id.rtsp_view;
            MyRtspPlayer rtspView;
            if ((rtspView = localView.findViewById(viewId)) != null) {
                wifiBinding = new FragmentWifiBinding((RelativeLayout) localView, hpSurfaceView, rtspView);
                // Index 0 places the video layout first, so the base layout's other children are
                // drawn above it.
                binding.rlMainView.addView(wifiBinding.getRoot(), 0);
                return view;
            }
        }
        // viewId still holds the id whose lookup failed, so the exception names that exact
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(localView.getResources().getResourceName(viewId)));
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        viewModel.wifiEnabledData.observe(this, new LiveDataObserver(this, 0));
        viewModel.wifiConnectingData.observe(this, new LiveDataObserver(this, 1));
        viewModel.connectedData.observe(this, new LiveDataObserver(this, 2));
        // updateLayout must run before setRotateDegree, because in full-screen mode the overlay's
        // scale reads the layout height that updateLayout sets.
        updateLayout();
        wifiBinding.hpSurfaceView.setRotateDegree(rotateDegree);

        WifiCommandSender commandSender = viewModel.paletteController;
        // Makes this fragment the sender's socket and command listener, so that sender's callbacks
        // reach the WifiEventListener and OnItemSelectListener methods here.
        commandSender.socketListener = this;
        commandSender.commandListener = this;

        handlerThread = new HandlerThread("WIFI_BOX_Video");
        handlerThread.start();
        // Video work, such as the 3015 recording check, runs on this separate thread's looper and
        // stays off the thread that handles UI messages.
        videoHandler = new VideoWorkerHandler(this, handlerThread.getLooper());
    }

    @Override
    public void initView(View view) {
        // Scoped to the activity, so the view model outlives this fragment; this is why onDestroy
        // resets its palette index and scale by hand.
        viewModel = new ViewModelProvider(getActivity()).get(WifiViewModel.class);
        super.initView(view);
        wifiBinding.rtspView.setUrl("rtsp://192.168.11.123/1/h264major");
        // Prepared, complete and error events each get their own PlayerEventListener, told apart
        // by the index 0, 1 or 2.
        wifiBinding.rtspView.setOnPlayerPreparedListener(new PlayerEventListener(this, 0));
        wifiBinding.rtspView.setOnPlayerCompleteListener(new PlayerEventListener(this, 1));
        wifiBinding.rtspView.setOnPlayerErrorListener(new PlayerEventListener(this, 2));
        wifiBinding.rtspView.setPlayBackgroundColor(getActivity().getColor(R.color.black));
        MyRtspPlayer rtspPlayer = wifiBinding.rtspView;
        // Swaps in a custom controller: it is detached from the container if present, assigned and
        // linked to the player, then added back filling the container (-1 is MATCH_PARENT in both
        // dimensions).
        MyCustomViewController controller = new MyCustomViewController(getActivity());
        rtspPlayer.playerContainer.removeView(controller);
        rtspPlayer.controller = controller;
        controller.setMediaPlayer(rtspPlayer);
        FrameLayout.LayoutParams controllerParams = new FrameLayout.LayoutParams(-1, -1);
        rtspPlayer.playerContainer.addView(rtspPlayer.controller, controllerParams);
        // Playback starts only after the URL, listeners and controller are in place.
        wifiBinding.rtspView.restartPlayback();

        binding.ivLaser.setVisibility(View.VISIBLE);
        binding.ivLaser.setOnClickListener(new LaserClickListener(this));
    }

    @Override
    public void irRotateDegree() {
        updateLayout();
        sendRotateDegree();
        wifiBinding.hpSurfaceView.setRotateDegree(rotateDegree);
    }

    @Override
    public void irRotateDegreeFromSetting() {
        irRotateDegree();
    }

    @Override
    public void irMirrorFlip() {
        // Reads the stored left/right flip preference, which is false when absent, and sends
        // MIRROR or MIRROR_NONE to match.
        if (mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false)) {
            viewModel.paletteController.sendImageModeCmd(IrImageMode.MIRROR);
        } else {
            viewModel.paletteController.sendImageModeCmd(IrImageMode.MIRROR_NONE);
        }
    }

    /**
     * Sizes the video view, the overlay and the background to the preview size for the current
     * rotation. In full-screen mode the width comes from u_2.b(), and only the height follows the
     * preview.
     */
    public final void updateLayout() {
        CameraPreviewSizeBean cameraPreviewSizeBean = OrientationDegreeUtil.getCameraPreviewSizeBean(getActivity(), rotateDegree, imageWidth, imageHeight);
        // Example: an unrotated preview height of 1000 and a rotated height of 600 give an offset
        // of 400. At 90 or 270 degrees this becomes a top margin of 200, placing the rotated view
        // midway within the unrotated height. The cast happens before the division, so 401 also
        // gives 200.
        float offset = cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight() - cameraPreviewSizeBean.getmCameraPreviewHight();
        RelativeLayout.LayoutParams lp;
        if (Constant.IS_FULL_SCREEN) {
            lp = new RelativeLayout.LayoutParams(u_2.b(), cameraPreviewSizeBean.getmCameraPreviewHight());
        } else {
            lp = new RelativeLayout.LayoutParams(cameraPreviewSizeBean.getmCameraPreviewWidth(), cameraPreviewSizeBean.getmCameraPreviewHight());
        }
        lp.setMargins(0, CommonUtil.isRotate90_270() ? (int) offset / 2 : 0, 0, 0);
        wifiBinding.rtspView.setLayoutParams(lp);
        // One LayoutParams object is shared by all three views so they keep the same size and
        // margin.
        wifiBinding.hpSurfaceView.setLayoutParams(lp);
        bgViewSetLayoutParams(lp);
    }

    public final void sendRotateDegree() {
        o_2.a(TAG, "sendRotateDegreeCmd: " + rotateDegree);
        // Maps UI rotation to the device flip command: 0 to FLIP_270, 90 to FLIP_0, 180 to
        // FLIP_90, and any other value, null included, to FLIP_180.
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(rotateDegree)) {
            viewModel.paletteController.sendImageModeCmd(IrImageMode.FLIP_270);
        } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(rotateDegree)) {
            viewModel.paletteController.sendImageModeCmd(IrImageMode.FLIP_0);
        } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(rotateDegree)) {
            viewModel.paletteController.sendImageModeCmd(IrImageMode.FLIP_90);
        } else {
            viewModel.paletteController.sendImageModeCmd(IrImageMode.FLIP_180);
        }
    }

    public final void updateHighLightIcon() {
        if (isHighLightOn) {
            binding.ivHighLight.setImageResource(R.mipmap.high_light_on);
        } else {
            binding.ivHighLight.setImageResource(R.mipmap.high_light_off);
            // Turning highlight off also wipes the overlay so no stale marker stays on screen.
            wifiBinding.hpSurfaceView.clearOverlay();
        }
    }

    @Override
    public int clickPseudoColorEvent() {
        return viewModel.paletteIndex;
    }

    @Override
    public void clickHighLightEvent() {
        // The toggle happens only while the socket is connected; otherwise the state is left
        // unchanged and a failure toast is shown. The icon updates before the command is sent.
        if (BaseApplication.getInstance().isSocketConnected) {
            isHighLightOn = !isHighLightOn;
            updateHighLightIcon();
            HighLightMode highLightMode = isHighLightOn ? HighLightMode.HIGH_LIGHT_ON : HighLightMode.HIGH_LIGHT_OFF;
            viewModel.paletteController.sendHighLightCmd(highLightMode);
        } else {
            AppUtil.showCenterToast(R.string.socket_fail);
        }
    }

    @Override
    public void clickShutterEvent() {
        viewModel.paletteController.sendShutterCmd(ShutterMode.UPDATE_B);
    }

    /**
     * Takes the player's current frame, merges the marker at the overlay's recorded left/top when
     * highlight is on, then scales the result to the player's current on-screen size.
     */
    public final Bitmap getSnapshotBitmap() {
        Bitmap vBitmapWithDegree = wifiBinding.rtspView.getCurrentFrame();
        if (isHighLightOn) {
            Bitmap highLightBitmap = wifiBinding.hpSurfaceView.getHighLightTrackBitmap();
            vBitmapWithDegree = BitmapUtils.mergeBitmap(vBitmapWithDegree, highLightBitmap, wifiBinding.hpSurfaceView.getHighLightTrackLeft(), wifiBinding.hpSurfaceView.getHighLightTrackTop());
        }
        vBitmapWithDegree = BitmapUtils.getScaleBitmap(vBitmapWithDegree, wifiBinding.rtspView.getWidth(), wifiBinding.rtspView.getHeight());
        return vBitmapWithDegree;
    }

    public final void saveSnapshot(Bitmap bitmap) {
        if (isSavingPhoto) {
            return;
        }
        isSavingPhoto = true;
        // Pulse the shutter command.
        if (BaseApplication.getInstance().isSocketConnected) {
            viewModel.paletteController.sendShutterCmd(ShutterMode.UPDATE_B);
        }
        o_2.f("saveIJpeg2Gallery->单次拍照");
        // A null bitmap or a failed save both show the failure toast; the click sound and success
        // toast happen only when saveNormalPic2Gallery returns true.
        if (bitmap != null) {
            boolean isSaveSuccess = File2Gallery.saveNormalPic2Gallery(getContext(), bitmap, BaseApplication.getInstance().currentLoadViewState, baiDuLocation, (short) 0, this);
            if (isSaveSuccess) {
                PlaySoundHelper.getInstance().playSound(b0_2.a(), R.raw.camera_click);
                AppUtil.showCenterToast(R.string.save_successfully);
            } else {
                AppUtil.showCenterToast(R.string.save_fail);
            }
        } else {
            AppUtil.showCenterToast(R.string.save_fail);
        }
        isSavingPhoto = false;
    }

    @Override
    public void clickTakePhotoEvent() {
        // The frame is captured before the debounce check, so each click grabs a bitmap even when
        // it is then ignored.
        Bitmap bitmap = getSnapshotBitmap();
        long now = System.currentTimeMillis();
        // Example: clicks at 5000 and 5800 ms ignore the second one, while a click at 6000 ms
        // passes, because the difference of 1000 is not below 1000.
        if (now - lastShotTime < 1000L) {
            return;
        }
        lastShotTime = now;
        // Saves at once when storage and both location permissions are held. Otherwise it asks
        // only for storage, and the callback receives the bitmap captured here.
        if (q_2.d(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            saveSnapshot(bitmap);
        } else {
            q_2 request = new q_2(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            request.d = new SnapshotPermissionCallback(this, bitmap);
            request.f();
        }
    }

    @Override
    public void clickTakeVideoEvent() {
        // If permission is already granted, record the clip. If not, ask for it.
        if (q_2.d(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            dealTakeVideo();
        } else {
            q_2 request = new q_2(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
            request.d = new VideoPermissionCallback(this);
            request.f();
        }
    }

    /**
     * Toggles recording based on the helper's state before the toggle, and the chronometer UI is
     * updated with that same state. Starting sets up the helper at the player's current size with
     * this fragment as both encoder and media-save listener, then queues the 3015 check. Stopping
     * also removes every queued 3015 message.
     */
    public final void dealTakeVideo() {
        boolean isRecording = TakeVideoHelper.getInstance().isRecording();
        o_2.f("takeVideo->isRecording = " + TakeVideoHelper.getInstance().isRecording());
        dealVideoChronometerUI(isRecording);
        // 3015: periodic check that encoding is running
        if (!isRecording) {
            int width = wifiBinding.rtspView.getWidth();
            int height = wifiBinding.rtspView.getHeight();
            TakeVideoHelper.getInstance().init(width, height, this, this);
            TakeVideoHelper.getInstance().startRecordVideo();
            videoHandler.sendEmptyMessage(3015);
        } else {
            TakeVideoHelper.getInstance().stopRecordVideo();
            videoHandler.removeMessages(3015);
        }
    }

    @Override
    public void onEncodeFailed() {
        // A failed encode restarts recording through the shared helper.
        TakeVideoHelper.getInstance().restartRecord();
    }

    @Override
    public void onEncodeFileSize(MediaEncoder encoder) {
        // Recording restarts only when an encoder is given and the chronometer is visible, which
        // is while a recording is shown as active.
        if (encoder != null && binding.chronometer.getVisibility() == View.VISIBLE) {
            TakeVideoHelper.getInstance().restartRecord();
        }
    }

    @Override
    public void onPrepared(MediaEncoder encoder) {
    }

    @Override
    public void onEncodeResult(byte[] data, int offset, int length, long timestamp, int type, boolean hmd) {
    }

    @Override
    public void onStopped(MediaEncoder encoder) {
    }

    @Override
    public void onMediaSave(String fileMediaPath) {
        o_2.f("onMediaSave->MediaPath=" + fileMediaPath);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onOrientationChangedRefreshEvent() {
    }

    @Override
    public ComMethodsInf comMethodsInf() {
        return this;
    }

    @Override
    public void onSelect(View v, int position, int type) {
        o_2.a(TAG, "onSelect: " + type);
        viewModel.applyPalette(type);
    }

    @Override
    public void onStart() {
        super.onStart();
        o_2.f("onStart isBackground：" + isInBackground
                + "--helperFlagOnOffHighLight：" + wasHighLightOn
                + "--isSocketConnected：" + BaseApplication.getInstance().isSocketConnected);
        if (wasHighLightOn) {
            wasHighLightOn = false;
            isHighLightOn = true;
            if (isInBackground)
                viewModel.paletteController.sendHighLightCmd(HighLightMode.HIGH_LIGHT_ON);
        }

        if (isInBackground) {
            isInBackground = false;
            ltGiftVisible();
            wifiBinding.rtspView.restartPlayback();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        o_2.f("onStop");
        setLaserState(false);
        if (!BaseApplication.isForeground) {
            isInBackground = true;
            wifiBinding.rtspView.release();
        }
        o_2.f("onStop isBackground：" + isInBackground
                + "--onOrOffHighLight：" + isHighLightOn);
        if (isHighLightOn) {
            isHighLightOn = false;
            wasHighLightOn = true;
            if (isInBackground)
                viewModel.paletteController.sendHighLightCmd(HighLightMode.HIGH_LIGHT_OFF);
            wifiBinding.hpSurfaceView.clearOverlay();
        }
    }

    /**
     * The button's selected state always updates. The command, built by d_2.n from the mode's data
     * type and value and passed through d_2.r, is sent only when the sender reports its socket
     * ready; otherwise it is skipped.
     */
    public void setLaserState(boolean open) {
        binding.ivLaser.setSelected(open);
        WifiCommandSender commandSender = viewModel.paletteController;
        LaserMode mode = open ? LaserMode.LASER_ON : LaserMode.LASER_OFF;
        if (commandSender.isSocketReady) {
            String socketMsg = d_2.n(mode.getDataType(), mode.getValue());
            o_2.f("SocketClient", "sendLaserCmd socketMsg = " + socketMsg);
            SocketManager.getInstance().send(d_2.r(socketMsg));
        }
    }

    @Override
    public void clickRedGreenEye() {
        // Flips a stored flag on each tap: when it is true, the code sends RED_EYE, stores false
        // and shows the warm icon. When it is false or absent, it sends GREEN_EYE, stores true and
        // shows the cold icon.
        boolean isHot = mmkv.decodeBool("PSEUDO_MODE_IS_COLD", false);
        if (isHot) {
            viewModel.paletteController.sendPseudoColorCmd(PseudoColorMode.RED_EYE);
            mmkv.encode("PSEUDO_MODE_IS_COLD", false);
            binding.ivPseudoColorColdWarm.setImageResource(R.mipmap.pseudo_color_warm);
        } else {
            viewModel.paletteController.sendPseudoColorCmd(PseudoColorMode.GREEN_EYE);
            mmkv.encode("PSEUDO_MODE_IS_COLD", true);
            binding.ivPseudoColorColdWarm.setImageResource(R.mipmap.pseudo_color_cold);
        }
    }

    @Override
    public void bgViewOnDoubleTapEvent() {
        // Double-tap reinitializes the data flow and crosshair, then resizes and rescales the
        // overlay before computing the relative scale from the new layout.
        initDataFlowMode();
        setCrossHairSteer();
        updateLayout();
        wifiBinding.hpSurfaceView.setRotateDegree(rotateDegree);

        if (Constant.IS_FULL_SCREEN) {
            // Rounded to one decimal place.
            ScaleHelper.fullScreenRelativeScale = (float) (Math.round((float) cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight() / (float) wifiBinding.rtspView.getMeasuredHeight() * 10)) / 10;
        } else {
            ScaleHelper.fullScreenRelativeScale = 1;
        }
        wifiBinding.rtspView.setScaleX(ScaleHelper.fullScreenRelativeScale);
        wifiBinding.rtspView.setScaleY(ScaleHelper.fullScreenRelativeScale);
        bgViewStartThread();
    }

    @Override
    public void bgViewOnScaleEvent(float scale) {
        // Store the scale and send it to the device when zoomed in or in full screen.
        if (ScaleHelper.currentScale > 1.0F || Constant.IS_FULL_SCREEN) {
            viewModel.scale = scale;
            viewModel.paletteController.sendScaleCmd((int) (10.0F * scale));
        }
        wifiBinding.rtspView.getChildAt(0).setScaleX(scale);
        wifiBinding.rtspView.getChildAt(0).setScaleY(scale);
    }

    /**
     * The countdown text is always hidden; the timer is cancelled and the retry count reset only
     * when a timer exists.
     */
    public final void cancelCountDown() {
        binding.tvCountDown.setVisibility(View.GONE);
        if (null != retryTimer) {
            retryTimer.cancel();
            retryTimer = null;
            rtspRetryCount = 5;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        o_2.f("onDestroy");
        // Reset instance state.
        isRetryPending = false;
        isSavingPhoto = false;
        isSocketRetrying = false;
        isHighLightOn = false;
        rtspRetryCount = 5;
        wasHighLightOn = false;
        isInBackground = false;
        cancelCountDown();
        // The view model is activity-scoped and outlives this fragment, so its palette index and
        // scale are set back here to 4 and 1.0.
        viewModel.paletteIndex = 4;
        viewModel.scale = 1.0F;
        // Pending retries are dropped before the video thread is quit. quitSafely still lets
        // already-due messages on that thread finish.
        messageHandler.removeCallbacksAndMessages(null);
        handlerThread.quitSafely();

        wifiBinding.rtspView.release();
        // View-model cleanup runs on the view model's own executor, after the player is released.
        viewModel.executor.execute(new ViewModelReleaseTask(viewModel, 0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        o_2.f("onDestroyView");
        // Marks the view as no longer ready before its resources are freed.
        isViewReady = false;

        // After recycling, the overlay's marker bitmap can no longer be drawn or merged into a
        // snapshot.
        wifiBinding.hpSurfaceView.getHighLightTrackBitmap().recycle();
        wifiBinding.rtspView.removeAllViews();
    }
}
