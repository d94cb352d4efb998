/*
 * Wraps the native rs300sdk library in a Java class for one infrared camera. The handle is first
 * set up from a DevHandleParam, and then initHandle passes the caller's callback an IrcmdEngine
 * built from the native command-handle pointer. Streaming, firmware upgrade, auto-gain switching
 * and file transfer calls are passed straight to native methods. The USB control block inside
 * mDevHandleParam is shared with the close paths, which close and clear it, and stopVideoStream
 * checks whether it is present before calling native code. Pure-Java helpers decode the info
 * fields of a raw IR frame and parse the JSON list of supported USB formats.
 */
package com.dalvitro.rs300library;

import android.text.TextUtils;
import android.util.Log;

import com.dalvitro.commonlibrary.irparams.LogLevel;
import com.dalvitro.iruvccamera.uvc.CameraSize;
import com.dalvitro.rs300library.bean.AutoGainImageRes;
import com.dalvitro.rs300library.bean.AutoGainSwitchCallback;
import com.dalvitro.rs300library.bean.AutoGainSwitchInfo;
import com.dalvitro.rs300library.bean.AutoGainSwitchParam;
import com.dalvitro.rs300library.bean.CommonParams;
import com.dalvitro.rs300library.bean.DevHandleParam;
import com.dalvitro.rs300library.bean.ErrorCode;
import com.dalvitro.rs300library.bean.HandleInitCallback;
import com.dalvitro.rs300library.bean.IFileHandleCallback;
import com.dalvitro.rs300library.bean.IIrFrameCallback;
import com.dalvitro.rs300library.bean.IUpgradeCallback;
import com.dalvitro.rs300library.bean.InfoLineBean;
import com.dalvitro.rs300library.bean.IrcmdError;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import usb.UsbDeviceHolder;

public class IrcamEngine {
    private static final String TAG = "IrcamEngine";
    static {
        // Loaded once when the class is initialised, so every native method below is bound before
        // any static or instance call can reach it.
        System.loadLibrary("rs300sdk");
    }//类加载时就初始化

    /**
     * Set only by a successful initHandle; a failed native initialisation leaves it unchanged.
     */
    private IrcmdEngine mIrcmdEngine;

    /**
     * Device settings passed to the native init, upgrade and update calls; its control block is
     * also closed and cleared by closeVideoStream and destroyUpgradeHandle.
     */
    private DevHandleParam mDevHandleParam;

    public IrcamEngine(DevHandleParam devHandleParam) {
        mDevHandleParam = devHandleParam;
    }

    public DevHandleParam getDevHandleParam() {
        return mDevHandleParam;
    }

    /**
     * builder方式构建
     * @return  对应一个sensor进行操作
     */
    public static IrcamEngineBuilder Builder() {
        return new IrcamEngineBuilder();
    }

    /**
     * 校验设备模式，APP/BOOT
     */
    public void checkUpgradeDeviceMode(String sessionFilePath) {
        // The return code of the native mode check is discarded.
        native_check_device_mode(sessionFilePath);
    }

    /**
     * 初始化句柄
     */
    public void initHandle(HandleInitCallback handleCallback) {
        int ret =native_init_handle_engine(mDevHandleParam);
        // Any non-zero native result counts as failure and is translated through
        // ErrorCode.valueOf; no IrcmdEngine is created in that case.
        if (ret != 0) {
            Log.e(TAG, "handle engine init failed");
            if (handleCallback != null) {
                handleCallback.onFail(ErrorCode.valueOf(ret));
            }
            return;
        }
        // The native command handle is read only after the init above has returned 0, then wrapped
        // in a fresh IrcmdEngine.
        long mDevHandleNativePtr = native_get_ircmd_handle();
        mIrcmdEngine = new IrcmdEngine();
        mIrcmdEngine.setIrcmdHandleNativePtr(mDevHandleNativePtr);
        // The callback is optional; with null the handle is still created and kept in
        // mIrcmdEngine.
        if (handleCallback != null) {
            handleCallback.onSuccess(mIrcmdEngine);
        }
    }

    /**
     * 释放句柄
     */
    public void destroyHandle() {
        // Only the native handle is released here; unlike the upgrade teardown, the USB control
        // block is not closed.
        native_destroy_handle_engine();
    }

    /**
     * 初始化升级句柄
     */
    public void initUpgradeHandle(IUpgradeCallback upgradeCallback) {
        //升级句柄初始化之前，需要先回调注册升级信息的监听
        native_set_upgrade_callback(upgradeCallback);
        native_init_upgrade_handle(mDevHandleParam);
    }

    /**
     * 销毁升级句柄
     */
    public void destroyUpgradeHandle() {
        // Clears the native upgrade listener, then closes and forgets the USB control block, and
        // only then destroys the native upgrade handle.
        native_set_upgrade_callback(null);
        //关闭取流
        UsbDeviceHolder.UsbControlBlock usbControlBlock =
                mDevHandleParam.getCtrlBlock();
        if (usbControlBlock != null)  {
            Log.d(TAG, "closeVideoStream");
            usbControlBlock.close();
            mDevHandleParam.setCtrlBlock(null);
        }
        native_destroy_upgrade_handle();
    }

    /**
     * 更新设备参数
     */
    public void updateDevHandleParam(DevHandleParam devHandleParam) {
        // Both the Java copy and the native copy are replaced, so later control-block checks in
        // stopVideoStream and closeVideoStream see the new parameters.
        mDevHandleParam = devHandleParam;
        native_update_dev_param(devHandleParam);
    }

    /**
     * 获取IR图像中的信息量
     */
    public InfoLineBean getInfoLineBean(byte[] irFrame) {
        // Reads fixed byte offsets from the frame, so irFrame must hold at least 250 bytes or
        // System.arraycopy throws. Two-byte fields are little-endian and masked by
        // byteArrToBinStr: coordinates keep their low 12 bits, temperatures all 16.
        InfoLineBean infoLineBean = new InfoLineBean();
        //Frame info
        byte[] frameInfoEn = new byte[1];
        // Only bit 0 of byte 140 is the frame-info enable flag; the higher bits are dropped.
        System.arraycopy(irFrame, 140, frameInfoEn, 0, 1);
        int ret = byteArrToBinStr(frameInfoEn, 1,1);
        infoLineBean.setFrameInfoEn(ret == 1);

        byte[] maxTempX = new byte[2];
        // Byte 141 is the low byte: bytes 0x34, 0x12 give the 12-bit value 0x234 = 564.
        System.arraycopy(irFrame, 141, maxTempX, 0, 2);
        ret = byteArrToBinStr(maxTempX, 2,12);
        infoLineBean.setMaxTempX(ret);
        byte[] maxTempY = new byte[2];
        System.arraycopy(irFrame, 143, maxTempY, 0, 2);
        ret = byteArrToBinStr(maxTempY,2,12);
        infoLineBean.setMaxTempY(ret);
        byte[] maxTemp = new byte[2];
        System.arraycopy(irFrame, 145, maxTemp, 0, 2);
        ret = byteArrToBinStr(maxTemp, 2,16);

        // ret/64.0 keeps the fractional Kelvin part before the offset is applied. For example,
        // raw 19200 gives 300 - 273.15 = 26.85.
        float mTemp =(float) (ret/64.0 - 273.15);
        infoLineBean.setMaxTemp(mTemp);

        byte[] minTempX = new byte[2];
        System.arraycopy(irFrame, 147, minTempX, 0, 2);
        ret = byteArrToBinStr(minTempX, 2,12);
        infoLineBean.setMinTempX(ret);
        byte[] minTempY = new byte[2];
        System.arraycopy(irFrame, 149, minTempY, 0, 2);
        ret = byteArrToBinStr(minTempY,2,12);
        infoLineBean.setMinTempY(ret);
        byte[] minTemp = new byte[2];
        System.arraycopy(irFrame, 151, minTemp, 0, 2);
        ret = byteArrToBinStr(minTemp, 2,16);
        mTemp =(float) (ret/64.0 - 273.15);
        infoLineBean.setMinTemp(mTemp);

        //ROI info
        byte[] roiValid = new byte[1];
        // The ROI block starts at byte 227 with a single enable bit, followed by two-byte fields
        // at offsets 228 to 249.
        System.arraycopy(irFrame, 227, roiValid, 0, 1);
        ret = byteArrToBinStr(roiValid, 1, 1);
        infoLineBean.setR0InfoEn(ret == 1);

        byte[] roiStartX = new byte[2];
        System.arraycopy(irFrame, 228, roiStartX, 0, 2);
        ret = byteArrToBinStr(roiStartX,2,12);
        infoLineBean.setR0StartX(ret);
        byte[] roiStartY = new byte[2];
        System.arraycopy(irFrame, 230, roiStartY, 0, 2);
        infoLineBean.setR0StartY(byteArrToBinStr(roiStartY,2,12));

        byte[] roiEndX = new byte[2];
        System.arraycopy(irFrame, 232, roiEndX, 0, 2);
        ret = byteArrToBinStr(roiEndX,2,12);
        infoLineBean.setR0EndX(ret);
        byte[] roiEndY = new byte[2];
        System.arraycopy(irFrame, 234, roiEndY, 0, 2);
        ret = byteArrToBinStr(roiEndY, 2,12);
        infoLineBean.setR0EndY(ret);

        byte[] roiMaxTempX = new byte[2];
        System.arraycopy(irFrame, 236, roiMaxTempX, 0, 2);
        ret = byteArrToBinStr(roiMaxTempX,2,12);
        infoLineBean.setR0MaxX(ret);
        byte[] roiMaxTempY = new byte[2];
        System.arraycopy(irFrame, 238, roiMaxTempY, 0, 2);
        ret = byteArrToBinStr(roiMaxTempY,2,12);
        infoLineBean.setR0MaxY(ret);
        byte[] roiMinTempX = new byte[2];
        System.arraycopy(irFrame, 240, roiMinTempX, 0, 2);
        ret = byteArrToBinStr(roiMinTempX, 2,12);
        infoLineBean.setR0MinX(ret);
        byte[] roiMinTempY = new byte[2];
        System.arraycopy(irFrame, 242, roiMinTempY, 0, 2);
        ret = byteArrToBinStr(roiMinTempY,2,12);
        infoLineBean.setR0MinY(ret);

        byte[] roiMaxTemp = new byte[2];
        System.arraycopy(irFrame, 244, roiMaxTemp, 0, 2);
        ret = byteArrToBinStr(roiMaxTemp,2,16);
        // ROI max, min and average temperatures use the same raw/64 Kelvin scale as the frame max
        // and min.
        mTemp =(float) (ret/64.0 - 273.15);
        infoLineBean.setR0MaxTemp(mTemp);
        byte[] roiMinTemp = new byte[2];
        System.arraycopy(irFrame, 246, roiMinTemp, 0, 2);
        ret = byteArrToBinStr(roiMinTemp,2,16);
        mTemp =(float) (ret/64.0 - 273.15);
        infoLineBean.setR0MinTemp(mTemp);
        byte[] roiAveTemp = new byte[2];
        System.arraycopy(irFrame, 248, roiAveTemp, 0, 2);
        ret = byteArrToBinStr(roiAveTemp,2,16);
        mTemp =(float) (ret/64.0 - 273.15);
        infoLineBean.setR0AveTemp(mTemp);

        byte[] sunProtect = new byte[1];
        // The sun-protect flag keeps all 8 bits of byte 68, whereas the hardware flag below keeps
        // only bit 0 of byte 138.
        System.arraycopy(irFrame, 68, sunProtect, 0, 1);
        ret = byteArrToBinStr(sunProtect, 1, 8);
        infoLineBean.setSunProtectFlag(ret);

        byte[] hardwareSunProtect = new byte[1];
        System.arraycopy(irFrame, 138, hardwareSunProtect, 0, 1);
        ret = byteArrToBinStr(hardwareSunProtect, 1, 1);
        infoLineBean.setHardwareSunProtectFlag(ret);
        return infoLineBean;
    }

    /**
     * 二进制字节数组转10进制数字
     * @param bArr  二进制字节数组
     * @param byteNum  字节数量
     * @param bitNum 按bit进行提取信息
     */
    public static int byteArrToBinStr(byte[] bArr, int byteNum,int bitNum) {
        // Builds a binary string with the last array byte first, so the array is read
        // little-endian. It then keeps the lowest bitNum bits by dropping the first
        // byteNum*8-bitNum characters. With {0x34, 0x12}, byteNum 2 and bitNum 12, the string
        // 0001001000110100 loses 4 characters and parses to 564.
        StringBuilder result = new StringBuilder();
        for (int i = bArr.length -1; i >= 0; i--) {
            //2进制长度不够，补零
            result.append(String.format("%8s", Integer.toBinaryString(bArr[i] & 0xff)).replace(' ', '0'));
        }

        // With byteNum equal to bArr.length, bitNum must lie between 1 and byteNum*8, or substring
        // or parseInt throws.
        return Integer.parseInt(result.toString().substring(byteNum*8-bitNum), 2);
    }

    /**
     * usb-API
     * 获取usb设备支持情况
     */
    public List<CameraSize>getUsbSupportInfo() {
        // Type -1 turns off type filtering in getSupportedInfo, so every well-formed format the
        // native side reports is returned.
        return getSupportedInfo(-1, native_get_usb_support_info());
    }


    private List<CameraSize>getSupportedInfo(int type, String resultInfo) {
        List<CameraSize> cameraSizeList = new ArrayList<>();
        // A null or empty native result gives an empty list rather than an exception.
        if (TextUtils.isEmpty(resultInfo)) {
            return cameraSizeList;
        }
        try {
            JSONObject jsonObject = new JSONObject(resultInfo);
            JSONArray jsonArray = jsonObject.getJSONArray("formats");
            int n = jsonArray.length();
            for (int i = 0; i < n; i++) {
                JSONObject formatObj = jsonArray.getJSONObject(i);
                // Entries missing any of type, size or fps are skipped.
                if (formatObj.has("type")
                        && formatObj.has("size")
                        && formatObj.has("fps")) {
                    int typeI = formatObj.getInt("type");
                    // A format is kept when the requested type is -1 or equals the entry's type.
                    if(typeI != type && type != -1) continue;
                    addSupportedInfo(formatObj, typeI, 0, cameraSizeList);
                }
            }
        }catch (JSONException e) {
            // A JSONException stops parsing, but sizes already added are still returned.
            e.printStackTrace();
        }

        return cameraSizeList;
    }

    private void addSupportedInfo(JSONObject formatObj, int type, int format, List<CameraSize>cameraSizes)
            throws JSONException {
        // Pairs each "WIDTHxHEIGHT" string in size with the fps string at the same index, and j
        // becomes the CameraSize index. An fps array shorter than size throws JSONException to the
        // caller.
        JSONArray sizeArr = formatObj.getJSONArray("size");
        JSONArray fpsArr = formatObj.getJSONArray("fps");
        int m = sizeArr.length();
        for (int j = 0; j < m; j++) {
            String sizeStr = sizeArr.getString(j);
            String[] sizes = sizeStr.split("x");
            String fpsStr = fpsArr.getString(j);
            try {
                CameraSize cameraSize = new CameraSize(type, format, j,
                        Integer.parseInt(sizes[0]),
                        Integer.parseInt(sizes[1]),
                        Integer.parseInt(fpsStr));
                cameraSizes.add(cameraSize);
            }catch (Exception e) {
                // The first size or fps that fails to parse ends this format's list, and earlier
                // entries stay added.
                break;
            }
        }
    }

    /**
     * 设置native的log
     *
     * @param level 日志等级
     */
    public void ircamLogRegister(LogLevel level) {
        // The enum is reduced to its integer level before it is handed to native code.
        native_ircamLog_register(level.getLevel());
    }

    /**
     * 获取IRCAM版本信息
     */
    public String ircamVersion() {
        return native_ircam_version();
    }

    /**
     * 获取IRCAM版本号
     */
    public String ircamVersionNumber() {
        return native_ircam_version_number();
    }

    /**
     * 注册一帧IR图像的回调函数
     */
    public int setIrFrameCallback(IIrFrameCallback iIrFrameCallback) {
        // Returns the native registration result unchanged.
        return native_set_ir_frame_callback(iIrFrameCallback);
    }

    /**
     * 开启取流
     */
    public int startVideoStream() {
        return native_video_stream_start();
    }

    /**
     * 关闭取流
     */
    public int stopVideoStream() {
        UsbDeviceHolder.UsbControlBlock usbControlBlock =
                mDevHandleParam.getCtrlBlock();
        // Without a USB control block the native stop is skipped and -1 is returned, for example
        // after closeVideoStream or destroyUpgradeHandle has cleared it.
        if (usbControlBlock != null) {
            return native_video_stream_stop();
        } else {
            return -1;
        }
    }

    /**
     * 恢复视频流
     */
    public int resumeVideoStream() {
        return native_video_stream_resume();
    }

    /**
     * 释放视频流
     */
    public int releaseVideoStream() {
        return native_video_stream_release();
    }

    /**
     * 暂停视频流
     */
    public int pauseVideoStream() {
        return native_video_stream_pause();
    }

    /**
     * 关闭视频流
     */
    public int closeVideoStream() {
        // Native close runs before the USB block is closed. The block is then set to null, so a
        // later stopVideoStream returns -1 instead of reaching native code.
        int ret = native_video_stream_close();
        UsbDeviceHolder.UsbControlBlock usbControlBlock =
                mDevHandleParam.getCtrlBlock();
        if (usbControlBlock != null)  {
            Log.d(TAG, "closeVideoStream");
            usbControlBlock.close();
            mDevHandleParam.setCtrlBlock(null);
        }

        return ret;
    }

    /**
     * fw升级
     */
    public void startFirmwareUpgrade(boolean forceUpgrade,
                                     boolean updateFlag, String AppBinFilePath) {
        // The two flags are passed to native code as 1 for true and 0 for false.
        native_upgrade(forceUpgrade ? 1 : 0, updateFlag ? 1 : 0, AppBinFilePath);
    }

    /**
     * 自动增益切换
     */
    public IrcmdError advAutoGainSwitch(byte[] frameBuffer, AutoGainImageRes imageRes,
                                         AutoGainSwitchInfo srcGainSwitchInfo,
                                         AutoGainSwitchParam gainSwitchParam,
                                         AutoGainSwitchCallback gainSwitchCallback) {
        // The native int result is mapped to IrcmdError; the frame buffer and parameter objects go
        // to native code as they are.
        return IrcmdError.valueOf(nativeAdvAutoGainSwitch(frameBuffer, imageRes, srcGainSwitchInfo,
                gainSwitchParam, gainSwitchCallback));
    }
    public native int nativeAdvAutoGainSwitch(byte[] frameBuffer, AutoGainImageRes imageRes,
                                         AutoGainSwitchInfo srcGainSwitchInfo,
                                         AutoGainSwitchParam gainSwitchParam,
                                         AutoGainSwitchCallback gainSwitchCallback);

    /**
     * 图优读取文件数据
     */
    public int advFileRead(CommonParams.SdFilePath sdFilePath, String localFilePath,
                        IFileHandleCallback fileHandleCallback) throws IOException {
        // A null or empty argument throws IllegalArgumentException before any native call or file
        // access.
        if (sdFilePath == null || localFilePath == null || localFilePath.isEmpty()) {
            throw new IllegalArgumentException("The param sdFilePath or localFilePath can not " +
                    "be null or empty.");
        }
        String sdFile = sdFilePath.getValue();
        // Each path only has to contain a '.' somewhere; no other format check is made.
        if (!sdFile.contains(".")) {
            throw new IllegalArgumentException("The file sdFilePath is illegal.");
        }
        if (!localFilePath.contains(".")) {
            throw new IllegalArgumentException("The file localFilePath is illegal.");
        }
        File localFile = new File(localFilePath);
        if (!localFile.exists()) {
            // A missing local file is created empty before the transfer. createNewFile can throw
            // IOException, which reaches the caller through the method's throws clause.
            boolean createSucc = localFile.createNewFile();
            if (!createSucc) {
                throw new IllegalArgumentException("The file localFilePath create fail.");
            }
        }
        // The callback is registered before the native read starts, so the transfer has its
        // listener from the beginning.
        native_set_file_handle_callback(fileHandleCallback);
        return native_adv_file_read(sdFile, localFilePath);
    }
    private native int native_adv_file_read(String sdFilePath, String localFilePath);

    public int advFileWrite(CommonParams.SdFilePath sdFilePath, byte[] localFileData,
                            long fileSize, CommonParams.SingleFileType singleFileType,
                            IFileHandleCallback fileHandleCallback) {
        // A fileSize of zero is rejected along with empty data; the size is passed separately from
        // localFileData.length and cast to int for the native write.
        if (sdFilePath == null || localFileData == null || localFileData.length == 0 ||
                fileSize == 0) {
            throw new IllegalArgumentException("The param sdFilePath or localFileData can not " +
                    "be null or empty.");
        }
        String sdFile = sdFilePath.getValue();
        if (!sdFile.contains(".")) {
            throw new IllegalArgumentException("The file sdFilePath is illegal.");
        }
        // The listener is set before the write begins, as in advFileRead.
        native_set_file_handle_callback(fileHandleCallback);
        return native_adv_file_write(sdFile, localFileData, (int) fileSize, singleFileType.getValue());
    }

    private static native int native_init_handle_engine(DevHandleParam devHandleParam);
    private static native int native_destroy_handle_engine();
    private static native int native_init_upgrade_handle(DevHandleParam devHandleParam);
    private static native int native_destroy_upgrade_handle();
    private static native int native_check_device_mode(String sessionFilePath);
    private static native int native_update_dev_param(DevHandleParam devHandleParam);
    private static native long native_get_ircmd_handle();

    private native void native_ircamLog_register(int logLevelInt);
    private native String native_ircam_version();
    private native String native_ircam_version_number();
    private static native int native_set_ir_frame_callback(IIrFrameCallback irFrameCallback);
    private static native int native_set_upgrade_callback(IUpgradeCallback upgradeCallback);
    private static native int native_set_file_handle_callback(IFileHandleCallback fileHandleCallback);
    private static native int native_video_stream_close();
    private static native int native_video_stream_pause();
    private static native int native_video_stream_resume();
    private static native int native_video_stream_start();
    private static native int native_video_stream_stop();
    private static native int native_video_stream_release();
    private static native int native_set_log_level(int level);
    private static native int native_upgrade(int forceUpgrade, int updateFlag,
                                              String AppBinFilePath);
    private native int native_adv_file_write(String sdFilePath, byte[] localFileData,
                                             int fileSize, int singleFileType);
    private native String native_get_usb_support_info();
}
