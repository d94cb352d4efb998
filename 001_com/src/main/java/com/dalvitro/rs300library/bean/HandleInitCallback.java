/*
 * Reports the outcome of handle setup: either an error or the ready engine.
 */
package com.dalvitro.rs300library.bean;

import com.dalvitro.rs300library.IrcmdEngine;

public interface HandleInitCallback {
    void onFail(ErrorCode error);
    void onSuccess(IrcmdEngine engine);
}
