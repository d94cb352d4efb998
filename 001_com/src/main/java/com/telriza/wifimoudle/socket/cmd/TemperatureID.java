/*
 * Two commands under DataType.TEMPERATURE that turn the hottest-point coordinate display on (ID
 * 00) or off (ID 01), per their descriptions.
 */
package com.telriza.wifimoudle.socket.cmd;

/**
 * 以下4:最高温坐标
 */
public enum TemperatureID {
    HIGH_LIGHT_ON(DataType.TEMPERATURE.getValue(), "00", "最高温坐标开启"),
    HIGH_LIGHT_OFF(DataType.TEMPERATURE.getValue(), "01", "最高温坐标关闭"),
    ;
    private final String dataType;
    private final String value;
    private String describe;

    TemperatureID(String dataType, String value, String describe) {
        this.dataType = dataType;
        this.value = value;
        this.describe = describe;
    }

    /**
     * Returns the TEMPERATURE type code for both constants.
     */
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
