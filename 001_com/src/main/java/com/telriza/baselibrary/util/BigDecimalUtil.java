/*
 * Decimal arithmetic helpers that build BigDecimal values from the printed decimal text of their
 * arguments rather than from the binary double, then convert the result back. The Double and Float
 * overloads treat null as 0. The Integer divide instead returns 0 for a null or zero operand, and
 * the percentage and unit-conversion methods build on it and trim trailing zeros with
 * removeExcessZero. round uses division by one to apply a scale and rounding mode.
 */
package com.telriza.baselibrary.util;

import java.math.BigDecimal;

public class BigDecimalUtil {

    /**
     * 除法默认精度
     */
    private static final int DEFAULT_DIV_SCALE = 10;

    /**
     * 提供精确的乘法运算
     */
    public static double multiply(Double v1, Double v2) {
        v1 = v1 == null ? 0 : v1;
        v2 = v2 == null ? 0 : v2;
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供精确的加法运算
     */
    public static double add(Double v1, Double v2) {
        v1 = v1 == null ? 0 : v1;
        v2 = v2 == null ? 0 : v2;
        // Going through toString keeps the shortest decimal form, so 0.1 and 0.2 are used as
        // exactly 0.1 and 0.2. The sum is then 0.3, not the 0.30000000000000004 that plain double
        // addition gives.
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算
     */
    public static double subtract(Double v1, Double v2) {
        v1 = v1 == null ? 0 : v1;
        v2 = v2 == null ? 0 : v2;
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的加法运算
     */
    public static float add(Float v1, Float v2) {
        v1 = v1 == null ? 0 : v1;
        v2 = v2 == null ? 0 : v2;
        // Float.toString gives the float's short form, so 0.1f is used as 0.1 rather than as its
        // longer value after widening to double.
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.add(b2).floatValue();
    }

    /**
     * 提供精确的减法运算
     */
    public static float subtract(Float v1, Float v2) {
        v1 = v1 == null ? 0 : v1;
        v2 = v2 == null ? 0 : v2;
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.subtract(b2).floatValue();
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，
     * 由scale参数指定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。四舍五入
     */
    public static double divide(Double v1, Double v2, int scale) {
        v1 = v1 == null ? 0 : v1;
        v2 = v2 == null ? 0 : v2;
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // A null or zero divisor becomes BigDecimal zero, and BigDecimal.divide then throws
        // ArithmeticException. Otherwise HALF_UP applies, so 2 and 3 at scale 2 give 0.67.
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());

        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 计算百分比，除法结果按scale参数四舍五入，
     * 百分比保留 scale - 2 位小数。
     */
    public static String calculatePercent(Integer v1, Integer v2, int scale) {
        BigDecimal decimal = divide(v1, v2, scale);
        int newScale = scale - 2;
        newScale = newScale < 0 ? 0 : newScale;
        // Multiplying by 100 adds two trailing zero digits at the same scale, so setScale(scale -
        // 2) drops only zeros and needs no rounding mode. Example: 1 and 3 at scale 4 give 0.3333,
        // then 33.3300, then 33.33, returned as "33.33"; 1 and 2 give "50".
        String rultDecHandle = removeExcessZero(decimal.multiply(new BigDecimal(100)).setScale(newScale));
        return rultDecHandle;
    }


    /**
     * 计算百分比，结果最大为100，
     * 除法结果按scale参数四舍五入，百分比保留 scale - 2 位小数。
     */
    public static String calculateAndRevisePercent(Integer v1, Integer v2, int scale) {
        BigDecimal decimal = divide(v1, v2, scale);
        BigDecimal bigDecimal = new BigDecimal(1);
        // compareTo returns 1 only for a quotient above 1, so 5 and 4 give "100". A quotient of
        // exactly 1 also ends as "100", through the normal path.
        if (decimal.compareTo(bigDecimal) == 1) {// 说明结果最大是1
            return "100";
        } else {
            int newScale = scale - 2;
            newScale = newScale < 0 ? 0 : newScale;
            String rultDecHandle = removeExcessZero(decimal.multiply(new BigDecimal(100)).setScale(newScale));
            return rultDecHandle;
        }
    }

    /**
     * 转换单位
     *
     * @param unit 单位，可为null
     */
    public static String conversionUnit(Integer v1, Integer v2, int scale, String unit) {
        BigDecimal decimal = divide(v1, v2, scale);
        // Example: 1536 and 1024 at scale 2 give 1.50, shown as "1.5" followed by the unit; a zero
        // or null operand gives "0".
        return removeExcessZero(decimal) + (unit == null ? "" : unit);
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，
     * 由scale参数指定精度，以后的数字四舍五入。
     */
    public static BigDecimal divide(Integer v1, Integer v2, int scale) {
        // Zero or null for either operand, the dividend included, returns a zero of scale 0 before
        // the scale is checked, so a negative scale throws only when both operands are non-zero.
        if (v1 == null || v2 == null || (v1 == 0 || v2 == 0)) {// 除数是零 是没有结果的
            return new BigDecimal(0);
        }
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP);// 四舍五入
    }


    /**
     * double 去除掉整数当中的 .0 去除掉小数当中的 0 比如 99.00% 则去除掉 这种 .00 0
     */
    public static String removeExcessZero(BigDecimal decimal) {
        // Null and a zero of any scale, such as 0.00, both give "0".
        if (decimal == null) {
            return "0";
        }
        // Strips only an all-zero fraction: "99.0" becomes "99" and "99.5" is unchanged.
        // The result is always a plain decimal, never scientific notation.
        return decimal.signum() == 0 ? "0" : decimal.stripTrailingZeros().toPlainString();
    }


    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，
     * 精确到小数点以后10位，以后的数字四舍五入。
     */
    public static double divide(Double v1, Double v2) {
        return divide(v1, v2, DEFAULT_DIV_SCALE);
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @param v1   被除数
     * @param v2   除数
     * @param scale 表示需要精确到小数点以后几位。
     * @param roundingMode 取舍原则
     * @return 两个参数的商
     */
    public static double divide(Double v1, Double v2, int scale, int roundingMode) {
        // There is no null handling here, so a null operand fails in toString with
        // NullPointerException. roundingMode uses BigDecimal's int constants, and BigDecimal
        // rejects any value above 7.
        if (scale < 0 || roundingMode < 0) {
            throw new IllegalArgumentException("The scale or roundingMode must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.divide(b2, scale, roundingMode).doubleValue();
    }

    public static double round(double d, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }

        // Double.toString makes the rounding act on the printed value, so 2.345 rounds to 2.35 at
        // scale 2 even though its exact binary value is slightly below 2.345.
        BigDecimal b = new BigDecimal(Double.toString(d));
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    public static double round(double d, int scale, int roundingMode) {
        if (scale < 0 || roundingMode < 0) {
            throw new IllegalArgumentException("The scale or roundingMode must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Double.toString(d));
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, scale, roundingMode).doubleValue();
    }

    /**
     * 比较大小
     */
    public static int compare(Double v1, Double v2) {
        v1 = v1 == null ? 0 : v1;
        v2 = v2 == null ? 0 : v2;
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        // Returns -1, 0 or 1, with null on either side compared as 0.
        return b1.compareTo(b2);
    }

}
