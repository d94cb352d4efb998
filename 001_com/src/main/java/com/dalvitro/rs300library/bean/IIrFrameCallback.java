/*
 * Receives each frame's raw bytes along with an integer frame status.
 */
package com.dalvitro.rs300library.bean;

public interface IIrFrameCallback {
    void onFrame(byte[] frameData,int frameStatus);
}
