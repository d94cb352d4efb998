/*
 * Horizontal scroll view that passes each scroll-position change to one optional listener, after
 * the platform has handled it. Only the last listener set is kept, and setting null removes it.
 */
package com.telriza.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
    public MyHorizontalScrollView(Context context) {
        // Chains to the three-argument constructor with no attributes and default style 0.
        this(context, null);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 回调接口，当横向滚动视图的滚动位置发生变化时反馈
     */
    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldL, int oldT);
    }

    /**
     * Single listener slot; null means scroll changes are not reported.
     */
    private OnScrollListener onScrollListener = null;

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldL, int oldT) {
        // The superclass runs first so the view's own scroll handling is done before the listener
        // sees the offsets.
        super.onScrollChanged(l, t, oldL, oldT);
        if (onScrollListener != null) {
            // 传回当前、旧的 x、y 坐标的偏移量
            onScrollListener.onScrollChanged(l, t, oldL, oldT);
        }
    }

    /**
     * @param listener 监听当前的回调接口实例
     */
    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }
}
