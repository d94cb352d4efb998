/*
 * Java entry points to the native colormapping library, which is loaded once when the class
 * initializes. Each public method passes its arguments unchanged to the matching native method and
 * returns its int result. The only exceptions are colorMapping, which converts the enum to its
 * string value, and the version query, which returns a String. The library's init, lookup-table
 * and temperature-range calls share native state that the mapping calls run against.
 */
package com.dalvitro.commonlibrary.util;

public class ColorMappingUtil {

    static {
        // 加载colormapping lib
        System.loadLibrary("colormapping");
    }

    /** 初始化彩色查找表 **/
    public static int initRgbTable(String inputFileDir) {
        // Passes the directory path straight through; the meaning of the returned int is set by
        // the native side.
        return nativeInitRgbTable(inputFileDir);
    }
    public static native int nativeInitRgbTable(String inputFileDir);

    public static void init(){
        // Takes no arguments and returns nothing, so any setup failure is not reported to Java.
        nativeInit();
    }
    public static native void nativeInit();

    /**
     * 设置当前测温范围
     * @param minTemp 最小温度值
     * @param maxTemp 最大温度值
     */
    public static int setTempRange(float minTemp, float maxTemp) {
        // The range goes to the native side as given; nothing in Java checks that minTemp is below
        // maxTemp.
        return nativeSetTempRange(minTemp,maxTemp);
    }
    public static native int nativeSetTempRange(float minTemp, float maxTemp);

    /** 伪彩化，支持以下任意一种伪彩效果：
    1. 白热
    2. 黑热
    3. 铁红
    4. 红热
    5. 彩虹
    6. 丛林
    7. 极光
    8. 城市
    9. 微光
    10. 辉金
    11. 熔岩
    12. 医疗
     **/
    public static int colorMapping(PseudocolorType type, int mode, byte[] inputData, byte[] outputData) {
        // Sends the enum's string value, e.g. YP0300 becomes "YP0300". A null type throws
        // NullPointerException before the native call.
        return nativeColorMapping(type.getValue(), mode, inputData, outputData);
    }
    public static native int nativeColorMapping(String type, int mode, byte[] inputData, byte[] outputData);

    /** 伪彩化RGBA(Clamp) **/
    public static int colorMappingRGBAWithTempClamp(int inputSize, byte[] dualImageData, short[] temperature, byte[] rgbOutputData) {
        // Like the other temperature variants, it takes image data plus a short array of
        // temperatures, and the caller provides the output byte array.
        return nativeColorMappingRGBAWithTempClamp(inputSize,dualImageData,temperature,rgbOutputData);
    }
    public static native int nativeColorMappingRGBAWithTempClamp(int inputSize, byte[] dualImageData, short[] temperature, byte[] rgbOutputData);


    /** 伪彩化RGBA(Stretch & Clamp) **/
    public static int colorMappingRGBAWithTempStrtchClamp(int inputSize, byte[] dualImageData, short[] temperature, byte[] rgbOutputData) {
        // Same arguments as the clamp variant; only the native routine differs.
        return nativeColorMappingRGBAWithTempStrtchClamp(inputSize,dualImageData,temperature,rgbOutputData);
    }
    public static native int nativeColorMappingRGBAWithTempStrtchClamp(int inputSize,byte[] dualImageData, short[] temperature,byte[] rgbOutputData);


    /** 伪彩化RGB(Clamp) **/
    public static int colorMappingRGBWithTempClamp(int inputSize, byte[] dualImageData, short[] temperature, byte[] rgbOutputData) {
        return nativeColorMappingRGBWithTempClamp(inputSize,dualImageData,temperature,rgbOutputData);
    }
    public static native int nativeColorMappingRGBWithTempClamp(int inputSize,byte[] dualImageData, short[] temperature, byte[] rgbOutputData);

    /** 伪彩化RGB(Stretch & Clamp) **/
    public static int colorMappingRGBWithTempStrtchClamp(int inputSize, byte[] dualImageData, short[] temperature, byte[] rgbOutputData) {
        return nativeColorMappingRGBWithTempStrtchClamp(inputSize,dualImageData,temperature,rgbOutputData);
    }
    public static native int nativeColorMappingRGBWithTempStrtchClamp(int inputSize, byte[] dualImageData, short[] temperature, byte[] rgbOutputData);


    /** 伪彩化RGBA(Gray) **/
    public static int colorMappingRGBAWithTempGray(int inputSize, byte[] dualImageData, short[] temperature, byte[] rgbOutputData) {
        // The native parameter names (imageSize, rgbaOutputData) differ from this wrapper's, but
        // the arguments are passed in the same order.
        return nativeColorMappingRGBAWithTempGray(inputSize,dualImageData,temperature,rgbOutputData);
    }
    public static native int nativeColorMappingRGBAWithTempGray(
            int imageSize, byte[] inputFormatImageData,
            short[] temperature, byte[] rgbaOutputData);


    /** 伪彩化RGBA(Stretch & Gray) **/
    public static int colorMappingRGBAWithTempStrtchGray(int inputSize, byte[] dualImageData, short[] temperature, byte[] rgbOutputData) {
        return nativeColorMappingRGBAWithTempStrtchGray(inputSize,dualImageData,temperature,rgbOutputData);
    }
    public static native int nativeColorMappingRGBAWithTempStrtchGray(int imageSize,byte[] inputFormatImageData,short[] temperature,byte[] rgbaOutputData);


    /** 伪彩化RGB(Gray) **/
    public static int colorMappingRGBWithTempGray(int inputSize, byte[] dualImageData, short[] temperature, byte[] rgbOutputData) {
        // The native parameter is named rgbaOutputData even for this RGB variant; arguments still
        // pass through positionally.
        return nativeColorMappingRGBWithTempGray(inputSize,dualImageData,temperature,rgbOutputData);
    }
    public static native int nativeColorMappingRGBWithTempGray(int imageSize, byte[] inputFormatImageData,short[] temperature,byte[] rgbaOutputData);


    /** 伪彩化RGB(Stretch & Gray) **/
    public static int colorMappingRGBWithTempStrtchGray(int inputSize, byte[] dualImageData, short[] temperature, byte[] rgbOutputData) {
        return nativeColorMappingRGBWithTempStrtchGray(inputSize,dualImageData,temperature,rgbOutputData);
    }
    public static native int nativeColorMappingRGBWithTempStrtchGray(int imageSize, byte[] inputFormatImageData,short[] temperature,byte[] rgbaOutputData);


    /** 彩色模块版本查询 **/
    public static String colorMappingDllVersion() {
        // Returns whatever string the native library reports, with no caching in Java.
        return nativeColorMappingDllVersion();
    }
    public static native String nativeColorMappingDllVersion();

    /** RGB模式下单独伪彩化 **/
    public static int colorMappingRGB(int inputSize,byte[] dualImageData, byte[] rgbOutputData) {
        // Needs no temperature array, unlike the WithTemp variants.
        return ColorMappingUtil.nativeColorMappingRGB(inputSize,dualImageData,rgbOutputData);
    }
    public static native int nativeColorMappingRGB(int rgbImageSize,
                                                    byte[] rgbInputImgData,
                                                    byte[] rgbOutputImgData);


    /** RGBA模式下单独伪彩化 **/
    public static int colorMappingRGBA(int inputSize,byte[] dualImageData, byte[] rgbOutputData) {
        // Same pattern as colorMappingRGB, forwarding to the RGBA native routine.
        return nativeColorMappingRGBA( inputSize,dualImageData,rgbOutputData);
    }
    public static native int nativeColorMappingRGBA(int rgbImageSize,
                                                    byte[] rgbInputImgData,
                                                    byte[] rgbOutputImgData);
}
