/*
 * Checked exception carrying a numeric code and an optional message; BaseObserver builds one from
 * every stream error. getMessage returns this class's own message field, not the cause's, and
 * turns null into an empty string. toString prints the raw field, so a null message shows as null.
 */
package com.telriza.baselibrary.net.util;

/**
 * 自定义的异常类
 */
public class ResponseException extends Exception {

    public int code;
    public String message;

    public ResponseException() {
        super();
    }

    public ResponseException(Throwable cause) {
        super(cause);
    }

    /**
     * Leaves message null, so getMessage yields an empty string until setMessage is called.
     */
    public ResponseException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ResponseException{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
