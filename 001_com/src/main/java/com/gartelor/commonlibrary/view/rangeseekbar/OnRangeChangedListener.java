package com.gartelor.commonlibrary.view.rangeseekbar;

/**
 * Told when a RangeSeekBar's value changes (by the user or by setProgress) and when a drag starts and ends.
 */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
