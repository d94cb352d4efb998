/*
 * The ball is a square of mSize pixels whatever its parent offers, placed by a FrameLayout gravity
 * from FloatBallCfg. One Runnable drives sleeping: each wake-up cancels it and posts it again, so
 * the dimming comes SLEEP_DELAY_MS after the last tap. The touch handler chooses between wake-up
 * and click by the state it finds before waking.
 */
package com.gartelor.commonlibrary.view.floatball.floatball;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.gartelor.commonlibrary.view.floatball.FloatBallManager;

/**
 * A round button resting on one edge of its page. Left alone for SLEEP_DELAY_MS it dims (sleeps); a tap on a
 * sleeping ball wakes it, a tap on an awake ball is a click.
 */
public class FloatBall extends View {
    static final long SLEEP_DELAY_MS = 3000;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSize;
    private final boolean mX2Style;
    private final Runnable mSleep = () -> setSleeping(true);
    FloatBallCfg.Gravity mGravity;
    private boolean mSleeping;
    private FloatBallManager.OnFloatBallClickListener mListener;

    public FloatBall(Context context, int size, FloatBallCfg.Gravity gravity, boolean x2Style) {
        super(context);
        mSize = size;
        mGravity = gravity;
        mX2Style = x2Style;
        setLayoutParams(params());
    }

    public void setOnFloatBallClickListener(FloatBallManager.OnFloatBallClickListener listener) {
        mListener = listener;
    }

    public void setGravity(FloatBallCfg.Gravity gravity) {
        mGravity = gravity;
        setLayoutParams(params());
    }

    /**
     * Reads mGravity, so the constructor and setGravity assign it first.
     */
    private FrameLayout.LayoutParams params() {
        return new FrameLayout.LayoutParams(mSize, mSize, mGravity.getGravity());
    }

    /** Awake now, asleep after SLEEP_DELAY_MS untouched. */
    public void wakeUp() {
        setSleeping(false);
    }

    private void setSleeping(boolean sleeping) {
        mSleeping = sleeping;
        setAlpha(sleeping ? 0.4f : 1f);
        // Removing first keeps at most one sleep pending, and going to sleep leaves none.
        removeCallbacks(mSleep);
        if (!sleeping) {
            postDelayed(mSleep, SLEEP_DELAY_MS);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mSize, mSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The disc is 80% opaque (alpha 0xCC). The dot's radius is a fifth of the size, for
        // example 26.4 px in a 132 px ball.
        mPaint.setColor(mX2Style ? 0xCC2B2B2B : 0xCCFFFFFF);
        canvas.drawCircle(mSize / 2f, mSize / 2f, mSize / 2f, mPaint);
        mPaint.setColor(mX2Style ? 0xFFFFFFFF : 0xFF2B2B2B);
        canvas.drawCircle(mSize / 2f, mSize / 2f, mSize / 5f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Read before setSleeping(false), which clears the flag.
            boolean wokeUp = mSleeping;
            setSleeping(false);
            if (mListener != null && wokeUp) {
                mListener.onFloatBallWakeUp();
            } else if (mListener != null) {
                mListener.onFloatBallClick();
            }
        }
        // Returns true for every action, so the view keeps the gesture and gets its ACTION_UP.
        return true;
    }
}
