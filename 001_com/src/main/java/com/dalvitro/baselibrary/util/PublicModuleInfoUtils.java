/*
 * Holds the attached module's SN, PN, firmware version and rs300 system version in one shared
 * in-memory instance. Values start as empty strings, change only through the setters and are not
 * persisted. PropertyJsonHelper reads the firmware, PN and SN from here when the module is
 * attached.
 */
package com.dalvitro.baselibrary.util;

public class PublicModuleInfoUtils {

    private static PublicModuleInfoUtils publicModuleInfoUtils;
    private String snCode = "";
    private String pnCode = "";
    private String firmwareVersion = "";
    private String rs300SystemVersion = "";

    /**
     * Creates the instance lazily. The second null check inside the class lock stops a thread that
     * waited on the lock from replacing an instance made in the meantime.
     */
    public static PublicModuleInfoUtils getInstance() {
        if (publicModuleInfoUtils == null) {
            synchronized (PublicModuleInfoUtils.class) {
                if (publicModuleInfoUtils == null) {
                    publicModuleInfoUtils = new PublicModuleInfoUtils();
                }
            }
        }
        return publicModuleInfoUtils;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getPnCode() {
        return pnCode;
    }

    public String getRs300SystemVersion() {
        return rs300SystemVersion;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setPnCode(String pnCode) {
        this.pnCode = pnCode;
    }

    public void setRs300SystemVersion(String rs300SystemVersion) {
        this.rs300SystemVersion = rs300SystemVersion;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }
}
