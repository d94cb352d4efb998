package com.telriza.baselibrary.blerange;

/**
 * open reports the adapter state, and code and errMsg describe any failure.
 */
public interface ECBluetoothAdapterStateChangeCallback {
    /**
     * 蓝牙适配器状态变化后需要处理的事务
     * @param open
     * @param code
     * @param errMsg
     */
    void callback(boolean open, int code, String errMsg);
}
