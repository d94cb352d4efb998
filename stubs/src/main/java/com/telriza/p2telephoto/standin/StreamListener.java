// Stand-in for the video source of a device (the Wi-Fi box's rtsp://<box>/1/h264major, the drone's rtsp://…:8554/ch0,
// the XDV camera's rtsp address): a TCP listener on loopback that accepts each player's connection and keeps it open
// until the player closes it or stop() is called. The ijkplayer stand-in makes the frames once its connection is open.
package com.telriza.p2telephoto.standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StreamListener {
    private final List<Socket> open = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    /** Listens on loopback at port (0: a free one) and returns the address. */
    public InetSocketAddress start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        ServerSocket listening = server;
        Thread accept = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    open.add(socket);
                    Thread hold = new Thread(() -> hold(socket), "standin-stream-client");
                    hold.setDaemon(true);
                    hold.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "standin-stream");
        accept.setDaemon(true);
        accept.start();
        return (InetSocketAddress) server.getLocalSocketAddress();
    }

    /** The players connected now. */
    public int connections() {
        return open.size();
    }

    public void stop() throws IOException {
        if (server != null) {
            server.close();
        }
        for (Socket socket : open) {
            socket.close();
        }
        open.clear();
    }

    // reads (and drops) what the player sends until it closes its end
    private void hold(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream()) {
            byte[] buffer = new byte[1024];
            while (in.read(buffer) != -1) {
                // nothing to answer: the stream stays open
            }
        } catch (IOException ignored) {
            // closed by stop()
        }
        open.remove(socket);
    }
}
