// Stand-in for the camera vendor's frame callback of the RS001 (X2) UVC camera (com.gartelor.iruvc.utils.IFrameCallback,
// not in the tree), written from its caller Rs001PreviewManager: one call per frame the camera sends.
package com.gartelor.iruvc.utils;

public interface IFrameCallback {
    void onFrame(byte[] frame);
}
