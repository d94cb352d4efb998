/*
 * Shows single-line text that scrolls as a marquee without needing real focus. A boolean flag
 * stands in for focus in isFocused and in both focus callbacks, and setMarqueeEnable switches
 * ellipsizing between marquee and end truncation. Every constructor turns the marquee on.
 */
package com.dalvitro.baselibrary.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Starts false so that the constructors' setMarqueeEnable(true) sees a change and applies
     * MARQUEE ellipsizing.
     */
    private boolean isMarqueeEnable = false;

    public MarqueeTextView(Context context) {
        super(context);
        setMarqueeEnable(true);

    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMarqueeEnable(true);

    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMarqueeEnable(true);

    }

    /**
     * Reports the flag instead of real focus, so the text view treats itself as focused whenever
     * the marquee is enabled.
     */
    @Override
    public boolean isFocused() {
        return isMarqueeEnable;
    }

    public boolean isMarqueeEnable() {
        return isMarqueeEnable;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(isMarqueeEnable, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(isMarqueeEnable);
    }

    /**
     * Calls with the current value do nothing. A change sets the ellipsize mode and replays a
     * window focus change so that the new state takes effect.
     */
    public void setMarqueeEnable(boolean isMarqueeEnable) {
        if (this.isMarqueeEnable != isMarqueeEnable) {
            this.isMarqueeEnable = isMarqueeEnable;
            if (this.isMarqueeEnable) {
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                setEllipsize(TextUtils.TruncateAt.END);
            }
            this.onWindowFocusChanged(isMarqueeEnable);

        }
    }
}
