/*
 * Bridges Java callers to a native infrared image-processing library and adds several pixel
 * transforms written directly in Java. The native-backed methods check that buffers are non-null
 * and that a denoise handle or a resolution is usable, then pass palette enums to native code as
 * plain ints; rejected arguments return -1 without entering native code. Mirror, flip and rotation
 * copy whole pixels between caller-owned byte arrays, using the bytes per pixel of the chosen
 * format. The ZetaZoom variants also pack each two-byte Y14 sample into a short. Image methods
 * report status as int codes from IrporcResult, and none of them allocates its output buffer.
 */
package com.gartelor.irutilslibrary;

import com.gartelor.irutilslibrary.bean.IRPROCSRCFMTType;
import com.gartelor.irutilslibrary.bean.LogLevel;
import com.gartelor.irutilslibrary.bean.PseudoColorType;
import com.gartelor.irutilslibrary.bean.PseudoColorTypeM2;
import com.gartelor.irutilslibrary.bean.PseudoColorUsbDualType;

public class LibIRProcess {

    static {
        // Runs once when the class is first initialized, so the native library is bound before any
        // native method below can be called; if the library cannot be found, class initialization
        // fails with an UnsatisfiedLinkError.
        System.loadLibrary("advirprocess");
    }

    /**
     * IRProcess库日志注册
     *
     * @param logLevel
     */
    public static void irprocessLogRegister(LogLevel logLevel) {
        // Only the level's int code crosses into native code; a null logLevel throws
        // NullPointerException here.
        irprocess_log_register(logLevel.getLevel());
    }

    /**
     * get irprocess version
     * @return irprocess version
     */
    public static String getIRProcessVersion() {
        // Returns the string produced by the native library without caching it.
        return irproc_version();
    }

    private static native void irprocess_log_register(int logLevel);

    private static native String irproc_version();

    /**************************************************************
     *
     * 返回值解释：
     *  -1 ：参数错误
     *  -2 : 不支持该图像格式
     *  -3 ：内存申请失败(未使用)
     *  0 ：处理成功
     *
     **************************************************************/


    /**
     * 彩色伪彩显示&设置模型(USB双光模块Y14格式数据输出)
     *
     * @param gray_map                    Y14格式原始数据
     * @param ir_denoise_handle           图像降噪handle
     * @param pseudo_color_type_usb_dual  伪彩索引值
     * @param argb_data                   ARGB8888格式彩色数据
     * @return 错误详情参照返回值状态描述
     */
    public static int convertGrayMapToARGBPseudocolor(byte[] gray_map, long ir_denoise_handle, PseudoColorUsbDualType pseudo_color_type_usb_dual, byte[] argb_data) {
        // Result is overwritten on both branches. A null source or output buffer, or a denoise
        // handle of zero, gives -1 and skips the native call, so a zero handle never reaches
        // native code.
        int result = IrporcResult.IRPROC_SUCCESS.getValue();
        if (gray_map != null && argb_data != null && (ir_denoise_handle != 0)) {
            // This overload and the PseudoColorType one share one native entry point and differ
            // only in which enum supplies the int palette index; a null palette enum throws
            // NullPointerException instead of returning -1.
            result = gray_map_to_argb_pseudocolor(gray_map, ir_denoise_handle, pseudo_color_type_usb_dual.getValue(), argb_data);
        } else {
            result = IrporcResult.IRPROC_ERROR_PARAM.getValue();
        }

        return result;
    }


    /**
     * 彩色伪彩显示&设置模型
     *
     * @param gray_map            Y14格式原始数据
     * @param ir_denoise_handle   图像降噪handle
     * @param pseudo_color_type   伪彩索引值
     * @param argb_data           ARGB8888格式彩色数据的AB通道伪彩
     * @return 错误详情参照返回值状态描述
     */
    public static int convertGrayMapToARGBPseudocolor(byte[] gray_map, long ir_denoise_handle, PseudoColorType pseudo_color_type, byte[] argb_data) {
        int result = IrporcResult.IRPROC_SUCCESS.getValue();
        if (gray_map != null && argb_data != null && (ir_denoise_handle != 0)) {
            // Same native call as the USB dual overload, so index values from both enums are
            // handled by one native function.
            result = gray_map_to_argb_pseudocolor(gray_map, ir_denoise_handle, pseudo_color_type.getValue(), argb_data);
        } else {
            result = IrporcResult.IRPROC_ERROR_PARAM.getValue();
        }

        return result;
    }

    private static native int gray_map_to_argb_pseudocolor(byte[] gray_map, long ir_denoise_handle, int pseudo_color_type, byte[] argb_data);

    /**************************************************************
     *
     * 返回值解释：
     *  -1 ：参数错误
     *  -2 : 不支持该图像格式
     *  -3 ：内存申请失败(未使用)
     *  0 ：处理成功
     *
     **************************************************************/

    /**
     * 彩色伪彩显示M2
     *
     * @param gray_map            Y14格式原始数据
     * @param ir_denoise_handle   图像降噪handle
     * @param pseudo_color_type_m2   新伪彩索引值
     * @param argb_data           ARGB8888格式彩色数据的AB通道伪彩
     * @return 错误详情参照返回值状态描述
     */
    public static int convertGrayMapToARGBPseudocolorM2(byte[] gray_map, long ir_denoise_handle, PseudoColorTypeM2 pseudo_color_type_m2, byte[] argb_data) {
        int result = IrporcResult.IRPROC_SUCCESS.getValue();
        if (gray_map != null && argb_data != null && (ir_denoise_handle != 0)) {
            // M2 palettes go to a separate native entry point, so their index values are never
            // passed to gray_map_to_argb_pseudocolor.
            result = gray_map_to_argb_pseudocolor_m2(gray_map, ir_denoise_handle, pseudo_color_type_m2.getValue(), argb_data);
        } else {
            result = IrporcResult.IRPROC_ERROR_PARAM.getValue();
        }

        return result;
    }

    private static native int gray_map_to_argb_pseudocolor_m2(byte[] gray_map, long ir_denoise_handle, int pseudo_color_type_m2, byte[] argb_data);

    /**
     * 自定义伪彩显示&设置模型
     *
     * @param yuyv_map          红外YUV数据
     * @param ir_denoise_handle 报错降噪处理的handle
     * @param color_map_b       自定义的伪彩表
     * @param argb_data         ARGB数据
     * @return 错误详情参照返回值状态描述
     */
    public static int convertYuyvMapToARGBCustomPseudocolor(byte[] yuyv_map, long ir_denoise_handle, int[][] color_map_b, byte[] argb_data) {
        int result = IrporcResult.IRPROC_SUCCESS.getValue();
        // The custom palette table must also be non-null; its row count and row lengths are not
        // checked on the Java side.
        if (yuyv_map != null && argb_data != null && (ir_denoise_handle != 0) && color_map_b != null) {
            result = yuyv_map_to_argb_custom_pseudocolor(yuyv_map, ir_denoise_handle, color_map_b, argb_data);
        } else {
            result = IrporcResult.IRPROC_ERROR_PARAM.getValue();
        }

        return result;
    }


    private static native int yuyv_map_to_argb_custom_pseudocolor(byte[] yuyv_map, long ir_denoise_handle, int[][] color_map_b, byte[] argb_data);

    /**************************************************************
     *
     * 返回值解释：
     *  -1 ：参数错误
     *  -2 : 不支持该图像格式
     *  -3 ：内存申请失败(未使用)
     *  0 ：处理成功
     *
     **************************************************************/


    /**
     * 彩色伪彩显示&设置模型(USB双光模块Y14格式数据输出)
     *
     * @param yuyv_map                    yuyv格式原始数据
     * @param ir_denoise_handle           图像降噪handle
     * @param pseudo_color_type_usb_dual  伪彩索引值
     * @param argb_data                   ARGB8888格式彩色数据
     * @return 错误详情参照返回值状态描述
     */
    public static int convertYuyvMapToARGBPseudocolor(byte[] yuyv_map, long ir_denoise_handle, PseudoColorUsbDualType pseudo_color_type_usb_dual, byte[] argb_data) {
        int result = IrporcResult.IRPROC_SUCCESS.getValue();
        if (yuyv_map != null && argb_data != null && (ir_denoise_handle != 0)) {
            // YUYV input gets the same checks as the Y14 conversions, and both enum overloads end
            // in yuyv_map_to_argb_pseudocolor.
            result = yuyv_map_to_argb_pseudocolor(yuyv_map, ir_denoise_handle, pseudo_color_type_usb_dual.getValue(), argb_data);
        } else {
            result = IrporcResult.IRPROC_ERROR_PARAM.getValue();
        }

        return result;
    }


    /**
     * 彩色伪彩显示&设置模型
     *
     * @param yuyv_map            红外数据，格式是yuyv
     * @param ir_denoise_handle   红外图像算法
     * @param pseudo_color_type   伪彩索引值
     * @param argb_data           ARGB数据
     * @return 错误详情参照返回值状态描述
     */
    public static int convertYuyvMapToARGBPseudocolor(byte[] yuyv_map, long ir_denoise_handle, PseudoColorType pseudo_color_type, byte[] argb_data) {
        int result = IrporcResult.IRPROC_SUCCESS.getValue();
        if (yuyv_map != null && argb_data != null && (ir_denoise_handle != 0)) {
            result = yuyv_map_to_argb_pseudocolor(yuyv_map, ir_denoise_handle, pseudo_color_type.getValue(), argb_data);
        } else {
            result = IrporcResult.IRPROC_ERROR_PARAM.getValue();
        }

        return result;
    }


    private static native int yuyv_map_to_argb_pseudocolor(byte[] yuyv_map, long ir_denoise_handle, int pseudo_color_type, byte[] argb_data);

    /**************************************************************
     *
     * 返回值解释：
     *  -1 ：参数错误
     *  -2 : 不支持该图像格式
     *  -3 ：内存申请失败(未使用)
     *  0 ：处理成功
     *
     **************************************************************/

    /**
     * 彩色伪彩显示M2
     *
     * @param yuyv_map            yuyv格式原始数据
     * @param ir_denoise_handle   图像降噪handle
     * @param pseudo_color_type_m2   新伪彩索引值
     * @param argb_data           ARGB8888格式彩色数据
     * @return 错误详情参照返回值状态描述
     */
    public static int convertYuyvMapToARGBPseudocolorM2(byte[] yuyv_map, long ir_denoise_handle, PseudoColorTypeM2 pseudo_color_type_m2, byte[] argb_data) {
        int result = IrporcResult.IRPROC_SUCCESS.getValue();
        if (yuyv_map != null && argb_data != null && (ir_denoise_handle != 0)) {
            // Routes the M2 palette index to its own YUYV native entry point.
            result = yuyv_map_to_argb_pseudocolor_m2(yuyv_map, ir_denoise_handle, pseudo_color_type_m2.getValue(), argb_data);
        } else {
            result = IrporcResult.IRPROC_ERROR_PARAM.getValue();
        }

        return result;
    }

    private static native int yuyv_map_to_argb_pseudocolor_m2(byte[] yuyv_map, long ir_denoise_handle, int pseudo_color_type_m2, byte[] argb_data);

    /****************************************************************************
     *
     * 返回值解释：
     *  -1 ：参数错误
     *  -2 : 不支持该图像格式
     *  -3 ：内存申请失败(未使用)
     *  0 ：处理成功
     *
     ****************************************************************************/


    /**
     * 自定义Ycbcr伪彩显示
     * @param y14_map             红外数据，格式是Y14
     * @param ir_denoise_handle   红外图像算法
     * @param pseudo_color_type   伪彩索引值
     * @param yuyv_map            YUYV数据
     * @return 错误详情参照返回值状态描述
     */
    public static int convertY14MapToYuyvPseudocolor(byte[] y14_map, long ir_denoise_handle, PseudoColorType pseudo_color_type, byte[] yuyv_map) {
        int result = IrporcResult.IRPROC_SUCCESS.getValue();
        // Here yuyv_map is the output buffer, so it is the second array that must be non-null
        // before the native call.
        if (y14_map != null && yuyv_map != null && (ir_denoise_handle != 0)) {
            result = y14_map_to_yuyv_pseudocolor(y14_map, ir_denoise_handle, pseudo_color_type.getValue(), yuyv_map);
        } else {
            result = IrporcResult.IRPROC_ERROR_PARAM.getValue();
        }

        return result;
    }

    private static native int y14_map_to_yuyv_pseudocolor(byte[] y14_map, long ir_denoise_handle, int pseudo_color_type, byte[] yuyv_map);

    /**************************************************************
     *
     * 返回值解释：
     *  -1 ：参数错误
     *  -2 : 不支持该图像格式
     *  -3 ：内存申请失败(未使用)
     *  0 ：处理成功
     *
     **************************************************************/


    /**
     * 红外图像空域减噪
     *
     * @param y14_src_data 源图像数据
     * @param img_res      图像分辨率
     * @param y14_dst_data 目标图像
     * @return 错误详情参照返回值状态描述
     */
    public static int y14ImageSpatialNoiseReduction(byte[] y14_src_data, ImageRes_t img_res, byte[] y14_dst_data) {
        int result = IrporcResult.IRPROC_SUCCESS.getValue();
        // This check tests the resolution instead of a denoise handle: width and height must each
        // be at least 1, and a null img_res throws NullPointerException before any status is
        // returned.
        if (y14_src_data != null && y14_dst_data != null
                && (img_res.width >= 1) && (img_res.height >= 1)) {
            result = y14_image_spatial_noise_reduction(y14_src_data, img_res, y14_dst_data);
        } else {
            result = IrporcResult.IRPROC_ERROR_PARAM.getValue();
        }

        return result;
    }

    private static native int y14_image_spatial_noise_reduction(byte[] y14_src_data, ImageRes_t img_res, byte[] y14_dst_data);
    /**
     * 镜像翻折
     * @param src_data      源图像数据
     * @param img_res       图像分辨率
     * @param image_format  图像数据格式
     * @param dst_data      目标图像数据
     * @return 错误详情参照返回值状态描述
     */
    public static int leftAndRightMirror(byte[] src_data, ImageRes_t img_res, IRPROCSRCFMTType image_format, byte[] dst_data) {
        int result = IrporcResult.IRPROC_SUCCESS.getValue();
        if (src_data != null && dst_data != null
                && (img_res.width >= 1) && (img_res.height >= 1)){

            // index_width walks source rows, index_j walks columns from right to left, and
            // index_height counts output pixels written so far, so the output is filled strictly
            // in order.
            int index_i = 0;
            int index_j = 0;
            int index_width = 0;
            int index_height = 0;
            // Y14 stores two bytes per pixel, RGB888 and BGR888 three; dst_data must hold
            // width*height times that many bytes, or the copy throws
            // ArrayIndexOutOfBoundsException.
            if (image_format == IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14)
            {
                for (index_width = 0; index_width < img_res.height; index_width++)
                {
                    for (index_j = img_res.width - 1; index_j >= 0; index_j--)
                    {
                        // Row-major source index for row index_width, column index_j. For width 3
                        // and height 2, output pixels 0,1,2 take source pixels 2,1,0, and output
                        // pixels 3,4,5 take source pixels 5,4,3.
                        index_i = index_width * img_res.width + index_j;
                        // Both bytes of a sample are copied in their original order, so only pixel
                        // positions change, never the byte layout inside a pixel.
                        dst_data[index_height*2] = src_data[index_i*2];
                        dst_data[index_height*2 + 1] = src_data[index_i*2 +1];
                        index_height ++;
                    }
                }
            }
            else if (image_format == IRPROCSRCFMTType.IRPROC_SRC_FMT_RGB888 || image_format == IRPROCSRCFMTType.IRPROC_SRC_FMT_BGR888)
            {
                // RGB888 and BGR888 share a branch because the mirror moves whole three-byte
                // pixels and never reorders channels.
                for (index_width = 0; index_width < img_res.height; index_width++)
                {
                    for (index_j = img_res.width - 1; index_j >= 0; index_j--)
                    {
                        index_i = index_width * img_res.width + index_j;
                        dst_data[index_height*3]     = src_data[index_i*3];
                        dst_data[index_height*3 + 1] = src_data[index_i*3 + 1];
                        dst_data[index_height*3 + 2] = src_data[index_i*3 + 2];
                        index_height ++;
                    }
                }

            }
            else
            {
                // Formats outside these branches, ARGB8888 included, return -2 and leave dst_data
                // unchanged.
                result = IrporcResult.IRPROC_FMT_NOT_SUPPORTED.getValue();
            }
        }
        else{
            // Null buffers or a zero width or height return -1.
            result = IrporcResult.IRPROC_ERROR_PARAM.getValue();
        }

        return result;
    }
    /**
     * 上下翻折
     * @param src_data      源图像数据
     * @param img_res       图像分辨率
     * @param image_format  图像数据格式
     * @param dst_data      目标图像数据
     * @return 错误详情参照返回值状态描述
     */
    public static int upAndDownFlip(byte[] src_data, ImageRes_t img_res, IRPROCSRCFMTType image_format, byte[] dst_data) {
        int result = IrporcResult.IRPROC_SUCCESS.getValue();
        if (src_data != null && dst_data != null
                && (img_res.width >= 1) && (img_res.height >= 1)){
            int width = img_res.width;
            int height = img_res.height;

            if (image_format == IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14)
            {
                // One Y14 row is width*2 bytes, so each arraycopy moves a full row at once.
                int per_block_size = width*2;
                for (int i = 0; i < height; i++)
                {
                    // Output row i takes source row height-i-1. For height 3, output rows 0,1,2
                    // take source rows 2,1,0, and pixels within a row keep their order.
                    System.arraycopy(src_data, width*(height-i-1)*2, dst_data, width*i*2, per_block_size);
                }
            }
            else if (image_format == IRPROCSRCFMTType.IRPROC_SRC_FMT_RGB888 || image_format == IRPROCSRCFMTType.IRPROC_SRC_FMT_BGR888)
            {
                // Same row reversal with three bytes per pixel for RGB888 and BGR888.
                int per_block_size = width*3;
                for (int i = 0; i < height; i++)
                {
                    System.arraycopy(src_data, width*(height-i-1)*3, dst_data, width*i*3, per_block_size);
                }

            }

            else
            {
                // ARGB8888 and any other format return -2 for the flip.
                result = IrporcResult.IRPROC_FMT_NOT_SUPPORTED.getValue();
            }
        }
        else
        {
            result = IrporcResult.IRPROC_ERROR_PARAM.getValue();
        }

        return result;
    }

    /**
     * 左旋90度
     * @param src_data  源图像
     * @param image_res 图像分辨率
     * @param image_format 图像数据格式
     * @param dst_data  目标图像
     * @return 错误详情参照返回值状态描述
     */
    public static int rotateLeft90(byte[] src_data, ImageRes_t image_res, IRPROCSRCFMTType image_format, byte[] dst_data) {
        // Status stays 0 only when one of the format branches below runs.
        int result = IrporcResult.IRPROC_SUCCESS.getValue();
        if (src_data != null && dst_data != null
                && (image_res.width >= 1) && (image_res.height >= 1))
        {
            int index_i = 0; //index_i 目标图像在width方向上的遍历
            int index_j = 0; //index_j 目标图像在height方向上的遍历
            int index_width = 0; //index_width 源图像在width方向上的遍历
            int index_height = 0; //index_height 源图像在height方向上的遍历
            if (image_format == IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14)
            {
                // Source columns are read from rightmost to leftmost, and each column top to
                // bottom, so each column becomes one output row of height pixels. With (row,col)
                // positions, width 3 and height 2 give an output 2 wide and 3 tall: row 0 holds
                // (0,2),(1,2), row 1 holds (0,1),(1,1), and row 2 holds (0,0),(1,0). The caller
                // must read dst_data with width and height swapped.
                for(index_i = image_res.width-1; index_i >= 0; index_i--)
                {
                    for(index_j = 0; index_j < image_res.height; index_j++)
                    {
                        // Row-major source index of row index_j, column index_i.
                        index_width = index_j*image_res.width + index_i;
                        dst_data[index_height*2] = src_data[index_width*2];
                        dst_data[index_height*2 +1] = src_data[index_width*2 +1];
                        index_height++;
                    }
                }

            }
            else if (image_format == IRPROCSRCFMTType.IRPROC_SRC_FMT_RGB888
                    || image_format == IRPROCSRCFMTType.IRPROC_SRC_FMT_BGR888)
            {
                for(index_i = image_res.width-1; index_i >= 0; index_i--)
                {
                    for(index_j = 0; index_j < image_res.height; index_j++)
                    {
                        index_width = index_j*image_res.width + index_i;
                        dst_data[index_height*3] = src_data[index_width*3];
                        dst_data[index_height*3 +1] = src_data[index_width*3 +1];
                        dst_data[index_height*3 +2] = src_data[index_width*3 +2];
                        index_height++;
                    }
                }
            }
            else if (image_format == IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888)
            {
                // Rotation, unlike mirror and flip, also accepts ARGB8888, copying four bytes per
                // pixel unchanged.
                for(index_i = image_res.width-1; index_i >= 0; index_i--)
                {
                    for(index_j = 0; index_j < image_res.height; index_j++)
                    {
                        index_width = index_j*image_res.width + index_i;
                        dst_data[index_height*4] = src_data[index_width*4];
                        dst_data[index_height*4 +1] = src_data[index_width*4 +1];
                        dst_data[index_height*4 +2] = src_data[index_width*4 +2];
                        dst_data[index_height*4 +3] = src_data[index_width*4 +3];
                        index_height++;
                    }
                }
            }
            else
            {
                // Only Y14, RGB888, BGR888 and ARGB8888 are handled; other formats return -2.
                result = IrporcResult.IRPROC_FMT_NOT_SUPPORTED.getValue();
            }
        }
        else
        {
            result = IrporcResult.IRPROC_ERROR_PARAM.getValue();
        }

        return result;
    }

    /**
     * 右旋90度
     * @param src_data  源图像
     * @param image_res 图像分辨率
     * @param image_format 图像数据格式
     * @param dst_data 目标图像
     * @return 错误详情参照返回值状态描述
     */
    public static int rotateRight90(byte[] src_data, ImageRes_t image_res, IRPROCSRCFMTType image_format, byte[] dst_data) {
        int result = IrporcResult.IRPROC_SUCCESS.getValue();
        if (src_data != null && dst_data != null
                && (image_res.width >= 1) && (image_res.height >= 1))
        {

            int index_i = 0; //index_i 目标图像在width方向上的遍历
            int index_j = 0; //index_j 目标图像在height方向上的遍历
            int index_width = 0;//index_width 源图像在width方向上的遍历
            int index_height = 0; //index_height 源图像在height方向上的遍历
            if (image_format == IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14)
            {
                // Source columns are read left to right and each column bottom to top. For width 3
                // and height 2, output row 0 is (1,0),(0,0), row 1 is (1,1),(0,1) and row 2 is
                // (1,2),(0,2), giving an image height wide and width tall.
                for(index_i = 0; index_i < image_res.width; index_i++)
                {
                    for(index_j = image_res.height-1; index_j >= 0; index_j--)
                    {
                        // index_width is the row-major source pixel index, and index_height is the
                        // next output pixel.
                        index_width = index_j*image_res.width + index_i;
                        dst_data[index_height*2] = src_data[index_width*2];
                        dst_data[index_height*2 +1] = src_data[index_width*2 +1];
                        index_height++;
                    }
                }

            }
            else if(image_format == IRPROCSRCFMTType.IRPROC_SRC_FMT_RGB888
                    || image_format == IRPROCSRCFMTType.IRPROC_SRC_FMT_BGR888)
            {
                for(index_i = 0; index_i < image_res.width; index_i++)
                {
                    for(index_j = image_res.height-1; index_j >= 0; index_j--)
                    {
                        index_width = index_j*image_res.width + index_i;
                        dst_data[index_height*3] = src_data[index_width*3];
                        dst_data[index_height*3 +1] = src_data[index_width*3 +1];
                        dst_data[index_height*3 +2] = src_data[index_width*3 +2];
                        index_height++;
                    }
                }
            }
            else if(image_format == IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888)
            {
                for(index_i = 0; index_i < image_res.width; index_i++)
                {
                    for(index_j = image_res.height-1; index_j >= 0; index_j--)
                    {
                        index_width = index_j*image_res.width + index_i;
                        dst_data[index_height*4] = src_data[index_width*4];
                        dst_data[index_height*4 +1] = src_data[index_width*4 +1];
                        dst_data[index_height*4 +2] = src_data[index_width*4 +2];
                        dst_data[index_height*4 +3] = src_data[index_width*4 +3];
                        index_height++;
                    }
                }
            }
            else
            {
                result = IrporcResult.IRPROC_FMT_NOT_SUPPORTED.getValue();
            }
        }
        else
        {
            result = IrporcResult.IRPROC_ERROR_PARAM.getValue();
        }

        return result;
    }

    /**
     * 旋转180度一
     * @param src_data  源图像
     * @param image_res 图像分辨率
     * @param image_format 图像数据格式
     * @param dst_data 目标图像
     * @return 错误详情参照返回值状态描述
     */
    public static int rotate180(byte[] src_data, ImageRes_t image_res, IRPROCSRCFMTType image_format, byte[] dst_data) {
        int result = IrporcResult.IRPROC_SUCCESS.getValue();
        if (src_data != null && dst_data != null
                && (image_res.width >= 1) && (image_res.height >= 1))
        {
            int index_i = 0;
            // index_j starts at the last source pixel and steps back once per output pixel, so the
            // pixel order is fully reversed, which rotates the image by 180 degrees.
            int index_j = image_res.height*image_res.width - 1;
            if (image_format == IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14)
            {
                // For width 2 and height 2, output pixels 0,1,2,3 take source pixels 3,2,1,0, and
                // the bytes inside each pixel keep their order.
                for(index_i = 0; index_i < image_res.height*image_res.width; index_i++)
                {
                    dst_data[index_i*2] = src_data[index_j*2];
                    dst_data[index_i*2 +1] = src_data[index_j*2 +1];
                    index_j--;
                }
            }
            else if (image_format == IRPROCSRCFMTType.IRPROC_SRC_FMT_RGB888
                    || image_format == IRPROCSRCFMTType.IRPROC_SRC_FMT_BGR888)
            {
                // RGB888 and BGR888 pixels move as three-byte units.
                for(index_i = 0; index_i < image_res.height*image_res.width; index_i++)
                {
                    dst_data[index_i*3] = src_data[index_j*3];
                    dst_data[index_i*3 +1] = src_data[index_j*3 +1];
                    dst_data[index_i*3 +2] = src_data[index_j*3 +2];
                    index_j--;
                }
            }
            else if (image_format == IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888)
            {
                for(index_i = 0; index_i < image_res.height*image_res.width; index_i++)
                {
                    // ARGB8888 keeps its four channel bytes in place within each pixel.
                    dst_data[index_i*4] = src_data[index_j*4];
                    dst_data[index_i*4 +1] = src_data[index_j*4 +1];
                    dst_data[index_i*4 +2] = src_data[index_j*4 +2];
                    dst_data[index_i*4 +3] = src_data[index_j*4 +3];
                    index_j--;
                }
            }
            else
            {
                result = IrporcResult.IRPROC_FMT_NOT_SUPPORTED.getValue();
            }
        }
        else
        {
            result = IrporcResult.IRPROC_ERROR_PARAM.getValue();
        }

        return result;
    }

    /**
     * 视频流增强
     * @param y14_map  源图像
     * @param image_res 图像分辨率
     * @param img_enhance_param 增强参数
     * @param yuyv_map 目标图像
     * @return 错误详情参照返回值状态描述
     */
    public static int enhanceY14Image(byte[] y14_map, ImageRes_t image_res, ImgEnhanceParam_t img_enhance_param, byte[] yuyv_map) {
        int result = IrporcResult.IRPROC_SUCCESS.getValue();
        // Only the two buffers and the resolution are checked before the native call;
        // img_enhance_param is passed through as given.
        if (y14_map != null && yuyv_map != null
                && (image_res.width >= 1) && (image_res.height >= 1))
        {
            // The returned status comes straight from the native call.
            result = y14_image_enhance(y14_map, image_res, img_enhance_param, yuyv_map);
        }
        else
        {
            result = IrporcResult.IRPROC_ERROR_PARAM.getValue();
        }
        return result;
    }

    /**
     * Width and height are char, an unsigned 16-bit type, so each lies in 0..65535 and is promoted
     * to int in the index arithmetic; the >= 1 checks therefore only reject zero.
     */
    public static class ImageRes_t {
        public char width;
        public char height;
    }

    /**
     * getValue gives the int that every image method returns; callers compare against these
     * values, since no method returns the enum itself.
     */
    public enum IrporcResult {
        IRPROC_SUCCESS(0),
        IRPROC_ERROR_PARAM(0xFFFFFFFF), // -1
        IRPROC_FMT_NOT_SUPPORTED(0xFFFFFFFE), //-2
        IRPROC_MALLOC_FAILED(0xFFFFFFFD), //-3
        IRPROC_ERROR_SOURCE(0xFFFFFFFC);  //-4
        private final int value;

        IrporcResult(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The constructor is private, so instances can be created only by code inside LibIRProcess;
     * the fields are package-private.
     */
    public static class AgcStretchParam_t {
        byte enable;
        char upper_limit;
        char lower_limit;

        private AgcStretchParam_t() {}
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing LibIRProcess object, and
     * its private constructor limits creation to code in LibIRProcess.
     */
    public class AgcParam_t {
        AgcStretchParam_t stretch_param; //拉伸模型参数
        long rangeGain;
        float alphaRatio; //alpha比例
        float lowDiscardRatio; //低阶丢弃比例
        float highDiscardRatio;// 高阶丢弃比例
        float maxStepThdRatio; //最大步进比
        float minStepThdRatio; //最小步进特
        float offsetRatio; //offset比例

        private AgcParam_t() {}
    }

    public class DdeParam_t {
        int startMaxThd; //起始最高阈值
        int startMinThd; //起始最低阈值
        int endMaxThd; //终点的最高阈值
        int endMinThd; //终点的最低阈值
        float maxCoef; //最大系数
        float minCoef; //最小系数

        private DdeParam_t() {}
    }

    /**
     * Bundles the AGC and DDE parameter sets that enhanceY14Image passes unchanged to native code,
     * under the same inner-class and private-constructor rules as its members.
     */
    public class ImgEnhanceParam_t {
        AgcParam_t agc_param;
        DdeParam_t dde_param;

        private ImgEnhanceParam_t() {}
    }

    private static native int flip(byte[] y14_src_data, ImageRes_t img_res, int image_format, byte[] y14_dst_data);

    private static native int mirror(byte[] y14_src_data, ImageRes_t img_res, int image_format, byte[] y14_dst_data);

    private static native int rotate_180(byte[] y14_src_data, ImageRes_t img_res, int image_format, byte[] y14_dst_data);

    private static native int rotate_left_90(byte[] y14_src_data, ImageRes_t img_res, int image_format, byte[] y14_dst_data);

    private static native int rotate_right_90(byte[] y14_src_data, ImageRes_t img_res, int image_format, byte[] y14_dst_data);

    private static native int y14_image_enhance(byte[] y14_src_data, ImageRes_t image_res, ImgEnhanceParam_t img_enhance_param, byte[] yuyv_dst_data);

    /**
     * z 不旋转，Y14字节数据转为short数据
     * @param src_data   源图像
     * @param image_res  图像分辨率
     * @param dst_data   目标图像
     * @return 错误详情参照返回值状态描述
     */
    public static int rotate0ForZetaZoom(byte[] src_data, ImageRes_t image_res, short[] dst_data) {
        // Unlike the format-based transforms, the ZetaZoom methods check no arguments and always
        // return 0; null arrays throw NullPointerException and short buffers throw
        // ArrayIndexOutOfBoundsException. dst_data needs width*height shorts, and src_data needs
        // twice that many bytes.
        int result = IrporcResult.IRPROC_SUCCESS.getValue();
        int index_i = 0;

        for(index_i = 0; index_i < image_res.width*image_res.height; index_i++)
        {
            // Each sample is two bytes, low byte first. The low byte is masked to 0..255, while
            // the high byte is shifted still sign-extended, but the cast to short keeps only the
            // low 16 bits. Bytes 0x34,0x12 give 0x1234 = 4660; bytes 0x34,0xF0 give 0xFFFFF034,
            // which casts to 0xF034 = -4044.
            int low = (src_data[index_i*2 +0]) & 0xFF;
            int high = src_data[index_i*2 +1] << 8;
            dst_data[index_i] = (short) (high | low);
        }
        return result;
    }

    /**
     * z 左旋90度
     * @param src_data   源图像
     * @param image_res  图像分辨率
     * @param dst_data   目标图像
     * @return 错误详情参照返回值状态描述
     */
    public static int rotateLeft90ForZetaZoom(byte[] src_data, LibIRProcess.ImageRes_t image_res, short[] dst_data)
    {
        int result = IrporcResult.IRPROC_SUCCESS.getValue();
        int index_i = 0; //index_i 目标图像在width方向上的遍历
        int index_j = 0; //index_j 目标图像在height方向上的遍历
        int index_width = 0; //index_width 源图像在width方向上的遍历
        int index_height = 0; //index_height 源图像在height方向上的遍历

        // Same traversal as rotateLeft90, columns right to left and rows top to bottom, so the
        // short output is height wide and width tall.
        for(index_i = image_res.width-1; index_i >= 0; index_i--)
        {
            for(index_j = 0; index_j < image_res.height; index_j++)
            {
                index_width = index_j*image_res.width + index_i;

                // Combines the little-endian byte pair exactly as rotate0ForZetaZoom does.
                int low = (src_data[index_width*2 +0]) & 0xFF;
                int high = src_data[index_width*2 +1] << 8;
                // Output is written in sequence through index_height, one short per pixel.
                dst_data[index_height] = (short) (high | low);
                index_height++;
            }
        }

        return result;
    }

    /**
     * z 右旋90度
     * @param src_data  源图像
     * @param image_res 图像分辨率
     * @param dst_data 目标图像
     * @return 错误详情参照返回值状态描述
     */
    public static int rotateRight90ForZetaZoom(byte[] src_data, ImageRes_t image_res, short[] dst_data) {
        int result = IrporcResult.IRPROC_SUCCESS.getValue();

        int index_i = 0; //index_i 目标图像在width方向上的遍历
        int index_j = 0; //index_j 目标图像在height方向上的遍历
        int index_width = 0;//index_width 源图像在width方向上的遍历
        int index_height = 0; //index_height 源图像在height方向上的遍历
        // Same traversal as rotateRight90: columns left to right, each read bottom to top.
        for(index_i = 0; index_i < image_res.width; index_i++)
        {
            for(index_j = image_res.height-1; index_j >= 0; index_j--)
            {
                index_width = index_j*image_res.width + index_i;

                int low = src_data[index_width*2 +0] & 0xFF;
                int high = src_data[index_width*2 +1] << 8;
                dst_data[index_height] = (short) (high | low);

                index_height++;
            }
        }
        return result;
    }

    /**
     * z旋转180度二
     * @param src_data  源图像
     * @param image_res 图像分辨率
     * @param dst_data 目标图像
     * @return 错误详情参照返回值状态描述
     */
    public static int rotate180ForZetaZoom(byte[] src_data, ImageRes_t image_res, short[] dst_data) {
        int result = IrporcResult.IRPROC_SUCCESS.getValue();
        int index_i = 0;
        // Starts at the last pixel and steps back, reversing pixel order; for a 2x2 image, outputs
        // 0..3 take source pixels 3..0.
        int index_j = image_res.height*image_res.width - 1;

        for(index_i = 0; index_i < image_res.height*image_res.width; index_i++)
        {
            // Byte offset index_j*2 locates the sample, and its two bytes are packed as in the
            // other ZetaZoom methods.
            int low = (src_data[index_j*2 +0]) & 0xFF;
            int high = src_data[index_j*2 +1] << 8;
            dst_data[index_i] = (short) (high | low);

            index_j--;
        }
        return result;
    }
}
