/*
 * Generic envelope that Gson fills from each server reply; RemoteModel's filter reads errno,
 * returns data when errno is 0 and otherwise throws with errno and msg.
 */
package com.telriza.baselibrary.net.base;

/**
 * {
 *     errno:0,
 *     msg:"success",
 *     data:xx
 * }
 *
 * errno = 0代表成功
 *
 */
public class BaseResponse<T> {

    private int errno;

    private T data;

    private String msg;

    public T getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public String getMsg(){
        // A missing msg comes back as an empty string, so the exception built from it never gets a
        // null message.
        return msg ==null?"": msg;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "errno=" + errno +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
