/*
 * Stand-in for the store's REST API server (the real one can't be had here). A small HTTP server on
 * loopback with an in-memory store seeded from stubs/store/store.json; it answers the endpoints of
 * the app's ApiService in the JSON shapes the app parses ({"data": ...} or {"errors": [...]}).
 * Start it alone: java -cp <classes>:<gson.jar> stubs.store.StoreServer [port]
 */
package stubs.store;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import stubs.LoopbackServer;

public final class StoreServer extends LoopbackServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A handler computes the "data" part of the answer, or throws ApiError. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An error answer in the shape the app's ErrorMapper parses. */
    static final class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int status, int code, String title) {
            super(title);
            this.status = status;
            this.code = code;
        }
    }

    /** One parsed request with its session and signed-in user (null when anonymous). */
    static final class Req {
        String method;
        String path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, String> q = new HashMap<>();
        JsonObject body = new JsonObject();
        final Map<String, String> parts = new HashMap<>();
        HttpExchange ex;
        Store.Session session;
        Store.User user;
        String newCartToken;

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String s(String key) {
            JsonElement e = body.get(key);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return parts.get(key);
        }

        int i(String key, int def) {
            String v = s(key);
            if (v == null) v = q.get(key);
            try {
                return v == null ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean b(String key) {
            String v = s(key);
            return v != null && Boolean.parseBoolean(v);
        }

        String qs(String key) {
            String v = q.get(key);
            return v == null || v.isEmpty() ? null : v;
        }

        /** The current session; one is opened (and its token sent back) when the app sent none. */
        Store.Session session(Store store) {
            if (session == null) {
                session = store.newSession(header("X-Device-Id"));
                newCartToken = session.token;
            }
            return session;
        }

        /** The owner of the cart, favourites and lists: the user when signed in, else the session. */
        Store.Owner owner(Store store) {
            return user != null ? user.owner : session(store).anon;
        }

        Store.User needUser() {
            if (user == null) throw new ApiError(401, 101, "Требуется авторизация");
            return user;
        }
    }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) {
    }

    private final List<Route> routes = new ArrayList<>();
    final Store store;

    private StoreServer(int port) throws IOException {
        super(port, "/");
        store = new Store(this);
        CatalogApi.register(this, store);
        ShopApi.register(this, store);
        AccountApi.register(this, store);
        on("GET", "servers/", r -> Map.of("urls", RUNNING.stream().map(s -> Map.of("url", s.url())).toList()));
        RUNNING.add(this);
        // Literal paths win over patterns with parameters (favorites/makes/ before favorites/{id}/).
        routes.sort(Comparator.comparingInt(r -> r.names.size()));
    }

    /** Every store stand-in of this JVM that is not stopped: the debug menu's server list (GET servers/). */
    private static final List<StoreServer> RUNNING = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Override
    public void stop() {
        RUNNING.remove(this);
        super.stop();
    }

    /** Starts a server with fresh state from the data file; port 0 takes a free port. */
    public static StoreServer start(int port) {
        return start("store", () -> new StoreServer(port));
    }

    /** Base URL in the form of the app's endpoints, ending in /api/v1/. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/api/v1/";
    }

    /** Every request received so far, as "METHOD /path" in arrival order (what a test checks the app sent). */
    public List<String> received() {
        return requests();
    }

    /** The last code "sent" to this phone or e-mail (the SMS stand-in), or null. */
    public String lastCode(String phoneOrEmail) {
        synchronized (store) {
            return store.codes.get(Store.key(phoneOrEmail));
        }
    }

    /** Lifetime of access tokens issued from now on (default one hour), e.g. to make the app refresh. */
    public void setAccessTokenTtl(long seconds) {
        synchronized (store) {
            store.accessTtl = seconds;
        }
    }

    /** The last path segment of the bot check's page, where requests are sent while a check is required. */
    static final String CAPTCHA = "xpvnsulc";

    private volatile boolean captchaRequired;

    /** While set, every API request is redirected to the bot check's page (a captcha the user must pass). */
    public void setCaptchaRequired(boolean required) {
        captchaRequired = required;
    }

    /** While set, every request is refused (403) with this block notice under "sp_service_info"; null serves again. */
    public void setServiceBlock(String notice) {
        serviceBlock = notice;
    }

    private volatile String serviceBlock;

    /** The next request of this line (as received() gives it) is refused with 500, as by a fault of the store. */
    public void failNext(String request) {
        failNext = request;
    }

    private volatile String failNext;

    /** Sets an entry of the device settings every device gets from now on (a JSON value), e.g. "rules_widget_update". */
    public void setDeviceSetting(String name, String json) {
        synchronized (store) {
            store.deviceSettings.add(name, JsonParser.parseString(json));
        }
    }

    /** A cart another customer shared, holding these products: its link is cart?sharingHash=[hash]. */
    public void shareCart(String hash, String... productIds) {
        synchronized (store) {
            store.sharedCarts.put(hash, List.of(productIds));
        }
    }

    /** The store asks the user with this phone or e-mail to confirm the phone (need_confirm_phone) until a code confirms one. */
    public void setPhoneToConfirm(String login) {
        synchronized (store) {
            store.userByLogin(login).phoneToConfirm = true;
        }
    }

    public static void main(String[] args) {
        StoreServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    static void log(String line) {
        System.out.println("[store-stub] " + line);
    }

    void on(String method, String path, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder re = new StringBuilder("^");
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(path.substring(last))).append("$");
        routes.add(new Route(method, Pattern.compile(re.toString()), names, h));
    }

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String method = ex.getRequestMethod();
        requests.add(method + " " + path);
        try {
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.hashCode(), path.startsWith("/img/photo/") ? 128 : 16));
                return;
            }
            if (path.startsWith("/docs/")) {
                send(ex, 200, "application/pdf", pdf());
                return;
            }
            if (path.matches("/(pay|product|cart|promo)(/.*)?")) {
                // web pages the app opens: payment is never completed here, so orders stay unpaid
                String text = path.startsWith("/pay/") ? "Онлайн-оплата на стенде не проводится, заказ остается неоплаченным." : "Страница магазина " + path;
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/" + CAPTCHA)) {
                // the bot check's page: solving it hands the pass back in its URL (?oirutpspca=...&back_url=...)
                send(ex, 200, "text/html; charset=utf-8", "<html><body><p>Подтвердите, что вы не робот</p></body></html>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (captchaRequired && path.startsWith("/api/v1/")) {
                log(method + " " + path + " -> 302 (captcha check)");
                ex.getResponseHeaders().set("Location", "/" + CAPTCHA);
                ex.sendResponseHeaders(302, -1);
                ex.close();
                return;
            }
            if (!path.startsWith("/api/v1/")) {
                unhandled(ex, method, path);
                return;
            }
            Req r = new Req();
            r.ex = ex;
            r.method = method;
            r.path = path.substring("/api/v1/".length());
            parseQuery(ex.getRequestURI().getRawQuery(), r.q);
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("multipart/")) {
                parseMultipart(raw, type, r.parts);
            } else if (raw.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) r.body = e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON: handlers see an empty body
                }
            }
            String block = serviceBlock;
            if (block != null) { // the service is switched off: every request gets the block notice
                log(method + " " + path + " -> 403 (service blocked)");
                sendJson(ex, 403, Store.m("sp_service_info", JsonParser.parseString(block)));
                return;
            }
            Route route = null;
            Matcher found = null;
            for (Route rt : routes) {
                Matcher m = rt.pattern.matcher(r.path);
                if (rt.method.equals(method) && m.matches()) {
                    route = rt;
                    found = m;
                    break;
                }
            }
            if (route == null) {
                unhandled(ex, method, path);
                return;
            }
            for (int i = 0; i < route.names.size(); i++) {
                r.p.put(route.names.get(i), URLDecoder.decode(found.group(i + 1), StandardCharsets.UTF_8));
            }
            Object data;
            synchronized (store) {
                if ((method + " " + path).equals(failNext)) {
                    failNext = null;
                    throw new ApiError(500, 500, "Сервис временно недоступен");
                }
                store.authenticate(r);
                data = route.handler.handle(r);
            }
            if (r.newCartToken != null) ex.getResponseHeaders().set("X-Cart-Token", r.newCartToken);
            Map<String, Object> env = new HashMap<>();
            env.put("data", data == null ? new JsonObject() : data);
            sendJson(ex, 200, env);
            log(method + " " + path + " -> 200");
        } catch (ApiError e) {
            log(method + " " + path + " -> " + e.status + " (error " + e.code + ": " + e.getMessage() + ")");
            sendJson(ex, e.status, errors(e.code, e.getMessage()));
        } catch (Exception e) {
            log(method + " " + path + " -> 500 " + e);
            e.printStackTrace(System.out);
            sendJson(ex, 500, errors(666, "Внутренняя ошибка стенда: " + e));
        }
    }

    private void unhandled(HttpExchange ex, String method, String path) throws IOException {
        log("UNHANDLED " + method + " " + path + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery())
                + " -> 501 (the stand-in has no answer for this request)");
        sendJson(ex, 501, errors(501, "Запрос не поддерживается стендом: " + method + " " + path));
    }

    static Map<String, Object> errors(int code, String title) {
        return Store.m("errors", List.of(Store.m("code", code, "title", title)));
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        answerJson(ex, status, GSON.toJson(body == null ? JsonNull.INSTANCE : body));
    }

    private static void parseQuery(String raw, Map<String, String> out) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Keeps the text parts of a multipart body by name; file parts keep their file name. */
    private static void parseMultipart(byte[] raw, String type, Map<String, String> out) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String value = file.find() ? file.group(1) : part.substring(sep + 4).replaceAll("\r\n$", "");
            out.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** A square PNG of one solid colour taken from the seed, for the image URLs of the data (customers' photos are larger). */
    static byte[] png(int seed, int size) {
        try {
            byte[] rows = new byte[size * (1 + size * 3)];
            for (int y = 0, o = 0; y < size; y++) {
                rows[o++] = 0;
                for (int x = 0; x < size; x++) {
                    rows[o++] = (byte) (64 + (seed & 0x7f));
                    rows[o++] = (byte) (64 + ((seed >> 8) & 0x7f));
                    rows[o++] = (byte) (64 + ((seed >> 16) & 0x7f));
                }
            }
            Deflater d = new Deflater();
            d.setInput(rows);
            d.finish();
            byte[] buf = new byte[4096];
            int n = d.deflate(buf);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A one-page PDF with a line of text, for the product documents. */
    static byte[] pdf() {
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length 42 >>\nstream\nBT /F1 14 Tf 20 100 Td (Instruction) Tj ET\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
