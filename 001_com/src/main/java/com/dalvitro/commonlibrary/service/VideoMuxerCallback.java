/*
 * Supplies frames to VideoMuxerThread: the first key frame at construction, later frames by
 * polling, and a completion notice with the output path.
 */
package com.dalvitro.commonlibrary.service;

import com.gartelor.commonlibrary.bean.FrameData;

public interface VideoMuxerCallback {

    FrameData getFirstIFrameData();

    FrameData getNextFrameData();

    void finished(String path);
}
