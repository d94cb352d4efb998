/*
 * Groups the enums that map display, rotation, mirroring, color, data-format,
 * temperature-measurement, unit, gain, fusion-mode and visibility options to fixed numeric codes.
 * Each constant carries its code, read through getValue. Use the code and not ordinal() when
 * encoding, because several enums start at 1, so the two differ. All enums use short codes except
 * the two data-format enums, which use int.
 */
package com.dalvitro.ijpeglibrary.util;

public class CommonParams {
    /** 获取/设置图像数据类型 */
    public enum ImageOrgType {
        /** None Of All */
        NONE_OF_ALL((short) 0x00),
        /** Only IR */
        ONLY_IR((short) 0x01),
        /** Only Temp */
        ONLY_TEMP((short) 0x02),
        /** Only VL */
        ONLY_VL((short) 0x03),
        /** IR And Temp */
        IR_AND_TEMP((short) 0x04),
        /** IR And VL */
        IR_AND_VL((short) 0x05),
        /** Temp And VL */
        TEMP_AND_VL((short) 0x06),
        /** IR And Temp And VL */
        IR_AND_TEMP_AND_VL((short) 0x07);

        /**
         * Here the codes run 0 to 7 in declaration order, so IR_AND_TEMP_AND_VL is 7, the same as
         * its ordinal.
         */
        private final short value;

        private ImageOrgType(short value) {
            this.value = value;
        }

        /**
         * Value。
         */
        public short getValue() {
            return this.value;
        }
    }

    /** 获取/设置红外图和可见光图显示策略 */
    public enum ImageDisType{
        /** 只显示红外图 */
        ONLY_IR((short) 0x01),
        /** 只显示可见光图 */
        ONLY_VL((short) 0x02),
        /** 显示红外可见光图 */
        IR_AND_VL((short) 0x03);

        /**
         * Codes start at 1, so ONLY_IR has ordinal 0 but value 1; encode with getValue.
         */
        private final short value;

        private ImageDisType(short value){
            this.value = value;
        }

        /**
         * @return the value
         */
        public short getValue(){
            return value;
        }
    }

    /** 获取/设置图像旋转 */
    public enum ImageRotate{
        /** 顺时针旋转0°，不翻转 */
        DEGREE_0((short) 0x00),
        /** 顺时针旋转90° */
        DEGREE_90((short) 0x01),
        /** 顺时针旋转180° */
        DEGREE_180((short) 0x02),
        /** 顺时针旋转270° */
        DEGREE_270((short) 0x03);

        /**
         * Code n stands for n quarter turns clockwise; for example DEGREE_270 is 3.
         */
        private final short value;

        private ImageRotate(short value){
            this.value = value;
        }

        public short getValue() {
            return this.value;
        }
    }

    /** 获取/设置图像镜像翻转 */
    public enum ImageMirrorFlip{
        /** 正向 */
        ORIGINAL((short) 0x00),
        /** X-Axis镜像 */
        XMIR((short) 0x01),
        /** Y-Axis镜像 */
        YMIR((short) 0x02),
        /** X-Axis和Y-Axis 镜像 */
        XYMIR((short) 0x03);

        /**
         * Codes run 0 to 3, with ORIGINAL as 0.
         */
        private final short value;

        private ImageMirrorFlip(short value){
            this.value = value;
        }

        public short getValue() {
            return this.value;
        }
    }

    /** 获取/设置图像双色/伪彩模式 */
    public enum ImageColorSwitchable {
        /** 不可切换为双色 */
        NO((short) 0x00),
        /** 可切换为双色 */
        YES((short) 0x01);

        /**
         * Two-state flag, with NO as 0 and YES as 1.
         */
        private final short value;

        private ImageColorSwitchable(short value) {
            this.value = value;
        }

        /**
         * Value。
         */
        public short getValue() {
            return this.value;
        }
    }

    /** 设置红外图像数据格式 */
    public enum IRDataFormat {
        /** YUV */
        YUV(0x01),
        /** YUYV */
        YUYV(0x02),
        /** UYVY */
        UYVY(0x03),
        /** RGB */
        RGB(0x04),
        /** Y8 */
        Y8(0x05),
        /** Y10 */
        Y10(0x06),
        /** Y12 */
        Y12(0x07),
        /** Y14 */
        Y14(0x08),
        /** Y16 */
        Y16(0x09),
        /** RGBA */
        RGBA(0x0A);

        /**
         * Kept as int, unlike most codes in this class; RGBA at 0x0A is 10, the highest.
         */
        private final int value;

        private IRDataFormat(int value) {
            this.value = value;
        }

        /**
         * Value。
         */
        public int getValue() {
            return this.value;
        }
    }

    /** 设置可见光数据格式 */
    public enum VLDataFormat {
        /** JPG */
        JPG(0x01),
        /** PNG */
        PNG(0x02),
        /** BMP */
        BMP(0x03),
        /** RGBA_VL */
        RGBA_VL(0x04);

        /**
         * These codes run 1 to 4 and overlap the IR format codes, so a 1 means YUV or JPG
         * depending on which enum reads it.
         */
        private final int value;

        private VLDataFormat(int value) {
            this.value = value;
        }

        /**
         * Value。
         */
        public int getValue() {
            return this.value;
        }
    }

    /** 设置测温方式 */
    public enum TempMeasureType {
        /** 点 */
        POINT((short) 0x01),
        /** 线 */
        LINE((short) 0x02),
        /** 矩形框 */
        RECT((short) 0x03),
        /** 圆形框 */
        CIRCLE((short) 0x04),
        /** 所有点 */
        OVERALL((short) 0x05);
        /**
         * Codes run 1 to 5, from POINT to OVERALL, with no zero entry.
         */
        private final short value;

        private TempMeasureType(short value) {
            this.value = value;
        }

        /**
         * Value。
         */
        public short getValue() {
            return this.value;
        }
    }

    /** 设置测温单位 */
    public enum TempUnit {
        /** °C */
        UNIT_C((short) 0x00),
        /** K */
        UNIT_K((short) 0x01),
        /** °F */
        UNIT_F((short) 0x02);
        /**
         * Celsius takes 0, so it is the code a zero value maps to.
         */
        private final short value;

        private TempUnit(short value) {
            this.value = value;
        }

        /**
         * Value。
         */
        public short getValue() {
            return this.value;
        }
    }

    /** 设置和切换安卓图像增益 */
    public enum GainStatus {
        /** 低增益 */
        LOW((short) 0x00),
        /**
         * MIDDLE and HIGH continue after LOW at 1 and 2.
         */
        MIDDLE((short) 0x01),
        HIGH((short) 0x02);
        private final short value;

        private GainStatus(short value) {
            this.value = value;
        }

        /**
         * Value。
         */
        public short getValue() {
            return this.value;
        }
    }

    /** 设置融合模式 */
    public enum MixType{
        /** 画中画1 */
        PIP1((short) 0x01),
        /** 画中画2 */
        PIP2((short) 0x02),
        /** 融合 */
        MIX((short) 0x03),
        /**
         * SPO and DYE take 4 and 5, so PIP3 follows at 6.
         */
        SPO((short) 0x04),
        DYE((short) 0x05),
        /** 画中画3 */
        PIP3((short) 0x06),
        /** 融合模式：画中画红外放大，画面中间显示 */
        SIRC((short) 0x07),
        /** 同屏模式 */
        SVLC((short) 0x08);

        private final short value;

        private MixType(short value) {
            this.value = value;
        }

        /**
         * Value。
         */
        public short getValue() {
            return this.value;
        }
    }

    /** 成像形式，多成像/单成像信息:Multi-Imaging,Single-Imaging */
    public enum MixProductForm{
        /** 单成像信息 */
        ORC((short) 0x01),
        /** 多成像信息 */
        SRC((short) 0x02);
        /**
         * Only two forms: ORC is 1 and SRC is 2.
         */
        private final short value;

        private MixProductForm(short value) {
            this.value = value;
        }

        /**
         * Value。
         */
        public short getValue() {
            return this.value;
        }
    }

    /** 显示状态 */
    public enum DisplayState {
        /** 隐藏 */
        HIDE((short) 0x00),
        /** 显示 */
        SHOW((short) 0x01);
        /**
         * HIDE is 0 and SHOW is 1.
         */
        private final short value;

        private DisplayState(short value) {
            this.value = value;
        }

        /**
         * Value。
         */
        public short getValue() {
            return this.value;
        }
    }

}
