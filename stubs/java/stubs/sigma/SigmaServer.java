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

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.LoopbackServer;

public final class SigmaServer extends LoopbackServer {
    /** The base path of the endpoint: the SDK is pointed at url(). */
    static final String BASE = "/sigma";

    private final JsonObject data;

    private SigmaServer(int port) throws IOException {
        super(port, BASE + "/");
        try (var in = SigmaServer.class.getResourceAsStream("/stubs/sigma/config.json")) {
            if (in == null) throw new IllegalStateException("stubs/sigma/config.json is not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Starts a server with the data file's projects; port 0 takes a free port. */
    public static SigmaServer start(int port) {
        return start("sigma", () -> new SigmaServer(port));
    }

    /** The endpoint to give the SDK. */
    public String url() {
        return "http://127.0.0.1:" + port() + BASE;
    }

    /** The config of the project with this token (live: a change shows in the next answer), or null. */
    public JsonObject project(String token) {
        synchronized (data) {
            JsonElement p = data.getAsJsonObject("projects").get(token);
            return p == null ? null : p.getAsJsonObject();
        }
    }

    @Override
    protected void handle(HttpExchange ex) throws IOException {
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
        answerJson(ex, status, body);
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
