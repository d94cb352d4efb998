/*
 * Callback that reports a ResultCode from an init step. Implementers must provide onInitResult.
 * onNewPrivateKeyResult is optional because its default body does nothing.
 */
package com.gartelor.iruvc.utils;

import com.gartelor.iruvc.ircmd.ResultCode;

public interface OnCreateResultCallback {
    void onInitResult(ResultCode resultCode);
    default void onNewPrivateKeyResult(ResultCode resultCode, String privateKey) {
    }
}
