/*
 * Adds the given ball to the activity's content frame and takes it away again. Show does nothing
 * while the ball has a parent, so repeated calls never add it twice. After onViewDestroy the
 * manager holds no ball, so show and hide do nothing and getFloatBall gives null.
 */
package com.gartelor.commonlibrary.view.floatball;

import android.app.Activity;
import android.view.ViewGroup;

import com.gartelor.commonlibrary.view.floatball.floatball.FloatBall;

/**
 * Shows a page's float ball over its content and reports taps on it.
 */
public class FloatBallManager {

    public interface OnFloatBallClickListener {
        void onFloatBallClick();

        void onFloatBallWakeUp();
    }

    private final Activity mActivity;
    private FloatBall mFloatBall;

    /**
     * Package-private: FloatBallUtil.initSinglePageFloatBall makes the manager.
     */
    FloatBallManager(Activity activity, FloatBall floatBall) {
        mActivity = activity;
        mFloatBall = floatBall;
    }

    public FloatBall getFloatBall() {
        return mFloatBall;
    }

    public void show() {
        if (mFloatBall != null && mFloatBall.getParent() == null) {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            content.addView(mFloatBall);
            mFloatBall.wakeUp();
        }
    }

    public void hide() {
        if (mFloatBall != null && mFloatBall.getParent() instanceof ViewGroup) {
            ((ViewGroup) mFloatBall.getParent()).removeView(mFloatBall);
        }
    }

    public void onViewDestroy() {
        hide();
        mFloatBall = null;
    }
}
