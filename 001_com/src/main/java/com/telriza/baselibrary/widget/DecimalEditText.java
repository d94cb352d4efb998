package com.telriza.baselibrary.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText for signed decimal numbers (temperatures, emissivity). With a range set, the value is
 * brought into [min, max] when the field loses focus, e.g. 120 becomes 100 for the range 0..100.
 */
public class DecimalEditText extends AppCompatEditText {
    private float min = -Float.MAX_VALUE, max = Float.MAX_VALUE;

    public DecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused || getText() == null) return;
        try {
            float value = Float.parseFloat(getText().toString().trim());
            if (value < min) setText(String.valueOf(min));
            else if (value > max) setText(String.valueOf(max));
        } catch (NumberFormatException ignored) {
            // empty or "-": left for the caller to reject
        }
    }
}
