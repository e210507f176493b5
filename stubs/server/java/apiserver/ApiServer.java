// Stands in for the app's API server, which can't be had: a small HTTP server (JDK HttpServer + Gson)
// that serves every ApiMethod path from stubs/server/seed.json, an admin path and the static files.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start it from a test with {@code ApiServer.start()} (fresh state from the seed; a server this class
 * already runs is stopped first) and end it with {@link #stop()}. Run by itself through {@link #main}.
 * Port from the system property api.port (default 8089), data from api.dir (default stubs/server,
 * relative to the working directory). Binds 127.0.0.1 only.
 */
public final class ApiServer {
    private static ApiServer running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<String> log = new ArrayList<>();
    private final File dir;
    private final HttpServer http;
    private final ExecutorService executor;
    private final ApiState state;

    private ApiServer(int port, File dir) throws IOException {
        this.dir = dir;
        state = new ApiState(new File(dir, "seed.json"), this::log);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "api-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        log("API server listening on " + baseUrl() + " (data " + dir.getAbsolutePath() + ")");
    }

    /** On the port of the system property api.port (the build passes it to the tests), else 8089. */
    public static synchronized ApiServer start() throws IOException {
        if (running != null) {
            running.stop();
        }
        running = new ApiServer(Integer.getInteger("api.port", 8089), new File(System.getProperty("api.dir", "stubs/server")));
        return running;
    }

    public static void main(String[] args) throws IOException {
        start();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        synchronized (ApiServer.class) {
            if (running == this) {
                running = null;
            }
        }
        log("API server stopped");
    }

    /** http://127.0.0.1:PORT/ : the base of the app's paths and of the /files/ URLs it answers with. */
    private String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Back to the seed's state (users, sessions, config) without rebinding the port. */
    public void reset() throws IOException {
        state.reload();
        log("state reset from seed");
    }

    /** What POST /admin/approve does. False when no user has that e-mail. */
    public boolean approve(String email) {
        return state.approve(email);
    }

    /** The push token setDeviceToken stored on the user, or null. */
    public String deviceTokenOf(String email) {
        return state.userField(email, "deviceToken");
    }

    /** The temporary password forgotPassword set (also in the log), or null once it was changed. */
    public String temporaryPasswordOf(String email) {
        return "true".equals(state.userField(email, "tempPass")) ? state.userField(email, "password") : null;
    }

    /** The version code getConfig answers as AndroidVer (above the app's 1 -> update dialog). */
    public void setAndroidVer(int versionCode) {
        state.setAndroidVer(versionCode);
    }

    public List<String> logLines() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    void log(String line) {
        synchronized (log) {
            log.add(line);
        }
        System.out.println("[api-server] " + line);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            JsonObject answer;
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer = ApiState.fail("Only POST is served here");
            } else {
                answer = answer(path.substring(1), exchange.getRequestHeaders().getFirst("access_token"),
                        new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            log("POST /" + path.substring(1) + " -> success=" + answer.get("success")
                    + (answer.has("message") ? " (" + answer.get("message").getAsString() + ")" : ""));
            absoluteUrls(answer);
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            log("error on " + exchange.getRequestURI() + ": " + e);
            send(exchange, 500, "application/json; charset=utf-8",
                    gson.toJson(ApiState.fail("Server error")).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(String path, String token, String body) {
        JsonObject request;
        try {
            JsonElement parsed = body.trim().isEmpty() ? new JsonObject() : gson.fromJson(body, JsonElement.class);
            if (parsed == null || !parsed.isJsonObject()) {
                return ApiState.fail("Bad request: the body must be a JSON object");
            }
            request = parsed.getAsJsonObject();
        } catch (RuntimeException e) {
            return ApiState.fail("Bad request: " + e.getMessage());
        }
        try {
            return state.answer(path, token, request);
        } catch (RuntimeException e) {
            // A field of the wrong kind (say, "deviceId": "abc") is a bad request, not a crash.
            log("bad request on /" + path + ": " + e);
            return ApiState.fail("Bad request: " + e.getMessage());
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        File file = new File(new File(dir, "files"), name);
        if (name.contains("..") || name.contains("/") || !file.isFile()) {
            log("GET /files/" + name + " -> 404");
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".pdf") ? "application/pdf"
                : "application/octet-stream";
        log("GET /files/" + name);
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    /** Seed pictures and media are relative ("files/x.png"); answers carry this server's own URL. */
    private void absoluteUrls(JsonElement element) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(this::absoluteUrls);
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
                        && value.getAsString().startsWith("files/")) {
                    entry.setValue(gson.toJsonTree(baseUrl() + value.getAsString()));
                } else {
                    absoluteUrls(value);
                }
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
