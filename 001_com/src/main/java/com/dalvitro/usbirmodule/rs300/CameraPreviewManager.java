/*
 * Singleton that drives an RS300 infrared camera over USB and turns each raw stream frame into
 * buffers for the rest of the app. init() sizes the reusable byte buffers from the application's
 * camera size and the current output format, and wraps onFrameRes as the engine's frame callback.
 * handleUSBConnect then builds the IrcamEngine; once its handle is ready, it writes an algorithm
 * parameter, optionally starts the stream and restarts the Rs300CmdData thread. Each frame is
 * split into IR image, info line and, in temperature mode, temperature data, converted to ARGB,
 * rotated by mRotateDegree and passed to the DataProcessCallback. switchStreamSize re-sizes
 * everything when the stored temperature setting changes, and destroyPreview tears down in the
 * order stop, close, release.
 */
package com.dalvitro.usbirmodule.rs300;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.baselibrary.service.DataProcessCallback;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.FileUtil;
import com.dalvitro.baselibrary.util.PublicModuleInfoUtils;
import com.dalvitro.commonlibrary.irparams.IRPROCSRCFMTType;
import com.dalvitro.commonlibrary.sdkisp.LibIRParse;
import com.dalvitro.commonlibrary.sdkisp.LibIRProcess;
import com.dalvitro.iruvccamera.uvc.CameraSize;
import com.dalvitro.rs300library.IrcamEngine;
import com.dalvitro.rs300library.IrcmdEngine;
import com.dalvitro.rs300library.bean.CommonParams;
import com.dalvitro.rs300library.bean.DevHandleParam;
import com.dalvitro.rs300library.bean.ErrorCode;
import com.dalvitro.rs300library.bean.HandleInitCallback;
import com.dalvitro.rs300library.bean.IIrFrameCallback;
import com.dalvitro.rs300library.bean.UvcHandleParam;
import com.tencent.mmkv.MMKV;

import callback.CmdDataCallback;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import usb.UsbDeviceHolder;

public class CameraPreviewManager {
    /**
     * Folder for debug frame dumps, built on the first dumped frame from a timestamp plus a stored
     * remark. It is cleared after the last dumped frame or on an error, so the next batch gets a
     * new folder.
     */
    private String saveFameFilePath;

    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls share one
     * instance.
     */
    private static CameraPreviewManager mInstance = null;

    private final MMKV mmkv = MMKV.defaultMMKV();

    private final int X3_HZ_30 = 30;
    private final int X3_HZ_60 = 60;

    /**
     * Set by initData from the output format: 60 for image-only and 30 for image plus temperature.
     * It is read when the handle is built and on every frame to report the 60 Hz flag.
     */
    private volatile int fps = X3_HZ_60;
    // 带宽
    private final float bandwidth = 1f;
    private IrcamEngine mIrCamEngine;
    /**
     * Stream height carries two extra rows for the info line. For a 256x192 preview, image-only
     * mode streams 256x194 and temperature mode streams 256x386.
     */
    private volatile int mStreamWidth;
    private volatile int mStreamHeight;
    private volatile CommonParams.FrameOutputFormat frameOutPutFormat = CommonParams.FrameOutputFormat.YUYV_IMAGE_OUTPUT;
    private boolean mFramePause = false;
    private String mRotateDegree = RotateFlipIRDegree.DEGREE_0.toString();
    private int mPreviewWidth, mPreviewHeight;
    /**
     * Byte counts at two bytes per pixel; mInfoLength covers the two info rows, so a width of 256
     * gives 1024 bytes.
     */
    private int mTempLength, mIrLength, mInfoLength;
    /**
     * Four bytes per ARGB8888 pixel (w*h*2*2), so 256x192 gives 196608 bytes.
     */
    private int mIrARGBLength;

    /**
     * Allocated once by initData and reused on every frame, so no per-frame allocation happens in
     * onFrameRes.
     */
    private byte[] mTempData, mIrData ,mIrDataSave, mIrARGBData,mIrYuvData, mIrRotateData, mTempRotateData, mInfoData;

    /**
     * Cleared by stopPreview, so each new stream reports its first frame again.
     */
    private boolean isFirstFrame = false;
    /**
     * Message codes sent to mMainHandler; each send is skipped when no handler is set.
     */
    public static final int HANDLE_INIT_FAIL = 1003;
    public static final int PREVIEW_SUCCESS = 1004;
    public static final int HIDE_LOADING = 1002;
    public static final int PREVIEW_FAIL = 1005;
    public static final int MSG_FIRST_FRAME=1006;
    private Handler mMainHandler;
    private DataLineListener dataLineListener;
    private DataProcessCallback dataProcessCallback;

    private IIrFrameCallback mIIrFrameCallback;
    private CmdDataCallback cmdDataCallback;
    private LibIRProcess.ImageRes_t mImageRes;
    private IspHelper mIspHelper;
    private Rs300CmdData rs300CmdData;

    /**
     * True means startPreview may run; only a successful start clears it.
     */
    private boolean isStopPreview = true;
    /**
     * Set by every frame callback, even while paused, and cleared by stopPreview, pausePreview and
     * releaseSource.
     */
    public boolean isRunning = false;

    private final String TAG = "CameraPreviewManager";

    private CameraPreviewManager() {
    }


    public static synchronized CameraPreviewManager getInstance() {
        if (mInstance == null) {
            mInstance = new CameraPreviewManager();
        }
        return mInstance;
    }

    public void setMainHandler(Handler mainHandler) {
        mMainHandler = mainHandler;
    }

    public void setCMDDataCallback(CmdDataCallback cmdDataCallback) {
        LogUtils.a(TAG,"Rs300CmdData setCMDDataCallback "+cmdDataCallback);
        this.cmdDataCallback = cmdDataCallback;
    }

    public void setDataLineListener(DataLineListener dataLineListener) {
        this.dataLineListener = dataLineListener;
    }

    /**
     * Forces image-only mode before initData, so every buffer, including the info and YUV buffers
     * that the temperature branch does not allocate, exists. It also creates the frame callback
     * that startPreview registers, so it must run before any preview starts.
     */
    public void init() {
        frameOutPutFormat = CommonParams.FrameOutputFormat.YUYV_IMAGE_OUTPUT;
        initData();
        mIIrFrameCallback = (data, length) -> onFrameRes(data, length);
    }

    //初始化handle引擎
    public void handleUSBConnect(UsbDeviceHolder.UsbControlBlock ctrlBlock) {
        initHandleEngine(ctrlBlock, true);
    }

    public void handleUSBConnectNoPreview(UsbDeviceHolder.UsbControlBlock ctrlBlock) {
        initHandleEngine(ctrlBlock, false);
    }

    /**
     * Returns silently, sending no message, if the control block is rejected. Stream size and fps
     * come from the last initData call, so that call must come first.
     */
    private void initHandleEngine(UsbDeviceHolder.UsbControlBlock ctrlBlock, boolean startPreview) {
        UvcHandleParam uvcHandleParam = new UvcHandleParam();
        if (!uvcHandleParam.setCtrlBlock(ctrlBlock)) {
            return;
        }

        LogUtils.a(TAG, "initHandleEngine fps=" + fps);
        uvcHandleParam.setFps(fps);

        uvcHandleParam.setBandwidth(bandwidth);
        LogUtils.a(TAG, "initHandleEngine UvcHandleParam = " + uvcHandleParam);
        mIrCamEngine = IrcamEngine.Builder()
                .setLogLevel(CommonParams.LogLevel.SDK_LOG_ERROR)
                .setStreamWidth(mStreamWidth)
                .setStreamHeight(mStreamHeight)
                .setDriverType(CommonParams.DriverType.USB)
                .setFrameOutputFormat(frameOutPutFormat)
                .setUvcHandleParam(uvcHandleParam)
                .build();

        // Asynchronous: onSuccess stores the command engine in DeviceControlManager before
        // advAlgorithmParametersWrite, which reads it back from there.
        mIrCamEngine.initHandle(new HandleInitCallback() {
            @Override
            public void onSuccess(IrcmdEngine ircmdEngine) {
                DeviceControlManager.getInstance().setIrcmdEngine(ircmdEngine);
                LogUtils.a(TAG, "initHandle: ");
                advAlgorithmParametersWrite();

                // Any earlier command thread is interrupted before a new one starts, so only one
                // runs after each successful handle init. It takes cmdDataCallback as set at this
                // moment.
                if (startPreview)
                    handleUVCCameraPreview();

                if (rs300CmdData != null) {
                    rs300CmdData.interrupt();
                    rs300CmdData = null;
                }

                rs300CmdData = new Rs300CmdData();
                rs300CmdData.setCmdDataCallback(cmdDataCallback).start();


            }

            @Override
            public void onFail(ErrorCode errorCode) {
                if (mMainHandler != null)
                    mMainHandler.sendEmptyMessage(HANDLE_INIT_FAIL);
            }
        });
    }

    /**
     * Writes 0 under parameter 0xA7 for image plus temperature and 1 for image-only. The result is
     * only logged, and a failed write does not stop the caller.
     */
    private void advAlgorithmParametersWrite() {
        int[] data = new int[1];
        data[0] = frameOutPutFormat == CommonParams.FrameOutputFormat.YUYV_AND_TEMP_OUTPUT ? 0 : 1;
        IrcmdEngine ircmdEngine = DeviceControlManager.getInstance().getIrcmdEngine();
        int result = ircmdEngine.advAlgorithmParametersWrite(0xA7, data);
        LogUtils.a(TAG, "algorithmParametersWriteGet result = " + result);
    }

    /**
     * Derives all sizes from the application's camera size. For 256x192 in image mode, mIrLength
     * is 98304 and mInfoLength is 1024. The temperature branch reassigns neither mInfoLength nor
     * mInfoData nor mIrYuvData, and relies on values left by an earlier image-mode pass.
     */
    public void initData() {
        mPreviewWidth = BaseApplication.getInstance().cameraWidth;
        mPreviewHeight = BaseApplication.getInstance().cameraHeight;
        mIrARGBLength = mPreviewWidth * mPreviewHeight * 2 * 2;
        switch (frameOutPutFormat) {
            case YUYV_IMAGE_OUTPUT://  Y14
                fps = X3_HZ_60;
                Constant.IS_25_HZ = false;
                mStreamWidth = mPreviewWidth;
                mStreamHeight = mPreviewHeight + 2;
                mIrLength = mPreviewWidth * mPreviewHeight * 2;
                mInfoLength = mPreviewWidth * 2 * 2;
                mTempData = new byte[mIrLength];
                mIrData = new byte[mIrLength];
                mIrDataSave = new byte[mIrLength];
                mIrARGBData = new byte[mIrARGBLength];
                mIrYuvData = new byte[mIrLength];
                mIrRotateData = new byte[mIrARGBLength];
                mInfoData = new byte[mInfoLength];
                break;
            case YUYV_AND_TEMP_OUTPUT: //   16 yuv +14bit
                fps = X3_HZ_30;
                Constant.IS_25_HZ = true;
                mStreamWidth = mPreviewWidth;
                mStreamHeight = mPreviewHeight * 2 + 2;
                mIrLength = mPreviewWidth * mPreviewHeight * 2;
                mTempLength = mPreviewWidth * mPreviewHeight * 2;
                mIrData = new byte[mIrLength];
                mIrDataSave = new byte[mIrLength];
                mIrARGBData = new byte[mIrARGBLength];
                mTempData = new byte[mTempLength];
                mIrRotateData = new byte[mIrARGBLength];
                mTempRotateData = new byte[mTempLength];
                break;
            default:
                break;
        }
        // Width and height are cast to char, a 16-bit unsigned value, for the processing library.
        mImageRes = new LibIRProcess.ImageRes_t();
        mImageRes.width = (char) mPreviewWidth;
        mImageRes.height = (char) mPreviewHeight;

    }

    /**
     * Frame layout, in order: IR block at offset 0, info rows at mIrLength and, in temperature
     * mode, temperature data after them. All copies use lengths from initData, so a frame shorter
     * than that sum would fail the copy.
     */
    private void onFrameRes(final byte[] data, int length) {
        isRunning = true;
        if (mFramePause) {
            return;
        }
        // Runs once per stream: it checks the device system version and may write a config file
        // before posting MSG_FIRST_FRAME. An empty frame does not count as the first frame.
        if (!isFirstFrame && data.length > 0 && mMainHandler != null) {
            LogUtils.a(TAG, "isFirstFrame");
            String systemVersion =PublicModuleInfoUtils.getInstance().getRs300SystemVersion();
            LogUtils.a(TAG, "systemVersion: " + systemVersion);
            if (Rs300CmdData.systemCfgNeedUpdate(systemVersion)) {
                LogUtils.a(TAG, "handleFileWrite");
                Rs300CmdData.handleFileWrite("bin/encrypt_system_cfg_X3_V004.bin");
            }
            isFirstFrame=true;
            BaseApplication.getInstance().isHasStartPreview=true;
            mMainHandler.sendEmptyMessage(MSG_FIRST_FRAME);
        }
        if (BaseApplication.getInstance().isDebugVersion())
            FrameUtils.getInstance().showFps();

        // Y14  / y14 + yuy
        System.arraycopy(data, 0, mIrData, 0, mIrLength);
        // 获取信息行  mInfoData
        System.arraycopy(data, mIrLength,mInfoData , 0, mInfoLength);
        // The info rows are parsed by the engine and reported with a flag that is true only at 60
        // fps.
        dataLineListener.dataLine(fps == X3_HZ_60, mIrCamEngine.getInfoLineBean(mInfoData));
        // Temperature data starts after the IR block and the info rows: for 256x192 that is 98304
        // + 1024 = 99328.
        if (frameOutPutFormat == CommonParams.FrameOutputFormat.YUYV_AND_TEMP_OUTPUT) {
            System.arraycopy(data, mIrLength + mInfoLength, mTempData, 0, mTempLength);
        }

        // debug
        if (Constant.saveDataNum > 0) {
            // While the dump counter is positive, each frame's IR block is saved and the counter
            // counts down. The return skips conversion, so the preview holds while dumping.
            try {
                if (saveFameFilePath == null) {
                    SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
                    Date date = new Date(System.currentTimeMillis());
                    saveFameFilePath = BaseApplication.getInstance().DALVITRO_SAVE_DIR + File.separator
                            + format.format(date) + mmkv.decodeString("SAVE_MID_FRAME_REMARKS","");
                }
                // File names are the remaining count, padded to four digits: 7 becomes "0007.bin",
                // so files are numbered downward.
                DecimalFormat df = new DecimalFormat("0000");
                FileUtil.saveFrame(
                        mIrData,
                        saveFameFilePath,
                        df.format(Constant.saveDataNum) + ".bin"
                );
                for (int i = 0; i < 10; i++) {
                    LogUtils.f("mIrData [" + i + "]=" + mIrData[i]);
                }
                --Constant.saveDataNum;
                if (Constant.saveDataNum <= 0) {
                    saveFameFilePath = null;
                    AppUtil.showCenterToast("帧数据保存成功");
                }
                // Only frames that were saved return here; after an exception, the frame falls
                // through to normal processing.
                return;
            } catch (Exception e ){
                // Zeroing the counter ends the whole dump batch after the first failure.
                saveFameFilePath = null;
                LogUtils.c("saveData Exception" + e);
                Constant.saveDataNum = 0;
            }
        }

        // With a helper present, the IR block is read as Y14 and converted to YUV422 first;
        // without it, the block is read as YUV422 directly. Both paths take a pixel count of w*h.
        if (null != mIspHelper) {
            LibIRParse.convertArrayY14ToYuv422(mIrData, mPreviewWidth * mPreviewHeight, mIrYuvData);
            LibIRParse.converyArrayYuv422ToARGB(mIrYuvData, mPreviewWidth * mPreviewHeight, mIrARGBData);
        } else {
            LibIRParse.converyArrayYuv422ToARGB(mIrData, mPreviewWidth * mPreviewHeight, mIrARGBData);
        }
        // The setting maps to a turn: DEGREE_0 rotates right 90, DEGREE_90 rotates 180 and
        // DEGREE_180 rotates left 90. The temperature buffer is rotated only in temperature mode
        // and uses the Y14 format. The callback receives the raw IR, temperature, rotated ARGB and
        // rotated temperature buffers.
        if (mRotateDegree.equals(RotateFlipIRDegree.DEGREE_0.toString())) {
            LibIRProcess.rotateRight90(mIrARGBData, mImageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, mIrRotateData);
            if (frameOutPutFormat == CommonParams.FrameOutputFormat.YUYV_AND_TEMP_OUTPUT) {
                LibIRProcess.rotateRight90(mTempData, mImageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, mTempRotateData);
            }
        } else if (mRotateDegree.equals(RotateFlipIRDegree.DEGREE_90.toString())) {
            LibIRProcess.rotate180(mIrARGBData, mImageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, mIrRotateData);
            if (frameOutPutFormat == CommonParams.FrameOutputFormat.YUYV_AND_TEMP_OUTPUT) {
                LibIRProcess.rotate180(mTempData, mImageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, mTempRotateData);
            }
        } else if (mRotateDegree.equals(RotateFlipIRDegree.DEGREE_180.toString())) {
            LibIRProcess.rotateLeft90(mIrARGBData, mImageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, mIrRotateData);
            if (frameOutPutFormat == CommonParams.FrameOutputFormat.YUYV_AND_TEMP_OUTPUT) {
                LibIRProcess.rotateLeft90(mTempData, mImageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, mTempRotateData);
            }
        } else {
            // Aliases the buffers, so later frames write straight into the array the callback
            // already holds. setRotateDegree allocates separate arrays again.
            mIrRotateData = mIrARGBData;
            mTempRotateData = mTempData;
        }
        //准备好yuv、16数据、16数据旋转、24数据旋转
        if (dataProcessCallback != null)
            dataProcessCallback.onDataProcess(mIrData, mTempData, mIrRotateData, mTempRotateData);
    }


    /**
     * Registers the frame callback and starts the stream. On success, it unpauses frames, sets the
     * command-service flag and posts PREVIEW_SUCCESS; on failure, it restores the flag and posts
     * PREVIEW_FAIL. The FPGA parameters are sent in both cases. With no engine, it only restores
     * the flag.
     */
    public void startPreview(boolean isSwitchModel) {
        // Repeated calls do nothing until a stop, close, release or failed start sets the flag again.
        if (!isStopPreview) {
            return;
        }
        isStopPreview
                = false;
        LogUtils.a(TAG, "startPreview:");
        if (mIrCamEngine != null) {
            mIrCamEngine.setIrFrameCallback(mIIrFrameCallback);
            int ret = mIrCamEngine.startVideoStream();
            LogUtils.a(TAG, "startPreview:" + ret);
            if (ret != 0) {
                isStopPreview = true;
                if (mMainHandler != null) {
                    mMainHandler.sendEmptyMessage(PREVIEW_FAIL);
                }
            } else {
                setFramePause(false);
                Constant.isCMDDataServiceComplete=true;
                if (mMainHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = PREVIEW_SUCCESS;
                    // Boxed Boolean telling the receiver whether the start came from a format
                    // switch.
                    msg.obj = isSwitchModel;
                    mMainHandler.sendMessage(msg);
                }
            }
            //发送fpga 命令
             DeviceControlManager.getInstance().sendFPGAParam();
        } else {
            isStopPreview = true;
        }
    }

    /**
     * Closes and releases the video stream and stops the command thread. It leaves the engine
     * handle for releaseSource to destroy.
     */
    public void closePreview() {
        LogUtils.f(TAG, "closePreview:");
        isStopPreview = true;
        if (mIrCamEngine != null) {
            mIrCamEngine.closeVideoStream();
            mIrCamEngine.releaseVideoStream();
        }
        if (rs300CmdData != null) {
            rs300CmdData.interrupt();
            rs300CmdData = null;
        }
        LogUtils.f(TAG, "closePreview: end");
    }

    /**
     * Detaches the frame callback before stopping the stream, so no frame arrives after the stop.
     * It also resets the first-frame, running and rate flags.
     */
    public void stopPreview() {
        LogUtils.f(TAG, "stopPreview:");
        isStopPreview = true;
        isFirstFrame = false;
        if (mIrCamEngine != null) {
            mIrCamEngine.setIrFrameCallback(null);
            mIrCamEngine.stopVideoStream();
        }
        isRunning=false;
        Constant.isCMDDataServiceComplete =false;
        Constant.IS_25_HZ = false;
    }



    /**
     * Blocks for about 2.2 seconds in sleeps, hence switchStreamSizeByThread. Order matters: pause
     * frames, stop the stream, pick the format from the stored temperature setting, write the
     * algorithm parameter, re-size the buffers, push the new size and fps to the engine, and
     * restart. Frames stay paused if the restart fails. The engine must exist.
     */
    public void switchStreamSize() {
        LogUtils.a(TAG, "switchStreamSize: start  ");
        setFramePause(true);
        stopPreview();
        SystemClock.sleep(200);
        if(!mmkv.decodeBool("GLOBAL_TEMP_STATE")){
            frameOutPutFormat=CommonParams.FrameOutputFormat.YUYV_IMAGE_OUTPUT;
        }else {
            frameOutPutFormat=CommonParams.FrameOutputFormat.YUYV_AND_TEMP_OUTPUT;
        }
        // Reads the format that was just chosen, so it must follow the assignment above.
        advAlgorithmParametersWrite();
        initData();
        SystemClock.sleep(2000);
        DevHandleParam devHandleParam = mIrCamEngine.getDevHandleParam();
        devHandleParam.setStreamWidth(mStreamWidth);
        devHandleParam.setStreamHeight(mStreamHeight);
        devHandleParam.setFps(fps);
        devHandleParam.setBandwidth(bandwidth);
        updateDevHandleParam(devHandleParam);
        startPreview(true);


        LogUtils.f(TAG, "switchStreamSize: end");

    }

    /**
     * Runs the blocking switch on a new thread so the caller is not held for the sleeps.
     */
    public void switchStreamSizeByThread() {
        new Thread(()->{
            CameraPreviewManager.getInstance().switchStreamSize();
        }).start();
    }

    /**
     * Reads the engine directly, so a handle must have been initialized.
     */
    public List<CameraSize> getAllSupportedSize() {
        return mIrCamEngine.getUsbSupportInfo();
    }

    /**
     * Stop, a short wait, then close and release, in the order each method expects.
     */
    public void destroyPreview() {
        stopPreview();
        SystemClock.sleep(100);
        closePreview();
        releaseSource();
    }

    /**
     * Clears callbacks, buffers and the handler only when an engine existed. Reuse needs init(),
     * the setters and a new USB connect.
     */
    public void releaseSource() {
        LogUtils.f(TAG, "releaseSource:");
        isStopPreview = true;
        isRunning=false;
        if (mIrCamEngine != null) {
            mIrCamEngine.destroyHandle();
            mIrCamEngine = null;
            mIIrFrameCallback = null;
            dataProcessCallback = null;
            cmdDataCallback = null;
            dataLineListener = null;
            mIrARGBData = null;
            mIrData = null;
            mIrYuvData = null;
            mIrRotateData = null;
            mTempData = null;
            mTempRotateData = null;
            mMainHandler = null;
        }
    }

    public void updateDevHandleParam(DevHandleParam devHandleParam) {
        if (mIrCamEngine != null) {
            mIrCamEngine.updateDevHandleParam(devHandleParam);
        }
    }


    /**
     * Allocates fresh rotation buffers, undoing any aliasing from the unrotated branch.
     * mTempLength is 0 until temperature mode has been sized, which gives an empty array.
     */
    public void setRotateDegree(String rotateDegree) {
        mIrRotateData = null;
        mIrRotateData = new byte[mIrARGBLength];
        mTempRotateData = null;
        mTempRotateData = new byte[mTempLength];
        mRotateDegree = rotateDegree;
    }


    public IrcamEngine getIrcamEngine() {
        return mIrCamEngine;
    }

    public void setDataProcessCallback(DataProcessCallback dataProcessCallback) {
        this.dataProcessCallback = dataProcessCallback;
    }

    /**
     * Does not set isRunning; the next frame callback sets it.
     */
    public void resumePreview() {
        LogUtils.f(TAG, "resumePreview:");
        if (mIrCamEngine != null)
            mIrCamEngine.resumeVideoStream();
    }

    public void pausePreview() {
        LogUtils.f(TAG, "pausePreview:");
        isRunning=false;
        if (mIrCamEngine != null)
            mIrCamEngine.pauseVideoStream();
    }

    public int getPreviewWidth() {
        return mPreviewWidth;
    }

    public int getPreviewHeight() {
        return mPreviewHeight;
    }

    /**
     * 暂停回调数据
     */
    public void setFramePause(boolean mFramePause) {
        LogUtils.a(TAG, "setFramePause: " + mFramePause);
        this.mFramePause = mFramePause;
    }

    /**
     * Starts with isSwitchModel false, so PREVIEW_SUCCESS after a USB connect carries false.
     */
    private void handleStartPreview() {
        startPreview(false);
    }

    private void handleUVCCameraPreview() {
        handleStartPreview();
    }

}
