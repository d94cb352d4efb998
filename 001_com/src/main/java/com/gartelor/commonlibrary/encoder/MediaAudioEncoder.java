/*
 * Captures microphone PCM on a background thread and feeds it to the AAC codec that prepare()
 * configures. startRecording() starts the codec through the base class and only then starts the
 * reader thread. stopRecording() clears the flag and waits at most a second for the thread before
 * the base class sends end of stream, drains and releases. In between, the thread queues each
 * block it reads and drains output right away, so this encoder needs no outside pumping.
 */
package com.gartelor.commonlibrary.encoder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;

/**
 * The sound track of a recording: the microphone (44.1 kHz mono PCM) encoded to AAC, read on its own thread.
 */
public class MediaAudioEncoder extends MediaEncoder {
    private static final String TAG = "MediaAudioEncoder";
    private static final int SAMPLE_RATE = 44100;
    private final Context mContext;
    private AudioRecord mAudioRecord;
    private Thread mThread;
    /**
     * volatile because the reader thread polls it while stopRecording clears it on another thread.
     */
    private volatile boolean mRecordingAudio;

    public MediaAudioEncoder(Context context, boolean isDual, MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(isDual, false, muxer, listener);
        mContext = context;
    }

    @Override
    void prepare() throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
        mMediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        mMediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    }

    @Override
    boolean isAudio() {
        return true;
    }

    @Override
    void startRecording() {
        super.startRecording();
        mRecordingAudio = true;
        // The thread starts only after super.startRecording() has started the codec, so its first
        // queue() finds a running codec.
        mThread = new Thread(this::record, TAG);
        mThread.start();
    }

    @Override
    void stopRecording() {
        mRecordingAudio = false;
        Thread thread = mThread;
        if (thread != null) {
            try {
                // Waiting lets the last queue and drain finish before the base class signals end
                // of input. After 1 s the stop goes on anyway.
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        super.stopRecording();
    }

    private void record() {
        // The buffer is at least 2048 bytes. A negative error code from getMinBufferSize also
        // falls back to 2048.
        int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 2048);
        try {
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            mAudioRecord.startRecording();
            byte[] pcm = new byte[size];
            // The loop also ends when the base class clears mIsCapturing, e.g. after a codec
            // error.
            while (mRecordingAudio && mIsCapturing) {
                int read = mAudioRecord.read(pcm, 0, pcm.length);
                if (read > 0) {
                    // Only the bytes read are queued, and queue() cuts them to the codec buffer's
                    // free space.
                    queue(pcm, read);
                    drain(false);
                }
            }
        } catch (SecurityException | IllegalStateException e) {
            // A missing permission or a microphone that cannot open ends only this thread; the
            // encoder is not marked failed.
            Log.e(TAG, "no microphone: " + mContext.getPackageName(), e);
        } finally {
            // Released on every exit from the thread, since only this thread uses the AudioRecord.
            if (mAudioRecord != null) {
                mAudioRecord.release();
                mAudioRecord = null;
            }
        }
    }
}
