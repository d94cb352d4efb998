/*
 * Corrects raw Celsius readings with library correction routines and formats the result in the
 * user's chosen unit. It is a lazily created singleton that holds two correction tables and a long
 * parameter, set through setParams, and reads the mode temperature, the distance and the unit from
 * MMKV on each call. handleOperateTemp runs the chain: getCompensateTempById corrects the value,
 * then handleTempForCurrentUnit formats it. Until setParams has been called, or after onDestroy,
 * the correction step hands back its input unchanged.
 */
package com.telriza.previewmodule.base;

import com.blankj.utilcode.util.LogUtils;
import com.gartelor.irutilslibrary.LibIRTempAC020;
import com.gartelor.irutilslibrary.bean.GainStatus;
import com.gartelor.iruvc.ircmd.IRCMDType;
import com.gartelor.iruvc.ircmd.IRUtils;
import com.gartelor.iruvc.utils.CommonParams;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.TempUnit;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.BaseTempUtil;
import com.telriza.baselibrary.util.HumanTempUtil;
import com.telriza.baselibrary.util.TempUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 和温度计算和设置相关的辅助类
 */
public class TempSetHelper {

    /**
     * Shared instance. onDestroy clears it, so the next getInstance builds a fresh object, while
     * callers still holding the old one see its cleared parameters.
     */
    private static TempSetHelper mInstance;
    /**
     * Default MMKV store, read on every call for the mode temperature, the distance and the
     * display unit.
     */
    private final MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Correction tables stored by setParams. While either one is null, getCompensateTempById
     * returns its input without correction or rounding.
     */
    private byte[] tau_data_H = null;
    private byte[] tau_data_L = null;
    /**
     * Extra parameter used only by the isX2 branch. Zero means it is unset, and that branch then
     * skips correction.
     */
    private long tempinfo = 0;
    private byte[] PROJECT_INFO;

    private TempSetHelper() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized TempSetHelper getInstance() {
        if (null == mInstance) {
            mInstance = new TempSetHelper();
        }
        return mInstance;
    }

    public void setPROJECT_INFO(byte[] PROJECT_INFO) {
        this.PROJECT_INFO = PROJECT_INFO;
    }

    /**
     * 获取补偿之后的温度 直接调用算法
     *
     * @param id        未使用 可直接传null
     * @param inputTemp 需要修正的温度值 摄氏度
     * @return 修正的温度值 摄氏度
     */
    public float getCompensateTempById(String id, float inputTemp) {

        float tempFinal = inputTemp;

        // Correction runs only above -20 °C and only when both tables are present. For example, an
        // input of -25 is returned as -25 with no two-decimal rounding.
        if (tempFinal > -20 && tau_data_H != null && tau_data_L != null) {
            //用于修正温度的发射率
            float temEmsBy = BaseTempUtil.getTemCorrDefradi();
            // The same stored value is passed into two argument slots of both correction calls.
            // Missing keys fall back to the Constant defaults.
            float temperatureMode = mmkv.decodeFloat("TEMP_MODE_TEMP", Constant.defTempMeaModeTempUnitC);
            float temperatureModeDist = mmkv.decodeFloat("TEMP_MODE_DISTANCE", Constant.defTempMeaModeDist);

            LogUtils.d("getCompensateTempById inputTemp = " + inputTemp + " ems = " + temEmsBy
                    + " ta = " + temperatureMode + " distance = " + temperatureModeDist);

            // Starts at the input, so a thrown exception or a skipped branch leaves the reading
            // uncorrected.
            float correctTemp = inputTemp;


            // AppUtil.isX2 picks between two library routines. Only the second one takes tempinfo.
            if (!AppUtil.isX2()) {
                try {
                    // Exceptions are caught and printed, so a failed call keeps correctTemp equal
                    // to the input.
                    correctTemp = LibIRTempAC020.temperatureCorrection(inputTemp, tau_data_H, tau_data_L, temEmsBy,
                            temperatureMode, temperatureMode,
                            temperatureModeDist, 0.8f,GainStatus.HIGH_GAIN);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //只有设置了tempinfo才进行修正
                if (tempinfo != 0) {
                    try {
                        correctTemp = IRUtils.temperatureCorrection(IRCMDType.USB_IR_256_384,
                                CommonParams.ProductType.P2,inputTemp, tau_data_H, tau_data_L, temEmsBy,
                                temperatureMode, temperatureMode,
                                temperatureModeDist, 0.8f,tempinfo,
                                GainStatus.HIGH_GAIN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            // Results that are NaN or whose magnitude exceeds 10000 are logged and discarded, so
            // tempFinal keeps the uncorrected input.
            if (Double.isNaN(correctTemp) || Float.isNaN(correctTemp) || (correctTemp > 10000) || (correctTemp < -10000)) {
                LogUtils.d("getCompensateTempById->出现修正错误的情况，导致展示的温度异常");
            } else {
                tempFinal = correctTemp;
            }
            // Float.toString gives the short decimal form, so 36.789f becomes "36.789" rather than
            // its longer binary expansion, and then truncates to 36.78.
            BigDecimal bigDecimal = new BigDecimal(Float.toString(tempFinal));
            // FLOOR rounds toward negative infinity, so 12.349 becomes 12.34 and -5.127 becomes
            // -5.13, not -5.12.
            bigDecimal = bigDecimal.setScale(2, RoundingMode.FLOOR);
            tempFinal = bigDecimal.floatValue();
        }

        LogUtils.d("getCompensateTempById->tempFinal=" + tempFinal);


        return tempFinal;
    }


    /**
     * Full path from a raw Celsius reading to a display string: it corrects the value first, then
     * converts and formats it for the stored unit.
     */
    public String handleOperateTemp(float tempC) {
        //包含修正
        float correctTemp = getCompensateTempById(null, tempC);
        LogUtils.i("handleOperateTemp-inputTemp = " + tempC + " correctTemp = " + correctTemp);
        return handleTempForCurrentUnit(correctTemp);
    }


    /**
     * 处理当前单位，格式化温度并且转化成指定单位后的温度
     *
     * @param inputTemp 摄氏温度
     * @return 人性化后的温度
     */
    public String handleTempForCurrentUnit(float inputTemp) {
        String finalTempS;
        // Read on every call. Any stored value other than the F or K unit, including a missing
        // key, falls through to Celsius formatting.
        String tempUnit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        if (tempUnit.equals(TempUnit.UNITF.toString())) {
            // The conversion goes through strings: the float is concatenated into text, converted
            // from C to F by TempUtil, then parsed back. For example, 36.5 becomes 97.7 before
            // formatting.
            finalTempS = HumanTempUtil.formatHumanTempWithProcessWithUnitF(
                    Float.parseFloat(TempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), inputTemp + "", TempUnit.UNITF.toString())));
        } else if (tempUnit.equals(TempUnit.UNITK.toString())) {
            finalTempS = HumanTempUtil.formatHumanTempWithProcessWithUnitK(Float.parseFloat(TempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), inputTemp + "", TempUnit.UNITK.toString())));
        } else {
            finalTempS = HumanTempUtil.formatHumanTempWithProcessWithUnitC(inputTemp);
        }

        LogUtils.d("handleTempForCurrentUnit->inputTemp = " + inputTemp + " finalTempS = " + finalTempS);
        return finalTempS;
    }


    /**
     * 设置温度修正参数
     */
    public void setParams(byte[] tau_data_H, byte[] tau_data_L, long tempinfo) {
        // The log line reads index 100 of both arrays. A null array or one shorter than 101
        // entries therefore throws here, before any field is assigned.
        LogUtils.d("TempSetHelper->tau_data_H[100]=" + tau_data_H[100] + " tau_data_L[100]=" + tau_data_L[100] + "\n" +
                "tau_data_H.length=" + tau_data_H.length + " tau_data_L.length=" + tau_data_L.length);
        // Keeps the caller's arrays rather than copies, so later changes the caller makes to them
        // affect every correction.
        this.tau_data_H = tau_data_H;
        this.tau_data_L = tau_data_L;
        this.tempinfo = tempinfo;
    }


    /**
     * Resets the shared reference and this object's parameters, so any holder of this instance
     * gets uncorrected readings afterwards.
     */
    public void onDestroy() {
        LogUtils.i("onDestroy");
        mInstance = null;
        tau_data_H = null;
        tau_data_L = null;
        tempinfo = 0;
    }
}
