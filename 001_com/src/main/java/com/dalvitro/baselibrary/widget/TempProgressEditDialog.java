/*
 * Edits a high and a low temperature threshold and reports both on confirm. Tapping either value
 * opens a range edit dialog, and an accepted entry must stay strictly above the low value or
 * strictly below the high value. An accepted entry updates both the shown text and mHighTemp or
 * mLowTemp. Confirm dismisses the dialog and hands both floats to the listener, while cancel only
 * dismisses it. Header labels carry the unit stored under TEMP_UNIT in MMKV, Celsius by default,
 * and setDefaultTemp must follow onCreate because the views exist only after it.
 */
package com.dalvitro.baselibrary.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.b_2;

import com.blankj.utilcode.util.u_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.BaseTempUtil;
import com.dalvitro.baselibrary.util.DialogUtil;
import com.tencent.mmkv.MMKV;

public class TempProgressEditDialog extends b_2 implements View.OnClickListener {
    private TextView mEditHighTempValue, mEditLowTempValue;
    private TextView mTextHighTempValue, mTextLowTempValue;
    private OnTempProgressEditListener mOnTempProgressEditListener;
    /**
     * Both are null until setDefaultTemp or an accepted edit sets them. onConfirm takes primitive
     * floats, so both must be set before confirm is tapped.
     */
    private Float mHighTemp, mLowTemp;

    private MMKV mmkv;
    private Activity mActivity;

    public TempProgressEditDialog(Context context) {
        super(context);
        mmkv = MMKV.defaultMMKV();
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_cancel == v.getId()) {
            dismiss();
        } else if (R.id.tv_confirm == v.getId()) {
            // Dismisses before notifying, so the listener runs while the dialog is already
            // closing.
            dismiss();
            if (mOnTempProgressEditListener != null) {
                mOnTempProgressEditListener.onConfirm(mHighTemp, mLowTemp);
            }
        } else if (R.id.edit_high_temp_value == v.getId()) {
            // Offers the current text with the bounds -20 to 550 as passed to DialogUtil.
            DialogUtil.showRangeEditDialog(getContext(), getContext().getString(R.string.high_temp),
                    mEditHighTempValue.getText().toString(), "-20", "550", "0.0", true, new DialogUtil.OnEditDialogClickListener() {
                        @Override
                        public void onSureClickListener(String param1String) {
                            // Parses both the shown low text and the entry as floats, so the low
                            // field must hold a number. The new high must be strictly greater:
                            // with low 30, entering 30 shows a toast and changes nothing, while
                            // 30.5 is accepted.
                            if (Float.parseFloat(mEditLowTempValue.getText().toString()) >= Float.parseFloat(param1String)) {
                                AppUtil.showCenterToast(getContext().getString(R.string.high_temp_than_low_temp));
                            }else{
                                mEditHighTempValue.setText(param1String);
                                mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
                                float temp = Float.parseFloat(param1String);
                                mHighTemp = temp;
                            }
                        }
                        @Override
                        public void onCancelClickListener() {

                        }
                    });
        } else if (R.id.edit_low_temp_value == v.getId()) {
            DialogUtil.showRangeEditDialog(getContext(), getContext().getString(R.string.low_temp),
                    mEditLowTempValue.getText().toString(), "-20", "550", "0.0", true, new DialogUtil.OnEditDialogClickListener() {
                        @Override
                        public void onSureClickListener(String param1String) {
                            // Mirrors the high check: the new low must be strictly below the
                            // current high. With high 100, entering 100 is rejected and 99.9 is
                            // accepted.
                            if (Float.parseFloat(mEditHighTempValue.getText().toString()) <= Float.parseFloat(param1String)) {
                                AppUtil.showCenterToast(getContext().getString(R.string.low_temp_than_high_temp));
                            }else{
                                mEditLowTempValue.setText(param1String);
                                mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
                                float temp = Float.parseFloat(param1String);
                                mLowTemp = temp;
                            }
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
        setContentView(R.layout.dialog_temp_progress_edit);
        Window currentWindow = getWindow();
        if (null != currentWindow) {
            // Sets the width to 0.85 times the value of u_2.b(), truncated to int, and lets the
            // height wrap its content. The transparent decor background lets the layout's own
            // background show.
            currentWindow.setLayout((int) (0.85 * u_2.b()), (ViewGroup.LayoutParams.WRAP_CONTENT));
            currentWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }

        // The unit suffix is chosen below from the stored TEMP_UNIT. If it matches none of the
        // three units, both header labels keep the text from the layout.
        mTextHighTempValue = findViewById(R.id.tv_high_temp);
        mTextLowTempValue = findViewById(R.id.tv_low_temp);
        mEditHighTempValue = findViewById(R.id.edit_high_temp_value);
        mEditLowTempValue = findViewById(R.id.edit_low_temp_value);
        mEditHighTempValue.setOnClickListener(this);
        mEditLowTempValue.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);

        //设置温度显示为设置的单位
        String mTempUnit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        //设置温度显示格式
        if (mTempUnit.equals(TempUnit.UNITC.toString())) {
            //摄氏度
            mTextHighTempValue.setText(getContext().getString(R.string.high_temp) + "(" + getContext().getString(R.string.Celsius) + ")");
            mTextLowTempValue.setText(getContext().getString(R.string.low_temp) + "(" + getContext().getString(R.string.Celsius) + ")");
        } else if (mTempUnit.equals(TempUnit.UNITF.toString())) {
            //华氏度
            mTextHighTempValue.setText(getContext().getString(R.string.high_temp) + "(" + getContext().getString(R.string.Felsius) + ")");
            mTextLowTempValue.setText(getContext().getString(R.string.low_temp) + "(" + getContext().getString(R.string.Felsius) + ")");
        } else if (mTempUnit.equals(TempUnit.UNITK.toString())) {
            //开氏度
            mTextHighTempValue.setText(getContext().getString(R.string.high_temp) + "(" + getContext().getString(R.string.Kelsius) + ")");
            mTextLowTempValue.setText(getContext().getString(R.string.low_temp) + "(" + getContext().getString(R.string.Kelsius) + ")");
        }
    }

    /**
     * value1 is the high threshold and value2 the low one, and nothing here checks their order.
     * Each is formatted with decimalFormat00 and parsed back, so the stored floats are the parsed
     * form of the displayed text. Calling this before onCreate fails because the edit views are
     * still null.
     */
    public void setDefaultTemp(float value1, float value2) {
        mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        String heightTemp, lowTemp;
        heightTemp = BaseTempUtil.decimalFormat00.format(value1);
        lowTemp = BaseTempUtil.decimalFormat00.format(value2);

        mHighTemp = Float.parseFloat(heightTemp);
        mLowTemp = Float.parseFloat(lowTemp);

        mEditHighTempValue.setText(heightTemp);
        mEditLowTempValue.setText(lowTemp);
    }

    public void setOnTempProgressEditListener(OnTempProgressEditListener listener) {
        this.mOnTempProgressEditListener = listener;
    }

    /**
     * onConfirm receives the high value first, then the low value.
     */
    public interface OnTempProgressEditListener {
        void onConfirm(float param1Float1, float param1Float2);
    }
}
