package com.gartelor.ac020library.bean;

/**
 * Why the camera engine could not open its handle: missing parameters, or the non-zero code the engine returned.
 */
public enum ErrorCode {
    CODE_PARAMS_ERROR(-1),
    CODE_INIT_FAILED(-2);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant of a code; a code without one is an init failure. */
    public static ErrorCode valueOf(int value) {
        for (ErrorCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return CODE_INIT_FAILED;
    }
}
