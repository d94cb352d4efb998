/*
 * Enumerates result outcomes, each pairing an int code with a message, from 0 for success and -1
 * for an unknown failure to codes in the 1000 to 1008 range.
 */
package com.gartelor.iruvc.ircmd;

public enum ResultCode {

    SUCCESS(0, "success"),
    UNKNOWN_ERROR(-1, "unknown fail"),
    DEVICE_INFO_ERROR(1000, "Get device info fail, please try again"),
    DEVICE_SDK_NOT_MATCH(1001, "The device does not match current sdk"),
    MISS_PARAMETER_PRIVATE_KEY(1002, "Private key can not be empty, please call setPrivateKey()"),
    READ_PRIVATE_KEY_FAIL(1003, "Read private key from device memory fail"),
    WRITE_PRIVATE_KEY_FAIL(1004,"Write private key fail"),
    WRITE_NEW_PRIVATE_KEY_FAIL(1004,"Write new private key fail"),
    HAND_SHAKE_FAIL(1005, "Hand shake fail"),
    PRIVATE_KEY_ERROR(1006, "Private key is error"),
    PRIVATE_MAX_LENGTH_PROMPT(1007, "Private key max length is 4091"),
    NEW_PRIVATE_MAX_LENGTH_PROMPT(1008, "New private key max length is 4091"),

    /**
     * This semicolon ends the constant list; new constants go above it, each passing its code and
     * message to the constructor.
     */
    ;

    private int code;
    private String msg;

    ResultCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ResultCode{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
