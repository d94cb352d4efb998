/*
 * Wi-Fi setup commands under DataType.WIFI_HOTSPOTS. The IDs cover sending the phone hotspot name
 * and password, returning the device to AP mode with or without a password, and setting or reading
 * the AP name. IDs 07 and 08 form a second hotspot name and password pair, described for another
 * phone platform.
 */
package com.telriza.wifimoudle.socket.cmd;

public enum WifiHotspotID {
    PHONE_HOTSPOT_NAME(DataType.WIFI_HOTSPOTS.getValue(), "00", "手机热点名字"),
    PHONE_HOTSPOT_PSW(DataType.WIFI_HOTSPOTS.getValue(), "01", "手机热点密码"),
    WIFI_HOTSPOT_AP(DataType.WIFI_HOTSPOTS.getValue(), "02", "回ap模式"),
    WIFI_HOTSPOT_SET_AP_NAME(DataType.WIFI_HOTSPOTS.getValue(), "03", "ap名字"),
    WIFI_HOTSPOT_SET_AP_PSW(DataType.WIFI_HOTSPOTS.getValue(), "04", "ap密码"),
    WIFI_HOTSPOT_AP_NO_PSW(DataType.WIFI_HOTSPOTS.getValue(), "05", "回ap无密码模式"),
    WIFI_HOTSPOT_GET_AP_NAME(DataType.WIFI_HOTSPOTS.getValue(), "06", "获取名称"),
    HARMONY_PHONE_HOTSPOT_NAME(DataType.WIFI_HOTSPOTS.getValue(), "07", "鸿蒙手机热点名字"),
    HARMONY_PHONE_HOTSPOT_PSW(DataType.WIFI_HOTSPOTS.getValue(), "08", "鸿蒙手机热点密码"),
    ;
    private final String dataType;
    private final String value;
    /**
     * Unlike the other command enums, describe is also final here, so all three fields are fixed
     * at construction.
     */
    private final String describe;

    WifiHotspotID(String dataType, String value, String describe) {
        this.dataType = dataType;
        this.value = value;
        this.describe = describe;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDescribe() {
        return describe;
    }

    public String getValue() {
        return value;
    }
}
