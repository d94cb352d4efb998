/*
 * Callback for rgb and gray frame arrays plus a preview-start notice.
 */
package com.telriza.baselibrary.service;

/**
 * 获取uvc数据
 */
public interface UVCCameraFrameCallback {
    void onFrameData(byte[] rgbData, byte[] grayData);

     void onStartPreview();
}
