/*
 * Wraps the ijpeg native library: version queries, packing IR, temperature and visible-light
 * buffers into one file, and unpacking such a file with or without its images. The Java wrappers
 * check their arguments and throw RuntimeException before any native call. packIJpeg also writes
 * the library and parameter versions reported by native code into the bean, as short arrays, just
 * before packing. Both unpack wrappers fill an empty signature from the older per-character
 * signature field.
 */
package com.dalvitro.ijpeglibrary;

import android.text.TextUtils;
import android.util.Log;

import com.dalvitro.ijpeglibrary.util.IJpeg;

import java.io.File;

public class IJpegUtils {
    private static final String TAG = "IJpegUtils";
    /** ijpeg lib最新版本号  */
    public static final String IJPEG_CODER_VERSION_V2 = "0.3.0";
    /** ijpeg lib版本号  */
    public static final String IJPEG_CODER_VERSION_v1 = "0.2.2";
    /** ijpeg lib版本号  */
    public static final String IJPEG_CODER_VERSION_v011 = "0.1.1";

    static {
        // Runs on first use of the class; if the library fails to load, class initialization fails
        // and no method here is usable.
        System.loadLibrary("ijpeg-lib");
    }
    /** 当前ijpeg的版本  */
    public static String getIjpegVersion() {
        return ijpeg_version();
    }

    public static String getIjpegVersionV2() {
        return ijpeg_version_v2();
    }

    /** 当前ijpeg_coder的版本  */
    public static String getIjpegCoderVersion() {
        return ijpeg_coder_version();
    }

    public static String getIjpegCoderVersionV1() {
        return ijpeg_coder_version_v1();
    }

    public static String getIjpegCoderVersionV2() {
        return ijpeg_coder_version_v2();
    }

    public static String getIjpegCoderVersionV011() {
        return ijpeg_coder_version_v011();
    }

    /** 当前factTempParam的版本  */
    public static String getFactTempParamVersion() {
        return fact_temp_param_version();
    }

    public static String getFactTempParamVersionV2() {
        return fact_temp_param_version_v2();
    }

    /**
     * Each returns a version string straight from native code; packIJpeg needs ijpeg_version and
     * fact_temp_param_version to be dot-separated decimal numbers.
     */
    public static native String ijpeg_version();
    public static native String ijpeg_version_v2();
    public static native String ijpeg_coder_version();
    public static native String ijpeg_coder_version_v1();
    public static native String ijpeg_coder_version_v2();
    public static native String ijpeg_coder_version_v011();
    public static native String fact_temp_param_version();
    public static native String fact_temp_param_version_v2();

    /**
     * 压缩，封装数据
     * @param ir_yuv_data ir.yuv数据
     * @param temp_data temp数据
     * @param visible_yuv_data visible.yuv数据
     * @param outPath 待输出的文件path
     * @param iJpegBean 自定义数据
     * @return
     */
    public static native int pack_ijpeg(byte[] ir_yuv_data, byte[] temp_data, byte[] visible_yuv_data, String outPath, IJpegBean0210 iJpegBean);

    public static int packIJpeg(byte[] ir_yuv_data, byte[] temp_data, byte[] visible_yuv_data, String outPath, IJpegBean0210 iJpegBean) {
        // TextUtils.isEmpty already treats null as empty, so the first test only states the null
        // case outright.
        if (outPath == null || TextUtils.isEmpty(outPath)) {
            throw new RuntimeException("Param outPath cannot be null or empty.");
        }
        if (iJpegBean == null) {
            throw new RuntimeException("Param iJpegBean cannot be null.");
        }

        //去掉版本字符串中的"."，再用short数组存储各段数字
        String ijpegVersion = IJpegUtils.getIjpegVersion();
        /**当前ijpeg的版本*/
        Log.i(TAG, "ijpegVersion = " + ijpegVersion);
        // The dot is escaped because split takes a regex; for example "1.2.3" gives {1, 2, 3}. A
        // non-numeric segment or one above 32767 makes parseShort throw NumberFormatException, and
        // nothing is packed.
        String[] strings1 = ijpegVersion.split("\\.");
        short[] shorts1 = new short[strings1.length];
        for (int i = 0; i < strings1.length; i++) {
            shorts1[i] = Short.parseShort(strings1[i]);
        }
        iJpegBean.setIjpeg_version(shorts1);

        String factTempParamVersion = IJpegUtils.getFactTempParamVersion();
        /**当前factTempParamVersion的版本*/
        Log.i(TAG, "factTempParamVersion = " + factTempParamVersion);
        String[] strings2 = factTempParamVersion.split("\\.");
        short[] shorts2 = new short[strings2.length];
        for (int i = 0; i < strings2.length; i++) {
            shorts2[i] = Short.parseShort(strings2[i]);
        }
        iJpegBean.setFact_temp_param_version(shorts2);

        // The caller's bean is changed: both version fields are overwritten on every call,
        // whatever was set before.
        return pack_ijpeg(ir_yuv_data, temp_data, visible_yuv_data, outPath, iJpegBean);
    }

    /**
     * 解压数据
     * @param ir_yuv_data ir.yuv数据
     * @param temp_data temp数据
     * @param visible_yuv_data visible.yuv数据
     * @param inPath 待解压的文件path
     * @param ijpegVersion ijpeg版本号
     * @return
     */
    public static native IJpeg unPack_ijpeg(byte[] ir_yuv_data, byte[] temp_data, byte[] visible_yuv_data, String inPath, byte[] ijpegVersion);

    public static IJpeg unPackIJpeg(byte[] ir_yuv_data, byte[] temp_data	, byte[] visible_yuv_data, String inPath, byte[] ijpegVersion) {
        if (inPath == null || TextUtils.isEmpty(inPath)) {
            throw new RuntimeException("Param inPath cannot be null or empty.");
        }

        // A missing file fails here with a Java exception, before native code runs.
        File targetFile = new File(inPath);
        if (!targetFile.exists()) {
            throw new RuntimeException("File does not exist.");
        }

        // Exactly five entries are required; any other length is rejected just like null.
        if (ijpegVersion == null || ijpegVersion.length != 5) {
            throw new RuntimeException("Array ijpegVersion cannot be null and length is 5.");
        }

        IJpeg ijpeg = unPack_ijpeg(ir_yuv_data, temp_data, visible_yuv_data, inPath, ijpegVersion);
        // A null result from native code is passed on unchanged, so callers must handle null.
        if (ijpeg == null) {
            return ijpeg;
        }

        // An absent or empty new-style signature falls back to the deprecated short-array form,
        // decoded and trimmed by getIjpeg_sign_v011.
        if (ijpeg.getIjpeg_sign() == null || ijpeg.getIjpeg_sign().isEmpty()) {
            ijpeg.setIjpeg_sign(ijpeg.getIjpeg_sign_v011());
        }

        return ijpeg;
    }

    /**
     * 解压数据，不含图像。
     * @param inPath 待解压的文件path
     * @param ijpegVersion ijpeg版本号数组
     * @return
     */
    public static native IJpeg unPack_ijpeg_without_img(String inPath, byte[] ijpegVersion);

    /**
     * Same checks and signature fallback as unPackIJpeg, but native code receives no image
     * buffers, only the path and version.
     */
    public static IJpeg unPackIJpegWithoutImg(String inPath, byte[] ijpegVersion) {
        if (inPath == null || TextUtils.isEmpty(inPath)) {
            throw new RuntimeException("Param inPath cannot be null or empty.");
        }

        File targetFile = new File(inPath);
        if (!targetFile.exists()) {
            throw new RuntimeException("File does not exist.");
        }

        if (ijpegVersion == null || ijpegVersion.length != 5) {
            throw new RuntimeException("Array ijpegVersion cannot be null and length is 5.");
        }

        IJpeg ijpeg = unPack_ijpeg_without_img(inPath, ijpegVersion);
        if (ijpeg == null) {
            return ijpeg;
        }

        if (ijpeg.getIjpeg_sign() == null || ijpeg.getIjpeg_sign().isEmpty()) {
            ijpeg.setIjpeg_sign(ijpeg.getIjpeg_sign_v011());
        }

        return ijpeg;
    }
}
