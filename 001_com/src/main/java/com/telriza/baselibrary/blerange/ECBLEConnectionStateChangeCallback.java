package com.telriza.baselibrary.blerange;

/**
 * Reports a connection change for deviceId, with code and msg describing it.
 */
public interface ECBLEConnectionStateChangeCallback {
    /**
     * 连接状态变化时需要处理的事务
     * @param deviceId
     * @param connected
     * @param code
     * @param msg
     */
    void callback(String deviceId, boolean connected, int code, String msg);
}
