/*
 * Text view that keeps a marquee scrolling by reporting itself focused whenever marquee is
 * enabled, regardless of real focus. setMarqueeEnable switches the ellipsize mode, and the focus
 * callbacks pass on the flag in place of the actual focus values.
 */
package com.elbenex.xdvviewer.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMarqueeEnable(true);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setMarqueeEnable(true);
    }

    public MarqueeTextView(Context context) {
        super(context);
        setMarqueeEnable(true);
    }

    /**
     * Set to false before each constructor body runs, so the setMarqueeEnable(true) call there
     * always sees a change and applies MARQUEE.
     */
    private boolean isMarqueeEnable = false;

    @Override
    public boolean isFocused() {
        return isMarqueeEnable;
    }

    public boolean isMarqueeEnable() {
        return isMarqueeEnable;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(isMarqueeEnable, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(isMarqueeEnable);
    }

    public void setMarqueeEnable(boolean enable) {
        if (isMarqueeEnable != enable) {
            isMarqueeEnable = enable;
            if (isMarqueeEnable)
                setEllipsize(TextUtils.TruncateAt.MARQUEE);//选择跑马灯效果
            else
                setEllipsize(TextUtils.TruncateAt.END);
            // Feeds the new flag through the window-focus path so the TextView starts or stops the
            // marquee without waiting for a real focus change.
            onWindowFocusChanged(isMarqueeEnable);
        }
    }
}
