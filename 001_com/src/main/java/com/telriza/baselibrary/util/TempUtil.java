/*
 * Converts temperature strings between Celsius, Fahrenheit and Kelvin, and checks whether a string
 * is a number with at most two decimals. The two-argument dealTempWithUnit reads the unit saved in
 * MMKV and passes it to the three-argument version. That version branches first on the output
 * unit, then on the input unit. Same-unit cases reformat or return the value unchanged, and the
 * others chain BigDecimalUtil steps at scale 2. digitalLength and isNumeric are independent checks
 * on input text, and the two static fields are shared across callers.
 */
package com.telriza.baselibrary.util;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gartelor.commonlibrary.util.BigDecimalUtil;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.TempUnit;
import com.telriza.baselibrary.global.TempZoneSwitchState;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Temperature unit helpers. The chosen unit is stored in MMKV under "TEMP_UNIT" and defaults to
 * Celsius.
 */
public class TempUtil {

    public static long tempinfo = 0L;

    /** Set when the user switched the temperature range (the device restarts); cleared once read. */
    public static volatile boolean clickTempSwitch = false;

    /**
     * The write goes to a volatile field, so other threads that read clickTempSwitch see the
     * cleared value.
     */
    public static void resetTempSwitch() {
        clickTempSwitch = false;
    }


    /**
     * Returns 0 for every mode, including high gain.
     */
    public static int getTempZoneNormalHighDelayTime(String tempZoneSwitchMode) {
        // Because the constant's string is the receiver of equals, a null mode does not throw; it
        // still returns 0.
        if(TempZoneSwitchState.HIGH_GAIN.toString().equals(tempZoneSwitchMode)){
            return 0;
        }
        return 0;
    }

    /**
     * Maps the stored unit to "℃", "℉" or "K"; an unrecognised stored value gives an empty string.
     */
    public static String getCurrentTempUnitStr() {
        String currentTempUnitStr = "";
        MMKV mmkv = MMKV.defaultMMKV();
        // Matching is on the exact toString form of the TempUnit constants, so a differently cased
        // or spelled value falls through to the empty result.
        String unit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        if (TempUnit.UNITC.toString().equals(unit)) {
            currentTempUnitStr = "\u2103";
        } else if (TempUnit.UNITF.toString().equals(unit)) {
            currentTempUnitStr = "\u2109";
        } else if (TempUnit.UNITK.toString().equals(unit)) {
            currentTempUnitStr = "K";
        }
        LogUtils.i("getCurrentTempUnitStr = "+currentTempUnitStr);
        return currentTempUnitStr;
    }

    public static float getDefLowTempValue() {
        return 15.0f;
    }

    public static float getDefHighTempValue() {
        return 25.0f;
    }

    public static String getDefTempMeaModeTemp() {
        // The constant is rendered as it is, with no conversion to the currently stored unit.
        return String.valueOf(Constant.defTempMeaModeTempUnitC);
    }


    /*
       将不同单位的温度转换成所选的tempUtil温度
    */
    public static String dealTempWithUnit(String inputTempUnit /*原来的温度单位 */,String inputTempValue,String outputTempUnit) {
        LogUtils.i("dealTempWithUnit->inputTempUnit = " + inputTempUnit + " inputTempValue = " + inputTempValue + " outputTempUnit = " + outputTempUnit);
        String temp = "";
        // This guard keeps null, empty and "NaN" input away from the parse calls below, which
        // would otherwise throw or carry NaN into BigDecimal; all three give "0".
        if (StringUtils.isEmpty(inputTempValue) || inputTempValue.equals("NaN")) {
            return "0";
        }
        // A null output or input unit throws here or in the inner equals. A unit pair matching no
        // branch returns the empty string.
        if (outputTempUnit.equals(TempUnit.UNITC.toString())) {
            //转换成C
            if (inputTempUnit.equals(TempUnit.UNITC.toString())) {
                //当前是C，无须转换
                DecimalFormat mDcmFmtTempTemperature = new DecimalFormat("0.00",new DecimalFormatSymbols(Locale.US));
                // US symbols force '.' as the decimal separator whatever the device locale, and
                // "0.00" pads to two places, so "36.6" becomes "36.60".
                temp = mDcmFmtTempTemperature.format(Float.parseFloat(inputTempValue));
            } else if (inputTempUnit.equals(TempUnit.UNITF.toString())) {
                //原来是F 转C
                BigDecimal numerator = new BigDecimal(Double.parseDouble(inputTempValue) - 32);
                // The double constructor gives the exact binary value of 1.8, not 1.8 itself.
                // Results depend on the scale-2 rounding passed to BigDecimalUtil. Example: (98.6
                // - 32) / 1.8 = 37.00.
                BigDecimal denominator = new BigDecimal(1.8);
                temp = BigDecimalUtil.divide(numerator, denominator, 2).toString();
            } else if (inputTempUnit.equals(TempUnit.UNITK.toString())) {
                //原来是K 转C
                BigDecimal nBig = new BigDecimal(Double.parseDouble(inputTempValue));
                // Like 1.8, the double 273.15 becomes its exact binary value. Example: 310.15 K
                // less 273.15 gives 37.00 at scale 2.
                BigDecimal nDig = new BigDecimal(273.15);
                temp = BigDecimalUtil.sub(nBig, nDig, 2).toString();
            }
        } else if (outputTempUnit.equals(TempUnit.UNITF.toString())) {
            if (inputTempUnit.equals(TempUnit.UNITC.toString())) {
                //原来是C 转 F
                BigDecimal nBig = new BigDecimal(Double.parseDouble(inputTempValue));
                BigDecimal nDig = new BigDecimal(1.8);
                BigDecimal nDig1 = new BigDecimal(32);
                // Example: 36.6 × 1.8 = 65.88, plus 32 gives 97.88.
                temp = BigDecimalUtil.add(BigDecimalUtil.multiply(nBig, nDig, 2), nDig1, 2).toString();
            } else if (inputTempUnit.equals(TempUnit.UNITF.toString())) {
                //原来就是f
                temp = inputTempValue;
            } else if (inputTempUnit.equals(TempUnit.UNITK.toString())) {
                //原来是K 转F
                BigDecimal nBig = BigDecimalUtil.sub(new BigDecimal(Double.parseDouble(inputTempValue)), new BigDecimal(273.15), 2);
                BigDecimal nDig = new BigDecimal(1.8);
                BigDecimal nDig1 = new BigDecimal(32);

                temp = BigDecimalUtil.add(BigDecimalUtil.multiply(nBig, nDig, 2), nDig1, 2).toString();
            }
        } else if (outputTempUnit.equals(TempUnit.UNITK.toString())) {
            if (inputTempUnit.equals(TempUnit.UNITC.toString())) {
                //原来是C 转 K
                BigDecimal nBig = new BigDecimal(Double.parseDouble(inputTempValue));
                BigDecimal nDig = new BigDecimal(273.15);
                // Example: 37 °C plus 273.15 gives 310.15 K.
                temp = BigDecimalUtil.add(nBig, nDig, 2).toString();
            } else if (inputTempUnit.equals(TempUnit.UNITF.toString())) {
                //原来是F 转 K
                BigDecimal nBig = new BigDecimal(Double.parseDouble(inputTempValue));
                BigDecimal nDig = new BigDecimal(32);
                BigDecimal nDig1 = new BigDecimal(273.15);
                BigDecimal nDig2 = new BigDecimal(1.8);

                // Each of the three steps rounds to scale 2. Example: 98.6 °F less 32 is 66.60;
                // divided by 1.8 that is 37.00; plus 273.15 that is 310.15.
                temp = BigDecimalUtil.add(BigDecimalUtil.divide(BigDecimalUtil.sub(nBig, nDig, 2), nDig2, 2), nDig1, 2).toString();
            } else if (inputTempUnit.equals(TempUnit.UNITK.toString())) {
                //原来是K 无需转
                DecimalFormat mDcmFmtTempTemperature = new DecimalFormat("0.00",new DecimalFormatSymbols(Locale.US));
                // Formatted the same way as the Celsius pass-through, so "300" becomes "300.00".
                temp = mDcmFmtTempTemperature.format(Float.parseFloat(inputTempValue));
            }
        }
        return temp;
    }

    /*
      判断温度小数点后面的有效长度是否大于2
     */
    public static boolean digitalLength(String input) {
        LogUtils.i("digitalLength->input = " +input);
        boolean isCheck = true;
        // Text without a dot passes, so whole numbers and non-numeric text both return true. A
        // null input throws here.
        if (input.contains(".")) {
            String[] digitalStr = input.split("\\.");
            LogUtils.i("digitalLength->digitalStr[1] = "+(digitalStr.length > 1 ? digitalStr[1] : ""));
            // Only the part after the first dot is checked. "1." splits to one element and passes,
            // "1.234" fails, and "1.2.345" passes because "345" is the third element.
            if (digitalStr.length > 1 && digitalStr[1].length() > 2) {
                isCheck = false;
            }

        }
        return isCheck;
    }

       /**
     * 判断是否是数字
     * ture表示是数字，
     * false表示不是数字
     **/
    public static boolean isNumeric(String str) {
        // A null string throws here.
        int i = 0, len = str.length();
        boolean dot = false;
        boolean exp = false;
        boolean num = false;
        boolean sign = false;
        char[] chars = str.toCharArray();
        // A leading sign is skipped before any other check.
        i = (len > 0 && (chars[i] == '-' || chars[i] == '+')) ? 1 : 0;
        if (len > i + 1) {
            // Only a lowercase 'x' opens the hex path. "0X1F" goes through the general scan and
            // fails at 'X', while "-0x1A" passes.
            if (chars[i] == '0' && chars[i + 1] == 'x') {
                i = i + 2;
                if (i == len)
                    return false;//"0x"
                while (i < chars.length) {
                    if ((chars[i] < '0' || chars[i] > '9')
                            && (chars[i] < 'a' || chars[i] > 'f')
                            && (chars[i] < 'A' || chars[i] > 'F'))
                        return false;
                    i++;
                }
                return true;// 0x..
            }
        }
        // All but the last character are scanned here; the last one is left for the suffix checks
        // below.
        while (i < len - 1
                || (i < len && sign && !num)) {
            // A digit completes any pending exponent sign and marks that a number has been seen.
            if (chars[i] >= '0' && chars[i] <= '9') {
                sign = false;
                num = true;
            } else if (chars[i] == '.') {
                // Only one dot is allowed, and none after the exponent: "1.2.3" and "1e2.5" are
                // false.
                if (dot || exp) {
                    return false;
                }
                dot = true;
            } else if (chars[i] == 'e' || chars[i] == 'E') {
                if (exp) {
                    return false;
                }
                // An exponent needs a digit before it, so "e5" and ".e5" are false.
                if (!num) {
                    return false;
                }
                exp = true;
                sign = true;
            } else if (chars[i] == '+' || chars[i] == '-') {
                // A sign is accepted only right after 'e'. It resets num, so the exponent needs
                // its own digits: "1e+5" is true and "1e+" is false.
                if (!sign) {
                    return false;
                }
                sign = false;
                num = false;
            } else {
                return false;
            }
            i++;
        }
        // The last character decides: a digit gives true, so ".5" is true; a trailing dot, as in
        // "1.", gives false.
        if (i < chars.length) {
            if (chars[i] >= '0' && chars[i] <= '9') {
                return true;
            }
            if (chars[i] == 'e' || chars[i] == 'E') {
                return false;
            }
            // A 'd' or 'f' suffix counts only after digits with no pending exponent sign: "1.5f"
            // is true, "1e+f" is false.
            if (!sign && (chars[i] == 'd' || chars[i] == 'D' || chars[i] == 'f' || chars[i] == 'F')) {
                return num;
            }
            if (chars[i] == 'l' || chars[i] == 'L') {
                // An 'l' suffix is rejected after an exponent, so "1e5L" is false.
                return num && !exp;
            }
            return false;
        }
        // Reached only when the scan consumed the whole string, for example "" or "-", and both
        // give false.
        return !sign && num;
    }



    /*
     将不同单位的温度转换成currentTempUnit温度
  */
    public static String dealTempWithUnit(String inputTempUnit, String inputTempValue) {
        LogUtils.i("dealTempWithUnit->inputTempUnit = " + inputTempUnit + " inputTempValue = " + inputTempValue);
        MMKV mmkv = MMKV.defaultMMKV();
        // The stored unit is read on every call, with Celsius when absent. Example: with UNITF
        // stored, input UNITC "37" gives 37 × 1.8 = 66.60, plus 32, so "98.60".
        String outputTempUnit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        return dealTempWithUnit(inputTempUnit, inputTempValue, outputTempUnit);
    }
}
