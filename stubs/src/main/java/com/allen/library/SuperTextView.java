// Stand-in for SuperTextView (com.allen.library, library not served): a settings row made of ordinary widgets, a left
// icon and text column (leftView) at the start, a right text, right icon and optional switch at the end, and a bottom
// divider. Its s* attributes are declared in the app's res/values/attrs_stubs.xml.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.Arrays;

public class SuperTextView extends RelativeLayout {
    private static final String[] ATTRS = {"sLeftTextString", "sLeftTextColor", "sLeftTextSize", "sLeftIconRes",
            "sRightTextString", "sRightTextColor", "sRightTextSize", "sRightIconRes", "sRightViewType", "sSwitchIsChecked",
            "sDividerLineType", "sDividerLineColor"};
    private static final int RIGHT_VIEW_SWITCH = 1, DIVIDER_NONE = 0;

    public BaseTextView leftView;
    public Paint mBottomDividerPaint = new Paint();
    public OnSwitchCheckedChangeListener switchCheckedChangeListener;
    private final ImageView leftIconView, rightIconView;
    private final TextView rightTextView;
    private final SwitchCompat switchView;
    private final boolean bottomDivider;

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }

    public interface OnRightImageViewClickListener {
        void onClickListener(ImageView imageView);
    }

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        int margin = dp(15);
        leftIconView = new ImageView(context);
        leftIconView.setId(generateViewId());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_START);
        lp.addRule(CENTER_VERTICAL);
        lp.setMarginStart(margin);
        addView(leftIconView, lp);
        leftView = new BaseTextView(context);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(END_OF, leftIconView.getId());
        lp.addRule(CENTER_VERTICAL);
        lp.setMarginStart(dp(10));
        addView(leftView, lp);

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_END);
        lp.addRule(CENTER_VERTICAL);
        lp.setMarginEnd(margin);
        addView(right, lp);
        rightTextView = new TextView(context);
        right.addView(rightTextView);
        rightIconView = new ImageView(context);
        right.addView(rightIconView);
        switchView = new SwitchCompat(context);
        right.addView(switchView);
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (switchCheckedChangeListener != null) switchCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
        });

        // Only these twelve s* attributes are read from the layout. The library's SuperTextView
        // also takes centre texts, top and bottom texts and many other s* attributes, which this
        // stub ignores.
        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ids.length; i++)
            ids[i] = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        int[] at = new int[ids.length];
        for (int i = 0; i < ids.length; i++) at[i] = Arrays.binarySearch(sorted, ids[i]);
        leftView.setCenterTextString(a.getText(at[0]));
        if (a.hasValue(at[1])) setLeftTextColor(a.getColor(at[1], 0));
        if (a.hasValue(at[2])) getLeftTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(at[2], 0));
        setLeftIcon(a.getDrawable(at[3]));
        rightTextView.setText(a.getText(at[4]));
        if (a.hasValue(at[5])) setRightTextColor(a.getColor(at[5], 0));
        if (a.hasValue(at[6])) rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(at[6], 0));
        setRightIcon(a.getDrawable(at[7]));
        switchView.setVisibility(a.getInt(at[8], 0) == RIGHT_VIEW_SWITCH ? VISIBLE : GONE);
        switchView.setChecked(a.getBoolean(at[9], false));
        bottomDivider = a.getInt(at[10], 2) != DIVIDER_NONE;
        mBottomDividerPaint.setColor(a.getColor(at[11], 0xFFE7E7E7));
        a.recycle();
        mBottomDividerPaint.setStrokeWidth(Math.max(1, dp(0.5f)));
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bottomDivider) {
            float y = getHeight() - mBottomDividerPaint.getStrokeWidth() / 2;
            canvas.drawLine(0, y, getWidth(), y, mBottomDividerPaint);
        }
    }

    public TextView getLeftTextView() {
        return leftView.getCenterTextView();
    }

    public String getLeftString() {
        return getLeftTextView().getText().toString();
    }

    public String getRightString() {
        return rightTextView.getText().toString();
    }

    public void setLeftTextColor(int color) {
        getLeftTextView().setTextColor(color);
    }

    public void setLeftIcon(Drawable drawable) {
        leftIconView.setImageDrawable(drawable);
        leftIconView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setRightString(CharSequence s) {
        rightTextView.setText(s);
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    public void setRightIcon(Drawable drawable) {
        rightIconView.setImageDrawable(drawable);
    }

    /** 0 (e.g. a transparent colour value) clears the icon. */
    public void setRightIcon(int resId) {
        rightIconView.setImageResource(resId);
    }

    public void setSwitchIsChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public boolean getSwitchIsChecked() {
        return switchView.isChecked();
    }

    public void setSwitchClickable(boolean clickable) {
        switchView.setClickable(clickable);
    }

    public void setSwitchCheckedChangeListener(OnSwitchCheckedChangeListener listener) {
        switchCheckedChangeListener = listener;
    }

    public void setOnSwitchCheckedChangeListener(OnSwitchCheckedChangeListener listener) {
        switchCheckedChangeListener = listener;
    }

    public void setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onClickListener(this));
    }

    public void setRightImageViewClickListener(OnRightImageViewClickListener listener) {
        rightIconView.setOnClickListener(listener == null ? null : v -> listener.onClickListener(rightIconView));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        switchView.setEnabled(enabled);
    }
}
