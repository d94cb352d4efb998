/*
 * Lists the ChipSea module commands, each with a request-type code, the full command string to
 * send and a Chinese label.
 */
package com.telriza.baselibrary.blerange.ChipSea;

import com.telriza.baselibrary.util.BLEUtils;

public enum ChipSeaBleMsg {

    /**
     * SINGLE_POINT_RANGE and CONTINUE_RANGE share one request type, as do the two red-dot
     * commands, so request type alone cannot tell them apart.
     */
    SINGLE_POINT_RANGE("AEA7170085","AEA704000509BCBE", "单点测距"),//单点测距
    CONTINUE_RANGE("AEA7170085","AE4F6299726CCA06", "连续测距"),//连续测距
    STOP_RANGE("AEA704008F","AEE54FF08801DD9B", "停止测距"),//停止测距
    OPEN_RED_POINT_AIM("AEA70400C0","AEA70500400146BCBE", "打开红点瞄命令"),// 打开红点瞄
    CLOSE_RED_POINT_AIM("AEA70400C0","AEA70500400045BCBE", "关闭红点瞄命令"),// 关闭红点瞄
    /**
     * Built once, when the enum is first loaded, from BLEUtils' request header; later header
     * changes do not reach it.
     */
    HEART_BEAT("32", BLEUtils.getInstance().getRequestHeader()+"02053237", "通讯心跳包"),// 通讯心跳包

    ;

    private final String requestType;
    private final String value;
    private String describe;

    public String getDescribe() {
        return describe;
    }

    ChipSeaBleMsg(String requestType, String value, String describe) {
        this.requestType = requestType;
        this.value = value;
        this.describe = describe;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getValue() {
        return value;
    }
}
