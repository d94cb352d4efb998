/*
 * Drives the thermal preview screen for the external IR module. It runs CMDDataManager on a
 * single-thread executor for gain and temperature-correction data, and feeds each camera frame
 * from onFrameData into a DataProcessThread. It reacts to LiveEventBus events, palette picks and
 * lifecycle calls. A palette change either just sets a new pseudocolor on the processing thread or
 * goes through message 3018 to dealModeSelect, which pauses the camera, rebuilds the ISP module
 * and restarts processing. Anti-burn handling closes the shutter while the overexposure dialog
 * shows and reopens it on dismissal, with shared state kept in public fields and MMKV keys.
 */
package com.telriza.previewmodule.rs001;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.gartelor.irutilslibrary.bean.GainStatus;
import com.gartelor.irutilslibrary.bean.PseudoColorTypeM2;
import com.gartelor.iruvc.ircmd.IRCMD;
import com.gartelor.iruvc.utils.CommonParams;
import com.gartelor.iruvc.uvc.UVCCamera;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.ui.OnClickDispatcher;
import com.elbenex.uavmodule.databinding.FragmentUavBinding;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.baseModule.view.SensorSurfaceView;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.PseudoColorEyeNinjaType;
import com.elbenex.uavmodule.ui.BaseUavFragmentClickListener;
import com.telriza.baselibrary.service.UVCCameraFrameCallback;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.util.MainHandler;
import com.telriza.baselibrary.util.PseudoColorEyeNinjaHelper;
import com.telriza.baselibrary.util.UpdateHelper;
import com.telriza.previewmodule.UsbIRFragment;
import com.telriza.previewmodule.base.BaseTemperatureSurfaceView;
import com.telriza.previewmodule.rs001.bean.PseudoColorBean;
import com.telriza.previewmodule.rs001.utils.IrCmdRunnable;
import com.telriza.previewmodule.rs001.utils.X2IrCmdUtils;
import androidx.viewbinding.ViewBindings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * x2IR外接模组 主界面
 */
@Route(path = "/usbir/UsbIRFragment")
public class Rs001IrFragment extends UsbIRFragment implements CMDDataCallback, UVCCameraFrameCallback {
    /**
     * Single-thread executor that runs cmdDataManager; created in onStartPreview, then shut down
     * with shutdownNow and set to null in onDestroy.
     */
    public ExecutorService executorService ;
    /**
     * Source of the onCMDData and onTempCorrectParams callbacks; onDestroy clears its callback so
     * it stops calling into this fragment.
     */
    public CMDDataManager cmdDataManager;
    /**
     * Consumer of camera frames. startDataProcessThread replaces it when the image size, MNN
     * output size or rotation changes. It is stopped and restarted around mode switches, rotations
     * and lifecycle events, and torn down in onDestroy.
     */
    public DataProcessThread dataProcessThread;

    /**
     * Created by dealOverexposure each time its earlier conditions pass; dismissOverexposureDialog
     * closes it and reopens the shutter.
     */
    public Dialog avoidOverexposureDialog;
    /**
     * Picker entries indexed by position; loaded lazily in clickPseudoColorEvent and reloaded in
     * selectRedGreen, and onSelect reads it by position.
     */
    public ArrayList pseudoColorBeans;
    public FragmentUavBinding fragmentUsbIrBinding;

    /**
     * Holds picker positions 2, 5 and 6, added in initView; onSelect and selectRedGreen test
     * positions, not palette values, against it.
     */
    public final ArrayList birdIndexList = new ArrayList<>();//鸟类模式对应的伪彩下标
    public PseudoColorTypeM2 mPcColorMode;//记录当前伪彩颜色
    /**
     * Picker position of the active palette; starts at 4, then initData derives it from the stored
     * CURRENT_PSEUDO_COLOR_MODE and onSelect updates it.
     */
    public int pseudoColorSelectIndex = 4;

    /**
     * Set on each onCMDData call, where gain model 1 gives HIGH_GAIN and anything else LOW_GAIN;
     * getGainStatus and the TPD_PARAS_CHANGE observer read it.
     */
    public GainStatus gainStatus = GainStatus.HIGH_GAIN;
    /**
     * Chooses which ZetaZoom icon setMnnX3Resource shows when the main menu is redrawn.
     */
    public boolean mnnX3Open = false;
    public BaseUavFragmentClickListener noDoubleClickListener;

    public boolean isExeSerShutDownComplete =true;//线程池是否已关闭完成
    /**
     * Makes onFrameData send the loading-hide message once per stream; onStartEvent clears it when
     * the preview restarts.
     */
    public boolean isHasHideLoading = false;
    /**
     * Guards onStartPreview so only one CMDDataManager is started; onDestroy clears it.
     */
    public boolean isCMDDataServiceStart = false;
    /**
     * Geometry used for the last DataProcessThread; -1 never matches a real size, so the first
     * comparison in startDataProcessThread builds a new thread.
     */
    public int lastImageHeight = -1;
    public int lastImageWidthMNN = -1;
    public int lastImageHeightMNN = -1;

    /**
     * handle send handler message
     */
    public final Handler rs001Handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 3018: a palette of another mode type needs the ISP rebuilt; dealModeSelect sleeps, so
            // it runs on its own thread.
            if (msg.what == 3018) {
                new Thread(() -> dealModeSelect(Rs001IrFragment.this)).start();
            }
        }
    };
    /**
     * True while the overexposure dialog is up with the shutter closed; it blocks dealOverexposure
     * from firing again until dismissOverexposureDialog clears it.
     */
    public boolean isBurn = false;

    /**
     * 模式切换：暂停预览，重建ISP模块后恢复预览并重启数据处理线程
     */
    public static synchronized void dealModeSelect(Rs001IrFragment fragment) {
        // Called with true here and with false on the last line, bracketing the rebuild. Because
        // the method is static synchronized, overlapping requests from the handler thread and the
        // ISP_MODE_SELECT observer run one after another.
        fragment.isChangingPseudoColor(true);

        Rs001PreviewManager previewManager = Rs001PreviewManager.getInstance();
        LogUtils.i("pauseUvcCamera");
        UVCCamera pauseCamera = previewManager.uvcCamera;
        if (pauseCamera != null) {
            // Preview is paused and processing stopped first; the ISP is destroyed only after the
            // 200 ms wait below.
            pauseCamera.onPausePreview();
        }
        if (fragment.dataProcessThread != null){
            fragment.dataProcessThread.stopThread();
        }

        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogUtils.i("pseudoColo->dealModeSelect");

        // The manager is fetched again for each step rather than reusing previewManager, so each
        // step acts on the instance current at that moment.
        UVCCamera ispCamera = Rs001PreviewManager.getInstance().uvcCamera;
        if (ispCamera != null) {
            ispCamera.destroyIRISPModule();
        }

        // 主界面恢复程序
        Rs001PreviewManager.getInstance().initIRISP();
        // Gives the new ISP 100 ms before preview resumes.
        SystemClock.sleep(100);

        Rs001PreviewManager resumeManager = Rs001PreviewManager.getInstance();
        LogUtils.i("resumeUvcCamera");
        UVCCamera resumeCamera = resumeManager.uvcCamera;
        if (resumeCamera != null) {
            resumeCamera.onResumePreview();
        }

        // startDataProcessThread may build a new thread for the current geometry and also posts a
        // delayed start. The surface is then re-sized to the camera and MNN output sizes and the
        // stored rotation, and the thread is started at once below.
        fragment.startDataProcessThread();
        ((SensorSurfaceView) fragment.fragmentUsbIrBinding.rtspView).initSurfaceView(fragment.imageWidth, fragment.imageHeight
                , AppUtil.getCurrentMNNModel().outputWidth , AppUtil.getCurrentMNNModel().outputHeight
                , fragment.mmkv.decodeString("ROTATE_FLIP_IR_DEGREE",AppUtil.getDefRotateFlipIRDegree()));
        DataProcessThread processThread = fragment.dataProcessThread;
        if (processThread != null) {
            processThread.startThread();
        }
        fragment.isChangingPseudoColor(false);
    }

    /**
     * 防灼伤：关闭快门并弹出避免过曝提示框
     */
    public static void dealOverexposure(Rs001IrFragment fragment) {
        // The && chain short-circuits, so a dialog is only created when not already burning, the
        // command service is complete, ANTI_BURN_PROT is on (default true) and the activity is
        // alive. The assignment inside the condition stores the new dialog, and the branch runs
        // only if that dialog is not already showing.
        if (!fragment.isBurn && Constant.isCMDDataServiceComplete && fragment.mmkv.decodeBool("ANTI_BURN_PROT", true)
                && ActivityUtils.isActivityAlive(fragment.getActivity())
                && !(fragment.avoidOverexposureDialog = DialogUtil.showAvoidOverexposureDialog(fragment.getActivity(),
                new AvoidOverexposureDialogListener(fragment))).isShowing()) {
            LogUtils.d(fragment.TAG, "closeShutter ");
            fragment.isBurn = true;
            // Shutter commands are sent only when the command channel exists; isBurn is set and
            // the dialog is shown either way.
            if (Constant.isCMDDataServiceComplete &&
                    IrCmdManager.getInstance().ircmd != null) {
                IrCmdManager.getInstance().ircmd.
                        setShutterManualSwitch(CommonParams.ShutterManualSwitchType.SHUTTER_CLOSE);
                IrCmdManager.getInstance().ircmd.
                        setShutterStatus(CommonParams.ShutterStatus.SHUTTER_CTL_DIS);
            }
            fragment.avoidOverexposureDialog.show();
        }
    }

    @Override
    public void initData(Context context) {
        // When preview has already started, the command service starts before the base
        // initialisation rather than waiting for the onStartPreview callback.
        if (BaseApplication.getInstance().isHasStartPreview){
            onStartPreview();
        }
        super.initData(context);
        // Registers this fragment for frame and preview-start callbacks; the
        // FRAME_CALLBACK_IS_NULL event registers it again.
        Rs001PreviewManager.getInstance().uvcCameraFrameCallback = this;
        UpdateHelper.getInstance().setUpdateListener(new UpdateListenerImpl());
        // Converts the stored palette value to its picker position, falling back to
        // PSEUDO_COLOR_MODE_DEF when nothing is stored.
        pseudoColorSelectIndex = PseudoColorUtil.getPseudoColorIndex(mmkv.decodeInt("CURRENT_PSEUDO_COLOR_MODE",
                X2IrCmdUtils.PSEUDO_COLOR_MODE_DEF));
        LogUtils.i("pseudoColorSelectIndex = " + pseudoColorSelectIndex);
        //伪彩模式
        startDataProcessThread();

        // Each observer is tied to this fragment's lifecycle, and the classId passed chooses the
        // branch it runs.
        LiveEventBus.get("TPD_PARAS_CHANGE",String.class).observe(this, new FragmentEventObserver(this, 0));
        LiveEventBus.get("VIEW_BRIGHTNESS",Boolean.class).observe(this, new IrCmdObserver(0));
        LiveEventBus.get("VIEW_CONTRAST",Boolean.class).observe(this, new IrCmdObserver(2));

        LiveEventBus.get("SUPER_RESO_PHOTO_MODE_EVENT",Boolean.class).observe(this, new FragmentEventObserver(this, 3));
        LiveEventBus.get("FRAME_CALLBACK_IS_NULL",Boolean.class).observe(this, new FragmentEventObserver(this, 4));

        LiveEventBus.get("RESET_AGC_DDE",Boolean.class).observe(this, new IrCmdObserver(1));
        //点击模式设置
        LiveEventBus.get("ISP_MODE_SELECT", Boolean.class).observe(this, new FragmentEventObserver(this, 1));
        LiveEventBus.get("startExecute",Boolean.class).observe(this, new FragmentEventObserver(this, 2));

    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // The mid-frame save button is shown only when the isProfession resource is true.
        if (getResources().getBoolean(R.bool.isProfession)){
            binding.btnSaveMidFrame.setVisibility(View.VISIBLE);
            binding.btnSaveMidFrame.setOnClickListener(new OnClickDispatcher(7, this));
        }

        // The ZetaZoom icon starts in the off state whatever mnnX3Open holds; dealMainMenuUI later
        // applies mnnX3Open.
        setMnnX3Resource(false);
        binding.ivMnnX3.setVisibility(View.VISIBLE);
        // The icon flips and the preview is rebuilt for the new ZetaZoom state (3021).
        binding.ivMnnX3.setOnClickListener(noDoubleClickListener = new BaseUavFragmentClickListener(6, this));
        // The click listener is also registered as a lifecycle observer of this fragment.
        getLifecycle().addObserver(noDoubleClickListener);

        // Picker positions 2, 5 and 6 count as bird mode.
        birdIndexList.add(2);
        birdIndexList.add(5);
        birdIndexList.add(6);
    }

    @Override
    public void dealMainMenuUI() {
        super.dealMainMenuUI();
        setMnnX3Resource(mnnX3Open);
    }

    /**
     * Picks the on or off icon, using the ninja variants while the ninja palette is active.
     */
    public void setMnnX3Resource(boolean open) {
        boolean ninja = PseudoColorEyeNinjaHelper.isNinja();
        int close = ninja ? com.gartelor.reslibrary.R.drawable.icon_zetazoom_off_ninja : com.gartelor.reslibrary.R.drawable.icon_mnn_x3_off;
        int mnnOn = ninja ? com.gartelor.reslibrary.R.drawable.icon_zetazoom_on_ninja : com.gartelor.reslibrary.R.drawable.icon_mnn_x3_on;
        binding.ivMnnX3.setImageResource(open ? mnnOn : close);
    }




    @Override
    public void onStartPreview() {
        LogUtils.i("UVCCameraFrameCallback->onStartPreview isHasStartPreview=" + BaseApplication.getInstance().isHasStartPreview
                +" isCMDDataServiceStart = " +isCMDDataServiceStart );
        // Only one command service is started until onDestroy resets the flag.
        if (!isCMDDataServiceStart){
            //开启获取温度数据
            try {
                cmdDataManager = new CMDDataManager(new WeakReference<>(mContext));
                cmdDataManager.cmdDataCallback = Rs001IrFragment.this;
                executorService = Executors.newSingleThreadExecutor();
                // If an earlier executor's shutdown is flagged unfinished, waits 2 seconds before
                // submitting the new task.
                if (!isExeSerShutDownComplete)SystemClock.sleep(2000);
                executorService.execute( cmdDataManager );
                isCMDDataServiceStart = true ;
            }catch (java.lang.InternalError err2){
                err2.printStackTrace();
                AppUtils.relaunchApp(true);

            }

        }
    }

    public void startDataProcessThread(){
        // A new thread is built when none exists, or when image width, image height, MNN output
        // width, MNN output height or the stored rotation differs from the last one used. For
        // example, onStartEvent sets lastImageWidth to -1, and no real width equals -1, so a
        // rebuild follows.
        if ((dataProcessThread == null)
                || ( (dataProcessThread!=null)
                &&((imageWidth != lastImageWidth)||( imageHeight != lastImageHeight)
                || (AppUtil.getCurrentMNNModel().outputWidth!=lastImageWidthMNN ||
                AppUtil.getCurrentMNNModel().outputHeight!=lastImageHeightMNN) ||
                !mmkv.decodeString("ROTATE_FLIP_IR_DEGREE",AppUtil.getDefRotateFlipIRDegree()).equals(lastRotateAngle)) )){
            dataProcessThread = new DataProcessThread(imageWidth,imageHeight,
                    AppUtil.getCurrentMNNModel().outputHeight , AppUtil.getCurrentMNNModel().outputWidth);
            lastImageWidth = imageWidth;
            lastImageHeight = imageHeight;
            lastImageWidthMNN = AppUtil.getCurrentMNNModel().outputWidth;
            lastImageHeightMNN = AppUtil.getCurrentMNNModel().outputHeight;
            LogUtils.i("DataProcessThread 新建");

        }else {
            LogUtils.i("DataProcessThread 已有");

        }
        // Callback, rotation and palette are reapplied on every call, including when the existing
        // thread is kept.
        dataProcessThread.dataProcessCallback = Rs001IrFragment.this;
        dataProcessThread.ROTATE_FLIP_IR_DEGREE = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE",
                AppUtil.getDefRotateFlipIRDegree());
        // The ninja palette overrides the stored palette.
        dataProcessThread.setPseudocolorMode(PseudoColorEyeNinjaHelper.isNinja() ?  PseudoColorTypeM2.IRPROC_COLOR_YP0103_BH11.getValue()
                :MMKV.defaultMMKV().decodeInt("CURRENT_PSEUDO_COLOR_MODE", X2IrCmdUtils.PSEUDO_COLOR_MODE_DEF));
        // 延迟启动
        MainHandler.postDelay(() -> {
                    if (dataProcessThread != null) {
                        dataProcessThread.startThread();
                    }
                },
                BaseApplication.getInstance().isOTGAttachedBeforeOpen ? 2000L : 5500L);
    }


    @Override
    public void irMirrorFlip() {
        // Runs IrCmdRunnable operation 2 on a new thread so the device command does not block the
        // caller.
        new Thread(new IrCmdRunnable(IrCmdManager.getInstance().ircmd, 2)).start();
    }

    @Override
    public void irRotateDegree() {
        ((Rs001TemperatureSurfaceView)fragmentUsbIrBinding.tvFps).stopThread();
        if (dataProcessThread != null){
            dataProcessThread.stopThread();
        }
        // The temperature view and the processing thread are both stopped before message 3006 goes
        // out after 300 ms.
        usbIrHandler.sendEmptyMessageDelayed(3006,300);
    }


    @Override
    public boolean shutterEvent() {
        // Returns false, sending nothing, until the command service is complete and ircmd exists;
        // clickShutterEvent then shows a notice.
        if (Constant.isCMDDataServiceComplete && IrCmdManager.getInstance().ircmd != null){
            IrCmdManager.getInstance().ircmd.
                    updateOOCOrB(CommonParams.UpdateOOCOrBType.B_UPDATE);
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void switchAutoShutter(boolean open) {
        IRCMD ircmd = IrCmdManager.getInstance().ircmd;
        if (ircmd != null){
            // A B update is sent before the auto-shutter switch is changed; nothing happens when
            // ircmd is null.
            ircmd.updateOOCOrB(CommonParams.UpdateOOCOrBType.B_UPDATE);
            if (open) {
                ircmd.setPropAutoShutterParameter(CommonParams.PropAutoShutterParameter.SHUTTER_PROP_SWITCH,
                        CommonParams.PropAutoShutterParameterValue.StatusSwith.ON);
            }else {
                ircmd.setPropAutoShutterParameter(CommonParams.PropAutoShutterParameter.SHUTTER_PROP_SWITCH,
                        CommonParams.PropAutoShutterParameterValue.StatusSwith.OFF);
            }
        }
    }

    @Override
    public void restartThread() {
        // startDataProcessThread leaves dataProcessThread set, and its own delayed start comes on
        // top of this immediate one.
        startDataProcessThread();
        dataProcessThread.startThread();
    }

    @Override
    public void irRotateDegreeFromSetting() {
        super.irRotateDegreeFromSetting();
        irRotateDegree();
    }

    @Override
    public void stTempDisplay(boolean isHz) {
        // Stops every frame consumer, stores the new low-Hz state and restarts the preview through
        // the manager. isHasStartPreview is reset so the next preview start is handled fresh.
        BaseApplication.getInstance().isSwitchHz = false;
        ((Rs001TemperatureSurfaceView)fragmentUsbIrBinding.tvFps).stopThread();
        bgViewStopThread();
        stopVideo();
        if (null != dataProcessThread){
            dataProcessThread.stopThread();
        }
        mmkv.encode("GLOBAL_TEMP_STATE",isHz);
        AppUtil.setIsLowHz(isHz);

        Rs001PreviewManager.getInstance().dealOnRestart();//重开预览
        BaseApplication.getInstance().isHasStartPreview = false;

    }


    public void dismissOverexposureDialog(){
        // Acts only while the dialog is showing, so of repeated calls from onStop and the listener
        // buttons only the first has any effect.
        if (avoidOverexposureDialog !=null && avoidOverexposureDialog.isShowing()){
            avoidOverexposureDialog.dismiss();
            // Clearing isBurn lets dealOverexposure fire again.
            isBurn = false;
            if (Constant.isCMDDataServiceComplete &&
                    IrCmdManager.getInstance().ircmd != null) {
                // Reverses dealOverexposure in the opposite order: shutter control is enabled
                // first, then the manual switch is opened.
                IrCmdManager.getInstance().ircmd.
                        setShutterStatus(CommonParams.ShutterStatus.SHUTTER_CTL_EN);
                IrCmdManager.getInstance().ircmd.
                        setShutterManualSwitch(CommonParams.ShutterManualSwitchType.SHUTTER_OPEN);
            }
        }
    }

    @Override
    public int clickPseudoColorEvent() {
        // Loads the picker list once; the returned index comes from the stored palette value, not
        // from pseudoColorSelectIndex.
        if (pseudoColorBeans == null){
            pseudoColorBeans = PseudoColorUtil.getPseudoColorList(getActivity());
        }
        return PseudoColorUtil.getPseudoColorIndex(mmkv.decodeInt("CURRENT_PSEUDO_COLOR_MODE",
                X2IrCmdUtils.PSEUDO_COLOR_MODE_DEF));
    }

    @Override
    public int getPseudoColorMode() {
        return mmkv.decodeInt("CURRENT_PSEUDO_COLOR_MODE", X2IrCmdUtils.PSEUDO_COLOR_MODE_DEF);
    }

    @Override
    public void onSelect(View view, int beforePosition, int position) {
        // Only picks from the palette picker view are handled.
        if (view.getId() == com.gartelor.reslibrary.R.id.PickPseudoColorView){
            pseudoColorSelectIndex = position;
            PseudoColorBean pseudoColor = (PseudoColorBean) pseudoColorBeans.get(position);

            mPcColorMode = pseudoColor.getPseudoColor();
            mmkv.encode("CURRENT_PSEUDO_COLOR_MODE",mPcColorMode.getValue());
            // The previous palette and its bird flag are saved so the mode types before and after
            // can be compared below.
            mmkv.encode("CURRENT_LAST_PSEUDO_COLOR_MODE",((PseudoColorBean)pseudoColorBeans.get(beforePosition)).getPseudoColor().getValue());

            //设置伪彩模式
            boolean isBirdMode = birdIndexList.contains(position);
            mmkv.encode("CURRENT_IS_BIRD_MODEL",isBirdMode);
            mmkv.encode("LAST_IS_BIRD_MODEL",birdIndexList.contains(beforePosition));
            LogUtils.i("pseudoColo->beforePosition = " + beforePosition
                            +" position = " + position
                            +" ,mPcColorMode="  + mPcColorMode
                            +" isBirdMode = " +isBirdMode);

            // A pseudo position of 6 is passed on as a flag here and also forces a rebuild below.
            PseudoColorUtil.updatePseudoColorSelectParams(mPcColorMode,isBirdMode,pseudoColor.getPseudoPosition() == 6);

            int lastPseudoColor = MMKV.defaultMMKV().decodeInt("CURRENT_LAST_PSEUDO_COLOR_MODE", CommonParams.PseudoColorTypeM2.IRPROC_COLOR_YP0103.getValue());
            int currentPseudocolor = MMKV.defaultMMKV().decodeInt("CURRENT_PSEUDO_COLOR_MODE",X2IrCmdUtils.PSEUDO_COLOR_MODE_DEF);

            boolean lastBirdModel = MMKV.defaultMMKV().decodeBool("LAST_IS_BIRD_MODEL", false);
            // Switching into or out of IRPROC_COLOR_YP0103_BH11 always rebuilds the ISP.
            boolean bb11 = lastPseudoColor == PseudoColorTypeM2.IRPROC_COLOR_YP0103_BH11.getValue()|| currentPseudocolor == PseudoColorTypeM2.IRPROC_COLOR_YP0103_BH11.getValue();

            if (bb11){
                rs001Handler.sendEmptyMessage(3018);// 重启下
            }else {
                int lastPseudoColorModeType = PseudoColorUtil.getPseudoColorModeType(lastPseudoColor, lastBirdModel);
                int currentPseudoColorModeType = PseudoColorUtil.getPseudoColorModeType(currentPseudocolor,  MMKV.defaultMMKV().decodeBool("CURRENT_IS_BIRD_MODEL", false));
                LogUtils.i("PseudoColorCurrent->lastPseudoColorModeType = " + lastPseudoColorModeType
                        +" ,currentPseudoColorModeType=" + currentPseudoColorModeType
                );
                // Otherwise a rebuild happens only when the mode type changes or the new entry's
                // pseudo position is 6. For example, if two palettes give the same
                // getPseudoColorModeType result, moving between them only swaps the palette on the
                // running thread.
                if (lastPseudoColorModeType != currentPseudoColorModeType||pseudoColor.getPseudoPosition() == 6){
                    rs001Handler.sendEmptyMessage(3018);// 重启下
                }else {
                    dataProcessThread.setPseudocolorMode(mPcColorMode.getValue());
                }
            }
            LogUtils.i("pseudoColo->onSelect current mPcColorMode = " + mPcColorMode);
        }
    }

    @Override
    public void selectRedGreen(PseudoColorEyeNinjaType type) {
        // Reloads the list on every call, then takes BH11 in ninja mode or the entry at
        // pseudoColorSelectIndex otherwise.
        pseudoColorBeans = PseudoColorUtil.getPseudoColorList(getActivity());
        PseudoColorTypeM2 tmp =  PseudoColorEyeNinjaHelper.isNinja() ? PseudoColorTypeM2.IRPROC_COLOR_YP0103_BH11 :  ((PseudoColorBean)pseudoColorBeans.get(pseudoColorSelectIndex)).getPseudoColor();
        // In ninja mode the stored palette is left as the user chose it instead of being
        // overwritten with BH11.
        if (!PseudoColorEyeNinjaHelper.isNinja()){
            mmkv.encode("CURRENT_PSEUDO_COLOR_MODE",tmp.getValue());
        }
        LogUtils.i("mPcColorMode=" + tmp+" ,pseudoColorSelectIndex="+pseudoColorSelectIndex);
        dataProcessThread.setPseudocolorMode(tmp.getValue());
        // Ninja counts as bird mode whatever position is selected.
        boolean isBirdMode = (PseudoColorEyeNinjaHelper.isNinja()) || (birdIndexList.contains(pseudoColorSelectIndex));
        mmkv.encode("CURRENT_IS_BIRD_MODEL",isBirdMode);
        PseudoColorUtil.updatePseudoColorSelectParams(tmp,isBirdMode,((PseudoColorBean)pseudoColorBeans.get(pseudoColorSelectIndex)).getPseudoPosition() == 6);
        // Always rebuilds through message 3018, unlike onSelect, which may only swap the palette.
        rs001Handler.sendEmptyMessage(3018);

    }

    @Override
    public void clickRedGreenEye() {
        // A thread that exists but is not running is treated as a palette change in progress, and
        // the toggle is refused with a toast.
        if (dataProcessThread !=null && !dataProcessThread.isRunning) {
            AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.pseudo_color_changing);
            return;
        }
        super.clickRedGreenEye();
    }

    @Override
    public void clickShutterEvent() {
        LogUtils.i("isCMDDataServiceComplete=" + Constant.isCMDDataServiceComplete + ".ircmd=" + IrCmdManager.getInstance().ircmd);
        if (!shutterEvent()){
            AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.cmd_service_processing_notice);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d("onPause: ");
        // The camera is paused only once the first frame has arrived.
        if (Rs001PreviewManager.getInstance().isFirstFrame){
            Rs001PreviewManager previewManager = Rs001PreviewManager.getInstance();
            LogUtils.i("pauseUvcCamera");
            UVCCamera uvcCamera = previewManager.uvcCamera;
            if (uvcCamera != null) {
                uvcCamera.onPausePreview();
            }
        }

    }

    @Override
    public void onOrientationChangedRefreshEvent() {
        super.onOrientationChangedRefreshEvent();
        // Keeps the ZetaZoom icon turned to the current screen angle.
        binding.ivMnnX3.setRotation(screenDegree);
    }

    @Override
    public void onStartEvent() {
        LogUtils.d("onStartEvent: ");

        // A pending Hz switch restarts the whole preview instead of resuming the processing
        // thread.
        if (BaseApplication.getInstance().isSwitchHz){//重开预览
            BaseApplication.getInstance().isSwitchHz = false;
            showLoading();
            // the restarted stream's first frame hides the loading again
            isHasHideLoading = false;
            if (!AppUtil.isLowHz()){
                setHighLightShow();
            }
            Rs001PreviewManager.getInstance().dealOnRestart();
            BaseApplication.getInstance().isHasStartPreview = false;
        } else {
            if (BaseApplication.getInstance().isSwitchZetaZoom){
                BaseApplication.getInstance().isSwitchZetaZoom = false;
                // -1 cannot match the current width, so startDataProcessThread builds a new thread
                // for the ZetaZoom change.
                lastImageWidth = -1;
                startDataProcessThread();
                createThreadHandler();
            }

            // Relies on a processing thread already existing from initData.
            dataProcessThread.startThread();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("onResume isSwitchHz = " + (BaseApplication.getInstance().isSwitchHz));
        // Preview resumes only after a first frame and when no Hz switch is pending; onStartEvent
        // handles a pending switch by restarting the preview.
        if ((!BaseApplication.getInstance().isSwitchHz) && Rs001PreviewManager.getInstance().isFirstFrame){
            Rs001PreviewManager previewManager = Rs001PreviewManager.getInstance();
            LogUtils.i("resumeUvcCamera");
            UVCCamera uvcCamera = previewManager.uvcCamera;
            if (uvcCamera != null) {
                uvcCamera.onResumePreview();
            }
        }
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container) {
        View view = super.getContentView(inflater,container);
        // The IR layout is inflated separately and inserted at index 0 of rlMainView, so it is
        // drawn beneath the base views; the base view is what gets returned.
        View inflate = inflater.inflate(com.telriza.previewmodule.R.layout.fragment_usb_ir, container, false);
        int id = com.telriza.previewmodule.R.id.cameraView;
        SensorSurfaceView cameraView = (SensorSurfaceView) ViewBindings.findChildViewById(inflate, id);
        // If either required view is missing, id names the one not found and its resource name
        // goes into the NullPointerException.
        if (cameraView != null) {
            id = com.telriza.previewmodule.R.id.temperatureView;
            Rs001TemperatureSurfaceView temperatureView = (Rs001TemperatureSurfaceView) ViewBindings.findChildViewById(inflate, id);
            if (temperatureView != null) {
                RelativeLayout rootView = (RelativeLayout) inflate;
                fragmentUsbIrBinding = new FragmentUavBinding(rootView, cameraView, temperatureView, 1);
                binding.rlMainView.addView(rootView,0);
                return view;
            }
        }
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void bgViewOnDoubleTapEvent() {
        super.bgViewOnDoubleTapEvent();
        // Also stops frame processing after the base double-tap handling.
        if (dataProcessThread != null){
            dataProcessThread.stopThread();
        }
    }

    @Override
    public BaseTemperatureSurfaceView getTemperatureSurfaceView() {
        return (Rs001TemperatureSurfaceView) fragmentUsbIrBinding.tvFps;
    }

    @Override
    public SensorSurfaceView getCameraSurfaceView() {
        return (SensorSurfaceView) fragmentUsbIrBinding.rtspView;
    }


    @Override
    public short getGainStatus() {
        // Returns 0 only for LOW_GAIN and 1 otherwise, HIGH_GAIN included.
        return !GainStatus.HIGH_GAIN.equals(gainStatus) && GainStatus.LOW_GAIN.equals(gainStatus) ? (short) 0 : (short) 1;
    }

    @Override
    public void onTempCorrectParams(byte[] vd0, byte[] vd1, short[] vd2, short[] vd3, short[] iCalcBg
            , short[] iCalcFrameNo, short[] sensorTp, short[] image_vec_temperature) {
        if (Rs001PreviewManager.getInstance() != null){
            if (Rs001PreviewManager.getInstance().uvcCamera != null){
                LogUtils.i("setTempCorrectParams->uvcCamera");
                // The correction result is only logged; a missing manager or camera is logged as
                // an error and nothing else happens.
                Rs001PreviewManager.getInstance().uvcCamera.setCurVTemp(7500);
                int result = Rs001PreviewManager.getInstance().uvcCamera.
                        setTempCorrectParams(vd0, vd1, vd2, vd3, iCalcBg, iCalcFrameNo, sensorTp, image_vec_temperature);
                LogUtils.i("setTempCorrectParams->result=" + result);
            } else {
                LogUtils.e("setTempCorrectParams->uvcCamera = null");
            }
        } else {
            LogUtils.e("onTempCorrectParams->BaseApplication.getInstance().usbMonitorService=null");
        }

    }

    @Override
    public void onCMDData(int gainModel, byte[] gain0, byte[] gain1, long curTime) {
        // Any gain model other than 1 is taken as low gain.
        gainStatus = gainModel==1?GainStatus.HIGH_GAIN:GainStatus.LOW_GAIN;

        ((Rs001TemperatureSurfaceView)fragmentUsbIrBinding.tvFps).setTempSetHelperParams(gain0,gain1,curTime);

    }

    // frame 传递
    @Override
    public void onFrameData(byte[] y8, byte[] t_image) {

        // A local copy is used because other calls can replace or null the field while this frame
        // is handed over.
        DataProcessThread processThread = dataProcessThread;
        if (processThread!=null && processThread.isRunning){
            // The Y8 frame and its temperature data are set under the thread's lock so they stay
            // paired. Frames arriving while the thread is absent or not running are dropped, and
            // an interrupted put is only logged.
            synchronized (processThread.lock) {
                try {
                    processThread.queue.put(y8);
                    processThread.temperatureSrc = t_image;
                } catch (InterruptedException e) {
                    LogUtils.e("setFrameData Exception:" + e.getMessage());
                    e.getMessage();
                }
            }
        }

        // Once the loading gif is visible, the first frame schedules message 3005 after 1000 ms,
        // and the flag keeps later frames from repeating it.
        if (isLtGiftVisible() && !isHasHideLoading){
            LogUtils.dTag("isFirstFrame", " isHasHideLoading = true");
            isHasHideLoading = true;

            usbIrHandler.sendMessageDelayed(Message.obtain(usbIrHandler, 3005, false
            ), BaseApplication.getInstance().isOTGAttachedBeforeOpen? 1000: 1000);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d("onStop: ");

        // Closing the overexposure dialog here also reopens the shutter before processing stops.
        dismissOverexposureDialog();
        if (null != dataProcessThread){
            dataProcessThread.stopThread();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("onDestroy: ");
        // ZetaZoom is switched off in storage and its icon hidden.
        mmkv.encode("ZETA_ZOOM_SWITCH",false);
        binding.ivMnnX3.setVisibility(View.GONE);
        if (executorService != null){
            // The flag is lowered around shutdownNow, which interrupts the running CMDDataManager
            // task; onStartPreview waits 2 seconds whenever it sees the flag lowered.
            isExeSerShutDownComplete = false;
            executorService.shutdownNow();
            isExeSerShutDownComplete = true;
            executorService = null;
        }

        if ( cmdDataManager!= null){
            LogUtils.i("CMDDataManager->onDestroy");
            cmdDataManager.cmdDataCallback = null;
            cmdDataManager = null;
        }
        isCMDDataServiceStart = false;

        if (dataProcessThread!=null){// 释放数据处理线程的缓存与线程资源
            dataProcessThread.imageY8 = null;
            dataProcessThread.imageARGB = null;
            dataProcessThread.imageDst = null;
            dataProcessThread.temperatureRotate = null;
            dataProcessThread.destResultMNN = null;
            dataProcessThread.destGrayMNN = null;
            dataProcessThread.destARGBMNN = null;
            dataProcessThread.isExecuteRunning = false;
            // The pending task is cancelled with interruption and the pool is shut down without
            // waiting; nulling the field afterwards makes onFrameData stop feeding it.
            Future future1 = dataProcessThread.future1;
            if (future1 != null) {
                future1.cancel(true);
                dataProcessThread.future1 = null;
            }
            ThreadPoolExecutor executor = dataProcessThread.executor;
            if (executor != null) {
                executor.shutdown();
                dataProcessThread.executor = null;
            }
            dataProcessThread = null;
        }

    }





}
