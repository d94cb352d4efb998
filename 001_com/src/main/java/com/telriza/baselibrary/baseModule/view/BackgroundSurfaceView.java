/*
 * Draws a transparent overlay surface that sits above the camera picture: a crosshair with
 * optional compound-bow aiming points, a laser ranging cursor, a top bar with logo, zoom, Ai,
 * battery and distance boxes, a heading ruler, and bottom rows of location, weather, coordinates,
 * speed and time. A DrawTask thread loops while running and calls drawContent. drawContent paints
 * two offscreen layers, one for the crosshair and one for the background info, copies both onto
 * the locked surface, and keeps copies for the getters. Setters and touch handlers on the UI
 * thread change the shared fields the loop reads, and some of them redraw at once. onMeasure must
 * run before onLayout, which must run before drawing: it fills sizes and stored positions, then
 * onLayout loads the crosshair and allocates the layers.
 */
package com.telriza.baselibrary.baseModule.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.RoundedCorner;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.gartelor.commonlibrary.view.floatball.utils.DensityUtil;
import com.gartelor.reslibrary.R;
import com.gartelor.zoomlibrary.ZoomLevel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.global.LoadViewState;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.bean.BLELaserCursorTheme;
import com.telriza.baselibrary.bean.CompoundBowPointBean;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.GestureDirection;
import com.telriza.baselibrary.global.ProductType;
import com.telriza.baselibrary.global.UavSPKeyGlobal;
import com.telriza.baselibrary.listener.CBPositionChangeListener;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.BigDecimalUtil;
import com.telriza.baselibrary.util.CrossHairDirection;
import com.telriza.baselibrary.util.CrossHairGestureHelper;
import com.telriza.baselibrary.util.DateUtil;
import com.telriza.baselibrary.util.PseudoColorEyeNinjaHelper;
import com.telriza.baselibrary.util.RulerUtil;
import com.telriza.baselibrary.util.ScaleHelper;
import com.telriza.baselibrary.util.StatusUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * The SurfaceHolder callbacks only track whether the surface exists. Fields are read by the draw
 * thread and written by the UI thread. Only a few are volatile, and drawContent and
 * surfaceDestroyed take the same monitor on this instance.
 */
public class BackgroundSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private final String TAG = "BackgroundSurfaceView";
    private SurfaceHolder surfaceHolder;
    /**
     * The draw loop reads this without the lock and drawContent checks it again inside the
     * monitor. surfaceDestroyed clears it under that monitor, so a frame already being drawn
     * finishes before the callback returns.
     */
    private volatile boolean surfaceCreated = false;
    /**
     * An ARGB_4444 copy of the info layer, replaced by a fresh copy after each frame and handed
     * out by getBgAndInfoBitmap. It is null until the first frame completes.
     */
    private Bitmap bgAndInfoReturnBitmap;
    /**
     * An offscreen layer of viewWidth by viewHeight, allocated in setBitmapCanvasSize and drawn
     * through bgAndInfoCanvas. Each frame clears it and rotates it by screenDegree before the top
     * bar, ruler and bottom info are painted.
     */
    private Bitmap bgAndInfoBitmap;
    private Canvas bgAndInfoCanvas;
    private Bitmap bitmapLogoNormal;
    private Bitmap bitmapLogoNinja;
    private Bitmap bitmapLogo;
    private Bitmap bitmapMNNOn;
    private Bitmap bitmapMNNOff;
    private Bitmap bitmapMNN;
    private boolean isMultipleTouch = false;
    /**
     * Within one onScale call, count starts at 0, the forward runs, it becomes 1 and is reset to
     * 0. So every scale step whose factor is not exactly 1 is passed to the listener.
     */
    private int count = 0;
    /**
     * Counts the events other than down and up since the last ACTION_UP. judgeMultipleTouch uses
     * it to swallow the first moves of each gesture.
     */
    private int eventCount = 0;
    /**
     * Persists the crosshair position and scale, the ranging cursor position, the compound-bow
     * point list as JSON, and reads the cursor theme and watermark flag. UAV builds use their own
     * keys for the crosshair values.
     */
    private MMKV mmkv = MMKV.defaultMMKV();

    private Bitmap crossHairBitmapOrigin;
    private Bitmap crossHairBitmap;
    /**
     * The size factor applied to crossHairBitmapOrigin. onMeasure loads it from MMKV with a
     * default of 2, and scaleBigCrossHair and scaleSmallCrossHair step it by 0.1.
     */
    private float crossHairBitmapScale;
    private Bitmap rangingBitmap;
    /**
     * The crosshair layer, cleared and redrawn only while the crosshair state is on.
     * mCrosshairsReturnBitmap holds an ARGB_8888 copy of it for getCrossHairBitmap.
     */
    private Bitmap mCrosshairsBitmap;
    private Bitmap mCrosshairsReturnBitmap;
    private Canvas mCrosshairsCanvas;
    /**
     * A rectangle covering the whole view, used as both source and destination so each layer is
     * copied onto the surface pixel for pixel.
     */
    private Rect bmRect;
    private volatile boolean isRunning = false;
    /**
     * The draw loop spins without drawing until this becomes true through setIsLoadingHide.
     */
    private volatile boolean isLoadingHide = false;
    /**
     * The task the loop compares itself with. Replacing or nulling this field makes an older
     * DrawTask leave its loop on the next check.
     */
    private volatile DrawTask bgDrawTask;

    private int fixX, fixY;
    private boolean isNeedFixY = false;
    private boolean isNeedFixX = false;
    /**
     * Only 0, 90, 180 and 270 are handled by initWidthHeight and the layer rotation. Any other
     * value rotates the layers but leaves useWidth and useHeight unchanged.
     */
    private int screenDegree = 0;
    /**
     * normalScreenXScale and normalScreenYScale keep the view-to-image ratio from the last measure
     * that was neither full screen nor scaling. scaleRate keeps the full-screen ratio. Dividing
     * xscale by normalScreenXScale maps a stored normal-screen coordinate to full screen. For
     * example, a normal ratio of 2 and a full ratio of 4 draw a stored x of 300 at 600.
     */
    private float scaleRate = 1, normalScreenXScale = 1, normalScreenYScale = 1;
    private float xscale = 0, yscale = 0;//X与Y轴缩放的比例
    /**
     * viewWidth and viewHeight are the measured sizes minus padding, in screen orientation.
     */
    private int viewWidth = 0, viewHeight = 0;
    private int imageWidth, imageHeight;
    /**
     * useWidth and useHeight are the measured sizes swapped for 90 and 270 degrees, so the top bar
     * and bottom info are laid out in the rotated frame.
     */
    private int useWidth, useHeight;
    private float startX, startY, endX, endY;//手指的起止坐标

    private final Rect scaleTextOutRect = new Rect();//缩放数值的范围
    private final RectF leftTextRect = new RectF();
    private final Path rangingTextOutPath = new Path();
    private int rangingTextOutPathWidthOffset = 20;
    private int rangingTextOutPathHeightOffset = 15;
    private int topMargin = 0;
    private int bottomMargin = 0;
    /**
     * These are stored in normal-screen coordinates; getCrossHairY scales y when in full screen.
     * The value -1 means not loaded yet, and onMeasure then fills it from MMKV or the view centre.
     */
    public float crossHairX = -1, crossHairY = -1;
    /**
     * The top-left corner where the crosshair bitmap was last drawn, which is the centre minus
     * half the bitmap size.
     */
    private float drawCrossHairX, drawCrossHairY;

    private final int ACTION_MODE_INSERT = 0;
    private final int ACTION_MODE_MOVE = 1;
    /**
     * A down on the crosshair switches to ACTION_MODE_MOVE; any other down goes back to
     * ACTION_MODE_INSERT. Only MOVE lets ACTION_MOVE drag the crosshair.
     */
    private int actionMode = ACTION_MODE_INSERT;

    /**
     * Set on down and again on up. Moves within 100 ms of the down do not drag, so the start of a
     * double tap does not shift the crosshair.
     */
    private long actionDownTime;
    /**
     * A second double tap within 600 ms of the last one that was passed on is swallowed.
     */
    private long lastFullScreenTime = 0L;
    /**
     * Set by onDoubleTap and cleared on ACTION_UP. While set, a swipe over a locked crosshair does
     * not change its style.
     */
    private boolean isDoubleTap;

    /**
     * Marks a swipe that started on a locked, visible crosshair and moved past touchSlop.
     * ACTION_UP consumes it by calling dealCrossHairGesture.
     */
    private boolean isChangeCrossHair;

    /**
     * Fills the ruler ticks. setPaintAlpha changes its colour per tick, and drawTopRuler restores
     * the base colour after the loop.
     */
    private final Paint paintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintShader = new Paint();
    //三角形
    private final Paint topTrianglePaint = new Paint();
    //背景框
    private final Paint bgFramePaint = new Paint();
    //装饰箭头
    private final Paint decoratePaint = new Paint();
    private final Paint paintStagger = new Paint();
    //左右文字
    private final Paint leftRightCenterTextPaint = new Paint();
    //顶部文字
    private final Paint topTextPaint = new Paint();
    //底部信息bigSize
    private final Paint bottomInfoTextBigPaint = new Paint();

    //底部信息smallSize
    private final Paint bottomInfoTextSmallPaint = new Paint();
    private int BOTTOM_INFO_SMALL_TEXT_SIZE = 8;

    //比例尺
    private final Paint paintScale = new Paint();
    /**
     * Draws the debug FPS text and the ranging distance, filled for the text and stroked for the
     * corner brackets.
     */
    private final Paint paintGreen = new Paint();

    private final int color = Color.parseColor("#AECACB");
    //准心
    private final Paint paintCrossHair = new Paint();
    private final Paint paintScaleCrossHair = new Paint();

    /**
     * The x of the first ruler tick. drawTopRuler moves it by OFFSET per processed heading change
     * and snaps it back to TOP_START_ORIGIN once it is ten OFFSET steps away.
     */
    private int TOP_START_POS;//刻度起始位置
    /**
     * Set in initWidthHeight to the computed TOP_START_POS.
     */
    private int TOP_START_ORIGIN = TOP_START_POS;//起始原点
    /**
     * The heading change in whole degrees taken in by drawTopRuler. It is set to 0 when the change
     * is 2 degrees or less.
     */
    private int leftMoveCount = 0;//可以移动的刻度数
    /**
     * Reused for every tick so drawing the ruler allocates no rectangles.
     */
    private Rect topLineRect = new Rect();
    private int ANGLE = 35;
    /**
     * drawTopRuler draws RULER_NUM * 3 = 75 ticks, and initWidthHeight sets OFFSET to useWidth /
     * 75.
     */
    private int RULER_NUM = 25;

    private int BOTTOM_BASE_LINE;//底部基点坐标
    private int RIGHT_BASE_LINE;


    /**
     * initWidthHeight sets TOP_OFFSET, the tick spacing, to useWidth / 64. For useWidth 1920 that
     * is 30 px, with OFFSET 25 and TOP_START_POS 640 - 300 = 340.
     */
    private int TOP_RULER_NUM = 16;

    /**
     * Ticks are 3 px wide. Every fifth tick is LONG_LENGTH tall and the rest are SHORT_LENGTH
     * tall.
     */
    private final int LINE_WIDTH = 3;
    private final int LONG_LENGTH = 26;
    private final int SHORT_LENGTH = 16;
    private int OFFSET;//刻度间距
    private int TOP_OFFSET;//顶部刻度间距

    //三角形左边的长度
    private final int TOP_TRIANGLE_SIDE_LENGTH = DensityUtil.dip2px(getContext(), 8);


    /**
     * Recomputed at the start of every drawTopRuler call by comparing operateDegree with
     * lastDegree.
     */
    public boolean angleChange = false;

    public boolean leftMoving = false;
    public boolean isLeftMoveUp = true;

    /**
     * The ruler shift added up since the last reset, in pixels. It is reset to 0 once it reaches
     * abs(leftMoveCount) * OFFSET.
     */
    private int TOP_ABS_MOVE = 0;

    private final int LEFT_RIGHT_MARGIN = 20;


    /**
     * Ticks are drawn only when their left edge lies in this range. initWidthHeight leaves room
     * for the logo or the MNN icon plus 8 OFFSET steps, or 16 steps at 90 and 270 degrees.
     */
    private int SHOW_X_START;//顶部显示范围
    private int SHOW_X_END;


    private final int TOP_CENTER_TEXT_SIZE = 12;
    /**
     * Converted from sp once at construction. A later change to the system font scale does not
     * update it.
     */
    private final int topCenterTextSize = ConvertUtils.sp2px(TOP_CENTER_TEXT_SIZE);

    private final int TOP_SIDE_TEXT_SIZE = 10;
    private final int topSideTextSize = ConvertUtils.sp2px(TOP_SIDE_TEXT_SIZE);

    /**
     * Used as side * sqrt3 / 2 for the height of an equilateral triangle.
     */
    private double sqrt3 = Math.sqrt(3);

    private int ELEMENT_GAP = 6;//两个元素的间隔
    private int SCALE_X_CLEAR_GAP = 8;//缩放文本与清晰模式的间隔
    private final int TOP_BOTTOM_MARGIN = 10;
    /**
     * The triangle height plus the margin. At 8 dp and density 3 the side is 24 px and the height
     * is 20.78, cast to 20, so the base line is 30. This relies on TOP_TRIANGLE_SIDE_LENGTH being
     * declared above it.
     */
    private int TOP_BASE_LINE = (int) (TOP_TRIANGLE_SIDE_LENGTH * sqrt3 / 2) + TOP_BOTTOM_MARGIN;//第1指点基点
    /**
     * An unchanged copy that initWidthHeight starts from. Adding the notch margin therefore does
     * not build up over repeated calls.
     */
    private final int FINAL_TOP_BASE_LINE = TOP_BASE_LINE;//最终第1指点基点
    private Paint vPaint = new Paint();
    private Path trianglePath = new Path();
    private final int BOTTOM_INFO_TEXT_MARGIN = 6;//底部信息文本与整体的间隔距离
    private final int BOTTOM_INFO_BIG_TEXT_SIZE = 14;
    private final int bottomInfoBigTextSize = ConvertUtils.sp2px(BOTTOM_INFO_BIG_TEXT_SIZE);

    /**
     * Placeholders shown until the setters supply values. angleText starts at 110° until
     * setRotateDegree runs.
     */
    private String speedText = "--", angleText = "110°", drawDirectionText = "--", leftDirectionText = "--", rightDirectionText = "--";
    /**
     * setRotateDegree writes lastDegree. operateDegree is the heading the ruler last acted on, and
     * drawTopRuler catches it up to lastDegree.
     */
    private float lastDegree = 0, operateDegree = 0, lastSpeed = 0, operateSpeed = 0;
    private String zoomScaleInfo;//缩放数值
    /**
     * Holds DEFAULT_DISTANCE whenever no distance is known, which isNoDistance tests for.
     */
    private String lastRanging = DEFAULT_DISTANCE;

    /**
     * Decoded in field initializers at construction and recycled in destroySurfaceView.
     */
    private Bitmap locationIconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.location_logo);
    private Bitmap coordinateIconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.coordinate_logo);
    /**
     * Null until setWeatherIcon provides one. While it is null, drawBottomInfo draws
     * weatherInfoText instead.
     */
    private Bitmap weatherIconBitmap;
    private String districtText = "--";
    private String LatLngText = "--";
    private String weatherTemText = "--";
    private String weatherInfoText = "--";
    private String timeText = "--";
    /**
     * Reused by the draw loop, which sets its time on every pass instead of creating a new Date.
     */
    private Date currentDate = new Date(System.currentTimeMillis());

    private Bitmap batterLogo;
    /**
     * Values 1 to 4 select increasing battery icons and any other value selects the fallback icon.
     * The icon is drawn only in the wifi load state.
     */
    private int batteryStatus;

    //X清晰
    private Bitmap xClearCloseBitmap;
    private Bitmap xClear1Bitmap;
    private Bitmap xClear2Bitmap;

    /**
     * While true, each frame draws the ranging cursor and the distance box, and stores the cursor
     * position.
     */
    private boolean rangingStatus;
    /**
     * Kept in view pixels. The value -1 means not loaded yet, and onMeasure then reads it from
     * MMKV or uses the view centre.
     */
    public float rangingCursorX = -1, rangingCursorY = -1;
    /**
     * The crosshair position at ACTION_DOWN, with y already scaled. Move offsets are added to
     * these values, so the crosshair keeps its distance to the finger.
     */
    private float tempCrossHairX, tempCrossHairY;
    private final Paint paintRangingCursor = new Paint();
    /**
     * Where the MNN icon was drawn in the last frame, so isTouchMNN tests against the spot the
     * user actually sees.
     */
    private int bitmapMNNY;
    private int bitmapMNNX;
    /**
     * The platform's scaled slop distance. A locked-crosshair swipe must move farther than this to
     * count.
     */
    private int touchSlop;
    private boolean isTouchCrossHair;
    private Bitmap bitmapIconAi;

    private boolean isUavType() {
        return ProductType.isUavType();
    }


    public BackgroundSurfaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // All three constructors run this order: they place the surface on top, add the media
        // overlay flag when isOverlay is true, and then call initView.
        setZOrderOnTop(true);
        if (isOverlay()) {
            setZOrderMediaOverlay(true);
        }
        initView(context);
    }

    public BackgroundSurfaceView(Context context) {
        super(context);
        setZOrderOnTop(true);
        if (isOverlay()) {
            setZOrderMediaOverlay(true);
        }
        initView(context);
    }

    public BackgroundSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setZOrderOnTop(true);
        if (isOverlay()) {
            setZOrderMediaOverlay(true);
        }
        initView(context);
    }

    /**
     * True only when the AppUtil device check fails, the load state is not wifi, and the product
     * is not a UAV.
     */
    private boolean isOverlay() {
        return !AppUtil.isSmartisan() && !LoadViewState.isWifi(Constant.currentLoadViewState)
                && !isUavType();
    }


    /**
     * Configures paints, decodes the fixed bitmaps, builds the gesture detectors and computes the
     * top and bottom margins. It runs once from each constructor, before any measure or layout.
     */
    private void initView(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);//注册SurfaceHolder.Callback接口
        // A transparent format lets the views under this surface show through everywhere nothing
        // is drawn. surfaceCreated later switches the format to TRANSLUCENT.
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        paintBg.setColor(color);
        paintBg.setAntiAlias(true);
        paintBg.setDither(true);
        paintBg.setStyle(Paint.Style.FILL);
        paintBg.setStrokeCap(Paint.Cap.ROUND);//设置笔刷样式
        paintBg.setStrokeJoin(Paint.Join.MITER);
        paintBg.setFilterBitmap(true);
        paintBg.setStrokeWidth(ConvertUtils.dp2px(3f));

        bgFramePaint.setAntiAlias(true);
        bgFramePaint.setDither(true);
        bgFramePaint.setStyle(Paint.Style.FILL);
        bgFramePaint.setStrokeCap(Paint.Cap.ROUND);//设置笔刷样式
        bgFramePaint.setStrokeJoin(Paint.Join.MITER);
        bgFramePaint.setFilterBitmap(true);
        bgFramePaint.setColor(Color.parseColor("#665AA7AD"));
        bgFramePaint.setStrokeWidth(ConvertUtils.dp2px(2f));

        topTrianglePaint.setAntiAlias(true);
        topTrianglePaint.setDither(true);
        topTrianglePaint.setStyle(Paint.Style.FILL);
        topTrianglePaint.setStrokeCap(Paint.Cap.ROUND);//设置笔刷样式
        topTrianglePaint.setStrokeJoin(Paint.Join.MITER);
        topTrianglePaint.setFilterBitmap(true);
        topTrianglePaint.setColor(Color.RED);
        topTrianglePaint.setStrokeWidth(ConvertUtils.dp2px(2f));

        decoratePaint.setAntiAlias(true);
        decoratePaint.setDither(true);
        decoratePaint.setStyle(Paint.Style.FILL);
        decoratePaint.setStrokeCap(Paint.Cap.ROUND);//设置笔刷样式
        decoratePaint.setStrokeJoin(Paint.Join.MITER);
        decoratePaint.setFilterBitmap(true);
        decoratePaint.setColor(Color.parseColor("#5AA7AD"));
        decoratePaint.setStrokeWidth(ConvertUtils.dp2px(1f));

        paintStagger.setAntiAlias(true);
        paintStagger.setDither(true);
        paintStagger.setStyle(Paint.Style.FILL);
        paintStagger.setStrokeCap(Paint.Cap.ROUND);//设置笔刷样式
        paintStagger.setStrokeJoin(Paint.Join.MITER);
        paintStagger.setFilterBitmap(true);
        paintStagger.setColor(color);
        paintStagger.setStrokeWidth(ConvertUtils.dp2px(3f));

        leftRightCenterTextPaint.setColor(color);
        leftRightCenterTextPaint.setAntiAlias(true);
        leftRightCenterTextPaint.setDither(true);
        leftRightCenterTextPaint.setStyle(Paint.Style.FILL);
        leftRightCenterTextPaint.setStrokeCap(Paint.Cap.ROUND);//设置笔刷样式
        leftRightCenterTextPaint.setStrokeJoin(Paint.Join.MITER);
        leftRightCenterTextPaint.setFilterBitmap(true);
        leftRightCenterTextPaint.setStrokeWidth(ConvertUtils.dp2px(2f));
        leftRightCenterTextPaint.setTextSize(topCenterTextSize);

        topTextPaint.setColor(color);
        topTextPaint.setAntiAlias(true);
        topTextPaint.setDither(true);
        topTextPaint.setStyle(Paint.Style.FILL);
        topTextPaint.setStrokeCap(Paint.Cap.ROUND);//设置笔刷样式
        topTextPaint.setStrokeJoin(Paint.Join.MITER);
        topTextPaint.setFilterBitmap(true);
        topTextPaint.setStrokeWidth(ConvertUtils.dp2px(2f));
        topTextPaint.setTextSize(topCenterTextSize);

        paintCrossHair.setAntiAlias(true);//设置画笔的锯齿效果
        paintCrossHair.setDither(true);
        paintCrossHair.setStyle(Paint.Style.FILL);
        paintCrossHair.setStrokeCap(Paint.Cap.ROUND);//设置笔刷样式
        paintCrossHair.setStrokeJoin(Paint.Join.MITER);
        paintCrossHair.setFilterBitmap(true);
        paintScaleCrossHair.setAntiAlias(true);
        paintScaleCrossHair.setDither(true);
        paintScaleCrossHair.setStyle(Paint.Style.FILL);
        paintScaleCrossHair.setStrokeCap(Paint.Cap.ROUND);//设置笔刷样式
        paintScaleCrossHair.setStrokeJoin(Paint.Join.MITER);
        paintScaleCrossHair.setFilterBitmap(true);


        vPaint.setStyle(Paint.Style.STROKE);
        vPaint.setAlpha(60);

        int startColor = Color.argb(102, 92, 169, 175);
        int endColor = Color.TRANSPARENT;
        int[] colors = new int[]{startColor, endColor};
        Shader shader = new LinearGradient(1, TOP_BASE_LINE, 0, 0, colors, new float[]{0.2f, 1}, Shader.TileMode.CLAMP);
        paintShader.setShader(shader);
        paintShader.setStrokeWidth(ConvertUtils.dp2px(2f));
        paintShader.setAntiAlias(true);
        paintShader.setDither(true);
        paintShader.setStyle(Paint.Style.FILL);
        paintShader.setStrokeCap(Paint.Cap.ROUND);//设置笔刷样式
        paintShader.setStrokeJoin(Paint.Join.MITER);
        paintShader.setFilterBitmap(true);

        bitmapLogoNormal = BitmapFactory.decodeResource(getResources(), R.drawable.logo_gray_gray);
        bitmapLogoNinja = BitmapFactory.decodeResource(getResources(), R.drawable.logo_gray_gray);
        // The MNN icons are decoded only for UAV products. In other products bitmapMNN stays null,
        // and every use of it in this class is behind an isUavType check.
        if (isUavType()) {
            bitmapMNNOn = BitmapFactory.decodeResource(getResources(), R.drawable.uav_icon_mnn_on);
            bitmapMNNOff = BitmapFactory.decodeResource(getResources(), R.drawable.uav_icon_mnn_off);
            updateBitmapMNN();
        }
        bitmapLogo = PseudoColorEyeNinjaHelper.isNinja() ? bitmapLogoNinja : bitmapLogoNormal;
        batterLogo = BitmapFactory.decodeResource(getResources(), R.drawable.battery_100);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        bitmapIconAi = BitmapFactory.decodeResource(getResources(), R.drawable.icon_ai);

        initScaleGestureDetector();
        // The full status bar height on notch screens, otherwise a quarter of it. drawContent and
        // initWidthHeight use it to push the top row down in full screen.
        topMargin = Constant.HAS_NOTCH_SCREEN ? BarUtils.getStatusBarHeight() : BarUtils.getStatusBarHeight() / 4;
        // On API 31 and higher with window insets available, the bottom-left corner radius is
        // used; a null corner leaves 0. In every other case, including null insets, a quarter of
        // the navigation bar height is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && getRootWindowInsets() != null) {
            RoundedCorner roundedCorner = getRootWindowInsets().getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
            if (roundedCorner != null) {
                bottomMargin = roundedCorner.getRadius();
            }
        } else {
            bottomMargin = BarUtils.getNavBarHeight() / 4;
        }

        bottomInfoTextBigPaint.setColor(color);
        bottomInfoTextBigPaint.setAntiAlias(true);
        bottomInfoTextBigPaint.setDither(true);
        bottomInfoTextBigPaint.setStyle(Paint.Style.FILL);
        bottomInfoTextBigPaint.setStrokeCap(Paint.Cap.ROUND);//设置笔刷样式
        bottomInfoTextBigPaint.setStrokeJoin(Paint.Join.MITER);
        bottomInfoTextBigPaint.setFilterBitmap(true);
        bottomInfoTextBigPaint.setTextSize(bottomInfoBigTextSize);


        bottomInfoTextSmallPaint.setColor(color);
        bottomInfoTextSmallPaint.setAntiAlias(true);
        bottomInfoTextSmallPaint.setDither(true);
        bottomInfoTextSmallPaint.setStyle(Paint.Style.FILL);
        bottomInfoTextSmallPaint.setStrokeCap(Paint.Cap.ROUND);//设置笔刷样式
        bottomInfoTextSmallPaint.setStrokeJoin(Paint.Join.MITER);
        bottomInfoTextSmallPaint.setFilterBitmap(true);
        bottomInfoTextSmallPaint.setTextSize(ConvertUtils.sp2px(BOTTOM_INFO_SMALL_TEXT_SIZE));

        paintScale.setColor(color);
        paintScale.setAntiAlias(true);
        paintScale.setDither(true);
        paintScale.setStrokeCap(Paint.Cap.ROUND);//设置笔刷样式
        paintScale.setStrokeJoin(Paint.Join.MITER);
        paintScale.setFilterBitmap(true);
        paintScale.setStrokeWidth(2);

        paintGreen.setColor(Color.parseColor("#06ef8f"));
        paintGreen.setAntiAlias(true);
        paintGreen.setDither(true);
        paintGreen.setStrokeCap(Paint.Cap.ROUND);//设置笔刷样式
        paintGreen.setStrokeJoin(Paint.Join.MITER);
        paintGreen.setFilterBitmap(true);
        paintGreen.setStrokeWidth(4);
        paintGreen.setTextSize(ConvertUtils.sp2px(16));

        // Reads the theme name stored in MMKV, or the default theme's name. Enum valueOf throws
        // IllegalArgumentException if the stored string is not a constant name.
        rangingBitmap = BitmapFactory.decodeResource(getResources(), BLELaserCursorTheme.valueOf(mmkv.decodeString("BLE_LASER_CURSOR_THEME",
                BLELaserCursorTheme.getCursorDefaultTheme().toString())).getDrawableRes());

        paintRangingCursor.setAntiAlias(true);
        paintRangingCursor.setDither(true);
        paintRangingCursor.setStyle(Paint.Style.STROKE);
        paintRangingCursor.setStrokeCap(Paint.Cap.ROUND);//设置笔刷样式
        paintRangingCursor.setStrokeJoin(Paint.Join.MITER);
        paintRangingCursor.setFilterBitmap(true);
        // SRC_IN keeps the cursor's alpha but replaces its colour, so any theme bitmap is drawn in
        // one colour.
        paintRangingCursor.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#6dd21c"), PorterDuff.Mode.SRC_IN));

        // The zoom box shows 1x until setZoomScaleInfo is called.
        zoomScaleInfo = AppUtil.formatData4Lang(1, "x");
        // The stroke style makes compound-bow points and selection marks draw as rings.
        pointPaint.setAntiAlias(true);
        pointPaint.setTextSize(ConvertUtils.sp2px(12));
        pointPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Both detectors call mGestureDetectorListener without a null check, so
     * setGestureDetectorListener must run before the first gesture arrives.
     */
    private void initScaleGestureDetector() {
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                LogUtils.i("onScale SimpleOnScaleGestureListener onScale" + " isMultipleTouch=" + isMultipleTouch
                        + " ,detector.getScaleFactor()=" + detector.getScaleFactor());
                // A factor of exactly 1 means the fingers did not change distance, so nothing is
                // passed on.
                if (detector.getScaleFactor() == 1) {
                    return true;
                }

                if (count == 0) {
                    mGestureDetectorListener.onGestureMode(detector.getScaleFactor(), false, Constant.FIXED_ZOOM_INCREMENT);
                }
                count++;

                if (count == 1) {
                    count = 0;
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(@NonNull ScaleGestureDetector detector) {
                LogUtils.i("onScale SimpleOnScaleGestureListener Begin");
                return true;
            }

            @Override
            public void onScaleEnd(@NonNull ScaleGestureDetector detector) {
                LogUtils.i("onScale SimpleOnScaleGestureListener End");
                // The last factor is sent with isEnd true, so the listener can finish the zoom
                // step.
                mGestureDetectorListener.onGestureMode(detector.getScaleFactor(), true, Constant.FIXED_ZOOM_INCREMENT);
            }
        });
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The listener receives at most one double tap per 600 ms. Taps inside that window
                // are consumed but ignored.
                if (System.currentTimeMillis() - lastFullScreenTime > 600) {
                    isDoubleTap = true;
                    lastFullScreenTime = System.currentTimeMillis();
                    mGestureDetectorListener.onDoubleTap();
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mGestureDetectorListener.onSingleTapUp();
                return true;
            }
        });
    }

    /**
     * onTouchEvent feeds every event to both detectors before the multi-touch filter runs, so
     * pinch and tap detection also see events the filter swallows.
     */
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;//两指控制缩放

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        LogUtils.v(TAG, "surfaceCreated");
        // The format switches to TRANSLUCENT once the surface exists, and the flag lets the draw
        // loop start drawing.
        holder.setFormat(PixelFormat.TRANSLUCENT);
        surfaceCreated = true;
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        LogUtils.v(TAG, "surfaceDestroyed: start");
        // drawContent holds the same monitor, so this waits for a running frame to finish. Every
        // later frame sees false and returns without locking the canvas.
        synchronized (this) {
            LogUtils.v(TAG, "surfaceDestroyed: in");
            surfaceCreated = false;
        }
        LogUtils.d(TAG, "surfaceDestroyed: end");
    }

    /**
     * An index of -1 means no single point is selected, so the crosshair and all points act
     * together. The bounds check also guards against a list that shrank after selection.
     */
    private boolean isSelectedPointInArray() {
        return selectCompoundBowPointIndex > -1 && selectCompoundBowPointIndex < compoundBowPointBeans.size();
    }

    /**
     * A SRC_IN tint built from the helper's current colour. dealCrossHairGesture replaces it on an
     * up or down swipe.
     */
    private ColorFilter crossHairColorFilter = new PorterDuffColorFilter(CrossHairGestureHelper.getInstance().getColor(), PorterDuff.Mode.SRC_IN);

    /**
     * In full screen, the stored normal-screen y is multiplied by the full-to-normal ratio. A
     * normal ratio of 1.5 and a full ratio of 2.25 give a factor of 1.5, so a stored 400 draws at
     * 600.
     */
    private float getCrossHairY() {
        if (Constant.IS_FULL_SCREEN) {
            return yscale / normalScreenYScale * crossHairY;
        }
        return crossHairY;
    }

    private float getCrossHairX() {
        if (Constant.IS_FULL_SCREEN) {
            return xscale / normalScreenXScale * crossHairX;
        }
        return crossHairX;
    }

    private float getRangingCursorY() {
        if (Constant.IS_FULL_SCREEN) {
            return yscale / normalScreenYScale * rangingCursorY;
        }
        return rangingCursorY;
    }

    private float getRangingX() {
        float rangingCursorX;
        if (Constant.IS_FULL_SCREEN) {
            rangingCursorX = xscale / normalScreenXScale * this.rangingCursorX;
        } else {
            rangingCursorX = this.rangingCursorX;
        }

        if (rangingCursorX < 0) {
            rangingCursorX = 0;
        }
        if (rangingCursorX > viewWidth - rangingBitmap.getWidth()) {
            rangingCursorX = viewWidth - rangingBitmap.getWidth();
        }


        return rangingCursorX;
    }

    /**
     * Draws each point's ring, plus a white ring around the selected point or around the crosshair
     * when all are selected. It then saves the point list as JSON whenever compound mode is on or
     * the crosshair was clamped in this frame.
     */
    private void showCompoundBowModel(Canvas canvas, float x, float y) {
        boolean compoundBowMode = isCompoundBowMode();
        for (CompoundBowPointBean compoundBowPointBean : compoundBowPointBeans) {
            int circleCenterX = compoundBowPointBean.getCircleCenterX();
            int circleCenterY = compoundBowPointBean.getCircleCenterY();
            if (Constant.IS_FULL_SCREEN) {
                // In full screen, the point keeps its raw pixel distance from the crosshair while
                // following the scaled crosshair. With the crosshair stored at 400 and drawn at
                // 600, a point at 432 is drawn at 600 - (400 - 432) = 632.
                circleCenterY = (int) (getCrossHairY() - (crossHairY - circleCenterY));
            }

            // y is the clamped crosshair y, so each point moves by the amount the crosshair was
            // pulled in. The new value is written back so it survives into the saved JSON.
            if (isCrosshairsOverflowScreen) {
                circleCenterY = (int) (circleCenterY - crossHairY + y);
                compoundBowPointBean.setCircleCenterY(circleCenterY);
            }

            if (compoundBowMode) {
                pointPaint.setColor(compoundBowPointBean.getColor());
                pointPaint.setStrokeWidth(1);
                canvas.drawCircle(circleCenterX, circleCenterY, pointRadius, pointPaint);

                //选中
                pointPaint.setStrokeWidth(3);
                // This draws on mCrosshairsCanvas, the same canvas drawContent passes in. The
                // selection ring has radius pointRadius + 6, which is 10 px.
                if (!ProductType.getCenterSLockState() && selectCompoundBowPointIndex == compoundBowPointBean.getId()) {
                    pointPaint.setColor(Color.WHITE);
                    mCrosshairsCanvas.drawCircle(circleCenterX, circleCenterY, pointRadius + 6, pointPaint);
                }
            }
        }
        if (compoundBowMode) {
            // With no single point selected, a white ring 6 px larger than half the crosshair
            // bitmap width surrounds the crosshair.
            if (!ProductType.getCenterSLockState() && selectCompoundBowPointIndex == -1) {
                pointPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, crossHairBitmap.getWidth() / 2f + 6, pointPaint);
            }
        }
        if (isCrosshairsOverflowScreen) {
            // Stores the bottom limit back in normal-screen terms. With viewHeight 1080 and a
            // full-to-normal ratio of 1.5, crossHairY becomes 1075 / 1.5 ≈ 716.7.
            crossHairY = Constant.IS_FULL_SCREEN ? (viewHeight - 5) / (scaleRate / normalScreenYScale) : viewHeight - 5;
            isCrosshairsOverflowScreen = false;
            mmkv.encode("COMPOUND_BOW_ALL_POINT_POSITION", gson.toJson(compoundBowPointBeans));
        } else if (compoundBowMode) {
            mmkv.encode("COMPOUND_BOW_ALL_POINT_POSITION", gson.toJson(compoundBowPointBeans));
        }


    }

    /**
     * A box hit test the size of the scaled crosshair bitmap, centred on the raw x and the scaled
     * y. The strict comparisons leave out the boundary pixels.
     */
    private boolean isTouchedCrossHair(float touchTempX, float touchTempY) {
        //横向触摸区域
        if (touchTempX > crossHairX - crossHairBitmap.getWidth() / 2f
                && touchTempX < crossHairX + crossHairBitmap.getWidth() / 2f) {
            //纵向触摸区域
            if (touchTempY > getCrossHairY() - crossHairBitmap.getHeight() / 2f
                    && touchTempY < getCrossHairY() + crossHairBitmap.getHeight() / 2f) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Uses the icon position from the last drawn frame, with inclusive edges. Before the first
     * frame that position is 0,0.
     */
    private boolean isTouchMNN(float touchTempX, float touchTempY) {
        //横向触摸区域
        if (touchTempX >= bitmapMNNX && touchTempX <= bitmapMNNX + bitmapMNN.getWidth()) {
            //纵向触摸区域
            if (touchTempY >= bitmapMNNY && touchTempY <= bitmapMNNY + bitmapMNN.getHeight()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public void setGestureDetectorListener(GestureDetectorListener gestureDetectorListener) {
        this.mGestureDetectorListener = gestureDetectorListener;
    }

    /**
     * Callbacks for zoom, taps and crosshair style changes. onClickMNN has an empty default, so
     * implementations that are not UAV need not provide it.
     */
    public interface GestureDetectorListener {

        void onGestureMode(float factor, boolean isEnd, float zoomIncrement);

        void onDoubleTap();

        void onSingleTapUp();

        void changeCrossHairStyle(boolean isCompoundBowMode);

        default void onClickMNN() {
        }
    }

    private GestureDetectorListener mGestureDetectorListener;

    /**
     * Recomputes the rotated layout through initWidthHeight, which also allocates new layer
     * bitmaps at the current size.
     */
    public void updateScreenDegree(int screenDegree) {
        LogUtils.i("updateScreenDegree=" + screenDegree);
        this.screenDegree = screenDegree;
        initWidthHeight();
    }

    /**
     * An up or down swipe changes only the crosshair tint. Every other direction loads a new
     * crosshair shape, rescales it with the current factor and tells the listener whether
     * compound-bow mode is now active.
     */
    public void dealCrossHairGesture(GestureDirection gestureDirection) {
        LogUtils.i("CrossHair move gestureDirection=" + gestureDirection);
        if (gestureDirection == GestureDirection.UP || gestureDirection == GestureDirection.DOWN) {
            crossHairColorFilter = new PorterDuffColorFilter(CrossHairGestureHelper.getInstance().getCurrentColor(gestureDirection), PorterDuff.Mode.SRC_IN);
        } else {
            crossHairBitmapOrigin = CrossHairGestureHelper.getInstance().getCurrentBitmap(getResources(), gestureDirection);
            resetCrossHairBmSize();
            if (mGestureDetectorListener != null) {
                mGestureDetectorListener.changeCrossHairStyle(isCompoundBowMode());
            }
        }
    }

    /**
     * Set by drawContent when the scaled crosshair would fall within PIXCOUNT of the bottom.
     * showCompoundBowModel reads and clears it during the same frame.
     */
    private boolean isCrosshairsOverflowScreen = false;

    /**
     * 开始绘制UI界面
     */
    public class DrawTask extends Thread {
        /**
         * The constructor is private, so startThread is the only place that creates draw tasks.
         */
        private DrawTask() {
        }

        @Override
        public void run() {
            // The loop checks isRunning and that it is still the current task, so it ends after
            // stopThread clears the flag or a newer task replaces it. It has no delay of its own,
            // and it draws only when loading is hidden and the surface exists.
            while (isRunning && bgDrawTask == this) {
                try {
                    if (isLoadingHide && surfaceCreated) {
                        // The clock text is refreshed on every pass, just before the frame that
                        // shows it.
                        currentDate.setTime(System.currentTimeMillis());
                        timeText = DateUtil.formatDate(currentDate);
                        drawContent();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Interrupting only sets the thread's flag. The loop condition does not read
                    // it, so the loop continues until isRunning is cleared or the task is
                    // replaced.
                    this.interrupt();
                }
            }
        }

        public void startTask() {
            // Thread.start may be called only once per thread. startThread therefore creates a new
            // DrawTask for each start.
            this.start();
        }
    }

    /**
     * 启动绘制
     */
    public void startThread() {
        LogUtils.d(TAG, "startThread: start");
        // Stops the previous task first, so only one loop is current. The old thread leaves at its
        // next check because bgDrawTask no longer refers to it.
        stopThread();
        isRunning = true;
        bgDrawTask = new DrawTask();
        bgDrawTask.setName(TAG);
        bgDrawTask.startTask();

    }

    /**
     * 清空画布: clears only the visible surface.
     */
    public void clear() {
        Canvas canvas = null;
        try {
            // Returns early when no valid surface exists. The canvas is posted in finally only
            // when the lock succeeded, because unlockCanvasAndPost needs a locked canvas.
            if (!getHolder().getSurface().isValid()) {
                return;
            }
            canvas = getHolder().lockCanvas();
            if (canvas != null) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            }
        } finally {
            if (canvas != null) {
                getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * 停止绘制
     */
    public void stopThread() {
        // The flag is cleared before the interrupt and the reference is dropped. The thread is not
        // joined, so a frame already in progress can finish after this returns.
        isRunning = false;
        if (bgDrawTask != null) {
            bgDrawTask.interrupt();
            bgDrawTask = null;
        }
    }

    /**
     * 绘制的内容
     */
    private void drawContent() {
        // Called both by the draw loop and by UI-thread setters and touch handlers. The monitor
        // makes them take turns on the shared layers.
        synchronized (BackgroundSurfaceView.this) {
            if (!surfaceCreated) {
                LogUtils.e(TAG, "drawContent: surfaceCreated false");
                return;
            }
            Canvas canvas = null;
            try {
                if (!getHolder().getSurface().isValid()) {
                    return;
                }

                canvas = surfaceHolder.lockCanvas();
                if (canvas == null) {
                    return;
                }

                //清除画布
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // Both offscreen layers are cleared before redrawing because they persist between
                // frames. The crosshair layer is cleared only when the crosshair is shown.
                bgAndInfoCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if (ProductType.getCrossHairState()) {
                    mCrosshairsCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    mCrosshairsCanvas.save();
                    canvas.save();
                    float cy = getCrossHairY();
                    float cx = crossHairX;
                    // A crosshair within PIXCOUNT of the bottom is drawn at viewHeight - 5 and
                    // flagged, so showCompoundBowModel can move the points and the stored y to
                    // match.
                    if (getCrossHairY() > viewHeight - PIXCOUNT) {
                        cy = viewHeight - PIXCOUNT;
                        isCrosshairsOverflowScreen = true;
                    }
                    // Rotating about the crosshair centre turns the bitmap with the screen
                    // orientation without moving its position.
                    mCrosshairsCanvas.rotate(screenDegree, cx, cy);
                    paintCrossHair.setColorFilter(crossHairColorFilter);
                    drawCrossHairX = cx - crossHairBitmap.getWidth() / 2;
                    drawCrossHairY = cy - crossHairBitmap.getHeight() / 2;
                    mCrosshairsCanvas.drawBitmap(crossHairBitmap, drawCrossHairX, drawCrossHairY, paintCrossHair);
                    showCompoundBowModel(mCrosshairsCanvas, cx, cy);
                    mCrosshairsCanvas.restore();
                    canvas.drawBitmap(mCrosshairsBitmap, bmRect, bmRect, null);
                    // A copy is taken after each frame, so getCrossHairBitmap returns the last
                    // complete crosshair layer rather than one being drawn.
                    mCrosshairsReturnBitmap = mCrosshairsBitmap.copy(Bitmap.Config.ARGB_8888, false);
                    canvas.restore();

                    // The raw stored coordinates are saved on every frame while the crosshair is
                    // shown, under UAV keys or normal keys.
                    if (isUavType()) {
                        mmkv.encode("uav_cross_hair_x", crossHairX);
                        mmkv.encode("uav_cross_hair_y", crossHairY);
                    } else {
                        mmkv.encode("CROSS_HAIR_X", crossHairX);
                        mmkv.encode("CROSS_HAIR_Y", crossHairY);
                    }
                }
                // The cursor is rotated about its own centre. Its y is moved to viewHeight - 5
                // only when the scaled y goes past viewHeight.
                if (rangingStatus) {
                    canvas.save();
                    float cy = getRangingCursorY();
                    float cx = rangingCursorX;

                    if (getRangingCursorY() > viewHeight) {
                        cy = viewHeight - PIXCOUNT;
                    }
                    canvas.rotate(screenDegree, cx, cy);
                    canvas.drawBitmap(rangingBitmap, cx - rangingBitmap.getWidth() / 2, cy - rangingBitmap.getHeight() / 2, paintRangingCursor);
                    canvas.restore();
                    mmkv.encode("BLE_CURSOR_X", rangingCursorX);
                    mmkv.encode("BLE_CURSOR_Y", rangingCursorY);
                }

                bgAndInfoCanvas.save();
                // Rotating about the origin and then translating brings the rotated content back
                // inside the view. At 90 degrees a local point (x, y) lands at (viewWidth - y, x),
                // so local (0, 0) appears at the top-right corner. At 180 degrees it lands at
                // (viewWidth - x, viewHeight - y).
                bgAndInfoCanvas.rotate(screenDegree);
                if (screenDegree == 0) {
                    //0
                } else if (screenDegree == 270) {
                    //270
                    bgAndInfoCanvas.translate(-viewHeight, 0);
                } else if (screenDegree == 180) {
                    //180
                    bgAndInfoCanvas.translate(-viewWidth, -viewHeight);
                } else if (screenDegree == 90) {
                    //90
                    bgAndInfoCanvas.translate(0, -viewWidth);
                }
                drawScaleAndXclear(bgAndInfoCanvas);
                if (StatusUtil.isShowBgInfo()) {
                    if (StatusUtil.isShowDirection() && !Constant.IS_BIG_SCREEN && !PseudoColorEyeNinjaHelper.isNinja()) {
                        drawTopRuler(bgAndInfoCanvas);
                        // Triangle mode 1 puts the apex at this y, pointing down, with the base
                        // one triangle height above it. The base therefore sits at 0, or at
                        // topMargin for a notch screen in full screen, centred over the ruler.
                        drawTriangle(bgAndInfoCanvas, TOP_TRIANGLE_SIDE_LENGTH, 1, useWidth / 2, (int) (TOP_TRIANGLE_SIDE_LENGTH * sqrt3 / 2) + (Constant.HAS_NOTCH_SCREEN && Constant.IS_FULL_SCREEN ? topMargin : 0));
                        drawTopText(bgAndInfoCanvas);
                    }
                    drawBottomInfo(bgAndInfoCanvas);
                }
                bgAndInfoCanvas.restore();
                canvas.drawBitmap(bgAndInfoBitmap, bmRect, bmRect, null);
                // Kept as a lower-depth ARGB_4444 copy for getBgAndInfoBitmap. The layer itself is
                // cleared at the start of the next frame.
                bgAndInfoReturnBitmap = bgAndInfoBitmap.copy(Bitmap.Config.ARGB_4444, false);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "drawContent: " + e.getMessage());
            } finally {
                if (canvas != null) {
                    try {
                        // The canvas is posted only if lockCanvas returned one. A failed post is
                        // logged, and the monitor is still released.
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.i("SF BG S V" + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * 描绘缩放倍数是否清晰
     *
     * @param canvas 画布
     */
    private void drawScaleAndXclear(Canvas canvas) {
        // Lays out the top bar. The MNN icon or logo sits on the left with the FPS line below it
        // in debug builds. The right side holds, from right to left, the battery icon, the zoom
        // box, the Ai box and the ranging box.
        int currentRightBaseLine = RIGHT_BASE_LINE - ELEMENT_GAP;
        int currentTopBaseLine = TOP_BASE_LINE;

        if (isUavType()) {
            updateBitmapMNN();
            bitmapMNNX = LEFT_RIGHT_MARGIN + ELEMENT_GAP * 2;
            bitmapMNNY = currentTopBaseLine;
            canvas.drawBitmap(bitmapMNN, bitmapMNNX, bitmapMNNY, null);
        }
        // The watermark logo is shown unless the stored flag is false. A missing key counts as
        // shown.
        if (!isUavType() && mmkv.decodeBool("WATER_MARK", true)) {
            bitmapLogo = PseudoColorEyeNinjaHelper.isNinja() ? bitmapLogoNinja : bitmapLogoNormal;
            canvas.drawBitmap(bitmapLogo, LEFT_RIGHT_MARGIN + ELEMENT_GAP * 2, currentTopBaseLine, null);
        }
        if (!isUavType() && BaseApplication.getInstance().isDebugVersion()) {
            canvas.drawText("FPS:" + String.format(Locale.US, "%.1f", BaseApplication.getInstance().FPS)
                    , LEFT_RIGHT_MARGIN + ELEMENT_GAP * 2, currentTopBaseLine + 100, paintGreen);
        }
        // setBatteryBitmap draws the icon itself onto bgAndInfoCanvas. A true result moves the
        // zoom text left by the icon width.
        boolean hasBattery = setBatteryBitmap(batteryStatus);
        paintScale.setTextSize(SCALE_X_CLEAR_GAP + 44);
        float zoomTextWidth = paintScale.measureText(zoomScaleInfo);
        Paint.FontMetrics zoomFontMetrics = paintScale.getFontMetrics();
        // Equals -(ascent + descent) / 2, the shift from a vertical centre to the baseline. With
        // an ascent of -48 and a descent of 12 it is 18, so the text is centred on
        // currentTopBaseLine + 22.
        float zoomScaleInfoOffset = (zoomFontMetrics.descent - zoomFontMetrics.ascent) / 2 - zoomFontMetrics.descent;

        // Right-aligns the zoom text 8 px inside RIGHT_BASE_LINE - ELEMENT_GAP. For useWidth 1920
        // and a text width of 80 px, x = 1894 - 80 - 8 = 1806.
        int zoomScaleTextX = (int) (currentRightBaseLine - zoomTextWidth - SCALE_X_CLEAR_GAP);
        int zoomScaleTextY = (int) (currentTopBaseLine + 22 + zoomScaleInfoOffset);
        if (hasBattery) {
            zoomScaleTextX -= batterLogo.getWidth();
        }

        paintScale.setColor(color);
        paintScale.setStyle(Paint.Style.FILL);
        // The box pads the text by 4 px on each side, starts 9 px above the base line and ends 48
        // px below it. With a base line of 30 that gives top 21 and bottom 78.
        scaleTextOutRect.left = zoomScaleTextX - SCALE_X_CLEAR_GAP / 2;
        scaleTextOutRect.top = currentTopBaseLine - SCALE_X_CLEAR_GAP - 1;
        scaleTextOutRect.right = (int) (zoomScaleTextX + zoomTextWidth + SCALE_X_CLEAR_GAP / 2);
        scaleTextOutRect.bottom = currentTopBaseLine - SCALE_X_CLEAR_GAP + 44 + (int) (1.5f * SCALE_X_CLEAR_GAP);
        canvas.drawText(zoomScaleInfo, zoomScaleTextX, zoomScaleTextY, paintScale);
        paintScale.setStyle(Paint.Style.STROKE);
        canvas.drawRect(scaleTextOutRect, paintScale);


        float zoomScaleBgRight = zoomScaleTextX;
        if (!isUavType()) {
            // The Ai box is 112 px wide, has the same height as the zoom box and sits 16 px to its
            // left. The label is centred in it with the same 52 px text size.
            leftTextRect.right = scaleTextOutRect.left - SCALE_X_CLEAR_GAP * 2;
            leftTextRect.left = leftTextRect.right - 112;
            leftTextRect.top = scaleTextOutRect.top;
            leftTextRect.bottom = scaleTextOutRect.bottom;

            paintScale.setColor(Color.WHITE);
            paintScale.setStyle(Paint.Style.STROKE);
            canvas.drawRect(leftTextRect, paintScale);

            float aiTextWidth = paintScale.measureText("Ai");
            Paint.FontMetrics aiTextFontMetrics = paintScale.getFontMetrics();
            float aiTextHeight = aiTextFontMetrics.descent - aiTextFontMetrics.ascent;
            float aiTextX = leftTextRect.centerX();
            float aiTextY = leftTextRect.centerY() + aiTextHeight / 2 - aiTextFontMetrics.descent;
            paintScale.setStyle(Paint.Style.FILL);
            paintScale.setColor(Color.WHITE);
            canvas.drawText("Ai", aiTextX - aiTextWidth / 2, aiTextY, paintScale);

            // The right edge that the ranging box is placed against. In UAV builds there is no Ai
            // box, so it stays at the zoom text's left edge.
            zoomScaleBgRight = leftTextRect.left;
        }

        if (rangingStatus) {
            float rangingTextWidth = paintGreen.measureText(lastRanging);

            // The distance text ends 30 px left of the anchor. Its box spans top = base line - 9
            // and bottom = top + 64, with 8 px of padding on each side.
            int rangingTextX = (int) (zoomScaleBgRight - rangingTextWidth - 30);
            float left = rangingTextX - SCALE_X_CLEAR_GAP;
            float top = currentTopBaseLine - 9;
            float right = rangingTextX + rangingTextWidth + SCALE_X_CLEAR_GAP;
            int heightOffset = SCALE_X_CLEAR_GAP * 2;
            float bottom = top + 44 + heightOffset + 2 + 2;
            Paint.FontMetrics rangingFontMetrics = paintGreen.getFontMetrics();
            // Centres the text vertically between top and bottom using the font metrics, by the
            // same -(ascent + descent) / 2 shift as the zoom text.
            float baseline = (top + bottom) / 2 - (rangingFontMetrics.ascent + rangingFontMetrics.descent) / 2;
            paintGreen.setStyle(Paint.Style.FILL);
            canvas.drawText(lastRanging, rangingTextX, baseline, paintGreen);

            paintGreen.setStyle(Paint.Style.STROKE);
            // Only corner brackets are stroked, not a full rectangle. Each corner has a 20 px
            // horizontal arm and a 15 px vertical arm.
            rangingTextOutPath.reset();
            rangingTextOutPath.moveTo(left, top + rangingTextOutPathHeightOffset);
            rangingTextOutPath.lineTo(left, top);
            rangingTextOutPath.lineTo(left + rangingTextOutPathWidthOffset, top);
            rangingTextOutPath.moveTo(right - rangingTextOutPathWidthOffset, top);
            rangingTextOutPath.lineTo(right, top);
            rangingTextOutPath.lineTo(right, top + rangingTextOutPathHeightOffset);

            rangingTextOutPath.moveTo(right, bottom - rangingTextOutPathHeightOffset);
            rangingTextOutPath.lineTo(right, bottom);
            rangingTextOutPath.lineTo(right - rangingTextOutPathWidthOffset, bottom);
            rangingTextOutPath.moveTo(left + rangingTextOutPathWidthOffset, bottom);
            rangingTextOutPath.lineTo(left, bottom);
            rangingTextOutPath.lineTo(left, bottom - rangingTextOutPathHeightOffset);
            canvas.drawPath(rangingTextOutPath, paintGreen);
        }


    }

    /**
     * drawTopRuler reads this only while taking in a heading change. It may still be null then,
     * and drawTopText shows "--" in that case.
     */
    private String lastDirectionText;

    public void setDirection(String lastDirectionText) {
        this.lastDirectionText = lastDirectionText;
    }

    /**
     * True until setBleLaserRangingValue gets a value other than -1, and true again after
     * resetDistance.
     */
    public boolean isNoDistance() {
        return Objects.equals(lastRanging, DEFAULT_DISTANCE);
    }

    private void drawTopRuler(Canvas canvas) {
        // A change of 2 degrees or less sets leftMoveCount to 0, but operateDegree still catches
        // up, so small changes are dropped rather than added up. Going from 100 to 105 degrees
        // gives leftMoveCount 5 and moves the ruler one OFFSET in the direction RulerUtil reports.
        // TOP_ABS_MOVE then keeps adding up until it reaches 5 * OFFSET.
        angleChange = operateDegree != lastDegree;
        if (angleChange && !leftMoving) {
            leftMoveCount = (int) (operateDegree - lastDegree);
            operateDegree = lastDegree;
            // The direction labels change only when a heading change is taken in. RulerUtil splits
            // the current direction into the left and right neighbour labels.
            drawDirectionText = lastDirectionText;
            String[] leftRightArr = RulerUtil.getSideText(drawDirectionText);
            leftDirectionText = leftRightArr[0];
            rightDirectionText = leftRightArr[1];

            isLeftMoveUp = RulerUtil.judgeMoveDirection(leftMoveCount);

            if (Math.abs(leftMoveCount) > 2) {
                if (isLeftMoveUp) {
                    TOP_START_POS -= OFFSET;
                    TOP_ABS_MOVE -= OFFSET;
                    // Once the start is ten OFFSET steps from its origin it jumps back, so the
                    // ruler wraps instead of drifting off the view.
                    if (TOP_START_ORIGIN - TOP_START_POS >= OFFSET * 10) {
                        TOP_START_POS = TOP_START_ORIGIN;
                    }
                } else {
                    TOP_START_POS += OFFSET;
                    TOP_ABS_MOVE += OFFSET;
                    if (TOP_START_POS - TOP_START_ORIGIN >= OFFSET * 10) {
                        TOP_START_POS = TOP_START_ORIGIN;
                    }
                }
            } else {
                leftMoveCount = 0;
            }
            if (Math.abs(TOP_ABS_MOVE) >= Math.abs(leftMoveCount) * OFFSET) {
                leftMoving = false;
                angleChange = false;
                TOP_ABS_MOVE = 0;
            }
        }
        // Each tick's colour is set just before it is drawn. Ticks whose left edge falls outside
        // SHOW_X_START to SHOW_X_END are skipped. For useWidth 1920 the 75 ticks span 340 to 2560
        // before clipping.
        int rulerTotalAmout = RULER_NUM * 3;
        for (int i = 0; i < rulerTotalAmout; i++) {
            topLineRect.left = TOP_START_POS + TOP_OFFSET * i;
            topLineRect.right = TOP_START_POS + TOP_OFFSET * i + LINE_WIDTH;
            topLineRect.top = TOP_BASE_LINE;
            if (i % 5 == 0) {
                topLineRect.bottom = TOP_BASE_LINE + LONG_LENGTH;
            } else {
                topLineRect.bottom = TOP_BASE_LINE + SHORT_LENGTH;
            }
            if (topLineRect.left >= SHOW_X_START && topLineRect.left <= SHOW_X_END) {
                setPaintAlpha();
                canvas.drawRect(topLineRect, paintBg);
            }
        }
        paintBg.setColor(Color.parseColor("#AECACB"));
    }

    /**
     * At 0 and 180 degrees the colour is left unchanged. At 90 and 270 degrees the alpha drops
     * step by step the closer a tick is to either end of the range, measured in OFFSET steps. A
     * tick within one step of an edge is the faintest, and one seven or more steps inside has full
     * colour. With OFFSET 25 and SHOW_X_START 400, a tick at 430 gets the second faintest alpha.
     */
    private void setPaintAlpha() {
        if (screenDegree == 0 || screenDegree == 180) {

        } else {

            if (topLineRect.left >= SHOW_X_START + OFFSET && topLineRect.left <= SHOW_X_END - OFFSET) {
                if (topLineRect.left >= SHOW_X_START + 2 * OFFSET && topLineRect.left <= SHOW_X_END - 2 * OFFSET) {
                    if (topLineRect.left >= SHOW_X_START + 3 * OFFSET && topLineRect.left <= SHOW_X_END - 3 * OFFSET) {
                        if (topLineRect.left >= SHOW_X_START + 4 * OFFSET && topLineRect.left <= SHOW_X_END - 4 * OFFSET) {
                            if (topLineRect.left >= SHOW_X_START + 5 * OFFSET && topLineRect.left <= SHOW_X_END - 5 * OFFSET) {
                                if (topLineRect.left >= SHOW_X_START + 6 * OFFSET && topLineRect.left <= SHOW_X_END - 6 * OFFSET) {
                                    if (topLineRect.left >= SHOW_X_START + 7 * OFFSET && topLineRect.left <= SHOW_X_END - 7 * OFFSET) {
                                        paintBg.setColor(Color.parseColor("#AECACB"));
                                    } else {
                                        paintBg.setColor(Color.parseColor("#90AECACB"));
                                    }
                                } else {
                                    paintBg.setColor(Color.parseColor("#75AECACB"));
                                }
                            } else {
                                paintBg.setColor(Color.parseColor("#60AECACB"));
                            }
                        } else {
                            paintBg.setColor(Color.parseColor("#45AECACB"));
                        }
                    } else {
                        paintBg.setColor(Color.parseColor("#40AECACB"));
                    }
                } else {
                    paintBg.setColor(Color.parseColor("#25AECACB"));
                }
            } else {
                paintBg.setColor(Color.parseColor("#10AECACB"));
            }
        }
    }

    private int getTopSideTextFix(float centerTextWidth) {
        if (screenDegree == 0 || screenDegree == 180) {
            // In landscape, each side label moves 2 OFFSET inward when the range is more than
            // twice the centre text width. At 90 and 270 degrees it moves 7 OFFSET inward, the
            // distance at which setPaintAlpha reaches full colour.
            return (SHOW_X_END - SHOW_X_START) > centerTextWidth * 2 ? OFFSET * 2 : 0;
        } else {
            return 7 * OFFSET;
        }
    }

    private void drawTopText(Canvas canvas) {
        if (drawDirectionText == null) {
            drawDirectionText = "--";
        }
        // 中间文字使用中间字号，两侧文字在后面切换为侧边字号
        topTextPaint.setTextSize(topCenterTextSize);
        float centerTextWidth = topTextPaint.measureText(drawDirectionText);
        // The centre shows angleText; the direction text is only measured for getTopSideTextFix.
        // All three labels sit LONG_LENGTH below the base line plus one centre text size, which is
        // just under the long ticks.
        canvas.drawText(angleText, useWidth / 2 - topTextPaint.measureText(angleText) / 2, TOP_BASE_LINE + 26 + topCenterTextSize, topTextPaint);
        topTextPaint.setTextSize(topSideTextSize);
        float leftTextWidth = topTextPaint.measureText(leftDirectionText);
        // The right label starts at SHOW_X_END minus the inset and is left-aligned. A long label
        // can therefore reach past SHOW_X_END.
        canvas.drawText(leftDirectionText, SHOW_X_START + getTopSideTextFix(centerTextWidth), TOP_BASE_LINE + 26 + topCenterTextSize, topTextPaint);
        canvas.drawText(rightDirectionText, SHOW_X_END - getTopSideTextFix(centerTextWidth), TOP_BASE_LINE + 26 + topCenterTextSize, topTextPaint);
    }

    /**
     * 画三角形
     *
     * @param canvas     画布
     * @param sideLength 三角形左边长度
     */
    private void drawTriangle(Canvas canvas, int sideLength, int mode, int fx, int fy) {
        trianglePath.reset();
        switch (mode) {
            case 0: //右边顶点
                trianglePath.moveTo(fx, fy);//中间顶点
                trianglePath.lineTo((float) (fx + sqrt3 * sideLength / 2), fy - sideLength / 2);
                trianglePath.lineTo((float) (fx + sqrt3 * sideLength / 2), fy + sideLength / 2);
                trianglePath.close();
                break;
            case 1: //上边顶点
                trianglePath.moveTo(fx, fy);//中间顶点
                trianglePath.lineTo(fx + sideLength / 2, (float) (fy - sqrt3 * sideLength / 2));
                trianglePath.lineTo(fx - sideLength / 2, (float) (fy - sqrt3 * sideLength / 2));
                trianglePath.close();
                break;
            case 2: //左边顶点
                trianglePath.moveTo(fx, fy);//中间顶点
                trianglePath.lineTo((float) (fx - sqrt3 * sideLength / 2), fy - sideLength / 2);
                trianglePath.lineTo((float) (fx - sqrt3 * sideLength / 2), fy + sideLength / 2);
                trianglePath.close();
                break;
        }
        canvas.drawPath(trianglePath, topTrianglePaint);
    }

    private void setBitmapCanvasSize() {
        // New ARGB_8888 layers are allocated on every call; for a 1920 × 1080 view each one takes
        // about 8.3 MB. If either size is zero nothing is allocated and the previous layers stay
        // in place.
        if (viewWidth > 0 && viewHeight > 0) {
            bgAndInfoBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            bgAndInfoCanvas = new Canvas(bgAndInfoBitmap);
            bmRect = new Rect(0, 0, viewWidth, viewHeight);


            mCrosshairsBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            mCrosshairsCanvas = new Canvas(mCrosshairsBitmap);
        }
    }

    private void drawBottomInfo(Canvas canvas) {

        // Sets up two rows above BOTTOM_BASE_LINE. With a 14 sp text size at density 3, which is
        // 42 px, the lower row is at BOTTOM_BASE_LINE - 27 and the upper row at BOTTOM_BASE_LINE -
        // 93.
        int speedLineY = BOTTOM_BASE_LINE - bottomInfoBigTextSize * 3 / 2 - BOTTOM_INFO_TEXT_MARGIN * 5;
        int logoSpeedLineY = speedLineY - locationIconBitmap.getHeight() / 2;

        int locationLineY = BOTTOM_BASE_LINE - bottomInfoBigTextSize / 2 - BOTTOM_INFO_TEXT_MARGIN;
        int logoLocationLineY = locationLineY - coordinateIconBitmap.getHeight() / 2;


        Paint.FontMetrics locationTextFontMetrics = bottomInfoTextBigPaint.getFontMetrics();
        float locationTextHeight = locationTextFontMetrics.descent - locationTextFontMetrics.ascent;
        // The shift from a row's centre to the text baseline, so icons and text line up on the
        // same row.
        float locationInfoOffset = locationTextHeight / 2 - locationTextFontMetrics.descent;

        float TOP_START;
        float logoTopStart;
        // When coordinates are shown, district, weather and speed move to the upper row and the
        // coordinates take the lower row. Otherwise they all use the lower row.
        if (StatusUtil.isShowLatLng()) {
            TOP_START = speedLineY;
            logoTopStart = logoSpeedLineY;
        } else {
            TOP_START = locationLineY;
            logoTopStart = logoLocationLineY;
        }
        if (!Constant.IS_BIG_SCREEN) {
            if (StatusUtil.isShowLocation()) {
                canvas.drawBitmap(locationIconBitmap, LEFT_RIGHT_MARGIN + 6, logoTopStart, bottomInfoTextBigPaint);
                canvas.drawText(districtText, LEFT_RIGHT_MARGIN + 6 + 15 + locationIconBitmap.getWidth(), TOP_START + locationInfoOffset, bottomInfoTextBigPaint);
            }


            if (StatusUtil.isShowWeather()) {
                int weatherX;
                float districtTextWidth = bottomInfoTextBigPaint.measureText(districtText);
                if (StatusUtil.isShowLocation()) {
                    // Weather starts 18 px after the district text when location is shown, or at
                    // the left margin when it is not.
                    weatherX = LEFT_RIGHT_MARGIN + 6 + 18 + locationIconBitmap.getWidth() + (int) districtTextWidth;
                } else {
                    weatherX = LEFT_RIGHT_MARGIN + 6;
                }
                if (weatherIconBitmap == null) {
                    Paint.FontMetrics weatherInfoFontMetrics = bottomInfoTextSmallPaint.getFontMetrics();
                    float weatherInfoLineHeight = weatherInfoFontMetrics.descent - weatherInfoFontMetrics.ascent;
                    float weatherInfoyOffsetValue = weatherInfoLineHeight / 2 - weatherInfoFontMetrics.descent;
                    // The small weather text sits a quarter of the big text size below the row
                    // centre.
                    canvas.drawText(weatherInfoText, weatherX, TOP_START + bottomInfoBigTextSize / 4 + weatherInfoyOffsetValue, bottomInfoTextSmallPaint);
                } else {
                    float weatherIconY;
                    if (StatusUtil.isShowLatLng()) {
                        weatherIconY = speedLineY + locationInfoOffset - weatherIconBitmap.getHeight();
                    } else {
                        weatherIconY = locationLineY + locationInfoOffset - weatherIconBitmap.getHeight();
                    }
                    // The draw filter stays on this canvas for later draws too, not only for the
                    // weather icon.
                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                    canvas.drawBitmap(weatherIconBitmap, weatherX, weatherIconY, bottomInfoTextSmallPaint);
                }

            }
            if (StatusUtil.isShowLatLng()) {
                canvas.drawBitmap(coordinateIconBitmap, LEFT_RIGHT_MARGIN + 6, logoLocationLineY, bottomInfoTextBigPaint);
                canvas.drawText(LatLngText, LEFT_RIGHT_MARGIN + 6 + 6 + coordinateIconBitmap.getWidth(), locationLineY + locationInfoOffset, bottomInfoTextBigPaint);
            }
            if (StatusUtil.isShowSpeed()) {
                // The unit is right-aligned at RIGHT_BASE_LINE minus the margin, and the number is
                // placed to its left with another margin.
                int speedUnitWidth = (int) bottomInfoTextSmallPaint.measureText("km/h");
                int speedTextWidth = (int) bottomInfoTextBigPaint.measureText(speedText);
                canvas.drawText("km/h", RIGHT_BASE_LINE - speedUnitWidth - BOTTOM_INFO_TEXT_MARGIN,
                        TOP_START + locationInfoOffset, bottomInfoTextSmallPaint);

                canvas.drawText(speedText, RIGHT_BASE_LINE - speedUnitWidth - BOTTOM_INFO_TEXT_MARGIN - speedTextWidth - BOTTOM_INFO_TEXT_MARGIN,
                        TOP_START + locationInfoOffset, bottomInfoTextBigPaint);
            }
        }

        // UAV builds use their own time setting and draw the time even on a big screen. Other
        // builds use StatusUtil.
        if (isUavType()) {
            if (UavSPKeyGlobal.isUavShowTime()) {
                int timeTextWidth = (int) bottomInfoTextBigPaint.measureText(timeText);
                canvas.drawText(timeText, RIGHT_BASE_LINE - timeTextWidth - BOTTOM_INFO_TEXT_MARGIN,
                        locationLineY + locationInfoOffset, bottomInfoTextBigPaint);
            }

        } else if (StatusUtil.isShowTime()) {
            int timeTextWidth = (int) bottomInfoTextBigPaint.measureText(timeText);
            canvas.drawText(timeText, RIGHT_BASE_LINE - timeTextWidth - BOTTOM_INFO_TEXT_MARGIN,
                    locationLineY + locationInfoOffset, bottomInfoTextBigPaint);
        }
    }


    /**
     * In the wifi state a fresh battery bitmap is decoded on every call, which means every frame.
     * It is drawn 8 px from the right edge, 15 px above the base line.
     */
    private boolean setBatteryBitmap(int batteryStatus) {
        if (LoadViewState.isWifi(Constant.currentLoadViewState)) {
            if (batteryStatus == 1) {
                batterLogo = BitmapFactory.decodeResource(getResources(), R.drawable.battery_20);
            } else if (batteryStatus == 2) {
                batterLogo = BitmapFactory.decodeResource(getResources(), R.drawable.battery_40);
            } else if (batteryStatus == 3) {
                batterLogo = BitmapFactory.decodeResource(getResources(), R.drawable.battery_60);
            } else if (batteryStatus == 4) {
                batterLogo = BitmapFactory.decodeResource(getResources(), R.drawable.battery_100);
            } else {
                batterLogo = BitmapFactory.decodeResource(getResources(), R.drawable.battery_4);
            }
            bgAndInfoCanvas.drawBitmap(batterLogo, useWidth - batterLogo.getWidth() - SCALE_X_CLEAR_GAP, TOP_BASE_LINE - 15, null);
            return true;
        } else {
            return false;
        }
    }

    private Bitmap getXClearBitmap() {
        //根据当前的缩放模式，判定X清晰的图标
        int zoomMode = AppUtil.getZetaZoomModeDef();
        if (!AppUtil.isLowHz()) {
            if (xClearCloseBitmap == null) {
                xClearCloseBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.x_clear_close);
            }
            return xClearCloseBitmap;
        }
        if (ZoomLevel.LEVEL_LOW.getValue() == zoomMode) {
            if (xClear1Bitmap == null) {
                xClear1Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.x_clear_1);
            }
            return xClear1Bitmap;
        } else if (ZoomLevel.LEVEL_MID.getValue() == zoomMode) {
            if (xClear2Bitmap == null) {
                xClear2Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.x_clear_2);
            }
            return xClear2Bitmap;
        } else {
            if (xClear1Bitmap == null) {
                xClear1Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.x_clear_1);
            }
            return xClear1Bitmap;
        }

    }

    //销毁view
    public void destroySurfaceView() {
        mGestureDetectorListener = null;

        if (locationIconBitmap != null) {
            locationIconBitmap.recycle();
            locationIconBitmap = null;
        }
        if (coordinateIconBitmap != null) {
            coordinateIconBitmap.recycle();
            coordinateIconBitmap = null;
        }
        if (bitmapLogoNormal != null) {
            bitmapLogoNormal.recycle();
            bitmapLogoNormal = null;
        }
        if (bitmapLogoNinja != null) {
            bitmapLogoNinja.recycle();
            bitmapLogoNinja = null;
        }
        if (batterLogo != null) {
            batterLogo.recycle();
            batterLogo = null;
        }
        if (xClearCloseBitmap != null) {
            xClearCloseBitmap.recycle();
            xClearCloseBitmap = null;
        }
        if (xClear1Bitmap != null) {
            xClear1Bitmap.recycle();
            xClear1Bitmap = null;
        }
        if (xClear2Bitmap != null) {
            xClear2Bitmap.recycle();
            xClear2Bitmap = null;
        }

        if (bgAndInfoBitmap != null) {
            bgAndInfoBitmap.recycle();
            bgAndInfoBitmap = null;
        }

        if (crossHairBitmap != null) {
            crossHairBitmap.recycle();
            crossHairBitmap = null;
        }

        if (bgAndInfoReturnBitmap != null) {
            bgAndInfoReturnBitmap.recycle();
            bgAndInfoReturnBitmap = null;
        }

        if (mCrosshairsBitmap != null) {
            mCrosshairsBitmap.recycle();
            mCrosshairsBitmap = null;
        }

        if (mCrosshairsReturnBitmap != null) {
            mCrosshairsReturnBitmap.recycle();
            mCrosshairsReturnBitmap = null;
        }

    }

    /**
     * The last completed info-layer copy, or null before the first frame and after
     * destroySurfaceView.
     */
    public Bitmap getBgAndInfoBitmap() {
        return bgAndInfoReturnBitmap;
    }

    /**
     * Merges the caller's bitmap with the last crosshair-layer copy through AppUtil.mergeBitmap.
     */
    public Bitmap getCrossHairBitmap(Bitmap assistantLinesBitmap) {
        return AppUtil.mergeBitmap(assistantLinesBitmap, mCrosshairsReturnBitmap);
    }

    public float getCrossHairBitmapScale() {
        return crossHairBitmapScale;
    }

    /**
     * Returns the raw stored coordinates in normal-screen terms, not the scaled full-screen
     * position.
     */
    public float[] getScaleCrossHairCoordinate() {
        return new float[]{crossHairX, crossHairY};
    }

    /**
     * Builds a scaled, filtered copy of the original shape and saves the factor. A 40 px original
     * at factor 2 becomes 80 px.
     */
    private void resetCrossHairBmSize() {
        Matrix matrix = new Matrix();
        matrix.setScale(crossHairBitmapScale, crossHairBitmapScale);//重新赋值大小
        crossHairBitmap = Bitmap.createBitmap(crossHairBitmapOrigin, 0, 0, crossHairBitmapOrigin.getWidth(),
                crossHairBitmapOrigin.getHeight(), matrix, true);
        if (isUavType()) {
            mmkv.encode("uav_cross_hair_scale_num", crossHairBitmapScale);
        } else {
            mmkv.encode("CROSS_HAIR_SCALE_NUM", crossHairBitmapScale);
        }

    }

    private void initWidthHeight() {
        // Only 0, 90, 180 and 270 degrees set useWidth and useHeight here. At 0 and 180 degrees
        // the top row moves down by topMargin in full screen on notch screens, but not in UAV
        // builds.
        if (screenDegree == 0 || screenDegree == 180) {
            useWidth = getMeasuredWidth();
            useHeight = getMeasuredHeight();
            TOP_BASE_LINE = FINAL_TOP_BASE_LINE + (!isUavType() && Constant.IS_FULL_SCREEN && Constant.HAS_NOTCH_SCREEN ? topMargin : 0);
        } else if (screenDegree == 90 || screenDegree == 270) {
            useWidth = getMeasuredHeight();
            useHeight = getMeasuredWidth();
            TOP_BASE_LINE = FINAL_TOP_BASE_LINE;
        }
        setBitmapCanvasSize();
        LogUtils.i("useWidth=" + useWidth + ",useHeight=" + useHeight);

        // Integer divisions. For useWidth 1920, OFFSET is 25, TOP_OFFSET is 30 and TOP_START_POS
        // is 640 - 300 = 340.
        OFFSET = useWidth / (RULER_NUM * 3);
        TOP_OFFSET = useWidth / (TOP_RULER_NUM * 4);
        TOP_START_POS = useWidth / 3 - 10 * TOP_OFFSET;
        TOP_START_ORIGIN = TOP_START_POS;
        //顶部显示范围
        if (isUavType()) {
            if (screenDegree == 0 || screenDegree == 180) {
                SHOW_X_START = bitmapMNN.getWidth() + OFFSET * 8;
                SHOW_X_END = useWidth - bitmapMNN.getWidth() - OFFSET * 8;
            } else {
                SHOW_X_START = bitmapMNN.getWidth() + OFFSET * 16;
                SHOW_X_END = useWidth - bitmapMNN.getWidth() - OFFSET * 16;
            }
        } else {
            if (screenDegree == 0 || screenDegree == 180) {
                SHOW_X_START = bitmapLogo.getWidth() + OFFSET * 8;
                SHOW_X_END = useWidth - bitmapLogo.getWidth() - OFFSET * 8;
            } else {
                SHOW_X_START = bitmapLogo.getWidth() + OFFSET * 16;
                SHOW_X_END = useWidth - bitmapLogo.getWidth() - OFFSET * 16;
            }
        }
        //底部信息基点
        BOTTOM_BASE_LINE = useHeight - TOP_BOTTOM_MARGIN - (Constant.IS_FULL_SCREEN ? bottomMargin : 0);


        //底部信息右侧基点
        RIGHT_BASE_LINE = useWidth - LEFT_RIGHT_MARGIN;

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        LogUtils.i("BackgroundSurfaceView onLayout");

        crossHairBitmapOrigin = CrossHairGestureHelper.getInstance().getBitmap(getResources());
        resetCrossHairBmSize();

        initWidthHeight();
    }

    public void setFixCrossScaleX(int fixX) {
        isNeedFixX = true;
        this.fixX = fixX;
        LogUtils.i("BackgroundSurfaceView onLayout setFixCrossScaleX");
    }

    public void setFixCrossScaleY(int fixY) {
        isNeedFixY = true;
        this.fixY = fixY;
        LogUtils.i("BackgroundSurfaceView onLayout setFixCrossScaleY");
    }

    /**
     * Decides whether an event is swallowed before the single-finger logic. ACTION_DOWN and
     * ACTION_UP always pass. Every other event bumps eventCount and is swallowed while fewer than three have been
     * seen, or while more than one pointer is down. For example: down passes, move 1 and move 2
     * are swallowed, move 3 is handled. The count is only reset on ACTION_UP.
     */
    private boolean judgeMultipleTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_UP) {
            return false;
        }

        eventCount++;
        if (event.getPointerCount() > 1) {
            isMultipleTouch = true;
        } else {
            isMultipleTouch = false;
        }
        LogUtils.i("onScale event.getPointerCount=" + event.getPointerCount()
                + " ,isMultipleTouch=" + isMultipleTouch + " ,eventCount=" + eventCount);

        return eventCount < 3 || isMultipleTouch;
    }

    private final int POINT_MARGIN = 10;

    //触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is also passed to the detectors first. The method returns true on every
        // path, so the view keeps receiving the rest of the gesture.
        mScaleGestureDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (judgeMultipleTouch(event)) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            LogUtils.i("onScale ACTION_DOWN");
            startX = event.getX();
            startY = event.getY();

            // In UAV builds a down on the MNN icon is consumed at once, before any crosshair
            // handling.
            if (isUavType() && isTouchMNN(startX, startY)) {
                mGestureDetectorListener.onClickMNN();
                updateBitmapMNN();
                return true;
            }

            // The hit result is kept for later move events, which drag the crosshair only if the
            // down landed on it.
            if (isTouchCrossHair = isTouchedCrossHair(startX, startY)) {
                actionMode = ACTION_MODE_MOVE;
                // Stores each point's position at down, in the same order as
                // compoundBowPointBeans, so moves can add one offset to every stored point.
                tempPointPositions.clear();
                for (CompoundBowPointBean compoundBowPointBean : compoundBowPointBeans) {
                    tempPointPositions.add(new Pair<>(compoundBowPointBean.getCircleCenterX(), compoundBowPointBean.getCircleCenterY()));
                }
                tempCrossHairX = crossHairX;
                tempCrossHairY = getCrossHairY();
            } else {
                actionMode = ACTION_MODE_INSERT;
            }
            actionDownTime = System.currentTimeMillis();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            LogUtils.d("onTouchEvent: ACTION_MOVE");
            endX = event.getX();
            endY = event.getY();
            // Keeps the finger position at least PIXCOUNT from the left and top. A value at or
            // past the right or bottom edge becomes that edge minus PIXCOUNT.
            if (endX < PIXCOUNT) {
                endX = PIXCOUNT;
            } else if (endX >= viewWidth) {
                endX = viewWidth - PIXCOUNT;
            }


            if (endY < PIXCOUNT) {
                endY = PIXCOUNT;
            } else if (endY >= viewHeight) {
                endY = viewHeight - PIXCOUNT;
            }
            if (actionMode == ACTION_MODE_MOVE && (Math.abs(endX - startX) > touchSlop || Math.abs(endY - startY) > touchSlop)) {
                if (ProductType.getCenterSLockState() && !isDoubleTap && ProductType.getCrossHairState()) {
                    isChangeCrossHair = true;
                }
            }
            // Dragging needs the centre lock off and more than 100 ms since the down. When these
            // hold the surface is redrawn on each move, even if the crosshair was not the thing
            // touched.
            if (actionMode == ACTION_MODE_MOVE && !ProductType.getCenterSLockState()
                    && System.currentTimeMillis() - actionDownTime > 100) {
                if (isTouchCrossHair) {
                    float offsetX = endX - startX;
                    float offsetY = endY - startY;

                    float cx = (int) (tempCrossHairX + offsetX);
                    crossHairX = cx;
                    // Offsets are added in screen terms and converted back to stored terms in full
                    // screen. A scaled start of 600 plus a 30 px move at a ratio of 1.5 stores 630
                    // / 1.5 = 420.
                    float cy = (int) (Constant.IS_FULL_SCREEN ? (tempCrossHairY + offsetY) / (scaleRate / normalScreenYScale) : (tempCrossHairY + offsetY));
                    crossHairY = cy;
                    // A clamp also recomputes the offset, so the points move only as far as the
                    // crosshair actually moved.
                    if (cx < PIXCOUNT) {
                        crossHairX = PIXCOUNT;
                        offsetX = PIXCOUNT - tempCrossHairX;
                    } else if (cx > viewWidth - PIXCOUNT) {
                        crossHairX = viewWidth - PIXCOUNT;
                        offsetX = crossHairX - tempCrossHairX;
                    }
                    if (cy < PIXCOUNT) {
                        crossHairY = PIXCOUNT;
                        offsetY = PIXCOUNT - tempCrossHairY;
                    } else if (cy > (Constant.IS_FULL_SCREEN ? (viewHeight - PIXCOUNT) / (scaleRate / normalScreenYScale) : viewHeight - PIXCOUNT)) {
                        crossHairY = Constant.IS_FULL_SCREEN ? (viewHeight - PIXCOUNT) / (scaleRate / normalScreenYScale) : viewHeight - PIXCOUNT;
                        offsetY = viewHeight - PIXCOUNT - tempCrossHairY;
                    }
                    // The new position is published through the ScaleHelper statics for code that
                    // reads it from there.
                    ScaleHelper.crossScaleX = crossHairX;
                    ScaleHelper.crossScaleY = crossHairY;
                    for (int i = 0; i < compoundBowPointBeans.size(); i++) {
                        CompoundBowPointBean compoundBowPointBean = compoundBowPointBeans.get(i);
                        Pair<Integer, Integer> pair = tempPointPositions.get(i);
                        if (Constant.IS_FULL_SCREEN) {
                            compoundBowPointBean.setCircleCenterX((int) (pair.first + offsetX));
                            // In full screen the stored y is scaled to screen terms, the offset is
                            // added, and the result is converted back. x takes the offset without
                            // conversion.
                            compoundBowPointBean.setCircleCenterY((int) ((pair.second * (yscale / normalScreenYScale) + offsetY) / (scaleRate / normalScreenYScale)));
                        } else {
                            compoundBowPointBean.setCircleCenterX((int) (pair.first + offsetX));
                            compoundBowPointBean.setCircleCenterY((int) (pair.second + offsetY));
                        }
                    }

                    if (cbPositionChangeListener != null) {
                        cbPositionChangeListener.cbPositionChange();
                    }
                }
                drawContent();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            LogUtils.d("onTouchEvent: ACTION_UP");
            isDoubleTap = false;
            actionDownTime = System.currentTimeMillis();
            eventCount = 0;
            if (isChangeCrossHair) {
                isChangeCrossHair = false;
                // The swipe direction comes from the down and last move positions together with
                // the screen rotation.
                dealCrossHairGesture(CrossHairGestureHelper.getInstance().getGestureDirection(screenDegree, startX, startY, endX, endY));
            }
            isMultipleTouch = false;
            if (eventCount >= 3) {
                eventCount = 0;
            }
        }

        return true;
    }

    public void setRotateDegree(float degree) {
        this.lastDegree = degree;
        // The fraction is cut off, so 110.7 shows as 110°. The ruler follows on the next frame.
        angleText = (int) degree + "°";
    }

    public void setSpeed(float lastSpeed) {
        LogUtils.i("operateSpeed=" + operateSpeed + ",lastSpeed=" + this.lastSpeed);
        this.lastSpeed = lastSpeed;
        // Negative speeds show as 0.0. The US locale keeps a dot as the decimal mark.
        speedText = String.format(Locale.US, "%.1f", Math.max(lastSpeed, 0f));
    }

    /**
     * Redraws at once on the calling thread, so the zoom box updates without waiting for the loop.
     */
    public void setZoomScaleInfo(float scale) {
        zoomScaleInfo = AppUtil.getZoomScaleInfo(scale);
        drawContent();
    }

    public void setBleLaserRangingStatus(boolean rangingStatus) {
        LogUtils.i("distance=" + rangingStatus);
        this.rangingStatus = rangingStatus;
    }

    public void setBleLaserRangingValue(float distance) {
        LogUtils.i("distance=" + distance);
        // -1 is the no-reading value and restores the placeholder.
        if (distance == -1f) {
            lastRanging = DEFAULT_DISTANCE;
        } else {
            lastRanging = AppUtil.formatData4Lang(distance, "m");
        }
    }

    /**
     * Reloads the cursor bitmap after the stored theme changes.
     */
    public void setBleLaserCursorTheme() {
        rangingBitmap = BitmapFactory.decodeResource(getResources(), BLELaserCursorTheme.valueOf(mmkv.decodeString("BLE_LASER_CURSOR_THEME",
                BLELaserCursorTheme.getCursorDefaultTheme().toString())).getDrawableRes());
    }

    public void setIsLoadingHide(boolean isLoadingHide) {
        LogUtils.d(TAG, "setIsLoadingHide: " + isLoadingHide);
        this.isLoadingHide = isLoadingHide;
    }

    public void setImageSize(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public void updateBitmapMNN() {
        bitmapMNN = UavSPKeyGlobal.isUseZetaZoom() ? bitmapMNNOn : bitmapMNNOff;
    }

    /**
     * Redraws only when the status actually changes.
     */
    public void setBatteryStatus(int status) {
        if (batteryStatus != status) {
            batteryStatus = status;
            drawContent();
        }
    }

    public void setDistrict(String district) {
        districtText = district;
    }

    public void setLatLng(String latLng) {
        LatLngText = latLng;
    }

    public void setWeatherTemperature(String weatherInfo) {
        weatherTemText = weatherInfo;
    }

    public void setWeatherInfo(String weatherInfo) {
        // Text containing this marker is ignored and the previous weather text stays.
        if (weatherInfo.contains("账号")) {
            return;
        }
        weatherInfoText = weatherInfo;
    }

    public void setWeatherIcon(Bitmap bitmap) {
        weatherIconBitmap = bitmap;
    }

    /**
     * Recomputes the full-screen ratio from yscale and the current zoom in ScaleHelper.
     */
    public void resetScale() {
        scaleRate = yscale * ScaleHelper.currentScale;
    }

    /**
     * Does nothing while the centre lock is on. Each call adds 0.1 until the factor reaches 2.2,
     * so from 2.0 it goes to 2.1, then 2.2, and then stops.
     */
    public void scaleBigCrossHair() {
        if (ProductType.getCenterSLockState()) {
            return;
        }
        if (crossHairBitmapScale < 2.2f) {
            crossHairBitmapScale = BigDecimalUtil.add(crossHairBitmapScale, (float) 0.1);
            resetCrossHairBmSize();
            drawContent();
        }
    }

    /**
     * Does nothing while the centre lock is on. Each call subtracts 0.1 until the factor reaches
     * 0.4, so from 0.6 it goes to 0.5, then 0.4, and then stops.
     */
    public void scaleSmallCrossHair() {
        if (ProductType.getCenterSLockState()) {
            return;
        }
        if (crossHairBitmapScale > 0.4f) {
            crossHairBitmapScale = BigDecimalUtil.subtract(crossHairBitmapScale, 0.1f);
            resetCrossHairBmSize();
            drawContent();
        }
    }

    /**
     * Runs only while a default coordinate is 0, which means the first measure or after
     * resetCompoundPosition. Saved JSON is restored if present. Otherwise four points are placed
     * in a column under the crosshair, 32 px apart: at +32, +64, +96 and +128. It is synchronized
     * on the same monitor as drawContent.
     */
    private synchronized void setDefaultCompoundBowLocation() {
        if (isUavType()) {
            return;
        }
        if (defaultPointX == 0 || defaultPointY == 0) {
            defaultPointX = (int) crossHairX;
            defaultPointY = (int) crossHairY;
            String compoundBowAllPointPosition = mmkv.decodeString("COMPOUND_BOW_ALL_POINT_POSITION", "");
            if (TextUtils.isEmpty(compoundBowAllPointPosition)) {
                compoundBowPointBeans.clear();
                compoundBowPointBeans.add(new CompoundBowPointBean(0, Integer.toString(1), Color.GREEN));
                compoundBowPointBeans.add(new CompoundBowPointBean(1, Integer.toString(2), Color.RED));
                compoundBowPointBeans.add(new CompoundBowPointBean(2, Integer.toString(3), Color.GREEN));
                compoundBowPointBeans.add(new CompoundBowPointBean(3, Integer.toString(4), Color.RED));
                for (int i = 0; i < compoundBowPointBeans.size(); i++) {
                    CompoundBowPointBean compoundBowPointBean = compoundBowPointBeans.get(i);
                    compoundBowPointBean.setCircleCenterX(defaultPointX);
                    compoundBowPointBean.setCircleCenterY(defaultPointY + (i + 1) * 8 * pointRadius);
                }
            } else {
                compoundBowPointBeans.clear();
                compoundBowPointBeans.addAll(gson.fromJson(compoundBowAllPointPosition, new TypeToken<ArrayList<CompoundBowPointBean>>() {
                }.getType()));
            }

        }
    }

    public boolean isCompoundBowMode() {
        if (isUavType()) {
            return false;
        }
        // Always false for UAV builds. Otherwise compound-bow mode is on when the helper's current
        // shape index is 8.
        return CrossHairGestureHelper.getInstance().bitmapResIndex == 8;

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        widthSize -= paddingLeft + paddingRight;
        heightSize -= paddingTop + paddingBottom;

        // Before setImageSize, imageWidth and imageHeight are 0, so float division gives Infinity
        // or NaN.
        xscale = widthSize / (float) imageWidth;
        yscale = heightSize / (float) imageHeight;
        // In full screen or while scaling only scaleRate changes. The normal ratios keep their
        // last normal-screen values, which the stored-to-screen conversions divide by.
        if (Constant.IS_FULL_SCREEN || ScaleHelper.isScaling) {
            scaleRate = yscale;
        } else {
            normalScreenXScale = xscale;
            normalScreenYScale = yscale;
        }
        viewWidth = widthSize;
        viewHeight = heightSize;

        // -1 means not loaded, so saved positions are read once. Later measures keep the positions
        // already in memory.
        if (crossHairX == -1) {
            crossHairX = isUavType() ? mmkv.decodeFloat("uav_cross_hair_x", viewWidth / 2f) : mmkv.decodeFloat("CROSS_HAIR_X", viewWidth / 2f);
        }
        if (crossHairY == -1) {
            crossHairY = isUavType() ? mmkv.decodeFloat("uav_cross_hair_y", viewHeight / 2f) : mmkv.decodeFloat("CROSS_HAIR_Y", viewHeight / 2f);
        }

        if (rangingCursorX == -1) {
            rangingCursorX = mmkv.decodeFloat("BLE_CURSOR_X", viewWidth / 2f);
        }
        if (rangingCursorY == -1) {
            rangingCursorY = mmkv.decodeFloat("BLE_CURSOR_Y", viewHeight / 2f);
        }

        // Reloaded on every measure, so the saved factor replaces the one in memory until
        // resetCrossHairBmSize saves a new one.
        crossHairBitmapScale = isUavType() ? mmkv.decodeFloat("uav_cross_hair_scale_num", 2f) : mmkv.decodeFloat("CROSS_HAIR_SCALE_NUM", 2f);
        LogUtils.i("onMeasure crossHairX = " + crossHairX + " crossHairY = " + crossHairY);
        setDefaultCompoundBowLocation();

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private CompoundBowPointBean centerCompoundBowPoint;

    /**
     * Returns one reused bean with id 5, updated with the raw crosshair position on each call.
     */
    public CompoundBowPointBean centerPoint() {
        if (centerCompoundBowPoint == null) {
            centerCompoundBowPoint = new CompoundBowPointBean(5, AppUtil.getString(R.string.point_center), Color.RED, false);
        }
        centerCompoundBowPoint.setCircleCenterX((int) crossHairX);
        centerCompoundBowPoint.setCircleCenterY((int) crossHairY);
        return centerCompoundBowPoint;
    }

    /**
     * The placeholder shown in the ranging box when no distance is known.
     */
    private static final String DEFAULT_DISTANCE = "- - -";

    public void resetDistance() {
        lastRanging = DEFAULT_DISTANCE;
    }

    private final int COMPOUND_BOW_POINT_NUM_DEFAULT = -1;
    /**
     * -1 selects the crosshair and all points together. Any other index selects a single point.
     */
    private int selectCompoundBowPointIndex = COMPOUND_BOW_POINT_NUM_DEFAULT;
    /**
     * Only the list reference is volatile. The points themselves are changed from the UI thread
     * while the draw thread reads them.
     */
    private volatile ArrayList<CompoundBowPointBean> compoundBowPointBeans = new ArrayList<>();

    public ArrayList<CompoundBowPointBean> getCompoundBowPointBeans() {
        return compoundBowPointBeans;
    }


    private int defaultPointX, defaultPointY;
    /**
     * The point ring radius in pixels. It also sets the 32 px spacing of the default points.
     */
    private final int pointRadius = 4;
    private final Paint pointPaint = new Paint();
    private final Gson gson = new Gson();
    /**
     * The minimum distance in pixels between the crosshair or cursor and the view edges.
     */
    private final int PIXCOUNT = 5;

    /**
     * With four points, going forward steps -1, 0, 1, 2, 3 and back to -1. Going back steps -1, 3,
     * 2, 1, 0 and back to -1. Outside compound mode the selection resets to -1. It returns the
     * selected point's name or the "all" text.
     */
    public String selectCompoundBowPointFromBtn(boolean isPrevious) {
        String allPoint = String.format(Locale.getDefault(), getResources().getString(R.string.cursor_all));
        if (isCompoundBowMode()) {
            if (isPrevious) {
                if (selectCompoundBowPointIndex < 0) {
                    selectCompoundBowPointIndex = compoundBowPointBeans.size() - 1;
                } else {
                    selectCompoundBowPointIndex--;
                }
            } else {
                if (++selectCompoundBowPointIndex >= compoundBowPointBeans.size()) {
                    selectCompoundBowPointIndex = COMPOUND_BOW_POINT_NUM_DEFAULT;
                }
            }
            return isSelectedPointInArray() ? compoundBowPointBeans.get(selectCompoundBowPointIndex).getName() : allPoint;
        }
        selectCompoundBowPointIndex = COMPOUND_BOW_POINT_NUM_DEFAULT;
        return allPoint;
    }

    public void setCompoundBowLocation(CrossHairDirection crossHairDirection) {
        // A selected point moves 1 px in the direction mapped for the current rotation; at 90
        // degrees, forward lowers x. With no selection, every point moves in the unrotated
        // direction, the same step the crosshair takes.
        if (isSelectedPointInArray()) {
            CompoundBowPointBean compoundBowPointBean = compoundBowPointBeans.get(selectCompoundBowPointIndex);
            if (screenDegree == 90) {
                if (CrossHairDirection.FORWARD_MOVE == crossHairDirection) {
                    compoundBowPointBean.setCircleCenterX(compoundBowPointBean.getCircleCenterX() - 1);
                } else if (CrossHairDirection.BACK_MOVE == crossHairDirection) {
                    compoundBowPointBean.setCircleCenterX(compoundBowPointBean.getCircleCenterX() + 1);
                } else if (CrossHairDirection.LEFT_MOVE == crossHairDirection) {
                    compoundBowPointBean.setCircleCenterY(compoundBowPointBean.getCircleCenterY() + 1);
                } else if (CrossHairDirection.RIGHT_MOVE == crossHairDirection) {
                    compoundBowPointBean.setCircleCenterY(compoundBowPointBean.getCircleCenterY() - 1);
                }
            } else if (screenDegree == 180) {
                if (CrossHairDirection.FORWARD_MOVE == crossHairDirection) {
                    compoundBowPointBean.setCircleCenterY(compoundBowPointBean.getCircleCenterY() + 1);
                } else if (CrossHairDirection.BACK_MOVE == crossHairDirection) {
                    compoundBowPointBean.setCircleCenterY(compoundBowPointBean.getCircleCenterY() - 1);
                } else if (CrossHairDirection.LEFT_MOVE == crossHairDirection) {
                    compoundBowPointBean.setCircleCenterX(compoundBowPointBean.getCircleCenterX() + 1);
                } else if (CrossHairDirection.RIGHT_MOVE == crossHairDirection) {
                    compoundBowPointBean.setCircleCenterX(compoundBowPointBean.getCircleCenterX() - 1);
                }
            } else if (screenDegree == 270) {
                if (CrossHairDirection.FORWARD_MOVE == crossHairDirection) {
                    compoundBowPointBean.setCircleCenterX(compoundBowPointBean.getCircleCenterX() + 1);
                } else if (CrossHairDirection.BACK_MOVE == crossHairDirection) {
                    compoundBowPointBean.setCircleCenterX(compoundBowPointBean.getCircleCenterX() - 1);
                } else if (CrossHairDirection.LEFT_MOVE == crossHairDirection) {
                    compoundBowPointBean.setCircleCenterY(compoundBowPointBean.getCircleCenterY() - 1);
                } else if (CrossHairDirection.RIGHT_MOVE == crossHairDirection) {
                    compoundBowPointBean.setCircleCenterY(compoundBowPointBean.getCircleCenterY() + 1);
                }
            } else {
                if (CrossHairDirection.FORWARD_MOVE == crossHairDirection) {
                    compoundBowPointBean.setCircleCenterY(compoundBowPointBean.getCircleCenterY() - 1);
                } else if (CrossHairDirection.BACK_MOVE == crossHairDirection) {
                    compoundBowPointBean.setCircleCenterY(compoundBowPointBean.getCircleCenterY() + 1);
                } else if (CrossHairDirection.LEFT_MOVE == crossHairDirection) {
                    compoundBowPointBean.setCircleCenterX(compoundBowPointBean.getCircleCenterX() - 1);
                } else if (CrossHairDirection.RIGHT_MOVE == crossHairDirection) {
                    compoundBowPointBean.setCircleCenterX(compoundBowPointBean.getCircleCenterX() + 1);
                }
            }
        } else {
            for (CompoundBowPointBean compoundBowPointBean : compoundBowPointBeans) {
                if (CrossHairDirection.FORWARD_MOVE == crossHairDirection) {
                    compoundBowPointBean.setCircleCenterY(compoundBowPointBean.getCircleCenterY() - 1);
                } else if (CrossHairDirection.BACK_MOVE == crossHairDirection) {
                    compoundBowPointBean.setCircleCenterY(compoundBowPointBean.getCircleCenterY() + 1);
                } else if (CrossHairDirection.LEFT_MOVE == crossHairDirection) {
                    compoundBowPointBean.setCircleCenterX(compoundBowPointBean.getCircleCenterX() - 1);
                } else if (CrossHairDirection.RIGHT_MOVE == crossHairDirection) {
                    compoundBowPointBean.setCircleCenterX(compoundBowPointBean.getCircleCenterX() + 1);
                }
            }
        }
    }

    public void setCrossHairLoc(CrossHairDirection crossHairDirection) {
        boolean isReachedLeftRightBorder = false;
        boolean isReachedUpDownBorder = false;

        // With a single point selected in compound mode, the crosshair stays put and only that
        // point moves. Otherwise the crosshair moves 1 px and is clamped.
        if (!(isSelectedPointInArray() && isCompoundBowMode())) {
            if (CrossHairDirection.FORWARD_MOVE == crossHairDirection) {
                crossHairY -= 1;
            } else if (CrossHairDirection.BACK_MOVE == crossHairDirection) {
                crossHairY += 1;
            } else if (CrossHairDirection.LEFT_MOVE == crossHairDirection) {
                crossHairX -= 1;
            } else if (CrossHairDirection.RIGHT_MOVE == crossHairDirection) {
                crossHairX += 1;
            }

            if (crossHairX < PIXCOUNT) {
                crossHairX = PIXCOUNT;
                isReachedLeftRightBorder = true;
            } else if (crossHairX > viewWidth - PIXCOUNT) {
                crossHairX = viewWidth - PIXCOUNT;
                isReachedLeftRightBorder = true;
            }


            if (crossHairY < PIXCOUNT) {
                crossHairY = PIXCOUNT;
                isReachedUpDownBorder = true;
            } else if (getCrossHairY() > viewHeight - PIXCOUNT) {
                crossHairY = Constant.IS_FULL_SCREEN ? (viewHeight - PIXCOUNT) / (scaleRate / normalScreenYScale) : viewHeight - PIXCOUNT;
                isReachedUpDownBorder = true;
            }
        }

        // If the crosshair hit an edge, nothing else happens: the points stay, the listener is not
        // called and nothing is redrawn. This keeps the points in step with the crosshair.
        if (!(isReachedUpDownBorder || isReachedLeftRightBorder)) {
            if (cbPositionChangeListener != null) {
                cbPositionChangeListener.cbPositionChange();
            }
            setCompoundBowLocation(crossHairDirection);
            drawContent();
        }

    }

    public void setRangingCursorLocation(CrossHairDirection crossHairDirection) {
        if (CrossHairDirection.FORWARD_MOVE == crossHairDirection) {
            rangingCursorY -= 1;
        } else if (CrossHairDirection.BACK_MOVE == crossHairDirection) {
            rangingCursorY += 1;
        } else if (CrossHairDirection.LEFT_MOVE == crossHairDirection) {
            rangingCursorX -= 1;
        } else if (CrossHairDirection.RIGHT_MOVE == crossHairDirection) {
            rangingCursorX += 1;
        } else {
            // An unrecognised direction returns without clamping or redrawing.
            return;
        }

        if (rangingCursorX < PIXCOUNT) {
            rangingCursorX = PIXCOUNT;
        } else if (rangingCursorX >= viewWidth) {
            rangingCursorX = viewWidth - PIXCOUNT;
        }
        if (rangingCursorY < PIXCOUNT) {
            rangingCursorY = PIXCOUNT;
        } else if (rangingCursorY >= viewHeight) {
            rangingCursorY = viewHeight - PIXCOUNT;
        }
        drawContent();


    }

    public void resetCompoundPosition() {
        // Clearing the defaults makes setDefaultCompoundBowLocation run again. If a point list is
        // saved in MMKV it is restored rather than laid out again around the new centre.
        crossHairX = viewWidth / 2f;
        crossHairY = viewHeight / 2f;
        defaultPointX = 0;
        defaultPointY = 0;
        setDefaultCompoundBowLocation();
        drawContent();
    }

    private CBPositionChangeListener cbPositionChangeListener;

    public void setCBPositionChangeListener(CBPositionChangeListener cbPositionChangeListener) {
        this.cbPositionChangeListener = cbPositionChangeListener;
    }

    /**
     * Raw pairs of Integer coordinates, filled only on a down that hits the crosshair. They are
     * indexed in step with compoundBowPointBeans.
     */
    private final ArrayList<Pair> tempPointPositions = new ArrayList<>();
}
