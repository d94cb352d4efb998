/*
 * Clips the image to a rounded rectangle the size of the view. Each measure pass resets the path
 * and adds one round rectangle spanning the measured width and height. onDraw sets that path as
 * the canvas clip before the superclass draws, so the corners are cut from whatever image is set.
 */
package com.branomex.album.internal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 带圆角的ImageView的控件
 */
public class RoundedRectangleImageView extends AppCompatImageView {
    // 创建Path类路径
    public Path clipPath;
    // 圆角半径
    public float cornerRadius;
    // ImageView边框尺寸
    public RectF boundsRect;

    public RoundedRectangleImageView(Context context) {
        super(context);
        init(context);
    }
    public RoundedRectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public RoundedRectangleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this, so the path, rectangle and radius exist before the first
     * measure. The radius is 2 dp converted to pixels; for example, density 3.0 gives 6 px for
     * both corner radii.
     */
    public final void init(Context context) {
        // 圆角2dp Corner radius: 2dp
        this.cornerRadius = context.getResources().getDisplayMetrics().density * 2.0f;
        // 创建Path
        this.clipPath = new Path();
        // 创建RectF
        this.boundsRect = new RectF();
    }

    // 重写View#onDraw
    @Override
    public void onDraw(Canvas canvas) {
        // 设置画布裁剪区域
        canvas.clipPath(this.clipPath);
        // 调用父类 View#onDraw 方法
        super.onDraw(canvas);
    }

    // 重写View#onMeasure
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 调用父类View#onMeasure方法，保证绘制正确
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // 确定 ImageView尺寸.
        // 第一个和第二个参数是位置信息.
        // 第三个和第四个参数是ImageView实际尺寸。这里是这个视图的实际宽度和高度。
        boundsRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());

        // 重置路径。
        clipPath.reset();

        // 定义Path的圆角框
        // 第二个参数：圆角x半径
        // 第三个参数：圆角y半径
        // 为了圆角，这两个值应该是一样的
        clipPath.addRoundRect(boundsRect, cornerRadius, cornerRadius, Path.Direction.CW);
    }
}
