/*
 * Draws a transparent overlay above an infrared preview: dots and labels for the coldest and
 * hottest pixels, a center crosshair with its reading, and a tracking bitmap that follows the
 * hottest point. Subclasses do the temperature analysis through the abstract methods, while
 * callers supply the frame size via setImageSize and per-frame data via setTemperature.
 * startThread launches a DrawTask that repeatedly runs calculateData, which maps image pixels to
 * view coordinates and formats the texts, and then drawContent, which paints them. Painting goes
 * into regionAndValueBitmap, rebuilt in onLayout at the measured size, and is then copied onto the
 * locked surface canvas. The loop works only while isRunning is set, the surface exists and
 * setIsLoadingHide(true) has been called; calculateData, drawContent and surfaceDestroyed all lock
 * on this view.
 */
package com.telriza.previewmodule.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.global.LoadViewState;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.ProductType;
import com.telriza.baselibrary.global.RotateFlipIRDegree;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.OrientationDetector;
import com.telriza.baselibrary.util.ScaleHelper;
import com.telriza.baselibrary.util.TemperatureCoordinateHelper;

public abstract class BaseTemperatureSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private final String TAG = "BaseTemperatureSurfaceView";
    /**
     * Set by surfaceCreated and cleared under the view lock in surfaceDestroyed; the draw thread
     * reads it to decide whether a frame may be painted.
     */
    private volatile boolean surfaceCreated = false;
    /**
     * Holds the persisted switches "GLOBAL_TEMP_STATE", "HIGH_LIGHT_TRACK" and
     * "ROTATE_FLIP_IR_LEFT_RIGHT", which are re-read on every frame, so toggling them takes effect
     * without restarting the thread.
     */
    private final MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Stroke width in dp for the min/max dots; with a round cap, drawPoint renders a filled circle
     * of this diameter.
     */
    private final int STROKE_WIDTH = 8;
    private Paint bluePointPaint;
    private Paint redPointPaint;
    private final float TEXT_MARGIN = ConvertUtils.sp2px(8);
    private final int RED_TEXT_SIZE = 16;
    private final int TEXT_POINT_MARGIN = 4;
    // 每帧绘制耗时
    private long timeuseFPS;

    /**
     * Together with drawTask identity, this ends the DrawTask loop; stopThread and startThread
     * clear it from the caller's thread.
     */
    private volatile boolean isRunning = false;
    private SurfaceHolder surfaceHolder;
    /**
     * The loop in DrawTask.run keeps going only while this still points at that task, so replacing
     * or nulling it retires the old thread at its next check.
     */
    private volatile DrawTask drawTask;
    /**
     * Image-to-view factor used in zoomed or full-screen mode, equal to yscale times
     * ScaleHelper.currentScale as set by resetScale; for example 4.5 × 2 gives 9 view pixels per
     * image pixel.
     */
    public float scaleRate = 1.f;
    /**
     * Zoom factor used only to size the temperature search window in calculateData; in full screen
     * it also includes ScaleHelper.fullScreenRelativeScale.
     */
    private float rectScaleRate = 1.f;
    private float wOffset;
    private float hOffset;
    /**
     * View-to-image ratios from onMeasure, used to place markers when not zoomed; a
     * 1080-pixel-wide view over a 256-pixel image gives xscale 4.21875.
     */
    private float xscale = 0;
    private float yscale = 0;
    private int normalViewWidth = 0;
    private int normalViewHeight = 0;
    private float normalScreenXScale = 1.0f;
    private float normalScreenYScale = 1.0f;
    /**
     * Measured size minus padding; it sizes the offscreen bitmap and bounds the mirroring and
     * clamping of marker positions.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Portion of the zoomed image that is on screen, in view pixels; when set and the crosshair
     * state is on, it replaces the centered offsets in getFixX/getFixY and defines the search
     * rectangle.
     */
    private Rect infraredVisibleRect;
    /**
     * Half-length in pixels of each arm of the center crosshair.
     */
    private final int cross_len = 20;
    private Paint paint;
    private Paint redTextPaint;
    private Rect bmRect;
    private Context mContext;
    public int imageWidth;
    public int imageHeight;
    private float minTemX;
    private float minTemY;
    private float maxTemX;
    private float maxTemY;
    private float minTemTextX;
    private float minTemTextY;
    private float maxTemTextX;
    private float maxTemTextY;
    /**
     * Rotation applied to each label around its anchor, and passed to TemperatureCoordinateHelper
     * so labels follow device orientation.
     */
    private int screenDegree = 0;
    /**
     * Offscreen layer, recreated on every layout, that drawContent fills each frame before copying
     * it onto the surface.
     */
    private Bitmap regionAndValueBitmap;
    private Canvas regionAndValueCanvas;
    /**
     * Formatted center reading; drawContent skips the crosshair group while this text contains
     * "-273.1".
     */
    private String centerPointTemp = "";
    private String minTem = "";
    private String maxTem = "";
    private TempSetHelper tempSetHelper;
    private Bitmap highLightTrackBitmap;
    /**
     * Orientation tag compared against RotateFlipIRDegree values in calculateData and the
     * get*PointXY methods; those methods call equals on it, so setImageSize must run before the
     * loop reaches them.
     */
    private String rotate;

    // 当前页面是否隐藏了loading
    private volatile boolean isLoadingHide = false;

    public BaseTemperatureSurfaceView(Context context) {
        this(context, null, 0);
        setZOrderOnTop(true);
        if (!AppUtil.isSmartisan()) {
            setZOrderMediaOverlay(true);
        }
        initView(context);
    }

    public BaseTemperatureSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setZOrderOnTop(true);
        if (!AppUtil.isSmartisan()) {
            setZOrderMediaOverlay(true);
        }
        initView(context);
    }

    /**
     * Puts the surface above the window so the transparent overlay shows over the preview beneath
     * it; media-overlay ordering is applied except where the AppUtil device check says otherwise.
     */
    public BaseTemperatureSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setZOrderOnTop(true);
        //如果不是锤子(Smartisan)手机，设置overlay
        if (!AppUtil.isSmartisan()) {
            setZOrderMediaOverlay(true);
        }
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        surfaceHolder = getHolder();
        // Registers this view for the surface lifecycle callbacks that drive the surfaceCreated
        // flag.
        surfaceHolder.addCallback(this);
        // 背景色透明
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        // Shared TempSetHelper that turns raw float temperatures into display strings; the
        // setTempSetHelper* methods forward configuration to it.
        tempSetHelper = TempSetHelper.getInstance();

        // 十字线的画笔
        paint = new Paint();
        //设置画笔的宽度
        paint.setStrokeWidth(ConvertUtils.dp2px(1));
        //抗锯齿
        paint.setAntiAlias(true);
        //防抖动
        paint.setDither(true);
        //设置风格为填充
        paint.setStyle(Paint.Style.FILL);
        //设置笔触的形状
        paint.setStrokeCap(Paint.Cap.ROUND);
        //设置画笔接触点的形状
        paint.setStrokeJoin(Paint.Join.MITER);
        //图像抗锯齿
        paint.setFilterBitmap(true);
        paint.setColor(Color.WHITE);

        //初始化画笔信息
        bluePointPaint = new Paint();
        //设置画笔的宽度
        bluePointPaint.setStrokeWidth(ConvertUtils.dp2px(STROKE_WIDTH));
        //设置画笔的颜色
        bluePointPaint.setColor(Color.BLUE);
        //抗锯齿
        bluePointPaint.setAntiAlias(true);
        //防抖动
        bluePointPaint.setDither(true);
        //设置风格为填充
        bluePointPaint.setStyle(Paint.Style.FILL);
        //设置笔触的形状
        bluePointPaint.setStrokeCap(Paint.Cap.ROUND);
        //设置画笔接触点的形状
        bluePointPaint.setStrokeJoin(Paint.Join.MITER);
        //图像抗锯齿
        bluePointPaint.setFilterBitmap(true);
        //初始化最大值标签
        //初始化画笔信息
        redPointPaint = new Paint();
        //设置画笔的宽度
        redPointPaint.setStrokeWidth(ConvertUtils.dp2px(STROKE_WIDTH));
        //设置画笔的颜色
        redPointPaint.setColor(Color.RED);
        //抗锯齿
        redPointPaint.setAntiAlias(true);
        //防抖动
        redPointPaint.setDither(true);
        //设置风格为填充
        redPointPaint.setStyle(Paint.Style.FILL);
        //设置笔触的形状
        redPointPaint.setStrokeCap(Paint.Cap.ROUND);
        //设置画笔接触点的形状
        redPointPaint.setStrokeJoin(Paint.Join.MITER);
        //图像抗锯齿
        redPointPaint.setFilterBitmap(true);

        // 初始化温度标签
        redTextPaint = new Paint();
        //设置画笔的宽度
        redTextPaint.setStrokeWidth(ConvertUtils.dp2px(STROKE_WIDTH));
        //设置文字大小
        redTextPaint.setTextSize(ConvertUtils.sp2px(RED_TEXT_SIZE));
        //设置画笔的颜色
        redTextPaint.setColor(Color.GREEN);
        //抗锯齿
        redTextPaint.setAntiAlias(true);
        //防抖动
        redTextPaint.setDither(true);
        //设置风格为填充
        redTextPaint.setStyle(Paint.Style.FILL);
        //设置笔触的形状
        redTextPaint.setStrokeCap(Paint.Cap.ROUND);
        //设置画笔接触点的形状
        redTextPaint.setStrokeJoin(Paint.Join.MITER);
        //图像抗锯齿
        redTextPaint.setFilterBitmap(true);
        // Marker image drawn around the hottest point; its size is also used as the inset when
        // clamping marker positions in full screen.
        highLightTrackBitmap = BitmapFactory.decodeResource(this.getResources(), com.gartelor.reslibrary.R.mipmap.hot_cross);
    }

    /**
     * Uses viewWidth/viewHeight stored by the preceding onMeasure, and bmRect covers the whole
     * bitmap so it is copied to the surface without scaling.
     */
    private void setBitmapCanvasSize() {
        //新建一个regionAndValueBitmap
        regionAndValueBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        //regionAndValueCanvas绘制在了regionAndValueBitmap上
        regionAndValueCanvas = new Canvas(regionAndValueBitmap);
        bmRect = new Rect(0, 0, viewWidth, viewHeight);
    }

    /**
     * 清屏
     */
    public void clear() {
        Canvas canvas = null;
        try {
            SurfaceHolder holder = getHolder();
            // Returns quietly when no valid surface exists yet; otherwise it wipes the surface to
            // fully transparent from the calling thread.
            if (!holder.getSurface().isValid()) {
                return;
            }
            canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Same wipe as clear but without the validity check, so it relies on lockCanvas returning null
     * or on the catch block when there is no surface.
     */
    public void clearCurrentPicture() {
        Canvas canvas = null;
        try {
            canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * 销毁时调用
     */
    public void destroySurfaceView() {
        // Recycles both bitmaps and nulls them; stopThread should come first, because drawContent,
        // drawHighLightTrack and getMaxPointXY read these bitmaps.
        mRefreshUIListener = null;
        //需要把bitmap进行销毁
        if (highLightTrackBitmap != null) {
            highLightTrackBitmap.recycle();
            highLightTrackBitmap = null;
        }
        if (regionAndValueBitmap != null) {
            regionAndValueBitmap.recycle();
            regionAndValueBitmap = null;
        }
    }

    /**
     * Hook for subclasses to set up their temperature processing for the given frame dimensions;
     * called from setImageSize.
     */
    public abstract void initLibIRTemp(int mCoreMlx90640Width, int mCoreMlx90640Height);

    public Bitmap getRegionAndValueBitmap() {
        return regionAndValueBitmap;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recreates the offscreen bitmap on every layout pass so it always matches the size most
        // recently measured.
        setBitmapCanvasSize();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
        int availableHeight = MeasureSpec.getSize(heightMeasureSpec);
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        // Scales and positions are computed against the content area inside the padding.
        availableWidth = availableWidth - paddingLeft - paddingRight;
        availableHeight = availableHeight - paddingTop - paddingBottom;
        // Records the windowed size only outside full-screen mode.
        if (!Constant.IS_FULL_SCREEN) {
            normalViewWidth = availableWidth;
            normalViewHeight = availableHeight;
        }
        // setImageSize should run before measurement so imageWidth and imageHeight are non-zero
        // and these ratios are finite.
        xscale = (float) availableWidth / imageWidth;
        yscale = (float) availableHeight / imageHeight;
        // Zoomed or full-screen layouts recompute scaleRate from the new yscale; otherwise the
        // plain ratios are saved as the windowed scales.
        if (Constant.IS_FULL_SCREEN || ScaleHelper.isScaling) {
            resetScale();
        } else {
            normalScreenXScale = xscale;
            normalScreenYScale = yscale;
        }
        viewWidth = availableWidth;
        viewHeight = availableHeight;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 重置缩放比例
     */
    public void resetScale() {
        // Both axes use yscale, so the zoomed image keeps its aspect ratio with its height fitted
        // to the view and may overflow horizontally.
        scaleRate = yscale * ScaleHelper.currentScale;
    }

    // 设置画面尺寸
    public void setImageSize(int mCoreMlx90640Width, int mCoreMlx90640Height, String rotate) {
        this.rotate = rotate;
        this.imageWidth = mCoreMlx90640Width;
        this.imageHeight = mCoreMlx90640Height;
        // Stores the frame size used by onMeasure and calculateData, then lets the subclass
        // prepare for that size.
        initLibIRTemp(mCoreMlx90640Width, mCoreMlx90640Height);
    }

    /**
     * Offset that turns a scaled image x into a view x. Without a visible rect the zoomed image is
     * taken as centered on the screen: 256 × 6 = 1536 scaled pixels on a 1080-pixel screen gives
     * (1536 − 1080) / 2 = 228.
     */
    private int getFixX() {
        if (infraredVisibleRect != null && ProductType.getCrossHairState()) {
            return infraredVisibleRect.left;
        }
        return ((int) (imageWidth * scaleRate) - ScreenUtils.getScreenWidth()) / 2;
    }

    /**
     * Vertical counterpart of getFixX, centering against the measured view height instead of the
     * screen width.
     */
    private int getFixY() {
        if (infraredVisibleRect != null && ProductType.getCrossHairState()) {
            return infraredVisibleRect.top;

        }
        return ((int) (imageHeight * scaleRate) - viewHeight) / 2;
    }

    public void setVisibleRect(Rect visibleRect) {
        this.infraredVisibleRect = visibleRect;
    }

    /**
     * 绘制线程
     */
    public class DrawTask extends Thread {
        public DrawTask() {
            super("TemperatureView");
        }

        @Override
        public void run() {
            long sleepTime;
            int frameNum;
            // Re-checking drawTask == this lets a new task started by startThread replace this one
            // without both painting.
            while (isRunning && drawTask == this) {
                long startTime = System.currentTimeMillis();
                // Frames are computed and drawn only once loading is hidden and the surface
                // exists.
                if (isLoadingHide && surfaceCreated) {
                    calculateData();
                    drawContent();
                    // 每帧的目标间隔(毫秒)
                    frameNum = 40;
                    // Picks the target frame interval in milliseconds from the device checks; the
                    // first branch stays at 40 unless the checks pick the X3 case (33), while the
                    // others give 20, 50 or 17.
                    if (AppUtil.isLowHz() || USBMonitorService.isSpecialX3()) {
                        if (!AppUtil.isX2() && !AppUtil.isX2ProOrX2LOrX15OrX919() && AppUtil.isX3()) {
                            frameNum = 33;
                        }
                    } else if (AppUtil.isX2()) {
                        frameNum = 20;
                    } else if (AppUtil.isX2ProOrX2LOrX15OrX919()) {
                        frameNum = 50;
                    } else if (AppUtil.isX3()) {
                        frameNum = 17;
                    }
                    long finishTime = System.currentTimeMillis();
                    timeuseFPS = finishTime - startTime;
                    // Sleeps for the rest of the interval: with a 40 ms target and a 12 ms frame
                    // it sleeps 28 ms, about 25 frames per second; a frame slower than the target
                    // is followed by the next one at once.
                    if (timeuseFPS < frameNum) {
                        sleepTime = frameNum - timeuseFPS;
                        SystemClock.sleep(sleepTime);
                    }
                }
            }
        }

        /**
         * Starts the thread; callers use startThread rather than this directly so the old task is
         * retired first.
         */
        public void startTask() {
            LogUtils.i("DrawTask->startTask");
            start();
        }
    }

    public void startThread() {
        LogUtils.d("startThread");
        // The draw thread runs only in low-refresh mode, with highlight tracking on, or when
        // temperatures come from the info line.
        if (AppUtil.isLowHz() || mmkv.decodeBool("HIGH_LIGHT_TRACK", false) || USBMonitorService.isTempFromInfoLine()) {
            setScaleByISP();
            // Retires any previous task and clears the surface before the new task starts, so only
            // one thread paints.
            stopThread();
            isRunning = true;
            drawTask = new DrawTask();
            drawTask.startTask();
        } else {
            // No new task is started here; a running task sees the flag and leaves its loop, but
            // the surface is not cleared.
            isRunning = false;
        }
    }

    /**
     * 停止线程
     */
    public void stopThread() {
        LogUtils.d("stopThread");
        isRunning = false;
        if (drawTask != null) {
            // SystemClock.sleep does not respond to interrupts, so the thread actually exits when
            // it next checks isRunning or its drawTask identity.
            drawTask.interrupt();
            drawTask = null;
        }
        // Wipes the last overlay from the calling thread once the task has been detached.
        clear();
    }

    private void drawContent() {
        // 避免线程安全问题
        synchronized (this) {
            // Checked under the same lock that surfaceDestroyed takes, so the surface cannot be
            // torn down in the middle of a frame.
            if (!surfaceCreated) {
                LogUtils.d("drawContent: surfaceCreated false");
                return;
            }

            Canvas canvas = null;
            try {
                if (!getHolder().getSurface().isValid()) {
                    return;
                }
                canvas = surfaceHolder.lockCanvas();
                if (canvas != null) {
                    // Both the surface and the offscreen layer are wiped every frame, otherwise
                    // earlier markers would remain as trails.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    regionAndValueCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    // The crosshair, center reading and min/max labels are drawn only in
                    // low-refresh or info-line mode with global temperature display on, and only
                    // when the isProfession resource flag is false.
                    if ((AppUtil.isLowHz() || USBMonitorService.isTempFromInfoLine()) && mmkv.decodeBool("GLOBAL_TEMP_STATE", false) && !centerPointTemp.contains("-273.1")) {
                        if (!getResources().getBoolean(R.bool.isProfession)) {
                            regionAndValueCanvas.save();
                            regionAndValueCanvas.drawLine(getWidth() / 2 - cross_len, getHeight() / 2, getWidth() / 2 + cross_len, getHeight() / 2, paint);
                            regionAndValueCanvas.drawLine(getWidth() / 2, getHeight() / 2 - cross_len, getWidth() / 2, getHeight() / 2 + cross_len, paint);
                            regionAndValueCanvas.restore();

                            regionAndValueCanvas.save();
                            // Each label is rotated about its own anchor so it reads upright for
                            // the current screenDegree while its position stays fixed.
                            regionAndValueCanvas.rotate(screenDegree, viewWidth / 2 + ConvertUtils.dp2px(TEXT_POINT_MARGIN), viewHeight / 2 - ConvertUtils.dp2px(TEXT_POINT_MARGIN));
                            regionAndValueCanvas.drawText(centerPointTemp, 0, centerPointTemp.length(), viewWidth / 2 + ConvertUtils.dp2px(TEXT_POINT_MARGIN), viewHeight / 2 - ConvertUtils.dp2px(TEXT_POINT_MARGIN), redTextPaint);
                            regionAndValueCanvas.restore();


                            regionAndValueCanvas.save();
                            regionAndValueCanvas.rotate(screenDegree, minTemTextX + ConvertUtils.dp2px(TEXT_POINT_MARGIN), minTemTextY);
                            regionAndValueCanvas.drawText(minTem, 0, minTem.length(), minTemTextX + ConvertUtils.dp2px(TEXT_POINT_MARGIN), minTemTextY, redTextPaint);
                            regionAndValueCanvas.restore();

                            drawDot(regionAndValueCanvas, bluePointPaint, minTemX, minTemY);

                            regionAndValueCanvas.save();
                            regionAndValueCanvas.rotate(screenDegree, maxTemTextX, maxTemTextY);
                            regionAndValueCanvas.drawText(maxTem, 0, maxTem.length(), maxTemTextX + TEXT_POINT_MARGIN, maxTemTextY, redTextPaint);
                            regionAndValueCanvas.restore();

                            drawDot(regionAndValueCanvas, redPointPaint, maxTemX, maxTemY);
                        }

                    }
                    // The tracking marker does not depend on the crosshair conditions above; it is
                    // drawn whenever the highlight-track switch is on.
                    if (mmkv.decodeBool("HIGH_LIGHT_TRACK", false)) {
                        regionAndValueCanvas.save();
                        drawHighLightTrack(regionAndValueCanvas, maxTemX, maxTemY);
                        regionAndValueCanvas.restore();
                    }

                    // Copies the finished layer in one step with equal source and destination
                    // rects, so there is no scaling.
                    canvas.drawBitmap(regionAndValueBitmap, bmRect, bmRect, null);

                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "drawContent: " + e.getMessage());
            } finally {
                if (canvas != null) {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    private void drawDot(Canvas canvas, Paint paint, float temX, float temY) {
        // Draws a filled circle centered on the point, using the round cap and wide stroke of the
        // given paint.
        canvas.drawPoint(temX, temY, paint);
    }

    /**
     * 处理高亮跟踪
     */
    private void drawHighLightTrack(Canvas canvas, float temX, float temY) {
        // Computes the marker's top-left from the target point, keeping it inside the view. With a
        // 60-pixel bitmap (half 30) in a 1080-pixel view: x 10 gives left 30, x 500 gives 470, and
        // x 1070 gives 1080 − 60 = 1020.
        float trackRecWidth = highLightTrackBitmap.getWidth() / 2f;
        float trackRecHeight = highLightTrackBitmap.getHeight() / 2f;
        float rectLeft, rectTop;
        if (temX <= 0 || temX - trackRecWidth <= 0) {
            rectLeft = trackRecWidth;
        } else if (viewWidth - temX <= trackRecWidth) {
            rectLeft = viewWidth - 2 * trackRecWidth;
        } else {
            rectLeft = temX - trackRecWidth;
        }
        if (temY <= 0 || temY - trackRecWidth <= 0) {
            rectTop = trackRecHeight;
        } else if (viewHeight - temY <= trackRecHeight) {
            rectTop = viewHeight - 2 * trackRecHeight;
        } else {
            rectTop = temY - trackRecHeight;
        }

        canvas.drawBitmap(highLightTrackBitmap, rectLeft, rectTop, null);
    }

    /**
     * 计算最高、最低温点的坐标及温度文字的位置
     */
    private synchronized void calculateData() {
        // In the first branch only pixel positions are mapped, with orientation handled in
        // getMaxPointXY/getMinPointXY; the min point is mapped only for the special X3 or
        // info-line sources.
        if (LoadViewState.isRs300(Constant.currentLoadViewState) && (!AppUtil.isLowHz() || USBMonitorService.isSpecialX3())) {
            getMaxPointXY();
            if (USBMonitorService.isSpecialX3() || USBMonitorService.isTempFromInfoLine()) {
                getMinPointXY();
            }
        } else {
            // Without any temperature frame set through setTemperature, this branch returns early
            // and also skips the text formatting below.
            if (sensorTemperatureRotate == null) {
                return;
            }
            // With both display switches off or no measured size, the surface is wiped and no
            // positions are updated.
            if (!(mmkv.decodeBool("GLOBAL_TEMP_STATE", false) || mmkv.decodeBool("HIGH_LIGHT_TRACK", false)) || viewWidth <= 0 || viewHeight <= 0) {
                clear();
            } else {
                // When zoomed or full screen, the search is limited to the part of the image on
                // screen; otherwise the whole frame is searched.
                if (ScaleHelper.isScaling || Constant.IS_FULL_SCREEN) {
                    if (Constant.IS_FULL_SCREEN) {
                        rectScaleRate = ScaleHelper.currentScale * ScaleHelper.fullScreenRelativeScale;
                    } else {
                        rectScaleRate = ScaleHelper.currentScale;
                    }
                    // Trims the horizontal margin hidden by the zoom: a 256-pixel width at
                    // rectScaleRate 2 gives wOffset 256 × 0.5 / 2 = 64, so columns 64 to 191 are
                    // searched.
                    wOffset = 1.0f * imageWidth * (1 - 1 / rectScaleRate) / 2f;
                    // Rows are trimmed only when the scaled image is taller than the view: a
                    // height of 192 at currentScale 2 gives hOffset 192 × 1 / 4 = 48.
                    if ((int) (scaleRate * imageHeight) > viewHeight) {
                        hOffset = 1.0f * imageHeight * (ScaleHelper.currentScale - 1) / (2f * ScaleHelper.currentScale);
                    } else {
                        hOffset = 0;
                    }
                    // The visible rect is in view pixels; dividing by scaleRate converts it to
                    // image pixels, and the −1 makes right and bottom inclusive last indices.
                    if (infraredVisibleRect != null && ProductType.getCrossHairState()) {
                        getTemperatureOfRect(new Rect((int) (infraredVisibleRect.left / scaleRate), (int) (infraredVisibleRect.top / scaleRate), (int) (infraredVisibleRect.right / scaleRate) - 1, (int) (infraredVisibleRect.bottom / scaleRate) - 1));
                    } else {
                        getTemperatureOfRect(new Rect((int) wOffset, (int) hOffset, (int) (imageWidth - wOffset) - 1, (int) (imageHeight - hOffset) - 1));
                    }
                } else {
                    // Searches the full frame, with right and bottom as the last pixel indices.
                    getTemperatureOfRect(new Rect(0, 0, imageWidth - 1, imageHeight - 1));
                }
                // Zoomed positions use scaleRate and the centering offsets; unzoomed ones scale
                // each axis separately with xscale and yscale.
                if (ScaleHelper.isScaling || Constant.IS_FULL_SCREEN) {
                    minTemX = finalRectMinTemperaturePixel().x * scaleRate - getFixX();
                } else {
                    minTemX = finalRectMinTemperaturePixel().x * xscale;
                }
                if (ScaleHelper.isScaling || Constant.IS_FULL_SCREEN) {
                    minTemY = finalRectMinTemperaturePixel().y * scaleRate - getFixY();
                } else {
                    minTemY = finalRectMinTemperaturePixel().y * yscale;
                }
                if (Constant.IS_FULL_SCREEN || ScaleHelper.isScaling) {
                    maxTemX = finalRectMaxTemperaturePixel().x * scaleRate - getFixX();
                } else {
                    maxTemX = finalRectMaxTemperaturePixel().x * xscale;
                }
                if (ScaleHelper.isScaling || Constant.IS_FULL_SCREEN) {
                    maxTemY = finalRectMaxTemperaturePixel().y * scaleRate - getFixY();
                } else {
                    maxTemY = finalRectMaxTemperaturePixel().y * yscale;
                }
                // Mirrors the points when the horizontal-flip switch is on; at 0 or 180 degrees
                // the view's x axis is flipped, at other settings the y axis.
                if (LoadViewState.isRs300(Constant.currentLoadViewState)) {
                    if (mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false)) {
                        if (rotate.equals(RotateFlipIRDegree.DEGREE_0.toString()) || rotate.equals(RotateFlipIRDegree.DEGREE_180.toString())) {
                            //当处于水平镜像状态时
                            maxTemX = viewWidth - maxTemX;
                            minTemX = viewWidth - minTemX;
                        } else {
                            maxTemY = viewHeight - maxTemY;
                            minTemY = viewHeight - minTemY;
                        }
                    }
                }
            }


        }
        // With global temperature display on, the texts and their anchors are recomputed even when
        // the position branch above returned early or cleared.
        if (mmkv.decodeBool("GLOBAL_TEMP_STATE", false)) {
            float maxTemp = finalRectMaxTemperature();
            float minTemp = finalRectMinTemperature();
            maxTem = tempSetHelper.handleOperateTemp(maxTemp);
            minTem = tempSetHelper.handleOperateTemp(minTemp);
            // Center of the frame in image pixels: a 1080-pixel view at xscale 4.21875 gives 256 /
            // 2 = 128.
            int pointX = (int) (viewWidth / xscale) / 2;
            int pointY = (int) (viewHeight / yscale) / 2;
            // With a visible rect, the center of that rect in image pixels is used instead, but
            // each axis is capped at the frame center.
            if (infraredVisibleRect != null && ProductType.getCrossHairState()) {
                int centerX = pointX;
                int centerY = pointY;
                pointX = (int) (((infraredVisibleRect.right - infraredVisibleRect.left) / 2 + infraredVisibleRect.left) / scaleRate);
                pointY = (int) (((infraredVisibleRect.bottom - infraredVisibleRect.top) / 2 + infraredVisibleRect.top) / scaleRate);
                pointX = pointX <= centerX ? pointX : centerX;
                pointY = pointY <= centerY ? pointY : centerY;
            }
            float pointMaxTemp = getPointMaxTemperature(new Point(pointX, pointY));
            centerPointTemp = tempSetHelper.handleOperateTemp(pointMaxTemp);
            float minTemTextWidth = redTextPaint.measureText(minTem);
            float minTemTextHeight = ConvertUtils.sp2px(RED_TEXT_SIZE);
            // The helper returns the label's x and y, given the screen rotation, view size, marker
            // position, text width and height, a half-text-size offset and TEXT_MARGIN.
            float[] minTemCoordinate = TemperatureCoordinateHelper.calculateCoordinate(
                    screenDegree,
                    viewWidth,
                    viewHeight,
                    minTemX,
                    minTemY,
                    minTemTextWidth,
                    minTemTextHeight,
                    ConvertUtils.sp2px(RED_TEXT_SIZE / 2f),
                    TEXT_MARGIN);
            minTemTextX = minTemCoordinate[0];
            minTemTextY = minTemCoordinate[1];
            float maxTemTextWidth = redTextPaint.measureText(maxTem);
            float maxTemTextHeight = ConvertUtils.sp2px(RED_TEXT_SIZE);
            float[] maxTemCoordinate = TemperatureCoordinateHelper.calculateCoordinate(
                    screenDegree,
                    viewWidth,
                    viewHeight,
                    maxTemX,
                    maxTemY,
                    maxTemTextWidth,
                    maxTemTextHeight,
                    ConvertUtils.sp2px(RED_TEXT_SIZE / 2f),
                    TEXT_MARGIN);
            maxTemTextX = maxTemCoordinate[0];
            maxTemTextY = maxTemCoordinate[1];
        }
    }

    private void getMaxPointXY() {
        Point maxTemperaturePoint = finalRectMaxTemperaturePixel();
        int pointX = maxTemperaturePoint.x;
        int pointY = maxTemperaturePoint.y;
        // Converts the subclass's max pixel into display orientation; for DEGREE_0 with imageWidth
        // 256, pixel (10, 20) becomes (236, 10). Other rotate values leave the pixel unchanged.
        if (rotate.equals(RotateFlipIRDegree.DEGREE_0.toString())) {
            //当前的系统显示方向是竖屏
            pointX = imageWidth - maxTemperaturePoint.y;
            pointY = maxTemperaturePoint.x;
        } else if (rotate.equals(RotateFlipIRDegree.DEGREE_90.toString())) {
            //当前的系统显示方向是反向横屏
            pointX = imageWidth - maxTemperaturePoint.x;
            pointY = imageHeight - maxTemperaturePoint.y;
        } else if (rotate.equals(RotateFlipIRDegree.DEGREE_180.toString())) {
            //当前系统显示方向是反向竖屏
            pointX = maxTemperaturePoint.y;
            pointY = imageHeight - maxTemperaturePoint.x;
        }
        // Same scaling and centering offsets as the second branch of calculateData.
        if (ScaleHelper.isScaling || Constant.IS_FULL_SCREEN) {
            maxTemX = pointX * scaleRate - getFixX();
            maxTemY = pointY * scaleRate - getFixY();
        } else {
            maxTemX = pointX * xscale;
            maxTemY = pointY * yscale;
        }

        // Same flip rule as in calculateData: the view x axis at 0 or 180 degrees, otherwise the y
        // axis.
        if (mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false)) {
            if (rotate.equals(RotateFlipIRDegree.DEGREE_0.toString()) || rotate.equals(RotateFlipIRDegree.DEGREE_180.toString())) {
                //当处于水平镜像状态时
                maxTemX = viewWidth - maxTemX;
            } else {
                maxTemY = viewHeight - maxTemY;
            }
        }

        // Clamps into the measured view; in full screen the point is pulled in by one
        // tracking-bitmap size from the edge, otherwise onto the edge itself.
        if (maxTemX <= 0) {
            if (Constant.IS_FULL_SCREEN) {
                maxTemX = highLightTrackBitmap.getWidth();
            } else {
                maxTemX = 0;
            }
        } else if (maxTemX >= getMeasuredWidth()) {
            if (Constant.IS_FULL_SCREEN) {
                maxTemX = getMeasuredWidth() - highLightTrackBitmap.getWidth();
            } else {
                maxTemX = getMeasuredWidth();
            }
        }
        if (maxTemY <= 0) {
            if (Constant.IS_FULL_SCREEN) {
                maxTemY = highLightTrackBitmap.getHeight();
            } else {
                maxTemY = 0;
            }
        } else if (maxTemY >= getMeasuredHeight()) {
            if (Constant.IS_FULL_SCREEN) {
                maxTemY = getMeasuredHeight() - highLightTrackBitmap.getHeight();
            } else {
                maxTemY = getMeasuredHeight();
            }
        }
    }

    private void getMinPointXY() {
        Point minTemperaturePoint = finalRectMinTemperaturePixel();
        int pointX = minTemperaturePoint.x;
        int pointY = minTemperaturePoint.y;
        // Mirror of getMaxPointXY for the coldest pixel, with the same rotation, scaling, flip and
        // clamping steps.
        if (rotate.equals(RotateFlipIRDegree.DEGREE_0.toString())) {
            //当前的系统显示方向是竖屏
            pointX = imageWidth - minTemperaturePoint.y;
            pointY = minTemperaturePoint.x;
        } else if (rotate.equals(RotateFlipIRDegree.DEGREE_90.toString())) {
            //当前的系统显示方向是反向横屏
            pointX = imageWidth - minTemperaturePoint.x;
            pointY = imageHeight - minTemperaturePoint.y;
        } else if (rotate.equals(RotateFlipIRDegree.DEGREE_180.toString())) {
            //当前系统显示方向是反向竖屏
            pointX = minTemperaturePoint.y;
            pointY = imageHeight - minTemperaturePoint.x;
        }
        if (ScaleHelper.isScaling || Constant.IS_FULL_SCREEN) {
            minTemX = pointX * scaleRate - getFixX();
            minTemY = pointY * scaleRate - getFixY();
        } else {
            minTemX = pointX * xscale;
            minTemY = pointY * yscale;
        }

        if (mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false)) {
            if (rotate.equals(RotateFlipIRDegree.DEGREE_0.toString()) || rotate.equals(RotateFlipIRDegree.DEGREE_180.toString())) {
                //当处于水平镜像状态时
                minTemX = viewWidth - minTemX;
            } else {
                minTemY = viewHeight - minTemY;
            }
        }

        if (minTemX <= 0) {
            if (Constant.IS_FULL_SCREEN) {
                minTemX = highLightTrackBitmap.getWidth();
            } else {
                minTemX = 0;
            }
        } else if (minTemX >= getMeasuredWidth()) {
            if (Constant.IS_FULL_SCREEN) {
                minTemX = getMeasuredWidth() - highLightTrackBitmap.getWidth();
            } else {
                minTemX = getMeasuredWidth();
            }
        }
        if (minTemY <= 0) {
            if (Constant.IS_FULL_SCREEN) {
                minTemY = highLightTrackBitmap.getHeight();
            } else {
                minTemY = 0;
            }
        } else if (minTemY >= getMeasuredHeight()) {
            if (Constant.IS_FULL_SCREEN) {
                minTemY = getMeasuredHeight() - highLightTrackBitmap.getHeight();
            } else {
                minTemY = getMeasuredHeight();
            }
        }
    }


    private OrientationDetector.RefreshUIListener mRefreshUIListener;

    public void setRefreshUIListener(OrientationDetector.RefreshUIListener mRefreshUIListener) {
        this.mRefreshUIListener = mRefreshUIListener;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // The surface is set translucent here, replacing the TRANSPARENT format requested in
        // initView.
        holder.setFormat(PixelFormat.TRANSLUCENT);
        surfaceCreated = true;
        LogUtils.d("surfaceCreated: ");
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        LogUtils.d("surfaceChanged: ");
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        LogUtils.v("surfaceDestroyed: start");
        // Taking the view lock waits for any calculateData or drawContent in progress, so no frame
        // draws once this returns.
        synchronized (this) {
            LogUtils.v("surfaceDestroyed: in");
            surfaceCreated = false;
        }
        LogUtils.d("surfaceDestroyed: end");
    }

    /**
     * Subclass hook that receives each raw temperature frame; called by setTemperature after the
     * array is stored.
     */
    public abstract void setTempData(byte[] temp);

    /**
     * Subclass hook that finds the extremes within the given inclusive image-pixel rectangle; the
     * finalRect* getters then report the results.
     */
    public abstract void getTemperatureOfRect(Rect rect);

    /**
     * Image-pixel position of the hottest point found by the latest getTemperatureOfRect, before
     * any rotation or scaling.
     */
    public abstract Point finalRectMaxTemperaturePixel();

    public abstract float finalRectMaxTemperature();

    public abstract float finalRectMinTemperature();

    public abstract Point finalRectMinTemperaturePixel();

    public abstract float getPointMaxTemperature(Point point);

    /**
     * Last frame passed to setTemperature; only its null check is used here, which decides whether
     * calculateData's second branch can run.
     */
    public byte[] sensorTemperatureRotate;

    /**
     * Keeps the frame for that null check, then hands it to the subclass.
     */
    public void setTemperature(byte[] temperature) {
        this.sensorTemperatureRotate = temperature;
        setTempData(sensorTemperatureRotate);
    }

    public abstract void setScaleByISP();

    /**
     * Forwards the parameters to the shared TempSetHelper that formats every displayed
     * temperature; does nothing if the helper is missing.
     */
    public void setTempSetHelperParams(byte[] b, byte[] c, long l) {
        if (tempSetHelper != null) {
            tempSetHelper.setParams(b, c, l);
        }
    }

    public void setTempSetHelperPROJECT_INFO(byte[] project_info) {
        if (tempSetHelper != null) {
            tempSetHelper.setPROJECT_INFO(project_info);
        }
    }

    /**
     * Takes effect on the next frame, both for label rotation and for label placement.
     */
    public void updateScreenDegree(int screenDegree) {
        this.screenDegree = screenDegree;
    }

    /**
     * Gates the draw loop; until this is set to true, DrawTask computes and draws nothing.
     */
    public void setIsLoadingHide(boolean isLoadingHide) {
        this.isLoadingHide = isLoadingHide;
    }
}
