/*
 * Singleton that measures frame rate. Each showFps call counts one frame, and every 100th call
 * recomputes fps from the time since the previous window.
 */
package com.dalvitro.commonlibrary.util;

public class FrameUtils {

    private FrameUtils() {
    }

    public int mCount = 0;
    private static FrameUtils mInstance;
    private long mTimeStart = 0;
    private double mFps = 0;


    public synchronized static FrameUtils getInstance() {
        if (mInstance == null) {
            mInstance = new FrameUtils();
        }
        return mInstance;
    }

    public double showFps() {
        mCount++;
        if (mCount == 100) { // 100帧为单位统计fps
            mCount = 0;
            long timeNow = System.currentTimeMillis();
            if(mTimeStart != 0){
                // 100 frames over 4000 ms gives 100000 / 4000 = 25.0. The first window only
                // records a start time, so the result stays 0 until the second window.
                mFps = 1000 * 100 / (timeNow - mTimeStart + 0.0);
            }
            mTimeStart = timeNow;
        }
        return mFps;
    }

}
