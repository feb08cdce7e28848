/*
 * Stand-in for the remote-config ("SIGMA") server that app/remoteconfig talks to (the real one
 * can't be had here). A small HTTP server on loopback, seeded from stubs/sigma/config.json:
 * GET {endpoint}/config.json answers the feature flags and experiments of the project whose token
 * the request carries (header "token"; 401 without a known one), GET {endpoint}/geo the location of
 * the caller's network. The SDK evaluates the rules itself. Each answer is one line of JSON, as the
 * SDK reads only the first line.
 * Start it alone: java -cp <classes>:<gson.jar> stubs.sigma.SigmaServer [port]
 */
package stubs.sigma;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

public final class SigmaServer {
    /** The base path of the endpoint: the SDK is pointed at url(). */
    static final String BASE = "/sigma";

    private final HttpServer http;
    private final JsonObject data;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private SigmaServer(int port) throws IOException {
        try (var in = SigmaServer.class.getResourceAsStream("/stubs/sigma/config.json")) {
            if (in == null) throw new IllegalStateException("stubs/sigma/config.json is not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext(BASE + "/", this::handle);
    }

    /** Starts a server with the data file's projects; port 0 takes a free port. */
    public static SigmaServer start(int port) {
        try {
            SigmaServer s = new SigmaServer(port);
            s.http.start();
            System.out.println("[sigma-stub] started at " + s.url());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("sigma stand-in failed to start", e);
        }
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The endpoint to give the SDK. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE;
    }

    /** The config of the project with this token (live: a change shows in the next answer), or null. */
    public JsonObject project(String token) {
        synchronized (data) {
            JsonElement p = data.getAsJsonObject("projects").get(token);
            return p == null ? null : p.getAsJsonObject();
        }
    }

    /** "GET /sigma/config.json user-id=..." lines of the requests received, oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(BASE.length());
        String token = ex.getRequestHeaders().getFirst("token");
        requests.add(ex.getRequestMethod() + " " + BASE + path + " user-id=" + ex.getRequestHeaders().getFirst("user-id"));
        int status;
        String body;
        JsonObject project = token == null ? null : project(token);
        if (!"GET".equals(ex.getRequestMethod())) {
            status = 405;
            body = "{\"error\":\"method not allowed\"}";
        } else if (project == null) {
            status = 401;
            body = "{\"error\":\"unknown project token\"}";
        } else if (path.equals("/config.json")) {
            status = 200;
            synchronized (data) {
                body = project.toString();
            }
        } else if (path.equals("/geo")) {
            status = 200;
            body = locate(ex.getRemoteAddress().getAddress()).toString();
        } else {
            status = 404;
            body = "{\"error\":\"not found\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The location of the first network ("a.b.c.d/bits") of the data file that holds the address. */
    private JsonObject locate(InetAddress address) {
        byte[] a = address.getAddress();
        JsonArray geo = data.getAsJsonArray("geo");
        for (JsonElement e : geo) {
            String[] network = e.getAsJsonObject().get("network").getAsString().split("/");
            byte[] n;
            try {
                n = InetAddress.getByName(network[0]).getAddress();
            } catch (IOException ex) {
                continue;
            }
            int bits = Integer.parseInt(network[1]);
            boolean in = n.length == a.length;
            for (int i = 0; in && i < bits; i++) {
                in = ((a[i / 8] ^ n[i / 8]) & (0x80 >> (i % 8))) == 0;
            }
            if (in) return e.getAsJsonObject().getAsJsonObject("location");
        }
        return new JsonObject();
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }
}
