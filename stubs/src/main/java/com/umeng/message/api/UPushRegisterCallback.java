// Stand-in for UMeng push's UPushRegisterCallback (the push SDK is a service that is not rebuilt): the result of
// PushAgent.register.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String description);
}
