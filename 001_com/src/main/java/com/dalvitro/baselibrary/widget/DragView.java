/*
 * Lets the user drag a RelativeLayout with one finger inside a rectangle set by a left margin, a
 * width and a height, and treats a tap as a click. onTouchEvent feeds every event to a
 * GestureDetector. onDown records the raw touch point and stops the parent from intercepting,
 * onScroll hands each move to dispathEvent, and onSingleTapUp calls the click listener.
 * dispathEvent shifts the view by the finger's movement since the last event, clamps it into the
 * rectangle and places it with layout. That reaches onLayout, which reports the new bounds to the
 * RemoveListenter while moving is enabled.
 */
package com.dalvitro.baselibrary.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.g_2;
import com.blankj.utilcode.util.o_2;

public class DragView extends RelativeLayout {
    private ObjectAnimator mInAnim;
    private ObjectAnimator mOutAnim;
    private final int ANIM_DURATION = 300;
    private int mTranslationLenght;
    private Context mContext;
    private GestureDetector mGestureDetector;
    /**
     * Raw screen coordinates of the last handled touch point; each move delta is measured from
     * here.
     */
    private int lastX;
    private int lastY;
    private boolean mAlreadyMove;
    /**
     * When false, scroll gestures are ignored and onLayout stops reporting bounds, but taps still
     * reach the click listener.
     */
    private boolean isMove = true;
    private View.OnClickListener mClickListener;
    private RemoveListenter removeListenter;
    //可移动区域的宽度
    private int cameraViewWidth;
    /**
     * Limit for the view's bottom edge in parent coordinates; the matching top limit is 0.
     */
    private int cameraViewHeight;
    /*** 边距*/
    private int leftMargin;;

    public void setMove(boolean move) {
        isMove = move;
    }




    public DragView(Context context) {
        super(context);
        init(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context.getApplicationContext();
        // The width is read in a posted runnable because it is only known after the first layout
        // pass; mTranslationLenght ends up as that width plus g_2.a(25.0F).
        post(new Runnable() {
            @Override
            public void run() {
                mTranslationLenght = getWidth();
                mTranslationLenght += g_2.a(25.0F);
            }
        });

        mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                lastX = (int) e.getRawX();
                lastY = (int) e.getRawY();
                // Keeps the parent from intercepting the rest of this gesture, so a scrolling
                // parent cannot take over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Returning false here leaves the view where it is.
                if (!isMove){
                    return false;
                }
                dispathEvent(e2);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // 抬起时认为是一个点击事件
                if (mClickListener != null) {
                    mClickListener.onClick(DragView.this);
                }
                return true;
            }
        });
    }

    private void dispathEvent(MotionEvent e2) {
        if (e2.getAction() == MotionEvent.ACTION_MOVE) {
            o_2.f("bottom" + cameraViewHeight);
            // Raw coordinates are used because the view moves under the finger, so coordinates
            // relative to the view would shift with each step.
            int dx = (int) (e2.getRawX()) - lastX;
            int dy = (int) (e2.getRawY()) - lastY;
            int left = getLeft() + dx;
            int bottom = getBottom() + dy;
            int right = getRight() + dx;
            int top = getTop() + dy;

            //不能移动超过相机view边界
            //左边不能超过左侧边距
            if (left < leftMargin) {
                left = leftMargin;
                // Keeps the width unchanged when the left edge is pushed back.
                right = left + getWidth();
            }
            //上边不能超过相机view顶部
            if (top < 0) {
                top = 0;
                bottom = top + getHeight();
            }
            //右边不能超过左侧边距+相机view宽度
            if(right > cameraViewWidth + leftMargin){
                right = cameraViewWidth + leftMargin;
                left = right - getWidth();
            }
            //下边不能超过相机view的高度
            if(bottom > cameraViewHeight){
                // The vertical clamp works the same way, and the bottom check also wins over the
                // top one.
                bottom = cameraViewHeight;
                top = bottom - getHeight();
            }
            // Marks the drag as a real move once a single step exceeds 30 px on either axis;
            // nothing in this class clears the flag.
            if (!mAlreadyMove && (Math.abs(dx) > 30 || Math.abs(dy) > 30)) {
                mAlreadyMove = true;
            }
            moveLayout(left, top, right, bottom);
            // Updating the last point after every step keeps the next delta incremental, not
            // measured from the touch-down point.
            lastX = (int) e2.getRawX();
            lastY = (int) e2.getRawY();
        }
    }

    /**
     * 设置可移动区域的高度
     * */
    public void setCameraViewHeight(int height){
        this.cameraViewHeight = height;
    }

    /**
     * 设置可移动区域的宽度
     * */
    public void setCameraViewWidth(int width){
        this.cameraViewWidth = width;
    }

    /**
     * 设置左边距
     * */
    public void setLeftMargin(int leftMargin){
        this.leftMargin = leftMargin;
    }


    /**
     * 将view移到指定坐标位置
     * */
    private void moveLayout(int left, int top, int right, int bottom) {
        // Calls layout directly, so the view moves without any change to its layout params.
        super.layout(left, top, right, bottom);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout passes of the parent are reported here too, not only drag steps.
        if (isMove && removeListenter != null) {
            removeListenter.remove(left, top, right, bottom);
        }
    }

    /**
     * 设置点击事件
     */
    public void setOnSingleTapUp(View.OnClickListener listener, RemoveListenter removeListenter) {
        // Both listeners are set together; passing null for either one turns that callback off.
        mClickListener = listener;
        this.removeListenter = removeListenter;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(event);
        }
        // Always consumes the event, ACTION_DOWN included, so this view keeps receiving the rest
        // of the gesture.
        return true;
    }


    /**
     * Receives the view's bounds in parent coordinates after each layout while moving is enabled.
     */
    public interface RemoveListenter {
        void remove(int left, int top, int right, int bottom);
    }
}
