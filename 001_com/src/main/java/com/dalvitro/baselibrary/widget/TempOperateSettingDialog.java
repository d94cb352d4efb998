/*
 * Edits one TempSetInfo in place: its label text, correction temperature, distance and emissivity,
 * and high and low alarm thresholds with their enable switches. onCreate binds the views in
 * initView, then fills them in initData, turning stored temperatures into one-decimal text next to
 * captions that show the current unit. Tapping a value opens DialogUtil's range editor, whose
 * confirm callback writes the number back, converting temperatures from the unit saved under the
 * MMKV key "TEMP_UNIT" to Celsius. Confirm needs a non-empty label and hands the same object to
 * OnTempOperateSetListener; initView hides the correction and alarm rows.
 */
package com.dalvitro.baselibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.bean.TempSetInfo;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.DialogUtil;
import com.dalvitro.baselibrary.util.TempUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.mmkv.MMKV;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class TempOperateSettingDialog extends AlertDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private TextView tvLabel;
    private EditText editTitle;
    private TextView editTempValue, editDistanceValue, editRadiationValue;
    private RelativeLayout rl_corr_temp, rl_corr_distance, rl_corr_radiation;
    private TextView tvHighTemp, tvLowTemp, editHighTempValue, editLowTempValue;
    private TextView tvCorrTemp;
    private RelativeLayout rlHighTempAlert, rl_high_temp, rlLowTempAlert, rl_low_temp;
    private SwitchButton sbHighTempAlert, sbLowTempAlert;
    /**
     * The caller's object, changed directly by the switches and value editors; cancel does not
     * undo those changes, so a caller that needs a rollback has to pass a copy.
     */
    private TempSetInfo tempSetInfo;
    private Activity activity;
    private OnTempOperateSetListener onTempOperateSetListener;
    /**
     * Read only for the "TEMP_UNIT" string, which defaults to Celsius, when converting entered
     * temperatures.
     */
    private MMKV mmkv = MMKV.defaultMMKV();

    public TempOperateSettingDialog(@NonNull Context context, TempSetInfo tempSetInfo) {
        super(context);
        // The context is cast to Activity, so constructing with an application or other
        // non-Activity context throws ClassCastException.
        activity = (Activity) context;
        this.tempSetInfo = tempSetInfo;
    }

    private void initData() {
        // The caption is the label followed by the operate-setting prompt in parentheses.
        tvLabel.setText(tempSetInfo.getLabel() + "(" + getContext().getString(R.string.operate_setting_prompt) + ")");
        editTitle.setText(tempSetInfo.getContent());
        tvCorrTemp.setText(getContext().getString(R.string.correction_temperature)+"("+TempUtil.getCurrentTempUnitStr()+")");
        // The stored value goes through TempUtil.dealTempWithUnit tagged as Celsius and is
        // formatted with pattern "0.0" and US symbols, so the text always has one decimal and a
        // dot separator; for example, 25 becomes "25.0".
        editTempValue.setText(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US))
                .format(Float.parseFloat(TempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(tempSetInfo.getAmbientTemp())))));
        editDistanceValue.setText(String.valueOf(tempSetInfo.getMeasureDistance()));
        editRadiationValue.setText(String.valueOf(tempSetInfo.getEmissivity()));
        tvHighTemp.setText(getContext().getString(R.string.alarm_high_threshold)+"("+TempUtil.getCurrentTempUnitStr()+")");
        editHighTempValue.setText(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US))
                .format(Float.parseFloat(TempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(tempSetInfo.getHighThreshold())))));
        tvLowTemp.setText(getContext().getString(R.string.alarm_low_threshold)+"("+TempUtil.getCurrentTempUnitStr()+")");
        editLowTempValue.setText(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US))
                .format(Float.parseFloat(TempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(tempSetInfo.getLowThreshold())))));
        // The switch listeners are already attached by initView, so these calls may run
        // onCheckedChanged, which only writes the same values back.
        sbHighTempAlert.setChecked(tempSetInfo.isHighAlertEnable());
        sbLowTempAlert.setChecked(tempSetInfo.isLowAlertEnable());
    }


    private void initView() {
        Window window = getWindow();
        if (window != null) {
            //透明背景，并允许弹出软键盘
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        tvLabel = findViewById(R.id.tv_label);
        tvCorrTemp = findViewById(R.id.tv_corr_temp);
        editTitle = findViewById(R.id.edit_title);
        editTempValue = findViewById(R.id.edit_corr_temp_value);
        editDistanceValue = findViewById(R.id.edit_corr_distance_value);
        editRadiationValue = findViewById(R.id.edit_corr_radiation_value);
        editHighTempValue = findViewById(R.id.edit_high_temp_value);
        editLowTempValue = findViewById(R.id.edit_low_temp_value);
        sbHighTempAlert = findViewById(R.id.sbHighTempAlert);
        sbLowTempAlert = findViewById(R.id.sbLowTempAlert);
        sbHighTempAlert.setOnCheckedChangeListener(this);
        sbLowTempAlert.setOnCheckedChangeListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        // The value fields are TextViews, not inputs; a tap opens the range editor from onClick
        // instead.
        editTempValue.setOnClickListener(this);
        editDistanceValue.setOnClickListener(this);
        editRadiationValue.setOnClickListener(this);
        editHighTempValue.setOnClickListener(this);
        editLowTempValue.setOnClickListener(this);
        tvHighTemp = findViewById(R.id.tv_high_temp);
        tvLowTemp = findViewById(R.id.tv_low_temp);
        rl_corr_temp = findViewById(R.id.rl_corr_temp);
        rl_corr_distance = findViewById(R.id.rl_corr_distance);
        rl_corr_radiation = findViewById(R.id.rl_corr_radiation);
        rlHighTempAlert = findViewById(R.id.rlHighTempAlert);
        rl_high_temp = findViewById(R.id.rl_high_temp);
        rlLowTempAlert = findViewById(R.id.rlLowTempAlert);
        rl_low_temp = findViewById(R.id.rl_low_temp);
        // The correction and alarm rows start hidden, so their fields and switches can't be tapped
        // until the rows are made visible; initData still fills them.
        rl_corr_temp.setVisibility(View.GONE);
        rl_corr_distance.setVisibility(View.GONE);
        rl_corr_radiation.setVisibility(View.GONE);
        rlHighTempAlert.setVisibility(View.GONE);
        rl_high_temp.setVisibility(View.GONE);
        rlLowTempAlert.setVisibility(View.GONE);
        rl_low_temp.setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switch changes go straight into tempSetInfo, before and regardless of confirm.
        if (buttonView.getId() == R.id.sbHighTempAlert) { //高温报警开关
            tempSetInfo.setHighAlertEnable(isChecked);
        } else if (buttonView.getId() == R.id.sbLowTempAlert) { //低温报警开关
            tempSetInfo.setLowAlertEnable(isChecked);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.tv_cancel == id) {
            dismiss();
        } else if (R.id.tv_confirm == id) {
            // With no listener set, confirm does nothing and the dialog stays open.
            if (onTempOperateSetListener != null) {
                String label = editTitle.getText().toString();
                // An empty label keeps the dialog open with a toast; the label is the only field
                // checked here.
                if (TextUtils.isEmpty(label)) {
                    AppUtil.showCenterToast(getContext().getString(R.string.label_edit_hint));
                    return;
                }
                // The typed text goes into content, not label; tempSetInfo's label only feeds the
                // caption.
                tempSetInfo.setContent(label);
                onTempOperateSetListener.onTempSetConfirm(tempSetInfo);
                dismiss();
                return;
            }
        } else if (R.id.edit_corr_temp_value == id) {
            // The range editor opens with the shown text as its start value and -10 and 55 as its
            // bounds. The result arrives in onSureClickListener, and cancelling the editor leaves
            // everything unchanged.
            DialogUtil.showRangeEditDialog(getContext(), getContext().getString(R.string.correction_temperature),
                    editTempValue.getText().toString(), "-10", "55", "0.0", true, new DialogUtil.OnEditDialogClickListener() {
                        @Override
                        public void onSureClickListener(String content) {
                            // The field keeps the text as entered, while tempSetInfo gets the
                            // value converted from the saved display unit to Celsius.
                            editTempValue.setText(content);
                            String value = TempUtil.dealTempWithUnit(mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString()), content, TempUnit.UNITC.toString());
                            tempSetInfo.setAmbientTemp(Float.parseFloat(value));
                        }

                        @Override
                        public void onCancelClickListener() {
                        }
                    });
        } else if (R.id.edit_corr_distance_value == id) {
            // Distance takes 0.25 to 5 with no unit conversion, so the entered number is stored as
            // is.
            DialogUtil.showRangeEditDialog(getContext(), getContext().getString(R.string.correction_distance),
                    editDistanceValue.getText().toString(), "0.25", "5", "0.00", false, new DialogUtil.OnEditDialogClickListener() {
                        @Override
                        public void onSureClickListener(String content) {
                            editDistanceValue.setText(content);
                            tempSetInfo.setMeasureDistance(Float.parseFloat(content));
                        }

                        @Override
                        public void onCancelClickListener() {
                        }
                    });
        } else if (R.id.edit_corr_radiation_value == id) {
            // Emissivity takes 0.01 to 1 and is stored unconverted.
            DialogUtil.showRangeEditDialog(getContext(), getContext().getString(R.string.correction_radiation),
                    editRadiationValue.getText().toString(), "0.01", "1", "0.00", false, new DialogUtil.OnEditDialogClickListener() {
                        @Override
                        public void onSureClickListener(String content) {
                            editRadiationValue.setText(content);
                            tempSetInfo.setEmissivity(Float.parseFloat(content));
                        }

                        @Override
                        public void onCancelClickListener() {
                        }
                    });
        } else if (R.id.edit_high_temp_value == id) {
            DialogUtil.showRangeEditDialog(getContext(), getContext().getString(R.string.alarm_high_threshold),
                    editHighTempValue.getText().toString(), "-10", "550", "0.0", true, new DialogUtil.OnEditDialogClickListener() {
                        @Override
                        public void onSureClickListener(String content) {
                            // A high value that is not strictly above tempSetInfo's low threshold
                            // is refused with a toast, and nothing changes; for example, 30 is
                            // refused against a low of 30.
                            if (tempSetInfo.getLowThreshold() >= Float.parseFloat(content)) {
                                AppUtil.showCenterToast(getContext().getString(R.string.high_alarm_less_than_low_alarm));
                                return;
                            }
                            editHighTempValue.setText(content);
                            // Stored in Celsius after conversion from the saved unit, like the
                            // correction temperature.
                            String value = TempUtil.dealTempWithUnit(mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString()), content, TempUnit.UNITC.toString());
                            tempSetInfo.setHighThreshold(Float.parseFloat(value));
                        }

                        @Override
                        public void onCancelClickListener() {
                        }
                    });
        } else if (R.id.edit_low_temp_value == id) {
            DialogUtil.showRangeEditDialog(getContext(), getContext().getString(R.string.alarm_low_threshold),
                    editLowTempValue.getText().toString(), "-10", "550", "0.0", true, new DialogUtil.OnEditDialogClickListener() {
                        @Override
                        public void onSureClickListener(String content) {
                            // Mirror check: a low value not strictly below the high threshold is
                            // refused, so equal thresholds can't be entered from either side.
                            if (Float.parseFloat(content) >= tempSetInfo.getHighThreshold()) {
                                AppUtil.showCenterToast(getContext().getString(R.string.low_alarm_more_than_high_alarm));
                                return;
                            }
                            editLowTempValue.setText(content);
                            String value = TempUtil.dealTempWithUnit(mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString()), content, TempUnit.UNITC.toString());
                            tempSetInfo.setLowThreshold(Float.parseFloat(value));
                        }

                        @Override
                        public void onCancelClickListener() {
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, since initData writes into the views it looks up.
        setContentView(R.layout.dialog_temp_operate_setting);
        initView();
        initData();
    }

    /**
     * 有焦点时，触摸对话框收起软键盘
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // When a view has focus, the touch only hides the keyboard and returns whether it was
        // hidden. In that case super.onTouchEvent, which handles touches outside the dialog, is
        // skipped.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Receives the same TempSetInfo instance passed to the constructor, with all edits made so
     * far.
     */
    public interface OnTempOperateSetListener {
        void onTempSetConfirm(TempSetInfo tempSetInfo);
    }

    /**
     * Must be set before the user taps confirm, or the confirm tap is ignored.
     */
    public void setOnTempOperateSetListener(OnTempOperateSetListener onTempOperateSetListener) {
        this.onTempOperateSetListener = onTempOperateSetListener;
    }

}
