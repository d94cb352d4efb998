/*
 * Builds a full-width bottom popup for three measurement settings: emissivity from nine preset
 * buttons or a custom value, plus ambient temperature and distance from two seek bars. Each
 * setting is stored in the default MMKV store and announced by posting a property name on the
 * TPD_PARAS_CHANGE bus channel. A radio change stores and posts at once. Seek bar movement only
 * updates the field and label in onRangeChanged, and storing waits for onStopTrackingTouch. Reset
 * icons restore defaults with the seek bar listener detached while its progress is set.
 */
package com.dalvitro.baselibrary.baseModule.popup;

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
import com.blankj.utilcode.util.g_2;
import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.databinding.LayoutEnvCorrectBinding;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.util.BaseTempUtil;
import com.dalvitro.baselibrary.util.DialogUtil;
import com.jaygoo.widget.RangeSeekBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import seekbar.RangeChangeListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PopupEnvCorrect implements RadioGroup.OnCheckedChangeListener, RangeChangeListener {

    private PopupWindow popupWindow;

    private Context mContext;
    private LayoutEnvCorrectBinding binding;
    private MMKV mmkv = MMKV.defaultMMKV();

    /**
     * US symbols keep the decimal separator '.', which Float.parseFloat needs; in a comma locale,
     * text like "1,25" would throw NumberFormatException.
     */
    private DecimalFormat decimal1Format = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
    private DecimalFormat decimal2Format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));


    /**
     * Holds 0 to 8 for rbRadio0 to rbRadio8, or 100 for the custom button. It starts at 0 and is
     * not read from MMKV, so the popup opens with rbRadio0 checked.
     */
    private int temCorrDefradiIndex = 0;
    private float temCorrDefEmsCustom;
    /**
     * The value written to TEMP_MODE_TEMP, while temCorrDefTempWithUnit is the text on the bar and
     * label.
     */
    private float temCorrDefTemp;
    private String temCorrDefTempWithUnit;
    private float temCorrDefdist;


    public PopupEnvCorrect(Context context, int height) {
        this.mContext = context;
        binding = LayoutEnvCorrectBinding.inflate(LayoutInflater.from(context));
        popupWindow = new PopupWindow(binding.getRoot());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //获得高度
        binding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        binding.rootView.setMinHeight(height - g_2.a(30.0F) );

        //初始化辐射率选择
        dealEMSSwitch(temCorrDefradiIndex);
        // Attached after the initial check, so opening the popup neither stores
        // TEMP_MODE_EMS_INDEX nor posts an event.
        binding.rgEMS.setOnCheckedChangeListener(this);
        //辐射率自定义点击事件
        binding.tvRadioCustom.setOnClickListener(v -> {
            DialogUtil.showEMSEditDialog(mContext, mContext.getResources().getString(R.string.customize),
                    temCorrDefEmsCustom + "", "0.01", "1", "0.00",
                    new DialogUtil.OnEditDialogClickListener() {
                        @Override
                        public void onSureClickListener(String data) {
                            // Saving a custom value does not check the custom button; it posts
                            // TPD_PARAS_CHANGE only when the custom button is already checked.
                            temCorrDefEmsCustom = Float.parseFloat(data);
                            // For example, a saved 0.9 makes the label the customize string
                            // followed by " 0.9".
                            binding.rbRadioCustom.setText(mContext.getResources().getString(R.string.customize) + " " + temCorrDefEmsCustom);
                            mmkv.encode("TEMP_MODE_EMS_CUSTOM_VALUE", temCorrDefEmsCustom);
                            if (temCorrDefradiIndex == 100) {
                                LiveEventBus.get("TPD_PARAS_CHANGE").post("TPD_PROP_EMS");
                            }
                        }

                        @Override
                        public void onCancelClickListener() {
                        }
                    }
            );
        });
        //辐射率重置事件
        //重置
        binding.stEMS.m1 = new SuperTextView.a_2() {
            @Override
            public void onClickListener(ImageView imageView) {
                // The reset goes through onCheckedChanged, which stores index 0 and posts
                // TPD_PROP_EMS. If rbRadio0 is already checked, setChecked changes nothing and
                // nothing is posted.
                binding.rbRadio0.setChecked(true);
            }
        };
        // forward clicks on the reset icon to the listener above
        ImageView emsIcon = binding.stEMS.i;
        if (emsIcon != null) {
            emsIcon.setOnClickListener(new com.allen.library.b_2(binding.stEMS));
        }

        //环境温度
        TempUnit defUnit = TempUnit.UNITC;
        // The ends -10.0 and 55.0 pass through the same dealTempWithUnit call with UNITC as the
        // stored value below, so both sit on one scale; the step is 0.5.
        float emCorrDefTempMin = Float.parseFloat(BaseTempUtil.dealTempWithUnit(defUnit.toString(), "-10.0"));
        float emCorrDefTempMax = Float.parseFloat(BaseTempUtil.dealTempWithUnit(defUnit.toString(), "55.0"));
        binding.rsbTemp.setRange(emCorrDefTempMin,
                emCorrDefTempMax, 0.5F);
        temCorrDefTemp = mmkv.decodeFloat("TEMP_MODE_TEMP", Constant.defTempMeaModeTempUnitC);
        temCorrDefTempWithUnit = BaseTempUtil.dealTempWithUnit(defUnit.toString(), temCorrDefTemp + "");
        binding.rsbTemp.setProgress(Float.parseFloat(temCorrDefTempWithUnit));
        binding.stTemp.u(temCorrDefTempWithUnit + BaseTempUtil.getCurrentTempUnitStr());
        binding.rsbTemp.setOnRangeChangedListener(this);
        //重置
        binding.stTemp.m1 = new SuperTextView.a_2() {
            @Override
            public void onClickListener(ImageView imageView) {
                // Detaching stops setProgress from reaching onRangeChanged, which would recompute
                // temCorrDefTemp from the bar. The listener is reattached with
                // PopupEnvCorrect.this because `this` here is the anonymous a_2.
                binding.rsbTemp.setOnRangeChangedListener(null);
                temCorrDefTemp = Constant.defTempMeaModeTempUnitC;
                temCorrDefTempWithUnit = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), temCorrDefTemp + "");
                binding.rsbTemp.setProgress(Float.parseFloat(temCorrDefTempWithUnit));
                binding.stTemp.u(temCorrDefTempWithUnit + BaseTempUtil.getCurrentTempUnitStr());
                // Stores and posts at once, since no drag ends here to reach onStopTrackingTouch.
                setEnvCorrTemp();
                binding.rsbTemp.setOnRangeChangedListener(PopupEnvCorrect.this);
            }
        };
        ImageView tempIcon = binding.stTemp.i;
        if (tempIcon != null) {
            tempIcon.setOnClickListener(new com.allen.library.b_2(binding.stTemp));
        }


        //距离
        binding.rsbDistance.setRange(0.2F,
                5.0F, 0.05F);
        // The range is 0.2 to 5.0 in 0.05 steps, and with nothing stored the value falls back to
        // Constant.defTempMeaModeDist.
        temCorrDefdist = mmkv.decodeFloat("TEMP_MODE_DISTANCE", Constant.defTempMeaModeDist);
        binding.rsbDistance.setProgress(temCorrDefdist);
        binding.stDistance.u(temCorrDefdist + "m");
        binding.rsbDistance.setOnRangeChangedListener(this);
        //重置
        binding.stDistance.m1 = new SuperTextView.a_2() {
            @Override
            public void onClickListener(ImageView imageView) {
                binding.rsbDistance.setOnRangeChangedListener(null);
                temCorrDefdist = Constant.defTempMeaModeDist;
                binding.rsbDistance.setProgress(temCorrDefdist);
                binding.stDistance.u(temCorrDefdist + "m");
                setEnvCorrDist();
                binding.rsbDistance.setOnRangeChangedListener(PopupEnvCorrect.this);
            }
        };
        ImageView distanceIcon = binding.stDistance.i;
        if (distanceIcon != null) {
            distanceIcon.setOnClickListener(new com.allen.library.b_2(binding.stDistance));
        }

    }

    /**
     * Checks the button for index 0 to 8 or 100; any other index checks nothing. Whatever the
     * index, it then reloads TEMP_MODE_EMS_CUSTOM_VALUE (default
     * Constant.defTempMeaModeRadiCustom) into temCorrDefEmsCustom and the custom label. The
     * parameter shadows the field.
     */
    private void dealEMSSwitch(int temCorrDefradiIndex) {
        if (temCorrDefradiIndex == 0) {
            binding.rgEMS.check(R.id.rbRadio0);
        } else if (temCorrDefradiIndex == 1) {
            binding.rgEMS.check(R.id.rbRadio1);
        } else if (temCorrDefradiIndex == 2) {
            binding.rgEMS.check(R.id.rbRadio2);
        } else if (temCorrDefradiIndex == 3) {
            binding.rgEMS.check(R.id.rbRadio3);
        } else if (temCorrDefradiIndex == 4) {
            binding.rgEMS.check(R.id.rbRadio4);
        } else if (temCorrDefradiIndex == 5) {
            binding.rgEMS.check(R.id.rbRadio5);
        } else if (temCorrDefradiIndex == 6) {
            binding.rgEMS.check(R.id.rbRadio6);
        } else if (temCorrDefradiIndex == 7) {
            binding.rgEMS.check(R.id.rbRadio7);
        } else if (temCorrDefradiIndex == 8) {
            binding.rgEMS.check(R.id.rbRadio8);
        } else if (temCorrDefradiIndex == 100) {
            binding.rgEMS.check(R.id.rbRadioCustom);
        }

        temCorrDefEmsCustom = mmkv.decodeFloat("TEMP_MODE_EMS_CUSTOM_VALUE", Constant.defTempMeaModeRadiCustom);
        binding.rbRadioCustom.setText(mContext.getResources().getString(R.string.customize) + " " + temCorrDefEmsCustom);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 从底部向上弹出
     */
    public void showFromBottom() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Maps the checked id back to an index, then always stores TEMP_MODE_EMS_INDEX and posts
     * TPD_PROP_EMS. An id outside the ten buttons leaves the index as it was but still stores and
     * posts it. For example, choosing the custom button stores 100.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int checkedRadioButtonId = group.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rbRadio0) {
            temCorrDefradiIndex = 0;
        } else if (checkedRadioButtonId == R.id.rbRadio1) {
            temCorrDefradiIndex = 1;
        } else if (checkedRadioButtonId == R.id.rbRadio2) {
            temCorrDefradiIndex = 2;
        } else if (checkedRadioButtonId == R.id.rbRadio3) {
            temCorrDefradiIndex = 3;
        } else if (checkedRadioButtonId == R.id.rbRadio4) {
            temCorrDefradiIndex = 4;
        } else if (checkedRadioButtonId == R.id.rbRadio5) {
            temCorrDefradiIndex = 5;
        } else if (checkedRadioButtonId == R.id.rbRadio6) {
            temCorrDefradiIndex = 6;
        } else if (checkedRadioButtonId == R.id.rbRadio7) {
            temCorrDefradiIndex = 7;
        } else if (checkedRadioButtonId == R.id.rbRadio8) {
            temCorrDefradiIndex = 8;
        } else if (checkedRadioButtonId == R.id.rbRadioCustom) {
            temCorrDefradiIndex = 100;
        }
        mmkv.encode("TEMP_MODE_EMS_INDEX", temCorrDefradiIndex);
        LiveEventBus.get("TPD_PARAS_CHANGE").post("TPD_PROP_EMS");
    }

    /**
     * Serves both bars, told apart by view id, and stores nothing. For example, rsbTemp at 23.5
     * gives the text "23.5" plus the unit string. rsbDistance at 1.2500001 formats to "1.25",
     * giving 1.25 and the label "1.25m".
     */
    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
        o_2.f("onRangeChanged->leftValue=" + leftValue + " rightValue=" + rightValue + " isFromUser=" + isFromUser);
        int rsbId = rangeSeekBar.getId();
        if (rsbId == R.id.rsbTemp) {
            temCorrDefTempWithUnit = decimal1Format.format(leftValue);
            binding.stTemp.u(temCorrDefTempWithUnit + BaseTempUtil.getCurrentTempUnitStr());
            // Passes the label text through dealTempWithUnit with the stored TEMP_UNIT (UNITC if
            // absent) and UNITC, giving the value TEMP_MODE_TEMP will hold.
            this.temCorrDefTemp = Float.parseFloat(BaseTempUtil.dealTempWithUnit(mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString()), temCorrDefTempWithUnit, TempUnit.UNITC.toString()));
        } else if (rsbId == R.id.rsbDistance) {
            this.temCorrDefdist = Float.parseFloat(decimal2Format.format(leftValue));
            binding.stDistance.u(temCorrDefdist + "m");
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
        o_2.f("onStartTrackingTouch=");
    }

    /**
     * 当滑动结束时的回调
     * 根据id设置不同的保存环境温度和距离功能
     */
    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
        o_2.f("onStopTrackingTouch=");
        // Storing on release means one drag gives one MMKV write and one post, carrying the last
        // value onRangeChanged set.
        int id = rangeSeekBar.getId();
        if (id == R.id.rsbTemp) {
            o_2.f("onStopTrackingTouch=" + temCorrDefTemp);
            setEnvCorrTemp();
        } else if (id == R.id.rsbDistance) {
            o_2.f("onStopTrackingTouch=" + temCorrDefdist);
            setEnvCorrDist();
        }
    }

    /**
     * Writes before posting, so a receiver that reads TEMP_MODE_DISTANCE on the event sees the new
     * value.
     */
    private void setEnvCorrDist() {
        mmkv.encode("TEMP_MODE_DISTANCE", temCorrDefdist);
        LiveEventBus.get("TPD_PARAS_CHANGE").post("TPD_PROP_DISTANCE");
    }

    /**
     * Stores temCorrDefTemp, not the label text, and posts TPD_PROP_TA_TU.
     */
    private void setEnvCorrTemp() {
        mmkv.encode("TEMP_MODE_TEMP", temCorrDefTemp);
        LiveEventBus.get("TPD_PARAS_CHANGE").post("TPD_PROP_TA_TU");
    }
}
