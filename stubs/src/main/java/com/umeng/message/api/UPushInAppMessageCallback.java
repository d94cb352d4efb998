// Stand-in for UMeng push's UPushInAppMessageCallback (the push SDK is a service that is not rebuilt): an in-app message
// shown, clicked or dismissed.
package com.umeng.message.api;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public interface UPushInAppMessageCallback {
    void onShow(Context context, UMessage msg);

    void onClick(Context context, UMessage msg);

    void onDismiss(Context context, UMessage msg);
}
