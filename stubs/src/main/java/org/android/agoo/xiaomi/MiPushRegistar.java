// Stand-in for UMeng's Xiaomi push channel (MiPushRegistar; not served by any registry): it accepts the registration
// and never delivers a message.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "registered app " + appId + "; no Xiaomi push service here, no message will come");
    }
}
