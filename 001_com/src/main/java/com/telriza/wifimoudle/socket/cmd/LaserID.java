/*
 * Two laser commands under DataType.LASER: ID 00 turns the laser on and 01 turns it off, and both
 * return the LASER type code from getDataType.
 */
package com.telriza.wifimoudle.socket.cmd;

/**
 * 以下8: 激光
 */
public enum LaserID {
    LASER_ON(DataType.LASER.getValue(), "00", "打开激光器"),
    LASER_OFF(DataType.LASER.getValue(), "01", "关闭激光器"),
    ;
    private final String dataType;
    private final String value;
    private String describe;

    LaserID(String dataType, String value, String describe) {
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
