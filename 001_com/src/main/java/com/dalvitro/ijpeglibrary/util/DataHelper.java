/*
 * Static helpers that check parameter values and format arrays into short log strings. Every check
 * method returns normally on valid input and throws IllegalArgumentException otherwise. The array,
 * list and string checks accept null; where a length limit is given, it is checked before any
 * element, so an oversize array fails on length alone. The info methods print the length (0 for
 * null) and at most the first ten elements, except the TempMeasure variants, which print every
 * entry through toString.
 */
package com.dalvitro.ijpeglibrary.util;

import java.util.ArrayList;

public class DataHelper {

    /**
     * 因为是设置海螺上面的参数，所以调用该函数用于校验数据
     * @param defaultValue
     */
    public static void checkU8Value(short defaultValue) {
        int min = 0;
        int max = 255;
        // Bounds are inclusive: 0 and 255 pass, while -1 and 256 throw.
        if (defaultValue < min || defaultValue > max) {
            throw new IllegalArgumentException("param min is 0 and max is 255, your param value is " + defaultValue);
        }
    }

    /**
     * 因为是设置海螺上面的参数，所以调用该函数用于校验数据
     * @param defaultValue
     */
    public static void checkU16Value(int defaultValue) {
        int min = 0;
        int max = 65535;
        // Inclusive range 0 to 65535; for example 65536 throws.
        if (defaultValue < min || defaultValue > max) {
            throw new IllegalArgumentException("param min is 0 and max is 65535, your param value is " + defaultValue);
        }
    }

    /**
     * 获取字节数组每个元素的16进制的值，只打印前10个值
     * @param array
     * @return
     */
    public static String getArrayInfo(byte[] array) {
        String retVal = "";
        // A null array is reported as length 0 rather than throwing.
        retVal += "length = " + (array == null ? "0" : array.length) + " , the top 10 elements is \n";
        if (array != null && array.length > 0) {
            for (int i = 0; i < Math.min(array.length, 10); i++) {
                // %02X prints a signed byte in unsigned hex, so -1 shows as FF.
                retVal += i + " = " + (String.format("%02X", array[i])) + "\n";
            }
        }
        return retVal;
    }

    /**
     * 获取字节数组每个元素的十进制的值，只打印前10个值
     * @param array
     * @return
     */
    public static String getByteArrayInfo(byte[] array) {
        StringBuilder retVal = new StringBuilder();
        retVal.append("length = ").append(array == null ? "0" : array.length).append(" , the top 10 elements is").append("\n");
        if (array != null && array.length > 0) {
            for (int i = 0; i < Math.min(array.length, 10); i++) {
                // Unlike getArrayInfo(byte[]), bytes are printed as signed decimal, so 0xFF shows
                // as -1.
                retVal.append(i).append(" = ").append(array[i]).append("\n");
            }
        }
        return retVal.toString();
    }

    /**
     * 获取int数组每个元素的值，只打印前10个值
     * @param array
     * @return
     */
    public static String getIntArrayInfo(int[] array) {
        // Produces the same text as getArrayInfo(int[]).
        StringBuilder retVal = new StringBuilder();
        retVal.append("length = ").append(array == null ? "0" : array.length).append(" , the top 10 elements is").append("\n");
        if (array != null && array.length > 0) {
            for (int i = 0; i < Math.min(array.length, 10); i++) {
                retVal.append(i).append(" = ").append(array[i]).append("\n");
            }
        }
        return retVal.toString();
    }

    /**
     * 获取float数组每个元素的值，只打印前10个值
     * @param array
     * @return
     */
    public static String getFloatArrayInfo(float[] array) {
        StringBuilder retVal = new StringBuilder();
        // Only the header wording differs from the other formatters; the ten-element limit is the
        // same.
        retVal.append("length = ").append(array == null ? "0" : array.length).append(" ," + "最多打印前10个数据").append("\n");
        if (array != null && array.length > 0) {
            for (int i = 0; i < Math.min(array.length, 10); i++) {
                retVal.append(i).append(" = ").append(array[i]).append("\n");
            }
        }
        return retVal.toString();
    }

    /**
     * 获取TempMeasure数组每个元素的值
     * @param array
     * @return
     */
    public static String getTempMeasureArrayInfo(ArrayList<TempMeasure> array) {
        StringBuilder retVal = new StringBuilder();
        retVal.append("length = ").append(array == null ? "0" : array.size()).append("\n");
        if (array != null && array.size() > 0) {
            // No ten-entry limit here: every entry is printed in full.
            for (int i = 0; i < array.size(); i++) {
                retVal.append("//=== TempMeasure ").append(i).append(" info:").append(array.get(i).toString()).append("\n");
            }
        }
        return retVal.toString();
    }

    public static String getTempMeasureArrayInfo0210(ArrayList<TempMeasure0210> array) {
        StringBuilder retVal = new StringBuilder();
        retVal.append("length = ").append(array == null ? "0" : array.size()).append("\n");
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                retVal.append("//=== TempMeasure ").append(i).append(" info:").append(array.get(i).toString()).append("\n");
            }
        }
        return retVal.toString();
    }

    /**
     * 获取short数组每个元素的值，只打印前10个值
     * @param array
     * @return
     */
    public static String getArrayInfo(short[] array) {
        String retVal = "";
        retVal += "length = " + (array == null ? "0" : array.length) + " , the top 10 elements is \n";
        if (array != null && array.length > 0) {
            for (int i = 0; i < Math.min(array.length, 10); i++) {
                retVal += i + " = " + array[i] + "\n";
            }
        }
        return retVal;
    }

    /**
     * 获取int数组每个元素的值，只打印前10个值
     * @param array
     * @return
     */
    public static String getArrayInfo(int[] array) {
        StringBuilder retVal = new StringBuilder();
        retVal.append("length = ").append(array == null ? "0" : array.length).append(" , the top 10 elements is").append("\n");
        if (array != null && array.length > 0) {
            for (int i = 0; i < Math.min(array.length, 10); i++) {
                retVal.append(i).append(" = ").append(array[i]).append("\n");
            }
        }
        return retVal.toString();
    }

    /**
     * 任何int值都在S32范围内，无需校验
     * @param defaultValue
     */
    public static void checkS32Value(int defaultValue) {
    }

    /**
     * 因为是设置海螺上面的参数，所以调用该函数用于校验数据
     * @param defaultValue
     */
    public static void checkU64Value(long defaultValue) {
        // Only the sign is checked: -1 throws and Long.MAX_VALUE passes.
        long min = 0;
        if (defaultValue < min) {
            throw new IllegalArgumentException("param min is 0, your param value is " + defaultValue);
        }
    }

    public static void checkU16WithMinAndMaxValueArray(short[] array, int min, int max) {
        if (array != null) {
            for (short elmt : array) {
                // Each short is widened to int and checked against the same caller-given range.
                DataHelper.checkU16ValueWithMinAndMaxValue(elmt, min, max);
            }
        }
    }

    /**
     * Length comes first: with maxLength 8, a 9-element array throws before any element is read.
     */
    public static void checkU16WithMinAndMaxValueArray(int maxLength, byte[] array, int min, int max) {
        if (array != null) {
            if (array.length > maxLength) {
                throw new IllegalArgumentException("max length is " + maxLength);
            }
            for (byte elmt : array) {
                DataHelper.checkU16ValueWithMinAndMaxValue(elmt, min, max);
            }
        }
    }

    public static void checkU16WithMinAndMaxValueArray(int maxLength, int[] array, int min, int max) {
        if (array != null) {
            if (array.length > maxLength) {
                throw new IllegalArgumentException("max length is " + maxLength);
            }
            for (int elmt : array) {
                DataHelper.checkU16ValueWithMinAndMaxValue(elmt, min, max);
            }
        }
    }

    public static void checkU8Array(int maxLength, byte[] array) {
        if (array != null) {
            if (array.length > maxLength) {
                throw new IllegalArgumentException("max length is " + maxLength);
            }
            for (byte elmt : array) {
                // Masking reads each byte unsigned: (byte) 200 is checked as 200, so 0 to 255
                // pass.
                DataHelper.checkU8Value((short) (elmt & 0xFF));
            }
        }
    }

    public static void checkU8Array(int maxLength, short[] array) {
        if (array != null) {
            if (array.length > maxLength) {
                throw new IllegalArgumentException("max length is " + maxLength);
            }
            for (short elmt : array) {
                // Each short must already lie in 0 to 255; nothing is masked here, so -1 throws.
                DataHelper.checkU8Value(elmt);
            }
        }
    }

    public static void checkU16Array(int maxLength, int[] array) {
        if (array != null) {
            if (array.length > maxLength) {
                throw new IllegalArgumentException("max length is " + maxLength);
            }
            for (int elmt : array) {
                // Each element must fit 0 to 65535, after the length limit has passed.
                DataHelper.checkU16Value(elmt);
            }
        }
    }

    /**
     * 因为是设置海螺上面的参数，所以调用该函数用于校验数据
     * @param defaultValue
     */
    public static void checkU16ValueWithMinAndMaxValue(int defaultValue, int min, int max) {
        // Bounds are inclusive and given by the caller; if min is above max, every value throws.
        if (defaultValue < min || defaultValue > max) {
            throw new IllegalArgumentException("param min is " + min + " and max is " + max + ", your param value is " + defaultValue);
        }
    }

    /**
     * Only the length is limited; element values, NaN included, are not inspected.
     */
    public static void checkFloatArray(int maxLength, float[] array) {
        if (array != null) {
            if (array.length > maxLength) {
                throw new IllegalArgumentException("max length is " + maxLength);
            }
        }
    }

    /**
     * Only the list size is checked; entries are not validated.
     */
    public static void checkTempMeasureList(int maxLength, ArrayList<TempMeasure> array) {
        if (array != null) {
            if (array.size() > maxLength) {
                throw new IllegalArgumentException("max length is " + maxLength);
            }
        }
    }

    public static void checkTempMeasureList0210(int maxLength, ArrayList<TempMeasure0210> array) {
        if (array != null) {
            if (array.size() > maxLength) {
                throw new IllegalArgumentException("max length is " + maxLength);
            }
        }
    }

    /**
     * length() counts UTF-16 chars, so a limit of 8 allows 8 chars whatever their encoded byte
     * size.
     */
    public static void checkStringValue(int maxLength, String str) {
        if (str != null) {
            if (str.length() > maxLength) {
                throw new IllegalArgumentException("max length is " + maxLength);
            }
        }
    }
}
