// Stand-in for UMeng push's UPushThirdTokenCallback (the push SDK is a service that is not rebuilt): a vendor channel's
// push token.
package com.umeng.message.api;

public interface UPushThirdTokenCallback {
    void onToken(String type, String token);
}
