/*
 * Drives a USB infrared camera preview: it opens the device handle, starts the video stream and
 * splits each raw frame into image, information-line and optional temperature buffers for the rest
 * of the app. The frame callback built in init slices each frame, rotates the image, optionally
 * upscales its gray channel, and hands buffers to three pooled worker tasks through
 * LinkedTransferQueue instances. One task forwards parsed information lines, and the other two
 * take turns under a shared lock: one builds the ARGB pseudocolor image, the other rotates
 * temperature data and calls the DataProcessCallback. init must run before handleUSBConnect,
 * because initData sizes the stream and buffers there and init creates the frame callback that
 * startPreview registers. stopPreview, setCurrentSign and destroyPreview undo this in steps, and
 * switchStreamSize chains them to restart the stream in another output format.
 */
package com.telriza.previewmodule.rs300;

import android.hardware.usb.UsbDevice;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;


import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.gartelor.ac020library.IrcamEngine;
import com.gartelor.ac020library.IrcmdEngine;
import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.ac020library.bean.DevHandleParam;
import com.gartelor.ac020library.bean.ErrorCode;
import com.gartelor.ac020library.bean.HandleInitCallback;
import com.gartelor.ac020library.bean.IIrFrameCallback;
import com.gartelor.ac020library.bean.IrcmdError;
import com.gartelor.ac020library.bean.UvcHandleParam;
import com.gartelor.commonlibrary.util.FrameUtils;
import com.gartelor.irutilslibrary.LibIRParse;
import com.gartelor.irutilslibrary.LibIRProcess;
import com.gartelor.irutilslibrary.LibIRTemp;
import com.gartelor.irutilslibrary.bean.IRPROCSRCFMTType;
import com.gartelor.irutilslibrary.bean.LogLevel;
import com.gartelor.irutilslibrary.bean.PseudoColorTypeM2;
import com.gartelor.iruvccamera.usb.USBMonitor;
import com.gartelor.zoomlibrary.ZetaZoomUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.global.LoadViewState;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.RotateFlipIRDegree;
import com.telriza.baselibrary.service.DataProcessCallback;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.ApuZoomUtils;
import com.telriza.baselibrary.util.FileUtil;
import com.telriza.baselibrary.util.PublicModuleInfoUtils;
import com.telriza.previewmodule.base.SignEnum;
import com.telriza.previewmodule.base.USBMonitorService;
import com.telriza.previewmodule.base.UsbIrHelperImp;
import com.telriza.previewmodule.rs001.CMDDataCallback;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.LinkedTransferQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CameraPreviewManager {
    /**
     * Lazily created by getInstance; every caller shares this one manager and its buffers.
     */
    public static CameraPreviewManager mInstance;
    public final MMKV mmkv = MMKV.defaultMMKV();
    public CountDownTimer countDownTimer;
    /**
     * Milliseconds per frame, 1000 / fps from initData; the information-line task pads each loop
     * to this length. At 25 fps it is 40, and at 60 fps it is 16 because of integer division.
     */
    public int fpsIntervalTime = 0;
    /**
     * Set when the camera handler gets message 10001 and cleared on the next first frame, so it is
     * true only between a config write and the stream coming back.
     */
    public static boolean isUpdateSystemCfg;

    /**
     * Picks the stream layout: image only, or image plus a temperature block. initData sizes
     * buffers from it, and the frame callback and temperature task branch on it.
     */
    public volatile CommonParams.FrameOutputFormat frameOutPutFormat = CommonParams.FrameOutputFormat.YUYV_IMAGE_OUTPUT;

    /**
     * Image bytes copied out of each frame, mIrLength long. The same array is passed to the
     * workers and to the DataProcessCallback, so the next frame overwrites it in place.
     */
    public volatile byte[] imageSrc;

    /**
     * Rotated image for the pseudocolor task. When no rotation applies, the frame callback points
     * it at imageSrc itself, and only setRotateDegree or initData give it its own array again.
     */
    public volatile byte[] rotateImageSrc;

    public volatile LibIRProcess.ImageRes_t imageRes;

    /**
     * 每次接收到帧时，把信息行数据放到队列里
     */
    public LinkedTransferQueue<byte[]> linkedTransferQueueInfoData;

    /**
     * Image hand-off to the pseudocolor task. Producers use tryTransfer, which passes a buffer
     * only to a consumer already waiting in take and otherwise drops it, so no backlog builds and
     * a busy worker simply misses frames.
     */
    public LinkedTransferQueue<byte[]> linkedTransferQueueImageSrc;

    /**
     * Gray super-resolution hand-off, used the same way; initData creates it only for products
     * isRs300ZetaZoom accepts.
     */
    public LinkedTransferQueue<byte[]> linkedTransferQueueDestGrayMNN;

    /**
     * 是否已停止预览
     */
    public boolean isStopPreview = true;

    public IrcamEngine mIrCamEngine;
    public byte[] mIrYuvData;
    public byte[] imageARGB;
    public byte[] mInfoData;
    public byte[] temperatureSrc;
    public byte[] temperatureRotate;

    public int mPreviewWidth;
    public int mPreviewHeight;

    /**
     * Stream size sent to the engine. Its height adds two rows to the preview height for the
     * information line, and in temperature mode a second image-height block as well, as initData
     * sets.
     */
    public volatile int mStreamWidth;
    public volatile int mStreamHeight;

    //ZetaZoom
    public int imageWidthMNN;
    public int imageHeightMNN;
    public volatile LibIRProcess.ImageRes_t imageResMNN;
    public float[] mInputFloatDataForZetaZoom;
    public float[] mOutputFloatDataForZetaZoom;
    public byte[] destGrayMNN;
    public volatile byte[] mResultARBGDataForZetaZoom;
    public volatile byte[] mResultARBGDataForZetaZoomMnn;

    //数据长度
    public int mIrLength;
    /**
     * Byte counts for slicing a frame: image and temperature blocks are width × height × 2, and
     * the information line is width × 4.
     */
    public int mTempLength;
    public int mInfoLength;
    public int mIrARGBLength;

    /**
     * When set, the frame callback returns right after stamping lastFrameTime, and the temperature
     * task skips rotation and the data callback.
     */
    public volatile boolean mFramePause = false;
    /**
     * 角度
     */
    public String mRotateDegree = RotateFlipIRDegree.DEGREE_0.toString();

    public volatile CMDDataCallback cmdDataCallback;
    public Rs300CmdData rs300CmdData;
    /**
     * 首次接收数据帧
     */
    public boolean isFirstFrame = false;
    public Handler mMainHandler;
    public UsbDevice device;

    //保存原始数据/Android端保存加噪声的数据
    public String saveFameFilePath;
    public byte[] mIrDataSave;
    public byte[] noisesNeed;
    /**
     * True once a frame has arrived; stop, pause and destroy clear it. setFramePause uses it to
     * decide whether the watchdog pause flag follows.
     */
    public volatile boolean isRunning = false;

    //帧数据回调
    public DataProcessCallback dataProcessCallback;
    //信息行回调
    public DataLineListener dataLineListener;

    //伪彩设置
    public volatile PseudoColorTypeM2 pseudoColorTypeM2 = PseudoColorTypeM2.IRPROC_COLOR_YP0100;

    /**
     * Frames per second, chosen by initData from the product id and output format and also sent to
     * the USB handle and the engine. It keeps its previous value for products that no branch
     * matches.
     */
    public volatile int fps;

    /**
     * Monitor that the pseudocolor and temperature tasks hold while they run and wait on;
     * currentSign decides whose turn it is.
     */
    public final Object lock = new Object();
    /**
     * Turn marker between the pseudocolor task, which sets A, and the temperature task, which sets
     * B. Each proceeds only when currentSign equals its own sign's last(). setCurrentSign resets
     * it to B.
     */
    public volatile SignEnum currentSign = SignEnum.B;

    public Future future1;
    public Future future2;
    public Future future3;

    public volatile boolean isExecuteRunning = false;

    /**
     * Three fixed threads, one per task from startExecute, with a queue of three. AbortPolicy
     * makes any further submit throw RejectedExecutionException, which startExecute catches.
     * destroyPreview shuts the pool down and nulls it, and startExecute then builds a new one.
     */
    public ThreadPoolExecutor executor = new ThreadPoolExecutor(
            3, 3, 0L,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(3),
            Executors.defaultThreadFactory(),
            new ThreadPoolExecutor.AbortPolicy()
    );

    public boolean isDebugVersion = true;

    public HandlerThread mHandlerThread;
    public Handler cameraPreviewHandler;

    public IIrFrameCallback mIIrFrameCallback;
    /**
     * Wall-clock time of the last frame, written even while paused; the X2L watchdog compares
     * against it.
     */
    public long lastFrameTime;

    //高帧率标志
    public boolean isHighHz = false;

    /**
     * Lazy singleton; synchronized so two threads racing on the first call still get one instance.
     */
    public synchronized static CameraPreviewManager getInstance() {
        if (mInstance == null) {
            mInstance = new CameraPreviewManager();
        }
        return mInstance;
    }


    /**
     * Runs switchStreamSize on a new thread so the caller does not block through its sleeps,
     * including the 2 s inside advAlgorithmParametersWrite.
     */
    public static void switchStreamSizeByThread() {
        Thread uiThread = new Thread(() -> {
            getInstance().switchStreamSize();
        });
        uiThread.start();
    }

    /**
     * Restarts the stream in the output format GLOBAL_TEMP_STATE selects (image only, or image and
     * temperature). Blocks for over two seconds, so it runs off the main thread.
     */
    public void switchStreamSize() {
        // Pausing first makes any frame that arrives during the restart return at once, instead of
        // being written into buffers that initData is about to replace.
        setFramePause(true);
        stopPreview();
        // The worker threads wait on the queues initData replaces: they end here, and startPreview
        // starts them anew.
        setCurrentSign();
        SystemClock.sleep(200);
        // Chosen before advAlgorithmParametersWrite and initData, since both read
        // frameOutPutFormat: the written value and the buffer and stream sizes follow from it.
        frameOutPutFormat = mmkv.decodeBool("GLOBAL_TEMP_STATE", false) ? CommonParams.FrameOutputFormat.YUYV_AND_TEMP_OUTPUT : CommonParams.FrameOutputFormat.YUYV_IMAGE_OUTPUT;
        advAlgorithmParametersWrite();
        initData();
        // The new sizes and fps must reach the engine through updateDevHandleParam before
        // startPreview opens the stream again.
        DevHandleParam devHandleParam = mIrCamEngine.getDevHandleParam();
        devHandleParam.setStreamWidth(mStreamWidth);
        devHandleParam.setStreamHeight(mStreamHeight);
        devHandleParam.setFps(fps);
        devHandleParam.setFrameOutputFormat(frameOutPutFormat.getValue());
        mIrCamEngine.updateDevHandleParam(devHandleParam);
        startPreview();
    }

    /**
     * 写入算法参数167
     * 双通道或特殊X3时写0，否则写1
     */
    public void advAlgorithmParametersWrite() {
        // Blocks the calling thread for 2 s, then writes through the IrcmdEngine stored in
        // DeviceControlManager, so the handle must have initialised first.
        SystemClock.sleep(2000);
        int[] paramArray = new int[1];
        if (frameOutPutFormat == CommonParams.FrameOutputFormat.YUYV_AND_TEMP_OUTPUT || USBMonitorService.isSpecialX3()) {
            paramArray[0] = 0;
        } else {
            paramArray[0] = 1;
        }
        // The result is only logged; a failed write does not stop the preview from starting.
        IrcmdError result = DeviceControlManager.getInstance().getIrcmdEngine().advAlgorithmParametersWrite(167, paramArray);
        LogUtils.d("algorithmParametersWriteGet result = " + result);
    }


    /**
     * 切换图像尺寸
     */
    public void changeSize(boolean opt) {
        // true rebuilds the super-resolution ARGB buffer and resolution from imageWidthMNN and
        // imageHeightMNN; false rebuilds only imageRes from the preview size. For 320 × 240 the
        // ARGB buffer is 307200 bytes, four per pixel. Sizes are stored as char, which holds 0 to
        // 65535.
        if (opt) {
            //全图加超分
            mResultARBGDataForZetaZoomMnn = new byte[imageWidthMNN * imageHeightMNN * 4];
            LogUtils.iTag("SnpeUtil", "changeSize =   " + mResultARBGDataForZetaZoomMnn.length);
            imageResMNN = new LibIRProcess.ImageRes_t();
            // 加超分图像宽
            imageResMNN.width = (char) imageWidthMNN;
            // 加超分图像高
            imageResMNN.height = (char) imageHeightMNN;
        } else {
            imageRes = new LibIRProcess.ImageRes_t();
            // 图像宽
            imageRes.width = (char) mPreviewWidth;
            // 图像高
            imageRes.height = (char) mPreviewHeight;
        }
    }

    /**
     * 销毁相机资源
     */
    public void destroyPreview(boolean completelyDestroy) {
        // Stopping first detaches the frame callback, so no new frame touches the buffers cleared
        // below.
        stopPreview();

        SystemClock.sleep(100);  //需要让线程执行对应方法

        LogUtils.i("closePreview:");
        isStopPreview = true;
        // Close, release and then destroyHandle run in that order, each only when the engine
        // exists.
        if (mIrCamEngine != null) {
            LogUtils.i("mIrCamEngine.closeVideoStream = " + mIrCamEngine.closeVideoStream());
        } else {
            LogUtils.e("mIrCamEngine.closeVideoStream mIrCamEngine == null");
        }

        if (mIrCamEngine != null) {
            LogUtils.i("mIrCamEngine.releaseVideoStream = " + mIrCamEngine.releaseVideoStream());
        } else {
            LogUtils.i("mIrCamEngine.releaseVideoStream mIrCamEngine == null");
        }

        // The command thread and the camera handler thread are stopped before the engine handle is
        // destroyed.
        if (rs300CmdData != null) {
            rs300CmdData.interrupt();
            rs300CmdData = null;
        }

        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }

        LogUtils.i("releaseSource:" + Thread.currentThread().getName());
        isStopPreview = true;
        isRunning = false;

        if (mIrCamEngine != null) {
            LogUtils.i("mIrCamEngine.destroyHandle = " + mIrCamEngine.destroyHandle());
            mIrCamEngine = null;
        }

        // Without completelyDestroy the data, command and line listeners survive, so a later init
        // and connect deliver to the same listeners.
        if (completelyDestroy) {
            mIIrFrameCallback = null;
            dataProcessCallback = null;
            cmdDataCallback = null;
            dataLineListener = null;
        }

        // Buffers are dropped here; initData, which init and switchStreamSize call, allocates them
        // again before frames flow.
        imageARGB = null;
        imageSrc = null;
        rotateImageSrc = null;
        mIrYuvData = null;
        temperatureSrc = null;
        temperatureRotate = null;

        imageResMNN = null;
        mInputFloatDataForZetaZoom = null;
        mOutputFloatDataForZetaZoom = null;
        mResultARBGDataForZetaZoom = null;
        destGrayMNN = null;


        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Stops the three worker loops before their executor is shut down and discarded;
        // startExecute creates a fresh pool.
        isExecuteRunning = false;
        setCurrentSign();

        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    /**
     * Loads noise data only for builds whose isProfession resource is true, and only while
     * noisesNeed is null or empty. It copies mTempLength bytes from a fixed offset in the asset,
     * so the asset must reach that far or arraycopy throws IndexOutOfBoundsException.
     */
    public void getNoisesIsProfession() {
        boolean isProfession = BaseApplication.getInstance().getResources().getBoolean(R.bool.isProfession);

        if (isProfession && (noisesNeed == null || noisesNeed.length == 0)) {
            noisesNeed = new byte[mTempLength];
            byte[] noises = FileUtil.readFileFromAssets(Utils.getApp(), "noise", "noise.cache");
            System.arraycopy(noises, 98304, noisesNeed, 0, noisesNeed.length);
        }
    }

    public void handleUSBConnect(final USBMonitor.UsbControlBlock ctrlBlock) {
        // In test mode a bundled frame file is replayed into the frame callback, and no USB handle
        // is opened.
        if (Constant.TEST_NO_USB_DEVICE) { //测试无USB Device的模式
            byte[] bytes = FileUtil.readFileFromAssets(Utils.getApp(), "test", "0001.bin");
            // 测试帧按帧率循环送入帧回调
            new Thread(() -> {
                while (Constant.TEST_NO_USB_DEVICE && mIIrFrameCallback != null) {
                    mIIrFrameCallback.onFrame(bytes, bytes.length);
                    // Math.max keeps the divisor at least 1 while fps is still 0; at 25 fps the
                    // loop sleeps 40 ms per frame. The loop ends when test mode is switched off or
                    // when destroyPreview(true) clears the callback.
                    SystemClock.sleep(1000L / Math.max(fps, 1));
                }
            }).start();
            return;
        }

        String productName = ctrlBlock.mInfo.product;
        // A device reporting this bootloader product name is not opened as a camera.
        if ("Raysentek BootLoader".equals(productName)) {
            LogUtils.e("initHandleEngine Raysentek BootLoader");
            return;
        }

        // The camera handler thread runs the slow start sequence posted from onSuccess and
        // receives messages from Rs300CmdData.
        mHandlerThread = new HandlerThread("CameraPreviewManager");
        mHandlerThread.start();
        cameraPreviewHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 10001: Rs300CmdData wrote new system config data; the device restarts with it.
                if (msg.what == 10001) {
                    LogUtils.i("system config data updated");
                    isUpdateSystemCfg = true;
                }
            }
        };

        UvcHandleParam uvcHandleParam = new UvcHandleParam();
        // setCtrlBlock reports failure as false, and the connect stops here, before the engine is
        // built.
        boolean ret = uvcHandleParam.setCtrlBlock(ctrlBlock);
        if (!ret) {
            LogUtils.e("uvcHandleParam setCtrlBlock error, so return");
            return;
        }

        // When no device is known, fps and bandwidth are set as they are for other products.
        if (device == null || !AppUtil.isX15DualSystem(device.getProductId())) {
            //X15双系统不设置帧率与带宽
            uvcHandleParam.setFps(fps);
            uvcHandleParam.setBandwidth(1.0f);
            LogUtils.d("initHandleEngine fps=" + fps + " bandwidth = " + 1.0);
        }

        if (BaseApplication.getInstance().isDebugVersion()) {
            LogLevel irprocess_loglevel = LogLevel.SDK_LOG_DEBUG;
            LibIRProcess.irprocessLogRegister(irprocess_loglevel);
            LibIRProcess.getIRProcessVersion();

            LibIRParse.irparseLogRegister(irprocess_loglevel);
            LibIRParse.getIRParseVersion();

            LibIRTemp.irtempLogRegister(irprocess_loglevel);
            LibIRTemp.getIRTempVersion();
        }

        // Stream size and output format come from initData via init, so init must have run first;
        // otherwise the engine is built with zero sizes.
        mIrCamEngine = IrcamEngine.Builder()
                .setLogLevel(BaseApplication.getInstance().isDebugVersion() ? CommonParams.LogLevel.SDK_LOG_DEBUG : CommonParams.LogLevel.SDK_LOG_NO_PRINT)
                .setStreamWidth(mStreamWidth)
                .setStreamHeight(mStreamHeight)
                .setDriverType(UsbIrHelperImp.getDriverType(device))
                .setFrameOutputFormat(frameOutPutFormat)
                .setUvcHandleParam(uvcHandleParam)
                .build();

        if (mIrCamEngine == null) {
            LogUtils.e("IrcamEngine mIrCamEngine==null");
            return;
        }

        // Results arrive through HandleInitCallback, not through a return value.
        mIrCamEngine.initHandle(new HandleInitCallback() {
            @Override
            public void onSuccess(IrcmdEngine ircmdEngine) {
                // Stored first, because advAlgorithmParametersWrite reads the engine back from
                // DeviceControlManager.
                DeviceControlManager.getInstance().setIrcmdEngine(ircmdEngine);
                LogUtils.i("initHandle onSuccess");
                // advAlgorithmParametersWrite sleeps 2 s, so it runs on the camera thread.
                cameraPreviewHandler.post(() -> {
                    advAlgorithmParametersWrite();
                    startPreview();
                    // A command thread left from an earlier connect is interrupted and replaced by
                    // a new one, which gets the current callback and handler.
                    if (rs300CmdData != null) {
                        rs300CmdData.interrupt();
                    }
                    rs300CmdData = new Rs300CmdData("Rs300CmdData");
                    rs300CmdData.cmdDataCallback = cmdDataCallback;
                    rs300CmdData.cameraPreviewHandler = cameraPreviewHandler;
                    rs300CmdData.start();
                });
            }

            @Override
            public void onFail(ErrorCode errorCode) {
                LogUtils.e("initHandle onFail " + errorCode);
                // Message 1005 is the same one startPreview sends when the stream fails to start.
                if (mMainHandler != null) {
                    mMainHandler.sendEmptyMessage(1005);
                }
            }
        });

        LogUtils.i("mIrCamEngine.initHandle");

    }

    /**
     * SDK初始化接口
     */
    public void init(final UsbDevice device, int wMNN, int hMNN) {
        // Super-resolution output size, used by initData when it allocates the upscaling buffers.
        imageWidthMNN = wMNN;
        imageHeightMNN = hMNN;

        this.device = device;
        this.isDebugVersion = BaseApplication.getInstance().isDebugVersion();
        // Every init starts in image-only mode; switchStreamSize is what moves to the temperature
        // format.
        this.frameOutPutFormat = CommonParams.FrameOutputFormat.YUYV_IMAGE_OUTPUT;

        initData();

        // Frame callback that startPreview registers. It runs once per frame on the thread the
        // engine calls it from, slices the frame into shared buffers and hands them to the worker
        // tasks without waiting for them.
        mIIrFrameCallback = new IIrFrameCallback() {
            @Override
            public void onFrame(byte[] frame, int length) {
                if (!isRunning) {
                    isRunning = true;
                }
                // Stamped before the pause check, so a paused stream still counts as live for the
                // X2L watchdog.
                lastFrameTime = System.currentTimeMillis();
                if (mFramePause) {
                    LogUtils.e("mFramePause, so return");
                    return;
                }

                long start = System.currentTimeMillis();
                long start0 = System.currentTimeMillis();

                BaseApplication.getInstance().isRebootComplete = false;

                // 判断首帧回调
                if (!isFirstFrame && frame.length > 0 && mMainHandler != null) {
                    isFirstFrame = true;
                    //发送首帧消息告知
                    LiveEventBus.get("FIRST_FRAME").post(PublicModuleInfoUtils.getInstance().getSystemConfigParamsVersion());
                    LogUtils.dTag("isFirstFrame", "isFirstFrame = " + isFirstFrame + " frame.length = " + frame.length + " mMainHandler =" + (mMainHandler != null));
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    isUpdateSystemCfg = false;

                    BaseApplication.getInstance().isHasStartPreview = true;
                    mMainHandler.sendEmptyMessage(1006);

                    //X2L设备定时轮询
                    RestartHelper restartHelper = RestartHelper.getInstance();
                    // Only for X2L: a single-thread scheduler checks every 500 ms, starting after
                    // 500 ms, and stopPreview shuts it down.
                    if (LoadViewState.USB_IR_RS300_X2L == Constant.currentLoadViewState) {
                        restartHelper.scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
                        restartHelper.scheduledExecutorService.scheduleAtFixedRate(
                                () -> {
                                    // No frame for 2 s while not paused: the USB monitor is bound again.
                                    if (!restartHelper.isPause && System.currentTimeMillis() - lastFrameTime > 2000) {
                                        LogUtils.e("X2L no frame, restart");
                                        // Counted from now, so the restart is asked for once.
                                        lastFrameTime = System.currentTimeMillis();
                                        LiveEventBus.get("UPDATE_SYSTEM_CFG").post(true);
                                    }
                                },
                                500L, 500L, TimeUnit.MILLISECONDS);
                    }
                }

                //解析视频数据
                System.arraycopy(frame, 0, imageSrc, 0, mIrLength);
                //解析信息行 长度 4 * 256 = 1024
                System.arraycopy(frame, mIrLength, mInfoData, 0, mInfoLength);

                linkedTransferQueueInfoData.tryTransfer(mInfoData);

                if (frameOutPutFormat == CommonParams.FrameOutputFormat.YUYV_AND_TEMP_OUTPUT) {
                    //解析温度(temp_resol = 0)
                    System.arraycopy(frame, mIrLength + mInfoLength, temperatureSrc, 0, mTempLength);
                }

                // DEGREE_0 turns the 14-bit image right, DEGREE_90 turns it 180 degrees and
                // DEGREE_180 turns it left, each into rotateImageSrc. Any other value leaves it
                // unrotated by aliasing rotateImageSrc to imageSrc.
                if (mRotateDegree.equals(RotateFlipIRDegree.DEGREE_0.toString())) {
                    LibIRProcess.rotateRight90(imageSrc, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, rotateImageSrc);

                } else if (mRotateDegree.equals(RotateFlipIRDegree.DEGREE_90.toString())) {
                    LibIRProcess.rotate180(imageSrc, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, rotateImageSrc);

                } else if (mRotateDegree.equals(RotateFlipIRDegree.DEGREE_180.toString())) {
                    LibIRProcess.rotateLeft90(imageSrc, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, rotateImageSrc);

                } else {
                    rotateImageSrc = imageSrc;
                }


                // Handed over only if the pseudocolor task is waiting in take; otherwise this
                // frame is not colorised.
                linkedTransferQueueImageSrc.tryTransfer(rotateImageSrc);

                // Saving runs only in debug builds while Constant.saveDataNum counts down, writing
                // one file per frame.
                if (isDebugVersion && Constant.saveDataNum > 0) {
                    try {
                        // The folder name is fixed on the first saved frame: a yyMMddHHmmss
                        // timestamp followed by the remark text stored in MMKV.
                        if (saveFameFilePath == null) {
                            String yyMMddHHmm = new SimpleDateFormat("yyMMddHHmmss").format(new Date(System.currentTimeMillis()));
                            String debugFilePrefix = mmkv.decodeString("SAVE_MID_FRAME_REMARKS", "");
                            saveFameFilePath = BaseApplication.getInstance().DALVITRO_SAVE_DIR + File.separator + yyMMddHHmm + debugFilePrefix;
                            AppUtil.showCenterToast("开始保存");
                        }

                        getNoisesIsProfession();
                        // In temperature mode the temperature block is saved, otherwise the image;
                        // either is then passed through superpositionNoise with noisesNeed.
                        System.arraycopy(frameOutPutFormat == CommonParams.FrameOutputFormat.YUYV_AND_TEMP_OUTPUT ? temperatureSrc : imageSrc, 0, mIrDataSave, 0, mIrDataSave.length);

                        mIrDataSave = AppUtil.superpositionNoise(mIrDataSave, noisesNeed); //叠加噪声数据

                        // Files are numbered by the remaining count with four digits, so a run of
                        // 12 writes 0012.bin down to 0001.bin.
                        FileUtil.saveFrame(mIrDataSave, saveFameFilePath, new DecimalFormat("0000").format(Constant.saveDataNum) + ".bin");

                        Constant.saveDataNum--;

                        if (Constant.saveDataNum <= 0) {
                            saveFameFilePath = null;
                            AppUtil.showCenterToast("帧数据保存成功");
                        }
                    } catch (Exception e) {
                        // Any failure ends the run: the count drops to 0 and the next run starts a
                        // new folder.
                        saveFameFilePath = null;
                        LogUtils.e("saveData Exception" + e);
                        Constant.saveDataNum = 0;
                    }
                }

                long end0 = System.currentTimeMillis();
                long end = System.currentTimeMillis();

                // The Y bytes sit at even indices of the YUYV data, so taking every second byte
                // gives a gray image half the length of rotateImageSrc.
                if (AppUtil.isUseZetaZoom() && !mFramePause) {
                    //取YUYV中的Y分量作为灰度图
                    for (int index = 0; index < rotateImageSrc.length / 2; index++) {
                        mIrYuvData[index] = rotateImageSrc[index * 2];
                    }

                    // Without the accelerator the model runs on the CPU on floats in 0–1, so byte
                    // 204 becomes 0.8. The accelerated branch writes destGrayMNN straight from the
                    // gray bytes and skips the float conversion.
                    if (!ApuZoomUtils.isSupportApu()) {
                        for (int index = 0; index < mIrYuvData.length; index++) {
                            mInputFloatDataForZetaZoom[index] = ((mIrYuvData[index] & 0xFF) / 255f);
                        }

                        int iWidth, iHeight;
                        // DEGREE_0 and DEGREE_180 were turned by 90 degrees above, so width and
                        // height swap and the 256-by-192 tensor shape is used; the other cases
                        // keep the preview orientation.
                        if (mRotateDegree.equals(RotateFlipIRDegree.DEGREE_0.toString()) || mRotateDegree.equals(RotateFlipIRDegree.DEGREE_180.toString())) {
                            iWidth = mPreviewHeight; //mPreviewHeight, mPreviewWidth
                            iHeight = mPreviewWidth;
                            ZetaZoomUtil.resizeTensorAndSession(tensor_0_180, AppUtil.getZetaZoomModeDef());
                        } else {
                            iWidth = mPreviewWidth; //mPreviewWidth, mPreviewHeight
                            iHeight = mPreviewHeight;
                            ZetaZoomUtil.resizeTensorAndSession(tensor_90_270, AppUtil.getZetaZoomModeDef());
                        }

                        ZetaZoomUtil.detect2GRAY(mInputFloatDataForZetaZoom, iWidth, iHeight, mOutputFloatDataForZetaZoom, AppUtil.getZetaZoomModeDef());

                        //float-byte[]

                        for (int index = 0; index < mOutputFloatDataForZetaZoom.length; index++) {
                            // Model output is clamped to 0–1 and scaled with truncation: 0.5 gives
                            // 127, 1.2 gives 255 and −0.1 gives 0. Values above 127 become
                            // negative bytes but keep the same bit pattern.
                            float src = mOutputFloatDataForZetaZoom[index];
                            if (src < 0)
                                src = 0;
                            if (src > 1)
                                src = 1;

                            //字符对应值0-255
                            int rawData = (int) (src * 255f);
                            destGrayMNN[index] = (byte) rawData;
                        }
                    } else {
                        //ZetaZoom 提速
                        ApuZoomUtils.zoomRun(mIrYuvData, destGrayMNN);
                        LogUtils.i("ApuZoom处理超分  mIrYuvData " + mIrYuvData.length + " destGrayMNN = " + destGrayMNN.length);
                    }

                    // Checked again because the flag may have changed during the model run; a
                    // paused stream then sends nothing to the pseudocolor task.
                    if (!mFramePause) {
                        linkedTransferQueueDestGrayMNN.tryTransfer(destGrayMNN);
                    }
                }

                long end1 = System.currentTimeMillis();

                if (isDebugVersion) {
                    // FPS measurement runs only in debug builds and stores its result in
                    // BaseApplication.FPS.
                    FrameUtils.getInstance().calculateFps(100, fps -> BaseApplication.getInstance().FPS = fps);
                }

                long end2 = System.currentTimeMillis();
            }
        };
    }

    /**
     * 调用frameOutPutFormat成员变量
     */
    public void initData() {
        //image -byte []
        mPreviewWidth = Constant.cameraWidth;
        mPreviewHeight = Constant.cameraHeight;

        mIrARGBLength = mPreviewWidth * mPreviewHeight * 4;

        // Without a device the product id defaults to 32, which selects 30 fps in temperature
        // mode.
        int productId = device == null ? 32 : device.getProductId();

        // For a 160 × 120 preview, image-only gives a 160 × 122 stream with mIrLength 38400 and
        // mInfoLength 640. Temperature mode gives a 160 × 242 stream with the same lengths plus a
        // 38400-byte temperature block.
        switch (frameOutPutFormat) {
            case YUYV_IMAGE_OUTPUT:
                // For other product ids fps keeps its previous value.
                if (AppUtil.isRs300_60hz(productId)) {
                    fps = 60;
                    if (USBMonitorService.isSpecialX3()) {
                        fps = 30;
                    }
                } else if (AppUtil.isRs300_50hz(productId)) {
                    fps = 50;
                }

                mStreamWidth = mPreviewWidth;
                mStreamHeight = mPreviewHeight + 2;
                AppUtil.setIsLowHz(false);

                //单通道设置 数据宽*高 *2
                mIrLength = mPreviewWidth * mPreviewHeight * 2;
                mTempLength = mPreviewWidth * mPreviewHeight * 2;
                mInfoLength = mPreviewWidth * 4;
                // temperatureSrc is allocated here as well, at mIrLength bytes, even though this
                // stream carries no temperature block.
                temperatureSrc = new byte[mIrLength];
                imageSrc = new byte[mIrLength];
                rotateImageSrc = new byte[mIrLength];
                mIrDataSave = new byte[mIrLength];
                imageARGB = new byte[mIrARGBLength];
                mIrYuvData = new byte[mIrLength];
                temperatureRotate = new byte[mTempLength];
                mInfoData = new byte[mInfoLength];
                break;
            case YUYV_AND_TEMP_OUTPUT:
                if (productId == 32) { //30帧
                    fps = 30;
                } else if (productId == 16705 || productId == 16721) {
                    fps = 25;
                }
                AppUtil.setIsLowHz(true);

                mStreamWidth = mPreviewWidth;
                mStreamHeight = mPreviewHeight * 2 + 2;

                //双通道设置 数据宽*高 *2
                mIrLength = mPreviewWidth * mPreviewHeight * 2;
                mTempLength = mPreviewWidth * mPreviewHeight * 2;
                mInfoLength = mPreviewWidth * 4;

                imageSrc = new byte[mIrLength]; //图像数据
                rotateImageSrc = new byte[mIrLength]; //旋转后图像数据
                mIrYuvData = new byte[mIrLength]; //转YUV数据
                mIrDataSave = new byte[mIrLength]; //保存文件数据
                imageARGB = new byte[mIrARGBLength];

                temperatureSrc = new byte[mTempLength]; //温度数据
                temperatureRotate = new byte[mTempLength]; //旋转后温度数据

                // Noise data is loaded up front in temperature mode, for the frame-saving path.
                getNoisesIsProfession();
                break;
            default:
                break;
        }

        // fps must be nonzero here, or the division throws ArithmeticException; at 60 fps the
        // interval is 16 ms.
        fpsIntervalTime = 1000 / fps;
        // isHighHz is passed along with every information line the line task delivers.
        isHighHz = fps == 60 || fps == 50 || USBMonitorService.isSpecialX3();

        // New hand-off queues on every call; frames from now on reach only tasks that take from
        // these.
        linkedTransferQueueImageSrc = new LinkedTransferQueue<>();
        linkedTransferQueueInfoData = new LinkedTransferQueue<>();

        imageRes = new LibIRProcess.ImageRes_t();
        imageRes.width = (char) mPreviewWidth;
        imageRes.height = (char) mPreviewHeight;

        // Upscaling buffers exist only for products isRs300ZetaZoom accepts. Each gray and float
        // buffer holds one value per output pixel, and the ARGB buffer holds four bytes per pixel.
        if (AppUtil.isRs300ZetaZoom(productId)) {
            //全图加超分
            imageResMNN = new LibIRProcess.ImageRes_t();
            // 加超分图像宽
            imageResMNN.width = (char) imageWidthMNN;
            // 加超分图像高
            imageResMNN.height = (char) imageHeightMNN;

            mInputFloatDataForZetaZoom = new float[imageWidthMNN * imageHeightMNN];
            mOutputFloatDataForZetaZoom = new float[imageWidthMNN * imageHeightMNN];
            mResultARBGDataForZetaZoomMnn = new byte[imageWidthMNN * imageHeightMNN * 4];
            destGrayMNN = new byte[imageWidthMNN * imageHeightMNN];

            linkedTransferQueueDestGrayMNN = new LinkedTransferQueue<>();
        }
    }

    /**
     * 暂停预览
     */
    public void pausePreview() {
        // The watchdog is paused before the stream, so the gap in frames is not read as a dead
        // device.
        RestartHelper.getInstance().isPause = true;
        LogUtils.i("pausePreview:");
        if (mIrCamEngine != null) {
            LogUtils.i("mIrCamEngine.pauseVideoStream = " + mIrCamEngine.pauseVideoStream());
        } else {
            LogUtils.e("mIrCamEngine.pauseVideoStream mIrCamEngine == null");
        }

        // After this, isRunning stays false until the next frame arrives, so setFramePause leaves
        // the watchdog flag alone in the meantime.
        SystemClock.sleep(50);
        isRunning = false;
    }

    /**
     * 恢复预览
     */
    public void resumePreview() {
        LogUtils.i("resumePreview:");
        RestartHelper.getInstance().isPause = false;
        // Resuming the stream does not set isRunning; the next frame does.
        if (mIrCamEngine != null) {
            LogUtils.i("mIrCamEngine.resumeVideoStream = " + mIrCamEngine.resumeVideoStream());
        } else {
            LogUtils.e("mIrCamEngine.resumeVideoStream mIrCamEngine == null");
        }
    }

    /**
     * Resets the turn marker to B and ends all three worker loops: clearing isExecuteRunning stops
     * each at its next check, and cancel(true) interrupts threads blocked in take or wait so they
     * reach that check. A false cancel result means the future was null or already finished. The
     * trailing 100 ms sleep gives the tasks time to leave their loops.
     */
    public void setCurrentSign() {
        currentSign = SignEnum.B;
        //结束线程
        try {
            lock.notifyAll();
        } catch (IllegalMonitorStateException e) {
            e.printStackTrace();
        }

        isExecuteRunning = false;
        // 结束 线程
        boolean cancelResult1 = future1 != null && future1.cancel(true);
        boolean cancelResult2 = future2 != null && future2.cancel(true);
        boolean cancelResult3 = future3 != null && future3.cancel(true);

        LogUtils.iTag("setCurrentSign", "cancelResult1 = " + cancelResult1 + " cancelResult2= " + cancelResult2 + " cancelResult3 = " + cancelResult3);

        SystemClock.sleep(100);
    }

    /**
     * 设置该值可以暂停获取帧
     */
    public void setFramePause(boolean framePause) {
        LogUtils.d("setFramePause: " + framePause);
        mFramePause = framePause;
        // The watchdog pause flag follows only while frames are flowing; before the first frame,
        // or after a pause or stop, only mFramePause changes.
        if (!isRunning) {
            LogUtils.e("isRunning false, so return");
            return;
        }
        RestartHelper.getInstance().isPause = framePause;
    }

    /**
     * 设置旋转角度
     */
    public void setRotateDegree(String mRotateDegree) {
        // Fresh arrays at the current lengths, so rotation output no longer shares storage with
        // imageSrc or temperatureSrc after an unrotated frame aliased them.
        temperatureRotate = null;
        temperatureRotate = new byte[mTempLength];

        rotateImageSrc = null;
        rotateImageSrc = new byte[mIrLength];

        this.mRotateDegree = mRotateDegree;
    }

    /**
     * Shapes passed to resizeTensorAndSession: the first for the DEGREE_0 and DEGREE_180 paths,
     * the second for the others.
     */
    public final int[] tensor_0_180 = {1, 1, 256, 192};
    public final int[] tensor_90_270 = {1, 1, 192, 256};

    public void startExecute() {
        // Set before submitting, since each task loops only while it is true.
        isExecuteRunning = true;

        // Rebuilt here after destroyPreview has discarded the pool.
        if (executor == null) {
            executor = new ThreadPoolExecutor(
                    3, 3, 0L,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(3),
                    Executors.defaultThreadFactory(),
                    new ThreadPoolExecutor.AbortPolicy()
            );
        }

        try {

            //infoData
            future1 = executor.submit(() -> {
                // Information-line task: blocks in take until a frame hands over a line, parses it
                // with the engine, and passes it with isHighHz to dataLineListener. Each pass is
                // padded to fpsIntervalTime, so 15 ms of work at 40 ms per frame sleeps 25 ms.
                // With no listener or no engine it only sleeps.
                while (isExecuteRunning) {
                    long start7 = System.currentTimeMillis();

                    if (dataLineListener != null && mIrCamEngine != null) {
                        try {
                            //获取信息行数据
                            byte[] infoData = linkedTransferQueueInfoData.take();

                            dataLineListener.dataLine(isHighHz, mIrCamEngine.getInfoLineBean(infoData));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    long end7 = System.currentTimeMillis();
                    long excuteTime = end7 - start7;
                    if (excuteTime < fpsIntervalTime) {
                        SystemClock.sleep(fpsIntervalTime - excuteTime);
                    }
                }
            });

        } catch (RejectedExecutionException | NullPointerException e) {
            e.printStackTrace();
            LogUtils.e("startExecute future1 e: " + e.getMessage());
        }

        try {

            //伪彩转换
            future2 = executor.submit(() -> {
                LogUtils.i("SnpeUtil", "dealWorkRunnable2  start targetSign:" + SignEnum.A.name());
                // Pseudocolor task: on its turn it takes the next gray or YUYV buffer and converts
                // it with pseudoColorTypeM2 into the ARGB output. It then sets currentSign to A
                // and wakes the temperature task; otherwise it waits on lock. The pixel count is
                // multiplied as a long because of the cast.
                synchronized (lock) {
                    while (isExecuteRunning) {
                        try {
                            LogUtils.i("SnpeUtil", "dealWorkRunnable2  targetSign = " + SignEnum.A.last() + " currentSign " + currentSign);
                            if (Objects.equals(SignEnum.A.last(), currentSign)) {
                                long start2 = System.currentTimeMillis();
                                LogUtils.i("SnpeUtil", "dealWorkRunnable2  mFramePause = " + mFramePause);
                                if (AppUtil.isUseZetaZoom()) {
                                    //ZetaZoom 提速
                                    LibIRProcess.convertGrayMapToARGBPseudocolorM2(linkedTransferQueueDestGrayMNN.take(), (long) imageHeightMNN * imageWidthMNN, pseudoColorTypeM2, mResultARBGDataForZetaZoomMnn);
                                } else {
                                    LibIRProcess.convertYuyvMapToARGBPseudocolorM2(linkedTransferQueueImageSrc.take(), (long) mPreviewWidth * mPreviewHeight, pseudoColorTypeM2, imageARGB);
                                    // Without upscaling, the result is the same imageARGB array,
                                    // not a copy.
                                    mResultARBGDataForZetaZoom = imageARGB;
                                }
                                long end2 = System.currentTimeMillis();
                                LogUtils.i(" 子线程-超分数据:" + (end2 - start2));
                                //告诉线程3的处理线程，我处理完了
                                currentSign = SignEnum.A;
                                lock.notifyAll();
                            } else {
                                lock.wait();
                                LogUtils.i("SnpeUtil", "dealWorkRunnable2 lock.wait()");
                            }
                        } catch (InterruptedException e) {
                            // An interrupt from setCurrentSign lands here, and the loop then ends
                            // because isExecuteRunning is false; the temperature task below
                            // handles it the same way.
                            e.printStackTrace();
                            LogUtils.e("dealWorkRunnable2 InterruptedException: " + e.getMessage());
                        }
                    }
                }
            });

        } catch (RejectedExecutionException | NullPointerException e) {
            e.printStackTrace();
            LogUtils.e("startExecute future2 e: " + e.getMessage());
        }

        try {

            //图像处理
            future3 = executor.submit(() -> {
                LogUtils.i("SnpeUtil", "dealWorkRunnable3  start targetSign:" + SignEnum.B.name());
                // Temperature task: on its turn it rotates the temperature block with the image's
                // angle mapping, in temperature mode only. It then calls dataProcessCallback with
                // the raw image, the raw temperature, the ARGB image of the active path and the
                // rotated temperature, sets currentSign to B and wakes the pseudocolor task.
                synchronized (lock) {
                    while (isExecuteRunning) {
                        try {
                            LogUtils.i("SnpeUtil", "dealWorkRunnable3  targetSign = " + SignEnum.B.last() + " currentSign " + currentSign);
                            if (Objects.equals(SignEnum.B.last(), currentSign)) {
                                long start3 = System.currentTimeMillis();
                                LogUtils.i("dealWorkRunnable3 mFramePause = " + mFramePause);
                                if (!mFramePause) {
                                    if (mRotateDegree.equals(RotateFlipIRDegree.DEGREE_0.toString())) {
                                        if (frameOutPutFormat == CommonParams.FrameOutputFormat.YUYV_AND_TEMP_OUTPUT) {
                                            LibIRProcess.rotateRight90(temperatureSrc, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, temperatureRotate);
                                        }
                                    } else if (mRotateDegree.equals(RotateFlipIRDegree.DEGREE_90.toString())) {
                                        if (frameOutPutFormat == CommonParams.FrameOutputFormat.YUYV_AND_TEMP_OUTPUT) {
                                            LibIRProcess.rotate180(temperatureSrc, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, temperatureRotate);
                                        }
                                    } else if (mRotateDegree.equals(RotateFlipIRDegree.DEGREE_180.toString())) {
                                        if (frameOutPutFormat == CommonParams.FrameOutputFormat.YUYV_AND_TEMP_OUTPUT) {
                                            LibIRProcess.rotateLeft90(temperatureSrc, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, temperatureRotate);
                                        }
                                    } else {
                                        // For any other angle the rotated temperature is
                                        // temperatureSrc itself, in both output formats.
                                        temperatureRotate = temperatureSrc;
                                    }
                                }
                                long end3 = System.currentTimeMillis();
                                long start4 = System.currentTimeMillis();
                                if (dataProcessCallback != null && !mFramePause) {
                                    dataProcessCallback.onDataProcess(imageSrc, temperatureSrc, AppUtil.isUseZetaZoom() ? mResultARBGDataForZetaZoomMnn : mResultARBGDataForZetaZoom, temperatureRotate);
                                }
                                long end4 = System.currentTimeMillis();

                                LogUtils.i("子线程-旋转:" + (end3 - start3) + " 子线程渲染:" + (end4 - start4));
                                //告诉线程2的处理线程，我处理完了
                                currentSign = SignEnum.B;
                                lock.notifyAll();
                            } else {
                                lock.wait();
                                LogUtils.i("SnpeUtil", "dealWorkRunnable3 lock.wait()");
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            LogUtils.e("dealWorkRunnable3 InterruptedException: " + e.getMessage());
                        }
                    }
                }
            });

        } catch (RejectedExecutionException | NullPointerException e) {
            e.printStackTrace();
            LogUtils.e("startExecute future3 e: " + e.getMessage());
        }

    }

    /**
     * 开始预览
     */
    public void startPreview() {
        // Runs once per stop: a second call before stopPreview has set isStopPreview again returns
        // here.
        if (!isStopPreview) {
            LogUtils.e("hasStopPreview, so return");
            return;
        }

        isStopPreview = false;
        LogUtils.d("startPreview:" + Thread.currentThread().getName());
        if (mIrCamEngine != null) {

            // The callback is set before the stream starts, so the first frames reach it.
            LogUtils.i("mIrCamEngine.setIrFrameCallback = " + mIrCamEngine.setIrFrameCallback(mIIrFrameCallback));

            int startVideoStream = mIrCamEngine.startVideoStream();
            LogUtils.i("mIrCamEngine.startVideoStream = " + startVideoStream);

            // A nonzero result sends 1005 to the main handler. Zero unpauses frames, marks the
            // command service complete and sends 1004 with false.
            if (startVideoStream != 0) {
                if (mMainHandler != null) {
                    //开图失败
                    mMainHandler.sendEmptyMessage(1005);
                }
            } else {
                setFramePause(false);
                Constant.isCMDDataServiceComplete = true;
                if (mMainHandler != null) {
                    Message message = Message.obtain();
                    message.what = 1004;
                    message.obj = false;
                    mMainHandler.sendMessage(message);
                }
            }
            // Sent whether or not the stream started.
            DeviceControlManager.getInstance().sendFPGAParam();
        }

        // Worker tasks start even without an engine, so frames from the test-frame mode, which
        // feeds the callback directly, are still processed.
        startExecute();
    }

    /**
     * 停止预览
     */
    public void stopPreview() {
        LogUtils.i("stopPreview:");
        isStopPreview = true;
        // Reset so the first frame after the next start repeats the first-frame work.
        isFirstFrame = false;

        if (mIrCamEngine != null) {

            mIrCamEngine.setIrFrameCallback(null);

            LogUtils.i("mIrCamEngine.stopVideoStream = " + mIrCamEngine.stopVideoStream());
        } else {
            LogUtils.e("mIrCamEngine.stopPreview mIrCamEngine == null");
        }

        isRunning = false;

        Constant.isCMDDataServiceComplete = false;
        // Low-Hz mode is cleared here; initData sets it again for the temperature format.
        AppUtil.setIsLowHz(false);
        //停止轮询
        RestartHelper restartHelper = RestartHelper.getInstance();
        // The X2L watchdog started on the first frame is stopped here, so it cannot request a
        // restart while the preview is down.
        ExecutorService scheduledExecutorService = restartHelper.scheduledExecutorService;
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
            restartHelper.scheduledExecutorService = null;
        }
    }

}
