/*
 * Turns incoming frames into an MP4 recording, and on stop either finalizes the file or deletes
 * it. init must run first: it sets the save directory, the encode size (the frame size times a
 * scale ratio), the frame rate and the listeners. startRecordVideo records the start time, then on
 * a new thread builds a muxer with a video buffer encoder and an audio encoder. stopRecordVideo
 * detaches that muxer under mSync and finishes the file on the calling thread. Registered
 * listeners are told when recording starts and when an error occurs; the shared muxer and encoder
 * fields link the recording thread to the stop path.
 */
package com.elbenex.xdvviewer.logic.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.SystemClock;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.gartelor.commonlibrary.encoder.MediaAudioEncoder;
import com.gartelor.commonlibrary.encoder.MediaEncoderListener;
import com.gartelor.commonlibrary.encoder.MediaMuxerWrapper;
import com.gartelor.commonlibrary.encoder.MediaVideoBufferEncoder;
import com.gartelor.commonlibrary.service.FrameCacheCallback;
import com.gartelor.commonlibrary.service.VideoCaptureListener;
import com.elbenex.album.global.LoadViewState;
import com.elbenex.xdvviewer.R;
import com.telriza.baselibrary.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述:数据编码成 视频
 * 使用单例模式
 */

public class TakeVideoHelper {
    private final String TAG = "TakeVideoHelper";
    private boolean DEBUG = false;

    private File2Gallery.MediaSaveListener mediaSaveListener;
    private final List<VideoCaptureListener> mScreenCaptureListenerList = new ArrayList<>();
    private boolean isRecording = false;
    private String fileSaveDir;
    private String fileSaveName;

    private MediaMuxerWrapper muxer;
    private final Object mSync = new Object();
    private MediaVideoBufferEncoder mMediaVideoEncoder;
    private MediaMuxerWrapper mMuxer;
    private long startRecordTime;
    private int frameRate;
    private boolean isSaveVideo;


    private int[] recordArgb;
    private byte[] recordYuv420sp;
    private Bitmap videoMergeBitmap;
    private FrameCacheCallback frameCacheCallback;

    private static TakeVideoHelper takeVideoHelper;
    private MediaEncoderListener mediaEncoderListener;

    /**
     * Scale applied to both sides of each incoming frame and of the encoder size; init resets it
     * to 0.5 and raises it to 1 when halving would give an odd side.
     */
    private float ratio = 0.5f;
    public static int VIDEO_PICTURE_WIDTH;
    public static int VIDEO_PICTURE_HEIGHT;

    private int mediaPictureWidth;
    private int mediaPictureHeight;


    public TakeVideoHelper() {

    }


    /**
     * Creates the shared instance on first call; later calls return that same object.
     */
    public static TakeVideoHelper getInstance() {
        if (takeVideoHelper == null) {
            takeVideoHelper = new TakeVideoHelper();
        }
        return takeVideoHelper;
    }


    /**
     * @param mediaSaveListener 存储视频完成的回调
     */
    public void init(int width, int height, File2Gallery.MediaSaveListener mediaSaveListener,
                     MediaEncoderListener mediaEncoderListener) {
        fileSaveDir = BaseApplication.getInstance().DALVITRO_SAVE_DIR;
        ratio = 0.5f;
        // Half size is kept only when both halves are even: 1280x720 encodes at 640x360, but
        // 1280x718 gives 359, so the ratio becomes 1 and the encoder size is 1280x718.
        if (width * ratio % 2 != 0 || height * ratio % 2 != 0) {
            ratio = 1f;
        }
        mediaPictureWidth = (int) (width * ratio);
        mediaPictureHeight = (int) (height * ratio);
        frameRate = 50;

        isSaveVideo = true;
        DEBUG = false;
        this.mediaSaveListener = mediaSaveListener;
        this.mediaEncoderListener = mediaEncoderListener;
    }

    /**
     * Drops both listeners, so later encoder and save events reach no callback, and releases the
     * sound helper that plays the shutter sound.
     */
    public void destroy() {
        mediaEncoderListener = null;
        mediaSaveListener = null;
        PlaySoundHelper.getInstance().destroy();
    }

    // 接收画面并缩放
    public void takeVideoByData(Bitmap bitmap) {
        // Scales by the same ratio used in init so the frame matches the encoder size; the result
        // is kept so the stop path can recycle it.
        videoMergeBitmap = XdvUtils.scaleBitmap(bitmap, ratio);

        if (videoMergeBitmap == null) {
            return;
        }
        MediaVideoBufferEncoder videoEncoder = mMediaVideoEncoder;
        if (videoEncoder != null) {
            synchronized (videoEncoder) {
            }
        }
    }

    //启动线程录像
    private void callStartRecording(final String channelName, final LoadViewState loadViewState) {
        // Moves muxer and encoder preparation onto a new thread, so startRecordVideo returns
        // without waiting for it.
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                callStartRecordingWithoutThread(channelName, loadViewState);
            }
        });
        thread.start();

    }


    private void callStartRecordingWithoutThread(String channelName, LoadViewState loadViewState) {
        // A new name is made on each start; the stop path and onScreenCaptureStopped build the
        // file path from this field.
        fileSaveName = LoadViewState.getCreateFileNameByProduct("xdv_") + ".mp4";
        isRecording = true;
        LogUtils.i(TAG, "callStartRecordingWithoutThread");
        MediaMuxerWrapper created = null;
        try {
            // If a muxer from an earlier start is still attached, listeners get error 1003 and
            // nothing is built.
            if (null != mMuxer) {
                onError(1003, "prepare encoder exception:");
            } else {
                muxer = new MediaMuxerWrapper(Utils.getApp(), fileSaveDir, fileSaveName, isSaveVideo, frameCacheCallback,
                        mediaPictureWidth, mediaPictureHeight, DEBUG);
                created = muxer;
                // Both encoders receive the muxer in their constructors before prepare is called;
                // the audio encoder is not kept in any field here.
                MediaVideoBufferEncoder videoEncoder = new MediaVideoBufferEncoder(false, BaseApplication.getInstance().isDebugVersion(),
                        muxer, mediaPictureWidth, mediaPictureHeight, frameRate, 1,
                        XdvUtils.isMediaEncodeNeedI420, mediaEncoderListener);
                new MediaAudioEncoder(BaseApplication.getInstance(), false, muxer, mediaEncoderListener);
                muxer.prepare();
                muxer.startRecording();
                // The muxer and encoder are published only after startRecording succeeds, and
                // under mSync, so the stop path takes both or neither.
                synchronized (mSync) {
                    mMuxer = muxer;
                    mMediaVideoEncoder = videoEncoder;
                }

                onScreenCaptureStarted();
            }
        } catch (Exception e) {
            // On failure, clears isRecording, stops any muxer already created, and reports 1003
            // with the exception message.
            e.printStackTrace();
            isRecording = false;
            if (created != null) {
                try {
                    created.stopRecording();
                } catch (Exception stopException) {
                    stopException.printStackTrace();
                }
            }
            // 录屏失败
            onError(1003, e.getMessage());
        }

    }

    /**
     * Reads the muxer field, which the stop path does not clear, so this returns the last
     * recording's format; it returns null before any start.
     */
    public MediaFormat getMediaFormat() {
        MediaMuxerWrapper current = muxer;
        return current != null ? current.getMediaFormat() : null;
    }

    private void callStopRecording() {
        callStopRecordingWithoutThread();
    }

    private void callStopRecordingWithoutThread() {
        // End time is taken before teardown, so the stop work does not count toward the length
        // check against startRecordTime.
        long endRecordTime = SystemClock.elapsedRealtime();
        isRecording = false;
        LogUtils.i("isRecording set false ");
        MediaMuxerWrapper muxer;
        // Swaps both fields to null under mSync, so each muxer is stopped at most once and a
        // second stop finds nothing.
        synchronized (mSync) {
            muxer = mMuxer;
            mMuxer = null;
            mMediaVideoEncoder = null;
        }
        if (null != muxer) {
            muxer.stopRecording();
            // In save mode, a recording of 1000 ms or less since startRecordTime is deleted and
            // its path rescanned. A longer one plays the shutter sound, notifies the save
            // listener, is announced by a scan broadcast and a direct scan, and then a toast is
            // shown.
            if (isSaveVideo) {
                LogUtils.i(TAG, "file save path: " + fileSaveDir + "/" + fileSaveName);
                // 判断视频时间
                if ((endRecordTime - startRecordTime) <= 1000) {
                    // 视频过短,删除
                    File file = new File(muxer.getOutputPath());
                    file.delete();
                    // Scanning the deleted path lets the media store update its entry; the return
                    // here skips the bitmap and buffer cleanup below.
                    MediaScannerConnection.scanFile(BaseApplication.getInstance(), new String[]{muxer.getOutputPath()}, null, null);
                    return;
                } else {
                    // 播放快门声音
                    PlaySoundHelper.getInstance().playSound(Utils.getApp(), R.raw.camera_click);
                    File2Gallery.MediaSaveListener saveListener = mediaSaveListener;
                    if (saveListener != null) {
                        saveListener.onMediaSave(muxer.getOutputPath());
                    }
                    // Blocks the stopping thread for 500 ms after onMediaSave and before the scan
                    // requests.
                    SystemClock.sleep(500);
                    LogUtils.i(TAG, "isSamsung() ");
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(muxer.getOutputPath()));
                    intent.setData(uri);
                    BaseApplication.getInstance().sendBroadcast(intent);
                    MediaScannerConnection.scanFile(Utils.getApp(), new String[]{muxer.getOutputPath()}, null, null);
                    XdvUtils.showCenterToast(com.gartelor.reslibrary.R.string.video_save_successfully);
                }
            } else {
                // When saving is off, removes whatever was written under the current directory and
                // name.
                File file = new File(fileSaveDir, fileSaveName);
                if (file.exists()) {
                    file.delete();
                }
            }
            // Frees the last scaled frame and drops the conversion buffers; this runs only when a
            // muxer was attached and the recording was not deleted as too short.
            if (videoMergeBitmap != null && !videoMergeBitmap.isRecycled()) {
                videoMergeBitmap.recycle();
                videoMergeBitmap = null;
            }
            recordArgb = null;
            recordYuv420sp = null;
        }
        LogUtils.d(TAG, "callStopRecordingWithoutThread: end");
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * 监听一下录屏各个状态回调
     */
    public void registerListener(VideoCaptureListener listener,
                                 FrameCacheCallback frameCacheCallback) {
        // A listener that is already registered is not added twice; frameCacheCallback is replaced
        // on every call and used by the next muxer created.
        if (!mScreenCaptureListenerList.contains(listener)) {
            mScreenCaptureListenerList.add(listener);
        }
        this.frameCacheCallback = frameCacheCallback;
    }

    public void unregisterListener(VideoCaptureListener listener) {
        if (mScreenCaptureListenerList.contains(listener)) {
            mScreenCaptureListenerList.remove(listener);
        }

    }

    /**
     * Notifies every registered listener in order and skips null entries.
     */
    public void onError(int error, String msg) {
        for (VideoCaptureListener listener : mScreenCaptureListenerList) {
            if (listener != null) {
                listener.onVideoCaptureError(error, msg);
            }
        }
    }

    public void onScreenCaptureBitmap(Bitmap bitmap) {
        for (VideoCaptureListener listener : mScreenCaptureListenerList) {
            if (listener != null) {
                listener.onVideoCaptureBitmap(bitmap);
            }
        }
    }

    public void onScreenCaptureStarted() {
        for (VideoCaptureListener listener : mScreenCaptureListenerList) {
            if (listener != null) {
                listener.onVideoCaptureStarted();
            }
        }
    }

    public void onScreenCaptureStopped() {
        for (VideoCaptureListener listener : mScreenCaptureListenerList) {
            if (listener != null) {
                // Reports the path built from the save directory and the name set at the most
                // recent start.
                listener.onVideoCaptureStopped(fileSaveDir + "/" + fileSaveName);
            }
        }
    }


    public void startRecordVideo(String channelName, LoadViewState loadViewState) {
        // The start time is taken on the calling thread before the worker starts, so the
        // short-video limit counts from this request.
        startRecordTime = SystemClock.elapsedRealtime();
        callStartRecording(channelName, loadViewState);
    }

    public void stopRecordVideo() {
        // Runs entirely on the calling thread, including the 500 ms sleep and the scan work when a
        // file is kept.
        callStopRecordingWithoutThread();
    }

    public void restartRecord(final String channel, final LoadViewState loadViewState) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stops a running recording, then sleeps at least 500 ms and keeps polling until
                // isRecording is false. It then starts again on this background thread with a
                // fresh start time.
                if (isRecording()) {
                    callStopRecordingWithoutThread();
                }
                do {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } while (isRecording());
                startRecordTime = SystemClock.elapsedRealtime();
                callStartRecordingWithoutThread(channel, loadViewState);
            }
        }).start();
    }
}
