/*
 * Holds values describing an IR sensor as plain mutable fields, each read and written through its
 * own getter and setter with no checks or conversion. Only the gain mode has a starting value;
 * every other field stays null until its setter is called.
 */
package com.dalvitro.usbirmodule.rs001.bean;

import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.utils.PNInfo;
import com.dalvitro.iruvc.utils.SNInfo;

public class IRSensorInfo {
    /**
     * Starts at GAIN_MODE_HIGH, so getGainMode returns that until setGainMode is called, and
     * returns null once null is passed in.
     */
    private CommonParams.GainMode gainMode=CommonParams.GainMode.GAIN_MODE_HIGH;

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    private String firmwareVersion;

    public CommonParams.GainMode getGainMode() {
        return gainMode;
    }

    public void setGainMode(CommonParams.GainMode gainMode) {
        this.gainMode = gainMode;
    }

    public byte[] getPROJECT_INFO() {
        return PROJECT_INFO;
    }

    /**
     * Keeps the given array reference itself, so later writes to that array show through
     * getPROJECT_INFO.
     */
    public void setPROJECT_INFO(byte[] PROJECT_INFO) {
        this.PROJECT_INFO = PROJECT_INFO;
    }

    private byte[] PROJECT_INFO;


    public String getPnCode() {
        return pnCode;
    }

    public void setPnCode(String pnCode) {
        this.pnCode = pnCode;
    }

    private String pnCode;

    public PNInfo getPnInfo() {
        return pnInfo;
    }

    public void setPnInfo(PNInfo pnInfo) {
        this.pnInfo = pnInfo;
    }

    private PNInfo pnInfo;


    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public SNInfo getSnInfo() {
        return snInfo;
    }

    public void setSnInfo(SNInfo snInfo) {
        this.snInfo = snInfo;
    }

    private String snCode;

    private SNInfo snInfo;

}
