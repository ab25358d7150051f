/*
 * BackendStub: the stand-in for the app's backend, which cannot be had. Plain Java, no dependencies.
 *
 *     java stubs/BackendStub.java [port]      (port 8787 by default: the app's backend_url string)
 *
 * Tests start it in-process: BackendStub.start(port), then stop(). It keeps its state in memory and
 * answers from it.
 *
 * The app's own calls (zajax, from ZenveTraApi and RewardsHelper). Their paths, query names and JSON
 * keys are hidden strings, blank here: every one of them arrives as "/" and every key is "". So the
 * stand-in tells them apart by method and body, and answers {"": value}, the one shape the app's
 * parsing can read.
 *   POST /  with a non-empty object   event report: kept with its time and body (the app puts the
 *                                     event and the recent log lines there); answers {"": reports kept}
 *   POST /  with {}                   status check: answers {"": status}; 1 = the service is open
 *   GET  /                            account flags and balance (one request line for both):
 *                                     answers {"": signed in}, true once a device has been linked
 *
 * The dashboard's DeviceBridge: one record per device, keyed by the device id (the SDK uuid).
 *   GET  /device/<uuid>               {"uuid", "linked": bool, "usage_bytes": long, "earned_usd": double};
 *                                     a device seen for the first time starts unlinked at zero
 *   POST /device/<uuid>/usage         body {"bytes": n}: adds n bytes of shared traffic and earns
 *                                     USD_PER_GB for each 10^9 bytes; answers the record
 *   GET  /link/<uuid>                 the browser page url_link points at: marks the device linked
 *
 * The offers list, from the data file stubs/offers.json (fields of com.selvirio.zenvetra.network.model):
 *   GET  /offers                      {"type", "data": [Offer]}: the whole wall.
 *                                     Offer: id, name, description, category, icon, payout, url,
 *                                     instructions, conversion_time, max_conversion_time, status,
 *                                     platforms [string], days_left, end_date "yyyy-MM-dd",
 *                                     rewards [Reward: id, name, payout].
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendStub {
    public static final double USD_PER_GB = 0.1;

    /** One kept event report. */
    public static final class Report {
        public final long time;
        public final Map<String, Object> body;

        Report(long time, Map<String, Object> body) {
            this.time = time;
            this.body = body;
        }
    }

    /** One device record of the dashboard. */
    public static final class Device {
        public final String uuid;
        public boolean linked;
        public long usageBytes;
        public double earnedUsd;

        Device(String uuid) {
            this.uuid = uuid;
        }

        Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uuid", uuid);
            m.put("linked", linked);
            m.put("usage_bytes", usageBytes);
            m.put("earned_usd", earnedUsd);
            return m;
        }
    }

    public final List<Report> reports = new ArrayList<>();
    public final Map<String, Device> devices = new LinkedHashMap<>();
    public volatile int status = 1;
    private final Map<String, Object> offerWall;
    private final HttpServer server;

    private BackendStub(int port, Path offers) throws IOException {
        offerWall = Files.exists(offers) ? json(Files.readString(offers)) : new LinkedHashMap<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static BackendStub start(int port) throws IOException {
        BackendStub stub = new BackendStub(port, Path.of("stubs", "offers.json"));
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        start(port);
        System.out.println("BackendStub listening on http://127.0.0.1:" + port);
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String[] parts = path.substring(1).split("/");
        Object answer;
        synchronized (this) {
            if (path.equals("/")) {
                answer = root(method, body);
            } else if (parts[0].equals("device") && parts.length == 2 && method.equals("GET")) {
                answer = device(parts[1]).toJson();
            } else if (parts[0].equals("device") && parts.length == 3 && parts[2].equals("usage")
                    && method.equals("POST")) {
                Device d = device(parts[1]);
                long bytes = ((Number) json(body).getOrDefault("bytes", 0L)).longValue();
                d.usageBytes += bytes;
                d.earnedUsd += bytes / 1e9 * USD_PER_GB;
                answer = d.toJson();
            } else if (parts[0].equals("link") && parts.length == 2) {
                device(parts[1]).linked = true;
                reply(ex, 200, "text/html", "<html><body><h1>Device linked</h1><p>" + parts[1]
                        + "</p><p>You can return to the app.</p></body></html>");
                return;
            } else if (path.equals("/offers")) {
                answer = offerWall;
            } else {
                answer = null;
            }
        }
        if (answer == null) {
            reply(ex, 404, "application/json", "{\"error\":\"not found\"}");
        } else {
            reply(ex, 200, "application/json", write(answer));
        }
    }

    private Object root(String method, String body) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (method.equals("GET")) {
            answer.put("", devices.values().stream().anyMatch(d -> d.linked));
            return answer;
        }
        Map<String, Object> sent = body.isBlank() ? new LinkedHashMap<>() : json(body);
        if (sent.isEmpty()) {
            answer.put("", status);
        } else {
            reports.add(new Report(System.currentTimeMillis(), sent));
            answer.put("", reports.size());
        }
        return answer;
    }

    private Device device(String uuid) {
        return devices.computeIfAbsent(uuid, Device::new);
    }

    private static void reply(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // A small JSON reader and writer: objects are maps, arrays lists, numbers Long or Double.

    @SuppressWarnings("unchecked")
    static Map<String, Object> json(String text) {
        int[] at = {0};
        Object value = read(text, at);
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    private static Object read(String s, int[] at) {
        skip(s, at);
        char c = s.charAt(at[0]);
        if (c == '{') {
            Map<String, Object> map = new LinkedHashMap<>();
            at[0]++;
            while (skip(s, at) != '}') {
                String key = (String) read(s, at);
                skip(s, at);
                at[0]++; // ':'
                map.put(key, read(s, at));
                if (skip(s, at) == ',') {
                    at[0]++;
                }
            }
            at[0]++;
            return map;
        }
        if (c == '[') {
            List<Object> list = new ArrayList<>();
            at[0]++;
            while (skip(s, at) != ']') {
                list.add(read(s, at));
                if (skip(s, at) == ',') {
                    at[0]++;
                }
            }
            at[0]++;
            return list;
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            for (at[0]++; s.charAt(at[0]) != '"'; at[0]++) {
                char ch = s.charAt(at[0]);
                if (ch == '\\') {
                    ch = s.charAt(++at[0]);
                    if (ch == 'u') {
                        ch = (char) Integer.parseInt(s.substring(at[0] + 1, at[0] + 5), 16);
                        at[0] += 4;
                    } else {
                        ch = ch == 'n' ? '\n' : ch == 't' ? '\t' : ch == 'r' ? '\r' : ch == 'b' ? '\b'
                                : ch == 'f' ? '\f' : ch;
                    }
                }
                b.append(ch);
            }
            at[0]++;
            return b.toString();
        }
        int start = at[0];
        while (at[0] < s.length() && ",}] \t\r\n".indexOf(s.charAt(at[0])) < 0) {
            at[0]++;
        }
        String word = s.substring(start, at[0]);
        switch (word) {
            case "true":
                return true;
            case "false":
                return false;
            case "null":
                return null;
            default:
                return word.matches("-?\\d+") ? (Object) Long.parseLong(word) : (Object) Double.parseDouble(word);
        }
    }

    private static char skip(String s, int[] at) {
        while (Character.isWhitespace(s.charAt(at[0]))) {
            at[0]++;
        }
        return s.charAt(at[0]);
    }

    @SuppressWarnings("unchecked")
    static String write(Object v) {
        if (v instanceof Map) {
            StringBuilder b = new StringBuilder("{");
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                b.append(b.length() > 1 ? "," : "").append(write(e.getKey())).append(':').append(write(e.getValue()));
            }
            return b.append('}').toString();
        }
        if (v instanceof List) {
            StringBuilder b = new StringBuilder("[");
            for (Object o : (List<Object>) v) {
                b.append(b.length() > 1 ? "," : "").append(write(o));
            }
            return b.append(']').toString();
        }
        if (v instanceof String) {
            StringBuilder b = new StringBuilder("\"");
            for (char ch : ((String) v).toCharArray()) {
                if (ch == '"' || ch == '\\') {
                    b.append('\\').append(ch);
                } else if (ch < 0x20) {
                    b.append(String.format("\\u%04x", (int) ch));
                } else {
                    b.append(ch);
                }
            }
            return b.append('"').toString();
        }
        return String.valueOf(v);
    }
}
