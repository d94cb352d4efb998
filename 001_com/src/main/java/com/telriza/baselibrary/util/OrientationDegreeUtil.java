/*
 * Computes the on-screen camera preview size from the screen size, the sensor image size and the
 * rotation setting, and returns it as a CameraPreviewSizeBean. The rotation decides whether sensor
 * width and height are swapped. UAV products and all other products then each take either a
 * windowed branch or a full-screen branch. The windowed branch keeps at least 150dp of the screen
 * free and rounds odd sizes up to even. The full-screen branch scales the preview to cover the
 * screen while keeping the sensor aspect ratio. Helpers for navigation bar visibility and the
 * auto-rotate setting sit alongside.
 */
package com.telriza.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.telriza.baselibrary.bean.CameraPreviewSizeBean;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.ProductType;
import com.telriza.baselibrary.global.RotateFlipIRDegree;

public class OrientationDegreeUtil {

    /**
     * 动态改变预览的大小，以适应屏幕的尺寸，以免预览拉伸太大
     * Dynamically change the preview size to fit the screen size to avoid preview stretching too much
     */
    public static CameraPreviewSizeBean getCameraPreviewSizeBean(Context context, String sRotateDegree, int sensorImageWidth, int sensorImageHeight) {
        int mCameraPreviewWidth = 0;
        int mCameraPreviewHeight = 0;

        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        int height = 0;
        String brandName = Build.BRAND;
        LogUtils.i("getCameraPreviewSizeBean->screenWidth = " + screenWidth + " screenHeight = " + screenHeight
                + " sensorImageWidth=" + sensorImageWidth + " sensorImageHeight=" + sensorImageHeight + " brandName = " + brandName);
        int iScreenDegree;
        // iScreenDegree is 1 for a 0 or 180 rotation and 0 for every other string, including
        // unrecognised ones. Only the 0 case swaps the sensor width and height below.
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(sRotateDegree) || RotateFlipIRDegree.DEGREE_180.toString().equals(sRotateDegree)) {
            iScreenDegree = 1;
        } else {
            iScreenDegree = 0;
        }
        if (ProductType.isUavType()) { //无人机
            if (iScreenDegree == 0) {
                int temp = sensorImageWidth;
                sensorImageWidth = sensorImageHeight;
                sensorImageHeight = temp;
            }

            if (!Constant.IS_FULL_SCREEN) {
                // 无人机 + 90/270 + 非全屏 → 强制使用1:1显示
                if (iScreenDegree == 0) {
                    // 使屏幕高度为偶数
                    int adjustedHeight = screenHeight;

                    // Example: a screen height of 1079 becomes 1080, giving a 1080x1080 square
                    // preview.
                    if (adjustedHeight % 2 == 1) adjustedHeight += 1;

                    mCameraPreviewWidth =adjustedHeight;
                    mCameraPreviewHeight = adjustedHeight;
                    LogUtils.i("UAV 90/270 + 非全屏 → 使用 1:1 显示: w=" + mCameraPreviewWidth + " h=" + mCameraPreviewHeight);
                    return new CameraPreviewSizeBean(mCameraPreviewWidth, mCameraPreviewHeight);
                } else {
                    // Keeps the sensor aspect ratio at full screen height. Example: a 640x512
                    // sensor on a 1080-pixel-high screen gives 512*1080/640 = 864.
                    int previewWidth = sensorImageHeight * screenHeight / sensorImageWidth;
                    int previewHeight = screenHeight;
                    int fullCameraHeight = screenWidth - ConvertUtils.dp2px(150);
                    mCameraPreviewWidth = previewWidth;
                    // Caps the width at the screen width minus 150dp and recomputes the height
                    // from it. Example: with screen width 1000 and 150dp = 450px, the cap is 550.
                    // Since 864 > 550, the height becomes 640*550/512 = 687 (truncated), which is
                    // then rounded up to 688 below.
                    if (previewWidth > fullCameraHeight) {
                        previewHeight = sensorImageWidth * fullCameraHeight / sensorImageHeight;
                        mCameraPreviewWidth = fullCameraHeight;
                    }
                    LogUtils.i("getCameraPreviewSizeBean->" + "previewWidth = " + previewWidth + " fullCameraWidth = " + fullCameraHeight
                            + " mCameraPreviewWidth=" + mCameraPreviewWidth + " mCameraPreviewHeight=" + previewHeight);
                    mCameraPreviewHeight = previewHeight;
                    // 初始分辨率未必偶数，要拉伸加一个像素点
                    if (mCameraPreviewWidth % 2 != 0) {
                        mCameraPreviewWidth += 1;
                    }
                    if (previewHeight % 2 != 0) {
                        mCameraPreviewHeight += 1;
                    }

                }
            } else {
                // The navigation bar check here casts the context to Activity directly, so this
                // branch needs an Activity.
                LogUtils.i("getCameraPreviewSizeBean->isNavBarVisible = " + BarUtils.isNavBarVisible((Activity) context) +
                        " getNavBarHeight = " + BarUtils.getNavBarHeight()
                        + ",getStatusBarHeight=" + BarUtils.getStatusBarHeight());
                // The result is scaled so its width:height equals
                // sensorImageHeight:sensorImageWidth. One side matches the screen and the other is
                // at least as large, apart from integer truncation.
                height = screenHeight * sensorImageHeight / sensorImageWidth;
                if (height < screenWidth) {
                    //需要使用相机的 宽 来计算 屏幕的 高度，达到全屏显示
                    screenHeight = screenWidth * sensorImageWidth / sensorImageHeight;
                } else {
                    screenWidth = height;
                }
                mCameraPreviewWidth = screenWidth;
                mCameraPreviewHeight = screenHeight;
            }
        } else {
            if (iScreenDegree == 0) {
                int temp = sensorImageWidth;
                sensorImageWidth = sensorImageHeight;
                sensorImageHeight = temp;
            }
            LogUtils.i("getCameraPreviewSizeBean->imageWidth = " + sensorImageWidth + " imageHeight = " + sensorImageHeight);
            if (!Constant.IS_FULL_SCREEN) {

                // The variable names are crossed here: previewHeight holds the horizontal size
                // (the screen width) and previewWidth holds the vertical size. Example: on a
                // 1080-wide screen with a 640x512 sensor, the vertical size is 512*1080/640 = 864,
                // giving a 1080x864 result.
                int previewWidth = sensorImageHeight * screenWidth / sensorImageWidth;
                int previewHeight =   screenWidth;
                int fullCameraHeight =screenHeight - ConvertUtils.dp2px(150);

                LogUtils.i("getCameraPreviewSizeBean->isNavBarVisible = " + isNavBarVisible(context) +
                        " getNavBarHeight = " + BarUtils.getNavBarHeight());
                //导航栏可见或 alps 品牌时减去导航栏高度
                if (isNavBarVisible(context)||brandName.equals("alps")) {
                    fullCameraHeight -= BarUtils.getNavBarHeight();
                }
                LogUtils.i("getCameraPreviewSizeBean->" + "previewHeight = " + previewWidth
                        + " fullCameraHeight = " + fullCameraHeight + " brandName=" + brandName);
                if (previewWidth > fullCameraHeight) {
                    // When the scaled vertical size exceeds the limit, it is pinned to the limit
                    // and the horizontal size is recomputed from it to keep the aspect ratio.
                    previewHeight = sensorImageWidth * fullCameraHeight / sensorImageHeight;
                    previewWidth = fullCameraHeight;
                }
                // The crossed values are mapped back, so the output width is the horizontal size
                // and the output height is the vertical size.
                mCameraPreviewWidth = previewHeight;
                mCameraPreviewHeight = previewWidth;
                // 初始分辨率未必偶数，要拉伸加一个像素点
                if (previewHeight % 2 != 0) {
                    mCameraPreviewWidth += 1;
                }
                if (previewWidth % 2 != 0) {
                    mCameraPreviewHeight += 1;
                }
            } else {
                LogUtils.i("getCameraPreviewSizeBean->isNavBarVisible = " + isNavBarVisible(context) +
                        " getNavBarHeight = " + BarUtils.getNavBarHeight()
                        + ",getStatusBarHeight=" + BarUtils.getStatusBarHeight());

                // The visible navigation bar is removed from the available height before scaling.
                if (isNavBarVisible(context)) {
                    screenHeight -= BarUtils.getNavBarHeight();
                }

                // Unlike the UAV branch, the ratio here is inverted, so the result's width:height
                // equals sensorImageWidth:sensorImageHeight while still covering the screen.
                height = screenHeight * sensorImageWidth / sensorImageHeight;
                if (height < screenWidth) {
                    //需要使用相机的 宽 来计算 屏幕的 高度，达到全屏显示
                    screenHeight = screenWidth * sensorImageHeight / sensorImageWidth;
                } else {
                    screenWidth = height;
                }
                mCameraPreviewWidth = screenWidth;
                mCameraPreviewHeight = screenHeight;
            }
        }
        LogUtils.i("getCameraPreviewSizeBean-> mCameraPreviewWidth=" + mCameraPreviewWidth + " mCameraPreviewHeight=" + mCameraPreviewHeight);
        return new CameraPreviewSizeBean(mCameraPreviewWidth, mCameraPreviewHeight);
    }


    /**
     * 检查导航栏是否显示
     */
    public static boolean isNavBarVisible(Context context) {
        if (context == null) {
            return false;
        }
        return BarUtils.isNavBarVisible((Activity) context);
    }

    /**
     * 检查是否开启自动旋转
     */
    private static boolean isScreenAutoRotate(Context context) {
        boolean flag = false;

        int screenChangeMode = 0;

        try {

            screenChangeMode = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);

        } catch (Settings.SettingNotFoundException e) {

            e.printStackTrace();

        }

        if (screenChangeMode == 1) {

            flag = true;

        } else {

            flag = false;

        }

        return flag;

    }
}
