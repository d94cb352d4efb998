// Stand-in for the account / activation server (RetrofitManager.mBaseUrl "https://203.0.113.10:8001/"), plain HTTP on
// loopback, speaking ApiService's {errno,msg,data} envelope (errno 0 = ok, ErrorCode's numbers otherwise):
// PUT user/phoneLoginCode {phone} sends a login code (read it with loginCode(phone), as the phone would get it by SMS;
// smsCode, when set, is the code every such SMS carries, for a user who knows it in advance),
// POST user/phoneLogin {phone,code,sn} gives a token for the right code, POST user/logout ends the session of the
// Authorization token, GET device/find?sn= gives {sn, addTime} of a known device to a logged-in user, and
// POST device/add {sn, phone} adds an unknown device, activated now.
package com.telriza.p2telephoto.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountServer {
    public static final int TOKEN_INVALID = 403;
    public static final int MISS_PARAMETER = 100000;
    public static final int DEVICE_ALREADY_ACTIVE = 100011;
    public static final int DEVICE_NOT_FOUND = 100013;
    public static final int VERIFICATION_CODE_NOT_MATCH = 100020;

    private final Map<String, String> codes = new ConcurrentHashMap<>();   // phone -> code sent
    private final Map<String, String> sessions = new ConcurrentHashMap<>(); // token -> phone
    private final Map<String, Long> devices = new ConcurrentHashMap<>();   // sn -> activation time (s)
    private final Random random = new Random();
    public volatile String smsCode;
    private HttpServer server;

    /** Listens on loopback at port (0: a free one) and returns the address. */
    public InetSocketAddress start(int port) throws IOException {
        server = Http.server(port);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress();
    }

    public void stop() {
        Http.stop(server);
    }

    /** What RetrofitManager.mBaseUrl stands for here. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The last code sent to phone, or null. */
    public String loginCode(String phone) {
        return codes.get(phone);
    }

    /** Registers a device activated at addTime (seconds). */
    public void addDevice(String sn, long addTime) {
        devices.put(sn, addTime);
    }

    /** The activation time (seconds) of sn, or null if the server does not know it. */
    public Long activationTime(String sn) {
        return devices.get(sn);
    }

    /** The phones logged in now. */
    public java.util.Collection<String> loggedIn() {
        return sessions.values();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        String token = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        JsonObject body = "GET".equals(method) ? new JsonObject() : parse(Http.body(exchange));
        JsonObject answer;
        if ("/user/phoneLoginCode".equals(path) && "PUT".equals(method)) {
            String phone = string(body, "phone");
            if (phone.isEmpty()) {
                answer = Http.error(MISS_PARAMETER, "phone is missing");
            } else {
                codes.put(phone, smsCode != null ? smsCode : String.format("%06d", random.nextInt(1000000)));
                JsonObject data = new JsonObject();
                data.addProperty("phone", phone);
                answer = Http.ok(data);
            }
        } else if ("/user/phoneLogin".equals(path) && "POST".equals(method)) {
            String phone = string(body, "phone");
            String code = string(body, "code");
            if (phone.isEmpty() || code.isEmpty()) {
                answer = Http.error(MISS_PARAMETER, "phone or code is missing");
            } else if (!code.equals(codes.get(phone))) {
                answer = Http.error(VERIFICATION_CODE_NOT_MATCH, "verification code does not match");
            } else {
                codes.remove(phone);
                String newToken = UUID.randomUUID().toString();
                sessions.put(newToken, phone);
                JsonObject data = new JsonObject();
                data.addProperty("token", newToken);
                data.addProperty("phone", phone);
                answer = Http.ok(data);
            }
        } else if ("/user/logout".equals(path) && "POST".equals(method)) {
            answer = sessions.remove(token) == null
                    ? Http.error(TOKEN_INVALID, "token invalid") : Http.ok(new JsonPrimitive(true));
        } else if ("/device/find".equals(path) && "GET".equals(method)) {
            String sn = String.valueOf(Http.query(exchange).get("sn"));
            Long addTime = devices.get(sn);
            if (!sessions.containsKey(token)) {
                answer = Http.error(TOKEN_INVALID, "token invalid");
            } else if (addTime == null) {
                answer = Http.error(DEVICE_NOT_FOUND, "device not found");
            } else {
                answer = Http.ok(device(sn, addTime));
            }
        } else if ("/device/add".equals(path) && "POST".equals(method)) {
            String sn = string(body, "sn");
            if (sn.isEmpty()) {
                answer = Http.error(MISS_PARAMETER, "sn is missing");
            } else if (devices.putIfAbsent(sn, System.currentTimeMillis() / 1000) != null) {
                answer = Http.error(DEVICE_ALREADY_ACTIVE, "device already active");
            } else {
                answer = Http.ok(device(sn, devices.get(sn)));
            }
        } else {
            Http.notFound(exchange);
            return;
        }
        Http.json(exchange, answer.toString());
    }

    private static JsonObject device(String sn, long addTime) {
        JsonObject data = new JsonObject();
        data.addProperty("sn", sn);
        data.addProperty("addTime", addTime);
        return data;
    }

    private static JsonObject parse(byte[] body) {
        try {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
