package com.gartelor.ac020library.bean;

/**
 * Each enum carries an explicit int code that getValue returns. Where a valueOf(int) overload
 * exists it maps a code back to a constant, and the enum's String-based valueOf still exists
 * alongside it.
 */
public class DualCommonParams {

    /**
     * This regulate the mode to display the images or videos
     */
    public enum DualMixMode {
        /** Display the image collected by infrared */
        SINGLE_IR(0),
        /** Display the image collected by visible light */
        SINGLE_VL(1),
        /** Embedded infrared images on the visible light */
        MODE_IR_IN_VL(2),
        /** Embedded visible light images on the infrared */
        MODE_VL_IN_IR(3),
        MODE_SPO(4),
        /** Dye the infrared images by visible light images */
        MODE_DYE(5),
        /** Mixed mode */
        MODE_MIX(6);

        private final int value;

        DualMixMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear scan over all constants. An unknown code returns MODE_MIX rather than null or an
         * exception, so a bad code cannot be told apart from a real 6.
         */
        public static DualMixMode valueOf(int value) {
            for (DualMixMode mode : values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            return MODE_MIX;
        }
    }

    /**
     * Set the color of infrared images
     */
    public enum DualPseudocolorType {
        /** White hot */
        WHITE_HOT_MODE(0),
        /** Black hot */
        BLACK_HOT_MODE(1),
        /** Rainbow */
        RAINBOW_MODE(2),
        /** Iron bow */
        IRONBOW_MODE(3),
        /** Aurora */
        AURORA_MODE(4),
        /** Jungle */
        JUNGLE_MODE(5),
        /** Glory hot */
        GLORY_HOT_MODE(6),
        /** Medical */
        MEDICAL_MODE(7),
        /** Night */
        NIGHT_MODE(8),
        /** Sepia */
        SEPIA_MODE(9),
        /** Red hot */
        RED_HOT_MODE(10);

        private final int value;

        DualPseudocolorType(int value) {
            this.value = value;
        }

        /**
         * An unknown code falls back to WHITE_HOT_MODE. For example, 11 or -1 both yield the
         * value-0 constant.
         */
        public static DualPseudocolorType valueOf(int value) {
            for (DualPseudocolorType pseudocolorType : values()) {
                if (pseudocolorType.value == value) {
                    return pseudocolorType;
                }
            }
            return WHITE_HOT_MODE;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Set the switch of isothermal
     */
    public enum IsothermalSwitchStatus {
        /** Close isothermal */
        OFF(0),
        /** Open isothermal */
        ON(1);

        private final int value;

        IsothermalSwitchStatus(int value) {
            this.value = value;
        }

        /**
         * This enum, like IsothermalMode, has no valueOf(int) overload, so turning a code back
         * into a constant needs a loop over values().
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * Set the mode of isothermal
     */
    public enum IsothermalMode {
        ANALYSIS(0),
        AREA_STRETCH(1);

        private final int value;

        IsothermalMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Set the rotate angle of image
     */
    public enum RotateParam {
        /** Don't rotate the image */
        ROTATE_0(0),
        /** Rotate the image 90 degree */
        ROTATE_90(1),
        /** Rotate the image 180 degree */
        ROTATE_180(2),
        /** Rotate the image 270 degree */
        ROTATE_270(3);

        private final int value;

        RotateParam(int value) {
            this.value = value;
        }

        /**
         * Codes count quarter turns: ROTATE_270 has value 3, since 270 / 90 = 3. Any other code
         * falls back to ROTATE_0, meaning no rotation.
         */
        public static RotateParam valueOf(int value) {
            for (RotateParam param : RotateParam.values()) {
                if (param.value == value) {
                    return param;
                }
            }
            return ROTATE_0;
        }

        public int getValue() {
            return value;
        }

    }
}
