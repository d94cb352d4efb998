/*
 * Drives the live infrared preview for one USB camera family. It inflates its own layout into the
 * parent fragment's main view and registers itself with the shared CameraPreviewManager as data,
 * line and command callback. It turns user actions into device commands. Every IrcmdEngine call
 * runs in CmdHandler on a private HandlerThread, while Rs300Handler on the main looper runs the
 * setup sequence and the toast changes. Scene and palette are coupled: a scene command's mode
 * index depends on the palette position, so each palette change resends the scene.
 * sendSceneMessage pauses frames, and the scene command later posts an EventBus event that resumes
 * them.
 */
package com.telriza.previewmodule.rs300;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.gartelor.ac020library.IrcmdEngine;
import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.ac020library.bean.InfoLineBean;
import com.gartelor.ac020library.bean.IrcmdError;
import com.gartelor.irutilslibrary.bean.GainStatus;
import com.gartelor.reslibrary.R;
import com.elbenex.album.global.LoadViewState;
import com.elbenex.album.ui.OnClickDispatcher;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.baseModule.view.SensorSurfaceView;
import com.telriza.baselibrary.bean.PseudoColorBean;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.PseudoColorEyeNinjaType;
import com.telriza.baselibrary.global.RotateFlipIRDegree;
import com.telriza.baselibrary.listener.UpdateFilePathListener;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.baseModule.NoDoubleClickListener;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.util.ModeSelect;
import com.telriza.baselibrary.util.PseudoColorEyeNinjaHelper;
import com.telriza.baselibrary.util.Rs300UpdateListener;
import com.telriza.baselibrary.util.ScaleHelper;
import com.telriza.baselibrary.util.UpdateHelper;
import com.telriza.baselibrary.widget.DialogCircleSceneMode;
import com.telriza.previewmodule.UsbIRFragment;
import com.telriza.previewmodule.base.BaseTemperatureSurfaceView;
import com.telriza.previewmodule.base.USBMonitorService;
import com.telriza.previewmodule.databinding.FragmentRs300Binding;
import com.telriza.previewmodule.rs001.CMDDataCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/usbir/Rs300IrFragment")
public class Rs300IrFragment extends UsbIRFragment implements UpdateFilePathListener, CMDDataCallback,
        DataLineListener {
    /**
     * Built by hand in getContentView rather than by inflate(); it is null until then, and both
     * surface getters dereference it.
     */
    public FragmentRs300Binding rs300Binding;
    public Rs300ViewModel rs300ViewModel;

    /**
     * What codes read by CmdHandler on the command thread; each picks one device command branch in
     * handleMessage.
     */
    private static final int MSG_ADV_IMAGE_SCENE_MODE_SET = 10005;
    private static final int MSG_BASIC_AUTO_FFC_STATUS_SET = 10003;
    private static final int MSG_BASIC_IMAGE_MIRROR_AND_FLIP_SET = 10002;
    private static final int MSG_BASIC_PALETTE_IDX_SET = 10001;
    private static final int MSG_ADV_MANUAL_FFC_UPDATE = 10004;
    private static final int MSG_ADV_MANUAL_FFC_SWITCH_SET = 10007;
    private static final int MSG_ADV_ZOOM_SET = 10006;
    private static final int MSG_ADV_VBC_SOURCE_MODE = 10008;

    /**
     * What codes read by Rs300Handler on the main looper; START and STOP only show or hide the
     * toast text.
     */
    private static final int MSG_UPDATE = 1006;
    private static final int START_AVOID_OVEREXPOSURE = 1007;
    private static final int STOP_AVOID_OVEREXPOSURE = 1008;

    /**
     * Index into the view model's pseudo color array for the current load view state, persisted
     * under X3_PSEUDO_COLOR_POSITION; it must stay within that array's length.
     */
    public int currentPseudoColorPosition;
    /**
     * lastSceneIndex starts equal to this so that the first sendSceneMessage sees no scene change
     * when deciding whether to undo the 1.5x zoom.
     */
    public int currentScenePosition = ModeSelect.MODE_JUNGLE.getValue();
    /**
     * Set when the first sun protect flag arrives and cleared when the overexposure dialog closes,
     * so the dialog is raised once per event rather than once per data line.
     */
    public boolean isBurn = false;
    public int lastSceneIndex = currentScenePosition;
    public NoDoubleClickListener noDoubleClickListener;
    /**
     * Toggled only by dealWithMnnOnOffX3, persisted under ZETA_ZOOM_SWITCH, and forced back to
     * false in onDestroy.
     */
    public boolean mnnX3Open = false;
    public DialogCircleSceneMode modeSelectDialog;

    /**
     * Sensor-space rectangle last computed by CmdHandler for the crosshair zoom case; it is
     * written on the command thread, not the main thread.
     */
    public int startX, startY, endX, endY;
    /**
     * Created in initData; every method that queues a device command needs initData to have run
     * first.
     */
    public CmdHandler cmdThreadHandler;
    public HandlerThread cmdHandlerThread;
    public Dialog avoidOverexposureDialog;

    @Override
    public final BaseTemperatureSurfaceView getTemperatureSurfaceView() {
        return rs300Binding.temperatureView;
    }

    @Override
    public final SensorSurfaceView getCameraSurfaceView() {
        return rs300Binding.surfaceView;
    }

    /**
     * Queues a manual FFC update for the command thread and reports the event as handled every
     * time.
     */
    @Override
    public final boolean shutterEvent() {
        cmdThreadHandler.sendEmptyMessage(MSG_ADV_MANUAL_FFC_UPDATE);
        return true;
    }

    /**
     * The flag travels as a boxed Boolean in obj; CmdHandler maps true to AUTO_FFC_ENABLE and
     * false to AUTO_FFC_DISABLED.
     */
    @Override
    public final void switchAutoShutter(boolean isAuto) {
        Message ffcMsg = Message.obtain();
        ffcMsg.what = MSG_BASIC_AUTO_FFC_STATUS_SET;
        ffcMsg.obj = isAuto;
        cmdThreadHandler.sendMessage(ffcMsg);
    }

    /**
     * This device path reports high gain whatever the sensor state.
     */
    @Override
    public final short getGainStatus() {
        return (short) GainStatus.HIGH_GAIN.getValue();
    }

    /**
     * Looks up the palette bean for the current position and parses its name with "YP" removed; a
     * name such as "YP12" gives 12. A missing bean returns 0, and a non-numeric remainder is
     * logged and also leaves 0.
     */
    @Override
    public final int getPseudoColorMode() {

        int pseudoColorMode = 0;

        String pseudoColor = rs300ViewModel
                .getPseudoColorArray(Constant.currentLoadViewState)[currentPseudoColorPosition];

        PseudoColorBean pseudoColorBean = Rs300CmdData.pseudoColorTable.get(pseudoColor);
        if (pseudoColorBean == null) {
            return 0;
        }

        String id = pseudoColorBean.getName();
        try {
            pseudoColorMode = Integer.parseInt(id.replace("YP", ""));
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
        }
        LogUtils.d("getPseudoColorMode=" + pseudoColorMode);
        return pseudoColorMode;
    }

    @Override
    public final int clickPseudoColorEvent() {
        return currentPseudoColorPosition;
    }

    /**
     * isST is not read: the method clears the pending switch flag, stops the video, shows loading
     * and switches the stream size on the manager's thread. With the flag cleared, the next
     * onStartEvent will not switch again, and onResume may resume the preview.
     */
    @Override
    public final void stTempDisplay(boolean isST) {
        LogUtils.i("stTempDisplay");
        BaseApplication.getInstance().isSwitchHz = false;
        stopVideo();
        showLoading();
        CameraPreviewManager.getInstance().switchStreamSizeByThread();
    }

    /**
     * Works only on devices where isMobiPlusOrMTKUseX3 holds. Frames are paused and the
     * temperature thread is stopped before the mode flips. Turning the mode on sends palette index
     * 5 to the sensor. Turning it off re-derives the palette through setPaletteIdx. The size
     * change and message 3021 to the parent's handler follow, 100 ms later.
     */
    @Override
    public final void dealWithMnnOnOffX3() {
        if (isMobiPlusOrMTKUseX3()) {
            CameraPreviewManager.getInstance().setFramePause(true);
            LogUtils.iTag("SnpeUtil", "dealWithMnnOnOffX3  setFramePause(true)");
            mnnX3Open = !mnnX3Open;
            mmkv.encode("ZETA_ZOOM_SWITCH", mnnX3Open);
            setMnnX3Resource(mnnX3Open);

            rs300Binding.temperatureView.stopThread();
            if (mnnX3Open) {
                Message message = Message.obtain();
                message.what = MSG_BASIC_PALETTE_IDX_SET;
                message.arg1 = 5;
                cmdThreadHandler.sendMessage(message);
            } else {
                //beyond to normal status, need to set current palette
                setPaletteIdx(PseudoColorEyeNinjaHelper.isNinja());
            }
            CameraPreviewManager.getInstance().changeSize(mnnX3Open);
            usbIrHandler.sendEmptyMessageDelayed(3021, 100);
        }
    }

    /**
     * The EventBus registration must happen before any scene command, because frames paused in
     * sendSceneMessage resume only in onSDKGlueConnect. The HandlerThread is started before
     * getLooper is read, since a thread that has not started yields no looper. The CmdHandler is
     * bound to that looper.
     */
    @Override
    public final void initData(Context context) {
        super.initData(context);
        CameraPreviewManager.getInstance().setRotateDegree(rotateDegree);
        EventBus.getDefault().register(this);
        cmdHandlerThread = new HandlerThread("X3_FRAGMENT_CMD");
        cmdHandlerThread.start();
        cmdThreadHandler = new CmdHandler(this, cmdHandlerThread.getLooper());
        // 设置固件更新的路径
        UpdateHelper.getInstance().setUpdateFilePathListener(this);
        setMnnX3Resource(false);
    }

    /**
     * Test mode fakes a 384x288 camera with no USB device. The fragment then becomes the preview
     * manager's command, data and line callback, and is also set on rs300CmdData when it exists.
     * rs300Handler is a field initializer, so it already exists when it is handed over as
     * mMainHandler. The view model is scoped to the activity. The scene button's click guard is
     * also a lifecycle observer.
     */
    @Override
    public final void initView(View view) {
        if (Constant.TEST_NO_USB_DEVICE) {
            Constant.cameraWidth = 384;
            Constant.cameraHeight = 288;
            CameraPreviewManager.getInstance().init(null, AppUtil.getCurrentMNNModel().outputWidth, AppUtil.getCurrentMNNModel().outputHeight);
            CameraPreviewManager.getInstance().handleUSBConnect(null);
        }
        LogUtils.d(TAG, "initPreviewManager: start");
        currentPseudoColorPosition = mmkv.decodeInt("X3_PSEUDO_COLOR_POSITION", Constant.getDefX3PseudoColorPosition());
        LogUtils.i("currentPseudoColorPosition = " + currentPseudoColorPosition);
        CameraPreviewManager previewManager = CameraPreviewManager.getInstance();
        LogUtils.d("Rs300CmdData setCMDDataCallback " + this);
        previewManager.cmdDataCallback = this;
        Rs300CmdData rs300CmdData = previewManager.rs300CmdData;
        if (rs300CmdData != null) {
            rs300CmdData.cmdDataCallback = this;
        }
        CameraPreviewManager.getInstance().mMainHandler = rs300Handler;
        CameraPreviewManager.getInstance().dataProcessCallback = this;
        CameraPreviewManager.getInstance().dataLineListener = this;
        LogUtils.d(TAG, "initPreviewManager: end");
        super.initView(view);
        rs300ViewModel = new ViewModelProvider(getActivity()).get(Rs300ViewModel.class);
        binding.tvToast.setVisibility(View.GONE);
        binding.ivScene.setVisibility(View.VISIBLE);
        noDoubleClickListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The scene dialog is built once and shown turned to the screen.
                if (modeSelectDialog == null) {
                    modeSelectDialog = DialogUtil.getCircleModeSelectDialog(getContext(), clickSceneMode);
                }
                modeSelectDialog.showWithDegree(screenDegree);
            }
        };
        binding.ivScene.setOnClickListener(noDoubleClickListener);
        getLifecycle().addObserver(noDoubleClickListener);
    }


    /**
     * The parent view comes from super. This fragment's layout is inflated unattached, checked for
     * both surface views, then added to rlMainView at index 0, so it is drawn beneath the parent's
     * other children. If either view is missing, id still holds the one that failed, and its
     * resource name goes into the exception.
     */
    @Override
    public final View getContentView(LayoutInflater inflater, ViewGroup container) {
        View parent = super.getContentView(inflater, container);
        LogUtils.d("getContentView: ");
        View rootView = inflater.inflate(com.telriza.previewmodule.R.layout.fragment_rs300, container, false);
        int id;
        id = com.telriza.previewmodule.R.id.surfaceView;
        SensorSurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
        if (surfaceView != null) {
            id = com.telriza.previewmodule.R.id.temperatureView;
            Rs300TemperatureSurfaceView temperatureView = ViewBindings.findChildViewById(rootView, id);
            if (temperatureView != null) {
                rs300Binding = new FragmentRs300Binding((RelativeLayout) rootView, surfaceView, temperatureView);
                binding.rlMainView.addView(rs300Binding.getRoot(),0);
                return parent;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Frames always resume here. A pending stream size switch is performed and cleared, except on
     * the special X3 device, where the flag is left set.
     */
    @Override
    public final void onStartEvent() {
        LogUtils.i("onStartEvent");
        CameraPreviewManager.getInstance().setFramePause(false);
        // 切换视频流尺寸
        if (BaseApplication.getInstance().isSwitchHz && !USBMonitorService.isSpecialX3()) {
            BaseApplication.getInstance().isSwitchHz = false;
            showLoading();
            CameraPreviewManager.getInstance().switchStreamSizeByThread();
        }
    }

    /**
     * Left-right flip set in storage (or the default when unset) maps to ONLY_FLIP; otherwise no
     * mirror or flip is applied.
     */
    @Override
    public final void irMirrorFlip() {
        Message mirrorFlipMsg = Message.obtain();
        mirrorFlipMsg.what = MSG_BASIC_IMAGE_MIRROR_AND_FLIP_SET;
        if (mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", Constant.getDefaultRotateFlipIrLeftRight())) {
            mirrorFlipMsg.obj = CommonParams.MirrorFlipType.ONLY_FLIP;
        } else {
            mirrorFlipMsg.obj = CommonParams.MirrorFlipType.NO_MIRROR_OR_FLIP;
        }
        cmdThreadHandler.sendMessage(mirrorFlipMsg);
    }

    /**
     * Stops drawing and pauses frames before the manager takes the new rotation; message 3006 goes
     * to the parent's handler.
     */
    @Override
    public final void irRotateDegree() {
        rs300Binding.temperatureView.stopThread();
        CameraPreviewManager.getInstance().setFramePause(true);
        CameraPreviewManager.getInstance().setRotateDegree(rotateDegree);
        usbIrHandler.sendEmptyMessage(3006);
    }

    /**
     * Frames are held paused while the parent applies the setting and the manager takes the new
     * degree, then resumed.
     */
    @Override
    public final void irRotateDegreeFromSetting() {
        CameraPreviewManager.getInstance().setFramePause(true);
        super.irRotateDegreeFromSetting();
        CameraPreviewManager.getInstance().setRotateDegree(rotateDegree);
        CameraPreviewManager.getInstance().setFramePause(false);
    }

    /**
     * The local picture is scaled at once. The device rectangle is queued with the scale as a
     * Float in obj, and CmdHandler sends it only when arg1 is 1.
     */
    @Override
    public final void bgViewOnScaleEvent(float scale, boolean isNotifyPc) {
        scaleCurrentPicture(scale);

        Message zoomMsg = Message.obtain();
        zoomMsg.what = MSG_ADV_ZOOM_SET;
        zoomMsg.obj = scale;
        zoomMsg.arg1 = isNotifyPc ? 1 : 0;
        cmdThreadHandler.sendMessage(zoomMsg);
    }

    /**
     * Restores this fragment's mode icon after the parent rebuilds the menu.
     */
    @Override
    public final void dealMainMenuUI() {
        super.dealMainMenuUI();
        setMnnX3Resource(mnnX3Open);
    }

    /**
     * The scene dialog is dropped, not only dismissed, so the next click builds a fresh one;
     * frames stay paused until onStartEvent.
     */
    @Override
    public final void onStop() {
        super.onStop();
        LogUtils.d("onStop: ");
        if (modeSelectDialog != null) {
            modeSelectDialog.dismiss();
            modeSelectDialog = null;
        }
        CameraPreviewManager.getInstance().setFramePause(true);
    }

    /**
     * The current sign is set and the executor started before the frame pause is lifted.
     */
    @Override
    public final void restartThread() {
        LogUtils.iTag("SnpeUtil", "restartThread() = setFramePause(false) ");
        CameraPreviewManager.getInstance().setCurrentSign();
        CameraPreviewManager.getInstance().startExecute();
        CameraPreviewManager.getInstance().setFramePause(false);
    }

    /**
     * The preview is torn down before the upgrade manager gets the path and result listener and
     * starts its own USB monitor.
     */
    @Override
    public final void startUpdate(String filePath, Rs300UpdateListener listener) {
        LogUtils.d("update=" + filePath);
        CameraPreviewManager.getInstance().destroyPreview(true);
        FirmwareUpgradeManager.getInstance().upgradePath = filePath;
        FirmwareUpgradeManager.getInstance().rs300UpdateResultCallBack = listener;
        FirmwareUpgradeManager.getInstance().initUsbMonitor();
    }

    /**
     * quitSafely lets messages already due on the command thread finish before the looper stops.
     * Pending main-thread messages are removed, and the manager's main handler is cleared so
     * nothing more is posted to this fragment. The mode switch is persisted as off.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        LogUtils.d("onDestroy: ");
        EventBus.getDefault().unregister(this);
        if (avoidOverexposureDialog != null) {
            avoidOverexposureDialog.dismiss();
            avoidOverexposureDialog = null;
        }
        mmkv.encode("ZETA_ZOOM_SWITCH", false);
        mnnX3Open = false;
        rs300Handler.removeCallbacksAndMessages(null);
        if (cmdHandlerThread != null) {
            cmdHandlerThread.quitSafely();
        }
        CameraPreviewManager.getInstance().destroyPreview(true);
        CameraPreviewManager.getInstance().mMainHandler = null;
        Constant.IS_FULL_SCREEN = false;
    }

    /**
     * sizeSps is not used; the parameter bytes and sync time go straight to the temperature view.
     */
    @Override
    public final void onCMDData(int sizeSps, byte[] spsBytes, byte[] ffcBytes, long sycTime) {
        rs300Binding.temperatureView.setTempSetHelperParams(spsBytes, ffcBytes, sycTime);
    }

    /**
     * Correction parameters are ignored by this fragment.
     */
    @Override
    public final void onTempCorrectParams(byte[] spsBytes, byte[] ffcBytes, short[] FPAData, short[] NTCData, short[]
            nshutterAvgPix, short[] leftBlindAvgs, short[] rightBlindAvgs, short[] correctFPAData) {
    }

    /**
     * While a stream size switch is pending, the preview is not resumed here; onStartEvent
     * performs the switch instead.
     */
    @Override
    public final void onResume() {
        super.onResume();
        LogUtils.i("onResume isSwitchHz = " + BaseApplication.getInstance().isSwitchHz);
        if (!BaseApplication.getInstance().isSwitchHz) {
            CameraPreviewManager.getInstance().resumePreview();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        LogUtils.d("onPause: ");
        CameraPreviewManager.getInstance().pausePreview();
    }

    @Override
    public final void onOrientationChangedRefreshEvent() {
        super.onOrientationChangedRefreshEvent();
        if (modeSelectDialog != null) {
            modeSelectDialog.setRotation(this.screenDegree);
        }
    }

    /**
     * Bound to the main looper at construction, so CameraPreviewManager and dataLine can post UI
     * work to it from other threads.
     */
    public final Rs300Handler rs300Handler = new Rs300Handler(this, Looper.getMainLooper());

    /**
     * Shows the on or off mode icon, in its Ninja variant when that palette type is active;
     * elsewhere the icon is left as it is.
     */
    public final void setMnnX3Resource(boolean open) {
        if (isMobiPlusOrMTKUseX3()) {
            boolean isNinja = PseudoColorEyeNinjaHelper.isNinja();
            int closeRes = isNinja ? R.drawable.icon_zetazoom_off_ninja : R.drawable.icon_mnn_x3_off;
            int openRes = isNinja ? R.drawable.icon_zetazoom_on_ninja : R.drawable.icon_mnn_x3_on;
            binding.ivBottomLaser.setImageResource(open ? openRes : closeRes);
        }
    }

    /**
     * The icon branches and the mode index branches differ: the icon's final else is the rain
     * icon, while the mode index's final else covers MODE_NORMAL and any unlisted value.
     */
    public final void sendSceneMessage(int position) {
        boolean isNinjaOrFirst = PseudoColorEyeNinjaHelper.isNinja();
        if (position == ModeSelect.MODE_JUNGLE.getValue()) {
            binding.ivScene.setImageResource(isNinjaOrFirst ? R.drawable.icon_mode_jungle_ninja_on_circle : R.drawable.icon_mode_jungle_on_circle);
        } else if (position == ModeSelect.MODE_NORMAL.getValue()) {
            binding.ivScene.setImageResource(isNinjaOrFirst ? R.drawable.icon_mode_plain_ninja_on_circle : R.drawable.icon_mode_plain_on_circle);
        } else if (position == ModeSelect.MODE_BIRD.getValue()) {
            binding.ivScene.setImageResource(isNinjaOrFirst ? R.drawable.icon_mode_bird_ninja_on_circle : R.drawable.icon_mode_bird_on_circle);
        } else if (position == ModeSelect.MODE_CITY.getValue()) {
            binding.ivScene.setImageResource(isNinjaOrFirst ? R.drawable.icon_mode_city_ninja_on_circle : R.drawable.icon_mode_city_on_circle);
        } else {
            binding.ivScene.setImageResource(isNinjaOrFirst ? R.drawable.icon_mode_rain_ninja_on_circle : R.drawable.icon_mode_rain_on_circle);
        }

        // Frames are paused before the scene and zoom change is applied; onSDKGlueConnect resumes
        // them once the command has returned.
        CameraPreviewManager.getInstance().setFramePause(true);
        currentScenePosition = position;
        Message msg = Message.obtain();
        msg.what = MSG_ADV_IMAGE_SCENE_MODE_SET;

        // 平原模式 放大倍数 1.5X
        if (currentScenePosition == ModeSelect.MODE_NORMAL.getValue() && ScaleHelper.currentScale == 1) {
            // 更改画面
            ctrlScale(1.5f, true);
        }
        // 离开平原模式的时候，缩小倍数
        if (currentScenePosition != ModeSelect.MODE_NORMAL.getValue()
                && (lastSceneIndex == ModeSelect.MODE_NORMAL.getValue())
                && ScaleHelper.currentScale == 1.5f) {
            ctrlScale(1f, true);
        }

        lastSceneIndex = currentScenePosition;

        // In Ninja mode the palette position is fixed to 2 for the listed device states or 0 for
        // others, the same rule as setPaletteIdx(true).
        int palettePosition;
        if (PseudoColorEyeNinjaHelper.isNinja()) {
            LoadViewState loadViewState = Constant.currentLoadViewState;
            palettePosition = LoadViewState.isX2ProOrX2LOrX15OrX919(loadViewState)
                    || LoadViewState.USB_IR_RS300_X3 == loadViewState ? 2 : 0;
        } else {
            palettePosition = currentPseudoColorPosition;
        }
        // Each scene has its own mode index per palette (2, 3 or any other)
        int sceneModePre;
        // Trace: MODE_BIRD with palette position 3 gives 1; MODE_CITY with position 2 gives 11;
        // MODE_NORMAL with position 0 falls to the last branch and gives 6.
        if (position == ModeSelect.MODE_CITY.getValue()) {
            sceneModePre = palettePosition == 2 ? 11 : palettePosition == 3 ? 10 : 9;
        } else if (position == ModeSelect.MODE_JUNGLE.getValue()) {
            sceneModePre = palettePosition == 2 ? 5 : palettePosition == 3 ? 4 : 3;
        } else if (position == ModeSelect.MODE_BIRD.getValue()) {
            sceneModePre = palettePosition == 2 ? 2 : palettePosition == 3 ? 1 : 0;
        } else if (position == ModeSelect.MODE_RAIN_FOG.getValue()) {
            sceneModePre = palettePosition == 2 ? 14 : palettePosition == 3 ? 13 : 12;
        } else {
            sceneModePre = palettePosition == 2 ? 8 : palettePosition == 3 ? 7 : 6;
        }
        msg.arg1 = sceneModePre;
        // The command thread sends the FPGA parameter and the scene mode, then posts the event
        // that lifts the pause set above.
        cmdThreadHandler.sendMessage(msg);
    }

    /**
     * Any NullPointerException from either lookup lands in the catch: a missing map entry unboxed
     * to int, or a missing table bean. The fallback sets the table's TypeM2 and id only when the
     * sensor map has at least as many entries as the table. id ends up in the log line written by
     * the finally block on both paths.
     */
    public final void setNormalPaletteIdx(int currentPosition) {
        String pseudoColor = rs300ViewModel.getPseudoColorArray(Constant.currentLoadViewState)[currentPosition];
        int id = -1;
        try {
            id = (Integer) Rs300CmdData.paletteMapInSensor.get(pseudoColor);
            CameraPreviewManager.getInstance().pseudoColorTypeM2 = Rs300CmdData.pseudoColorTable.get(pseudoColor).getTypeM2();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            LogUtils.e(TAG, "There is no pseudo color:" + pseudoColor);
            // Fall back to the pseudo color table once the sensor palette map is complete
            if (Rs300CmdData.paletteMapInSensor.size() >= Rs300CmdData.pseudoColorTable.size()) {
                PseudoColorBean pseudoColorBean = Rs300CmdData.pseudoColorTable.get(pseudoColor);
                if (pseudoColorBean != null) {
                    CameraPreviewManager.getInstance().pseudoColorTypeM2 = pseudoColorBean
                            .getTypeM2();
                    id = pseudoColorBean.getId();
                }
            }
            return;
        } finally {
            LogUtils.d("setNormalPaletteIdx: position = " + currentPosition + " pseudoColor = " + pseudoColor + " id = " + id);
        }
    }

    /**
     * true selects the fixed Ninja palette position, 2 for the listed device states and 0
     * otherwise; false uses the user's current position.
     */
    public final void setPaletteIdx(boolean isSelect) {
        if (isSelect) {
            LoadViewState loadViewState = Constant.currentLoadViewState;
            int currentPosition = LoadViewState.isX2ProOrX2LOrX15OrX919(loadViewState)
                    || LoadViewState.USB_IR_RS300_X3 == loadViewState ? 2 : 0;
            setNormalPaletteIdx(currentPosition);
        } else {
            setNormalPaletteIdx(currentPseudoColorPosition);
        }
    }

    /**
     * Persists index rather than position. The scene is sent again because its mode index depends
     * on the palette position.
     */
    @Override
    public final void onSelect(View view, int position, int index) {
        mmkv.encode("X3_PSEUDO_COLOR_POSITION", index);
        currentPseudoColorPosition = index;
        setNormalPaletteIdx(currentPseudoColorPosition);
        sendSceneMessage(currentScenePosition);
    }

    /**
     * The Ninja type fixes the palette position, which changes the scene mode index, so the scene
     * is sent again.
     */
    @Override
    public final void selectRedGreen(PseudoColorEyeNinjaType type) {
        LogUtils.i("selectRedGreen = " + type.name());
        setPaletteIdx(type == PseudoColorEyeNinjaType.TYPE_NINJA);
        sendSceneMessage(currentScenePosition);
    }

    /**
     * Scene dialog clicks go through the same path as every other scene change.
     */
    private final DialogUtil.OnFloatMenuClickListener clickSceneMode = position -> sendSceneMessage(position);

    /**
     * The scene mode command has returned (MSG_ADV_IMAGE_SCENE_MODE_SET posts this): the frames
     * sendSceneMessage paused flow again.
     */
    @Subscribe
    public void onSDKGlueConnect(SDKGlueConnect event) {
        CameraPreviewManager.getInstance().setFramePause(false);
    }

    /**
     * Runs only from the dialog's buttons, so the dialog is non-null here. It triggers a manual
     * FFC update and turns auto shutter back on when the user setting wants it, undoing dataLine.
     * Cancel also turns off anti-burn protection, so later flags raise no dialog. isBurn is
     * cleared last so a new event can show the dialog again.
     */
    public final void closeAvoidOverexposureDialog(boolean disableAntiBurn) {
        cmdThreadHandler.sendEmptyMessage(MSG_ADV_MANUAL_FFC_UPDATE);
        if (mmkv.decodeBool("AUTO_SHUTTER_STATE", true)) {
            switchAutoShutter(true);
        }
        if (disableAntiBurn) {
            mmkv.encode("ANTI_BURN_PROT", false);
        }
        avoidOverexposureDialog.dismiss();
        isBurn = false;
    }

    @Override
    public final void dataLine(boolean tracking, InfoLineBean lineBean) {
        LogUtils.d(TAG, "dataLine: " + lineBean);

        // The info line reaches the temperature view only while tracking with highlight tracking
        // on, or always on the special X3 device.
        if ((tracking && mmkv.decodeBool("HIGH_LIGHT_TRACK", false)) || USBMonitorService.isSpecialX3()) {
            rs300Binding.temperatureView.setInfoLineBean(lineBean);
        }

        if (lineBean.getHardwareSunProtectFlag() == 1) {
            LogUtils.v(TAG, "getHardwareSunProtectFlag=" + lineBean.getHardwareSunProtectFlag() + " isBurn = " + isBurn);
        }

        // The dialog path runs only on a sun protect flag, while no dialog is in progress and
        // anti-burn protection is on (the default when unset). The manual FFC switch is closed and
        // auto shutter is paused, if enabled, before the user decides.
        if (lineBean.getHardwareSunProtectFlag() == 1 && !isBurn && mmkv.decodeBool("ANTI_BURN_PROT",
                true)) {
            isBurn = true;
            // 弹窗提醒是否自动执行快门
            cmdThreadHandler.sendEmptyMessage(MSG_ADV_MANUAL_FFC_SWITCH_SET);
            if (mmkv.decodeBool("AUTO_SHUTTER_STATE", true)) {
                switchAutoShutter(false);
            }

            // The dialog is built on the main looper, and the activity is checked again when the
            // runnable runs because it may have finished by then.
            Runnable runnable = () -> {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    avoidOverexposureDialog = DialogUtil.showAvoidOverexposureDialog(getActivity(), new AvoidOverexposureListener(this));
                }
            };
            rs300Handler.post(runnable);
        }
    }

    /**
     * Runs each device command on the command thread, outside the main thread. When the engine is
     * not available, the message is logged and dropped, not retried.
     */
    public static final class CmdHandler extends Handler {
        Rs300IrFragment fragment;

        public CmdHandler(Rs300IrFragment fragment, Looper looper) {
            super(looper);
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            IrcmdError ircmdError = null;
            IrcmdEngine ircmdEngine = DeviceControlManager.getInstance().getIrcmdEngine();
            if (null == ircmdEngine) {
                LogUtils.d(msg.what + "mIrcmdEngine == null");
                return;
            }

            if (MSG_BASIC_PALETTE_IDX_SET == msg.what) {
                LogUtils.d("cmdThreadHandler MSG_PALETTE_IDX_SET: " + msg.arg1);
                ircmdError = ircmdEngine.basicPaletteIdxSet(msg.arg1);
            } else if (MSG_BASIC_IMAGE_MIRROR_AND_FLIP_SET == msg.what) {
                LogUtils.d(fragment.TAG, "cmdThreadHandler MSG_MIRROR_AND_FLIP_STATUS_SET: " + msg.obj);
                ircmdError = ircmdEngine.basicMirrorAndFlipStatusSet((CommonParams.MirrorFlipType) msg.obj);
            } else if (MSG_BASIC_AUTO_FFC_STATUS_SET == msg.what) {
                LogUtils.d(fragment.TAG, "cmdThreadHandler MSG_BASIC_AUTO_FFC_STATUS_SET: " + msg.obj);
                ircmdError = ircmdEngine.basicAutoFFCStatusSet(((boolean) msg.obj) ? CommonParams.AutoFFCStatus
                        .AUTO_FFC_ENABLE : CommonParams.AutoFFCStatus.AUTO_FFC_DISABLED);
            } else if (MSG_ADV_MANUAL_FFC_UPDATE == msg.what) {
                ircmdError = ircmdEngine.advManualFFCUpdate(CommonParams.FFCShutterBehaviorMode
                        .ONLY_B_UPDATE);
            } else if (MSG_ADV_IMAGE_SCENE_MODE_SET == msg.what) {
                LogUtils.d("cmdThreadHandler MSG_BASIC_IMAGE_SCENE_MODE_SET: " + msg.arg1);
                fragment.rs300ViewModel.sendFpgaParam(msg.arg1);
                ircmdError = ircmdEngine.basicImageSceneModeSet(msg.arg1);
                fragment.cmdThreadHandler.postDelayed(() -> EventBus.getDefault().post(new SDKGlueConnect()), 100);
                // 重置自动快门
                int[] ffcStatus = new int[1];
                IrcmdError mIrcmdError = DeviceControlManager.getInstance().getIrcmdEngine().basicAutoFFCStatusGet(ffcStatus);
                boolean isAutoShutterOpen = fragment.mmkv.decodeBool("AUTO_SHUTTER_STATE", true);
                if (mIrcmdError == IrcmdError.IRCMD_SUCCESS) {
                    if (ffcStatus[0] != (isAutoShutterOpen ? 1 : 0)) {
                        fragment.switchAutoShutter(isAutoShutterOpen);
                    }
                } else {
                    fragment.switchAutoShutter(isAutoShutterOpen);
                }
            } else if (MSG_ADV_ZOOM_SET == msg.what) {
                LogUtils.d(fragment.TAG, "cmdThreadHandler MSG_ADV_TPD_RECT_COORD_SET: " + msg.arg1);
                // With a visible rect and the crosshair on, the view rect is divided by scaleRate
                // into sensor pixels and rotated per degree; ends get -1 to make them inclusive.
                // Trace for DEGREE_0 with cameraHeight 288, scaleRate 2 and rect left 100, top 50,
                // right 500, bottom 350: startX 25, startY 38, endX 174, endY 237. The obj scale
                // is not read on this path.
                Rect r = fragment.getInfiraredVisableRect;
                if (r != null && fragment.mmkv.decodeBool("CROSS_HAIR", false)) {
                    if (fragment.rotateDegree.equals(RotateFlipIRDegree.DEGREE_0.toString())) {
                        fragment.startX = (int) (r.top / fragment.rs300Binding.temperatureView.scaleRate);
                        fragment.startY = Constant.cameraHeight - (int) (r.right / fragment.rs300Binding.temperatureView.scaleRate);
                        fragment.endX = (int) (r.bottom / fragment.rs300Binding.temperatureView.scaleRate) - 1;
                        fragment.endY = Constant.cameraHeight - (int) (r.left / fragment.rs300Binding.temperatureView.scaleRate) - 1;
                    } else if (fragment.rotateDegree.equals(RotateFlipIRDegree.DEGREE_90.toString())) {
                        fragment.startX = Constant.cameraWidth - (int) (r.right / fragment.rs300Binding.temperatureView.scaleRate);
                        fragment.startY = Constant.cameraHeight - (int) (r.bottom / fragment.rs300Binding.temperatureView.scaleRate);
                        fragment.endX = Constant.cameraWidth - (int) (r.left / fragment.rs300Binding.temperatureView.scaleRate) - 1;
                        fragment.endY = Constant.cameraHeight - (int) (r.top / fragment.rs300Binding.temperatureView.scaleRate) - 1;
                    } else if (fragment.rotateDegree.equals(RotateFlipIRDegree.DEGREE_180.toString())) {
                        fragment.startX = Constant.cameraWidth - (int) (r.bottom / fragment.rs300Binding.temperatureView.scaleRate);
                        fragment.startY = (int) (r.left / fragment.rs300Binding.temperatureView.scaleRate);
                        fragment.endX = Constant.cameraWidth - (int) (r.top / fragment.rs300Binding.temperatureView.scaleRate) - 1;
                        fragment.endY = (int) (r.right / fragment.rs300Binding.temperatureView.scaleRate) - 1;
                    } else {
                        fragment.startX = (int) (r.left / fragment.rs300Binding.temperatureView.scaleRate);
                        fragment.startY = (int) (r.top / fragment.rs300Binding.temperatureView.scaleRate);
                        fragment.endX = (int) (r.right / fragment.rs300Binding.temperatureView.scaleRate) - 1;
                        fragment.endY = (int) (r.bottom / fragment.rs300Binding.temperatureView.scaleRate) - 1;
                    }
                    LogUtils.d(fragment.TAG, "cmdThreadHandler MSG_ADV_TPD_RECT_COORD_SET startX: " + fragment.startX + "--startY: " + fragment.startY + "--endX: " + fragment.endX + "--endY: " + fragment.endY);
                    // The rectangle fields are updated even when arg1 is 0; only the device call
                    // depends on it.
                    if (msg.arg1 == 1) {
                        ircmdError = ircmdEngine.advTPDRectCoordSet(0,
                                fragment.startX,
                                fragment.startY,
                                fragment.endX,
                                fragment.endY);

                        if (USBMonitorService.isSpecialX3()) {
                            // The point is set at the integer midpoint of the rectangle, for
                            // example (25 + 174) / 2 = 99.
                            if (fragment.mmkv.decodeBool("GLOBAL_TEMP_STATE", false)) {
                                // Set the TPD point again at the center of the rect
                                IrcmdError tmp = ircmdEngine.advTPDPointCoordSet(1,
                                        (fragment.endX + fragment.startX) / 2, (fragment.endY + fragment.startY) / 2);

                                LogUtils.d(fragment.TAG, msg.what + "cmdThreadHandler advTPDPointCoordSet =" + tmp);
                            }
                        }
                    }
                } else {
                    // Without the crosshair, a centered window of 1/ratio of the image is used,
                    // with X taken from imageHeight and Y from imageWidth. For ratio 2 with height
                    // 288 and width 384: startX 72, endX 215, startY 96, endY 287. Ratio 1 covers
                    // the whole frame.
                    float ratio = (float) msg.obj;
                    int startX, startY, endX, endY;
                    startX = (int) ((fragment.imageHeight * (1.0f - 1.0f / ratio) / 2));
                    startY = (int) ((fragment.imageWidth * (1.0f - 1.0f / ratio) / 2));
                    endX = (int) (fragment.imageHeight - fragment.imageHeight * (1.0f - 1.0f / ratio) / 2) - 1;
                    endY = (int) (fragment.imageWidth - fragment.imageWidth * (1.0f - 1.0f / ratio) / 2) - 1;

                    LogUtils.d("MSG_ADV_TPD_RECT_COORD_SET  startX : " + startX + ", startY :" + startY +
                            ", endX: " + endX + ", endY :" + endY);

                    if (msg.arg1 == 1) {
                        ircmdError = ircmdEngine.advTPDRectCoordSet(0, startX, startY, endX, endY);
                    }
                }
            } else if (MSG_ADV_MANUAL_FFC_SWITCH_SET == msg.what) {
                LogUtils.d("cmdThreadHandler MSG_ADV_MANUAL_FFC_SWITCH_SET: " + msg.arg1);
                // Closes the manual FFC switch; arg1 is only logged.
                ircmdError = ircmdEngine.advManualFFCSwitchSet(CommonParams.ManualFFCSwitchStatus.CLOSE);
            } else if (MSG_ADV_VBC_SOURCE_MODE == msg.what) {
                LogUtils.d(fragment.TAG, "cmdThreadHandler MSG_ADV_VBC_SOURCE_MODE: ");
                ircmdError = ircmdEngine.streamSourceModeSetForOthers(CommonParams.AdvStreamSourceMode.ADV_VBC_SOURCE_MODE);
            }
            LogUtils.d(msg.what + "cmdThreadHandler ircmdError=" + ircmdError);
        }
    }

    /**
     * The constructor is private, so the only instance is the rs300Handler field.
     */
    public static final class Rs300Handler extends Handler {
        Rs300IrFragment fragment;

        private Rs300Handler(Rs300IrFragment fragment, Looper mainLooper) {
            super(mainLooper);
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Setup sequence for the device: mirror and flip, the parent's thread handler, message
            // 3005 after one second, palette, then the stored scene. The scene is sent after the
            // palette because its mode index depends on it.
            if (msg.what == MSG_UPDATE) {
                fragment.irMirrorFlip();
                fragment.createThreadHandler();
                Message message = Message.obtain();
                message.what = 3005;
                message.obj = true;
                fragment.usbIrHandler.sendMessageDelayed(message, 1000);
                fragment.setPaletteIdx(PseudoColorEyeNinjaHelper.isNinja());
                fragment.currentScenePosition = fragment.mmkv.decodeInt("MODE_SELECT_X3", Constant.MODE_SELECT_X3_DEF);
                fragment.sendSceneMessage(fragment.currentScenePosition);
                // Only a profession build with global temperature on shows the mid-frame save
                // button and switches the stream source mode.
                if (fragment.getResources().getBoolean(com.telriza.baselibrary.R.bool.isProfession)
                        && fragment.mmkv.decodeBool("GLOBAL_TEMP_STATE", false)) {
                    fragment.binding.btnSaveMidFrame.setVisibility(View.VISIBLE);
                    fragment.binding.btnSaveMidFrame.setOnClickListener(new OnClickDispatcher(8, fragment));
                    fragment.cmdThreadHandler.sendEmptyMessage(MSG_ADV_VBC_SOURCE_MODE);
                }
            } else if (msg.what == START_AVOID_OVEREXPOSURE) {
                fragment.binding.tvToast.setText(R.string.show_update_toast_text);
                fragment.binding.tvToast.setVisibility(View.VISIBLE);
            } else if (msg.what == STOP_AVOID_OVEREXPOSURE) {
                fragment.binding.tvToast.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cancel also turns off anti-burn protection; confirm keeps it on. Both buttons close the
     * dialog the same way.
     */
    public static final class AvoidOverexposureListener implements DialogUtil.OnNoticeDialogClickListener {
        Rs300IrFragment fragment;

        public AvoidOverexposureListener(Rs300IrFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCancelClickListener() {
            fragment.closeAvoidOverexposureDialog(true);
        }

        @Override
        public void onSureClickListener() {
            fragment.closeAvoidOverexposureDialog(false);
        }
    }
}
