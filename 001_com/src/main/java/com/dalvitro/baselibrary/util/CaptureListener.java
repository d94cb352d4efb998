/*
 * Callback that receives one captured frame as two byte arrays.
 */
package com.dalvitro.baselibrary.util;

public interface CaptureListener {
    void onCaptureAvailable(byte[] irByte, byte[] yByte12);
}
