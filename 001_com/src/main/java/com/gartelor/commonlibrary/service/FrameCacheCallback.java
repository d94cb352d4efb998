/*
 * Receives capture media parameters before frames begin, then takes each frame as it is produced.
 */
package com.gartelor.commonlibrary.service;

import com.gartelor.commonlibrary.bean.FrameData;
import com.gartelor.commonlibrary.screencapture.MediaFormatParams;

public interface FrameCacheCallback {
    void prePrepare(MediaFormatParams mediaFormatParams);
    void putFrameData(FrameData frameData);
}
