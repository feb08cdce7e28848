/*
 * Stand-in for the server of the bank-app payment SDK (app/spay, calls in
 * app/spay/PaymentFlowSPayApi.kt): the real one can't be had here. A small HTTP server on loopback,
 * seeded from stubs/spay/spay.json (merchants, the signed-in user's cards and bonus points). The
 * SDK is pointed at url() through the system property "spay.sdk.baseUrl". It keeps the payment
 * sessions in memory and computes each answer from the request and the session:
 *  GET  sdk/v1/session              a new session without an order (card binding)
 *  POST sdk/v1/session/order        the session of a merchant's order (403 for an unknown merchant)
 *  POST sdk/v1/auth                 signs the session in with the bank app's code (SBOL only)
 *  POST sdk/v1/cards, cards/all     the user's cards (the priority card only, or all), the order, the merchant
 *  POST sdk/v1/bnpl/plan, bnpl/parts  the order split into equal parts two weeks apart
 *  POST sdk/{v1|v2}/bonuses         the bonus points and how many the order can take
 *  POST sdk/v1/token, token/fraud   a payment token for a card that covers the order, or the
 *                                   fraud check's REVIEW verdict for a large order (or the
 *                                   verdict spay.json's fraudVerdicts gives an order)
 *  POST sdk/v1/otp, otp/confirm     a one-time password "sent" to the user's phone, and its check
 *                                   against the SHA-256 hash the SDK sends (three tries)
 *  POST sdk/v1/order, pay           the payment order and the payment
 *  POST sdk/v1/binding/...          the same for binding a card
 * As with every payment stand-in here, nothing is ever paid: payment calls answer "UNPAID".
 * Errors are HTTP 4xx with {"errorCode", "description"}; a wrong code answers errorCode "1" and
 * the third wrong one "3".
 * Start it alone: java -cp <classes>:<gson.jar> stubs.spay.SPayServer [port]
 */
package stubs.spay;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.LoopbackServer;

public final class SPayServer extends LoopbackServer {
    public static final String WRONG_CODE = "1";
    public static final String ATTEMPTS_EXHAUSTED = "3";
    static final int MAX_ATTEMPTS = 3;

    /** One payment session: an order of a merchant, or a card binding. */
    static final class Session {
        final String sessionId = UUID.randomUUID().toString();
        String merchantLogin;
        String orderId;
        long amount;
        String currency = "RUB";
        boolean authorized;
        String paymentToken;
        String paymentId;
        String otp;
        int attempts;
        String status = "UNPAID";
    }

    private final JsonObject data;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Session> byOrder = new ConcurrentHashMap<>();

    private SPayServer(int port) throws IOException {
        super(port, "/sdk/");
        try (var in = SPayServer.class.getResourceAsStream("/stubs/spay/spay.json")) {
            if (in == null) throw new IllegalStateException("stubs/spay/spay.json is not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Starts a server; port 0 takes a free port. */
    public static SPayServer start(int port) {
        return start("spay", () -> new SPayServer(port));
    }

    /** The base address to give the SDK, with a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The one-time password last "sent" for a session, as the user would read it on the phone. */
    public String lastOtp(String sessionId) {
        Session s = sessions.get(sessionId);
        return s == null ? null : s.otp;
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }

    /** An answer that ends the call with an HTTP error and the server's error body. */
    static final class Failure extends RuntimeException {
        final int code;
        final String errorCode;

        Failure(int code, String errorCode, String description) {
            super(description);
            this.code = code;
            this.errorCode = errorCode;
        }
    }

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(ex.getRequestMethod() + " " + path + " " + body);
        JsonObject req = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        int code = 200;
        JsonObject answer;
        try {
            answer = route(ex.getRequestMethod(), path.substring("/sdk/".length()), req);
        } catch (Failure f) {
            code = f.code;
            answer = new JsonObject();
            answer.addProperty("errorCode", f.errorCode);
            answer.addProperty("description", f.getMessage());
        } catch (RuntimeException e) {
            code = 400;
            answer = new JsonObject();
            answer.addProperty("errorCode", "BAD_REQUEST");
            answer.addProperty("description", String.valueOf(e.getMessage()));
        }
        answerJson(ex, code, gson.toJson(answer));
    }

    private JsonObject route(String method, String path, JsonObject req) {
        if (method.equals("GET") && path.equals("v1/session")) {
            Session s = new Session();
            sessions.put(s.sessionId, s);
            return wrap(sessionBody(s));
        }
        if (!method.equals("POST")) throw new Failure(404, "NOT_FOUND", method + " " + path);
        switch (path) {
            case "v1/session/order": return wrap(sessionBody(openOrder(req)));
            case "v1/auth": return wrap(authorize(req));
            case "v1/cards": return wrap(cards(authorized(req), false));
            case "v1/cards/all": return wrap(cards(authorized(req), true));
            case "v1/bnpl/plan": return wrap(bnplPlan(authorized(req)));
            case "v1/bnpl/parts": return wrap(bnplParts(authorized(req)));
            case "v1/bonuses":
            case "v2/bonuses": return wrap(bonuses(authorized(req)));
            case "v1/token": return wrap(token(req, false));
            case "v1/token/fraud": return token(req, true);
            case "v1/otp": return wrap(createOtp(req));
            case "v1/otp/confirm": return wrap(confirmOtp(session(req), str(req, "otpHash")));
            case "v1/order": return wrap(paymentOrder(req));
            case "v1/pay": return wrap(payOnline(req));
            case "v1/binding/session": return wrap(sessionBody(bindingSession(req)));
            case "v1/binding/otp": return wrap(createBindingOtp(req));
            case "v1/binding/otp/confirm": return wrap(confirmBinding(req));
            case "v1/binding/pay": return wrap(payBinding(req));
            default: throw new Failure(404, "NOT_FOUND", path);
        }
    }

    private Session openOrder(JsonObject req) {
        String merchant = merchant(str(req, "merchantLogin"));
        String orderId = str(req, "orderId");
        long amount = req.get("amount").getAsLong();
        if (amount <= 0) throw new Failure(400, "BAD_AMOUNT", "the order's sum must be positive");
        Session s = byOrder.computeIfAbsent(merchant + "/" + orderId, k -> {
            Session n = new Session();
            n.merchantLogin = merchant;
            n.orderId = orderId;
            sessions.put(n.sessionId, n);
            return n;
        });
        s.amount = amount;
        if (req.has("currency")) s.currency = req.get("currency").getAsString();
        return s;
    }

    private JsonObject authorize(JsonObject req) {
        Session s = session(req);
        if (!str(req, "orderId").equals(s.orderId) || !str(req, "merchantLogin").equals(s.merchantLogin)) {
            throw new Failure(404, "NOT_FOUND", "the session is not one of this order");
        }
        if (!"SBOL".equals(str(req, "authMethod"))) throw new Failure(400, "BAD_AUTH_METHOD", "unknown sign-in method");
        String code = req.has("bnplToken") && !req.get("bnplToken").isJsonNull() ? req.get("bnplToken").getAsString() : "";
        if (code.isBlank()) throw new Failure(401, "UNAUTHORIZED", "no sign-in code from the bank");
        s.authorized = true;
        return sessionBody(s);
    }

    private JsonObject cards(Session s, boolean all) {
        JsonObject user = data.getAsJsonObject("user");
        JsonArray tools = new JsonArray();
        for (JsonElement e : user.getAsJsonArray("cards")) {
            JsonObject card = e.getAsJsonObject();
            if (!all && !card.get("priority").getAsBoolean()) continue;
            JsonObject tool = new JsonObject();
            tool.addProperty("paymentId", card.get("paymentId").getAsString());
            tool.addProperty("cardNumber", card.get("cardNumber").getAsString());
            tool.addProperty("priorityCard", card.get("priority").getAsBoolean());
            tool.add("amountData", amount(card.get("balance").getAsLong(), card.get("currency").getAsString()));
            tools.add(tool);
        }
        JsonObject toolInfo = new JsonObject();
        toolInfo.add("toolList", tools);
        toolInfo.addProperty("additionalCards", !all && user.getAsJsonArray("cards").size() > tools.size());
        JsonObject orderInfo = new JsonObject();
        orderInfo.add("orderAmount", amount(s.amount, s.currency));
        JsonObject merchantInfo = new JsonObject();
        JsonObject merchant = data.getAsJsonObject("merchants").getAsJsonObject(s.merchantLogin);
        merchantInfo.add("merchantName", merchant.get("name"));
        merchantInfo.add("merchantLogoUrl", merchant.get("logoUrl"));
        JsonObject promo = new JsonObject();
        promo.add("bannerList", data.getAsJsonArray("banners"));
        JsonObject body = new JsonObject();
        body.add("paymentToolInfo", toolInfo);
        body.add("orderInfo", orderInfo);
        body.add("merchantInfo", merchantInfo);
        body.add("promoInfo", promo);
        return body;
    }

    /** The order in equal parts (the rest of the division on the first), two weeks apart from today. */
    private JsonArray parts(Session s) {
        if (s.amount < data.get("bnplMinAmount").getAsLong()) {
            throw new Failure(400, "BNPL_UNAVAILABLE", "the order is too small to pay in parts");
        }
        int n = data.get("bnplParts").getAsInt();
        JsonArray payments = new JsonArray();
        for (int i = 0; i < n; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("date", LocalDate.now().plusWeeks(2L * i).toString());
            p.addProperty("amount", s.amount / n + (i == 0 ? s.amount % n : 0));
            payments.add(p);
        }
        return payments;
    }

    private JsonObject bnplPlan(Session s) {
        JsonArray payments = parts(s);
        JsonObject button = new JsonObject();
        button.addProperty("header", payments.size() + " платежа по " + rub(payments.get(payments.size() - 1).getAsJsonObject().get("amount").getAsLong()));
        button.addProperty("content", "Без переплат, раз в две недели");
        JsonObject graph = new JsonObject();
        graph.add("payments", payments);
        JsonObject body = new JsonObject();
        body.add("buttonBnpl", button);
        body.add("graphBnpl", graph);
        body.addProperty("isBnplEnabled", true);
        return body;
    }

    private JsonObject bnplParts(Session s) {
        JsonObject plan = bnplPlan(s);
        JsonObject body = new JsonObject();
        body.add("header", plan.getAsJsonObject("buttonBnpl").get("header"));
        body.add("content", plan.getAsJsonObject("buttonBnpl").get("content"));
        body.add("payments", plan.getAsJsonObject("graphBnpl").get("payments"));
        return body;
    }

    /** One point pays one rouble; the order takes at most its whole sum in points. */
    private JsonObject bonuses(Session s) {
        long balance = data.getAsJsonObject("user").get("bonuses").getAsLong();
        JsonObject body = new JsonObject();
        body.addProperty("balance", balance);
        body.addProperty("maxToSpend", Math.min(balance, s.amount / 100));
        return body;
    }

    private JsonObject token(JsonObject req, boolean withFraud) {
        Session s = authorized(req);
        JsonObject card = card(str(req, "paymentId"));
        if (card.get("balance").getAsLong() < s.amount) {
            throw new Failure(400, "INSUFFICIENT_FUNDS", "the card does not cover the order");
        }
        JsonObject verdicts = data.getAsJsonObject("fraudVerdicts");
        if (withFraud && (s.amount >= data.get("fraudReviewFrom").getAsLong() || verdicts.has(s.orderId))) {
            JsonObject verdict = verdicts.has(s.orderId) ? verdicts.getAsJsonObject(s.orderId) : new JsonObject();
            if (!verdicts.has(s.orderId)) {
                verdict.addProperty("actionCode", "REVIEW");
                verdict.addProperty("confirmMethodFactor", "SMSP");
                verdict.addProperty("isClientBlock", false);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", null);
            answer.add("fraudMonCheckResult", verdict);
            return answer;
        }
        s.paymentId = str(req, "paymentId");
        s.paymentToken = UUID.randomUUID().toString();
        JsonObject body = new JsonObject();
        body.addProperty("paymentToken", s.paymentToken);
        return withFraud ? wrap(body) : body;
    }

    private JsonObject createOtp(JsonObject req) {
        Session s = authorized(req);
        // the SDK asks with the payment id of the card the user picked (EffectHandler: paymentToken = the tool's paymentId);
        // it must be one of the user's cards and cover the order
        JsonObject card = card(str(req, "paymentToken"));
        if (card.get("balance").getAsLong() < s.amount) {
            throw new Failure(400, "INSUFFICIENT_FUNDS", "the card does not cover the order");
        }
        s.paymentId = str(req, "paymentToken");
        return sendOtp(s, card.get("cardNumber").getAsString());
    }

    private JsonObject sendOtp(Session s, String cardNumber) {
        if (s.otp != null) throw new Failure(400, "DOUBLE_OTP_CALL", "a code was already sent");
        s.otp = String.format("%05d", random.nextInt(100_000));
        s.attempts = 0;
        System.out.println("[spay-stub] code for session " + s.sessionId + ": " + s.otp);
        JsonObject body = new JsonObject();
        String phone = data.getAsJsonObject("user").get("phone").getAsString();
        body.addProperty("mobilePhone", phone.substring(0, 2) + " *** ***-" + phone.substring(phone.length() - 4, phone.length() - 2) + "-" + phone.substring(phone.length() - 2));
        body.addProperty("cardNumber", cardNumber);
        return body;
    }

    /** Checks the hash of the code; the third wrong one drops the code. */
    private JsonObject confirmOtp(Session s, String otpHash) {
        if (s.otp == null) throw new Failure(400, "NO_CODE", "no code was sent");
        if (!sha256(s.otp).equalsIgnoreCase(otpHash)) {
            s.attempts++;
            if (s.attempts >= MAX_ATTEMPTS) {
                s.otp = null;
                throw new Failure(400, ATTEMPTS_EXHAUSTED, "no tries left");
            }
            throw new Failure(400, WRONG_CODE, "wrong code, " + (MAX_ATTEMPTS - s.attempts) + " tries left");
        }
        s.otp = null;
        return status(s);
    }

    private JsonObject paymentOrder(JsonObject req) {
        String merchant = merchant(str(req, "merchantLogin"));
        Session s = byOrder.get(merchant + "/" + str(req, "upOrderId"));
        if (s == null) throw new Failure(404, "NOT_FOUND", "no such order");
        return status(s);
    }

    private JsonObject payOnline(JsonObject req) {
        Session s = authorized(req);
        card(str(req, "paymentId"));
        if (req.has("sumBonuses") && !req.get("sumBonuses").isJsonNull()) {
            double points = req.get("sumBonuses").getAsDouble();
            if (points > data.getAsJsonObject("user").get("bonuses").getAsLong()) {
                throw new Failure(400, "NOT_ENOUGH_BONUSES", "more points than the user has");
            }
        }
        return status(s);
    }

    private Session bindingSession(JsonObject req) {
        String merchant = merchant(str(req, "merchantLogin"));
        Session s = new Session();
        s.merchantLogin = merchant;
        s.orderId = str(req, "orderId");
        s.authorized = true;
        sessions.put(s.sessionId, s);
        return s;
    }

    private JsonObject createBindingOtp(JsonObject req) {
        Session s = session(req);
        s.paymentId = str(req, "paymentId");
        return sendOtp(s, card(s.paymentId).get("cardNumber").getAsString());
    }

    private JsonObject confirmBinding(JsonObject req) {
        Session s = session(req);
        confirmOtp(s, str(req, "otpHash"));
        s.status = "BOUND";
        return status(s);
    }

    private JsonObject payBinding(JsonObject req) {
        Session s = session(req);
        if (!"BOUND".equals(s.status)) throw new Failure(400, "NOT_BOUND", "the card is not bound yet");
        s.status = "UNPAID";
        return status(s);
    }

    private Session session(JsonObject req) {
        Session s = sessions.get(str(req, "sessionId"));
        if (s == null) throw new Failure(404, "NOT_FOUND", "no such session");
        return s;
    }

    private Session authorized(JsonObject req) {
        Session s = session(req);
        if (!s.authorized) throw new Failure(401, "UNAUTHORIZED", "the session is not signed in");
        return s;
    }

    private String merchant(String login) {
        if (!data.getAsJsonObject("merchants").has(login)) throw new Failure(403, "ACCESS_DENIED", "unknown merchant");
        return login;
    }

    private JsonObject card(String paymentId) {
        for (JsonElement e : data.getAsJsonObject("user").getAsJsonArray("cards")) {
            if (e.getAsJsonObject().get("paymentId").getAsString().equals(paymentId)) return e.getAsJsonObject();
        }
        throw new Failure(404, "NOT_FOUND", "no such card");
    }

    private static String str(JsonObject req, String name) {
        JsonElement e = req.get(name);
        if (e == null || e.isJsonNull()) throw new Failure(400, "BAD_REQUEST", name + " is missing");
        return e.getAsString();
    }

    private static JsonObject status(Session s) {
        JsonObject body = new JsonObject();
        body.addProperty("orderId", s.orderId);
        body.addProperty("status", s.status);
        return body;
    }

    private static JsonObject sessionBody(Session s) {
        JsonObject body = new JsonObject();
        body.addProperty("sessionId", s.sessionId);
        return body;
    }

    private static JsonObject amount(long amount, String currency) {
        JsonObject o = new JsonObject();
        o.addProperty("amount", amount);
        o.addProperty("currency", currency);
        return o;
    }

    private static JsonObject wrap(JsonObject body) {
        JsonObject answer = new JsonObject();
        answer.add("data", body);
        return answer;
    }

    private static String rub(long kopecks) {
        return kopecks / 100 + (kopecks % 100 == 0 ? "" : String.format(",%02d", kopecks % 100)) + " ₽";
    }

    static String sha256(String text) {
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
}
