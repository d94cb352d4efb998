/*
 * Vertical strip of square item views built from a PickAdapter, in which tapping an item selects
 * it and the adapter restyles the old and new selection. setAdapter creates one child per
 * position, sized so all items share the screen height. Each tap goes through moveToPoint, which
 * rejects out-of-range, repeated or locked moves; scrollToNext then calls preView on the old child
 * and selectView on the new one, and notifies the SelectListener. On every layout pass updateView
 * resets all children with initView and reapplies selectView to the current index, so the adapter
 * hooks must be safe to call repeatedly. isChangingPseudoColor sets a lock that blocks selection
 * changes while it is true.
 */
package com.telriza.baselibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.baseModule.NoDoubleClickListener;

public class VerticalScrollPickView extends LinearLayout {
    private Context mContext;
    private PickAdapter mAdapter;
    /**
     * Index of the selected child; it is read by updateView on each layout and changed only by
     * setDefaultSelectedIndex and moveToPoint.
     */
    private int mSelectedIndex = 0;
    private static final int INVALID_POINTER = -1;
    private int mDuration = 300;
    private int mActivePointerId = INVALID_POINTER;
    private SelectListener mSelectListener;
    private Scroller mScroller;
    private Integer[] mWidths;
    private int mHalfScreenSize;

    public void setSelectListener(SelectListener mSelectListener) {
        this.mSelectListener = mSelectListener;
    }

    public VerticalScrollPickView(Context context) {
        this(context, null);
        init(context);
    }

    public VerticalScrollPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The context must be an Activity, because it is cast to one to read the display size; any
     * other context makes the cast throw ClassCastException.
     */
    private void init(Context context) {
        mContext = context;
        mScroller = new Scroller(context, new DecelerateInterpolator());
        setOrientation(LinearLayout.VERTICAL);
        final ViewConfiguration configuration = ViewConfiguration.get(mContext);
        mTouchSlop = configuration.getScaledTouchSlop();
        Point point = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
        mHalfScreenSize = point.x / 2;
    }

    public static abstract class PickAdapter {
        public abstract View getPositionView(int position, ViewGroup parent, LayoutInflater inflater);

        public abstract int getCount();

        public void preView(View view, int index) {
        }

        public void selectView(View view, int index) {
        }

        public void initView(View view) {
        }
    }

    @Override
    public void computeScroll() {
        // Advances a running mScroller animation by one step per frame and invalidates, so the
        // next frame calls computeScroll again until the scroller reports it is finished.
        if (mScroller.computeScrollOffset()) {//判断Scroller是否执行完毕：
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());//通过调用View的scrollTo()方法来重绘视图
            invalidate();
        }
        super.computeScroll();
    }

    /**
     * Only stores the index. The selected style appears at the next layout through updateView, and
     * neither preView nor the SelectListener is called.
     */
    public void setDefaultSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateView();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //父容器完成子元素的自我测量后，通过此方法让子元素再次按照自己跟测量此方法给出的MeasureSpec进行再次测量
        measureChildren(widthMeasureSpec, heightMeasureSpec);//通过widthMeasureSpec和heightMeasureSpec两个参数来测量了子View的宽和高
        // Takes the spec sizes as its own size whatever the mode, so with wrap_content the view
        // still fills the space the parent offers.
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * A null adapter is stored and stops here, so no children are added and the other methods
     * return early on their mAdapter checks.
     */
    public void setAdapter(PickAdapter mAdapter) {
        this.mAdapter = mAdapter;
        if (mAdapter == null) {
            return;
        }
        mWidths = new Integer[mAdapter.getCount()];
        addViews();
    }

    private void addViews() {
        if (mAdapter == null) {
            return;
        }
        // Items split the screen height minus 32 px; for example, a height of 1920 with 4 items
        // gives (1920-32)/4 = 472, so each item is 472 px square and its image 470 px. The integer
        // division drops remainders, and an adapter with zero items throws ArithmeticException
        // here.
        int imgWidth = (ScreenUtils.getScreenHeight() - 32) / mAdapter.getCount();
        for (int i = 0; i < mAdapter.getCount(); i++) {

            View view = mAdapter.getPositionView(i, this, LayoutInflater.from(mContext));
            // Every item view must contain an imgPseudo whose parent is a FrameLayout, because its
            // layout params are cast to FrameLayout.LayoutParams.
            ImageView mImgPseudo = view.findViewById(R.id.imgPseudo);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImgPseudo.getLayoutParams();
            layoutParams.width = imgWidth -2;
            layoutParams.height = imgWidth -2;
            mImgPseudo.setLayoutParams(layoutParams);
            // The item must already carry LinearLayout params, for example by being inflated
            // against this view as parent, since they are cast and modified directly.
            LayoutParams mLayoutParams = (LayoutParams) view.getLayoutParams();
            mLayoutParams.width = imgWidth;
            mLayoutParams.height = imgWidth;
            mLayoutParams.gravity = Gravity.CENTER;
            // The first item gets an 8 px bottom gap and the others 4 px; these are raw pixels,
            // not dp.
            if (i == 0) {
                mLayoutParams.bottomMargin = 8;
            } else {
                mLayoutParams.bottomMargin = 4;
            }
            view.setLayoutParams(mLayoutParams);
            // A final copy of the loop index is needed so each click listener selects its own
            // position.
            final int index = i;
            LogUtils.i("getWidth() / mAdapter.getCount()=" + ScreenUtils.getScreenWidth() / mAdapter.getCount());
            view.setOnClickListener(new NoDoubleClickListener(400) {
                @Override
                public void onNoDoubleClick(View v) {
                    moveToPoint(index);
                }
            });
            addView(view);
        }
    }

    private int mTouchSlop;

    private boolean mIsDoAction = false;

    private void moveRight() {
        int next = mSelectedIndex + 1;
        moveToPoint(next);
    }

    private void moveLeft() {
        int next = mSelectedIndex - 1;
        moveToPoint(next);
    }

    /**
     * Volatile because the lock can be set from outside the UI flow, and moveToPoint must see the
     * latest value before it changes the selection.
     */
    private volatile boolean isChanging;
    public void isChangingPseudoColor(boolean status){
        isChanging = status;
        LogUtils.i("Change isChangingPseudoColor=" +status+" ,isChanging=" +isChanging);
    }

    private int mBeforeIndex;

    /**
     * With 5 items and index 2 selected, desIndex 5 or -1 fails the range check and desIndex 2 is
     * a repeat, so all three return without any callback.
     */
    private void moveToPoint(int desIndex) {
        if (isChanging){
            return;
        }
        if (mAdapter == null)
            return;
        if (desIndex < 0 || desIndex >= mAdapter.getCount())
            return;
        if (desIndex == mSelectedIndex)
            return;
        mBeforeIndex = mSelectedIndex;
        View childAt = getChildAt(desIndex);
        int[] desLoc = new int[2];
        childAt.getLocationOnScreen(desLoc);
        // mSelectedIndex is updated only after scrollToNext, so the SelectListener runs while the
        // field still holds the old index; the new index is passed as its argument.
        scrollToNext(mBeforeIndex,desIndex);
        mSelectedIndex = desIndex;
    }

    private int mLastMotionX;
    private int mLastMotionY;

    /**
     * Reapplies the selected style to the current child without calling preView or the
     * SelectListener.
     */
    public void selectViewCaller() {
        View view = getChildAt(mSelectedIndex);
        selectView(view, mSelectedIndex);
    }

    private void selectView(View view, int index) {
        if (mAdapter == null || view == null) {
            return;
        }
        mAdapter.selectView(view, index);
    }

    private void initChildView(View view) {
        if (mAdapter == null || view == null) {
            return;
        }
        mAdapter.initView(view);
    }

    private boolean scrollEvent(MotionEvent ev) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = (int) ev.getX();
                mLastMotionY = (int) ev.getY();
                mActivePointerId = ev.getPointerId(0);
                mIsDoAction = false;
                return !super.dispatchTouchEvent(ev);

            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = ev.findPointerIndex(mActivePointerId);
                if (pointerIndex == INVALID_POINTER) {
                    break;
                }

                final int x = (int) ev.getX(pointerIndex);
                final int y = (int) ev.getY(pointerIndex);

                final int xDiff = mLastMotionX - x;
                final int yDiff = mLastMotionY - y;

                final int xMove = Math.abs(xDiff);
                final int yMove = Math.abs(yDiff);
                if (!mIsDoAction && xMove > mTouchSlop && xMove > yMove) {
                    mIsDoAction = true;
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    if (xDiff > 0) {
                        moveRight();
                    } else {
                        moveLeft();
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = INVALID_POINTER;
                break;

            case MotionEvent.ACTION_UP:
                mActivePointerId = INVALID_POINTER;
                break;
        }

        return mIsDoAction;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Called from every onLayout; each child is reset with initView first so that only the child
     * at mSelectedIndex keeps the selected style.
     */
    public void updateView() {
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View childAt = getChildAt(i);
                if (childAt != null) {
                    mAdapter.initView(childAt);
                }
            }
            View view = getChildAt(mSelectedIndex);
            if (view != null)
                mAdapter.selectView(view, mSelectedIndex);
        }
    }

    private boolean mLayoutSuccess = false;


    /**
     * @param lastIndex 上一次选中的位置，恢复其状态
     * @param selectIndex 新选中的位置
     */
    private void scrollToNext(int lastIndex, int selectIndex) {
        if (mAdapter == null) {
            return;
        }
        // Children missing at either index are skipped, but the SelectListener below is still
        // notified with both indices.
        View preView = getChildAt(lastIndex);
        if (preView != null) {
            mAdapter.preView(preView, lastIndex);
        }
        View mView = getChildAt(selectIndex);
        if (mView != null) {
            mAdapter.selectView(mView, selectIndex);
        }
        LogUtils.i("lastIndex="+lastIndex+" ,selectIndex="+selectIndex+" ,preView="+preView+" ,selectView="+mView);
        if (mSelectListener != null) {
            mSelectListener.onSelect(this, lastIndex, selectIndex);
        }
    }

}
