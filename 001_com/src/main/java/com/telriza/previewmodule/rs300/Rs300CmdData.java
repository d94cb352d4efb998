/*
 * Runs once on its own thread after a USB thermal camera connects. It waits a second, reads the
 * sensor's palette names into paletteMapInSensor, and stores its firmware, SN, PN and system
 * versions in PublicModuleInfoUtils. For X3 and X15 models, updateSystemData compares the device's
 * system version with the number in an asset file name. When the device is older, or an equal
 * version lacks a success flag, handleFileWrite decrypts the asset, writes it through the
 * IrcamEngine and messages cameraPreviewHandler. Otherwise run decrypts a per-model tau asset and
 * hands it to cmdDataCallback, while the static palette tables translate palette names to
 * PseudoColorTypeM2 values.
 */
package com.telriza.previewmodule.rs300;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;


import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.gartelor.ac020library.IrcamEngine;
import com.gartelor.ac020library.IrcmdEngine;
import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.ac020library.bean.IrcmdError;
import com.gartelor.commonlibrary.util.CommonUtils;
import com.gartelor.irutilslibrary.bean.GainStatus;
import com.gartelor.irutilslibrary.bean.PseudoColorTypeM2;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.bean.PseudoColorBean;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.FileUtil;
import com.telriza.baselibrary.util.PublicModuleInfoUtils;
import com.telriza.previewmodule.rs001.CMDDataCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Start it with start(); an interrupt during the first second makes run return before it touches
 * the device.
 */
public final class Rs300CmdData extends Thread {

    /**
     * Maps each palette name reported by the sensor to its index on the sensor and is filled by
     * run; a name seen again overwrites its earlier index, and nothing here clears the map.
     */
    public static volatile HashMap paletteMapInSensor = new HashMap();

    /**
     * Name lists whose entries are keys of pseudoColorTable; the Red lists use the names ending in
     * sd and the Green lists the plain names, position for position.
     */
    public static final String[] pseudoColorRedArrayX3 = new String[]{"night", "ironbow", "redhotsd", "blackhotsd", "whitehotsd"};
    public static final String[] pseudoColorGreenArrayX3 = new String[]{"night", "ironbow", "red_hot", "black_hot", "white_hot"};
    public static final String[] pseudoColorRedArrayX2Pro = new String[]{"night", "ironbow", "redhotsd", "blackhotsd", "whitehotsd", "whitehotsd", "blackhotsd"};
    public static final String[] pseudoColorGreenArrayX2Pro = new String[]{"night", "ironbow", "red_hot", "black_hot", "white_hot", "white_hot", "black_hot"};
    /**
     * Each position holds the same PseudoColorTypeM2 that pseudoColorTable gives for the name at
     * that position of pseudoColorRedArrayX2Pro, e.g. index 2 is redhotsd and YP1304.
     */
    public static final PseudoColorTypeM2[] x2ProPseudoColorRedArray = new PseudoColorTypeM2[]//与X2Pro自定义的调色盘一一对应 //传4 5实际为YP0100
            {
                    PseudoColorTypeM2.IRPROC_COLOR_YP0901, PseudoColorTypeM2.IRPROC_COLOR_YP0301,
                    PseudoColorTypeM2.IRPROC_COLOR_YP1304, PseudoColorTypeM2.IRPROC_COLOR_YP0204, PseudoColorTypeM2.IRPROC_COLOR_YP0100,
                    PseudoColorTypeM2.IRPROC_COLOR_YP0100, PseudoColorTypeM2.IRPROC_COLOR_YP0204
            };
    /**
     * Pairs the same way with pseudoColorGreenArrayX2Pro: indexes 4 and 5 are both white_hot and
     * both give YP0103.
     */
    public static final PseudoColorTypeM2[] x2ProPseudoColorGreenArray = new PseudoColorTypeM2[]
            {
                    PseudoColorTypeM2.IRPROC_COLOR_YP0901, PseudoColorTypeM2.IRPROC_COLOR_YP0301,
                    PseudoColorTypeM2.IRPROC_COLOR_YP1303, PseudoColorTypeM2.IRPROC_COLOR_YP0203, PseudoColorTypeM2.IRPROC_COLOR_YP0103,
                    PseudoColorTypeM2.IRPROC_COLOR_YP0103, PseudoColorTypeM2.IRPROC_COLOR_YP0203
            };

    /**
     * Set by the owner and read from this thread; volatile makes a value assigned before or while
     * run executes visible here, and both are checked for null before use.
     */
    public volatile CMDDataCallback cmdDataCallback;
    public volatile Handler cameraPreviewHandler;

    /**
     * Maps a palette name to its bean, which holds an index from 0 to 7, a code string and the
     * matching PseudoColorTypeM2; the double-brace initializer fills it once when the class loads.
     */
    public static final HashMap<String, PseudoColorBean> pseudoColorTable = new HashMap<String, PseudoColorBean>() {
        {
            put("white_hot", new PseudoColorBean(0, "YP0103", PseudoColorTypeM2.IRPROC_COLOR_YP0103));
            put("black_hot", new PseudoColorBean(1, "YP0203", PseudoColorTypeM2.IRPROC_COLOR_YP0203));
            put("ironbow", new PseudoColorBean(2, "YP0301", PseudoColorTypeM2.IRPROC_COLOR_YP0301));
            put("night", new PseudoColorBean(3, "YP0901", PseudoColorTypeM2.IRPROC_COLOR_YP0901));
            put("red_hot", new PseudoColorBean(4, "YP1303", PseudoColorTypeM2.IRPROC_COLOR_YP1303));
            put("whitehotsd", new PseudoColorBean(5, "YP0100", PseudoColorTypeM2.IRPROC_COLOR_YP0100));
            put("blackhotsd", new PseudoColorBean(6, "YP0204", PseudoColorTypeM2.IRPROC_COLOR_YP0204));
            put("redhotsd", new PseudoColorBean(7, "YP1304", PseudoColorTypeM2.IRPROC_COLOR_YP1304));
        }
    };

    public Rs300CmdData(String threadName) {
        super(threadName);
    }

    @Override
    public void run() {
        LogUtils.d("Rs300CmdData", "run start");
        try {
            // Waits before the first engine call; catching the exception clears the interrupt
            // flag, so interrupt() sets it again and the check below turns it into an early
            // return.
            sleep(1000);
        } catch (InterruptedException e) {
            LogUtils.e("Rs300CmdData", "InterruptedException");
            interrupt();
        }

        LogUtils.d("Rs300CmdData", "isInterrupted : " + isInterrupted());
        if (isInterrupted()) {
            return;
        }
        // Without a command engine nothing is read or written, so PublicModuleInfoUtils keeps its
        // earlier values.
        IrcmdEngine ircmdEngine = DeviceControlManager.getInstance().getIrcmdEngine();
        if (ircmdEngine == null) {
            return;
        }

        // basicPaletteNumGet fills the one-element array with the palette count, and names are
        // fetched only on success with one 100-byte buffer per index; a count of 3 queries indexes
        // 0, 1 and 2. Each name call's result is only logged, and the name is stored either way.
        int[] values = new int[1];
        IrcmdError ircmdError = ircmdEngine.basicPaletteNumGet(values);
        LogUtils.d("Rs300CmdData", "basicPaletteNumGet=" + ircmdError + " value=" + values[0]);
        if (ircmdError == IrcmdError.IRCMD_SUCCESS) {
            String[] paletteNames = new String[values[0]];
            for (int i = 0; i < values[0]; i++) {
                byte[] paletteName = new byte[100];
                ircmdError = ircmdEngine.basicPaletteNameGet(i, paletteName);
                paletteNames[i] = CommonUtils.byteToString(paletteName);

                LogUtils.d("Rs300CmdData", "nativeBasicPaletteNameGet=" + ircmdError + " paletteName=" + paletteNames[i]);
                paletteMapInSensor.put(paletteNames[i], i);
            }
        }

        byte[] firmwareVersion = new byte[100];
        ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_FIRMWARE_VERSION, firmwareVersion);
        String firmwareVersionStr = CommonUtils.byteToString(firmwareVersion);

        byte[] deviceSnCode = new byte[100];
        ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_DEVICE_SN, deviceSnCode);
        String deviceSnCodeStr = CommonUtils.byteToString(deviceSnCode);

        byte[] devicePnCode = new byte[100];
        ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_DEVICE_PN, devicePnCode);
        String devicePnCodeStr = CommonUtils.byteToString(devicePnCode);

        String deviceSystemVersion = getSystemVersion();

        // Stored before updateSystemData runs, because the update flag key is built from the SN
        // code and the equal-version check reads the system config version set here.
        PublicModuleInfoUtils.getInstance().setSnCode(deviceSnCodeStr);
        PublicModuleInfoUtils.getInstance().setPnCode(devicePnCodeStr);
        PublicModuleInfoUtils.getInstance().setFirmwareVersion(firmwareVersionStr);
        PublicModuleInfoUtils.getInstance().setSystemConfigParamsVersion(deviceSystemVersion);

        // Only X3 and X15 try a system data update. When that update wrote the data and messaged
        // the preview handler, run ends without sending tau data.
        boolean updateResult = false;
        if (AppUtil.isX3()) {
            updateResult = updateSystemData("bin/encrypt_system_cfg_X3_V012.bin");
        } else if (AppUtil.isX15()) {
            updateResult = updateSystemData("bin/encrypt_system_cfg_X15_V011.bin");
        }

        if (updateResult) {
            return;
        }

        // The tau asset is chosen by model, and the last branch covers every model not matched
        // above; it is decrypted with the application's AES key, transformation and optional IV.
        Context context = BaseApplication.getInstance().getApplicationContext();
        byte[] bytes;
        if (AppUtil.isX3()) {
            bytes = FileUtil.getAssetData(context, "rs300_tau/encrypt_V277_X3_tau_L.bin");
        } else if (AppUtil.isX2ProOnly()) {
            bytes = FileUtil.getAssetData(context, "rs300_tau/encrypt_V282_9.0mm_X2pro_H.bin");
        } else if (AppUtil.isX15()) {
            bytes = FileUtil.getAssetData(context, "rs300_tau/encrypt_V282_9.0mm_X15_H.bin");
        } else {
            bytes = FileUtil.getAssetData(context, "rs300_tau/encrypt_V287_X2L_9mm_F1.0_L.bin");
        }

        bytes = EncryptUtils.decryptAES(bytes, ConvertUtils.string2Bytes(BaseApplication.getInstance().encrptKey), BaseApplication.getInstance().encrptyTransformation, BaseApplication.getInstance().encrptyIV == null ? null : ConvertUtils.string2Bytes(BaseApplication.getInstance().encrptyIV));
        // Missing or empty data is dropped; otherwise the same array is passed twice with the high
        // gain value and a final 0.
        if (cmdDataCallback != null && bytes != null && bytes.length != 0) {
            cmdDataCallback.onCMDData(GainStatus.HIGH_GAIN.getValue(), bytes, bytes, 0);
        }
        LogUtils.d("Rs300CmdData", "run end");
    }

    /**
     * Reads the device system version string, or returns an empty string when there is no command
     * engine; updateSystemData finds none of its prefixes in an empty string.
     */
    public static String getSystemVersion() {
        IrcmdEngine ircmdEngine = DeviceControlManager.getInstance().getIrcmdEngine();
        if (ircmdEngine != null) {
            byte[] systemVersionByte = new byte[100];
            ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_DEVICE_SYSTEM_VERSION, systemVersionByte);
            String systemVersion = CommonUtils.byteToString(systemVersionByte);
            LogUtils.d("Rs300CmdData", "systemVersion: " + systemVersion);
            return systemVersion;
        }
        return "";
    }

    /**
     * Parses v1 as a whole number and compares it with updateVersion, e.g. 11 against 12 gives
     * LESS_THAN_UPDATE_V. A value that doesn't parse is logged and also reported as
     * LESS_THAN_UPDATE_V, which makes updateSystemData write the file.
     */
    public static VersionCompare getVersionCompareResult(int updateVersion, String v1) {
        LogUtils.d("getVersionCompareResult systemVersion: " + v1 + ", updateVersion: " + updateVersion);
        try {
            int systemVersion1 = Integer.parseInt(v1);
            if (systemVersion1 < updateVersion) {
                return VersionCompare.LESS_THAN_UPDATE_V;
            } else if (systemVersion1 == updateVersion) {
                return VersionCompare.AMOUNT_UPDATE_V;
            } else {
                return VersionCompare.GREATER_THAN_UPDATE_V;
            }
        } catch (NumberFormatException e) {
            LogUtils.e(e.getMessage());
        }

        return VersionCompare.LESS_THAN_UPDATE_V;
    }

    /**
     * MMKV key that holds the SN plus the version of the last successful write; handleFileWrite
     * clears it before each write.
     */
    private static final String MMKV_SYSTEM_DATA_UPDATE_FLAG = "SYSTEM_DATA_UPDATE_FLAG";

    /**
     * Joins the stored SN code and the version with an underscore, e.g. SN ABC and x3_sys_V0.1.2
     * give ABC_x3_sys_V0.1.2.
     */
    public static String getMmkvSystemDataUpdateFlag(String updateVersion) {
        String flag = PublicModuleInfoUtils.getInstance().getSnCode() + "_" + updateVersion;
        LogUtils.v("Rs300CmdData", "dataUpdate mmkv SystemDataUpdate flag : " + flag);
        return flag;
    }

    /**
     * Sends the flag's string value as UTF-8 bytes to the device EEPROM; the result is only
     * logged.
     */
    public static void writeSystemDataUpdateFlag(CommonParams.SystemDataUpdateFlag fileFlag) {
        IrcmdEngine ircmdEngine = DeviceControlManager.getInstance().getIrcmdEngine();
        IrcmdError ircmdError = ircmdEngine.eepromSystemDataUpdateFlagWrite(fileFlag.getValue().getBytes(StandardCharsets.UTF_8));
        LogUtils.d("Rs300CmdData", "dataUpdate FlagWriteValue=" + ircmdError);
    }

    /**
     * Returns true only when handleFileWrite wrote the data and messaged the preview handler.
     */
    public final boolean updateSystemData(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        String systemVersion = getSystemVersion();

        // The version is the three characters after the leading letter of the last
        // underscore-separated part. bin/encrypt_system_cfg_X3_V012.bin ends in V012.bin, which
        // gives 012 and the number 12.
        String[] split = filePath.split("_");
        String updateVersionStr = split[split.length - 1].substring(1, 4);
        int updateVersion = Integer.parseInt(updateVersionStr);

        // A system version with none of the known prefixes, an empty one included, stays
        // GREATER_THAN_UPDATE_V and leads to no write. A known prefix is removed along with every
        // dot, so x3_sys_V0.1.2 becomes 012, the same form as the file number.
        VersionCompare versionCompare = VersionCompare.GREATER_THAN_UPDATE_V;
        if (systemVersion.contains("x3_sys_V")) {
            versionCompare = getVersionCompareResult(updateVersion, systemVersion.replace("x3_sys_V", "").replace(".", ""));
        } else if (systemVersion.contains("X2pro-system-V")) {
            versionCompare = getVersionCompareResult(updateVersion, systemVersion.replace("X2pro-system-V", "").replace(".", ""));
        } else if (systemVersion.contains("X15-V")) {
            versionCompare = getVersionCompareResult(updateVersion, systemVersion.replace("X15-V", "").replace(".", ""));
        }

        LogUtils.d("dataUpdate versionCompare = " + versionCompare + ", systemVersion=" + systemVersion + ", updateVersion=" + updateVersionStr);
        // Joins the file's digits with dots after the x3_sys_V prefix, e.g. 012 gives
        // x3_sys_V0.1.2; handleFileWrite records this name in MMKV.
        List<String> list = new ArrayList<>();
        char[] chars = updateVersionStr.toCharArray();
        for (char aChar : chars) {
            list.add(String.valueOf(aChar));
        }

        String updateVersionName = "x3_sys_V" + TextUtils.join(".", list);

        // An older device version always leads to a write. An equal version leads to one only on
        // X3 and only when the success flag is missing, and a newer version never does.
        if (versionCompare == VersionCompare.LESS_THAN_UPDATE_V) {
            return handleFileWrite(filePath, updateVersionName);
        } else if (versionCompare == VersionCompare.AMOUNT_UPDATE_V && AppUtil.isX3()) {
            boolean flagResult;
            //固件版本小于V4.2.1时，使用MMKV记录判断是否已经更新
            if (PublicModuleInfoUtils.getInstance().getIntFirmwareVersion() < 421) {
                // Below firmware 421, compares the MMKV value with a key rebuilt from the SN and
                // the system config version read in run. It matches only if that version string
                // equals the name recorded by the last write.
                flagResult = getMmkvSystemDataUpdateFlag(PublicModuleInfoUtils.getInstance().getSystemConfigParamsVersion()).equals(MMKV.defaultMMKV().decodeString(MMKV_SYSTEM_DATA_UPDATE_FLAG, ""));
            } else {
                // From firmware 421 on, the flag lives on the device: two bytes are read and
                // compared as a string with the UPDATE_SUCCESS value.
                IrcmdEngine ircmdEngine = DeviceControlManager.getInstance().getIrcmdEngine();
                byte[] bytes = new byte[2];
                IrcmdError ircmdError = ircmdEngine.eepromSystemDataUpdateFlagRead(bytes);
                LogUtils.d("Rs300CmdData", "dataUpdate eepromSystemDataUpdateFlagRead=" + ircmdError + " value=" + new String(bytes));
                flagResult = TextUtils.equals(new String(bytes), CommonParams.SystemDataUpdateFlag.UPDATE_SUCCESS.getValue());
            }

            if (!flagResult) {//更新失败，重新写入
                return handleFileWrite(filePath, updateVersionName);
            }
        }
        return false;
    }

    /**
     * @param filePath          asset path, e.g. bin/encrypt_system_cfg_X3_V001.bin
     * @param systemVersionName version name stored in the update flag
     * @return true if the data was written and the preview handler was notified
     */
    public final boolean handleFileWrite(String filePath, String systemVersionName) {
        LogUtils.d("dataUpdate handleFileWrite targetVersion:" + systemVersionName);
        CommonParams.SdFilePath path = CommonParams.SdFilePath.DEFAULT_SYSTEM_DATA;
        byte[] bytes = FileUtil.getAssetData(BaseApplication.getInstance().getApplicationContext(), filePath);
        bytes = EncryptUtils.decryptAES(bytes, ConvertUtils.string2Bytes(BaseApplication.getInstance().encrptKey), BaseApplication.getInstance().encrptyTransformation,
                BaseApplication.getInstance().encrptyIV == null ? null : ConvertUtils.string2Bytes(BaseApplication.getInstance().encrptyIV));
        // Without a camera engine nothing is flagged or written.
        IrcamEngine ircamEngine = CameraPreviewManager.getInstance().mIrCamEngine;

        if (ircamEngine == null) {
            LogUtils.e("Rs300CmdData", "dataUpdate fail, ircamEngine = null!");
            return false;
        }
        // The device flag is set to UPDATE_START and the MMKV record is cleared before writing. A
        // write that fails or stops part way then leaves neither success marker, and the next
        // equal-version check writes again.
        Rs300CmdData.writeSystemDataUpdateFlag(CommonParams.SystemDataUpdateFlag.UPDATE_START);
        MMKV.defaultMMKV().encode(MMKV_SYSTEM_DATA_UPDATE_FLAG, "");
        // A non-zero result is a failure. The callback only logs the progress.
        int result = ircamEngine.advFileWrite(path, bytes, bytes.length, CommonParams.SingleFileType.NORMAL_FILE, progress -> LogUtils.d("Rs300CmdData", path + "  dataUpdate progress " + progress));
        if (result != 0) {
            LogUtils.e("Rs300CmdData", path + "  dataUpdate fail !");
            return false;
        } else {
            // Success markers are set only after advFileWrite returns 0, and the MMKV value is
            // built from the target version name.
            Rs300CmdData.writeSystemDataUpdateFlag(CommonParams.SystemDataUpdateFlag.UPDATE_SUCCESS);
            MMKV.defaultMMKV().encode(MMKV_SYSTEM_DATA_UPDATE_FLAG, getMmkvSystemDataUpdateFlag(systemVersionName));

            // Without a handler the write still stands but the method returns false, so run goes
            // on to send tau data.
            if (cameraPreviewHandler != null) {
                cameraPreviewHandler.sendEmptyMessage(10001);
                return true;
            }
        }
        return false;
    }
}
