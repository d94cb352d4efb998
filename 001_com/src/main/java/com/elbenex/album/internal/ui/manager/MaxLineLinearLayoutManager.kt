/*
 * Sizes the RecyclerView from its first item only. When the list has items, RecyclerView's
 * automatic measuring is switched off and onMeasure makes the list exactly one item long along the
 * scroll axis. An empty list is measured by the superclass.
 */
package com.elbenex.album.internal.ui.manager

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MaxLineLinearLayoutManager protected constructor() :
    LinearLayoutManager(null) {

    /**
     * Auto-measure is on only for an empty list. The custom onMeasure below handles every
     * non-empty case, so both methods must test the same condition.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return itemCount <= 0
    }

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        if (itemCount <= 0 || itemCount == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
            return
        }
        // The first item is attached, measured with its margins and decorations, then recycled, so
        // no child is left behind for the layout pass.
        val view = recycler.getViewForPosition(0)
        addView(view)
        measureChildWithMargins(view, 0, 0)
        val measuredWidth = getDecoratedMeasuredWidth(view)
        val measuredHeight = getDecoratedMeasuredHeight(view)
        removeAndRecycleView(view, recycler)
        val widthMode: Int = View.MeasureSpec.getMode(widthSpec)
        val heightMode: Int = View.MeasureSpec.getMode(heightSpec)
        val width: Int
        val height: Int
        // Along the scroll axis the size is always one item. The cross axis takes the parent's
        // size only for EXACTLY. Example: vertical list, item 300x80, width spec EXACTLY 1080,
        // result 1080x80.
        if (orientation == RecyclerView.HORIZONTAL) {
            width = (measuredWidth + 0)
            height = if (heightMode == View.MeasureSpec.EXACTLY) {
                View.MeasureSpec.getSize(heightSpec)
            } else (measuredHeight + 0)
        } else {
            height = (measuredHeight + 0)
            width = if (widthMode == View.MeasureSpec.EXACTLY) {
                View.MeasureSpec.getSize(widthSpec)
            } else (measuredWidth + 0)
        }
        setMeasuredDimension(width, height)
    }
}
