// Stand-in for the cloud config server: a small HTTP server on 127.0.0.1 that holds config items
// per product and answers the app's check-update request at <base>/v5/sdk/<productId>/checkUpdate
// (form field "body": a Base64 text of the deflated BatchCheckUpdateConfigRequest, optionally
// written as "body=<text>&sdkVersion=..") with a deflated BatchCheckUpdateConfigResponse naming the
// items that are newer than the app's and the product's version (raised by each publish), and
// serves each item's file. The cloud config client (app/cloudconfig2) is pointed at baseUrl()
// through TestEnv's "testenv.cloudconfig.url".
package server;

import app.plugin.BatchCheckUpdateConfigRequest;
import app.plugin.BatchCheckUpdateConfigResponse;
import app.plugin.CheckUpdateConfigItem;
import app.plugin.CheckUpdateConfigRequest;
import app.plugin.CheckUpdateConfigResponse;
import app.plugin.UpdateConfigItem;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public final class ConfigServer implements AutoCloseable {
    private final HttpServer server;
    /** product id -> config code -> newest item */
    private final Map<String, Map<String, UpdateConfigItem>> products = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** product id -> product version, raised by each publish */
    private final Map<String, Integer> productVersions = new HashMap<>();

    public ConfigServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::route);
        server.start();
    }

    /** Without a trailing slash, as the client joins "/v5/sdk/.." to it (a doubled slash is refused). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Publishes a version of a config item of a product; a newer version replaces the held one. */
    public synchronized void publish(String productId, String configCode, int type, int version, byte[] file) {
        String path = "files/" + configCode + "-" + version;
        files.put("/" + path, file);
        productVersions.merge(productId, 1, Integer::sum);
        Map<String, UpdateConfigItem> items = products.computeIfAbsent(productId, key -> new HashMap<>());
        UpdateConfigItem held = items.get(configCode);
        if (held == null || held.version < version) {
            items.put(configCode, new UpdateConfigItem(configCode, version, baseUrl() + "/" + path, null, 0, type,
                    file.length, version, null));
        }
    }

    private void route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.matches("/v5/sdk/[^/]+/checkUpdate")) {
            checkUpdate(exchange);
        } else {
            file(exchange, path);
        }
    }

    private synchronized void checkUpdate(HttpExchange exchange) throws IOException {
        BatchCheckUpdateConfigResponse.Builder reply = new BatchCheckUpdateConfigResponse.Builder();
        try {
            BatchCheckUpdateConfigRequest request = BatchCheckUpdateConfigRequest.ADAPTER.decode(
                    inflate(Base64.getDecoder().decode(bodyField(exchange))));
            for (CheckUpdateConfigRequest product : request.product) {
                CheckUpdateConfigResponse.Builder answer = new CheckUpdateConfigResponse.Builder()
                        .setProductId(product.productId).setReqId(product.reqId)
                        .setProductVersion(productVersions.getOrDefault(product.productId, 0));
                Map<String, UpdateConfigItem> held = products.getOrDefault(product.productId, new HashMap<>());
                for (CheckUpdateConfigItem asked : product.item) {
                    UpdateConfigItem item = held.get(asked.configCode);
                    int known = asked.version == null ? 0 : asked.version;
                    if (item != null && item.version > known) {
                        answer.item.add(item);
                    }
                }
                reply.product.add(answer.build());
            }
            reply.setErrorCode(200).setMsg("ok");
        } catch (IOException | IllegalArgumentException e) {
            reply.setErrorCode(400).setMsg("bad request: " + e.getMessage());
        }
        send(exchange, 200, deflate(BatchCheckUpdateConfigResponse.ADAPTER.encode(reply.build())));
    }

    /** The Base64 text of the form field "body", also when the field holds "body=..&sdkVersion=..". */
    private static String bodyField(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String value = form;
        for (int round = 0; round < 2; round++) {
            for (String pair : value.split("&")) {
                if (pair.startsWith("body=")) {
                    value = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
                    break;
                }
            }
        }
        // The client sends the Base64 text as it is, so a '+' that form decoding turned into ' ' is put back.
        return value.trim().replace(' ', '+');
    }

    private synchronized void file(HttpExchange exchange, String path) throws IOException {
        byte[] file = files.get(path);
        send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
    }

    private static byte[] inflate(byte[] data) throws IOException {
        try (InflaterInputStream in = new InflaterInputStream(new java.io.ByteArrayInputStream(data))) {
            return in.readAllBytes();
        }
    }

    private static byte[] deflate(byte[] data) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(buffer)) {
            out.write(data);
        }
        return buffer.toByteArray();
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
