// Stand-in for UMeng's Huawei push channel (HuaWeiRegister; not served by any registry): it accepts the registration
// and never delivers a message.
package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {
    public static void register(Context context) {
        Log.i("HuaWeiRegister", "registered " + context.getPackageName()
                + "; no Huawei push service here, no message will come");
    }
}
