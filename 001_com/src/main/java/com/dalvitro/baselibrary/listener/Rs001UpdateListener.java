/*
 * Firmware update hooks: status from a byte array, connection check, preview stop, modIsNotNormal
 * flag.
 */
package com.dalvitro.baselibrary.listener;

public interface Rs001UpdateListener {
    int updateFirmwareStatus(byte[] numbers);
    boolean connection();
    void stopPreview();
    boolean modIsNotNormal();
}
