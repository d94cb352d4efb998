/*
 * Compound view holding a horizontal and a vertical RangeSeekBar and a zoom label, with setters
 * that forward listeners, progress, visibility and text to those children. The layout is chosen
 * once, at construction, from the MMKV flag integralType, so changing the flag affects only views
 * built later.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import com.gartelor.commonlibrary.R;

/**
 * range seek bar view
 */
public class RangeSeekView extends RelativeLayout {
    public RangeSeekBar rsbHorizontal;
    public RangeSeekBar rsbVertical;
    public TextView tvZoom;
    /**
     * Field initializers run after super() and before the constructor body, so settings is ready
     * when initViews reads it.
     */
    public MMKV settings = MMKV.defaultMMKV();

    public RangeSeekView(Context context) {
        super(context);
        initViews(context);
    }

    public RangeSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RangeSeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        View inflate;
        context.getApplicationContext();
        // The flag defaults to false, which picks layout_range_seekview.
        boolean integralType = settings.decodeBool("integralType", false);
        if (Boolean.valueOf(integralType)) {
            inflate = View.inflate(context, R.layout.layout_range_seekview_integral, this);
        } else {
            inflate = View.inflate(context, R.layout.layout_range_seekview, this);
        }
        // Both layouts must contain all three IDs; a missing one leaves its field null, and the
        // matching setters then throw NullPointerException.
        rsbHorizontal = (RangeSeekBar) inflate.findViewById(R.id.rsbHorizontal);
        rsbVertical = (RangeSeekBar) inflate.findViewById(R.id.rsbVertical);
        tvZoom = (TextView) inflate.findViewById(R.id.tvZoom);
    }

    public void setRsbHorizontalChangeListener(OnRangeChangedListener listener) {
        rsbHorizontal.setOnRangeChangedListener(listener);
    }

    public void setRsbHorizontalProgress(int progress) {
        rsbHorizontal.setProgress(progress);
    }

    public void setRsbHorizontalVisibility(int visibility) {
        rsbHorizontal.setVisibility(visibility);
    }

    public void setRsbVerticalChangeListener(OnRangeChangedListener listener) {
        rsbVertical.setOnRangeChangedListener(listener);

    }

    public void setRsbVerticalProgress(int progress) {
        rsbVertical.setProgress(progress);

    }

    public void setRsbVerticalVisibility(int visibility) {
        rsbVertical.setVisibility(visibility);
    }

    /**
     * Only GONE has an effect, clearing the tick labels; any other value leaves them as they are,
     * so labels cannot be restored here.
     */
    public void setTickVisibility(int type) {
        if (type == View.GONE) {
            rsbHorizontal.setTickMarkTextArray(null);
        }
    }

    public void setZoomValue(String zoom) {
        // The label is prefixed, so "1.5" shows as "x 1.5".
        tvZoom.setText("x " + zoom);
    }

    public void setZoomVisibility(int visibility) {
        tvZoom.setVisibility(visibility);
    }
}
