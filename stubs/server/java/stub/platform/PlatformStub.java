// Stands in for the platform's server: an HTTP server on 127.0.0.1 answering the app's calls.
package stub.platform;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The platform stand-in. Every POST answers HTTP 200 with the envelope ApiClient reads
 * ({"status":0,"message":"","data":...,"totalPages":n,"time":"yyyy-MM-dd HH:mm:ss"}); an unknown
 * path answers status 404 in the envelope. GET serves /img/NAME (resources img/) and uploaded
 * files under /files/. Routes come from the {@link Routes} classes of this package; their data
 * from the {@link Store}.
 */
public final class PlatformStub {

    /** Answers one request with an envelope (use ok, fail, paged). */
    public interface Handler {
        JsonObject handle(Request request) throws Exception;
    }

    private static final Gson GSON = new Gson();
    private static PlatformStub instance;

    public final Store store = new Store();
    /** The time the routes take as now (a test may fix it; reset puts back the system's). */
    public Clock clock = Clock.systemDefaultZone();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final String baseUrl;

    private PlatformStub() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::serve);
        server.start();
        store.reset(baseUrl);
        File dir = new File(PlatformStub.class.getResource("PlatformStub.class").toURI()).getParentFile();
        for (String name : dir.list()) {
            if (name.endsWith("Routes.class") && !name.equals("Routes.class")) {
                Class<?> type = Class.forName("stub.platform." + name.substring(0, name.length() - 6));
                ((Routes) type.getDeclaredConstructor().newInstance()).register(this);
            }
        }
    }

    /** Starts the stand-in once (per class loader) and returns its base URL. */
    public static synchronized String start() {
        if (instance == null) {
            try {
                instance = new PlatformStub();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot start the platform stand-in", e);
            }
        }
        return instance.baseUrl;
    }

    /** The running stand-in (starting it if needed). */
    public static PlatformStub get() {
        start();
        return instance;
    }

    /** Puts the store back to the seed. */
    public static void reset() {
        get().store.reset(instance.baseUrl);
        instance.clock = Clock.systemDefaultZone();
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Answers POSTs to the path; "*" in it matches one segment (read back from request.wild). */
    public void on(String path, Handler handler) {
        if (routes.put(path, handler) != null) {
            throw new IllegalStateException("Route registered twice: " + path);
        }
    }

    public static JsonObject ok(Object data) {
        return envelope(0, "", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data), 1);
    }

    public static JsonObject ok(JsonArray page, int totalPages) {
        return envelope(0, "", page, totalPages);
    }

    public static JsonObject fail(int status, String message) {
        return envelope(status, message, null, 0);
    }

    /** Page pageIndex (from 1) of pageSize items, with the number of pages. */
    public static JsonObject paged(JsonArray items, int pageIndex, int pageSize) {
        JsonArray page = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i >= 0 && i < items.size() && i < pageIndex * pageSize; i++) {
            page.add(items.get(i));
        }
        return ok(page, (items.size() + pageSize - 1) / pageSize);
    }

    /** The items whose field (any of them) contains the keyword; all of them for a blank keyword. */
    public static JsonArray filter(JsonArray items, String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return items;
        }
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            for (String field : fields) {
                JsonElement value = item.getAsJsonObject().get(field);
                if (value != null && !value.isJsonNull() && value.getAsString().contains(keyword.trim())) {
                    found.add(item);
                    break;
                }
            }
        }
        return found;
    }

    private static JsonObject envelope(int status, String message, JsonElement data, int totalPages) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.addProperty("message", message);
        envelope.add("data", data);
        envelope.addProperty("totalPages", totalPages);
        envelope.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return envelope;
    }

    private void serve(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = read(exchange.getRequestBody());
            if (exchange.getRequestMethod().equals("GET")) {
                byte[] file = path.startsWith("/files/") ? store.files.get(path.substring(7)) : image(path);
                exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
                write(exchange, file);
                return;
            }
            JsonObject reply;
            synchronized (this) {
                Request request = new Request(path, exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders().getFirst("Content-Type"), body);
                Handler handler = match(request);
                reply = handler == null ? fail(404, "No such path: " + path) : handler.handle(request);
            }
            byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            write(exchange, out);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
                // the exchange is closed below either way
            }
        } finally {
            exchange.close();
        }
    }

    private Handler match(Request request) {
        Handler handler = routes.get(request.path);
        if (handler != null) {
            return handler;
        }
        String[] segments = request.path.split("/");
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String[] pattern = route.getKey().split("/");
            if (pattern.length != segments.length || !route.getKey().contains("*")) {
                continue;
            }
            request.wild.clear();
            boolean matches = true;
            for (int i = 0; i < pattern.length && matches; i++) {
                if (pattern[i].equals("*")) {
                    request.wild.add(segments[i]);
                } else {
                    matches = pattern[i].equals(segments[i]);
                }
            }
            if (matches) {
                return route.getValue();
            }
        }
        return null;
    }

    private static byte[] image(String path) throws Exception {
        if (!path.startsWith("/img/")) {
            return null;
        }
        try (InputStream in = PlatformStub.class.getClassLoader().getResourceAsStream(path.substring(1))) {
            return in == null ? null : read(in);
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void write(HttpExchange exchange, byte[] bytes) throws Exception {
        if (bytes != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
