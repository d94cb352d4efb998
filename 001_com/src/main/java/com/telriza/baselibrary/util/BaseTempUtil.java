/*
 * Temperature, emissivity and distance helpers for a thermal measurement feature, reading their
 * settings from the default MMKV store. dealTempWithUnit converts between the Celsius, Fahrenheit
 * and Kelvin names from TempUnit. Its two-argument form targets the unit saved under TEMP_UNIT,
 * which getCurrentTempUnitStr also maps to a symbol. The set* methods turn the stored Celsius
 * temperature, emissivity and distance into strings, scaling the last two by 128, while
 * getDistance divides by 128 for display. digitalLength, digitalLengthWithOne and isNumeric check
 * numbers typed in as text.
 */
package com.telriza.baselibrary.util;

import com.blankj.utilcode.util.LogUtils;
import com.gartelor.commonlibrary.util.BigDecimalUtil;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.TempUnit;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BaseTempUtil {

    /**
     * US symbols keep the decimal separator a dot whatever the device locale, so the formatted
     * text can still be read back by Double.parseDouble.
     */
    public static  DecimalFormat decimalFormat00 = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
    public static DecimalFormat decimalFormat000 = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));


    /**
     * 目标温度单位转换
     * @param inputTempUnit 输入温度单位
     * @param inputTempValue 输入温度值
     * @param outputTempUnit 输出温度单位
     * @return 输出温度值
     */
    public static String dealTempWithUnit(String inputTempUnit, String inputTempValue, String outputTempUnit) {
        LogUtils.i("dealTempWithUnit->inputTempUnit = " + inputTempUnit + " inputTempValue = " + inputTempValue + " outputTempUnit = " + outputTempUnit);
        // This parse only rejects non-numeric input early: any exception returns "0" before the
        // units are compared.
        try {
            double inputTemp = Double.parseDouble(inputTempValue);
        } catch (Exception e) {
            return "0";
        }
        // Stays empty when either unit string matches none of the three TempUnit names, so a
        // caller can get an empty string instead of a number.
        String outputTempValue = "";
        if (outputTempUnit.equals(TempUnit.UNITC.toString())) {
            if (inputTempUnit.equals(TempUnit.UNITC.toString())) { //取传过来的值
                outputTempValue = inputTempValue;
            } else if (inputTempUnit.equals(TempUnit.UNITF.toString())) {
                // Each cross-unit branch chains calls on the imported BigDecimalUtil and passes 2
                // as the last argument at every step. Same-unit branches return the input text
                // unchanged, with no reformatting.
                outputTempValue = BigDecimalUtil.divide(new BigDecimal(Double.parseDouble(inputTempValue) - 32), new BigDecimal(1.8), 2).toString();
            } else if (inputTempUnit.equals(TempUnit.UNITK.toString())) {
                outputTempValue = BigDecimalUtil.sub(new BigDecimal(Double.parseDouble(inputTempValue)), new BigDecimal(273.15), 2).toString();
            }
        } else if (outputTempUnit.equals(TempUnit.UNITF.toString())) {
            if (inputTempUnit.equals(TempUnit.UNITC.toString())) {
                outputTempValue = BigDecimalUtil.add(BigDecimalUtil.multiply(new BigDecimal(Double.parseDouble(inputTempValue)), new BigDecimal(1.8), 2), new BigDecimal(32), 2).toString();
            } else if (inputTempUnit.equals(TempUnit.UNITF.toString())) {
                outputTempValue = inputTempValue;
            } else if (inputTempUnit.equals(TempUnit.UNITK.toString())) {
                // Kelvin to Fahrenheit goes through Celsius first: subtract 273.15, then multiply
                // by 1.8 and add 32, each step with its own 2 argument.
                outputTempValue = BigDecimalUtil.add(BigDecimalUtil.multiply(BigDecimalUtil.sub(new BigDecimal(Double.parseDouble(inputTempValue)), new BigDecimal(273.15), 2), new BigDecimal(1.8), 2), new BigDecimal(32), 2).toString();
            }
        } else if (outputTempUnit.equals(TempUnit.UNITK.toString())) {
            if (inputTempUnit.equals(TempUnit.UNITC.toString())) {
                outputTempValue = BigDecimalUtil.add(new BigDecimal(Double.parseDouble(inputTempValue)), new BigDecimal(273.15), 2).toString();
            } else if (inputTempUnit.equals(TempUnit.UNITF.toString())) {
                outputTempValue = BigDecimalUtil.add(BigDecimalUtil.divide(BigDecimalUtil.sub(new BigDecimal(Double.parseDouble(inputTempValue)), new BigDecimal(32), 2), new BigDecimal(1.8), 2), new BigDecimal(273.15), 2).toString();
            } else if (inputTempUnit.equals(TempUnit.UNITK.toString())) {
                outputTempValue = inputTempValue;
            }
        }
        return outputTempValue;
    }

    /**
     * 目标温度单位转换
     * @param inputTempUnit 输入温度单位
     * @param inputTemp 输入温度值
     * @return 当前温度单位下的温度值
     */
    public static String dealTempWithUnit(String inputTempUnit, String inputTemp) {
        LogUtils.i("dealTempWithUnit->inputTempUnit = " + inputTempUnit + " inputTempValue = " + inputTemp);
        // Falls back to Celsius when no TEMP_UNIT is stored.
        return dealTempWithUnit(inputTempUnit, inputTemp, MMKV.defaultMMKV().decodeString("TEMP_UNIT", TempUnit.UNITC.toString()));
    }


    /**
     * 判断小数位数是否不超过2位
     */
    public static boolean digitalLength(String input) {
        LogUtils.i("digitalLength->input = " + input);
        boolean isLessTwo = true;
        // Input without a dot passes. "12.345" fails, while "12." and ".5" pass because split
        // leaves either no fraction part or a short one.
        if (input.contains(".")) {
            String[] digitalStr = input.split("\\.");
            LogUtils.i("digitalLength->digitalStr[1] = " + (digitalStr.length > 1 ? digitalStr[1] : ""));
            if (digitalStr.length > 1 && digitalStr[1].length() > 2) {
                isLessTwo = false;
            }
        }
        return isLessTwo;
    }

    /**
     * 判断小数位数是否不超过1位
     */
    public static boolean digitalLengthWithOne(String input) {
        LogUtils.i("digitalLength->input = " + input);
        boolean isLessTwo = true;
        // The same test with a one-digit limit: "3.5" passes and "3.25" fails.
        if (input.contains(".")) {
            String[] digitalStr = input.split("\\.");
            LogUtils.i("digitalLength->digitalStr[1] = " + (digitalStr.length > 1 ? digitalStr[1] : ""));
            if (digitalStr.length > 1 && digitalStr[1].length() > 1) {
                isLessTwo = false;
            }
        }
        return isLessTwo;
    }


    /**
     * 返回环境温度 带单位
     */
    public static String getAmbientTemperature(int i) {
        // The int is taken as Kelvin and converted to the stored unit. If that unit is not
        // recognised, the empty result makes Float.parseFloat throw NumberFormatException.
        String outputTempValue = String.format(Locale.US, "%.1f", Float.parseFloat(dealTempWithUnit(TempUnit.UNITK.toString(), "" + i)));
        return outputTempValue + getCurrentTempUnitStr();
    }

    /**
     * 获取当前选择温度单位字符串
     */
    public static String getCurrentTempUnitStr() {
        String tempUnitStr = "";
        MMKV mmkv = MMKV.defaultMMKV();
        String tempUnit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        // An unknown stored value gives an empty symbol rather than a default one.
        if (TempUnit.UNITC.toString().equals(tempUnit)) {
            tempUnitStr = "℃";
        } else if (TempUnit.UNITF.toString().equals(tempUnit)) {
            tempUnitStr = "℉";
        } else if (TempUnit.UNITK.toString().equals(tempUnit)) {
            tempUnitStr = "K";
        }
        LogUtils.i("getCurrentTempUnitStr = " + tempUnitStr);
        return tempUnitStr;
    }


    /**
     * 获取距离字符串
     */
    public static String getDistance(int i) {
        // Uses this package's BigDecimalUtil. 256 gives "2.00m", but 0 makes divide return a
        // BigDecimal zero of scale 0, so the result is "0m" with no decimals.
        String outputDistanceValue = com.telriza.baselibrary.util.BigDecimalUtil.divide(i, 128, 2) + "m";
        return outputDistanceValue;
    }


    /**
     * 判断是否为数字
     * @param str 输入字符串
     */
    public static boolean isNumeric(String str) {
        // chars[0] is read before any length check, so an empty string throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = str.toCharArray();
        int sz = chars.length;
        boolean hasExp = false;
        boolean hasDecPoint = false;
        boolean allowSigns = false;
        boolean foundDigit = false;
        // 忽略前导符号
        int start = (chars[0] == '-' || chars[0] == '+') ? 1 : 0;
        // The hex branch needs at least two characters after the sign and a lowercase x. "0x1F"
        // and "-0xff" give true and "0x" gives false, while "0X1F" falls through to the decimal
        // scan and gives false at the X.
        if (sz > start + 1) {
            // 检查十六进制
            if (chars[start] == '0' && chars[start + 1] == 'x') {
                int i = start + 2;
                if (i == sz) {
                    return false; // 单独的 "0x"
                }
                for (; i < chars.length; i++) {
                    if ((chars[i] < '0' || chars[i] > '9')
                            && (chars[i] < 'a' || chars[i] > 'f')
                            && (chars[i] < 'A' || chars[i] > 'F')) {
                        return false;
                    }
                }
                return true;
            }
        }
        sz--; // 准备处理可能的类型后缀
        int i = start;
        // 遍历字符串，跳过最后一个字符
        while (i < sz || (i < sz + 1 && allowSigns && !foundDigit)) {
            if (chars[i] >= '0' && chars[i] <= '9') {
                foundDigit = true;
                allowSigns = false;
            } else if (chars[i] == '.') {
                if (hasDecPoint || hasExp) {
                    return false; // 多个 '.' 或 '.' 在 'e' 之后
                }
                hasDecPoint = true;
            } else if (chars[i] == 'e' || chars[i] == 'E') {
                if (hasExp) {
                    return false; // 多个 'e'
                }
                if (!foundDigit) {
                    return false;
                }
                hasExp = true;
                allowSigns = true;
            } else if (chars[i] == '+' || chars[i] == '-') {
                if (!allowSigns) {
                    return false;
                }
                allowSigns = false;
                foundDigit = false; // 符号之后必须有数字
            } else {
                return false;
            }
            i++;
        }

        // Trace "1e+5": the loop takes 1, then e (which sets allowSigns), then + (which clears
        // allowSigns and foundDigit), and stops with i at 3. The final 5 is a digit, so the result
        // is true. For "1e" the final e returns false.
        if (i < chars.length) {
            if (chars[i] >= '0' && chars[i] <= '9') {
                return true;
            }
            if (chars[i] == 'e' || chars[i] == 'E') {
                return false;
            }
            // A d, D, f or F suffix counts only when a digit came before it, so "2.5f" is true and
            // ".f" is false.
            if (!allowSigns
                    && (chars[i] == 'd' ||
                        chars[i] == 'D' ||
                        chars[i] == 'f' ||
                        chars[i] == 'F')) {
                return foundDigit;
            }
            // An L suffix is refused after an exponent: "12L" is true and "1e5L" is false.
            if (chars[i] == 'l' ||
                    chars[i] == 'L') {
                return foundDigit && !hasExp;
            }
            return false;
        }
        // Reached when the loop has already used every character, as with a lone sign; "+" and "-"
        // both give false.
        return !allowSigns && foundDigit;
    }

    public static String setAmbientTemperature() {
        MMKV mmkv = MMKV.defaultMMKV();
        float ambientTemperatureC = mmkv.decodeFloat("TEMP_MODE_TEMP", Constant.defTempMeaModeTempUnitC);
        LogUtils.i("AmbientTemperature = " + ambientTemperatureC);
        // The stored Celsius value, or the default from Constant, comes back in Kelvin exactly as
        // dealTempWithUnit formats it, with no unit symbol.
        String output = dealTempWithUnit(TempUnit.UNITC.toString(), ambientTemperatureC + "", TempUnit.UNITK.toString());

        return output;
    }

    public static String setRadiationIndexValue() {
        MMKV mmkv = MMKV.defaultMMKV();
        float radiationIndex = getTemCorrDefradi();
        LogUtils.i("radiationIndexValue = " + radiationIndex);
        // The emissivity is scaled by 128 and printed with Float.toString, so 0.95 gives "121.6".
        float radiationIndexValue = (float) (radiationIndex * 128.0);
        return radiationIndexValue + "";
    }

    public static String setDistance() {
        MMKV mmkv = MMKV.defaultMMKV();
        float distance = mmkv.decodeFloat("TEMP_MODE_DISTANCE", Constant.defTempMeaModeDist);
        LogUtils.i("distance = " + distance);

        // Uses the same 128 scaling as the emissivity, so a stored 2.0 gives "256.0".
        float distanceValue = (float) (distance * 128.0);

        return distanceValue + "";
    }

    /**
     * 获取发射系数，用于校正
     */
    public static float getTemCorrDefradi() {
        float tempMeaModeRadi;
        MMKV mmkv = MMKV.defaultMMKV();
        int tempMeaModeRadiIndex = mmkv.decodeInt("TEMP_MODE_EMS_INDEX", Constant.defTempMeaModeRadioIndex);
        // Indices 0 to 8 map to fixed emissivity values, and 100 reads the custom value stored
        // under TEMP_MODE_EMS_CUSTOM_VALUE. Any other index falls back to 0.99.
        switch (tempMeaModeRadiIndex) {
            case 0: {
                tempMeaModeRadi = (float) 0.99;
                break;
            }
            case 1: {
                tempMeaModeRadi = (float) 0.95;
                break;
            }
            case 2: {
                tempMeaModeRadi = (float) 0.94;
                break;
            }
            case 3: {
                tempMeaModeRadi = (float) 0.95;
                break;
            }
            case 4: {
                tempMeaModeRadi = (float) 0.98;
                break;
            }
            case 5: {
                tempMeaModeRadi = (float) 0.95;
                break;
            }
            case 6: {
                tempMeaModeRadi = (float) 0.93;
                break;
            }
            case 7: {
                tempMeaModeRadi = (float) 0.98;
                break;
            }
            case 8: {
                tempMeaModeRadi = (float) 0.87;
                break;
            }
            case 100: {
                tempMeaModeRadi = mmkv.decodeFloat("TEMP_MODE_EMS_CUSTOM_VALUE", Constant.defTempMeaModeRadiCustom);
                break;
            }
            default:
                tempMeaModeRadi = (float) 0.99; //默认状态
                break;
        }
        return tempMeaModeRadi;
    }


    public interface GlobalMaxAndMinTempListener {
        void onGlobalMaxAndMinTemp(float maxScalernge, float minScalernge);
    }
}
