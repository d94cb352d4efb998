/*
 * Draws a text watermark over an activity by adding a full-size FrameLayout, whose background is a
 * WatermarkDrawable, to the activity's content view. One shared WaterMark holds the text, color,
 * size, rotation and tiling mode, set through chainable setters. show copies text, color, size and
 * rotation into a new drawable. draw reads isFullScreen from the outer instance at draw time. In
 * tiling mode the text repeats in staggered rows across the rotated canvas; otherwise it is drawn
 * once at a fixed point.
 */
package com.gartelor.commonlibrary.view;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * 水印控件
 */

public class WaterMark {
    private static WaterMark sInstance = null;
    //是否是平铺，true：平铺 false：坐中
    private boolean isFullScreen;
    //水印
    private String mText = "";
    private int mTextColor = 0xAEAEAEAE;
    /**
     * Stored in sp and converted to pixels by sp2px each time the drawable draws.
     */
    private float mTextSize = 18.0f;
    /**
     * Degrees passed to Canvas.rotate, so a negative value turns the text counterclockwise.
     */
    private float mRotation = -25;

    private WaterMark() {

    }

    public static WaterMark getInstance() {
        if (sInstance == null) {
            synchronized (WaterMark.class) {
                sInstance = new WaterMark();
            }
        }
        return sInstance;
    }

    /**
     * Uses the system display metrics, not the activity's. For example, 18 sp at a scaledDensity
     * of 2.0 gives 36.5, which truncates to 36 px; adding 0.5 rounds to the nearest pixel.
     */
    private int sp2px(float spValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public WaterMark setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
        // Each setter returns the shared instance so calls can be chained.
        return sInstance;
    }

    public WaterMark setRotation(float rotation) {
        mRotation = rotation;
        return sInstance;
    }

    public WaterMark setText(String text) {
        mText = text;
        return sInstance;
    }

    public WaterMark setTextColor(int textColor) {
        mTextColor = textColor;
        return sInstance;
    }

    public WaterMark setTextSize(float TextSize) {
        mTextSize = TextSize;
        return sInstance;
    }

    public void show(Activity activity) {
        show(activity, mText);
    }

    /**
     * Each call adds another overlay, so calling it twice stacks two watermarks. Only isFullScreen
     * stays linked to the shared instance after this.
     */
    public void show(Activity activity, String text) {
        WatermarkDrawable watermarkDrawable = new WatermarkDrawable();
        watermarkDrawable.mText = text;
        watermarkDrawable.mTextColor = mTextColor;
        watermarkDrawable.mTextSize = mTextSize;
        watermarkDrawable.mRotation = mRotation;
        // 新建一个铺满的FrameLayout，以水印为背景加入内容区域
        ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        frameLayout.setBackground(watermarkDrawable);
        // Added last, so the overlay draws above the content already in the view.
        decor.addView(frameLayout);
    }

    public class WatermarkDrawable extends Drawable {
        private Paint mPaint = new Paint();
        private String mText;
        private int mTextColor;
        private float mTextSize;
        private float mRotation;

        private WatermarkDrawable() {
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Right and bottom are used as width and height, which matches bounds that start at 0.
            final int width = this.getBounds().right;
            final int height = this.getBounds().bottom;
            // measureLength is the diagonal, so rows still cover the view after rotation. For
            // example, 1080×1920 gives sqrt(4852800), about 2202, and a row step of 220.
            final int measureLength = (int) Math.sqrt(width * width + height * height);
            mPaint.setColor(mTextColor);//设置paint属性
            mPaint.setTextSize(sp2px(mTextSize));
            mPaint.setAntiAlias(true);
            float textWidth = mPaint.measureText(mText);
            canvas.drawColor(Color.TRANSPARENT);
            canvas.rotate(this.mRotation);
            if (isFullScreen) {
                int offsetRow = 0;//水印起始位置偏移量
                // The horizontal period is twice the text width: one copy of the text followed by
                // an equal gap.
                float spaceWidth = textWidth * 2;//水平间距
                int spaceHeight = measureLength / 10;//竖直间距
                // 文字宽度或竖直间距为0时无法平铺
                if (textWidth > 0 && spaceHeight > 0) {
                    //在坐标原点采取不同大小的绘制能一定程度上简化算法
                    for (int startY = spaceHeight; startY <= measureLength; startY += spaceHeight) {
                        // Rows start at -width to fill the area the rotation brings into view on
                        // the left. Odd rows shift by one text width to stagger the pattern. For
                        // example, with a text width of 100 and a width of 1080, even rows start
                        // at -1080 and odd rows at -980, stepping by 200.
                        for (float startX = -width + offsetRow % 2 * textWidth; startX < width; startX += spaceWidth) {
                            canvas.drawText(mText, startX, startY, mPaint);
                        }
                        //偏移量
                        offsetRow++;
                    }
                }
            } else {
                // Centered mode draws at (300, 400) in rotated canvas coordinates, not at the
                // view's center.
                canvas.drawText(mText, 300, 400, mPaint);
            }

            canvas.save();
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Reported as translucent so the content beneath stays visible.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
