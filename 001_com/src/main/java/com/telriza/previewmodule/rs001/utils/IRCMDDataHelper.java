/*
 * Process-wide singleton that keeps the current sensor info and derives string keys from it. Each
 * key is the MD5 hex of the sensor's SN and PN followed by a fixed suffix, so different sensors
 * get different keys. setSensorInfo also copies SN, PN and firmware version into
 * PublicModuleInfoUtils, keeping the two in step.
 */
package com.telriza.previewmodule.rs001.utils;

import com.blankj.utilcode.util.EncryptUtils;
import com.telriza.baselibrary.util.PublicModuleInfoUtils;
import com.telriza.previewmodule.rs001.bean.IRSensorInfo;

public final class IRCMDDataHelper {
    public static IRCMDDataHelper ircmdDataHelper;
    public IRSensorInfo mSensorInfo;
    /**
     * Lazily creates the single instance, checking again inside the class lock so two threads
     * racing here don't both create one.
     */
    public static IRCMDDataHelper getInstance() {
        if (ircmdDataHelper == null) {
            synchronized (IRCMDDataHelper.class) {
                if (ircmdDataHelper == null) {
                    ircmdDataHelper = new IRCMDDataHelper();
                }
            }
        }
        return ircmdDataHelper;
    }

    public String getCPUFPSMD5KEY() {
        // The suffix separates this key from the GPU and plain FPS keys built from the same
        // digest; the result is the hex digest followed by "CPU_FPS".
        return getMD5KeyByPNSN() + "CPU_FPS";
    }

    public String getGPUFPSMD5KEY() {
        return getMD5KeyByPNSN() + "GPU_FPS";
    }

    public String getMD5KeyByPNSN() {
        // With no sensor info both codes fall back to empty strings, so the digest is still
        // computed instead of failing.
        String snCode = mSensorInfo != null ? mSensorInfo.getSnCode() : "";
        String pnCode = mSensorInfo != null ? mSensorInfo.getPnCode() : "";
        // blankj's encryptMD5ToString(data, salt) hashes the SN followed by the PN, so a change to
        // either code gives a new key.
        String linCenseKey = EncryptUtils.encryptMD5ToString(snCode, pnCode);
        return linCenseKey;
    }

    public IRSensorInfo getSensorInfo() {
        return mSensorInfo;
    }

    public String isUSEGPUMD5KEY() {
        return getMD5KeyByPNSN() + "FPS";
    }

    public void setSensorInfo(IRSensorInfo sensorInfo) {
        this.mSensorInfo = sensorInfo;
        /**
         * 设置PublicModuleInfoUtils （这个类主要用于记录固件的数据信息）  提供给到public模块使用
         */
        PublicModuleInfoUtils.getInstance().setSnCode(sensorInfo == null ? "" : sensorInfo.getSnCode());
        // Passing null clears all three published values to empty strings rather than leaving the
        // previous sensor's data.
        PublicModuleInfoUtils.getInstance().setPnCode(sensorInfo == null ? "" : sensorInfo.getPnCode());
        PublicModuleInfoUtils.getInstance().setFirmwareVersion(sensorInfo != null ? sensorInfo.getFirmwareVersion() : "");
    }
}
