/*
 * Shared constants for the SDK: the unsigned 16-bit bounds, plus enums that map named options to
 * the numeric codes or relative file paths they stand for. Most enums keep an int in a final field
 * and return it through getValue. LogLevel returns its int through getLevel instead, and
 * SdFilePath holds a String. FirmwareUpgradeCode, MirrorFlipType and AdvStreamSourceMode add a
 * static valueOf(int). It scans values() in declaration order and falls back to a fixed constant,
 * so those lookups never return null.
 */
package com.dalvitro.rs300library.bean;

public class CommonParams {
    /**
     * Inclusive bounds of an unsigned 16-bit value, 0 to 2^16 - 1. Java has no unsigned short, so
     * such values are carried in an int.
     */
    public static final int UINT16_MINIMUM = 0;
    public static final int UINT16_MAXIMUM = 65535;

    /**
     * Each path is relative, with no leading slash. The kt, bt and nuc_t files come in pairs, one
     * under default_data/high_gain and one under default_data/low_gain.
     */
    public enum SdFilePath {
        USER_DATA_OEM("user_data/user_eeprom_data.bin"),
        DEFAULT_DATA_KT_HIGH("default_data/high_gain/tpd_kt0.bin"),
        DEFAULT_DATA_KT_LOW("default_data/low_gain/tpd_kt0.bin"),
        DEFAULT_DATA_BT_HIGH("default_data/high_gain/tpd_bt0.bin"),
        DEFAULT_DATA_BT_LOW("default_data/low_gain/tpd_bt0.bin"),
        DEFAULT_DATA_NUC_T_HIGH("default_data/high_gain/tpd_nuc_t.bin"),
        DEFAULT_DATA_NUC_T_LOW("default_data/low_gain/tpd_nuc_t.bin"),
        DEFAULT_SYSTEM_DATA("system_cfg.bin");

        private final String value;

        SdFilePath(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Codes run from -2 to 6 with no gaps, so each int in that range maps to exactly one constant.
     */
    public enum FirmwareUpgradeCode {
        STATUS_UPGRADE_NONE(-2),
        STATUS_UPGRADE_FAIL(-1),
        //upgrading single firmware
        STATUS_UPGRADE_INIT_SUCCESS(0),       //initialization successful
        STATUS_UPGRADE_INIT_FAIL(1),      //initialization failed
        STATUS_UPGRADE_RESET_ROOM(2),             //start resetting device
        STATUS_UPGRADE_START_UPGRADE_FIRMWARE(3),//start upgrading firmware
        STATUS_UPGRADE_FINISH_UPGRADE_FIRMWARE(4),//firmware upgrade is completed
        //start if want to upgrade whole data
        STATUS_UPGRADE_START_UPGRADE_WHOLE_DATA(5),//start upgrading whole data
        STATUS_UPGRADE_FINISH_UPGRADE_WHOLE_DATA(6);//whole data upgrade is completed

        private final int value;

        FirmwareUpgradeCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Overloads the compiler-generated valueOf(String). Any int outside -2 to 6, for example
         * 7, yields STATUS_UPGRADE_FAIL, so an unknown status reads as a failure.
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

    /**
     * Codes are not contiguous, because 8, 9 and 11 are absent. Pass getValue() rather than
     * ordinal(): for example, DEV_WHOLE_DATA_VERSION has ordinal 8 but code 12.
     */
    public enum DeviceInfoType {
        TYPE_DEVICE_NAME(1),
        TYPE_FIRMWARE_VERSION(2),
        TYPE_CUSTOMER_ID(3),
        TYPE_VENDOR_ID(4),
        TYPE_PRODUCT_ID(5),
        TYPE_DEVICE_PN(6),
        TYPE_DEVICE_SN(7),
        TYPE_DEVICE_SYSTEM_VERSION(10),
        DEV_WHOLE_DATA_VERSION(12);
        private final int value;

        DeviceInfoType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum SingleFileType {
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

    public enum RealtimeStatusType {
        ADV_IR_SENSOR_VTEMP(0),
        ADV_IR_FPC_TEMP(1);
        private final int value;

        RealtimeStatusType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum KCalculateParam {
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
     * 0 means low gain and 1 means high gain, the same pairing that AutoGainSwitchCallback
     * documents for its result argument.
     */
    public enum GainStatus {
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
     * The level is read through getLevel, not getValue as in the other enums here.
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

    public enum AutoFFCStatus {
        AUTO_FFC_DISABLED(0),
        AUTO_FFC_ENABLE(1);

        private final int value;

        AutoFFCStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum AutoFFCParam {
        AUTO_TEMP_THRESHOLD(0),
        BASIC_AUTO_MIN_INTERVAL(1),
        BASIC_AUTO_MAX_INTERVAL(2);

        private final int value;

        AutoFFCParam(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes run from 0 to 3. ONLY_MIRROR is 1 and ONLY_FLIP is 2, and BOTH_MIRROR_AND_FLIP is 3,
     * which equals 1 | 2.
     */
    public enum MirrorFlipType {
        NO_MIRROR_OR_FLIP(0),
        ONLY_MIRROR(1),
        ONLY_FLIP(2),
        BOTH_MIRROR_AND_FLIP(3);

        private final int value;

        MirrorFlipType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * An unmatched value such as 4 or -1 falls back to NO_MIRROR_OR_FLIP, so a bad code means
         * no transformation rather than an error.
         */
        public static MirrorFlipType valueOf(int value) {
            for (MirrorFlipType type : MirrorFlipType.values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return NO_MIRROR_OR_FLIP;
        }
    }


    public enum FFCShutterBehaviorMode {
        ONLY_B_UPDATE(0),
        ONLY_OOC_UPDATE(1),
        BOTH_B_AND_OOC_UPDATE(2);

        private final int value;

        FFCShutterBehaviorMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes 2 and 3 are the two formats whose names add temperature output to NV12 or YUYV.
     */
    public enum FrameOutputFormat {
        YUYV_IMAGE_OUTPUT(0),
        NV12_IMAGE_OUTPUT(1),
        NV12_AND_TEMP_OUTPUT(2),
        YUYV_AND_TEMP_OUTPUT(3);

        private final int value;

        FrameOutputFormat(int value) {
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

    public enum DriverType {
        USB(0),
        SPI(1),
        DVP(2),
        MIPI(3);

        private final int value;

        DriverType(int value) {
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

    /**
     * Codes 0 to 11 equal each constant's ordinal.
     */
    public enum AdvStreamSourceMode {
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
        ADV_PTCTURE_SOURCE_MODE(11);

        private final int value;

        AdvStreamSourceMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * An unmatched code, for example 12, falls back to ADV_IR_SOURCE_MODE, the first constant.
         */
        public static AdvStreamSourceMode valueOf(int value) {
            for (AdvStreamSourceMode mode : AdvStreamSourceMode.values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            return ADV_IR_SOURCE_MODE;
        }
    }
}
