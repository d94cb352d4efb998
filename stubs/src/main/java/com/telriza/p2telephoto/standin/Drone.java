// Stand-in for the drone (UAV): its land station (UavRetrofitManager's "http://192.168.43.1:8000/": GET
// land/deviceinfo) and its sky unit ("http://192.168.43.1:9000/": GET sky/deviceinfo, sky/camera,
// sky/settings?<key>=<int>…), HTTP on loopback with the {errno,msg,data} envelope, both served at one address (the
// app's uav.host, host:port), and its video address (rtsp://192.168.43.1:8554/ch0) as a StreamListener, whose picture
// is grey (the app colours it with the palette picked) at the camera's size. The sky unit
// keeps the settings it is sent (ColorMap, ScenesMode, AutoShutter, ShutterCalibration, AnitScorch, laserlamp,
// tripodhead 2..12) and its device and camera info follow them; with the sky link down (setSkyLinked) the land
// station reports connection false and the sky unit answers errno 1 with no data.
package com.telriza.p2telephoto.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;

public final class Drone {
    private final JsonObject land = new JsonObject();
    private final JsonObject sky = new JsonObject();
    private final JsonObject camera = new JsonObject();
    private final StreamListener stream = new StreamListener(384, 288, () -> 0);
    private HttpServer server;
    private InetSocketAddress streamAddress;
    private int shutterCalibrations;

    public Drone() {
        land.addProperty("version", "1.0.0");
        land.addProperty("sn", "LAND0001");
        land.addProperty("batterymode", 0);
        land.addProperty("powerlevel", 4); // battery levels 0..5, as the app draws them
        land.addProperty("windspeed", 2);
        land.addProperty("temperature", 25);
        land.addProperty("connection", true);
        land.addProperty("rssi", -45);
        land.addProperty("bw", "20M");
        land.addProperty("rate_level", 3);
        land.addProperty("packet_loss", 0);
        sky.addProperty("version", "1.0.0");
        sky.addProperty("sn", "SKY0001");
        sky.addProperty("batterymode", 0);
        sky.addProperty("powerlevel", 3);
        sky.addProperty("tripodhead", 7);
        sky.addProperty("windspeed", 2);
        sky.addProperty("laserlamp", false);
        sky.addProperty("rssi", -50);
        sky.addProperty("bw", "20M");
        sky.addProperty("rate_level", 3);
        sky.addProperty("packet_loss", 0);
        sky.addProperty("temperature", 35);
        camera.addProperty("exist", true);
        camera.addProperty("name", "X3");
        camera.addProperty("sn", "CAM0001");
        camera.addProperty("firmware", "1.0.0");
        camera.addProperty("width", 384);
        camera.addProperty("height", 288);
        camera.addProperty("fps", 25);
        camera.addProperty("pid", 32); // an X3: the scene and red/green eye controls are shown
        camera.addProperty("vid", 0);
        camera.addProperty("ColorMap", 0);
        camera.addProperty("ScenesMode", 0);
        camera.addProperty("AnitScorchEnable", true);
        camera.addProperty("ScorchState", false);
        camera.addProperty("AutoShutter", true);
        camera.addProperty("brightness", 50);
    }

    /**
     * Starts the land station and the sky unit (one HTTP address) and the video listener on loopback at the ports
     * given (0: free ones) and returns the HTTP address.
     */
    public InetSocketAddress start(int port, int streamPort) throws IOException {
        server = Http.server(port);
        server.createContext("/land/", this::serveLand);
        server.createContext("/sky/", this::serveSky);
        server.start();
        streamAddress = stream.start(streamPort);
        return server.getAddress();
    }

    public void stop() throws IOException {
        Http.stop(server);
        stream.stop();
    }

    /** The app's uav.host: host:port of the land station and sky unit. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** The app's uav.rtsp.host: host:port of the video. */
    public String rtspHost() {
        return "127.0.0.1:" + streamAddress.getPort();
    }

    public StreamListener stream() {
        return stream;
    }

    /** Sets a value of "land", "sky" or "camera" info (e.g. powerlevel, rssi, pid). */
    public synchronized void set(String unit, String key, Object value) {
        JsonObject info = "land".equals(unit) ? land : "sky".equals(unit) ? sky : camera;
        info.add(key, new Gson().toJsonTree(value));
    }

    /** A value of "land", "sky" or "camera" info as the app would read it. */
    public synchronized JsonElement get(String unit, String key) {
        JsonObject info = "land".equals(unit) ? land : "sky".equals(unit) ? sky : camera;
        return info.get(key);
    }

    /** The link between land station and sky unit. */
    public synchronized void setSkyLinked(boolean linked) {
        land.addProperty("connection", linked);
    }

    public synchronized int shutterCalibrations() {
        return shutterCalibrations;
    }

    private void serveLand(HttpExchange exchange) throws IOException {
        if (!"/land/deviceinfo".equals(exchange.getRequestURI().getPath())) {
            Http.notFound(exchange);
            return;
        }
        synchronized (this) {
            answer(exchange, Http.ok(land.deepCopy()));
        }
    }

    private void serveSky(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject answer;
        synchronized (this) {
            if (!land.get("connection").getAsBoolean()) {
                answer = Http.error(1, "sky unit not connected");
            } else if ("/sky/deviceinfo".equals(path)) {
                answer = Http.ok(sky.deepCopy());
            } else if ("/sky/camera".equals(path)) {
                answer = Http.ok(camera.deepCopy());
            } else if ("/sky/settings".equals(path)) {
                answer = settings(Http.query(exchange));
            } else {
                answer = null;
            }
        }
        if (answer == null) {
            Http.notFound(exchange);
        } else {
            answer(exchange, answer);
        }
    }

    // checks every key first, then applies them all; answers the settings as they now stand
    private JsonObject settings(Map<String, String> params) {
        if (params.isEmpty()) {
            return Http.error(2, "no setting given");
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            int value;
            try {
                value = Integer.parseInt(param.getValue());
            } catch (NumberFormatException e) {
                return Http.error(2, "not a number: " + param.getKey());
            }
            switch (param.getKey()) {
                case "ColorMap":
                case "ScenesMode":
                    if (value < 0) {
                        return Http.error(2, "out of range: " + param.getKey());
                    }
                    break;
                case "AutoShutter":
                case "ShutterCalibration":
                case "AnitScorch":
                case "laserlamp":
                    if (value != 0 && value != 1) {
                        return Http.error(2, "out of range: " + param.getKey());
                    }
                    break;
                case "tripodhead":
                    if (value < 2 || value > 12) {
                        return Http.error(2, "out of range: tripodhead");
                    }
                    break;
                default:
                    return Http.error(2, "unknown setting: " + param.getKey());
            }
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            int value = Integer.parseInt(param.getValue());
            switch (param.getKey()) {
                case "ColorMap":
                case "ScenesMode":
                    camera.addProperty(param.getKey(), value);
                    break;
                case "AutoShutter":
                    camera.addProperty("AutoShutter", value == 1);
                    break;
                case "AnitScorch":
                    camera.addProperty("AnitScorchEnable", value == 1);
                    break;
                case "ShutterCalibration":
                    shutterCalibrations += value;
                    if (value == 1) {
                        camera.addProperty("ScorchState", false); // a shutter ends a scorched picture
                    }
                    break;
                case "laserlamp":
                    sky.addProperty("laserlamp", value == 1);
                    break;
                default:
                    sky.addProperty("tripodhead", value);
                    break;
            }
        }
        JsonObject data = new JsonObject();
        data.add("ColorMap", camera.get("ColorMap"));
        data.add("ScenesMode", camera.get("ScenesMode"));
        data.add("brightness", camera.get("brightness"));
        data.add("tripodhead", sky.get("tripodhead"));
        data.add("windspeed", sky.get("windspeed"));
        data.add("laserlamp", sky.get("laserlamp"));
        data.add("AutoShutter", camera.get("AutoShutter"));
        data.add("AnitScorch", camera.get("AnitScorchEnable"));
        data.addProperty("ShutterCalibration", params.containsKey("ShutterCalibration"));
        return Http.ok(data);
    }

    private static void answer(HttpExchange exchange, JsonObject answer) throws IOException {
        Http.json(exchange, answer.toString());
    }
}
