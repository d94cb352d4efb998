/*
 * Holds identification and configuration data for an infrared sensor: serial and part codes as
 * text and as parsed SNInfo/PNInfo objects, a firmware version, a gain mode and a raw project-info
 * byte array. It is a plain holder with getters and setters and no checks, and every field other
 * than gainMode is null until its setter runs.
 */
package com.dalvitro.baselibrary.bean;

import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.utils.PNInfo;
import com.dalvitro.iruvc.utils.SNInfo;

public class IRSensorInfo {
    private String snCode;
    private String pnCode;
    private String firmwareVersion;
    private SNInfo snInfo;
    private PNInfo pnInfo;
    /**
     * Starts at high gain, so getGainMode returns GAIN_MODE_HIGH until setGainMode is called;
     * setGainMode(null) replaces it with null.
     */
    private CommonParams.GainMode gainMode = CommonParams.GainMode.GAIN_MODE_HIGH;
    private byte[] PROJECT_INFO;

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public CommonParams.GainMode getGainMode() {
        return gainMode;
    }

    public byte[] getPROJECT_INFO() {
        return PROJECT_INFO;
    }

    public String getPnCode() {
        return pnCode;
    }

    public PNInfo getPnInfo() {
        return pnInfo;
    }

    public String getSnCode() {
        return snCode;
    }

    public SNInfo getSnInfo() {
        return snInfo;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setGainMode(CommonParams.GainMode gainMode) {
        this.gainMode = gainMode;
    }

    /**
     * Stores the caller's array reference itself, so later writes to that array show through
     * getPROJECT_INFO.
     */
    public void setPROJECT_INFO(byte[] PROJECT_INFO) {
        this.PROJECT_INFO = PROJECT_INFO;
    }

    public void setPnCode(String pnCode) {
        this.pnCode = pnCode;
    }

    public void setPnInfo(PNInfo pnInfo) {
        this.pnInfo = pnInfo;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public void setSnInfo(SNInfo snInfo) {
        this.snInfo = snInfo;
    }
}
