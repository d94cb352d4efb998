/*
 * An AppCompatImageView that shows the battery_show drawable. Each of its three constructors calls
 * init after the superclass constructor, so the image is set whether the view is built in code or
 * inflated from XML.
 */
package com.dalvitro.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalvitro.baselibrary.R;

/**
 * for battery image view
 */
public class BatteryImageView extends AppCompatImageView {
    public BatteryImageView(Context context) {
        super(context);
        init();
    }

    /**
     * Runs after the superclass constructor, so this image replaces any src given in the XML
     * attributes.
     */
    private void init() {
        setImageResource(R.drawable.battery_show);
    }

    public BatteryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BatteryImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }
}
