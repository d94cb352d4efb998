/*
 * Converts raw device angles from OrientationEventListener into one of four steps and forwards a
 * step to the RefreshUIListener and to ScreenDegreeHelper only when it differs from the last step
 * forwarded. Angles arrive only after enable() is called on this listener, at the
 * SENSOR_DELAY_NORMAL rate.
 */
package com.dalvitro.baselibrary.util;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public class OrientationDetector extends OrientationEventListener {

    private int mCurrentNormalizedOrientation;
    private RefreshUIListener mListener;

    public OrientationDetector(Context context, RefreshUIListener listener) {
        // 通过获取传感器的角度将手机旋转的哪个方向,或者可以映射成旋转了多少度
        super(context, SensorManager.SENSOR_DELAY_NORMAL);//更新频率较低用于一般用户界面修改更新
        mListener = listener;
    }

    public int getCurrentNormalizedOrientation() {
        return mCurrentNormalizedOrientation;
    }

    /**
     * Starts at 0, so a first reading in the 0 bucket notifies nobody until the device turns.
     */
    private int previousDegree = 0;
    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            //手机平放时，检测不到有效的角度
            return;
        }
        // 只检测是否有四个角度的改变
        //映射成旋转角度
        mCurrentNormalizedOrientation = normalize(orientation);
        if (previousDegree != mCurrentNormalizedOrientation) {
            // 通知系统监听者手机方向变化
            mListener.onRefresh(mCurrentNormalizedOrientation);
            ScreenDegreeHelper.getInstance().notifyScreeDegreeChange(mCurrentNormalizedOrientation);
            previousDegree = mCurrentNormalizedOrientation;
        }
    }

    /**
     * The step is (360 minus the nearest quarter turn) mod 360: 100 gives 270 and 270 gives 90.
     * Each upper boundary stays in its bucket, so 45 gives 0, 135 gives 270 and 315 gives 90.
     */
    private int normalize(int degrees) {
        if (degrees > 315 || degrees <= 45) {
            //屏幕顶部朝上
            return 0;
        }
        if (degrees > 45 && degrees <= 135) {
            return 270;
        }
        if (degrees > 135 && degrees <= 225) {
            //屏幕底部朝上
            return 180;
        }
        if (degrees > 225 && degrees <= 315) {
            return 90;
        }
        return 0;
    }

    public interface RefreshUIListener {
        int getCurrentRequestedOrientation();
        /**
         * 刷新UI
         */
        void onRefresh(int degree);
        public int getScreenDegree();
    }


}
