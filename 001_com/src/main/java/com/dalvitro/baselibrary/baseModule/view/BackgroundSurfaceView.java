/*
 * Draws a transparent overlay on a SurfaceView that sits above other content. The overlay has a
 * movable, resizable crosshair and an information layer: a watermark logo, a zoom label, a battery
 * icon, a top ruler with direction and angle texts, and bottom rows for location, weather,
 * coordinates, speed and time. Setters only store values. Rendering happens in drawContent, which
 * the 250 ms DrawTask loop, the touch handlers and several setters call under a lock on the view.
 * onMeasure fixes the size, the scale ratios and the stored crosshair position; onLayout then
 * derives the ruler geometry and the offscreen bitmap. Crosshair position, size and switches are
 * read from and written to the default MMKV store.
 */
package com.dalvitro.baselibrary.baseModule.view;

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
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.RoundedCorner;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.content.d_2;

import com.blankj.utilcode.util.f_2;
import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.GestureDirection;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.BitmapUtils;
import com.dalvitro.baselibrary.util.CrossHairDirection;
import com.dalvitro.baselibrary.util.CrossHairGestureHelper;
import com.dalvitro.baselibrary.util.DateUtil;
import com.dalvitro.baselibrary.util.PseudoColorEyeNinjaHelper;
import com.dalvitro.baselibrary.util.RulerUtil;
import com.dalvitro.baselibrary.util.ScaleHelper;
import com.dalvitro.baselibrary.util.StatusUtil;
import com.dalvitro.zoomlibrary.b_2;
import com.tencent.mmkv.MMKV;

import java.util.Date;

/**
 * Registers itself as its own holder callback in initView, so the surface lifecycle callbacks
 * below control whether any drawing can happen.
 */
public class BackgroundSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private final String TAG = BackgroundSurfaceView.class.getSimpleName();
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed while holding the same lock as
     * drawContent, so a frame in progress always finishes before the flag drops; drawContent
     * returns without drawing while it is false.
     */
    private  boolean surfaceCreated = false;
    private SurfaceHolder surfaceHolder;
    /**
     * Set by judgeMultipleTouch whenever an event has more than one pointer, and cleared again on
     * ACTION_UP.
     */
    private boolean isMultipleTouch = false;
    /**
     * Read and reset inside onScale; because it returns to 0 as soon as it reaches 1, every
     * onScale call whose factor is not exactly 1 finds it at 0 and forwards that factor.
     */
    private int count;
    /**
     * Counts the events of the current gesture other than down and up; judgeMultipleTouch swallows
     * the first two, and ACTION_UP sets it back to 0.
     */
    private int eventCount = 0;

    /**
     * Loop condition for DrawTask; startThread sets it, while stopThread and surfaceDestroyed
     * clear it so the loop ends after its current sleep.
     */
    private boolean isRunning = false;
    /**
     * DrawTask redraws only while this is true and the surface exists; the on-demand drawContent
     * callers ignore it.
     */
    private boolean isLoadingHide = false;
    /**
     * Expected to be 0, 90, 180 or 270, because the switches in initWidthHeight and drawContent
     * handle only those values; any other value leaves the previous sizes and adds no translation.
     */
    private int screenDegree = 0;
    /**
     * viewWidth and viewHeight are the measured size minus padding. useWidth and useHeight swap
     * them for 90 and 270 so that all layout runs in the rotated coordinate space the info canvas
     * draws in.
     */
    private int viewWidth = 0, viewHeight = 0, useWidth, useHeight;
    private ScaleGestureDetector mScaleGestureDetector;
    private GestureDetector mGestureDetector;
    private final int ACTION_MODE_INSERT = 0;
    private final int ACTION_MODE_MOVE = 1;
    /**
     * Chosen on ACTION_DOWN: MOVE when the press lands on the crosshair, otherwise INSERT; only
     * MOVE lets ACTION_MOVE drag the crosshair or mark a swipe.
     */
    private int actionMode = ACTION_MODE_INSERT;

    /**
     * Time of the last accepted double tap; any double tap within 600 ms of it is dropped.
     */
    private long lastFullScreenTime = 0;

    private GestureDetectorListener mGestureDetectorListener;
    /**
     * Used both as the margin for clamping touches and the crosshair to the view, and as the move
     * threshold: a move has to exceed 4 px on one axis to count as a swipe.
     */
    private final int PIXCOUNT = 5;

    /**
     * Ruler geometry computed in initWidthHeight. OFFSET is a 1/75 step of useWidth, and
     * SHOW_X_START to SHOW_X_END is the horizontal band where top-ruler marks may appear.
     */
    private  int LEFT_START_POS, SHOW_X_START, OFFSET, imageWidth, imageHeight;
    private  int RIGHT_START_POS, SHOW_X_END;
    private  int TOP_START_POS, TOP_OFFSET;
    private int BOTTOM_BASE_LINE, RIGHT_BASE_LINE, TOP_BASE_LINE;
    /**
     * yscale is the measured height divided by imageHeight. onMeasure stores it as scaleRate in
     * full screen or while ScaleHelper is scaling, and as normalScreenYScale otherwise; their
     * ratio converts crosshair Y between the two modes.
     */
    private float scaleRate = 1.0f, normalScreenYScale = 1.0f, yscale = 0.0f;
    /**
     * Built in initWidthHeight: p2 and p3 lie on TOP_BASE_LINE at 3/8 and 5/8 of the width, each
     * pushed out by twice TOP_SIDE_TEXT_SIZE, and p1 and p4 sit at y 5, a further xDiff outward.
     */
    private Point p1, p2, p3, p4;
    private float startX, startY, endX, endY;
    private final int DOUBLE_TAP_TIMEOUT = 200;
    private MotionEvent mCurrentDownEvent;
    private MotionEvent mPreviousUpEvent;
    private boolean mDoubleTapEnabled = false;
    private GestureDirection gestureDirection;

    /**
     * Shared settings store: CROSS_HAIR, CROSS_HAIR_SCALE, CROSS_HAIR_CENTER_LOCK_STATE and
     * WATER_MARK switch features, and CROSS_HAIR_X, CROSS_HAIR_Y and CROSS_HAIR_SCALE_NUM persist
     * the crosshair.
     */
    private MMKV mmkv = MMKV.defaultMMKV();
    /**
     * SRC_IN keeps the crosshair bitmap's shape and replaces its colour with the filter colour;
     * dealCrossHairGesture swaps in a new filter after a vertical swipe.
     */
    private ColorFilter crossHairColorFilter = new PorterDuffColorFilter(CrossHairGestureHelper.getInstance().getColor(), PorterDuff.Mode.SRC_IN);
    /**
     * Volatile so the draw thread sees each replacement; a DrawTask whose own reference no longer
     * equals this field leaves its loop, so at most the newest task keeps drawing.
     */
    private volatile DrawTask bgDrawTask;

    private final Paint paintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintShader = new Paint();
    private final Paint topTrianglePaint = new Paint();
    private final Paint bgFramePaint = new Paint();
    private final Paint decoratePaint = new Paint();
    private final Paint paintStagger = new Paint();
    private final Paint leftRightCenterTextPaint = new Paint();
    private final Paint topTextPaint = new Paint();
    private final Paint bottomInfoTextBigPaint = new Paint();
    private final Paint bottomInfoTextSmallPaint = new Paint();
    private final Paint paintScale = new Paint();

    private final Paint paintFPS = new Paint();
    private final Path topBgPath = new Path();
    private final Path topRectLine = new Path();
    private final Path bottomRectFrame = new Path();
    /**
     * bitmapLogo points at either the ninja or the normal logo and is chosen again on every
     * watermark draw, so a mode switch shows up on the next frame.
     */
    private Bitmap bitmapLogo;
    private Bitmap bitmapLogoNinja;
    private Bitmap bitmapLogoNormal;
    private Bitmap batterLogo;
    private Bitmap xClear1Bitmap;
    private Bitmap xClear2Bitmap;
    private Bitmap xClearCloseBitmap;
    private Matrix matrixWater;
    private int waterMargin;
    private int zoomScaleMargin;
    private float viewWidthWater, viewHeightWater;
    /**
     * Level code from setBatteryStatus; setBatteryBitmap maps 1 to 4 to specific icons and every
     * other value to a fallback icon.
     */
    private int batteryStatus;


    //底部信息
    private Bitmap locationIconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.location_logo);
    /**
     * Both bottom-row icons are decoded once, while the fields initialise, and drawBottomInfo uses
     * their heights to centre them on the text rows.
     */
    private Bitmap coordinateIconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.coordinate_logo);
    private String districtText = "--";
    private String LatLngText = "--";


    /**
     * Top-left corner where the crosshair was last drawn; getCrossHairBitmap reuses it to merge
     * the crosshair at the same place.
     */
    private float drawCrossHairX, drawCrossHairY;
    private Bitmap crossHairBitmapOrigin;
    private Bitmap crossHairBitmap;

    /**
     * Returns Y as drawn. If CROSS_HAIR_SCALE is set, or the view is not in full screen, the
     * stored Y is used as is. In full screen it is scaled by yscale/normalScreenYScale: with
     * normal 1.5, full 2.0 and stored 300, it gives 2.0/1.5*300 = 400.
     */
    private float getCrossHairY() {
        if(mmkv.decodeBool("CROSS_HAIR_SCALE", false)){
            return crossHairY;
        }
        if(Constant.IS_FULL_SCREEN){
            return yscale/normalScreenYScale * crossHairY;
        }else {
            return crossHairY;
        }
    }

    /**
     * -1 means "not loaded yet"; the first onMeasure fills each value from MMKV, or the view
     * centre if nothing is stored. Y is kept in normal-screen units whenever the drag code
     * converts it.
     */
    public float crossHairX = -1, crossHairY = -1;
    /**
     * Loaded from CROSS_HAIR_SCALE_NUM on every onMeasure. The scale methods move it in steps of
     * 0.1, and resetCrossHairBmSize writes it back.
     */
    private float crossHairBitmapScale;
    private final int color = Color.parseColor("#AECACB");
    private final Paint paintCrossHair = new Paint();
    private final Paint paintScaleCrossHair = new Paint();
    private boolean isTouchCrossHair;
    private boolean isUserMove = false;
    private boolean isChangeCrossHair;
    /**
     * Returns the raw stored coordinates, not the full-screen-adjusted Y that getCrossHairY
     * produces.
     */
    public float[] getScaleCrossHairCoordinate() {
        float[] crossHairCoordinate = new float[2];
        crossHairCoordinate[0] = crossHairX;
        crossHairCoordinate[1] = crossHairY;
        return crossHairCoordinate;
    }
    public void setIsUserMove(boolean isUserMove) {
        this.isUserMove = isUserMove;
    }
    /**
     * Pending Y correction. onMeasure applies it once, and only if CROSS_HAIR_SCALE is true: it
     * adds fixY in full screen and subtracts it otherwise. Until that happens, isNeedFixY stays
     * set across measures.
     */
    private  int fixY;
    private boolean isNeedFixY = false;
    public void setFixCrossScaleY(int fixY){
        this.isNeedFixY = true;
        this.fixY = fixY;
        o_2.f("BackgroundSurfaceView onLayout setFixCrossScaleY");
    }
    private String zoomScaleInfo = "2.0x";

    private final Rect textRect = new Rect();

    /**
     * Side length of the marker triangle drawn at the top centre; FINAL_TOP_BASE_LINE is derived
     * from its height.
     */
    private final  int TOP_TRIANGLE_SIDE_LENGTH = d_2.h(getContext(),8);
    private final  int TRIANGLE_SIDE_LENGTH = 40;
    private final  int LEFT_RIGHT_MARGIN = 20;
    private final  int RULER_LEFT_RIGHT_MARGIN = 10;
    private final  int TOP_BOTTOM_MARGIN = 10;
    private final  int BOTTOM_INFO_TEXT_MARGIN = 6;
    private final  int LEFT_START_ORIGIN = LEFT_START_POS;
    private final  int RIGHT_START_ORIGIN = RIGHT_START_POS;
    /**
     * Reassigned in initWidthHeight to the newly computed TOP_START_POS; drawTopRuler snaps the
     * ruler back here once it has drifted ten OFFSETs either way.
     */
    private  int TOP_START_ORIGIN = TOP_START_POS;
    private  int leftMoveCount = 0;
    private final  Rect leftLineRect = new Rect();
    private final  Rect rightLineRect = new Rect();
    private final  Rect topLineRect = new Rect();
    private  int STAGGER_HEIGHT = 25;
    private int ANGLE = 35;
    /**
     * RULER_NUM*3 = 75 sets both OFFSET (useWidth/75) and the number of top-ruler marks drawn;
     * TOP_RULER_NUM*4 = 64 sets their spacing TOP_OFFSET.
     */
    private  int RULER_NUM = 25;
    private  int TOP_RULER_NUM = 16;
    private  final int LINE_WIDTH = 3;
    private  final int LONG_LENGTH = 26;
    private  final int SHORT_LENGTH = 16;
    /**
     * Public state of the ruler animation; drawTopRuler sets angleChange when a new degree arrives
     * and clears both flags once TOP_ABS_MOVE reaches the required travel.
     */
    public boolean angleChange = false;
    public boolean leftMoving = false;
    public boolean directionChange = false;
    public boolean speedChange = false;
    public boolean isLeftMoveUp = true;
    public boolean isRightMoveUp = true;
    public boolean isMoveRight = true;
    /**
     * TOP_ABS_MOVE adds up the ruler shift applied for the current degree change and is zeroed
     * when that change is done.
     */
    private  int LEFT_ABS_MOVE = 0;
    private  int RIGHT_ABS_MOVE = 0;
    private  int TOP_ABS_MOVE = 0;
    private int TOP_CENTER_TEXT_SIZE = 36;
    private int BOTTOM_INFO_TEXT_SIZE = 35;
    private int TOP_SIDE_TEXT_SIZE = 30;
    private int SCALE_TEXT_SIZE = 40;
    private final double sqrt3 = Math.sqrt(3);
    private int ELEMENT_GAP = 6;
    private int SCALE_X_CLEAR_GAP = 12;
    /**
     * Assigns both constants at once: the triangle height L*√3/2 plus 10, for example L = 24 gives
     * 20 + 10 = 30. Field initialisers run before the constructor body, so initView already sees
     * this TOP_BASE_LINE.
     */
    private final int FINAL_TOP_BASE_LINE = TOP_BASE_LINE = ((int) (TOP_TRIANGLE_SIDE_LENGTH * sqrt3 / 2)) + 10;
    private  Paint vPaint = new Paint();

    private final  Path trianglePath = new Path();
    private final int DECORATE_MARGIN = 20;
    private final int DECORATE_HEIGHT = 10;
    private final int DECORATE_GAP = 10;
    private final int[] topDecorateLengths = {8, 10, 12,16,20,25,40};
    private Path leftDecoratePath = new Path();
    private Path rightDecoratePath = new Path();

    private String speedText = "--";
    private String angleText = "110°";

    private String drawDirectionText = "--";//绘制文字
    private String leftDirectionText = "--";//左侧方向文字
    private String rightDirectionText = "--";//右侧方向文字

    /**
     * lastDirectionText and lastDegree hold the latest input; drawTopRuler copies them into
     * drawDirectionText and operateDegree only when it handles a degree change.
     */
    private String lastDirectionText;//原始数据
    private float lastDegree = 0;//原始数据
    /**
     * The degree currently shown by the ruler; its difference from lastDegree drives the shift
     * direction.
     */
    private float operateDegree = 0;//计算后偏移
    private float lastSpeed = 0;
    private float operateSpeed = 0;

    /**
     * Reused Date that DrawTask sets to the current time before formatting timeText with DateUtil.
     */
    private Date currentDate = new Date(System.currentTimeMillis());
    private long lastRefreshTime = 0;
    private String timeText = "--";
    private String weatherTemText = "--";
    private String weatherInfoText = "--"; //天气信息
    private Bitmap weatherIconBitmap; //天气图标
    private final Rect scaleTextOutRect = new Rect();

    /**
     * setZOrderOnTop puts the surface above the window. The media-overlay layer is skipped when
     * AppUtil.isSmartisan() is true; the three constructors are otherwise identical.
     */
    public BackgroundSurfaceView(Context context) {
        super(context);
        setZOrderOnTop(true);
        if(!AppUtil.isSmartisan()){
            setZOrderMediaOverlay(true);
        }
        initView(context);
    }
    /**
     * Acts only at 90 and 270 degrees; at 0 and 180 paintBg keeps the full colour that
     * drawTopRuler restores. The alpha byte rises by band as a mark moves away from the band
     * edges: 0x10 within one OFFSET, up to 0x90 within seven, then opaque.
     */
    private void setPaintAlpha() {
        if (screenDegree != 0 && screenDegree != 180){
            // Example: SHOW_X_START 200 and OFFSET 14. A mark at 210 is below 214 and gets 0x10; a
            // mark at 220 is below 228 and gets 0x25.
            if (topLineRect.left < SHOW_X_START + 1*OFFSET || topLineRect.left > SHOW_X_END - 1*OFFSET ){
                paintBg.setColor(Color.parseColor("#10AECACB"));
            }else if (topLineRect.left < (SHOW_X_START + 2*OFFSET) || topLineRect.left > (SHOW_X_END - 2*OFFSET)){
                paintBg.setColor(Color.parseColor("#25AECACB"));
            }else if (topLineRect.left < (SHOW_X_START + 3*OFFSET)|| topLineRect.left > (SHOW_X_END - 3*OFFSET) ){
                paintBg.setColor(Color.parseColor("#40AECACB"));
            }else if (topLineRect.left < (SHOW_X_START + 4*OFFSET)|| topLineRect.left > (SHOW_X_END - 4*OFFSET) ){
                paintBg.setColor(Color.parseColor("#45AECACB"));
            }else if (topLineRect.left < (SHOW_X_START + 5*OFFSET)|| topLineRect.left > (SHOW_X_END - 5*OFFSET) ){
                paintBg.setColor(Color.parseColor("#60AECACB"));
            }else if (topLineRect.left < (SHOW_X_START + 6*OFFSET)|| topLineRect.left > (SHOW_X_END - 6*OFFSET) ){
                paintBg.setColor(Color.parseColor("#75AECACB"));
            }else if (topLineRect.left < (SHOW_X_START + 7*OFFSET)|| topLineRect.left > (SHOW_X_END - 7*OFFSET) ){
                paintBg.setColor(Color.parseColor("#90AECACB"));
            }else {
                paintBg.setColor(Color.parseColor("#AECACB"));
            }
        }

    }

    /**
     * Only stored; the ruler texts change the next time drawTopRuler sees a different degree.
     */
    public void setDirection(String direction) {
        this.lastDirectionText = direction;
    }

    /**
     * The label truncates toward zero, so 110.7 becomes "110°"; the degree itself stays a float
     * for the ruler comparison.
     */
    public void setRotateDegree(float degree) {
        this.lastDegree = degree;
        angleText = ((int)degree) + "°";
    }

    /**
     * Stores the value only; no redraw is triggered here.
     */
    public void setSpeed(float speed) {
        o_2.f("operateSpeed="+operateSpeed+",lastSpeed="+lastSpeed);
         this.lastSpeed = speed;
    }

    public void setLatLng(String latLng) {
        this.LatLngText = latLng;
    }
    public void setDistrict(String district) {
        this.districtText = district;
    }

    /**
     * Text containing the marker substring is ignored and the previous text stays; a null argument
     * throws from contains.
     */
    public void setWeatherInfo(String weatherInfo) {
        if(weatherInfo.contains("账号")){
            return;
        }
        this.weatherInfoText = weatherInfo;
    }

    public void setWeatherTemperature(String weatherTemperature) {
        this.weatherTemText = weatherTemperature;
    }

    public void setWeatherIcon(Bitmap bitmap) {
        this.weatherIconBitmap = bitmap;
    }

    public BackgroundSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setZOrderOnTop(true);
        if(!AppUtil.isSmartisan()){
            setZOrderMediaOverlay(true);
        }
        initView(context);
    }

    public BackgroundSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setZOrderOnTop(true);
        if(!AppUtil.isSmartisan()){
            setZOrderMediaOverlay(true);
        }
        initView(context);
    }
    /**
     * Redraws at once so the label updates without waiting for DrawTask; drawContent does nothing
     * if the surface is not yet created.
     */
    public void setZoomScaleInfo(float zoomScale){
        zoomScaleInfo = AppUtil.getZoomScaleInfo(zoomScale);
        drawContent();
    }
    /**
     * The first paint set-up here sets the fields that the draw methods later reuse.
     */
    private void initView(Context context) {

        // 设置背景透明
        surfaceHolder = this.getHolder();
        // The callback registration is what lets surfaceCreated and surfaceDestroyed gate
        // drawContent; the transparent format lets content below show through.
        surfaceHolder.addCallback(this);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);

        paintBg.setColor(color);
        paintBg.setAntiAlias(false);
        paintBg.setStyle(Paint.Style.FILL);
        paintBg.setStrokeWidth(3);

        bgFramePaint.setStyle(Paint.Style.FILL);
        bgFramePaint.setColor(Color.parseColor("#665AA7AD"));
        bgFramePaint.setStrokeWidth(2);

        topTrianglePaint.setStyle(Paint.Style.FILL);
        topTrianglePaint.setColor(Color.RED);
        topTrianglePaint.setStrokeWidth(2);

        decoratePaint.setStyle(Paint.Style.FILL);
        decoratePaint.setColor(Color.parseColor("#5AA7AD"));
        decoratePaint.setStrokeWidth(1);

        paintStagger.setStyle(Paint.Style.FILL);
        paintStagger.setColor(color);
        paintStagger.setStrokeWidth(3);

        leftRightCenterTextPaint.setColor(color);
        leftRightCenterTextPaint.setAntiAlias(true);
        leftRightCenterTextPaint.setStyle(Paint.Style.FILL);
        leftRightCenterTextPaint.setStrokeWidth(2);
        leftRightCenterTextPaint.setTextSize(TOP_CENTER_TEXT_SIZE);

        topTextPaint.setColor(color);
        topTextPaint.setAntiAlias(true);
        topTextPaint.setStyle(Paint.Style.FILL);
        topTextPaint.setStrokeWidth(2);
        topTextPaint.setTextSize(TOP_CENTER_TEXT_SIZE);

        paintCrossHair.setAntiAlias(true);
        paintScaleCrossHair.setAntiAlias(true);

        paintShader.setAntiAlias(false);
        vPaint.setStyle(Paint.Style.STROKE);
        vPaint.setAlpha(60);
        //梯度渐进
        int[] colors = new int[]{0x665CA9AF, 0};
        // The gradient runs from (1, TOP_BASE_LINE) to the origin with the CLAMP tile mode, so
        // anything beyond those ends keeps the end colours.
        Shader shader = new LinearGradient(1, TOP_BASE_LINE, 0, 0, colors, new float[]{0.2f, 1}, Shader.TileMode.CLAMP);
        paintShader.setShader(shader);
        paintShader.setStrokeWidth(2);
        paintShader.setStyle(Paint.Style.FILL);

        bitmapLogoNormal = BitmapFactory.decodeResource(getResources(), R.drawable.logo_xinfrared_white_white);
        bitmapLogoNinja = BitmapFactory.decodeResource(getResources(), R.mipmap.water_logo_ninja);
        // This first choice only gives initWidthHeight a width for SHOW_X_START and SHOW_X_END;
        // drawScaleAndXclear chooses again on every frame.
        bitmapLogo = PseudoColorEyeNinjaHelper.isNinja()?bitmapLogoNinja:bitmapLogoNormal;
        batterLogo = BitmapFactory.decodeResource(getResources(), R.drawable.battery_100);
        matrixWater = new Matrix();
        viewWidthWater = bitmapLogo.getWidth();
        viewHeightWater = bitmapLogo.getHeight();

        waterMargin = d_2.h(context, 10);
        zoomScaleMargin = d_2.h(context, 10);
        initScaleGestureDetector();
        // On notched screens the full f_2.b() value is used, otherwise a quarter of it;
        // initWidthHeight adds it to TOP_BASE_LINE only in full screen with a notch.
        topMargin =  Constant.HAS_NOTCH_SCREEN? f_2.b():f_2.b()/4;
        // On API 31 and higher with root insets present, bottomMargin becomes the top-left corner
        // radius, or stays 0 if there is no rounded corner. If the insets are null or the API is
        // older, it falls back to a quarter of f_2.a().
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && getRootWindowInsets() != null){
            RoundedCorner roundedCorner = getRootWindowInsets().getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
            if (roundedCorner != null) {
                bottomMargin = roundedCorner.getRadius();
            }
        }else {
            bottomMargin =  f_2.a()/ 4;
        }
    }

    //区分手势操作
    private void initScaleGestureDetector() {
        // onTouchEvent feeds every event to both detectors. Their callbacks call
        // mGestureDetectorListener directly, so setGestureDetectorListener must run first.
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                o_2.f("onScale SimpleOnScaleGestureListener onScale isMultipleTouch="+isMultipleTouch+" ,detector.getScaleFactor()="+detector.getScaleFactor());
                // A factor of exactly 1 carries no zoom, so it is consumed without notifying the
                // listener.
                if (detector.getScaleFactor() == 1) {
                    return true;
                }
                if (count == 0) {
                    mGestureDetectorListener.onGestureMode(detector.getScaleFactor());
                }
                count++;
                if (count == 1) {
                    count = 0;
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                //缩放开始必须有这个返回true才行，执行后面的缩放
                o_2.f("onScale SimpleOnScaleGestureListener Begin");
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                o_2.f("onScale SimpleOnScaleGestureListener End");
            }
        });
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double taps closer than 600 ms to the last accepted one are consumed but not
                // forwarded.
                if(System.currentTimeMillis() - lastFullScreenTime > 600){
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

    //设置监听
    public void setGestureDetectorListener(GestureDetectorListener mGestureDetectorListener) {
        // Must be set before the first touch; the detector callbacks do not check it for null.
        this.mGestureDetectorListener = mGestureDetectorListener;
    }

    /**
     * Clears only the listener; the draw thread has to be stopped separately with stopThread.
     */
    public void destroySurfaceView() {
        mGestureDetectorListener = null;
    }

    /**
     * Must be set before measuring, because onMeasure divides the height by imageHeight; as a
     * float division, 0 gives infinity, or NaN if the height is 0 too.
     */
    public void setImageSize(int width,int height){
        imageWidth = width;
        imageHeight = height;
    }
    private int topMargin;
    private int bottomMargin;
    /**
     * onMeasure has already loaded crossHairBitmapScale, so here the crosshair bitmap is reloaded
     * and resized to that scale before the geometry and offscreen bitmap are rebuilt.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        o_2.f("BackgroundSurfaceView onLayout");
        crossHairBitmapOrigin = CrossHairGestureHelper.getInstance().getBitmap(getResources());
        resetCrossHairBmSize();
        initWidthHeight();
    }

    /**
     * 设置bitmap的宽高
     */
    private void setBitmapCanvasSize(){
        // Creates a fresh ARGB_8888 bitmap and canvas of the full view size on each layout or
        // rotation. It skips creation while either size is 0, which leaves any earlier bitmap in
        // place.
        if(viewWidth > 0 && viewHeight > 0){
            bgAndInfoBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            bgAndInfoCanvas = new Canvas(bgAndInfoBitmap);
            bmRect = new Rect(0,0,viewWidth,viewHeight);
        }
    }

    /**
     * Scales the original crosshair with a filtered matrix, so scale 1.2 turns a 100 px bitmap
     * into 120 px, and writes the scale to CROSS_HAIR_SCALE_NUM so the next onMeasure restores it.
     */
    private void resetCrossHairBmSize(){
        Matrix matrix = new Matrix();
        matrix.setScale(crossHairBitmapScale, crossHairBitmapScale);
        crossHairBitmap = Bitmap.createBitmap(crossHairBitmapOrigin, 0, 0, crossHairBitmapOrigin.getWidth(), crossHairBitmapOrigin.getHeight(), matrix, true);
        mmkv.encode("CROSS_HAIR_SCALE_NUM", crossHairBitmapScale);
    }

    //初始化视图大小以及其余数值
    private void initWidthHeight() {
        // At 90 and 270 the measured width and height swap, and the notch margin is never added to
        // TOP_BASE_LINE.
        switch (screenDegree) {
            case 0:
            case 180:
                useWidth = getMeasuredWidth();
                useHeight = getMeasuredHeight();
                if(Constant.IS_FULL_SCREEN&&Constant.HAS_NOTCH_SCREEN){
                    TOP_BASE_LINE = FINAL_TOP_BASE_LINE + topMargin;
                }else {
                    TOP_BASE_LINE = FINAL_TOP_BASE_LINE;
                }
                break;
            case 90:
            case 270:
                useWidth = getMeasuredHeight();
                useHeight = getMeasuredWidth();
                TOP_BASE_LINE = FINAL_TOP_BASE_LINE;
                break;
        }
        setBitmapCanvasSize();
        o_2.f("useWidth="+useWidth+",useHeight="+useHeight);
        // Example at 0 degrees, 2400×1080: OFFSET = 2400/75 = 32, TOP_OFFSET = 2400/64 = 37,
        // LEFT_START_POS = 270 − 320 = −50 and TOP_START_POS = 800 − 370 = 430.
        OFFSET = useWidth / (RULER_NUM * 3);
        TOP_OFFSET =  useWidth / (TOP_RULER_NUM * 4);
        LEFT_START_POS = useHeight / 4 - 10 * OFFSET;
        RIGHT_START_POS = useHeight / 4 - 10 * OFFSET;
        TOP_START_POS = useWidth / 3 - 10 * TOP_OFFSET;
        TOP_START_ORIGIN = TOP_START_POS;
        // The mark band is inset by the logo width plus 8 OFFSETs at 0 and 180, and by 16 OFFSETs
        // when rotated.
        if (screenDegree==0 || screenDegree ==180){
            SHOW_X_START =  bitmapLogo.getWidth()+8*OFFSET;
        }else {
            SHOW_X_START = bitmapLogo.getWidth()+16*OFFSET;
        }
        if (screenDegree == 0 || screenDegree==180){
            SHOW_X_END =  useWidth -bitmapLogo.getWidth()-8*OFFSET;
        }else {
            SHOW_X_END =  useWidth -bitmapLogo.getWidth()-16*OFFSET;
        }
        // bottomMargin lifts the bottom rows only in full screen; otherwise they sit 10 px above
        // the bottom.
        BOTTOM_BASE_LINE = useHeight - 10 - ((Constant.IS_FULL_SCREEN ? bottomMargin : 0));
        RIGHT_BASE_LINE = useWidth - 20;
        // xDiff is the horizontal run of a 35° line rising from y 5 to TOP_BASE_LINE: with
        // TOP_BASE_LINE 30, 25/tan 35° ≈ 35.7, truncated to 35.
        int xDiff = (int) ((TOP_BASE_LINE - 5) / Math.tan(Math.PI * ANGLE / 180));
        p1 = new Point(useWidth * 3 / 8 - TOP_SIDE_TEXT_SIZE * 2 - xDiff, 5);
        p2 = new Point(useWidth * 3 / 8 - TOP_SIDE_TEXT_SIZE * 2, TOP_BASE_LINE);
        p3 = new Point(useWidth * 5 / 8 + TOP_SIDE_TEXT_SIZE * 2, TOP_BASE_LINE);
        p4 = new Point(useWidth * 5 / 8 + TOP_SIDE_TEXT_SIZE * 2 + xDiff, 5);
    }

    /**
     * Works from the spec sizes minus padding before super.onMeasure runs, so viewWidth,
     * viewHeight and yscale follow the requested size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        o_2.f("BackgroundSurfaceView onMeasure "+mmkv.decodeBool("CROSS_HAIR_SCALE", false));
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //根据原始图片大小计算缩放比例
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        // Update our size for the new padding.
        int measuredWidth = widthSize - (paddingLeft + paddingRight);
        int measuredHeight = heightSize - (paddingTop + paddingBottom);
        yscale = (float) measuredHeight / imageHeight;
        if(Constant.IS_FULL_SCREEN ||ScaleHelper.isScaling){
            scaleRate = yscale;
        }else {
            normalScreenYScale = yscale;
        }
        viewWidth = measuredWidth;
        viewHeight = measuredHeight;

        // The -1 sentinel means only the first measure loads the stored or centre position; later
        // measures keep the current, possibly dragged, position.
        if(crossHairX == -1){
            crossHairX = mmkv.decodeFloat("CROSS_HAIR_X", measuredWidth/2f);
        }
        if(crossHairY == -1){
            crossHairY = mmkv.decodeFloat("CROSS_HAIR_Y", viewHeight/2f);
        }
        crossHairBitmapScale = mmkv.decodeFloat("CROSS_HAIR_SCALE_NUM",1f);
        if(isNeedFixY){
            if(mmkv.decodeBool("CROSS_HAIR_SCALE", false)){
                isNeedFixY = false;
                o_2.f("BackgroundSurfaceView onMeasure isNeedFixY="+isNeedFixY);
                if(Constant.IS_FULL_SCREEN){
                    crossHairY = crossHairY + fixY;
                }else {
                    crossHairY = crossHairY - fixY;
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Recomputes the geometry and reallocates the offscreen bitmap, but does not redraw; the next
     * drawContent uses the new rotation.
     */
    public void updateScreenDegree(int degree) {
        o_2.f("updateScreenDegree="+degree);
        screenDegree = degree;
        initWidthHeight();
    }

    public void setIsLoadingHide(boolean loadingHide) {
        isLoadingHide = loadingHide;
    }

    /**
     * Always returns true, so the view receives the whole gesture. Both detectors see every event,
     * including those judgeMultipleTouch swallows before the crosshair logic.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleGestureDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if(judgeMultipleTouch(event)){
            //多指触控返回
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            o_2.f("onScale ACTION_DOWN");
            startX = event.getX();
            startY = event.getY();
            // The hit test uses the displayed Y from getCrossHairY, so in full screen the press is
            // matched against where the crosshair is drawn.
            isTouchCrossHair = isTouchedCrossHair(startX, startY);
           if (isTouchCrossHair) {
                actionMode = ACTION_MODE_MOVE;
            } else {
                actionMode = ACTION_MODE_INSERT;
            }
            mCurrentDownEvent = MotionEvent.obtain(event);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            endX = event.getX();
            endY = event.getY();
            //越界判断
            if(endX<PIXCOUNT){
                endX = PIXCOUNT;
            }else if(endX>= viewWidth){
                endX = viewWidth-PIXCOUNT;
            }
            if(endY<PIXCOUNT){
                endY = PIXCOUNT;
            }else if(endY>= viewHeight){
                endY = viewHeight-PIXCOUNT;
            }
            // With the centre lock on, the crosshair does not move; a press on it followed by more
            // than 4 px of motion is recorded as a swipe, and ACTION_UP interprets it.
            if (actionMode == ACTION_MODE_MOVE && (Math.abs(endX - startX) > PIXCOUNT-1 || Math.abs(endY - startY) > PIXCOUNT-1)
                    && mmkv.decodeBool("CROSS_HAIR_CENTER_LOCK_STATE", false)) {
                isChangeCrossHair = true;
            }
            // Unlocked drag, only when ScaleHelper allows it. In full screen, endY is divided by
            // scaleRate/normalScreenYScale so Y is stored in normal-screen units, the inverse of
            // getCrossHairY: with 2.0/1.5 and endY 400, 300 is stored.
            if (actionMode == ACTION_MODE_MOVE && !mmkv.decodeBool("CROSS_HAIR_CENTER_LOCK_STATE", false)&& ScaleHelper.isCrossHairCanMove()) {
                //判断是否选择了十字准星
                if (isTouchCrossHair) {
                    crossHairX = endX;
                    if(Constant.IS_FULL_SCREEN){
                        crossHairY = endY/(scaleRate/normalScreenYScale);
                    }else {
                        crossHairY = endY;
                    }
                    isUserMove = true;
                    ScaleHelper.crossScaleX = crossHairX;
                    ScaleHelper.crossScaleY =  crossHairY;
                }
                drawContent();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            eventCount = 0;
            mPreviousUpEvent = MotionEvent.obtain(event);
            if (isChangeCrossHair) {
                isChangeCrossHair = false;
                dealCrossHairGesture();
            }
            isMultipleTouch = false;
            if(eventCount>=3){
                eventCount = 0;
            }
        }
        return true;
    }
    /**
     * ACTION_DOWN and ACTION_UP are never swallowed and are not counted, so the up always reaches
     * the reset and dealCrossHairGesture below. Every other event is counted, and the first two
     * counted events are swallowed, as is any event with more than one pointer.
     */
    private boolean judgeMultipleTouch(MotionEvent event) {
        // A gesture begins and ends here: down and up bypass the counter, so the per-gesture
        // counting never affects ACTION_DOWN hit testing.
        if(event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_UP){
            return false;
        }
        eventCount++;
        if(event.getPointerCount()>1){
            isMultipleTouch = true;
        }else {
            isMultipleTouch = false;
        }

        o_2.f("onScale event.getPointerCount="+event.getPointerCount()+" ,isMultipleTouch="+isMultipleTouch+" ,eventCount="+eventCount);
        if(eventCount<3||isMultipleTouch){
            return true;
        }
        return false;
    }


    /**
     * A strict box test against the scaled bitmap centred on the displayed position; it needs
     * crossHairBitmap, which onLayout builds.
     */
    private boolean isTouchedCrossHair(float eventX, float eventY) {
        if (eventX > crossHairX - crossHairBitmap.getWidth() / 2.0f
                && eventX < crossHairX + crossHairBitmap.getWidth() / 2.0f
                && eventY > getCrossHairY() - crossHairBitmap.getHeight() / 2.0f
                && eventY < getCrossHairY() + crossHairBitmap.getHeight() / 2.0f) {
            return true;
        }
        return false;
    }

    //处理十字准星手势操作
    private void dealCrossHairGesture() {
        // CrossHairGestureHelper classifies the swipe from its start and end points and
        // screenDegree. Up or down replaces the tint filter; any other direction swaps the
        // crosshair bitmap and rescales it to the current size.
        gestureDirection = CrossHairGestureHelper.getInstance().getGestureDirection(
                screenDegree, startX, startY, endX, endY);
        o_2.f("CrossHair move gestureDirection=" + gestureDirection);
        if (gestureDirection == GestureDirection.UP || gestureDirection == GestureDirection.DOWN) {
            crossHairColorFilter = new PorterDuffColorFilter(CrossHairGestureHelper.getInstance().
                    getCurrentColor(gestureDirection), PorterDuff.Mode.SRC_IN);
        } else {
            crossHairBitmapOrigin = CrossHairGestureHelper.getInstance().
                    getCurrentBitmap(getResources(), gestureDirection);
            resetCrossHairBmSize();
        }
    }

    public interface GestureDetectorListener {
        void onGestureMode(float value);

        void onDoubleTap();

        void onSingleTapUp();
    }

    //绘图线程
    public class DrawTask extends Thread {
        private DrawTask() {
        }

        @Override
        public void run() {
            // The task redraws about every 250 ms while it is still the current task and isRunning
            // holds. stopThread's interrupt wakes it from sleep; the catch re-sets the interrupt
            // flag, and the loop test then sees isRunning false and exits.
            while (isRunning && bgDrawTask == this) {
                try {
                    if (isLoadingHide && surfaceCreated) {
                        if (System.currentTimeMillis() - lastRefreshTime >= 1000) {
                            currentDate.setTime(System.currentTimeMillis());
                            timeText = DateUtil.formatDate(currentDate);
                        }
                        drawContent();
                    }

                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    o_2.c(TAG, "startTask run :" + e.getMessage());
                    interrupt();
                }
            }
        }

        public void startTask() {
            start();
        }
    }

    /**
     * Stops any previous task first, so only the newest loop survives its identity check against
     * bgDrawTask.
     */
    public void startThread() {
        stopThread();
        isRunning = true;
        bgDrawTask = new DrawTask();
        bgDrawTask.setName(TAG);
        bgDrawTask.startTask();
    }

    //停止绘制线程
    public void stopThread() {
        // Clears the flag before interrupting, so a task woken from sleep finds the condition
        // false and ends.
        isRunning = false;
        if (bgDrawTask != null) {
            bgDrawTask.interrupt();
            bgDrawTask = null;
        }
    }
    private Bitmap bgAndInfoBitmap;
    private Bitmap bgAndInfoReturnBitmap;
    private Canvas bgAndInfoCanvas;
    private Rect bmRect;

    //绘制线程执行
    private void drawContent() {
        // The draw thread, touch handlers and setters all call this, so it locks on the view;
        // surfaceDestroyed takes the same lock. Any exception is caught and the canvas is still
        // posted in finally.
        synchronized (this) {
            if(!surfaceCreated){
                o_2.a(TAG,"drawContent: surfaceCreated false");
                return;
            }
            Canvas canvas = null;
            try {
                // 获取canvas对象
                canvas = surfaceHolder.lockCanvas();
                if (canvas != null) {
                    // The surface and the offscreen bitmap are both transparent and reused, so
                    // both are cleared each frame or the previous frame would remain.
                    canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
                    bgAndInfoCanvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
                    // The crosshair is drawn straight onto the surface, rotated by screenDegree
                    // about its own displayed centre. Its position is saved on every frame it is
                    // shown.
                    if(mmkv.decodeBool("CROSS_HAIR", false)){
                        canvas.save();
                        canvas.rotate(screenDegree, crossHairX, getCrossHairY());
                        paintCrossHair.setColorFilter(crossHairColorFilter);
                        drawCrossHairX = crossHairX - crossHairBitmap.getWidth() / 2;
                        // If the displayed Y is past the bottom, the centre is pinned at
                        // viewHeight − 5 so the crosshair stays partly visible.
                        drawCrossHairY = (getCrossHairY() > viewHeight ? viewHeight - 5 : getCrossHairY()) - crossHairBitmap.getHeight() / 2;
                        canvas.drawBitmap(crossHairBitmap, drawCrossHairX,
                                drawCrossHairY, paintCrossHair);
                        canvas.restore();
                        mmkv.encode("CROSS_HAIR_X",crossHairX);
                        mmkv.encode("CROSS_HAIR_Y",crossHairY);
                    }
                    //绕原点旋转
                    bgAndInfoCanvas.save();
                    bgAndInfoCanvas.rotate(screenDegree);
                    switch (screenDegree) {
                        case 0:
                            break;
                        case 90:
                            bgAndInfoCanvas.translate(0, -viewWidth);
                            break;
                        case 180:
                            bgAndInfoCanvas.translate(-viewWidth, -viewHeight);
                            break;
                        case 270:
                            bgAndInfoCanvas.translate(-viewHeight, 0);
                            break;
                    }
                    //绘制水印和缩放比例
                    drawScaleAndXclear(bgAndInfoCanvas);
                    if (StatusUtil.isShowBgInfo()) {
                        if (StatusUtil.isShowDirection() && (!Constant.IS_BIG_SCREEN) && !PseudoColorEyeNinjaHelper.isNinja()) {
                            drawTopRuler(bgAndInfoCanvas);
                            // The triangle's base lies on y 0 (or on topMargin in notched full
                            // screen), and its apex points down at the centre of the ruler.
                            drawTriangle(bgAndInfoCanvas, TOP_TRIANGLE_SIDE_LENGTH, 1, useWidth / 2, (int) (TOP_TRIANGLE_SIDE_LENGTH * sqrt3 / 2)+((Constant.HAS_NOTCH_SCREEN&&Constant.IS_FULL_SCREEN)? topMargin:0));
                            drawTopText(bgAndInfoCanvas);
                        }
                        drawBottomInfo(bgAndInfoCanvas);
                    }
                    bgAndInfoCanvas.restore();
                    // The finished info layer is placed over the crosshair frame, and a new
                    // ARGB_4444 copy is made each frame for getBgAndInfoBitmap.
                    canvas.drawBitmap(bgAndInfoBitmap,bmRect,bmRect,null);
                    bgAndInfoReturnBitmap = bgAndInfoBitmap.copy(Bitmap.Config.ARGB_4444,false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                o_2.c(TAG,"drawContent: "+e.getMessage());
            } finally {
                if (canvas != null) {
                    // 将canvas对象发布
                    try{
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }catch (Exception e){
                        o_2.f("SF BG S V"+e.getMessage());
                    }
                }
            }
        }
    }

    private Bitmap getXClearBitmap() {
        int zoomMode = mmkv.decodeInt("ZETA_ZOOM_MODE", Constant.ZETA_ZOOM_MODE_DEF);
        if (!AppUtil.is25Hz()) {
            if (xClearCloseBitmap == null) {
                xClearCloseBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.x_clear_close);
            }
            return xClearCloseBitmap;
        }
        if (b_2.LEVEL_LOW.getValue() == zoomMode) {
            if (xClear1Bitmap == null) {
                xClear1Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.x_clear_1);
            }
            return xClear1Bitmap;
        }
        if (b_2.LEVEL_MID.getValue() == zoomMode) {
            if (xClear2Bitmap == null) {
                xClear2Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.x_clear_2);
            }
            return xClear2Bitmap;
        }
        if (xClear1Bitmap == null) {
            xClear1Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.x_clear_1);
        }
        return xClear1Bitmap;
    }

    //绘制缩放比例
    private void drawScaleAndXclear(Canvas canvas) {

        // Draws the logo at the left and a boxed zoom label that ends ELEMENT_GAP before
        // RIGHT_BASE_LINE. setBatteryBitmap draws the battery icon while the label is placed; if
        // the icon is drawn, the label shifts left by the icon's width.
        int drawStartX =   RIGHT_BASE_LINE-ELEMENT_GAP+0;
        int drawStartY =  TOP_BASE_LINE;
        if(mmkv.decodeBool("WATER_MARK",true)){
            bitmapLogo = PseudoColorEyeNinjaHelper.isNinja()?bitmapLogoNinja:bitmapLogoNormal;
            canvas.drawBitmap(bitmapLogo, ELEMENT_GAP*2+LEFT_RIGHT_MARGIN,  drawStartY, null);
        }
        // Works out to 31. Paint settings are reapplied each call because the box outline below
        // leaves paintScale in STROKE style at width 2.
        SCALE_TEXT_SIZE = 43- SCALE_X_CLEAR_GAP;
        paintScale.setColor(color);
        paintScale.setAntiAlias(true);
        paintScale.setStyle(Paint.Style.FILL);
        paintScale.setStrokeWidth(3);
        paintScale.setTextSize(SCALE_TEXT_SIZE);

        paintFPS.setColor(Color.GREEN);
        paintFPS.setAntiAlias(true);
        paintFPS.setStyle(Paint.Style.FILL);
        paintFPS.setStrokeWidth(5);
        paintFPS.setTextSize(d_2.h(getContext(),18));

        boolean isChargeIcon = setBatteryBitmap(batteryStatus);
        float zoomScaleInfoTextWidth = paintScale.measureText(zoomScaleInfo);
        Paint.FontMetrics fontMetrics = paintScale.getFontMetrics();
        float fontTotalHeight = fontMetrics.descent - fontMetrics.ascent;
        // Offset that centres the text vertically on a point: with ascent −29 and descent 8, the
        // height is 37 and offY = 18.5 − 8 = 10.5.
        float offY = (fontTotalHeight / 2) - fontMetrics.descent;

        // Example: RIGHT_BASE_LINE 2380 and a 60 px label give x = 2374 − 60 − 12 = 2302, or 2252
        // with a 50 px battery icon. The box then spans 2246 to 2318.
        int drawTextStartX = (int) (drawStartX-(zoomScaleInfoTextWidth)-SCALE_X_CLEAR_GAP);
        int drawTextStartY = (int) (drawStartY+STAGGER_HEIGHT-4+offY);
        if(isChargeIcon){
            drawTextStartX -=batterLogo.getWidth();
        }
        scaleTextOutRect.left =  drawTextStartX-SCALE_X_CLEAR_GAP/2;
        scaleTextOutRect.top =  drawStartY+1;
        scaleTextOutRect.right =  (int) (drawTextStartX+zoomScaleInfoTextWidth+SCALE_X_CLEAR_GAP/2);
        scaleTextOutRect.bottom =  scaleTextOutRect.top+43-2;
        canvas.drawText(zoomScaleInfo, drawTextStartX, drawTextStartY, paintScale);
        paintScale.setStrokeWidth(2);
        paintScale.setStyle(Paint.Style.STROKE);
        canvas.drawRect(scaleTextOutRect, paintScale);
    }

    //绘制顶部刻度尺
    private void drawTopRuler(Canvas canvas) {
        // Handles a new degree only when it differs from the shown one and no move is pending. It
        // updates the centre and side texts and shifts the ruler one OFFSET for deltas larger than
        // 2, snapping back after ten OFFSETs.
        boolean isRotate = operateDegree != lastDegree;
        angleChange = isRotate;
        if (isRotate) {
            if (!leftMoving) {
                leftMoveCount = (int) (operateDegree - lastDegree);
                operateDegree = lastDegree;
                drawDirectionText = lastDirectionText;
                String[] sideTexts = RulerUtil.getSideText(drawDirectionText);
                leftDirectionText = sideTexts[0];
                rightDirectionText = sideTexts[1];
                isLeftMoveUp = RulerUtil.judgeMoveDirection(leftMoveCount);

                // Example: shown 100, new 110 gives a delta of −10 and a one-OFFSET shift. A delta
                // of 1 becomes 0, so the check below (|TOP_ABS_MOVE| ≥ 0) ends the change at once.
                if (Math.abs(leftMoveCount) > 2) {
                    if (isLeftMoveUp) {
                        TOP_START_POS -= OFFSET;
                        TOP_ABS_MOVE -= OFFSET;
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

                if (Math.abs(TOP_ABS_MOVE) >= Math.abs(leftMoveCount) * (OFFSET)) {
                    leftMoving = false;
                    angleChange = false;
                    TOP_ABS_MOVE = 0;
                }

            }
        }
        int startPosX = TOP_START_POS;
        // Draws 75 marks, 3 px wide and TOP_OFFSET apart, starting at TOP_START_POS; every fifth
        // one is long (26 px), the rest short (16 px). Only marks whose left edge falls inside the
        // band are drawn.
        for (int i = 0; i < RULER_NUM * 3; i++) {
            topLineRect.left = TOP_OFFSET * i + startPosX;
            topLineRect.right = TOP_OFFSET * i + startPosX + 3;
            topLineRect.top = TOP_BASE_LINE;
            if (i %5 == 0) {
                topLineRect.bottom = TOP_BASE_LINE+LONG_LENGTH;
            } else {
                topLineRect.bottom = TOP_BASE_LINE+SHORT_LENGTH;
            }
            if (topLineRect.left >= SHOW_X_START && topLineRect.left <= SHOW_X_END) {
                setPaintAlpha();
                canvas.drawRect(topLineRect, paintBg);
            }
        }
        // Restores full opacity, because setPaintAlpha leaves the colour of the last mark on
        // paintBg.
        paintBg.setColor(Color.parseColor("#AECACB"));
    }

    /**
     * At 0 and 180 the side texts move inward by 2 OFFSETs only if the band is more than twice the
     * centre text width; when rotated they always move 7 OFFSETs.
     */
    private int getTopSideTextFix(float centerTextWidth){
        if(screenDegree == 0 || screenDegree == 180){
            return (SHOW_X_END-SHOW_X_START)>(2*centerTextWidth)?2*OFFSET:0;
        }else {
            return 7*OFFSET;
        }
    }

    //绘制文字
    private void drawTopText(Canvas canvas) {
        // centerTextWidth is measured before the text size changes, with whatever size
        // topTextPaint has at that moment.
        if(drawDirectionText == null){
            drawDirectionText = "--";
        }
        float centerTextWidth = topTextPaint.measureText(drawDirectionText);

        //绘制中心角度
        canvas.drawText(angleText, useWidth / 2 - topTextPaint.measureText(angleText) / 2, (TOP_BASE_LINE+ TOP_CENTER_TEXT_SIZE)+LONG_LENGTH, topTextPaint);
        //绘制左右文字
        topTextPaint.setTextSize(TOP_SIDE_TEXT_SIZE);
        float sideTextWidth = topTextPaint.measureText(leftDirectionText);

        // The x position is the text's left edge, so the right text starts at SHOW_X_END minus the
        // inset and extends to the right.
        canvas.drawText(leftDirectionText, SHOW_X_START + getTopSideTextFix(centerTextWidth), (TOP_BASE_LINE+ TOP_CENTER_TEXT_SIZE)+LONG_LENGTH, topTextPaint);
        canvas.drawText(rightDirectionText, SHOW_X_END - getTopSideTextFix(centerTextWidth), (TOP_BASE_LINE+ TOP_CENTER_TEXT_SIZE )+LONG_LENGTH, topTextPaint);
    }

    /**
     * Lays out two rows. The upper row is for district, weather and speed; the lower row is for
     * coordinates and time. Items move to the lower row when their companion lower-row item is
     * switched off.
     */
    private void drawBottomInfo(Canvas canvas) {
        bottomInfoTextBigPaint.setColor(color);
        bottomInfoTextBigPaint.setAntiAlias(true);
        bottomInfoTextBigPaint.setStyle(Paint.Style.FILL);
        bottomInfoTextBigPaint.setStrokeWidth(2);
        bottomInfoTextBigPaint.setTextSize(BOTTOM_INFO_TEXT_SIZE);

        bottomInfoTextSmallPaint.setColor(color);
        bottomInfoTextSmallPaint.setAntiAlias(true);
        bottomInfoTextSmallPaint.setStyle(Paint.Style.FILL);
        bottomInfoTextSmallPaint.setStrokeWidth(2);
        bottomInfoTextSmallPaint.setTextSize(BOTTOM_INFO_TEXT_SIZE/2);

        // Example: BOTTOM_BASE_LINE 1070 and size 35 put the upper row at 1070 − 17 − 35 − 30 =
        // 988 and the lower row at 1070 − 17 − 6 = 1047.
        int drawTextStartY = BOTTOM_BASE_LINE - BOTTOM_INFO_TEXT_SIZE/2-BOTTOM_INFO_TEXT_SIZE-30;
        int locationIconStartY = drawTextStartY - locationIconBitmap.getHeight()/2;
        int coordinateTextStartY = BOTTOM_BASE_LINE - BOTTOM_INFO_TEXT_SIZE/2-6;
        int coordinateIconStartY = coordinateTextStartY - coordinateIconBitmap.getHeight()/2;
        Paint.FontMetrics fontMetrics = bottomInfoTextBigPaint.getFontMetrics();
        //文字基线在其自身高度中央位置
        float fontTotalHeight = fontMetrics.descent - fontMetrics.ascent ;
        float offXBigText = (fontTotalHeight/2) - fontMetrics.descent;
        float drawDistrictTextY = StatusUtil.isShowLatLng()? drawTextStartY :coordinateTextStartY;
        float drawDistrictIconStartY = StatusUtil.isShowLatLng()? locationIconStartY :coordinateIconStartY;
        // This row choice follows the time switch but positions the weather text and speed; the
        // time itself always goes on the lower row.
        float drawTimeTextY = StatusUtil.isShowTime()? drawTextStartY :coordinateTextStartY;
        if(!Constant.IS_BIG_SCREEN){
            if(StatusUtil.isShowLocation()){
                canvas.drawBitmap(locationIconBitmap, LEFT_RIGHT_MARGIN + LINE_WIDTH*2,  drawDistrictIconStartY , bottomInfoTextBigPaint);
                canvas.drawText(districtText, LEFT_RIGHT_MARGIN+locationIconBitmap.getWidth()+BOTTOM_INFO_TEXT_MARGIN*2+LINE_WIDTH*3,  drawDistrictTextY + offXBigText, bottomInfoTextBigPaint);
            }
            if(StatusUtil.isShowWeather()){
                int wetherWidth = (int) bottomInfoTextBigPaint.measureText(districtText);
                // With location shown, weather starts after the district text, using the measured
                // district width plus margins; otherwise it starts at the left margin.
                int weatherStartX = StatusUtil.isShowLocation()?(int) (LEFT_RIGHT_MARGIN+locationIconBitmap.getWidth()+BOTTOM_INFO_TEXT_MARGIN*4+wetherWidth):LEFT_RIGHT_MARGIN + LINE_WIDTH*2;
                if(weatherIconBitmap == null){
                    Paint.FontMetrics fontMetricsSmall = bottomInfoTextSmallPaint.getFontMetrics();
                    //文字基线在其自身高度中央位置
                    float fontTotalHeightSmall = fontMetricsSmall.descent - fontMetricsSmall.ascent ;
                    //文字垂直居中的基线Y = 文字的基线Y + (控件高度 - 文字高度)/2
                    float offYSmallText = fontTotalHeightSmall / 2 - fontMetricsSmall.descent;
                    canvas.drawText(weatherInfoText, weatherStartX, drawTimeTextY + offYSmallText +BOTTOM_INFO_TEXT_SIZE/4, bottomInfoTextSmallPaint);
                }else {
                    // A draw filter stays on the canvas after this call, so every later draw on
                    // the shared info canvas is also drawn without anti-aliasing and bitmap
                    // filtering.
                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
                    // The icon's bottom edge sits on the text baseline of the chosen row.
                    canvas.drawBitmap(weatherIconBitmap,weatherStartX,(StatusUtil.isShowLatLng()?drawDistrictTextY + offXBigText-weatherIconBitmap.getHeight():coordinateTextStartY + offXBigText-weatherIconBitmap.getHeight()),bottomInfoTextSmallPaint);
                }
            }

            if(StatusUtil.isShowLatLng()){
                canvas.drawBitmap(coordinateIconBitmap, LEFT_RIGHT_MARGIN + LINE_WIDTH *2, coordinateIconStartY , bottomInfoTextBigPaint);
                canvas.drawText(LatLngText, LEFT_RIGHT_MARGIN+coordinateIconBitmap.getWidth()+BOTTOM_INFO_TEXT_MARGIN*2, coordinateTextStartY + offXBigText, bottomInfoTextBigPaint);
            }

            if(StatusUtil.isShowSpeed()){
                // Right-aligned: "km/h" ends BOTTOM_INFO_TEXT_MARGIN before RIGHT_BASE_LINE, and
                // the speed value ends one more margin to its left.
                int speedUnitWidth = (int) bottomInfoTextSmallPaint.measureText("km/h");
                int speedWidth = (int) bottomInfoTextBigPaint.measureText(speedText);
                canvas.drawText("km/h", RIGHT_BASE_LINE -speedUnitWidth-BOTTOM_INFO_TEXT_MARGIN, drawTimeTextY + offXBigText, bottomInfoTextSmallPaint);
                canvas.drawText(speedText, RIGHT_BASE_LINE- speedUnitWidth-BOTTOM_INFO_TEXT_MARGIN-speedWidth-BOTTOM_INFO_TEXT_MARGIN, drawTimeTextY + offXBigText, bottomInfoTextBigPaint);
            }
        }
        if(StatusUtil.isShowTime()){
            // The time is right-aligned to RIGHT_BASE_LINE and drawn even on big screens, where
            // the other bottom items are skipped.
            int timeWidth = (int) bottomInfoTextBigPaint.measureText(timeText);
            canvas.drawText(timeText, RIGHT_BASE_LINE - timeWidth - BOTTOM_INFO_TEXT_MARGIN, coordinateTextStartY + offXBigText, bottomInfoTextBigPaint);
        }
    }

    //绘制正三角形
    private void drawTriangle(Canvas canvas, int length, int offset, int offsetX, int offsetY) {
        // Draws an equilateral triangle with its apex at (offsetX, offsetY). Offset 0 points the
        // apex left, 1 points it down, and 2 points it right; any other value draws the empty
        // path.
        trianglePath.reset();
        switch (offset) {
            case 0:
                trianglePath.moveTo(offsetX, offsetY);
                trianglePath.lineTo((float) (offsetX + sqrt3 * length / 2), offsetY - length/2);
                trianglePath.lineTo((float) (offsetX + sqrt3 * length / 2), offsetY + length/2);
                trianglePath.close();
                break;
            case 1:
                trianglePath.moveTo(offsetX, offsetY);
                trianglePath.lineTo(offsetX +length/2, (float) (offsetY - sqrt3 * length / 2));
                trianglePath.lineTo(offsetX -length/2, (float) (offsetY - sqrt3 * length /2));
                trianglePath.close();
                break;
            case 2:
                trianglePath.moveTo(offsetX, offsetY);
                trianglePath.lineTo((float) (offsetX - sqrt3 * length / 2), offsetY - length/2);
                trianglePath.lineTo((float) (offsetX - sqrt3 * length / 2), offsetY + length/2);
                trianglePath.close();
                break;
        }
        canvas.drawPath(trianglePath, topTrianglePaint);
    }


    //清空画布
    public void clear() {
        // Posts one cleared frame; if lockCanvas returns null there is no surface, and nothing is
        // drawn.
        Canvas canvas = null;
        try {
            canvas = this.getHolder().lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }finally {
            if(canvas!=null){
                getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Only marks the surface ready; nothing draws until DrawTask or another drawContent caller
     * runs.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        holder.setFormat(PixelFormat.TRANSLUCENT);
        surfaceCreated = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Takes the draw lock, so it waits for any frame in progress, then stops both the loop and
     * further drawing. startThread must be called again after a new surface is created.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        o_2.l(TAG,"surfaceDestroyed: start");
        synchronized (this){
            o_2.l(TAG,"surfaceDestroyed: in");
            isRunning = false;
            surfaceCreated = false;
        }
        o_2.a(TAG,"surfaceDestroyed: end");
    }

    /**
     * Moves 2 px per call, then clamps: a Y of 3 moved forward becomes 1 and is raised to 5. The
     * result is stored in normal-screen units.
     */
    public void setCrossHairLoc(CrossHairDirection direction) {
        float step = 2;
        if(CrossHairDirection.FORWARD_MOVE==direction){
            crossHairY = crossHairY - step;
        }else if(CrossHairDirection.BACK_MOVE==direction){
            crossHairY = crossHairY +step;
        }else if(CrossHairDirection.LEFT_MOVE==direction){
            crossHairX = crossHairX - step;
        }else if(CrossHairDirection.RIGHT_MOVE==direction){
            crossHairX = crossHairX + step;
        }
        if(crossHairX<PIXCOUNT){
            crossHairX=PIXCOUNT;
        }else if(crossHairX>=viewWidth){
            crossHairX= viewWidth-PIXCOUNT;
        }
        if(crossHairY<PIXCOUNT){
            crossHairY=PIXCOUNT;
        }else if(crossHairY>=viewHeight){
            crossHairY= viewHeight-PIXCOUNT;
        }
        drawContent();
    }

    /**
     * Has no effect while the centre lock is on. The test runs before the 0.1 is added, so the
     * scale can pass 2.2: 2.15 becomes 2.25.
     */
    public void scaleBigCrossHair(){
        if(mmkv.decodeBool("CROSS_HAIR_CENTER_LOCK_STATE", false)){
            return;
        }
        if(crossHairBitmapScale<2.2){
            crossHairBitmapScale += 0.1;
            resetCrossHairBmSize();
            drawContent();
        }

    }
    /**
     * The mirror of scaleBigCrossHair: it shrinks while above 0.4, so 0.45 can become 0.35.
     */
    public void scaleSmallCrossHair(){
        if(mmkv.decodeBool("CROSS_HAIR_CENTER_LOCK_STATE", false)){
            return ;
        }

        if(crossHairBitmapScale>0.4){
            crossHairBitmapScale -= 0.1;
            resetCrossHairBmSize();
            drawContent();
        }

    }

    /**
     * Redraws only when the level actually changes.
     */
    public void setBatteryStatus(int batteryLevel) {
        if(this.batteryStatus == batteryLevel){
            return;
        }
        this.batteryStatus = batteryLevel;
        drawContent();
    }

    /**
     * Decodes a fresh icon on each call and draws it straight onto the rotated info canvas, at the
     * right edge and half of TOP_BASE_LINE down. Outside the WIFI load state it draws nothing,
     * returns false and leaves batterLogo as it was.
     */
    private boolean setBatteryBitmap(int level) {
        boolean willDraw = true;
        if (BaseApplication.getInstance().currentLoadViewState == LoadViewState.WIFI) {
            if (level == 1) {
                batterLogo = BitmapFactory.decodeResource(getResources(), R.drawable.battery_20);
            } else if (level == 2) {
                batterLogo = BitmapFactory.decodeResource(getResources(), R.drawable.battery_40);
            } else if (level == 3) {
                batterLogo = BitmapFactory.decodeResource(getResources(), R.drawable.battery_60);
            } else if (level == 4) {
                batterLogo = BitmapFactory.decodeResource(getResources(), R.drawable.battery_100);
            } else {
                batterLogo = BitmapFactory.decodeResource(getResources(), R.drawable.battery_4);
            }
            bgAndInfoCanvas.drawBitmap(batterLogo, useWidth - batterLogo.getWidth() - SCALE_X_CLEAR_GAP, TOP_BASE_LINE/2, null);
        } else {
            willDraw = false;
        }
        return willDraw;
    }

    /**
     * Null until the first frame has been drawn; after that it is the copy from the latest frame.
     */
    public Bitmap getBgAndInfoBitmap(){
        return bgAndInfoReturnBitmap;
    }

    /**
     * Merges the scaled, tinted crosshair at its last drawn top-left corner, without the screen
     * rotation that drawContent applied.
     */
    public Bitmap getCrossHairBitmap(Bitmap origin){
        return BitmapUtils.mergeBitmap(origin,
                crossHairBitmap, drawCrossHairX, drawCrossHairY,paintCrossHair);
    }
}
