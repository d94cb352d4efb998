/*
 * Outline provider that gives a view a rounded-rectangle outline of its measured size, with a
 * fixed corner radius.
 */
package com.telriza.baselibrary.widget;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public class MyViewOutlineProvider extends ViewOutlineProvider {

    private float mRadius;

    public MyViewOutlineProvider(float radius) {
        this.mRadius = radius;
    }

    /**
     * The outline starts at the view's own origin (0,0) and takes its size from measured width and
     * height.
     */
    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // 裁剪圆角
        outline.setRoundRect(new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()), mRadius);
    }
}
