/*
 * Receives UDP datagrams on one port and sends unicast messages from that same socket. start()
 * opens the socket with broadcast enabled and then runs the receive loop on the calling thread.
 * The loop decodes each datagram as text and hands it, with its packet, to the registered
 * listener. stop() clears the running flag and closes the socket, which ends the loop within one
 * receive timeout. sendUnicast uses the socket that start() opens, so start() must run first.
 */
package com.telriza.baselibrary.util;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class UdpBroadcastService {
    /**
     * Shared instance; only the first getInstance call chooses the port, and the port passed on
     * any later call is ignored.
     */
    private static UdpBroadcastService instance;

    private final int port;
    private DatagramSocket socket;
    /**
     * volatile so that a stop() call made on another thread is seen by the receive loop.
     */
    private volatile boolean running;
    private UdpBroadcastListener listener;

    public interface UdpBroadcastListener {
        void onUdpBroadcastReceived(DatagramPacket packet, String message);
    }

    public static synchronized UdpBroadcastService getInstance(int port) {
        if (instance == null) {
            instance = new UdpBroadcastService(port);
        }
        return instance;
    }

    public UdpBroadcastService(int port) {
        this.port = port;
    }

    public void setUdpBroadcastListener(UdpBroadcastListener listener) {
        this.listener = listener;
    }

    // Blocks the calling thread until stop() is called
    public void start() throws SocketException {
        LogUtils.e("dev start");
        socket = new DatagramSocket(port);
        socket.setBroadcast(true);
        running = true;
        listen();
    }

    private void listen() {
        LogUtils.e("dev start listen");
        while (running) {
            // A fresh 1024-byte buffer is used for each datagram, so a longer datagram is cut to
            // its first 1024 bytes.
            byte[] buf = new byte[1024];
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                LogUtils.e("dev listen");
                // With a 500 ms timeout, receive throws SocketTimeoutException, which is caught
                // below, so running is rechecked at least twice a second.
                socket.setSoTimeout(500);
                socket.receive(packet);
                // Decodes only the received length, using the platform default charset.
                String message = new String(packet.getData(), 0, packet.getLength());
                LogUtils.e("dev message: " + message);
                if (listener != null) {
                    listener.onUdpBroadcastReceived(packet, message);
                }
            } catch (IOException e) {
                // Timeouts and the exception raised when stop() closes the socket land here, and
                // the loop goes on until running is false.
                e.printStackTrace();
            }
        }
    }

    public void sendUnicast(String message, String ip, int port) throws IOException {
        LogUtils.e("dev sendUnicast: " + message);
        InetAddress inetAddress = InetAddress.getByName(ip);
        byte[] buf = message.getBytes();
        DatagramPacket packet = new DatagramPacket(buf, buf.length, inetAddress, port);
        socket.send(packet);
    }

    public void stop() {
        running = false;
        if (socket != null && !socket.isClosed()) {
            socket.close();
        }
    }
}
