/*
 * Unwraps a BaseResponse to its data and turns a reply without data into an error carrying the
 * server's errno and message.
 */
package com.elbenex.uavmodule.logic.net;

import com.blankj.utilcode.util.LogUtils;
import com.telriza.baselibrary.net.base.BaseResponse;
import com.telriza.baselibrary.net.util.ServerRuntimeException;

import io.reactivex.rxjava3.functions.Function;

public final class ResultFilter implements Function {
    @Override
    public final Object apply(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        // Inside an Rx map the thrown ServerRuntimeException ends the stream with onError, so
        // downstream onErrorReturn handlers see it.
        if (baseResponse.getData() == null) {
            LogUtils.e("ResultFilter: " + baseResponse.toString());
            throw new ServerRuntimeException(baseResponse.getErrno(), baseResponse.getMsg());
        }
        return baseResponse.getData();
    }
}
