/*
 * Keeps a USB thermal camera attached to the app. A USBMonitor listener reacts to attach, connect,
 * disconnect and detach events: it opens the UVC camera, builds the IR command object, starts
 * preview at 25 Hz or 50 Hz, and splits each incoming frame into image and temperature halves for
 * a registered UVCCameraFrameCallback. Shared handles (uvcCamera, ircmd, connection flags) are
 * published on BaseApplication, and device state is broadcast over LiveEventBus. On connect the
 * order is open camera, initIRCMD, setPreviewSize, startPreview, then the core-temperature poll on
 * mHandler; stopPreview clears uvcCamera, so the next connect builds a new one.
 */
package com.dalvitro.baselibrary.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.l_2;
import com.blankj.utilcode.util.n_2;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.USBMonitorState;
import com.dalvitro.baselibrary.pseudo.PseudoColorUtil;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.NativeUtil;
import com.dalvitro.baselibrary.util.TempUtil;
import com.dalvitro.iruvc.ircmd.ConcreteIRCMDBuilder;
import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.ircmd.IRCMDType;
import com.dalvitro.iruvc.usb.USBMonitor;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.utils.IFrameCallback;
import com.dalvitro.iruvc.uvc.ConcreateUVCBuilder;
import com.dalvitro.iruvc.uvc.UVCCamera;
import com.dalvitro.iruvc.uvc.UVCType;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 * Android bound service: onStartCommand returns START_STICKY, and onBind hands out a binder that
 * holds a weak reference to this instance.
 */
public class USBMonitorService extends Service {

    private UVCCamera uvcCamera;
    private UsbDevice mUsbDevice;
    private USBMonitor mUsbMonitor;
    private MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Guards register and unregister so that dealOnStart and dealOnStop each act only once per
     * state change.
     */
    private boolean isUSBMonitorRegisted = false;
    private UVCCameraFrameCallback uvcCameraFrameCallback;
    /**
     * One-element out parameter filled by getCurrentVTemperature; it keeps the last value read,
     * which is still passed to the camera when ircmd is null.
     */
    private int[] curVtemp = new int[1];
    /**
     * One-element out parameter for getPreviewStopStatus; it starts at 1, so if that call fails
     * the 50 Hz path takes the full stop-and-start sequence rather than the fast Y16 start.
     */
    private byte[] previewStatus = {1};
    /**
     * Bytes per half frame: 256 × 384 = 98304. The frame callback copies the first half of each
     * frame as image data and the second half as temperature data.
     */
    private int imageOrTempDataLength = 256 * 384;
    private boolean isDefault50HzOutput = true;
    private USBMonitorBinder usbMonitorBinder = new USBMonitorBinder(this);
    private int tempHeight;
    private int imageWidth;
    private int imageHeight;
    private byte[] imageSrc;
    private byte[] temperatureSrc;
    private final int GET_VTEMP_DELAY_TIME = 0;
    /**
     * Starts true, so the first poll after connect reads the temperature even when neither stored
     * feature flag is on; each run that reads clears it.
     */
    private boolean isForceUpdate = true;
    /**
     * 30 × 1000 = 30000 ms between core-temperature polls.
     */
    private final int GET_VTEMP_PERIOD_TIME = 30 * 1000;

    /**
     * 定时更新 机芯温度
     */
    private final Runnable getVtempRunnable = new Runnable() {
        // Polls on mHandler. It reads the core temperature into curVtemp only when global
        // temperature or highlight tracking is stored as on, or when a read has been forced. It
        // always reschedules itself 30 seconds later, so the chain runs until onDettach or
        // onDestroy removes it or onConnect restarts it.
        @Override
        public void run() {
            if (mmkv.decodeBool("GLOBAL_TEMP_STATE", false)
                    || mmkv.decodeBool("HIGH_LIGHT_TRACK", false) || isForceUpdate) {
                isForceUpdate = false;

                // ircmd and uvcCamera are checked separately because stopPreview nulls uvcCamera
                // but leaves ircmd on BaseApplication as it was.
                if(BaseApplication.getInstance().ircmd != null){
                    BaseApplication.getInstance().ircmd.getCurrentVTemperature(curVtemp);
                }
                if(uvcCamera != null){
                    uvcCamera.setCurVTemp(curVtemp[0]);
                }
                l_2.e("获取机芯温度" + curVtemp[0]);

            }

            mHandler.postDelayed(this, GET_VTEMP_PERIOD_TIME);
        }
    };

    /**
     * Returns true only when the n_2.b check on write storage, read storage and camera passes.
     * Otherwise the caller must not request USB permission now, because the onGranted callback set
     * here does that later.
     */
    private boolean checkPermissions(UsbDevice device) {
        l_2.a("USBMonitorService","checkPermissions");
        if(n_2.b( Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        )){
            return true;
        }else {
            // Set before the request, so onAttach ignores further attach events until a callback
            // below, onDisconnect, onDettach or onCancel clears it.
            hasShowPermission = true;

            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION};
            n_2 permissionUtils = new n_2(permissions);
            // Both callbacks clear hasShowPermission. Only onGranted goes on to request USB access
            // for the same device and post ONATTACH, matching what onAttach does when permissions
            // were already present.
            permissionUtils.c = new n_2.c_2() {
                @Override
                public void onGranted() {
                    l_2.a("USBMonitorService","onGranted");
                    hasShowPermission = false;
                    if (mUsbMonitor != null) {
                        mUsbMonitor.requestPermission(device);
                    }
                    LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONATTACH);
                }

                @Override
                public void onDenied() {
                    l_2.a("USBMonitorService","onDenied");
                    hasShowPermission = false;
                }

            };
            permissionUtils.d();
            return false;
        }
    }

    /**
     * Returns true when the monitor lists at least one device, logging only the first; returns
     * false when the monitor is absent or the list is empty. onCreate stores the result as
     * isOTGAttachedBeforeOpen.
     */
    private boolean dealOTGDeviceState(){
        if(mUsbMonitor ==null){
            return false;
        }
        boolean result = false;
        List<UsbDevice> usbDeviceList = mUsbMonitor.getDeviceList();
        for(UsbDevice dev:usbDeviceList){
            l_2.e("dealOTGDeviceState->getProductId="+dev.getProductId()+" getVendorId="+dev.getVendorId());
            result = true;
            break;
        }
        return result;
    }

    /**
     * Called only after a start command returned 0. It tells the frame callback, flags preview as
     * started, reapplies the stored pseudo-colour mode (default YP0103) and then sets up the ISP,
     * which needs uvcCamera to be non-null.
     */
    private void dealPreviewStart(IRCMD ircmd){
        if(uvcCameraFrameCallback!=null) {
            uvcCameraFrameCallback.onStartPreview();
        }else {
            l_2.b("uvcCameraFrameCallback=null");
        }
        BaseApplication.getInstance().isHasStartPreview = true;

        // 更新伪彩图片
        PseudoColorUtil.updatePseudoColorSelectParams(
                PseudoColorUtil.getPseudoColorTypeM2(mmkv.decodeInt("CURRENT_PSEUDO_COLOR_MODE",
                CommonParams.PseudoColorTypeM2.IRPROC_COLOR_YP0103.getValue())), AppUtil.isBirdModel());

        initIRISP();
    }

    /**
     * 初始化IR-CMD
     */
    private void initIRCMD() {
        // initIRCMD needs the native pointer of an opened camera, so onConnect calls it after
        // openUVCCamera.
        if(uvcCamera == null){
            return;
        }
        IRCMD ircmd = new ConcreteIRCMDBuilder()
                .setIrcmdType(IRCMDType.USB_IR_256_384)
                .setIdCamera(uvcCamera.getNativePtr())
                .build();
        // Published before any start command, so other code can use ircmd and the sensor info even
        // if the preview start below fails.
        BaseApplication.getInstance().ircmd = ircmd;
        // 保存机芯，Sensor信息
        TempUtil.getSensorInfo(ircmd);
        BaseApplication.getInstance().isOTGAttached = true;
        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONCONNECT);

        // 查询出图停止状态
        int state = ircmd.getPreviewStopStatus(CommonParams.PreviewPathChannel.PREVIEW_PATH0, previewStatus);
        // A non-zero state only skips the log; previewStatus then keeps its earlier value.
        if(state == 0){
            l_2.e("getPreviewStopStatus->previewStatus = "+ previewStatus[0]);
        }
        // 开启出图
        if(AppUtil.is25Hz()){
            // During dealOnRestart the 25 Hz path only switches Y16 output to the TNR source,
            // without stopping the sensor stream.
            if(isRestartPreview){
                int startStatus = ircmd.startY16ModePreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0,
                        AppUtil.getY16SrcTypeByDataFlowMode(CommonParams.DataFlowMode.TNR_OUTPUT));
                if(startStatus ==0 ){
                    dealPreviewStart(ircmd);
                }else {
                    l_2.b("initIRCMD->startY16ModePreview fail");
                }
            }else {
                // Normal 25 Hz start: stop path 0, start it at 25 with image and temperature
                // output, then switch Y16 to TNR. Each step runs only if the one before returned
                // 0.
                int stopStatus = ircmd.stopPreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0);
                if(stopStatus ==0 ){
                    int startStatus = ircmd.startPreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0,
                            CommonParams.StartPreviewSource.SOURCE_SENSOR, 25,
                            CommonParams.StartPreviewMode.VOC_DVP_MODE, CommonParams.DataFlowMode.IMAGE_AND_TEMP_OUTPUT);
                    if(startStatus ==0 ){
                        int startY16Status = ircmd.startY16ModePreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0,
                                AppUtil.getY16SrcTypeByDataFlowMode(CommonParams.DataFlowMode.TNR_OUTPUT));
                        if(startY16Status ==0 ){
                            dealPreviewStart(ircmd);
                        }else {
                            l_2.b("initIRCMD->startY16ModePreview fail");
                            // A failed Y16 switch here triggers a full restart through the service
                            // instance stored on BaseApplication, which reaches this method again
                            // with isRestartPreview set if onConnect runs within that restart.
                            BaseApplication.getInstance().usbMonitorService.dealOnRestart();
                        }
                    }else {
                        l_2.b("initIRCMD->startPreview fail");
                    }
                }else {
                    l_2.b("initIRCMD->stopPreview fail");
                }
            }
        }else {
            // During a restart at 50 Hz only the sensor stream is restarted with SNR output; no
            // Y16 mode command is sent.
            if(isRestartPreview){
                int start50HzStatus = ircmd.startPreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0,
                        CommonParams.StartPreviewSource.SOURCE_SENSOR, 50,
                        CommonParams.StartPreviewMode.VOC_DVP_MODE, CommonParams.DataFlowMode.SNR_OUTPUT);
                if(start50HzStatus ==0 ){
                    dealPreviewStart(ircmd);
                }else {
                    l_2.b("initIRCMD->startPreview fail");
                }
            }else {
                // previewStatus[0] == 0 from getPreviewStopStatus allows a fast start that only
                // sets the Y16 source. Any other value takes the stop, start-at-50, set-Y16
                // sequence below.
                if(previewStatus[0] == 0){
                    l_2.e("->50hz快速出图 = "+ previewStatus[0]);
                    int startStatus = ircmd.startY16ModePreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0,
                            AppUtil.getY16SrcTypeByDataFlowMode(CommonParams.DataFlowMode.SNR_OUTPUT));
                    if(startStatus ==0 ){
                        dealPreviewStart(ircmd);
                    }else {
                        l_2.b("initIRCMD->startY16ModePreview fail");
                    }
                }else {
                    int stopStatus = ircmd.stopPreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0);
                    if(stopStatus ==0 ){
                        int start50HzStatus = ircmd.startPreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0,
                                CommonParams.StartPreviewSource.SOURCE_SENSOR, 50,
                                CommonParams.StartPreviewMode.VOC_DVP_MODE, CommonParams.DataFlowMode.SNR_OUTPUT);
                        if(start50HzStatus ==0 ){
                            int startY16Status = ircmd.startY16ModePreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0,
                                    AppUtil.getY16SrcTypeByDataFlowMode(CommonParams.DataFlowMode.SNR_OUTPUT));
                            if(startY16Status ==0 ){
                                dealPreviewStart(ircmd);
                            }else {
                                l_2.b("initIRCMD->startY16ModePreview fail");
                            }
                        }else {
                            l_2.b("initIRCMD->startPreview fail");
                        }
                    }else {
                        l_2.b("initIRCMD->stopPreview fail");
                    }
                }
            }
        }
    }

    /**
     * Tears down and re-registers the monitor with isRestartPreview set, so initIRCMD takes its
     * restart branches only if onConnect runs before this method returns; the flag is cleared
     * right after.
     */
    public void dealOnRestart(){
        l_2.e("USBMonitorService->dealOnRestart");
        isRestartPreview = true;
        dealOnStop();
        dealOnStart();
        isRestartPreview = false;
    }

    /**
     * Does nothing when the monitor is missing or already registered.
     */
    public void dealOnStart(){
        l_2.e("USBMonitorService->dealOnStart");
        if(mUsbMonitor !=null && !isUSBMonitorRegisted){
            mUsbMonitor.register();
            isUSBMonitorRegisted = true;
            l_2.e("USBMonitorService->dealOnStart END");
        }
    }

    /**
     * Unregisters if registered and always stops preview, which also drops the current uvcCamera.
     */
    public void dealOnStop(){
        l_2.e("USBMonitorService->dealOnStop");
        if(mUsbMonitor !=null && isUSBMonitorRegisted){
            mUsbMonitor.unregister();
            isUSBMonitorRegisted = false;
        }
        stopPreview();
    }
    /**
     * 初始化IUVC
     */
    private void initUVCCamera() {
        // Also stored on BaseApplication, so other code shares the same instance until stopPreview
        // clears the local field.
        uvcCamera = new ConcreateUVCBuilder()
                .setUVCType(UVCType.USB_UVC)
                .build();
        BaseApplication.getInstance().uvcCamera = uvcCamera;
    }

    private void openUVCCamera(USBMonitor.UsbControlBlock ctrlBlock) {
        l_2.e("USBMonitorService->openUVCCamera");
        // After stopPreview the field is null, so each new connection builds a fresh camera here.
        if (uvcCamera == null) {
            initUVCCamera();
        }
        if (uvcCamera != null) {
            uvcCamera.openUVCCamera(ctrlBlock);
        }
    }

    /**
     * A non-zero result from setUSBPreviewSize triggers dealOnRestart. An exception is only
     * logged, and the connect sequence goes on to startPreview.
     */
    private void setPreviewSize(int width, int height) {
        try {
            if (uvcCamera != null) {
                l_2.e("mUsbMonitor->setPreviewSize cameraWidth="+width+",cameraHeight="+height);
                int result = uvcCamera.setUSBPreviewSize(width, height);
                if (result != 0) {
                    l_2.b("mUsbMonitor->setPreviewSize fail");

                    dealOnRestart();
                }
            }
        } catch (final Exception e) {
            l_2.b("mUsbMonitor->setPreviewSize fail "+e+",cameraWidth="+width+",cameraHeight="+height);
        }
    }

    /**
     * 更新机芯温度
     */
    public void updateTempStatus() {
        // Forces the next run to read the temperature regardless of the stored flags, and posts
        // the runnable with no delay.
        isForceUpdate = true;
        mHandler.postDelayed(getVtempRunnable, 0);
    }

    /**
     * Holds the service weakly so the binder does not keep it alive; getService returns null once
     * the service is collected or if the reference is null.
     */
    public static class USBMonitorBinder extends Binder {

        public WeakReference<USBMonitorService> reference;

        public USBMonitorBinder(USBMonitorService service) {
            reference = new WeakReference<>(service);
        }

        public USBMonitorService getService() {
            if(reference!=null){
                return reference.get();
            }
            return null;
        }

    }

    /**
     * Implemented by the client. onStartPreview follows a successful start command. onFrameData
     * runs once per accepted frame with the shared image and temperature buffers, which the next
     * frame overwrites.
     */
    public interface UVCCameraFrameCallback{
        public void onStartPreview();
        /**
         * 获取帧数据回调
         * @param imageSrc
         * @param temperatureSrc
         */
        public void onFrameData(byte[] imageSrc, byte[] temperatureSrc);
    }

    public void setUvcCameraFrameCallback(UVCCameraFrameCallback callback){
        this.uvcCameraFrameCallback = callback;
    }

    /**
     * Ignored when there is no camera.
     */
    public void setZoomCenterFactor(float factor){
        if(uvcCamera!=null){
            uvcCamera.setZoomCenterFactor(factor);
        }
    }

    /**
     * Frame counter and window start time for the FPS estimate computed in the frame callback.
     */
    private int count = 0;
    private long timestart = 0;
    private double fps = 0;

    /**
     * Installs the frame callback and starts streaming; does nothing when uvcCamera is null, for
     * example after stopPreview.
     */
    public void startPreview() {
        l_2.e("USBMonitorService->startPreview");
        if (uvcCamera != null) {
            uvcCamera.setOpenStatus(true);
            uvcCamera.setFrameCallback(new IFrameCallback() {
                @Override
                public void onFrame(byte[] frame) {
                    // A frame whose last byte is 0x01 is dropped before counting or copying.
                    if(frame[frame.length-1] == (byte)0x01){
                        l_2.a("USBMonitorService->RESTART_USB");
                        return;
                    }
                    count++;
                    // Every 100 frames the rate is 100 × 1000 / elapsed ms, so 100 frames in 4000
                    // ms gives 25.0 fps. The first window only records its start time, so fps
                    // stays 0 until the second window ends.
                    if(count==100){
                        count=0;
                        long now = System.currentTimeMillis();
                        if(timestart!=0){
                            long count = now-timestart;
                            fps = 100*1000/(count+0d);
                        }
                        timestart = now;
                        l_2.e("USBMonitorService->frame.length = "+frame.length+" fps="+String.format(Locale.US,"%.1f",fps));
                    }

                    // Copies 98304 bytes of image data and then 98304 bytes of temperature data.
                    // The frame must hold at least 196608 bytes, and both buffers from
                    // initDataArray must hold at least 98304.
                    System.arraycopy(frame, 0, imageSrc, 0,imageOrTempDataLength);
                    System.arraycopy(frame, imageOrTempDataLength, temperatureSrc, 0,imageOrTempDataLength);
                    if(uvcCameraFrameCallback!=null){
                        uvcCameraFrameCallback.onFrameData(imageSrc,temperatureSrc);
                    }else {
                        l_2.b("uvcCameraFrameCallback=null");
                    }
                    // manualShut is called once, on the first frame after each onConnect; the flag
                    // is volatile because onConnect sets it and the frame callback reads it.
                    if(isFirstFrame){
                        isFirstFrame = false;
                        uvcCamera.manualShut();
                    }

                    // The frame-rate fallback below applies only in 25 Hz mode.
                    if(!AppUtil.is25Hz()){
                        return;
                    }
                    // While fps is in (0, 23) and the stored GPU or CPU rate still reads 0, one
                    // rate is recorded per backend. With GPU on, its rate is stored, GPU is turned
                    // off and fps is reset to 0 so the next window measures the CPU. With CPU on,
                    // its rate is stored, GPU is turned back on if it was faster, and the
                    // Fourier-domain step is turned off. Example: GPU 20 then CPU 18 re-enables
                    // GPU; once both rates are stored non-zero, this branch no longer runs.
                    if(fps>0 && fps<23 ){
                        if(mmkv.decodeDouble(AppUtil.getGPUFPSMD5KEY()) ==0 ||
                                mmkv.decodeDouble(AppUtil.getCPUFPSMD5KEY()) ==0){
                            boolean isUSEGPU =mmkv.decodeBool(AppUtil.isUSEGPUMD5KEY(),true);
                            if(isUSEGPU){
                                mmkv.encode(AppUtil.getGPUFPSMD5KEY(),fps);
                                l_2.e("is25Hz->fps= 切换为CPU");
                                mmkv.encode(AppUtil.isUSEGPUMD5KEY(),false);
                                fps = 0;
                            }else {
                                mmkv.encode(AppUtil.getCPUFPSMD5KEY(),fps);
                                double gpuFPS = mmkv.decodeDouble(AppUtil.getGPUFPSMD5KEY());
                                double cpuFPS = mmkv.decodeDouble(AppUtil.getCPUFPSMD5KEY());
                                if(gpuFPS>cpuFPS){
                                    l_2.e("is25Hz->fps= 发现GPU的帧率大于CPU的帧率，则重新切换为GPU");
                                    mmkv.encode(AppUtil.isUSEGPUMD5KEY(),true);
                                }
                                boolean isUSEFourierDomain =
                                        mmkv.decodeBool(AppUtil.isUSEFourierDomainKEY(),true);
                                if(isUSEFourierDomain){
                                    l_2.e("is25Hz->fps= 关闭傅里叶变换");
                                    mmkv.encode(AppUtil.isUSEFourierDomainKEY(),false);
                                }
                            }
                            // Re-initialises the ISP so the new GPU and Fourier-domain settings
                            // take effect.
                            initIRISP();
                        }
                    }
                }
            });

            // 开始出图
            uvcCamera.onStartPreview();
        }
    }

    /**
     * Stops streaming if open and detaches the callback. It clears uvcCamera before destroying the
     * camera so other methods see null, waits 300 ms on the calling thread, then destroys the
     * preview.
     */
    public void stopPreview() {
        l_2.e("USBMonitorService->stopPreview");
        if (uvcCamera != null) {
            if(uvcCamera.getOpenStatus()){
                uvcCamera.onStopPreview();
            }
            uvcCamera.setFrameCallback(null);
            UVCCamera camera = uvcCamera;
            uvcCamera = null;
            SystemClock.sleep(300L);
            camera.onDestroyPreview();
        }
    }

    /**
     * Builds the monitor with its listener, records whether a device is already attached,
     * allocates the frame buffers and registers; the buffers must exist before any frame arrives.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        l_2.e("USBMonitorService->onCreate");
        mUsbMonitor = new USBMonitor(this.getApplicationContext(), new USBMonitor.OnDeviceConnectListener() {
            @Override
            public void onAttach(UsbDevice device) {
                mUsbDevice = device;
                l_2.e("mUsbMonitor->onAttach");
                // While a permission request from checkPermissions is pending, further attach
                // events are ignored.
                if(hasShowPermission){
                    return;
                }
                if (checkPermissions(device)) {
                    l_2.e("onAttach->requestPermission");
                    LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONATTACH);
                    if (mUsbMonitor != null) {
                        mUsbMonitor.requestPermission(device);
                    }
                }
            }

            @Override
            public void onConnect(UsbDevice device, final USBMonitor.UsbControlBlock ctrlBlock, final boolean createNew) {
                l_2.e("mUsbMonitor->onConnect:"+"createNew = "+createNew);
                // Order matters: the camera must be open before initIRCMD reads its native
                // pointer, and the size must be set before startPreview begins streaming.
                isFirstFrame = true;
                openUVCCamera(ctrlBlock);
                initIRCMD();
                // In 25 Hz mode the preview height is cameraHeightDouble; otherwise it is
                // cameraHeight.
                if (AppUtil.is25Hz()) {
                    setPreviewSize(BaseApplication.getInstance().cameraWidth, BaseApplication.getInstance().cameraHeightDouble);
                } else {
                    setPreviewSize(BaseApplication.getInstance().cameraWidth, BaseApplication.getInstance().cameraHeight);
                }
                startPreview();

                // Removing first keeps a single poll chain; with zero delay and isForceUpdate
                // still true from its initial value or a forced update, the first read happens
                // right away.
                mHandler.removeCallbacks(getVtempRunnable);
                mHandler.postDelayed(getVtempRunnable, GET_VTEMP_DELAY_TIME);
            }

            @Override
            public void onDisconnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock) {
                l_2.e("mUsbMonitor->onDisconnect");
                // Disconnect only resets flags and notifies listeners; the camera is stopped in
                // onDettach.
                BaseApplication.getInstance().isOTGAttachedBeforeOpen = false;
                hasShowPermission = false;
                LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONDISCONNECT);
                LiveEventBus.get("SHOW_NOT_M2_DIALOG").post(false);
                if (Constant.IS_FULL_SCREEN){
                    Constant.IS_FULL_SCREEN = false;
                    LiveEventBus.get("GLOBAL_PREVIEW_HIDE_UI").post(true);
                }
            }

            @Override
            public void onDettach(UsbDevice device) {
                l_2.e("mUsbMonitor->onDettach");
                hasShowPermission = false;
                Constant.isHasNotice50hz = false;
                Constant.IS_25_HZ = false;
                // Detach restores stored display settings to their defaults and turns off global
                // temperature and highlight tracking, so later polls skip the read until a forced
                // update.
                mmkv.encode("SUPER_RESO_PHOTO_MODE", Constant.SUPER_RESO_PHOTO_MODE_DEF);
                mmkv.encode("CURRENT_IS_BIRD_MODEL",false);
                mmkv.encode("CURRENT_PSEUDO_COLOR_MODE",
                        CommonParams.PseudoColorTypeM2.IRPROC_COLOR_YP0103.getValue());
                mmkv.encode("GLOBAL_TEMP_STATE",false);
                mmkv.encode("HIGH_LIGHT_TRACK",false);
                BaseApplication.getInstance().isOTGAttached = false;
                BaseApplication.getInstance().isOTGAttachedBeforeOpen = false;
                // 重置温度数据完成状态
                LiveEventBus.get("CMD_TEMPERATURE_DATA_COMPLETE").post(false);
                LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONDETTACH);
                // Stops only an open camera; a closed one keeps its reference until the next
                // stopPreview.
                if(uvcCamera!=null && uvcCamera.getOpenStatus()){
                    stopPreview();
                }
                BaseApplication.getInstance().setSensorInfo(null);
                LiveEventBus.get("SENSOR_INFO").post(false);

                mHandler.removeCallbacks(getVtempRunnable);
                Constant.isCMDDataServiceComplete = false;
            }

            // Clears the pending permission flag and both attached flags, then posts ONCANCEL.
            @Override
            public void onCancel(UsbDevice device) {
                l_2.e("mUsbMonitor->onCancel");
                hasShowPermission = false;
                BaseApplication.getInstance().isOTGAttached = false;
                BaseApplication.getInstance().isOTGAttachedBeforeOpen = false;
                LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONCANCEL);
            }

            @Override
            public void onGranted(UsbDevice usbDevice, boolean granted) {
                l_2.e("mUsbMonitor->onGranted:" + "b = " + granted);
            }
        });
        // Must run after mUsbMonitor is assigned, since dealOTGDeviceState returns false when the
        // monitor is null.
        BaseApplication.getInstance().isOTGAttachedBeforeOpen = dealOTGDeviceState();
        initDataArray();
        mUsbMonitor.register();
        isUSBMonitorRegisted = true;
    }

    /**
     * Unregisters and registers again whenever the monitor exists, even if it was not registered,
     * and marks it registered.
     */
    public void dealUSBMonitorRegist(){
        l_2.e("USBMonitorService->dealUSBMonitorRegist");
        if(mUsbMonitor!=null) {
            mUsbMonitor.unregister();
            mUsbMonitor.register();
            isUSBMonitorRegisted = true;
        }
    }

    /**
     * Read by initIRCMD to choose its restart branches; this class sets it only inside
     * dealOnRestart.
     */
    public boolean isRestartPreview = false;
    private volatile boolean isFirstFrame = false;

    /**
     * With tempHeight 0, each buffer holds cameraHeight × cameraWidth × 2 bytes; for example, 192
     * × 256 × 2 = 98304, exactly one half frame. Smaller dimensions would make the copies in the
     * frame callback throw.
     */
    public void initDataArray(){
        tempHeight = 0 ;
        imageWidth = BaseApplication.getInstance().cameraHeight - tempHeight;
        imageHeight = BaseApplication.getInstance().cameraWidth;
        imageSrc = new byte[imageWidth * imageHeight*2];
        /**
         * 初始化temperatureSrc数据
         */
        temperatureSrc = new byte[imageWidth * imageHeight*2];
    }

    /**
     * 是否已经弹过权限框
     */
    public boolean hasShowPermission = false;

    /**
     * 初始化ISP算法
     */
    public void initIRISP(){
        // Both stored flags default to true, so the first ISP setup uses the GPU and the
        // Fourier-domain step until the frame-rate fallback changes them.
        boolean uesGPU = mmkv.decodeBool(AppUtil.isUSEGPUMD5KEY(),true);
        boolean isFourierDomainEnabled = mmkv.decodeBool(AppUtil.isUSEFourierDomainKEY(),true);
        l_2.e("USBMonitorService->initIRISP fps="
                +" is25Hz = "+AppUtil.is25Hz()
                +",isBird = "+AppUtil.isBirdModel()
                +" isUseGPU = "+uesGPU
                +" isFourierDomainEnabled = "+isFourierDomainEnabled);
        // The three native key calls run before initIRISPModule; their results are not used here.
        NativeUtil.getEncrptKeyFromNative();
        NativeUtil.getEncrptyTransformationFromNative();
        NativeUtil.getEncrptyIVFromNative();
        // A non-zero result skips all the settings below and only logs.
        int result = uvcCamera.initIRISPModule(AppUtil.getGainStatus(), uesGPU, AppUtil.is25Hz(),AppUtil.getISPConfigPath());
        if(result == 0){
            // Denoise and temperature processing follow the 25 Hz setting; AGC and DDE are always
            // turned on after a successful init.
            uvcCamera.setDenoiseStatus(AppUtil.is25Hz());
            uvcCamera.setAGCStatus(true);
            uvcCamera.setDDEStatus(true);
            // 25Hz开启，50Hz关闭
            uvcCamera.setTempStatus(AppUtil.is25Hz());
            uvcCamera.setFourierDomainStatus(isFourierDomainEnabled);
            // 设置环境校正参数
            uvcCamera.setEnvCorrectParams(16384,16384,4800,4800);

        }else {
            l_2.b("SDK不支持ISP算法或初始化失败");
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        l_2.e("USBMonitorService->onBind");
        return usbMonitorBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        l_2.e("USBMonitorService->onUnbind");
        // Unbinding stops preview but leaves the monitor registered, so a later connect can open
        // the camera again.
        stopPreview();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        l_2.e("USBMonitorService->onDestroy");
        if (mUsbMonitor != null) {
            // The monitor is nulled only if it was registered; stopPreview and removal of the poll
            // run in every case.
            if(isUSBMonitorRegisted) {
                mUsbMonitor.unregister();
                mUsbMonitor = null;
                isUSBMonitorRegisted = false;
            }
        }
        stopPreview();
        mHandler.removeCallbacks(getVtempRunnable);
        usbMonitorBinder = null;
    }

    /**
     * 精度矫正(需要提供参数)
     * @param gainStatus 高低温
     * @param y14_data Y14数据
     * @param env_correct_data 矫正数据
     * @param line_dark_left_1_mean_data 左1暗参考列y14均值
     * @param line_dark_left_2_mean_data 左2暗参考列y14均值
     * @param line_dark_right_1_mean_data 右1暗参考列y14均值
     * @param line_dark_right_2_mean_data 右2暗参考列y14均值
     * @param temp_frame_average_y14_data 校温帧平均Y14
     * @param fpa_start_temp_data 校温开始管壳温
     */
    public void setTempCorrectParams(CommonParams.GainStatus gainStatus, byte[] y14_data, byte[] env_correct_data,
                                     short[] line_dark_left_1_mean_data, short[] line_dark_left_2_mean_data,
                                     short[] line_dark_right_1_mean_data, short[] line_dark_right_2_mean_data,
                                     short[] temp_frame_average_y14_data, short[] fpa_start_temp_data){
        // Forwards the correction data to the camera; when there is no camera it only logs.
        if(uvcCamera!=null){
            l_2.e("setTempCorrectParams->uvcCamera");
            uvcCamera.setTempCorrectParams(
                    y14_data,
                    env_correct_data,
                    line_dark_left_1_mean_data,
                    line_dark_left_2_mean_data,
                    line_dark_right_1_mean_data,
                    line_dark_right_2_mean_data,
                    temp_frame_average_y14_data,
                    fpa_start_temp_data);
        }else {
            l_2.b("setTempCorrectParams->uvcCamera = null");
        }
    }

    public final int MESSAGE_WHAT_PROCESS_EXIT = 1001;

    /**
     * Created with the looper of the thread that constructs the service; only posted runnables are
     * used, since handleMessage has no cases.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        l_2.e("USBMonitorService->onStartCommand");

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }
}
