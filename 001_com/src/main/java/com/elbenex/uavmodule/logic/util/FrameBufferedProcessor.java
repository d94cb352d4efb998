/*
 * Converts single-channel frames into RGBA images on a worker thread. FrameJob items go into a
 * one-slot queue; workerLoop, posted on mWorkerHandler, polls it and hands each job to
 * doWorkerProcess. That method copies the Y plane without row padding, optionally upscales it
 * twofold through ZetaZoomUtil, maps it to RGBA with currentPseudocolorType, and stores image and
 * size under mResultLock. mWorkerStarted decides whether the loop re-posts itself, and the scratch
 * arrays are reused from frame to frame.
 */
package com.elbenex.uavmodule.logic.util;

import android.os.Handler;
import android.os.HandlerThread;


import com.blankj.utilcode.util.LogUtils;
import com.gartelor.commonlibrary.util.ColorMappingUtil;
import com.gartelor.commonlibrary.util.PseudocolorType;
import com.gartelor.zoomlibrary.ZetaZoomUtil;
import com.gartelor.zoomlibrary.ZoomLevel;
import com.elbenex.uavmodule.logic.bean.FrameJob;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;

public final class FrameBufferedProcessor {

    /**
     * Read again on each frame, so a change takes effect from the next mapped frame.
     */
    public volatile PseudocolorType currentPseudocolorType;

    // 有界阻塞队列，容量为1
    public final ArrayBlockingQueue<FrameJob> mFrameQueue = new ArrayBlockingQueue<>(1);

    // 渲染回调接口
    public volatile OnRenderListener mRenderListener;

    // 运行标志
    public volatile boolean mWorkerStarted = false;

    // 工作线程 & Handler & mCachedInputY & mCachedOutputY 移交 worker 线程管理
    public HandlerThread mWorkerThread;
    public Handler mWorkerHandler;
    /**
     * Grows to strideY * h and never shrinks; only the first w * h bytes are filled, rows packed.
     */
    public byte[] mCachedInputY;
    /**
     * Packed luminance fed to the colour mapping: w * h bytes, or 4 * w * h after a twofold
     * upscale.
     */
    public byte[] mCachedOutputY;

    // 由 worker 线程写入，通过 mResultLock 同步访问。
    //按需分配，只有写入时才会创建
    public byte[] mLastRGBAResult = null;
    /**
     * Size in pixels of mLastRGBAResult; readers should take the array and both sizes under
     * mResultLock so the three match.
     */
    public int mLastResultW = 0;
    public int mLastResultH = 0;
    public final Object mResultLock = new Object();

    /**
     * Normalised input and model output for ZetaZoomUtil, grown on demand like the byte caches.
     */
    public float[] mInputFloatDataForZetaZoom;
    public float[] mOutputFloatDataForZetaZoom;

    /**
     * When true, every frame is upscaled to twice its width and height before mapping.
     */
    public volatile boolean isOpenMNN = false;
    // Takes the newest queued frame and processes it, then runs again while the worker is started.
    public final Runnable workerLoop = new Runnable() {
        @Override
        public void run() {
            try {
                // Waits up to 100 ms; on timeout the job is null, doWorkerProcess returns at once,
                // and the loop re-posts, so an idle worker wakes every 100 ms.
                doWorkerProcess(FrameBufferedProcessor.this, mFrameQueue.poll(100, java.util.concurrent.TimeUnit.MILLISECONDS));
            } catch (InterruptedException e) {
                // Interruption ends the loop without re-posting.
                return;
            }
            // Reading the field once keeps the null check and the post on the same Handler even if
            // the field is changed meanwhile.
            Handler handler = mWorkerHandler;
            if (mWorkerStarted && handler != null) {
                handler.post(this);
            }
        }
    };

    public void setOnRenderListener(OnRenderListener mRenderListener) {
        this.mRenderListener = mRenderListener;
    }

    public static void doWorkerProcess(FrameBufferedProcessor processor, FrameJob job) {
        LogUtils.d("doWorkerProcess  start");
        // A null job comes from a poll timeout and leaves the previous result untouched.
        if (job == null) {
            return;
        }
        ByteBuffer inY = job.inY;
        int strideY = job.strideY;
        int w = job.w;
        int h = job.h;
        try {
            if (processor.isOpenMNN) {
                LogUtils.d("doWorkerProcess zetaZoom start");
                int outW = w * 2;
                int outH = h * 2;
                if (processor.mCachedInputY == null || processor.mCachedInputY.length < strideY * h) {
                    processor.mCachedInputY = new byte[strideY * h];
                }
                // 按行拷贝 Y 分量
                for (int row = 0; row < h; row++) {
                    // Copies w bytes per row from source offset r * strideY, packing row r at
                    // r * w.
                    int offset = row * strideY;
                    inY.position(offset);
                    // Requires w <= strideY and that the buffer reaches the last row. With strideY
                    // 320 and w 288, row 2 reads source bytes 640 to 927 into cache bytes 576 to
                    // 863.
                    inY.get(processor.mCachedInputY, row * w, w);
                }
                int inCount = w * h;
                if (processor.mInputFloatDataForZetaZoom == null || processor.mInputFloatDataForZetaZoom.length < inCount) {
                    processor.mInputFloatDataForZetaZoom = new float[inCount];
                }
                // 归一化到 [0, 1]
                for (int k = 0; k < inCount; k++) {
                    // The 0xff mask reads the byte as unsigned: 0xC8 gives 200 / 255, about 0.784,
                    // not a negative value.
                    processor.mInputFloatDataForZetaZoom[k] = (processor.mCachedInputY[k] & 0xff) / 255.0f;
                }
                int outCount = outW * outH;
                if (processor.mOutputFloatDataForZetaZoom == null || processor.mOutputFloatDataForZetaZoom.length < outCount) {
                    processor.mOutputFloatDataForZetaZoom = new float[outCount];
                }
                long zoomStart = System.currentTimeMillis();
                try {
                    // The zoom level is chosen afresh on every frame. Any Throwable, whether from
                    // evaluating the arguments or from the call itself, falls through to the
                    // nearest-neighbour loop, so a frame is still produced.
                    ZetaZoomUtil.detect2GRAY(processor.mInputFloatDataForZetaZoom, w, h,
                            processor.mOutputFloatDataForZetaZoom,
                            UavSkyManager.getInstance().getSkyCameraInfo().isX3() ? ZoomLevel.LEVEL_SUPER.getValue()
                                    : ZoomLevel.LEVEL_LOW.getValue());
                } catch (Throwable e) {
                    e.printStackTrace();
                    // 超分失败时退化为最近邻放大
                    for (int y = 0; y < outH; y++) {
                        // With outH = 2h the integer division halves the row: y = 5 gives 5 * h /
                        // 2h = 2. Math.min keeps the index inside the source.
                        int srcY = Math.min(h - 1, y * h / outH);
                        for (int x = 0; x < outW; x++) {
                            int srcX = Math.min(w - 1, x * w / outW);
                            processor.mOutputFloatDataForZetaZoom[y * outW + x] =
                                    processor.mInputFloatDataForZetaZoom[srcY * w + srcX];
                        }
                    }
                }
                LogUtils.i("doWorkerProcess zetaZoom cost time = "
                        + (System.currentTimeMillis() - zoomStart) + " ms");
                if (processor.mCachedOutputY == null || processor.mCachedOutputY.length < outCount) {
                    processor.mCachedOutputY = new byte[outCount];
                }
                for (int k = 0; k < outCount; k++) {
                    float value = processor.mOutputFloatDataForZetaZoom[k];
                    // The clamp keeps value * 255 within 0 to 255; 1.2 would give 306, which wraps
                    // to 50 when cast to byte.
                    if (value < 0.0f) {
                        value = 0.0f;
                    }
                    if (value > 1.0f) {
                        value = 1.0f;
                    }
                    // The cast truncates, so 0.5 maps to 127, not 128.
                    processor.mCachedOutputY[k] = (byte) (int) (value * 255.0f);
                }
                LogUtils.d("doWorkerProcess zetaZoom end");
                // From here on w and h are the upscaled size, so the pixel count and the stored
                // dimensions follow the output image.
                w = outW;
                h = outH;
            } else {
                // Copies the plane without row padding, always reading rows from absolute offsets
                // whatever the buffer's current position.
                int size = strideY * h;
                if (processor.mCachedOutputY == null || processor.mCachedOutputY.length < size) {
                    processor.mCachedOutputY = new byte[size];
                }
                for (int row = 0; row < h; row++) {
                    inY.position(row * strideY);
                    inY.get(processor.mCachedOutputY, row * w, w);
                }
            }
            // A 288 x 384 frame upscaled becomes 576 x 768 = 442368 pixels and 1769472 RGBA bytes.
            int pixelCount = w * h;
            int rgbaSize = pixelCount * 4;
            // Filled outside the lock, so readers wait only for the final copy, not for the
            // mapping.
            byte[] rgba = new byte[rgbaSize];
            long mappingStart = System.currentTimeMillis();
            try {
                ColorMappingUtil.colorMappingStandAlone(processor.currentPseudocolorType, pixelCount,
                        processor.mCachedOutputY, rgba);
            } catch (Throwable e) {
                e.printStackTrace();
                // 伪彩映射失败时输出灰度图
                for (int k = 0; k < pixelCount; k++) {
                    byte gray = processor.mCachedOutputY[k];
                    int base = k * 4;
                    rgba[base] = gray;
                    rgba[base + 1] = gray;
                    rgba[base + 2] = gray;
                    rgba[base + 3] = (byte) 0xFF;
                }
            }
            LogUtils.i("ColorMapping cost time = " + (System.currentTimeMillis() - mappingStart) + " ms");
            synchronized (processor.mResultLock) {
                // Reallocated whenever the size differs, so the array length always equals
                // mLastResultW * mLastResultH * 4.
                if (processor.mLastRGBAResult == null || processor.mLastRGBAResult.length != rgbaSize) {
                    processor.mLastRGBAResult = new byte[rgbaSize];
                }
                System.arraycopy(rgba, 0, processor.mLastRGBAResult, 0, rgbaSize);
                processor.mLastResultW = w;
                processor.mLastResultH = h;
            }
            LogUtils.d("doWorkerProcess  end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the bytes between position and limit into a new direct buffer, without changing the
     * source's position.
     */
    public static java.nio.ByteBuffer cloneDirect(java.nio.ByteBuffer src) {
        if(src == null) {
            return null;
        }
        java.nio.ByteBuffer dst = java.nio.ByteBuffer.allocateDirect(src.remaining());

        int pos = src.position();
        // put advances src to its limit, which is why the position is saved first and restored
        // afterwards.
        dst.put(src);
        // flip sets the limit to the copied count and the position to 0, so the copy is ready to
        // read.
        dst.flip();
        src.position(pos);
        return dst;
    }
}
