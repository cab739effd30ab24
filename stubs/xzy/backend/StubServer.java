/*
 * Runs a loopback HTTP server on a pool of four daemon threads. handle strips the /appapi/ prefix
 * and turns any runtime exception into a 500 whose body is the exception text. Before routing,
 * parse builds a Req from the headers (lower-cased names, first value only), the cookies, the
 * query string and the body. The body is read as multipart, as a JSON object (non-primitive values
 * are kept as JSON text) or as a form. route then serves img/ placeholders, which are generated
 * once per path and cached, serves stored files/ uploads, or hands the request to Api. Store reads
 * and writes are synchronized on the store object, shared with markOrderPaid and lastSmsCode,
 * while saveUpload takes no lock of its own.
 */
package xzy.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend (ApiUrls.API_BASE, which can't be had here): a small HTTP server
 * on 127.0.0.1 that answers the app's API paths under /appapi/ in the JSON envelope the beans read
 * (BaseBean: code "0000" with info and data, another code with error, limit on paged lists),
 * computing every answer from its in-memory Store seeded from seed.json. It also serves uploaded
 * files (files/NAME), plain solid-colour placeholder images (img/NAME.png) and the plain HTML pages
 * the app opens in its web screen (page/..., View/user_treaty.html).
 * SMS codes go to System.out; payment is a billing stand-in that always answers unpaid, and only a
 * test's own markOrderPaid call marks an order paid.
 * The app is pointed at it with the system property xzy.api.base = apiBase().
 */
public final class StubServer {

    static final String ROOT = "/appapi/";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Api api;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        store = Seed.load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        api = new Api(store, this);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "xzy-stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with a freshly seeded store on the given port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    /** The base the app uses in place of ApiUrls.API_BASE, e.g. http://127.0.0.1:PORT/appapi/. */
    public String apiBase() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Test-only: what a billing service would report after the user paid the order. */
    public void markOrderPaid(String orderNo) {
        synchronized (store) {
            store.markPaid(orderNo);
        }
    }

    /** Test-only: the last SMS code the server made for this mobile (any purpose), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.lastCodes.get(mobile);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.apiBase());
        Thread.currentThread().join();
    }

    /** An absolute URL for a path of this server ("img/a.png"); absolute URLs and null pass through. */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return apiBase() + path;
    }

    // ---- HTTP plumbing ----

    /** One request: its path below /appapi/, parameters (query and body) and uploaded files. */
    static final class Req {
        String method, path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, List<Store.Upload>> files = new LinkedHashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();

        String p(String name) {
            String v = params.get(name);
            return v == null ? null : v.trim();
        }

        /** The first of the names that is set and not empty. */
        String p(String... names) {
            for (String n : names) {
                String v = p(n);
                if (v != null && !v.isEmpty()) {
                    return v;
                }
            }
            return null;
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(p("page", "p", "pageIndex")));
            } catch (RuntimeException e) {
                return 1;
            }
        }

        List<Store.Upload> allFiles() {
            List<Store.Upload> all = new ArrayList<>();
            files.values().forEach(all::addAll);
            return all;
        }
    }

    /** What a route answers: JSON (any object Gson writes) or raw bytes. */
    static final class Resp {
        final int status;
        final String type;
        final byte[] body;

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Resp json(Object o) {
            return new Resp(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        static Resp html(String html) {
            return new Resp(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Resp notFound() {
            return new Resp(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(ROOT)) {
                resp = Resp.notFound();
            } else {
                Req req = parse(ex, path.substring(ROOT.length()));
                resp = route(req);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            resp = new Resp(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(resp.body);
        }
    }

    private Resp route(Req req) {
        String path = req.path;
        if (path.startsWith("img/")) {
            return new Resp(200, "image/png", images.computeIfAbsent(path, StubServer::placeholderPng));
        }
        if (path.startsWith("files/")) {
            Store.Upload u;
            synchronized (store) {
                u = store.uploads.get(path.substring("files/".length()));
            }
            return u == null ? Resp.notFound() : new Resp(200, u.type, u.bytes);
        }
        synchronized (store) {
            return api.answer(req);
        }
    }

    /** Stores an uploaded file and answers the path it is served under ("files/NAME"). */
    String saveUpload(Store.Upload u) {
        String ext = u.type.contains("png") ? ".png" : u.type.contains("gif") ? ".gif" : ".jpg";
        String name = store.newId() + ext;
        store.uploads.put(name, u);
        return "files/" + name;
    }

    private static Req parse(HttpExchange ex, String path) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = path;
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
        String cookie = req.headers.get("cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0) {
                    req.cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                }
            }
        }
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = req.headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, req);
        } else if (type.contains("json") && body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                    JsonElement v = e.getValue();
                    req.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String type, Req req) {
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                boundary = part.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataStart = headerEnd + 4;
                int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next boundary
                String name = headerValue(headers, "name");
                String filename = headerValue(headers, "filename");
                String partType = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        partType = line.substring("content-type:".length()).trim();
                    }
                }
                byte[] data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
                if (name != null && filename != null) {
                    if (partType.equals("application/octet-stream") && filename.toLowerCase().endsWith(".png")) {
                        partType = "image/png";
                    } else if (partType.equals("application/octet-stream")) {
                        partType = "image/jpeg";
                    }
                    req.files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Store.Upload(partType, data));
                } else if (name != null) {
                    req.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A 48x48 PNG of one colour, picked from the image's name (placeholder art, no real pictures). */
    static byte[] placeholderPng(String name) {
        int h = name.hashCode();
        int r = 120 + (h & 0x7f), g = 120 + ((h >> 7) & 0x7f), b = 120 + ((h >> 14) & 0x7f);
        int size = 48;
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            rows.write(0); // no filter
            for (int x = 0; x < size; x++) {
                rows.write(r);
                rows.write(g);
                rows.write(b);
            }
        }
        java.util.zip.Deflater deflater = new java.util.zip.Deflater();
        deflater.setInput(rows.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        pngChunk(png, "IHDR", ihdr.array());
        pngChunk(png, "IDAT", idat.toByteArray());
        pngChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(t);
        crc.update(data);
        png.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(t);
        png.writeBytes(data);
        png.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
