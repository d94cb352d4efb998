/*
 * A fixed battery icon: each of the three constructors calls init() after the superclass has
 * applied any XML attributes, so the battery_show drawable replaces any src given in a layout and
 * code-built and inflated views look the same.
 */
package com.telriza.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.gartelor.reslibrary.R;

public class BatteryImageView extends androidx.appcompat.widget.AppCompatImageView {
    public BatteryImageView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        setImageResource(R.drawable.battery_show);
    }

    public BatteryImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public BatteryImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


}
