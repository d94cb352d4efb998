// Stand-in for UMeng push's UPushThirdTokenCallback, which push 6.0.1 (the served AAR) lacks: a vendor channel's
// push token.
package com.umeng.message.api;

public interface UPushThirdTokenCallback {
    void onToken(String type, String token);
}
