/*
 * Either uses RadioGroup's own layout or, with singleColumn off, places the visible children in a
 * grid of columnNumber equal-width cells, filled row by row. Each setter calls requestLayout, so a
 * change takes effect at the next layout pass. onMeasure and onLayout count columns the same way,
 * so in both a row ends after columnNumber visible children.
 */
package com.telriza.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * A RadioGroup that, unless singleColumn, lays its buttons out in a grid of columnNumber columns
 * of equal width, each row columnHeight px high (0: the tallest button of the row).
 */
public class MyRadioGroup extends RadioGroup {
    private boolean singleColumn = true;
    private int columnNumber = 1;
    private int columnHeight = 0;

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSingleColumn(boolean singleColumn) {
        this.singleColumn = singleColumn;
        requestLayout();
    }

    public void setColumnNumber(int columnNumber) {
        // At least one column, which also keeps the later divisions by columnNumber from dividing
        // by zero.
        this.columnNumber = Math.max(1, columnNumber);
        requestLayout();
    }

    public void setColumnHeight(int columnHeight) {
        this.columnHeight = columnHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (singleColumn) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Integer division drops the remainder. Example: an inner width of 100 with 3 columns
        // gives cells 33 px wide and leaves 1 px unused on the right.
        int cellWidth = width / columnNumber, height = 0, rowHeight = 0, column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child is forced to the cell width; its height is columnHeight when that is
            // positive, and otherwise whatever height the child asks for.
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    columnHeight > 0 ? MeasureSpec.makeMeasureSpec(columnHeight, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // When a row fills, the height of its tallest child is added and the counters reset
            // for the next row.
            if (++column == columnNumber) {
                height += rowHeight;
                rowHeight = 0;
                column = 0;
            }
        }
        // Adds a partly filled last row here; when the child count fills every row evenly,
        // rowHeight is already 0.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (singleColumn) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / columnNumber;
        int top = getPaddingTop(), rowHeight = 0, column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int left = getPaddingLeft() + column * cellWidth;
            // Children sit at the top of their row and cell, and their margins are not applied.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (++column == columnNumber) {
                top += rowHeight;
                rowHeight = 0;
                column = 0;
            }
        }
    }
}
