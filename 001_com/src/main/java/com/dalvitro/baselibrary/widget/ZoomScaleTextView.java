/*
 * Text view that briefly shows a zoom factor and hides itself 300 ms after the last update. Each
 * showZoomScale makes it visible, restarts a one-shot CountDownTimer and sets the text from
 * AppUtil.getZoomScaleInfo. stopCountDown hides the view at once.
 */
package com.dalvitro.baselibrary.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalvitro.baselibrary.util.AppUtil;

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
        // Total and interval are both 300 ms. onTick does nothing, and only onFinish matters,
        // hiding the view.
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


    /**
     * 重新开始倒计时
     *
     */
    public void restartCountDown() {
        if (mCountDownTimer != null) {
            // Cancel before start resets the timer, so repeated updates extend visibility. For
            // example, calls at 0 and 200 ms hide the view at about 500 ms.
            mCountDownTimer.cancel();
            mCountDownTimer.start();
        }
    }

    /**
     * 展示倍数信息
     */
    public void showZoomScale(float zoomSize) {
        setVisibility(VISIBLE);
        restartCountDown();
        setText(AppUtil.getZoomScaleInfo(zoomSize));
    }

    /**
     * 结束倍数展示
     *
     */
    public void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Hides the view even if no countdown was running.
        setVisibility(GONE);
    }

    /**
     * The value is applied directly as the view's rotation in degrees.
     */
    public void updateViewRotate(int currentDegree) {
        setRotation(currentDegree);
    }
}
