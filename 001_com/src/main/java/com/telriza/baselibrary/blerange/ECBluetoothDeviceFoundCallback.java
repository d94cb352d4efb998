package com.telriza.baselibrary.blerange;

/**
 * Called once per found device, with arguments in BLEDeviceInfo's constructor order.
 */
public interface ECBluetoothDeviceFoundCallback {

    /**
     * 处理已搜索到的设备
     * @param uuid
     * @param name
     * @param mac
     * @param rssi
     */
    void callback(String uuid, String name, String mac, int rssi);
}
