/*
 * Maps each numeric command result code to a named constant with a short message: 0 means success
 * and -1 to -9 are failures. valueOf turns a raw code back into its constant.
 */
package com.gartelor.ac020library.bean;

public enum IrcmdError {
    /** 函数执行成功 */
    IRCMD_SUCCESS(0, "Function excute success"),
    /** 传送返回的指令错误 */
    IRCMD_TRANSFER_ERROR(-1, "Transfer command error"),
    /** 无效的参数 */
    IRCMD_ERROR_PARAM(-2, "Invalid parameter"),
    /** 含有超过长度的指令 */
    IRCMD_VDCMD_TOO_LONG(-3, "Transfer command error"),
    /** 不支持的命令 */
    IRCMD_UNSUPPORTED_CMD(-4, "Unsupported command"),
    /** IIC传输失败 */
    IRCMD_I2C_TRANSFER_FAIL(-5, "I2c transfer fail"),
    /** IIC设备启动失败 */
    IRCMD_I2C_DEVICE_OPEN_FAIL(-6, "I2c device open fail"),
    /** 命令执行失败 */
    IRCMD_CMD_EXECUTE_FAIL(-7, "Cmd execute fail"),
    /** 错误的数据 */
    IRCMD_INVALID_DATA(-8, "Invalid data"),
    /** 其他错误 */
    IRCMD_OTHER_ERROR(-9, "Other error");

    private int code;
    private String message;

    IrcmdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Enum constants are single shared instances, so setCode changes the code for every user of
     * that constant and for all later valueOf lookups.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static IrcmdError valueOf(int value) {
        for (IrcmdError error : values()) {
            if (error.code == value) {
                return error;
            }
        }
        // Any unmatched code falls back here: valueOf(-3) gives IRCMD_VDCMD_TOO_LONG, while
        // valueOf(5) gives IRCMD_OTHER_ERROR.
        return IRCMD_OTHER_ERROR;
    }
}
