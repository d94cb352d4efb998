/*
 * Turns encoded frames from a callback into an MP4 file. The constructor opens the muxer at the
 * destination path, adds the given format as its one track, starts it and writes the first key
 * frame. After that, run polls the callback and writes each frame it returns. stopVideoMuxerThread
 * ends the loop, then stops and releases the muxer and reports the path through finished.
 * writeSampleData and release are synchronized on the instance, so a write on the muxer thread
 * cannot interleave with a release on the stopping thread.
 */
package com.dalvitro.commonlibrary.service;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import com.dalvitro.commonlibrary.bean.FrameData;

import java.nio.ByteBuffer;

/**
 * Writes cached encoded frames into one MP4 video track. The muxer is created and started in the
 * constructor, which also writes the first key frame; later frames are written only after
 * startVideoMuxerThread.
 */
public class VideoMuxerThread extends Thread {

    private final static String TAG = VideoMuxerThread.class.getSimpleName();

    private MediaMuxer mMuxer;
    private String mDstPath;
    private VideoMuxerCallback videoMuxerCallback;
    private MediaFormat mediaFormat;

    /**
     * Volatile because the run loop reads it on the muxer thread while stopVideoMuxerThread clears
     * it from another thread; it also gates every write.
     */
    private volatile boolean mMuxerStarted = false;
    /**
     * Stays -1 until addTrack returns the index of the single video track.
     */
    private int mVideoTrackIndex = -1;
    /**
     * One BufferInfo is reused for every sample; writeSampleData fills it and hands it to the
     * muxer within the same synchronized call.
     */
    private MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();

    public VideoMuxerThread(MediaFormat mediaFormat,
                            String dstPath,
                            VideoMuxerCallback videoMuxerCallback) {
        Log.i(TAG, "VideoMuxerThread");
        this.mediaFormat = mediaFormat;
        this.mDstPath = dstPath;
        this.videoMuxerCallback = videoMuxerCallback;
        //创建MediaMuxer对象，并指定混合器输出格式为MP4、输出文件路径为mDstPath
        try {
            // A failure here is rethrown as an unchecked exception, so the constructor never
            // returns an object without a muxer.
            mMuxer = new MediaMuxer(mDstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "CodecTask  Exception:" + e.getLocalizedMessage());
            throw new RuntimeException(e);
        }
        // Order matters: the track must be added and the muxer started before any sample is
        // written, so this runs before the first frame.
        resetOutputFormat();
        firstFrameHandler();
    }

    //处理第一个关键帧：混合器已开启，该帧在混合器线程启动前写入
    private void firstFrameHandler() {
        Log.d(TAG, "firstFrameHandler");
        FrameData frameData = videoMuxerCallback.getFirstIFrameData();
        // With no first key frame, the constructor still completes and the muxer stays started
        // with nothing written.
        if (frameData == null) {
            Log.e(TAG, "get first IFrame data failed.");
            return;
        }
        writeSampleData(frameData);
    }

    /**
     * Sets mMuxer to null so any later writeSampleData call skips the write. finished is called
     * even when the muxer was already released.
     */
    private synchronized void release() {
        Log.d(TAG, "release");
        if (mMuxer != null) {
            mMuxer.stop();
            mMuxer.release();
            mMuxer = null;
        }
        videoMuxerCallback.finished(mDstPath);
    }

    //重新设置输出格式，向混合器添加视频轨道，并开启混合器
    private void resetOutputFormat() {
        mVideoTrackIndex = mMuxer.addTrack(mediaFormat);

        mMuxer.start();
        mMuxerStarted = true;
        Log.d(TAG, "resetOutputFormat started media muxer," +
                " videoIndex=" + mVideoTrackIndex);
    }

    private void setBufferInfo(int flags, long timestamp, int length) {
        Log.d(TAG, "setBufferInfo");
        mBufferInfo.flags = flags;
        mBufferInfo.offset = 0;
        // Frame timestamps are in milliseconds and the muxer wants microseconds, e.g. 1500 ms
        // becomes 1,500,000 µs.
        mBufferInfo.presentationTimeUs = timestamp * 1000;
        mBufferInfo.size = length;
    }

    private synchronized void writeSampleData(FrameData frameData) {
        Log.d(TAG, "writeSampleData getLength = " + frameData.getLength());
        // The buffer wraps the frame's own array without copying and covers only the first
        // getLength bytes.
        ByteBuffer inputBuffer = ByteBuffer.wrap(frameData.getData(), 0, frameData.getLength());
        int status = frameData.isKeyFrame() ?
                MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
        setBufferInfo(status, frameData.getTimestamp(), frameData.getLength());
        // After release, mMuxer is null, so frames that arrive late are dropped rather than
        // written.
        if (mMuxerStarted && mMuxer != null)
            mMuxer.writeSampleData(mVideoTrackIndex, inputBuffer, mBufferInfo);
    }

    @Override
    public void run() {
        Log.d(TAG, "run");
        // Exits once stopVideoMuxerThread clears the flag. A write already in progress finishes
        // first because release waits for the same lock.
        while (mMuxerStarted) {
            FrameData frameData = videoMuxerCallback.getNextFrameData();

            if (null == frameData) {
                try {
                    // When no frame is ready, the loop waits 10 ms before polling the callback
                    // again.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                continue;
            }

            writeSampleData(frameData);
        }
    }

    public void startVideoMuxerThread() {
        Log.d(TAG, "startVideoMuxerThread");
        // The flag is already true after resetOutputFormat. As with any Thread, start may be
        // called only once, so this method cannot restart a stopped muxer.
        mMuxerStarted = true;
        start();
    }

    public void stopVideoMuxerThread() {
        Log.d(TAG, "stopVideoMuxerThread");
        // The flag is cleared before release so the run loop stops fetching frames. The release
        // itself runs on the caller's thread.
        mMuxerStarted = false;
        release();
    }
}
