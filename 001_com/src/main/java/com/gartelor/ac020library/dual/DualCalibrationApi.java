/*
 * Declares static JNI entry points into the "dualcalibration" native library. Calibration state
 * lives behind the long handle that native_dual_cal_create returns. Every other method takes that
 * handle as privateData, so create must run first and its result must be passed on unchanged.
 */
package com.gartelor.ac020library.dual;

public class DualCalibrationApi {
    private static final String TAG = "DualCalibrationApi";
    
    static{
        // The library loads when the class is first initialised. If it cannot be found,
        // loadLibrary throws, the class fails to initialise, and none of these methods can be
        // called.
        System.loadLibrary("dualcalibration");
    }

    public static native long native_dual_cal_create(int flag);
    public static native int native_init_dual_cal_camera(
            long privateData, int vlWidth, int vlHeight, int irWidth, int irHeight);
    public static native double native_dual_calibration_get_progress(long privateData);

    public static native String native_dual_calibration_get_version(long privateData, byte[] version);

    //设备命令
    public static native int native_dual_calibration_start(
            long privateData, int flags, int burst, double codeWidthOrLong, int threshold, boolean
            useUL, double ver, boolean hor, double ulX, double ulY);
    public static native int native_dual_calibration_reset(long privateData, int method);
    public static native int native_dual_calibration_recog_analysed(long privateData);
    public static native int native_dual_calibration_camera_fixed(long privateData);
    public static native int native_dual_calibration_next_pos(long privateData);

    //数据请求
    public static native int native_dual_calibration_get_data(long privateData, byte[] data);
    public static native int native_dual_calibration_save_data(long privateData, byte[] data);

    //获取绘制图形
    public static native int native_dual_proc_calib_frames(
            long privateData, byte[] frameYUV, byte[] frameIR, byte[] pImageYUV, byte[] pImageIR,
            byte[] data);

}
