// Stand-in for the weather service the preview asks (the app's Api.kt "https://api.qweather.com/v7/weather/now" and
// AppConfig's icon base "https://icons.qweather.com/assets/icons/"), HTTP on loopback. GET /v7/weather/now?key=..&
// location=LNG,LAT&lang=.. answers {"code":"200","now":{"temp","icon","text"}} for that position at the time asked:
// the air temperature from the latitude, the season of that hemisphere and the local solar hour; "Sunny" (icon 100)
// while the sun is up there, else "Clear" (150). No location (or one that is not two numbers) answers {"code":"400"}.
// GET /icons/CODE.svg answers an SVG of that icon (a sun, or a moon); another code is not found.
package com.telriza.p2telephoto.standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WeatherServer {
    public static final String NOW = "/v7/weather/now";
    public static final String ICONS = "/icons/";

    private final List<String> asked = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** Listens on loopback at port (0: a free one). */
    public void start(int port) throws IOException {
        server = Http.server(port);
        server.createContext(NOW, this::now);
        server.createContext(ICONS, this::icon);
        server.start();
    }

    public void stop() {
        Http.stop(server);
    }

    /** What the weather URL stands for here. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + NOW;
    }

    /** What the icon base URL stands for here. */
    public String iconsUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ICONS;
    }

    /** The locations asked, in order, as sent ("LNG,LAT"). */
    public List<String> asked() {
        return asked;
    }

    /** The weather now at latitude lat, longitude lng: {temp, icon, text}. */
    public static String[] weather(double lat, double lng, ZonedDateTime utc) {
        double solarHour = ((utc.getHour() + utc.getMinute() / 60.0 + lng / 15.0) % 24 + 24) % 24;
        // the season: warmest a month after the solstice of that hemisphere
        double season = Math.cos(2 * Math.PI * (utc.getDayOfYear() - 200) / 365.0) * (lat >= 0 ? 1 : -1);
        double temp = 28 - 0.45 * Math.abs(lat) + season * 0.25 * Math.abs(lat)
                + 4 * Math.cos(2 * Math.PI * (solarHour - 15) / 24);   // warmest at three in the afternoon
        boolean day = solarHour >= 6 && solarHour < 18;
        return new String[] {String.valueOf(Math.round(temp)), day ? "100" : "150", day ? "Sunny" : "Clear"};
    }

    private void now(HttpExchange exchange) throws IOException {
        Map<String, String> query = Http.query(exchange);
        String location = query.getOrDefault("location", "");
        asked.add(location);
        String[] lngLat = location.split(",");
        JsonObject answer = new JsonObject();
        try {
            String[] w = weather(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]), ZonedDateTime.now(ZoneOffset.UTC));
            JsonObject now = new JsonObject();
            now.addProperty("temp", w[0]);
            now.addProperty("icon", w[1]);
            now.addProperty("text", w[2]);
            answer.addProperty("code", "200");
            answer.add("now", now);
        } catch (RuntimeException e) {
            answer.addProperty("code", "400");
        }
        Http.json(exchange, answer.toString());
    }

    private void icon(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(ICONS.length());
        String shape = name.equals("100.svg") ? "<circle cx='8' cy='8' r='4'/><path d='M8 0v2M8 14v2M0 8h2M14 8h2' stroke='#000'/>"
                : name.equals("150.svg") ? "<path d='M10 2a6 6 0 1 0 4 10a5 5 0 0 1-4-10z'/>" : null;
        if (shape == null) {
            Http.notFound(exchange);
            return;
        }
        Http.send(exchange, 200, "image/svg+xml", ("<svg xmlns='http://www.w3.org/2000/svg' width='16' height='16' viewBox='0 0 16 16'>"
                + shape + "</svg>").getBytes(StandardCharsets.UTF_8));
    }
}
