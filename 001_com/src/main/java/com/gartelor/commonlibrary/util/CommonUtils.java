/*
 * Collects static helpers. Some call the native "common_utils" library: verify code, version,
 * init, the exception tests, and the audio and preview-frame hooks. The rest is plain Java:
 * big-endian int packing, hex and C-string conversion of byte arrays, a bitrate estimate,
 * PackageManager lookups of app label and version, and an Activity liveness check. The only shared
 * value is the BPP constant, and getAppName is synchronized on the class.
 */
package com.gartelor.commonlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Locale;

/**
 * @describe：依赖common_utils
 */
public class CommonUtils {
    static {
        // The whole class depends on this load: if the library is missing, even the pure-Java
        // helpers cannot be reached.
        System.loadLibrary("common_utils");
    }

    /**
     * Bits per pixel per frame. calcBitRate multiplies it by fps, width and height.
     */
    private static final float BPP = 0.3F;//bit per pixels

    /**
     * 获取verifycode
     *
     * @param input_data 待校验数据
     * @return verifycode十六进制格式的字符串
     */
    public static String getVerifyCode(byte[] input_data) {
        // Null is rejected with a RuntimeException before any native call.
        if (input_data == null) {
            throw new RuntimeException("Parameter input_data can not be null.");
        }
        int verify_code = nativeGetVerifyCode(input_data, input_data.length);
        // The native short comes back widened to int and is narrowed again before formatting. %X
        // on a Short prints negatives as 16-bit unsigned, so the result has two to four hex
        // digits: 0x5 gives "05", 0x1234 gives "1234", -2 gives "FFFE".
        String hexModePreVerifyCode = String.format("%02X", (short) verify_code);
        return hexModePreVerifyCode;
    }

    /**
     * Packs each int big-endian into four bytes, so the output is 4×length bytes. For example,
     * 0x01020304 becomes 01 02 03 04. A null array throws NullPointerException.
     */
    public static byte[] intsToBytes(int[] ints) {
        byte[] byteBuffer = new byte[4 * (ints.length)];
        for (int i = 0; i < ints.length; i++) {
            byteBuffer[4 * i] = (byte) (ints[i] >> 24);
            byteBuffer[4 * i + 1] = (byte) (ints[i] >> 16);
            byteBuffer[4 * i + 2] = (byte) (ints[i] >> 8);
            byteBuffer[4 * i + 3] = (byte) ints[i];
        }
        return byteBuffer;
    }

    public static String byteToArray(byte bt[]) {
        String arrayList = "";
        for (int i = 0; i < bt.length; i++) {

            // ORing with 0x100 forces three hex digits, so substring(1,3) keeps a leading zero.
            // For example, 0x0A becomes "10A" and then "0A".
            String strss = Integer.toHexString(bt[i] & 0XFF | 0x100).toUpperCase()
                    .substring(1, 3);
            arrayList = arrayList + strss;
        }
        return arrayList;
    }

    public static String byteToString(byte bt[]) {
        StringBuilder arrayList = new StringBuilder();
        for (int i = 0; i < bt.length; i++) {
            // Reads as a C string and stops at the first zero byte. Each byte is cast straight to
            // char, so negative bytes become chars from U+FF80 up; for example, (byte)-1 becomes
            // U+FFFF.
            if (bt[i] != 0x00) {
                arrayList.append((char) bt[i]);
            } else {
                break;
            }
        }
        return arrayList.toString();
    }

    /**
     * @param fps    帧率
     * @param width  分辨率，宽
     * @param height 分辨率，高
     */
    public static int calcBitRate(int fps, int width, int height) {
        // At 30 fps and 1280×720 this gives 0.3×30×1280×720 = 8,294,400. The log divides by 1024²,
        // so it prints about 7.91 Mbps.
        final int bitrate = (int) (BPP * fps * width * height);
        Log.i("bitrate", String.format(Locale.US, "bitrate=%5.2f[Mbps]",
                bitrate / 1024f / 1024f));
        return bitrate;
    }

    /**
     * 获取app_name
     */
    public static synchronized String getAppName(Context context) {
        // Any failure returns "", not null. This includes an app whose label is a literal rather
        // than a resource: labelRes is then 0, and getString(0) throws.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 判断页面是否活着
     */
    public static boolean isActivityLiving(Context activity) {
        if (activity == null) {
            return false;
        }
        try {
            // Only an Activity can count as living. An Application context, or a wrapper around an
            // Activity, returns false.
            if (!(activity instanceof Activity)) {
                return false;
            }
            //Activity已经finishing
            if (((Activity) activity).isFinishing()) {
                return false;
            }
            if (((Activity) activity).isDestroyed()) {
                return false;
            }
        } catch (Exception exception) {
            // Any exception during the checks is treated as not living.
            return false;
        }
        return true;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context context) {
        // Returns 0 when the package lookup fails.
        int verCode = 0;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            verCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

    /**
     * 获取版本名称
     *
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        // Returns null when the package lookup fails.
        String version = null;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static native short nativeGetVerifyCode(byte[] in_data, int in_data_length);

    public static native String commonUtilsVersion();

    public static String getCommonUtilsVersion() {
        return commonUtilsVersion();
    }

    public static native boolean nativeInit(Context context);

    public static boolean init(Context context) {
        return nativeInit(context);
    }

    public static native void nativeThrowExceptionTest();

    /**
     * 测试native throw异常
     */
    public static void testNativeThrowException() {
        nativeThrowExceptionTest();
    }

    public static native void javaThrowExceptionTest();

    /**
     * 测试java throw异常
     */
    public static void testJavaThrowException() {
        javaThrowExceptionTest();
    }

    /**
     * This and nativeOnPreviewFrame have no Java wrapper and are called directly.
     */
    public static native void nativeOnAudioData(byte[] paramArrayOfByte, int paramInt);

    public static native void nativeOnPreviewFrame(int frame_format, byte[] data, int width, int height, int length);
}
