package com.gartelor.ac020library.bean;

import com.gartelor.ac020library.IrcmdEngine;

/**
 * 设备初始化回调接口
 */
public interface HandleInitCallback {
    /**
     * 初始化成功
     * 
     * @param  engine 设备引擎
     */
    void onSuccess(IrcmdEngine engine);

    /**
     * 初始化失败
     * 
     * @param  error 错误码
     */
    void onFail(ErrorCode error);
}
