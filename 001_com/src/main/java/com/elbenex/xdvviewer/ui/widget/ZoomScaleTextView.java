/*
 * Text view that shows a zoom-scale label and hides itself after a one-second timer. showZoomScale
 * makes it visible but does not start the timer, so callers follow it with restartCountDown.
 * stopCountDown hides it at once.
 */
package com.elbenex.xdvviewer.ui.widget;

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
        // Runs for 1000 ms with ticks every 500 ms that do nothing; only onFinish acts, by hiding
        // the label.
        mCountDownTimer = new CountDownTimer(1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                setVisibility(View.GONE);
            }
        };
    }

    public void showZoomScale(String zoomScale) {
        setVisibility(View.VISIBLE);
        setText(zoomScale);
    }

    public void updateViewRotate(int viewRotate){
        setRotation(viewRotate);
    }

    public void restartCountDown(){
        if(mCountDownTimer!=null) {
            // Cancelling first restarts the full second on each call, so the label stays until one
            // second after the last zoom update.
            mCountDownTimer.cancel();
            mCountDownTimer.start();
        }
    }

    public void stopCountDown(){
        if(mCountDownTimer!=null)
            mCountDownTimer.cancel();
        setVisibility(View.GONE);
    }

}
