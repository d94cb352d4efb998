/*
 * Shows a dialog for editing a high and low temperature pair and hands both values to a listener
 * when the user confirms. The caller builds it with an Activity context and shows it, so onCreate
 * inflates the views, and then calls setDefaultTemp to fill both fields and the stored values.
 * Tapping either value opens a DialogUtil range editor. Its confirm callback checks the new value
 * against the other field, and only if high stays strictly above low does it update that field and
 * the matching stored float. The labels take their unit suffix from the TEMP_UNIT entry in the
 * default MMKV store.
 */
package com.telriza.baselibrary.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ScreenUtils;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.global.TempUnit;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.BaseTempUtil;
import com.telriza.baselibrary.util.DialogUtil;

public class TempProgressEditDialog extends AlertDialog implements View.OnClickListener {

    private TextView mEditHighTempValue;
    private TextView mEditLowTempValue;
    private OnTempProgressEditListener mOnTempProgressEditListener;
    private Activity mActivity;
    private MMKV mmkv = MMKV.defaultMMKV();

    private TextView mTextHighTempValue;
    private TextView mTextLowTempValue;
    /**
     * These hold the values passed to onConfirm. They are null until setDefaultTemp or an accepted
     * edit sets them, and onConfirm's float parameters unbox them.
     */
    private Float mHighTemp;
    private Float mLowTemp;

    public TempProgressEditDialog(@NonNull Context context) {
        super(context, 0);
        // The context must be an Activity, because any other Context makes this cast throw
        // ClassCastException.
        this.mActivity = (Activity) context;


    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (R.id.tv_cancel == i) {
            dismiss();
        } else if (R.id.tv_confirm == i) {
            // The dialog closes before the listener runs, and the listener receives the values
            // last accepted through setDefaultTemp or the edit callbacks.
            dismiss();
            if (mOnTempProgressEditListener != null) {
                mOnTempProgressEditListener.onConfirm(mHighTemp, mLowTemp);
            }

        } else if (R.id.edit_high_temp_value == i) {
            //选择高温值
            DialogUtil.showRangeEditDialog(getContext(), getContext().getString(R.string.high_temp), mEditHighTempValue.getText().toString(), "-20", "550", "0.0", true, new DialogUtil.OnEditDialogClickListener() {
                @Override
                public void onSureClickListener(String input) {
                    //输入框确定按钮
                    float lowValue = Float.parseFloat(mEditLowTempValue.getText().toString());
                    // This parses the low field's current text, so it relies on that field holding
                    // a number, which setDefaultTemp provides.
                    float hoghValue = Float.parseFloat(input);
                    // Equal values are rejected too: with low at 20.0, entering 20.0 as high shows
                    // the toast and leaves both the field and mHighTemp unchanged.
                    if (lowValue >= hoghValue) {
                        AppUtil.showCenterToast(getContext().getString(R.string.high_temp_than_low_temp));
                        return;
                    }
                    // The text and mHighTemp change together, so the field always shows what
                    // onConfirm will report.
                    mEditHighTempValue.setText(input);
                    mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
                    mHighTemp = Float.parseFloat(input);
                }

                @Override
                public void onCancelClickListener() {

                }
            });


        } else if (R.id.edit_low_temp_value == i) {
            //选择低温值
            DialogUtil.showRangeEditDialog(getContext(), getContext().getString(R.string.low_temp), mEditLowTempValue.getText().toString(), "-20", "550", "0.0", true, new DialogUtil.OnEditDialogClickListener() {
                @Override
                public void onSureClickListener(String input) {
                    //输入框确定按钮
                    float highValue = Float.parseFloat(mEditHighTempValue.getText().toString());
                    // This mirrors the high-value check: the new low must be strictly below the
                    // current high field, so a high of 80.0 rejects a low of 80.0 or 95.5.
                    float lowValue = Float.parseFloat(input);
                    if (highValue <= lowValue) {

                        AppUtil.showCenterToast(getContext().getString(R.string.low_temp_than_high_temp));
                        return;
                    }
                    mEditLowTempValue.setText(input);
                    mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
                    mLowTemp = Float.parseFloat(input);
                }

                @Override
                public void onCancelClickListener() {

                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after this call, which runs when the dialog is first created or
        // shown, so setDefaultTemp must be called after show().
        setContentView(R.layout.dialog_temp_progress_edit);
        //设置弹框的宽
        Window window = getWindow();
        if (window != null) {
            // The width is 85 percent of the screen width, so 1080 px gives 918 px, and the height
            // wraps the content.
            int width = (int) (ScreenUtils.getScreenWidth() * 0.85);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置背景透明
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
        mTextHighTempValue = findViewById(R.id.tv_high_temp);
        mTextLowTempValue = findViewById(R.id.tv_low_temp);
        mEditHighTempValue = findViewById(R.id.edit_high_temp_value);
        mEditLowTempValue = findViewById(R.id.edit_low_temp_value);
        mEditHighTempValue.setOnClickListener(this);
        mEditLowTempValue.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        // This picks the unit suffix for both labels. A missing key falls back to Celsius, and a
        // stored value matching none of the three leaves the layout's own label text.
        String tempUnitStr = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        if (tempUnitStr.equals(TempUnit.UNITC.toString())) {
            mTextHighTempValue.setText(getContext().getString(R.string.high_temp) + "(" + getContext().getString(R.string.Celsius) + ")");
            mTextLowTempValue.setText(getContext().getString(R.string.low_temp) + "(" + getContext().getString(R.string.Celsius) + ")");
        } else if (tempUnitStr.equals(TempUnit.UNITF.toString())) {
            mTextHighTempValue.setText(getContext().getString(R.string.high_temp) + "(" + getContext().getString(R.string.Felsius) + ")");
            mTextLowTempValue.setText(getContext().getString(R.string.low_temp) + "(" + getContext().getString(R.string.Felsius) + ")");
        } else if (tempUnitStr.equals(TempUnit.UNITK.toString())) {
            mTextHighTempValue.setText(getContext().getString(R.string.high_temp) + "(" + getContext().getString(R.string.Kelsius) + ")");
            mTextLowTempValue.setText(getContext().getString(R.string.low_temp) + "(" + getContext().getString(R.string.Kelsius) + ")");
        }
    }

    /**
     * This must be called after the dialog is shown, because the edit views are looked up in
     * onCreate. Each value is formatted with BaseTempUtil.decimalFormat00 and parsed back, so the
     * stored floats equal the text shown in the fields.
     */
    public void setDefaultTemp(float high, float low) {

        mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        String highStr= BaseTempUtil.decimalFormat00.format(high);
        String lowStr= BaseTempUtil.decimalFormat00.format(low);

        mHighTemp = Float.parseFloat(highStr);
        mLowTemp = Float.parseFloat(lowStr);
        mEditHighTempValue.setText(highStr);
        mEditLowTempValue.setText(lowStr);
    }

    public void setOnTempProgressEditListener(OnTempProgressEditListener onTempProgressEditListener) {
        mOnTempProgressEditListener = onTempProgressEditListener;
    }

    /**
     * The listener receives the accepted pair once, after the confirm button has closed the
     * dialog.
     */
    public interface OnTempProgressEditListener {

        void onConfirm(float highTemp, float lowTemp);
    }
}
