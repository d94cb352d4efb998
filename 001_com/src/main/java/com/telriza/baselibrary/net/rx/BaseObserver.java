/*
 * Observer base that forwards each item to onSuccess and folds any stream error into a
 * ResponseException. That exception goes to the onError(ResponseException) overload, which
 * subclasses override. A ServerRuntimeException keeps its server code and message. Any other
 * throwable gets code -1 and an empty message, because its message is never copied.
 */
package com.telriza.baselibrary.net.rx;

import com.blankj.utilcode.util.LogUtils;
import com.telriza.baselibrary.net.util.ResponseException;
import com.telriza.baselibrary.net.util.ServerRuntimeException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 将错误统一转换为 ResponseException 的观察者基类
 *
 * @param <T>
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("BaseObserver onError-> " + e.toString());
        if (e instanceof ServerRuntimeException) {
            ResponseException exception = new ResponseException(e);
            exception.setCode(((ServerRuntimeException) e).getCode());
            exception.setMessage(e.getMessage());
            onError(exception);
        } else {
            // -1 equals ErrorCode.UNKNOWN. The message field stays null, so getMessage on the
            // result returns an empty string.
            onError(new ResponseException(e, -1));
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t);

    /** Subscribers that handle no error keep this: the failure is only logged. */
    public void onError(ResponseException e) {
        LogUtils.e("BaseObserver onError-> " + e.getMessage());
    }
}
