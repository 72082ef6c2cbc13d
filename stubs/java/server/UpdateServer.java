// Stand-in for the app update server: a small HTTP server on 127.0.0.1 that holds released
// packages and answers GET v1/latest?package=.. with the newest release as JSON (404 when it holds
// none), and serves each release's file. Point the app at it with the system property
// "update.base_url" (see app.update.UpdateInfo).
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class UpdateServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, JsonObject> latest = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    public UpdateServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/latest", this::latest);
        server.createContext("/files/", this::file);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Releases a version of a package; the newest version code is the one offered. */
    public synchronized void release(String packageName, long versionCode, String versionName, String description,
            byte[] file) {
        JsonObject held = latest.get(packageName);
        String path = "files/" + packageName + "-" + versionCode + ".apk";
        files.put("/" + path, file);
        if (held != null && held.get("versionCode").getAsLong() >= versionCode) {
            return;
        }
        JsonObject info = new JsonObject();
        info.addProperty("versionCode", versionCode);
        info.addProperty("versionName", versionName);
        info.addProperty("description", description);
        info.addProperty("url", baseUrl() + path);
        info.addProperty("size", file.length);
        latest.put(packageName, info);
    }

    private synchronized void latest(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String packageName = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("package=")) {
                packageName = URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
            }
        }
        JsonObject info = latest.get(packageName);
        send(exchange, info == null ? 404 : 200, info == null ? new byte[0]
                : info.toString().getBytes(StandardCharsets.UTF_8));
    }

    private synchronized void file(HttpExchange exchange) throws IOException {
        byte[] file = files.get(exchange.getRequestURI().getPath());
        send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
