/*
 * Gives grid cells left and right insets that add up to equal gaps between columns, plus a top gap
 * on each cell.
 */
package com.elbenex.album.internal.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal spacing between the cells of a grid of spanCount columns.
 */
public class MediaGridInset extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mSpacing;

    public MediaGridInset(int spanCount, int spacing) {
        mSpanCount = spanCount;
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = parent.getChildAdapterPosition(view) % mSpanCount;
        // With 3 columns and spacing 12, column 0 gets 0 and 8, column 1 gets 4 and 4, and column
        // 2 gets 8 and 0, so each gap is 12.
        outRect.left = column * mSpacing / mSpanCount;
        outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
        outRect.top = mSpacing;
    }
}
