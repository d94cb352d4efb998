/*
 * Owns one MediaMuxer and the encoders that registered themselves while being built. prepare()
 * prepares each encoder in registration order and tells its listener; startRecording() and
 * stopRecording() walk the same list. Tracks arrive through addTrack() from each encoder's
 * drain(), and the muxer starts only when the number of added tracks equals the number of
 * encoders. Every encoder must therefore exist before the first output format arrives. Until the
 * muxer starts, writeSampleData() drops samples; after that it writes them to the file when saving
 * is on, passes them to the frame cache, and counts written bytes toward the size limit.
 */
package com.gartelor.commonlibrary.encoder;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import com.gartelor.commonlibrary.bean.FrameData;
import com.gartelor.commonlibrary.screencapture.MediaFormatParams;
import com.gartelor.commonlibrary.service.FrameCacheCallback;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * One recording: an MP4 file (dir/name, ".mp4" added if missing) that the encoders of the recording write into. The
 * muxer starts once every encoder has added its track. Encoded samples also go to the frame cache, if one is given.
 */
public class MediaMuxerWrapper {
    private static final String TAG = "MediaMuxerWrapper";
    /** Files stop growing short of the 4 GiB FAT limit: past this size the encoders report onEncodeFileSize. */
    public static final long MAX_FILE_SIZE = 3_900_000_000L;

    private final String mOutputPath;
    /**
     * When false, nothing is written to the file and the byte count never grows, but samples still
     * reach the frame cache.
     */
    private final boolean mIsSaveVideo;
    private final FrameCacheCallback mFrameCacheCallback;
    private final List<MediaEncoder> mEncoders = new ArrayList<>();
    private MediaMuxer mMediaMuxer;
    /**
     * Counts addTrack calls and is compared with mEncoders.size() to decide when to start.
     */
    private int mStartedTracks;
    private boolean mIsStarted;
    private long mWrittenBytes;
    /**
     * Makes onEncodeFileSize fire once per file, although every later sample is also over the
     * limit.
     */
    private boolean mSizeReported;
    private MediaFormat mVideoFormat;
    private MediaFormat mAudioFormat;

    public MediaMuxerWrapper(Context context, String dir, String name, boolean isSaveVideo, FrameCacheCallback frameCacheCallback,
                             int width, int height, boolean isDebug) throws IOException {
        File folder = new File(dir);
        // An existing folder is used as it is; a failed mkdirs stops construction before any muxer
        // is made.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        // E.g. name "clip" becomes dir/clip.mp4, while "clip.mp4" is kept as given.
        mOutputPath = new File(folder, name.endsWith(".mp4") ? name : name + ".mp4").getAbsolutePath();
        mIsSaveVideo = isSaveVideo;
        mFrameCacheCallback = frameCacheCallback;
        mMediaMuxer = new MediaMuxer(mOutputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    /** Written into the file's header; set before the muxer starts. */
    public void setLocation(float latitude, float longitude) {
        mMediaMuxer.setLocation(latitude, longitude);
    }

    void addEncoder(MediaEncoder encoder) {
        mEncoders.add(encoder);
    }

    public void prepare() throws IOException {
        for (MediaEncoder encoder : mEncoders) {
            // Each encoder's codec is made here; an IOException from one ends the loop and leaves
            // the later encoders unprepared.
            encoder.prepare();
            if (encoder.mListener != null) {
                encoder.mListener.onPrepared(encoder);
            }
        }
    }

    public void startRecording() {
        for (MediaEncoder encoder : mEncoders) {
            encoder.startRecording();
        }
    }

    public void stopRecording() {
        for (MediaEncoder encoder : mEncoders) {
            // Each encoder drains and releases first, so its last samples are written before the
            // muxer stops.
            encoder.stopRecording();
        }
        synchronized (this) {
            if (mMediaMuxer != null) {
                try {
                    // A muxer that never started, because some track never arrived, is released
                    // without stop().
                    if (mIsStarted) {
                        mMediaMuxer.stop();
                    }
                } catch (IllegalStateException e) {
                    // A failing stop() is logged, and the release below still runs.
                    Log.e(TAG, "stop", e);
                }
                mMediaMuxer.release();
                mMediaMuxer = null;
            }
            mIsStarted = false;
        }
    }

    synchronized int addTrack(MediaEncoder encoder, MediaFormat format) {
        if (mIsStarted) {
            // A track cannot be added once the MediaMuxer has started; the exception reaches the
            // encoder's drain(), which marks that encoder failed.
            throw new IllegalStateException("muxer already started");
        }
        if (encoder.isAudio()) {
            mAudioFormat = format;
        } else {
            mVideoFormat = format;
        }
        int track = mMediaMuxer.addTrack(format);
        // E.g. with one audio and one video encoder, the second call starts the muxer and hands
        // both formats to the frame cache. With only a video encoder, the first call starts it and
        // the audio format is null.
        if (++mStartedTracks == mEncoders.size()) {
            mMediaMuxer.start();
            mIsStarted = true;
            if (mFrameCacheCallback != null) {
                mFrameCacheCallback.prePrepare(new MediaFormatParams(mVideoFormat, mAudioFormat));
            }
        }
        return track;
    }

    /** Writes a sample once the muxer has started; false if it was dropped. */
    synchronized boolean writeSampleData(MediaEncoder encoder, int track, byte[] data, MediaCodec.BufferInfo info) {
        if (!mIsStarted) {
            return false;
        }
        if (mIsSaveVideo) {
            // A fresh BufferInfo with offset 0 matches the wrapped array, whose bytes start at
            // index 0 whatever offset the codec used.
            MediaCodec.BufferInfo written = new MediaCodec.BufferInfo();
            written.set(0, data.length, info.presentationTimeUs, info.flags);
            mMediaMuxer.writeSampleData(track, ByteBuffer.wrap(data), written);
            mWrittenBytes += data.length;
        }
        if (mFrameCacheCallback != null) {
            mFrameCacheCallback.putFrameData(new FrameData(data, info.presentationTimeUs, info.flags, encoder.isAudio()));
        }
        // E.g. once the written total passes 3,900,000,000 bytes, the encoder that wrote that
        // sample reports it once; writing goes on until the caller stops.
        if (!mSizeReported && mWrittenBytes > MAX_FILE_SIZE && encoder.mListener != null) {
            mSizeReported = true;
            encoder.mListener.onEncodeFileSize(encoder);
        }
        return true;
    }

    public String getOutputPath() {
        return mOutputPath;
    }

    public void deleteOutputFile(String path) {
        // Deletes whatever path is given, not only this recording's file; a path that does not
        // exist is ignored.
        File file = new File(path);
        if (file.exists() && !file.delete()) {
            Log.e(TAG, "cannot delete " + path);
        }
    }

    /** The video track's format once the encoder has given it. */
    public synchronized MediaFormat getMediaFormat() {
        return mVideoFormat;
    }
}
