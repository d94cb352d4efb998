/*
 * Runs once on its own thread after an RS300 module connects. After a one-second pause it records
 * the palette names the sensor reports and stores firmware, SN, PN and system version in
 * PublicModuleInfoUtils. It then loads the high-gain NUC table and hands an asset blob and a
 * temperature-correction value to the registered CmdDataCallback. The NUC table comes from a
 * device-specific file in the device data folder, passed through EncryptUtils with a key,
 * transformation and IV from NativeUtil. Failing that, it is read from the module's flash into a
 * temp file and saved back. Static helpers read the system version, decide whether the system
 * config needs updating and write an asset to the module.
 */
package com.dalvitro.usbirmodule.rs300;

import android.Manifest;
import android.util.Pair;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.g_2;
import com.blankj.utilcode.util.v_2;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.File2Gallery;
import com.dalvitro.baselibrary.util.FileUtil;
import com.dalvitro.baselibrary.util.NativeUtil;
import com.dalvitro.baselibrary.util.PublicModuleInfoUtils;
import com.dalvitro.commonlibrary.irparams.GainMode;
import com.dalvitro.commonlibrary.irparams.GainStatus;
import com.dalvitro.commonlibrary.irparams.IRCMDType;
import com.dalvitro.commonlibrary.sdkisp.IRUtils;
import com.dalvitro.commonlibrary.util.CommonUtils;
import com.dalvitro.rs300library.IrcamEngine;
import com.dalvitro.rs300library.IrcmdEngine;
import com.dalvitro.rs300library.bean.CommonParams;
import com.dalvitro.rs300library.bean.IFileHandleCallback;
import com.dalvitro.rs300library.bean.IrcmdError;

import callback.CmdDataCallback;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

/**
 * One-shot worker: call setCmdDataCallback before start(), otherwise run() still does all the
 * device reads but its result is only logged.
 */
public class Rs300CmdData extends Thread {
    private final String TAG = "Rs300CmdData";
    private CmdDataCallback cmdDataCallback;
    /**
     * Five palette names in the same slot order as pseudoColorGreenArray; every name here is a key
     * of pseudoColorTable, using the "sd" variants where they exist.
     */
    public static final String[] pseudoColorRedArray = {"night", "ironbow", "redhotsd", "blackhotsd", "whitehotsd"};
    public static final String[] pseudoColorGreenArray = {"night", "ironbow", "red_hot", "black_hot", "white_hot"};
    /**
     * Maps each of the eight palette names to a pair of a distinct index from 0 to 7 and a code
     * string; filled through an anonymous HashMap subclass's instance initializer.
     */
    public static final HashMap<String, Pair<Integer, String>> pseudoColorTable = new HashMap<String, Pair<Integer, String>>() {
        {
            put("white_hot", new Pair<>(0, "YP0103"));
            put("black_hot", new Pair<>(1, "YP0203"));
            put("ironbow", new Pair<>(2, "YP0301"));
            put("night", new Pair<>(3, "YP0901"));
            put("red_hot", new Pair<>(4, "YP1303"));
            put("whitehotsd", new Pair<>(5, "YP0100"));
            put("blackhotsd", new Pair<>(6, "YP0204"));
            put("redhotsd", new Pair<>(7, "YP1304"));
        }
    };
    /**
     * Filled by getPaletteMap with each palette name the sensor reports mapped to its position in
     * the sensor's list; entries from earlier runs are not removed.
     */
    public static volatile HashMap<String,Integer> paletteMapInSensor = new HashMap<>();
    private short[] nuc_table_high = new short[16384];
    public Rs300CmdData() {
        super("Rs300CmdData");
    }

    @Override
    public void run() {
        LogUtils.a(TAG, "run start");
        try {
            // InterruptedException clears the interrupt flag, so the catch sets it again with
            // interrupt() to make the check below return.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            LogUtils.c(TAG, "InterruptedException");
            interrupt();
        }
        LogUtils.a(TAG, "isInterrupted : " + isInterrupted());
        if (isInterrupted()) {
            return;
        }
        // Without a command engine nothing is read and the callback is never called.
        if(DeviceControlManager.getInstance().getIrcmdEngine()==null){
            return;
        }
        getPaletteMap();

        // Must run before getNucTableData, which builds its file names from the SN and PN codes
        // stored here.
        handleShowDeviceInfo();

        byte[] resource = FileUtil.getAssetData(BaseApplication.getInstance().getApplicationContext(), "rs300_tau/V277_X3_tau_L.bin");
        getNucTableData();
        LogUtils.a(TAG, "2 nuc_table_high : " + nuc_table_high.length);
        // Stays -1 if the correction call throws, and -1 is then passed to the callback.
        long tempInfo = -1L;
        try {
            // The same high-gain table is given for both table arguments.
            tempInfo = IRUtils.getTemperatureCorrectionTempCalInfo(IRCMDType.RS300_USB_MINI_384,
                   GainMode.GAIN_MODE_HIGH, GainStatus.HIGH_GAIN,
                    nuc_table_high,nuc_table_high,
                    128, 128, 300, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.a(TAG, "tempInfo : " + tempInfo);


        LogUtils.a(TAG, "cmdDataCallback : " + cmdDataCallback);
        if (cmdDataCallback != null) {
            // The same asset bytes are passed in both data slots, along with the HIGH_GAIN value.
            cmdDataCallback.onCMDData(GainStatus.HIGH_GAIN.getValue(),resource,resource, tempInfo);
        }
        LogUtils.a(TAG, "run end");
    }

    private void getTauData() {

        //algorithm data
        FileUtil.getAssetData(BaseApplication.getInstance().getApplicationContext(), "rs300_tau/tau_H.bin");
        FileUtil.getAssetData(BaseApplication.getInstance().getApplicationContext(), "rs300_tau/tau_L.bin");
    }

    /**
     * Chooses between a stored copy and a flash read: length is -1 unless a stored file is found
     * with a positive size. Reading that file also needs READ_EXTERNAL_STORAGE; otherwise the
     * table is read from the module.
     */
    private void getNucTableData() {
        String saveFilePath = BaseApplication.getInstance().DEVICE_DATA_SAVE_DIR + File.separator;
        String deviceCode = EncryptUtils.d(PublicModuleInfoUtils.getInstance().getSnCode(), PublicModuleInfoUtils.getInstance().getPnCode());
        byte[] encKey = g_2.c(NativeUtil.getEncrptKeyFromNative());
        String encTransformation = NativeUtil.getEncrptyTransformationFromNative();
        String encIVStr = NativeUtil.getEncrptyIVFromNative();
        byte[] encIV = null;
        if (encIVStr != null) {
            encIV = g_2.c(encIVStr);
        }

        String nucTableHightFilename = deviceCode + "_nuc_table_high.bin";
        String nucTableLowFilename = deviceCode + "_nuc_table_low.bin";
        long length = -1;

        if (!v_2.b(deviceCode) && FileUtils.j(saveFilePath + nucTableHightFilename)) {
            String url = saveFilePath + nucTableHightFilename;
            if (url.matches("[a-zA-z]+://[^\\s]*")) {
                //网络url
                URL mUrl = null;
                try {
                    mUrl = new URL(url);
                    HttpsURLConnection urlConnection = (HttpsURLConnection) mUrl.openConnection();
                    urlConnection.setRequestProperty("Accept-Encoding", "identity");
                    urlConnection.connect();
                    if (urlConnection.getResponseCode() == 200) {// 200代表连接成功
                        length = urlConnection.getContentLength();// 获得文件大小
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    length = FileUtils.f(FileUtils.e(url));
                }
            } else {
                File file = FileUtils.e(url);
                length = FileUtils.f(file);
            }
        }

        // A size of 0 or -1 counts as no stored table and leads to the flash read.
        if (length > 0 && PermissionUtils.d(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // 本地已经存在NUC文件
            LogUtils.a(TAG, "已经存在文件:" + nucTableHightFilename + "\n" + nucTableLowFilename);

            byte[] byteNucTableHight = FileIOUtils.a(saveFilePath + nucTableHightFilename);
            byteNucTableHight = EncryptUtils.a(byteNucTableHight, encKey, encTransformation, encIV);
            // The bytes are converted to shorts here, after passing through EncryptUtils.a with
            // the native key material.
            nuc_table_high = AppUtil.byteToShort(byteNucTableHight);
            LogUtils.a(TAG, "1 nuc_table_high : " + nuc_table_high.length);
        } else {
            // isOTGAttached is cleared by Rs300PreviewManager on detach or cancel. In that case
            // the method returns and nuc_table_high keeps its current contents.
            if (!BaseApplication.getInstance().isOTGAttached) {
                LogUtils.f(TAG, "获取机芯中数据 读取数据时用户拔掉模组");
                return;
            }

            File outputTempFile = null;
            try {
                // createTempFile adds a unique part to the name, so repeated runs never clash. A
                // failure leaves the table unchanged.
                outputTempFile = File.createTempFile("NUC_T_HIGH", ".bin", BaseApplication.getInstance().getApplicationContext().getExternalCacheDir());
            } catch (IOException e) {
                e.printStackTrace();
                outputTempFile = null;
            }
            if (outputTempFile == null) {
                return;
            }
            LogUtils.a(TAG, "getNucTableData: " + outputTempFile.getName());
            // Progress is routed through the static onNucTableReadProgress with this instance so
            // each step is logged.
            readFlashData(CommonParams.SdFilePath.DEFAULT_DATA_NUC_T_HIGH, outputTempFile.getPath(), progress -> onNucTableReadProgress(this, progress));
            // Without WRITE_EXTERNAL_STORAGE, or when deviceCode fails the check, the flash data
            // is neither stored nor loaded into nuc_table_high.
            if (!v_2.b(deviceCode) && PermissionUtils.d(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LogUtils.a(TAG, "saveByteFile DEFAULT_DATA_NUC_T_HIGH " + nucTableHightFilename + "getLength " + FileUtils.g(outputTempFile));
                // An empty read means the flash gave nothing usable, so the temp file is removed
                // and the old table kept.
                if (FileUtils.g(outputTempFile) == 0) {
                    outputTempFile.delete();
                    return;
                }
                byte[] byteNucTableHight = FileIOUtils.a(outputTempFile.getPath());
                if (byteNucTableHight != null) {
                    // The in-memory table takes the plain flash bytes. The copy written under the
                    // device-specific name first goes through EncryptUtils.b, so the stored-file
                    // branch can read it on a later run.
                    nuc_table_high = AppUtil.byteToShort(byteNucTableHight);
                    byte[] encBytes = EncryptUtils.b(byteNucTableHight, encKey, encTransformation, encIV);
                    File2Gallery.saveByteFile(encBytes, nucTableHightFilename);
                    outputTempFile.delete();
                }
            }
            // Removes the temp file on every path that reaches here, whether or not it was saved.
            outputTempFile.delete();
        }
    }

    /**
     * Does nothing when no camera engine exists. An IOException is logged and ret reset to 0 so
     * the non-zero check does not log twice.
     */
    private void readFlashData(CommonParams.SdFilePath sdFilePath, String filePath, IFileHandleCallback callback) {
        IrcamEngine ircamEngine = CameraPreviewManager.getInstance().getIrcamEngine();
        if (ircamEngine == null) {
            return;
        }
        int ret = 0;
        try {
            ret = ircamEngine.advFileRead(sdFilePath, filePath, callback);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.a(TAG, sdFilePath + "  advFileRead fail !");
            ret = 0;
        }
        if (ret != 0) {
            LogUtils.a(TAG, sdFilePath + "  advFileRead fail !");
        }
    }

    /**
     * Static bridge used by the progress lambda in getNucTableData to reach the instance logger.
     */
    public static void onNucTableReadProgress(Rs300CmdData rs300CmdData, float progress) {
        rs300CmdData.logNucTableReadProgress(progress);
    }

    private void logNucTableReadProgress(float progress) {
        LogUtils.a(TAG, "readFlashData DEFAULT_DATA_NUC_T_HIGH : " + progress);
        // Only logging takes place on each progress step, including 100 or an infinite value.
        if (progress == 100f || Double.isInfinite(progress)) {
        }
    }

    /**
     * Relies on the engine null check in run(). It asks for the palette count, then reads each
     * name into a 100-byte buffer and stores the name with its index. A failed name read is logged
     * but its result still stored, and a repeated name keeps the later index.
     */
    private void getPaletteMap(){
        int[] valueHolder = new int[1];
        IrcmdError ret = DeviceControlManager.getInstance().getIrcmdEngine().basicPaletteNumGet(valueHolder);
        LogUtils.a(TAG,"basicPaletteNumGet="+ret+" value="+valueHolder[0]);
        if(ret==IrcmdError.IRCMD_SUCCESS){
            String[] paletteMap=new String[valueHolder[0]];
            for(int i=0;i<paletteMap.length;i++){
                byte[] buffer = new byte[100];
                ret = DeviceControlManager.getInstance().getIrcmdEngine().basicPaletteNameGet(i,buffer);
                paletteMap[i]=CommonUtils.byteToString(buffer);
                LogUtils.a(TAG,"nativeBasicPaletteNameGet="+ret+" paletteName="+paletteMap[i]);
                paletteMapInSensor.put(paletteMap[i],i);
            }
        }
    }



    /**
     * Returns this so creation, callback and start can be chained.
     */
    public Rs300CmdData setCmdDataCallback(CmdDataCallback cmdDataCallback) {
        this.cmdDataCallback = cmdDataCallback;
        return this;
    }

    private static void logFileWriteProgress(CommonParams.SdFilePath sdFilePath, float progress) {
        // Logs only when progress equals exactly 100.
        if (progress == 100) {
            LogUtils.a("Rs300CmdData", sdFilePath + "  advFileWrite success !");
        }
    }

    public static void onFileWriteProgress(CommonParams.SdFilePath sdFilePath, float progress) {
        logFileWriteProgress(sdFilePath, progress);
    }

    /**
     * Returns "" when no command engine exists, so callers such as systemCfgNeedUpdate never get
     * null from here.
     */
    public static String getSystemVersion() {
        IrcmdEngine ircmdEngine = DeviceControlManager.getInstance().getIrcmdEngine();
        String systemVersion = "";
        if (ircmdEngine != null) {
            byte[] bytes = new byte[100];
            ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_DEVICE_SYSTEM_VERSION, bytes);
            systemVersion = CommonUtils.byteToString(bytes);
            LogUtils.a("Rs300CmdData", "systemVersion: " + systemVersion);
        }
        return systemVersion;
    }
    /**
     * Reads the named asset, passes it through EncryptUtils.a with the native key, transformation
     * and IV, and writes it to DEFAULT_SYSTEM_DATA as a normal file. A non-zero result is only
     * logged.
     */
    public static void handleFileWrite(String fileName) {
        LogUtils.a("Rs300CmdData", "handleFileWrite");
        CommonParams.SdFilePath path = CommonParams.SdFilePath.DEFAULT_SYSTEM_DATA;
        byte[] resource = FileUtil.getAssetData(BaseApplication.getInstance().getApplicationContext(), fileName);
        byte[] encKey = g_2.c(NativeUtil.getEncrptKeyFromNative());
        String encTransformation = NativeUtil.getEncrptyTransformationFromNative();
        String encIVStr = NativeUtil.getEncrptyIVFromNative();
        byte[] encIV = null;
        if (encIVStr != null) {
            encIV = g_2.c(encIVStr);
        }
        // 加密数据
        byte[] encBytes = EncryptUtils.a(resource, encKey, encTransformation, encIV);
        int ret = CameraPreviewManager.getInstance().getIrcamEngine().advFileWrite(path, encBytes, encBytes.length, CommonParams.SingleFileType.NORMAL_FILE, progress -> onFileWriteProgress(path, progress));
        if (ret != 0) {
            LogUtils.c("Rs300CmdData", path + "  advFileWrite fail !");
        }
    }

    /**
     * Example: "x3_sys_V0.0.2" becomes "0.0.2", then [0, 0, 2], so it returns true.
     * "x3_sys_V0.0.3" and "x3_sys_V0.1.0" return false. Strings without the prefix, without
     * exactly three parts or with non-numeric parts also return false.
     */
    public static boolean systemCfgNeedUpdate(String systemVersion) {
        boolean needUpdate = false;
        if (systemVersion.contains("x3_sys_V")) {
            // replace removes every occurrence of the prefix, not only the leading one.
            systemVersion = systemVersion.replace("x3_sys_V", "");

            String[] version = systemVersion.split("\\.");
            if (version.length == 3) {
                try {
                    if (Integer.parseInt(version[0]) <= 0 && Integer.parseInt(version[1]) <= 0 && Integer.parseInt(version[2]) < 3) {
                        needUpdate = true;
                    }
                } catch (NumberFormatException e) {
                    LogUtils.c(e.getMessage());
                }

            }
        }
        return needUpdate;
    }

    /**
     * Each field is read into a fresh 100-byte buffer so a shorter value cannot pick up leftover
     * bytes from the previous, longer one.
     */
    private void handleShowDeviceInfo() {

        IrcmdEngine ircmdEngine = DeviceControlManager.getInstance().getIrcmdEngine();
        //固件版本
        byte[] bytes = new byte[100];
        ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_FIRMWARE_VERSION, bytes);
        String firwameVersion = CommonUtils.byteToString(bytes);
        //SN号
        bytes = new byte[100];
        ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_DEVICE_SN, bytes);
        String sn = CommonUtils.byteToString(bytes);
        //PN号
        bytes = new byte[100];
        ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_DEVICE_PN, bytes);
        String pn = CommonUtils.byteToString(bytes);

        String systemVersion = getSystemVersion();

        PublicModuleInfoUtils.getInstance().setSnCode(sn);
        PublicModuleInfoUtils.getInstance().setPnCode(pn);
        PublicModuleInfoUtils.getInstance().setFirmwareVersion(firwameVersion);
        PublicModuleInfoUtils.getInstance().setRs300SystemVersion(systemVersion);
    }

    /**
     * Reads the source file, passes it through EncryptUtils.b (the same call getNucTableData uses
     * before saving) and writes the result without appending. A missing source writes nothing.
     */
    public static void testCreateEncryptFile(String origFilePath, String outputFilePath) {
        byte[] encKey = g_2.c(NativeUtil.getEncrptKeyFromNative());
        String encTransformation = NativeUtil.getEncrptyTransformationFromNative();
        String encIVStr = NativeUtil.getEncrptyIVFromNative();
        byte[] encIV = null;
        if (encIVStr != null) {
            encIV = g_2.c(encIVStr);
        }
        byte[] origBytes = FileIOUtils.a(origFilePath);
        if (origBytes != null) {
            byte[] encBytes = EncryptUtils.b(origBytes, encKey, encTransformation, encIV);
            FileIOUtils.b(FileUtils.e(outputFilePath), encBytes, false, null);
        }
    }
}
