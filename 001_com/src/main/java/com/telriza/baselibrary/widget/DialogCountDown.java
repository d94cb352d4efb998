/*
 * Shows a small transparent, undimmed dialog that counts down a number of seconds, with its text
 * rotated to the screen angle. onCreate() builds the window and starts a CountDownTimer that
 * rewrites the label each second, calls the OnTimeFinishListener on any tick with less than one
 * whole second left, and dismisses the dialog when the timer ends. Cancelling with the back key
 * stops the timer.
 */
package com.telriza.baselibrary.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telriza.baselibrary.R;

public class DialogCountDown extends AlertDialog {

    private Context mContext;
    //倒计时view
    private TextView mCountDownText;
    //时间,单位为秒
    private int mTime;
    private CountDownTimer mCountDownTimer;
    private int screenDegree;

    /**
     * time is in seconds and screenDegree is the label rotation; both are used only once
     * onCreate() runs.
     */
    public DialogCountDown(@NonNull Context context, int time, int screenDegree) {
        super(context);
        this.mContext = context;
        this.mTime = time;
        this.screenDegree = screenDegree;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_count_down);
        //获取当前dialog所持有的window
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            //设置窗口大小自适应布局大小
            dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //该方法可以去除背景色，这个背景色是系统默认的,设为透明后才能看到我们设置的背景
            dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            //该方法可以去除遮罩
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        //设置可以通过返回键取消
        setCancelable(true);
        //设置点击外部不可以取消
        setCanceledOnTouchOutside(false);
        // Stopping the timer on a back-key cancel keeps it from going on to call the listener or
        // dismiss later.
        setOnCancelListener(dialog -> {
            stopCountDown();
        });
        mCountDownText = findViewById(R.id.countDownText);
        // Rotation needs mCountDownText, so this must follow findViewById; calling
        // updateViewRotate() before onCreate() would reach a null view.
        updateViewRotate(screenDegree);
        mCountDownText.setText(mTime + mContext.getResources().getString(com.gartelor.reslibrary.R.string.senond_unit));
        // The extra 100 ms keeps integer division on the first tick from dropping a second: for 3
        // s, 3100 ms gives 3, where just under 3000 ms would give 2.
        mCountDownTimer = new CountDownTimer(mTime * 1000 + 100, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                int millisUntilFinishedInt = (int) (millisUntilFinished / 1000);
                //避免负数展示
                if (millisUntilFinishedInt >= 1) {
                    mCountDownText.setText(millisUntilFinishedInt + mContext.getResources().getString(com.gartelor.reslibrary.R.string.senond_unit));
                } else {
                    if (mOnTimeFinishListener != null) {
                        mOnTimeFinishListener.onTimeFinish();
                    }
                }
            }

            @Override
            public void onFinish() {
                // dismiss() does not fire the cancel listener above, but the timer has already
                // ended here.
                dismiss();
            }
        }.start();
    }

    private OnTimeFinishListener mOnTimeFinishListener;

    public void setOnTimeFinishListener(OnTimeFinishListener onTimeFinishListener) {
        this.mOnTimeFinishListener = onTimeFinishListener;
    }

    public interface OnTimeFinishListener {
        void onTimeFinish();
    }

    public void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public void updateViewRotate(int screenDegree) {
        mCountDownText.setRotation(screenDegree);
    }
}
