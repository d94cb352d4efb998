/*
 * Runs the infrared camera screen for this sensor module. It inserts its own layout into the
 * parent fragment's main view and registers itself with CameraPreviewManager for main-thread
 * messages, data lines and command data. Every sensor command (palette, scene, mirror/flip,
 * shutter, temperature rectangle) is queued to one background HandlerThread, and its handler runs
 * the matching IRCMD engine call in queue order. When the main-looper handler receives message
 * 1006, it applies the stored flip, palette and scene. Data lines are watched for the hardware
 * sun-protect flag, which starts burn protection and an overexposure dialog. initData must run
 * before any command is sent, because it creates the command handler.
 */
package com.dalvitro.usbirmodule.rs300;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.base.BaseFragment;
import com.dalvitro.baselibrary.baseModule.view.SensorSurfaceView;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.PseudoColorEyeNinjaType;
import com.dalvitro.baselibrary.listener.UpdateFilePathListener;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.DialogUtil;
import com.dalvitro.baselibrary.util.ModeSelect;
import com.dalvitro.baselibrary.util.PseudoColorEyeNinjaHelper;
import com.dalvitro.baselibrary.util.Rs300UpdateListener;
import com.dalvitro.baselibrary.util.UpdateHelper;
import com.dalvitro.baselibrary.widget.DialogCircleSceneMode;
import com.dalvitro.commonlibrary.irparams.GainStatus;
import com.dalvitro.rs300library.bean.CommonParams;
import com.dalvitro.rs300library.bean.InfoLineBean;
import com.dalvitro.rs300library.bean.IrcmdError;
import com.dalvitro.usbirmodule.UsbIRFragment;
import com.dalvitro.usbirmodule.base.BaseTemperatureSurfaceView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import callback.CMDDataCallback;

import databinding.Rs300FragmentBinding;

/**
 * Registered under a router path so it can be created by path. The three interfaces are the hooks
 * that CameraPreviewManager and UpdateHelper call back into once initData and initPreviewManager
 * have registered this instance.
 */
@Route(path = "/usbir/Rs300IrFragment")
public class Rs300IrFragment extends UsbIRFragment implements CMDDataCallback, UpdateFilePathListener, DataLineListener {
    /**
     * Built by hand in getContentView. It stays null until then, so getTemperatureSurfaceView and
     * getCameraSurfaceView must not be called earlier.
     */
    private Rs300FragmentBinding rs300Binding;
    private Rs300ViewModel rs300ViewModel;
    /**
     * Index into the view model's pseudo-color name array. The default of 4 is used until the user
     * picks a palette, and it also feeds the scene id.
     */
    private int currentPseudoColorPosition = 4;
    /**
     * Holds a ModeSelect value. It is replaced by the stored MODE_SELECT setting when message 1006
     * arrives and is reused whenever the palette changes.
     */
    private int currentScenePosition = ModeSelect.MODE_JUNGLE.getValue();
    private DialogCircleSceneMode modeSelectDialog;
    private Dialog avoidOverexposureDialog;
    /**
     * Running sensor commands on this thread keeps engine calls off the main thread. Both fields
     * stay null until initHandlerThread runs.
     */
    private HandlerThread cmdHandlerThread;
    private Handler cmdThreadHandler;

    /**
     * Message codes understood only by cmdThreadHandler; each one selects a single engine call in
     * handleMessage.
     */
    private final int MSG_PALETTE_IDX_SET = 10001;
    private final int MSG_MIRROR_AND_FLIP_STATUS_SET = 10002;
    private final int MSG_BASIC_AUTO_FFC_STATUS_SET = 10003;
    private final int MSG_ADV_MANUAL_FFC_UPDATE = 10004;
    private final int MSG_BASIC_IMAGE_SCENE_MODE_SET = 10005;
    private final int MSG_ADV_TPD_RECT_COORD_SET = 10006;
    private final int MSG_ADV_MANUAL_FFC_SWITCH_SET = 10007;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container) {
        // The parent builds the returned root and the binding field. This fragment's layout is
        // added at child index 0 of rlMainView, so it is drawn behind the parent's own children.
        View irView = super.getContentView(inflater, container);
        o_2.a(TAG, "getContentView: ");
        View view = inflater.inflate(com.dalvitro.usbirmodule.R.layout.fragment_rs300, container, false);
        int id = com.dalvitro.usbirmodule.R.id.surfaceView;
        // Hand-written form of generated view binding; id always holds the id of the last lookup,
        // so the exception can name the view that was missing.
        SensorSurfaceView cameraSurfaceView = ViewBindings.findChildViewById(view, id);
        if (cameraSurfaceView != null) {
            id = com.dalvitro.usbirmodule.R.id.temperatureView;
            Rs300TemperatureSurfaceView temperatureSurfaceView = ViewBindings.findChildViewById(view, id);
            if (temperatureSurfaceView != null) {
                RelativeLayout rootView = (RelativeLayout) view;
                rs300Binding = new Rs300FragmentBinding(rootView, cameraSurfaceView, temperatureSurfaceView);
                binding.rlMainView.addView(rootView, 0);
                return irView;
            }
        }
        // Reached only when one of the two surface views is absent from the layout.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void initData(Context context) {
        // The command thread is started before the preview manager is wired, so cmdThreadHandler
        // already exists when message 1006 makes rs300Handler queue commands.
        super.initData(context);
        initHandlerThread();
        UpdateHelper.getInstance().setUpdateFilePathListener(this);
        initPreviewManager();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Scoped to the activity, so other fragments of the same activity share this instance.
        // initMMkv is called before the view model is used for scene ids.
        rs300ViewModel = new ViewModelProvider(getActivity()).get(Rs300ViewModel.class);
        rs300ViewModel.initMMkv();
        initTempBtn();
    }

    private void initHandlerThread() {
        // The thread lives until onDestroy quits it; messages sent after that are not handled.
        cmdHandlerThread = new HandlerThread("X3_FRAGMENT_CMD");
        cmdHandlerThread.start();
        cmdThreadHandler = new Handler(cmdHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Stays null for an unknown message code and is only logged; a failed command is
                // never retried.
                IrcmdError error = null;
                if (MSG_PALETTE_IDX_SET == msg.what) {
                    o_2.a(TAG, "cmdThreadHandler MSG_PALETTE_IDX_SET: " + msg.arg1);
                    error = DeviceControlManager.getInstance().getIrcmdEngine().basicPaletteIdxSet(msg.arg1);
                } else if (MSG_MIRROR_AND_FLIP_STATUS_SET == msg.what) {
                    error = DeviceControlManager.getInstance().getIrcmdEngine().advMirrorAndFlipStatusSet((CommonParams.MirrorFlipType) msg.obj);
                } else if (MSG_BASIC_AUTO_FFC_STATUS_SET == msg.what) {
                    // msg.obj carries a boxed Boolean from switchAutoShutter: true enables auto
                    // FFC, false disables it.
                    error = DeviceControlManager.getInstance().getIrcmdEngine().basicAutoFFCStatusSet((boolean) msg.obj ? CommonParams.AutoFFCStatus.AUTO_FFC_ENABLE : CommonParams.AutoFFCStatus.AUTO_FFC_DISABLED);
                } else if (MSG_ADV_MANUAL_FFC_UPDATE == msg.what) {
                    error = DeviceControlManager.getInstance().getIrcmdEngine().advManualFFCUpdate(CommonParams.FFCShutterBehaviorMode.ONLY_B_UPDATE);
                } else if (MSG_BASIC_IMAGE_SCENE_MODE_SET == msg.what) {
                    o_2.a(TAG, "cmdThreadHandler MSG_BASIC_IMAGE_SCENE_MODE_SET: " + msg.arg1);
                    // Sets the scene and sends the FPGA parameters for the same scene id. Frame
                    // delivery resumes 100 ms later on this same thread, which undoes the pause
                    // made in sendSceneMessage.
                    error = DeviceControlManager.getInstance().getIrcmdEngine().basicBasicImageSceneModeSet(msg.arg1);
                    rs300ViewModel.sendFPGAParam(msg.arg1);
                    cmdThreadHandler.postDelayed(() -> CameraPreviewManager.getInstance().setFramePause(false), 100);
                } else if (MSG_ADV_TPD_RECT_COORD_SET == msg.what) {
                    o_2.a(TAG, "cmdThreadHandler MSG_ADV_TPD_RECT_COORD_SET: " + msg.arg1);
                    // With the crosshair on, the visible rectangle is in view pixels, so it is
                    // divided by scaleRate to get sensor pixels. The minus one makes the right and
                    // bottom edges inclusive; for example, left 0, right 512 and scaleRate 2 give
                    // 0..255.
                    if (null != Rs300IrFragment.this.getInfiraredVisableRect && mmkv.decodeBool("CROSS_HAIR", false)) {
                        error = DeviceControlManager.getInstance().getIrcmdEngine().advTPDRectCoordSet(0,
                                (int)(getInfiraredVisableRect.left/getTemperatureSurfaceView().scaleRate),
                                (int)(getInfiraredVisableRect.top/getTemperatureSurfaceView().scaleRate),
                                (int)(getInfiraredVisableRect.right/getTemperatureSurfaceView().scaleRate)-1,
                                (int)(getInfiraredVisableRect.bottom/getTemperatureSurfaceView().scaleRate)-1
                        );
                    } else {
                        // Zoom case: msg.obj is the Float ratio from bgViewOnScaleEvent, and half
                        // of the cropped span is trimmed from each side. With imageWidth 256 and
                        // ratio 2, trimWidthHalf = 256*0.5/2 = 64, so x runs 64..191. Ratio 1
                        // gives the full frame, 0..imageWidth-1.
                        float ratio = (float) msg.obj;
                        float trimWidthHalf = imageWidth * (1 - 1f / ratio) / 2;
                        float trimHeightHalf = imageHeight * (1 - 1f / ratio) / 2;
                        error = DeviceControlManager.getInstance().getIrcmdEngine().advTPDRectCoordSet(0, (int) (trimWidthHalf), (int) (trimHeightHalf), (int) (imageWidth - trimWidthHalf) - 1, (int) (imageHeight - trimHeightHalf) - 1);
                    }
                } else if (MSG_ADV_MANUAL_FFC_SWITCH_SET == msg.what) {
                    o_2.a(TAG, "cmdThreadHandler MSG_ADV_MANUAL_FFC_SWITCH_SET: " + msg.arg1);
                    // Closes the manual FFC switch; queued by handleBurnProt when sun protection
                    // triggers.
                    error = DeviceControlManager.getInstance().getIrcmdEngine().advManualFFCSwitchSet(CommonParams.ManualFFCSwitchStatus.CLOSE);
                }
                o_2.a(TAG, msg.what + "cmdThreadHandler ircmdError=" + error);
            }
        };
    }

    private void initPreviewManager() {
        o_2.a(TAG, "initPreviewManager: start");
        o_2.a(TAG, "initPreviewManager: " + rs300Handler);
        // These registrations route preview events back to this fragment: handler messages go to
        // rs300Handler, data lines to dataLine, and command data to onCMDData.
        CameraPreviewManager.getInstance().setMainHandler(rs300Handler);
        CameraPreviewManager.getInstance().setRotateDegree(rotateDegree);
        CameraPreviewManager.getInstance().setDataProcessCallback(this);
        CameraPreviewManager.getInstance().setDataLineListener(this);
        CameraPreviewManager.getInstance().setCMDDataCallback(this);
        o_2.a(TAG, "initPreviewManager: end");
    }

    /**
     * Created at construction on the main looper, so it is non-null in initPreviewManager. Message
     * 1006 is the only code it acts on.
     */
    private final Handler rs300Handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1006) {
                // On 1006: queue the flip state, call the parent's createThreadHandler, and send
                // 3005 with obj true to usbIrHandler one second later.
                irMirrorFlip();
                createThreadHandler();
                Message message = Message.obtain();
                message.what = 3005;
                message.obj = true;
                usbIrHandler.sendMessageDelayed(message, 1000);
                // The static flag is set before posting, so later 1006 messages skip the
                // firmware-check event while the flag stays true.
                if (!Constant.IS_CHECKED_FIRMWARE_VERSION) {
                    Constant.IS_CHECKED_FIRMWARE_VERSION = true;
                    LiveEventBus.get("CHECK_FIRMWARE_UPDATE").post(true);
                }
                // The palette is queued before the scene. Both go to the single command thread and
                // run in that order, and the scene id is computed from the palette in force.
                setPaletteIdx(PseudoColorEyeNinjaHelper.isNinja());
                currentScenePosition = mmkv.decodeInt("MODE_SELECT", Constant.MODE_SELECT_DEF);
                sendSceneMessage(currentScenePosition);
            }
        }
    };

    @Override
    public BaseTemperatureSurfaceView getTemperatureSurfaceView() {
        return rs300Binding.temperatureView;
    }

    @Override
    public short getGainStatus() {
        // This module always reports high gain.
        return (short) GainStatus.HIGH_GAIN.getValue();
    }

    @Override
    public SensorSurfaceView getCameraSurfaceView() {
        return rs300Binding.surfaceView;
    }

    /**
     * 停止预览
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        o_2.a(TAG, "onDestroy: ");
        // Clears the stored temperature toggle so the next time the fragment starts, measurement
        // is off.
        mmkv.encode("GLOBAL_TEMP_STATE", false);
        // Drops any pending 1006 so nothing queues commands after destruction. Quitting the thread
        // discards commands not yet handled.
        rs300Handler.removeCallbacksAndMessages(null);
        if (cmdHandlerThread != null) {
            cmdHandlerThread.quit();
        }
        CameraPreviewManager.getInstance().destroyPreview();
        Constant.IS_FULL_SCREEN = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        o_2.a(TAG, "onPause: ");
        // Preview is paused here and resumed in onResume.
        CameraPreviewManager.getInstance().pausePreview();
    }

    @Override
    public void onStop() {
        super.onStop();
        o_2.a(TAG, "onStop: ");
        // Both dialogs are dismissed and nulled, so they are rebuilt with a fresh context when
        // next needed.
        if (modeSelectDialog != null) {
            modeSelectDialog.dismiss();
            modeSelectDialog = null;
        }
        if (avoidOverexposureDialog != null) {
            avoidOverexposureDialog.dismiss();
            avoidOverexposureDialog = null;
        }
        // Frames stay paused until onStartEvent, restartThread or a scene change resumes them.
        CameraPreviewManager.getInstance().setFramePause(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Falls back to the in-memory value when nothing is stored. The icon is refreshed only
        // when the stored state differs.
        boolean isTempOpen = mmkv.decodeBool("GLOBAL_TEMP_STATE", tempOpen);
        if (isTempOpen != tempOpen) {
            tempOpen = isTempOpen;
            setTempResource(isTempOpen);
        }
        CameraPreviewManager.getInstance().resumePreview();
    }

    @Override
    public void onSelect(View view, int index, int pseudoIndex) {
        // A palette change also resends the scene, because the scene id sent to the sensor depends
        // on the palette index.
        currentPseudoColorPosition = pseudoIndex;
        setNormalPaletteIdx(pseudoIndex);
        sendSceneMessage(currentScenePosition);
    }

    private void sendSceneMessage(int modeIndex) {
        // Pauses frames until the command thread resumes them 100 ms after the scene is set. In
        // ninja mode the scene id is built from the red-hot index instead of
        // currentPseudoColorPosition.
        CameraPreviewManager.getInstance().setFramePause(true);
        currentScenePosition = modeIndex;
        Message message = Message.obtain();
        message.what = MSG_BASIC_IMAGE_SCENE_MODE_SET;
        message.arg1 = rs300ViewModel.getSceneId(modeIndex, PseudoColorEyeNinjaHelper.isNinja() ? rs300ViewModel.getNinjaRedHotIndex() : currentPseudoColorPosition);
        cmdThreadHandler.sendMessage(message);
    }

    @Override
    public void selectRedGreen(PseudoColorEyeNinjaType type) {
        // Switches between the ninja red-hot palette and the normal one, then resends the scene
        // for the new palette.
        setPaletteIdx(type == PseudoColorEyeNinjaType.TYPE_NINJA);
        sendSceneMessage(currentScenePosition);
    }

    /**
     * 用于预览宽高切换
     */
    @Override
    public void onStartEvent() {
        CameraPreviewManager.getInstance().setFramePause(false);
        // isSwitchHz is normally cleared by stTempDisplay right after the temperature button sets
        // it. The stream switch happens here only if the flag is still set when the fragment
        // starts.
        if (BaseApplication.getInstance().isSwitchHz) {
            BaseApplication.getInstance().isSwitchHz = false;
            showLoading();
            CameraPreviewManager.getInstance().switchStreamSizeByThread();
        }
    }

    @Override
    public void restartThread() {
        CameraPreviewManager.getInstance().setFramePause(false);
    }

    @Override
    public void bgViewOnScaleEvent(float rate) {
        // The zoom ratio is boxed into msg.obj as a Float; handleMessage casts it back to float.
        super.bgViewOnScaleEvent(rate);
        Message message = Message.obtain();
        message.what = MSG_ADV_TPD_RECT_COORD_SET;
        message.obj = rate;
        cmdThreadHandler.sendMessage(message);
    }

    @Override
    public void clickShutterEvent() {
        if (!shutterEvent()) {
            AppUtil.showCenterToast(R.string.cmd_service_processing_notice);
        }
    }

    @Override
    public boolean shutterEvent() {
        // Queues the manual FFC update without waiting for a result and always returns true, so
        // clickShutterEvent never shows its busy toast.
        cmdThreadHandler.sendEmptyMessage(MSG_ADV_MANUAL_FFC_UPDATE);
        return true;
    }

    @Override
    public void irMirrorFlip() {
        Message message = Message.obtain();
        message.what = MSG_MIRROR_AND_FLIP_STATUS_SET;
        // The left-right setting maps to ONLY_FLIP when on and to NO_MIRROR_OR_FLIP when off.
        if (mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", Constant.getDefaultRotateFlipIrLeftRight())) {
            message.obj = CommonParams.MirrorFlipType.ONLY_FLIP;
        } else {
            message.obj = CommonParams.MirrorFlipType.NO_MIRROR_OR_FLIP;
        }
        cmdThreadHandler.sendMessage(message);
    }

    @Override
    public void switchAutoShutter(boolean isAuto) {
        Message message = Message.obtain();
        message.what = MSG_BASIC_AUTO_FFC_STATUS_SET;
        message.obj = isAuto;
        cmdThreadHandler.sendMessage(message);
    }

    @Override
    public int getPseudoColorMode() {
        // Maps the current palette name to its table entry, strips "YP" from the entry's string
        // and parses the rest. For example, a string of "YP" followed by digits yields those
        // digits. A missing entry or an unparsable string returns 0.
        String name = rs300ViewModel.getPseudoColorArray()[currentPseudoColorPosition];
        Pair<Integer, String> value = Rs300CmdData.pseudoColorTable.get(name);
        if (value == null) {
            return 0;
        }
        String mode = value.second;
        int modeInt = 0;
        try {
            modeInt = Integer.parseInt(mode.replace("YP", ""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        o_2.a(TAG, "getPseudoColorMode=" + modeInt);
        return modeInt;
    }

    @Override
    public void irRotateDegree() {
        // Stops the temperature drawing thread and pauses frames before changing the rotation.
        // usbIrHandler receives 3006 300 ms later.
        getTemperatureSurfaceView().stopThread();
        CameraPreviewManager.getInstance().setFramePause(true);
        CameraPreviewManager.getInstance().setRotateDegree(rotateDegree);
        usbIrHandler.sendEmptyMessageDelayed(3006, 300);
    }

    @Override
    public void irRotateDegreeFromSetting() {
        // Frames are paused around the parent's rotation update, so no frame is processed with a
        // stale angle.
        CameraPreviewManager.getInstance().setFramePause(true);
        super.irRotateDegreeFromSetting();
        CameraPreviewManager.getInstance().setRotateDegree(rotateDegree);
        CameraPreviewManager.getInstance().setFramePause(false);
    }

    private void showModeSelectDialog() {
        // Built once and reused; choosing a mode sends that ModeSelect value as the new scene. The
        // second check covers a null return from the helper.
        if (modeSelectDialog == null) {
            modeSelectDialog = DialogUtil.getCircleModeSelectDialog(getContext(), modeSelect -> sendSceneMessage(modeSelect.getValue()));
        }
        if (modeSelectDialog != null) {
            modeSelectDialog.showWithDegree(screenDegree);
        }
    }

    @Override
    public void onFloatBallClick() {
        showModeSelectDialog();
    }

    @Override
    public void onFloatBallWakeUp() {
        showModeSelectDialog();
    }

    @Override
    public void onOrientationChangedRefreshEvent() {
        super.onOrientationChangedRefreshEvent();
        if (modeSelectDialog != null) {
            // Keeps an open or cached dialog aligned with the new screen rotation.
            modeSelectDialog.setRotation(screenDegree);
        }
    }

    @Override
    public int clickPseudoColorEvent() {
        // Returns the array position, not the sensor palette index.
        return currentPseudoColorPosition;
    }

    private void setNinjaPaletteIdx() {
        // Ninja mode goes through the normal path with the view model's red-hot array position.
        int index = rs300ViewModel.getNinjaRedHotIndex();
        setNormalPaletteIdx(index);
    }

    private void setNormalPaletteIdx(int index) {
        // Map.get returns an Integer, and unboxing a missing entry throws the caught
        // NullPointerException. The fallback to pseudoColorTable's first value applies only when
        // paletteMapInSensor has at least as many entries. Otherwise paletteIdx stays -1 and no
        // command is sent.
        String pseudoName = rs300ViewModel.getPseudoColorArray()[index];
        o_2.a(TAG, "setNormalPaletteIdx:" + pseudoName);
        int paletteIdx = -1;
        try {
            paletteIdx = Rs300CmdData.paletteMapInSensor.get(pseudoName);
        } catch (NullPointerException e) {
            e.printStackTrace();
            o_2.c(TAG, "There is no pseudo color:" + pseudoName);
            if (Rs300CmdData.paletteMapInSensor.size() >= Rs300CmdData.pseudoColorTable.size()) {
                Pair<Integer, String> value = Rs300CmdData.pseudoColorTable.get(pseudoName);
                if (value != null) {
                    paletteIdx = value.first;
                }
            }
        }
        if (paletteIdx < 0) {
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_PALETTE_IDX_SET;
        message.arg1 = paletteIdx;
        cmdThreadHandler.sendMessage(message);
    }

    private void setPaletteIdx(boolean isNinja) {
        if (isNinja) {
            setNinjaPaletteIdx();
        } else {
            setNormalPaletteIdx(currentPseudoColorPosition);
        }
    }

    private void initTempBtn() {
        setTempResource(false);
        binding.ivTemp.setVisibility(View.VISIBLE);
        binding.ivTemp.setOnClickListener(new BaseFragment.NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Toggles and persists the temperature state. isSwitchHz is set here, but
                // stTempDisplay clears it at once and performs the stream-size switch itself.
                tempOpen = !tempOpen;
                setTempResource(tempOpen);
                mmkv.encode("GLOBAL_TEMP_STATE", tempOpen);
                BaseApplication.getInstance().isSwitchHz = true;
                stTempDisplay(tempOpen);
            }
        });
    }

    /**
     * Stops the background and temperature view threads and shows the loading state before the
     * stream size changes.
     */
    private void showLoading() {
        bgViewSetIsLoadingHide(false);
        floatBallManagerHide();
        bgViewStopThread();
        getTemperatureSurfaceView().stopThread();
        ltGiftVisible();
    }

    private void setTempResource(boolean isTempOpen) {
        // Ninja mode uses its own pair of on/off icons.
        if (PseudoColorEyeNinjaHelper.isNinja()) {
            binding.ivTemp.setImageResource(isTempOpen ? R.drawable.icon_temp_ninja_on : R.drawable.icon_temp_ninja_off);
        } else {
            binding.ivTemp.setImageResource(isTempOpen ? R.drawable.icon_temp_on : R.drawable.icon_temp_off);
        }
    }

    /**
     * In-memory temperature toggle. It is synced from GLOBAL_TEMP_STATE in onResume and flipped by
     * the temperature button.
     */
    private boolean tempOpen = false;

    @Override
    public void stTempDisplay(boolean bool) {
        // Clearing the flag first keeps onStartEvent from switching the stream size a second time.
        BaseApplication.getInstance().isSwitchHz = false;
        showLoading();
        CameraPreviewManager.getInstance().switchStreamSizeByThread();
    }

    @Override
    public void startUpdate(String updatePath, Rs300UpdateListener rs300UpdateResultCallBack) {
        o_2.a(TAG, "update=" + updatePath);
        // Preview is torn down before the upgrade manager takes the device. The path and result
        // callback are set before initUsbMonitor starts it.
        CameraPreviewManager.getInstance().destroyPreview();
        FirmwareUpgradeManager.getInstance().setUpgradePath(updatePath);
        FirmwareUpgradeManager.getInstance().setRs300UpdateResultCallBack(rs300UpdateResultCallBack);
        FirmwareUpgradeManager.getInstance().initUsbMonitor();
    }

    @Override
    public void onTempCorrectParams(com.dalvitro.iruvc.utils.CommonParams.GainStatus gainStatus, byte[] iTemp, byte[] eTemp, short[] tempLut, short[] tempCmp1, short[] tempCmp2, short[] thdTemp, short[] r2Temp, short[] r3Temp) {

    }


    @Override
    public void onCMDData(int index, byte[] cmd, byte[] data, long time) {
        // Forwards each command/data pair with its timestamp to the temperature view.
        getTemperatureSurfaceView().setTempSetHelperParams(cmd, data, time);
    }

    @Override
    public void onCMDDataComplete() {
    }

    /**
     * Latch for sun protection. It is set on the first flagged data line and cleared only when the
     * user confirms the dialog, so repeated flagged lines trigger handleBurnProt once.
     */
    private boolean isBurn = false;

    @Override
    public void dataLine(boolean isValid, InfoLineBean infoLineBean) {
        // Highlight tracking uses only valid lines. The cast holds because the binding always
        // supplies an Rs300TemperatureSurfaceView.
        if (isValid && mmkv.decodeBool("HIGH_LIGHT_TRACK", false)) {
            ((Rs300TemperatureSurfaceView) getTemperatureSurfaceView()).setInfoLineBean(infoLineBean);
        }
        if (infoLineBean.getHardwareSunProtectFlag() == 1) {
            o_2.l(TAG, "getHardwareSunProtectFlag=" + infoLineBean.getHardwareSunProtectFlag() + " isBurn = " + isBurn);
        }
        if (infoLineBean.getHardwareSunProtectFlag() == 1 && !isBurn) {
            isBurn = true;
            handleBurnProt();
        }
    }

    private void handleBurnProt() {
        // Closes the manual FFC switch and disables auto shutter when the preference is on
        // (default true). The dialog is posted to the main-looper handler, so it shows on the main
        // thread whatever thread delivered the data line.
        cmdThreadHandler.sendEmptyMessage(MSG_ADV_MANUAL_FFC_SWITCH_SET);
        if (mmkv.decodeBool("AUTO_SHUTTER_STATE", true)) {
            switchAutoShutter(false);
        }
        rs300Handler.post(this::showAvoidOverexposureDialog);
    }

    private void showAvoidOverexposureDialog() {
        // Skips the dialog when the fragment has no live activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (avoidOverexposureDialog == null) {
            // Created once and reused until onStop clears it.
            avoidOverexposureDialog = DialogUtil.showAvoidOverexposureDialog(getActivity(), new DialogUtil.OnNoticeDialogClickListener() {
                @Override
                public void onCancelClickListener() {
                    // Cancel only dismisses; isBurn stays true, so further flagged data lines do
                    // not reopen the dialog.
                    avoidOverexposureDialog.dismiss();
                }

                @Override
                public void onSureClickListener() {
                    // Confirm runs a manual FFC update and restores auto shutter when the
                    // preference is on. It then clears the latch so the next sun-protect flag is
                    // handled again.
                    cmdThreadHandler.sendEmptyMessage(MSG_ADV_MANUAL_FFC_UPDATE);
                    if (mmkv.decodeBool("AUTO_SHUTTER_STATE", true)) {
                        switchAutoShutter(true);
                    }
                    isBurn = false;
                    avoidOverexposureDialog.dismiss();
                }
            });
        }
        // Avoids calling show on a dialog that is already visible.
        if (!avoidOverexposureDialog.isShowing()) {
            avoidOverexposureDialog.show();
        }
    }
}
