/*
 * Java wrapper for the native framecache library, which buffers encoded video frames by timestamp.
 * A cache is initialized, frames are added, a reader fetches the first key frame and then walks
 * forward frame by frame, and the cache is released at the end. Results come back through
 * single-element out arrays, and each method returns the native int status.
 */
package com.dalvitro.commonlibrary.util;

public class FrameDataCacheUtils {

    /**
     * 初始化视频缓存
     * @param cacheSecond 缓存时长（取值范围[0-100]，超出范围抛出异常）
     * @param isCritical 是否开启关键帧缓存
     */
    public static int initCache(int cacheSecond,boolean isCritical) {
        // Both 0 and 100 are accepted; 101 or -1 throws before the native library is reached.
        if (cacheSecond < 0 || cacheSecond > 100)
            throw new RuntimeException("The param cacheSize must be between 0 and 100.");

            return nativeInitCache(cacheSecond,isCritical);

    }

    /** 添加缓存视频帧 **/
    public static int addFrameData(long timestamp, boolean iframe, byte[] frameData, int length) {

            return nativeAddFrameData(timestamp, iframe, frameData, length);

    }

    /** 获取sTimestamp之前3秒起第一个I帧（关键帧）的数据 **/
    public static int getFirstFrameData(long sTimestamp, long[] timestamp, byte[] frameData, int[] length) {
            // The 3 * 1000 offset assumes millisecond timestamps, e.g. 10000 becomes a search
            // start of 7000.
            return nativeGetFirstFrameData(sTimestamp-3 * 1000, timestamp, frameData, length);

    }

    /** 获取下一帧视频数据 **/
    public static int getNextFrameData(long timestamp, long[] nextTimestamp, byte[] frameData, int[] length, boolean[] kFrame) {

            // nextTimestamp, length and kFrame are out arrays the native side fills, so callers
            // read element 0 after the call.
            return nativeGetNextFrameData(timestamp, nextTimestamp, frameData, length, kFrame);

    }

    /** 释放所有缓存视频帧 **/
    public static int releaseCache() {
            return nativeReleaseCache();

    }


    public static native int nativeInitCache(int cacheSecond,boolean isCritical);
    public static native int nativeAddFrameData(long timestamp, boolean iframe, byte[] frameData, int length);
    public static native int nativeGetFirstFrameData(long sTimestamp, long[] timestamp, byte[] frameData, int[] length);
    public static native int nativeGetNextFrameData(long timestamp, long[] nextTimestamp, byte[] frameData, int[] length, boolean[] kFrame);
    public static native int nativeReleaseCache();

    static {
        // 加载framecache lib
        System.loadLibrary("framecache");
    }
}
