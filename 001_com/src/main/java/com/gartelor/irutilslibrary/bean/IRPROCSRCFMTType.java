package com.gartelor.irutilslibrary.bean;

/**
 * 类: IRPROCSRCFMTType
 * 描述:
 *
 * 源数据格式枚举类
 */

public enum IRPROCSRCFMTType {
    /**
     * Each constant carries a fixed int code, returned by getValue; codes run 0 to 5 in
     * declaration order.
     */
    IRPROC_SRC_FMT_Y14(0),          // 14 位数据
    IPROC_SRC_FMT_YUV422(1),        // yuv422 格式数据
    IRPROC_SRC_FMT_YUV444(2),       // yuv444 格式数据
    IRPROC_SRC_FMT_RGB888(3),       // rgb888 格式数据
    IRPROC_SRC_FMT_BGR888(4),       // bgr888 格式数据
    IRPROC_SRC_FMT_ARGB8888(5);     // argb8888 格式数据

    private final int value;

    IRPROCSRCFMTType(int newValue) {
        value = newValue;

    }

    public int getValue() {
        return value;
    }
}
