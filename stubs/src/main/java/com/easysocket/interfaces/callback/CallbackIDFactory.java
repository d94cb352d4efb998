// Stand-in for EasySocket's CallbackIDFactory (not served by any registry): the app's own factory, set in the options,
// names the callback a response belongs to.
package com.easysocket.interfaces.callback;

import com.easysocket.entity.OriginReadData;

public abstract class CallbackIDFactory {
    public abstract String getCallbackID(OriginReadData data);
}
