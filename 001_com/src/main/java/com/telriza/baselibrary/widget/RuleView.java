/*
 * Draws a scale of 10 px per degree and scrolls the MyHorizontalScrollView that holds it.
 * setScaleScroll stores the x it scrolls to in programmaticScrollX. The scroll callback set in
 * setHorizontalScrollView compares each new x with that value, so only a scroll to some other
 * position is reported as the user's. setHorizontalScrollView must be called before
 * setScaleScroll, which does nothing until then.
 */
package com.telriza.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The compass ruler under the preview: ticks for 0..360 degrees inside a horizontal scroll view.
 * setScaleScroll(angle) scrolls the given angle to the middle; a scroll made by the user is
 * reported to the UserScrolledListener.
 */
public class RuleView extends View {
    private static final int DEGREE_WIDTH = 10;//px per degree
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MyHorizontalScrollView scrollView;
    private UserScrolledListener userScrolledListener;
    /**
     * Stays -1 until the first programmatic scroll, so before that no scroll position can match
     * it.
     */
    private int programmaticScrollX = -1;

    public interface UserScrolledListener {
        void scrolled();
    }

    public RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(24);
    }

    public void setUserScrolledListener(UserScrolledListener listener) {
        userScrolledListener = listener;
    }

    public void setHorizontalScrollView(MyHorizontalScrollView horizontalScrollView) {
        scrollView = horizontalScrollView;
        scrollView.setOnScrollListener((l, t, oldL, oldT) -> {
            if (l != programmaticScrollX && userScrolledListener != null) userScrolledListener.scrolled();
        });
    }

    /** Scrolls so that angle (0..359) is under the middle of the scroll view. */
    public void setScaleScroll(int angle) {
        if (scrollView == null) return;
        // The furthest the content can scroll: its own width less the scroll view's inner width,
        // never below 0.
        int maxScrollX = Math.max(0, getWidth() - (scrollView.getWidth() - scrollView.getPaddingLeft() - scrollView.getPaddingRight()));
        // Wraps the angle into 0..359 (for example -30 becomes 330) and turns it into a pixel x.
        // It then moves back by half the scroll view's width so the angle lands mid-view and
        // clamps the result to 0..maxScrollX. Example: angle 90, no padding, a scroll view 400
        // wide gives 900 - 200 = 700.
        programmaticScrollX = Math.min(maxScrollX, Math.max(0, ((angle % 360 + 360) % 360) * DEGREE_WIDTH + getPaddingLeft() - scrollView.getWidth() / 2));
        scrollView.scrollTo(programmaticScrollX, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width covers 0..360 inclusive plus padding; the height defaults to 80 px unless the
        // parent fixes or caps it.
        int width = 360 * DEGREE_WIDTH + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(80, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        // Every 5 degrees gets a quarter-height tick, and every 30 degrees a half-height tick with
        // a label; the 360 mark is labelled 0.
        for (int degree = 0; degree <= 360; degree += 5) {
            float x = getPaddingLeft() + degree * DEGREE_WIDTH;
            boolean major = degree % 30 == 0;
            canvas.drawLine(x, 0, x, major ? h / 2f : h / 4f, paint);
            if (major) canvas.drawText(String.valueOf(degree % 360), x, h - 8, paint);
        }
    }
}
