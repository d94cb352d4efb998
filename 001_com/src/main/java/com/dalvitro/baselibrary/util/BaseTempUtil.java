/*
 * Reads temperature settings from the default MMKV store and converts temperatures between
 * Celsius, Fahrenheit and Kelvin as decimal strings. It also scales distance and emissivity values
 * by 128 in both directions. dealTempWithUnit is the central converter: the two-argument overload
 * and getAmbientTemperature supply the target unit stored under TEMP_UNIT, and
 * setAmbientTemperature turns a stored Celsius value into Kelvin. The set* methods multiply stored
 * values by 128, while getDistance and getRadiationIndexValue divide by 128, so each pair
 * round-trips the same quantity. The remaining methods check typed numeric text.
 */
package com.dalvitro.baselibrary.util;

import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.TempUnit;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Every settings read goes to MMKV.defaultMMKV() under fixed keys (TEMP_UNIT, TEMP_MODE_EMS_INDEX,
 * TEMP_MODE_EMS_CUSTOM_VALUE, TEMP_MODE_TEMP, TEMP_MODE_DISTANCE), and each read falls back to a
 * Constant default when nothing is stored.
 */
public class BaseTempUtil {
    //保留1位小数
    public static DecimalFormat decimalFormat00 = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
    //保留2位小数
    public static DecimalFormat decimalFormat000 = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    /**
     * 获取目标发射率
     * @return
     */
    public static float getTemCorrDefradi(){
        // This starting value is what gets returned when the stored index matches no case below.
        // For example, an index of 9 yields 0.99.
        float radiIndex=0.99f;
        MMKV mmkv = MMKV.defaultMMKV();
        // The index is a preset position in the range 0–8, or 100 for a user-entered emissivity.
        // Several presets share a value, such as 1, 3 and 5, which all map to 0.95.
        int checkedId = mmkv.decodeInt("TEMP_MODE_EMS_INDEX", Constant.defTempMeaModeRadioIndex);
        switch (checkedId) {
            case 0:
                radiIndex = 0.99f;
                break;
            case 1:
                radiIndex = 0.95f;
                break;
            case 2:
                radiIndex = 0.94f;
                break;
            case 3:
                radiIndex = 0.95f;
                break;
            case 4:
                radiIndex = 0.98f;
                break;
            case 5:
                radiIndex = 0.95f;
                break;
            case 6:
                radiIndex = 0.93f;
                break;
            case 7:
                radiIndex = 0.98f;
                break;
            case 8:
                radiIndex = 0.87f;
                break;
            // Only index 100 reads a second key. The custom float is returned as stored, with no
            // range check.
            case 100:
                //自定义发射率
                radiIndex = mmkv.decodeFloat("TEMP_MODE_EMS_CUSTOM_VALUE", Constant.defTempMeaModeRadiCustom);
                break;
        }
        return radiIndex;
    }

    /**
     * 获取系统温度单位
     */
    public static String getCurrentTempUnitStr() {
        MMKV mmkv = MMKV.defaultMMKV();
        // A missing key defaults to Celsius, so a fresh install shows ℃.
        String tempReal = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        // If the stored value matches none of the three units, the method returns this empty
        // string.
        String currentTempUnitStr = "";
        if (TempUnit.UNITC.toString().equals(tempReal)) {
            currentTempUnitStr = "℃";
        } else if (TempUnit.UNITF.toString().equals(tempReal)) {
            currentTempUnitStr = "℉";
        } else if (TempUnit.UNITK.toString().equals(tempReal)) {
            currentTempUnitStr = "K";
        }
        o_2.f("getCurrentTempUnitStr = " + currentTempUnitStr);
        return currentTempUnitStr;
    }

    /**
     * 处理温度单位，展示相应的温度
     * @param inputTempUnit
     * @param inputTempValue
     * @param outputTempUnit
     * @return
     */
    public static String dealTempWithUnit(String inputTempUnit, String inputTempValue, String outputTempUnit) {
        o_2.f("dealTempWithUnit->inputTempUnit = " + inputTempUnit + " " + "inputTempValue = " + inputTempValue + " outputTempUnit = " + outputTempUnit);
        String outputTempValue = "";
        double inputTempValueDouble;
        try {
            // Any parse failure returns "0" at once. That includes text that is not a number, and
            // also null, because Double.parseDouble(null) throws and the catch takes it. The unit
            // strings are never examined in that case.
            inputTempValueDouble = Double.parseDouble(inputTempValue);
        } catch (Exception ex) {
            return "0";
        }
        // When input and output units are equal, the original input text is returned unchanged,
        // not reformatted. An unknown unit on either side leaves the result as the empty string.
        if (outputTempUnit.equals(TempUnit.UNITC.toString())) {//目标温度单位摄氏度
            if (inputTempUnit.equals(TempUnit.UNITC.toString())) {//输入为摄氏度，直接赋值
                outputTempValue = inputTempValue;
            } else if (inputTempUnit.equals(TempUnit.UNITF.toString())) {//输入为华氏度，(h-32)/1.8
                // Fahrenheit to Celsius: (F − 32) / 1.8, rounded to two places. For example, 212
                // gives 180 / 1.8 = 100.
                outputTempValue = BigDecimalUtil.divide(new BigDecimal(inputTempValueDouble - 32), new BigDecimal(1.8), 2).toString();
            } else if (inputTempUnit.equals(TempUnit.UNITK.toString())) {//绝对温度，(h-273.15)
                // Kelvin to Celsius: subtract 273.15. For example, 300 gives 26.85.
                outputTempValue = BigDecimalUtil.sub(new BigDecimal(inputTempValueDouble), new BigDecimal(273.15), 2).toString();
            }
        } else if (outputTempUnit.equals(TempUnit.UNITF.toString())) {//目标温度单位华氏度
            if (inputTempUnit.equals(TempUnit.UNITC.toString())) {//输入为摄氏度，h*1.8+32
                // Celsius to Fahrenheit: the product is rounded to two places before 32 is added.
                // For example, 37 → 66.60 → 98.60.
                outputTempValue = BigDecimalUtil.add(BigDecimalUtil.multiply(new BigDecimal(inputTempValueDouble), new BigDecimal(1.8), 2), new BigDecimal(32), 2).toString();
            } else if (inputTempUnit.equals(TempUnit.UNITF.toString())) {//输入为华氏度
                outputTempValue = inputTempValue;//直接赋值
            } else if (inputTempUnit.equals(TempUnit.UNITK.toString())) {//绝对温度，(h-273.15)*1.8+32
                // Kelvin to Fahrenheit rounds to two places after each of the three steps. For
                // example, 300 → 26.85 → 48.33 → 80.33.
                BigDecimal k1 = BigDecimalUtil.sub(new BigDecimal(inputTempValueDouble), new BigDecimal(273.15), 2);
                // new BigDecimal(double) holds the exact binary value of 1.8, not the decimal 1.8.
                // The scale-2 rounding at each step is what brings results back to two decimals.
                BigDecimal k2 = new BigDecimal(1.8);
                BigDecimal k3 = new BigDecimal(32);
                BigDecimal k4 = BigDecimalUtil.multiply(k1,k2,2);
                BigDecimal k5 = BigDecimalUtil.add(k4,k3,2);

                outputTempValue = k5.toString();
            }
        } else if (outputTempUnit.equals(TempUnit.UNITK.toString())) {//目标温度单位绝对温度
            if (inputTempUnit.equals(TempUnit.UNITC.toString())) {//摄氏度
                outputTempValue = BigDecimalUtil.add(new BigDecimal(inputTempValueDouble), new BigDecimal(273.15), 2).toString();
            } else if (inputTempUnit.equals(TempUnit.UNITF.toString())) {//华氏度
                // Fahrenheit to Kelvin is computed as sub, then divide, then add, each rounded to
                // two places. For example, 212 → 180 → 100 → 373.15.
                outputTempValue = BigDecimalUtil.add(BigDecimalUtil.divide(BigDecimalUtil.sub(new BigDecimal(inputTempValueDouble), new BigDecimal(32), 2), new BigDecimal(1.8), 2), new BigDecimal(273.15), 2).toString();
            } else if (inputTempUnit.equals(TempUnit.UNITK.toString())) {//绝对温度直接赋值
                outputTempValue = inputTempValue;
            }
        }
        return outputTempValue;
    }

    public static String dealTempWithUnit(String inputTempUnit, String inputTempValue) {
        o_2.f("dealTempWithUnit->inputTempUnit = " + inputTempUnit + " " + "inputTempValue = " + inputTempValue);
        // The target unit is the one the user saved, so the same input renders differently as the
        // setting changes.
        String temperature = MMKV.defaultMMKV().decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        return dealTempWithUnit(inputTempUnit, inputTempValue, temperature);
    }

    public static String getDistance(int d) {
        // This decodes a raw device value in 1/128 units into metres, to two places, using double
        // text. For example, 256 gives "2.0m".
        return BigDecimalUtil.div(d, 128f, 2) + "m";
    }

    public static String getRadiationIndexValue(short s) {
        // This is the same 1/128 decoding without a suffix. For example, 122 gives 122 / 128 =
        // 0.953125, which becomes "0.95".
        return BigDecimalUtil.div(s, 128f, 2) + "";
    }

    /**
     * 获取环境温度
     * @param d
     * @return
     */
    public static String getAmbientTemperature(int d) {
        // d is treated as Kelvin and converted to the saved unit, then reformatted to one decimal
        // with the unit symbol appended. For example, 300 with unit K gives "300.0K". If the saved
        // unit is unrecognised, the converter returns "", and Float.parseFloat then throws
        // NumberFormatException.
        return String.format(Locale.US,"%.1f",Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITK.toString(),d+""))) + getCurrentTempUnitStr();
    }

    /**
     * 设置环境温度
     * @return
     */
    public static String setAmbientTemperature() {
        MMKV mmkv = MMKV.defaultMMKV();
        // The setting is stored in Celsius, so it is always converted from UNITC regardless of the
        // display unit. For example, 25.0 becomes "298.15".
        float ambientTemperatureValue = mmkv.decodeFloat("TEMP_MODE_TEMP", Constant.defTempMeaModeTempUnitC);//Float
        o_2.f("AmbientTemperature = " + ambientTemperatureValue);
        return BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), ambientTemperatureValue + "", TempUnit.UNITK.toString());
    }

    /**
     * 设置距离
     * @return
     */
    public static String setDistance() {
        MMKV mmkv = MMKV.defaultMMKV();
        float distanceValue = mmkv.decodeFloat("TEMP_MODE_DISTANCE", Constant.defTempMeaModeDist);//Float
        o_2.f("distance = " + distanceValue);
        // This encodes metres into 1/128 units as float text. It is the inverse of getDistance;
        // for example, 1.5 becomes "192.0".
        return distanceValue * 128f + "";
    }

    /**
     * 设置辐射率
     * @return
     */
    public static String setRadiationIndexValue() {
        MMKV.defaultMMKV();
        float temMeaModeRadi = BaseTempUtil.getTemCorrDefradi();//Float
        o_2.f("radiationIndexValue = " + temMeaModeRadi);
        // This encodes emissivity into 1/128 units. For example, 0.95 becomes "121.6", and
        // getRadiationIndexValue(122) reads that back as 0.95 after rounding.
        return temMeaModeRadi * 128f + "";
    }

    /**
     * listener回调最大最小值
     */
    public interface GlobalMaxAndMinTempListener{
        void onGlobalMaxAndMinTemp(float maxTemp,float minTemp);
    }

    //region 校验输入的是否为数字
    /**
     * 判断字符串是否为数字
     *
     * @param str 输入字符串
     */
    public static boolean isNumeric(String str) {
        // An empty string throws StringIndexOutOfBoundsException here, because charAt(0) is read
        // before any length check. A null argument throws before that.
        int i = 0, len = str.length();
        // a means a digit has been seen since the last sign, b means an exponent marker is waiting
        // for its digits, c means an exponent has been seen, and d means a decimal point has been
        // seen.
        boolean a = false, b = false, c = false, d = false;
        if (str.charAt(i) == '+' || str.charAt(i) == '-')
            i++;
        if (len > i + 1) {
            // Only a lowercase "0x" prefix is treated as hexadecimal. After it, every character
            // must be a hex digit. For example, "0x1F" is true, while "0x" alone is false.
            if (str.charAt(i) == '0' && str.charAt(i + 1) == 'x') {
                i += 2;
                if (i == len)
                    return false;
                for (; i < str.length(); i++)
                    if ((str.charAt(i) < '0' || str.charAt(i) > '9') && (str.charAt(i) < 'a' || str.charAt(i) > 'f') && (str.charAt(i) < 'A' || str.charAt(i) > 'F'))
                        return false;
                return true;
            }
        }
        // len is decremented so the loop normally stops before the last character, which is
        // checked separately below. The loop runs on into the last character only while an
        // exponent still lacks digits.
        for (len--; i < len || (i < len + 1 && b && !a); i++) {
            if (str.charAt(i) >= '0' && str.charAt(i) <= '9') {
                a = true;
                b = false;
            } else if (str.charAt(i) == '.') {
                if (d || c)
                    return false;
                d = true;
            } else if (str.charAt(i) == 'e' || str.charAt(i) == 'E') {
                if (c)
                    return false;
                if (!a)
                    return false;
                b = true;
                c = true;
            } else if (str.charAt(i) == '+' || str.charAt(i) == '-') {
                if (!b)
                    return false;
                b = false;
                a = false;
            } else
                return false;
        }
        // The last character may be a digit, or a type suffix: d/D/f/F needs a digit and no
        // pending exponent, and l/L also forbids any exponent. For example, "2L" is true and
        // "1e3L" is false.
        if (i < str.length()) {
            if (str.charAt(i) >= '0' && str.charAt(i) <= '9')
                return true;
            if (str.charAt(i) == 'e' || str.charAt(i) == 'E')
                return false;
            if (!b && (str.charAt(i) == 'd' || str.charAt(i) == 'D' || str.charAt(i) == 'f' || str.charAt(i) == 'F'))
                return a;
            if (str.charAt(i) == 'l' || str.charAt(i) == 'L')
                return a && !c;
            return false;
        }
        // This is reached when nothing follows the loop, such as a bare "+" or "-", which returns
        // false because no digit was seen.
        return !b && a;
    }
    //endregion

    //region 校验操作只保留两位小数点
    /**
     * 只保留两位小数点
     *
     * @return
     */
    public static boolean digitalLength(String input) {
        o_2.f("digitalLength->input = " + input);
        if (input.contains(".")) {
            // split takes a regex, so the dot must be escaped. Text ending in a dot, such as
            // "12.", splits into one part and passes.
            String[] digitalStr = input.split("\\.");
            if (digitalStr.length > 1)
                o_2.f("digitalLength->digitalStr[1] = " + digitalStr[1]);
            // More than two digits after the point fails. For example, "3.14" passes and "3.141"
            // fails.
            if (digitalStr.length > 1 && digitalStr[1].length() > 2) {
                return false;
            }
        }
        return true;
    }
    //endregion

    //region 校验操作只保留一位小数点
    public static boolean digitalLengthWithOne(String input) {
        o_2.f("digitalLength->input = " + input);
        if (input.contains(".")) {
            String[] digitalStr = input.split("\\.");
            if (digitalStr.length > 1)
                o_2.f("digitalLength->digitalStr[1] = " + digitalStr[1]);
            // This is the same check as digitalLength, but with a one-digit limit. For example,
            // "3.1" passes and "3.14" fails.
            if (digitalStr.length > 1 && digitalStr[1].length() > 1) {
                return false;
            }
        }
        return true;
    }
    //endregion
}
