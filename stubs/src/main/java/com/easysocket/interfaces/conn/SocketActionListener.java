// Stand-in for EasySocket's SocketActionListener (not served by any registry): what a connection reports to the
// listeners subscribed to its action dispatcher.
package com.easysocket.interfaces.conn;

import com.easysocket.entity.OriginReadData;
import com.easysocket.entity.SocketAddress;

public abstract class SocketActionListener {
    public abstract void onSocketConnSuccess(SocketAddress address);

    public abstract void onSocketConnFail(SocketAddress address, boolean isNeedReconnect);

    public abstract void onSocketDisconnect(boolean isNeedReconnect);

    public abstract void onSocketResponse(OriginReadData originReadData);
}
