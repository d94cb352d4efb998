/*
 * Estimates frame rate from calls to calculateFps on one shared instance. Every intervalCount-th
 * call measures the wall-clock time since the previous interval closed. The counter and start time
 * are shared and not locked, so all callers feed the same count.
 */
package com.gartelor.commonlibrary.util;

public class FrameUtils {
    public int mCount = 0;
    private long mTimeStart = 0;
    private double mFps = 0;
    private static FrameUtils mInstance;

    private FrameUtils() {
    }

    public static synchronized FrameUtils getInstance() {
        if (mInstance == null) {
            mInstance = new FrameUtils();
        }
        return mInstance;
    }

    public void calculateFps(int intervalCount, FPSCalculateListener listener) {
        mCount++;
        if (mCount == intervalCount) {
            mCount = 0;
            long timestamp = System.currentTimeMillis();
            if (mTimeStart != 0) {
                // The first interval to close only records the start time and reports nothing.
                // With intervalCount 30 and intervals 1000 ms apart, the rate is 30×1000/1000 =
                // 30.0.
                mFps = intervalCount * 1000 / ((double) (timestamp - mTimeStart) + 0.0);
                if (listener != null) {
                    listener.onCalculate(mFps);
                }
            }
            mTimeStart = timestamp;
        }
    }

    public interface FPSCalculateListener {
        void onCalculate(double fps);
    }
}
