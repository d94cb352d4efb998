// Stand-in for jaygoo RangeSeekBar (library not served), single-thumb use: a SeekBar over the range min..max in steps
// of the interval, with a row of tick mark labels under it. Its rsb_* attributes are declared in the app's
// res/values/attrs_stubs.xml. The value goes to the listener as leftValue (rightValue is max); setProgress reports
// the bar's stepped value with isFromUser false.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;

public class RangeSeekBar extends LinearLayout {
    private static final String[] ATTRS = {"rsb_min", "rsb_max", "rsb_min_interval", "rsb_tick_mark_text_array"};
    private final SeekBar seekBar;
    private final LinearLayout tickMarks;
    private float min, max, interval;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tickMarks = new LinearLayout(context);
        addView(tickMarks, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ids.length; i++)
            ids[i] = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        setRange(a.getFloat(Arrays.binarySearch(sorted, ids[0]), 0), a.getFloat(Arrays.binarySearch(sorted, ids[1]), 100),
                a.getFloat(Arrays.binarySearch(sorted, ids[2]), 0));
        setTickMarkTextArray(a.getTextArray(Arrays.binarySearch(sorted, ids[3])));
        a.recycle();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && listener != null) listener.onRangeChanged(RangeSeekBar.this, value(), max, true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) listener.onStartTrackingTouch(RangeSeekBar.this, true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) listener.onStopTrackingTouch(RangeSeekBar.this, true);
            }
        });
    }

    /** The range min..max in steps of interval (0: 100 steps). */
    public void setRange(float min, float max, float interval) {
        this.min = min;
        this.max = max;
        this.interval = interval > 0 ? interval : (max - min) / 100;
        seekBar.setMax(Math.round((max - min) / this.interval));
    }

    private float value() {
        return Math.min(max, min + seekBar.getProgress() * interval);
    }

    public void setProgress(float value) {
        seekBar.setProgress(Math.round((Math.max(min, Math.min(max, value)) - min) / interval));
        if (listener != null) listener.onRangeChanged(this, value(), max, false);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Labels spread evenly under the bar; null removes them. */
    public void setTickMarkTextArray(CharSequence[] texts) {
        tickMarks.removeAllViews();
        if (texts == null) return;
        for (CharSequence text : texts) {
            TextView label = new TextView(getContext());
            label.setText(text);
            label.setGravity(Gravity.CENTER);
            tickMarks.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
