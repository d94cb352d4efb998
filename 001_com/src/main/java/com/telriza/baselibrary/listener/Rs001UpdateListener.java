/*
 * Four hooks: two boolean checks, a status from a buffer, a stop action.
 */
package com.telriza.baselibrary.listener;

public interface Rs001UpdateListener {
    boolean modIsNotNormal();

    int updateFirmwareStatus(byte[] buffer);

    boolean connection();

    void stopPreview();
}
