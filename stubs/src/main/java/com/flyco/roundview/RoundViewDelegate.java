// Stand-in for FlycoRoundView's RoundViewDelegate (library not served): gives its view a rounded background (fill
// colour, corner radius or half the height, stroke) from the view's rv_* attributes (declared in the app's
// res/values/attrs_stubs.xml) and from setBackgroundColor.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

public class RoundViewDelegate {
    private static final String[] ATTRS = {"rv_backgroundColor", "rv_cornerRadius", "rv_strokeWidth", "rv_strokeColor",
            "rv_isRadiusHalfHeight"};
    private final View mView;
    private final GradientDrawable mBackground = new GradientDrawable();
    private int mBackgroundColor;
    private int mCornerRadius;
    private int mStrokeWidth;
    private int mStrokeColor;
    private boolean mIsRadiusHalfHeight;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        mView = view;
        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ids.length; i++)
            ids[i] = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        mBackgroundColor = a.getColor(Arrays.binarySearch(sorted, ids[0]), 0);
        mCornerRadius = a.getDimensionPixelSize(Arrays.binarySearch(sorted, ids[1]), 0);
        mStrokeWidth = a.getDimensionPixelSize(Arrays.binarySearch(sorted, ids[2]), 0);
        mStrokeColor = a.getColor(Arrays.binarySearch(sorted, ids[3]), 0);
        mIsRadiusHalfHeight = a.getBoolean(Arrays.binarySearch(sorted, ids[4]), false);
        a.recycle();
    }

    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        setBgSelector();
    }

    /** Applies the background; the views call it after each layout, as the half-height radius needs the height. */
    public void setBgSelector() {
        mBackground.setColor(mBackgroundColor);
        mBackground.setCornerRadius(mIsRadiusHalfHeight ? mView.getHeight() / 2f : mCornerRadius);
        mBackground.setStroke(mStrokeWidth, mStrokeColor);
        mView.setBackground(mBackground);
    }
}
