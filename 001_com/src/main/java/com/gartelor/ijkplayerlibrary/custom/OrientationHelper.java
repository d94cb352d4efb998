/*
 * An OrientationEventListener that forwards orientation readings to one optional listener at most
 * once per 500 ms. Readings arrive only while it is enabled.
 */
package com.gartelor.ijkplayerlibrary.custom;

import android.content.Context;
import android.view.OrientationEventListener;

public final class OrientationHelper extends OrientationEventListener {

    public OnOrientationChangeListener mOnOrientationChangeListener;
    public long mLastTime;

    public OrientationHelper(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        long l = System.currentTimeMillis();
        // mLastTime starts at 0, so the first reading passes. For example, readings at 1000, 1300
        // and 1600 ms forward the first and the third.
        if (l - mLastTime < 500) {
            return;
        }
        if (mOnOrientationChangeListener != null) {
            mOnOrientationChangeListener.onOrientationChanged(orientation);
        }
        mLastTime = l;
    }

    public void setOnOrientationChangeListener(OnOrientationChangeListener onOrientationChangeListener) {
        mOnOrientationChangeListener = onOrientationChangeListener;
    }

    public interface OnOrientationChangeListener {

        void onOrientationChanged(int orientation);
    }
}
