/*
 * Configures an AVC encoder for byte-buffer input, planar for I420 and semi-planar for NV12, and
 * feeds it one raw frame per encode() call. Each call queues the frame with the next rising
 * timestamp and drains whatever output is ready, so the caller's frame thread also pumps the
 * encoder.
 */
package com.gartelor.commonlibrary.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;

/**
 * The video track of a recording fed with YUV 4:2:0 frames (I420, or NV12) through encode().
 */
public class MediaVideoBufferEncoder extends MediaEncoder {
    private final int mWidth;
    private final int mHeight;
    private final int mFrameRate;
    private final int mIFrameInterval;
    private final boolean mIsI420;

    public MediaVideoBufferEncoder(boolean isDual, boolean isDebug, MediaMuxerWrapper muxer, int width, int height,
                                   int frameRate, int iFrameInterval, boolean isI420, MediaEncoderListener listener) {
        super(isDual, isDebug, muxer, listener);
        mWidth = width;
        mHeight = height;
        mFrameRate = frameRate;
        mIFrameInterval = iFrameInterval;
        mIsI420 = isI420;
    }

    @Override
    void prepare() throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, mWidth, mHeight);
        // Frames must match the chosen layout: I420 keeps U and V in separate planes, NV12
        // interleaves them.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, mIsI420 ? MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
                : MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, mWidth * mHeight * mFrameRate / 4);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, mFrameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mIFrameInterval);
        mMediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        mMediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    }

    @Override
    boolean isAudio() {
        return false;
    }

    /** Encodes one frame of width x height x 3 / 2 bytes. */
    public void encode(byte[] yuv) {
        // Frames that arrive before start, after stop or after a failure are ignored.
        if (mIsCapturing && yuv != null) {
            // E.g. at 640 x 480 this queues 460,800 bytes. A shorter array makes queue() throw,
            // and the encoder is then marked failed.
            queue(yuv, mWidth * mHeight * 3 / 2);
            drain(false);
        }
    }
}
