// Stand-in for the questionnaire (operation content) server: a small HTTP server on 127.0.0.1 that
// holds questionnaires per module and answers the app's get_content request with them, after
// checking the request's signature. Point the app at it with the system property
// "questionnaire.base_url" (see QuestionnaireService).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class QuestionnaireServer implements AutoCloseable {
    private final HttpServer server;
    private final String secret;
    private final Map<String, List<JsonObject>> modules = new HashMap<>();

    public QuestionnaireServer(String secret) throws IOException {
        this.secret = secret;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/operate_service/v1/prod/get_content", this::getContent);
        server.start();
    }

    /** The base URL that the app's setting takes, ending in a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Holds a questionnaire (its card content as JSON text) for a module. */
    public synchronized void put(String moduleId, int serviceId, int version, String content) {
        JsonObject info = new JsonObject();
        info.addProperty("serviceId", serviceId);
        info.addProperty("version", version);
        info.addProperty("content", content);
        modules.computeIfAbsent(moduleId, key -> new ArrayList<>()).removeIf(
                held -> held.get("serviceId").getAsInt() == serviceId);
        modules.get(moduleId).add(info);
    }

    private synchronized void getContent(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        String ts = exchange.getRequestHeaders().getFirst("ts");
        String sign = exchange.getRequestHeaders().getFirst("sign");
        JsonObject reply = new JsonObject();
        if (!"POST".equals(exchange.getRequestMethod()) || sign == null
                || !sign.equals(sha256Hex(body + "&" + secret + "&" + ts))) {
            reply.addProperty("code", 401);
            reply.addProperty("message", "bad signature");
        } else {
            String moduleId = new Gson().fromJson(body, JsonObject.class).get("moduleId").getAsString();
            JsonArray infos = new JsonArray();
            for (JsonObject info : modules.getOrDefault(moduleId, new ArrayList<>())) {
                infos.add(info);
            }
            JsonObject data = new JsonObject();
            data.addProperty("code", 0);
            data.addProperty("moduleId", moduleId);
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
            data.add("serviceContentsInfos", infos);
            reply.addProperty("code", 200);
            reply.addProperty("message", "ok");
            reply.add("data", data);
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    static String sha256Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
