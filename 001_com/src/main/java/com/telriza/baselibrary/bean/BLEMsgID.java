/*
 * Lists BLE commands; each pairs a request type code and a description with a command string made
 * of the BLEUtils request header plus a fixed suffix.
 */
package com.telriza.baselibrary.bean;

import com.telriza.baselibrary.util.BLEUtils;

public enum BLEMsgID {
    SINGLE_POINT_RANGE("03", BLEUtils.getInstance().getRequestHeader()+"02050308", "单点测距"),
    CONTINUE_RANGE("09", BLEUtils.getInstance().getRequestHeader()+"0205090E", "连续测距"),
    STOP_RANGE("0A", BLEUtils.getInstance().getRequestHeader()+"02050A0F", "停止测距"),
    /**
     * OPEN_RED_POINT_AIM and CLOSE_RED_POINT_AIM share request type 30, so requestType alone
     * cannot tell them apart.
     */
    OPEN_RED_POINT_AIM("30",BLEUtils.getInstance().getRequestHeader()+"0305300136","打开红点瞄命令"),
    CLOSE_RED_POINT_AIM("30",   BLEUtils.getInstance().getRequestHeader()+"0305300035","关闭红点瞄命令"),
    HEART_BEAT("32", BLEUtils.getInstance().getRequestHeader()+"02053237", "通讯心跳包"),

    ;

    private final String requestType;
    private final String value;
    private String describe;
    BLEMsgID(String requestType, String value,String describe) {
        this.requestType = requestType;
        // The string was built once, when the enum was first loaded, so a later change to the
        // request header does not show up here.
        this.value = value;
        this.describe = describe;
    }

    public String getDescribe() {
        return describe;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getValue() {
        return value;
    }
}
