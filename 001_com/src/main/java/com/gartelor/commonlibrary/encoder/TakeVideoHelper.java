/*
 * Records video in the background through one shared TakeVideoHelper. init fixes the output size,
 * frame settings and callbacks, and it must run before recording. Starting builds a
 * MediaMuxerWrapper with either a MediaSurfaceEncoder (dual) or a MediaVideoBufferEncoder, plus a
 * MediaAudioEncoder when sound is on, and publishes them under mSync. takeVideoByData turns each
 * bitmap into I420 or NV12 bytes for the buffer encoder. Stopping takes the muxer and encoders out
 * under mSync, deletes clips that are too short or reports and gallery-scans saved ones, then
 * tells every registered VideoCaptureListener; startRecordVideo, stopRecordVideo and
 * restartRecordWithThread run this work on new threads.
 */
package com.gartelor.commonlibrary.encoder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.gartelor.commonlibrary.service.FrameCacheCallback;
import com.gartelor.commonlibrary.service.VideoCaptureListener;
import com.gartelor.commonlibrary.util.BitmapUtils;
import com.gartelor.commonlibrary.util.OSUtils;
import com.gartelor.commonlibrary.util.PlaySoundHelper;
import com.gartelor.commonlibrary.util.YuvConverter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 视频录制辅助类,录制过程在后台线程中进行，保存在本地
 */
public class TakeVideoHelper {
    private final static String TAG = "TakeVideoHelper";
    /**
     * Lazily created by getInstance; every caller shares this instance and all of the state below.
     */
    private static TakeVideoHelper takeVideoHelper;
    private Context mContext;
    private IMediaMuxerWrapper iMediaMuxerWrapper;
    private IMediaSurfaceEncoder iMediaSurfaceEncoder;
    // 保存视频的目录
    private String fileSaveDir;
    private String fileSaveName;

    private boolean isDebugMode = false;
    private boolean isSoundRecord = true;
    /**
     * CopyOnWriteArrayList lets the notify methods iterate while listeners are added or removed on
     * other threads; registerListener keeps out duplicates.
     */
    private final List<VideoCaptureListener> mScreenCaptureListenerList = new CopyOnWriteArrayList<>();
    //是否已经开始录像
    private volatile boolean isRecording = false;
    /**
     * Guards the handover of mMuxer, mMediaSurfaceEncoder and mMediaVideoBufferEncoder between the
     * start and stop threads; stop also locks on it when no buffer encoder exists.
     */
    private final Object mSync = new Object();
    private MediaMuxerWrapper mMuxer;// 只负责保存数据
    private MediaSurfaceEncoder mMediaSurfaceEncoder;
    private MediaVideoBufferEncoder mMediaVideoBufferEncoder;
    /**
     * Blank ARGB_8888 canvas of the output size, made in init and passed to
     * BitmapUtils.mergeBitmap to begin each merged frame.
     */
    private Bitmap mBaseBitmap;
    /**
     * Current frame to encode. The merge methods and the non-dual path of takeVideoByData replace
     * it, and stop or destroy recycle it and set it to null.
     */
    private Bitmap mVideoMergeBitmap;
    /**
     * Set only when a new muxer is built, then compared with the stop time to drop short clips.
     */
    private long startTime = 0;
    private MediaEncoderListener mMediaEncoderListener;
    private MediaSaveListener mediaSaveListener;
    private FrameCacheCallback frameCacheCallback;
    private byte[] recordYuv420sp;
    private int[] recordARGB;
    private YuvConverter mYuvConverter;
    private int mediaPictureWidth;//存储图片的大小（尺寸）
    private int mediaPictureHeight;
    /**
     * Scale from the source bitmap size to the output size; init resets it to 1 when scaling would
     * give an odd or fractional side.
     */
    private float ratio = 0.5f;
    private int FRAME_RATE = 50;
    private int IFRAME_INTERVAL = 1;
    //是否保存录制的视频
    private boolean isSaveVideo = true;

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each creating a helper.
     */
    public static TakeVideoHelper getInstance() {
        if (takeVideoHelper == null) {
            synchronized (TakeVideoHelper.class) {
                if (takeVideoHelper == null) {
                    takeVideoHelper = new TakeVideoHelper();
                }
            }
        }
        return takeVideoHelper;
    }

    protected final int MESSAGE_WHAT_ALBUM_UPDATE = 3003;
    /**
     * Bound to the main looper, so a gallery update posted from a recording thread runs on the UI
     * thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MESSAGE_WHAT_ALBUM_UPDATE:
                    updateGallery((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * 录制视频后更新到相册
     *
     * @param path 路径
     */
    private void updateGallery(String path) {
        // Both the scan broadcast and MediaScannerConnection are used for the same path, and both
        // need the mContext that init sets.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri u = Uri.fromFile(new File(path));
        intent.setData(u);
        mContext.sendBroadcast(intent);
        MediaScannerConnection.scanFile(mContext, new String[]{path}, null, null);
    }


    //在调用线程中开始录制
    public void callStartRecordingWithoutThread(final boolean isDual, final long evtStartTime, final String fileName) {
        // This turns true before any check and is cleared by callStopRecordingWithoutThread or
        // when starting throws. It stays true after an error 1003 for an active recording.
        isRecording = true;
        Log.i(TAG, "callStartRecordingWithoutThread");
        // Kept local until prepare and startRecording succeed, so the catch block can stop a
        // half-built muxer that was never published to mMuxer.
        MediaMuxerWrapper muxer = null;
        try {
            // A non-null mMuxer means the previous recording was never stopped, so this call only
            // reports error 1003.
            if (mMuxer == null) {
                startTime = evtStartTime;
                muxer = new MediaMuxerWrapper(mContext, fileSaveDir, fileName, isSaveVideo, frameCacheCallback, mediaPictureWidth, mediaPictureHeight, isDebugMode);
                if (iMediaMuxerWrapper != null) {
                    iMediaMuxerWrapper.onMediaMuxerWrapper(muxer);
                }
                // create encoder and set to muxer
                if (isDual) {
                    MediaSurfaceEncoder encoder = new MediaSurfaceEncoder(isDual, isDebugMode, muxer, mediaPictureWidth, mediaPictureHeight, FRAME_RATE, IFRAME_INTERVAL, mMediaEncoderListener);
                    if (isSoundRecord) {
                        new MediaAudioEncoder(mContext, isDual, muxer, mMediaEncoderListener);
                    }
                    muxer.prepare();
                    muxer.startRecording();
                    // Published only after startRecording returns, so a stop on another thread
                    // sees either no muxer or a started one.
                    synchronized (mSync) {
                        mMuxer = muxer;// 其他地方可根据非空 来判断是否停止录制
                        mMediaSurfaceEncoder = encoder;// 在停止录制的时候释放
                        if (iMediaSurfaceEncoder != null) {
                            iMediaSurfaceEncoder.onMediaSurfaceEncoder(encoder);
                        }
                    }
                } else {
                    // Reads the same OSUtils.isMediaEncodeNeedI420() flag that takeVideoByData
                    // checks to choose I420 or NV12 bytes.
                    MediaVideoBufferEncoder encoder = new MediaVideoBufferEncoder(isDual, isDebugMode, muxer, mediaPictureWidth, mediaPictureHeight, FRAME_RATE, IFRAME_INTERVAL, OSUtils.isMediaEncodeNeedI420(), mMediaEncoderListener);
                    if (isSoundRecord) {
                        new MediaAudioEncoder(mContext, isDual, muxer, mMediaEncoderListener);
                    }
                    muxer.prepare();
                    muxer.startRecording();
                    synchronized (mSync) {
                        mMuxer = muxer;// 其他地方可根据非空 来判断是否停止录制
                        mMediaVideoBufferEncoder = encoder;// 在停止录制的时候释放
                    }
                }
            } else {
                //上次的mMuxer不为空，表示上一个录像还没有结束，所以不能再录了
                onError(1003, "prepare encoder exception:");
            }
        } catch (Exception e) {
            e.printStackTrace();
            isRecording = false;
            // Only a muxer that was built but not yet published is stopped here; a published one
            // is left for callStopRecordingWithoutThread.
            if (muxer != null && muxer != mMuxer) {
                try {
                    muxer.stopRecording();
                } catch (Exception stopException) {
                    stopException.printStackTrace();
                }
            }
            onError(1003, e.getMessage());
        }
    }

    /**
     * 注意：这个方法才是真正停止录屏的操作
     */
    public void callStopRecordingWithoutThread(final long evtStopTime, boolean isRelaunchMedia) {
        Log.i(TAG, "callStopRecordingWithoutThread isPause：" + isRelaunchMedia);
        // Cleared before anything else, so the wait loop in restartRecordWithThread and callers of
        // isRecording see the stop even when no muxer exists.
        isRecording = false;
        if (iMediaSurfaceEncoder != null) {
            iMediaSurfaceEncoder.onMediaSurfaceEncoder(null);
        }
        final MediaMuxerWrapper muxer;
        final MediaVideoBufferEncoder bufferEncoder;
        // All three fields are taken and cleared under mSync, so a concurrent start or frame sees
        // null rather than a stopping encoder; the muxer is stopped outside the lock.
        synchronized (mSync) {
            muxer = mMuxer;
            bufferEncoder = mMediaVideoBufferEncoder;
            mMuxer = null;
            mMediaSurfaceEncoder = null;
            mMediaVideoBufferEncoder = null;
        }
        if (muxer != null) {
            muxer.stopRecording();
            // A clip shorter than 1000 ms, or 2000 ms when isRelaunchMedia is set, is reported as
            // error 1004 and deleted. For example, startTime 10000 and evtStopTime 11500 give 1500
            // ms: the clip is kept normally but deleted when isRelaunchMedia is true. An
            // evtStopTime of 0 or less skips the check.
            String path = muxer.getOutputPath();
            //录制时长过短的视频不保存
            if (evtStopTime > 0 && evtStopTime - startTime < (isRelaunchMedia ? 2000 : 1000)) {
                String msgExp = "the Video is too short";
                onError(1004, msgExp);
                // This flag is reset once the short clip is deleted, so the next MediaMuxerWrapper
                // created in callStartRecordingWithoutThread saves normally.
                isSaveVideo = false;
            } else {
                isSaveVideo = true;
            }
            Log.i(TAG, "isSaveVideo：" + isSaveVideo + "file save path: " + fileSaveDir + "/" + fileSaveName);
            // mediaSaveListener gets the path at once, while the gallery scan is posted to the
            // main thread 500 ms later.
            if (isSaveVideo) {
                if (null != mediaSaveListener) {
                    mediaSaveListener.onMediaSave(path);
                }
                // 录制完后更新到相册
                Message msg = new Message();
                msg.what = MESSAGE_WHAT_ALBUM_UPDATE;
                msg.obj = path;
                mHandler.sendMessageDelayed(msg, 500);
            } else {
                muxer.deleteOutputFile(path);
                isSaveVideo = true;
            }
            // Locks the same buffer encoder that takeVideoByData locks, so the merge bitmap is not
            // recycled during a frame conversion; mSync is the lock when no buffer encoder exists.
            synchronized (bufferEncoder != null ? bufferEncoder : mSync) {
                if (mVideoMergeBitmap != null && !mVideoMergeBitmap.isRecycled()) {
                    mVideoMergeBitmap.recycle();
                    mVideoMergeBitmap = null;
                }
            }
            recordYuv420sp = null;
            recordARGB = null;
        }
        // Listeners hear of the stop even when no recording was active.
        onScreenCaptureStopped();
        Log.d(TAG, "callStopRecordingWithoutThread: end");
    }


    /**
     * 释放资源
     **/
    public void destroy() {
        // Does not stop an active recording; it recycles the merge bitmap, drops the save and
        // encoder listeners and releases the shared PlaySoundHelper.
        if (mVideoMergeBitmap != null && !mVideoMergeBitmap.isRecycled()) {
            Log.d(TAG, "mVideoMergeBitmap is recycled");
            mVideoMergeBitmap.recycle();
            mVideoMergeBitmap = null;
        }
        mMediaEncoderListener = null;
        mediaSaveListener = null;
        PlaySoundHelper.getInstance().destroy();
    }


    public MediaFormat getMediaFormat() {
        // Valid only while recording, because mMuxer is null before a start and after a stop.
        return mMuxer.getMediaFormat();
    }


    public Bitmap getVideoMergeBitmap() {
        // After a non-dual takeVideoByData call this can return a recycled bitmap, so callers
        // should check isRecycled before use.
        return mVideoMergeBitmap;
    }

    public void init(Context context, boolean isDebugMode, boolean isSoundRecord, String fileSaveDir, float ratio,
                     final int frameRate, final int iFrameInterval, int bitmapBaseWidth, int bitmapBaseHeight,
                     IMediaSurfaceEncoder iMediaSurfaceEncoder, MediaSaveListener mediaSaveListener,
                     MediaEncoderListener mediaEncoderListener) {
        WeakReference<Context> weakReference = new WeakReference<>(context);
        mContext = weakReference.get();
        this.isDebugMode = isDebugMode;
        this.isSoundRecord = isSoundRecord;
        this.fileSaveDir = fileSaveDir;
        this.ratio = ratio;
        // 缩放后的宽高不是偶数时不缩放
        if (bitmapBaseWidth * ratio % 2f != 0 || bitmapBaseHeight * ratio % 2f != 0) {
            // Example: a 1280x720 base with ratio 0.5 gives 640x360, both even, so the ratio is
            // kept; 1270x720 gives 635, which is odd, so ratio becomes 1 and the output is
            // 1270x720. I420 and NV12 store chroma at half width and height.
            this.ratio = 1;
        }
        mediaPictureWidth = (int) (bitmapBaseWidth * this.ratio);
        mediaPictureHeight = (int) (bitmapBaseHeight * this.ratio);
        FRAME_RATE = frameRate;
        IFRAME_INTERVAL = iFrameInterval;

        this.iMediaSurfaceEncoder = iMediaSurfaceEncoder;
        this.mediaSaveListener = mediaSaveListener;
        this.mMediaEncoderListener = mediaEncoderListener;
        try {
            // An invalid size such as zero makes createBitmap throw IllegalArgumentException, and
            // mBaseBitmap then keeps its previous value (null on the first init).
            mBaseBitmap = Bitmap.createBitmap(mediaPictureWidth, mediaPictureHeight, Bitmap.Config.ARGB_8888);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        mYuvConverter = new YuvConverter(mediaPictureWidth, mediaPictureHeight);
    }

    public boolean isRecording() {
        return isRecording;
    }


    //根据条件合成bitmap图片,相当于是初始化一个bitmap
    public void mergeBitmapToBaseVideo(Bitmap mVideoBufferSourceBitmap, int x, int y) {
        mVideoMergeBitmap = BitmapUtils.mergeBitmap(mBaseBitmap, mVideoBufferSourceBitmap, x, y);
    }

    public void mergeBitmapToVideo(Bitmap toBeMergeBitmap, int x, int y) {
        // Skipped when no frame has been started or stop, destroy or takeVideoByData has recycled
        // the current one.
        if (mVideoMergeBitmap != null && !mVideoMergeBitmap.isRecycled()) {
            mVideoMergeBitmap = BitmapUtils.mergeBitmap(mVideoMergeBitmap, toBeMergeBitmap, x, y);
        }
    }


    //通知各监听器录制出错
    public void onError(int errorCode, String msgExp) {
        for (VideoCaptureListener videoCaptureListener : mScreenCaptureListenerList) {
            if (videoCaptureListener != null) {
                videoCaptureListener.onVideoCaptureError(errorCode, msgExp);
            }
        }
    }

    public void onScreenCaptureBitmap(Bitmap bitmap) {
        for (VideoCaptureListener videoCaptureListener : mScreenCaptureListenerList) {
            if (videoCaptureListener != null) {
                videoCaptureListener.onVideoCaptureBitmap(bitmap);
            }
        }
    }

    public void onScreenCaptureStarted() {
        for (VideoCaptureListener videoCaptureListener : mScreenCaptureListenerList) {
            if (videoCaptureListener != null) {
                videoCaptureListener.onVideoCaptureStarted();
            }
        }
    }

    public void onScreenCaptureStopped() {
        // Uses the current fileSaveName, so the reported name is whatever startRecordVideo or
        // restartRecordWithThread set last.
        String fileFullName = fileSaveDir + "/" + fileSaveName;
        for (VideoCaptureListener videoCaptureListener : mScreenCaptureListenerList) {
            if (videoCaptureListener != null) {
                videoCaptureListener.onVideoCaptureStopped(fileFullName);
            }
        }
    }

    /**
     * 用来给各个监听器添加视频录制的监听
     *
     * @param screenCaptureListener  继承ScreenCaptureListener的监听器，增加到视频录制的监听列表中。
     * @param frameCacheCallback     帧缓存回调
     */
    public void registerListener(VideoCaptureListener screenCaptureListener, FrameCacheCallback frameCacheCallback) {
        // Duplicates are ignored, but frameCacheCallback is replaced on every call and only
        // reaches muxers built afterwards.
        if (!mScreenCaptureListenerList.contains(screenCaptureListener)) {
            mScreenCaptureListenerList.add(screenCaptureListener);
        }
        this.frameCacheCallback = frameCacheCallback;
    }

    public void setIMediaMuxerWrapper(IMediaMuxerWrapper iMediaMuxerWrapper) {
        this.iMediaMuxerWrapper = iMediaMuxerWrapper;
    }


    public void restartRecordWithThread(final boolean isDual, final long stopTime, final String fileName) {
        // The name is stored once the previous clip is stopped so the stop report in
        // onScreenCaptureStopped keeps the old name.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stops on this thread, then polls every 500 ms until isRecording is false;
                // because stop clears the flag, the loop always waits at least one 500 ms sleep.
                if (isRecording()) {
                    callStopRecordingWithoutThread(stopTime, false);
                }
                do {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } while (isRecording());
                fileSaveName = fileName;
                // The start time comes from SystemClock.elapsedRealtime(), so later stop times
                // must use that clock for the short-clip check.
                callStartRecordingWithoutThread(isDual, SystemClock.elapsedRealtime(), fileName);
            }
        }).start();
    }

    public void startRecordVideo(final boolean isDual, final long startTime, final String fileName) {
        Log.i(TAG, "startRecordVideo->isRecording = " + isRecording());
        this.fileSaveName = fileName;
        new Thread(new Runnable() {
            @Override
            public void run() {
                callStartRecordingWithoutThread(isDual, startTime, fileName);
            }
        }).start();
    }

    public void stopRecordVideo(final long stopTime, final boolean isPause) {
        Log.i(TAG, "stopRecordVideo isRecording = " + isRecording());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // isPause is passed as isRelaunchMedia, which raises the minimum kept clip length
                // to 2000 ms.
                callStopRecordingWithoutThread(stopTime, isPause);
            }
        }).start();
    }

    public void takeVideoByData(boolean isDual, Bitmap videoMergeBitmap) {
        // Frames are dropped, not queued, when the bitmap is null or recycled, no buffer encoder
        // exists, or conversion gives null.
        if (videoMergeBitmap == null) {
            Log.e(TAG, "takeVideoByData videoMergeBitmap is null, so return");
            return;
        }

        Log.i(TAG, "takeVideoByData isDual：" + isDual);
        // Dual frames are converted at their own size; other frames are first scaled by ratio to
        // match the encoder's output size.
        if (isDual) {
            // Read once into a local, so the lock and the encode use the same encoder even if stop
            // clears the field in the meantime.
            MediaVideoBufferEncoder bufferEncoder = mMediaVideoBufferEncoder;
            if (bufferEncoder != null) {
                synchronized (bufferEncoder) {
                    if (videoMergeBitmap.isRecycled()) {
                        Log.e(TAG, "takeVideoByData videoMergeBitmap is isRecycled, so return");
                        return;
                    }
                    // The pixels become I420 or NV12 according to OSUtils.isMediaEncodeNeedI420(),
                    // which matches the flag the encoder got at start.
                    recordARGB = BitmapUtils.bitmapToArgb(videoMergeBitmap);
                    if (recordARGB != null) {
                        if (OSUtils.isMediaEncodeNeedI420()) {
                            recordYuv420sp = mYuvConverter.ARGBToI420(recordARGB,
                                    videoMergeBitmap.getWidth(),
                                    videoMergeBitmap.getHeight(), false,
                                    0);
                        } else {
                            recordYuv420sp = mYuvConverter.ARGBToNV12(recordARGB,
                                    videoMergeBitmap.getWidth(),
                                    videoMergeBitmap.getHeight(), false,
                                    0);
                        }
                        // The field is checked again inside the lock; stop clears it under mSync,
                        // so a frame that finishes converting after the stop began is dropped.
                        if (null != recordYuv420sp && mMediaVideoBufferEncoder != null) {
                            bufferEncoder.frameAvailableSoon();
                            bufferEncoder.encode(recordYuv420sp);
                        } else {
                            Log.e(TAG, "takeVideoByData recordYuv420sp is null or mMediaVideoBufferEncoder is null");
                        }
                    } else {
                        Log.e(TAG, "takeVideoByData recordARGB is null");
                    }
                }
            } else {
                Log.e(TAG, "takeVideoByData mMediaVideoBufferEncoder is null");
            }
        } else {
            // The scaled result replaces mVideoMergeBitmap, which overwrites any frame the merge
            // methods built.
            mVideoMergeBitmap = BitmapUtils.scaleBitmap(videoMergeBitmap, ratio);
            if (mVideoMergeBitmap == null) {
                Log.e(TAG, "takeVideoByData videoMergeBitmap is null so return");
                return;
            }
            MediaVideoBufferEncoder bufferEncoder = mMediaVideoBufferEncoder;
            if (bufferEncoder != null) {
                synchronized (bufferEncoder) {
                    recordARGB = BitmapUtils.bitmapToArgb(mVideoMergeBitmap);
                    if (recordARGB != null) {
                        if (OSUtils.isMediaEncodeNeedI420()) {
                            recordYuv420sp = mYuvConverter.ARGBToI420(recordARGB,
                                    mVideoMergeBitmap.getWidth(),
                                    mVideoMergeBitmap.getHeight(), false,
                                    0);
                        } else {
                            recordYuv420sp = mYuvConverter.ARGBToNV12(recordARGB,
                                    mVideoMergeBitmap.getWidth(),
                                    mVideoMergeBitmap.getHeight(), false,
                                    0);
                        }

                        if (null != recordYuv420sp && mMediaVideoBufferEncoder != null) {
                            bufferEncoder.frameAvailableSoon();
                            bufferEncoder.encode(recordYuv420sp);
                            // The scaled frame is recycled after encoding, but mVideoMergeBitmap
                            // still refers to it until the next merge or frame.
                            if (mVideoMergeBitmap != null && !mVideoMergeBitmap.isRecycled()) {
                                mVideoMergeBitmap.recycle();
                            }
                        } else {
                            Log.e(TAG, "takeVideoByData recordYuv420sp is null or mMediaVideoBufferEncoder is null");
                        }
                    } else {
                        Log.e(TAG, "takeVideoByData recordARGB is null");
                    }
                }
            } else {
                Log.e(TAG, "takeVideoByData mMediaVideoBufferEncoder is null");
            }
        }
    }


    /**
     * 用来给各个监听器移除视频录制的监听
     *
     * @param screenCaptureListener 继承ScreenCaptureListener的监听器，从视频录制的监听列表中移除
     */
    public void unregisterListener(VideoCaptureListener screenCaptureListener) {
        // contains and remove compare with equals; removing a listener that is absent does
        // nothing.
        if (mScreenCaptureListenerList.contains(screenCaptureListener)) {
            mScreenCaptureListenerList.remove(screenCaptureListener);
        }
    }
}
