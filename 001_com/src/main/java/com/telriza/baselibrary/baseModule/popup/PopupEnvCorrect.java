/*
 * Shows a bottom popup for measurement correction settings: an emissivity radio group with a
 * user-entered custom value, an ambient temperature slider and a distance slider. The constructor
 * reads each saved value from the default MMKV store and puts it into its widget before attaching
 * that widget's listener, so loading saves and posts nothing. Each later change writes the value
 * back under its MMKV key and posts a property name on the LiveEventBus channel
 * "TPD_PARAS_CHANGE". While a slider is dragged, onRangeChanged only updates labels and fields;
 * saving and posting happen in onStopTrackingTouch or in a reset button.
 */
package com.telriza.baselibrary.baseModule.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.databinding.LayoutEnvCorrectBinding;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.TempUnit;
import com.telriza.baselibrary.util.BaseTempUtil;
import com.telriza.baselibrary.util.DialogUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PopupEnvCorrect implements RadioGroup.OnCheckedChangeListener, OnRangeChangedListener {

    private PopupWindow popupWindow;
    private Context mContext;
    private LayoutEnvCorrectBinding binding;
    
    /**
     * Working values behind the widgets: temCorrDefTemp is the value saved under "TEMP_MODE_TEMP"
     * and kept in the UNITC unit, while temCorrDefTempWithUnit is the slider-side text it was
     * converted from or to.
     */
    private float temCorrDefTemp;
    private float temCorrDefdist;
    private float temCorrDefEmsCustom;
    /**
     * Emissivity selection: 0 to 8 stand for the fixed buttons rbRadio0 to rbRadio8, and 100
     * stands for the custom button.
     */
    private int temCorrDefradiIndex;
    private String temCorrDefTempWithUnit;

    private MMKV mmkv = MMKV.defaultMMKV();

    /**
     * US symbols force a '.' decimal separator, which Float.parseFloat needs; under a locale that
     * formats with ',', the parse calls on these formatted strings would throw
     * NumberFormatException.
     */
    private DecimalFormat decimal1Format = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
    private DecimalFormat decimal2Format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    public PopupEnvCorrect(Context context, int maxHeight) {

        temCorrDefradiIndex = 0;
        mContext = context;
        binding = LayoutEnvCorrectBinding.inflate(LayoutInflater.from(mContext));

        popupWindow = new PopupWindow(binding.getRoot());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //计算contentView的高宽
        binding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // Gives the panel a minimum height of the caller's maxHeight less 30dp, converted to
        // pixels.
        binding.rootView.setMinHeight(maxHeight - ConvertUtils.dp2px(30));

        // The group listener is attached only after dealEMSSwitch has checked the saved button, so
        // this first check neither re-saves the index nor posts an EMS event.
        temCorrDefradiIndex = mmkv.decodeInt("TEMP_MODE_EMS_INDEX", Constant.defTempMeaModeRadioIndex);
        dealEMSSwitch(temCorrDefradiIndex);
        binding.rgEMS.setOnCheckedChangeListener(this);
        binding.tvRadioCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens an edit dialog seeded with the current custom value; the entry comes back
                // as text and is parsed with Float.parseFloat.
                DialogUtil.showEMSEditDialog(mContext, mContext.getResources().getString(com.gartelor.reslibrary.R.string.customize), "" + temCorrDefEmsCustom, "0.01", "1", "0.00", new DialogUtil.OnEditDialogClickListener() {
                    @Override
                    public void onSureClickListener(String data) {
                        // Only the custom value is saved here. The selected index is not changed,
                        // and an event is posted only when the custom option is selected.
                        temCorrDefEmsCustom = Float.parseFloat(data);
                        binding.rbRadioCustom.setText(mContext.getResources().getString(com.gartelor.reslibrary.R.string.customize) + " " + temCorrDefEmsCustom);
                        mmkv.encode("TEMP_MODE_EMS_CUSTOM_VALUE", temCorrDefEmsCustom);
                        if (temCorrDefradiIndex == 100) {
                            LiveEventBus.get("TPD_PARAS_CHANGE").post("TPD_PROP_EMS");//EMS
                        }
                    }

                    @Override
                    public void onCancelClickListener() {

                    }
                });
            }
        });
        binding.stEMS.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView rightImageView) {
                // Checking the first button while the group listener is attached runs
                // onCheckedChanged, which stores index 0 and posts the EMS event.
                binding.rbRadio0.setChecked(true);
            }
        });

        // Both limits and the saved value go through dealTempWithUnit with UNITC as the source, so
        // the slider range of -10.0 to 55.0, stepped by 0.5, is in whatever unit that helper
        // returns.
        String tempUnitStr = TempUnit.UNITC.toString();
        float tempMin = Float.parseFloat(BaseTempUtil.dealTempWithUnit(tempUnitStr, "-10.0"));
        float tempMax = Float.parseFloat(BaseTempUtil.dealTempWithUnit(tempUnitStr, "55.0"));

        binding.rsbTemp.setRange(tempMin, tempMax, 0.5f);
        temCorrDefTemp = mmkv.decodeFloat("TEMP_MODE_TEMP", Constant.defTempMeaModeTempUnitC);
        temCorrDefTempWithUnit = BaseTempUtil.dealTempWithUnit(tempUnitStr, "" + temCorrDefTemp);
        // tempMax is reused to hold the converted saved temperature; the range is already set, so
        // the limit is no longer needed.
        tempMax = Float.parseFloat(temCorrDefTempWithUnit);
        binding.rsbTemp.setProgress(tempMax);
        binding.stTemp.setRightString(decimal1Format.format(tempMax) + BaseTempUtil.getCurrentTempUnitStr());
        binding.rsbTemp.setOnRangeChangedListener(this);
        binding.stTemp.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView rightImageView) {
                // The listener is detached while the slider is moved in code, so no callback
                // raised by setProgress reaches onRangeChanged and replaces temCorrDefTemp with a
                // value recomputed from the slider; setEnvCorrTemp then saves and posts the
                // default directly.
                binding.rsbTemp.setOnRangeChangedListener(null);
                temCorrDefTemp = Constant.defTempMeaModeTempUnitC;
                temCorrDefTempWithUnit = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "" + temCorrDefTemp);
                float tempDefault = Float.parseFloat(temCorrDefTempWithUnit);
                binding.rsbTemp.setProgress(tempDefault);
                binding.stTemp.setRightString(decimal1Format.format(tempDefault) + BaseTempUtil.getCurrentTempUnitStr());
                setEnvCorrTemp();
                binding.rsbTemp.setOnRangeChangedListener(PopupEnvCorrect.this);
            }
        });

        // Distance runs from 0.20 to 5.00 in steps of 0.05; its label is the float as Java prints
        // it plus "m", so 1.5 shows as "1.5m".
        binding.rsbDistance.setRange(0.20f, 5.00f, 0.05f);
        temCorrDefdist = mmkv.decodeFloat("TEMP_MODE_DISTANCE", Constant.defTempMeaModeDist);
        binding.rsbDistance.setProgress(temCorrDefdist);
        binding.stDistance.setRightString(temCorrDefdist + "m");
        binding.rsbDistance.setOnRangeChangedListener(this);
        binding.stDistance.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView rightImageView) {
                // Same detach and reattach as the temperature reset, so the default distance is
                // saved as is and posted once.
                binding.rsbDistance.setOnRangeChangedListener(null);
                temCorrDefdist = Constant.defTempMeaModeDist;
                binding.rsbDistance.setProgress(temCorrDefdist);
                binding.stDistance.setRightString(temCorrDefdist + "m");
                setEnvCorrDist();
                binding.rsbDistance.setOnRangeChangedListener(PopupEnvCorrect.this);
            }
        });

    }

    /**
     * Checks the button for a stored index; any index other than 0 to 8 or 100 checks nothing and
     * leaves the group as it was. It also reloads the custom emissivity into the custom button's
     * label, whichever button ends up checked.
     */
    private void dealEMSSwitch(int temCorrDefradiIndex) {
        if(temCorrDefradiIndex == 0) {
            binding.rgEMS.check(R.id.rbRadio0);
        } else if(temCorrDefradiIndex == 1) {
            binding.rgEMS.check(R.id.rbRadio1);
        } else if(temCorrDefradiIndex == 2) {
            binding.rgEMS.check(R.id.rbRadio2);
        } else if(temCorrDefradiIndex == 3) {
            binding.rgEMS.check(R.id.rbRadio3);
        } else if(temCorrDefradiIndex == 4) {
            binding.rgEMS.check(R.id.rbRadio4);
        } else if(temCorrDefradiIndex == 5) {
            binding.rgEMS.check(R.id.rbRadio5);
        } else if(temCorrDefradiIndex == 6) {
            binding.rgEMS.check(R.id.rbRadio6);
        } else if(temCorrDefradiIndex == 7) {
            binding.rgEMS.check(R.id.rbRadio7);
        } else if(temCorrDefradiIndex == 8) {
            binding.rgEMS.check(R.id.rbRadio8);
        } else if(temCorrDefradiIndex == 100) {
            binding.rgEMS.check(R.id.rbRadioCustom);
        }

        temCorrDefEmsCustom = mmkv.decodeFloat("TEMP_MODE_EMS_CUSTOM_VALUE", Constant.defTempMeaModeRadiCustom);
        binding.rbRadioCustom.setText(mContext.getResources().getString(com.gartelor.reslibrary.R.string.customize) + " " + temCorrDefEmsCustom);
    }

    /**
     * The value is written to MMKV before the event is posted; the event itself carries only the
     * property name.
     */
    private void setEnvCorrDist() {
        mmkv.encode("TEMP_MODE_DISTANCE", temCorrDefdist);
        LiveEventBus.get("TPD_PARAS_CHANGE").post("TPD_PROP_DISTANCE");
    }

    /**
     * Same pattern as setEnvCorrDist, for the temperature kept in temCorrDefTemp.
     */
    private void setEnvCorrTemp() {
        mmkv.encode("TEMP_MODE_TEMP", temCorrDefTemp);
        LiveEventBus.get("TPD_PARAS_CHANGE").post("TPD_PROP_TA_TU");//TA Ambient temperature
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Derives the index from the group's checked id rather than the id argument. An id matching no
     * known button leaves the previous index, which is still saved and posted again.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        int radioButtonId = radioGroup.getCheckedRadioButtonId();
        if (radioButtonId == R.id.rbRadio0) {
            temCorrDefradiIndex = 0;
        } else if (radioButtonId == R.id.rbRadio1) {
            temCorrDefradiIndex = 1;
        } else if (radioButtonId == R.id.rbRadio2) {
            temCorrDefradiIndex = 2;
        } else if (radioButtonId == R.id.rbRadio3) {
            temCorrDefradiIndex = 3;
        } else if (radioButtonId == R.id.rbRadio4) {
            temCorrDefradiIndex = 4;
        } else if (radioButtonId == R.id.rbRadio5) {
            temCorrDefradiIndex = 5;
        } else if (radioButtonId == R.id.rbRadio6) {
            temCorrDefradiIndex = 6;
        } else if (radioButtonId == R.id.rbRadio7) {
            temCorrDefradiIndex = 7;
        } else if (radioButtonId == R.id.rbRadio8) {
            temCorrDefradiIndex = 8;
        } else if (radioButtonId == R.id.rbRadioCustom) {
            temCorrDefradiIndex = 100;
        }
        mmkv.encode("TEMP_MODE_EMS_INDEX", temCorrDefradiIndex);
        LiveEventBus.get("TPD_PARAS_CHANGE").post("TPD_PROP_EMS");//EMS
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        LogUtils.i("onRangeChanged->leftValue=" + leftValue + " rightValue=" + rightValue + " isFromUser=" + isFromUser);
        // The slider value is shown with one decimal, kept as two-decimal text, and converted to
        // UNITC from the unit saved under "TEMP_UNIT", which falls back to UNITC when unset. For
        // example, 25.5 is labelled "25.5" plus the unit string, and "25.50" is the text passed
        // for conversion.
        if (view.getId() == R.id.rsbTemp) {
            binding.stTemp.setRightString(decimal1Format.format(leftValue) + BaseTempUtil.getCurrentTempUnitStr());
            temCorrDefTempWithUnit = decimal2Format.format(leftValue);
            temCorrDefTemp = Float.parseFloat(BaseTempUtil.dealTempWithUnit(mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString()), temCorrDefTempWithUnit, TempUnit.UNITC.toString()));
        } else if (view.getId() == R.id.rsbDistance) {
            // Rounding through two-decimal text drops float noise, so a slider value such as
            // 1.2500001 becomes "1.25" and is kept as 1.25.
            temCorrDefdist = Float.parseFloat(decimal2Format.format(leftValue));
            binding.stDistance.setRightString(temCorrDefdist + "m");
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
        LogUtils.i("onStartTrackingTouch=");
    }

    /**
     * Only the end of a drag saves and posts, so one drag sends one event instead of one for every
     * intermediate value.
     */
    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        LogUtils.i("onStopTrackingTouch=");
        if (view.getId() == R.id.rsbTemp) {
            LogUtils.i("onStopTrackingTouch=" + temCorrDefTemp);
            setEnvCorrTemp();
        } else if (view.getId() == R.id.rsbDistance) {
            LogUtils.i("onStopTrackingTouch=" + temCorrDefdist);
            setEnvCorrDist();
        }
    }

    /**
     * Does nothing when the popup is already showing or was never created.
     */
    public void showFromBottom() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }
    }

}
