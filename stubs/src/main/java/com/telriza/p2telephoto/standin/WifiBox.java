// Stand-in for the Wi-Fi camera box, on loopback. Discovery: it sends "wifibox sta" by UDP to the port the app listens
// on (NetworkScanner, 8888) every 500 ms until the app answers "APP IP GET SUCCESS" to its sender port. Commands: a
// TCP port (ResponseDealHandler's 10008) carrying frames FF 5A A5, a 2-byte length L, then L bytes: data type, data
// zone, verify code (the low byte of the sum of all bytes before it; a frame whose code is wrong is dropped). It keeps
// what it is sent (pseudo-colour, hot point, rotation and mirror, laser, zoom, photo/video, auto shutter, preview,
// hotspot and AP settings) and answers: the heartbeat with its battery level (1..4), the device commands with msgId, result
// and response (PID, SN as hex text), firmware version (type 0a) as hex text, the AP name, the hot point position
// (every 500 ms while on), and, on the start-upgrade command (26), progress frames (25, then 24 each: total, index,
// result) for a firmware file found in its update directory (where the FTP upload puts /socupdate/), after which it
// reports the version the file's name carries. The video address (rtsp://<box>/1/h264major) is a StreamListener: the
// box colours its picture by its palette (the last pseudo-colour id 02..13) and eye mode (00 green, 01 red).
package com.telriza.p2telephoto.standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WifiBox {
    public static final String ANNOUNCE = "wifibox sta";
    public static final String ANSWER = "APP IP GET SUCCESS";

    private final List<OutputStream> clients = new CopyOnWriteArrayList<>();
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final StreamListener stream;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "standin-wifibox-timer");
        thread.setDaemon(true);
        return thread;
    });
    private ServerSocket commandServer;
    private InetSocketAddress streamAddress;
    private DatagramSocket announcer;
    private volatile boolean found;

    // the box's state
    private final int pid;
    private int battery = 3;
    private String sn = "WB0000000001";
    private String firmwareVersion = "1.0.0";
    private File updateDir;
    private int pseudoColor = 3;
    private int palette = 3;
    private boolean redEye = true;
    private boolean hotPoint;
    private int rotation;
    private boolean mirror;
    private boolean laser;
    private int zoom = 10;
    private boolean autoShutter = true;
    private boolean previewing = true;
    private boolean rtspStopped;
    private int shutters;
    private final List<Integer> photoVideo = new ArrayList<>();
    private String phoneHotspotName;
    private String phoneHotspotPassword;
    private String apName = "WIFIBOX_0001";
    private String apPassword = "12345678";
    private String mode = "ap";

    /** pid 22576 or 22592: a 256x192 (X2) box; 32: a 384x288 (X3) one. */
    public WifiBox(int pid) {
        this.pid = pid;
        stream = new StreamListener(pid == 32 ? 384 : 256, pid == 32 ? 288 : 192, this::paletteCode);
    }

    /**
     * Opens the command port and the video listener on loopback at the ports given (0: free ones; the code's are
     * 10008 and RTSP's 554) and returns the command port's address.
     */
    public InetSocketAddress start(int commandPort, int streamPort) throws IOException {
        commandServer = new ServerSocket(commandPort, 50, InetAddress.getLoopbackAddress());
        ServerSocket listening = commandServer;
        Thread accept = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    Thread reader = new Thread(() -> serve(socket), "standin-wifibox-client");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "standin-wifibox");
        accept.setDaemon(true);
        accept.start();
        streamAddress = stream.start(streamPort);
        timer.scheduleAtFixedRate(this::sendHotPoint, 500, 500, TimeUnit.MILLISECONDS);
        return (InetSocketAddress) commandServer.getLocalSocketAddress();
    }

    /** Announces the box to the app's UDP port on loopback every 500 ms until the app answers. */
    public void announce(int appPort) throws IOException {
        announcer = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        announcer.setSoTimeout(500);
        DatagramSocket socket = announcer;
        Thread thread = new Thread(() -> {
            byte[] hello = ANNOUNCE.getBytes(StandardCharsets.UTF_8);
            byte[] buffer = new byte[1024];
            while (!found && !socket.isClosed()) {
                try {
                    socket.send(new DatagramPacket(hello, hello.length, InetAddress.getLoopbackAddress(), appPort));
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    found = ANSWER.equals(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
                } catch (SocketTimeoutException e) {
                    // no answer yet: announce again
                } catch (IOException e) {
                    return;
                }
            }
            socket.close();
        }, "standin-wifibox-announce");
        thread.setDaemon(true);
        thread.start();
    }

    /** Whether the app has answered the announcement. */
    public boolean found() {
        return found;
    }

    public void stop() throws IOException {
        timer.shutdownNow();
        if (announcer != null) {
            announcer.close();
        }
        commandServer.close();
        for (OutputStream client : clients) {
            client.close();
        }
        stream.stop();
    }

    public StreamListener stream() {
        return stream;
    }

    /** The video address the app plays (its "rtsp://" + WIFIBOX_IP_ADDRESS + "/1/h264major", port 554 by default). */
    public String streamUrl() {
        return "rtsp://127.0.0.1:" + streamAddress.getPort() + "/1/h264major";
    }

    /** The frames received so far (hex, upper case), including those dropped for a wrong verify code. */
    public List<String> received() {
        return received;
    }

    /** The directory where the firmware files uploaded to the box land (the FTP server's /socupdate/). */
    public synchronized void setUpdateDir(File dir) {
        updateDir = dir;
    }

    /** The battery level the heartbeat answers: 1..4 (the app shows 20, 40, 60, 100 %). */
    public synchronized void setBattery(int level) {
        battery = level;
    }

    public synchronized void setSn(String sn) {
        this.sn = sn;
    }

    public synchronized void setFirmwareVersion(String version) {
        firmwareVersion = version;
    }

    public synchronized String firmwareVersion() {
        return firmwareVersion;
    }

    /** The pseudo-colour id (PseudoColorID's value read as a hex byte, e.g. "10" is 0x10). */
    public synchronized int pseudoColor() {
        return pseudoColor;
    }

    public synchronized boolean hotPoint() {
        return hotPoint;
    }

    /** 0..3: 0, 90, 180, 270 degrees. */
    public synchronized int rotation() {
        return rotation;
    }

    public synchronized boolean mirror() {
        return mirror;
    }

    public synchronized boolean laser() {
        return laser;
    }

    /** The electronic zoom in tenths (10 = 1.0x). */
    public synchronized int zoom() {
        return zoom;
    }

    public synchronized boolean autoShutter() {
        return autoShutter;
    }

    public synchronized boolean previewing() {
        return previewing;
    }

    public synchronized boolean rtspStopped() {
        return rtspStopped;
    }

    /** The shutter / B / OOC corrections done. */
    public synchronized int shutters() {
        return shutters;
    }

    /** The photo/video command ids received (type 07), in order. */
    public synchronized List<Integer> photoVideo() {
        return new ArrayList<>(photoVideo);
    }

    public synchronized String phoneHotspotName() {
        return phoneHotspotName;
    }

    public synchronized String phoneHotspotPassword() {
        return phoneHotspotPassword;
    }

    public synchronized String apName() {
        return apName;
    }

    public synchronized String apPassword() {
        return apPassword;
    }

    /** "ap" (its own access point, with password), "ap-open" (without), or "station" (on the phone's hotspot). */
    public synchronized String mode() {
        return mode;
    }

    /** A frame as hex text: header, length, type, zone, verify code. */
    public static String frame(String type, String zone) {
        String body = "FF5AA5" + String.format("%04X", zone.length() / 2 + 2) + type + zone;
        int sum = 0;
        for (byte b : bytes(body)) {
            sum += b & 0xFF;
        }
        return (body + String.format("%02X", sum & 0xFF)).toUpperCase();
    }

    private void serve(Socket socket) {
        byte[] pending = new byte[0];
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            clients.add(out);
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    pending = concat(pending, Arrays.copyOf(buffer, n));
                    int start = 0;
                    while (pending.length - start >= 5) {
                        if ((pending[start] & 0xFF) != 0xFF || pending[start + 1] != 0x5A
                                || (pending[start + 2] & 0xFF) != 0xA5) {
                            start++;
                            continue;
                        }
                        int end = start + 5 + (((pending[start + 3] & 0xFF) << 8) | (pending[start + 4] & 0xFF));
                        if (end > pending.length) {
                            break;
                        }
                        handle(out, Arrays.copyOfRange(pending, start, end));
                        start = end;
                    }
                    pending = Arrays.copyOfRange(pending, start, pending.length);
                }
            } finally {
                clients.remove(out);
            }
        } catch (IOException ignored) {
            // the app closed the connection, or stop()
        }
    }

    private void handle(OutputStream out, byte[] frame) throws IOException {
        String hex = hex(frame);
        received.add(hex);
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            sum += frame[i] & 0xFF;
        }
        if (frame.length < 7 || (sum & 0xFF) != (frame[frame.length - 1] & 0xFF)) {
            return;
        }
        String type = hex.substring(10, 12);
        String zone = hex.substring(12, hex.length() - 2);
        String id = zone.length() >= 2 ? zone.substring(0, 2) : "";
        int value = id.isEmpty() ? -1 : Integer.parseInt(id, 16);
        String reply;
        synchronized (this) {
            switch (type) {
                case "FF": // heartbeat: the battery level
                    reply = frame("FF", id + byteHex(battery));
                    break;
                case "00":
                    reply = device(id, value);
                    break;
                case "03": // pseudo-colour 00..09, 10..13
                    boolean palette = (value >= 0 && value <= 9) || (value >= 0x10 && value <= 0x13);
                    if (palette) {
                        pseudoColor = value;
                        if (value <= 1) {
                            redEye = value == 1;
                        } else {
                            this.palette = value;
                        }
                    }
                    reply = ack(type, id, palette);
                    break;
                case "04": // hot point on / off
                    if (value == 0 || value == 1) {
                        hotPoint = value == 0;
                    }
                    reply = ack(type, id, value == 0 || value == 1);
                    break;
                case "05": // rotation 0..3, mirror 4 / 5
                    if (value >= 0 && value <= 3) {
                        rotation = value;
                    } else if (value == 4 || value == 5) {
                        mirror = value == 4;
                    }
                    reply = ack(type, id, value >= 0 && value <= 5);
                    break;
                case "06":
                    reply = hotspot(id, value, text(zone.substring(Math.min(2, zone.length()))));
                    break;
                case "07": // photo / video
                    photoVideo.add(value);
                    reply = ack(type, id, value >= 0);
                    break;
                case "08": // laser on / off
                    if (value == 0 || value == 1) {
                        laser = value == 0;
                    }
                    reply = ack(type, id, value == 0 || value == 1);
                    break;
                case "09": // electronic zoom, in tenths
                    if (value > 0) {
                        zoom = value;
                    }
                    reply = ack(type, id, value > 0);
                    break;
                case "0A": // firmware version
                    reply = frame("0a", "0000" + hex(firmwareVersion.getBytes(StandardCharsets.UTF_8)));
                    break;
                case "26": // start the firmware upgrade
                    reply = upgrade();
                    break;
                case "30": // stop the RTSP stream
                    rtspStopped = true;
                    reply = ack(type, "00", true);
                    break;
                default:
                    reply = ack(type, id, false);
                    break;
            }
        }
        send(out, reply);
    }

    // device (core module) commands: the answer is msgId, result, response
    private String device(String id, int value) {
        switch (value) {
            case 0x00: // shutter, B / OOC corrections
            case 0x01:
            case 0x02:
                shutters++;
                return frame("00", id + "00");
            case 0x05: // SN as hex text
                return frame("00", id + "00" + hex(sn.getBytes(StandardCharsets.UTF_8)));
            case 0x0B: // start preview
                previewing = true;
                return frame("00", id + "00");
            case 0x0C: // stop preview
                previewing = false;
                return frame("00", id + "00");
            case 0x0F: // core temperature, in hundredths of a kelvin
                return frame("00", id + "00" + String.format("%04X", 30015));
            case 0x10: // auto shutter on / off
            case 0x11:
                autoShutter = value == 0x10;
                return frame("00", id + "00");
            case 0x18: // PID, 2 bytes
                return frame("00", id + "00" + String.format("%04X", pid));
            default:
                return frame("00", id + (value >= 0 && value <= 0x18 ? "00" : "01"));
        }
    }

    // the pseudo-colour code of the picture: the palette of PseudocolorType's name (red eye variant 03, green eye 04
    // where the app's types have both), the birds as white and black hot, plain and rain and fog white hot
    private synchronized int paletteCode() {
        int eye = redEye ? 3 : 4;
        switch (palette) {
            case 0x02: // low light
                return 901;
            case 0x03: // iron red
                return 301;
            case 0x04: // red hot
                return 1300 + eye;
            case 0x05: // black hot, black bird
            case 0x08:
                return 200 + eye;
            case 0x10: // jungle
                return 600;
            case 0x12: // city
                return 800;
            default: // white hot
                return redEye ? 100 : 103;
        }
    }

    private String hotspot(String id, int value, String text) {
        switch (value) {
            case 0x00: // phone hotspot name (the HarmonyOS one: 07)
            case 0x07:
                if (text.isEmpty()) {
                    return ack("06", id, false);
                }
                phoneHotspotName = text;
                mode = "station";
                return ack("06", id, true);
            case 0x01: // phone hotspot password (HarmonyOS: 08)
            case 0x08:
                phoneHotspotPassword = text;
                return ack("06", id, true);
            case 0x02: // back to AP mode
                mode = "ap";
                return ack("06", id, true);
            case 0x03: // AP name
                if (text.isEmpty()) {
                    return ack("06", id, false);
                }
                apName = text;
                return ack("06", id, true);
            case 0x04: // AP password
                apPassword = text;
                return ack("06", id, true);
            case 0x05: // back to AP mode without password
                mode = "ap-open";
                return ack("06", id, true);
            case 0x06: // AP name, as hex text
                return frame("06", id + "00" + hex(apName.getBytes(StandardCharsets.UTF_8)));
            default:
                return ack("06", id, false);
        }
    }

    // progress of the upgrade with the first file of the update directory; no file: refused
    private String upgrade() {
        File[] files = updateDir == null ? null : updateDir.listFiles(File::isFile);
        if (files == null || files.length == 0) {
            return frame("25", "0000" + "0000" + "01");
        }
        Arrays.sort(files);
        File file = files[0];
        int total = (int) Math.max(1, Math.min(100, (file.length() + 4095) / 4096));
        for (int index = 1; index <= total; index++) {
            String progress = frame("24", String.format("%04X%04X", total, index) + "00");
            boolean last = index == total;
            timer.schedule(() -> {
                if (last) {
                    finishUpgrade(file);
                }
                sendAll(progress);
            }, 20L * index, TimeUnit.MILLISECONDS);
        }
        return frame("25", String.format("%04X", total) + "0000" + "00");
    }

    private synchronized void finishUpgrade(File file) {
        Matcher version = Pattern.compile("(\\d+(\\.\\d+)+)").matcher(file.getName());
        if (version.find()) {
            firmwareVersion = version.group(1);
        }
        file.delete();
    }

    private void sendHotPoint() {
        String position;
        synchronized (this) {
            if (!hotPoint) {
                return;
            }
            int width = pid == 32 ? 384 : 256;
            int height = pid == 32 ? 288 : 192;
            double t = System.nanoTime() / 1e9;
            int x = (int) (width / 2 + width / 4 * Math.cos(t / 3));
            int y = (int) (height / 2 + height / 4 * Math.sin(t / 3));
            position = frame("04", "0000" + String.format("%04X%04X", x, y));
        }
        sendAll(position);
    }

    private void sendAll(String frame) {
        for (OutputStream out : clients) {
            try {
                send(out, frame);
            } catch (IOException ignored) {
                // that connection is closing
            }
        }
    }

    private static void send(OutputStream out, String frame) throws IOException {
        synchronized (out) {
            out.write(bytes(frame));
            out.flush();
        }
    }

    private static String ack(String type, String id, boolean ok) {
        return frame(type, (id.isEmpty() ? "00" : id) + (ok ? "00" : "01"));
    }

    private static String byteHex(int value) {
        return String.format("%02X", value & 0xFF);
    }

    // the app's hex text: each byte of the text as two hex digits
    private static String text(String hex) {
        return new String(bytes(hex), StandardCharsets.ISO_8859_1);
    }

    private static byte[] bytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] both = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, both, a.length, b.length);
        return both;
    }
}
