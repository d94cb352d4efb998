/*
 * Gives a view a rounded-rectangle outline with a fixed corner radius.
 */
package com.dalvitro.baselibrary.widget;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public class MyViewOutlineProvider extends ViewOutlineProvider {

    private float mRadius;

    public MyViewOutlineProvider(float roundValue) {
        mRadius = roundValue;
    }

    /**
     * Covers the view's measured size from its own origin, so the outline follows the size from
     * the last measure pass.
     */
    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        Rect selfRect = new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        outline.setRoundRect(selfRect, mRadius);

    }
}
