package com.telriza.baselibrary.baseModule.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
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
import androidx.core.util.Pair;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gartelor.commonlibrary.view.floatball.utils.DensityUtil;
import com.gartelor.reslibrary.R;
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
import com.telriza.baselibrary.util.ModeSelect;
import com.telriza.baselibrary.util.PseudoColorEyeNinjaHelper;
import com.telriza.baselibrary.util.ScaleHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class UavBgSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private final String TAG = "BackgroundSurfaceView";
    private SurfaceHolder surfaceHolder;
    /**
     * Set true by surfaceCreated and false by surfaceDestroyed under the view's lock, which
     * drawContent also holds, so destruction waits for a draw in progress and later draws see
     * false and return.
     */
    private volatile boolean surfaceCreated = false;
    /**
     * Recomputed for each event that judgeMultipleTouch counts, and cleared again on ACTION_UP.
     */
    private boolean isMultipleTouch = false;
    /**
     * Counts events other than down and up since the last up; while it is below 3 the event is
     * filtered out of onTouchEvent's branches.
     */
    private int eventCount = 0;
    /**
     * Loop condition for DrawTask; stopThread clears it and startThread sets it before starting a
     * new task.
     */
    private volatile boolean isRunning = false;
    /**
     * The current draw thread; a task that finds another one stored here leaves its loop, so at
     * most one task keeps drawing after a restart.
     */
    private volatile DrawTask bgDrawTask;
    /**
     * DrawTask only draws while this is true; setIsLoadingHide sets it.
     */
    private volatile boolean isLoadingHide = false;
    /**
     * Screen rotation in degrees; drawing handles 0, 90, 180 and 270, swapping useWidth and
     * useHeight for 90 and 270 and rotating both layers.
     */
    private int screenDegree = 0;
    /**
     * Padded view size set in onMeasure, with height taken from the screen height rather than the
     * measure spec; all clamps and layer bitmaps use these values.
     */
    private int viewWidth = 0, viewHeight = 0;
    private ScaleGestureDetector mScaleGestureDetector;
    private GestureDetector mGestureDetector;
    private final int ACTION_MODE_INSERT = 0;
    private final int ACTION_MODE_MOVE = 1;
    /**
     * Becomes ACTION_MODE_MOVE on a down that lands on the crosshair, and only that mode lets
     * ACTION_MOVE drag the crosshair or mark a swipe.
     */
    private int actionMode = ACTION_MODE_INSERT;
    /**
     * Time of the last accepted double tap; another double tap within 600 ms of it is ignored.
     */
    private long lastFullScreenTime = 0;
    /**
     * Down position and last clamped move position, passed to the gesture helper on ACTION_UP to
     * classify the swipe direction.
     */
    private float startX, startY, endX, endY;
    /**
     * Inset in pixels used to keep move coordinates and the overflowing crosshair inside the view
     * edges.
     */
    private final int PIXCOUNT = 5;
    /**
     * Derived from useWidth in initWidthHeight; with useWidth 1920, OFFSET is 1920 / 75 = 25,
     * TOP_OFFSET is 1920 / 64 = 30 and TOP_START_POS is 640 − 300 = 340.
     */
    private int OFFSET, TOP_OFFSET, TOP_START_POS;
    private Bitmap bitmapLogo, bitmapLogoNormal, bitmapLogoNinja;
    private Bitmap bitmapMNN, bitmapMNNOn, bitmapMNNOff;
    /**
     * Top-left position where the MNN icon was last drawn, which isTouchMNN uses as its hit box.
     */
    private int bitmapMNNX, bitmapMNNY;
    /**
     * Current horizontal scale while in full screen or scaling; onMeasure sets it to xscale and
     * resetScale to yscale times ScaleHelper.currentScale. Touch code divides by scaleRate /
     * normalScreenXScale to map display x back to stored x.
     */
    private float scaleRate = 1.0f;
    /**
     * Scale captured by the last measure that was neither full screen nor scaling; the ratio
     * xscale / normalScreenXScale turns a stored x into a full-screen display x.
     */
    private float normalScreenXScale = 1.0f;
    private float normalScreenYScale = 1.0f;
    /**
     * View size over image size from the latest onMeasure, for example 1080 / 256 = 4.21875 for a
     * 1080 px wide view over a 256 px wide image.
     */
    private float xscale = 0;
    private float yscale = 0;
    /**
     * Process-wide MMKV store that holds crosshair, cursor, scale and compound-bow point settings
     * between sessions.
     */
    private MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Unscaled crosshair image; crossHairBitmap is always rebuilt from it so repeated resizes do
     * not compound.
     */
    private Bitmap crossHairBitmapOrigin;
    /**
     * SRC_IN keeps the crosshair image's alpha and replaces its colour with the helper's colour;
     * an up or down swipe replaces this filter.
     */
    private ColorFilter crossHairColorFilter = new PorterDuffColorFilter(CrossHairGestureHelper.getInstance().getColor(), PorterDuff.Mode.SRC_IN);
    /**
     * Horizontal band inside the side icons: icon width plus 8 OFFSETs in 0/180 degrees, or 16
     * OFFSETs in 90/270; with OFFSET 25 and a 60 px icon, 260 to useWidth − 260.
     */
    private int SHOW_X_START, SHOW_X_END;
    private final Paint bottomInfoTextBigPaint = new Paint();
    private final int BOTTOM_INFO_BIG_TEXT_SIZE = 14;
    private final int bottomInfoBigTextSize = ConvertUtils.sp2px(BOTTOM_INFO_BIG_TEXT_SIZE);
    /**
     * useWidth and useHeight are the drawing size in the rotated frame; the two base lines mark
     * the bottom text line and the right margin.
     */
    private int useWidth, useHeight, BOTTOM_BASE_LINE, RIGHT_BASE_LINE;
    private Bitmap bitmapIconAi;
    /**
     * Offscreen layer for the status row and bottom text; it is rebuilt at view size by
     * setBitmapCanvasSize and cleared on every frame.
     */
    private Bitmap bgAndInfoBitmap;
    /**
     * ARGB_4444 copy of the last info layer, handed out by getBgAndInfoBitmap.
     */
    private Bitmap bgAndInfoReturnBitmap;
    private Canvas bgAndInfoCanvas;
    /**
     * Offscreen layer for the crosshair and points; mCrosshairsReturnBitmap holds its last frame
     * for getCrossHairBitmap.
     */
    private Bitmap mCrosshairsBitmap;
    private Bitmap mCrosshairsReturnBitmap;
    private Canvas mCrosshairsCanvas;
    private final Paint paintScale = new Paint();
    private final int color = Color.parseColor("#999999");
    /**
     * Top-left corner where the scaled crosshair bitmap was drawn in the last frame.
     */
    private float drawCrossHairX;
    private float drawCrossHairY;
    /**
     * Stored crosshair position; −1 means not yet loaded, and onMeasure then fills it from MMKV or
     * the view centre. x is in normal-screen coordinates, y is used unscaled.
     */
    public float crossHairY = -1;
    public float crossHairX = -1;
    private final Paint paintCrossHair = new Paint();
    private final Paint paintScaleCrossHair = new Paint();
    /**
     * Crosshair position captured on ACTION_DOWN, x in display coordinates; drag deltas are added
     * to it, not to the live position.
     */
    private float tempCrossHairX, tempCrossHairY;
    /**
     * Marks that a drag on the crosshair under the centre lock should be treated as a style or
     * colour swipe when the finger lifts.
     */
    private boolean isChangeCrossHair;
    private Bitmap crossHairBitmap;
    /**
     * Scale factor for crossHairBitmap, default 2, kept between 0.4 and 2.2 by the step methods
     * and persisted in resetCrossHairBmSize.
     */
    private float crossHairBitmapScale;
    private boolean isTouchCrossHair;
    /**
     * Platform minimum movement, in pixels, before a drag counts as a swipe.
     */
    private int touchSlop;
    /**
     * Set by an accepted double tap so the rest of that gesture cannot become a swipe; cleared on
     * ACTION_UP.
     */
    private boolean isDoubleTap;
    /**
     * Flags and values recorded by setFixCrossScaleX and setFixCrossScaleY.
     */
    private boolean isNeedFixY = false, isNeedFixX = false;
    private int fixY,fixX;
    /**
     * Colour-mode label drawn in the boxed text of the status row; setPColorString replaces it
     * only with non-empty text.
     */
    private String pColorString = BaseApplication.getInstance().getString(R.string.color_p16);

    /**
     * Field initialisers run after the super constructor, so getContext() is already available
     * here.
     */
    private final int TOP_TRIANGLE_SIDE_LENGTH = DensityUtil.dip2px(getContext(),8);
    private final int LEFT_RIGHT_MARGIN = 20;
    private final int TOP_BOTTOM_MARGIN = 10;
    private final int BOTTOM_INFO_TEXT_MARGIN = 6;
    private int RULER_NUM = 25;
    private int TOP_RULER_NUM = 16;
    private final int TOP_CENTER_TEXT_SIZE = 12;
    private final int topCenterTextSize = ConvertUtils.sp2px(TOP_CENTER_TEXT_SIZE);
    private final int TOP_SIDE_TEXT_SIZE = 10;
    private final int topSideTextSize = ConvertUtils.sp2px(TOP_SIDE_TEXT_SIZE);
    private double sqrt3 = Math.sqrt(3);
    /**
     * Height of an equilateral triangle with this side, plus the top margin; with an 8 dp side of
     * 24 px, (int) (24 × 1.732 / 2) = 20, giving 30.
     */
    private int TOP_BASE_LINE = (int) (TOP_TRIANGLE_SIDE_LENGTH * sqrt3 / 2) + TOP_BOTTOM_MARGIN;
    private int ELEMENT_GAP = 6;
    private int SCALE_X_CLEAR_GAP = 8;
    /**
     * Keeps the first base line so initWidthHeight can add the notch margin without stacking it
     * across repeated calls.
     */
    private final int FINAL_TOP_BASE_LINE = TOP_BASE_LINE;
    private Paint vPaint = new Paint();
    private Bitmap xClearCloseBitmap;
    private Bitmap xClear1Bitmap;
    private Bitmap xClear2Bitmap;
    /**
     * Hides the MNN icon without affecting its hit test, which depends only on the last drawn
     * position.
     */
    private boolean isShowMNN = true;
    private Date currentDate = new Date(System.currentTimeMillis());
    /**
     * Shown as "--" until DrawTask formats the current time on its first pass.
     */
    private String timeText = "--";
    private String zoomScaleInfo;
    private final Rect scaleTextOutRect = new Rect();
    /**
     * Reused for the colour-mode box on each frame to avoid allocating per draw.
     */
    private final RectF leftTextRect = new RectF();
    private Bitmap jungleBitmap;
    private Bitmap birdBitmap;
    private Bitmap cityBitmap;
    private Bitmap normalBitmap;
    private Bitmap rainBitmap;
    private Bitmap sceneBitmap;
    private Bitmap landBatteryBitmap;
    private Bitmap skyBatteryBitmap;
    private Bitmap landBatteryBitmap_0;
    private Bitmap landBatteryBitmap_1;
    private Bitmap landBatteryBitmap_2;
    private Bitmap landBatteryBitmap_3;
    private Bitmap landBatteryBitmap_4;
    private Bitmap landBatteryBitmap_5;
    private Bitmap skyBatteryBitmap_0;
    private Bitmap skyBatteryBitmap_1;
    private Bitmap skyBatteryBitmap_2;
    private Bitmap skyBatteryBitmap_3;
    private Bitmap skyBatteryBitmap_4;
    private Bitmap skyBatteryBitmap_5;
    private Bitmap skyRssiBitmap;
    private Bitmap skyRssiBitmap_1;
    private Bitmap skyRssiBitmap_2;
    private Bitmap skyRssiBitmap_3;
    private Bitmap skyRssiBitmap_4;
    private Bitmap batterLogo;
    /**
     * Set by drawContent when the display x passes viewWidth − 5, and consumed and cleared by
     * showCompoundBowModel in the same frame.
     */
    private boolean isCrosshairsOverflowScreen;
    private final Paint pointPaint = new Paint();
    private final Gson gson = new Gson();
    private final int COMPOUND_BOW_POINT_NUM_DEFAULT = -1;
    /**
     * Index of the selected compound-bow point; −1 means none, so moves apply to the crosshair and
     * to every point.
     */
    private int selectCompoundBowPointIndex = COMPOUND_BOW_POINT_NUM_DEFAULT;
    /**
     * Aiming points in stored coordinates; they are seeded or restored by
     * setDefaultCompoundBowLocation and saved as JSON under COMPOUND_BOW_ALL_POINT_POSITION.
     */
    private volatile ArrayList<CompoundBowPointBean> compoundBowPointBeans = new ArrayList<>();
    /**
     * Point centres captured on ACTION_DOWN in list order; a drag moves each point from its
     * captured centre by the same index.
     */
    private ArrayList<Pair> tempPointPositions = new ArrayList<>();
    private CompoundBowPointBean centerCompoundBowPoint;
    /**
     * Horizontal gap between status row elements: 6 × 6 = 36 px.
     */
    private int temp_element_gap = ELEMENT_GAP * 6;
    private int mRssi;
    private int batteryStatus;
    private int count = 0;
    private int landPowerLevel;
    private int skyPowerLevel;
    private Rect bmRect;
    private GestureDetectorListener mGestureDetectorListener;
    private CBPositionChangeListener cbPositionChangeListener;
    /**
     * Pixels the crosshair, or all points together, move for one direction step.
     */
    private int stepLength = 5;
    /**
     * Crosshair position the points were laid out from; either value being 0 makes
     * setDefaultCompoundBowLocation lay out or restore the points again.
     */
    private int defaultPointX, defaultPointY;
    private String mRotateDegree;

    /**
     * setZOrderOnTop and setZOrderMediaOverlay both set the surface's layer, so when isOverlay is
     * true the later media-overlay setting is the one in effect.
     */
    public UavBgSurfaceView(Context context) {
        super(context);
        setZOrderOnTop(true);
        if (isOverlay()) {
            setZOrderMediaOverlay(true);
        }
        initView(context);
    }

    public UavBgSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setZOrderOnTop(true);
        if (isOverlay()) {
            setZOrderMediaOverlay(true);
        }
        initView(context);
    }

    public UavBgSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setZOrderOnTop(true);
        if (isOverlay()) {
            setZOrderMediaOverlay(true);
        }
        initView(context);
    }

    /**
     * True only when the device check in AppUtil, the Wi-Fi load state and the UAV product type
     * all report false.
     */
    private boolean isOverlay() {
        return !AppUtil.isSmartisan() && !LoadViewState.isWifi(Constant.currentLoadViewState) && !isUavType();
    }

    /**
     * Builds the paints and decodes every icon once, so later draws only pick among ready bitmaps;
     * decoding happens before any size is known.
     */
    private void initView(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // A transparent surface lets the video beneath show through wherever nothing is painted.
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);

        bottomInfoTextBigPaint.setColor(color);
        bottomInfoTextBigPaint.setAntiAlias(true);
        bottomInfoTextBigPaint.setDither(true);
        bottomInfoTextBigPaint.setStyle(Paint.Style.FILL);
        bottomInfoTextBigPaint.setStrokeCap(Paint.Cap.ROUND);
        bottomInfoTextBigPaint.setStrokeJoin(Paint.Join.MITER);
        bottomInfoTextBigPaint.setFilterBitmap(true);
        bottomInfoTextBigPaint.setTextSize(bottomInfoBigTextSize);

        paintCrossHair.setAntiAlias(true);
        paintCrossHair.setDither(true);
        paintCrossHair.setStyle(Paint.Style.FILL);
        paintCrossHair.setStrokeCap(Paint.Cap.ROUND);
        paintCrossHair.setStrokeJoin(Paint.Join.MITER);
        paintCrossHair.setFilterBitmap(true);

        paintScaleCrossHair.setAntiAlias(true);
        paintScaleCrossHair.setDither(true);
        paintScaleCrossHair.setStyle(Paint.Style.FILL);
        paintScaleCrossHair.setStrokeCap(Paint.Cap.ROUND);
        paintScaleCrossHair.setStrokeJoin(Paint.Join.MITER);
        paintScaleCrossHair.setFilterBitmap(true);

        vPaint.setStyle(Paint.Style.STROKE);
        vPaint.setAlpha(60);

        bitmapLogoNormal = BitmapFactory.decodeResource(getResources(), R.drawable.logo_gray_gray);
        bitmapLogoNinja = BitmapFactory.decodeResource(getResources(), R.drawable.logo_gray_gray);
        // The MNN icons are decoded only for UAV products, so bitmapMNN stays null otherwise; the
        // draw, layout and touch paths read it only when the icon is drawn or the product is UAV.
        if (isUavType()) {
            bitmapMNNOn = BitmapFactory.decodeResource(getResources(), R.drawable.uav_icon_mnn_on);
            bitmapMNNOff = BitmapFactory.decodeResource(getResources(), R.drawable.uav_icon_mnn_off);
            updateBitmapMNN();
        }
        // Both logo fields decode the same drawable, so the ninja check selects between two
        // identical images.
        bitmapLogo = PseudoColorEyeNinjaHelper.isNinja() ? bitmapLogoNinja : bitmapLogoNormal;

        batterLogo = BitmapFactory.decodeResource(getResources(), R.drawable.battery_100);
        jungleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_mode_jungle);
        birdBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_mode_bird);
        cityBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_mode_city);
        normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_mode_normal);
        rainBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_mode_rain);
        landBatteryBitmap_0 = BitmapFactory.decodeResource(getResources(), R.drawable.land_battery_0);
        landBatteryBitmap_1 = BitmapFactory.decodeResource(getResources(), R.drawable.land_battery_1);
        landBatteryBitmap_2 = BitmapFactory.decodeResource(getResources(), R.drawable.land_battery_2);
        landBatteryBitmap_3 = BitmapFactory.decodeResource(getResources(), R.drawable.land_battery_3);
        landBatteryBitmap_4 = BitmapFactory.decodeResource(getResources(), R.drawable.land_battery_4);
        landBatteryBitmap_5 = BitmapFactory.decodeResource(getResources(), R.drawable.land_battery_5);
        // Each icon family starts at its full level (5 for batteries, 4 for signal) until the
        // matching setter picks another.
        landBatteryBitmap = landBatteryBitmap_5;

        skyBatteryBitmap_0 = BitmapFactory.decodeResource(getResources(), R.drawable.sky_battery_0);
        skyBatteryBitmap_1 = BitmapFactory.decodeResource(getResources(), R.drawable.sky_battery_1);
        skyBatteryBitmap_2 = BitmapFactory.decodeResource(getResources(), R.drawable.sky_battery_2);
        skyBatteryBitmap_3 = BitmapFactory.decodeResource(getResources(), R.drawable.sky_battery_3);
        skyBatteryBitmap_4 = BitmapFactory.decodeResource(getResources(), R.drawable.sky_battery_4);
        skyBatteryBitmap_5 = BitmapFactory.decodeResource(getResources(), R.drawable.sky_battery_5);
        skyBatteryBitmap = skyBatteryBitmap_5;

        skyRssiBitmap_1 = BitmapFactory.decodeResource(getResources(), R.drawable.sky_rssi_1);
        skyRssiBitmap_2 = BitmapFactory.decodeResource(getResources(), R.drawable.sky_rssi_2);
        skyRssiBitmap_3 = BitmapFactory.decodeResource(getResources(), R.drawable.sky_rssi_3);
        skyRssiBitmap_4 = BitmapFactory.decodeResource(getResources(), R.drawable.sky_rssi_4);
        skyRssiBitmap = skyRssiBitmap_4;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        bitmapIconAi = BitmapFactory.decodeResource(getResources(), R.drawable.icon_ai);
        initScaleGestureDetector();

        // Full status-bar height on notch screens, a quarter of it otherwise; initWidthHeight adds
        // this to the top row only for non-UAV full screen on a notch screen.
        topMargin = Constant.HAS_NOTCH_SCREEN ? BarUtils.getStatusBarHeight() : BarUtils.getStatusBarHeight()/4;
        // When either condition fails, including newer APIs whose root insets are not yet
        // available, the else branch uses a quarter of the navigation bar height as the bottom
        // margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && getRootWindowInsets() != null) {
            RoundedCorner bottomRightCorner = getRootWindowInsets().getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
            if (bottomRightCorner != null) {
                bottomMargin = bottomRightCorner.getRadius();
            }
        }else {
            bottomMargin = BarUtils.getNavBarHeight()/4;
        }

        paintScale.setColor(color);
        paintScale.setAntiAlias(true);//画笔的锯齿滤镜
        paintScale.setDither(true);//防止颜色抖动效果
        paintScale.setStrokeCap(Paint.Cap.ROUND);
        paintScale.setStrokeJoin(Paint.Join.MITER);
        paintScale.setFilterBitmap(true);//把图片变平滑
        paintScale.setStrokeWidth(2);        // 设置画笔的宽度为2px
        // The cursor image follows the theme name stored in MMKV, falling back to the default
        // theme's name when none is stored.
        rangingBitmap = BitmapFactory.decodeResource(getResources(), BLELaserCursorTheme.valueOf(mmkv.decodeString("BLE_LASER_CURSOR_THEME", BLELaserCursorTheme.getCursorDefaultTheme().toString())).getDrawableRes());
        zoomScaleInfo = AppUtil.formatData4Lang(1, "x");

        pointPaint.setAntiAlias(true);
        pointPaint.setTextSize(ConvertUtils.sp2px(12));
        pointPaint.setStyle(Paint.Style.STROKE);

    }

    private Bitmap rangingBitmap;

    public float rangingCursorX = -1, rangingCursorY = -1;
    private int pointRadius = 4;
    private final int POINT_MARGIN = 10;

    /**
     * Only records the fixed value and its flag; nothing else in this class reads them.
     */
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

    private int topMargin = 0;
    private int bottomMargin = 0;
    /**
     * The colour-mode box and scene icon are drawn only in full screen or when the stored rotation
     * string counts as horizontal.
     */
    public boolean isShowPColorAndScene() {
        return Constant.IS_FULL_SCREEN || UavSPKeyGlobal.isViewHorizontal(mRotateDegree);
    }

    public void setDirection(String mRotateDegree) {

    }

    /**
     * Feeds isShowPColorAndScene; it does not rotate anything itself, which is screenDegree's job.
     */
    public void setRotateDegree(String degree) {
        this.mRotateDegree = degree;
    }
/**
 * Measure runs before layout, so crossHairBitmapScale and viewWidth from onMeasure are in place;
 * each layout reloads the helper's crosshair image, rescales it and recomputes the layout metrics.
 */
@Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LogUtils.i("BackgroundSurfaceView onLayout");
        crossHairBitmapOrigin = CrossHairGestureHelper.getInstance().getBitmap(getResources());
        resetCrossHairBmSize();

        initWidthHeight();

    }

    /**
     * Only 0, 90, 180 and 270 update the sizes; any other degree keeps the previous values. The
     * layers are always recreated at viewWidth × viewHeight because rotation is done on the
     * canvas, not in the bitmap size.
     */
    private void initWidthHeight() {
        // useWidth and useHeight come from the measured size recorded by super.onMeasure, while
        // viewWidth and viewHeight use the screen height, so the two pairs can differ.
        if (screenDegree == 0 || screenDegree == 180){
            useWidth = getMeasuredWidth();
            useHeight = getMeasuredHeight();

            if (!isUavType() && Constant.IS_FULL_SCREEN && Constant.HAS_NOTCH_SCREEN){
                TOP_BASE_LINE = FINAL_TOP_BASE_LINE + topMargin;
            }else {
                TOP_BASE_LINE = FINAL_TOP_BASE_LINE;
            }

        }else if (screenDegree == 90 ||screenDegree ==270) {
            useWidth = getMeasuredHeight();
            useHeight = getMeasuredWidth();
            TOP_BASE_LINE = FINAL_TOP_BASE_LINE;
        }

        // Recreating the layers here means every rotation or layout drops the old layer bitmaps
        // and their canvases.
        setBitmapCanvasSize();
        LogUtils.i("useWidth="+useWidth+",useHeight="+useHeight);
        OFFSET = useWidth / (3 * RULER_NUM);
        TOP_OFFSET = useWidth / (4 * TOP_RULER_NUM);
        TOP_START_POS = useWidth / 3 - 10 * TOP_OFFSET;

        // For UAV the MNN icon width sets the inset, otherwise the logo width; bitmapMNN is
        // non-null only on UAV, so this order avoids reading the missing icon.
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

        // With useHeight 1080, margin 10 and a 40 px rounded corner in full screen, the bottom
        // base line is 1030; outside full screen it is 1070.
        BOTTOM_BASE_LINE = useHeight - TOP_BOTTOM_MARGIN - (Constant.IS_FULL_SCREEN ? bottomMargin : 0);
        RIGHT_BASE_LINE = useWidth - LEFT_RIGHT_MARGIN;
    }

    /**
     * In full screen, maps the stored cursor y to display through yscale / normalScreenYScale,
     * unlike the crosshair, whose y is never scaled.
     */
    private float getRangingCursorY() {
        if (Constant.IS_FULL_SCREEN) {
            return rangingCursorY * yscale / normalScreenYScale;
        }
        return rangingCursorY;
    }

    /**
     * Maps stored x to display the same way, then clamps so the whole cursor image stays inside
     * the view; with viewWidth 1080 and a 48 px image, 1100 becomes 1032 and −3 becomes 0.
     */
    private float getRangingX() {
        float rangingCursorX;
        if (Constant.IS_FULL_SCREEN) {
            rangingCursorX = this.rangingCursorX * xscale / normalScreenXScale;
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
     * The listener is called without a null check, so setGestureDetectorListener must run before
     * the first pinch or tap reaches these detectors.
     */
    private void initScaleGestureDetector() {
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            // A factor of exactly 1 carries no zoom change and is dropped; count goes 0 → 1 → 0
            // within one call, so every other onScale reaches the listener with isScaleEnd false.
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                LogUtils.i("onScale SimpleOnScaleGestureListener onScale isMultipleTouch=" + isMultipleTouch + " ,detector.getScaleFactor()=" + detector.getScaleFactor());
                if (detector.getScaleFactor() == 1f) {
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
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                LogUtils.i("onScale SimpleOnScaleGestureListener Begin");
                return true;
            }

            // Reports the detector's last factor with isScaleEnd true so the listener can finish
            // the zoom step.
            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                LogUtils.i("onScale SimpleOnScaleGestureListener End");
                mGestureDetectorListener.onGestureMode(detector.getScaleFactor(), true, Constant.FIXED_ZOOM_INCREMENT);
            }
        });
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            // Only double taps more than 600 ms after the last accepted one are passed on; an
            // accepted one also blocks the current gesture from becoming a crosshair swipe.
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                long tempTime = System.currentTimeMillis();
                if (tempTime - lastFullScreenTime > 600) {
                    isDoubleTap = true;
                    lastFullScreenTime = tempTime;
                    mGestureDetectorListener.onDoubleTap();
                }
                return true;
            }


            // Passed on for every single tap; GestureDetector also reports a tap-up for the first
            // tap of a double tap.
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                mGestureDetectorListener.onSingleTapUp();
                return true;
            }
        });
    }

    /**
     * Only logs the new size; measurement and layout do the real sizing work.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        LogUtils.i("ryt","w = "+w+" h="+h);
    }

    /**
     * Width comes from the spec but height always from the screen height, so a view shorter than
     * the screen still scales y against the full height.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = ScreenUtils.getScreenHeight();

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        //视图上的宽度
        final int initialWidth = widthSize - (paddingLeft + paddingRight);
        //视图上的高度
        final int initialHeight = heightSize - (paddingTop + paddingBottom);

        // Example: normal width 1080 over a 256 px image gives 4.21875; full-screen width 2400
        // gives 9.375, a ratio of 2.222, so a stored x of 540 is drawn at 1200.
        xscale = initialWidth / (float) imageWidth;
        yscale = initialHeight / (float) imageHeight;

        LogUtils.i("ryt","yscale = "+yscale+" initialHeight="+initialHeight+" imageHeight="+imageHeight+" initialWidth = "+initialWidth+" imageWidth="+imageWidth);
        // While full screen or scaling, normalScreenXScale and normalScreenYScale stay frozen at
        // the last normal values, which keeps that ratio meaningful.
        if (Constant.IS_FULL_SCREEN || ScaleHelper.isScaling) {
            scaleRate = xscale;
        } else {
            normalScreenXScale = xscale;
            normalScreenYScale = yscale;
        }
        viewWidth = initialWidth;
        viewHeight = initialHeight;
        // The −1 sentinel loads the saved position only once; UAV and non-UAV products use
        // separate keys, and the view centre is the default.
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
        // The scale is reloaded on every measure, so a scale changed by the step methods survives
        // because resetCrossHairBmSize has already saved it.
        crossHairBitmapScale = isUavType() ? mmkv.decodeFloat("uav_cross_hair_scale_num", 2) : mmkv.decodeFloat("CROSS_HAIR_SCALE_NUM", 2);

        LogUtils.i("onMeasure crossHairX = " + crossHairX + " crossHairY = " + crossHairY);
        // Must come after the crosshair is loaded, since default point positions are laid out
        // below it.
        setDefaultCompoundBowLocation();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Must be called before the view is measured, because onMeasure divides the view size by these
     * values.
     */
    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    /**
     * Skipped while the view size is still 0, because Bitmap.createBitmap needs positive
     * dimensions; drawContent then depends on a later call having created the layers.
     */
    private void setBitmapCanvasSize(){
        if (viewWidth > 0 && viewHeight > 0){

            bgAndInfoBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            bgAndInfoCanvas = new Canvas(bgAndInfoBitmap);
            bmRect = new Rect(0, 0, viewWidth, viewHeight);
            mCrosshairsBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            mCrosshairsCanvas = new Canvas(mCrosshairsBitmap);
        }
    }

    /**
     * Synchronized on the view, the lock drawContent holds, so the list is not swapped mid-frame.
     * Defaults place points 1–4, alternating green and red, straight below the crosshair every 8 ×
     * pointRadius = 32 px; with crossHairY 540 they land at 572, 604, 636 and 668.
     */
    private synchronized void setDefaultCompoundBowLocation() {
        if (isUavType()){
            return;
        }

        // After this block the defaults are non-zero, so later measures keep the current points
        // unless resetCompoundPosition zeroes them.
        if (defaultPointX == 0 || defaultPointY == 0){
            defaultPointX = (int) crossHairX;
            defaultPointY = (int) crossHairY;
            String compoundBowAllPointPosition = mmkv.decodeString("COMPOUND_BOW_ALL_POINT_POSITION", "");
            if (TextUtils.isEmpty(compoundBowAllPointPosition)) {
                compoundBowPointBeans.clear();
                compoundBowPointBeans.add(new CompoundBowPointBean(0, Integer.toString(1),Color.GREEN));
                compoundBowPointBeans.add(new CompoundBowPointBean(1, Integer.toString(2),Color.RED));
                compoundBowPointBeans.add(new CompoundBowPointBean(2, Integer.toString(3),Color.GREEN));
                compoundBowPointBeans.add(new CompoundBowPointBean(3, Integer.toString(4),Color.RED));
                for (int i = 0; i < compoundBowPointBeans.size(); i++) {
                    CompoundBowPointBean compoundBowPointBean = compoundBowPointBeans.get(i);
                    compoundBowPointBean.setCircleCenterX(defaultPointX);
                    compoundBowPointBean.setCircleCenterY((defaultPointY) + (i + 1) * 8 * pointRadius);
                }
            } else {
                compoundBowPointBeans.clear();
                compoundBowPointBeans.addAll(gson.fromJson(compoundBowAllPointPosition, new TypeToken<ArrayList<CompoundBowPointBean>>() {}.getType()));
            }
        }
    }

    /**
     * Lays the top row out from right to left. Each element is drawn left of currentRightX, which
     * then moves left by the element width plus temp_element_gap. The right edge uses useWidth,
     * the row width in the rotated frame.
     */
    private void drawScaleAndXclear(Canvas canvas) {
        // 顶部图标行的高度
        int imageViewHeight = 44;
        // 计算图标行的中心y坐标
        float centerY = TOP_BASE_LINE + imageViewHeight / 2f;

        // Re-picked every frame so a change to the zoom setting shows without another call.
        updateBitmapMNN();
        bitmapMNNX = LEFT_RIGHT_MARGIN + 2 * ELEMENT_GAP;
        bitmapMNNY = TOP_BASE_LINE;
        if (isShowMNN && bitmapMNN != null) {
            canvas.drawBitmap(bitmapMNN, bitmapMNNX, bitmapMNNY, null);
        }

        // The row is laid from right to left, starting ELEMENT_GAP inside the right margin; each
        // block then moves currentRightX left past what it drew.
        float currentRightX = useWidth - LEFT_RIGHT_MARGIN - ELEMENT_GAP;

        {
            // 画数字
            paintScale.setTextSize(imageViewHeight + SCALE_X_CLEAR_GAP);
            Paint.FontMetrics metrics = paintScale.getFontMetrics();
            float descent = metrics.descent;
            float ascent = metrics.ascent;
            // 倍率文字区域固定宽度
            float topDrawX = currentRightX - 100;
            paintScale.setStyle(Paint.Style.FILL);
            // The baseline centres the text box on centerY: with ascent −48 and descent 12, it is
            // centerY − 30 + 48 = centerY + 18.
            canvas.drawText(zoomScaleInfo, topDrawX, centerY - (descent - ascent) / 2 - ascent, paintScale);
            currentRightX = topDrawX - temp_element_gap;
        }

        {
            // 画信号
            float drawY = centerY - skyRssiBitmap.getHeight() / 2f;
            float drawX = currentRightX - skyRssiBitmap.getWidth();
            canvas.drawBitmap(skyRssiBitmap, drawX, drawY, null);
            currentRightX = drawX - temp_element_gap;
        }

        {
            // 画landingBat电池
            float drawY = centerY - landBatteryBitmap.getHeight() / 2f;
            float drawX = currentRightX - landBatteryBitmap.getWidth();
            canvas.drawBitmap(landBatteryBitmap, drawX, drawY, null);
            currentRightX = drawX - temp_element_gap;
        }

        {
            // 画电池
            float drawY = centerY - skyBatteryBitmap.getHeight() / 2f;
            float drawX = currentRightX - skyBatteryBitmap.getWidth();
            canvas.drawBitmap(skyBatteryBitmap, drawX, drawY, null);
            currentRightX = drawX - temp_element_gap;
        }

        // Everything to the right of this check, namely the zoom, signal and both batteries, is
        // always drawn; only the colour box and scene icon depend on it.
        if (!isShowPColorAndScene()) {
            return;
        }


        {
            // 画P色
            int paddingRightLeft = 8;
            // The box is the 44 px text plus 8 px side and 6 px top and bottom padding, so a 60 px
            // wide label gets a 76 × 56 frame.
            int paddingHeight = 6;
            int recordHeight = 44;
            paintScale.setTextSize(recordHeight);
            String pColorString = this.pColorString;
            float textWidth = paintScale.measureText(pColorString);
            float drawWidth = textWidth + 2 * paddingRightLeft;
            float drawHeight = recordHeight + 2 * paddingHeight;
            float drawX = currentRightX - drawWidth;
            float drawY = centerY - drawHeight / 2;
            leftTextRect.set((int) drawX, (int) drawY, (int) (drawX + drawWidth), (int) (drawY + drawHeight));
            paintScale.setStyle(Paint.Style.STROKE);
            canvas.drawRect(leftTextRect, paintScale);
            Paint.FontMetrics metrics = paintScale.getFontMetrics();
            float descent = metrics.descent;
            float ascent = metrics.ascent;
            // Centres the label horizontally inside the frame, then uses the same baseline rule as
            // the zoom text.
            float topDrawX = (drawWidth - textWidth) / 2 + leftTextRect.left;
            paintScale.setStyle(Paint.Style.FILL);
            canvas.drawText(pColorString, topDrawX, centerY - (descent - ascent) / 2 - ascent, paintScale);
            currentRightX = drawX - temp_element_gap;
        }

        {
            // 画场景
            if (sceneBitmap != null) {
                // sceneBitmap stays null until setSceneType runs, so no scene icon appears before
                // then.
                float drawY = centerY - sceneBitmap.getHeight() / 2f;
                float drawX = currentRightX - sceneBitmap.getWidth();
                canvas.drawBitmap(sceneBitmap, drawX, drawY, null);
            }
        }
    }

    /**
     * Null until the first frame is drawn; each frame replaces it with a new copy, and
     * destroySurfaceView recycles it.
     */
    public Bitmap getBgAndInfoBitmap() {
        return bgAndInfoReturnBitmap;
    }

    /**
     * Merges the given frame with the last crosshair layer; that layer is refreshed only while the
     * crosshair is enabled.
     */
    public Bitmap getCrossHairBitmap(Bitmap bitmap) {
        return AppUtil.mergeBitmap(bitmap, mCrosshairsReturnBitmap);
    }

    private void drawBottomInfo(Canvas canvas) {
        // With a 42 px text size and a base line of 1070, the time baseline is 1070 − 21 − 6 =
        // 1043, right-aligned 6 px inside RIGHT_BASE_LINE.
        int bottomInfoY = BOTTOM_BASE_LINE - bottomInfoBigTextSize / 2 - BOTTOM_INFO_TEXT_MARGIN;
        if (UavSPKeyGlobal.isUavShowTime()){
            int timeWidth = (int) bottomInfoTextBigPaint.measureText(timeText);
            canvas.drawText(timeText, RIGHT_BASE_LINE - timeWidth - BOTTOM_INFO_TEXT_MARGIN, bottomInfoY, bottomInfoTextBigPaint);
        }

    }

    /**
     * Holding the view's lock serialises the draw thread, UI-thread callers and surfaceDestroyed,
     * so only one caller locks the surface canvas at a time.
     */
    private void drawContent() {
        synchronized (UavBgSurfaceView.this) {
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
                if (canvas != null) {
                    // The surface and both layers are cleared every frame because each frame
                    // redraws everything from scratch.
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    bgAndInfoCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    // With the crosshair disabled the crosshair layer is left untouched and its
                    // return copy keeps the previous frame.
                    if (ProductType.getCrossHairState()) {
                        mCrosshairsCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        mCrosshairsCanvas.save();
                        canvas.save();
                        float drawX;
                        // The crosshair is drawn at most 5 px inside the right edge, and the flag
                        // tells showCompoundBowModel to pull the stored x and the points back to
                        // that edge.
                        if (getCrossHairX() > viewWidth - 5) {
                            drawX = viewWidth - 5;
                            isCrosshairsOverflowScreen = true;
                        } else {
                            drawX = getCrossHairX();
                        }

                        // Rotating around the crosshair centre turns the image in place to match
                        // the screen without moving its position.
                        mCrosshairsCanvas.rotate(screenDegree, drawX, crossHairY);
                        paintCrossHair.setColorFilter(crossHairColorFilter);
                        // Offsets by half the scaled size so the image is centred on the crosshair
                        // position.
                        drawCrossHairX = drawX - crossHairBitmap.getWidth() / 2;
                        drawCrossHairY = crossHairY - crossHairBitmap.getHeight() / 2;
                        mCrosshairsCanvas.drawBitmap(crossHairBitmap, drawCrossHairX, drawCrossHairY, paintCrossHair);

                        //画点
                        showCompoundBowModel(mCrosshairsCanvas, drawX, crossHairY);
                        // 十字线图层合成失败时忽略，继续保存十字线位置
                        try {
                            mCrosshairsCanvas.restore();
                            canvas.drawBitmap(mCrosshairsBitmap, bmRect, bmRect, null);
                            // A copy is kept because the layer itself is cleared and reused on the
                            // next frame.
                            mCrosshairsReturnBitmap = mCrosshairsBitmap.copy(Bitmap.Config.ARGB_8888, false);
                            canvas.restore();
                        } catch (Exception ignored) {
                        }
                        // Saved after showCompoundBowModel, so any edge correction it made to
                        // crossHairX is what gets persisted.
                        if (isUavType()) {
                            mmkv.encode("uav_cross_hair_x", crossHairX);
                            mmkv.encode("uav_cross_hair_y", crossHairY);
                        } else {
                            mmkv.encode("CROSS_HAIR_X", crossHairX);
                            mmkv.encode("CROSS_HAIR_Y", crossHairY);
                        }
                    }
                    //画信息和刻度
                    bgAndInfoCanvas.save();
                    // Rotation followed by translation brings the rotated drawing back on screen;
                    // at 90 degrees, a drawing point (x, y) lands at (viewWidth − y, x), so the
                    // row laid across useWidth runs down the right edge.
                    bgAndInfoCanvas.rotate(screenDegree);
                    if (screenDegree !=0){
                        if (screenDegree == 90) {
                            bgAndInfoCanvas.translate(0, -viewWidth);
                        }else if (screenDegree == 180){
                            bgAndInfoCanvas.translate(-viewWidth, -viewHeight);
                        }else if (screenDegree == 270){
                            bgAndInfoCanvas.translate(-viewHeight, 0);
                        }
                    }

                    drawScaleAndXclear(bgAndInfoCanvas);
                    drawBottomInfo(bgAndInfoCanvas);
                    bgAndInfoCanvas.restore();
                    canvas.drawBitmap(bgAndInfoBitmap, bmRect, bmRect, null);
                    // Handed out through getBgAndInfoBitmap; the 4444 copy uses half the memory of
                    // the layer.
                    bgAndInfoReturnBitmap = bgAndInfoBitmap.copy(Bitmap.Config.ARGB_4444, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "drawContent: " + e.getMessage());
            } finally {
                // The canvas is posted whenever lockCanvas returned one, even after a drawing
                // error, so the surface never stays locked.
                if (canvas != null) {
                    try {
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
     * Clears the surface once, without the view's lock or the surfaceCreated check; the next
     * drawContent repaints it.
     */
    public void clear() {
        Canvas canvas = null;
        try {
            if (!getHolder().getSurface().isValid()) {
                return;
            }
            canvas = getHolder().lockCanvas();
            if (canvas != null) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    private boolean isUavType() {
        return ProductType.isUavType();
    }
    /**
     * In full screen, a stored x of 540 with a ratio of 2.222 returns 1200; outside full screen
     * the stored value is returned as is.
     */
    private float getCrossHairX() {
        if (Constant.IS_FULL_SCREEN){
            return crossHairX * xscale  / normalScreenXScale;
        }
        return crossHairX;
    }

    private float getCrossHairY() {
        return crossHairY;
    }

    /**
     * Both detectors see every event before filtering so pinches and taps are still recognised;
     * returning true keeps the rest of the gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        mScaleGestureDetector.onTouchEvent(motionEvent);
        mGestureDetector.onTouchEvent(motionEvent);

        // judgeMultipleTouch never filters down or up, but filters the first two other events and
        // any multi-pointer event, so tiny early moves and pinches never drag the crosshair.
        if (!judgeMultipleTouch(motionEvent)) {
            // getAction keeps the pointer index bits, so secondary pointer downs and ups match
            // none of these branches.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                LogUtils.i("onScale ACTION_DOWN");
                startX = motionEvent.getX();
                startY = motionEvent.getY();
                // A tap on the MNN icon is consumed here and toggles its image without touching
                // the crosshair.
                if (isUavType() && isTouchMNN(startX, startY)) {
                    mGestureDetectorListener.onClickMNN();
                    updateBitmapMNN();
                    return true;
                }
                // The point centres and crosshair are captured only when the down hits the
                // crosshair, since only then can the gesture move them.
                isTouchCrossHair = isTouchedCrossHair(startX, startY);
                if (isTouchCrossHair) {
                    actionMode = ACTION_MODE_MOVE;
                    tempPointPositions.clear();
                    for (CompoundBowPointBean compoundBowPointBean : compoundBowPointBeans) {
                        tempPointPositions.add(new Pair(compoundBowPointBean.getCircleCenterX(), compoundBowPointBean.getCircleCenterY()));
                    }
                    tempCrossHairX = getCrossHairX();
                    tempCrossHairY = crossHairY;
                } else {
                    actionMode = ACTION_MODE_INSERT;
                }
                actionDownTime = System.currentTimeMillis();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                LogUtils.d("onTouchEvent: ACTION_MOVE");
                endX = motionEvent.getX();
                endY = motionEvent.getY();
                // Keeps the finger position at least PIXCOUNT px inside the view before it is used
                // for either a drag or a swipe.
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
                // With the centre lock on, a drag that starts on the crosshair, passes the slop,
                // is not a double tap and has the crosshair shown is recorded as a swipe instead
                // of a move.
                if (actionMode == ACTION_MODE_MOVE && (Math.abs(endX - startX) > touchSlop || Math.abs(endY - startY) > touchSlop) &&
                        ProductType.getCenterSLockState() && !isDoubleTap && ProductType.getCrossHairState()) {
                    isChangeCrossHair = true;
                }

                // Without the lock, the crosshair follows the finger once 100 ms have passed since
                // the down, which ignores short taps.
                if (actionMode == ACTION_MODE_MOVE && !ProductType.getCenterSLockState() && System.currentTimeMillis() - actionDownTime > 100) {
                    float tempDx;
                    float tempDy;
                    if (isTouchCrossHair) {
                        tempDx = endX - startX;
                        tempDy = endY - startY;
                        // In full screen, the display position is divided by the zoom ratio back
                        // to stored units; a captured 1200 plus a 100 px drag at ratio 2.222
                        // stores 585.
                        crossHairX = (int) (Constant.IS_FULL_SCREEN ? (tempCrossHairX + tempDx) / (scaleRate / normalScreenXScale) : tempCrossHairX + tempDx);
                        crossHairY = (int) (tempCrossHairY + tempDy);
                        // When clamped, the delta is reduced to the distance actually travelled so
                        // the points move exactly as far as the crosshair.
                        if (crossHairX < 5) {
                            crossHairX = 5;
                            tempDx = -(tempCrossHairX - 5);
                        } else if (crossHairX > (Constant.IS_FULL_SCREEN ? (viewWidth - 5) / (scaleRate / normalScreenXScale) : viewWidth - 5)) {
                            crossHairX = Constant.IS_FULL_SCREEN ? (viewWidth - 5) / (scaleRate / normalScreenXScale) : viewWidth - 5;
                            tempDx = viewWidth - 5 - tempCrossHairX;
                        }

                        if (crossHairY < 5) {
                            crossHairY = 5;
                            tempDy = -(tempCrossHairY - 5);
                        } else if (crossHairY > viewHeight - 5) {
                            crossHairY = viewHeight - 5;
                            tempDy = viewHeight - 5 - tempCrossHairY;
                        }
                        ScaleHelper.crossScaleX = crossHairX;
                        ScaleHelper.crossScaleY = crossHairY;
                        // Each point moves from its captured centre by the same delta; in full
                        // screen its x goes to display units, takes the delta, then returns to
                        // stored units.
                        for (int i = 0; i < compoundBowPointBeans.size(); i++) {
                            CompoundBowPointBean compoundBowPointBean = compoundBowPointBeans.get(i);
                            Pair pair = tempPointPositions.get(i);
                            if (Constant.IS_FULL_SCREEN) {
                                compoundBowPointBean.setCircleCenterX((int) ((tempDx + (int) pair.first * xscale / normalScreenXScale
                                ) / (scaleRate / normalScreenXScale)));
                                compoundBowPointBean.setCircleCenterY((int) ((int) pair.second + tempDy));
                            } else {
                                compoundBowPointBean.setCircleCenterX((int) ((int) pair.first + tempDx));
                                compoundBowPointBean.setCircleCenterY((int) ((int) pair.second + tempDy));
                            }
                        }
                        if (cbPositionChangeListener != null) {
                            cbPositionChangeListener.cbPositionChange();
                        }
                    }
                    // Called synchronously on the touch thread, so a drag redraws each move event
                    // even if the draw thread is idle.
                    drawContent();
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                LogUtils.d("onTouchEvent: ACTION_UP");
                // Ends the gesture: the double-tap block and event counter are reset so the next
                // gesture starts from the first filtered event.
                isDoubleTap = false;
                actionDownTime = System.currentTimeMillis();
                eventCount = 0;
                if (isChangeCrossHair) {
                    isChangeCrossHair = false;
                    // The direction is classified from the down point and the last clamped move
                    // point, taking screenDegree into account.
                    dealCrossHairGesture(CrossHairGestureHelper.getInstance().getGestureDirection(screenDegree, startX, startY, endX, endY));
                }
                isMultipleTouch = false;

                //当触碰事件大于等于三次，以防触摸事件丢失，重置记录第几次触摸的变量
                if (eventCount >= 3) {
                    eventCount = 0;
                }

            }
        }
        return true;
    }

    /**
     * Inclusive bounds of the icon as last drawn by drawScaleAndXclear.
     */
    private boolean isTouchMNN(float x, float y) {
        return x >= bitmapMNNX && x <= bitmapMNNX + bitmapMNN.getWidth() && y >= bitmapMNNY && y <= bitmapMNNY + bitmapMNN.getHeight();
    }

    /**
     * Tests the scaled image's box around the display position, with strict edges, so a touch
     * exactly on the border misses.
     */
    private boolean isTouchedCrossHair(float x, float y) {
        boolean isTouch = x > getCrossHairX() - crossHairBitmap.getWidth() / 2f && x < getCrossHairX() + crossHairBitmap.getWidth() / 2f &&
                y > getCrossHairY() - crossHairBitmap.getHeight() / 2f && y < getCrossHairY() + crossHairBitmap.getHeight() / 2f;
        return isTouch;
    }

    private boolean isInCircle(float x, float y) {
        float dx = x - drawCrossHairX;
        float dy = y - drawCrossHairY;
        return (int) Math.sqrt(Math.pow(dy, 2) + Math.pow(dx, 2)) <= crossHairBitmap.getWidth() / 2;
    }

    /**
     * Returns the first point whose selection rectangle contains the truncated touch point, or −1
     * when none does.
     */
    private int selectCompoundBowPointIndex(float x, float y) {
        for (int i = 0; i < compoundBowPointBeans.size(); i++) {
            if (compoundBowPointBeans.get(i).getSelectRectF().contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Needed before touch or pinch input arrives, since the detectors and onTouchEvent call this
     * listener.
     */
    public void setGestureDetectorListener(GestureDetectorListener gestureDetectorListener) {
        this.mGestureDetectorListener = gestureDetectorListener;
    }

    /**
     * Optional; it is notified when a drag or step moves the crosshair and points.
     */
    public void setCBPositionChangeListener(CBPositionChangeListener cbPositionChangeListener) {
        this.cbPositionChangeListener = cbPositionChangeListener;
    }

    /**
     * A down or an up is never filtered and is not counted, so the ACTION_UP branch, which resets
     * eventCount and the double-tap flag, runs for every gesture. Every other event increments
     * eventCount; the first two such events, and any event with more than one pointer, are
     * filtered out.
     */
    private boolean judgeMultipleTouch(MotionEvent motionEvent) {
        // Down and up bypass the counter so the ACTION_UP branch always runs and resets the
        // gesture state.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN || motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            return false;
        }
        eventCount++;
        if (motionEvent.getPointerCount() > 1) {
            isMultipleTouch = true;
        } else {
            isMultipleTouch = false;
        }
        LogUtils.i("onScale event.getPointerCount=" + motionEvent.getPointerCount() + " ,isMultipleTouch=" +
                isMultipleTouch + " ,eventCount=" + eventCount);
        return eventCount < 3 || isMultipleTouch; //前两次触摸事件或多点触摸时，屏蔽掉该次事件
    }

    private long actionDownTime;

    /**
     * The format switch to translucent keeps alpha for the overlay; draws may start once the flag
     * is true.
     */
    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        LogUtils.v(TAG, "surfaceCreated");
        holder.setFormat(PixelFormat.TRANSLUCENT);
        surfaceCreated = true;
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Taking the lock waits for any drawContent in progress, so no draw uses a surface that is
     * being destroyed.
     */
    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        LogUtils.v(TAG, "surfaceDestroyed: start");
        synchronized (UavBgSurfaceView.this) {
            LogUtils.v(TAG, "surfaceDestroyed: in");
            surfaceCreated = false;
        }
        LogUtils.d(TAG, "surfaceDestroyed: end");
    }

    /**
     * Stopping first means a second call replaces the running task instead of adding another.
     */
    public void startThread() {
        LogUtils.d(TAG, "startThread: start");
        stopThread();
        isRunning = true;
        bgDrawTask = new DrawTask();
        bgDrawTask.setName(TAG);
        bgDrawTask.startTask();
    }

    public void stopThread() {
        // The loop exits only by checking isRunning and the current task; interrupt does not break
        // out of drawContent.
        isRunning = false;
        if (bgDrawTask != null) {
            bgDrawTask.interrupt();
            bgDrawTask = null;
        }
    }

    /**
     * Recycles the owned bitmaps and drops the listener; it does not stop the draw thread, which
     * stopThread does as a separate call.
     */
    public void destroySurfaceView() {
        mGestureDetectorListener = null;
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
     * Recomputes the layout for the new rotation; both layers pick it up on the next drawn frame.
     */
    public void updateScreenDegree(int degree) {
        LogUtils.i("updateScreenDegree="+degree);
        screenDegree = degree;
        initWidthHeight();
    }

    /**
     * Until this is true, DrawTask keeps looping without drawing.
     */
    public void setIsLoadingHide(boolean isLoadingHide) {
        LogUtils.d(TAG, "setIsLoadingHide: " + isLoadingHide);
        this.isLoadingHide = isLoadingHide;
    }

    /**
     * Callbacks the view sends to its owner for zoom gestures, taps, the MNN icon and crosshair
     * style changes.
     */
    public interface GestureDetectorListener {
        /**
         * Called for each pinch step with isScaleEnd false and once at the end with true, always
         * with the fixed zoom increment from Constant.
         */
        void onGestureMode(float scaleFactor, boolean isScaleEnd, float zoomIncrement);

        /**
         * Default no-op, because only UAV products show the MNN icon.
         */
        default void onClickMNN() {
        }

        void onSingleTapUp();

        void onDoubleTap();

        /**
         * Sent after a left or right swipe replaces the crosshair image, telling whether the new
         * image is the compound-bow style.
         */
        void changeCrossHairStyle(boolean isUavCompoundBowMode);
    }


    /**
     * Redraws at once so the new zoom text does not wait for the draw thread.
     */
    public void setZoomScaleInfo(float scaleInfo) {
        zoomScaleInfo = AppUtil.getZoomScaleInfo(scaleInfo);
        drawContent();
    }

    /**
     * Source image size from setImageSize, used by onMeasure as the denominator of xscale and
     * yscale.
     */
    private int imageWidth;
    private int imageHeight;

    public class DrawTask extends Thread {
        /**
         * Private so only this view creates tasks, through startThread.
         */
        private DrawTask() {
        }

        /**
         * There is no sleep between passes, so the frame rate is bounded only by lockCanvas. While
         * loading is not hidden or the surface is not ready, the loop keeps re-checking. After an
         * exception it interrupts itself but keeps looping until isRunning is false or it is no
         * longer the current task.
         */
        @Override
        public void run() {
            while (true) {
                if (!isRunning || bgDrawTask != this) {
                    break;
                }
                try {
                    if (isLoadingHide && surfaceCreated) {
                        // The clock text is refreshed only on passes that actually draw.
                        currentDate.setTime(System.currentTimeMillis());
                        timeText = DateUtil.formatDate(currentDate);
                        drawContent();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // interrupt only sets the thread's flag; the loop keeps running until
                    // isRunning or bgDrawTask changes.
                    interrupt();
                }
            }
        }

        /**
         * Called once per task by startThread; a Thread cannot be started twice.
         */
        public void startTask() {
            start();
        }
    }

    /**
     * Up and down change only the colour filter; any other direction swaps the image, rescales it
     * and notifies the listener. Both take effect on the next draw.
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
     * Always scales from the original image, so at scale 2 a 60 × 60 source becomes 120 × 120
     * however many times it is resized.
     */
    private void resetCrossHairBmSize() {
        Matrix matrix = new Matrix();
        matrix.setScale(crossHairBitmapScale, crossHairBitmapScale);
        crossHairBitmap = Bitmap.createBitmap(crossHairBitmapOrigin, 0, 0, crossHairBitmapOrigin.getWidth(), crossHairBitmapOrigin.getHeight(), matrix, true);
        if (isUavType()) {
            mmkv.encode("uav_cross_hair_scale_num", crossHairBitmapScale);
        } else {
            mmkv.encode("CROSS_HAIR_SCALE_NUM", crossHairBitmapScale);
        }
    }

    /**
     * Returns stored coordinates, not display ones, so in full screen x differs from where the
     * crosshair is drawn.
     */
    public float[] getScaleCrossHairCoordinate() {
        return new float[]{crossHairX, crossHairY};
    }

    public float getCrossHairBitmapScale() {
        return crossHairBitmapScale;
    }

    /**
     * Does nothing under the centre lock; from the default 2.0 it takes 16 steps to reach 0.4, and
     * further calls do nothing.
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
     * Upper limit 2.2: from the default 2.0, two calls reach it and further calls do nothing.
     */
    public void scaleBigCrossHair() {
        if (ProductType.getCenterSLockState()) {
            return;
        }
        if (crossHairBitmapScale < 2.2f) {
            crossHairBitmapScale = BigDecimalUtil.add(crossHairBitmapScale, 0.1f);
            resetCrossHairBmSize();
            drawContent();
        }
    }

    /**
     * The loop runs even outside compound-bow mode, so the edge correction still shifts stored
     * points; drawing happens only when isShowPoint is true.
     */
    private void showCompoundBowModel(Canvas canvas, float crossHairDrawPositionX, float crossHairDrawPositionY) {
        boolean isShowPoint = isCompoundBowMode();
        for (CompoundBowPointBean compoundBowPointBean : compoundBowPointBeans) {
            int positionX = compoundBowPointBean.getCircleCenterX(), positionY = compoundBowPointBean.getCircleCenterY();
            if (Constant.IS_FULL_SCREEN) {
                // In full screen each point keeps its stored pixel offset from the crosshair
                // instead of being scaled: crosshair 540 and point 560 stored, display 1200, so
                // the point is drawn at 1220.
                positionX = (int) (getCrossHairX() - (crossHairX - positionX));
            }
            if (isCrosshairsOverflowScreen) {
                // On overflow each point is drawn shifted with the crosshair to the edge, and its
                // stored x moves by the same shift in stored coordinates.
                float edgeCrossHairX = Constant.IS_FULL_SCREEN ? (viewWidth - PIXCOUNT) / (scaleRate / normalScreenXScale) : viewWidth - PIXCOUNT;
                // The stored x moves by the same amount the crosshair is pulled back, and the
                // drawn x uses the clamped draw position, so the points stay aligned with the
                // crosshair.
                compoundBowPointBean.setCircleCenterX((int) (compoundBowPointBean.getCircleCenterX() - crossHairX + edgeCrossHairX));
                positionX = (int) (positionX - getCrossHairX() + crossHairDrawPositionX);

            }
            if (isShowPoint) {
                pointPaint.setColor(compoundBowPointBean.getColor());
                pointPaint.setStrokeWidth(1);
                canvas.drawCircle(positionX, positionY, pointRadius, pointPaint);
                pointPaint.setStrokeWidth(3);
                // Compares the selection index with the point's id, so the ring relies on ids
                // matching list positions, as the default points 0–3 do.
                if (!ProductType.getCenterSLockState() && selectCompoundBowPointIndex == compoundBowPointBean.getId()) {
                    pointPaint.setColor(Color.WHITE);
                    mCrosshairsCanvas.drawCircle(positionX, positionY, pointRadius + 6, pointPaint);
                }
            }
        }


        // With nothing selected the white ring goes around the crosshair itself, 6 px outside the
        // scaled image.
        if (isShowPoint && !ProductType.getCenterSLockState() && selectCompoundBowPointIndex == -1) {
            pointPaint.setColor(Color.WHITE);
            canvas.drawCircle(crossHairDrawPositionX, crossHairDrawPositionY, crossHairBitmap.getWidth() / 2f + 6, pointPaint);
        }
        // The stored crosshair is moved to the edge in stored units and the flag is cleared, so
        // the correction happens once per overflow.
        if (isCrosshairsOverflowScreen) {
            crossHairX = Constant.IS_FULL_SCREEN ? (viewWidth - PIXCOUNT) / (scaleRate / normalScreenXScale) : viewWidth - PIXCOUNT;
            isCrosshairsOverflowScreen = false;
            mmkv.encode("COMPOUND_BOW_ALL_POINT_POSITION", gson.toJson(compoundBowPointBeans));
        } else if (isShowPoint) {
            mmkv.encode("COMPOUND_BOW_ALL_POINT_POSITION", gson.toJson(compoundBowPointBeans));

        }
    }

    /**
     * Non-UAV products are in compound-bow mode only while the helper's image index is 8.
     */
    public boolean isCompoundBowMode() {
        if (isUavType()) {
            return false;
        }
        return CrossHairGestureHelper.getInstance().bitmapResIndex == 8;
    }

    /**
     * Returns the live list, so changes made by callers appear in the next frame and are saved
     * with it.
     */
    public ArrayList<CompoundBowPointBean> getCompoundBowPointBeans() {
        return compoundBowPointBeans;
    }

    /**
     * One shared instance with id 5, repositioned to the stored crosshair on each call.
     */
    public CompoundBowPointBean centerPoint() {
        if (centerCompoundBowPoint == null) {
            centerCompoundBowPoint = new CompoundBowPointBean(5, AppUtil.getString(R.string.point_center), Color.RED, false);
        }
        centerCompoundBowPoint.setCircleCenterX((int) crossHairX);
        centerCompoundBowPoint.setCircleCenterY((int) crossHairY);
        return centerCompoundBowPoint;
    }

    private boolean isSelectedPointInArray() {
        return selectCompoundBowPointIndex > -1 && selectCompoundBowPointIndex < compoundBowPointBeans.size();
    }

    /**
     * With a point selected in compound-bow mode the crosshair stays put and only that point
     * moves. Otherwise the crosshair moves stepLength; if that hits an edge, it stays clamped
     * there but the points, the listener and the redraw are skipped.
     */
    public void setCrossHairLoc(CrossHairDirection direction) {
        boolean isFixCompoundBowZoom = false;
        if (!isSelectedPointInArray() || !isCompoundBowMode()) {
            if (CrossHairDirection.FORWARD_MOVE == direction) {
                crossHairY = crossHairY - stepLength;
            } else if (CrossHairDirection.BACK_MOVE == direction) {
                crossHairY = crossHairY + stepLength;
            } else if (CrossHairDirection.LEFT_MOVE == direction) {
                crossHairX = crossHairX - stepLength;
            } else if (CrossHairDirection.RIGHT_MOVE == direction) {
                crossHairX = crossHairX + stepLength;
            }
            // Example: crossHairX 7 moved left becomes 2, is clamped to 5, and the points are not
            // moved.
            if (crossHairX < 5) {
                crossHairX = 5;
                isFixCompoundBowZoom = true;
            } else if (getCrossHairX() > viewWidth - 5) {
                crossHairX = Constant.IS_FULL_SCREEN ?
                        (viewWidth - 5) / (scaleRate / normalScreenXScale) :
                        viewWidth - 5;
                isFixCompoundBowZoom = true;
            }
            if (crossHairY < 5) {
                crossHairY = 5;
                isFixCompoundBowZoom = true;
            } else if (crossHairY > viewHeight - 5) {
                crossHairY = viewHeight - 5;
                isFixCompoundBowZoom = true;
            }
        }
        if (!isFixCompoundBowZoom) {
            if (cbPositionChangeListener != null) {
                cbPositionChangeListener.cbPositionChange();
            }
            setCompoundBowLocation(direction);
            drawContent();
        }
    }

    /**
     * A selected point moves 1 px, remapped by screenDegree so that the direction matches the
     * rotated display. With no selection, all points move stepLength (5 px) in raw axes, as the
     * crosshair does.
     */
    public void setCompoundBowLocation(CrossHairDirection direction) {
        if (isSelectedPointInArray()) {
            CompoundBowPointBean compoundBowPointBean = compoundBowPointBeans.get(selectCompoundBowPointIndex);
            if (screenDegree == 90) {
                if (CrossHairDirection.FORWARD_MOVE == direction) {
                    compoundBowPointBean.setCircleCenterX(compoundBowPointBean.getCircleCenterX() - 1);
                } else if (CrossHairDirection.BACK_MOVE == direction) {
                    compoundBowPointBean.setCircleCenterX(compoundBowPointBean.getCircleCenterX() + 1);
                } else if (CrossHairDirection.LEFT_MOVE == direction) {
                    compoundBowPointBean.setCircleCenterY(compoundBowPointBean.getCircleCenterY() + 1);
                } else if (CrossHairDirection.RIGHT_MOVE == direction) {
                    compoundBowPointBean.setCircleCenterY(compoundBowPointBean.getCircleCenterY() - 1);
                }
            } else if (screenDegree == 180) {
                if (CrossHairDirection.FORWARD_MOVE == direction) {
                    compoundBowPointBean.setCircleCenterY(compoundBowPointBean.getCircleCenterY() + 1);
                } else if (CrossHairDirection.BACK_MOVE == direction) {
                    compoundBowPointBean.setCircleCenterY(compoundBowPointBean.getCircleCenterY() - 1);
                } else if (CrossHairDirection.LEFT_MOVE == direction) {
                    compoundBowPointBean.setCircleCenterX(compoundBowPointBean.getCircleCenterX() + 1);
                } else if (CrossHairDirection.RIGHT_MOVE == direction) {
                    compoundBowPointBean.setCircleCenterX(compoundBowPointBean.getCircleCenterX() - 1);
                }
            } else if (screenDegree == 270) {
                if (CrossHairDirection.FORWARD_MOVE == direction) {
                    compoundBowPointBean.setCircleCenterX(compoundBowPointBean.getCircleCenterX() + 1);
                } else if (CrossHairDirection.BACK_MOVE == direction) {
                    compoundBowPointBean.setCircleCenterX(compoundBowPointBean.getCircleCenterX() - 1);
                } else if (CrossHairDirection.LEFT_MOVE == direction) {
                    compoundBowPointBean.setCircleCenterY(compoundBowPointBean.getCircleCenterY() - 1);
                } else if (CrossHairDirection.RIGHT_MOVE == direction) {
                    compoundBowPointBean.setCircleCenterY(compoundBowPointBean.getCircleCenterY() + 1);
                }
            } else {
                if (CrossHairDirection.FORWARD_MOVE == direction) {
                    compoundBowPointBean.setCircleCenterY(compoundBowPointBean.getCircleCenterY() - 1);
                } else if (CrossHairDirection.BACK_MOVE == direction) {
                    compoundBowPointBean.setCircleCenterY(compoundBowPointBean.getCircleCenterY() + 1);
                } else if (CrossHairDirection.LEFT_MOVE == direction) {
                    compoundBowPointBean.setCircleCenterX(compoundBowPointBean.getCircleCenterX() - 1);
                } else if (CrossHairDirection.RIGHT_MOVE == direction) {
                    compoundBowPointBean.setCircleCenterX(compoundBowPointBean.getCircleCenterX() + 1);
                }
            }
        } else {
            for (CompoundBowPointBean compoundBowPointBean : compoundBowPointBeans) {
                if (CrossHairDirection.FORWARD_MOVE == direction) {
                    compoundBowPointBean.setCircleCenterY(compoundBowPointBean.getCircleCenterY() - stepLength);
                } else if (CrossHairDirection.BACK_MOVE == direction) {
                    compoundBowPointBean.setCircleCenterY(compoundBowPointBean.getCircleCenterY() + stepLength);
                } else if (CrossHairDirection.LEFT_MOVE == direction) {
                    compoundBowPointBean.setCircleCenterX(compoundBowPointBean.getCircleCenterX() - stepLength);
                } else if (CrossHairDirection.RIGHT_MOVE == direction) {
                    compoundBowPointBean.setCircleCenterX(compoundBowPointBean.getCircleCenterX() + stepLength);
                }
            }
        }
    }

    /**
     * Moves the cursor 1 px; an unknown direction returns before clamping or drawing.
     */
    public void setRangingCursorLocation(CrossHairDirection direction) {
        if (CrossHairDirection.FORWARD_MOVE == direction) {
            rangingCursorY = rangingCursorY - 1;
        } else if (CrossHairDirection.BACK_MOVE == direction) {
            rangingCursorY = rangingCursorY + 1;
        } else if (CrossHairDirection.LEFT_MOVE == direction) {
            rangingCursorX = rangingCursorX - 1;
        } else if (CrossHairDirection.RIGHT_MOVE == direction) {
            rangingCursorX = rangingCursorX + 1;
        } else {
            return;
        }
        // Values below 5 become 5, and values at or past the edge become edge − 5: with viewWidth
        // 1080, 1080 becomes 1075 while 1079 stays.
        if (rangingCursorX < 5) {
            rangingCursorX = 5;
        } else if (rangingCursorX >= viewWidth) {
            rangingCursorX = viewWidth - 5;
        }
        if (rangingCursorY < 5) {
            rangingCursorY = 5;
        } else if (rangingCursorY >= viewHeight) {
            rangingCursorY = viewHeight - 5;
        }
        drawContent();
    }

    /**
     * Right cycles −1, 0, 1, 2, 3, −1 and left cycles −1, 3, 2, 1, 0, −1 for four points; the
     * result is the selected point's name or the all-points label.
     */
    public String selectCompoundBowPointFromBtn(boolean left) {
        String cursorText = String.format(Locale.getDefault(), getResources().getString(R.string.cursor_all));
        if (isCompoundBowMode()) {
            if (left) {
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
            cursorText = isSelectedPointInArray() ? compoundBowPointBeans.get(selectCompoundBowPointIndex).getName() : cursorText;
        } else {
            // Outside compound-bow mode any selection is dropped, so direction steps move the
            // crosshair again.
            selectCompoundBowPointIndex = COMPOUND_BOW_POINT_NUM_DEFAULT;
        }
        return cursorText;
    }

    /**
     * Centres the crosshair and zeroes the defaults so setDefaultCompoundBowLocation runs its
     * layout or restore again, then redraws.
     */
    public void resetCompoundPosition() {
        crossHairX = viewWidth / 2f;
        crossHairY = viewHeight / 2f;
        defaultPointX = 0;
        defaultPointY = 0;
        setDefaultCompoundBowLocation();
        drawContent();
    }

    /**
     * Sets the full-screen scale from yscale rather than xscale, multiplied by the current zoom
     * from ScaleHelper.
     */
    public void resetScale() {
        scaleRate = yscale * ScaleHelper.currentScale;
    }

    public void setMNNVisible(boolean isShow) {
        isShowMNN = isShow;
    }

    /**
     * Selects by the zoom setting; for non-UAV products both icons are null, so the result stays
     * null.
     */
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

    /**
     * Only levels 1–4 change the icon; other values are remembered but keep the previous icon. No
     * redraw is made here, so the next frame shows it.
     */
    public void setSkySignal(int level) {
        if (mRssi != level) {
            mRssi = level;
            if (level == 1) {
                skyRssiBitmap = skyRssiBitmap_1;
            } else if (level == 2) {
                skyRssiBitmap = skyRssiBitmap_2;
            } else if (level == 3) {
                skyRssiBitmap = skyRssiBitmap_3;
            } else if (level == 4) {
                skyRssiBitmap = skyRssiBitmap_4;
            }
        }
    }

    /**
     * Levels 0–5 map to icons, other values keep the previous icon, and the change appears on the
     * next frame.
     */
    public void setLandBattery(int level) {
        if (landPowerLevel != level) {
            landPowerLevel = level;
            if (landPowerLevel == 5) {
                landBatteryBitmap = landBatteryBitmap_5;
            }else if (landPowerLevel == 4) {
                landBatteryBitmap = landBatteryBitmap_4;
            } else if (landPowerLevel == 3) {
                landBatteryBitmap = landBatteryBitmap_3;
            } else if (landPowerLevel == 2) {
                landBatteryBitmap = landBatteryBitmap_2;
            } else if (landPowerLevel == 1) {
                landBatteryBitmap = landBatteryBitmap_1;
            } else if (landPowerLevel == 0) {
                landBatteryBitmap = landBatteryBitmap_0;
            }
        }
    }

    /**
     * Same mapping as setLandBattery for the sky battery icon.
     */
    public void setSkyBattery(int level) {
        if (skyPowerLevel != level) {
            skyPowerLevel = level;
            if (skyPowerLevel == 5) {
                skyBatteryBitmap = skyBatteryBitmap_5;
            }else if (skyPowerLevel == 4) {
                skyBatteryBitmap = skyBatteryBitmap_4;
            } else if (skyPowerLevel == 3) {
                skyBatteryBitmap = skyBatteryBitmap_3;
            } else if (skyPowerLevel == 2) {
                skyBatteryBitmap = skyBatteryBitmap_2;
            } else if (skyPowerLevel == 1) {
                skyBatteryBitmap = skyBatteryBitmap_1;
            } else if (skyPowerLevel == 0) {
                skyBatteryBitmap = skyBatteryBitmap_0;
            }
        }
    }

    /**
     * Null or empty text is ignored and the previous label is kept.
     */
    public void setPColorString(String pColorString) {
        if (!TextUtils.isEmpty(pColorString)) {
            this.pColorString = pColorString;
        }
    }

    /**
     * Any value not matching jungle, normal, bird or city, including unknown ones, selects the
     * rain icon.
     */
    public void setSceneType(int sceneValue) {
        if (sceneValue == ModeSelect.MODE_JUNGLE.getValue()) {
            sceneBitmap = jungleBitmap;
        }
        else if (sceneValue == ModeSelect.MODE_NORMAL.getValue()) {
            sceneBitmap = normalBitmap;
        }
        else if (sceneValue == ModeSelect.MODE_BIRD.getValue()) {
            sceneBitmap = birdBitmap;
        }
        else if (sceneValue == ModeSelect.MODE_CITY.getValue()) {
            sceneBitmap = cityBitmap;
        }
        else {
            sceneBitmap = rainBitmap;
        }
    }
}
