package com.dalvitro.iruvc.utils;

import com.dalvitro.iruvc.ircmd.ResultCode;

/**
 * Receives the outcome of initialization and of new private key creation.
 */
public interface OnCreateResultCallback {
    void onInitResult(ResultCode resultCode);
    void onNewPrivateKeyResult(ResultCode resultCode, String privateKey);
}
