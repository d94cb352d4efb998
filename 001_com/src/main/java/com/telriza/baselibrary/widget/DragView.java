/*
 * Lets a view be dragged with one finger inside a rectangle that runs from leftMargin to
 * leftMargin plus cameraViewWidth across, and from 0 to cameraViewHeight down. Every touch goes to
 * a gesture detector, and onDown records the start point. Each scroll step moves the view by the
 * raw finger delta through dispathEvent, which clamps the new frame, lays the view out there
 * directly and reports it to the RemoveListenter. A single tap goes to the click listener instead.
 * Once a drag has passed the 30px threshold and saving is enabled, lifting the finger turns the
 * current position into layout margins so it survives the next layout pass.
 */
package com.telriza.baselibrary.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

public class DragView extends RelativeLayout {
    private static final int ANIM_DURATION = 300;
    private int bottom;

    private int cameraViewHeight;

    private int cameraViewWidth;

    private GestureDetectorCompat mGestureDetector;
    private ObjectAnimator mInAnim;
    private ObjectAnimator mOutAnim;

    private int left;
    private int lastX;
    private int lastY;
    private int downX;
    private int downY;
    private int leftMargin;

    private int right;

    private int top;

    /**
     * When turned off through setMove, scroll steps are not handled, so the view stays put while
     * taps still reach the click listener.
     */
    private boolean isMove = true;

    private View.OnClickListener mClickListener;

    private Context mContext;
    /**
     * Set once a drag passes the threshold. It limits margin saving to lifts that end a real drag,
     * and is cleared on that lift.
     */
    private boolean mAlreadyMove;
    private RemoveListenter removeListenter;
    /**
     * Off by default; while false, neither a lift nor a size change writes new layout params.
     */
    private boolean saveLayoutParams = false;

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change also stores the current position as margins, when saving is enabled.
        saveLayoutParams();
    }

    public void setOnSingleTapUp(@Nullable OnClickListener l, RemoveListenter removeListener) {
        this.mClickListener = l;
        this.removeListenter = removeListener;
    }

    public void setCameraViewHeight(int cameraViewHeight) {
        this.cameraViewHeight = cameraViewHeight;
    }

    public void setCameraViewWidth(int cameraViewWidth) {
        this.cameraViewWidth = cameraViewWidth;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public interface RemoveListenter {
        void remove(int l, int t, int r, int b);
    }

    public DragView(Context context) {
        super(context);
        init(context);
    }

    public DragView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public DragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Always returns true, so this view consumes every touch it receives and the detector sees the
     * full stream, including the up event checked below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mAlreadyMove) {
            mAlreadyMove = false;
            saveLayoutParams();
        }
        return true;
    }

    public void setSaveLayoutParams(boolean saveLayoutParams) {
        this.saveLayoutParams = saveLayoutParams;
    }

    private void dispathEvent(MotionEvent e) {

        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // Raw screen coordinates are used because the view moves under the finger, which would
            // distort coordinates measured relative to it.
            int dx = (int) e.getRawX() - lastX;
            int dy = (int) e.getRawY() - lastY;
            left = getLeft() + dx;
            bottom = getBottom() + dy;
            right = getRight() + dx;
            top = getTop() + dy;
            // The four clamps run left, top, right, bottom, each moving the opposite edge to keep
            // the width or height. For example, with leftMargin 40, cameraViewWidth 1000 and width
            // 200, a left of 900 gives right 1100, which is cut to 1040 with left 840. If the view
            // is wider than the range, the right clamp runs last and wins.
            if (left < leftMargin) {
                left = leftMargin;
                right = left + getWidth();
            }
            if (top < 0) {
                top = 0;
                bottom = top + getHeight();
            }
            if (right > cameraViewWidth + leftMargin) {
                right = cameraViewWidth + leftMargin;
                left = right - getWidth();
            }
            if (bottom > cameraViewHeight) {
                bottom = cameraViewHeight;
                top = bottom - getHeight();
            }
            if (!mAlreadyMove) {
                // The 30px threshold applies to the total distance since the down event, so a
                // slow drag also sets the flag and saves its position.
                if (Math.abs((int) e.getRawX() - downX) > 30 || Math.abs((int) e.getRawY() - downY) > 30) {
                    mAlreadyMove = true;
                }
            }
            // lastX and lastY are updated after the move, so the next step measures from this
            // event.
            moveLayout(left, top, right, bottom);
            lastX = (int) e.getRawX();
            lastY = (int) e.getRawY();
        }

    }

    public void setAlreadyMove(boolean alreadyMove) {
        mAlreadyMove = alreadyMove;
    }

    public void setMove(boolean move) {
        isMove = move;
    }

    private void init(Context context) {
        mContext = context.getApplicationContext();
        mGestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                lastX = (int) e.getRawX();
                lastY = (int) e.getRawY();
                downX = lastX;
                downY = lastY;
                // Stops parent views from intercepting the rest of the gesture, so a container
                // does not take the drag over.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mClickListener != null) {
                    mClickListener.onClick(DragView.this);
                }
                return true;
            }

            // The distance arguments are ignored because dispathEvent works out its own delta.
            // Returning false when movement is off leaves the scroll unhandled.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (isMove) {
                    dispathEvent(e2);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * layout() places the view directly without a layout request, so the frame holds only until
     * the parent lays out again; saveLayoutParams covers that case.
     */
    private void moveLayout(int left, int top, int right, int bottom) {
        super.layout(left, top, right, bottom);
        if (isMove && removeListenter != null) {
            removeListenter.remove(left, top, right, bottom);
        }
    }

    private void saveLayoutParams() {
        if (saveLayoutParams) {
            // The new params replace any previous ones, so earlier sizes and layout rules are
            // dropped and the view wraps its content at the saved left and top margins.
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = getLeft();
            lp.topMargin = getTop();
            setLayoutParams(lp);
        }
    }

    /**
     * Pulls the view up when its bottom lies below cameraViewHeight, keeping its left edge. For
     * example, with cameraViewHeight 800 and measured height 150, the top margin becomes 650. It
     * runs whether or not saving is enabled.
     */
    public void changeViewPosition() {
        if (getBottom() > cameraViewHeight) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = getLeft();
            lp.topMargin = cameraViewHeight - getMeasuredHeight();
            setLayoutParams(lp);
        }
    }

}
