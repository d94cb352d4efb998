// Stand-in for EasySocket (not served by any registry): the entry point of the TCP client. createConnection makes
// (or takes from connectionHolder) the connection for the options' address, makes it the default one and connects
// it; upMessage sends bytes on the default connection.
package com.easysocket;

import android.content.Context;

import com.easysocket.config.EasySocketOptions;
import com.easysocket.connection.connect.ConnectionHolder;
import com.easysocket.connection.connect.SocketConnection;

public class EasySocket {
    public static final ConnectionHolder connectionHolder = new ConnectionHolder();
    private static final EasySocket INSTANCE = new EasySocket();

    public EasySocketOptions defOptions;
    public volatile SocketConnection defConnection;

    public static EasySocket getInstance() {
        return INSTANCE;
    }

    public SocketConnection getDefconnection() {
        return defConnection;
    }

    public void createConnection(EasySocketOptions options, Context context) {
        defOptions = options;
        defConnection = connectionHolder.getConnection(options);
        defConnection.connect();
    }

    public void upMessage(byte[] bytes) {
        SocketConnection connection = defConnection;
        if (connection != null) {
            connection.upBytes(bytes);
        }
    }
}
