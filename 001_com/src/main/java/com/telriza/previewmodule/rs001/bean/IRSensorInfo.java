/*
 * Mutable holder for identity data read from the thermal sensor: the raw project bytes, the
 * firmware version text built from them, the SN and PN strings with their parsed forms, and the
 * gain mode. X2IrCmdUtils.getSensorInfo fills it once and then hands it to IRCMDDataHelper. Fields
 * it could not read stay null.
 */
package com.telriza.previewmodule.rs001.bean;

import com.gartelor.iruvc.utils.CommonParams;
import com.gartelor.iruvc.utils.PNInfo;
import com.gartelor.iruvc.utils.SNInfo;

public class IRSensorInfo {
    /**
     * Four bytes returned by the device; getSensorInfo formats firmwareVersion from them.
     */
    private byte[] PROJECT_INFO;
    private PNInfo pnInfo;
    private SNInfo snInfo;
    private String firmwareVersion;
    private String snCode;
    private String pnCode;
    /**
     * Stays high gain unless PN info parsed from the sensor supplies a non-null gain mode, so
     * getGainMode never returns null unless a caller sets null.
     */
    private CommonParams.GainMode gainMode = CommonParams.GainMode.GAIN_MODE_HIGH;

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
