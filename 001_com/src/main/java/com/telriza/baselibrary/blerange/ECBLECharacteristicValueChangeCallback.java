package com.telriza.baselibrary.blerange;

/**
 * Called with the raw bytes of a changed characteristic value.
 */
public interface ECBLECharacteristicValueChangeCallback {
    /**
     * 特征值变化事件的处理函数
     * @param state
     * @param buffer
     * @param isChipSeaBle 是否为ChipSea蓝牙模组
     */
    void callback(String state,byte[] buffer,boolean isChipSeaBle);
}
