// Stand-in for EasySocket's EasySocketOptions (not served by any registry): the settings of a connection.
package com.easysocket.config;

import com.easysocket.entity.SocketAddress;
import com.easysocket.interfaces.callback.CallbackIDFactory;

public class EasySocketOptions {
    public SocketAddress socketAddress;
    public CallbackIDFactory callbackIDFactory;
    /** Milliseconds between heartbeats. */
    public long heartbeatFreq = 5000L;
    /** Heartbeats that may go unanswered before the connection is dropped. */
    public int maxHeartbeatLoseTimes = 5;
    /** Milliseconds. */
    public int connectTimeout = 5000;

    public static EasySocketOptions getDefaultOptions() {
        return new EasySocketOptions();
    }
}
