/*
 * Edits three temperature-measurement settings: an EMS choice, a temperature and a distance.
 * getContentView builds the view binding, and initView restores each setting from MMKV into a
 * radio group or slider and wires the reset icons, the dialog and the listeners. Radio changes,
 * ends of slider drags, D-pad steps and resets all go through the same step: the current field
 * value is written to MMKV and a property name is posted on the TPD_PARAS_CHANGE LiveEventBus
 * channel. The fields hold the latest values between these callbacks, so each save sends whatever
 * the last callback stored.
 */
package com.telriza.settingmodule.tempset;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.gartelor.commonlibrary.view.rangeseekbar.OnRangeChangedListener;
import com.gartelor.commonlibrary.view.rangeseekbar.RangeSeekBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.TempUnit;
import com.telriza.baselibrary.util.BaseTempUtil;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.widget.FlowRadioGroup;
import com.telriza.settingmodule.R;
import com.telriza.settingmodule.databinding.ActivityEnvSetBinding;
import androidx.viewbinding.ViewBindings;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import skin.support.content.res.SkinCompatResources;

/**
 * 测温参数页面
 */
@Route(path = "/setting/EnvSetActivity")
public class EnvSetActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, OnRangeChangedListener {

    /**
     * Set only by getContentView; initView and every callback dereference it, so they rely on
     * getContentView having already run.
     */
    public ActivityEnvSetBinding binding;

    /**
     * Locale.US fixes the decimal separator to a dot, so Float.parseFloat can read these strings
     * back; a comma locale would give "36,50", which parseFloat rejects.
     */
    public final DecimalFormat decimal1Format = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
    public final DecimalFormat decimal2Format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    /**
     * Selected EMS option: 0 to 8 for the fixed buttons, 100 for the custom one.
     */
    public int temCorrDefradiIndex = 0;
    /**
     * temCorrDefTemp is the value saved under TEMP_MODE_TEMP, in the Celsius-tagged form of its
     * default; temCorrDefdist is in metres, the unit shown on its label.
     */
    public float temCorrDefEmsCustom, temCorrDefTemp, temCorrDefdist;
    /**
     * The slider's temperature in the display unit as text; the D-pad steps are added to this
     * string's value.
     */
    public String temCorrDefTempWithUnit;

    @Override
    public final View getContentView() {
        // The root must be a ScrollView, since the binding constructor below casts it.
        View rootView = getLayoutInflater().inflate(R.layout.activity_env_set, null, false);
        //绑定布局控件，缺少任意一个时抛出异常
        int viewId;
        missingId:
        {
            viewId = R.id.rbRadio0;
            RadioButton rbRadio0 = (RadioButton) ViewBindings.findChildViewById(rootView, viewId);
            if (rbRadio0 == null) {
                break missingId;
            }
            viewId = R.id.rbRadio1;
            RadioButton rbRadio1 = (RadioButton) ViewBindings.findChildViewById(rootView, viewId);
            if (rbRadio1 == null) {
                break missingId;
            }
            viewId = R.id.rbRadio2;
            RadioButton rbRadio2 = (RadioButton) ViewBindings.findChildViewById(rootView, viewId);
            if (rbRadio2 == null) {
                break missingId;
            }
            viewId = R.id.rbRadio3;
            RadioButton rbRadio3 = (RadioButton) ViewBindings.findChildViewById(rootView, viewId);
            if (rbRadio3 == null) {
                break missingId;
            }
            viewId = R.id.rbRadio4;
            RadioButton rbRadio4 = (RadioButton) ViewBindings.findChildViewById(rootView, viewId);
            if (rbRadio4 == null) {
                break missingId;
            }
            viewId = R.id.rbRadio5;
            RadioButton rbRadio5 = (RadioButton) ViewBindings.findChildViewById(rootView, viewId);
            if (rbRadio5 == null) {
                break missingId;
            }
            viewId = R.id.rbRadio6;
            RadioButton rbRadio6 = (RadioButton) ViewBindings.findChildViewById(rootView, viewId);
            if (rbRadio6 == null) {
                break missingId;
            }
            viewId = R.id.rbRadio7;
            RadioButton rbRadio7 = (RadioButton) ViewBindings.findChildViewById(rootView, viewId);
            if (rbRadio7 == null) {
                break missingId;
            }
            viewId = R.id.rbRadio8;
            RadioButton rbRadio8 = (RadioButton) ViewBindings.findChildViewById(rootView, viewId);
            if (rbRadio8 == null) {
                break missingId;
            }
            viewId = R.id.rbRadioCustom;
            RadioButton rbRadioCustom = (RadioButton) ViewBindings.findChildViewById(rootView, viewId);
            if (rbRadioCustom == null) {
                break missingId;
            }
            viewId = R.id.rgEMS;
            FlowRadioGroup rgEMS = (FlowRadioGroup) ViewBindings.findChildViewById(rootView, viewId);
            if (rgEMS == null) {
                break missingId;
            }
            viewId = R.id.rsbDistance;
            RangeSeekBar rsbDistance = (RangeSeekBar) ViewBindings.findChildViewById(rootView, viewId);
            if (rsbDistance == null) {
                break missingId;
            }
            viewId = R.id.rsbTemp;
            RangeSeekBar rsbTemp = (RangeSeekBar) ViewBindings.findChildViewById(rootView, viewId);
            if (rsbTemp == null) {
                break missingId;
            }
            viewId = R.id.stDistance;
            SuperTextView stDistance = (SuperTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (stDistance == null) {
                break missingId;
            }
            viewId = R.id.stEMS;
            SuperTextView stEMS = (SuperTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (stEMS == null) {
                break missingId;
            }
            viewId = R.id.stHeadbar;
            RelativeLayout stHeadbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (stHeadbar == null) {
                break missingId;
            }
            viewId = R.id.stTemp;
            SuperTextView stTemp = (SuperTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (stTemp == null) {
                break missingId;
            }
            viewId = R.id.tvRadioCustom;
            TextView tvRadioCustom = (TextView) ViewBindings.findChildViewById(rootView, viewId);
            if (tvRadioCustom == null) {
                break missingId;
            }
            binding = new ActivityEnvSetBinding((ScrollView) rootView,
                    rbRadio0, rbRadio1, rbRadio2, rbRadio3,
                    rbRadio4, rbRadio5, rbRadio6, rbRadio7,
                    rbRadio8, rbRadioCustom, rgEMS, rsbDistance, rsbTemp,
                    stDistance, stEMS, stHeadbar, stTemp, tvRadioCustom);
            return rootView;
        }
        // Reached only through a break. getResourceName turns the id into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @Override
    public final void initView() {
        //返回
        binding.stHeadbar.setOnClickListener(v -> finish());
        //设备EMS
        int tempEMSIndex = mmkv.decodeInt("TEMP_MODE_EMS_INDEX", Constant.defTempMeaModeRadioIndex);
        // Seeds the field from storage, so the custom-value dialog can tell whether custom is the
        // active option before any radio change.
        temCorrDefradiIndex = tempEMSIndex;
        // Only 0 to 8 and 100 map to a button; any other stored index checks nothing but is still
        // kept in temCorrDefradiIndex.
        if (tempEMSIndex == 0) {
            binding.rgEMS.check(R.id.rbRadio0);
        } else if (tempEMSIndex == 1) {
            binding.rgEMS.check(R.id.rbRadio1);
        } else if (tempEMSIndex == 2) {
            binding.rgEMS.check(R.id.rbRadio2);
        } else if (tempEMSIndex == 3) {
            binding.rgEMS.check(R.id.rbRadio3);
        } else if (tempEMSIndex == 4) {
            binding.rgEMS.check(R.id.rbRadio4);
        } else if (tempEMSIndex == 5) {
            binding.rgEMS.check(R.id.rbRadio5);
        } else if (tempEMSIndex == 6) {
            binding.rgEMS.check(R.id.rbRadio6);
        } else if (tempEMSIndex == 7) {
            binding.rgEMS.check(R.id.rbRadio7);
        } else if (tempEMSIndex == 8) {
            binding.rgEMS.check(R.id.rbRadio8);
        } else if (tempEMSIndex == 100) {
            binding.rgEMS.check(R.id.rbRadioCustom);
        }
        temCorrDefEmsCustom = mmkv.decodeFloat("TEMP_MODE_EMS_CUSTOM_VALUE", Constant.defTempMeaModeRadiCustom);
        // The label shows the raw float, for example "<customize> 0.95".
        binding.rbRadioCustom.setText(mContext.getResources().getString(com.gartelor.reslibrary.R.string.customize) + " " + temCorrDefEmsCustom);

        //设置字体颜色
        int textColor = SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color);
        binding.stEMS.setLeftTextColor(textColor);
        binding.rbRadio0.setTextColor(textColor);
        binding.rbRadio1.setTextColor(textColor);
        binding.rbRadio2.setTextColor(textColor);
        binding.rbRadio3.setTextColor(textColor);
        binding.rbRadio4.setTextColor(textColor);
        binding.rbRadio5.setTextColor(textColor);
        binding.rbRadio6.setTextColor(textColor);
        binding.rbRadio7.setTextColor(textColor);
        binding.rbRadio8.setTextColor(textColor);
        binding.rbRadioCustom.setTextColor(textColor);
        binding.tvRadioCustom.setTextColor(textColor);

        binding.stTemp.setLeftTextColor(textColor);
        binding.stTemp.setRightTextColor(textColor);
        binding.stDistance.setLeftTextColor(textColor);
        binding.stDistance.setRightTextColor(textColor);

        //设置图标
        binding.stEMS.setLeftIcon(SkinCompatResources.getDrawable(this, com.gartelor.reslibrary.R.mipmap.ems_left));
        binding.stTemp.setLeftIcon(SkinCompatResources.getDrawable(this, com.gartelor.reslibrary.R.mipmap.temp_left));
        binding.stDistance.setLeftIcon(SkinCompatResources.getDrawable(this, com.gartelor.reslibrary.R.mipmap.dist_left));
        binding.stEMS.setRightIcon(SkinCompatResources.getDrawable(this, com.gartelor.reslibrary.R.mipmap.reset));
        binding.stTemp.setRightIcon(SkinCompatResources.getDrawable(this, com.gartelor.reslibrary.R.mipmap.reset));
        binding.stDistance.setRightIcon(SkinCompatResources.getDrawable(this, com.gartelor.reslibrary.R.mipmap.reset));

        // Registered after the restoring check above, so loading the saved choice neither writes
        // it back nor posts an event.
        binding.rgEMS.setOnCheckedChangeListener(this);

        binding.tvRadioCustom.setOnClickListener(v -> {
            DialogUtil.showEMSEditDialog(this,
                    mContext.getResources().getString(com.gartelor.reslibrary.R.string.customize),
                    temCorrDefEmsCustom + "",
                    "0.01",
                    "1",
                    "0.00",
                    new DialogUtil.OnEditDialogClickListener() {
                        @Override
                        public void onSureClickListener(String result) {
                            // Float.parseFloat throws NumberFormatException if the dialog returns
                            // text that is not a number.
                            float tmp = Float.parseFloat(result);
                            temCorrDefEmsCustom = tmp;
                            binding.rbRadioCustom.setText(mContext.getResources().getString(com.gartelor.reslibrary.R.string.customize) + " " + temCorrDefEmsCustom);
                            mmkv.encode("TEMP_MODE_EMS_CUSTOM_VALUE", temCorrDefEmsCustom);
                            // The new custom value is always saved, but an event is posted only
                            // when custom is the active option.
                            if (temCorrDefradiIndex == 100) {
                                LiveEventBus.get("TPD_PARAS_CHANGE").post("TPD_PROP_EMS");
                            }
                        }

                        @Override
                        public void onCancelClickListener() {

                        }
                    });
        });

        // Checking rbRadio0 inside the group triggers onCheckedChanged, which saves index 0 and
        // posts; if rbRadio0 is already checked, nothing changes and nothing is saved.
        binding.stEMS.setRightImageViewClickListener(view -> binding.rbRadio0.setChecked(true));

        //测量温度
        float mTemperatureMin = Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "-10.0"));
        float mTemperatureMax = Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "55.0"));
        // Step of 0.5, so dragged values land on half-degrees, for example 36.0 or 36.5.
        binding.rsbTemp.setRange(mTemperatureMin, mTemperatureMax, 0.5f);
        temCorrDefTemp = mmkv.decodeFloat("TEMP_MODE_TEMP", Constant.defTempMeaModeTempUnitC);
        temCorrDefTempWithUnit = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), temCorrDefTemp + "");
        float currentTemp = Float.parseFloat(temCorrDefTempWithUnit);
        binding.rsbTemp.setProgress(currentTemp);
        binding.stTemp.setRightString(decimal1Format.format(currentTemp) + BaseTempUtil.getCurrentTempUnitStr());
        binding.rsbTemp.setOnRangeChangedListener(this);

        binding.stTemp.setRightImageViewClickListener(v -> {
            // Detaching the listener means any change callback from this setProgress cannot reach
            // onRangeChanged, so the default set here is what setEnvCorrTemp saves; the listener
            // is reattached afterwards.
            binding.rsbTemp.setOnRangeChangedListener(null);
            temCorrDefTemp = Constant.defTempMeaModeTempUnitC;
            temCorrDefTempWithUnit = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), temCorrDefTemp + "");
            float currentTemp2 = Float.parseFloat(temCorrDefTempWithUnit);
            binding.rsbTemp.setProgress(currentTemp2);
            binding.stTemp.setRightString(decimal1Format.format(currentTemp2) + BaseTempUtil.getCurrentTempUnitStr());
            setEnvCorrTemp();
            binding.rsbTemp.setOnRangeChangedListener(this);
        });
        //测量距离
        binding.rsbDistance.setRange(0.2f, 5, 0.05f);
        temCorrDefdist = mmkv.decodeFloat("TEMP_MODE_DISTANCE", Constant.defTempMeaModeDist);
        binding.rsbDistance.setProgress(temCorrDefdist);
        // Float string concatenation, so 1.5 shows as "1.5m", not a fixed number of decimals like
        // the temperature label.
        binding.stDistance.setRightString(temCorrDefdist + "m");
        binding.rsbDistance.setOnRangeChangedListener(this);
        binding.stDistance.setRightImageViewClickListener(v -> {
            // Same detach, set and save order as the temperature reset, so the stored default is
            // saved unchanged.
            binding.rsbDistance.setOnRangeChangedListener(null);
            temCorrDefdist = Constant.defTempMeaModeDist;
            binding.rsbDistance.setProgress(temCorrDefdist);
            binding.stDistance.setRightString(temCorrDefdist + "m");
            setEnvCorrDist();
            binding.rsbDistance.setOnRangeChangedListener(this);
        });
        // Gives D-pad navigation a starting point on the first EMS option.
        binding.rbRadio0.requestFocus();
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's current selection, not checkedId. An id matching no button, such as -1
        // after a clear, keeps the previous index, which is still saved and posted.
        int currentCheckedId = group.getCheckedRadioButtonId();
        if (currentCheckedId == R.id.rbRadio0) {
            temCorrDefradiIndex = 0;
        } else if (currentCheckedId == R.id.rbRadio1) {
            temCorrDefradiIndex = 1;
        } else if (currentCheckedId == R.id.rbRadio2) {
            temCorrDefradiIndex = 2;
        } else if (currentCheckedId == R.id.rbRadio3) {
            temCorrDefradiIndex = 3;
        } else if (currentCheckedId == R.id.rbRadio4) {
            temCorrDefradiIndex = 4;
        } else if (currentCheckedId == R.id.rbRadio5) {
            temCorrDefradiIndex = 5;
        } else if (currentCheckedId == R.id.rbRadio6) {
            temCorrDefradiIndex = 6;
        } else if (currentCheckedId == R.id.rbRadio7) {
            temCorrDefradiIndex = 7;
        } else if (currentCheckedId == R.id.rbRadio8) {
            temCorrDefradiIndex = 8;
        } else if (currentCheckedId == R.id.rbRadioCustom) {
            temCorrDefradiIndex = 100;
        }
        // Every selection change is saved and announced at once; radio buttons have no separate
        // drag end to wait for.
        mmkv.encode("TEMP_MODE_EMS_INDEX", temCorrDefradiIndex);
        LiveEventBus.get("TPD_PARAS_CHANGE").post("TPD_PROP_EMS");
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Only a focused slider takes the key; otherwise the event goes to super.
                if (binding.rsbTemp.isFocused()) {
                    // Steps one unit from the last recorded display value; for example "36.50"
                    // becomes 35.5. setEnvCorrTemp then saves temCorrDefTemp, which onRangeChanged
                    // keeps in step with the bar.
                    float currentTemp = Float.parseFloat(temCorrDefTempWithUnit);
                    currentTemp = currentTemp - 1;
                    binding.rsbTemp.setProgress(currentTemp);
                    setEnvCorrTemp();
                    return true;
                }
                if (binding.rsbDistance.isFocused()) {
                    // Changes the field directly, so the saved distance is this value; for example
                    // 1.0 becomes 0.5.
                    temCorrDefdist = (float) (temCorrDefdist - 0.5);
                    binding.rsbDistance.setProgress(temCorrDefdist);
                    setEnvCorrDist();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (binding.rsbTemp.isFocused()) {
                    // Same as the left key but one unit up; for example "36.50" becomes 37.5.
                    float currentTemp = Float.parseFloat(temCorrDefTempWithUnit);
                    currentTemp = currentTemp + 1;
                    binding.rsbTemp.setProgress(currentTemp);
                    setEnvCorrTemp();
                    return true;
                }
                if (binding.rsbDistance.isFocused()) {
                    // For example 1.0 becomes 1.5; the field, not the bar, supplies the saved
                    // value.
                    temCorrDefdist = (float) (temCorrDefdist + 0.5);
                    binding.rsbDistance.setProgress(temCorrDefdist);
                    setEnvCorrDist();
                    return true;
                }
                break;
            default:
        }
        // Keys that are not consumed, including D-pad left and right when neither slider has
        // focus, go to the base activity.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        LogUtils.i("onRangeChanged->leftValue=" + leftValue
                + " rightValue=" + rightValue
                + " isFromUser=" + isFromUser);
        // Runs on every change, including during a drag, but only updates fields and labels;
        // storage and events wait for onStopTrackingTouch.
        if (view.getId() == R.id.rsbTemp) {
            binding.stTemp.setRightString(decimal1Format.format(leftValue) + BaseTempUtil.getCurrentTempUnitStr());
            // Two decimals: 36.5 gives the label "36.5" with the unit and the field "36.50".
            temCorrDefTempWithUnit = decimal2Format.format(leftValue);
            // The three-argument dealTempWithUnit takes the display value from the unit stored
            // under TEMP_UNIT (Celsius if unset) to the Celsius tag, so the saved temperature
            // keeps the same form as its default constant.
            temCorrDefTemp = Float.parseFloat(BaseTempUtil.dealTempWithUnit(mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString()), temCorrDefTempWithUnit, TempUnit.UNITC.toString()));
        } else if (view.getId() == R.id.rsbDistance) {
            // The format-and-parse round trip trims float noise to two decimals; for example
            // 1.2345 becomes 1.23 and shows as "1.23m".
            temCorrDefdist = Float.parseFloat(decimal2Format.format(leftValue));
            binding.stDistance.setRightString(temCorrDefdist + "m");
        }
    }

    @Override
    public final void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
        LogUtils.i("onStartTrackingTouch=");
    }

    @Override
    public final void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        LogUtils.i("onStopTrackingTouch=");
        // Saves once per drag, at release, using the field values onRangeChanged recorded last.
        if (view.getId() == R.id.rsbTemp) {
            LogUtils.i("onStopTrackingTouch=" + temCorrDefTemp);
            setEnvCorrTemp();
        } else if (view.getId() == R.id.rsbDistance) {
            LogUtils.i("onStopTrackingTouch=" + temCorrDefdist);
            setEnvCorrDist();
        }
    }

    public final void setEnvCorrDist() {
        // The write comes before the event, so listeners on TPD_PARAS_CHANGE that read
        // TEMP_MODE_DISTANCE find the new value.
        mmkv.encode("TEMP_MODE_DISTANCE", temCorrDefdist);
        LiveEventBus.get("TPD_PARAS_CHANGE").post("TPD_PROP_DISTANCE");
    }

    public final void setEnvCorrTemp() {
        // Same write-then-post order as setEnvCorrDist, but with the TPD_PROP_TA_TU name so
        // receivers can tell the two changes apart.
        mmkv.encode("TEMP_MODE_TEMP", temCorrDefTemp);
        LiveEventBus.get("TPD_PARAS_CHANGE").post("TPD_PROP_TA_TU");
    }
}
