package com.gartelor.commonlibrary.encoder;

/**
 * Events of one encoder of a recording.
 */
public interface MediaEncoderListener {
    void onPrepared(MediaEncoder encoder);

    void onStopped(MediaEncoder encoder);

    /** Each encoded sample: data[offset, offset + length), its time (us), its codec flags, and whether it is audio. */
    void onEncodeResult(byte[] data, int offset, int length, long presentationTimeUs, int flags, boolean isAudio);

    /** The file has reached MediaMuxerWrapper.MAX_FILE_SIZE; the caller starts a new file. */
    void onEncodeFileSize(MediaEncoder encoder);

    void onEncodeFailed();
}
