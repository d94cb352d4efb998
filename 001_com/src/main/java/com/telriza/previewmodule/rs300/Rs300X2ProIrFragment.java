/*
 * Runs the preview and device control of a USB thermal camera. It installs itself in the shared
 * CameraPreviewManager singleton as the main handler, the data callback, the command-data callback
 * and the info-line listener. User actions such as picking a palette, zooming, the crosshair, the
 * shutter and mirroring become Messages on cmdThreadHandler. That handler calls the IrcmdEngine
 * from DeviceControlManager on its own HandlerThread and logs each IrcmdError. A scene change
 * pauses frame processing, and an EventBus SDKGlueConnect event resumes it. Each info line updates
 * the temperature overlay and can start a sun-protection flow guarded by isBurn.
 */
package com.telriza.previewmodule.rs300;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.gartelor.ac020library.IrcmdEngine;
import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.ac020library.bean.InfoLineBean;
import com.gartelor.ac020library.bean.IrcmdError;
import com.gartelor.irutilslibrary.bean.GainStatus;
import com.gartelor.irutilslibrary.bean.PseudoColorTypeM2;
import com.elbenex.album.global.LoadViewState;
import com.elbenex.uavmodule.ui.BaseUavFragmentClickListener;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.baseModule.view.SensorSurfaceView;
import com.telriza.baselibrary.bean.PseudoColorBean;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.PseudoColorEyeNinjaType;
import com.telriza.baselibrary.global.RotateFlipIRDegree;
import com.telriza.baselibrary.listener.UpdateFilePathListener;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.util.PseudoColorEyeNinjaHelper;
import com.telriza.baselibrary.util.Rs300UpdateListener;
import com.telriza.baselibrary.util.ScaleHelper;
import com.telriza.baselibrary.util.UpdateHelper;
import com.telriza.previewmodule.R;
import com.telriza.previewmodule.UsbIRFragment;
import com.telriza.previewmodule.base.BaseTemperatureSurfaceView;
import com.telriza.previewmodule.base.USBMonitorService;
import com.telriza.previewmodule.databinding.FragmentRs300Binding;
import com.telriza.previewmodule.rs001.CMDDataCallback;
import androidx.viewbinding.ViewBindings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/usbir/Rs300X2ProIrFragment")
public class Rs300X2ProIrFragment extends UsbIRFragment implements UpdateFilePathListener, CMDDataCallback, DataLineListener {

    /**
     * Message codes handled only by cmdThreadHandler. Each one picks a single branch, so the
     * values only have to differ from each other.
     */
    private static final int MSG_PALETTE_IDX_SET = 10001;
    private static final int MSG_MIRROR_AND_FLIP_STATUS_SET = 10002;
    private static final int MSG_AUTO_FFC_STATUS_SET = 10003;
    private static final int MSG_ADV_MANUAL_FFC_UPDATE_SET = 10004;
    private static final int MSG_BASIC_IMAGE_SCENE_MODE_SET = 10005;
    private static final int MSG_ADV_TPD_RECT_COORD_SET = 10006;
    private static final int MSG_ADV_MANUAL_FFC_SWITCH_SET = 10007;

    /**
     * Built by hand in getContentView, not by inflate(). It stays null until then, so
     * getTemperatureSurfaceView, getCameraSurfaceView and the command handler's crosshair branch
     * depend on getContentView having run.
     */
    public FragmentRs300Binding rs300X2ProBinding;
    private Rs300ViewModel rs300ViewModel;
    /**
     * Index into the palette arrays, saved under X2Pro_X15_X919_PSEUDO_COLOR_POSITION.
     * getSceneValue, setNormalPaletteIdx and getPseudoColorMode all index with it, so it must be
     * valid for every array they use.
     */
    private int currentPseudoColorPosition;
    /**
     * Created and started in initData and stopped with quitSafely in onDestroy. No command can be
     * queued before initData or after onDestroy.
     */
    private HandlerThread cmdHandlerThread;
    public Handler cmdThreadHandler;
    private Dialog avoidOverexposureDialog;
    /**
     * Latch for the sun-protection flow. It is set when dataLine first sees the flag and cleared
     * only by a dialog button, so repeated flagged lines do not queue more commands.
     */
    private boolean isBurn = false;
    public boolean mnnX3Open = false;
    /**
     * Last crosshair rectangle in sensor coordinates. Only the MSG_ADV_TPD_RECT_COORD_SET branch
     * writes it, on the command thread.
     */
    private int startX, startY, endX, endY;
    private BaseUavFragmentClickListener noDoubleClickListener;

    /**
     * CameraPreviewManager's main handler: the first frame (1006) sets up the device as
     * Rs300IrFragment.Rs300Handler does (mirror/flip, frame thread handler, 3005 after a second,
     * palette).
     */
    private final Handler rs300Handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1006) {
                irMirrorFlip();
                createThreadHandler();
                Message message = Message.obtain();
                message.what = 3005;
                message.obj = true;
                usbIrHandler.sendMessageDelayed(message, 1000);
                // The palette follows the current eye type. A ninja eye type gets a fixed index,
                // any other gets the saved position.
                setPaletteIdx(PseudoColorEyeNinjaHelper.isNinja());
            }
        }
    };

    @Override
    public void initData(Context context) {
        super.initData(context);
        cmdHandlerThread = new HandlerThread("X3_FRAGMENT_CMD");
        cmdHandlerThread.start();
        // Sends the device commands on the background command thread
        cmdThreadHandler = new Handler(cmdHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Stays null when msg.what matches no branch, so the final log prints null.
                IrcmdError ircmdError = null;
                if (MSG_PALETTE_IDX_SET == msg.what) {
                    LogUtils.d(TAG, "cmdThreadHandler MSG_PALETTE_IDX_SET: " + msg.arg1);
                    ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().basicPaletteIdxSet(msg.arg1);
                } else if (MSG_BASIC_IMAGE_SCENE_MODE_SET == msg.what) {
                    LogUtils.d(TAG, "cmdThreadHandler MSG_BASIC_IMAGE_SCENE_MODE_SET: " + msg.arg1);
                    // The FPGA parameter goes out before the engine's scene command. Both run on
                    // this thread, so their order is fixed.
                    rs300ViewModel.sendFpgaParam(msg.arg1);
                    ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().basicImageSceneModeSet(msg.arg1);

                    // Posted to this same looper, so it fires at least 200 ms after this message
                    // finishes. EventBus delivers on the posting thread by default, so
                    // onSDKGlueConnect resumes frames from here.
                    cmdThreadHandler.postDelayed(() -> EventBus.getDefault().post(new SDKGlueConnect()), 200);

                    // After the scene change, the device's auto-FFC status is checked against the
                    // stored AUTO_SHUTTER_STATE, which defaults to true. It is resent when the two
                    // differ or when the read fails. Example: stored true and the device reports
                    // 0, so switchAutoShutter(true) queues MSG_AUTO_FFC_STATUS_SET behind this
                    // message.
                    int[] autoFfcStatus = new int[1];
                    IrcmdError autoFfcStatusGetError = DeviceControlManager.getInstance().getIrcmdEngine().basicAutoFFCStatusGet(autoFfcStatus);
                    boolean autoShutterState = mmkv.decodeBool("AUTO_SHUTTER_STATE", true);
                    int autoFfc = autoShutterState ? 1 : 0;
                    if (autoFfcStatusGetError == IrcmdError.IRCMD_SUCCESS) {
                        if (autoFfcStatus[0] != autoFfc) {
                            switchAutoShutter(autoFfc != 0);
                        }
                    } else {
                        switchAutoShutter(autoFfc != 0);
                    }

                } else if (MSG_MIRROR_AND_FLIP_STATUS_SET == msg.what) {
                    // msg.obj must be a non-null CommonParams.MirrorFlipType. irMirrorFlip is the
                    // sender shown here.
                    LogUtils.d("MSG_MIRROR_AND_FLIP_STATUS_SET  msg.obj = " + msg.obj.toString());
                    ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().basicMirrorAndFlipStatusSet((CommonParams.MirrorFlipType) msg.obj);
                } else if (MSG_AUTO_FFC_STATUS_SET == msg.what) {

                    // msg.obj must be a Boolean. It is unboxed to pick enable or disable.
                    ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().basicAutoFFCStatusSet((boolean) msg.obj ? CommonParams.AutoFFCStatus.AUTO_FFC_ENABLE : CommonParams.AutoFFCStatus.AUTO_FFC_DISABLED);
                } else if (MSG_ADV_MANUAL_FFC_UPDATE_SET == msg.what) {

                    ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().advManualFFCUpdate(CommonParams.FFCShutterBehaviorMode.ONLY_B_UPDATE);
                } else if (MSG_ADV_TPD_RECT_COORD_SET == msg.what) {
                    LogUtils.d(TAG, "cmdThreadHandler MSG_ADV_TPD_RECT_COORD_SET: " + msg.arg1);
                    // Without an engine the handler returns early, so the shared log line below is
                    // skipped.
                    if (DeviceControlManager.getInstance().getIrcmdEngine() == null) {
                        return;
                    }
                    // There are two paths. With no visible rect or with CROSS_HAIR off, a centered
                    // rectangle comes from the zoom scale alone. Otherwise the visible view rect
                    // is mapped back to sensor coordinates.
                    if (getInfiraredVisableRect == null || !mmkv.decodeBool("CROSS_HAIR", false)) {
                        float scale = (float) msg.obj;
                        // msg.obj must be a Float here. Example with scale 2, imageHeight 256 and
                        // imageWidth 192: edgeRate is 0.5 and the offsets are 64 and 48, giving
                        // start (64,48) and inclusive end (191,143). Scale 1 gives edgeRate 0 and
                        // so the whole frame.
                        float edgeRate = 1 - 1 / scale;
                        float heightOffset = imageHeight * edgeRate / 2;
                        float widthOffset = edgeRate * imageWidth / 2;
                        int rectStartX = (int) heightOffset;
                        int rectStartY = (int) widthOffset;
                        int rectEndX = (int) (imageHeight - heightOffset) - 1;
                        int rectEndY = (int) (imageWidth - widthOffset) - 1;
                        LogUtils.d("MSG_ADV_TPD_RECT_COORD_SET  startX : " + rectStartX + ", startY :" + rectStartY + ", endX: " + rectEndX + ", endY :" + rectEndY);
                        ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().advTPDRectCoordSet(0, rectStartX, rectStartY, rectEndX, rectEndY);
                    } else {
                        // Each branch divides view pixels by the temperature view's scaleRate to
                        // get sensor pixels. It then undoes the display rotation using
                        // Constant.cameraWidth and cameraHeight. The ends subtract 1 because the
                        // rectangle is inclusive.
                        if (rotateDegree.equals(RotateFlipIRDegree.DEGREE_0.toString())) {
                            startX = (int) (getInfiraredVisableRect.top / rs300X2ProBinding.temperatureView.scaleRate);
                            startY = Constant.cameraHeight - (int) (getInfiraredVisableRect.right / rs300X2ProBinding.temperatureView.scaleRate);
                            endX = (int) (getInfiraredVisableRect.bottom / rs300X2ProBinding.temperatureView.scaleRate) - 1;
                            endY = Constant.cameraHeight - (int) (getInfiraredVisableRect.left / rs300X2ProBinding.temperatureView.scaleRate) - 1;
                        } else if (rotateDegree.equals(RotateFlipIRDegree.DEGREE_90.toString())) {
                            startX = Constant.cameraWidth - (int) (getInfiraredVisableRect.right / rs300X2ProBinding.temperatureView.scaleRate);
                            startY = Constant.cameraHeight - (int) (getInfiraredVisableRect.bottom / rs300X2ProBinding.temperatureView.scaleRate);
                            endX = Constant.cameraWidth - (int) (getInfiraredVisableRect.left / rs300X2ProBinding.temperatureView.scaleRate) - 1;
                            endY = Constant.cameraHeight - (int) (getInfiraredVisableRect.top / rs300X2ProBinding.temperatureView.scaleRate) - 1;
                        } else if (rotateDegree.equals(RotateFlipIRDegree.DEGREE_180.toString())) {
                            startX = Constant.cameraWidth - (int) (getInfiraredVisableRect.bottom / rs300X2ProBinding.temperatureView.scaleRate);
                            startY = (int) (getInfiraredVisableRect.left / rs300X2ProBinding.temperatureView.scaleRate);
                            endX = Constant.cameraWidth - (int) (getInfiraredVisableRect.top / rs300X2ProBinding.temperatureView.scaleRate) - 1;
                            endY = (int) (getInfiraredVisableRect.right / rs300X2ProBinding.temperatureView.scaleRate) - 1;
                        } else {
                            // Any other rotateDegree string uses the rectangle unrotated. Example:
                            // left 100, top 50, right 500, bottom 350 with scaleRate 2 gives start
                            // (50,25) and end (249,174).
                            startX = (int) (getInfiraredVisableRect.left / rs300X2ProBinding.temperatureView.scaleRate);
                            startY = (int) (getInfiraredVisableRect.top / rs300X2ProBinding.temperatureView.scaleRate);
                            endX = (int) (getInfiraredVisableRect.right / rs300X2ProBinding.temperatureView.scaleRate) - 1;
                            endY = (int) (getInfiraredVisableRect.bottom / rs300X2ProBinding.temperatureView.scaleRate) - 1;
                        }
                        LogUtils.d(TAG, "cmdThreadHandler MSG_ADV_TPD_RECT_COORD_SET startX: " + startX + "--startY: " + startY + "--endX: " + endX + "--endY: " + endY);
                        // Only arg1 == 1 sends anything. When arg1 is 0 the rectangle is computed
                        // and stored but no command goes out. The point at index 1 is the integer
                        // center, for example (149,99) for the rectangle above.
                        if (msg.arg1 == 1) {
                            ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().advTPDRectCoordSet(0, startX, startY, endX, endY);

                            IrcmdError pointIrcmdError = DeviceControlManager.getInstance().getIrcmdEngine().advTPDPointCoordSet(1, (endX + startX) / 2, (endY + startY) / 2);
                            LogUtils.d(TAG, msg.what + "cmdThreadHandler advTPDPointCoordSet =" + pointIrcmdError);
                        }
                    }

                } else if (MSG_ADV_MANUAL_FFC_SWITCH_SET == msg.what) {
                    LogUtils.d(TAG, "cmdThreadHandler MSG_ADV_MANUAL_FFC_SWITCH_SET: " + msg.arg1);
                    // The engine is always told CLOSE. arg1 is only logged, and sendEmptyMessage
                    // leaves it at 0.
                    ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().advManualFFCSwitchSet(CommonParams.ManualFFCSwitchStatus.CLOSE);
                }

                LogUtils.d(TAG, msg.what + "cmdThreadHandler ircmdError=" + ircmdError);
            }
        };
        // Registering with EventBus here is what lets onSDKGlueConnect receive events. onDestroy
        // unregisters it.
        UpdateHelper.getInstance().setUpdateFilePathListener(this);
        EventBus.getDefault().register(this);
        currentPseudoColorPosition = mmkv.decodeInt("X2Pro_X15_X919_PSEUDO_COLOR_POSITION", Constant.getDefX2proX15X919PseudoColorPosition());
        // CameraPreviewManager is a singleton, so whichever fragment ran initData last receives
        // these callbacks. onDestroy clears only mMainHandler.
        CameraPreviewManager.getInstance().mMainHandler = rs300Handler;
        CameraPreviewManager.getInstance().setRotateDegree(rotateDegree);
        CameraPreviewManager.getInstance().dataProcessCallback = this;
        CameraPreviewManager.getInstance().dataLineListener = this;
        CameraPreviewManager cameraPreviewManager = CameraPreviewManager.getInstance();
        LogUtils.d("Rs300CmdData setCMDDataCallback " + this);
        cameraPreviewManager.cmdDataCallback = this;
        // If the manager already holds an Rs300CmdData, its callback is redirected too. A null one
        // is left alone.
        Rs300CmdData rs300CmdData = cameraPreviewManager.rs300CmdData;
        if (rs300CmdData != null) {
            rs300CmdData.cmdDataCallback = this;
        }

    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container) {
        // The base view is what gets returned. The inflated layout is inserted at index 0 of
        // binding.rlMainView, below the base views, so super must run first to create binding.
        View view = super.getContentView(inflater, container);
        LogUtils.d(TAG, "getContentView: ");
        View rootView = inflater.inflate(R.layout.fragment_rs300_x2pro, container, false);
        int id = R.id.surfaceView;
        // A missing child view causes a NullPointerException that names the missing resource id,
        // rather than a null binding.
        SensorSurfaceView sensorSurfaceView = (SensorSurfaceView) ViewBindings.findChildViewById(rootView, id);
        if (sensorSurfaceView != null) {
            id = R.id.temperatureView;
            Rs300TemperatureSurfaceView rs300TemperatureSurfaceView = (Rs300TemperatureSurfaceView) ViewBindings.findChildViewById(rootView, id);
            if (rs300TemperatureSurfaceView != null) {
                RelativeLayout relativeLayout = (RelativeLayout) rootView;
                rs300X2ProBinding = new FragmentRs300Binding(relativeLayout, sensorSurfaceView, rs300TemperatureSurfaceView, 1);
                binding.rlMainView.addView(relativeLayout, 0);
                return view;
            } else {
                id = R.id.temperatureView;
            }
        } else {
            id = R.id.surfaceView;
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        // The ViewModel is scoped to the activity, so it is shared with other fragments there.
        // getActivity() must not be null when this runs.
        rs300ViewModel = new ViewModelProvider(getActivity()).get(Rs300ViewModel.class);
        setMnnX3Resource(false);
        binding.ivMnnX3.setVisibility(View.VISIBLE);
        // The same listener is added as a lifecycle observer, so it follows this fragment's
        // lifecycle.
        binding.ivMnnX3.setOnClickListener(noDoubleClickListener = new BaseUavFragmentClickListener(8, this));
        getLifecycle().addObserver(noDoubleClickListener);
    }

    @Override
    public BaseTemperatureSurfaceView getTemperatureSurfaceView() {
        return rs300X2ProBinding.temperatureView;
    }


    @Override
    public int clickPseudoColorEvent() {
        return currentPseudoColorPosition;
    }

    @Override
    public void clickRedGreenEye() {
        super.clickRedGreenEye();
        // The scene is resent for the unchanged position because getSceneValue's result depends on
        // the eye type that super may have changed.
        sendSceneMessage(getSceneValue(currentPseudoColorPosition));
    }


    @Override
    public void onSelect(View view, int type, int position) {
        // Only the palette picker acts. The position is saved first, then the scene command is
        // queued and the local palette is set.
        if (view.getId() == com.gartelor.reslibrary.R.id.PickPseudoColorView) {
            mmkv.encode("X2Pro_X15_X919_PSEUDO_COLOR_POSITION", position);
            currentPseudoColorPosition = position;
            int sceneValue = getSceneValue(currentPseudoColorPosition);

            sendSceneMessage(sceneValue);
            setNormalPaletteIdx(position);
        }
    }

    @Override
    public void dealMainMenuUI() {
        super.dealMainMenuUI();
        // The icon follows mnnX3Open whenever the main menu is redrawn.
        setMnnX3Resource(mnnX3Open);
    }

    @Override
    public void clickCrossHair(boolean changeState) {
        // A rectangle is sent only when the crosshair is being turned on while zoomed or full
        // screen. Any other case just clears the view's rect and sends no command.
        if (changeState && (ScaleHelper.currentScale != 1 || Constant.IS_FULL_SCREEN)) {
            // Posted to the surface view so that getLocalVisibleRect reads the laid-out bounds. It
            // fills getInfiraredVisableRect in place, so that field must not be null.
            rs300X2ProBinding.surfaceView.post(() -> {
                rs300X2ProBinding.surfaceView.getLocalVisibleRect(getInfiraredVisableRect);
                rs300X2ProBinding.temperatureView.setVisibleRect(getInfiraredVisableRect);
                Message message = Message.obtain();
                message.what = MSG_ADV_TPD_RECT_COORD_SET;
                message.obj = ScaleHelper.currentScale;
                message.arg1 = 1;
                cmdThreadHandler.sendMessage(message);
            });

        } else {
            rs300X2ProBinding.temperatureView.setVisibleRect(null);
        }
    }


    @Override
    public void bgViewOnScaleEvent(float scale, boolean onTwoFingerMove) {
        // The view is scaled right away. The device rectangle follows on the command thread, and
        // arg1 decides whether it is actually sent.
        scaleCurrentPicture(scale);

        Message message = Message.obtain();
        message.what = MSG_ADV_TPD_RECT_COORD_SET;
        message.obj = scale;
        message.arg1 = onTwoFingerMove ? 1 : 0;
        cmdThreadHandler.sendMessage(message);
    }

    @Override
    public void switchAutoShutter(boolean isOpen) {
        Message message = Message.obtain();
        message.what = MSG_AUTO_FFC_STATUS_SET;
        message.obj = isOpen;
        cmdThreadHandler.sendMessage(message);

    }

    @Override
    public void irMirrorFlip() {
        Message message = Message.obtain();
        message.what = MSG_MIRROR_AND_FLIP_STATUS_SET;
        // The saved left-right setting maps to ONLY_FLIP. Otherwise no mirror or flip is used,
        // defaulting to off.
        boolean isLeftRight = mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false);
        if (isLeftRight) {
            message.obj = CommonParams.MirrorFlipType.ONLY_FLIP;
        } else {
            message.obj = CommonParams.MirrorFlipType.NO_MIRROR_OR_FLIP;
        }

        cmdThreadHandler.sendMessage(message);
    }

    @Override
    public void irRotateDegree() {
        // Frames stay paused after this. Here only restartThread calls setFramePause(false).
        rs300X2ProBinding.temperatureView.stopThread();
        CameraPreviewManager.getInstance().setFramePause(true);
        CameraPreviewManager.getInstance().setRotateDegree(rotateDegree);
        usbIrHandler.sendEmptyMessage(3006);
    }

    @Override
    public void irRotateDegreeFromSetting() {
        // The pause wraps the base rotation change so no frame is processed with a half-applied
        // degree.
        CameraPreviewManager.getInstance().setFramePause(true);
        super.irRotateDegreeFromSetting();
        CameraPreviewManager.getInstance().setRotateDegree(rotateDegree);
        CameraPreviewManager.getInstance().setFramePause(false);
    }

    @Override
    public void restartThread() {
        // Order: set the sign, start execution, then unpause frames.
        CameraPreviewManager.getInstance().setCurrentSign();
        CameraPreviewManager.getInstance().startExecute();
        CameraPreviewManager.getInstance().setFramePause(false);
    }


    @Override
    public SensorSurfaceView getCameraSurfaceView() {

        return rs300X2ProBinding.surfaceView;
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("onResume isSwitchHz = " + BaseApplication.getInstance().isSwitchHz);
        // When a stream switch is pending, resume is skipped and onStartEvent carries out the
        // switch instead.
        if (!BaseApplication.getInstance().isSwitchHz) CameraPreviewManager.getInstance().resumePreview();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d(TAG, "onStop: ");
        // onStop only pauses frame processing. onPause pauses the preview itself.
        CameraPreviewManager.getInstance().setFramePause(true);
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtils.d(TAG, "onPause: ");
        CameraPreviewManager.getInstance().pausePreview();


    }


    @Override
    public void onStartEvent() {
        CameraPreviewManager.getInstance().setFramePause(false);
        // isSwitchHz is cleared before the switch, so a later onResume resumes normally and the
        // switch is not repeated.
        if (BaseApplication.getInstance().isSwitchHz) {
            BaseApplication.getInstance().isSwitchHz = false;
            showLoading();
            CameraPreviewManager.getInstance().switchStreamSizeByThread();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.d(TAG, "onDestroy: ");
        if (avoidOverexposureDialog != null) {
            avoidOverexposureDialog.dismiss();
            avoidOverexposureDialog = null;
        }
        mmkv.encode("ZETA_ZOOM_SWITCH", false);
        binding.ivMnnX3.setVisibility(View.GONE);
        // Drops any pending first-frame work and posted dialog runnables before the handler is
        // abandoned.
        rs300Handler.removeCallbacksAndMessages(null);
        // quitSafely handles messages that are already due and drops delayed ones, such as a
        // pending SDKGlueConnect post.
        cmdHandlerThread.quitSafely();
        EventBus.getDefault().unregister(this);
        // The preview is destroyed before mMainHandler is cleared. Constant.IS_FULL_SCREEN is a
        // global and is reset for the next screen.
        CameraPreviewManager.getInstance().destroyPreview(true);
        CameraPreviewManager.getInstance().mMainHandler = null;
        Constant.IS_FULL_SCREEN = false;
    }


    @Override
    public void startUpdate(String updataFilePath, Rs300UpdateListener rs300UpdateResultCallBack) {
        LogUtils.d(TAG, "update=" + updataFilePath);
        // The preview is torn down before the upgrade. The path and callback are placed in the
        // FirmwareUpgradeManager singleton before initUsbMonitor starts it.
        CameraPreviewManager.getInstance().destroyPreview(true);
        FirmwareUpgradeManager.getInstance().upgradePath = updataFilePath;
        FirmwareUpgradeManager.getInstance().rs300UpdateResultCallBack = rs300UpdateResultCallBack;
        FirmwareUpgradeManager.getInstance().initUsbMonitor();

    }


    @Override
    public void onTempCorrectParams(byte[] gain1xSnr150Tbd, byte[] gain1xSnr150Tbb, short[] low1xTbd, short[] high1xTbd,
                                    short[] gain1xTbb, short[] offset1xTbd, short[] envelop, short[] envelop30) {
    }

    @Override
    public void onCMDData(int curve, byte[] emissiveParams, byte[] tempCorrngainlow, long delta) {
        rs300X2ProBinding.temperatureView.setTempSetHelperParams(emissiveParams, tempCorrngainlow, delta);
    }

    @Override
    public void selectRedGreen(PseudoColorEyeNinjaType pseudoColorEyeNinjaType) {
        // Ninja selects a fixed palette index, and other types go back to the saved position.
        setPaletteIdx(pseudoColorEyeNinjaType == PseudoColorEyeNinjaType.TYPE_NINJA);
    }


    /**
     * Maps a palette position to a scene value that depends on the eye type. Positions 2 to 6 have
     * explicit cases, and any other value, including 0, 1 or a negative, takes the last branch (11
     * green, 5 otherwise). Example: position 4 gives 9 with green eye and 3 otherwise. Positions 2
     * and 5 give the same pair.
     */
    private static int getSceneValue(int position) {
        int sceneValue;
        if (position == 6) {
            if (PseudoColorEyeNinjaHelper.isGreenEye()) {
                sceneValue = 1;
            } else {
                sceneValue = 7;
            }
        } else if (position == 5) {
            if (PseudoColorEyeNinjaHelper.isGreenEye()) {
                sceneValue = 0;
            } else {
                sceneValue = 6;
            }
        } else if (position == 4) {
            if (PseudoColorEyeNinjaHelper.isGreenEye()) {
                sceneValue = 9;
            } else {
                sceneValue = 3;
            }
        } else if (position == 3) {
            if (PseudoColorEyeNinjaHelper.isGreenEye()) {
                sceneValue = 10;
            } else {
                sceneValue = 4;
            }
        } else if (position == 2) {
            if (PseudoColorEyeNinjaHelper.isGreenEye()) {
                sceneValue = 0;
            } else {
                sceneValue = 6;
            }
        } else {
            if (PseudoColorEyeNinjaHelper.isGreenEye()) {
                sceneValue = 11;
            } else {
                sceneValue = 5;
            }
        }
        LogUtils.d("onSelect: " + sceneValue);
        return sceneValue;
    }

    public void setPaletteIdx(boolean isNinja) {

        if (isNinja) {
            // Index 2 for the listed load states and RS300_X3, index 0 for all others.
            int pos = LoadViewState.isX2ProOrX2LOrX15OrX919(Constant.currentLoadViewState) || LoadViewState.USB_IR_RS300_X3 == Constant.currentLoadViewState ? 2 : 0;

            setNormalPaletteIdx(pos);

        } else {

            setNormalPaletteIdx(currentPseudoColorPosition);
        }
    }

    private void setNormalPaletteIdx(int position) {
        // Only picks the palette CameraPreviewManager applies to frames, with no device command.
        // position must be a valid index in both arrays, or the access throws
        // ArrayIndexOutOfBoundsException.
        PseudoColorTypeM2[] x2ProPseudoColorArray = PseudoColorEyeNinjaHelper.isGreenEye() ? Rs300CmdData.x2ProPseudoColorGreenArray : Rs300CmdData.x2ProPseudoColorRedArray;
        PseudoColorTypeM2 pseudoColorTypeM2 = x2ProPseudoColorArray[position];
        CameraPreviewManager.getInstance().pseudoColorTypeM2 = pseudoColorTypeM2;
        LogUtils.d("setNormalPaletteIdx getX2ProPseudoColorArray:" + pseudoColorTypeM2);
        // This log line also indexes the ViewModel's array, so position must be valid there as
        // well.
        LogUtils.d("setNormalPaletteIdx getPseudoColorArray:" + rs300ViewModel.getPseudoColorArray(Constant.currentLoadViewState)[position]);
    }


    @Override
    public boolean shutterEvent() {
        // Always returns true. The manual FFC update happens later on the command thread.
        cmdThreadHandler.sendEmptyMessage(MSG_ADV_MANUAL_FFC_UPDATE_SET);
        return true;
    }

    @Override
    public void stTempDisplay(boolean isST) {
        // isST is not used. The stream switch always runs, with isSwitchHz cleared first.
        BaseApplication.getInstance().isSwitchHz = false;
        stopVideo();
        showLoading();
        CameraPreviewManager.getInstance().switchStreamSizeByThread();
    }

    public void setMnnX3Resource(boolean isZetaModel) {
        boolean isNinja = PseudoColorEyeNinjaHelper.isNinja();
        // The ninja type gets the zoom icons, and any other type gets the default pair.
        // isZetaModel picks on or off.
        int resOffId = isNinja ? com.gartelor.reslibrary.R.drawable.icon_zetazoom_off_ninja : com.gartelor.reslibrary.R.drawable.icon_mnn_x3_off;
        int resOnId = isNinja ? com.gartelor.reslibrary.R.drawable.icon_zetazoom_on_ninja : com.gartelor.reslibrary.R.drawable.icon_mnn_x3_on;
        binding.ivMnnX3.setImageResource(isZetaModel ? resOnId : resOffId);
    }

    @Override
    public short getGainStatus() {
        // Always reports high gain, whatever the device state.
        return (short) GainStatus.HIGH_GAIN.getValue();
    }


    /**
     * The scene mode command has returned (MSG_BASIC_IMAGE_SCENE_MODE_SET posts this): the frames
     * sendSceneMessage paused flow again.
     */
    @Subscribe
    public void onSDKGlueConnect(SDKGlueConnect event) {
        CameraPreviewManager.getInstance().setFramePause(false);
    }

    private void sendSceneMessage(int sceneValue) {
        // Frame processing is paused before the scene command is queued. onSDKGlueConnect resumes
        // it once the command has returned.
        CameraPreviewManager.getInstance().setFramePause(true);
        Message sceneMessage = Message.obtain();
        sceneMessage.what = MSG_BASIC_IMAGE_SCENE_MODE_SET;
        sceneMessage.arg1 = sceneValue;
        cmdThreadHandler.sendMessage(sceneMessage);
    }

    @Override
    public int getPseudoColorMode() {
        // Looks up the table entry for the current palette and reads a number from its name with
        // the YP prefix removed, for example a name of YP12 gives 12. A missing entry returns 0. A
        // name that still fails to parse logs a stack trace and also returns 0.
        String key = rs300ViewModel.getPseudoColorArray(Constant.currentLoadViewState)[currentPseudoColorPosition];
        PseudoColorBean pseudoColorBean = Rs300CmdData.pseudoColorTable.get(key);
        if (pseudoColorBean == null) return 0;
        String colorFormat = pseudoColorBean.getName();
        int value = 0;
        try {
            value = Integer.parseInt(colorFormat.replace("YP",""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        LogUtils.d(TAG,"getPseudoColorMode="+value);
        return value;
    }

    @Override
    public void dataLine(boolean isTempLineGetting, InfoLineBean tempBean) {

        // The overlay gets the info line when a temperature line is wanted and HIGH_LIGHT_TRACK is
        // on, or whenever temperatures come from the info line.
        if ((isTempLineGetting && mmkv.decodeBool("HIGH_LIGHT_TRACK", false)) || USBMonitorService.isTempFromInfoLine()) {
            rs300X2ProBinding.temperatureView.setInfoLineBean(tempBean);
        }

        if (tempBean.getHardwareSunProtectFlag() == 1) {
            LogUtils.v("dataLine isBurn = " + isBurn);
        }

        // The flow starts only on the first flagged line while ANTI_BURN_PROT is on (default
        // true). It closes manual FFC and turns off auto shutter only if the preference has it on.
        if (tempBean.getHardwareSunProtectFlag() == 1 && !isBurn && mmkv.decodeBool("ANTI_BURN_PROT", true)) {
            isBurn = true;
            cmdThreadHandler.sendEmptyMessage(MSG_ADV_MANUAL_FFC_SWITCH_SET);

            boolean autoShutterState = mmkv.decodeBool("AUTO_SHUTTER_STATE", true);
            if (autoShutterState) {
                switchAutoShutter(false);
            }

            // The dialog is built on the main looper and skipped if the activity is gone. It is
            // created once and reused for later events.
            rs300Handler.post(() -> {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (avoidOverexposureDialog == null) {
                        avoidOverexposureDialog = DialogUtil.showAvoidOverexposureDialog(getActivity(), new DialogUtil.OnNoticeDialogClickListener() {
                            @Override
                            public void onCancelClickListener() {
                                // Both buttons queue a manual FFC update, restore auto shutter
                                // when the preference wants it, dismiss the dialog and clear
                                // isBurn. Cancel also saves ANTI_BURN_PROT as false, so later
                                // flags no longer start this flow.
                                cmdThreadHandler.sendEmptyMessage(MSG_ADV_MANUAL_FFC_UPDATE_SET);
                                boolean autoShutterState = mmkv.decodeBool("AUTO_SHUTTER_STATE", true);
                                if (autoShutterState) {
                                    switchAutoShutter(true);
                                }
                                mmkv.encode("ANTI_BURN_PROT", false);
                                avoidOverexposureDialog.dismiss();
                                isBurn = false;
                            }

                            @Override
                            public void onSureClickListener() {
                                cmdThreadHandler.sendEmptyMessage(MSG_ADV_MANUAL_FFC_UPDATE_SET);
                                boolean autoShutterState = mmkv.decodeBool("AUTO_SHUTTER_STATE", true);
                                if (autoShutterState) {
                                    switchAutoShutter(true);
                                }
                                avoidOverexposureDialog.dismiss();
                                isBurn = false;
                            }
                        });
                    }

                    // A dialog that is already visible is not shown a second time.
                    if (!avoidOverexposureDialog.isShowing()) {
                        avoidOverexposureDialog.show();
                    }
                }

            });

        }
    }

}
