/*
 * The value lives in mValue, and every change goes through setValue, which clamps it, snaps it to
 * the step and notifies the listener, whether the change comes from a touch, setProgress or
 * setRange. Drawing and touch share one geometry: the track runs from r to width - r, where r is
 * half the view's height, so thumbX and the touch mapping are inverses. There is one thumb, so the
 * listener's isLeft is always true.
 */
package com.gartelor.commonlibrary.view.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar over [min, max] whose value moves in steps: dragged by its thumb or set with setProgress. The listener
 * gets the value as leftValue and the top of the range as rightValue.
 */
public class RangeSeekBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMin = 0;
    private float mMax = 100;
    /**
     * Zero or below means no snapping: the value moves continuously.
     */
    private float mStep = 0;
    private float mValue = 0;
    private CharSequence[] mTickMarkTextArray;
    private OnRangeChangedListener mListener;

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    public void setRange(float min, float max, float step) {
        if (max <= min) {
            throw new IllegalArgumentException("max must be greater than min");
        }
        mMin = min;
        mMax = max;
        mStep = step;
        // Fits the current value to the new range and step; the listener hears it with fromUser
        // false.
        setValue(mValue, false);
    }

    public void setProgress(float value) {
        setValue(value, false);
    }

    /** Labels under the bar; null for none. */
    public void setTickMarkTextArray(CharSequence[] tickMarkTextArray) {
        mTickMarkTextArray = tickMarkTextArray;
        invalidate();
    }

    private void setValue(float value, boolean fromUser) {
        float v = Math.max(mMin, Math.min(mMax, value));
        if (mStep > 0) {
            // Snaps to the nearest step counted from mMin. The outer min stops a rounded-up step
            // from passing mMax: with 0..10 and step 4, a value of 10 gives round(2.5) = 3, so 12,
            // then 10.
            v = Math.min(mMax, mMin + Math.round((v - mMin) / mStep) * mStep);
        }
        mValue = v;
        invalidate();
        if (mListener != null) {
            // Called on every set, even when the value did not change.
            mListener.onRangeChanged(this, mValue, mMax, fromUser);
        }
    }

    private float thumbX() {
        float r = getHeight() / 2f;
        // In a 200x40 view, r is 20 and the track 160 px, so 50 of 0..100 puts the thumb at 100.
        return r + (getWidth() - 2 * r) * (mValue - mMin) / (mMax - mMin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        mPaint.setColor(0xFF808080);
        mPaint.setStrokeWidth(r / 3);
        canvas.drawLine(r, r, getWidth() - r, r, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(thumbX(), r, r * 0.8f, mPaint);
        if (mTickMarkTextArray != null && mTickMarkTextArray.length > 1) {
            mPaint.setTextSize(r * 0.8f);
            for (int i = 0; i < mTickMarkTextArray.length; i++) {
                // Labels are spread evenly from one end of the track to the other, which needs at
                // least two of them.
                float x = r + (getWidth() - 2 * r) * i / (mTickMarkTextArray.length - 1);
                canvas.drawText(mTickMarkTextArray[i].toString(), x, getHeight(), mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float r = getHeight() / 2f;
        // The inverse of thumbX. Math.max(1, ...) keeps a view narrower than its height from
        // dividing by zero or by a negative width. setValue clamps touches that fall outside the
        // track.
        float value = mMin + (mMax - mMin) * (event.getX() - r) / Math.max(1, getWidth() - 2 * r);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this, true);
                }
                setValue(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setValue(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setValue(value, true);
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
