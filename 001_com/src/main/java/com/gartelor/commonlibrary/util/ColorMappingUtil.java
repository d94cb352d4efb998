/*
 * Gives Java static entry points into the native "colormapping" library, which is loaded once when
 * the class is initialized. Each public wrapper passes its arguments unchanged to a matching
 * native method and returns that method's result. The only Java-side work is turning a
 * PseudocolorType into the string from getValue(). The class holds no Java state, and nothing here
 * enforces an order between initColorMapping, setTempRange, initRgbTable and the mapping calls, so
 * any such order is up to the native side.
 */
package com.gartelor.commonlibrary.util;

import android.content.Context;

public class ColorMappingUtil {
    static {
        // If the library cannot be loaded, the first use of the class throws UnsatisfiedLinkError,
        // and later uses then fail with NoClassDefFoundError, including calls to the wrappers that
        // take no native argument.
        System.loadLibrary("colormapping");
    }

    public static boolean initColorMapping(Context context) {
        // Hands the Context to native code and returns its boolean unchanged; Java does no
        // checking or caching of the result.
        return nativeInit(context);
    }

    /**
     * 设置温度范围
     */
    public static int setTempRange(float min, float max) {
        // No Java check that min is below max or that either is finite: the floats reach native
        // code exactly as given.
        return nativeSetTempRange(min, max);
    }


    /**
     * 初始化rgbtable
     */
    public static int initRgbTable(String rgbTablePath) {
        return nativeInitRgbTable(rgbTablePath);
    }

    /**
     * 获取colormapping dll版本
     */
    public static String colorMappingDllVersion() {
        return nativeColorMappingDllVersion();
    }

    /**
     * 伪彩对外提供corejni出库的接口
     */
    public static int colorMappingStandAlone(PseudocolorType pt, int size, byte[] inputBuffer,
                                             byte[] rgbTable) {
        // pt is dereferenced before the native call, so a null pt throws NullPointerException here
        // and native code never runs. The native target is nativeColorMappingStandAlong, and its
        // exact name matters for JNI binding.
        return nativeColorMappingStandAlong(pt.getValue(), size, inputBuffer, rgbTable);
    }

    /**
     * 伪彩RGB颜色
     */
    public static int colorMappingRGB(int inputCounts, byte[] rgbTable, byte[] outputBitmapBuffer) {
        // The RGB and RGBA wrappers differ only in which native function they call. The needed
        // sizes of rgbTable and outputBitmapBuffer for a given inputCounts are set by native code
        // and are not checked here.
        return nativeColorMappingRGB(inputCounts, rgbTable, outputBitmapBuffer);
    }

    /**
     * 伪彩RGBA颜色
     */
    public static int colorMappingRGBA(int inputCounts, byte[] rgbTable, byte[] outputBitmapBuffer) {
        return nativeColorMappingRGBA(inputCounts, rgbTable, outputBitmapBuffer);
    }

    /**
     * This and the next seven wrappers form a grid: RGB or RGBA output, Clamp or Gray, each with
     * and without Strtch. All of them also pass irData alongside the table, and each forwards to
     * the native method of the same suffix.
     */
    public static int colorMappingRGBWithTempClamp(int inputCounts, byte[] rgbTable, short[] irData,
                                                   byte[] outputBitmapBuffer) {
        return nativeColorMappingRGBWithTempClamp(inputCounts, rgbTable, irData, outputBitmapBuffer);
    }

    public static int colorMappingRGBAWithTempClamp(int inputCounts, byte[] rgbTable, short[] irData,
                                                    byte[] outputBitmapBuffer) {
        return nativeColorMappingRGBAWithTempClamp(inputCounts, rgbTable, irData,
                outputBitmapBuffer);
    }

    public static int colorMappingRGBWithTempGray(int inputCounts, byte[] rgbTable, short[] irData,
                                                  byte[] outputBitmapBuffer) {
        return nativeColorMappingRGBWithTempGray(inputCounts, rgbTable, irData, outputBitmapBuffer);
    }

    public static int colorMappingRGBAWithTempGray(int inputCounts, byte[] rgbTable, short[] irData,
                                                   byte[] outputBitmapBuffer) {
        return nativeColorMappingRGBAWithTempGray(inputCounts, rgbTable, irData, outputBitmapBuffer);
    }

    public static int colorMappingRGBWithTempStrtchClamp(int inputCounts, byte[] rgbTable,
                                                         short[] irData, byte[] outputBitmapBuffer) {
        return nativeColorMappingRGBWithTempStrtchClamp(inputCounts, rgbTable, irData,
                outputBitmapBuffer);
    }

    public static int colorMappingRGBAWithTempStrtchClamp(int inputCounts, byte[] rgbTable,
                                                          short[] irData, byte[] outputBitmapBuffer) {
        return nativeColorMappingRGBAWithTempStrtchClamp(inputCounts, rgbTable, irData,
                outputBitmapBuffer);
    }

    public static int colorMappingRGBWithTempStrtchGray(int inputCounts, byte[] rgbTable,
                                                        short[] irData, byte[] outputBitmapBuffer) {
        return nativeColorMappingRGBWithTempStrtchGray(inputCounts, rgbTable, irData,
                outputBitmapBuffer);
    }

    public static int colorMappingRGBAWithTempStrtchGray(int inputCounts, byte[] rgbTable,
                                                         short[] irData, byte[] outputBitmapBuffer) {
        return nativeColorMappingRGBAWithTempStrtchGray(inputCounts, rgbTable, irData,
                outputBitmapBuffer);
    }

    /**
     * 获取colormapping dll中的rgbtable
     */
    public static void getColorMappingRGBATable(byte[] rgbTable) {
        // The int returned by nativeColorMappingGetRGBTable is dropped, so callers get no status
        // from this method and see only whatever is written into rgbTable.
        nativeColorMappingGetRGBTable(rgbTable);
    }

    /**
     * 伪彩corejni版本
     */
    public static int colorMapping(PseudocolorType pt, int size, byte[] inputBuffer,
                                   byte[] outputBuffer) {
        // As in colorMappingStandAlone, a null pt throws NullPointerException before the native
        // call.
        return nativeColorMapping(pt.getValue(), size, inputBuffer, outputBuffer);
    }


    /**
     * 获取colormapping dll 版本
     */
    public static native String nativeColorMappingDllVersion();

    /**
     * 伪彩corejni出库的接口
     */
    public static native int nativeColorMappingStandAlong(String value, int size,
                                                          byte[] inputBuffer, byte[] rgbTable);

    /**
     * 获取colormapping dll中的rgbtable
     */
    public static native int nativeColorMappingGetRGBTable(byte[] rgbTable);

    /**
     * 伪彩RGB颜色
     */
    public static native int nativeColorMappingRGB(int inputCounts, byte[] rgbTable,
                                                   byte[] outputBitmapBuffer);

    /**
     * 伪彩RGBA颜色
     */
    public static native int nativeColorMappingRGBA(int inputCounts, byte[] rgbTable,
                                                    byte[] outputBitmapBuffer);

    /**
     * Each native declaration must match a symbol exported by the library under its JNI name for
     * this class and package, unless the library registers it explicitly. Renaming or moving any
     * of them breaks the binding at call time. They are public, so callers can also skip the
     * wrappers.
     */
    public static native int nativeColorMapping(String value, int size, byte[] inputBuffer,
                                                byte[] outputBuffer);

    /**
     * Bound by name to the same JNI rules as the other declarations; initColorMapping is its only
     * Java caller here.
     */
    public static native boolean nativeInit(Context context);

    public static native int nativeSetTempRange(float min, float max);

    public static native int nativeInitRgbTable(String rgbTablePath);

    /**
     * The eight temperature variants from here on pair one-to-one with the wrappers above, and
     * each takes the IR data as a short[].
     */
    public static native int nativeColorMappingRGBWithTempClamp(int inputCounts, byte[] rgbTable,
                                                                short[] irData, byte[] outputBitmapBuffer);

    public static native int nativeColorMappingRGBAWithTempClamp(int inputCounts, byte[] rgbTable,
                                                                 short[] irData, byte[] outputBitmapBuffer);

    public static native int nativeColorMappingRGBWithTempGray(int inputCounts, byte[] rgbTable,
                                                               short[] irData, byte[] outputBitmapBuffer);

    public static native int nativeColorMappingRGBAWithTempGray(int inputCounts, byte[] rgbTable,
                                                                short[] irData, byte[] outputBitmapBuffer);

    public static native int nativeColorMappingRGBWithTempStrtchClamp(int inputCounts, byte[] rgbTable,
                                                                      short[] irData,
                                                                      byte[] outputBitmapBuffer);

    public static native int nativeColorMappingRGBAWithTempStrtchClamp(int inputCounts, byte[] rgbTable,
                                                                       short[] irData,
                                                                       byte[] outputBitmapBuffer);

    public static native int nativeColorMappingRGBWithTempStrtchGray(int inputCounts, byte[] rgbTable,
                                                                     short[] irData,
                                                                     byte[] outputBitmapBuffer);

    public static native int nativeColorMappingRGBAWithTempStrtchGray(int inputCounts, byte[] rgbTable,
                                                                      short[] irData,
                                                                      byte[] outputBitmapBuffer);

}
