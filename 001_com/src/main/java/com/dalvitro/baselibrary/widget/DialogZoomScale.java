/*
 * Shows the current zoom scale as text in a small transparent dialog that does not dim the screen,
 * rotated to the given screen angle, and dismisses itself 300 ms after the last update.
 * showZoomScale shows the dialog, which runs onCreate on first display to bind the text view and
 * build the timer. It then restarts the timer and sets the text, so a stream of zoom changes keeps
 * the dialog up until they pause.
 */
package com.dalvitro.baselibrary.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.util.AppUtil;

public class DialogZoomScale extends AlertDialog {
    private Context mContext;

    private TextView mCountDownText;

    private CountDownTimer mCountDownTimer;

    private int screenDegree;

    public DialogZoomScale(@NonNull Context context, int degree) {
        super(context);
        mContext = context;
        screenDegree = degree;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_count_down);
        Window window = getWindow();
        if (window != null) {
            //透明背景，不变暗
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // Cancelling with back stops the timer, so no pending onFinish fires later on the
        // cancelled dialog.
        setOnCancelListener(dialog -> stopCountDown());
        mCountDownText = findViewById(R.id.countDownText);
        updateViewRotate(screenDegree);
        //创建Timer
        mCountDownTimer = new CountDownTimer(300, 300) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                //Timer停止后自动退出该弹出框
                dismiss();
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 开始计时。如果已经开始计时，那么重新计时。
     */
    public void restartCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // mCountDownTimer and mCountDownText are assigned only in onCreate, so this method and
        // updateViewRotate need the dialog to have been shown once.
        mCountDownTimer.start();
    }

    public void showZoomScale(float currentScale) {
        show();
        restartCountDown();
        mCountDownText.setText(AppUtil.getZoomScaleInfo(currentScale));
    }

    /**
     * 停止计时
     */
    public void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public void updateViewRotate(int degree) {
        mCountDownText.setRotation(degree);
    }

}
