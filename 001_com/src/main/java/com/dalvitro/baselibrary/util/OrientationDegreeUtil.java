/*
 * Turns a device angle of 0, 90, 180 or 270 degrees into a requested activity orientation or an
 * adjusted degree, using the SCREEN_ORIENTATION_SET choice stored in MMKV (PORTRAIT when absent)
 * and the system auto-rotate setting. Both orientation methods read the same preference and the
 * same auto-rotate check, so they agree on the active mode. getCameraPreviewSizeBean swaps the
 * frame's sides unless it is turned 90 or 270 degrees. It then either covers the screen in
 * full-screen mode or fits the preview within a reduced height, keeping the frame's aspect ratio.
 */
package com.dalvitro.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.f_2;
import com.blankj.utilcode.util.g_2;
import com.blankj.utilcode.util.o_2;
import com.blankj.utilcode.util.u_2;
import com.dalvitro.baselibrary.bean.CameraPreviewSizeBean;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.OrientationSet;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.tencent.mmkv.MMKV;

public class OrientationDegreeUtil {

    /**
     * Treats the device as upright, so the stored mode's normal portrait or landscape orientation
     * is requested, or nothing in SENSOR mode.
     */
    public static void initScreenOrientation(Context activity) {
        dealScreenOrientationWithDegree(activity,0);
    }

    /**
     * context must be an Activity because it is cast for setRequestedOrientation. Degrees other
     * than 0, 90, 180 and 270 match no case and change nothing; for example 45 does nothing, as
     * does an unrecognised stored mode.
     */
    public static void dealScreenOrientationWithDegree(Context activity, int degree) {
        MMKV mmkv = MMKV.defaultMMKV();
        String screenOrientation = mmkv.decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());
        boolean isScreenAutoRotate = isScreenAutoRotate(activity);
        if (OrientationSet.PORTRAIT.toString().equals(screenOrientation)) {
            switch (degree) {
                case 0:
                case 90:
                    ((Activity)activity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case 180:
                case 270:
                    // Reverse portrait is requested only with system auto-rotate on; otherwise 180
                    // and 270 fall back to normal portrait, whereas landscape mode reverses in
                    // both cases.
                    if (isScreenAutoRotate) {
                        ((Activity)activity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    } else {
                        ((Activity)activity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
            }
        } else if (OrientationSet.LANDSCAPE.toString().equals(screenOrientation)) {
            switch (degree) {
                case 0:
                case 90:
                    ((Activity)activity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case 180:
                case 270:
                    ((Activity)activity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
            }
        } else if (OrientationSet.SENSOR.toString().equals(screenOrientation)) {
            // the requested orientation is left unchanged
        }
    }

    /**
     * If ACCELEROMETER_ROTATION is missing, the exception is logged and the result is false.
     */
    private static boolean isScreenAutoRotate(Context activity) {
        int isScreenAutoRotate = 0;
        try {
            isScreenAutoRotate = Settings.System.getInt(
                    activity.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return (isScreenAutoRotate == 1);
    }

    /**
     * In PORTRAIT with auto-rotate on, 0 and 180 give 0 and 90 and 270 give 90; with it off the
     * degree comes back unchanged. In LANDSCAPE both branches map 0 and 180 to 270 and 90 and 270
     * to 0, so auto-rotate makes no difference; for example 180 gives 270. An unrecognised stored
     * mode gives 0.
     */
    public static int getDegreeByOrientation(Context activity, int degree) {
        boolean isScreenAutoRotate = isScreenAutoRotate(activity);
        MMKV mmkv = MMKV.defaultMMKV();
        String screenOrientation = mmkv.decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());
        if (OrientationSet.PORTRAIT.toString().equals(screenOrientation)) {
            if (isScreenAutoRotate) {
                switch (degree) {
                    case 0:
                    case 180:
                        degree = 0;
                        break;
                    case 90:
                    case 270:
                        degree = 90;
                        break;
                    default:
                        degree = 0;
                        break;
                }
            }
        } else if (OrientationSet.LANDSCAPE.toString().equals(screenOrientation)) {
            if (isScreenAutoRotate) {
                switch (degree) {
                    case 0:
                    case 180:
                        degree = 270;
                        break;
                    case 90:
                    case 270:
                        degree = 0;
                        break;
                    default:
                        degree = 0;
                        break;
                }
            } else {
                switch (degree) {
                    case 0:
                    case 180:
                        degree = 270;
                        break;
                    case 90:
                    case 270:
                        degree = 0;
                        break;
                    default:
                        degree = 0;
                        break;
                }
            }
        } else if (OrientationSet.SENSOR.toString().equals(screenOrientation)) {
            // the sensor degree is returned as it is
        } else {
            degree = 0;
        }
        return degree;
    }

    /**
     * context must be an Activity for the f_2.c call, and width and height must be non-zero
     * because both serve as divisors.
     */
    public static CameraPreviewSizeBean getCameraPreviewSizeBean(Context context, String orientationStr, int width, int height) {
        int realWidth = u_2.b();
        int realHeight = u_2.a();
        // && binds tighter than ||, so the test reads DEGREE_0, or DEGREE_180, or neither
        // DEGREE_90 nor DEGREE_270; an unrecognised or null orientationStr therefore swaps too.
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(orientationStr) || RotateFlipIRDegree.DEGREE_180.toString().equals(orientationStr)
                || !RotateFlipIRDegree.DEGREE_90.toString().equals(orientationStr)
                && !RotateFlipIRDegree.DEGREE_270.toString().equals(orientationStr)) {
            // width and height of the frame trade places unless it is rotated by 90 or 270 degrees
            int tempWidth = height;
            // For example a DEGREE_0 frame with width 256 and height 192 continues as width 192
            // and height 256.
            height = width;
            width = tempWidth;
        }
        String brandName = Build.BRAND;
        if (Constant.IS_FULL_SCREEN) {
            boolean isNavBarVisible = f_2.c((Activity) context);
            o_2.f("getCameraPreviewSizeBean->isNavBarVisible = " + isNavBarVisible + " getNavBarHeight = " + f_2.a() + ",getStatusBarHeight=" + f_2.b());
            // realHeight loses the value of f_2.a() only when isNavBarVisible is true.
            if (isNavBarVisible) {
                realHeight -= f_2.a();
            }
            // Multiplies before dividing to keep precision. For example, realHeight 2000, width 256
            // and height 192 give 2000 * 192 / 256 = 1500.
            int previewWidth = realHeight * height / width;
            // If the width scaled to the full height falls short of realWidth, the width is kept
            // and the height grows instead; realWidth 1600, realHeight 2000, width 256 and height
            // 192 give previewWidth 1500, so realHeight becomes 1600 * 256 / 192 = 2133.
            if (previewWidth < realWidth) {
                // Also multiplies first: realWidth * width is computed before dividing by
                // height.
                realHeight = realWidth * width / height;
            } else {
                realWidth = previewWidth;
            }
        } else {
            // For example width 256, height 192 and realWidth 1080 give 256 * 1080 / 192 = 1440.
            int previewHeight = width * realWidth / height;
            // The usable height also loses f_2.a() when isNavBarVisible is true or when
            // Build.BRAND is exactly alps.
            int fullPreViewHeight = realHeight - g_2.a(150.0F);
            boolean isNavBarVisible = f_2.c((Activity) context);
            o_2.f("getCameraPreviewSizeBean->isNavBarVisible = " + isNavBarVisible + " getNavBarHeight = " + f_2.a());
            if (isNavBarVisible || brandName.equals("alps")) {
                fullPreViewHeight = fullPreViewHeight - f_2.a();
            }
            o_2.f("getCameraPreviewSizeBean->previewHeight = " + previewHeight + " fullCameraHeight = " + fullPreViewHeight + " brandName=" + brandName);
            // A too-tall preview is capped and its width shrunk to keep the ratio; with
            // fullPreViewHeight 1300, realWidth becomes 192 * 1300 / 256 = 975.
            if (previewHeight > fullPreViewHeight) {
                realWidth = height * fullPreViewHeight / width;
                previewHeight = fullPreViewHeight;
            }
            // Odd sides are rounded up by one, so 975 becomes 976 while 1300 stays.
            if (realWidth % 2 != 0) {
                realWidth++;
            }
            realHeight = previewHeight % 2 != 0 ? previewHeight + 1 : previewHeight;
        }
        return new CameraPreviewSizeBean(realWidth, realHeight);
    }

}
