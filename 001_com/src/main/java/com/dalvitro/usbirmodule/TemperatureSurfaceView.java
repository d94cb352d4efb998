/*
 * Draws a transparent overlay on its own surface above the thermal image. A background
 * RenderThread asks LibIRTemp for the minimum, maximum and center temperatures of the source frame
 * and converts their source-pixel positions to view pixels. It then paints the crosshair, the
 * temperature labels, a hot-spot marker and a heads-up display of compass, angle and speed rulers,
 * zoom badge, watermark, location, time and weather. Measurement comes first: onMeasure derives
 * xScale, yScale and the region bitmap from sourceWidth and sourceHeight, and onLayout calls
 * computeGuidePoints for the ruler geometry. Frames appear only after startRendering sets
 * isRunning and setIsLoadingHide(true) opens the second gate, with display switches and the
 * crosshair position kept in the default MMKV store.
 */
package com.dalvitro.usbirmodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.f_2;
import com.blankj.utilcode.util.s;
import com.blankj.utilcode.util.t_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.GestureDirection;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.CrossHairDirection;
import com.dalvitro.baselibrary.util.CrossHairGestureHelper;
import com.dalvitro.baselibrary.util.DateUtil;
import com.dalvitro.baselibrary.util.OrientationDetector;
import com.dalvitro.baselibrary.util.RulerUtil;
import com.dalvitro.baselibrary.util.TempSetHelper;
import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.sdkisp.LibIRTemp;
import com.dalvitro.iruvc.utils.CommonParams;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.util.Date;

import display.DisplayUtil;
import superreso.SuperResoLevel;

/**
 * 缩放, 测温
 */
public class TemperatureSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Settings store read on every frame for switches such as GLOBAL_TEMP_STATE, HIGH_LIGHT_TRACK,
     * CROSS_HAIR and the DISPLAY_* keys; drawFrame also writes the crosshair position back here so
     * onMeasure can restore it.
     */
    public MMKV kvStore = MMKV.defaultMMKV();
    public OrientationDetector.RefreshUIListener refreshUIListener;
    public long lastTapTime = 0L;
    /**
     * The render loop keeps running only while this field still points at its own thread, so
     * surfaceDestroyed stops it by setting null; volatile makes that write visible to the loop
     * thread.
     */
    public volatile RenderThread renderThread;
    /**
     * First gate for drawing in RenderThread, set by startRendering and also checked by
     * surfaceCreated to decide whether to restart the loop.
     */
    public boolean isRunning = false;
    public LibIRTemp irTemp;
    /**
     * Result of the last rectangle sampling; its min and max pixel positions are in source-frame
     * coordinates and are mapped to view coordinates in refreshTemperature.
     */
    public LibIRTemp.TemperatureSampleResult sampleResult;
    /**
     * View height divided by source height, recorded when measured in full-screen mode; in that
     * mode it also scales x, so the image is treated as scaled uniformly by height.
     */
    public float fullScreenScaleY = 1.0F;
    /**
     * View pixels per source pixel, set in onMeasure; for a 1280x720 view over a 256x192 source,
     * xScale is 5.0 and yScale is 3.75.
     */
    public float xScale = 0.0F;
    public float yScale = 0.0F;
    /**
     * Fraction of the source width trimmed from each side before sampling in full-screen mode,
     * half of Constant.FULL_SCREEN_WIDTH_RATE.
     */
    public float singleSideRate = 0.0F;
    /**
     * Vertical scale from the last non-full-screen measure; the ratio yScale / normalScaleY
     * converts the stored crosshair Y between the two modes.
     */
    public float normalScaleY = 1.0F;
    /**
     * Measured size minus padding; stays 0 until onMeasure runs, and refreshTemperature skips
     * sampling while either is 0.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;

    public Paint textPaint;
    public Paint crossHairBluePaint;
    public Paint crossHairRedPaint;  //极值点小点
    public Paint textWhitePaint;
    /**
     * Source frame size in pixels; onMeasure divides by these, so they must be set before
     * measurement or the float scales become Infinity or NaN.
     */
    public int sourceWidth;
    public int sourceHeight;
    /**
     * Last raw frame given to setTemperature; refreshTemperature only checks that it is non-null,
     * the sampling itself goes through irTemp.
     */
    public byte[] temperatureData;

    //手势监听
    public GestureListener gestureListener;

    public Paint centerLinePaint;  //线段
    /**
     * Half-length in pixels of each arm of the center cross, so each drawn line spans 40 px.
     */
    public int centerLineLength = 20;
    /**
     * Offscreen ARGB bitmap the size of the view, created once in onMeasure and reused by
     * getRegionAndValueBitmap and clearRegionBitmap.
     */
    public Bitmap regionBitmap;
    public Canvas regionCanvas;
    public TempSetHelper tempSetHelper;
    /**
     * One of 0, 90, 180 or 270; drawOverlay rotates the whole HUD by it, drawFrame rotates each
     * text and the crosshair around its own anchor, and computeGuidePoints swaps width and height
     * for 90 and 270.
     */
    public int displayRotation = 0;//旋转度数
    public ScaleGestureDetector scaleDetector;
    public Bitmap highTrackBitmap;
    public Bitmap crossHairBitmap;
    /**
     * Crosshair center in view pixels; Y is kept in normal-screen coordinates and converted by
     * getCrossHairY when full screen.
     */
    public float crossHairX;
    public float crossHairY;
    public final Paint crossHairFilterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * SRC_IN keeps the crosshair bitmap's shape and replaces its color with the chosen one;
     * onTouchEvent replaces this filter after an up or down swipe.
     */
    public PorterDuffColorFilter crossHairColorFilter = new PorterDuffColorFilter(CrossHairGestureHelper.getInstance().getColor(), PorterDuff.Mode.SRC_IN);
    /**
     * Set only when the crosshair is touched, moved more than 4 px and the center lock is on;
     * ACTION_UP consumes it to pick a gesture direction.
     */
    public boolean isCrossHairDragging;
    public GestureDirection lastGestureDirection;
    /**
     * 1 when the last ACTION_DOWN landed inside the crosshair bitmap's bounds, otherwise 0.
     */
    public int crossHairTouched = 0;  //是否触摸到十字
    public float downX;
    public float downY;
    public float moveX;
    public float moveY;

    public String centerTempText = "";
    /**
     * Min marker point in view pixels; minTempLabelX/Y start from it and are then clamped near the
     * edges so the text stays readable.
     */
    public float minTempX;
    public float minTempY;
    public float minTempLabelX;
    public float minTempLabelY;
    public String minTempText = "";
    public String maxTempText = "";
    public float maxTempX;
    public float maxTempY;
    public float maxTempLabelX;
    public float maxTempLabelY;
    public Bitmap waterMarkBitmap;
    /**
     * Text in the zoom badge, replaced through setZoomScaleInfo.
     */
    public String zoomScaleText = "2.0x";
    public SurfaceHolder surfaceHolder;
    /**
     * Second gate for drawing in RenderThread; frames are produced only when both this and
     * isRunning are true.
     */
    public boolean isLoadingHide;
    /**
     * Copies obtained with MotionEvent.obtain, so their times and positions stay valid for the
     * next double-tap test after the system recycles the originals.
     */
    public MotionEvent lastDownEvent;
    public MotionEvent lastUpEvent;
    /**
     * Decoded lazily by getXClearBitmap and then cached.
     */
    public Bitmap xClearLevelLowBitmap;
    public Bitmap xClearLevelMidBitmap;
    public Bitmap xClearCloseBitmap;

    public final Paint tickPaint;
    public final Paint gradientPaint;
    public final Paint boundaryPaint;
    public final Paint shadowPaint;
    public final Paint rulerPaint;
    public final Paint speedTextPaint;
    public final Paint tempTextPaint;
    public final Paint infoTextPaint;
    public final Paint watermarkPaint;
    public final Path trianglePath;
    public final Path bracketPath;
    public final Path bottomBracketPath;
    public final Rect labelRect;
    public Point topLeftPoint;
    public Point bottomLeftPoint;
    public Point bottomRightPoint;
    public Point topRightPoint;
    public final int highlightColor;

    /**
     * HUD drawing area after rotation: the measured width and height, swapped for 90 and 270
     * degrees.
     */
    public int useWidth;
    public int useHeight;
    /**
     * Pixels between vertical ruler ticks: useHeight / 75, e.g. 720 / 75 = 9.
     */
    public int tickSpacing; // 刻度间距
    /**
     * Pixels between compass ticks: useWidth / 64, e.g. 1280 / 64 = 20.
     */
    public int xTickSpacing;
    /**
     * Position of tick 0 of each ruler; drawOverlay shifts these to make the rulers appear to
     * scroll.
     */
    public int leftRulerOffset;
    public int rightRulerOffset;
    public int bottomRulerOffset;
    // 初始偏移量,用于闭合刻度尺
    public final int initialLeftRulerOffset;
    /**
     * Reference positions for the 10-tick wrap-around in drawOverlay; they are copied in the
     * constructor before computeGuidePoints runs.
     */
    public final int initialRightRulerOffset;
    public final int initialBottomRulerOffset;
    /**
     * Whole-degree change between the previous and current rotateDegree, zeroed when it is 2
     * degrees or less.
     */
    public int rotateDelta;
    public Rect leftRulerRect;
    public Rect rightRulerRect;
    public Rect bottomRulerRect;
    /**
     * Vertical gap between the ruler end lines at 1/3 and 2/3 height and the bracket corners.
     */
    public int bracketOffset;//竖虚线偏移量
    /**
     * Slope in degrees of the slanted trapezoid sides and dash segments; tan(35°) is about 0.7.
     */
    public int tiltAngle;//倾斜角度
    /**
     * The rulers loop over tickCount * 3 = 75 ticks, and the vertical tick spacing is the height
     * divided by that count.
     */
    public int tickCount;//刻度线数量
    /**
     * Side labels sit sideTextSpacing / 2 = 8 compass ticks from the center, and the compass tick
     * spacing is the width divided by sideTextSpacing * 4.
     */
    public int sideTextSpacing;//两边字距离(刻度)
    public boolean directionChanged;
    public boolean isLeftMoveUp; // 记录是否上移
    /**
     * Accumulated shift of each ruler since the last reset; compared against a limit in
     * drawOverlay to clear it.
     */
    public int leftRulerDrift;  // 偏移量
    public int rightRulerDrift;
    public int bottomRulerDrift;
    public int baseTextSize;//基础字号
    public int infoTextSize;//地址和经纬度字号
    public int labelTextSize;
    public int watermarkTextSize;
    /**
     * Height of an equilateral triangle is sqrt3 * side / 2; the arrows and the compass text
     * positions use it.
     */
    public double sqrt3;
    public int textGap;//文字间距
    public int watermarkPadding;
    /**
     * Bottom of the compass band: 40 + (int) 12.99 + 12 = 64 px with the default sizes.
     */
    public int bottomEdge;
    /**
     * Lower edge of the HUD frame, useHeight - 10, set in computeGuidePoints.
     */
    public int bottomLimit;// 底部边界值
    /**
     * Right edge of the HUD frame, useWidth - 20, set in computeGuidePoints.
     */
    public int rightLimit;// 右侧边界值
    public final Path arrowPath;
    public int tiltOffset;//斜虚线偏移量
    /**
     * Widths of the slanted dash segments beside the compass; the loops read them from the last
     * (40) to the first (8), so segments shrink moving outward.
     */
    public final int[] tickLengths;
    public Path leftTickPath;
    public Path rightTickPath;
    //方向
    public String directionText;
    public String speedText;
    public String rotateDegreeText;
    public String displayedDirection;
    public String sideTextLeft;
    public String sideTextRight;
    public float rotateDegree;
    /**
     * Value of rotateDegree at the previous frame; drawOverlay compares against it to detect and
     * measure a change.
     */
    public float lastRotateDegree;
    /**
     * lastSpeed holds the newest value from setSpeed while operateSpeed holds the value already
     * shown; drawOverlay moves the speed ruler when they differ.
     */
    public float lastSpeed;
    public float operateSpeed;
    public Date currentDate;// 获得系统时间
    public Bitmap weatherIconBitmap;
    public Bitmap locationIconBitmap;
    public Bitmap coordinateIconBitmap;
    public String district;
    public String latLng;
    public String weatherTemperature;
    public String weatherInfo;
    public String currentTimeText;

    /**
     * The three-argument constructor runs first, so every final Paint and Path already exists when
     * initView configures them.
     */
    public TemperatureSurfaceView(Context context) {
        this(context, null, 0);
        initView(context);
    }

    public TemperatureSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initView(context);
    }

    /**
     * Field defaults and paint objects are set here before initView, which reads bottomEdge for
     * the gradient shader and configures the final paints.
     */
    public TemperatureSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Rect();
        isLoadingHide = false;
        // 初始化所有Paint对象
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint = new Paint();
        boundaryPaint = new Paint();
        shadowPaint = new Paint();
        rulerPaint = new Paint();
        speedTextPaint = new Paint();
        tempTextPaint = new Paint();
        infoTextPaint = new Paint();
        watermarkPaint = new Paint();
        trianglePath = new Path();
        bracketPath = new Path();
        bottomBracketPath = new Path();
        labelRect = new Rect();
        highlightColor = Color.parseColor("#05EFEE");
        // These copy the offsets before computeGuidePoints assigns them, so each holds the int
        // field default 0.
        initialLeftRulerOffset = leftRulerOffset;
        initialRightRulerOffset = rightRulerOffset;
        initialBottomRulerOffset = bottomRulerOffset;
        rotateDelta = 0;
        leftRulerRect = new Rect();
        rightRulerRect = new Rect();
        bottomRulerRect = new Rect();
        bracketOffset = 25;
        tiltAngle = 35;
        tickCount = 25;
        sideTextSpacing = 16;
        directionChanged = false;
        isLeftMoveUp = true;
        leftRulerDrift = 0;
        rightRulerDrift = 0;
        bottomRulerDrift = 0;
        baseTextSize = 40;
        infoTextSize = 35;
        labelTextSize = 30;
        watermarkTextSize = 40;
        sqrt3 = Math.sqrt(3.0);
        textGap = 6;
        watermarkPadding = 12;
        // Leaves room for the 40 px direction text, a 15 px arrow height of (int) (1.732 * 15 / 2)
        // = 12 and a 12 px margin.
        bottomEdge = baseTextSize + (int) (sqrt3 * 15.0 / 2.0) + 12;
        arrowPath = new Path();
        tickLengths = new int[]{8, 10, 12, 16, 20, 25, 40};
        leftTickPath = new Path();
        rightTickPath = new Path();
        speedText = "--";
        rotateDegreeText = "110°";
        displayedDirection = "--";
        sideTextLeft = "--";
        sideTextRight = "--";
        rotateDegree = 0.0F;
        lastRotateDegree = 0.0F;
        lastSpeed = 0.0F;
        operateSpeed = 0.0F;
        currentDate = new Date(System.currentTimeMillis());
        // Icons are decoded once here and reused on every frame by drawOverlay.
        locationIconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.location_logo);
        coordinateIconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.coordinate_logo);
        district = "--";
        latLng = "--";
        weatherTemperature = "--";
        weatherInfo = "--";
        currentTimeText = "--";
        initView(context);
    }

    //核心功能: 计算中心、最低、最高温度及其标记位置
    public static void refreshTemperature(TemperatureSurfaceView mSurfaceView) {
        // Refreshes the clock text drawn at the bottom right by drawOverlay.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis >= 1000) {
            mSurfaceView.currentDate.setTime(System.currentTimeMillis());
            mSurfaceView.currentTimeText = DateUtil.formatDate(mSurfaceView.currentDate);
        }

        // Nothing is sampled until setTemperature has supplied a frame; earlier label values stay
        // as they are.
        if (mSurfaceView.temperatureData != null) {

            // With both the temperature readout and hot-spot tracking off, or before the view has
            // a size, the region bitmap and the helper's list are cleared instead and the labels
            // keep their last values.
            if ((!mSurfaceView.kvStore.decodeBool("GLOBAL_TEMP_STATE", false) && !mSurfaceView.kvStore.decodeBool("HIGH_LIGHT_TRACK", false))
                    || mSurfaceView.viewWidth <= 0 || mSurfaceView.viewHeight <= 0) {
                mSurfaceView.clearRegionBitmap();
            } else {
                // Full screen crops the sampled area to the central part of the source width: with
                // sourceWidth 256 and a width rate of 0.25, singleSideRate is 0.125 and the Rect
                // spans x 32 to 223.
                if (Constant.IS_FULL_SCREEN) {
                    mSurfaceView.singleSideRate = Constant.FULL_SCREEN_WIDTH_RATE / 2.0F;
                    LogUtils.e("Constant.FULL_SCREEN_WIDTH_RATE=" + Constant.FULL_SCREEN_WIDTH_RATE + ",singleSideRate=" + mSurfaceView.singleSideRate);
                    LogUtils.e("Constant.FULL_SCREEN_WIDTH_RATE=" + (mSurfaceView.sourceWidth * mSurfaceView.singleSideRate)
                            + ",int=" + (int) (mSurfaceView.sourceWidth * mSurfaceView.singleSideRate)
                            + "realMove=" + (mSurfaceView.sourceWidth * mSurfaceView.singleSideRate * (mSurfaceView.viewWidth / mSurfaceView.sourceWidth)));

                    // Rect right and bottom use size minus 1, so the rectangle bounds are
                    // inclusive pixel indices.
                    mSurfaceView.sampleResult = mSurfaceView.irTemp.getTemperatureOfRect(new Rect((int) (mSurfaceView.sourceWidth * mSurfaceView.singleSideRate), 0,
                            (int) ((1.0F - mSurfaceView.singleSideRate) * mSurfaceView.sourceWidth) - 1, mSurfaceView.sourceHeight - 1));
                } else {
                    // Normal mode samples the whole frame, e.g. 0..255 by 0..191 for a 256x192
                    // source.
                    mSurfaceView.sampleResult = mSurfaceView.irTemp.getTemperatureOfRect(new Rect(0, 0, mSurfaceView.sourceWidth - 1, mSurfaceView.sourceHeight - 1));
                }

                //中心点
                int centerX = (int) (mSurfaceView.viewWidth / mSurfaceView.xScale) / 2;
                int centerY = (int) (mSurfaceView.viewHeight / mSurfaceView.yScale) / 2;
                float max = mSurfaceView.sampleResult.maxTemperature;
                // The center reading is the maxTemperature field of a single-point query.
                float point = mSurfaceView.irTemp.getTemperatureOfPoint(new Point(centerX, centerY)).maxTemperature;
                float min = mSurfaceView.sampleResult.minTemperature;

                // The center text changes only when the global readout is on; with only hot-spot
                // tracking on it keeps its last value.
                if (mSurfaceView.kvStore.decodeBool("GLOBAL_TEMP_STATE", false)) {
                    mSurfaceView.centerTempText = mSurfaceView.tempSetHelper.handleOperateTemp(point);
                }

                // TempSetHelper formats the raw value into the displayed text, the same way for
                // center, min and max.
                mSurfaceView.minTempText = mSurfaceView.tempSetHelper.handleOperateTemp(min);

                // In full screen x is scaled by the height ratio and shifted left by getFix, which
                // removes half of the part of the scaled image wider than the screen; y always
                // uses yScale.
                if (Constant.IS_FULL_SCREEN) {
                    mSurfaceView.minTempX = mSurfaceView.sampleResult.minTemperaturePixel.x * mSurfaceView.fullScreenScaleY - mSurfaceView.getFix();
                } else {
                    mSurfaceView.minTempX = mSurfaceView.sampleResult.minTemperaturePixel.x * mSurfaceView.xScale;
                }
                mSurfaceView.minTempY = mSurfaceView.sampleResult.minTemperaturePixel.y * mSurfaceView.yScale;

                mSurfaceView.minTempLabelX = mSurfaceView.minTempX;
                mSurfaceView.minTempLabelY = mSurfaceView.minTempY;

                //标记靠近边缘时，限制在边距30以内
                if (mSurfaceView.minTempLabelX <= 30 && mSurfaceView.minTempLabelY <= 30) {
                    mSurfaceView.minTempLabelX = 30;
                    mSurfaceView.minTempLabelY = 30;
                } else if (mSurfaceView.minTempLabelX <= 30 && mSurfaceView.minTempLabelY > 30 && mSurfaceView.minTempLabelY <= mSurfaceView.viewHeight - 30) {
                    mSurfaceView.minTempLabelX = 30;
                } else if (mSurfaceView.minTempLabelX <= 30 && mSurfaceView.minTempLabelY >= mSurfaceView.viewHeight - 30) {
                    mSurfaceView.minTempLabelX = 30;
                    mSurfaceView.minTempLabelY = mSurfaceView.viewHeight - 30;
                } else if (mSurfaceView.minTempLabelX >= mSurfaceView.viewWidth - 30 && mSurfaceView.minTempLabelY <= 30) {
                    mSurfaceView.minTempLabelX = (float) (mSurfaceView.viewWidth - 30 * 1.5);
                    mSurfaceView.minTempLabelY = 30;
                } else if (mSurfaceView.minTempLabelX >= mSurfaceView.viewWidth - 30 && mSurfaceView.minTempLabelY >= mSurfaceView.viewHeight - 30) {
                    mSurfaceView.minTempLabelX = mSurfaceView.viewWidth - 30;
                    mSurfaceView.minTempLabelY = mSurfaceView.viewHeight - 30;
                } else if (mSurfaceView.minTempLabelX > 30 && mSurfaceView.minTempLabelX <= mSurfaceView.viewWidth - 30 && mSurfaceView.minTempLabelY >= mSurfaceView.viewHeight - 30) {
                    mSurfaceView.minTempLabelY = mSurfaceView.viewHeight - 30;
                } else if (mSurfaceView.minTempLabelX > 30 && mSurfaceView.minTempLabelX <= mSurfaceView.viewWidth - 30 && mSurfaceView.minTempLabelY <= 30) {
                    mSurfaceView.minTempLabelY = 30;
                } else if (mSurfaceView.minTempLabelX >= mSurfaceView.viewWidth - 30 && mSurfaceView.minTempLabelY > 30 && mSurfaceView.minTempLabelY <= mSurfaceView.viewHeight - 30) {
                    mSurfaceView.minTempLabelX = (float) (mSurfaceView.viewWidth - 30 * 1.5);
                }

                // Same mapping and edge clamping as the min marker, applied to the max point.
                mSurfaceView.maxTempText = mSurfaceView.tempSetHelper.handleOperateTemp(max);

                if (Constant.IS_FULL_SCREEN) {
                    mSurfaceView.maxTempX = mSurfaceView.sampleResult.maxTemperaturePixel.x * mSurfaceView.fullScreenScaleY - mSurfaceView.getFix();
                } else {
                    mSurfaceView.maxTempX = mSurfaceView.sampleResult.maxTemperaturePixel.x * mSurfaceView.xScale;
                }
                mSurfaceView.maxTempY = mSurfaceView.sampleResult.maxTemperaturePixel.y * mSurfaceView.yScale;

                mSurfaceView.maxTempLabelX = mSurfaceView.maxTempX;
                mSurfaceView.maxTempLabelY = mSurfaceView.maxTempY;

                if (mSurfaceView.maxTempLabelX <= 30 && mSurfaceView.maxTempLabelY <= 30) {
                    mSurfaceView.maxTempLabelX = 30;
                    mSurfaceView.maxTempLabelY = 30;
                } else if (mSurfaceView.maxTempLabelX <= 30 && mSurfaceView.maxTempLabelY > 30 && mSurfaceView.maxTempLabelY <= mSurfaceView.viewHeight - 30) {
                    mSurfaceView.maxTempLabelX = 30;
                } else if (mSurfaceView.maxTempLabelX <= 30 && mSurfaceView.maxTempLabelY >= mSurfaceView.viewHeight - 30) {
                    mSurfaceView.maxTempLabelX = 30;
                    mSurfaceView.maxTempLabelY = mSurfaceView.viewHeight - 30;
                } else if (mSurfaceView.maxTempLabelX >= mSurfaceView.viewWidth - 30 && mSurfaceView.maxTempLabelY <= 30) {
                    mSurfaceView.maxTempLabelX = (float) (mSurfaceView.viewWidth - 30 * 1.5);
                    mSurfaceView.maxTempLabelY = 30;
                } else if (mSurfaceView.maxTempLabelX >= mSurfaceView.viewWidth - 30 && mSurfaceView.maxTempLabelY >= mSurfaceView.viewHeight - 30) {
                    mSurfaceView.maxTempLabelX = mSurfaceView.viewWidth - 30;
                    mSurfaceView.maxTempLabelY = mSurfaceView.viewHeight - 30;
                } else if (mSurfaceView.maxTempLabelX > 30 && mSurfaceView.maxTempLabelX <= mSurfaceView.viewWidth - 30 && mSurfaceView.maxTempLabelY >= mSurfaceView.viewHeight - 30) {
                    mSurfaceView.maxTempLabelY = mSurfaceView.viewHeight - 30;
                } else if (mSurfaceView.maxTempLabelX > 30 && mSurfaceView.maxTempLabelX <= mSurfaceView.viewWidth - 30 && mSurfaceView.maxTempLabelY <= 30) {
                    mSurfaceView.maxTempLabelY = 30;
                } else if (mSurfaceView.maxTempLabelX >= mSurfaceView.viewWidth - 30 && mSurfaceView.maxTempLabelY > 30 && mSurfaceView.maxTempLabelY <= mSurfaceView.viewHeight - 30) {
                    mSurfaceView.maxTempLabelX = (float) (mSurfaceView.viewWidth - 30 * 1.5);
                }
            }
        }
    }

    /**
     * Converts the stored normal-mode Y to the current full-screen scale: with normalScaleY 3.75
     * and yScale 5.0, a stored 360 is drawn at 480. onTouchEvent applies the inverse when the
     * crosshair is dragged.
     */
    private float getCrossHairY() {
        if (Constant.IS_FULL_SCREEN) {
            return yScale / normalScaleY * crossHairY;
        }
        return crossHairY;
    }

    /**
     * Half of how far the height-scaled source width exceeds the value from s.b(): with 256 * 5.0
     * = 1280 and a returned 1080, the result is 100.
     */
    private int getFix() {
        int actualWidth = (int) (sourceWidth * fullScreenScaleY);
        int maxW = s.b();
        return (actualWidth - maxW) / 2;
    }

    /**
     * The 30 px label margin scaled by the full-screen height ratio, or 30 px otherwise.
     */
    private float getMinTemTextTolerate() {
        if (Constant.IS_FULL_SCREEN) {
            return fullScreenScaleY * 30.0F;
        }
        return 30.0F;
    }

    /**
     * Target frame period for RenderThread: 40 ms (25 frames per second) when is25Hz, otherwise 20
     * ms.
     */
    private long getSleepTime() {
        long mCostDrawTime;
        if (AppUtil.is25Hz()) mCostDrawTime = 40;
        else mCostDrawTime = 20;
        return mCostDrawTime;
    }

    /**
     * Picks the zoom badge from the device type and the SUPER_RESO_PHOTO_MODE setting: the close
     * icon on non-25Hz devices, the mid icon for LEVEL_MID, and the low icon for LEVEL_LOW or any
     * other value.
     */
    private Bitmap getXClearBitmap() {
        int superResoPhotoFlag = kvStore.decodeInt("SUPER_RESO_PHOTO_MODE", Constant.SUPER_RESO_PHOTO_MODE_DEF);
        Bitmap ret;

        if (!AppUtil.is25Hz()) {
            //非25HZ型号显示X-Clear关闭
            if (xClearCloseBitmap == null)
                xClearCloseBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.x_clear_close);
            ret = xClearCloseBitmap;
        } else {
            if (SuperResoLevel.LEVEL_LOW.getValue() == superResoPhotoFlag) {
                //显示X-Clear 低档
                if (xClearLevelLowBitmap == null)
                    xClearLevelLowBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.x_clear_1);
                ret = xClearLevelLowBitmap;
            } else if (SuperResoLevel.LEVEL_MID.getValue() == superResoPhotoFlag) {
                //显示X-Clear 中档
                if (xClearLevelMidBitmap == null)
                    xClearLevelMidBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.x_clear_2);
                ret = xClearLevelMidBitmap;
            } else {
                if (xClearLevelLowBitmap == null)
                    xClearLevelLowBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.x_clear_1);
                ret = xClearLevelLowBitmap;
            }
        }
        return ret;
    }

    /**
     * Empties the TempSetHelper list and makes the region bitmap fully transparent; the bitmap is
     * null until onMeasure has seen a positive size, hence the check.
     */
    public final void clearRegionBitmap() {
        tempSetHelper.getTempSetInfoList().clear();
        if (regionBitmap != null) {
            regionBitmap.eraseColor(Color.TRANSPARENT);
        }
    }

    /***绘制方向、角度、速度刻度尺以及水印、位置、时间、天气信息***/
    public final void drawOverlay(Canvas canvas) {
        canvas.save();
        // Rotation is around the canvas origin, so each case translates the drawing back into the
        // visible area; values other than the four listed get no translation.
        canvas.rotate(displayRotation);//旋转角度
        switch (displayRotation) {
            case 0:
                break;
            case 90:
                canvas.translate(0, -viewWidth);
                break;
            case 180:
                canvas.translate(-viewWidth, -viewHeight);
                break;
            case 270:
                canvas.translate(-viewHeight, 0);
                break;
        }

        // Compass block: scrolls and draws the horizontal ruler, the down arrow, the current
        // heading text and the two side labels.
        if (kvStore.decodeBool("DISPLAY_DIRECTION", true)) {

            //上次方向不同，则标记当前方向已经改变
            if (displayedDirection != null) {
                // A new heading from setDirection counts as a change until displayedDirection is
                // updated below.
                directionChanged = !displayedDirection.equals(directionText);
            }

            if (directionChanged) {

                // Uses lastRotateDegree from the previous frame, because the angle block further
                // down updates it only after this block runs.
                int direction = (int) (lastRotateDegree - rotateDegree);
                displayedDirection = directionText;
                // Returns the two labels shown left and right of the heading, read as index 0 and
                // 1.
                String[] strings = RulerUtil.getSideText(displayedDirection);
                sideTextLeft = strings[0];
                sideTextRight = strings[1];

                boolean isLeftMove = direction > 0;
                //方向自动调整，移动偏移量
                if (isLeftMove) {
                    // Each heading change slides the compass half a tick; once the offset has
                    // moved 10 ticks from its initial value it jumps back, so the ticks appear to
                    // scroll without end.
                    bottomRulerOffset -= tickSpacing / 2;
                    bottomRulerDrift = bottomRulerDrift - tickSpacing / 2;
                    if ((initialBottomRulerOffset - bottomRulerOffset) >= tickSpacing * 10) {
                        bottomRulerOffset = initialBottomRulerOffset;
                    }
                } else {
                    bottomRulerOffset += tickSpacing / 2;
                    bottomRulerDrift = bottomRulerDrift + tickSpacing / 2;
                    if ((initialBottomRulerOffset - bottomRulerOffset) >= tickSpacing * 10) {
                        bottomRulerOffset = initialBottomRulerOffset;
                    }
                }
                // 边界重置
                if (Math.abs(bottomRulerDrift) >= tickSpacing * 5) {
                    directionChanged = false;
                    bottomRulerDrift = 0;
                }
            }

            //绘制水平尺子
            for (int i = 0; i < tickCount * 3; i++) {
                //刻度线区域
                bottomRulerRect.left = bottomRulerOffset + i * xTickSpacing;
                bottomRulerRect.right = bottomRulerRect.left + 6;
                bottomRulerRect.bottom = bottomEdge;// 线条底部
                if (i % 2 == 0) {
                    bottomRulerRect.top = bottomRulerRect.bottom - 12;
                } else {
                    bottomRulerRect.top = bottomRulerRect.bottom - 10;
                }
                //只绘制宽度3/8到5/8之间的刻度
                if (bottomRulerRect.left >= (useWidth * 3 / 8)
                        && bottomRulerRect.left <= (useWidth * 5 / 8)) {
                    canvas.drawRect(bottomRulerRect, tickPaint);
                }
            }

            // Down-pointing arrow of size 15 whose tip is at the top center, y = 12, just above
            // the heading text.
            drawArrow(canvas, 15, 1, useWidth / 2, (int) (sqrt3 * 15 / 2));
            //设置初始方向字符
            if (displayedDirection == null) displayedDirection = "--";
            float textWidth = tempTextPaint.measureText(displayedDirection);  // 精确计算文字宽度
            // Heading text centered horizontally with its baseline at 12 + 40 * 3 / 4 = 42.
            canvas.drawText(displayedDirection, useWidth / 2 - textWidth / 2f, (int) (sqrt3 * 15 / 2) + baseTextSize * 3 / 4, tempTextPaint);  // 绘制文字

            // Side labels use the smaller label size; the left one is right-aligned by subtracting
            // its measured width.
            tempTextPaint.setTextSize(labelTextSize);  // 设置文字大小
            float dim = tempTextPaint.measureText(sideTextLeft);  // 测量左边文字长度
            tempTextPaint.measureText(sideTextRight);
            // With xTickSpacing 20 on a 1280 px width, the left label ends at 640 - 160 - 6 = 474
            // and the right label starts at 640 + 160 + 20 = 820.
            canvas.drawText(sideTextLeft, useWidth / 2 - (sideTextSpacing / 2) * xTickSpacing - dim - 6, bottomEdge - 6, tempTextPaint);  // 绘制文字
            canvas.drawText(sideTextRight, useWidth / 2 + (sideTextSpacing / 2) * xTickSpacing + xTickSpacing, bottomEdge - 6, tempTextPaint);  // 绘制文字
        }

        // Left ruler base line at x = 10, spanning the middle third of the height.
        canvas.drawLine(10, useHeight / 3, 10, useHeight * 2 / 3, tickPaint);  // 画线

        //角度变化时，移动左侧刻度尺
        if (lastRotateDegree != rotateDegree) {

            rotateDelta = (int) (lastRotateDegree - rotateDegree);
            lastRotateDegree = rotateDegree;

            // RulerUtil decides from the signed delta whether the left ruler scrolls up or down.
            isLeftMoveUp = RulerUtil.judgeMoveDirection(rotateDelta);
            Log.i("ruler", "count=" + rotateDelta + ",isLeftMoveUp=" + isLeftMoveUp);
            // Changes of 2 degrees or less do not move the ruler; larger ones move it one whole
            // tick spacing, wrapping back after 10 ticks either way.
            boolean isRotateStandardArea = Math.abs(rotateDelta) > 2;
            if (!isRotateStandardArea) {
                rotateDelta = 0;
            } else {
                if (isLeftMoveUp) {
                    leftRulerOffset -= tickSpacing;
                    leftRulerDrift = leftRulerDrift - tickSpacing;
                    if ((initialLeftRulerOffset - leftRulerOffset) >= tickSpacing * 10) {
                        leftRulerOffset = initialLeftRulerOffset;
                    }
                } else {
                    leftRulerOffset += tickSpacing;
                    leftRulerDrift = leftRulerDrift + tickSpacing;
                    if ((leftRulerOffset - initialLeftRulerOffset) >= tickSpacing * 10) {
                        leftRulerOffset = initialLeftRulerOffset;
                    }
                }
            }
            // 边界重置
            if (Math.abs(leftRulerDrift) >= Math.abs(rotateDelta) * tickSpacing) {
                bottomRulerDrift = 0;
            }
        }
        //垂直尺子
        for (int i = 0; i < tickCount * 3; i++) {
            //刻度线区域
            leftRulerRect.top = leftRulerOffset + i * tickSpacing;
            leftRulerRect.bottom = leftRulerRect.top + 6;
            leftRulerRect.left = 10;
            if (i % 10 == 0) {
                leftRulerRect.right = 24 + 10;
            } else if (i % 2 == 0) {
                leftRulerRect.right = 12 + 10;
            } else {
                leftRulerRect.right = 10 + 10;
            }

            //只绘制高度1/3到2/3之间的刻度
            if (leftRulerRect.top > useHeight / 3 && leftRulerRect.bottom < useHeight * 2 / 3) {
                canvas.drawRect(leftRulerRect, tickPaint);
            }
        }

        // Left-pointing arrow of size 40 with its tip at x = 34, the end of the longest tick, at
        // mid height.
        drawArrow(canvas, 40, 0, 34, useHeight / 2);
        speedTextPaint.measureText(rotateDegreeText);  // 测量文字宽度

        // The angle text starts past the arrow: (int) (34.64 + 44 + 6) = 84.
        int speedWidth2 = (int) (sqrt3 * 40 / 2 + 44 + textGap);
        canvas.drawText(rotateDegreeText, speedWidth2, useHeight / 2 + 13, speedTextPaint);  // 绘制文字

        //速度
        canvas.drawLine(useWidth - 10, useHeight / 3, useWidth - 10, useHeight * 2 / 3, tickPaint);  // 画线

        //速度变化时，移动右侧刻度尺
        if (operateSpeed != lastSpeed) {

            int count = (int) (operateSpeed - lastSpeed);
            operateSpeed = lastSpeed;
            // Negative speeds are shown as 0.0; the text always has one decimal.
            float value = operateSpeed >= 0 ? operateSpeed : 0f;
            speedText = String.format("%.1f", value);

            // count is shown minus new, so a drop in speed moves the right ruler up by half a tick
            // and a rise moves it down, wrapping after 10 ticks.
            boolean isRightMoveUp = count > 0;
            //方向自动调整，移动偏移量
            if (isRightMoveUp) {
                rightRulerOffset -= tickSpacing / 2;
                rightRulerDrift = rightRulerDrift - tickSpacing / 2;
                if ((initialRightRulerOffset - rightRulerOffset) >= tickSpacing * 10) {
                    rightRulerOffset = initialRightRulerOffset;
                }
            } else {
                rightRulerOffset += tickSpacing / 2;
                rightRulerDrift = rightRulerDrift + tickSpacing / 2;
                if ((rightRulerOffset - initialRightRulerOffset) >= tickSpacing * 10) {
                    rightRulerOffset = initialRightRulerOffset;
                }
            }
            // 边界重置
            if (Math.abs(rightRulerDrift) >= count * tickSpacing) {
                rightRulerDrift = 0;
            }
        }
        // Mirror of the left ruler against x = useWidth - 10, with the same tick lengths and
        // middle-third clipping.
        for (int i = 0; i < tickCount * 3; i++) {
            //刻度线区域
            rightRulerRect.top = rightRulerOffset + i * tickSpacing;
            rightRulerRect.bottom = rightRulerRect.top + 6;
            rightRulerRect.right = (useWidth - 10);
            if (i % 10 == 0) {
                rightRulerRect.left = (useWidth - 10) - 24;
            } else if (i % 2 == 0) {
                rightRulerRect.left = (useWidth - 10) - 12;
            } else {
                rightRulerRect.left = (useWidth - 10) - 10;
            }

            if (rightRulerRect.top > useHeight / 3 && rightRulerRect.bottom < useHeight * 2 / 3) {
                canvas.drawRect(rightRulerRect, tickPaint);
            }
        }
        // Right-pointing arrow of size 40 whose tip is at useWidth - 44, facing the right ruler.
        drawArrow(canvas, 40, 2, useWidth - 10 - 24 - 10, useHeight / 2);
        // The speed value is measured at the base size and the unit at half size; the wider of the
        // two sets the left edge so both stay clear of the arrow.
        float speedWidth1 = speedTextPaint.measureText(speedText);  // 测量文字宽度
        speedTextPaint.setTextSize(baseTextSize / 2);
        float speedWidth0 = speedTextPaint.measureText("km/h");  // 测量文字宽度
        float max = speedWidth0 > speedWidth1 ? speedWidth0 : speedWidth1;

        // On a 1280 px width this is (int) (1280 - 10 - 24 - 6 - 34.64) = 1205.
        int speedWidth3 = (int) (useWidth - 10 - 24 - textGap - sqrt3 * 40 / 2);
        float speedLeft = speedWidth3 - max;
        canvas.drawText("km/h", speedLeft - textGap * 2, baseTextSize + useHeight / 2 - labelTextSize / 2, speedTextPaint);  // 绘制文字
        speedTextPaint.setTextSize(baseTextSize);  // 设置文字大小
        // The value is shifted by half the width difference so it sits centered over the km/h unit
        // text drawn below it.
        canvas.drawText(speedText, speedLeft - textGap * 2 - (speedWidth1 - speedWidth0) / 2, useHeight / 2, speedTextPaint);  // 绘制文字

        // 绘制梯形
        trianglePath.reset(); // 清除路径
        trianglePath.moveTo(topLeftPoint.x, topLeftPoint.y); // 第一点
        trianglePath.lineTo(bottomLeftPoint.x, bottomLeftPoint.y); // 第二点
        trianglePath.lineTo(bottomRightPoint.x, bottomRightPoint.y); // 第三点
        trianglePath.lineTo(topRightPoint.x, topRightPoint.y); // 第四点
        trianglePath.close(); // 闭合路径
        canvas.drawPath(trianglePath, gradientPaint);

        final int rightLeftOffset = 10;
        // Horizontal run of a 35° slant over the band height: 64 / tan(35°) = 64 / 0.70 ≈ 91 px.
        tiltOffset = (int) ((bottomEdge + rightLeftOffset - 10) / Math.tan((tiltAngle * Math.PI / 180)));
        // Open outline: from the left side above the ruler up to y = 10, across to the compass,
        // down the slant to bottomEdge + 10, across, back up, over to rightLimit and down its
        // side.
        bracketPath.reset();
        bracketPath.moveTo(rightLeftOffset * 2, useHeight / 3 - bracketOffset);
        bracketPath.lineTo(rightLeftOffset * 2, rightLeftOffset);
        bracketPath.lineTo((useWidth * 3 / 8 - labelTextSize * 2 - 12 - tiltOffset), rightLeftOffset);
        bracketPath.lineTo(useWidth * 3 / 8 - labelTextSize * 2 - 12, (rightLeftOffset + bottomEdge));
        bracketPath.lineTo(useWidth * 5 / 8 + labelTextSize * 2 + 12, rightLeftOffset + bottomEdge);
        bracketPath.lineTo(useWidth * 5 / 8 + labelTextSize * 2 + 12 + tiltOffset, rightLeftOffset);
        bracketPath.lineTo(rightLimit, rightLeftOffset);
        bracketPath.lineTo(rightLimit, useHeight / 3 - bracketOffset);

        //开启为线
        boundaryPaint.setStyle(Paint.Style.STROKE);
        boundaryPaint.setStrokeWidth(6);  // 设置粗细（单位：像素）
        canvas.drawPath(bracketPath, boundaryPaint);
        //1/3位置的左边短线
        canvas.drawLine(rightLeftOffset, useHeight / 3, rightLeftOffset * 2, useHeight / 3 - bracketOffset, rulerPaint);  // 画线
        //1/3位置的右边线
        canvas.drawLine(useWidth - 10, useHeight / 3, rightLimit, useHeight / 3 - bracketOffset, rulerPaint);  // 画线
        //2/3位置的左边短线
        canvas.drawLine(rightLeftOffset, useHeight * 2 / 3, rightLeftOffset * 2, useHeight * 2 / 3 + bracketOffset, rulerPaint);  // 画线
        //2/3位置的右边线
        canvas.drawLine(useWidth - 10, useHeight * 2 / 3, rightLimit, useHeight * 2 / 3 + bracketOffset, rulerPaint);  // 画线

        // Lower bracket from below the rulers down to bottomLimit, across to rightLimit and back
        // up.
        bottomBracketPath.reset();
        bottomBracketPath.moveTo(rightLeftOffset * 2, useHeight * 2 / 3 + bracketOffset);
        bottomBracketPath.lineTo(rightLeftOffset * 2, bottomLimit);
        bottomBracketPath.lineTo(rightLimit, bottomLimit);
        bottomBracketPath.lineTo(rightLimit, useHeight * 2 / 3 + bracketOffset);
        canvas.drawPath(bottomBracketPath, boundaryPaint);

        // The badge width counts only with ZetaZoom; otherwise it is 0 and the zoom label sits
        // directly at rightLimit - textGap, while the badge height still sizes the label.
        Bitmap xbitmap1 = getXClearBitmap();
        int xBitmap1Width = AppUtil.isUseZetaZoom() ? xbitmap1.getWidth() : 0;
        int xBitmapHeight = xbitmap1.getHeight();
        int i1 = rightLimit - textGap - xBitmap1Width;
        int i2 = bottomEdge;
        //水印绘制位置
        int waterMarkLeft = rightLeftOffset * 2 + textGap * 2;
        if (AppUtil.isUseZetaZoom()) canvas.drawBitmap(xbitmap1, i1, i2, null);
        if (kvStore.decodeBool("WATER_MARK", true)) {
            canvas.drawBitmap(waterMarkBitmap, waterMarkLeft, i2, null);
        }

        //绘制zoom区域的文字和边框
        watermarkTextSize = xBitmapHeight - watermarkPadding;
        watermarkPaint.setColor(highlightColor);     // 设置画笔颜色
        watermarkPaint.setAntiAlias(true);        // 开启抗锯齿
        watermarkPaint.setStyle(Paint.Style.FILL);  // 设置填充样式
        watermarkPaint.setStrokeWidth(3);  // 设置粗细（单位：像素）
        watermarkPaint.setTextSize(watermarkTextSize);  // 设置文字大小

        // 测量文字的宽度和高度
        float textWidth2 = watermarkPaint.measureText(zoomScaleText);
        Paint.FontMetrics fontMetrics2 = watermarkPaint.getFontMetrics();
        // Half the glyph height minus the descent; adding it to the vertical center gives a
        // baseline that centers the text.
        float baselineOffset = (fontMetrics2.descent - fontMetrics2.ascent) / 2 - fontMetrics2.descent;
        int xPosition = (int) (i1 - textWidth2 - watermarkPadding);
        int yPosition = (int) (xBitmapHeight / 2 + i2 + baselineOffset);

        // The box has 6 px horizontal padding, starts 1 px below the row top and is 2 px shorter
        // than the badge.
        labelRect.left = xPosition - watermarkPadding / 2;// 左坐标
        labelRect.top = i2 + 1;// 上坐标
        labelRect.right = (int) (textWidth2 + xPosition + watermarkPadding / 2);// 右坐标
        labelRect.bottom = i2 + 1 + xBitmapHeight - 2;// 下坐标
        // 绘制文字
        canvas.drawText(zoomScaleText, xPosition, yPosition, watermarkPaint);
        // The paint is switched to stroke after the text, which is why fill style is set again at
        // the top of this section each frame.
        watermarkPaint.setStrokeWidth(2);
        watermarkPaint.setStyle(Paint.Style.STROKE);  // 设置空心
        canvas.drawRect(labelRect, watermarkPaint);// 绘制矩形

        infoTextPaint.setColor(highlightColor);     // 设置画笔颜色
        infoTextPaint.setAntiAlias(true);    // 开启抗锯齿
        infoTextPaint.setStyle(Paint.Style.FILL);  // 设置填充样式
        infoTextPaint.setStrokeWidth(2);  // 设置粗细（单位：像素）
        infoTextPaint.setTextSize(infoTextSize);  // 设置文字大小

        //两行位置的文字高度
        int line1Y = bottomLimit - infoTextSize * 3 / 2 - 6; // 第一行的基准线
        int line1IconPosY = line1Y - locationIconBitmap.getHeight() / 2;
        int line2Y = bottomLimit - infoTextSize / 2 - 6; // 第二行的基准线
        int line2IconPosY = line2Y - coordinateIconBitmap.getHeight() / 2;
        // 测量文字高度
        Paint.FontMetrics fontMetrics22 = infoTextPaint.getFontMetrics();
        float textHeight2 = fontMetrics22.descent - fontMetrics22.ascent;
        // Added to a line's y to center the text on it, the same way as baselineOffset above.
        float textY2 = textHeight2 / 2 - fontMetrics22.descent;

        int districtWidth = (int) infoTextPaint.measureText(district);
        int latLngWidth = (int) infoTextPaint.measureText(latLng);
        int middleLine = Math.max(latLngWidth, districtWidth) / 2;//中间线

        //显示经纬度时，位置在第一行，否则在第二行
        float line1height;
        float locationIconPosY;
        if (kvStore.decodeBool("DISPLAY_LATLNG", true)) {
            line1height = line1Y;
            locationIconPosY = line1IconPosY;
        } else {
            line1height = line2Y;
            locationIconPosY = line2IconPosY;
        }
        //显示时间时，天气在第一行，否则在第二行
        float weatherLineY = kvStore.decodeBool("DISPLAY_TIME", true) ? line1Y : line2Y;

        if (kvStore.decodeBool("DISPLAY_LOCATION", true)) {
            // 绘制图标
            canvas.drawBitmap(locationIconBitmap, 26, locationIconPosY, infoTextPaint);
            canvas.drawText(district, locationIconBitmap.getWidth() + 20 + 12 + 9, line1height + textY2, infoTextPaint);
        }
        if (kvStore.decodeBool("DISPLAY_LATLNG", true)) {
            canvas.drawBitmap(coordinateIconBitmap, 26, line2IconPosY, infoTextPaint);
            canvas.drawText(latLng, coordinateIconBitmap.getWidth() + 20 + 12, line2Y + textY2, infoTextPaint);
        }

        int weatherTemperatureWidth = (int) infoTextPaint.measureText(weatherTemperature);
        int currentTimeTextWidth = (int) infoTextPaint.measureText(currentTimeText);
        // Weather info is measured at half size to match how it is drawn, then the full size is
        // restored for the other lines.
        infoTextPaint.setTextSize(infoTextSize / 2);  // 设置文字大小
        int infoTextWidth = (int) infoTextPaint.measureText(weatherInfo);
        infoTextPaint.setTextSize(infoTextSize);  // 设置文字大小

        int currentTimeTextWidthHalf = currentTimeTextWidth / 2;
        //控制时间显示
        if (kvStore.decodeBool("DISPLAY_TIME", true)) {
            canvas.drawText(currentTimeText, rightLimit - currentTimeTextWidth - 6, line2Y + textY2, infoTextPaint);
        }

        //控制天气显示
        if (kvStore.decodeBool("DISPLAY_WEATHER", true)) {
            //未获取到天气ICON，显示天气温度和天气信息
            if (weatherIconBitmap == null) {
                canvas.drawText(weatherTemperature, rightLimit - weatherTemperatureWidth - infoTextWidth - 6, textY2 + weatherLineY, infoTextPaint);

                infoTextPaint.setTextSize(infoTextSize / 2);  // 设置文字大小
                Paint.FontMetrics fontMetrics23 = infoTextPaint.getFontMetrics();
                float textHeight23 = fontMetrics23.descent - fontMetrics23.ascent;
                float textY23 = textHeight23 / 2 - fontMetrics23.descent;

                canvas.drawText(weatherInfo, rightLimit - infoTextWidth - 6, weatherLineY + infoTextSize / 4 + textY23, infoTextPaint);
            }
            //获取到天气ICON，显示ICON和天气温度
            else {
                float weatherIconY;
                if (kvStore.decodeBool("DISPLAY_TIME", true)) {
                    // With an icon, its bottom is aligned with the text baseline area, and it sits
                    // 12 px left of the temperature.
                    weatherIconY = line1Y + textY2 - weatherIconBitmap.getHeight();
                } else {
                    weatherIconY = line2Y + textY2 - weatherIconBitmap.getHeight();
                }
                canvas.drawText(weatherTemperature, rightLimit - weatherTemperatureWidth - 6, weatherLineY + textY2, infoTextPaint);
                // Turns on anti-aliasing and bitmap filtering for the icon drawn next.
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                canvas.drawBitmap(weatherIconBitmap, rightLimit - weatherTemperatureWidth - weatherIconBitmap.getWidth() - 12, weatherIconY, infoTextPaint);
            }
        }

        //斜虚线偏移量
        int tiltOffset1 = (int) (20 / Math.tan((tiltAngle * Math.PI / 180)));
        int tiltOffsetEnd = (int) (30 / Math.tan((tiltAngle * Math.PI / 180)));

        int concaveOffset2 = 3;
        // Dash rows start at the slanted trapezoid edges, moved 3 px inward, so the first segment
        // follows the slope.
        int leftDashLineStart = (useWidth * 3 / 8 - labelTextSize * 2 - 12 - tiltOffset) + tiltOffset1 - concaveOffset2;
        int leftDashLineEnd = (useWidth * 3 / 8 - labelTextSize * 2 - 12 - tiltOffset) + tiltOffsetEnd - concaveOffset2;
        int rightDashLineStart = (useWidth * 5 / 8 + labelTextSize * 2 + 12 + tiltOffset) - tiltOffset1 + concaveOffset2;
        int rightDashLineEnd = (useWidth * 5 / 8 + labelTextSize * 2 + 12 + tiltOffset) - tiltOffsetEnd + concaveOffset2;
        //间隔
        int tiltOffset2 = 10;
        // Each segment is a parallelogram between y = 30 and y = 40; after drawing, the start
        // moves outward by its width plus a 10 px gap, so widths 40 down to 8 step away from the
        // compass.
        for (int i = tickLengths.length; --i >= 0; ) {
            leftTickPath.reset();
            leftTickPath.moveTo(leftDashLineStart, 30); // 第一点
            leftTickPath.lineTo(leftDashLineEnd, 40); // 第二点
            leftTickPath.lineTo(leftDashLineEnd - tickLengths[i], 40); // 第三点
            leftTickPath.lineTo(leftDashLineStart - tickLengths[i], 30); // 第四点
            leftTickPath.close(); // 闭合路径
            canvas.drawPath(leftTickPath, shadowPaint);
            leftDashLineStart -= tickLengths[i] + tiltOffset2;
            leftDashLineEnd -= tickLengths[i] + tiltOffset2;
        }

        // Mirror of the left row: segments grow rightward and the start moves right by width plus
        // gap.
        for (int i = tickLengths.length; --i >= 0; ) {
            rightTickPath.reset(); // 清除路径
            rightTickPath.moveTo(rightDashLineStart, 30); // 第一点
            rightTickPath.lineTo(rightDashLineEnd, 40); // 第二点
            rightTickPath.lineTo(rightDashLineEnd + tickLengths[i], 40); // 第三点
            rightTickPath.lineTo(rightDashLineStart + tickLengths[i], 30); // 第四点
            rightTickPath.close(); // 闭合路径
            canvas.drawPath(rightTickPath, shadowPaint);
            rightDashLineStart += tickLengths[i] + tiltOffset2;
            rightDashLineEnd += tickLengths[i] + tiltOffset2;
        }

        canvas.restore();
    }

    /**
     * Renders this view into the offscreen region bitmap and returns that shared bitmap;
     * regionCanvas exists only after onMeasure has seen a positive size.
     */
    public Bitmap getRegionAndValueBitmap() {
        clearRegionBitmap();
        draw(regionCanvas);
        return regionBitmap;
    }

    /***
     * 绘制十字、中心温度、最高最低温度点以及叠加信息
     */
    public final void drawFrame() {
        Canvas canvas = surfaceHolder.lockCanvas();
        // lockCanvas returns null while the surface is not available, and the frame is then
        // skipped.
        if (canvas == null) {
            try {
                surfaceHolder.unlockCanvasAndPost(canvas);
            } catch (Exception e) {
            }
            return;
        }

        try {
            //清空为透明色
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // The crosshair turns with the display around its own center, and its position is
            // saved every frame so onMeasure can restore it after a restart.
            if (kvStore.decodeBool("CROSS_HAIR", false)) {
                canvas.save();
                canvas.rotate(displayRotation, crossHairX, getCrossHairY());

                //添加颜色过滤器
                crossHairFilterPaint.setColorFilter(crossHairColorFilter);

                canvas.drawBitmap(crossHairBitmap, crossHairX - crossHairBitmap.getWidth() / 2, getCrossHairY() - crossHairBitmap.getHeight() / 2, crossHairFilterPaint);
                canvas.restore();

                kvStore.encode("CROSS_HAIR_X", crossHairX);
                kvStore.encode("CROSS_HAIR_Y", crossHairY);
            }

            // Center, min and max readouts appear only on is25Hz devices with the global readout
            // on, and are skipped while the center text contains -273.1.
            if (AppUtil.is25Hz() && kvStore.decodeBool("GLOBAL_TEMP_STATE", false) && !centerTempText.contains("-273.1")) {

                canvas.save();
                //画十字交叉线
                canvas.drawLine(getWidth() / 2 - centerLineLength, getHeight() / 2, getWidth() / 2 + centerLineLength, getHeight() / 2, centerLinePaint);
                canvas.drawLine(getWidth() / 2, getHeight() / 2 - centerLineLength, getWidth() / 2, getHeight() / 2 + centerLineLength, centerLinePaint);
                canvas.restore();

                canvas.save();
                // Each text is rotated around its own anchor so labels stay upright for the
                // rotated display, while the marker dots are drawn unrotated.
                canvas.rotate(displayRotation, viewWidth / 2 + t_2.a(4.0F), viewHeight / 2 - t_2.a(4.0F));
                canvas.drawText(centerTempText, 0, centerTempText.length(), viewWidth / 2 + t_2.a(4.0F), viewHeight / 2 - t_2.a(4.0F), textPaint);
                canvas.restore();

                System.currentTimeMillis();

                canvas.save();
                canvas.rotate(displayRotation, minTempLabelX + t_2.a(4.0F), minTempLabelY);
                canvas.drawText(minTempText, 0, minTempText.length(), t_2.a(4.0F) + minTempLabelX, minTempLabelY, textPaint);
                canvas.restore();
                canvas.drawPoint(minTempX, minTempY, crossHairBluePaint);

                canvas.save();
                canvas.rotate(displayRotation, maxTempLabelX + t_2.a(4.0F), maxTempLabelY);
                canvas.drawText(maxTempText, 0, maxTempText.length(), t_2.a(4.0F) + maxTempLabelX, maxTempLabelY, textPaint);
                canvas.restore();
                canvas.drawPoint(maxTempX, maxTempY, crossHairRedPaint);
            }

            //打开开关，画图显示
            if (kvStore.decodeBool("HIGH_LIGHT_TRACK", false)) {
                canvas.save();
                canvas.drawBitmap(highTrackBitmap, maxTempX - highTrackBitmap.getWidth() / 2, maxTempY - highTrackBitmap.getHeight() / 2, null);
                canvas.restore();
            }

            // The HUD is drawn last so it covers the temperature marks.
            drawOverlay(canvas);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Posting in finally releases the locked canvas even when drawing threw.
                surfaceHolder.unlockCanvasAndPost(canvas);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 绘制三角形箭头
     *
     * @param canvas 画布
     * @param dh     箭头大小
     * @param dtype  0:指向左;1:指向下;2:指向右
     * @param dx     顶点x
     * @param dy     顶点y
     */
    public final void drawArrow(Canvas canvas, int dh, int dtype, int dx, int dy) {
        // Types 0 and 2 form an equilateral triangle of side dh with the tip at (dx, dy). Type 1
        // has its base dh / 2 above the tip and sqrt3 * dh wide. Any other type leaves the path
        // empty so nothing is drawn.
        arrowPath.reset();

        switch (dtype) {
            case 0:
                arrowPath.moveTo(dx, dy);
                arrowPath.lineTo((float) (sqrt3 * dh / 2 + dx), dy - dh / 2);
                arrowPath.lineTo((float) (sqrt3 * dh / 2 + dx), dy + dh / 2);
                arrowPath.close();
                break;
            case 1:
                arrowPath.moveTo(dx, dy);
                arrowPath.lineTo((float) (sqrt3 * dh / 2 + dx), dy - dh / 2);
                arrowPath.lineTo((float) (dx - sqrt3 * dh / 2), dy - dh / 2);
                arrowPath.close();
                break;
            case 2:
                arrowPath.moveTo(dx, dy);
                arrowPath.lineTo((float) (dx - sqrt3 * dh / 2), dy - dh / 2);
                arrowPath.lineTo((float) (dx - sqrt3 * dh / 2), dy + dh / 2);
                arrowPath.close();
                break;
            default:
                break;
        }

        canvas.drawPath(arrowPath, tickPaint);
    }

    public final void initView(Context context) {

        // Registers this view for surface callbacks and makes the surface transparent and placed
        // as a media overlay, so the overlay composites over the image surface beneath it.
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        //背景透明
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        this.setZOrderMediaOverlay(true);

        // Shared TempSetHelper instance; the setTempSetHelper* methods forward settings to it, and
        // refreshTemperature uses it to format readings.
        tempSetHelper = TempSetHelper.getInstance();

        centerLinePaint = new Paint();
        centerLinePaint.setStrokeWidth(t_2.a(1.0F));
        centerLinePaint.setAntiAlias(true);
        centerLinePaint.setColor(Color.WHITE);

        crossHairFilterPaint.setAntiAlias(true);

        tickPaint.setColor(highlightColor);     // 设置画笔颜色
        tickPaint.setAntiAlias(false);        // 关闭抗锯齿
        tickPaint.setStyle(Paint.Style.FILL);  // 设置填充样式
        tickPaint.setStrokeWidth(3);  // 设置粗细（单位：像素）

        boundaryPaint.setStyle(Paint.Style.FILL);  // 设置填充样式
        boundaryPaint.setColor(Color.parseColor("#665AA7AD"));     // 设置画笔颜色
        boundaryPaint.setStrokeWidth(2);  // 设置粗细（单位：像素）

        shadowPaint.setStyle(Paint.Style.FILL);  // 设置填充样式
        shadowPaint.setColor(Color.parseColor("#5AA7AD"));     // 设置画笔颜色
        shadowPaint.setStrokeWidth(1);  // 设置粗细（单位：像素）

        rulerPaint.setStyle(Paint.Style.FILL);  // 设置填充样式
        rulerPaint.setColor(highlightColor);     // 设置画笔颜色
        rulerPaint.setStrokeWidth(3);  // 设置粗细（单位：像素）

        // 设置文字大小和颜色
        speedTextPaint.setColor(highlightColor);  // 设置文本颜色
        speedTextPaint.setAntiAlias(true);   // 启用抗锯齿
        speedTextPaint.setStyle(Paint.Style.FILL);  // 设置填充样式
        speedTextPaint.setStrokeWidth(2);  // 设置粗细（单位：像素）
        speedTextPaint.setTextSize(baseTextSize);  // 设置文字大小

        tempTextPaint.setColor(highlightColor);  // 设置文本颜色
        tempTextPaint.setAntiAlias(true);   // 启用抗锯齿
        tempTextPaint.setStyle(Paint.Style.FILL);  // 设置填充样式
        tempTextPaint.setStrokeWidth(2);  // 设置粗细（单位：像素）
        tempTextPaint.setTextSize(baseTextSize);  // 设置文字大小

        // 设置渐变效果
        gradientPaint.setAntiAlias(false);
        // The shader runs from (1, bottomEdge) up to the origin: solid tint over the bottom 20
        // percent of the band, fading to transparent at the top.
        int[] COLORS = {0x665CA9AF, 0x0}; //Alpha设为0显示透明
        float[] POSITIONS = {0.2f, 1.0f};
        Shader shader = new LinearGradient(1, bottomEdge, 0, 0, COLORS, POSITIONS, Shader.TileMode.CLAMP);
        gradientPaint.setShader(shader);//设置笔刷
        gradientPaint.setStrokeWidth(2);  // 设置粗细（单位：像素）
        gradientPaint.setStyle(Paint.Style.FILL);  // 设置填充样式

        crossHairBluePaint = new Paint();
        // The dot paints use a wide stroke with round caps, so drawPoint draws a round dot for the
        // min (blue) and max (red) markers.
        crossHairBluePaint.setStrokeWidth(t_2.a(8.0F));
        crossHairBluePaint.setColor(Color.BLUE);

        crossHairBluePaint.setAntiAlias(true);
        crossHairBluePaint.setStrokeJoin(Paint.Join.ROUND);
        crossHairBluePaint.setStrokeCap(Paint.Cap.ROUND);

        crossHairRedPaint = new Paint();
        crossHairRedPaint.setStrokeWidth(t_2.a(8.0F));
        crossHairRedPaint.setColor(Color.RED);

        crossHairRedPaint.setAntiAlias(true);
        crossHairRedPaint.setStrokeJoin(Paint.Join.ROUND);
        crossHairRedPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setStrokeWidth(t_2.a(8.0F));
        textPaint.setTextSize(f_2.b(16.0F));
        textPaint.setColor(Color.RED);

        textWhitePaint = new Paint();
        textWhitePaint.setStrokeWidth(t_2.a(8.0F));
        textWhitePaint.setTextSize(f_2.b(18.0F));
        textWhitePaint.setColor(Color.WHITE);

        // Hot-spot marker and watermark are decoded once and drawn unchanged each frame.
        highTrackBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.hot_cross);
        waterMarkBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.water_logo);
        Matrix matrix = new Matrix();
        int targetWidth = waterMarkBitmap.getWidth();
        int targetHeight = waterMarkBitmap.getHeight();

        DisplayUtil.dp2px(context, 10.0F);
        DisplayUtil.dp2px(context, 10.0F);

        // Pinch gestures go to TemperatureScaleListener, which receives this view; onTouchEvent
        // feeds it every event first.
        scaleDetector = new ScaleGestureDetector(getContext(), new TemperatureScaleListener(this));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        crossHairBitmap = CrossHairGestureHelper.getInstance().getBitmap(getResources());
        computeGuidePoints();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Scales come straight from the measure spec sizes minus padding: a 1280x720 spec over a
        // 256x192 source gives xScale 5.0 and yScale 3.75.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int initialWidth = width - (paddingLeft + paddingRight);
        int initialHeight = height - (paddingTop + paddingBottom);
        LogUtils.e("TemperatureSurfaceView initialWidth=" + initialWidth + ",initialHeight=" + initialHeight);
        float scaleY = (float) initialHeight / sourceHeight;
        yScale = scaleY;
        xScale = (float) initialWidth / sourceWidth;
        // Only the scale for the current mode is stored, so normalScaleY keeps the last normal
        // value for converting crosshair Y in full screen.
        if (Constant.IS_FULL_SCREEN) {
            fullScreenScaleY = scaleY;
        } else {
            normalScaleY = scaleY;
        }
        LogUtils.e("TemperatureSurfaceView xscale=" + xScale + ",yscale=" + yScale);
        LogUtils.e("TemperatureSurfaceView (normalScreenYScale / yscale)=" + (yScale / normalScaleY));
        viewWidth = initialWidth;
        viewHeight = initialHeight;
        // Created only once; a later size change keeps the first bitmap.
        if (regionBitmap == null && initialWidth > 0 && initialHeight > 0) {
            regionBitmap = Bitmap.createBitmap(initialWidth, initialHeight, Bitmap.Config.ARGB_8888);
            regionCanvas = new Canvas(regionBitmap);
        }
        // Restores the saved crosshair position, or defaults to the view center.
        crossHairX = kvStore.decodeFloat("CROSS_HAIR_X", viewWidth / 2.0F);
        crossHairY = kvStore.decodeFloat("CROSS_HAIR_Y", viewHeight / 2.0F);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /***
     * 监听模块：
     * 单击：隐藏菜单
     * 双击：预览/回看
     * 移动：十字标识（拖动寻点）
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event before the tap and drag logic below.
        scaleDetector.onTouchEvent(event);
        int action = event.getAction();
        boolean isDoubleTap = false;
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // Hit test against the crosshair bitmap's bounds around its center, using the
            // full-screen-adjusted Y.
            boolean isTouchCrossHair = downX > crossHairX - crossHairBitmap.getWidth() / 2.0F
                    && downX < crossHairBitmap.getWidth() / 2.0F + crossHairX
                    && downY > getCrossHairY() - crossHairBitmap.getHeight() / 2.0F
                    && downY < crossHairBitmap.getHeight() / 2.0F + getCrossHairY();
            if (isTouchCrossHair) {
                crossHairTouched = 1;
            } else {
                crossHairTouched = 0;
            }
            if (lastUpEvent != null && lastDownEvent != null) {
                // A down within 200 ms of the previous up and less than 100 px away (squared
                // distance under 10000) is a double tap; it posts the preview switch at most once
                // per 600 ms, and any other down posts the menu-hide event.
                if (event.getEventTime() - lastUpEvent.getEventTime() <= 200L) {
                    int deltaX = (int) lastUpEvent.getX() - (int) event.getX();
                    int deltaY = (int) lastUpEvent.getY() - (int) event.getY();
                    if (deltaY * deltaY + deltaX * deltaX < 10000) {
                        isDoubleTap = true;
                    }
                }
                if (isDoubleTap) {
                    if (System.currentTimeMillis() - lastTapTime > 600L) {
                        lastTapTime = System.currentTimeMillis();
                        LiveEventBus.get("GLOBAL_PREVIEW_SWITCH").post(Boolean.TRUE);
                    }
                } else {
                    LiveEventBus.get("PSEUDO_MENU_HIDE").post(Boolean.TRUE);
                }
            } else {
                LiveEventBus.get("PSEUDO_MENU_HIDE").post(Boolean.TRUE);
            }
            lastDownEvent = MotionEvent.obtain(event);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            moveX = event.getX();
            moveY = event.getY();
            // Move positions are clamped so the crosshair stays at least 5 px inside the left and
            // top edges and moves back to 5 px inside the right and bottom ones.
            if (moveX < 5.0F) {
                moveX = 5.0F;
            } else if (moveX >= viewWidth) {
                moveX = viewWidth - 5;
            }
            if (moveY < 5.0F) {
                moveY = 5.0F;
            } else if (moveY >= viewHeight) {
                moveY = viewHeight - 5;
            }
            // With the center lock on, a touched crosshair does not move; a move of more than 4 px
            // is only flagged as a swipe gesture.
            if (crossHairTouched == 1 && (Math.abs(moveX - downX) > 4.0F || Math.abs(moveY - downY) > 4.0F)
                    && kvStore.decodeBool("CROSS_HAIR_CENTER_LOCK_STATE", false)) {
                isCrossHairDragging = true;
            }
            if (crossHairTouched == 1 && !kvStore.decodeBool("CROSS_HAIR_CENTER_LOCK_STATE", false)) {
                crossHairX = moveX;
                // Without the lock the crosshair follows the finger; in full screen Y is divided
                // by the scale ratio so it is stored in normal-screen coordinates.
                crossHairY = Constant.IS_FULL_SCREEN ? moveY / (fullScreenScaleY / normalScaleY) : moveY;
                drawFrame();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            lastUpEvent = MotionEvent.obtain(event);
            if (isCrossHairDragging) {
                isCrossHairDragging = false;
                lastGestureDirection = CrossHairGestureHelper.getInstance().getGestureDirection(displayRotation, downX, downY, moveX, moveY);
                LogUtils.e("CrossHair move gestureDirection=" + lastGestureDirection);
                // A swipe in any direction other than UP or DOWN swaps the crosshair bitmap, while
                // UP or DOWN changes its tint.
                if (lastGestureDirection != GestureDirection.UP && lastGestureDirection != GestureDirection.DOWN) {
                    crossHairBitmap = CrossHairGestureHelper.getInstance().getCurrentBitmap(getResources(), lastGestureDirection);
                } else {
                    crossHairColorFilter = new PorterDuffColorFilter(CrossHairGestureHelper.getInstance().getCurrentColor(lastGestureDirection),
                            PorterDuff.Mode.SRC_IN);
                }
            }
        }
        // Every event is consumed so the view keeps receiving the move and up events of the
        // gesture.
        return true;
    }

    /**
     * Derives ruler spacing, start offsets, frame limits and the compass trapezoid from the
     * measured size. For 1280x720 at 0 degrees: tickSpacing 9, xTickSpacing 20, leftRulerOffset
     * 180 - 90 = 90, bottomRulerOffset 426 - 200 = 226, bottomLimit 710, rightLimit 1260.
     */
    public final void computeGuidePoints() {

        // These use the measured size including padding, unlike viewWidth and viewHeight; a
        // rotation outside the four values keeps the previous sizes.
        if (displayRotation == 0 || displayRotation == 180) {
            useWidth = this.getMeasuredWidth();
            useHeight = this.getMeasuredHeight();
        } else if (displayRotation == 90 || displayRotation == 270) {
            useWidth = this.getMeasuredHeight();
            useHeight = this.getMeasuredWidth();
        }

        LogUtils.e("useWidth=" + useWidth + ",useHeight=" + useHeight);
        tickSpacing = useHeight / (tickCount * 3);
        xTickSpacing = useWidth / (sideTextSpacing * 4);
        // 初始化刻度尺初始偏移
        leftRulerOffset = useHeight / 4 - tickSpacing * 10;
        rightRulerOffset = useHeight / 4 - tickSpacing * 10;
        bottomRulerOffset = useWidth / 3 - xTickSpacing * 10;

        bottomLimit = useHeight - (5 + 5);
        rightLimit = useWidth - (10 + 10);

        // 梯形坐标
        int tiltOffset = (int) ((bottomEdge - 5) / Math.tan((tiltAngle * Math.PI / 180)));
        topLeftPoint = new Point(useWidth * 3 / 8 - labelTextSize * 2 - tiltOffset, 5); // 第一点
        bottomLeftPoint = new Point(useWidth * 3 / 8 - labelTextSize * 2, bottomEdge); // 第二点
        bottomRightPoint = new Point(labelTextSize * 2 + useWidth * 5 / 8, bottomEdge); // 第三点
        topRightPoint = new Point(labelTextSize * 2 + useWidth * 5 / 8 + tiltOffset, 5); // 第四点
    }

    public final void startRendering() {
        // Frames are drawn only while isRunning and isLoadingHide are both true. The thread is
        // created when none runs; it ends when the surface is destroyed and starts again when the
        // surface is created.
        isRunning = true;

        // irTemp receives setScale(16) before rendering starts, whenever irTemp is already set.
        if (irTemp != null) {
            irTemp.setScale(16);
        }

        // Starts a thread only when none is registered, so repeated calls do not stack loops.
        if (renderThread == null) {
            renderThread = new RenderThread();
            renderThread.start();
        }
    }

    /**
     * Moves the crosshair 2 px per call, with forward meaning up, clamps it like a drag and
     * redraws at once.
     */
    public void setCrossHairLoc(CrossHairDirection crossHairDirection) {
        if (CrossHairDirection.FORWARD_MOVE == crossHairDirection) {
            crossHairY -= 2;
        } else if (CrossHairDirection.BACK_MOVE == crossHairDirection) {
            crossHairY += 2;
        } else if (CrossHairDirection.LEFT_MOVE == crossHairDirection) {
            crossHairX -= 2;
        } else if (CrossHairDirection.RIGHT_MOVE == crossHairDirection) {
            crossHairX += 2;
        }

        if (crossHairX < 5) {
            crossHairX = 5;
        } else if (crossHairX >= viewWidth) {
            crossHairX = viewWidth - 5;
        }

        if (crossHairY < 5) {
            crossHairY = 5;
        } else if (crossHairY >= viewHeight) {
            crossHairY = viewHeight - 5;
        }
        drawFrame();
    }

    public void setDirection(String direction) {
        this.directionText = direction;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setGestureDectorListener(GestureListener listener) {
        gestureListener = listener;
    }

    /**
     * Also draws one frame at once on the calling thread, whatever the state of the render loop.
     */
    public void setIsLoadingHide(boolean bool) {
        isLoadingHide = bool;
        drawFrame();
    }

    public void setLatLng(String latLng) {
        this.latLng = latLng;
    }

    public void setRefreshUIListener(OrientationDetector.RefreshUIListener orientationListener) {
        this.refreshUIListener = orientationListener;
    }

    /**
     * The text truncates toward zero, so 110.7 shows as "110°".
     */
    public void setRotateDegree(float rotateDegree) {
        this.rotateDegree = rotateDegree;
        rotateDegreeText = (int) rotateDegree + "°";
    }

    /**
     * Only records the target; drawOverlay notices the difference from operateSpeed on the next
     * frame and scrolls the speed ruler.
     */
    public void setSpeed(float speed) {
        LogUtils.e("operateSpeed=" + operateSpeed + ",lastSpeed=" + lastSpeed);
        lastSpeed = speed;
    }

    public void setTempSetHelperGainStatus(CommonParams.GainStatus gainStatus) {
        if (tempSetHelper != null) {
            tempSetHelper.setGainStatus(gainStatus);
        }
    }

    public void setTempSetHelperIRCMD(IRCMD ircmd) {
        if (tempSetHelper != null) {
            tempSetHelper.setIrcmd(ircmd);
        }
    }

    public void setTempSetHelperPROJECT_INFO(byte[] PROJECT_INFO) {
        if (tempSetHelper != null) {
            tempSetHelper.setPROJECT_INFO(PROJECT_INFO);
        }
    }

    /**
     * Keeps the frame for the null check in refreshTemperature and hands it to irTemp, which the
     * sampling reads from.
     */
    public void setTemperature(byte[] temperature) {
        temperatureData = temperature;
        if (irTemp != null) {
            irTemp.setTempData(temperature);
        }
    }

    public void setWeatherIcon(Bitmap weatherIcon) {
        this.weatherIconBitmap = weatherIcon;
    }

    public void setWeatherInfo(String content) {
        this.weatherInfo = content;
    }

    public void setWeatherTemperature(String content) {
        this.weatherTemperature = content;
    }

    /**
     * Reformats the badge text through AppUtil and redraws at once.
     */
    public void setZoomScaleInfo(float zoomScale) {
        zoomScaleText = AppUtil.getZoomScaleInfo(zoomScale);
        drawFrame();
    }

    @Override
    public final void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Restarts the loop only if rendering was started before; surfaceDestroyed cleared the old
        // thread, so startRendering creates a new one.
        if (isRunning) {
            startRendering();
        }
    }

    @Override
    public final void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Clearing the field makes the running loop's identity check fail, so it exits after its
        // current pass; the thread is not joined.
        renderThread = null;
    }

    public final class RenderThread extends Thread {
        /**
         * Each pass samples and draws when both gates are open, then sleeps for what remains of
         * the frame period: with 40 ms and 15 ms of work it sleeps 25 ms. A pass that runs over
         * does not sleep, and exceptions are caught per pass so the loop continues.
         */
        @Override
        public final void run() {
            while (renderThread == this) {
                try {
                    long startTime = System.currentTimeMillis();

                    if (isRunning && isLoadingHide) {
                        refreshTemperature(TemperatureSurfaceView.this);
                        drawFrame();
                    }

                    long sleepTime = getSleepTime();
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime < sleepTime) {
                        try {
                            Thread.sleep(sleepTime - costTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Declares no methods; setGestureDectorListener only stores the given instance in
     * gestureListener.
     */
    public interface GestureListener {
    }
}
