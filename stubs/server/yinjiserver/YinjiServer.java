package yinjiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Replacement of the app's REST backend (the frame): a plain JDK HTTP server on this machine that
 * serves the endpoints the app's Retrofit interfaces call, with their paths, methods and the
 * app's response envelope {code, message, success, data} (BaseEntity; success false with code
 * 1001 is an expired login, which LoginExpiryInterceptor turns into a re-login). Every answer is
 * computed from the request and the seeded Store. The app reaches it over HTTP through its
 * own base URL setting (com.tortavo.classcommonlib.api.Api: system property yinji.server.url,
 * default http://127.0.0.1:8190/). Its /static/ files are also served over HTTPS (question-bank
 * materials download only from https) on the port of the setting yinji.server.https.port.
 *
 * Start: tests call YinjiServer.ensureStarted(); by hand, java -cp ... yinjiserver.YinjiServer [port].
 * The app's RetrofitClient moves every /api/x path to /api/usr/x (UsrPathInterceptor); routes are
 * registered under /api/x and the /usr segment is dropped before routing.
 */
public class YinjiServer {
    public static final int DEFAULT_PORT = 8190;
    public static final int DEFAULT_HTTPS_PORT = 8443;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: computes the data of a successful answer or throws Fail. */
    public interface Endpoint {
        Object handle(Req req) throws Fail;
    }

    /** A failed answer: success false with the given code and message. */
    public static class Fail extends Exception {
        final int code;
        final int httpStatus;

        public Fail(int code, String message) {
            this(code, message, 200);
        }

        public Fail(int code, String message, int httpStatus) {
            super(message);
            this.code = code;
            this.httpStatus = httpStatus;
        }
    }

    /** What an endpoint sees of a request. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final JsonElement body;
        public final Store store;
        public final List<String> pathArgs = new ArrayList<>();
        /** The request body as sent (an uploaded file's bytes). */
        public byte[] bytes;

        Req(String method, String path, Map<String, String> query, Map<String, String> headers, JsonElement body, Store store) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.store = store;
        }

        public String q(String name) {
            return query.get(name);
        }

        public int qInt(String name, int fallback) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
        }

        /**
         * One page of a list in the app's paged shape: query page (from 1) and length; the end once
         * the last item is in; the timestamp the first page fixed (the request's), else now.
         */
        public Map<String, Object> page(List<?> all) {
            int page = Math.max(1, qInt("page", 1)), length = Math.max(1, qInt("length", 20));
            int from = Math.min(all.size(), (page - 1) * length);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("page", page);
            data.put("length", length);
            data.put("total", all.size());
            data.put("timestamp", q("timestamp") == null ? System.currentTimeMillis() : Long.parseLong(q("timestamp")));
            data.put("end", page * length >= all.size());
            data.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + length))));
            return data;
        }

        /** An address on this server for a stored path such as /static/ad/s1.png. */
        public String url(String path) {
            return path == null ? null : "http://" + headers.get("host") + path;
        }

        public JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        public String str(String name) {
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /**
         * Checks the XSC-TIMESTAMP / XSC-NONSTR / XSC-SIGN headers: the sign is the hex SHA-256 of
         * timestamp + nonce + apiPath (as signature.SignatureUtils makes it) and the timestamp is
         * at most five minutes old.
         */
        public void checkSign(String apiPath) throws Fail {
            String ts = headers.get("xsc-timestamp"), nonce = headers.get("xsc-nonstr"), sign = headers.get("xsc-sign");
            if (ts == null || nonce == null || sign == null) throw new Fail(400, "缺少签名");
            if (Math.abs(System.currentTimeMillis() - Long.parseLong(ts)) > 5 * 60_000L) throw new Fail(400, "签名已过期");
            try {
                StringBuilder hex = new StringBuilder();
                for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest((ts + nonce + apiPath).getBytes(StandardCharsets.UTF_8))) {
                    hex.append(String.format("%02x", b));
                }
                if (!hex.toString().equals(sign)) throw new Fail(400, "签名错误");
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The signed-in user of the OC-U-TOKEN header; an unknown or expired token fails with 1001. */
        public Store.User user() throws Fail {
            Store.User u = store.userByToken(headers.get("oc-u-token"));
            if (u == null) throw new Fail(1001, "登录已过期，请重新登录");
            return u;
        }

        /** The signed-in user, or null for a guest (no token). An expired token still fails. */
        public Store.User userOrGuest() throws Fail {
            String token = headers.get("oc-u-token");
            return token == null || token.isEmpty() ? null : user();
        }
    }

    private static final String HOLDER = "yinjiserver.holder";
    private static YinjiServer running;

    private final Map<String, Endpoint> routes = new LinkedHashMap<>();
    private final Store store = new Store();
    private HttpServer http;
    private HttpsServer https;
    private java.util.concurrent.ExecutorService pool;
    private final Runnable stopper = this::stop;

    public YinjiServer() {
        StartEndpoints.register(this);
        UserEndpoints.register(this);
        CourseEndpoints.register(this);
        OrderEndpoints.register(this);
        MessageEndpoints.register(this);
        QuestionBankEndpoints.register(this);
        LayoutEndpoints.register(this);
        SearchEndpoints.register(this);
        CourseTabEndpoints.register(this);
        LearningEndpoints.register(this);
        ListeningEndpoints.register(this);
        DetailEndpoints.register(this);
        TeacherEndpoints.register(this);
    }

    /** Path parts written as {x} match one segment, handed to the endpoint in Req.pathArgs. */
    public void route(String method, String path, Endpoint endpoint) {
        routes.put(method + " " + path, endpoint);
    }

    public Store store() {
        return store;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public YinjiServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool = Executors.newFixedThreadPool(4));
        http.start();
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort()), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/static/", this::serve);
        https.setExecutor(pool);
        https.start();
        return this;
    }

    /** The port of the https origin that serves /static/ (setting yinji.server.https.port). */
    public static int httpsPort() {
        return Integer.getInteger("yinji.server.https.port", DEFAULT_HTTPS_PORT);
    }

    /**
     * TLS with the certificate for 127.0.0.1 that the build makes (target/yinji-tls.p12, see pom.xml), from
     * the default providers: under Robolectric that is Conscrypt, beside which the JDK's own TLS fails.
     */
    private static javax.net.ssl.SSLContext tls() throws IOException {
        char[] pass = "yinjitls".toCharArray();
        try (InputStream in = new java.io.FileInputStream("target/yinji-tls.p12")) {
            java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
            keys.load(in, pass);
            javax.net.ssl.KeyManagerFactory km = javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
            km.init(keys, pass);
            javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
            tls.init(km.getKeyManagers(), null, null);
            return tls;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        pool.shutdown();
    }

    /**
     * Starts the server on the port of the app's setting (yinji.server.url) and returns it; later
     * calls return the same server. Robolectric loads this class again in each of its sandboxes,
     * each with its own server and store: the sandbox that asks takes the port over from the one
     * that held it (their stoppers are shared as a plain Runnable), so the app always talks to the
     * server of the test that runs. A port held by anything else fails loudly (BindException).
     */
    public static synchronized YinjiServer ensureStarted() throws IOException {
        if (running == null) running = new YinjiServer();
        Object holder = System.getProperties().get(HOLDER);
        if (holder != running.stopper) {
            if (holder instanceof Runnable) ((Runnable) holder).run();
            String url = System.getProperty("yinji.server.url", "http://127.0.0.1:" + DEFAULT_PORT + "/");
            running.start(URI.create(url).getPort());
            System.getProperties().put(HOLDER, running.stopper);
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new YinjiServer().start(port);
        System.out.println("yinji replacement server on http://127.0.0.1:" + port + "/ and https://127.0.0.1:" + httpsPort() + "/static/");
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/api/usr/", "/api/");
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        byte[] bytes = readAll(ex.getRequestBody());
        String raw = new String(bytes, StandardCharsets.UTF_8);
        String contentType = headers.getOrDefault("content-type", "");
        JsonElement body = JsonNull.INSTANCE;
        if (contentType.contains("x-www-form-urlencoded")) {
            JsonObject form = new JsonObject();
            parseQuery(raw).forEach(form::addProperty);
            body = form;
        } else if (!raw.isEmpty() && contentType.contains("json")) {
            try {
                body = JsonParser.parseString(raw);
            } catch (RuntimeException notJson) {
                JsonObject envelope = new JsonObject();
                envelope.addProperty("code", 400);
                envelope.addProperty("message", "请求体不是JSON");
                envelope.addProperty("success", false);
                envelope.add("data", JsonNull.INSTANCE);
                send(ex, 400, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        Req req = new Req(method, path, query, headers, body, store);
        req.bytes = bytes;
        Endpoint endpoint = find(method, path, req.pathArgs);
        JsonObject envelope = new JsonObject();
        int status = 200;
        Raw file = endpoint == null && "GET".equals(method) && path.startsWith("/static/") ? staticFile(path) : null;
        if (file != null) {
            send(ex, 200, file.contentType, file.bytes);
            return;
        }
        if (endpoint == null) {
            status = 404;
            envelope.addProperty("code", 404);
            envelope.addProperty("message", "no such endpoint: " + method + " " + path);
            envelope.addProperty("success", false);
            envelope.add("data", JsonNull.INSTANCE);
        } else {
            try {
                Object data;
                synchronized (store) {
                    data = endpoint.handle(req);
                }
                if (data instanceof Raw) {
                    send(ex, 200, ((Raw) data).contentType, ((Raw) data).bytes);
                    return;
                }
                envelope.addProperty("code", 0);
                envelope.addProperty("message", "ok");
                envelope.addProperty("success", true);
                envelope.add("data", GSON.toJsonTree(data));
            } catch (Fail f) {
                status = f.httpStatus;
                envelope.addProperty("code", f.code);
                envelope.addProperty("message", f.getMessage());
                envelope.addProperty("success", false);
                envelope.add("data", JsonNull.INSTANCE);
            } catch (RuntimeException e) {
                status = 500;
                envelope.addProperty("code", 500);
                envelope.addProperty("message", String.valueOf(e));
                envelope.addProperty("success", false);
                envelope.add("data", JsonNull.INSTANCE);
            }
        }
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** An answer sent as it is, outside the envelope (files). */
    public static class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, String text) {
            this(contentType, text.getBytes(StandardCharsets.UTF_8));
        }

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /**
     * Files under /static/: those in stubs/server/static (documents, audio); an image that no file
     * holds is drawn as a plain placeholder, one solid colour per path.
     */
    private static Raw staticFile(String path) throws IOException {
        java.io.File file = new java.io.File("stubs/server/static", path.substring("/static/".length()));
        String name = file.getName().toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".mp3") ? "audio/mpeg"
                : name.endsWith(".json") ? "application/json" : "application/octet-stream";
        if (file.isFile()) return new Raw(type, java.nio.file.Files.readAllBytes(file.toPath()));
        if (!type.startsWith("image/")) return null;
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return new Raw("image/png", out.toByteArray());
    }

    private Endpoint find(String method, String path, List<String> args) {
        Endpoint exact = routes.get(method + " " + path);
        if (exact != null) return exact;
        String[] parts = path.split("/");
        for (Map.Entry<String, Endpoint> e : routes.entrySet()) {
            String[] key = e.getKey().split(" ", 2);
            if (!key[0].equals(method)) continue;
            String[] pattern = key[1].split("/");
            if (pattern.length != parts.length) continue;
            List<String> found = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (pattern[i].startsWith("{")) found.add(parts[i]);
                else match = pattern[i].equals(parts[i]);
            }
            if (match) {
                args.addAll(found);
                return e.getValue();
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
