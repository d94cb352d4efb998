/*
 * Two-branch listener: one success value of type T or one failure of type V.
 */
package com.telriza.baselibrary.net.rx;

public interface CommonCallback<T, V> {
    void onSuccess(T t);

    void onFail(V v);
}
