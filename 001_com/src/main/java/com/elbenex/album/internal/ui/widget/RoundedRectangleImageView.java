/*
 * Clips an image view's drawing to a rounded rectangle the size of its measured bounds. The radius
 * comes from display density at construction. onMeasure rebuilds the clip path after each measure
 * pass, and onDraw clips the canvas to that path before the image is drawn, so drawing relies on a
 * measure pass having filled the path.
 */
package com.elbenex.album.internal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角矩形imageView
 */
public class RoundedRectangleImageView extends AppCompatImageView {

    public Path mRoundedRectPath;
    /** 圆角半径 */
    public float mRadius;
    public RectF mRectF;

    public RoundedRectangleImageView(Context context) {
        this(context, null);
    }

    public RoundedRectangleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedRectangleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Radius is two density-independent pixels, so at density 3.0 it is 6 px.
        mRadius = 2 * density;
        mRoundedRectPath = new Path();
        mRectF = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.clipPath(mRoundedRectPath);
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mRectF.set(0f, 0f, getMeasuredWidth(), getMeasuredHeight());
        mRoundedRectPath.reset();
        mRoundedRectPath.addRoundRect(mRectF, mRadius, mRadius, Path.Direction.CW);
    }
}
