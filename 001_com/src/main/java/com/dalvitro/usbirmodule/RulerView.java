/*
 * Holds the geometry, paint and label texts of a ruler overlay on a transparent surface kept above
 * the window, and draws its arrow markers. Each constructor runs initView, which sets up the paint
 * and registers a RulerSurfaceCallback built with this view as the holder's callback. Most state
 * sits in public fields, with only three setters. Sizes are derived once from the full display
 * metrics, not from the view's own bounds.
 */
package com.dalvitro.usbirmodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import callback.RulerSurfaceCallback;

public class RulerView extends SurfaceView {
    public Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int color = Color.parseColor("#05EFEE");
    public SurfaceHolder holder;
    public String direction;
    public Bitmap mBitmap;
    /**
     * Whole-display pixels read at construction; a later rotation does not update this or the
     * sizes derived from it.
     */
    public int screenWidth = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    public int screenHeight = android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;

    public int rulerHeight = 30;      // 尺子主体高度
    public int rulerPadding = 40;     // 两侧留白
    public int tickMargin = 20;
    public int tickSpacing = 10;
    public int tickHeight = 6;       // 小刻度长度
    public int arrowSize = 25;        // 箭头大小
    public int labelSize = 15;   // 文字大小
    public int bigTickHeight = screenHeight  / 60;

    public int tickSpacingVal = screenWidth / 32;


    /**
     * With a 2400 px tall display, bigTickHeight is 40, so this is 600 - 400 = 200.
     */
    public int offsetHeight = screenHeight / 4 - bigTickHeight * 10;  //偏移量
    /**
     * Final copy of the starting offset that later changes to offsetHeight do not touch.
     */
    public final int initialOffsetHeight = offsetHeight;
    public int offsetHeightTmp = initialOffsetHeight;

    /**
     * Integer math: a 1080 px wide display gives tickSpacingVal 33 and 360 - 330 = 30 here.
     */
    public int tickSpacingY = screenWidth / 3 - tickSpacingVal * 10;
    public final int initialTickSpacingY = tickSpacingY;

    public int position = 0; // 文字位置

    public Rect tickRect = new Rect();
    public Rect labelRect = new Rect();
    public Rect rect = new Rect();

    public int labelOffset = 25; // 文字偏移量
    public int labelSpacing = 65; // 文字间距

    public boolean flipped = false;  // 刻度是否上下颠倒
    public boolean visible = true;  // 是否显示

    // 实时数值显示相关参数
    public int currentValue = 0;   // 当前数值
    public int minValue = 0;       // 最小值
    public int textSize = 40;       // 文字大小
    public int textHeight = 30;     // 文字高度
    public int triangleSize = 40;     // 倒三角形大小
    public int strokeWidth = 6;     // 线的宽度
    public int textOffset = 12;    // 文字与尺子的偏移量

    /**
     * Computed once from the starting values, 18 + 10 + 40 + 30 + 25 = 123; later edits to those
     * fields do not change it.
     */
    public int totalHeight = 18 + tickSpacing + 40 + rulerHeight + arrowSize;  // 总高度

    public Path mTrianglePath = new Path();

    public double sqrt3 = Math.sqrt(3);

    public String valueText = "20"; // 显示的文本内容

    public String rotateText = "110°"; // 显示的旋转内容

    public String centerText = "--"; // 显示的中心温度

    public String topText = "--"; // 显示的最高温度

    public String bottomText = "--"; // 显示的最低温度


    public String zoomText = "1x"; // 显示的自动缩放倍数

    public int screenDirection = 0 ; // 屏幕方向

    public float rotateDegree = 0 ; // 旋转角度

    public float rotationOffset ;

    // 画箭头，(x, y) 为箭头尖端
    public final void drawArrow(Canvas canvas, int size, int direction, int x, int y) {
        // The path field is reused by every call, so it is reset first; otherwise earlier
        // triangles would be drawn again.
        mTrianglePath.reset();

        // Direction 0, 1 and 2 point left, down and right; any other value leaves the path empty
        // and nothing shows.
        switch(direction) {
            case 0: // 向左箭头（◀）
                mTrianglePath.moveTo(x, y); // 尖端
                // The base lies sqrt3 * size / 2 from the tip, the height of an equilateral
                // triangle, while size / 2 is integer division: tip (100, 50) with size 25 gives
                // base corners (121.65, 38) and (121.65, 62).
                mTrianglePath.lineTo((float) (x + sqrt3 * size / 2), y - size / 2); // 右上
                mTrianglePath.lineTo((float) (x + sqrt3 * size / 2), y + size / 2); // 右下
                mTrianglePath.close();
                break;
            case 1: // 向下箭头（▼）
                mTrianglePath.moveTo(x, y); // 尖端
                mTrianglePath.lineTo(x + size / 2, (float) (y - sqrt3 * size / 2)); // 右上
                mTrianglePath.lineTo(x - size / 2, (float) (y - sqrt3 * size / 2)); // 左上
                mTrianglePath.close();
                break;
            case 2: // 向右箭头（▶）
                mTrianglePath.moveTo(x, y); // 尖端
                mTrianglePath.lineTo((float) (x - sqrt3 * size / 2), y - size / 2); // 左上
                mTrianglePath.lineTo((float) (x - sqrt3 * size / 2), y + size / 2); // 左下
                mTrianglePath.close();
                break;
        }

        canvas.drawPath(mTrianglePath, p);
    }

    public RulerView(Context context) {
        super(context);
        initView();
    }

    /** 通过xml文件创建实例的时候，只涉及到双参构造函数*/
    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /** 第三个参数defStyleAttr，表示当前Theme中的一个普通的属性 */
    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public final void initView() {
        holder = getHolder();
        // Transparent format plus Z order on top lets the content under this surface show through
        // wherever nothing is drawn.
        holder.setFormat(PixelFormat.TRANSPARENT);
        setZOrderOnTop(true);
        p.setColor(color);
        // This overrides the anti-alias flag passed to the Paint constructor, so the arrows draw
        // without anti-aliasing.
        p.setAntiAlias(false);
        p.setStyle(Paint.Style.FILL);
        p.setStrokeWidth(3);
        holder.addCallback(new RulerSurfaceCallback(this));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setRotateDegree(float degree) {
        this.rotateDegree = degree;
        // The cast truncates toward zero, so 110.7 gives "110°" and -45.5 gives "-45°".
        this.rotateText = (int)degree + "°";
    }

    public void setScreenDirection(int direction) {
        this.screenDirection = direction;
    }

}
