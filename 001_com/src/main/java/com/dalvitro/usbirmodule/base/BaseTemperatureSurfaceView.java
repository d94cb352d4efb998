/*
 * Draws a transparent overlay of temperature markers above an infrared image: the minimum, maximum
 * and center readings with their labels, a center crosshair, and a hot-spot tracking icon.
 * Subclasses supply the temperature math through the abstract methods. setImageSize and
 * setTemperature feed image size and frames in, and onMeasure and onLayout derive scales and
 * allocate an offscreen bitmap. startThread then runs DrawThread, which repeatedly calls
 * calculateData and then drawContent. Both calls lock on this, so marker fields written by one are
 * read consistently by the other, and MMKV flags switch the overlay parts on or off.
 */
package com.dalvitro.usbirmodule.base;

import temperature.TempSetHelper;

import android.content.Context;
import android.content.res.Resources;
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

import com.blankj.utilcode.util.g_2;
import com.blankj.utilcode.util.o_2;
import com.blankj.utilcode.util.u_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.OrientationDetector;
import com.dalvitro.baselibrary.util.ScaleHelper;
import com.dalvitro.baselibrary.util.TemperatureCoordinateHelper;
import com.tencent.mmkv.MMKV;

/**
 * 温度数据绘制
 *
 */
public abstract class BaseTemperatureSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private final String TAG = "BaseTemperatureSurfaceView";

    private Context mContext;
    public int imageWidth;
    public int imageHeight;
    /**
     * 记录温度数据
     */
    public byte[] sensorTemperatureRotate;

    /**
     * One helper instance shared by every view in the process; setTempSetHelperParams stores
     * calibration arrays on it and calculateData uses it to format readings into label text.
     */
    private TempSetHelper tempSetHelper;
    /**
     * View-space rectangle; it takes part only while the CROSS_HAIR flag is on, where it bounds
     * the measured area and supplies the view offsets.
     */
    private Rect infraredVisibleRect;

    /**
     * Image-pixel margins trimmed from each side when zoomed. For example, imageWidth 256 and
     * rectScaleRate 2 give 256 * (1 - 0.5) / 2 = 64, so columns 64..191 are measured.
     */
    private float wOffset;
    private float hOffset;
    private SurfaceHolder surfaceHolder;
    /**
     * Written by the surface callbacks under the lock on this; drawContent does nothing while it
     * is false.
     */
    private boolean surfaceCreated = false;
    private MMKV mmkv = MMKV.defaultMMKV();
    private final int STROKE_WIDTH = 8;
    private final float TEXT_MARGIN = g_2.b(8);
    private final int RED_TEXT_SIZE = 16;
    private final int TEXT_POINT_MARGIN = 4;
    /**
     * Loop condition of DrawThread; stopThread clears it.
     */
    private boolean isRunning = false;
    /**
     * View pixels per image pixel in full-screen or zoom mode, computed as yscale times
     * ScaleHelper.currentScale; normal mode uses xscale and yscale instead.
     */
    public float scaleRate = 1.0f;
    private float rectScaleRate = 1.0f;
    /**
     * View size divided by image size, set in onMeasure; used to map image pixels to view pixels
     * when neither full screen nor zoom is active.
     */
    private float xscale = 0.0f;
    private float yscale = 0.0f;
    private int normalViewHeight = 0;
    private float normalScreenYScale = 1.0f;
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Half-length in pixels of each arm of the center crosshair.
     */
    private int cross_len = 20;
    private Paint paint, bluePointPaint, redPointPaint, redTextPaint;
    private Bitmap highLightTrackBitmap;
    /**
     * Markers are drawn into this view-sized bitmap first and then copied to the surface in one
     * drawBitmap call; onLayout reallocates it.
     */
    private Canvas regionAndValueCanvas;
    private Bitmap regionAndValueBitmap;
    private Rect bmRect;
    private DrawThread drawTask;
    private long timeuseFPS;
    /**
     * Compared against RotateFlipIRDegree names to remap sensor coordinates; it must be set by
     * setImageSize before the RS300 path in calculateData runs.
     */
    private String rotate;
    /**
     * Angle used to rotate every temperature label around its anchor and passed to
     * TemperatureCoordinateHelper for label placement.
     */
    private int screenDegree = 0;
    //中心点温度
    private String aveTem = "";
    //最小温度
    private String minTem = "";
    //最大温度
    private String maxTem = "";
    //最大温度的位置
    private float maxTemX, maxTemY;
    /**
     * Label anchors returned by TemperatureCoordinateHelper, kept apart from the dot positions so
     * text can sit beside the point it describes.
     */
    private float minTemTextX, minTemTextY, maxTemTextX, maxTemTextY;
    private float minTemX, minTemY;
    private boolean isLoadingHide = false;

    private OrientationDetector.RefreshUIListener mRefreshUIListener;

    public BaseTemperatureSurfaceView(Context context) {
        this(context, null, 0);

        // Places the surface above the window so the transparent overlay shows over the picture;
        // the media-overlay layering is skipped for the device family the AppUtil check detects.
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


    public BaseTemperatureSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setZOrderOnTop(true);
        if (!AppUtil.isSmartisan()) {
            setZOrderMediaOverlay(true);
        }
        initView(context);
    }

    /**
     * Registers this view as the surface callback, and a transparent format lets cleared pixels
     * show what lies beneath. It obtains the shared helper and builds the paints. The hot_cross
     * bitmap is the marker that drawHighLightTrack centers on the maximum point.
     */
    private void initView(Context context) {
        this.mContext = context;
        surfaceHolder = this.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        // The class-level lock keeps two views created at once from each making their own helper
        // instance.
        synchronized (TempSetHelper.class) {
            if (TempSetHelper.instance == null) {
                TempSetHelper.instance = new TempSetHelper();
            }
            tempSetHelper = TempSetHelper.instance;
        }
        paint = new Paint();
        // Rounds one density unit to whole pixels; for example, density 2.75 gives 3.25, truncated
        // to 3.
        paint.setStrokeWidth((int) (Resources.getSystem().getDisplayMetrics().density * 1.0f + 0.5f));// 设置画笔的宽度
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        bluePointPaint = new Paint();
        bluePointPaint.setStrokeWidth(g_2.a(8));
        bluePointPaint.setColor(Color.BLUE);
        bluePointPaint.setAntiAlias(true);
        bluePointPaint.setStrokeJoin(Paint.Join.ROUND);
        bluePointPaint.setStrokeCap(Paint.Cap.ROUND);
        redPointPaint = new Paint();
        redPointPaint.setStrokeWidth(g_2.a(8));
        redPointPaint.setColor(Color.RED);
        redPointPaint.setAntiAlias(true);
        redPointPaint.setStrokeJoin(Paint.Join.ROUND);
        redPointPaint.setStrokeCap(Paint.Cap.ROUND);
        redTextPaint = new Paint();
        redTextPaint.setStrokeWidth(g_2.a(8));
        redTextPaint.setTextSize(g_2.b(16));

        // All labels (minimum, maximum and center) are drawn in green with this paint.
        redTextPaint.setColor(Color.GREEN);
        highLightTrackBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.hot_cross);
    }





    /**
     * Keeps the caller's array and hands it to the subclass; calculateData returns early while
     * this is still null.
     */
    public void setTemperature(byte[] sensorTemperature) {
        this.sensorTemperatureRotate = sensorTemperature;
        setTempData(sensorTemperature);
    }

    /**
     * 设置图像尺寸及旋转角度
     */

    public void setImageSize(int w, int h, String rotate) {
        // Should come before measurement, because onMeasure divides the view size by imageWidth
        // and imageHeight.
        this.rotate = rotate;
        this.imageWidth = w;
        this.imageHeight = h;
        initLibIRTemp(w, h);
    }

    public void setIsLoadingHide(boolean isLoading){
        this.isLoadingHide = isLoading;
    }

    public void setTempSetHelperPROJECT_INFO(byte[] PROJECT_INFO) {
        // 温度辅助类不保存项目信息
    }


    /**
     * The log line reads index 100 of both arrays, so each must hold at least 101 entries.
     */
    public void setTempSetHelperParams(byte[] tau_data_H, byte[] tau_data_L, long advalue_told) {
        if (tempSetHelper != null) {
            o_2.a("TempSetHelper->tau_data_H[100]=" + tau_data_H[100] + " tau_data_L[100]=" + tau_data_L[100]
                    + "\ntau_data_H.length=" + tau_data_H.length + " tau_data_L.length=" + tau_data_L.length);
            tempSetHelper.tau_data_H = tau_data_H;
            tempSetHelper.tau_data_L = tau_data_L;
            tempSetHelper.advalue_told = advalue_told;
        }
    }








    /**
     * Rebuilds the offscreen bitmap on every layout from the sizes the preceding onMeasure stored;
     * Bitmap.createBitmap rejects a zero width or height.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setBitmapCanvasSize();
    }

    /**
     * Derives the image-to-view scales. For example, a 1080x810 view over a 256x192 image gives
     * xscale = yscale = 4.21875; in zoom mode with currentScale 2, scaleRate becomes 8.4375.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        final int paddingHorizontal = paddingLeft + paddingRight;
        final int paddingVertical = paddingTop + paddingBottom;

        final int widthWithoutPadding = widthSize - paddingHorizontal;
        final int heightWithoutPadding = heightSize - paddingVertical;
        if(!Constant.IS_FULL_SCREEN){
            normalViewHeight = heightWithoutPadding;
        }
        o_2.f("TemperatureSurfaceView Scale initialWidth="+widthWithoutPadding+",initialHeight="+heightWithoutPadding);
        yscale = heightWithoutPadding / (float) imageHeight;
        xscale = widthWithoutPadding / (float) imageWidth;
        // In normal mode scaleRate keeps its earlier value and only normalScreenYScale is
        // refreshed.
        if(Constant.IS_FULL_SCREEN || ScaleHelper.isScaling){
            scaleRate = yscale * ScaleHelper.currentScale;
        }else{
            normalScreenYScale = yscale;
        }

        viewWidth = widthWithoutPadding;
        viewHeight = heightWithoutPadding;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Depends on viewWidth and viewHeight from onMeasure; bmRect is used as both source and
     * destination when the bitmap is copied to the surface.
     */
    private void setBitmapCanvasSize() {
        regionAndValueBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        regionAndValueCanvas = new Canvas(regionAndValueBitmap);
        bmRect = new Rect(0, 0, viewWidth, viewHeight);
    }

    /**
     * Recomputes the zoom scale from the last measured yscale, so callers can apply a new
     * ScaleHelper.currentScale without waiting for a new measure pass.
     */
    public void resetScale() {
        scaleRate = yscale * ScaleHelper.currentScale;
    }

    /**
     * Horizontal view offset subtracted after scaling an image pixel. With an active crosshair
     * rect it is the rect's left edge; otherwise it is half the difference between the scaled
     * image width and the value of u_2.b().
     */
    private int getFixX(){
        if(infraredVisibleRect!= null && mmkv.decodeBool("CROSS_HAIR",false)){
            return infraredVisibleRect.left;
        }else{
            return ((int) (imageWidth * scaleRate) - u_2.b()) / 2;
        }
    }

    /**
     * The vertical counterpart. For example, 192 rows at scaleRate 8.4375 make 1620 pixels in an
     * 810-pixel view, so (1620 - 810) / 2 = 405.
     */
    private int getFixY(){
        if(infraredVisibleRect!= null && mmkv.decodeBool("CROSS_HAIR",false)){
            return infraredVisibleRect.top;
        }else{
            return ((int) (imageHeight * scaleRate)-viewHeight)/2;
        }
    }

    /**
     * Synchronized with drawContent so the marker fields never change halfway through a frame.
     */
    private synchronized void calculateData() {

        // RS300 at a rate other than 25 Hz takes this shortcut: only the maximum point is remapped
        // and clamped, and the method returns before any rect query or label update.
        if (LoadViewState.USB_IR_RS300 == BaseApplication.getInstance().currentLoadViewState
                && !AppUtil.is25Hz()){//如果是RS300并且是30HZ先这样画
            Point maxTemPoint = rectMaxTemperaturePixel();
            int maxTemDotX = maxTemPoint.x;
            int MaxTemDotY = maxTemPoint.y;
            // Remaps the sensor point by rotation. For DEGREE_0 with imageWidth 256, sensor point
            // (10, 20) becomes x = 256 - 20 = 236 and y = 10; any rotation other than the three
            // listed keeps the raw coordinates.
            if (rotate.equals(RotateFlipIRDegree.DEGREE_0.toString())){
                maxTemDotX = imageWidth - maxTemPoint.y ;
                MaxTemDotY = maxTemPoint.x ;
            }else if (rotate.equals(RotateFlipIRDegree.DEGREE_90.toString())){
                maxTemDotX = imageWidth - maxTemPoint.x ;
                MaxTemDotY = imageHeight - maxTemPoint.y ;
            }else if (rotate.equals(RotateFlipIRDegree.DEGREE_180.toString())){
                maxTemDotX = maxTemPoint.y ;
                MaxTemDotY = imageHeight - maxTemPoint.x ;
            }
            if (!Constant.IS_FULL_SCREEN && !ScaleHelper.isScaling){
                maxTemX  = maxTemDotX * xscale;
                maxTemY  = MaxTemDotY * yscale ;
            }else {
                maxTemX  = maxTemDotX * scaleRate - getFixX();
                maxTemY  = MaxTemDotY * scaleRate - getFixY() ;
            }
            //左右反转顺序需要修改
            if (mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false)) {
                if ( rotate.equals(RotateFlipIRDegree.DEGREE_0.toString())
                        || rotate.equals(RotateFlipIRDegree.DEGREE_180.toString())){
                    maxTemX  = viewWidth - maxTemX ;
                }else{
                    maxTemY = viewHeight - maxTemY;
                }
            }

            // Clamps the point into the measured view. In full screen it stays one marker width or
            // height inside the edge, so the whole tracking icon remains visible.
            if (maxTemX <= 0){
                maxTemX = Constant.IS_FULL_SCREEN?highLightTrackBitmap.getWidth():0;
            }else if (maxTemX >= getMeasuredWidth()){
                maxTemX = Constant.IS_FULL_SCREEN?(getMeasuredWidth() - highLightTrackBitmap.getWidth()):getMeasuredWidth();
            }
            if (maxTemY <= 0){
                maxTemY = Constant.IS_FULL_SCREEN?highLightTrackBitmap.getHeight():0;
            }else if (maxTemY >= getMeasuredHeight()){
                maxTemY = Constant.IS_FULL_SCREEN?(getMeasuredHeight() - highLightTrackBitmap.getHeight()):getMeasuredHeight();
            }
            // Min, center and label fields keep the values from earlier frames in this mode.
            return;
        }
        if (sensorTemperatureRotate == null) {
            return;
        }
        // With both overlay flags off, or before the view is measured, the surface is wiped and
        // nothing is computed.
        if ((!mmkv.decodeBool("GLOBAL_TEMP_STATE", false) && !mmkv.decodeBool("HIGH_LIGHT_TRACK", false)) ||
        viewWidth <=0 || viewHeight <=0){
            clear();
            return;
        }
        // Normal mode measures the whole frame; the Rect bounds are inclusive, hence the minus
        // one.
        if (!ScaleHelper.isScaling  && !Constant.IS_FULL_SCREEN) {
            getTemperatureOfRect(new Rect(0, 0, imageWidth - 1, imageHeight - 1));
        }else{//相对比例乘ISP比例
            // Full screen multiplies the zoom by the relative full-screen factor, so the trimmed
            // margins grow with both.
            if (!Constant.IS_FULL_SCREEN) {
                rectScaleRate = ScaleHelper.currentScale;
            }else{
                rectScaleRate = ScaleHelper.currentScale * ScaleHelper.fullScreenRelativeScale;
            }

            wOffset =  imageWidth * ( 1 -  1 / rectScaleRate) / 2;
            if ((int) scaleRate * imageHeight > viewHeight){
                // For example, imageHeight 192 and currentScale 2 give 192 * 1 / 4 = 48 rows
                // trimmed at top and bottom.
                hOffset =  imageHeight * (ScaleHelper.currentScale - 1) / (ScaleHelper.currentScale * 2);
            }else {
                hOffset = 0;
            }
            if (infraredVisibleRect != null &&  mmkv.decodeBool("CROSS_HAIR",false)) {
                // Converts the crosshair rect from view pixels back to image pixels by dividing by
                // scaleRate, with right and bottom made inclusive.
                getTemperatureOfRect(new Rect((int)(infraredVisibleRect.left / scaleRate),(int)(infraredVisibleRect.top / scaleRate),
                        (int)(infraredVisibleRect.right / scaleRate)-1,(int)(infraredVisibleRect.bottom / scaleRate)-1));
            }else {
                getTemperatureOfRect(new Rect((int) wOffset, (int) hOffset, (int) (imageWidth - wOffset) - 1, (int) (imageHeight - hOffset) - 1));
            }
        }


        // Center in image pixels: viewWidth / xscale gives back imageWidth, so 256 columns give x
        // = 128.
        int x = (int) (viewWidth / xscale) / 2;
        int y = (int) (viewHeight / yscale) / 2;

        float maxTemperature = rectMaxTemperature();
        // With an active crosshair rect, its center in image pixels replaces each center
        // coordinate only where that value is smaller.
        if (infraredVisibleRect != null &&  mmkv.decodeBool("CROSS_HAIR",false)) {
            int isoX = (int)(((infraredVisibleRect.right - infraredVisibleRect.left) / 2 + infraredVisibleRect.left) / scaleRate);
            int isoY = (int)(((infraredVisibleRect.bottom - infraredVisibleRect.top) / 2 + infraredVisibleRect.top) / scaleRate);
            if (isoX <= x) {
                x = isoX;
            }
            if (isoY <= y) {
                y = isoY;
            }
        }
        // The rect queries below return the results of the getTemperatureOfRect call above, so
        // that call must come first.
        float avePixelTemperature = getPointMaxTemperature(new Point(x,y));
        float minTemperature = rectMinTemperature();

            // With GLOBAL_TEMP_STATE off the center label is not updated and keeps its last text.
            if (mmkv.decodeBool("GLOBAL_TEMP_STATE",false)){
                aveTem = tempSetHelper.formatTemperature(avePixelTemperature);
            }

        // A value the helper refuses to format leaves the previous label in place.
        try {
            minTem = tempSetHelper.formatTemperature(minTemperature);
        } catch (IllegalArgumentException e) {

        }
        // Maps the minimum pixel to the view the same way as the maximum: plain scales in normal
        // mode, and scaleRate minus the fix offsets when zoomed or in full screen.
        if (!ScaleHelper.isScaling && !Constant.IS_FULL_SCREEN) {
            minTemX = rectMinTemperaturePixel().x * xscale;
        }else{
            minTemX = rectMinTemperaturePixel().x * scaleRate - getFixX();
        }
        if (!ScaleHelper.isScaling && !Constant.IS_FULL_SCREEN) {
            minTemY = rectMinTemperaturePixel().y * yscale;
        }else{
            minTemY = rectMinTemperaturePixel().y * scaleRate - getFixY();
        }
        try {
            maxTem = tempSetHelper.formatTemperature(maxTemperature);
        } catch (IllegalArgumentException e) {

        }

        if(Constant.IS_FULL_SCREEN || ScaleHelper.isScaling){
            maxTemX  = rectMaxTemperaturePixel().x * scaleRate - getFixX();
        }else{
            maxTemX  = rectMaxTemperaturePixel().x * xscale;
        }

        if (!ScaleHelper.isScaling && !Constant.IS_FULL_SCREEN) {
            maxTemY = rectMaxTemperaturePixel().y * yscale;
        }else{
            maxTemY = rectMaxTemperaturePixel().y * scaleRate - getFixY();
        }
        //镜像的时候x，y轴需要替换一下
        if (LoadViewState.USB_IR_RS300 == BaseApplication.getInstance().currentLoadViewState && mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false)) {
            if (!rotate.equals(RotateFlipIRDegree.DEGREE_0.toString())
                    && !rotate.equals(RotateFlipIRDegree.DEGREE_180.toString())) {
                maxTemY = viewHeight - maxTemY;
                minTemY = viewHeight - minTemY;
            } else {
                maxTemX = viewWidth - maxTemX;
                minTemX = viewWidth - minTemX;
            }
        }
        // Label positions come from the text's measured width, a fixed height and margins, so
        // TemperatureCoordinateHelper can keep the text inside the view for the current
        // screenDegree.
        float minTextWidth = redTextPaint.measureText(minTem);
        float minTextHeight = g_2.b(16);
        float[] minTemPosXY = TemperatureCoordinateHelper.calculateCoordinate(screenDegree, viewWidth, viewHeight, minTemX, minTemY, minTextWidth,
                minTextHeight, g_2.b(8), TEXT_MARGIN);
        minTemTextX = minTemPosXY[0];
        minTemTextY = minTemPosXY[1];
        float maxTextWidth = redTextPaint.measureText(maxTem);
        float maxTextHeight = g_2.b(16);
        float[] maxTemPosXY = TemperatureCoordinateHelper.calculateCoordinate(screenDegree, viewWidth, viewHeight, maxTemX, maxTemY, maxTextWidth,
                maxTextHeight, g_2.b(8), TEXT_MARGIN);
        maxTemTextX = maxTemPosXY[0];
        maxTemTextY = maxTemPosXY[1];
    }


    /**
     * The round stroke cap turns a single point into a filled dot as wide as the paint's stroke.
     */
    private void drawDot(Canvas canvas, Paint paint, float centerX, float centerY) {
        canvas.drawPoint(centerX, centerY, paint);
    }

    /**
     * Offsets by half the bitmap size so the icon is centered on the point.
     */
    private void drawHighLightTrack(Canvas canvas, Paint paint, float centerX, float centerY) {
        canvas.drawBitmap(highLightTrackBitmap, centerX - highLightTrackBitmap.getWidth() / 2, centerY - highLightTrackBitmap.getHeight() / 2, paint);
    }

    /**
     * Holding the lock means surfaceDestroyed cannot mark the surface gone in the middle of a
     * frame, and calculateData cannot change the marker fields.
     */
    private void drawContent() {
        synchronized (this) {
            if (!surfaceCreated) {
                o_2.a(TAG, "drawContent: surfaceCreated false");
                return;
            }
            Canvas canvas = null;
            try {
                canvas = surfaceHolder.lockCanvas();
                if (canvas != null) {
                    //清除画布变透明
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    // The offscreen bitmap is wiped every frame, so markers from the previous
                    // frame do not remain.
                    regionAndValueCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                        //画基本标点：最大、最小温度和中心温度
                        if (AppUtil.is25Hz() && mmkv.decodeBool("GLOBAL_TEMP_STATE", false)
                                  && !aveTem.contains("-273.1")) {

                            regionAndValueCanvas.save();
                            //中心十字
                            regionAndValueCanvas.drawLine((getWidth() / 2) - (cross_len), getHeight() / 2,
                                    (getWidth() / 2) + (cross_len), getHeight() / 2, paint);
                            regionAndValueCanvas.drawLine(getWidth() / 2, (getHeight() / 2) - (cross_len),
                                    getWidth() / 2, (getHeight() / 2) + (cross_len), paint);
                            regionAndValueCanvas.restore();
                            //中心点温度
                            regionAndValueCanvas.save();
                            //温度文字绘制时，中心点为viewWidth/viewHeight中心
                            regionAndValueCanvas.rotate(screenDegree, viewWidth / 2 + g_2.a(4), viewHeight / 2 - g_2.a(4));
                            // The center label sits 4 units right of and above the view center,
                            // rotated around that same anchor so it turns in place.
                            regionAndValueCanvas.drawText(aveTem, 0, aveTem.length(), viewWidth / 2 + g_2.a(4), viewHeight / 2 - g_2.a(4),
                                    redTextPaint);
                            regionAndValueCanvas.restore();
                            //最小温度
                            regionAndValueCanvas.save();
                            regionAndValueCanvas.rotate(screenDegree, minTemTextX + g_2.a(4), minTemTextY);
                            regionAndValueCanvas.drawText(minTem, 0, minTem.length(), minTemTextX + g_2.a(4), minTemTextY, redTextPaint);
                            regionAndValueCanvas.restore();
                            //最小温度点
                            drawDot(regionAndValueCanvas, bluePointPaint, minTemX, minTemY);
                            //最高温度
                            regionAndValueCanvas.save();
                            regionAndValueCanvas.rotate(screenDegree, maxTemTextX, maxTemTextY);
                            regionAndValueCanvas.drawText(maxTem, 0, maxTem.length(), maxTemTextX + TEXT_POINT_MARGIN,
                                    maxTemTextY, redTextPaint);
                            regionAndValueCanvas.restore();
                            //最高温度点
                            drawDot(regionAndValueCanvas, redPointPaint, maxTemX, maxTemY);
                        }
                        //高亮跟踪
                        if (mmkv.decodeBool("HIGH_LIGHT_TRACK", false)) {
                            regionAndValueCanvas.save();
                            // The tracking icon uses the maximum point from either path of
                            // calculateData, independent of the marker block above.
                            drawHighLightTrack(regionAndValueCanvas, null, maxTemX, maxTemY);
                              regionAndValueCanvas.restore();
                        }
                        // A single copy to the surface canvas keeps the frame from showing
                        // half-drawn.
                        canvas.drawBitmap(regionAndValueBitmap, bmRect, bmRect, null);


                }} catch (Exception e) {
                    e.printStackTrace();
                    o_2.c(TAG, "drawContent: " +  e.getMessage());
                } finally {
                //对画布内容进行提交
                if (canvas != null) {
                    try {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        o_2.c(TAG, "drawContent unlockCanvasAndPost: " + e.getMessage());
                    }
                }
            }
        }
    }

    public void setRefreshUIListener(OrientationDetector.RefreshUIListener refreshUIListener) {
        this.mRefreshUIListener = refreshUIListener;
    }

    /**
     * Used only while the CROSS_HAIR flag is on; a null rect falls back to the centered zoom
     * offsets.
     */
    public void setVisibleRect(Rect rect) {
        this.infraredVisibleRect = rect;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The format switches from the TRANSPARENT set in initView to TRANSLUCENT when the surface
        // appears.
        holder.setFormat(PixelFormat.TRANSLUCENT);
        surfaceCreated = true;
        o_2.a(TAG, "surfaceCreated: ");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        o_2.a(TAG, "surfaceChanged: ");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        o_2.l(TAG, "surfaceDestroyed: start");
        synchronized (this) {
            o_2.l(TAG, "surfaceDestroyed: in");
            surfaceCreated = false;
        }
        o_2.a(TAG, "surfaceDestroyed: end");
    }

    /**
     * Starts drawing only at 25 Hz or with tracking on. It calls setScaleByISP first, then stops
     * any earlier thread so that only one loop draws.
     */
    public void startThread() {
        o_2.a(TAG, "startThread");
        if (AppUtil.is25Hz() || mmkv.decodeBool("HIGH_LIGHT_TRACK", false)) {
            setScaleByISP();
            stopThread();
            isRunning = true;

                drawTask = new DrawThread();
                o_2.f("DrawTask->startTask");
                drawTask.start();

        }
    }

    /**
     * Interrupting does not cut SystemClock.sleep short, but the old thread's loop also checks
     * drawTask == this, so it exits once this field changes. The surface is then wiped.
     */
    public void stopThread() {
        isRunning = false;
        if (drawTask != null) {

                drawTask.interrupt();

            drawTask = null;
        }
        clear();
        o_2.a(TAG, "stopThread end");
    }

    /**
     * Recycles both bitmaps; it belongs after stopThread, since the draw loop draws from them.
     */
    public void destroySurfaceView() {
        mRefreshUIListener = null;
        if (highLightTrackBitmap != null) {
            highLightTrackBitmap.recycle();
            highLightTrackBitmap = null;
        }
        if(regionAndValueBitmap!=null){
            regionAndValueBitmap.recycle();
            regionAndValueBitmap = null;
        }
    }

    public void updateScreenDegree(int degree) {
        this.screenDegree = degree;
    }

    /**
     * Returns the live offscreen bitmap, which is cleared every frame and replaced on each layout.
     */
    public Bitmap getRegionAndValueBitmap() {
        return regionAndValueBitmap;
    }

    /**
     * Wipes the surface to transparent. Exceptions from locking or drawing are only printed, while
     * posting is attempted whenever a canvas was obtained.
     */
    public void clear(){
        Canvas canvas = null;
        try {
            canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * 清除当前画面
     */
    public void clearCurrentPicture(){
        // Clears the same way as clear(), except that exceptions from lockCanvas reach the caller
        // and failures while posting are ignored.
        Canvas canvas = null;
        try {
            canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
        }finally {
            if (canvas != null) {
                try {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 绘制数据
     */
    public class DrawThread extends Thread {

        public DrawThread() {
            super("TemperatureView");
        }

        @Override
        public void run() {
            // The identity check ends this loop once a newer thread replaces it, even though
            // isRunning is true again.
            while (isRunning && drawTask == this) {
                long start = System.currentTimeMillis();
                // Until loading is hidden and the surface exists, the loop only waits, keeping its
                // frame pacing.
                if (isLoadingHide && surfaceCreated) {
                    calculateData();
                    drawContent();
                }
                boolean isRS300 = LoadViewState.USB_IR_RS300 == BaseApplication.getInstance().currentLoadViewState;
                int sleepTime;//每帧最短间隔（毫秒）
                // Minimum frame interval in milliseconds; for example, non-RS300 at 25 Hz allows
                // 40 ms, so a frame that took 12 ms sleeps 28 ms.
                if (AppUtil.is25Hz()) {
                    sleepTime = isRS300 ? 33 : 40;
                }else {
                    sleepTime = isRS300 ? 17 : 20;
                }

                timeuseFPS = System.currentTimeMillis() - start;
                if (timeuseFPS < sleepTime) {
                    SystemClock.sleep(sleepTime - timeuseFPS);
                }
            }
        }
    }

    /**
     * Called from setImageSize with the source frame size.
     */
    public abstract void initLibIRTemp(int srcWidth, int srcHeight);

    /**
     * Takes a point in image pixels and returns the reading used for the center label.
     */
    public abstract float getPointMaxTemperature(Point point);

    /**
     * Computes over an inclusive image-pixel rect; the four rect getters below return results of
     * the latest call.
     */
    public abstract void getTemperatureOfRect(Rect rect);

    /**
     * Receives each frame passed to setTemperature.
     */
    public abstract void setTempData(byte[] tempData);

    public abstract float rectMaxTemperature();

    public abstract float rectMinTemperature();

    /**
     * Returns a position in image pixels, which calculateData scales and offsets into view
     * coordinates.
     */
    public abstract Point rectMaxTemperaturePixel();

    public abstract Point rectMinTemperaturePixel();

    /**
     * Called by startThread before the draw loop begins.
     */
    public abstract void setScaleByISP();
}
