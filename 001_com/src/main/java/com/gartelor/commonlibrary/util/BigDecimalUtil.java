/*
 * Static helpers around BigDecimal arithmetic. Most of them round results with ROUND_HALF_UP to a
 * caller-chosen scale, or to DEF_DIV_SCALE for the two-argument divide. String overloads parse
 * exact decimal text, while double and float overloads go through BigDecimal and convert the
 * result back to a primitive. Two US-locale formatters render amounts as currency or percent, and
 * mul and div on BigDecimal simply delegate to multiply and divide.
 */
package com.gartelor.commonlibrary.util;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 高精度数值计算工具
 * 大数之间的运算请用本类方法
 */
public class BigDecimalUtil {

    // 除法的默认精确度
    private static final int DEF_DIV_SCALE = 2;

    /**
     * Locale.US fixes the symbols and separators. For example, currencyFormat of 1234.5 gives
     * "$1,234.50", and rateFormat of 0.25 gives "25%".
     */
    private static final NumberFormat currency = NumberFormat.getCurrencyInstance(Locale.US);
    private static final NumberFormat percent = NumberFormat.getPercentInstance(Locale.US);

    // 两个大金额数的大小比较
    public static int compareTo(BigDecimal b1, BigDecimal b2) {
        // This compares numeric value only, ignoring scale, so 2.0 against 2.00 returns 0.
        return b1.compareTo(b2);
    }

    // 大金额的加法运算
    public static BigDecimal add(BigDecimal b1, BigDecimal b2) {
        return b1.add(b2);
    }

    // 大金额的加法运算,带有精度
    public static BigDecimal add(BigDecimal b1, BigDecimal b2, int scale) {
        // The sum is exact, and rounding happens only once at the end. For example, 1.004 + 0.001
        // at scale 2 gives 1.01.
        return b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    // 大金额的加法运算
    public static BigDecimal add(String v1, String v2, int scale) {
        // The String constructor parses decimal text exactly. Text that is not a number throws
        // NumberFormatException.
        return add(new BigDecimal(v1), new BigDecimal(v2))
                .setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    // 大金额的减法运算
    public static BigDecimal sub(BigDecimal b1, BigDecimal b2) {
        return b1.subtract(b2);
    }

    // 大金额的减法运算,带有精度
    public static BigDecimal sub(BigDecimal b1, BigDecimal b2, int scale) {
        return b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    // 大金额的减法运算
    public static BigDecimal sub(String v1, String v2, int scale) {
        return sub(new BigDecimal(v1), new BigDecimal(v2))
                .setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    // 大金额的乘法运算
    public static BigDecimal multiply(BigDecimal b1, BigDecimal b2) {
        return b1.multiply(b2);
    }

    // 大金额的乘法运算,带有精度
    public static BigDecimal multiply(String v1, String v2, int scale) {
        return multiply(new BigDecimal(v1), new BigDecimal(v2), scale);
    }

    // 大金额的乘法运算,带有精度
    public static BigDecimal multiply(BigDecimal b1, BigDecimal b2, int scale) {
        // For example, 1.25 × 1.5 = 1.875, which rounds to 1.88 at scale 2.
        return b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    // 大金额的除法运算
    public static BigDecimal divide(BigDecimal b1, BigDecimal b2) {
        // For example, 1 / 3 gives 0.33. A zero divisor throws ArithmeticException.
        return b1.divide(b2, DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP);
    }

    // 两个大金额的除法运算,带有精度
    public static BigDecimal divide(String v1, String v2, int scale) {
        return divide(new BigDecimal(v1), new BigDecimal(v2), scale);
    }

    // 大金额的除法运算,带有精度
    public static BigDecimal divide(BigDecimal b1, BigDecimal b2, int scale) {
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP);
    }

    // 大金额的余量运算
    public static BigDecimal balance(BigDecimal b1, BigDecimal b2) {
        // setScale without a rounding mode throws ArithmeticException if the remainder needs more
        // than two decimals. For example, 7 remainder 3 gives 1.00.
        return b1.remainder(b2).setScale(DEF_DIV_SCALE);
    }

    // 大金额的余额运算,带有精度
    public static BigDecimal balance(BigDecimal b1, BigDecimal b2, int scale) {
        return b1.remainder(b2).setScale(scale);
    }

    // 格式化货币金额
    public static String currencyFormat(BigDecimal bg) {
        return currency.format(bg);
    }

    // 格式化百分比
    public static String rateFormat(BigDecimal bg) {
        return percent.format(bg);
    }

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */

    public static double add(double v1, double v2) {
        // Double.valueOf(v).doubleValue() yields v itself. The exact binary sum is then converted
        // back to the nearest double.
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1).doubleValue());
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2).doubleValue());
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1).doubleValue());
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2).doubleValue());
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1).doubleValue());
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2).doubleValue());
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供精确的除法运算。
     *
     * @param v1 被除数
     * @param v2 除数
     * @param scale 小数点保留
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        // A negative scale is rejected before dividing. For example, div(256, 128, 2) returns 2.0.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1).doubleValue());
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2).doubleValue());
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 乘法
     *
     * @param a
     * @param b
     * @param scale 小数点保留
     * @return
     */
    public static float multiply(float a, float b, int scale) {
        // Each float is unboxed and widened to double, so the BigDecimal holds its exact binary
        // value. For example, multiply(0.1f, 3f, 2) rounds to 0.30 and returns 0.3f.
        BigDecimal ab_want_single = new BigDecimal(Float.valueOf(a));
        BigDecimal mul_want_single = new BigDecimal(Float.valueOf(b));
        float remul_single = BigDecimalUtil.multiply(ab_want_single, mul_want_single, scale).floatValue();
        return remul_single;
    }

    /**
     * This is an alias for multiply with scale and the same HALF_UP rounding.
     */
    public static BigDecimal mul(BigDecimal b1, BigDecimal b2, int scale) {
        return multiply(b1, b2, scale);
    }

    /**
     * This is an alias for divide with scale. It is distinct from the double overload above, which
     * returns a primitive.
     */
    public static BigDecimal div(BigDecimal b1, BigDecimal b2, int scale) {
        return divide(b1, b2, scale);
    }
}
