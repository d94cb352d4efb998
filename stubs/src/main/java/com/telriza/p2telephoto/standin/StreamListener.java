// Stand-in for the video source of a device (the Wi-Fi box's rtsp://<box>/1/h264major, the drone's rtsp://…:8554/ch0,
// the XDV camera's rtsp address): a TCP listener on loopback that sends each player that connects the device's
// picture, 25 frames a second, until the player closes its end or stop() is called. A frame is a header (its format
// as 4 ASCII bytes, "Y800": grey, a byte a pixel, or "I420": Y, then U and V at half width and height, full range;
// width and height as 2 bytes each, big-endian), then its planes. The picture is the synthetic scene (ThermalScene) in
// grey levels, sent as they are where the device's palette is 0 (the app colours them), else coloured by that
// pseudo-colour code (PseudocolorType's YPffvv as ff * 100 + vv) with the palettes of common.h (libdevicepalette).
package com.telriza.p2telephoto.standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntSupplier;

public final class StreamListener {
    static {
        System.loadLibrary("devicepalette");
    }

    private final List<Socket> open = new CopyOnWriteArrayList<>();
    private final int width;
    private final int height;
    private final IntSupplier palette;
    private final long startMs = System.currentTimeMillis();
    private ServerSocket server;

    /** A picture of width x height, coloured by the code palette gives (0: grey). */
    public StreamListener(int width, int height, IntSupplier palette) {
        this.width = width;
        this.height = height;
        this.palette = palette;
    }

    /** Listens on loopback at port (0: a free one) and returns the address. */
    public InetSocketAddress start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        ServerSocket listening = server;
        Thread accept = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    open.add(socket);
                    Thread send = new Thread(() -> send(socket), "standin-stream-client");
                    send.setDaemon(true);
                    send.start();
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

    /** The frame of the picture as it is now. */
    public byte[] frame() {
        int size = width * height;
        byte[] grey = new byte[size];
        ThermalScene.render(grey, width, height, System.currentTimeMillis() - startMs);
        byte[] lut = new byte[768];
        int code = palette.getAsInt();
        boolean colour = code != 0 && palette(code, lut) == 0;
        ByteBuffer frame = ByteBuffer.allocate(8 + (colour ? size * 3 / 2 : size));
        frame.put((colour ? "I420" : "Y800").getBytes(StandardCharsets.US_ASCII));
        frame.putShort((short) width).putShort((short) height);
        if (!colour) {
            return frame.put(grey).array();
        }
        byte[] out = frame.array();
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int level = grey[j * width + i] & 0xFF;
                double r = lut[level * 3] & 0xFF, g = lut[level * 3 + 1] & 0xFF, b = lut[level * 3 + 2] & 0xFF;
                out[8 + j * width + i] = level(0.299 * r + 0.587 * g + 0.114 * b);
                if (i % 2 == 0 && j % 2 == 0) { // the chroma of each 2x2 block, from its first pixel
                    int at = 8 + size + j / 2 * (width / 2) + i / 2;
                    out[at] = level(128 - 0.168736 * r - 0.331264 * g + 0.5 * b);
                    out[at + size / 4] = level(128 + 0.5 * r - 0.418688 * g - 0.081312 * b);
                }
            }
        }
        return out;
    }

    private static byte level(double value) {
        return (byte) Math.max(0, Math.min(255, Math.round(value)));
    }

    private static native int palette(int code, byte[] lut);

    // sends the frames until the player closes its end
    private void send(Socket socket) {
        try (Socket s = socket; OutputStream out = s.getOutputStream()) {
            while (true) {
                out.write(frame());
                out.flush();
                Thread.sleep(40);
            }
        } catch (IOException | InterruptedException ignored) {
            // closed by the player or by stop()
        }
        open.remove(socket);
    }
}
