/*
 * Defines fixed numeric and string codes for camera settings, status, calibration, file storage
 * and firmware upgrade as nested enums, plus the bounds of the unsigned 16-bit range. Each enum
 * constant stores one value, set in its constructor and returned by getValue. Many enums add a
 * static valueOf(int) that walks values() in declaration order, returns the first constant with an
 * equal code, and otherwise returns a fixed default constant rather than null or an exception.
 * That int overload sits beside the built-in valueOf(String), and Java picks between them by
 * argument type. The types hold no shared mutable state.
 */
package com.gartelor.ac020library.bean;

public class CommonParams {

    /**
     * The two bounds enclose the unsigned 16-bit range, where 2^16 − 1 = 65535. Nothing in this
     * class checks a value against them.
     */
    public static final int UINT16_MINIMUM = 0;
    public static final int UINT16_MAXIMUM = 65535;

    /**
     * The levels rise from 0 to 2 in declaration order. Level is assigned only in the constructor,
     * and no int lookup exists, so conversion runs only from constant to number.
     */
    public enum LogLevel {
        SDK_LOG_DEBUG(0),
        SDK_LOG_ERROR(1),
        SDK_LOG_NO_PRINT(2);

        private int level;

        LogLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }

    /**
     * 档位选项
     */
    public enum GainStatus {
        /**
         * LOW_GAIN is 0 and HIGH_GAIN is 1. The same low and high split appears in the low_gain
         * and high_gain directory names of SdFilePath, but the two types are not linked in code.
         */
        LOW_GAIN(0),
        HIGH_GAIN(1);

        private final int value;

        GainStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 代参K
     */
    public enum KCalculateParam {
        /**
         * These share codes 0 and 1 with the first two KCalibStattus steps. They are still
         * distinct types and nothing here converts one into the other.
         */
        K_LOW_TEMP_DATA(0),
        K_HIGH_TEMP_DATA(1);

        private final int value;

        KCalculateParam(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 镜像翻转类型
     */
    public enum MirrorFlipType {
        // Mirror or Flip is disabled.
        NO_MIRROR_OR_FLIP(0),
        // Left And Right Mirror.
        ONLY_MIRROR(1),
        // Top And Bottom Flip.
        ONLY_FLIP(2),
        // Both Mirror And Flip (Rotate 180°)
        BOTH_MIRROR_AND_FLIP(3);

        /**
         * A final field set once per constant, so a code cannot change after the enum loads.
         */
        private final int value;

        MirrorFlipType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
        /**
         * Matches on the stored code. For example, valueOf(3) gives BOTH_MIRROR_AND_FLIP, while
         * valueOf(7) matches nothing and quietly gives NO_MIRROR_OR_FLIP, so an unknown code reads
         * as no transform.
         */
        public static MirrorFlipType valueOf(int value) {
            for (MirrorFlipType type : MirrorFlipType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return NO_MIRROR_OR_FLIP;
        }
    }

    /**
     * FFC快门反应模式
     */
    public enum FFCShutterBehaviorMode {
        // only update background.
        ONLY_B_UPDATE(0),
        // Only update OOC.
        ONLY_OOC_UPDATE(1),
        // Update both.
        BOTH_B_AND_OOC_UPDATE(2);

        /**
         * This enum has no valueOf(int), so it only turns a chosen mode into its code 0 to 2.
         */
        private final int value;

        FFCShutterBehaviorMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 文件类型枚举
     */
    public enum SingleFileType {
        /**
         * Only codes 0 and 1 exist, and there is no reverse lookup.
         */
        NORMAL_FILE(0),
        CALIBRATION_FILE(1);

        private final int value;

        SingleFileType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 获取设备实时状态
     */
    public enum RealtimeStatusType {
        /**
         * The value picks which of the two readings is meant. The RAW note on each constant means
         * this enum describes no unit conversion.
         */
        ADV_IR_SENSOR_VTEMP(0), // IR节点温度 RAW
        ADV_IR_FPC_TEMP(1);  // FPC温度 RAW

        private final int value;

        RealtimeStatusType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * SD卡基础路径
     */
    public enum SdFilePath {
        /**
         * Paths carry no leading separator. The gain-specific files share the names tpd_kt0.bin,
         * tpd_bt0.bin and tpd_nuc_t.bin and differ only by the high_gain or low_gain folder. A
         * caller must therefore choose the constant that matches the gain, since the file name
         * alone is ambiguous.
         */
        USER_DATA_OEM("user_data/user_eeprom_data.bin"),
        DEFAULT_DATA_KT_HIGH("default_data/high_gain/tpd_kt0.bin"),
        DEFAULT_DATA_KT_LOW("default_data/low_gain/tpd_kt0.bin"),
        DEFAULT_DATA_BT_HIGH("default_data/high_gain/tpd_bt0.bin"),
        DEFAULT_DATA_BT_LOW("default_data/low_gain/tpd_bt0.bin"),
        DEFAULT_DATA_NUC_T_HIGH("default_data/high_gain/tpd_nuc_t.bin"),
        DEFAULT_DATA_NUC_T_LOW("default_data/low_gain/tpd_nuc_t.bin"),
        DEFAULT_SYSTEM_DATA("system_cfg.bin"),

        DEFAULT_DATA_DUAL_FUSION("default_data/dual_fusion.bin"),

        /**
         * This file sits directly in secd_cali_data with no gain folder, unlike the six constants
         * after it.
         */
        SECD_CALI_MANUFACTURER_TEMPORARY("secd_cali_data/manufacturer_temporary_data.bin"),

        /**
         * These six repeat the default_data layout under secd_cali_data, pairing each
         * DEFAULT_DATA_* gain file with a same-named file here.
         */
        SECD_CALI_DATA_KT_HIGH("secd_cali_data/high_gain/tpd_kt0.bin"),
        SECD_CALI_DATA_KT_LOW("secd_cali_data/low_gain/tpd_kt0.bin"),
        SECD_CALI_DATA_BT_HIGH("secd_cali_data/high_gain/tpd_bt0.bin"),
        SECD_CALI_DATA_BT_LOW("secd_cali_data/low_gain/tpd_bt0.bin"),
        SECD_CALI_DATA_NUC_T_HIGH("secd_cali_data/high_gain/tpd_nuc_t.bin"),
        SECD_CALI_DATA_NUC_T_LOW("secd_cali_data/low_gain/tpd_nuc_t.bin"),

        /**
         * Like DEFAULT_SYSTEM_DATA, this file lies at the path root and has no subdirectory.
         */
        DEFAULT_CONFIG_DATA("default_cfg.bin");

        private final String value;

        SdFilePath(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * K值标定状态
     */
    public enum KCalibStattus {
        /**
         * The codes follow the order of the steps named in the trailing comments: low-temperature
         * object 0, high-temperature object 1, calculation 2.
         */
        BASIC_LOW_TEMP_OBJECT(0),  // 需拍摄低温黑体
        BASIC_HIGH_TEMP_OBJECT(1),  // 需拍摄高温黑体
        BASIC_CALCULATION(2);   // 计算中

        private final int value;

        KCalibStattus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unknown codes fall back to the first step. For example, valueOf(2) gives
         * BASIC_CALCULATION, but valueOf(9) gives BASIC_LOW_TEMP_OBJECT.
         */
        public static KCalibStattus valueOf(int value) {
            for (KCalibStattus type : KCalibStattus.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return BASIC_LOW_TEMP_OBJECT;
        }
    }

    public enum UpgradeMode {
        /**
         * The codes are written in hex but equal 0, 1 and 2.
         */
        WHOLE_PACKAGE_ZIP(0x00),
        UPDATE_PACKAGE_ZIP(0x01),
        SINGLE_FIRMWARE_FILE(0x02);

        private final int value;

        UpgradeMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unlike most lookups here, the fallback is the last constant and not code zero. For
         * example, valueOf(0x03) gives SINGLE_FIRMWARE_FILE.
         */
        public static UpgradeMode valueOf(int value) {
            for (UpgradeMode type : UpgradeMode.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return SINGLE_FIRMWARE_FILE;
        }
    }

    /**
     * Basic enable or disable status.
     */
    public enum BasicEnableStatus {
        BASIC_DISABLE(0),
        BASIC_ENABLE(1);

        private final int value;

        BasicEnableStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Every code other than 1 yields BASIC_DISABLE. For example, valueOf(2) and valueOf(-1)
         * both give the disabled state.
         */
        public static BasicEnableStatus valueOf(int value) {
            for (BasicEnableStatus status : BasicEnableStatus.values()) {
                if (status.getValue() == value) {
                    return status;
                }
            }
            return BASIC_DISABLE;
        }
    }

    // 获取设备版本信息+设备SN
    public enum DeviceInfoType {
        /**
         * The fifteen codes run from 0x01 to 0x0F with no zero entry, and no lookup maps a number
         * back to a type.
         */
        TYPE_DEVICE_NAME(0x01),
        TYPE_FIRMWARE_VERSION(0x02),
        TYPE_CUSTOMER_ID(0x03),
        TYPE_VENDOR_ID(0x04),
        TYPE_PRODUCT_ID(0x05),
        TYPE_DEVICE_PN(0x06),
        TYPE_DEVICE_SN(0x07),
        TYPE_ISP_VERSION(0x08),
        TYPE_ABSTRACT_VERSION(0x09),
        TYPE_DEVICE_SYSTEM_VERSION(0x0A),
        TYPE_CALI_VERSION(0x0B),
        TYPE_WHOLE_DATA_VERSION(0x0C),
        TYPE_WHOLE_PACKAGE_VERSION(0x0D),
        TYPE_SENSOR_TYPE(0x0E),
        TYPE_SENSOR_ID(0x0F);

        private final int value;

        DeviceInfoType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The codes run from 0 to 4, and there is no int lookup.
     */
    public enum DeviceStatus {
        BASIC_STARTUP_MODE(0),
        BASIC_PREVIEW_MODE(1),
        BASIC_VIDEO_OUT_MODE(2),

        BASIC_UPDATE_MODE(3),
        BASIC_DEVICE_ERROR_MODE(4);

        private final int value;

        DeviceStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * [Professional only]专业模式类型
     */
    public enum ProfessionMode {
        ADV_NORMAL_MODE(0),
        ADV_PROFESSIONAL_MODE(1);

        private final int value;

        ProfessionMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any code other than 1 yields ADV_NORMAL_MODE.
         */
        public static ProfessionMode valueOf(int value) {
            for (ProfessionMode type : ProfessionMode.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return ADV_NORMAL_MODE;
        }
    }

    /**
     * [Professional Only]测温模式下, ROI对应的枚举
     */
    public enum RoiLevel {
        BASIC_ROI_DISABLE(0),
        BASIC_ROI_THIRD(1),
        BASIC_ROI_HALF(2);

        private final int value;

        RoiLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * A code outside 0 to 2, such as 3, gives BASIC_ROI_DISABLE.
         */
        public static RoiLevel valueOf(int value) {
            for (RoiLevel roiLevel : RoiLevel.values()) {
                if (roiLevel.getValue() == value) {
                    return roiLevel;
                }
            }
            return BASIC_ROI_DISABLE;
        }
    }

    /**
     * 视频输出路数, 单路或双路
     */
    public enum VideoOutputNum {
        SINGLE_VIDEO(0),
        DOUBLE_VIDEO(1);

        private final int value;

        VideoOutputNum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Every code other than 1 gives SINGLE_VIDEO.
         */
        public static VideoOutputNum valueOf(int value) {
            for (VideoOutputNum videoOutputNum : VideoOutputNum.values()) {
                if (videoOutputNum.getValue() == value) {
                    return videoOutputNum;
                }
            }
            return SINGLE_VIDEO;
        }
    }

    /**
     * 视频输出格式
     */
    public enum VideoOutputFormat {
        // USB
        ADV_USB_FORMAT(0),
        // DVP
        ADV_DVP_FORMAT(1),
        // BT656
        ADV_BT656_FORMAT(2),
        // MIPI
        ADV_MIPI_FORMAT(3),
        // BT656 interlaced
        ADV_BT656_INTERLACED_FORMAT(4),
        // NTSC
        ADV_NTSC_FORMAT(5),
        // PAL
        ADV_PAL_FORMAT(6),
        // SPI屏幕输出
        ADV_VO_SPI_FORMAT(7);

        private final int value;

        VideoOutputFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * For example, valueOf(7) gives ADV_VO_SPI_FORMAT, while valueOf(8) falls back to
         * ADV_USB_FORMAT at code 0.
         */
        public static VideoOutputFormat valueOf(int value) {
            for (VideoOutputFormat videoOutputFormat : VideoOutputFormat.values()) {
                if (videoOutputFormat.getValue() == value) {
                    return videoOutputFormat;
                }
            }
            return ADV_USB_FORMAT;
        }
    }

    /**
     * 提升当前图像的质量，选择对应颗级别数值
     */
    public enum EdgeEnhanceLevel {
        ADV_ZEROTH_LEVEL(0), // 关闭提升画质的选项
        ADV_FIRST_LEVEL(1),  // 一级提升画质选项
        ADV_SECOND_LEVEL(2); // 二级提升画质选项

        private final int value;

        EdgeEnhanceLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * An unknown code returns ADV_ZEROTH_LEVEL, the level its comment describes as switching
         * enhancement off.
         */
        public static EdgeEnhanceLevel valueOf(int value) {
            for (EdgeEnhanceLevel edgeEnhanceLevel : EdgeEnhanceLevel.values()) {
                if (edgeEnhanceLevel.getValue() == value) {
                    return edgeEnhanceLevel;
                }
            }
            return ADV_ZEROTH_LEVEL;
        }
    }

    /**
     * 固件升级状态码(相机内部状态)
     */
    public enum FirmwareUpgradeCode {
        // 无升级状态
        STATUS_UPGRADE_NONE(-2),
        // 升级失败
        STATUS_UPGRADE_FAIL(-1),
        // 升级初始化已完成
        STATUS_UPGRADE_INIT_SUCCESS(0),
        // 升级初始化失败
        STATUS_UPGRADE_INIT_FAIL(1),
        // 重启进入BL升级模式
        STATUS_UPGRADE_RESET_ROOM(2),
        // 开始升级Firmware
        STATUS_UPGRADE_START_UPGRADE_FIRMWARE(3),
        // 固件升级成功
        STATUS_UPGRADE_FINISH_UPGRADE_FIRMWARE(4),
        // 开始升级Whole Data数据
        STATUS_UPGRADE_START_UPGRADE_WHOLE_DATA(5),
        // 整包升级成功
        STATUS_UPGRADE_FINISH_UPGRADE_WHOLE_DATA(6);

        /**
         * The codes run without gaps from -2 to 6, so negative values are real states and not
         * error markers outside the range.
         */
        private final int value;

        FirmwareUpgradeCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The fallback is STATUS_UPGRADE_FAIL (-1), not STATUS_UPGRADE_NONE, so an unrecognised
         * code reads as a failure. For example, valueOf(9) gives FAIL while valueOf(-2) gives
         * NONE.
         */
        public static FirmwareUpgradeCode valueOf(int value) {
            for (FirmwareUpgradeCode code : FirmwareUpgradeCode.values()) {
                if (code.getValue() == value) {
                    return code;
                }
            }
            return STATUS_UPGRADE_FAIL;
        }
    }

    /********************************** Advanced Parameter Set ************************************/
    /**
     * 设备恢复类型
     */
    public enum DeviceRestoreTypeType {
        /**
         * These codes do not line up with DeviceDataSaveType for the same data. Algorithm
         * parameters are 1 here but 0x00 there, K value is 3 here but 0x02 there, and TPD is 6
         * here but 0x05 there. Only the profession scene level and double TPD agree, at 7 and 8,
         * so a code cannot be passed between the two enums.
         */
        BASIC_All_RECAL_DATA(0),                    // 全部重新标定数据
        BASIC_RESTORE_ALGORITHM_PARAMETERS(1),      // 算法参数
        BASIC_RESTORE_SYSTEM_PARAMETERS(2),         // 系统参数
        BASIC_RESTORE_K_VALUE(3),                   // K值
        BASIC_RESTROE_DPC_DATA(4),                  // DPC(坏点修复)
        BASIC_RESTROE_RMCOVER_DATA(5),              // RM遮挡
        BASIC_RESTORE_TPD_DATA(6),

        BASIC_RESTORE_PROFESSION_SCENE_LEVEL(7),    // 专业场景模式档位
        BASIC_RESTORE_DOUBLE_TPD_DATA(8);           // TPD KTBT

        private final int value;

        DeviceRestoreTypeType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * An unrecognised code, such as 9, resolves to BASIC_All_RECAL_DATA at code 0, the
         * constant its comment describes as all recalibration data.
         */
        public static DeviceRestoreTypeType valueOf(int value) {
            for (DeviceRestoreTypeType type : DeviceRestoreTypeType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return BASIC_All_RECAL_DATA;
        }
    }

    /**
     * 文件系统保存对象的枚举
     */
    public enum DeviceDataSaveType {
        /**
         * Video output format (0x06) and delay chain (0x09) have no restore counterpart in
         * DeviceRestoreTypeType.
         */
        BASIC_SAVE_ALGORITHM_PARAMETERS(0x00),      // 算法参数
        BASIC_SAVE_SYSTEM_PARAMETERS(0x01),         // 系统参数
        BASIC_SAVE_K_VALUE(0x02),                   // K值
        BASIC_SAVE_DPC_DATA(0x03),                  // DPC(坏点修复)
        BASIC_SAVE_RMCOVER_DATA(0x04),              // RM遮挡
        BASIC_SAVE_TPD_DATA(0x05),                  // TPD
        BASIC_SAVE_VIDEO_OUTPUT_FORMAT(0x06),       // 视频格式
        BASIC_SAVE_PROFESSION_SCENE_LEVLE(0x07),    // 专业场景模式档位
        BASIC_SAVE_DOUBLE_TPD_DATA(0x08),           // TPD KTBT
        BASIC_SAVE_DELAY_CHAIN(0x09);               // DELAY CHAIN

        private final int value;

        DeviceDataSaveType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unknown codes fall back to BASIC_SAVE_ALGORITHM_PARAMETERS. For example, valueOf(0x0A)
         * gives that constant.
         */
        public static DeviceDataSaveType valueOf(int value) {
            for (DeviceDataSaveType type : DeviceDataSaveType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return BASIC_SAVE_ALGORITHM_PARAMETERS;
        }
    }

    /**
     * 帧数据的输出格式
     */
    public enum FrameOutputFormat {
        // YUYV图像输出
        YUYV_IMAGE_OUTPUT(0),
        // NV12图像输出
        NV12_IMAGE_OUTPUT(1),
        // NV12图像+温度
        NV12_AND_TEMP_OUTPUT(2),
        // YUYV图像+温度
        YUYV_AND_TEMP_OUTPUT(3);

        /**
         * The codes alternate between YUYV and NV12, and 2 and 3 add temperature data. There is no
         * int lookup.
         */
        private final int value;

        FrameOutputFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 0  Picture mid data
     * 1  TPD mid data
     * 2  LCE mid data
     */
    public enum AdvStreamMidMode {
        /**
         * The codes match the list in the doc comment above, 0 to 2.
         */
        ADV_PICTURE_MID_MODE(0),
        ADV_TPD_MID_MODE(1),
        ADV_LCE_MID_MODE(2);

        private final int value;

        AdvStreamMidMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static AdvStreamMidMode valueOf(int value) {
            for (AdvStreamMidMode type : AdvStreamMidMode.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return ADV_PICTURE_MID_MODE;
        }
    }

    /**
     * Image pipeline stage used as the stream source.
     */
    public enum AdvStreamSourceMode {
        /**
         * The codes run without gaps from 0 to 11 in the order the constants are declared.
         */
        ADV_IR_SOURCE_MODE(0),
        ADV_KBC_SOURCE_MODE(1),
        ADV_TNR_SOURCE_MODE(2),
        ADV_HBC_DPC_SOURCE_MODE(3),

        ADV_VBC_SOURCE_MODE(4),
        ADV_SNR_SOURCE_MODE(5),
        ADV_DDE_SOURCE_MODE(6),
        ADV_AGC_SOURCE_MODE(7),
        ADV_GAMMA_SOURCE_MODE(8),

        ADV_TPD_SOURCE_MODE(9),
        ADV_MIRROR_SOURCE_MODE(10),
        ADV_PICTURE_SOURCE_MODE(11);

        private final int value;

        AdvStreamSourceMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * An unknown code, for example 12, falls back to ADV_IR_SOURCE_MODE at code 0.
         */
        public static AdvStreamSourceMode valueOf(int value) {
            for (AdvStreamSourceMode type : AdvStreamSourceMode.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return ADV_IR_SOURCE_MODE;
        }
    }

    // Closed: 0    Opened: 1
    public enum StatusSwitch {
        /**
         * StatusSwitch, ManualFFCSwitchStatus and SunDetectSwitchStatus all encode 0 and 1 but are
         * separate types. A value from one cannot be passed where another is expected.
         */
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

    public enum ManualFFCSwitchStatus {
        CLOSE(0),
        OPEN(1);

        private final int value;

        ManualFFCSwitchStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum SunDetectSwitchStatus {
        DISABLE(0),
        ENABLE(1);

        private final int value;

        SunDetectSwitchStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 自动FFC参数配置
     */
    public enum AutoFFCParam {
        // 温度阈值
        AUTO_TEMP_THRESHOLD(0),
        // 最小间隔时间
        BASIC_AUTO_MIN_INTERVAL(1),
        // 最大间隔时间
        BASIC_AUTO_MAX_INTERVAL(2);

        private final int value;

        AutoFFCParam(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
        /**
         * An unknown code falls back to AUTO_TEMP_THRESHOLD. For example, valueOf(3) returns the
         * threshold parameter.
         */
        public static AutoFFCParam valueOf(int value) {
            for (AutoFFCParam type : AutoFFCParam.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return AUTO_TEMP_THRESHOLD;
        }
    }

    /**
     * 软件更新处理状态码
     */
    public enum SystemDataUpdateFlag {
        /**
         * These codes are two-character strings rather than ints, so getValue returns a String and
         * no numeric lookup exists.
         */
        UPDATE_START("01"),
        UPDATE_SUCCESS("11");

        private final String value;

        SystemDataUpdateFlag(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /********************************** 参数对象 ************************************/

    /**
     * 自动FFC
     */
    public enum AutoFFCStatus {
        // Automatic FFC off.
        AUTO_FFC_DISABLED(0x00),
        // Automatic FFC Open.
        AUTO_FFC_ENABLE(0x01);

        /**
         * This carries the same 0 and 1 codes as BasicEnableStatus but lacks a valueOf(int).
         */
        private final int value;

        AutoFFCStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 全帧FFC状态
     */
    public enum AllFFCStatus {
        // 正常工作
        BASIC_ALL_FFC_FUNCTION_AVAILABLE(0),
        // 不可用
        BASIC_ALL_FFC_FUNCTION_UNAVAILABLE(1),
        // 取消全帧状态
        BASIC_ALL_FFC_FUNCTION_CANCEL(2);

        private final int value;

        AllFFCStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * An unknown code falls back to BASIC_ALL_FFC_FUNCTION_AVAILABLE, so for example
         * valueOf(5) reads as available.
         */
        public static AllFFCStatus valueOf(int value) {
            for (AllFFCStatus type : AllFFCStatus.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return BASIC_ALL_FFC_FUNCTION_AVAILABLE;
        }
    }

    /**
     * 驱动类型
     */
    public enum DriverType {
        /**
         * The codes are 0 to 5 and then 10, with nothing at 6 to 9. Each describe string repeats
         * the constant's own name, so getDescribe returns the same text as name().
         */
        USB_IR_UVC(0, "USB_IR_UVC"),
        SPI_IR_UVC(1, "SPI_IR_UVC"),
        MIPI_IR_I2C_CAMERA(2, "MIPI_IR_I2C_CAMERA"),
        USB_DUAL_TWO_INTER(3, "USB_DUAL_TWO_INTER"),
        MIPI_DUAL_I2C_CAMERA(4, "MIPI_DUAL_I2C_CAMERA"),
        USB_DUAL_UVC_CAMERA(5, "USB_DUAL_UVC_CAMERA"),
        USB_IR_UVC_BULK(10, "USB_IR_UVC_BULK");

        private final int value;
        private String describe;

        DriverType(int value, String describe) {
            this.value = value;
            this.describe = describe;
        }

        public String getDescribe() {
            return describe;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 快门状态
     */
    public enum ShutterStatus {
        // 快门关闭
        ADV_SHUTTER_CLOSE_STA(0x00),
        // 快门打开
        ADV_SHUTTER_OPEN_STA(0x01),
        // 未知状态
        ADV_SHUTTER_UNKNOW_STA(0x02);

        private final int value;

        ShutterStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The fallback ADV_SHUTTER_UNKNOW_STA is also the real code 0x02. So valueOf(2) and
         * valueOf(5) return the same constant, and the caller cannot tell them apart.
         */
        public static ShutterStatus valueOf(int value) {
            for (ShutterStatus shutterStatus : ShutterStatus.values()) {
                if (shutterStatus.getValue() == value) {
                    return shutterStatus;
                }
            }
            return ADV_SHUTTER_UNKNOW_STA;
        }
    }

    /**
     * TPD KTBT重新标定点位
     */
    public enum TpdKtbtRecalPointIdx {
        // 第一个点
        TPD_KTBT_RECAL_P1(0x00),
        // 第二个点
        TPD_KTBT_RECAL_P2(0x01);

        private final int value;

        TpdKtbtRecalPointIdx(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any code other than 0x01 gives TPD_KTBT_RECAL_P1.
         */
        public static TpdKtbtRecalPointIdx valueOf(int value) {
            for (TpdKtbtRecalPointIdx idx : TpdKtbtRecalPointIdx.values()) {
                if (idx.getValue() == value) {
                    return idx;
                }
            }
            return TPD_KTBT_RECAL_P1;
        }
    }

    /**
     * The codes -1 and 6 bracket the flag codes 0 to 5, and both are ordinary constants with their
     * own values.
     */
    public enum AdvSecondCalibFlagStatus {
        ADV_SECOND_CALI_FLAG_STATUS_INVALID(-1),
        ADV_SECOND_CALI_FLAG_TEC_K(0),
        ADV_SECOND_CALI_FLAG_KT(1),
        ADV_SECOND_CALI_FLAG_BT(2),
        ADV_SECOND_CALI_FLAG_RMV(3),
        ADV_SECOND_CALI_FLAG_NUC_T(4),
        ADV_SECOND_CALI_FLAG_DPC(5),
        ADV_SECOND_CALI_FLAG_STATUS_MAX(6);

        private final int value;
        AdvSecondCalibFlagStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Because STATUS_MAX is a real constant, valueOf(6) returns it rather than INVALID. Only
         * codes outside -1 to 6, such as 7, fall back to ADV_SECOND_CALI_FLAG_STATUS_INVALID.
         */
        public static AdvSecondCalibFlagStatus valueOf(int status) {
            for (AdvSecondCalibFlagStatus status1 : AdvSecondCalibFlagStatus.values()) {
                if (status1.getValue() == status) {
                    return status1;
                }
            }
            return ADV_SECOND_CALI_FLAG_STATUS_INVALID;
        }
    }

}
