/*
 * Callback for IR and Y12 frame byte arrays, plus a notice that preview started.
 */
package com.dalvitro.baselibrary.service;

public interface UVCCameraFrameCallback {
    void onFrameData(byte[] irBytes, byte[] y12Bytes);
    void onStartPreview();
}
