// Stand-in for the XDV camera: HTTP on loopback at the base its QR code names (ServiceCreator: "http://<IP>:49152/"
// for type 2, else "http://<IP>:80/"), answering DeviceAPIService's GET app/getdeviceinfo, app/getparamvalue?param=all,
// app/setparamvalue?param=&value= and app/setudpinfo?ip=&port= with {result, info} (0 = ok). It keeps the parameters
// it is set (autoshutter, burnprotect, flip, pcolor, redgreeneye, scene, superresolution; shuttercalibration is an
// action it counts) and the preview address it is given, to whose port it then sends the stream as datagrams on
// loopback (the phone is this machine); the rtsp address of its device info ("UDP" for a UDP camera) is a
// StreamListener. Its picture (256x192 for the X2, else 384x288) is coloured by its pcolor (the app's palette list:
// low light, iron red, red hot, black hot, white hot, bird, black bird) and redgreeneye (0 red, 1 green).
package com.telriza.p2telephoto.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

public final class XdvCamera {
    private final Map<String, Integer> params = new LinkedHashMap<>();
    private final StreamListener stream;
    private final String camnum;
    private final boolean udpPreview;
    private HttpServer server;
    private InetSocketAddress streamAddress;
    private String udpIp;
    private int udpPort;
    private Thread udpSender;
    private int shutterCalibrations;

    /**
     * camnum "D2" is the X2 camera (XdvParamHelper.isX2Device); another value, another one. udpPreview: the device
     * info's rtsp is "UDP", so the app asks for the stream by app/setudpinfo instead of playing the rtsp address.
     */
    public XdvCamera(String camnum, boolean udpPreview) {
        this.camnum = camnum;
        this.udpPreview = udpPreview;
        params.put("autoshutter", 1);
        params.put("burnprotect", 1);
        params.put("flip", 0);
        params.put("pcolor", 0);
        params.put("redgreeneye", 0);
        params.put("scene", 0);
        params.put("superresolution", 0);
        stream = new StreamListener("D2".equals(camnum) ? 256 : 384, "D2".equals(camnum) ? 192 : 288, this::paletteCode);
    }

    /** Listens on loopback at port (the code's are 49152 for type 2, else 80; 0: a free one) and returns the address. */
    public InetSocketAddress start(int port, int streamPort) throws IOException {
        server = Http.server(port);
        server.createContext("/app/", this::serve);
        server.start();
        streamAddress = stream.start(streamPort);
        return server.getAddress();
    }

    public synchronized void stop() throws IOException {
        Http.stop(server);
        stream.stop();
        udpSender = null;
    }

    /** The QR code's text for this camera, as the scanner returns it. */
    public String qrCode(int type) {
        JsonObject code = new JsonObject();
        code.addProperty("IP", "127.0.0.1");
        code.addProperty("type", type);
        return code.toString();
    }

    public StreamListener stream() {
        return stream;
    }

    public synchronized Integer param(String name) {
        return params.get(name);
    }

    public synchronized int shutterCalibrations() {
        return shutterCalibrations;
    }

    /** The preview address last set ("ip:port"), or null. */
    public synchronized String udpInfo() {
        return udpIp == null ? null : udpIp + ":" + udpPort;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = Http.query(exchange);
        JsonObject answer = new JsonObject();
        synchronized (this) {
            if ("/app/getdeviceinfo".equals(path)) {
                JsonObject info = new JsonObject();
                info.addProperty("uuid", "XDV-0001");
                info.addProperty("systemver", "1.0.0");
                info.addProperty("camnum", camnum);
                info.addProperty("camsn", "XDVSN0001");
                info.addProperty("camver", "1.0.0");
                info.addProperty("rtsp", udpPreview ? "UDP" : "rtsp://127.0.0.1:" + streamAddress.getPort() + "/live");
                answer.addProperty("result", 0);
                answer.add("info", info);
            } else if ("/app/getparamvalue".equals(path)) {
                String name = String.valueOf(query.get("param"));
                JsonArray info = new JsonArray();
                for (Map.Entry<String, Integer> param : params.entrySet()) {
                    if ("all".equals(name) || param.getKey().equals(name)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("name", param.getKey());
                        item.addProperty("value", param.getValue());
                        info.add(item);
                    }
                }
                answer.addProperty("result", info.size() == 0 ? 1 : 0);
                answer.add("info", info);
            } else if ("/app/setparamvalue".equals(path)) {
                result(answer, set(query.get("param"), query.get("value")));
            } else if ("/app/setudpinfo".equals(path)) {
                result(answer, setUdp(query.get("ip"), query.get("port")));
            } else {
                answer = null;
            }
        }
        if (answer == null) {
            Http.notFound(exchange);
        } else {
            Http.json(exchange, answer.toString());
        }
    }

    private static void result(JsonObject answer, String refusal) {
        answer.addProperty("result", refusal == null ? 0 : 1);
        answer.addProperty("info", refusal == null ? "ok" : refusal);
    }

    private String set(String name, String value) {
        int number;
        try {
            number = Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return "value is not a number";
        }
        if ("shuttercalibration".equals(name)) {
            shutterCalibrations++;
            return null;
        }
        if (!params.containsKey(name)) {
            return "unknown param " + name;
        }
        if (number < 0) {
            return "value out of range";
        }
        params.put(name, number);
        return null;
    }

    // the pseudo-colour code of the picture, as the Wi-Fi box's: red eye variant 03, green eye 04 where the app's
    // types have both; the birds as white and black hot
    private synchronized int paletteCode() {
        int eye = params.get("redgreeneye") == 0 ? 3 : 4;
        switch (params.get("pcolor")) {
            case 0:
                return 901;
            case 1:
                return 301;
            case 2:
                return 1300 + eye;
            case 3:
            case 6:
                return 200 + eye;
            default:
                return eye == 3 ? 100 : 103;
        }
    }

    private String setUdp(String ip, String port) {
        int number;
        try {
            number = Integer.parseInt(String.valueOf(port));
        } catch (NumberFormatException e) {
            return "port is not a number";
        }
        if (ip == null || ip.isEmpty() || number <= 0 || number > 65535) {
            return "bad address";
        }
        udpIp = ip;
        udpPort = number;
        if (udpSender == null) {
            udpSender = new Thread(this::sendStream, "standin-xdv-udp");
            udpSender.setDaemon(true);
            udpSender.start();
        }
        return null;
    }

    // 25 frames a second to the preview port on loopback (the phone is this machine), in datagrams of up to 60000
    // bytes, until stop()
    private void sendStream() {
        try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            while (true) {
                int port;
                synchronized (this) {
                    if (udpSender != Thread.currentThread()) {
                        return;
                    }
                    port = udpPort;
                }
                byte[] frame = stream.frame();
                for (int at = 0; at < frame.length; at += 60000) {
                    socket.send(new DatagramPacket(frame, at, Math.min(60000, frame.length - at),
                            InetAddress.getLoopbackAddress(), port));
                }
                Thread.sleep(40);
            }
        } catch (IOException | InterruptedException ignored) {
            // stopped
        }
    }
}
