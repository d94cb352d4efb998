package com.gartelor.commonlibrary.encoder;

/**
 * Told the muxer of each recording when it is made.
 */
public interface IMediaMuxerWrapper {
    void onMediaMuxerWrapper(MediaMuxerWrapper mediaMuxerWrapper);
}
