/*
 * Live preview of a remote camera's RTSP stream, laid out on top of the base fragment's overlay
 * views. initData reads camera info, starts the UAV_Video thread that feeds frames while
 * recording, and connects the frame processor's render event to the FPS counter. initView points
 * the player at the remoteUrl argument, attaches the prepared, completion and error listeners, and
 * starts playback. Each decoded frame arrives in onNativeVideoProcess, which queues a copy for the
 * processor and, when a result of the expected size exists, writes that RGBA result into the
 * player's buffer. Pseudo-colour, scene and shutter choices become settings commands through
 * UavSkyManager, and the lifecycle methods stop and restart playback and release both worker
 * threads.
 */
package com.elbenex.uavmodule.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gartelor.commonlibrary.encoder.MediaEncoder;
import com.gartelor.commonlibrary.encoder.MediaEncoderListener;
import com.gartelor.commonlibrary.encoder.TakeVideoHelper;
import com.gartelor.commonlibrary.util.PseudocolorType;
import com.gartelor.ijkplayerlibrary.custom.CommonViewController;
import com.gartelor.ijkplayerlibrary.custom.RtspPlayer;
import com.gartelor.ijkplayerlibrary.custom.RtspVideoView;
import com.gartelor.reslibrary.R;
import com.elbenex.uavmodule.logic.util.UavSkyManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.elbenex.uavmodule.databinding.FragmentUavBinding;
import com.elbenex.uavmodule.logic.bean.FrameJob;
import com.elbenex.uavmodule.logic.bean.SkyCameraInfo;
import com.elbenex.uavmodule.logic.bean.SkyParams;
import com.elbenex.uavmodule.logic.util.FrameBufferedProcessor;
import com.elbenex.uavmodule.logic.util.OnRenderListener;
import com.elbenex.uavmodule.logic.util.UavPseudoColorEyeHelper;
import com.elbenex.uavmodule.ui.rtsp.MyCustomViewController;
import com.elbenex.uavmodule.ui.rtsp.MyRtspPlayer;
import com.elbenex.uavmodule.ui.view.SceneVerticalMenuAdapter;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.baseModule.ComMethodsInf;
import com.telriza.baselibrary.bean.CameraPreviewSizeBean;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.UavSPKeyGlobal;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.FpsCalculator;
import com.telriza.baselibrary.util.ModeSelect;
import com.telriza.baselibrary.util.OrientationDegreeUtil;
import com.telriza.baselibrary.util.PermissionHelper;
import com.telriza.baselibrary.util.ScaleHelper;
import com.telriza.baselibrary.widget.VerticalScrollPickView;
import androidx.viewbinding.ViewBindings;

import java.nio.ByteBuffer;
import java.util.Map;

import tv.danmaku.ijk.media.player.IFrameCallback;

public class UavPreviewFragment extends BaseUavFragment implements ComMethodsInf, MediaEncoderListener, IFrameCallback {

    /**
     * Holds the player view and FPS label of fragment_uav; it is assigned in getContentView and
     * stays null until then.
     */
    public FragmentUavBinding uavBinding;
    public VerticalScrollPickView sceneVerticalScrollPickView;
    public SceneVerticalMenuAdapter sceneVerticalMenuAdapter;
    /**
     * Bird is the starting scene; on X3, updateUiByCameraInfo replaces it with the saved value.
     */
    public int currentSceneValue = ModeSelect.MODE_BIRD.getValue();
    /**
     * Index into the pseudo-colour list; what each index means depends on the model, as
     * setPseudoColorAndScene shows.
     */
    public int currentPseudoColorPosition = 0;
    public boolean isLaserLight = false;
    /**
     * Set in initData from the manager; the polling callback replaces it only while its pid is 0,
     * so the first report from an existing camera is kept.
     */
    public SkyCameraInfo mSkyCameraInfo;
    /**
     * Raw position reported by or sent to the device; the angle label shows 7 minus this value.
     */
    public int currentTripodhead;
    /**
     * Built on first need by the polling callback and reused afterwards.
     */
    public Dialog avoidOverexposureDialog;

    /**
     * Runs on handlerThread and carries the 3015 recording frame loop.
     */
    public Handler threadHandler;
    public UavPreviewViewModel viewModel;
    /**
     * 当前的伪彩色类型
     */
    public PseudocolorType currentPseudocolorType;

    // ── 帧缓冲处理器（解耦 Native 回调速率与渲染速率）────
    public final FrameBufferedProcessor srProcessor =
            new FrameBufferedProcessor();
    /**
     * Fed once per native frame callback through the render listener, whether or not a processed
     * result was used.
     */
    public final FpsCalculator fpsCalculator = new FpsCalculator();

    public HandlerThread handlerThread;
    /**
     * Set only when onStop runs while the app is in the background; onStart checks it before
     * restarting playback.
     */
    public boolean isBackground = false;
    /**
     * Set by the completion and error listeners; once true, onStart never restarts the player.
     */
    public boolean isDisconnected = false;
    public Dialog disconnectDialog = null;
    /**
     * -1 means not measured; the first runnable posted from initView stores the panel's size here.
     */
    public int originalLLWidth = -1;
    public int originalLLHeight = -1;


    /**
     * One listener shared by the scene, laser and both drone buttons.
     */
    public final BaseUavFragmentClickListener noDoubleClickListener = new BaseUavFragmentClickListener(1, this);
    /**
     * Written on the UI thread by initData and onClickMNN and read on the native frame callback
     * thread, so it is declared volatile.
     */
    public volatile boolean isOpenMNN = false;

    /**
     * The base layout is inflated first, and this fragment's layout is then added at index 0 of
     * rlMainView, so it is drawn beneath the base overlay views. If a required child is missing,
     * id still holds that child's id, and the exception names it.
     */
    @Override
    public final View getContentView(LayoutInflater inflater, ViewGroup container) {
        View view = super.getContentView(inflater, container);
        View root = inflater.inflate(R.layout.fragment_uav, container, false);
        int id = R.id.rtsp_view;
        MyRtspPlayer rtspView = (MyRtspPlayer) ViewBindings.findChildViewById(root, id);
        if (rtspView != null) {
            id = R.id.tv_fps;
            TextView tvFps = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvFps != null) {
                RelativeLayout rootLayout = (RelativeLayout) root;
                uavBinding = new FragmentUavBinding(rootLayout, rtspView, tvFps, 0);
                baseUavBinding.rlMainView.addView(rootLayout, 0);
                return view;
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData(Context context) {
        super.initData(context);

        // Read before the player is prepared, since onPrepared uses it to choose the super
        // multiple.
        isOpenMNN = UavSPKeyGlobal.isUseZetaZoom();

        // Built with 3, so the replies are handled as polling results.
        UavSkyManager.getInstance().queryConnectInfo(new UavPreviewFragment$4(this, 3));

        // Takes the info the manager holds now; if its pid is still 0, the polling callback later
        // swaps in the first report from an existing camera.
        this.mSkyCameraInfo = UavSkyManager.getInstance().getSkyCameraInfo();
        updateUiByCameraInfo();

        // A separate thread keeps the bitmap merging and encoding needed for recording off the UI
        // thread.
        handlerThread = new HandlerThread("UAV_Video");
        handlerThread.start();
        threadHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(android.os.Message message) {
                // Feeds one frame (video and overlay merged) to the encoder, then again after 20 ms while recording.
                if (3015 == message.what) {
                    MyRtspPlayer player = (MyRtspPlayer) uavBinding.rtspView;
                    TakeVideoHelper.getInstance().takeVideoByData(Constant.isDual, AppUtil.mergeBitmap(AppUtil.getScaleBitmap(player.getCurrentFrame(), player.getWidth(), player.getHeight()), baseUavBinding.bgView.getBgAndInfoBitmap()));
                    // Sending the message again only while recording makes the loop end by itself
                    // after a stop; 20 ms between frames allows at most about 50 frames a second.
                    if (TakeVideoHelper.getInstance().isRecording()) {
                        sendEmptyMessageDelayed(3015, 20L);
                    }
                }
            }
        };

        // Falls back to the app's default when no rotation has been saved.
        this.rotateDegree = mmkv.decodeString("uav_rotate_flip_ir_degree", AppUtil.getDefRotateFlipIRDegree());

        // ── 初始化帧缓冲处理器的渲染回调 ────
        srProcessor.setOnRenderListener(new UavPreviewFragment$$ExternalSyntheticLambda2(this));

        // Bound to this fragment's lifecycle, so rotation updates from settings stop when it is
        // destroyed.
        LiveEventBus.get("ROTATE_FLIP_IR_DEGREE_FROM_SET", String.class).observe(this, new UavPreviewFragment$1(0, this));
    }

    /**
     * The player is started at the end of setup, after its URL and all listeners are in place.
     */
    @Override
    public final void initView(View view) {
        super.initView(view);
        // The loading state stays until onPrepared clears it 500 ms after the stream is ready.
        bgViewSetIsLoadingHide(false);
        // remoteUrl must be supplied in the arguments; without an arguments bundle this line
        // throws.
        String remoteUrl = getArguments().getString("remoteUrl");
        LogUtils.i("remoteUrl = " + remoteUrl);
        ((MyRtspPlayer) uavBinding.rtspView).setUrl(remoteUrl);
        ((MyRtspPlayer) uavBinding.rtspView).setOnPlayerPreparedListener(new UavPreviewFragment$$ExternalSyntheticLambda2(this));
        ((MyRtspPlayer) uavBinding.rtspView).setOnPlayerCompleteListener(new UavPreviewFragment$4(this, 0));
        ((MyRtspPlayer) uavBinding.rtspView).setOnPlayerErrorListener(new UavPreviewFragment$5(this, 0));
        ((MyRtspPlayer) uavBinding.rtspView).setPlayBackgroundColor(getActivity().getColor(R.color.black));
        ((MyRtspPlayer) uavBinding.rtspView).addControlView(new CommonViewController(requireActivity()));
        ((MyRtspPlayer) uavBinding.rtspView).addMyControlView(new MyCustomViewController(requireActivity()));
        ((MyRtspPlayer) uavBinding.rtspView).start();

        // 注册双指放大缩小事件
        ((MyRtspPlayer) uavBinding.rtspView).setOnScaleGestureListener(new ScaleGestureDetector(requireActivity(), new UavPreviewFragment$6(this)));

        baseUavBinding.ivScene.setOnClickListener(noDoubleClickListener);
        baseUavBinding.ivLaser.setOnClickListener(noDoubleClickListener);
        baseUavBinding.imgDroneLeft.setOnClickListener(noDoubleClickListener);
        baseUavBinding.imgDroneRight.setOnClickListener(noDoubleClickListener);

        // Scoped to the activity, so fragments of the same activity share one model.
        viewModel = new ViewModelProvider(requireActivity()).get(UavPreviewViewModel.class);
        // Posted so it runs after layout, when the panel's width and height are known.
        baseUavBinding.llAdjustAngle.post(new UavPreviewFragment$$ExternalSyntheticLambda3(this, 0));

    }

    @Override
    public final ComMethodsInf comMethodsInf() {
        return this;
    }

    @Override
    public final void onSingleTapUp() {
        super.onSingleTapUp();
        // A tap on the preview also closes the scene picker.
        hideSceneMenu();
    }

    @Override
    public final void onOrientationChangedRefreshEvent() {

    }

    @Override
    public final void clickTakePhotoEvent() {
        // Permission is requested on every tap; the photo is taken in the granted callback.
        PermissionUtils.permission(PermissionHelper.getTakePhotoPermissions())
                .callback(new UavPreviewFragment$15(this))
                .request();
    }

    @Override
    public final void clickTakeVideoEvent() {
        PermissionUtils.permission(PermissionHelper.getTakeVideoPermissions())
                .callback(new UavPreviewFragment$16(this))
                .request();
    }

    /**
     * Any value that matches none of the listed modes, rain and fog included, gets the rain icon.
     */
    public final void changeSceneIcon(int currentSceneValue){
        if (currentSceneValue == ModeSelect.MODE_JUNGLE.getValue()) {
            baseUavBinding.ivScene.setImageResource(R.drawable.selector_mode_jungle);
        } else if (currentSceneValue == ModeSelect.MODE_NORMAL.getValue()) {
            baseUavBinding.ivScene.setImageResource(R.drawable.selector_mode_normal);
        } else if (currentSceneValue == ModeSelect.MODE_BIRD.getValue()) {
            baseUavBinding.ivScene.setImageResource(R.drawable.selector_mode_bird);
        } else if (currentSceneValue == ModeSelect.MODE_CITY.getValue()) {
            baseUavBinding.ivScene.setImageResource(R.drawable.selector_mode_city);
        } else {
            baseUavBinding.ivScene.setImageResource(R.drawable.selector_mode_rain);
        }
    }

    /**
     * Works out the pseudo-colour type and label for the current position and model. Except on X2,
     * it then sends a scene command whose reply goes to the value-1 callback.
     */
    public final void setPseudoColorAndScene() {
        LogUtils.i("sendPseudoColor currentPseudoColorPosition = " + currentPseudoColorPosition);
        if (UavSkyManager.getInstance().getSkyCameraInfo().isX3()) {
            LogUtils.i("getPseudoColor4D3 position = " + currentPseudoColorPosition);
            UavPseudoColorEyeHelper.isRedEye();
        } else {
            LogUtils.i("getPseudoColor4D2 position = " + currentPseudoColorPosition);
            UavPseudoColorEyeHelper.isRedEye();
        }

        // 按机型、伪彩位置和红绿眼模式确定伪彩类型
        PseudocolorType type = PseudocolorType.YP0100;
        // YP0100 is kept whenever no branch replaces it: X3 position 0 with red eye, positions 1
        // and 2 with red eye on other models, and any position outside the lists.
        boolean redEye = UavPseudoColorEyeHelper.isRedEye();
        // X3 uses positions 0 to 4; other models use 0 to 6, and their positions 2 to 6 map to the
        // same types and labels as X3's 0 to 4. Example: X3 position 1 with red eye and X2
        // position 3 with red eye both give YP0203.
        if (UavSkyManager.getInstance().getSkyCameraInfo().isX3()) {
            if (currentPseudoColorPosition == 0) {
                if (!redEye) {
                    type = PseudocolorType.YP0103;
                }
            } else if (currentPseudoColorPosition == 1) {
                type = redEye ? PseudocolorType.YP0203 : PseudocolorType.YP0204;
            } else if (currentPseudoColorPosition == 2) {
                type = redEye ? PseudocolorType.YP1303 : PseudocolorType.YP1304;
            } else if (currentPseudoColorPosition == 3) {
                type = PseudocolorType.YP0301;
            } else if (currentPseudoColorPosition == 4) {
                type = PseudocolorType.YP0901;
            }
        } else if (currentPseudoColorPosition == 0) {
            type = redEye ? PseudocolorType.YP0203 : PseudocolorType.YP0204;
        } else if (currentPseudoColorPosition == 1) {
            if (!redEye) {
                type = PseudocolorType.YP0103;
            }
        } else if (currentPseudoColorPosition == 2) {
            if (!redEye) {
                type = PseudocolorType.YP0103;
            }
        } else if (currentPseudoColorPosition == 3) {
            type = redEye ? PseudocolorType.YP0203 : PseudocolorType.YP0204;
        } else if (currentPseudoColorPosition == 4) {
            type = redEye ? PseudocolorType.YP1303 : PseudocolorType.YP1304;
        } else if (currentPseudoColorPosition == 5) {
            type = PseudocolorType.YP0301;
        } else if (currentPseudoColorPosition == 6) {
            type = PseudocolorType.YP0901;
        }
        // onNativeVideoProcess reads this on every frame and hands it to the frame processor.
        currentPseudocolorType = type;

        // 伪彩名称显示
        Context topActivity = ActivityUtils.getTopActivity();
        // Labels come from the top activity's resources, so this needs an activity on the stack.
        String pseudoColorDesc;
        if (UavSkyManager.getInstance().getSkyCameraInfo().isX3()) {
            if (currentPseudoColorPosition == 0) {
                pseudoColorDesc = topActivity.getString(R.string.color_p16);
            } else if (currentPseudoColorPosition == 1) {
                pseudoColorDesc = topActivity.getString(R.string.color_p17);
            } else if (currentPseudoColorPosition == 2) {
                pseudoColorDesc = topActivity.getString(R.string.color_p26);
            } else if (currentPseudoColorPosition == 3) {
                pseudoColorDesc = topActivity.getString(R.string.color_p19);
            } else if (currentPseudoColorPosition == 4) {
                pseudoColorDesc = topActivity.getString(R.string.color_p24);
            } else {
                pseudoColorDesc = null;
            }
        } else {
            switch (currentPseudoColorPosition) {
                case 0:
                    pseudoColorDesc = topActivity.getString(R.string.color_black_bird);
                    break;
                case 1:
                    pseudoColorDesc = topActivity.getString(R.string.color_bird);
                    break;
                case 2:
                    pseudoColorDesc = topActivity.getString(R.string.color_p16);
                    break;
                case 3:
                    pseudoColorDesc = topActivity.getString(R.string.color_p17);
                    break;
                case 4:
                    pseudoColorDesc = topActivity.getString(R.string.color_p26);
                    break;
                case 5:
                    pseudoColorDesc = topActivity.getString(R.string.color_p19);
                    break;
                case 6:
                    pseudoColorDesc = topActivity.getString(R.string.color_p24);
                    break;
                default:
                    // Positions outside the list give a null label.
                    pseudoColorDesc = null;
                    break;
            }
        }
        baseUavBinding.bgView.setPColorString(pseudoColorDesc);
        // X2 models only get the label update; no scene command is sent.
        if (isX2) {
            return;
        }
        int sceneId;
        if (isX2pro) {
            sceneId = UavPreviewViewModel.getSceneId4X2Pro(currentPseudoColorPosition);
        } else if (isX3) {
            sceneId = UavPreviewViewModel.getSceneId4X3(currentSceneValue, currentPseudoColorPosition);
            baseUavBinding.bgView.setSceneType(currentSceneValue);
            changeSceneIcon(currentSceneValue);
        } else {
            sceneId = 0;
        }
        Map<String, Integer> map = SkyParams.generateSceneCmd(sceneId);
        // Built with 1, so the reply is logged and a failure shows a toast.
        UavSkyManager.getInstance().skySettings(map, new UavPreviewFragment$5(this, 1));
    }

    public final void setViewParams() {
        // The preview size comes from the rotation and the image size held by the base fragment.
        CameraPreviewSizeBean cameraPreviewSizeBean = OrientationDegreeUtil.getCameraPreviewSizeBean(getActivity(),
                rotateDegree, imageWidth, imageHeight);
        Log.e("UavPreviewFragment", "rotateOffset: " + (ScreenUtils.getScreenHeight() - cameraPreviewSizeBean.getmCameraPreviewHight()));

        RelativeLayout.LayoutParams layoutParams;
        // Full screen stretches the width to the screen but keeps the computed height.
        if (Constant.IS_FULL_SCREEN) {
            layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), cameraPreviewSizeBean.getmCameraPreviewHight());
        } else {
            layoutParams = new RelativeLayout.LayoutParams(cameraPreviewSizeBean.getmCameraPreviewWidth(), cameraPreviewSizeBean.getmCameraPreviewHight());
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        ((MyRtspPlayer) uavBinding.rtspView).setLayoutParams(layoutParams);
        ((MyRtspPlayer) uavBinding.rtspView).setVideoRotation(AppUtil.getRotateDegree(rotateDegree), 1);

        String rotateDegree = this.rotateDegree;
        // The overlay gets the same rotation and layout params as the player, so its drawing lines
        // up with the video.
        baseUavBinding.bgView.setRotateDegree(rotateDegree);
        baseUavBinding.bgView.setLayoutParams(layoutParams);
    }

    public final void updateUiByCameraInfo() {
        LogUtils.i(" updateUiByCameraInfo" + mSkyCameraInfo.toString());
        // X3 shows the scene and red-eye buttons and restores the saved scene and pseudo-colour;
        // the back button is anchored beside the scene button, with the model button moved below
        // it.
        if (mSkyCameraInfo.isX3()) {
            isX3 = true;
            baseUavBinding.ivScene.setVisibility(View.VISIBLE);
            baseUavBinding.imgMenuRedEye.setVisibility(View.VISIBLE);
            currentSceneValue = mmkv.decodeInt("uav_mode_select_x3", ModeSelect.MODE_BIRD.getValue());
            currentPseudoColorPosition = mmkv.decodeInt("x3_pseudo_color_position", 0);
            ConstraintSet set = new ConstraintSet();
            set.clone(baseUavBinding.llStartMenu);
            set.clear(R.id.iv_back);
            set.connect(R.id.iv_back, ConstraintSet.END, R.id.ivScene, ConstraintSet.START);
            set.connect(R.id.iv_back, ConstraintSet.TOP, R.id.ivScene, ConstraintSet.TOP);
            set.connect(R.id.iv_back, ConstraintSet.BOTTOM, R.id.ivScene, ConstraintSet.BOTTOM);
            set.applyTo(baseUavBinding.llStartMenu);

            ConstraintLayout.LayoutParams ivSceneLayoutParams = (ConstraintLayout.LayoutParams) baseUavBinding.ivScene.getLayoutParams();
            ivSceneLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            ivSceneLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            ivSceneLayoutParams.startToEnd = R.id.iv_back;
            ivSceneLayoutParams.bottomToTop = R.id.ivModel;
            baseUavBinding.ivScene.setLayoutParams(ivSceneLayoutParams);

            ConstraintLayout.LayoutParams modelLayoutParams = (ConstraintLayout.LayoutParams) baseUavBinding.ivModel.getLayoutParams();
            modelLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            modelLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            modelLayoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET;
            modelLayoutParams.topToBottom = R.id.ivScene;
            modelLayoutParams.startToStart = R.id.ivScene;
            baseUavBinding.ivModel.setLayoutParams(modelLayoutParams);
        } else {
            // X2 and X2 Pro hide the scene button and default to pseudo-colour position 2; a
            // camera of neither model keeps its position and only gets the layout change.
            if (mSkyCameraInfo.isX2()) {
                isX2 = true;
                baseUavBinding.ivScene.setVisibility(View.GONE);
                baseUavBinding.ivPseudoColorColdWarm.setVisibility(View.GONE);
                currentPseudoColorPosition = mmkv.decodeInt("x2_pseudo_color_position", 2);
            } else if (mSkyCameraInfo.isX2Pro()) {
                isX2pro = true;
                baseUavBinding.ivScene.setVisibility(View.GONE);
                currentPseudoColorPosition = mmkv.decodeInt("x2pro_pseudo_color_position", 2);
            }

            // With no scene button, the back button is anchored to the model button, which is
            // pinned to the parent's top and end.
            ConstraintSet set = new ConstraintSet();
            set.clone(baseUavBinding.llStartMenu);
            set.clear(R.id.iv_back);
            set.connect(R.id.iv_back, ConstraintSet.END, R.id.ivModel, ConstraintSet.START);
            set.connect(R.id.iv_back, ConstraintSet.TOP, R.id.ivModel, ConstraintSet.TOP);
            set.connect(R.id.iv_back, ConstraintSet.BOTTOM, R.id.ivModel, ConstraintSet.BOTTOM);
            set.applyTo(baseUavBinding.llStartMenu);

            ConstraintLayout.LayoutParams modelLayoutParams = (ConstraintLayout.LayoutParams) baseUavBinding.ivModel.getLayoutParams();
            modelLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            modelLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            modelLayoutParams.startToEnd = R.id.iv_back;
            modelLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            modelLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
            baseUavBinding.ivModel.setLayoutParams(modelLayoutParams);
        }
    }

    @Override
    public final void hideSceneMenu() {
        // The picker's contents are removed when it hides, so it has to be filled again each time
        // it opens.
        if (baseUavBinding.rlScenePick.getVisibility() != View.GONE) {
            baseUavBinding.rlScenePick.setVisibility(View.GONE);
            baseUavBinding.rlScenePick.removeAllViews();
        }
    }

    @Override
    public final void clickCrossHair(boolean isSelect) {

    }

    @Override
    public final int clickPseudoColorEvent() {
        return currentPseudoColorPosition;
    }

    @Override
    public final void clickShutterEvent() {
        // Shutter replies go to the value-2 callback, which toasts only on failure.
        Map<String, Integer> map = SkyParams.generateShutter();
        UavSkyManager.getInstance().skySettings(map, new UavPreviewFragment$5(this, 2));
    }

    @Override
    public final void clickHighLightEvent() {

    }

    @Override
    public final void clickRedGreenEye() {
        LogUtils.i("clickRedGreenEye " + currentPseudoColorEyeNinjaType.name());
        // The eye mode is read again through UavPseudoColorEyeHelper.isRedEye, so running the full
        // routine applies the new choice.
        setPseudoColorAndScene();
    }

    @Override
    public final void onSelect(View v, int index, int position) {
        // The position is saved under the key of the detected model, so each model keeps its own
        // choice; with no model flag set nothing is saved, but the position still applies.
        if (isX3){
            mmkv.encode("x3_pseudo_color_position", position);
        }else if (isX2pro){
            mmkv.encode("x2pro_pseudo_color_position", position);
        }else if (isX2){
            mmkv.encode("x2_pseudo_color_position", position);
        }
        currentPseudoColorPosition = position;
        LogUtils.i("onSelect currentPseudoColorPosition = " + position);
        setPseudoColorAndScene();
    }

    @Override
    public final void bgViewOnDoubleTapEvent() {
        initDataFlowMode();
        setViewParams();
        if (Constant.IS_FULL_SCREEN) {
            // The scale is rounded to one decimal: a preview height of 1080 over a measured height
            // of 720 gives 1.5, and 1000 over 720 gives 1.39, which rounds to 1.4.
            ScaleHelper.fullScreenRelativeScale = Math.round((float) cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight() / ((MyRtspPlayer) uavBinding.rtspView).getMeasuredHeight() * 10) / 10f;
        } else {
            ScaleHelper.fullScreenRelativeScale = 1f;
        }
        ((MyRtspPlayer) uavBinding.rtspView).setScaleX(ScaleHelper.fullScreenRelativeScale);
        ((MyRtspPlayer) uavBinding.rtspView).setScaleY(ScaleHelper.fullScreenRelativeScale);
        bgViewStartThread();

        //设置界面上的3个拖拽控件的拖拽边界
        int previewWidth= cameraPreviewSizeBeanNoRotate.getmCameraPreviewWidth();
        // Drag bounds use the unrotated preview width but the full screen height.
        int previewHeight= screenHeight;
        //更新激光正方形鼠标拖动区域的参数
        baseUavBinding.dragLaserCtrlDisk.setCameraViewWidth(previewWidth);
        baseUavBinding.dragLaserCtrlDisk.setCameraViewHeight(previewHeight);
        //更新除号中间十字中心鼠标拖动区域的参数
        baseUavBinding.dragCrossDivision.setCameraViewWidth(previewWidth);
        baseUavBinding.dragCrossDivision.setCameraViewHeight(previewHeight);
        //更新当前控制鼠标拖动显示区域的参数
        baseUavBinding.dragShowPosition.setCameraViewWidth(previewWidth);
        baseUavBinding.dragShowPosition.setCameraViewHeight(previewHeight);
        baseUavBinding.dragShowPosition.changeViewPosition();

        // Posted, so the crosshair steering runs after the joystick's pending layout.
        baseUavBinding.joystickView.post(crossHairSteerRunnable);

        LogUtils.i("ScaleHelper fullScreenRelativeScale=" + ScaleHelper.fullScreenRelativeScale);
    }

    @Override
    public final void bgViewOnScaleEvent(float scaleFactor, boolean isScale) {
        // The overlay's scale is reset, so only the video is zoomed.
        baseUavBinding.bgView.resetScale();
        boolean cross_hair = mmkv.decodeBool("uav_cross_hair", false);

        boolean isCrossHair = false;
        if (cross_hair) {
            // Zooming is centred on the crosshair only when the crosshair option is on and the
            // view is zoomed or in full screen; otherwise the pivot goes back to the centre.
            isCrossHair = scaleFactor != 1 || Constant.IS_FULL_SCREEN;
        }

        boolean finalIsCrossHair = isCrossHair;
        RtspVideoView rtspVideoView = ((MyRtspPlayer) uavBinding.rtspView).getRtspVideoView();
        ((MyRtspPlayer) uavBinding.rtspView).post(() -> {
            if (finalIsCrossHair) {
                rtspVideoView.setPivotX(baseUavBinding.bgView.crossHairX);
                rtspVideoView.setPivotY(baseUavBinding.bgView.crossHairY);
            } else {
                // resetPivot exists only from Android 9 (API 28); older versions set the centre by
                // hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    rtspVideoView.resetPivot();
                } else {
                    rtspVideoView.setPivotX(((MyRtspPlayer) uavBinding.rtspView).getMeasuredWidth() / 2F);
                    rtspVideoView.setPivotY(((MyRtspPlayer) uavBinding.rtspView).getMeasuredHeight() / 2F);
                }
            }
            // The applied scale is ScaleHelper.currentScale, not the scaleFactor argument.
            rtspVideoView.setScaleX(ScaleHelper.currentScale);
            rtspVideoView.setScaleY(ScaleHelper.currentScale);
            if (finalIsCrossHair) {
                // Stores the visible part of the zoomed video in getInfiraredVisableRect for
                // crosshair use.
                rtspVideoView.getLocalVisibleRect(getInfiraredVisableRect);
            }
        });
    }

    @Override
    public final void irRotateDegree() {

    }

    @Override
    public final void irMirrorFlip() {

    }

    @Override
    public final void irRotateDegreeFromSetting() {
        setViewParams();
        bgViewStartThread();
    }

    @Override
    public final void onClickMNN() {
        // The new value is the stored setting inverted, not the field inverted, and it is saved
        // straight back under the same key.
        isOpenMNN = !UavSPKeyGlobal.isUseZetaZoom();
        mmkv.encode("uav_zeta_zoom_switch",isOpenMNN);
        // Multiple 2 matches the doubled size onNativeVideoProcess expects while isOpenMNN is
        // true; 1 returns to the normal size.
        if(isOpenMNN){
            RtspPlayer rtspView = ((MyRtspPlayer) uavBinding.rtspView);
            rtspView.setSuperMultiple(2);
        }else {
            ((MyRtspPlayer) uavBinding.rtspView).setSuperMultiple(1);
        }
    }

    //  恢复状态，继续渲染
    @Override
    public final void onStart() {
        super.onStart();
        // Restarts only playback that onStop stopped for backgrounding, and never after the stream
        // has ended or failed.
        if (!isBackground || isDisconnected) return;
        isBackground = false;
        ((MyRtspPlayer) uavBinding.rtspView).start();
    }

    //前后台切换，只有在回到后台的时候才停止播放
    @Override
    public final void onStop() {
        super.onStop();
        // While the app stays in the foreground, stopping is skipped and playback continues.
        if (BaseApplication.isForeground) return;
        isBackground = true;
        ((MyRtspPlayer) uavBinding.rtspView).stop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the frame callback stops the player from calling into this fragment after
        // destroy.
        if (uavBinding != null) {
            if (uavBinding.rtspView != null) {
                ((MyRtspPlayer) uavBinding.rtspView).stop();
                ((MyRtspPlayer) uavBinding.rtspView).getIjkMediaPlayer().setIFrameCallback(null);
            }
        }
        // ── 释放帧缓冲处理器资源 ─────────────────────────────
        if (srProcessor.mWorkerThread != null) {
            // The worker is asked to quit, its queued tasks and frames are dropped, and its fields
            // are reset, so mWorkerStarted is false again.
            srProcessor.mWorkerThread.quitSafely();
            srProcessor.mWorkerHandler.removeCallbacksAndMessages(null);
            srProcessor.mRenderListener = null;
            srProcessor.mFrameQueue.clear();
            srProcessor.mWorkerStarted = false;
            srProcessor.mWorkerThread = null;
            srProcessor.mWorkerHandler = null;
        }
        fpsCalculator.reset();
        // Pending 3015 messages are cleared before their thread quits.
        if (threadHandler != null) {
            threadHandler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        //流预览关闭，录制也关闭录制
        if (TakeVideoHelper.getInstance().isRecording()) {
            baseUavBinding.imgMenuTakeVideo.setSelected(false);
            dealVideoChronometerUI(true);
            long systemSec = SystemClock.elapsedRealtime();
            TakeVideoHelper.getInstance().stopRecordVideo(systemSec, Constant.isPause);
        }
    }


    @Override
    public final void onPrepared(MediaEncoder encoder) {
        LogUtils.i("MediaEncoder.MediaEncoderListener->onPrepared");
    }

    @Override
    public final void onStopped(MediaEncoder encoder) {
        LogUtils.i("MediaEncoder.MediaEncoderListener->onStopped");
    }

    @Override
    public final void onEncodeResult(byte[] data, int offset, int length, long timestamp, int type, boolean isAudio) {
        LogUtils.i("MediaEncoder.MediaEncoderListener->onEncodeResult");
    }

    @Override
    public final void onEncodeFileSize(MediaEncoder encoder) {
        LogUtils.i("MediaEncoder.MediaEncoderListener->onEncodeFileSize");
        // A new file is started only while the recording timer is visible, meaning recording is
        // shown as active.
        if (encoder != null && baseUavBinding.lelVideoTiming.getVisibility() == View.VISIBLE) {
            long systemSec = SystemClock.elapsedRealtime();
            TakeVideoHelper.getInstance().restartRecordWithThread(false, systemSec, AppUtil.getVideoName(Constant.channelName, Constant.currentLoadViewState));
        }
    }

    @Override
    public final void onEncodeFailed() {
        LogUtils.i("MediaEncoder.MediaEncoderListener->onEncodeFailed");
        // Any encoder failure restarts recording into a new file named from the channel and view
        // state.
        long systemSec = SystemClock.elapsedRealtime();
        TakeVideoHelper.getInstance().restartRecordWithThread(false,systemSec, AppUtil.getVideoName(Constant.channelName, Constant.currentLoadViewState));
    }


    /**
     * Counters used only by the debug log of the native callback rate.
     */
    public long lastFrameTime = 0;
    public int frameCount = 0;

    /**
     * Native 层视频帧回调（帧缓冲版本）
     *
     * <p>核心思路：<strong>不阻塞 Native 回调线程</strong>，而是：
     * <ol>
     *   <li>将帧数据克隆进帧缓冲队列（worker 线程取出处理）</li>
     *   <li>若上一帧结果尺寸匹配，则直接写入 rgba 输出</li>
     *   <li>每次回调都触发渲染计数，驱动 FPS 计算器统计渲染帧率</li>
     * </ol>
     *
     * @return true-使用 SR 结果（rgba 已填充）；false-无可用结果
     */
    @Override
    public final boolean onNativeVideoProcess(
            ByteBuffer output_y, ByteBuffer output_u, ByteBuffer output_v,
            int output_stride_y, int output_stride_u, int output_stride_v,
            int output_width, int output_height,
            ByteBuffer rgba, int out_rgba_stride) {
        long now = System.currentTimeMillis();
        frameCount++;
        // In debug builds, logs how many callbacks arrived in each window of at least one second,
        // then starts a new count.
        if (BaseApplication.getInstance().isDebugVersion() && now - lastFrameTime >= 1000) {
            LogUtils.d("Native callback FPS=" + frameCount);
            frameCount = 0;
            lastFrameTime = now;
        }
        LogUtils.dTag( "FrameBufferedProcessor","onNativeVideoProcess start");

        // 更新参数
        boolean openMNN = isOpenMNN;
        // The flag is read once, so the processor's setting and the expected size below agree even
        // if onClickMNN changes it during this call.
        srProcessor.isOpenMNN = openMNN;
        srProcessor.currentPseudocolorType = currentPseudocolorType;

        // 确保 worker 线程已启动
        if (!srProcessor.mWorkerStarted) {
            // The worker is started on the first frame, and the flag is set before the thread is
            // created.
            srProcessor.mWorkerStarted = true;
            srProcessor.mWorkerThread = new HandlerThread("SR-Worker");
            srProcessor.mWorkerThread.start();
            srProcessor.mWorkerHandler = new Handler(srProcessor.mWorkerThread.getLooper());
            srProcessor.mWorkerHandler.post(srProcessor.workerLoop);
        }

        // 计算放大后输出尺寸
        int multiple = 1;
        if (openMNN) {
            // Math.max(1, 2) is always 2, so with zoom on a 640 x 360 frame expects a 1280 x 720
            // result.
            multiple = Math.max(1, 2);
        }
        int sw = output_width  * multiple;
        int sh = output_height * multiple;

        // 将 DirectByteBuffer 内容克隆一份进入队列
        FrameJob job = new FrameJob();
        job.strideY = output_stride_y;
        job.strideU = output_stride_u;
        job.strideV = output_stride_v;
        job.w = output_width;
        job.h = output_height;
        // Each plane is copied so the queued job holds its own data; a null U or V plane stays
        // null.
        job.inY = FrameBufferedProcessor.cloneDirect(output_y);
        job.inU = output_u != null ? FrameBufferedProcessor.cloneDirect(output_u) : null;
        job.inV = output_v != null ? FrameBufferedProcessor.cloneDirect(output_v) : null;
        // 入队（队列满时丢弃最旧帧）
        if (!srProcessor.mFrameQueue.offer(job)) {
            srProcessor.mFrameQueue.poll();
            srProcessor.mFrameQueue.offer(job);
        }

        // 从 mLastRGBAResult 直接拷贝到 Native 下发的 rgba DirectByteBuffer
        boolean result;
        synchronized (srProcessor.mResultLock) {
            // A result is used only when its size equals the expected output; after the zoom is
            // toggled, frames return false until a result of the new size exists.
            if (srProcessor.mLastRGBAResult == null || srProcessor.mLastResultW != sw || srProcessor.mLastResultH != sh) {
                // 无可用 SR 结果，触发渲染计数后返回 false
                OnRenderListener renderListener = srProcessor.mRenderListener;
                if (renderListener != null) {
                    renderListener.onRender();
                }
                result = false;
            } else {
                // Example: sw 1280 gives rowBytes 5120; if the native stride is also 5120, one put
                // copies sh x 5120 bytes, otherwise each row is written starting at row x stride.
                int rowBytes = sw * 4;
                try {
                    rgba.position(0);
                    if (out_rgba_stride == rowBytes) {
                        // stride == rowBytes，一次 put 写入全部行
                        rgba.put(srProcessor.mLastRGBAResult, 0, sh * rowBytes);
                    } else {
                        // stride != rowBytes，逐行写入（Native 按 stride 读取）
                        for (int row = 0; row < sh; row++) {
                            rgba.position(row * out_rgba_stride);
                            rgba.put(srProcessor.mLastRGBAResult, row * rowBytes, rowBytes);
                        }
                    }

                    // 触发渲染计数（真实渲染帧率统计）
                    OnRenderListener mRenderListener = srProcessor.mRenderListener;
                    if (mRenderListener != null) {
                        mRenderListener.onRender();
                    }
                    result = true;
                } catch (Exception e) {
                    // A failed copy still counts as a rendered frame and returns false, as when no
                    // result exists.
                    e.printStackTrace();
                    // 触发渲染计数（真实渲染帧率统计）
                    OnRenderListener mRenderListener = srProcessor.mRenderListener;
                    if (mRenderListener != null) {
                        mRenderListener.onRender();
                    }
                    result = false;
                }
            }
        }
        LogUtils.dTag( "FrameBufferedProcessor","onNativeVideoProcess end, result=" + result);
        return result;
    }

    /**
     * Set while a photo save is running, so the permission callback drops overlapping captures.
     */
    public boolean isCapturing = false;
    /**
     * Filled with the visible area of the zoomed video when zoom is centred on the crosshair.
     */
    public final Rect getInfiraredVisableRect = new Rect();
}
