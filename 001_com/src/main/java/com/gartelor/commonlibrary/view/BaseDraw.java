/*
 * Abstract base holding the context, a screen degree defaulting to 0 and the view size that
 * drawing subclasses read; width and height stay zero until their setters run.
 */
package com.gartelor.commonlibrary.view;

import android.content.Context;

public abstract class BaseDraw {

    protected Context mContext;

    protected int mScreenDegree = 0;

    protected int mViewWidth;
    protected int mViewHeight;

    public void setViewWidth(int width) {
        mViewWidth = width;
    }

    public void setViewHeight(int height) {
        mViewHeight = height;
    }

    public BaseDraw(Context context) {
        mContext = context;
    }




}
