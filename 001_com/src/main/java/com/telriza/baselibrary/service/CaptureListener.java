/*
 * Single-method callback that receives color and gray data as two byte arrays.
 */
package com.telriza.baselibrary.service;

public interface CaptureListener {
    void onCaptureAvailable(byte[] colorData, byte[] grayData);
}
