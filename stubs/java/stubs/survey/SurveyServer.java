/*
 * Stand-in for the survey service that the survey SDK (app/feedback, feedback/*, xyz/dramenia)
 * talks to (the real one can't be had here). A small HTTP server on loopback, seeded from
 * stubs/survey/campaigns.json with the campaigns of each app id. Under /v{apiVersion}/apps/{appId}/
 * it answers: GET toggles (whether the device, ?uid=, is switched off), GET campaigns, POST visits,
 * POST answers (checked against the campaign's pages and required fields, then kept), POST
 * screenshots and POST attributes (the campaign's list attributes checked against their allowed
 * values). What it received is kept for reading back (answers(), visits(), screenshots()).
 * Start it alone: java -cp <classes>:<gson.jar> stubs.survey.SurveyServer [port]
 */
package stubs.survey;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.LoopbackServer;

public final class SurveyServer extends LoopbackServer {
    private static final Pattern PATH = Pattern.compile("/v(\\d+)/apps/([^/]+)/(toggles|campaigns|visits|answers|screenshots|attributes)");
    private static final Gson GSON = new Gson();

    private final JsonObject data;
    private final List<JsonObject> answers = new ArrayList<>();
    private final List<JsonObject> visits = new ArrayList<>();
    private final List<JsonObject> screenshots = new ArrayList<>();

    private SurveyServer(int port) throws IOException {
        super(port, "/");
        try (var in = SurveyServer.class.getResourceAsStream("/stubs/survey/campaigns.json")) {
            if (in == null) throw new IllegalStateException("stubs/survey/campaigns.json is not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Starts a server with the data file's apps; port 0 takes a free port. */
    public static SurveyServer start(int port) {
        return start("survey", () -> new SurveyServer(port));
    }

    /** The server address the SDK's dedicated-server setting names. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The answers received, oldest first (each as the SDK sent it, with the answer id given). */
    public synchronized List<JsonObject> answers() {
        return new ArrayList<>(answers);
    }

    public synchronized List<JsonObject> visits() {
        return new ArrayList<>(visits);
    }

    public synchronized List<JsonObject> screenshots() {
        return new ArrayList<>(screenshots);
    }

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            Matcher m = PATH.matcher(ex.getRequestURI().getPath());
            JsonObject app = m.matches() ? app(m.group(2)) : null;
            if (app == null) {
                status = 404;
                body = error("unknown app");
            } else {
                String what = m.group(3);
                boolean get = "GET".equals(ex.getRequestMethod());
                if (get != (what.equals("toggles") || what.equals("campaigns"))) {
                    status = 405;
                    body = error("method not allowed");
                } else {
                    JsonObject in = get ? null : JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                    body = answer(app, what, query(ex, "uid"), in);
                }
            }
        } catch (BadRequest e) {
            status = 400;
            body = error(e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            body = error("malformed request: " + e.getMessage());
        }
        answerJson(ex, status, GSON.toJson(body));
    }

    private synchronized Object answer(JsonObject app, String what, String uid, JsonObject in) {
        switch (what) {
            case "toggles": {
                JsonObject r = new JsonObject();
                r.addProperty("togglesStatus", uid != null && contains(app.getAsJsonArray("blockedDevices"), uid));
                return r;
            }
            case "campaigns": {
                JsonObject r = new JsonObject();
                r.add("data", app.getAsJsonArray("campaigns"));
                return r;
            }
            case "visits": {
                campaign(app, in.get("campaignId").getAsInt());
                visits.add(in);
                JsonObject r = new JsonObject();
                r.addProperty("message", "visit recorded");
                r.addProperty("statusCode", 200);
                return r;
            }
            case "answers": {
                checkAnswers(campaign(app, in.get("campaignId").getAsInt()), in);
                answers.add(in);
                JsonObject a = new JsonObject();
                a.addProperty("answerId", answers.size());
                a.addProperty("message", "answers saved");
                a.addProperty("statusCode", 200);
                JsonObject r = new JsonObject();
                r.add("data", a);
                return r;
            }
            case "screenshots": {
                if (!in.has("fileName") || !in.has("fileData")) throw new BadRequest("a screenshot needs fileName and fileData");
                screenshots.add(in);
                JsonObject r = new JsonObject();
                r.addProperty("status", "uploaded");
                return r;
            }
            default: {
                return checkAttributes(app, campaign(app, in.get("campaignId").getAsInt()), in.getAsJsonObject("attributes"));
            }
        }
    }

    /** Every answered page must be a page of the campaign, and its required fields answered. */
    private static void checkAnswers(JsonObject campaign, JsonObject in) {
        JsonArray pages = in.getAsJsonArray("pages");
        // A campaign closed before its first page was sent comes with no pages.
        if (pages == null) throw new BadRequest("no pages");
        for (JsonElement p : pages) {
            JsonObject answered = p.getAsJsonObject();
            JsonObject page = null;
            for (JsonElement e : campaign.getAsJsonArray("pages")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(answered.get("pageId").getAsString())) page = e.getAsJsonObject();
            }
            if (page == null) throw new BadRequest("unknown page " + answered.get("pageId").getAsString());
            for (JsonElement f : page.getAsJsonArray("fields")) {
                JsonObject field = f.getAsJsonObject();
                if (field.has("required") && field.get("required").getAsBoolean() && !answeredField(answered, field.get("id").getAsString())) {
                    throw new BadRequest("required field " + field.get("id").getAsString() + " not answered");
                }
            }
        }
    }

    private static boolean answeredField(JsonObject page, String fieldId) {
        for (JsonElement e : page.getAsJsonArray("fields")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("fieldId").getAsString().equals(fieldId) && f.has("value") && !f.get("value").isJsonNull()) return true;
        }
        return false;
    }

    /** A list attribute passes when its value is one of the values the app's data file allows. */
    private static JsonObject checkAttributes(JsonObject app, JsonObject campaign, JsonObject given) {
        JsonArray bad = new JsonArray();
        JsonObject allowed = app.getAsJsonObject("attributeValues");
        for (JsonElement t : campaign.getAsJsonArray("targeting")) {
            JsonElement attrs = t.getAsJsonObject().get("attributes");
            if (attrs == null || attrs.isJsonNull()) continue;
            for (JsonElement a : attrs.getAsJsonArray()) {
                String name = a.getAsJsonObject().get("attributeName").getAsString();
                JsonElement value = given == null ? null : given.get(name);
                JsonArray values = allowed == null ? null : allowed.getAsJsonArray(name);
                if (value == null || values == null || !contains(values, value.getAsString())) bad.add(name);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("checkAttributes", bad.size() == 0);
        r.add("attributes", bad);
        return r;
    }

    private JsonObject app(String appId) {
        JsonElement a = data.getAsJsonObject("apps").get(appId);
        return a == null ? null : a.getAsJsonObject();
    }

    private static JsonObject campaign(JsonObject app, int id) {
        for (JsonElement e : app.getAsJsonArray("campaigns")) {
            if (e.getAsJsonObject().get("campaignId").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new BadRequest("unknown campaign " + id);
    }

    private static boolean contains(JsonArray array, String value) {
        if (array == null) return false;
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static String query(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String part : q.split("&")) {
            String[] kv = part.split("=", 2);
            if (kv[0].equals(name)) return kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
        }
        return null;
    }

    private static JsonObject error(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("message", message);
        return r;
    }

    private static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }
}
