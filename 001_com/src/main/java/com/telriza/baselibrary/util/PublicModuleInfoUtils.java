/*
 * Holds the attached module's identity strings in one lazily created shared instance: SN, PN,
 * firmware, config-parameter version and hotspot name. Setters store the values, and two of them
 * also post on LiveEventBus channels so observers learn when firmware or sensor info arrives.
 * Getters return what was last stored, which is an empty string until a setter runs.
 */
package com.telriza.baselibrary.util;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class PublicModuleInfoUtils {

    private static PublicModuleInfoUtils publicModuleInfoUtils;
    private String snCode;
    private String pnCode;
    private String firmwareVersion;
    private String systemConfigParamsVersion;
    private String wifiHotspotName;

    /**
     * Every field starts as an empty string, so getters return null only if a setter was passed
     * null.
     */
    public PublicModuleInfoUtils() {
        snCode = "";
        pnCode = "";
        firmwareVersion = "";
        systemConfigParamsVersion = "";
        wifiHotspotName = "";
    }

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

    /**
     * Strips the dots and parses the remaining digits, so "1.2.3" becomes 123. The empty initial
     * value, or text with any other non-digit character, fails to parse and returns 100000000.
     */
    public int getIntFirmwareVersion() {
        int version;
        // 返回的固件版本
        try {
            String versionValue = firmwareVersion.replace(".", "");
            version = Integer.parseInt(versionValue);
        } catch (NumberFormatException e) {
            version = 100000000;
        }
        return version;
    }

    public String getPnCode() {
        return pnCode;
    }

    public String getSnCode() {
        return snCode;
    }

    public String getSystemConfigParamsVersion() {
        return systemConfigParamsVersion;
    }

    public String getWifiHotspotName() {
        return wifiHotspotName;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
        // Observers of FIRMWARE_VERSION_GET receive the new string right after it is stored.
        LiveEventBus.get("FIRMWARE_VERSION_GET").post(firmwareVersion);
    }

    public void setPnCode(String pnCode) {
        this.pnCode = pnCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
        // Posts only true on SENSOR_INFO, as a signal rather than the SN itself. setPnCode posts
        // nothing, so observers reacting to this signal see the PN only if setPnCode ran earlier.
        LiveEventBus.get("SENSOR_INFO").post(true);
    }

    public void setSystemConfigParamsVersion(String systemConfigParamsVersion) {
        this.systemConfigParamsVersion = systemConfigParamsVersion;
    }

    public void setWifiHotspotName(String wifiHotspotName) {
        this.wifiHotspotName = wifiHotspotName;
    }
}
