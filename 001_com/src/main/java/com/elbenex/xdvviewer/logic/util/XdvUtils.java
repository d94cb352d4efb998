/*
 * Static helpers: turn a zoom scale into a label, store a notice flag in MMKV, choose I420 encoder
 * input by device brand, and scale or center-crop bitmaps. They also show centered toasts.
 * getScaleBitmap reads ScaleHelper's static zoom state. isMediaEncodeNeedI420 is set by
 * mediaEncodeNeedI420 and read by TakeVideoHelper when it builds its video encoder.
 */
package com.elbenex.xdvviewer.logic.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mmkv.MMKV;

import java.util.Locale;

public class XdvUtils {

    private static final String[] BRAND_LIST = {
            "google"
    };

    public static boolean isMediaEncodeNeedI420 = false;

    public static String getZoomScaleInfo(float scale){
        // Squares the scale and maps 1..16 onto 1..15: scale 2 gives 4, then (4-16)*(14/15)+15 =
        // 3.8, shown as "3.8x".
        float k = rangeMapping(scale *scale,1,16,1,15);
        return String.format(Locale.US, "%.1fx", k);
    }

    public static boolean isAutoShowNotice() {
        // Defaults to true until setIsAutoShowNotice stores a value under the same key.
        return MMKV.defaultMMKV().decodeBool("auto_show_notice",true);
    }

    public static void setIsAutoShowNotice(boolean isShow) {
        MMKV.defaultMMKV().encode("auto_show_notice", isShow);
    }

    public static float rangeMapping(float scale, int in_minValue, int in_maxValue, int out_minValue, int out_maxValue) {
        // Linear map anchored so in_maxValue yields out_maxValue; values outside the input range
        // extrapolate, and equal input bounds divide by zero in float.
        return (scale - in_maxValue) * ((float) (out_minValue - out_maxValue) / (float) (in_minValue - in_maxValue)) + out_maxValue;
    }

    public static void mediaEncodeNeedI420() {
        // Sets the flag to true when Build.BRAND matches a listed brand, ignoring case; nothing
        // here sets it back to false.
        for (String brand : BRAND_LIST) {
            if (brand.equalsIgnoreCase(Build.BRAND)) {
                isMediaEncodeNeedI420 = true;
            }
        }
        Log.d("OSUtils", "mediaEncodeI420: " + isMediaEncodeNeedI420);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float multiple) {
        if (null == bitmap) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        //长和宽缩放
        matrix.preScale(multiple, multiple);
        // The matrix scales the whole bitmap by multiple on both axes; a null bitmap returns null
        // before any work.
        Bitmap bitmapScale = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        bitmapScale.setConfig(Bitmap.Config.ARGB_4444);
        return bitmapScale;
    }

    /**
     * 缩放画面
     */
    public static Bitmap getScaleBitmap(Bitmap currentBitmap, int width, int height) {
        // Keeps the centered 1/currentScale of each side and stretches it to width by height. At
        // scale 2, a 1920x1080 frame crops 960x540 from offset (480, 270). At scale 1 the whole
        // frame is simply rescaled.
        if (ScaleHelper.isScaling || currentBitmap.getWidth() > width) {
            float currentScale = ScaleHelper.currentScale;
            float cropFraction = (currentScale - 1) / currentScale; // 计算裁剪比例
            float halfCropFraction = cropFraction / 2;

            // 计算裁剪区域的偏移量
            int offsetX = (int) (currentBitmap.getWidth() * halfCropFraction);
            int offsetY = (int) (currentBitmap.getHeight() * halfCropFraction);

            // 确保偏移量在有效范围内
            int safeOffsetX = Math.max(0, offsetX);
            int safeOffsetY = Math.max(0, offsetY);

            int croppedWidth = (int) (currentBitmap.getWidth() * (1 - cropFraction));
            int croppedHeight = (int) (currentBitmap.getHeight() * (1 - cropFraction));

            // When the crop would fall outside the bitmap, the input is returned unchanged.
            if (safeOffsetX + croppedWidth <= currentBitmap.getWidth() && safeOffsetY + croppedHeight <= currentBitmap.getHeight()) {
                Bitmap croppedBitmap = Bitmap.createBitmap(currentBitmap, safeOffsetX, safeOffsetY, croppedWidth, croppedHeight);

                // 缩放到目标尺寸
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(croppedBitmap, width, height, true);

                currentBitmap = scaledBitmap;
            }
        }
        return currentBitmap;
    }


    /**
     * Shows a string resource as a toast centered on screen; the overload below takes text
     * instead.
     */
    public static void showCenterToast(int gesString) {
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(gesString);
    }
    public static void showCenterToast(CharSequence gesString) {
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(gesString);
    }
}
