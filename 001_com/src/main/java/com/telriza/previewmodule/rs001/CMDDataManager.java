/*
 * Runs once on a worker thread to prepare the module's temperature-correction data, unless a
 * global flag shows an earlier run already loaded it. It retries an OOC/B update on the command
 * handle, applies stored rotate/flip and shutter settings, reads sensor info, resets the stored
 * zone switch to high gain and loads two tau tables. It then works through four table stages that
 * share the field arrays, the MD5 cache key, the AES settings and the path list in
 * TemperatureDataFileManager. The nuc stage sets TempUtil.tempinfo and must come first, because
 * onCMDData is fired right after it. Any stage can return early, and the finally block always
 * marks the service complete.
 */
package com.telriza.previewmodule.rs001;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gartelor.irutilslibrary.bean.GainStatus;
import com.gartelor.iruvc.ircmd.IRCMDType;
import com.gartelor.iruvc.ircmd.IRUtils;
import com.gartelor.iruvc.utils.CommonParams;
import com.gartelor.iruvc.utils.CommonUtils;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.TempZoneSwitchState;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.File2Gallery;
import com.telriza.baselibrary.util.TempUtil;
import com.telriza.baselibrary.util.TemperatureDataFileManager;
import com.telriza.previewmodule.rs001.utils.IRCMDDataHelper;
import com.telriza.previewmodule.rs001.utils.X2IrCmdUtils;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Loads the module's correction tables in a fixed order: nuc, priv, kt, then bt. Each pair comes
 * from encrypted cache files when both exist, otherwise from the device, and is then cached if
 * the read succeeded. Results are handed to cmdDataCallback.
 */
public final class CMDDataManager implements Runnable {

    /**
     * Used only to write the TEMP_ZONE_SWITCH entry, in the default MMKV instance.
     */
    public final MMKV mmkv = MMKV.defaultMMKV();
    /**
     * run casts get() to Context without a null check, so the referent must still be alive when
     * the tau tables are loaded.
     */
    public final WeakReference referenceContext;
    /**
     * Fixed at HIGH_GAIN: it is passed to both temperature-info calculations, and its getValue()
     * is the first argument of onCMDData.
     */
    public final GainStatus gainStatus = GainStatus.HIGH_GAIN;

    /**
     * Sized for a device read, which fills the array in place; a cache hit replaces the array with
     * whatever length the decrypted file decodes to.
     */
    public short[] nuc_table_high = new short[8192];
    public short[] nuc_table_low = new short[8192];
    /**
     * Byte arrays, unlike the other tables, so cached priv data is used as decrypted with no short
     * conversion.
     */
    public byte[] priv_high = new byte[1201];
    public byte[] priv_low = new byte[1201];
    public short[] kt_high = new short[1201];
    public short[] kt_low = new short[1201];
    public short[] bt_high = new short[1201];
    public short[] bt_low = new short[1201];
    /**
     * Null until run loads them; they are passed to onCMDData as loaded.
     */
    public byte[] tau_data_H;
    public byte[] tau_data_L;
    /**
     * Must be set before run starts; when it is null, both callbacks are skipped and only the log
     * lines record that.
     */
    public CMDDataCallback cmdDataCallback;

    public CMDDataManager(WeakReference referenceContext) {
        this.referenceContext = referenceContext;
    }

    /**
     * A return inside the try still passes through finally, so isCMDDataServiceComplete is set on
     * every exit, including the early returns.
     */
    @Override
    public final void run() {
        try {
            LogUtils.i("CMDDataManager-isReadTemperatureSuccess = " + Constant.isReadTemperatureSuccess);
            // This flag is set only by a successful nuc stage, so a later run after a full load
            // does nothing but mark the service complete.
            if (Constant.isReadTemperatureSuccess) {
                return;
            }
            if (IrCmdManager
                    .getInstance()
                    .getIrCmd() == null) {
                return;
            }
            // ret starts at -1, so the loop makes at least one attempt: each pass sleeps 500 ms
            // before calling the update, for up to 10 attempts (about 5 s). It stops early when
            // the update returns 0; a pass that finds no handle leaves ret unchanged but still
            // uses up an attempt. The code carries on whatever the final ret is.
            int ret = -1;
            int actualRetryCount = 10;
            while (ret != 0 && actualRetryCount > 0) {
                actualRetryCount--;
                SystemClock.sleep(500);
                if (IrCmdManager
                        .getInstance()
                        .getIrCmd() != null) {
                    ret = IrCmdManager
                            .getInstance()
                            .getIrCmd()
                            .updateOOCOrB(CommonParams.UpdateOOCOrBType.OOC_B_UPDATE);
                }
            }
            //2、根据存储的持久化数据，初始化模组的一些信息
            {
                LogUtils.i("根据存储的持久化数据，初始化模组的一些信息");
                // These three calls take the handle as returned, with no null check here.
                X2IrCmdUtils.setRotateFlipIRNoThread(IrCmdManager
                        .getInstance()
                        .getIrCmd());
                X2IrCmdUtils.setShutterPropSwitchNoThread(IrCmdManager
                        .getInstance()
                        .getIrCmd());
                X2IrCmdUtils.getSensorInfo(IrCmdManager
                        .getInstance()
                        .getIrCmd());
                // Keeps the stored zone switch in line with the fixed gainStatus field.
                mmkv.encode("TEMP_ZONE_SWITCH", TempZoneSwitchState.HIGH_GAIN.toString());
                // Empties the path list, which the four stages below refill with eight cache file
                // paths.
                TemperatureDataFileManager.getInstance()
                        .clear();
                {
                    tau_data_H = CommonUtils.getTauData(((Context) referenceContext.get()).getApplicationContext(), "tau/P2-3.2mm-H-V16.bin");
                    tau_data_L = CommonUtils.getTauData(((Context) referenceContext.get()).getApplicationContext(), "tau/P2-3.2mm-L-V16.bin");

                    // Debug builds log every 1000th tau entry as a spot check.
                    if (BaseApplication
                            .getInstance()
                            .isDebugVersion()) {
                        for (int i = 0; i < tau_data_H.length; i += 1000) {
                            Log.i("CMDDataManager", "tau_data_H[" + i + "]=" + tau_data_H[i] + " tau_data_L[" + i + "]=" + tau_data_L[i]);
                        }
                    }
                }
                // The wait before the flash reads is 1 s if OTG was attached before opening,
                // otherwise 2 s.
                if (BaseApplication
                        .getInstance()
                        .isOTGAttachedBeforeOpen) {
                    SystemClock.sleep(1000);
                } else {
                    SystemClock.sleep(2000);
                }

            }
            // Ends with a separator, so each cache path is dirPath + mMd5Key + a fixed suffix.
            final String dirPath = BaseApplication
                    .getInstance().DEVICE_DATA_SAVE_DIR + File.separator;

            // When this key is empty, no stage reads or writes a cache file, so every run reads
            // the tables from the device.
            final String mMd5Key = IRCMDDataHelper.getInstance().getMD5KeyByPNSN();
            final byte[] encrptKey = ConvertUtils.string2Bytes(BaseApplication
                    .getInstance().encrptKey);
            final String encrptyTransformation = BaseApplication
                    .getInstance().encrptyTransformation;
            final String encrptyIV = BaseApplication
                    .getInstance().encrptyIV;
            // Stays null when no IV is configured; null is then passed to every encrypt and
            // decrypt call.
            byte[] iv = null;
            if (encrptyIV != null) {
                iv = ConvertUtils.string2Bytes(encrptyIV);
            }

//3、获取机芯中数据 nuc_table_high nuc_table_low
            {
                final String nucTableHighFile = mMd5Key + "_nuc_table_high.bin";
                final String nucTableLowFile = mMd5Key + "_nuc_table_low.bin";
                // Both files of the pair must exist; if only one does, the branch reads from the
                // device and may overwrite both.
                if (!StringUtils.isEmpty(mMd5Key) && FileUtils.isFileExists(dirPath + nucTableHighFile) && FileUtils.isFileExists(dirPath + nucTableLowFile)) {
                    LogUtils.i("已经存在文件:" + nucTableHighFile + "\n" + nucTableLowFile);
                    // Each file is decrypted and converted from bytes to shorts, and the result
                    // replaces the field array.
                    nuc_table_high = AppUtil.byteToShort(EncryptUtils.decryptAES(FileIOUtils.readFile2BytesByStream(dirPath + nucTableHighFile), encrptKey, encrptyTransformation, iv));
                    nuc_table_low = AppUtil.byteToShort(EncryptUtils.decryptAES(FileIOUtils.readFile2BytesByStream(dirPath + nucTableLowFile), encrptKey, encrptyTransformation, iv));
                    // Set before the handle is checked, so a cache hit marks the data as read even
                    // if this branch then returns.
                    Constant.isReadTemperatureSuccess = true;
                    if (IrCmdManager
                            .getInstance()
                            .getIrCmd() != null) {
                        // The four TPD parameters are read into one-element arrays and passed as
                        // scalars to the correction-info calculation.
                        final int[] ems = new int[1];
                        IrCmdManager
                                .getInstance()
                                .getIrCmd()
                                .getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_EMS, ems);
                        final int[] tauParams = new int[1];
                        IrCmdManager
                                .getInstance()
                                .getIrCmd()
                                .getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_TAU, tauParams);
                        final int[] taParams = new int[1];
                        IrCmdManager
                                .getInstance()
                                .getIrCmd()
                                .getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_TA, taParams);
                        final int[] tuParams = new int[1];
                        IrCmdManager
                                .getInstance()
                                .getIrCmd()
                                .getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_TU, tuParams);
                        // Without sensor info, TempUtil.tempinfo keeps its previous value and the
                        // run continues to the callback.
                        if (IRCMDDataHelper
                                .getInstance()
                                .getSensorInfo() != null) {
                            TempUtil.tempinfo = IRUtils.getTemperatureCorrectionTempCalInfo(IRCMDType.USB_IR_256_384,
                                    IRCMDDataHelper
                                            .getInstance()
                                            .getSensorInfo()
                                            .getGainMode(),
                                    gainStatus,//默认高增益
                                    nuc_table_high,
                                    nuc_table_low,
                                    ems[0],
                                    tauParams[0],
                                    taParams[0],
                                    tuParams[0]);
                        } else {
                            LogUtils.e("IRCMDDataHelper.getInstance().getSensorInfo() == null");
                        }
                    } else {
                        // Returning here skips onCMDData and all later stages.
                        LogUtils.e("X2IRCmd.getInstance().getIrCmd() == null");
                        return;
                    }
                } else {
                    LogUtils.i("获取机芯中数据 nuc_table_high nuc_table_low isOTGAttachedBeforeOpen = " + BaseApplication.getInstance().isOTGAttachedBeforeOpen +
                            ",isOTGAttached=" + BaseApplication.getInstance().isOTGAttached);
                    // If the module is no longer attached, the stage returns without reading
                    // anything.
                    if (BaseApplication.getInstance().isOTGAttached) {
                        if (IrCmdManager
                                .getInstance()
                                .getIrCmd() != null) {
                            // Fills both nuc arrays in place and returns the temperature info
                            // directly, so no TPD parameters are needed on this path.
                            TempUtil.tempinfo = IrCmdManager
                                    .getInstance()
                                    .getIrCmd()
                                    .readNucTableFromFlash(CommonParams.GainMode.GAIN_MODE_HIGH,
                                            gainStatus,
                                            nuc_table_high,
                                            nuc_table_low);
                            // A non-zero first element is taken as proof of a good read. The
                            // success flag is set only together with writing the cache, so with an
                            // empty key the flag stays false and the next run reads from flash
                            // again.
                            if (!StringUtils.isEmpty(mMd5Key) && nuc_table_high[0] != 0) {
                                File2Gallery.saveByteFile(EncryptUtils.encryptAES(AppUtil.shortToByte(nuc_table_high), encrptKey, encrptyTransformation, iv), nucTableHighFile);
                                File2Gallery.saveByteFile(EncryptUtils.encryptAES(AppUtil.shortToByte(nuc_table_low), encrptKey, encrptyTransformation, iv), nucTableLowFile);
                                Constant.isReadTemperatureSuccess = true;
                            }
                        } else {
                            return;
                        }
                    } else {
                        LogUtils.i("获取机芯中数据 读取数据时用户拔掉模组");
                        return;
                    }
                }
                // Both paths are recorded even when no file was written, such as with an empty key
                // or a zero first element.
                TemperatureDataFileManager.getInstance()
                        .saveFilepath(dirPath + nucTableHighFile);
                TemperatureDataFileManager.getInstance()
                        .saveFilepath(dirPath + nucTableLowFile);
                if (BaseApplication
                        .getInstance()
                        .isDebugVersion()) {
                    // Logs indices 0, 1000, …, 8000 of both tables.
                    for (int i = 0; i < 8192; i += 1000) {
                        Log.i("CMDDataManager", "nuc_table_high[" + i + "]=" + nuc_table_high[i] + " nuc_table_low[" + i + "]=" + nuc_table_low[i]);
                    }
                }
            }

            // Hand the gain status, tau tables and temperature info to the callback
            if (cmdDataCallback != null) {
                // Fired between the nuc stage and the priv stage, so the receiver gets tempinfo
                // even when a later stage returns early.
                cmdDataCallback.onCMDData(gainStatus.getValue(), tau_data_H, tau_data_L, TempUtil.tempinfo);
            }

//4、获取机芯中数据 priv_high priv_low
            {
                final String privHighFile = mMd5Key + "_priv_high.bin";
                final String privLowFile = mMd5Key + "_priv_low.bin";
                // Same cache rule as the nuc stage, but a hit does not touch the success flag.
                if (!StringUtils.isEmpty(mMd5Key) && FileUtils.isFileExists(dirPath + privHighFile) && FileUtils.isFileExists(dirPath + privLowFile)) {
                    LogUtils.i("已经存在文件:" + privHighFile + "\n" + privLowFile);
                    priv_high = EncryptUtils.decryptAES(FileIOUtils.readFile2BytesByStream(dirPath + privHighFile), encrptKey, encrptyTransformation, iv);
                    priv_low = EncryptUtils.decryptAES(FileIOUtils.readFile2BytesByStream(dirPath + privLowFile), encrptKey, encrptyTransformation, iv);
                } else {
                    LogUtils.i("获取机芯中数据 priv_high priv_low");
                    if (IrCmdManager
                            .getInstance()
                            .getIrCmd() != null) {
                        if (IRCMDDataHelper
                                .getInstance()
                                .getSensorInfo() != null) {
                            // Uses the sensor's reported gain mode, and fills priv_high and
                            // priv_low in place.
                            ret = IrCmdManager
                                    .getInstance()
                                    .getIrCmd()
                                    .readPrivData(IRCMDDataHelper
                                            .getInstance()
                                            .getSensorInfo()
                                            .getGainMode(), priv_high, priv_low);
                            // Cache is written only when the read succeeded (0) and the key is
                            // non-empty, so a failed read is retried on the next run; the read data
                            // is used either way.
                            if (ret == 0 && !StringUtils.isEmpty(mMd5Key)) {
                                File2Gallery.saveByteFile(EncryptUtils.encryptAES(priv_high, encrptKey, encrptyTransformation, iv), privHighFile);
                                File2Gallery.saveByteFile(EncryptUtils.encryptAES(priv_low, encrptKey, encrptyTransformation, iv), privLowFile);
                            }
                        } else {
                            // Without sensor info the device read is not attempted, and the kt and
                            // bt stages and onTempCorrectParams are skipped.
                            LogUtils.e("X2IRCmd.getInstance().getIrCmd() == null or IRCMDDataHelper.getInstance().getSensorInfo() == null");
                            return;
                        }
                    } else {
                        LogUtils.e("X2IRCmd.getInstance().getIrCmd() == null or IRCMDDataHelper.getInstance().getSensorInfo() == null");
                        return;
                    }
                }
                TemperatureDataFileManager.getInstance()
                        .saveFilepath(dirPath + privHighFile);
                TemperatureDataFileManager.getInstance()
                        .saveFilepath(dirPath + privLowFile);
                if (BaseApplication
                        .getInstance()
                        .isDebugVersion()) {
                    for (int i = 0; i < 1201; i += 100) {
                        Log.i("CMDDataManager", "priv_high[" + i + "]=" + priv_high[i] + " priv_low[" + i + "]=" + priv_low[i]);
                    }
                }
            }


//5、获取机芯中数据 kt_high kt_low
            {
                final String ktHighFile = mMd5Key + "_kt_high.bin";
                final String ktLowFile = mMd5Key + "_kt_low.bin";
                if (!StringUtils.isEmpty(mMd5Key) && FileUtils.isFileExists(dirPath + ktHighFile) && FileUtils.isFileExists(dirPath + ktLowFile)) {
                    LogUtils.i("已经存在文件:" + ktHighFile + "\n" + ktLowFile);
                    kt_high = AppUtil.byteToShort(EncryptUtils.decryptAES(FileIOUtils.readFile2BytesByStream(dirPath + ktHighFile), encrptKey, encrptyTransformation, iv));
                    kt_low = AppUtil.byteToShort(EncryptUtils.decryptAES(FileIOUtils.readFile2BytesByStream(dirPath + ktLowFile), encrptKey, encrptyTransformation, iv));
                } else {
                    LogUtils.i("获取机芯中数据 kt_high kt_low");
                    if (IrCmdManager
                            .getInstance()
                            .getIrCmd() != null) {
                        // Unlike the priv and bt reads, this one uses the fixed GAIN_MODE_HIGH, so
                        // it needs no sensor info.
                        ret = IrCmdManager
                                .getInstance()
                                .getIrCmd()
                                .readKTData(CommonParams.GainMode.GAIN_MODE_HIGH, kt_high, kt_low);
                        // A non-zero ret leaves the arrays as the read left them; they are still
                        // used, but not cached.
                        if (ret == 0 && !StringUtils.isEmpty(mMd5Key)) {
                            File2Gallery.saveByteFile(EncryptUtils.encryptAES(AppUtil.shortToByte(kt_high), encrptKey, encrptyTransformation, iv), ktHighFile);
                            File2Gallery.saveByteFile(EncryptUtils.encryptAES(AppUtil.shortToByte(kt_low), encrptKey, encrptyTransformation, iv), ktLowFile);
                        }
                    } else {
                        // Returns without logging, skipping the bt stage and onTempCorrectParams.
                        return;
                    }
                }
                TemperatureDataFileManager.getInstance()
                        .saveFilepath(dirPath + ktHighFile);
                TemperatureDataFileManager.getInstance()
                        .saveFilepath(dirPath + ktLowFile);
                if (BaseApplication
                        .getInstance()
                        .isDebugVersion()) {
                    for (int i = 0; i < 1201; i += 100) {
                        Log.i("CMDDataManager", "kt_high[" + i + "]=" + kt_high[i] + " kt_low[" + i + "]=" + kt_low[i]);
                    }
                }
            }


//6、获取机芯中数据 bt_high bt_low
            {
                final String btHighFile = mMd5Key + "_bt_high.bin";
                final String btLowFile = mMd5Key + "_bt_low.bin";
                if (!StringUtils.isEmpty(mMd5Key) && FileUtils.isFileExists(dirPath + btHighFile) && FileUtils.isFileExists(dirPath + btLowFile)) {
                    LogUtils.i("已经存在文件:" + btHighFile + "\n" + btLowFile);
                    bt_high = AppUtil.byteToShort(EncryptUtils.decryptAES(FileIOUtils.readFile2BytesByStream(dirPath + btHighFile), encrptKey, encrptyTransformation, iv));
                    bt_low = AppUtil.byteToShort(EncryptUtils.decryptAES(FileIOUtils.readFile2BytesByStream(dirPath + btLowFile), encrptKey, encrptyTransformation, iv));
                } else {
                    LogUtils.i("获取机芯中数据 bt_high bt_low");
                    // Both the handle and sensor info are checked together, because the bt read
                    // takes its gain mode from the sensor info.
                    if (IrCmdManager
                            .getInstance()
                            .getIrCmd() != null && IRCMDDataHelper
                            .getInstance()
                            .getSensorInfo() != null) {
                        ret = IrCmdManager
                                .getInstance()
                                .getIrCmd()
                                .readBTData(IRCMDDataHelper
                                        .getInstance()
                                        .getSensorInfo()
                                        .getGainMode(), bt_high, bt_low);
                        // Same caching rule as kt: cache only on ret 0 with a non-empty key.
                        if (ret == 0 && !StringUtils.isEmpty(mMd5Key)) {
                            File2Gallery.saveByteFile(EncryptUtils.encryptAES(AppUtil.shortToByte(bt_high), encrptKey, encrptyTransformation, iv), btHighFile);
                            File2Gallery.saveByteFile(EncryptUtils.encryptAES(AppUtil.shortToByte(bt_low), encrptKey, encrptyTransformation, iv), btLowFile);
                        }
                    } else {
                        LogUtils.e("X2IRCmd.getInstance().getIrCmd() == null or IRCMDDataHelper.getInstance().getSensorInfo() == null");
                        return;
                    }
                }
                TemperatureDataFileManager.getInstance()
                        .saveFilepath(dirPath + btHighFile);
                TemperatureDataFileManager.getInstance()
                        .saveFilepath(dirPath + btLowFile);
                if (BaseApplication
                        .getInstance()
                        .isDebugVersion()) {
                    for (int i = 0; i < 1201; i += 100) {
                        Log.i("CMDDataManager", "bt_high[" + i + "]=" + bt_high[i] + " bt_low[" + i + "]=" + bt_low[i]);
                    }
                }
            }

            {
                // Reached only when all four stages finish without returning. The receiver gets
                // the current field arrays, which may be cache-decoded replacements or the arrays
                // filled in place.
                if (cmdDataCallback != null) {
                    LogUtils.i("cmdDataCallback!=null");
                    cmdDataCallback.onTempCorrectParams(priv_high, priv_low, kt_high, kt_low, bt_high, bt_low, nuc_table_high, nuc_table_low);
                } else {
                    LogUtils.e("cmdDataCallback==null");
                }
            }
        } catch (Exception e) {
            // Any exception ends the run at that point; callbacks after it are not called, and
            // onCMDData may already have fired.
            LogUtils.e("CMDDataService-> fail " + e);
            e.printStackTrace();
        } finally {
            // Marks completion whatever the outcome, so a reader of this flag cannot tell a full
            // load from an early return or a failure.
            Constant.isCMDDataServiceComplete = true;
            if (cmdDataCallback != null) {
                LogUtils.i("cmdDataCallback-tempinfo=" + TempUtil.tempinfo);
            } else {
                LogUtils.e("cmdDataCallback==null");
            }
        }

    }

}
