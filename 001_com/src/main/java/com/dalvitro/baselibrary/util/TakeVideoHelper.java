/*
 * Records MP4 video from bitmaps handed in one at a time. init fixes the output size, frame rate
 * and callbacks. Start builds a muxer with a video buffer encoder and an audio encoder on a
 * background thread. While recording, takeVideoByData scales each bitmap, converts it to NV12 and
 * feeds the video encoder. Stop finalizes the muxer and registers the file with the system
 * gallery. The active muxer and video encoder are shared by the start, frame and stop paths under
 * mSync, and init must run before the first start because start reads the directory and size it
 * sets.
 */
package com.dalvitro.baselibrary.util;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.b0_2;
import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.commonlibrary.encoder.MediaAudioEncoder;
import com.dalvitro.commonlibrary.encoder.MediaEncoder;
import com.dalvitro.commonlibrary.encoder.MediaMuxerWrapper;
import com.dalvitro.commonlibrary.encoder.MediaVideoBufferEncoder;
import com.dalvitro.commonlibrary.service.FrameCacheCallback;
import com.dalvitro.commonlibrary.service.VideoCaptureListener;
import com.zz.dalvitro.isp.YuvConverter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TakeVideoHelper {
    private final String TAG = "TakeVideoHelper";
    private boolean DEBUG = false;
    public static int VIDEO_PICTURE_WIDTH;
    public static int VIDEO_PICTURE_HEIGHT;
    private final List<VideoCaptureListener> mScreenCaptureListenerList = new ArrayList<>();
    /**
     * Active muxer, non-null only between a successful start and the next stop; while set, a
     * further start is refused with error 1003.
     */
    private MediaMuxerWrapper mMuxer;
    private MediaVideoBufferEncoder mMediaVideoEncoder;
    /**
     * When true, stop publishes the file to the gallery; when false, stop deletes it.
     */
    private boolean isSaveVideo;
    /**
     * Encoded frame size, equal to the size given to init times ratio.
     */
    private int mediaPictureWidth;
    private int mediaPictureHeight;
    private String fileSaveDir;
    private String fileSaveName;


    private File2Gallery.MediaSaveListener mediaSaveListener;
    private MediaEncoder.MediaEncoderListener mediaEncoderListener;
    private static TakeVideoHelper takeVideoHelper = null;
    private int[] recordArgb;
    private byte[] recordYuv420sp;
    private int frameRate;
    /**
     * Most recently created muxer, kept after stop so getMediaFormat can still read it; null until
     * the first start.
     */
    private MediaMuxerWrapper muxer;
    private FrameCacheCallback frameCacheCallback;

    private boolean isRecording = false;
    private final Object mSync = new Object();
    private Bitmap videoMergeBitmap;
    /**
     * Scale applied both to the output size in init and to every frame in takeVideoByData, so
     * frames match the encoder size.
     */
    private float ratio = 0.5f;

    public TakeVideoHelper() {
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void destroy() {
        mediaEncoderListener = null;
        mediaSaveListener = null;
        PlaySoundHelper.getInstance().destroy();
    }

    /**
     * Lazily creates one shared instance, although the public constructor still allows others.
     */
    public static TakeVideoHelper getInstance() {
        if (takeVideoHelper == null) {
            if (takeVideoHelper == null) {
                takeVideoHelper = new TakeVideoHelper();
            }
        }
        return takeVideoHelper;
    }


    /**
     * @return mediaFormat
     */
    public MediaFormat getMediaFormat() {
        // Throws NullPointerException if no recording has ever been started, since muxer is still
        // null.
        return muxer.getMediaFormat();
    }

    /**
     * On a new thread, stops any current recording, then polls every 500 ms until isRecording is
     * false before starting a new file. Because stop clears the flag synchronously, the loop
     * usually ends after one sleep.
     */
    public void restartRecord() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isRecording()) {
                    callStopRecordingWithoutThread();
                }
                while (true) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!isRecording()) {
                        break;
                    }
                }
                callStartRecordingWithoutThread();

            }
        }).start();
    }

    /**
     * 开始录制
     */
    public void startRecordVideo() {
        o_2.f(TAG,"startRecordVideo->isRecording = "+isRecording());
        callStartRecording();
    }

    /**
     * 结束录制
     */
    public void stopRecordVideo() {
        o_2.f(TAG,"stopRecordVideo->isRecording = "+isRecording());
        callStopRecording();
    }

    /**
     * Halves both dimensions only when both are multiples of 10. For example, 1920x1080 encodes at
     * 960x540, while 1366x768 keeps full size because 1366 % 10 is 6.
     */
    public void init(int width, int height, File2Gallery.MediaSaveListener mediaSaveListener, MediaEncoder.MediaEncoderListener mediaEncoderListener) {
        fileSaveDir = BaseApplication.getInstance().DALVITRO_SAVE_DIR;
        ratio = 0.5f;
        if(width%10 != 0 || height%10 != 0){
            ratio = 1;
        }
        mediaPictureWidth = (int) (width*ratio);
        mediaPictureHeight = (int) (height*ratio);
        frameRate = 50;
        isSaveVideo = true;
        DEBUG = false;
        this.mediaSaveListener = mediaSaveListener;
        this.mediaEncoderListener = mediaEncoderListener;
    }

    public void onError(int code, final String errorMsg) {
        for (final VideoCaptureListener listener : mScreenCaptureListenerList) {
            if (listener != null) {
                listener.onVideoCaptureError(code, errorMsg);
            }
        }
    }

    public void onScreenCaptureBitmap(final Bitmap bitmap) {
        for (final VideoCaptureListener listener : mScreenCaptureListenerList) {
            if (listener != null) {
                listener.onVideoCaptureBitmap(bitmap);
            }
        }
    }

    public void onScreenCaptureStarted() {
        for (final VideoCaptureListener listener : mScreenCaptureListenerList) {
            if (listener != null) {
                listener.onVideoCaptureStarted();
            }
        }
    }

    public void onScreenCaptureStopped() {
        for (final VideoCaptureListener listener : mScreenCaptureListenerList) {
            if (listener != null) {
                // Reports the name of the most recently started recording.
                listener.onVideoCaptureStopped(fileSaveDir + "/" + fileSaveName);
            }
        }
    }

    /**
     * frameCacheCallback is a single slot that each registration overwrites. It is only handed to
     * a muxer at the next start, so changing it does not affect a running recording.
     */
    public void registerListener(VideoCaptureListener listener, FrameCacheCallback frameCacheCallback) {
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
     * Returns at once; the outcome arrives later through onScreenCaptureStarted or onError.
     */
    private void callStartRecording() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callStartRecordingWithoutThread();
            }
        }).start();
    }

    /**
     * Synchronized on this, so concurrent starts run one after another.
     */
    private synchronized void callStartRecordingWithoutThread() {
        // The timestamp down to milliseconds becomes the file name, so each start writes a new
        // .mp4.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSS", Locale.getDefault());
        Date curDate = new Date();
        String str = formatter.format(curDate);
        // Set before any checks, so isRecording() callers and restartRecord's wait loop see
        // recording as begun from this point.
        isRecording = true;
        o_2.f(TAG, "callStartRecordingWithoutThread");
        MediaVideoBufferEncoder videoEncoder1 = null;
        MediaMuxerWrapper newMuxer = null;
        try {

            // A muxer that is still active means the previous recording was never stopped; nothing
            // new is created.
            if (mMuxer != null) {
                onError(1003, "prepare encoder exception:");
                return;
            }
            fileSaveName = str + ".mp4";

            muxer = new MediaMuxerWrapper(b0_2.a(),fileSaveDir, fileSaveName, isSaveVideo, frameCacheCallback, mediaPictureWidth, mediaPictureHeight, DEBUG);
            newMuxer = muxer;
            // Location is attached as floats only when one is available.
            BDLocation baiDuLocation = LocationManager.getInstance().getBaiDuLocation();
            if(baiDuLocation != null){
                o_2.f("setLocation getLatitude="+(float)baiDuLocation.getLatitude()+" ,getLongitude="+
                        (float) baiDuLocation.getLongitude());
                muxer.setLocation((float)baiDuLocation.getLatitude(), (float) baiDuLocation.getLongitude());
            }
            videoEncoder1 = new MediaVideoBufferEncoder(muxer, mediaPictureWidth, mediaPictureHeight, frameRate, mediaEncoderListener);
            new MediaAudioEncoder(muxer, mediaEncoderListener);
            // Both encoders are constructed on the muxer before prepare and startRecording are
            // called.
            muxer.prepare();
            muxer.startRecording();
            // Published only after the muxer has started, so the frame path never feeds an encoder
            // whose muxer is not yet running.
            synchronized (mSync) {
                mMuxer = muxer;
                mMediaVideoEncoder = videoEncoder1;
            }

            onScreenCaptureStarted();
        } catch (Exception e) {
            e.printStackTrace();
            // Rolls back only if the new muxer was not yet published. If the failure came later,
            // for example from a listener in onScreenCaptureStarted, the recording stays active
            // for a later stop to finish; the error is reported in both cases.
            if (newMuxer == null || mMuxer != newMuxer) {
                isRecording = false;
                if (newMuxer != null) {
                    newMuxer.stopRecording();
                }
            }
            onError(1003, e.getMessage());
        }
    }

    /**
     * Unlike start, this runs on the caller's thread and blocks for the whole stop, including the
     * 500 ms sleep when saving.
     */
    private void callStopRecording() {
        callStopRecordingWithoutThread();
    }

    private void callStopRecordingWithoutThread() {
        isRecording = false;
        o_2.f("isRecording set false ");
        MediaMuxerWrapper muxer1;
        // Detaches the muxer and encoder under mSync, so an in-progress frame finishes first and
        // later frames skip encoding before the muxer stops.
        synchronized (mSync) {
            muxer1 = mMuxer;
            mMuxer = null;
            mMediaVideoEncoder = null;
        }
        // A repeated stop, or a stop with no active muxer, only logs.
        if (muxer1 != null) {
            muxer1.stopRecording();
            if (isSaveVideo) {
                o_2.f(TAG, "file save path: " + fileSaveDir + "/" + fileSaveName);
                PlaySoundHelper.getInstance().playSound(b0_2.a(), R.raw.camera_click);
                if (mediaSaveListener != null) {
                    // The save listener receives the output path before the gallery registration
                    // below.
                    mediaSaveListener.onMediaSave(muxer1.getOutputPath());
                }
                // Delays the gallery registration by half a second on this thread.
                SystemClock.sleep(500);
                //save video to system gallery
                o_2.f(TAG, "isSamsung() ");
                // The file is registered three ways: a MediaStore insert keyed by its path, a
                // media scanner broadcast, and MediaScannerConnection.scanFile.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, muxer1.getOutputPath());
                BaseApplication.getInstance().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(muxer1.getOutputPath()));
                intent.setData(uri);
                BaseApplication.getInstance().sendBroadcast(intent);
                MediaScannerConnection.scanFile(b0_2.a(), new String[]{muxer1.getOutputPath()}, null, null);
                AppUtil.showCenterToast(R.string.video_save_successfully);
            } else {
                File file = new File(fileSaveDir, fileSaveName);
                if (file.exists()) {
                    file.delete();
                }
            }
            // Frame buffers are released under mSync so they cannot be dropped while a frame is
            // mid-conversion.
            synchronized (mSync) {
                if(videoMergeBitmap != null && !videoMergeBitmap.isRecycled()){
                    videoMergeBitmap.recycle();
                    videoMergeBitmap = null;
                }
                recordArgb = null;
                recordYuv420sp = null;
            }
        }
        o_2.a(TAG, "callStopRecordingWithoutThread: end");
    }

    /**
     * Scaling happens outside the lock; a null result drops the frame silently. When no encoder is
     * active, the scaled bitmap is only stored in videoMergeBitmap, and the next stop recycles it.
     */
    public void takeVideoByData(Bitmap bitmap) {
        Bitmap frameBitmap = BitmapUtils.scaleBitmap(bitmap, ratio);
        if (frameBitmap == null) {
            return;
        }
        // Conversion and encoding run under mSync, so concurrent callers encode one frame at a
        // time and a stop cannot clear the encoder or recycle the frame meanwhile.
        synchronized (mSync) {
            videoMergeBitmap = frameBitmap;
            if (mMediaVideoEncoder != null) {
                // Converts the bitmap to ARGB ints, then to NV12 bytes at the scaled width and
                // height; both buffers stay cached until stop clears them.
                recordArgb = YuvConverter.bitmapToArgb(videoMergeBitmap);
                if (recordArgb != null && videoMergeBitmap != null) {
                    recordYuv420sp = YuvConverter.argbToNv12(recordArgb, videoMergeBitmap.getWidth(), videoMergeBitmap.getHeight());
                    // Checked again before encoding.
                    if (mMediaVideoEncoder != null) {
                        // Signals the encoder that a frame is coming before the NV12 buffer is
                        // passed to it.
                        mMediaVideoEncoder.frameAvailableSoon();
                        mMediaVideoEncoder.encode(recordYuv420sp);
                        // The frame bitmap is recycled as soon as it is encoded, so it must not be
                        // used after this call.
                        if (videoMergeBitmap != null && !videoMergeBitmap.isRecycled()) {
                            videoMergeBitmap.recycle();
                        }
                    }
                }
            }
        }

    }
}
