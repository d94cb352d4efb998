/*
 * Text view that shows a zoom-scale string and hides itself 300 ms after the latest showZoomScale
 * call. Each constructor builds one CountDownTimer; showing restarts it, stopCountDown cancels it
 * and hides at once, and updateViewRotate only rotates the view.
 */
package com.gartelor.commonlibrary.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class ZoomScaleTextView extends AppCompatTextView {

    private CountDownTimer mCountDownTimer;

    public ZoomScaleTextView(Context context) {
        super(context);
        initCountDownTimer();
    }

    public ZoomScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCountDownTimer();

    }

    public ZoomScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCountDownTimer();

    }


    private void initCountDownTimer() {
        // Duration and interval are both 300 ms, so onTick does no work and only onFinish matters,
        // setting the view GONE.
        mCountDownTimer = new CountDownTimer(300, 300) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                setVisibility(GONE);
            }
        };
    }

    public void restartCountDown() {
        if (mCountDownTimer != null) {
            // Cancelling before starting means repeated calls push the hide back instead of
            // leaving an earlier countdown to finish first.
            mCountDownTimer.cancel();
            mCountDownTimer.start();
        }
    }

    public void showZoomScale(String scale) {
        setVisibility(View.VISIBLE);
        restartCountDown();
        setText(scale);
    }


    public void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        setVisibility(View.GONE);
    }


    public void updateViewRotate(int rotation) {
        setRotation(rotation);
    }
}
