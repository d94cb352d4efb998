/*
 * Turns raw orientation sensor readings into one of four screen angles (0, 90, 180 or 270). It
 * notifies its RefreshUIListener and the ScreenDegreeHelper singleton only when the quadrant
 * changes. As an OrientationEventListener, it receives readings only while its owner has enabled
 * it.
 */
package com.telriza.baselibrary.util;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

/**
 * desc : 方向传感器
 */
public class OrientationDetector extends OrientationEventListener {
    private RefreshUIListener mListener;
    private int mCurrentNormalizedOrientation;

    /**
     * Starts at 0, so a first reading in the 0 quadrant triggers no callback.
     */
    private int previousDegree;
    public OrientationDetector(Context context, RefreshUIListener listener) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        mListener = listener;
    }

    public int getCurrentNormalizedOrientation() {
        return mCurrentNormalizedOrientation;
    }

    @Override
    public void onOrientationChanged(int degree) {
        // The platform reports this value when the device lies close to flat. Such readings keep
        // the last quadrant unchanged.
        if (degree == ORIENTATION_UNKNOWN) {
            return;
        }

        int degreeNew = normalize(degree);
        mCurrentNormalizedOrientation = degreeNew;
        if (previousDegree != degreeNew) { //只要是变化就刷新一次
            mListener.onRefresh(mCurrentNormalizedOrientation);
            ScreenDegreeHelper.getInstance().notifyScreeDegreeChange(mCurrentNormalizedOrientation);
            previousDegree = mCurrentNormalizedOrientation;
        }

    }

    /**
     * Bins readings into 90-degree sectors centred on each axis, with sensor angles mapped
     * inversely. Example: 100 gives 270, 200 gives 180, 300 gives 90, and both 10 and 350 give 0.
     */
    private int normalize(int degree) {
        if (degree > 315 || degree <= 45) {
            return 0;
        }

        if (degree > 45 && degree <= 135) {
            return 270;
        }

        if (degree > 135 && degree <= 225) {
            return 180;
        }

        if (degree > 225 && degree <= 315) {
            return 90;
        }
        return 0;
    }

    public interface RefreshUIListener {
        void onRefresh(int degree);

        int getScreenDegree();

        /**
         * Defaults to 0 so implementers can leave it out.
         */
        default int getCurrentRequestedOrientation() {
            return 0;
        }
    }
}
