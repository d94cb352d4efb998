// Stand-in for UMeng push's UPushRegisterCallback, which push 6.0.1 (the served AAR) lacks: the result of
// PushAgent.register, which 6.0.1 takes as its IUmengRegisterCallback.
package com.umeng.message.api;

import com.umeng.message.IUmengRegisterCallback;

public interface UPushRegisterCallback extends IUmengRegisterCallback {
}
