/*
 * Callback with a single method that takes one frame as a byte array.
 */
package com.gartelor.ac020library.dual;

public interface IDualCaptureCallback {
    void onFrame(byte[] byteBuffer);
}
