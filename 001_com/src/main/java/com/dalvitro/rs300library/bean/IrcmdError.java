/*
 * Maps command result codes to names and short English messages: 0 means success and -1 to -9 are
 * failures.
 */
package com.dalvitro.rs300library.bean;

public enum IrcmdError {
    IRCMD_SUCCESS(0, "Function excute success"),
    IRCMD_TRANSFER_ERROR(-1, "Transfer command error"),
    IRCMD_ERROR_PARAM(-2, "Invalid parameter"),
    /**
     * Has the same message as IRCMD_TRANSFER_ERROR, so tell the two apart by code, -3 versus -1.
     */
    IRCMD_VDCMD_TOO_LONG(-3, "Transfer command error"),
    IRCMD_UNSUPPORTED_CMD(-4, "Unsupported command"),
    IRCMD_I2C_TRANSFER_FAIL(-5, "I2c transfer fail"),
    IRCMD_I2C_DEVICE_OPEN_FAIL(-6, "I2c device open fail"),
    IRCMD_CMD_EXECUTE_FAIL(-7, "Cmd execute fail"),
    IRCMD_INVALID_DATA(-8, "Invalid data"),
    IRCMD_OTHER_ERROR(-9, "Other error");
    private int code;
    private String message;

    IrcmdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Returns the enum constant of this type with the specified code,
     * or IRCMD_OTHER_ERROR if none matches.
     */
    public static IrcmdError valueOf(int code) {
        // For example, 5 and -10 both map to IRCMD_OTHER_ERROR, so the result cannot tell an
        // unknown code from a real -9.
        for (IrcmdError errorCode : IrcmdError.values()) {
            if (errorCode.code == code) {
                return errorCode;
            }
        }
        return IRCMD_OTHER_ERROR;
    }
}
