/*
 * What each stand-in server here shares: an HTTP server on this machine's loopback address (port 0
 * takes a free port) whose handler answers the paths below one context, started and stopped by the
 * test or program that uses it; the requests it received, one line each for reading back; and an
 * answer sent in one piece.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class LoopbackServer {
    /** A server's constructor, which may fail to read its data file. */
    protected interface Maker<T> {
        T make() throws IOException;
    }

    private final HttpServer http;
    /** One line per request received, oldest first (each server says what a line holds). */
    protected final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    protected LoopbackServer(int port, String context) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext(context, this::handle);
    }

    /** Makes a server and starts it; name is what the log and an error call it. */
    protected static <T extends LoopbackServer> T start(String name, Maker<T> maker) {
        try {
            T s = maker.make();
            ((LoopbackServer) s).http.start();
            System.out.println("[" + name + "-stub] started at http://127.0.0.1:" + s.port());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(name + " stand-in failed to start", e);
        }
    }

    protected abstract void handle(HttpExchange ex) throws IOException;

    public void stop() {
        http.stop(0);
        ((ExecutorService) http.getExecutor()).shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    protected static void answerJson(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    protected static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
