/*
 * Draws an overlay over a thermal preview: a draggable crosshair bitmap, a center cross with
 * center, max and min temperature texts, a highlight bitmap, a rotated watermark logo and a zoom
 * label. Each part is switched on or off by a flag read from MMKV on every draw, and the rotation
 * of texts and logo comes from refreshUIListener, asked for the screen degree at each draw.
 * Touches drag the crosshair when the press starts on it, and setCrossHairLoc nudges it 2 px; both
 * clamp it near the view's edges. onMeasure keeps an offscreen bitmap of the view's size so
 * getRegionAndValueBitmap can render the same overlay into it, and an observer on a LiveEventBus
 * channel is registered at construction and on attach and removed on detach.
 */
package com.dalvitro.usbirmodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.blankj.utilcode.util.f_2;
import com.blankj.utilcode.util.l_2;
import com.blankj.utilcode.util.t_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.CrossHairDirection;
import com.dalvitro.baselibrary.util.OrientationDetector;
import com.dalvitro.baselibrary.util.TempSetHelper;
import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.utils.CommonParams;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import callback.TemperatureRefreshObserver;
import utils.DensityUtil;

public class TemperatureView extends View {
    public MMKV mmkv = MMKV.defaultMMKV();
    public TempSetHelper tempSetHelper;
    public Paint crossHairPaint,bluePaint, redPaint, textPaint,zoomTextPaint;
    public Bitmap crossHairBitmap,highLightBitmap;
    public Bitmap cacheBitmap;
    public Canvas cacheCanvas;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public int crossLength = 20;
    public int screenDegree = 0;   //当前屏幕角度 0/90/180/270
    public float crossHairX,crossHairY;
    /**
     * 1 while a drag that began on the crosshair is in progress, 0 otherwise; only 1 lets moves
     * shift the crosshair.
     */
    public int dragState = 0;
    public float downX;
    public float moveX, moveY;
    public ScaleGestureDetector scaleDetector; //缩放操作
    public String centerTempText = "0";  //初始化中心温度显示，其他两个值也是同理的定义
    public String maxTempText = "0";
    public String minTempText = "0";
    public String zoomInfo = "";
    public Bitmap logoBitmap;


    public Matrix logoMatrix;
    public float logoWidth, logoHeight;
    public int logoMargin;
    public int textMargin;
    public Rect textBounds = new Rect();
    public int textWidth;

    public float textX;
    public float textY;

    private TemperatureRefreshObserver temperatureRefreshObserver;

    public TemperatureView(Context context) {
        this(context, null, 0);
    }

    public TemperatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemperatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * Builds all paints and decodes the highlight and logo bitmaps once per view; the crosshair
     * bitmap is decoded in onLayout instead.
     */
    public final void initPaints(Context context) {
        // observeForever is not tied to a lifecycle, so the observer is removed when the view is
        // detached and registered again when it is attached.
        temperatureRefreshObserver = new TemperatureRefreshObserver();
        LiveEventBus.get("TIME_COUNT_REFRESH_TEMPERATURE", Integer.class).observeForever(temperatureRefreshObserver);
        tempSetHelper = TempSetHelper.getInstance();
        crossHairPaint = new Paint();
        crossHairPaint.setStrokeWidth(t_2.a(1f));
        crossHairPaint.setAntiAlias(true);
        crossHairPaint.setColor(Color.WHITE);


        bluePaint = new Paint();
        bluePaint.setStrokeWidth(t_2.a(8f));
        bluePaint.setColor(Color.BLUE);
        bluePaint.setAntiAlias(true);
        bluePaint.setStrokeJoin(Paint.Join.ROUND);
        bluePaint.setStrokeCap(Paint.Cap.ROUND);

        redPaint = new Paint();
        redPaint.setStrokeWidth(t_2.a(8f));
        redPaint.setColor(Color.RED);
        redPaint.setAntiAlias(true);
        redPaint.setStrokeJoin(Paint.Join.ROUND);
        redPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setStrokeWidth(t_2.a(8f));
        textPaint.setTextSize(f_2.b(16f));
        textPaint.setColor(Color.RED);

        zoomTextPaint = new Paint();
        zoomTextPaint.setStrokeWidth(t_2.a(8f));
        zoomTextPaint.setTextSize(f_2.b(18f));
        zoomTextPaint.setColor(Color.WHITE);

        highLightBitmap  =  BitmapFactory.decodeResource(getResources(),R.mipmap.high_light);
        logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_water);
        logoMatrix = new Matrix();
        // The logo's size is kept for the rotation pivot and the offsets in onDraw.
        logoWidth = logoBitmap.getWidth();
        logoHeight = logoBitmap.getHeight();
        logoMargin = DensityUtil.dp2px(context, 10f);
        textMargin = DensityUtil.dp2px(context, 10f);

        // onTouchEvent feeds every event to this detector before its own drag handling.
        scaleDetector = new ScaleGestureDetector(getContext(), new TemperatureScaleListener(TemperatureView.this));
    }

    public interface GestureListener {
        public void onGesture();
    }


    /**
     * Reuses the cache made in onMeasure: the temp set list is cleared, the bitmap is erased to
     * fully transparent so no earlier overlay remains, and draw runs the normal drawing into it.
     * The same bitmap object is returned and overwritten by each call.
     */
    public Bitmap getRegionAndValueBitmap() {
        tempSetHelper.getTempSetInfoList().clear();
        if (cacheBitmap != null) {
            cacheBitmap.eraseColor(0);
        }
        draw(cacheCanvas);
        return cacheBitmap;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mmkv.decodeBool("CROSS_HAIR", false)) {
            // The bitmap is centered on crossHairX with its top edge at crossHairY, the same box
            // onTouchEvent tests for a hit.
            canvas.drawBitmap(crossHairBitmap, crossHairX - (crossHairBitmap.getWidth()/2), crossHairY, null);

        }
        // Without a listener the last degree, starting at 0, is kept.
        if (refreshUIListener != null) {
            screenDegree = refreshUIListener.getScreenDegree();  //获取screenDegree
        }

        // A center text containing -273.1 hides the cross and all three temperature labels.
        if (mmkv.decodeBool("GLOBAL_TEMP_STATE", false) && !centerTempText.contains("-273.1")) {
            //画全屏模式的十字线
            canvas.save();
            canvas.drawLine(getWidth()/2 - crossLength, getHeight()/2,getWidth()/2 + crossLength, getHeight()/2,crossHairPaint);
            canvas.drawLine(getWidth()/2, getHeight()/2 - crossLength,getWidth()/2, getHeight()/2 + crossLength,crossHairPaint);
            canvas.restore();
            //在预览时画出中心温度、最高、最低温
            //绘制中心温度
            canvas.save();
            // The pivot is the text's own start point, so the label turns in place instead of
            // swinging around the canvas.
            canvas.rotate(screenDegree, t_2.a((float) 4.0) + viewWidth/2, viewHeight/2 - t_2.a((float) 4.0));
            canvas.drawText(centerTempText, 0 , centerTempText.length(), viewWidth/2 + t_2.a(4f), viewHeight/2 - t_2.a(4f), textPaint);

            canvas.restore();


            //绘制最高温
            canvas.save();
            canvas.rotate(screenDegree, t_2.a((float) 4.0), 0);
            canvas.drawText(maxTempText, 0, maxTempText.length(), 0 + t_2.a(4f),  0, textPaint);
            canvas.restore();
            canvas.drawPoint(0, 0, bluePaint);


            //绘制最低温
            canvas.save();
            canvas.rotate(screenDegree, t_2.a((float) 4.0), 0);
            canvas.drawText(minTempText, 0, minTempText.length(), 0 + t_2.a(4f), 0,textPaint);
            canvas.restore();
            canvas.drawPoint(0, 0, redPaint);
        }
        if (mmkv.decodeBool("HIGH_LIGHT_TRACK", false)){
            canvas.save();
            canvas.drawBitmap(highLightBitmap, 0 - (highLightBitmap.getWidth()/2), 0 - (highLightBitmap.getHeight()/2), null);
            canvas.restore();
        }
        // Defaults to true, so the watermark shows unless the flag is stored as false.
        if (mmkv.decodeBool("WATER_MARK", true)) {
            l_2.e("screenDegree=" + screenDegree);
            logoMatrix.reset();
            // The logo is turned about its own center and then moved: at 0 or 180 by the margin,
            // at 90 or 270 by (-w/2 + h, w/2), which puts the turned logo's top-left corner at
            // (h/2, h/2), so a 200 x 60 logo lands at (30, 30). Other degrees get the rotation
            // only.
            logoMatrix.postRotate(screenDegree,logoWidth / 2, logoHeight / 2);
            switch (screenDegree) {
                case 0:
                case 180:
                    logoMatrix.postTranslate(logoMargin,logoMargin);
                    break;
                case 90:
                case 270:
                    logoMatrix.postTranslate(-logoWidth / 2 + logoHeight,logoWidth/2);
                    break;
            }
            //绘制水印
            canvas.drawBitmap(logoBitmap, logoMatrix, null);
        }
        // An empty zoomInfo measures 0 wide.
        zoomTextPaint.getTextBounds(zoomInfo, 0, zoomInfo.length(), textBounds);
        textWidth = textBounds.width();
        // With a 1080 px view, 30 px margin and 60 px text, degree 0 gives (990, 60) so the label
        // ends one margin from the right edge; 270 starts the text textWidth below the margin so
        // that, turned to run upward, it ends near the top. Other degrees keep the last position.
        switch (screenDegree) {
            case 0:
                textX = getWidth() - textWidth - textMargin;
                textY = textMargin * 2;
                break;
            case 90:
                textX = getWidth() - textMargin * 2;
                textY = (float) (textMargin * 1.5);
                break;
            case 180:
                textX = getWidth() - textMargin;
                textY = textMargin;
                break;
            case 270:
                textX = getWidth() - textMargin;
                textY = textMargin + textWidth;
                break;
        }
        // The rotation is saved and restored so it does not carry over to later draws.
        canvas.save();
        canvas.rotate(screenDegree,textX,textY);
        canvas.drawText(zoomInfo, textX, textY, zoomTextPaint);
        canvas.restore();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Decoded again on every layout pass; onDraw and onTouchEvent read this bitmap, so both
        // need layout to have run first.
        crossHairBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.cross_hair);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // initPaints already registers an observer, so the null check keeps the first attach from
        // adding a second one.
        if (temperatureRefreshObserver == null) {
            temperatureRefreshObserver = new TemperatureRefreshObserver();
            LiveEventBus.get("TIME_COUNT_REFRESH_TEMPERATURE", Integer.class).observeForever(temperatureRefreshObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (temperatureRefreshObserver != null) {
            LiveEventBus.get("TIME_COUNT_REFRESH_TEMPERATURE", Integer.class).removeObserver(temperatureRefreshObserver);
            // Clearing the field lets the next attach register again.
            temperatureRefreshObserver = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取容器给View测量的建议尺寸
        int suggestedWidth = MeasureSpec.getSize(widthMeasureSpec);
        int suggestedHeight = MeasureSpec.getSize(heightMeasureSpec);

        // View的内边距
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // 实际绘制尺寸和位置需要考虑内边距
        int widthWithPadding = suggestedWidth - (paddingLeft + paddingRight);
        int heightWithPadding = suggestedHeight - (paddingTop + paddingBottom);

        // Compared before the fields are overwritten; since both start at 0, the first positive
        // size counts as a change.
        boolean sizeChanged = viewWidth != widthWithPadding || viewHeight != heightWithPadding;
        viewWidth = widthWithPadding;
        viewHeight = heightWithPadding;

        // The cache is created at the first positive size and created again when the size
        // changes.
        if (cacheBitmap == null || cacheBitmap.getWidth() != viewWidth || cacheBitmap.getHeight() != viewHeight) {
            // A zero or negative size, for example padding larger than the spec, skips creation
            // and keeps the old cache and canvas.
            if (viewWidth > 0 && viewHeight > 0) {
                cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                cacheCanvas = new Canvas(cacheBitmap);
            }
        }

        //十字光标位置初始化为中心
        if (sizeChanged) {
            crossHairX = viewWidth / 2f;
            crossHairY = viewHeight / 2f;
        }

        // The default measurement decides the view's size; the values above only feed the cache
        // and the crosshair.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            float y = event.getY();
            //点击在十字轨迹球上
            boolean isTouchInPlace = downX > (crossHairX - crossHairBitmap.getWidth() / 2f) && downX < (crossHairX + crossHairBitmap.getWidth() / 2f) && y > (crossHairY) && y < (crossHairY + crossHairBitmap.getHeight());
            if (isTouchInPlace) {
                dragState = 1;
            } else {
                dragState = 0;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            moveX = event.getX();
            moveY = event.getY();
            // Clamped to at least 5 and below the view size: with a 1040 px wide view, x 2 becomes
            // 5, x 1100 becomes 1035, and x 1036 stays.
            if (moveX < 5f) {
                moveX = 5f;
            } else if (moveX >= viewWidth) {
                moveX = viewWidth - 5;
            }
            if (moveY < 5f) {
                moveY = 5f;
            } else if (moveY >= viewHeight) {
                moveY = viewHeight - 5;
            }

            if (dragState == 1) {
                crossHairX = moveX;
                crossHairY = moveY;
                invalidate();
            }

        }
        // Consuming every event, including the down, keeps the move events coming to this view.
        return true;
    }



    public void setGestureDectorListener(GestureListener gestureListener) {
    }

    /**
     * Each call moves 2 px, where forward is up (smaller y) and back is down, then the same clamps
     * as a drag apply before the redraw.
     */
    public void setCrossHairLoc(CrossHairDirection direction) {
        if (CrossHairDirection.FORWARD_MOVE == direction) {
            crossHairY -= 2f;
        } else if (CrossHairDirection.BACK_MOVE == direction) {
            crossHairY += 2f;
        } else if (CrossHairDirection.LEFT_MOVE == direction) {
            crossHairX -= 2f;
        } else if (CrossHairDirection.RIGHT_MOVE == direction) {
            crossHairX += 2f;
        }
        if (crossHairX < 5f) {
            crossHairX = 5f;
        } else if (crossHairX >= viewWidth) {
            crossHairX = viewWidth - 5;
        }
        if (crossHairY < 5f) {
            crossHairY = 5f;
        } else if (crossHairY >= viewHeight) {
            crossHairY = viewHeight - 5;
        }
        invalidate();
    }
    public OrientationDetector.RefreshUIListener refreshUIListener;
    public void setRefreshUIListener(OrientationDetector.RefreshUIListener refreshUIListener) {
        this.refreshUIListener = refreshUIListener;
    }
    public void setTemperature(byte[] data) {
    }

    public void setTempSetHelperPROJECT_INFO(byte[] PROJECT_INFO) {
        if(tempSetHelper!=null){
            tempSetHelper.setPROJECT_INFO(PROJECT_INFO);
        }
    }
    public void setTempSetHelperIRCMD(IRCMD ircmd) {
        if(tempSetHelper!=null){
            tempSetHelper.setIrcmd(ircmd);
        }
    }

    public void setTempSetHelperGainStatus(CommonParams.GainStatus gainStatus) {
        if(tempSetHelper!=null){
            tempSetHelper.setGainStatus(gainStatus);
        }
    }

    public void setZoomScaleInfo(float zoomScale) {
        // A scale of exactly 1 clears the label, so it measures 0 wide and nothing visible is
        // drawn; any other value is formatted by AppUtil.
        if (zoomScale == 1) {
            zoomInfo = "";
        } else {
            zoomInfo = AppUtil.getZoomScaleInfo(zoomScale);
        }
        invalidate();
    }
}
