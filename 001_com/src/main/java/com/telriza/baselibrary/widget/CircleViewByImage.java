/*
 * A FrameLayout direction pad built from images: a transparent background child, four arrow images
 * and a centre lock image, with the background drawable also set as the view's own background.
 * Touches map to directions by their angle from the pad's centre. A press or move at least
 * RockerCircleR from the centre shows the matching arrow and reports it to ActionCallback. A press
 * outside that radius also starts a runnable that reports the shown direction again every 50 ms
 * until release. A tap inside the inner square toggles a lock flag stored in MMKV, and that flag
 * selects the centre image. The callback must be set before any touch, since it is called without
 * a null check.
 */
package com.telriza.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.util.CrossHairDirection;
import com.tencent.mmkv.MMKV;

public class CircleViewByImage extends FrameLayout {

    /**
     * Index 0 puts the background child beneath the arrow and centre images added earlier.
     */
    private static final int BACKGROUND = 0;

    /**
     * Half of center; for example, center 100 gives 50.
     */
    private int mInnerCircleRadius ; //内圆半径
    private Context mContext;
    /**
     * Half the background drawable's minimum width, used as both the x and the y of the pad's
     * centre in view coordinates.
     */
    private int center; //圆中心
    private Paint innerPaint; //内圆画笔
    private GestureDetector mGestureDetector;

    private boolean isMove= true;
    private boolean mAlreadyMove;
    private  int leftMargin;
    private  int cameraViewHeight;
    private  int cameraViewWidth;

    /**
     * Raw screen coordinates, set in onDown and after each drag step in dispathEvent.
     */
    private float lastX; //上次移动的横坐标
    private float lastY; //上次移动的纵坐标
    // 圆心信息
    private float RockerCircleX;
    private float RockerCircleY;
    // 摇杆范围, 以外为无效区域
    private float RockerCircleR;
    private ActionCallback callback;

    private MoveCallback moveCallBack;

    private final int mBackgroundId;
    private final int upId;
    private final int downId;
    private final int leftId;
    private final int rightId;
    private final int centerIdOn;
    private final int centerIdOff;

    private ImageView upView;
    private ImageView downView;
    private ImageView leftView;
    private ImageView rightView;
    private ImageView centerView;

    public static final String UP = "up";
    public static final String DOWN = "down";
    public static final String RIGHT = "right";
    public static final String LEFT = "left";
    public static final String ACTION_UP = "action_up";

    /**
     * The direction currently shown. It starts as ACTION_UP and is read by the repeating runnable
     * and by showAction.
     */
    private String status = ACTION_UP;

    private MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Bound to the main looper and used only to post and remove the repeating runnable;
     * handleMessage adds nothing.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };
    /**
     * Reposts itself every 50 ms until removeCallbacks runs in gestureAction(ACTION_UP) or
     * setClickStatus. While status is ACTION_UP it reports nothing but keeps rescheduling.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 按住方向时持续回调当前方向
            if (status.equals(LEFT)) {
                callback.onAction(CrossHairDirection.LEFT_MOVE);
            } else if (status.equals(RIGHT)) {
                callback.onAction(CrossHairDirection.RIGHT_MOVE);
            } else if (status.equals(UP)) {
                callback.onAction(CrossHairDirection.FORWARD_MOVE);
            } else if (status.equals(DOWN)) {
                callback.onAction(CrossHairDirection.BACK_MOVE);
            }
            handler.postDelayed(this, 50);
        }
    };

    public void setMoveCallBack(MoveCallback moveCallBack) {
        this.moveCallBack = moveCallBack;
    }


    public interface MoveCallback {
        void onMove(float x, float y);
    }

    /**
     * The only constructor, so the view is built with attributes, normally by inflating XML. Each
     * image attribute falls back to a default mipmap.
     */
    public CircleViewByImage(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleViewByImage);

         mBackgroundId = ta.getResourceId(
                R.styleable.CircleViewByImage_background,
                R.mipmap.playview_platform_transverse_handle_normal);

        upId = ta.getResourceId(
                R.styleable.CircleViewByImage_up,
                R.mipmap.playview_platform_transverse_handle_up);

        downId = ta.getResourceId(
                R.styleable.CircleViewByImage_down,
                R.mipmap.playview_platform_transverse_handle_down);

        leftId = ta.getResourceId(
                R.styleable.CircleViewByImage_left,
                R.mipmap.playview_platform_transverse_handle_left);

        rightId = ta.getResourceId(
                R.styleable.CircleViewByImage_right,
                R.mipmap.playview_platform_transverse_handle_right);

        centerIdOn = ta.getResourceId(
                R.styleable.CircleViewByImage_centerOn,
                R.mipmap.playview_platform_transverse_handle_center_on);
        centerIdOff = ta.getResourceId(
                R.styleable.CircleViewByImage_centerOff,
                R.mipmap.playview_platform_transverse_handle_center_off);
        // The attributes are recycled only after every final id is read, and initiation runs
        // afterwards because addActionStatusView uses those ids.
        ta.recycle();
        initiation();
        // A ViewGroup skips onDraw by default; this turns it on.
        setWillNotDraw(false);
    }

    /**
     * Adds the up, down, left, right and centre children in that order, then hides the four
     * arrows. The centre image follows the stored lock state.
     */
    private void addActionStatusView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        upView = new ImageView(mContext);
        upView.setImageResource(upId);
        this.addView(upView, layoutParams);
        layoutParams.gravity = Gravity.BOTTOM;
        downView = new ImageView(mContext);
        downView.setImageResource(downId);
        this.addView(downView,layoutParams);
        layoutParams.gravity = Gravity.LEFT;
        leftView = new ImageView(mContext);
        leftView.setImageResource(leftId);
        this.addView(leftView,layoutParams);
        layoutParams.gravity = Gravity.RIGHT;
        rightView = new ImageView(mContext);
        rightView.setImageResource(rightId);
        this.addView(rightView,layoutParams);
        layoutParams.gravity = Gravity.CENTER;
        centerView = new ImageView(mContext);
        centerView.setImageResource(getCenterImageRes());
        this.addView(centerView,layoutParams);
        setActionStatusViewINVISIBLE();
    }

    /**
     * Touch coordinates are truncated to int for the distance. Example: with centre (100,100) and
     * radius 50, a touch at (160,100) is 60 away and maps to rad 0, which is RIGHT. A touch at
     * (120,100) is 20 away and changes nothing.
     */
    private void dealCrossHairTouch(int actionEvent, float xNumber, float yNumber) {
        double distance = Math.sqrt(Math.pow((RockerCircleX - (int)xNumber), 2) + Math.pow((RockerCircleY - (int)yNumber), 2));
        if (distance >= RockerCircleR) {
            double rad = getRad(RockerCircleX, RockerCircleY, xNumber, yNumber);
            gestureAction(MyAction.OUTSIDE_MOVE, rad);
            LogUtils.i("actionEvent = "+actionEvent);
            // 按下时开始持续回调方向
            if(actionEvent==0) {
                handler.postDelayed(runnable,100);
            }

        }

    }

    // 获取触屏点相对于滑动盘中心点的弧度值
    // 触点围绕圆心旋转 360 度弧度变化值由 -PI 到 PI
    public double getRad(float px1, float py1, float px2, float py2) {

        float d1 = px2 - px1;
        double d2 = Math.pow(d1, 2);
        float d = (float) Math.sqrt(Math.pow((py1 - py2), 2) + d2);
        float b = d1 / d;
        float a = (float) Math.acos(b);
        if (py2 < py1) { // 滑块位于滑动盘 180 - 360 度范围内
            a = -a;
        }
        return a;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Recomputed on each measure, but only from center, which is set once in initiation; the
        // measured size is not used.
        RockerCircleX = center;
        RockerCircleY = center;
        RockerCircleR = center - mInnerCircleRadius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(event);
        }

        // ACTION_DOWN is handled through the gesture detector's onDown. Returning true keeps the
        // rest of the gesture's events coming to this view.
        if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            gestureAction(MyAction.ACTION_UP, 0.0);
        } else if(event.getAction() == MotionEvent.ACTION_MOVE) {
            dealCrossHairTouch(event.getAction(), event.getX(), event.getY());
        }
        return true;
    }

    /**
     * Drags the view by the raw pointer offset and clamps it horizontally to leftMargin through
     * leftMargin + cameraViewWidth and vertically to 0 through cameraViewHeight. Example:
     * leftMargin 20, left 25 and offset −10 give 15, which is clamped to 20, and the right edge
     * becomes 20 plus the width. The drag is marked as real once one step moves more than 30 px.
     * moveCallBack must be set.
     */
    private void dispathEvent(MotionEvent event) {
        float currentX;
        float currentY;
        float offsetX;
        float offsetY;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            currentX = event.getRawX();
            currentY = event.getRawY();
            offsetX = currentX - lastX;
            offsetY = currentY - lastY;

            float viewLeft = getLeft() + offsetX;
            float viewBottom = getBottom() + offsetY;
            float viewRight = getRight() + offsetX;
            float viewTop = getTop() + offsetY;

            if (viewLeft < leftMargin) {
                // left界限到了
                viewLeft = leftMargin;
                viewRight = viewLeft + getWidth();
            }

            if (viewTop < 0) {
                //top界限到了
                viewTop = 0;
                viewBottom = viewTop + getHeight();
            }

            if (viewRight > cameraViewWidth + leftMargin) {
                //right界限到了
                viewRight = cameraViewWidth + leftMargin;
                viewLeft = viewRight - getWidth();
            }

            if (viewBottom > cameraViewHeight) {
                //bottom界限到了
                viewBottom = cameraViewHeight;
                viewTop = viewBottom - getHeight();
            }
            //判断是否真的移动了
            if (!mAlreadyMove) {
                float absMoveX = Math.abs(offsetX);
                float absMoveY = Math.abs(offsetY);
                if (absMoveX > 30 || absMoveY > 30) {
                    mAlreadyMove = true;
                }
            }
            // intValue truncates toward zero. The new position is then reported as the right and
            // top edges.
            moveLayout(Float.valueOf(viewLeft).intValue(), Float.valueOf(viewTop).intValue(),
                    Float.valueOf(viewRight).intValue(), Float.valueOf(viewBottom).intValue());
            moveCallBack.onMove(Float.valueOf(viewRight).intValue(), Float.valueOf(viewTop).intValue());
            // 记录这次的位置
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
    }

    /**
     * Places the view directly, bypassing its layout params, so the parent's next layout pass
     * positions it by those params again.
     */
    private void moveLayout(int left, int top, int right, int bottom) {
        super.layout(left, top, right, bottom);
    }

    private void initiation() {
        // 添加方向状态图
        addActionStatusView();
        // 添加第0张图
        ImageView backgroudView = new ImageView(mContext);
        backgroudView.setImageResource(mBackgroundId);
        // The child is fully transparent; what shows is the same drawable set as the view's
        // background below.
        backgroudView.setAlpha(0.0F);
        this.addView(backgroudView, BACKGROUND);
        setBackgroundResource(mBackgroundId);

        Drawable drawable = getResources().getDrawable(mBackgroundId);
        // For example, a drawable with minimum width 200 gives center 100, inner radius 50 and
        // RockerCircleR 50.
        center = drawable.getMinimumWidth() / 2;

        mInnerCircleRadius = center / 2 ; //内圆半径

        innerPaint = new Paint();  //内圆画笔
        innerPaint.setAntiAlias(true);
        innerPaint.setStyle(Paint.Style.FILL);

        mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                LogUtils.i("onDown");
                // Stored for dispathEvent's offsets. Blocking parent interception keeps later
                // moves of this gesture from going to a scrolling parent.
                lastX = (int) e.getRawX();
                lastY = (int) e.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                dealCrossHairTouch(e.getAction(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LogUtils.i("onSingleTapUp");
                float x = e.getX();
                float y = e.getY();
                // 能响应单击事件点内圆区域
                if (innerClickEnabled && isInnerClick(x, y)) {
                    clickCenterLock();
                }
                return false;
            }
        });
    }


    /**
     * Checks each coordinate to be strictly inside (center − r, center + r), which is a square
     * rather than a circle. With center 100 and r 50, (120,80) is inside and (150,100) is not. A
     * null array gives false; an empty array gives true.
     */
    private boolean isInnerClick(float... point) {
        if (point == null) {
            return false;
        }
        // 点击点是否有效
        for (float one : point) {
            if (one <= center - mInnerCircleRadius
                    || one >= center + mInnerCircleRadius) {
                return false;
            }
        }

        return true;
    }

    /**
     * ACTION_UP reports the release, hides the arrows and stops the repeating runnable.
     */
    private void gestureAction(MyAction actionType, double rad) {
        switch (actionType) {
            case OUTSIDE_MOVE:
                judgeDirection(rad);
                break;
            case INNER_MOVE:
                callback.onAction(CrossHairDirection.CENTER_MOVE);
                break;
            case ACTION_CLICK:
                //返回事件给callBack，点击事件
                callback.onAction(CrossHairDirection.CENTER_CLICK);
                break;
            case ACTION_UP:
                callback.onAction(CrossHairDirection.ACTION_UP);
                showAction(ACTION_UP);
                handler.removeCallbacks(runnable);
                break;
            default:
                break;
        }
    }


    //判断当前点的位置，返回事件给callBack
    private void judgeDirection(double rad) {
        // The band edges 2.35 and 0.75 sit near 3π/4 and π/4. Examples: rad 3.0 is LEFT, −1.57
        // (above the centre) is UP, 0 is RIGHT, and 1.57 (below the centre) falls through to DOWN.
        if (rad >= 2.35 || rad <= -2.35) {
            showAction(LEFT);
            callback.onAction(CrossHairDirection.LEFT_MOVE);
        } else if (rad > -2.35 && rad < -0.75) {
            showAction(UP);
            callback.onAction(CrossHairDirection.FORWARD_MOVE);
        } else if (rad >= -0.75 && rad <= 0.75) {
            showAction(RIGHT);
            callback.onAction(CrossHairDirection.RIGHT_MOVE);
        } else {
            showAction(DOWN);
            callback.onAction(CrossHairDirection.BACK_MOVE);
        }
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    public enum MyAction {
        OUTSIDE_MOVE, INNER_MOVE, ACTION_CLICK, ACTION_UP
    }

    /**
     * 设置中心图片rotation
     */
    public void setScreenDegree(float degree) {
        if (centerView != null) {
            centerView.setRotation(degree);
        }
    }

    /**
     * Returns early when the direction is already shown, so repeated moves in one band change no
     * visibility. status is updated only after the views are.
     */
    private void showAction(String status) {
        if(status.equals(this.status)) {
            return;
        }
        setActionStatusViewINVISIBLE();
        switch (status){
            case UP:
                upView.setVisibility(VISIBLE);
                break;
            case DOWN:
                downView.setVisibility(VISIBLE);
                break;
            case LEFT:
                leftView.setVisibility(VISIBLE);
                break;
            case RIGHT:
                rightView.setVisibility(VISIBLE);
                break;
            case ACTION_UP:
                // The arrows are already hidden above, so ACTION_UP shows nothing.
                setActionStatusViewINVISIBLE();
                break;
        }
        this.status = status;
    }

    /**
     * The centre image is left as it is.
     */
    private void setActionStatusViewINVISIBLE() {
        upView.setVisibility(INVISIBLE);
        downView.setVisibility(INVISIBLE);
        leftView.setVisibility(INVISIBLE);
        rightView.setVisibility(INVISIBLE);
    }

    public interface ActionCallback {
        void onAction(CrossHairDirection direction);
    }

    /**
     * Together with the height and leftMargin, this sets the rectangle that dispathEvent clamps
     * the view into.
     */
    public void setCameraViewWidth(int cameraViewWidth) {
        this.cameraViewWidth = cameraViewWidth;
    }

    public void setCameraViewHeight(int cameraViewHeight) {
        this.cameraViewHeight = cameraViewHeight;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setMove(boolean isMove) {
        this.isMove = isMove;
    }

    /**
     * Defaults to true, so centre taps toggle the lock until this is turned off.
     */
    private boolean innerClickEnabled = true;

    /** Whether a tap on the inner circle toggles the centre lock. */
    public void setInnerClick(boolean innerClick) {
        innerClickEnabled = innerClick;
    }

    /** Sets the centre lock to isLock and shows it; reset also releases a held direction. */
    public void clickCenterLock(boolean isLock, boolean reset) {
        // The key is shared with the toggle and getCenterImageRes. It lives in MMKV's default
        // instance, so every instance of this view shares the same state.
        mmkv.encode("CROSS_HAIR_CENTER_LOCK_STATE", isLock);
        centerView.setImageResource(getCenterImageRes());
        if (reset) setClickStatus();
    }

    /** Back to the released state: arrows hidden, no repeated direction. */
    public void setClickStatus() {
        // Clears the repeat first. Unlike gestureAction(ACTION_UP), it does not report ACTION_UP
        // to the callback.
        handler.removeCallbacks(runnable);
        showAction(ACTION_UP);
    }

    public void clickCenterLock() {

        // Flips the stored flag, with a missing value read as false, so the first tap stores true.
        mmkv.encode("CROSS_HAIR_CENTER_LOCK_STATE", !mmkv.decodeBool("CROSS_HAIR_CENTER_LOCK_STATE",false));
        centerView.setImageResource(getCenterImageRes());
    }

    private int getCenterImageRes() {

        // Read on every call; when no value is stored it shows the off image.
        if (mmkv.decodeBool("CROSS_HAIR_CENTER_LOCK_STATE",false)) {
            return centerIdOn;
        } else {
            return centerIdOff;
        }
    }
}
