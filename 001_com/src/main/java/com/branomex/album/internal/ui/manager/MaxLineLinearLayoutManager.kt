/*
 * Linear RecyclerView layout manager that replaces the measure pass. When H() is positive, it
 * takes the view for position 0 from the recycler and keeps C(child) as a fallback size. It then
 * passes either that size or an exact spec size to RecyclerView.d. Otherwise it hands the incoming
 * specs straight to b.m.
 */
package com.branomex.album.internal.ui.manager

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Used with recyclerview for vertical/horizontal linear content
 */

class MaxLineLinearLayoutManager : LinearLayoutManager {

    protected constructor() : super(0, false)

    override fun T(): Boolean {
        return H() <= 0
    }

    override fun m0(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        if (H() <= 0 || H() == 0) {
            b.m(widthSpec, heightSpec)
        } else {
            // Measure the first item and size the view from it
            val max: Int
            // Position 0 is fetched only on this branch, where H() is positive; the other branch
            // never touches the recycler.
            val child = recycler.getViewForPosition(0)
            b(child, -1, false)
            W(child, 0, 0)
            D(child)
            val childDimension = C(child)
            t0(child, recycler)
            val hMode = View.MeasureSpec.getMode(widthSpec)
            val vMode = View.MeasureSpec.getMode(heightSpec)
            // The size comes from the cross-axis spec. Horizontally, an EXACTLY heightSpec of 300
            // gives max 300, while AT_MOST or UNSPECIFIED falls back to C(child). Vertically,
            // widthSpec decides in the same way.
            if (r == HORIZONTAL) {
                max = if (vMode == View.MeasureSpec.EXACTLY) {
                    View.MeasureSpec.getSize(heightSpec)
                } else {
                    childDimension
                }
            } else {
                max = if (hMode == View.MeasureSpec.EXACTLY) {
                    View.MeasureSpec.getSize(widthSpec)
                } else {
                    childDimension
                }
            }
            RecyclerView.d(b, -2, max)
        }
    }

}
