/*
 * Configures an AVC encoder whose input is a Surface created from the codec, so frames come from
 * whatever renders into getInputSurface() rather than from queue(). For that reason, end of input
 * is signalled through the codec's own call, and release() lets go of the Surface before the base
 * class stops and releases the codec.
 */
package com.gartelor.commonlibrary.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.IOException;

/**
 * The video track of a recording fed through a Surface: frames drawn on getInputSurface() are encoded; output is
 * drained by frameAvailableSoon() after each frame.
 */
public class MediaSurfaceEncoder extends MediaEncoder {
    private final int mWidth;
    private final int mHeight;
    private final int mFrameRate;
    private final int mIFrameInterval;
    private Surface mSurface;

    public MediaSurfaceEncoder(boolean isDual, boolean isDebug, MediaMuxerWrapper muxer, int width, int height,
                               int frameRate, int iFrameInterval, MediaEncoderListener listener) {
        super(isDual, isDebug, muxer, listener);
        mWidth = width;
        mHeight = height;
        mFrameRate = frameRate;
        mIFrameInterval = iFrameInterval;
    }

    @Override
    void prepare() throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, mWidth, mHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // Bit rate is width x height x frame rate / 4, e.g. 1280 x 720 at 30 fps gives 6,912,000
        // bit/s.
        format.setInteger(MediaFormat.KEY_BIT_RATE, mWidth * mHeight * mFrameRate / 4);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, mFrameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mIFrameInterval);
        mMediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        mMediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface is created after configure() and before the codec starts; prepare()
        // runs before startRecording().
        mSurface = mMediaCodec.createInputSurface();
    }

    @Override
    boolean isAudio() {
        return false;
    }

    public Surface getInputSurface() {
        return mSurface;
    }

    @Override
    protected void signalEndOfInput() {
        // A codec with Surface input takes its end of stream through this call rather than through
        // an empty input buffer.
        mMediaCodec.signalEndOfInputStream();
    }

    @Override
    protected void release() {
        // The surface is released first, then the base class stops and releases the codec.
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        super.release();
    }
}
