// Stand-in for EasySocket's connection manager (not served by any registry): a TCP client. connect opens the socket
// (connectTimeout) on a thread of its own, writes go out in order on that thread, and a reader thread splits what
// arrives into messages: the frames the Wi-Fi box sends (FF 5A A5, a 2-byte length L, then L bytes) whole, anything
// else as read. Connection, failure, disconnection and each message go to the action dispatcher's listeners.
package com.easysocket.connection.connect;

import com.easysocket.config.EasySocketOptions;
import com.easysocket.connection.action.SocketActionDispatcher;
import com.easysocket.connection.heartbeat.HeartManager;
import com.easysocket.entity.OriginReadData;
import com.easysocket.entity.SocketAddress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocketConnection {
    private static final byte[] FRAME_HEADER = {(byte) 0xff, 0x5a, (byte) 0xa5};

    public final SocketActionDispatcher actionDispatcher = new SocketActionDispatcher();
    public final HeartManager heartManager;

    private final EasySocketOptions options;
    private final ExecutorService io = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "EasySocket-io");
        thread.setDaemon(true);
        return thread;
    });
    private Socket socket;

    public SocketConnection(EasySocketOptions options) {
        this.options = options;
        this.heartManager = new HeartManager(this, options);
    }

    public void connect() {
        io.execute(() -> {
            if (currentSocket() != null) {
                return;
            }
            SocketAddress address = options.socketAddress;
            Socket opened = new Socket();
            try {
                opened.connect(new InetSocketAddress(address.getIp(), address.getPort()), options.connectTimeout);
            } catch (IOException | RuntimeException e) {
                closeQuietly(opened);
                actionDispatcher.dispatchConnFail(address, false);
                return;
            }
            synchronized (this) {
                socket = opened;
            }
            actionDispatcher.dispatchConnSuccess(address);
            Thread reader = new Thread(() -> read(opened), "EasySocket-reader");
            reader.setDaemon(true);
            reader.start();
        });
    }

    public void disconnect(boolean isNeedReconnect) {
        io.execute(() -> close(currentSocket(), isNeedReconnect));
    }

    public void upBytes(byte[] bytes) {
        io.execute(() -> {
            Socket current = currentSocket();
            if (current == null) {
                return;
            }
            try {
                OutputStream out = current.getOutputStream();
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                close(current, false);
            }
        });
    }

    private synchronized Socket currentSocket() {
        return socket;
    }

    private void close(Socket closing, boolean isNeedReconnect) {
        synchronized (this) {
            if (closing == null || socket != closing) {
                return;
            }
            socket = null;
        }
        heartManager.closeThread();
        closeQuietly(closing);
        actionDispatcher.dispatchDisconnect(isNeedReconnect);
    }

    private void read(Socket reading) {
        byte[] buffer = new byte[4096];
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        try {
            InputStream in = reading.getInputStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                pending.write(buffer, 0, n);
                byte[] bytes = pending.toByteArray();
                int start = 0;
                while (start < bytes.length) {
                    int end = bytes.length;
                    boolean frame = true;
                    for (int k = 0; k < Math.min(FRAME_HEADER.length, bytes.length - start); k++) {
                        frame &= bytes[start + k] == FRAME_HEADER[k];
                    }
                    if (frame) {
                        if (bytes.length - start < 5) {
                            break;
                        }
                        end = start + 5 + (((bytes[start + 3] & 0xff) << 8) | (bytes[start + 4] & 0xff));
                        if (end > bytes.length) {
                            break;
                        }
                    }
                    OriginReadData data = new OriginReadData(Arrays.copyOfRange(bytes, start, end));
                    heartManager.onReceiveData(data);
                    actionDispatcher.dispatchResponse(data);
                    start = end;
                }
                pending.reset();
                pending.write(bytes, start, bytes.length - start);
            }
        } catch (IOException ignored) {
            // a closed or broken socket ends the connection as its end of stream does
        }
        close(reading, false);
    }

    private static void closeQuietly(Socket closing) {
        try {
            closing.close();
        } catch (IOException ignored) {
        }
    }
}
