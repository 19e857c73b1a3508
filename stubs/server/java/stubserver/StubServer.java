/*
 * Stand-in for the app's HTTP server, written from the app's calls: form POSTs answered with
 * JSON {status, msg, data} (status 0 is success), pages and pictures served from the same host.
 * Data lives in memory, seeded from the data files under stubdata/; every answer is computed from
 * the request and that data. Each area of the app registers its endpoints from its own class.
 * Tests and the start command run it in-process on a free loopback port; the app finds it through
 * the "fuyou.server" system property that network/getData reads.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {
    public static final String PROPERTY = "fuyou.server";
    private static StubServer instance;

    /** One endpoint: computes the answer (a bean-shaped object, turned into JSON) from the request. */
    public interface Endpoint {
        Object handle(Req req) throws Exception;
    }

    /** What the app sent: form or multipart fields, uploaded files, and the user its token names. */
    public static class Req {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public User user;

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    /** A registered user: profile fields under the names that the app reads, and each area's records. */
    public static class User {
        public final Map<String, String> fields = new ConcurrentHashMap<>();
        public final Map<String, Object> records = new ConcurrentHashMap<>();

        public String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }
    }

    public final Gson gson = new Gson();
    public final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    public final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    /** Pictures and pages served back by path, e.g. "/upload/avatar/3.jpg". */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastRequest;
    private HttpServer http;
    private String base;

    /** Starts the server once per process and points the app at it; returns the running server. */
    public static synchronized StubServer ensureStarted() throws IOException {
        if (instance == null) {
            instance = new StubServer();
            instance.start(0);
            System.setProperty(PROPERTY, instance.base);
        }
        return instance;
    }

    public static StubServer get() {
        return instance;
    }

    public StubServer() {
        AccountApi.register(this);
        HealthApi.register(this);
        ContentApi.register(this);
        CheckApi.register(this);
        HomeApi.register(this);
        VitalsApi.register(this);
    }

    public void start(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
        base = "http://" + loopback.getHostAddress() + ":" + http.getAddress().getPort();
    }

    public String base() {
        return base;
    }

    /** True when no request is being served and none came for the given time. */
    public boolean quietFor(long millis) {
        return busy.get() == 0 && System.currentTimeMillis() - lastRequest >= millis;
    }

    /** Adds an endpoint under its path below /pregnant/, e.g. "pregIndexController/pregLogin". */
    public void on(String path, Endpoint endpoint) {
        endpoints.put("/pregnant/" + path, endpoint);
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 0);
        answer.put("msg", "成功");
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> fail(int status, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("msg", msg);
        return answer;
    }

    public static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** Reads a data file of the server's own, stubdata/NAME.json. */
    public JsonObject data(String name) {
        InputStream in = StubServer.class.getResourceAsStream("/stubdata/" + name + ".json");
        return gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
    }

    public User newUser(String phone) {
        User user = new User();
        user.fields.put("phone", phone);
        user.fields.put("token", UUID.randomUUID().toString().replace("-", ""));
        usersByPhone.put(phone, user);
        usersByToken.put(user.get("token"), user);
        return user;
    }

    /** A simple HTML page, for the pages that the app's web views load. */
    public static byte[] page(String title, String body) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + body + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A one-colour PNG picture, for the pictures that the answers point to. */
    public static byte[] png(int width, int height, int rgb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private void serve(HttpExchange exchange) throws IOException {
        busy.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath().replace("//", "/");
            byte[] file = files.get(path);
            if (file != null) {
                String type = path.endsWith(".html") ? "text/html; charset=utf-8"
                        : path.endsWith(".png") ? "image/png" : "image/jpeg";
                reply(exchange, 200, type, file);
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req();
            readBody(exchange, req);
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                parseForm(query, req.params);
            }
            req.user = usersByToken.get(req.get("token"));
            Object answer;
            try {
                answer = endpoint.handle(req);
            } catch (RuntimeException e) {
                answer = fail(500, "服务器错误: " + e);
            }
            reply(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            lastRequest = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readBody(HttpExchange exchange, Req req) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        byte[] body = buffer.toByteArray();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
    }

    static void parseForm(String form, Map<String, String> into) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Splits a multipart body into its fields and files, by the part headers' name and filename. */
    static void parseMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                req.files.put(name.group(1), bytes);
            } else {
                req.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

}
