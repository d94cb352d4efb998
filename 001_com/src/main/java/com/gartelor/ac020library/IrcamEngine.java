/*
 * Wraps a native thermal-camera SDK that is loaded when the class is initialized. It forwards
 * stream, upgrade, file-transfer and image-tuning calls to native methods and passes their int
 * results back. The DevHandleParam given to the constructor or to updateDevHandleParam is the
 * shared state: initHandle and initUpgradeHandle pass it to native code, and for the USB UVC
 * driver type the close paths release and clear its control block. For that driver,
 * stopVideoStream returns -1 once the block has been cleared, so stop must come before close. The
 * class also parses the native USB format JSON into CameraSize lists and decodes fixed byte
 * offsets of an info line into an InfoLineBean.
 */
package com.gartelor.ac020library;

import android.text.TextUtils;
import android.util.Log;

import com.gartelor.ac020library.bean.AutoGainImageRes;
import com.gartelor.ac020library.bean.AutoGainSwitchCallback;
import com.gartelor.ac020library.bean.AutoGainSwitchInfo;
import com.gartelor.ac020library.bean.AutoGainSwitchParam;
import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.ac020library.bean.DevHandleParam;
import com.gartelor.ac020library.bean.ErrorCode;
import com.gartelor.ac020library.bean.HandleInitCallback;
import com.gartelor.ac020library.bean.IFileHandleCallback;
import com.gartelor.ac020library.bean.IIrFrameCallback;
import com.gartelor.ac020library.bean.IUpgradeCallback;
import com.gartelor.ac020library.bean.InfoLineBean;
import com.gartelor.ac020library.bean.IrcmdError;
import com.gartelor.iruvccamera.bean.CameraSize;
import com.gartelor.iruvccamera.usb.USBMonitor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IrcamEngine {
    private static final String TAG = "IrcamEngine";
    /**
     * Read by the stream, upgrade and close methods on each call, so whichever object was stored
     * last is the one used. closeVideoStream and destroyUpgradeHandle change it by clearing its
     * control block.
     */
    private DevHandleParam mDevHandleParam;
    /**
     * Assigned only by a successful initHandle, which replaces any earlier wrapper. Nothing in
     * this class reads it back; the caller gets it through the success callback.
     */
    private IrcmdEngine mIrcmdEngine;

    static {
        // Runs once when the class is initialized. Every native method below depends on this
        // library, so a load failure surfaces before any instance exists.
        System.loadLibrary("AC020sdk");
    }

    /**
     * Only stores the parameter. Native code does not see it until initHandle, initUpgradeHandle
     * or updateDevHandleParam passes it on.
     */
    public IrcamEngine(DevHandleParam devParam) {
        mDevHandleParam = devParam;
    }

    public static IrcamEngineBuilder Builder() {
        return new IrcamEngineBuilder();
    }

    /**
     * Replaces the stored parameter before the native call, so the Java side keeps the new object
     * even when the native update returns an error code.
     */
    public int updateDevHandleParam(DevHandleParam devParam) {
        mDevHandleParam = devParam;
        return IrcamEngine.native_update_dev_param(mDevHandleParam);
    }

    /**
     * The stream methods are synchronized on this instance, so calls through one engine never
     * overlap. The static natives they call receive no reference to the instance itself.
     */
    public synchronized int resumeVideoStream() {
        return IrcamEngine.native_video_stream_resume();
    }

    public synchronized int pauseVideoStream() {
        return IrcamEngine.native_video_stream_pause();
    }

    /**
     * The native close runs first and its result is returned unchanged. For non-UVC drivers
     * nothing else happens.
     */
    public synchronized int closeVideoStream() {
        int ret = IrcamEngine.native_video_stream_close();
        if (mDevHandleParam.getDriverType() != CommonParams.DriverType.USB_IR_UVC.getValue()) {
            return ret;
        }
        // Closing the block and setting it to null makes a second close skip this branch. It also
        // makes stopVideoStream return -1 afterwards.
        USBMonitor.UsbControlBlock ctrlBlock = mDevHandleParam.getCtrlBlock();
        if (ctrlBlock != null) {
            Log.d(TAG, "closeVideoStream");
            ctrlBlock.close();
            mDevHandleParam.setCtrlBlock(null);
        }
        return ret;
    }

    public synchronized int setIrFrameCallback(IIrFrameCallback frameCallback) {
        return IrcamEngine.native_set_ir_frame_callback(frameCallback);
    }

    public synchronized int releaseVideoStream() {
        return IrcamEngine.native_video_stream_release();
    }

    /**
     * Non-UVC drivers always reach the native stop. For the UVC driver the native stop runs only
     * while a control block is still attached; otherwise -1 is returned and native code is not
     * called.
     */
    public synchronized int stopVideoStream() {
        if (mDevHandleParam.getDriverType() != CommonParams.DriverType.USB_IR_UVC.getValue()) {
            return IrcamEngine.native_video_stream_stop();
        }
        USBMonitor.UsbControlBlock ctrlBlock = mDevHandleParam.getCtrlBlock();
        return ctrlBlock != null ? IrcamEngine.native_video_stream_stop() : -1;
    }

    public synchronized int startVideoStream() {
        return IrcamEngine.native_video_stream_start();
    }

    /**
     * Passing -1 as the format filter keeps every format listed in the native JSON.
     */
    public List<CameraSize> getUsbSupportInfo() {
        return getSupportedInfo(-1, native_get_usb_support_info());
    }

    public String ircamVersion() {
        return native_ircam_version();
    }

    /**
     * Only the level's int value crosses to native code.
     */
    public void ircamLogRegister(CommonParams.LogLevel logLevel) {
        native_ircamLog_register(logLevel.getLevel());
    }

    public String ircamVersionNumber() {
        return native_ircam_version_number();
    }

    /**
     * Reports through the callback, which may be null, and returns nothing. A null parameter fails
     * with CODE_PARAMS_ERROR without touching native code. A non-zero native result is mapped
     * through ErrorCode.valueOf.
     */
    public void initHandle(HandleInitCallback callback) {
        int ret;
        if (mDevHandleParam == null) {
            if (callback != null) {
                callback.onFail(ErrorCode.CODE_PARAMS_ERROR);
            }
        } else if ((ret = IrcamEngine.native_init_handle_engine(mDevHandleParam)) != 0) {
            Log.e(TAG, "handle engine init failed");
            if (callback != null) {
                callback.onFail(ErrorCode.valueOf(ret));
            }
        } else {
            // On success, the native command handle is read as a raw pointer value and wrapped in
            // a new IrcmdEngine. That wrapper is what the success callback receives.
            long irHandle = native_get_ircmd_handle();
            mIrcmdEngine = new IrcmdEngine();
            mIrcmdEngine.setIrcmdHandleNativePtr(irHandle);
            if (callback != null) {
                callback.onSuccess(mIrcmdEngine);
            }
        }
    }

    /**
     * Leaves mIrcmdEngine pointing at the wrapper from the last initHandle.
     */
    public int destroyHandle() {
        return native_destroy_handle_engine();
    }

    /**
     * A failure to register the callback is only logged. The upgrade handle is still initialized
     * with the current device parameter.
     */
    public int initUpgradeHandle(IUpgradeCallback upgradeCallback) {
        int ret = native_set_upgrade_callback(upgradeCallback);
        if (ret != 0) {
            Log.e(TAG, "native_set_upgrade_callback failed");
        }
        return native_init_upgrade_handle(mDevHandleParam);
    }

    /**
     * Only runs the native device-mode check with the mode value and file path;
     * continueFirmwareUpgrade performs the actual transfer.
     */
    public int startFirmwareUpgrade(CommonParams.UpgradeMode mode, String ptsFilePath) {
        return native_check_device_mode(mode.getValue(), ptsFilePath);
    }

    /**
     * @param mode 升级的模式
     * @param ptsFilePath 升级文件
     * @return  0 升级完成 非0，请查看error code
     */
    public int continueFirmwareUpgrade(CommonParams.UpgradeMode mode, boolean isOnlySpecFile, boolean isUpdateAll, String ptsFilePath) {
        // Rejects only the case where both flags are true, returning -1 without a native call. Any
        // other combination is passed on as 1 or 0.
        if (isOnlySpecFile && isUpdateAll) {
            Log.e(TAG, "FirmwareDownload and wholeDataDownload cannot both be true or false");
            return -1;
        }
        return native_upgrade(mode.getValue(), isOnlySpecFile ? 1 : 0, isUpdateAll ? 1 : 0, ptsFilePath);
    }

    /**
     * Registering null removes the upgrade callback first. For the UVC driver the control block is
     * then closed and cleared in the same way closeVideoStream does, before the native destroy
     * runs.
     */
    public int destroyUpgradeHandle() {
        int ret = native_set_upgrade_callback(null);
        if (ret != 0) {
            Log.e(TAG, "native_set_upgrade_callback failed");
        }
        if (mDevHandleParam.getDriverType() != CommonParams.DriverType.USB_IR_UVC.getValue()) {
            return native_destroy_upgrade_handle();
        }
        USBMonitor.UsbControlBlock ctrlBlock = mDevHandleParam.getCtrlBlock();
        if (ctrlBlock != null) {
            Log.d(TAG, "closeVideoStream");
            ctrlBlock.close();
            mDevHandleParam.setCtrlBlock(null);
        }
        return native_destroy_upgrade_handle();
    }

    public DevHandleParam getDevHandleParam() {
        return mDevHandleParam;
    }

    /**
     * A null or empty string returns an empty list. Each entry of "formats" that has type, size
     * and fps, and whose type matches the filter (or the filter is -1), is expanded into
     * CameraSize items in array order.
     */
    private List<CameraSize> getSupportedInfo(int formatTypeSpec, String result) {
        ArrayList<CameraSize> supportedList = new ArrayList<>();

        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("formats");
                int formatsNum = jsonArray.length();
                for (int formatsIndex = 0; formatsIndex < formatsNum; formatsIndex++) {
                    JSONObject formatObject = jsonArray.getJSONObject(formatsIndex);
                    if ((formatObject.has("type")) && (formatObject.has("size")) && (formatObject.has("fps"))) {
                        int formatType = formatObject.getInt("type");
                        if (formatType == formatTypeSpec || formatTypeSpec == -1) {
                            addSupportedInfo(formatObject, formatType, 0, supportedList);
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSONException aborts the remaining formats, but items already added stay in
                // the returned list.
                e.printStackTrace();
            }
        }

        return supportedList;
    }

    /**
     * The "size" and "fps" arrays are read as parallel lists: entry i of fps applies to entry i of
     * size. The loop length comes from the size array.
     */
    private void addSupportedInfo(JSONObject formatObject, int formatType, int frameIntervalType, List<CameraSize> supportedList) throws JSONException {
        JSONArray sizeArray = formatObject.getJSONArray("size");
        JSONArray fpsArray = formatObject.getJSONArray("fps");
        int frameSize = sizeArray.length();

        for (int frameIndex = 0; frameIndex < frameSize; frameIndex++) {
            String sizeString = sizeArray.getString(frameIndex);
            // These reads sit outside the try below. If fps is shorter than size, the
            // JSONException goes up to getSupportedInfo and ends parsing of all formats.
            String fpsString = fpsArray.getString(frameIndex);
            // For example, "640x480" with fps "25" gives width 640, height 480 and fps {25, 25}.
            String[] split = sizeString.split("x");
            try {
                int width = Integer.parseInt(split[0]);
                int height = Integer.parseInt(split[1]);
                int maxFps = Integer.parseInt(fpsString);

                CameraSize cameraSize = new CameraSize();
                cameraSize.type = formatType;
                cameraSize.frame_type = frameIntervalType;
                cameraSize.index = frameIndex;
                cameraSize.width = width;
                cameraSize.height = height;
                // No interval list is taken from the JSON, so the frame rate is built from the
                // single fps value, used as both entries.
                cameraSize.frameIntervalType = -1;
                cameraSize.frameIntervalIndex = 0;
                cameraSize.intervals = null;
                float[] fs = {maxFps, maxFps};
                cameraSize.fps = fs;
                cameraSize.updateFrameRate();

                supportedList.add(cameraSize);
            } catch (Exception e) {
                // A malformed entry, such as one without 'x' or with non-numeric text, stops this
                // format's remaining sizes but keeps the earlier ones.
                break;
            }
        }
    }

    // Reads the lowest 'start' bits of the little-endian bytes as an unsigned value
    private static int byteArrToBinStr(byte[] b, int lenght, int start) {
        // Bytes are written last to first, each padded to 8 digits. For {0x34, 0x12} with lenght 2
        // and start 12 the string is 0001001000110100, and the last 12 digits give 0x234, which is
        // 564.
        StringBuilder binStrSb = new StringBuilder();
        for (int i = b.length - 1; i >= 0; i--) {
            binStrSb.append(String.format("%8s", Integer.toBinaryString(b[i] & 0xFF)).replace(' ', '0'));
        }
        // The cut is based on lenght, not on b.length. Every caller passes a matching array, so
        // start can range from 1 to lenght*8.
        return Integer.parseInt(binStrSb.toString().substring(lenght * 8 - start), 2);
    }

    /**
     * Copies fixed offsets from the input into small arrays and decodes each one. The input must
     * be at least 362 bytes long, because the last field read is at 360 and 361; a shorter array
     * makes System.arraycopy throw.
     */
    public InfoLineBean getInfoLineBean(byte[] bytes) {

        InfoLineBean infoLineBean = new InfoLineBean();
        byte[] frame_info_en = new byte[1];
        System.arraycopy(bytes, 140, frame_info_en, 0, 1);
        // Enable flags keep only the lowest bit, so a byte of 3 also counts as enabled.
        infoLineBean.setFrameInfoEn(byteArrToBinStr(frame_info_en, 1, 1) == 1);

        byte[] max_temp_x = new byte[2];
        System.arraycopy(bytes, 141, max_temp_x, 0, 2);
        // Coordinates keep the low 12 bits of a two-byte little-endian value, giving 0 to 4095.
        infoLineBean.setMaxTempX(byteArrToBinStr(max_temp_x, 2, 12));

        byte[] max_temp_y = new byte[2];
        System.arraycopy(bytes, 143, max_temp_y, 0, 2);
        infoLineBean.setMaxTempY(byteArrToBinStr(max_temp_y, 2, 12));

        byte[] max_temp = new byte[2];
        System.arraycopy(bytes, 145, max_temp, 0, 2);
        // Temperatures use all 16 bits, divided by 64 and reduced by 273.15. A raw value of 19200
        // gives 300 - 273.15 = 26.85.
        infoLineBean.setMaxTemp((float) (byteArrToBinStr(max_temp, 2, 16) / 64.0F - 273.15));

        byte[] minTempX = new byte[2];
        System.arraycopy(bytes, 147, minTempX, 0, 2);
        infoLineBean.setMinTempX(byteArrToBinStr(minTempX, 2, 12));

        byte[] minTempY = new byte[2];
        System.arraycopy(bytes, 149, minTempY, 0, 2);
        infoLineBean.setMinTempY(byteArrToBinStr(minTempY, 2, 12));

        byte[] minTemp = new byte[2];
        System.arraycopy(bytes, 151, minTemp, 0, 2);
        infoLineBean.setMinTemp((float) (byteArrToBinStr(minTemp, 2, 16) / 64.0F - 273.15));

        byte[] pt0_info_en = new byte[1];
        System.arraycopy(bytes, 153, pt0_info_en, 0, 1);
        infoLineBean.setP0InfoEn(byteArrToBinStr(pt0_info_en, 1, 1) == 1);

        byte[] pt0_x = new byte[2];
        System.arraycopy(bytes, 154, pt0_x, 0, 2);
        infoLineBean.setP0X(byteArrToBinStr(pt0_x, 2, 12));

        byte[] pt0_y = new byte[2];
        System.arraycopy(bytes, 156, pt0_y, 0, 2);
        infoLineBean.setP0Y(byteArrToBinStr(pt0_y, 2, 12));

        byte[] pt0_temp = new byte[2];
        System.arraycopy(bytes, 158, pt0_temp, 0, 2);
        infoLineBean.setP0Temp((float) (byteArrToBinStr(pt0_temp, 2, 16) / 64.0F - 273.15));

        byte[] pt1_info_en = new byte[1];
        System.arraycopy(bytes, 160, pt1_info_en, 0, 1);
        infoLineBean.setP1InfoEn(byteArrToBinStr(pt1_info_en, 1, 1) == 1);

        byte[] pt1_x = new byte[2];
        System.arraycopy(bytes, 161, pt1_x, 0, 2);
        infoLineBean.setP1X(byteArrToBinStr(pt1_x, 2, 12));

        byte[] pt1_y = new byte[2];
        System.arraycopy(bytes, 163, pt1_y, 0, 2);
        infoLineBean.setP1Y(byteArrToBinStr(pt1_y, 2, 12));

        byte[] pt1_temp = new byte[2];
        System.arraycopy(bytes, 165, pt1_temp, 0, 2);
        infoLineBean.setP1Temp((float) (byteArrToBinStr(pt1_temp, 2, 16) / 64.0F - 273.15));

        byte[] roi0_info_en = new byte[1];
        System.arraycopy(bytes, 227, roi0_info_en, 0, 1);
        infoLineBean.setR0InfoEn(byteArrToBinStr(roi0_info_en, 1, 1) == 1);

        byte[] roi0_start_x = new byte[2];
        System.arraycopy(bytes, 228, roi0_start_x, 0, 2);
        infoLineBean.setR0StartX(byteArrToBinStr(roi0_start_x, 2, 12));

        byte[] roi0_start_y = new byte[2];
        System.arraycopy(bytes, 230, roi0_start_y, 0, 2);
        infoLineBean.setR0StartY(byteArrToBinStr(roi0_start_y, 2, 12));

        byte[] roi0_end_x = new byte[2];
        System.arraycopy(bytes, 232, roi0_end_x, 0, 2);
        infoLineBean.setR0EndX(byteArrToBinStr(roi0_end_x, 2, 12));

        byte[] roi0_end_y = new byte[2];
        System.arraycopy(bytes, 234, roi0_end_y, 0, 2);
        infoLineBean.setR0EndY(byteArrToBinStr(roi0_end_y, 2, 12));

        byte[] roi0_max_x = new byte[2];
        System.arraycopy(bytes, 236, roi0_max_x, 0, 2);
        infoLineBean.setR0MaxX(byteArrToBinStr(roi0_max_x, 2, 12));

        byte[] roi0_max_y = new byte[2];
        System.arraycopy(bytes, 238, roi0_max_y, 0, 2);
        infoLineBean.setR0MaxY(byteArrToBinStr(roi0_max_y, 2, 12));

        byte[] roi0_min_x = new byte[2];
        System.arraycopy(bytes, 240, roi0_min_x, 0, 2);
        infoLineBean.setR0MinX(byteArrToBinStr(roi0_min_x, 2, 12));

        byte[] roi0_min_y = new byte[2];
        System.arraycopy(bytes, 242, roi0_min_y, 0, 2);
        infoLineBean.setR0MinY(byteArrToBinStr(roi0_min_y, 2, 12));

        byte[] roi0_max_temp = new byte[2];
        System.arraycopy(bytes, 244, roi0_max_temp, 0, 2);
        infoLineBean.setR0MaxTemp((float) (byteArrToBinStr(roi0_max_temp, 2, 16) / 64.0F - 273.15));

        byte[] roi0_min_temp = new byte[2];
        System.arraycopy(bytes, 246, roi0_min_temp, 0, 2);
        infoLineBean.setR0MinTemp((float) (byteArrToBinStr(roi0_min_temp, 2, 16) / 64.0F - 273.15));

        byte[] roi0_ave_temp = new byte[2];
        System.arraycopy(bytes, 248, roi0_ave_temp, 0, 2);
        infoLineBean.setR0AveTemp((float) (byteArrToBinStr(roi0_ave_temp, 2, 16) / 64.0F - 273.15));


        byte[] sun_protect_flag = new byte[1];
        System.arraycopy(bytes, 82, sun_protect_flag, 0, 1);
        // This flag keeps the whole byte, 0 to 255, whereas the hardware flag below keeps only its
        // lowest bit. Neither is compared to a value here.
        infoLineBean.setSunProtectFlag(byteArrToBinStr(sun_protect_flag, 1, 8));

        byte[] hardware_sun_protect_flag = new byte[1];
        System.arraycopy(bytes, 138, hardware_sun_protect_flag, 0, 1);
        infoLineBean.setHardwareSunProtectFlag(byteArrToBinStr(hardware_sun_protect_flag, 1, 1));

        byte[] ffc_countdown = new byte[1];
        System.arraycopy(bytes, 42, ffc_countdown, 0, 1);
        infoLineBean.setFfcCountdown(byteArrToBinStr(ffc_countdown, 1, 8));

        byte[] frame_count = new byte[2];
        System.arraycopy(bytes, 128, frame_count, 0, 2);
        // The two counters come from different offsets (128 and 360) and are stored in separate
        // fields.
        infoLineBean.setFrameCount(byteArrToBinStr(frame_count, 2, 16));

        byte[] frame_cnt = new byte[2];
        System.arraycopy(bytes, 360, frame_cnt, 0, 2);
        infoLineBean.setFrameCnt(byteArrToBinStr(frame_cnt, 2, 16));

        return infoLineBean;
    }

    /**
     * Forwards the four values unchanged and returns the native code.
     */
    public int advImageParamSet(int paramC, int paramA, int paramE, int paramQ) {
        return IrcamEngine.native_adv_image_param_set(paramC,paramA,paramE,paramQ);
    }

    /**
     * The visible and infrared frame updates return nothing, so any native failure is not reported
     * to the caller.
     */
    public void advUpdateVlFrame(byte[] vlBytes) {
        IrcamEngine.native_adv_update_vl_frame(vlBytes);
    }

    public void advUpdateIrFrame(byte[] irBytes) {
        IrcamEngine.native_adv_update_ir_frame(irBytes);
    }

    /**
     * Argument errors are thrown rather than returned. Both paths must be non-empty and contain a
     * dot, and the local file is created if it does not exist.
     */
    public int advFileRead(CommonParams.SdFilePath sdFilePath, String localFilePath, IFileHandleCallback fileHandleCallback) throws IllegalArgumentException, IOException {
        if (sdFilePath == null || localFilePath == null || localFilePath.isEmpty()) {
            throw new IllegalArgumentException("The param sdFilePath or localFilePath can not be null or empty.");
        }
        String sdPath = sdFilePath.getValue();
        if (!sdPath.contains(".")) {
            throw new IllegalArgumentException("The file sdFilePath is illegal.");
        }
        if (!localFilePath.contains(".")) {
            throw new IllegalArgumentException("The file localFilePath is illegal.");
        }
        File file = new File(localFilePath);
        if (!file.exists()) {
            // An IOException from creation propagates to the caller. A false return, for example
            // when the file appeared in the meantime, becomes an IllegalArgumentException.
            boolean newFile = file.createNewFile();
            if (!newFile) {
                throw new IllegalArgumentException("The file localFilePath create fail.");
            }
        }
        // The callback is registered just before the read starts; its return code is not checked.
        native_set_file_handle_callback(fileHandleCallback);
        return native_adv_file_read(sdPath, localFilePath);
    }

    /**
     * An empty data array or a zero length is rejected, but the length is not checked against the
     * array size.
     */
    public int advFileWrite(CommonParams.SdFilePath sdFilePath, byte[] localFileData, long lenghtOfData, CommonParams.SingleFileType singleFileType, IFileHandleCallback fileHandleCallback) {
        if (sdFilePath == null || localFileData == null || localFileData.length == 0 || lenghtOfData == 0) {
            throw new IllegalArgumentException("The param sdFilePath or localFileData can not be null or empty.");
        }
        if (!sdFilePath.getValue().contains(".")) {
            throw new IllegalArgumentException("The file sdFilePath is illegal.");
        }
        native_set_file_handle_callback(fileHandleCallback);
        // The long length is narrowed to int, and the file type travels as its int value.
        return native_adv_file_write(sdFilePath.getValue(), localFileData, (int) lenghtOfData, singleFileType.getValue());
    }

    /**
     * Converts the native int result into an IrcmdError.
     */
    public IrcmdError advAutoGainSwitch(byte[] inData, AutoGainImageRes autoGainImageRes, AutoGainSwitchInfo autoGainSwitchInfo, AutoGainSwitchParam autoGainSwitchParam, AutoGainSwitchCallback autoGainSwitchCallback) {
        return IrcmdError.valueOf(nativeAdvAutoGainSwitch(inData, autoGainImageRes, autoGainSwitchInfo, autoGainSwitchParam, autoGainSwitchCallback));
    }


    /**
     * Most natives are static and take no instance. The string, file and auto-gain natives are
     * instance methods, so they are called through this object.
     */
    private static native int native_init_handle_engine(DevHandleParam devParam);

    private native static long native_get_ircmd_handle();

    private static native int native_update_dev_param(DevHandleParam devParam);

    private static native int native_destroy_handle_engine();

    private static native int native_video_stream_start();

    private static native int native_set_ir_frame_callback(IIrFrameCallback irFrameCallback);

    private static native int native_video_stream_resume();

    private static native int native_video_stream_pause();

    private static native int native_video_stream_stop();

    private static native int native_video_stream_close();

    private static native int native_video_stream_release();

    private static native int native_check_device_mode(int mode, String pts);

    private static native int native_upgrade(int upgradeMode, int dataDownload, int userDataPartDownload,String firmwareFilePath);

    private native String native_get_usb_support_info();

    private native String native_ircam_version();

    private native String native_ircam_version_number();

    private native void native_ircamLog_register(int mode);

    private static native int native_init_upgrade_handle(DevHandleParam devParam);

    private static native int native_set_upgrade_callback(IUpgradeCallback upgradeCallback);

    private static native int native_destroy_upgrade_handle();

    private static native int native_set_file_handle_callback(IFileHandleCallback fileHandleCallback);

    private native int native_adv_file_read(String sdPath, String localPath);

    private native int native_adv_file_write(String sdPath, byte[] data, int length, int type);

    public static native void native_adv_update_vl_frame(byte[] vlBytes);

    public static native void native_adv_update_ir_frame(byte[] irBytes);

    public static native int native_adv_image_param_set(int paramC, int paramA, int paramE, int paramQ);

    public native int nativeAdvAutoGainSwitch(byte[] inData, AutoGainImageRes autoGainImageRes, AutoGainSwitchInfo autoGainSwitchInfo, AutoGainSwitchParam autoGainSwitchParam, AutoGainSwitchCallback autoGainSwitchCallback);
}
