/*
 * Unchecked exception holding a server code and message; BaseObserver copies both into a
 * ResponseException. The no-argument constructor leaves code 0, the same value as
 * ErrorCode.SUCCESS, and a null message.
 */
package com.telriza.baselibrary.net.util;

/**
 * 自定义的异常类
 */
public class ServerRuntimeException extends RuntimeException {

    private int code;
    private String message;

    public ServerRuntimeException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ServerRuntimeException() {
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        // Unlike ResponseException, a missing message reads as the text "null", and BaseObserver
        // copies that text into the ResponseException.
        return message == null ? "null" : message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ServerRuntimeException{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
