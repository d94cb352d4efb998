/*
 * Result pair for a request: the response text, or the exception.
 */
package com.telriza.baselibrary.http;

public interface TtitCallback {
    // 提供成功和失败的回调方法
    void onSuccess(String result);
    void onFailure(Exception e);
}
