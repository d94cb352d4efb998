/*
 * Counts frames and, once every 100 calls, turns the time taken by those 100 frames into a
 * frames-per-second figure, returning the latest one on each call.
 */
package com.dalvitro.usbirmodule.rs300;

public class FrameUtils {

    public int mCount = 0;
    private long mTimeStart = 0;
    private double mFps = 0.00;

    private static FrameUtils mInstance;

    public static synchronized FrameUtils getInstance() {
        if (mInstance == null) {
            mInstance = new FrameUtils();
        }
        return mInstance;
    }

    private FrameUtils() {

    }

    public double showFps() {
        mCount++;
        // 100 frames over 4000 ms gives 100000.0 / 4000 = 25.0 fps; the first batch only records
        // the start time, so the method returns 0.0 until the 200th call.
        if (mCount == 100) {
            mCount = 0;
            long currentTimeMillis = System.currentTimeMillis();
            if (mTimeStart != 0) {
                mFps = 100000.0 / (currentTimeMillis - mTimeStart + 0.00);
            }
            mTimeStart = currentTimeMillis;
        }
        return mFps;

    }
}
