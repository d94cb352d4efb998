package com.gartelor.commonlibrary.service;

import com.dalvitro.commonlibrary.bean.FrameData;
import com.dalvitro.commonlibrary.screencapture.MediaFormatParams;

/**
 * Receives the media format parameters and the encoded frames to be cached.
 */
public interface FrameCacheCallback {
    void prePrepare(MediaFormatParams mediaFormatParams);
    void putFrameData(FrameData frameData);
}
