// Stand-in for EasySocket's ConnectionHolder (not served by any registry): the connections made, by address; a
// connection stays in it, and is used again for its address, until it is removed.
package com.easysocket.connection.connect;

import com.easysocket.config.EasySocketOptions;
import com.easysocket.entity.SocketAddress;

import java.util.HashMap;

public class ConnectionHolder {
    private final HashMap<String, SocketConnection> connections = new HashMap<>();

    public static String createKey(SocketAddress address) {
        return address.getIp() + ":" + address.getPort();
    }

    public synchronized SocketConnection getConnection(EasySocketOptions options) {
        return connections.computeIfAbsent(createKey(options.socketAddress), key -> new SocketConnection(options));
    }

    public synchronized void removeConnection(String key) {
        connections.remove(key);
    }
}
