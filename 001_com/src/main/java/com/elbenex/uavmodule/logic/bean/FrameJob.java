/*
 * Carries one frame's Y, U and V plane buffers, its size and per-plane row strides.
 */
package com.elbenex.uavmodule.logic.bean;

import java.nio.ByteBuffer;

public class FrameJob {
    public ByteBuffer inY;
    public ByteBuffer inU;
    public ByteBuffer inV;
    public int w, h;
    public int strideY, strideU, strideV; // bytes per row
}
