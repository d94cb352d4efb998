/*
 * Shared machinery for every track: the constructor registers the encoder with its muxer, a
 * subclass's prepare() creates mMediaCodec, and startRecording() records the start time and starts
 * the codec. Input goes through queue(), stamped by nextPtsUs(). drain() hands the muxer the track
 * format and then each encoded sample, and passes the samples the muxer accepted on to the
 * listener. stopRecording() sends end of input, drains up to the end-of-stream buffer, and
 * releases the codec. queue() and drain() are synchronized, so they never run at the same time.
 */
package com.gartelor.commonlibrary.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * One track of a recording: a MediaCodec encoder whose output goes to the recording's MediaMuxerWrapper. Input is
 * queued by the subclass; output is drained after each input and at the end.
 */
public abstract class MediaEncoder {
    private static final String TAG = "MediaEncoder";
    /**
     * Ten milliseconds: how long queue() waits for an input buffer and drain(true) waits on each
     * poll.
     */
    private static final long TIMEOUT_US = 10000;

    protected final MediaMuxerWrapper mMuxer;
    protected final MediaEncoderListener mListener;
    protected final boolean mIsDebug;
    protected final boolean mIsDual;
    protected MediaCodec mMediaCodec;
    /**
     * volatile because capture threads read it while a stop or a failure clears it elsewhere.
     */
    protected volatile boolean mIsCapturing;
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    /**
     * Stays -1 until the codec reports its output format; no sample is written before then.
     */
    private int mTrackIndex = -1;
    /**
     * Set when the end-of-stream marker found no free input buffer, so that drain(true) can send
     * it again.
     */
    private boolean mEosDropped;
    private long mStartNs;
    private long mLastPtsUs;

    protected MediaEncoder(boolean isDual, boolean isDebug, MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        mIsDual = isDual;
        mIsDebug = isDebug;
        mMuxer = muxer;
        mListener = listener;
        muxer.addEncoder(this);
    }

    /** Makes and configures the codec. */
    abstract void prepare() throws IOException;

    abstract boolean isAudio();

    void startRecording() {
        mStartNs = System.nanoTime();
        mMediaCodec.start();
        mIsCapturing = true;
    }

    void stopRecording() {
        // When not capturing (never started, or after a failure), end of stream and draining are
        // skipped, and only an existing codec is released.
        if (!mIsCapturing) {
            if (mMediaCodec != null) {
                release();
            }
            return;
        }
        mIsCapturing = false;
        // End of input has to go in before drain(true), which loops until the end-of-stream output
        // buffer arrives.
        signalEndOfInput();
        drain(true);
        release();
    }

    protected void signalEndOfInput() {
        queue(null, 0);
    }

    /** Drains what the codec has encoded so far. */
    public void frameAvailableSoon() {
        if (mIsCapturing) {
            drain(false);
        }
    }

    /** Presentation time of the next input, rising. */
    protected long nextPtsUs() {
        // Times count in microseconds from startRecording and always rise by at least 1, e.g. if
        // the last was 5000 and the clock gives 4990 or 5000, the result is 5001.
        long pts = (System.nanoTime() - mStartNs) / 1000;
        mLastPtsUs = Math.max(pts, mLastPtsUs + 1);
        return mLastPtsUs;
    }

    /** Queues data[0, length) (null: end of stream) as the next input. */
    protected synchronized void queue(byte[] data, int length) {
        try {
            // If no input buffer frees within the timeout, the data is dropped; only an
            // end-of-stream marker is remembered for a retry.
            int index = mMediaCodec.dequeueInputBuffer(TIMEOUT_US);
            if (index < 0) {
                if (data == null) {
                    mEosDropped = true;
                }
                return;
            }
            if (data == null) {
                mMediaCodec.queueInputBuffer(index, 0, 0, nextPtsUs(), MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } else {
                ByteBuffer buffer = mMediaCodec.getInputBuffer(index);
                buffer.clear();
                // Data longer than the buffer is cut to fit, e.g. 8192 bytes into a 4096-byte
                // buffer queues 4096 and drops the rest.
                buffer.put(data, 0, Math.min(length, buffer.remaining()));
                mMediaCodec.queueInputBuffer(index, 0, buffer.position(), nextPtsUs(), 0);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "queue", e);
            fail();
        }
    }

    protected synchronized void drain(boolean untilEnd) {
        try {
            while (true) {
                // drain(false) polls without waiting and returns once nothing is ready.
                // drain(true) waits up to 10 ms per poll and loops until the end-of-stream buffer
                // arrives.
                int index = mMediaCodec.dequeueOutputBuffer(mBufferInfo, untilEnd ? TIMEOUT_US : 0);
                if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    if (!untilEnd) {
                        return;
                    }
                    // While draining to the end, a dropped end-of-stream marker is queued again on
                    // the next empty poll.
                    if (mEosDropped) {
                        mEosDropped = false;
                        queue(null, 0);
                    }
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The track is added once the codec gives its final format; the muxer starts
                    // only when every encoder has done this.
                    mTrackIndex = mMuxer.addTrack(this, mMediaCodec.getOutputFormat());
                } else if (index >= 0) {
                    ByteBuffer out = mMediaCodec.getOutputBuffer(index);
                    // Codec-config buffers, empty buffers and output from before the track exists
                    // are released without being written.
                    if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && mBufferInfo.size > 0 && mTrackIndex >= 0) {
                        // The bytes are copied out because the output buffer goes back to the
                        // codec just below, while FrameData and the listener may keep the array.
                        byte[] data = new byte[mBufferInfo.size];
                        out.position(mBufferInfo.offset);
                        out.get(data);
                        if (mMuxer.writeSampleData(this, mTrackIndex, data, mBufferInfo)) {
                            mListener.onEncodeResult(data, 0, data.length, mBufferInfo.presentationTimeUs, mBufferInfo.flags, isAudio());
                        }
                    }
                    mMediaCodec.releaseOutputBuffer(index, false);
                    // The end-of-stream buffer ends the loop in either mode.
                    if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        return;
                    }
                }
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "drain", e);
            fail();
        }
    }

    /**
     * Clearing mIsCapturing here means only the first failure notifies the listener.
     */
    private void fail() {
        if (mIsCapturing) {
            mIsCapturing = false;
            if (mListener != null) {
                mListener.onEncodeFailed();
            }
        }
    }

    /**
     * stop() errors are logged, so the codec is still released and onStopped is still sent.
     */
    protected void release() {
        if (mMediaCodec != null) {
            try {
                mMediaCodec.stop();
            } catch (RuntimeException e) {
                Log.e(TAG, "stop", e);
            }
            mMediaCodec.release();
            mMediaCodec = null;
        }
        if (mListener != null) {
            mListener.onStopped(this);
        }
    }

    /**
     * Null once the codec is released.
     */
    protected MediaFormat getOutputFormat() {
        return mMediaCodec != null ? mMediaCodec.getOutputFormat() : null;
    }
}
