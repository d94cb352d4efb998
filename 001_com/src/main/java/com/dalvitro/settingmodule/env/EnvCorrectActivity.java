/*
 * Edits the measurement corrections, all kept in MMKV: an emissivity choice among nine presets and
 * a custom value, an ambient temperature slider and a distance slider. getContentView builds the
 * binding from the layout. initView styles the three rows, restores the stored values into the
 * radio group and sliders, and only then registers this activity as their listener. A radio change
 * saves its index at once, whereas onRangeChanged only keeps the temperature and distance fields
 * and labels current and onStopTrackingTouch saves them. Each save is followed by a property name
 * posted on the TPD_PARAS_CHANGE LiveEventBus channel.
 */
package com.dalvitro.settingmodule.env;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseActivity;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.util.BaseTempUtil;
import com.dalvitro.baselibrary.widget.FlowRadioGroup;
import com.dalvitro.settingmodule.R$id;
import com.dalvitro.settingmodule.R$layout;
import com.jaygoo.widget.RangeSeekBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import envclick.ModeClickListener;
import envclick.TipClickListener;
import rangeseek.RangeChangeListener;
import resutil.ContextColorUtil;

@Route(path = "/setting/EnvCorrectActivity")
public class EnvCorrectActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, RangeChangeListener {

    /**
     * Assigned in getContentView and read throughout initView and the listener callbacks, none of
     * which check it for null.
     */
    public envbinding.EnvCorrectBinding binding;

    //通过MMKV存储的值
    //发射率
    public float customValue;
    //温度
    public float temperature;
    //距离
    public float distance;

    //小数保留位数格式化
    public final DecimalFormat oneDecimalFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
    /**
     * Both formatters use US symbols, so the separator is always a period, which Float.parseFloat
     * in onRangeChanged requires. Under a locale with a decimal comma, default symbols would
     * produce text like "1,25", which parseFloat rejects.
     */
    public final DecimalFormat twoDecimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));


    /**
     * Temperature text as last shown on stTemp, in the display unit and without the unit suffix.
     * It is set in initView and on each temperature-slider change.
     */
    public String tempText;

    @Override
    public View getContentView() {
        // Inflated without a parent; the root is cast to ConstraintLayout below and returned as
        // the content view.
        View rootView = getLayoutInflater().inflate(R$layout.activity_env_correc, null, false);
        //依次查找必需的控件，缺少时抛出异常
        int id = R$id.iv_back;
        // Each lookup first stores its ID in id, so when a null result ends the chain, id is the
        // ID of the missing view; if rsbTemp is absent, the message names R$id.rsbTemp.
        ImageView ivBack = (ImageView) i_2.j(rootView, id);
        if (ivBack != null) {
            id = R$id.rbRadio0;
            RadioButton rbRadio0 = (RadioButton) i_2.j(rootView, id);
            if (rbRadio0 != null) {
                id = R$id.rbRadio1;
                RadioButton rbRadio1 = (RadioButton) i_2.j(rootView, id);
                if (rbRadio1 != null) {
                    id = R$id.rbRadio2;
                    RadioButton rbRadio2 = (RadioButton) i_2.j(rootView, id);
                    if (rbRadio2 != null) {
                        id = R$id.rbRadio3;
                        RadioButton rbRadio3 = (RadioButton) i_2.j(rootView, id);
                        if (rbRadio3 != null) {
                            id = R$id.rbRadio4;
                            RadioButton rbRadio4 = (RadioButton) i_2.j(rootView, id);
                            if (rbRadio4 != null) {
                                id = R$id.rbRadio5;
                                RadioButton rbRadio5 = (RadioButton) i_2.j(rootView, id);
                                if (rbRadio5 != null) {
                                    id = R$id.rbRadio6;
                                    RadioButton rbRadio6 = (RadioButton) i_2.j(rootView, id);
                                    if (rbRadio6 != null) {
                                        id = R$id.rbRadio7;
                                        RadioButton rbRadio7 = (RadioButton) i_2.j(rootView, id);
                                        if (rbRadio7 != null) {
                                            id = R$id.rbRadio8;
                                            RadioButton rbRadio8 = (RadioButton) i_2.j(rootView, id);
                                            if (rbRadio8 != null) {
                                                id = R$id.rbRadioCustom;
                                                RadioButton rbRadioCustom = (RadioButton) i_2.j(rootView, id);
                                                if (rbRadioCustom != null) {
                                                    id = R$id.rgEMS;
                                                    FlowRadioGroup rgEMS = (FlowRadioGroup) i_2.j(rootView, id);
                                                    if (rgEMS != null) {
                                                        id = R$id.rsbDistance;
                                                        RangeSeekBar rsbDistance = (RangeSeekBar) i_2.j(rootView, id);
                                                        if (rsbDistance != null) {
                                                            id = R$id.rsbTemp;
                                                            RangeSeekBar rsbTemp = (RangeSeekBar) i_2.j(rootView, id);
                                                            if (rsbTemp != null) {
                                                                id = R$id.stDistance;
                                                                SuperTextView stDistance = (SuperTextView) i_2.j(rootView,
                                                                        id);
                                                                if (stDistance != null) {
                                                                    id = R$id.stEMS;
                                                                    SuperTextView stEMS = (SuperTextView) i_2.j(rootView,
                                                                            id);
                                                                    if (stEMS != null) {
                                                                        id = R$id.stHeadbar;
                                                                        RelativeLayout stHeadbar = (RelativeLayout) i_2.j(rootView,
                                                                                id);
                                                                        if (stHeadbar != null) {
                                                                            id = R$id.stTemp;
                                                                            SuperTextView stTemp = (SuperTextView) i_2.j(rootView,
                                                                                    id);
                                                                            if (stTemp != null) {
                                                                                id = R$id.tvRadioCustom;
                                                                                TextView tvRadioCustom = (TextView) i_2.j(rootView, id);
                                                                                if (tvRadioCustom != null) {
                                                                                    ConstraintLayout root = (ConstraintLayout) rootView;
                                                                                    binding = new envbinding.EnvCorrectBinding(root, ivBack,
                                                                                            rbRadio0, rbRadio1, rbRadio2, rbRadio3,
                                                                                            rbRadio4, rbRadio5, rbRadio6, rbRadio7,
                                                                                            rbRadio8, rbRadioCustom, rgEMS, rsbDistance,
                                                                                            rsbTemp, stDistance, stEMS, stHeadbar,
                                                                                            stTemp, tvRadioCustom);
                                                                                    // The returned view is the same root object stored
                                                                                    // in the binding.
                                                                                    return root;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the failing ID into its full
        // resource name.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void initView() {
        // One menu color is read once and reused: r gets it on all three rows, and v gets it on
        // the temperature and distance rows.
        int menutextcolor = ContextColorUtil.getColor(this, R.color.setting_menu_text_color);
        binding.stEMS.r(menutextcolor);
        binding.stTemp.r(menutextcolor);
        binding.stTemp.v(menutextcolor);
        binding.stDistance.r(menutextcolor);
        binding.stDistance.v(menutextcolor);

        binding.stEMS.q(ContextColorUtil.getDrawable(this, R.mipmap.ems_left));
        binding.stTemp.q(ContextColorUtil.getDrawable(this, R.mipmap.temp_left));
        binding.stDistance.q(ContextColorUtil.getDrawable(this, R.mipmap.dist_left));
        binding.stEMS.t(ContextColorUtil.getDrawable(this, R.mipmap.reset));
        binding.stTemp.t(ContextColorUtil.getDrawable(this, R.mipmap.reset));
        binding.stDistance.t(ContextColorUtil.getDrawable(this, R.mipmap.reset));

        //发射率

        int index = mmkv.decodeInt("TEMP_MODE_EMS_INDEX", Constant.defTempMeaModeRadioIndex);
        // ivBack and tvRadioCustom both get a ModeClickListener on this activity, distinguished
        // only by the second argument: 0 here and 1 below.
        binding.ivBack.setOnClickListener(new ModeClickListener(this, 0));
        // Stored indexes 0 to 8 select rbRadio0 to rbRadio8, and 100 selects rbRadioCustom; any
        // other value checks nothing here. onCheckedChanged writes the same numbers, so the two
        // tables must change together.
        switch (index) {
            case 0:
                binding.rgEMS.check(R.id.rbRadio0);
                break;
            case 1:
                binding.rgEMS.check(R.id.rbRadio1);
                break;
            case 2:
                binding.rgEMS.check(R.id.rbRadio2);
                break;
            case 3:
                binding.rgEMS.check(R.id.rbRadio3);
                break;
            case 4:
                binding.rgEMS.check(R.id.rbRadio4);
                break;
            case 5:
                binding.rgEMS.check(R.id.rbRadio5);
                break;
            case 6:
                binding.rgEMS.check(R.id.rbRadio6);
                break;
            case 7:
                binding.rgEMS.check(R.id.rbRadio7);
                break;
            case 8:
                binding.rgEMS.check(R.id.rbRadio8);
                break;
            case 100:
                binding.rgEMS.check(R.id.rbRadioCustom);
                break;
        }
        // The custom value is shown after the customize label and a space, e.g. a stored 0.95
        // makes the label end in " 0.95".
        customValue = mmkv.decodeFloat("TEMP_MODE_EMS_CUSTOM_VALUE", Constant.defTempMeaModeRadiCustom);
        binding.rbRadioCustom.setText(getResources().getString(R.string.customize) + " " + customValue);
        // Registered only after the saved selection was checked, so restoring it neither calls
        // onCheckedChanged, re-encodes the index nor posts TPD_PROP_EMS.
        binding.rgEMS.setOnCheckedChangeListener(this);
        binding.tvRadioCustom.setOnClickListener(new ModeClickListener(this, 1));


        // The three rows get TipClickListener indexes 0, 1 and 2 for emissivity, temperature and
        // distance.
        binding.stEMS.m1 = new TipClickListener(this, 0);
        //右侧图标点击时转发给监听
        if (binding.stEMS.i != null) {
            binding.stEMS.i.setOnClickListener(new com.allen.library.b_2(binding.stEMS));
        }

        //TA和TU
        float TAMin = Float.parseFloat(BaseTempUtil.dealTempWithUnit(
                TempUnit.UNITC.toString(),
                "-10.0"));
        // -10.0 and 55.0 are passed as Celsius text through dealTempWithUnit and parsed back, so
        // the slider bounds come out in that call's result unit, the same conversion later applied
        // to the saved value. parseFloat throws if the returned string is not a plain number.
        float TAMax = Float.parseFloat(BaseTempUtil.dealTempWithUnit(
                TempUnit.UNITC.toString(),
                "55.0"));
        // k receives the minimum, the maximum and 0.5 for this slider; the distance slider below
        // gets 0.2, 5.0 and 0.05.
        binding.rsbTemp.k(TAMin,
                TAMax,
                0.5f);
        // Read with the Celsius default constant. onRangeChanged produces the value that is later
        // saved with UNITC as the target unit, so this screen writes the key only with UNITC
        // values.
        temperature = mmkv.decodeFloat("TEMP_MODE_TEMP", Constant.defTempMeaModeTempUnitC);

        // Converted the same way as the bounds, so slider position, bounds and label text share
        // one unit. The label appends getCurrentTempUnitStr to tempText.
        tempText = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "" + temperature);
        binding.rsbTemp.setProgress(Float.parseFloat(tempText));
        binding.stTemp.u(tempText + BaseTempUtil.getCurrentTempUnitStr());
        // Attached only after setProgress, so that initial call cannot reach onRangeChanged; the
        // distance slider keeps the same order.
        binding.rsbTemp.setOnRangeChangedListener(this);
        binding.stTemp.m1 = new TipClickListener(this, 1);
        if (binding.stTemp.i != null) {
            binding.stTemp.i.setOnClickListener(new com.allen.library.b_2(binding.stTemp));
        }

        //距离
        binding.rsbDistance.k(0.2f,
                5.0f,
                0.05f);
        // Distance has no unit conversion: the stored value goes straight to the slider, and the
        // label appends "m", e.g. 1.5 shows as "1.5m".
        distance = mmkv.decodeFloat("TEMP_MODE_DISTANCE", Constant.defTempMeaModeDist);
        binding.rsbDistance.setProgress(distance);
        binding.stDistance.u(distance + "m");
        binding.rsbDistance.setOnRangeChangedListener(this);
        binding.stDistance.m1 = new TipClickListener(this, 2);
        if (binding.stDistance.i != null) {
            binding.stDistance.i.setOnClickListener(new com.allen.library.b_2(binding.stDistance));
        }

    }


    @Override
    public void onBackPressed() {
        // Finishes directly instead of running the default back handling in super.
        finish();
    }


    /**
     * Reads the group's current checked ID rather than checkedId and maps it to the stored index.
     * If it matches no button, for example -1 once the group is cleared, checkItemIndex keeps its
     * initial 0 and 0 is saved.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int checkItemIndex = 0;
        if (group.getCheckedRadioButtonId() == R.id.rbRadio0) {
            checkItemIndex = 0;
        } else if (group.getCheckedRadioButtonId() == R.id.rbRadio1) {
            checkItemIndex = 1;
        } else if (group.getCheckedRadioButtonId() == R.id.rbRadio2) {
            checkItemIndex = 2;
        } else if (group.getCheckedRadioButtonId() == R.id.rbRadio3) {
            checkItemIndex = 3;
        } else if (group.getCheckedRadioButtonId() == R.id.rbRadio4) {
            checkItemIndex = 4;
        } else if (group.getCheckedRadioButtonId() == R.id.rbRadio5) {
            checkItemIndex = 5;
        } else if (group.getCheckedRadioButtonId() == R.id.rbRadio6) {
            checkItemIndex = 6;
        } else if (group.getCheckedRadioButtonId() == R.id.rbRadio7) {
            checkItemIndex = 7;
        } else if (group.getCheckedRadioButtonId() == R.id.rbRadio8) {
            checkItemIndex = 8;
        } else if (group.getCheckedRadioButtonId() == R.id.rbRadioCustom) {
            checkItemIndex = 100;
        }
        // The index is encoded before the event is posted, so a handler of TPD_PROP_EMS that reads
        // TEMP_MODE_EMS_INDEX finds the new value.
        mmkv.encode("TEMP_MODE_EMS_INDEX", checkItemIndex);
        LiveEventBus.get("TPD_PARAS_CHANGE").post("TPD_PROP_EMS");
    }


    /**
     * Called for both sliders, and only leftValue is used. Nothing is saved or posted here; that
     * is left to onStopTrackingTouch.
     */
    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        o_2.f("onRangeChanged->leftValue=" + leftValue + " rightValue=" + rightValue + " isFromUser=" + isFromUser);
        if (view.getId() == R.id.rsbTemp) {
            //根据当前温度单位转化
            tempText = oneDecimalFormat.format(leftValue);
            // leftValue is first rounded to one decimal, e.g. 23.46 becomes "23.5", and the label
            // shows that text with the unit string. The text is then converted from the unit
            // stored under TEMP_UNIT (UNITC when unset) to UNITC, and the parsed result is what
            // onStopTrackingTouch saves.
            binding.stTemp.u(tempText + BaseTempUtil.getCurrentTempUnitStr());
            temperature = Float.parseFloat(BaseTempUtil.dealTempWithUnit(mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString()), tempText, TempUnit.UNITC.toString()));
        } else if (view.getId() == R.id.rsbDistance) {
            // Rounded to two decimals and parsed back, so the saved value equals what the label
            // shows, e.g. 2.347 becomes 2.35 and displays as "2.35m".
            distance = Float.parseFloat(twoDecimalFormat.format(leftValue));
            binding.stDistance.u(distance + "m");
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
        o_2.f("onStartTrackingTouch=");
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        o_2.f("onStopTrackingTouch=");
        // Saves whichever value onRangeChanged last computed for the released slider, then posts
        // its property name. A release with no value change in between re-saves the value loaded
        // in initView.
        if (view.getId() == R.id.rsbTemp) {
            o_2.f("onStopTrackingTouch=" + temperature);
            mmkv.encode("TEMP_MODE_TEMP", temperature);
            LiveEventBus.get("TPD_PARAS_CHANGE").post("TPD_PROP_TA_TU");
        } else if (view.getId() == R.id.rsbDistance) {
            o_2.f("onStopTrackingTouch=" + distance);
            mmkv.encode("TEMP_MODE_DISTANCE", distance);
            LiveEventBus.get("TPD_PARAS_CHANGE").post("TPD_PROP_DISTANCE");
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Left empty; all loading happens in initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }


}
