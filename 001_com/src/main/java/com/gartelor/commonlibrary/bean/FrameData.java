package com.gartelor.commonlibrary.bean;

/**
 * One encoded sample of a recording, as handed to a frame cache.
 */
public class FrameData {
    public final byte[] data;
    public final long presentationTimeUs;
    public final int flags;
    public final boolean isAudio;

    public FrameData(byte[] data, long presentationTimeUs, int flags, boolean isAudio) {
        this.data = data;
        this.presentationTimeUs = presentationTimeUs;
        this.flags = flags;
        this.isAudio = isAudio;
    }
}
