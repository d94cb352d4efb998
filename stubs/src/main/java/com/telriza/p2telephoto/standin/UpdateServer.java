// Stand-in for the update / config / notice server (APIUtils' BASE_URL_APP_MANAGER "http://updates.example/v"), HTTP on
// loopback. GET /v/<id>-<version>-<channel>-android answers, for the release published under that id and channel when
// it is newer than <version> (four dot-separated numbers, as UpdateHelper compares them),
// {"code":200,"data":{version, allowLowestVersion, downloadUrl, forceUpdate, description}}, and otherwise
// {"code":404,"msg":…}. GET /files/<name> serves the files that the releases' downloadUrls name.
package com.telriza.p2telephoto.standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UpdateServer {
    private final Map<String, JsonObject> releases = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** Listens on loopback at port (0: a free one) and returns the address. */
    public InetSocketAddress start(int port) throws IOException {
        server = Http.server(port);
        server.createContext("/v/", this::check);
        server.createContext("/files/", this::file);
        server.start();
        return server.getAddress();
    }

    public void stop() {
        Http.stop(server);
    }

    /** What APIUtils' BASE_URL_APP_MANAGER stands for here. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v";
    }

    /**
     * Publishes a release for id and channel (it replaces the one before). description is the string the app
     * reads (a JSON text of zh/en/ru texts, of per-language notices, or {"linkUrl":…}). The downloadUrl names
     * /files/fileName; file is what that serves (null: nothing, so the download fails); fileName null: no downloadUrl.
     */
    public void publish(String id, String channel, String version, String allowLowestVersion, int forceUpdate,
                        String description, String fileName, byte[] file) {
        JsonObject data = new JsonObject();
        data.addProperty("version", version);
        data.addProperty("allowLowestVersion", allowLowestVersion);
        data.addProperty("downloadUrl", fileName == null ? "" : fileUrl(fileName));
        data.addProperty("forceUpdate", forceUpdate);
        data.addProperty("description", description);
        releases.put(id + "-" + channel, data);
        if (fileName != null && file != null) {
            files.put(fileName, file);
        }
    }

    /** Publishes the day's notice, as the app asks it (YOUR_TENANT_APP_ID, release_pic_wechat): a picture (type 1, no
     * target) in each language, which the server serves. */
    public void publishNotice(byte[] picture) {
        String notice = "{\"type\":1,\"picUrl\":\"" + putFile("notice.png", picture) + "\",\"targetUrl\":\"\"}";
        publish("YOUR_TENANT_APP_ID", "release_pic_wechat", "1.0.0.1", "0.0.0.0", 0,
                "{\"zh\":" + notice + ",\"en\":" + notice + ",\"ru\":" + notice + "}", null, null);
    }

    /** Publishes the customer-service link, as the app asks it (thermal_eye_x_service_link, official). */
    public void publishServiceLink(String url) {
        publish("thermal_eye_x_service_link", "official", "1.0.0.1", "0.0.0.0", 0, "{\"linkUrl\":\"" + url + "\"}", null, null);
    }

    /** Adds a file the server serves (e.g. a notice's picture); returns its URL. */
    public String putFile(String fileName, byte[] file) {
        files.put(fileName, file);
        return fileUrl(fileName);
    }

    public void withdraw(String id, String channel) {
        releases.remove(id + "-" + channel);
    }

    /** The /v/ paths asked so far, in order. */
    public List<String> asked() {
        return asked;
    }

    private String fileUrl(String fileName) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + fileName;
    }

    private void check(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/v/".length());
        asked.add(name);
        int first = name.indexOf('-');
        if (!"GET".equals(exchange.getRequestMethod()) || !name.endsWith("-android") || first < 0) {
            Http.notFound(exchange);
            return;
        }
        name = name.substring(0, name.length() - "-android".length());
        int last = name.lastIndexOf('-');
        String id = name.substring(0, first);
        String version = last > first ? name.substring(first + 1, last) : "";
        String channel = name.substring(last + 1);
        JsonObject data = releases.get(id + "-" + channel);
        JsonObject answer = new JsonObject();
        if (data == null || !newer(data.get("version").getAsString(), version)) {
            answer.addProperty("code", 404);
            answer.addProperty("msg", data == null ? "no release for " + id + " " + channel : "no newer version");
        } else {
            answer.addProperty("code", 200);
            answer.addProperty("msg", "success");
            answer.add("data", data);
        }
        Http.json(exchange, answer.toString());
    }

    private void file(HttpExchange exchange) throws IOException {
        byte[] file = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        if (file == null) {
            Http.notFound(exchange);
        } else {
            Http.send(exchange, 200, "application/octet-stream", file);
        }
    }

    // a > b over four numbers; missing or unreadable parts (e.g. "1.2.3_FC") count as their leading digits or 0
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < 4; i++) {
            int p = number(x, i);
            int q = number(y, i);
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static int number(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        String digits = parts[i].replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
