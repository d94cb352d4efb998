// Stand-in for SuperTextView's BaseTextView (library not served): a column of a centre and a bottom TextView
// (the bottom one shown when it has a text).
package com.allen.library;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseTextView extends LinearLayout {
    private final TextView centerTextView, bottomTextView;

    public BaseTextView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        centerTextView = addTextView(context);
        bottomTextView = addTextView(context);
        bottomTextView.setVisibility(GONE);
    }

    private TextView addTextView(Context context) {
        TextView textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    public void setCenterTextString(CharSequence s) {
        centerTextView.setText(s);
    }

    public void setBottomTextString(CharSequence s) {
        bottomTextView.setText(s);
        bottomTextView.setVisibility(s == null || s.length() == 0 ? GONE : VISIBLE);
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getBottomTextView() {
        return bottomTextView;
    }
}
