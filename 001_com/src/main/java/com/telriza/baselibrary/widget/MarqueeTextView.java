/*
 * Text view that scrolls its text as a marquee by reporting itself focused whenever the marquee
 * flag is on, because TextView runs a MARQUEE ellipsis only on focused views. Every constructor
 * turns the flag on, and the focus callbacks pass the flag instead of the real focus state.
 */
package com.telriza.baselibrary.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * Starts false so the constructors' setMarqueeEnable(true) passes the change check and applies
     * the MARQUEE ellipsis.
     */
    private boolean isMarqueeEnable = false;

    public MarqueeTextView(Context context) {
        super(context);
        setMarqueeEnable(true);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setMarqueeEnable(true);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMarqueeEnable(true);
    }

    /**
     * Focus is read from the flag, so the marquee keeps running without the view holding input
     * focus.
     */
    @Override
    public boolean isFocused() {
        return isMarqueeEnable;
    }

    public boolean isMarqueeEnable() {
        return isMarqueeEnable;
    }

    /**
     * Passes the flag in place of the real focus, so losing focus does not stop an enabled
     * marquee.
     */
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(isMarqueeEnable, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(isMarqueeEnable);
    }

    public void setMarqueeEnable(boolean marqueeEnable) {
        // An unchanged value does nothing; false switches to an END ellipsis.
        if (this.isMarqueeEnable != marqueeEnable) {
            this.isMarqueeEnable = marqueeEnable;
            if (marqueeEnable) {
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                setEllipsize(TextUtils.TruncateAt.END);
            }
            // Resends window focus with the new value so the marquee starts or stops at once.
            onWindowFocusChanged(marqueeEnable);
        }
    }
}
