/*
 * Maps driver description strings to driver types and extracts camera frame data according to a
 * global platform and device type. Both selectors are public static strings that start as MTK_8788
 * and TC2C. getIrData and getVLData return data only for that pair, and null for any other.
 * Visible-light frames are rebuilt as planar Y, then U, then V bytes in one static buffer that
 * every call reuses.
 */
package com.gartelor.ac020library.camera;

import android.graphics.ImageFormat;
import android.media.Image;

import com.gartelor.ac020library.bean.CommonParams;

import java.nio.ByteBuffer;

public class PlatformUtils {
    private static final String TAG = "PlatformUtils";


    /**
     * Checks the description against seven driver types in a fixed order and returns the first
     * whose description matches. An unmatched value, null included, falls back to USB_IR_UVC.
     */
    public static CommonParams.DriverType getDriverType(String describe) {

        CommonParams.DriverType  currentDriverType = CommonParams.DriverType.USB_IR_UVC;
        if (currentDriverType.getDescribe().equals(describe)) {
            return currentDriverType;
        }
        currentDriverType = CommonParams.DriverType.USB_IR_UVC_BULK;
        if (currentDriverType.getDescribe().equals(describe)) {
            return currentDriverType;
        }

        currentDriverType = CommonParams.DriverType.USB_DUAL_TWO_INTER;
        if (currentDriverType.getDescribe().equals(describe)) {
            return currentDriverType;
        }

        currentDriverType = CommonParams.DriverType.USB_DUAL_UVC_CAMERA;
        if (currentDriverType.getDescribe().equals(describe)) {
            return currentDriverType;
        }

        currentDriverType = CommonParams.DriverType.MIPI_IR_I2C_CAMERA;
        if (currentDriverType.getDescribe().equals(describe)) {
            return currentDriverType;
        }

        currentDriverType = CommonParams.DriverType.MIPI_DUAL_I2C_CAMERA;
        if (currentDriverType.getDescribe().equals(describe)) {
            return currentDriverType;
        }

        currentDriverType = CommonParams.DriverType.SPI_IR_UVC;
        if (currentDriverType.getDescribe().equals(describe)) {
            return currentDriverType;
        }

        return CommonParams.DriverType.USB_IR_UVC;
    }

    public static final String PLATFORM_MTK_8788 = "MTK_8788";
    public static final String DEVICE_TYPE_TC2C = "TC2C";
    public static String currentPlatformType = PLATFORM_MTK_8788;
    public static String currentDeviceType = DEVICE_TYPE_TC2C;
    /**
     * 通过设备类型获取可见光图像的 ImageFormat
     *
     * @return ImageFormat
     */
    public static int getImageFormat() {
        // Every branch returns YUV_420_888, so the selectors do not change the result.
        switch (currentPlatformType) {
            case PLATFORM_MTK_8788:
                switch (currentDeviceType) {
                    case DEVICE_TYPE_TC2C:
                    default:
                        return ImageFormat.YUV_420_888;
                }
            default:
                return ImageFormat.YUV_420_888;
        }
    }

    public static byte[] getIrData(Image image) {
        switch (currentPlatformType) {
            case PLATFORM_MTK_8788:
                switch (currentDeviceType) {
                    case DEVICE_TYPE_TC2C:
                        return getMTK8788Tiny2CIrData(image);
                    default:
                        return null;
                }
            default:
                return null;
        }
    }

    /**
     * Copies width*height bytes from the first plane only, then swaps the two bytes of each
     * adjacent pair for the fixed number of pairs set by the loop bound.
     */
    private static byte[] getMTK8788Tiny2CIrData(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        byte[] data = new byte[width * height];
        //复制y分量
        if (planes.length > 0) {
            ByteBuffer buffer0 = planes[0].getBuffer();
            buffer0.get(data, 0, width * height);
        }
        //字节交换
        byte tmp = 0;
        for (int i = 0; i < 98816; i++) {
            tmp = data[i * 2];
            data[i * 2] = data[i * 2 + 1];
            data[i * 2 + 1] = tmp;
        }
        return data;
    }


    /**
     * Shared by all calls; its array is returned directly, so the next frame overwrites data a
     * caller still holds.
     */
    static ByteBuffer i420;
    private static byte[] getMTK8788VLData(Image image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int minSize = w * h * 3 / 2;
        // Grown only when too small; after a larger frame the returned array is longer than
        // w*h*3/2, with stale bytes past the current frame.
        if (i420 == null || i420.capacity() < minSize) {
            i420 = ByteBuffer.allocate(minSize);
        }
        i420.position(0);

        Image.Plane[] planes = image.getPlanes();

        Image.Plane pY = planes[0];
        int yPixelStride = pY.getPixelStride();
        int yRowStride = pY.getRowStride();
        ByteBuffer bufferY = pY.getBuffer();
        //写入y
        int paddingSize = yRowStride - w;
        byte[] padding = new byte[paddingSize];
        byte[] yValue = new byte[w];
        for (int i = 0; i < h; ++i) {
            bufferY.get(yValue);
            i420.put(yValue);
            if (i<h-1) {
                bufferY.get(padding);
            }
        }
        // Planes 1 and 2 are copied in turn, so U is written after Y and V after U, each with
        // dw*dh samples.
        for (int i = 1; i < 3; ++i) {
            Image.Plane p = planes[i];
            int pixelStride = p.getPixelStride();
            int rowStride = p.getRowStride();
            ByteBuffer buffer = p.getBuffer();
            int dw = w / 2;
            int dh = h / 2;
            for (int y = 0; y < dh; y++) {
                for (int m = 0; m < rowStride; m++) {
                    // On the last chroma row, reading stops at the last kept byte so the buffer is
                    // not read past its end; a full row stride is read on the other rows.
                    if (y == dh - 1) {
                        if (pixelStride == 1 && m >= (dw)) {
                            break;
                        } else if (pixelStride == 2 && m >= (w - 1)) {
                            break;
                        }
                    }
                    byte byteData = buffer.get();
                    // With pixel stride 1 the first dw bytes of each row are kept. With stride 2
                    // the even offsets below w-1 are kept: for w=640 that is m=0,2,...,638, or 320
                    // samples, which equals dw.
                    if (pixelStride == 1 && m < (dw)) {
                        i420.put(byteData);
                    } else if (pixelStride == 2 && m < (w - 1) && m % 2 == 0) {
                        i420.put(byteData);
                    }
                }
            }
        }
        image.getWidth();
        image.getHeight();
        return i420.array();
    }




    /**
     * Returns null for any platform or device other than MTK_8788 with TC2C; the caller must check
     * for it.
     */
    public static byte[] getVLData(Image image) {
        switch (currentPlatformType) {
            case PLATFORM_MTK_8788:
                switch (currentDeviceType) {
                    case DEVICE_TYPE_TC2C:
                        return getMTK8788VLData(image);
                    default:
                        return null;
                }
            default:
                return null;
        }
    }
}
