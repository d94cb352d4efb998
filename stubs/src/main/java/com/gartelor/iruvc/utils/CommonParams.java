// Stand-in for the camera vendor's RS001 (X2) command parameters (com.gartelor.iruvc.utils.CommonParams, not in the
// tree), written from its callers IRCMD, IRUtils and the RS001 preview classes.
package com.gartelor.iruvc.utils;

/**
 * The enums of the RS001 command library (IRCMD): each constant carries the code sent to the device, read through
 * getValue(). Written from the callers (IRCMD, IRUtils, the RS001 preview classes); the codes of a group are numbered
 * in the order the commands document them.
 */
public class CommonParams {

    public enum BasicImageOutputFormats_e {
        ;
        private final int value;

        BasicImageOutputFormats_e(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BasicInterfaceFormatTypes_e {
        ;
        private final int value;

        BasicInterfaceFormatTypes_e(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BasicPreviewYuvTypes_e {
        ;
        private final int value;

        BasicPreviewYuvTypes_e(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CustomInfoType {
        ;
        private final int value;

        CustomInfoType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DefaultConfigParams {
        ;
        private final int value;

        DefaultConfigParams(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum RMCoverAutoCalcType {
        ;
        private final int value;

        RMCoverAutoCalcType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum RMCoverStsSwitchStatus {
        ;
        private final int value;

        RMCoverStsSwitchStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum SpiConfigType {
        ;
        private final int value;

        SpiConfigType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum StatusSwitch {
        OFF(0),
        ON(1);
        private final int value;

        StatusSwitch(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum TPDKtBtRecal2PointType {
        ;
        private final int value;

        TPDKtBtRecal2PointType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum TPDKtBtRecalPointType {
        ;
        private final int value;

        TPDKtBtRecalPointType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ZoomScaleStep {
        ;
        private final int value;

        ZoomScaleStep(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DataFlowMode {
        IMAGE_AND_TEMP_OUTPUT(0),
        TNR_OUTPUT(1),
        SNR_OUTPUT(2),
        TEMP_OUTPUT(3), IR_OUTPUT(4), KBC_OUTPUT(5), HBC_DPC_OUTPUT(6), VBC_OUTPUT(7), AGC_OUTPUT(8), DDE_OUTPUT(9),
        GAMMA_OUTPUT(10), MIRROR_OUTPUT(11);
        private final int value;

        DataFlowMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DefaultConfigType {
        DEF_CFG_TPD(0),
        DEF_CFG_DEAD_PIXEL(1),
        DEF_CFG_TECLESS_K(2);
        private final int value;

        DefaultConfigType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DeviceInfoType {
        DEV_INFO_CHIP_ID(0),
        DEV_INFO_FW_COMPILE_DATE(1),
        DEV_INFO_DEV_QUALIFICATION(2),
        DEV_INFO_IR_INFO(3),
        DEV_INFO_PROJECT_INFO(4),
        DEV_INFO_FW_BUILD_VERSION_INFO(5),
        DEV_INFO_GET_PN(6),
        DEV_INFO_GET_SN(7),
        DEV_INFO_GET_SENSOR_ID(8);
        private final int value;

        DeviceInfoType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum GainMode {
        GAIN_MODE_HIGH(0),
        GAIN_MODE_LOW(1);
        private final int value;

        GainMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PreviewPathChannel {
        PREVIEW_PATH0(0),
        PREVIEW_PATH1(1);
        private final int value;

        PreviewPathChannel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ProductType {
        P2(0),
        TC1_B(1),
        TC1_BE(2),
        TC1_C(3),
        WN256(4),
        WN256_ADVANCED(5),
        WN384(6),
        WN640(7);
        private final int value;

        ProductType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PropAutoShutterParameter {
        SHUTTER_PROP_SWITCH(0),
        SHUTTER_PROP_MIN_INTERVAL(1),
        SHUTTER_PROP_MAX_INTERVAL(2),
        SHUTTER_PROP_TEMP_THRESHOLD_OOC(3),
        SHUTTER_PROP_TEMP_THRESHOLD_B(4),
        SHUTTER_PROP_PROTECT_SWITCH(5),
        SHUTTER_PROP_ANY_INTERVAL(6),
        SHUTTER_PROTECT_THR_HIGH_GAIN(7),
        SHUTTER_PROTECT_THR_LOW_GAIN(8);
        private final int value;

        PropAutoShutterParameter(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PropImageParams {
        IMAGE_PROP_LEVEL_TNR(0),
        IMAGE_PROP_LEVEL_SNR(1),
        IMAGE_PROP_LEVEL_DDE(2),
        IMAGE_PROP_LEVEL_BRIGHTNESS(3),
        IMAGE_PROP_LEVEL_CONTRAST(4),
        IMAGE_PROP_MODE_AGC(5),
        IMAGE_PROP_LEVEL_MAX_GAIN(6),
        IMAGE_PROP_LEVEL_BOS(7),
        IMAGE_PROP_ONOFF_AGC(8),
        IMAGE_PROP_SEL_MIRROR_FLIP(9),
        IMAGE_PROP_SEL_ROI(10),
        IMAGE_PROP_LEVEL_DDE_STR(11),
        IMAGE_PROP_SEL_FLYER(12);
        private final int value;

        PropImageParams(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PropOverexposureParams {
        OVEXP_PROP_SWITCH(0),
        OVEXP_PROP_PIX_THRESHOLD(1),
        OVEXP_PROP_CNT_THRESHOLD(2),
        OVEXP_PROP_CNT_DELAY_CLOSE(3);
        private final int value;

        PropOverexposureParams(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PropTPDParams {
        TPD_PROP_DISTANCE(0),
        TPD_PROP_TU(1),
        TPD_PROP_TA(2),
        TPD_PROP_EMS(3),
        TPD_PROP_TAU(4),
        TPD_PROP_GAIN_SEL(5);
        private final int value;

        PropTPDParams(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ShutterManualSwitchType {
        SHUTTER_CLOSE(0),
        SHUTTER_OPEN(1);
        private final int value;

        ShutterManualSwitchType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ShutterStatus {
        SHUTTER_CTL_DIS(0),
        SHUTTER_CTL_EN(1);
        private final int value;

        ShutterStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum StartPreviewMode {
        VOC_DVP_MODE(0);
        private final int value;

        StartPreviewMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum StartPreviewSource {
        SOURCE_SENSOR(0);
        private final int value;

        StartPreviewSource(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum UpdateOOCOrBType {
        B_UPDATE(0),
        OOC_B_UPDATE(1);
        private final int value;

        UpdateOOCOrBType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum Y16ModePreviewSrcType {
        Y16_MODE_TEMPERATURE(0),
        Y16_MODE_IR(1),
        Y16_MODE_KBC(2),
        Y16_MODE_HBC_DPC(3),
        Y16_MODE_VBC(4),
        Y16_MODE_TNR(5),
        Y16_MODE_SNR(6),
        Y16_MODE_AGC(7),
        Y16_MODE_DDE(8),
        Y16_MODE_GAMMA(9),
        Y16_MODE_MIRROR(10);
        private final int value;

        Y16ModePreviewSrcType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum EncryptInputType {
        BASE64(0);
        private final int value;

        EncryptInputType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * A value sent with a PropImageParams parameter: one of the nested enums, or a NumberType.
     */
    public interface PropImageParamsValue {
        int getValue();

        class NumberType implements PropImageParamsValue {
            private final int value;

            public NumberType(String value) {
                this.value = Integer.parseInt(value);
            }

            public int getValue() {
                return value;
            }
        }

        enum TNRType implements PropImageParamsValue {
            TNR_0(0),
            TNR_1(1),
            TNR_2(2),
            TNR_3(3);

            private final int value;

            TNRType(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        enum SNRType implements PropImageParamsValue {
            SNR_0(0),
            SNR_1(1),
            SNR_2(2),
            SNR_3(3);

            private final int value;

            SNRType(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        enum DDEType implements PropImageParamsValue {
            DDE_0(0),
            DDE_1(1),
            DDE_2(2),
            DDE_3(3),
            DDE_4(4);

            private final int value;

            DDEType(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        enum AGCType implements PropImageParamsValue {
            AGC_0(0),
            AGC_1(1),
            AGC_2(2),
            AGC_3(3),
            AGC_4(4),
            AGC_5(5);

            private final int value;

            AGCType(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        enum StatusSwith implements PropImageParamsValue {
            OFF(0),
            ON(1);

            private final int value;

            StatusSwith(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        enum MirrorFlipType implements PropImageParamsValue {
            NO_MIRROR_FLIP(0),
            ONLY_MIRROR(1),
            ONLY_FLIP(2),
            MIRROR_FLIP(3);

            private final int value;

            MirrorFlipType(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        enum ROIType implements PropImageParamsValue {
            ROI_DISABLE(0),
            ROI_TOP(1),
            ROI_MIDDLE(2),
            ROI_BOTTOM(3);

            private final int value;

            ROIType(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }

    /**
     * A value sent with a PropAutoShutterParameter parameter: one of the nested enums, or a NumberType.
     */
    public interface PropAutoShutterParameterValue {
        int getValue();

        class NumberType implements PropAutoShutterParameterValue {
            private final int value;

            public NumberType(String value) {
                this.value = Integer.parseInt(value);
            }

            public int getValue() {
                return value;
            }
        }

        enum StatusSwith implements PropAutoShutterParameterValue {
            OFF(0),
            ON(1);

            private final int value;

            StatusSwith(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }

    /**
     * A value sent with a PropOverexposureParams parameter: one of the nested enums, or a NumberType.
     */
    public interface PropOverexposureParamsValue {
        int getValue();

        class NumberType implements PropOverexposureParamsValue {
            private final int value;

            public NumberType(String value) {
                this.value = Integer.parseInt(value);
            }

            public int getValue() {
                return value;
            }
        }

        enum StatusSwith implements PropOverexposureParamsValue {
            OFF(0),
            ON(1);

            private final int value;

            StatusSwith(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }

    /**
     * A value sent with a PropTPDParams parameter: one of the nested enums, or a NumberType.
     */
    public interface PropTPDParamsValue {
        int getValue();

        class NumberType implements PropTPDParamsValue {
            private final int value;

            public NumberType(String value) {
                this.value = Integer.parseInt(value);
            }

            public int getValue() {
                return value;
            }
        }

        enum GAINSELStatus implements PropTPDParamsValue {
            GAIN_SEL_LOW(0),
            GAIN_SEL_HIGH(1);

            private final int value;

            GAINSELStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }

    public enum PseudoColorTypeM2 {
        /**
         * Codes are sparse and not in declaration order; for example PURPLE is 104 but comes after
         * YP1304 at 1304. Convert only through getValue, never by ordinal() or position.
         */
        IRPROC_COLOR_YP0100(100),
        IRPROC_COLOR_YP0103(103),
        IRPROC_COLOR_YP0203(203),
        IRPROC_COLOR_YP0204(204),
        IRPROC_COLOR_YP0301(301),
        IRPROC_COLOR_YP0901(901),
        IRPROC_COLOR_YP1303(1303),
        IRPROC_COLOR_YP1304(1304),
        /**
         * The YP0103 colour variants take 104 to 109 and 1010 to 1022.
         */
        IRPROC_COLOR_YP0103_PURPLE(104),
        IRPROC_COLOR_YP0103_RED(105),
        IRPROC_COLOR_YP0103_GREEN(106),
        IRPROC_COLOR_YP0103_BLUE(107),
        IRPROC_COLOR_YP0103_YELLOW(108),
        IRPROC_COLOR_YP0103_BLACK(109),
        IRPROC_COLOR_YP0901_SWITCH(902),
        IRPROC_COLOR_YP0103_LIGHT_PURPLE(1010),
        IRPROC_COLOR_YP0103_LIGHT_GREEN(1011),
        IRPROC_COLOR_YP0103_LIGHT_BLUE(1012),
        IRPROC_COLOR_YP0103_DEEP_GREEN(1013),
        IRPROC_COLOR_YP0103_DEEP_BLUE(1014),
        IRPROC_COLOR_YP0103_QING(1015),
        IRPROC_COLOR_YP0103_BH0(1016),
        IRPROC_COLOR_YP0103_BH3(1017),
        IRPROC_COLOR_YP0103_BH6(1018),
        IRPROC_COLOR_YP0103_BH9(1019),
        IRPROC_COLOR_YP0103_BH10(1020),
        IRPROC_COLOR_YP0103_BH11(1021),
        IRPROC_COLOR_YP0103_BH12(1022);

        private final int value;

        PseudoColorTypeM2(int newValue) {
            value = newValue;

        }

        public int getValue() {
            return value;
        }
    }
}
