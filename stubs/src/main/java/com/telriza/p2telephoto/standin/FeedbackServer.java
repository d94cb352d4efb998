// Stand-in for the feedback server (the app's Api.kt URL_FEED_BACK "http://feedback.example/server/evaluation/upload"),
// HTTP on loopback: POST /server/evaluation/upload with a multipart/form-data body (message, uuid, files). It keeps
// each upload's parts and answers {"code":200,"msg":"success","data":<number of uploads>}, or
// {"code":400,"msg":"message is empty"} (nothing kept) when the message part is missing or empty.
package com.telriza.p2telephoto.standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FeedbackServer {
    public static final String PATH = "/server/evaluation/upload";

    /** One part of an upload: its form name, file name (null for a plain field), content type and bytes. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] body;

        Part(String name, String fileName, String contentType, byte[] body) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private final List<List<Part>> uploads = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** Listens on loopback at port (0: a free one) and returns the address. */
    public InetSocketAddress start(int port) throws IOException {
        server = Http.server(port);
        server.createContext(PATH, this::upload);
        server.start();
        return server.getAddress();
    }

    public void stop() {
        Http.stop(server);
    }

    /** What URL_FEED_BACK stands for here. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** The uploads kept, each as its parts in the order sent. */
    public List<List<Part>> uploads() {
        return uploads;
    }

    private void upload(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!"POST".equals(exchange.getRequestMethod()) || !type.startsWith("multipart/form-data") || !boundary.find()) {
            Http.send(exchange, 400, "text/plain", "multipart/form-data POST expected".getBytes(StandardCharsets.UTF_8));
            return;
        }
        List<Part> parts = parse(Http.body(exchange), boundary.group(1));
        String message = null;
        for (Part part : parts) {
            if ("message".equals(part.name)) {
                message = part.text();
            }
        }
        JsonObject answer = new JsonObject();
        if (message == null || message.isEmpty()) {
            answer.addProperty("code", 400);
            answer.addProperty("msg", "message is empty");
        } else {
            uploads.add(parts);
            answer.addProperty("code", 200);
            answer.addProperty("msg", "success");
            answer.addProperty("data", uploads.size());
        }
        Http.json(exchange, answer.toString());
    }

    // splits the body at "--boundary" lines; each part is its headers, an empty line, then its bytes up to CRLF
    private static List<Part> parse(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = header(headers, "(?<![a-z])name=\"([^\"]*)\"");
            String fileName = header(headers, "filename=\"([^\"]*)\"");
            String contentType = header(headers, "(?i)content-type:\\s*(\\S+)");
            parts.add(new Part(name, fileName, contentType, Arrays.copyOfRange(body, headersEnd + 4, next - 2)));
            at = next;
        }
        return parts;
    }

    private static String header(String headers, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int k = 0; k < pattern.length; k++) {
                if (data[i + k] != pattern[k]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
