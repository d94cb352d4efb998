package com.telriza.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telriza.baselibrary.baseModule.NoDoubleClickListener;

/**
 * Horizontal row of square items built from a PickAdapter, one cell per item across the width.
 * Tapping an item selects it; the change goes to the SelectListener as (this, lastIndex, newIndex),
 * as VerticalScrollPickView does.
 */
public class HorizontalScrollPickView extends LinearLayout {
    private PickAdapter mAdapter;
    private SelectListener mSelectListener;
    private int mSelectedIndex = 0;
    private volatile boolean isChanging;

    public HorizontalScrollPickView(Context context) {
        this(context, null);
    }

    public HorizontalScrollPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /** preView restores the previously selected item, selectView styles the selected one, initView resets one. */
    public static abstract class PickAdapter {
        public abstract View getPositionView(int position, ViewGroup parent, LayoutInflater inflater);

        public abstract int getCount();

        public void preView(View view) {
        }

        public void selectView(View view) {
        }

        public void initView(View view) {
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        mSelectListener = selectListener;
    }

    /** Only stores the index; it is styled at the next layout. */
    public void setDefaultSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    /** While true, taps are ignored (a palette change is in progress). */
    public void isChangingPseudoColor(boolean status) {
        isChanging = status;
    }

    public void setAdapter(PickAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getPositionView(i, this, LayoutInflater.from(getContext()));
            final int index = i;
            view.setOnClickListener(new NoDoubleClickListener(400) {
                @Override
                public void onNoDoubleClick(View v) {
                    moveToPoint(index);
                }
            });
            addView(view, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateView();
    }

    public void updateView() {
        if (mAdapter == null) return;
        for (int i = 0; i < getChildCount(); i++) mAdapter.initView(getChildAt(i));
        View selected = getChildAt(mSelectedIndex);
        if (selected != null) mAdapter.selectView(selected);
    }

    private void moveToPoint(int index) {
        if (isChanging || mAdapter == null || index < 0 || index >= mAdapter.getCount() || index == mSelectedIndex) return;
        int last = mSelectedIndex;
        if (getChildAt(last) != null) mAdapter.preView(getChildAt(last));
        mAdapter.selectView(getChildAt(index));
        if (mSelectListener != null) mSelectListener.onSelect(this, last, index);
        mSelectedIndex = index;
    }
}
