package com.gartelor.commonlibrary.util;

import android.content.Context;

/**
 * @describe：依赖framecache
 */
public class FrameDataCacheUtils {
    static {
        System.loadLibrary("framecache");
    }

    public static native boolean nativeInitCache(Context context, int maxCacheMemorySize, boolean disableBackup);

    public static boolean initCache(Context context, int maxCacheMemorySize, boolean disableBackup) {
        // Bounds are inclusive: 0 and 100 pass. Any other value throws before native code is
        // reached.
        if (maxCacheMemorySize < 0 || maxCacheMemorySize > 100) {
            throw new RuntimeException("The param cacheSize must be between 0 and 100.");
        }
        return nativeInitCache(context, maxCacheMemorySize, disableBackup);
    }

    /**
     * 添加帧数据
     *
     * @param timestamp 时间戳,精确到毫秒
     * @param keyFrame  是否是关键帧
     * @param frameData 帧数据
     * @param length    帧数据长度
     */
    public static native int nativeAddFrameData(long timestamp,
                                                boolean keyFrame,
                                                byte frameData[],
                                                int length);

    public static int addFrameData(long timestamp, boolean keyFrame, byte frameData[], int length) {
        // length is passed separately, so only that many bytes of frameData are meant to be read.
        return nativeAddFrameData(timestamp, keyFrame, frameData, length);
    }


    /**
     * 获取timestamp之后的下一帧数据
     *
     * @param timestamp   时间戳,精确到毫秒
     * @param timestamps  用于存储帧的时间戳的buffer
     * @param outFrame    用于存储帧数据buffer
     * @param length      用于存储帧的长度buffer
     * @param isKeyFrames 用于存储是否是关键帧的buffer
     */
    public static native int nativeGetNextFrameData(long timestamp,
                                                    long timestamps[],
                                                    byte outFrame[],
                                                    int length[],
                                                    boolean isKeyFrames[]);

    public static int getNextFrameData(long timestamp,
                                       long timestamps[],
                                       byte outFrame[],
                                       int length[],
                                       boolean isKeyFrames[]) {
        // The native side writes into the four caller-supplied arrays. They must be allocated
        // before the call.
        return nativeGetNextFrameData(timestamp, timestamps, outFrame, length, isKeyFrames);
    }

    /**
     * fetch the first frame data to play at initialized, starting three seconds before timestamp
     *
     * @param timestamp  时间戳,精确到毫秒
     * @param timestamps 用于存储帧的时间戳的buffer
     * @param outFrame   用于存储帧数据buffer
     * @param length     用于存储帧的长度buffer
     */
    public static native int nativeGetFirstFrameData(long timestamp,
                                                     long timestamps[],
                                                     byte outFrame[],
                                                     int length[]);

    public static int getFirstFrameData(long timestamp,
                                        long timestamps[],
                                        byte outFrame[],
                                        int length[]) {
        // Shifts the start back 3000 ms. For example, a timestamp of 10,000 queries from 7,000.
        // Callers pass the playback time itself, not an already shifted one.
        return nativeGetFirstFrameData(timestamp - 3 * 1000, timestamps, outFrame, length);
    }

    /**
     * release the cache memory
     */
    public static native int nativeReleaseCache();

    public static int releaseCache() {
        return nativeReleaseCache();
    }
}
