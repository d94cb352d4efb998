/*
 * Shows a transparent, undimmed countdown popup whose text is rotated to the given screen angle.
 * It counts whole seconds down from the given time and calls a listener once the remaining whole
 * seconds reach zero. The timer then dismisses the dialog itself. The timer is created and started
 * in onCreate and cancelled when the dialog is cancelled.
 */
package com.dalvitro.baselibrary.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvitro.baselibrary.R;

public class DialogCountDown extends AlertDialog {
    private Context mContext;
    private CountDownTimer mCountDownTimer;
    private TextView mCountDownText;
    private int mTime;
    private int screenDegree = 0;

    public interface OnTimeFinishListener {

        void onTimeFinish();
    }

    public DialogCountDown(Context context, int time, int screenDegree) {
        super(context);
        this.mContext = context;
        this.mTime = time;
        this.screenDegree = screenDegree;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_count_down);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // Cancelling with back stops the timer, so neither the finish listener nor the dismiss in
        // onFinish runs afterwards.
        setOnCancelListener(dialog -> {
            stopCountDown();
        });
        mCountDownText = findViewById(R.id.countDownText);
        updateViewRotate(screenDegree);
        mCountDownText.setText(mTime + mContext.getResources().getString(R.string.senond_unit));
        // The extra 100 ms keeps the first tick on the full count. For a time of 3 the total is
        // 3100 ms, so a first remaining value just under 3100 still divides to 3 rather than 2.
        mCountDownTimer = new CountDownTimer(mTime * 1000 + 100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int since = (int) (millisUntilFinished / 1000);
                if (since >= 1) {
                    mCountDownText.setText(since + mContext.getResources().getString(R.string.senond_unit));
                } else {
                    if (mOnTimeFinishListener != null) {
                        mOnTimeFinishListener.onTimeFinish();
                    }
                }
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        mCountDownTimer.start();
    }

    private DialogCountDown.OnTimeFinishListener mOnTimeFinishListener;

    public void setOnTimeFinishListener(DialogCountDown.OnTimeFinishListener listener) {
        mOnTimeFinishListener = listener;
    }

    public void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Must not be called before onCreate has assigned the text view.
     */
    public void updateViewRotate(int rotation) {
        mCountDownText.setRotation(rotation);
    }

}
