/*
 * Stand-in for the payment service that the payment SDK (ru/evtatia/sdk/kassa) calls: the real one
 * can't be had here. A small HTTP server on loopback, pointed at by the SDK's "host" setting
 * (SharedPreferences "ru.evtatia.sdk.kassa.payments"). It answers:
 *  POST tokens                              a payment token for a checked card (Luhn, expiry, CVC)
 *                                           or a SberPay phone, or 400 naming the bad parameter;
 *  GET  payments/{id}                       the payment's status: always "pending", as nothing is
 *                                           ever paid here;
 *  GET  payments/{id}/confirmation_details  the data the bank's app confirms the payment with.
 * Start it alone: java -cp <classes>:<gson.jar> stubs.payments.PaymentsServer [port]
 */
package stubs.payments;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.LoopbackServer;

/**
 * Serves the SDK's requests on loopback: handle strips BASE from the path, records the method and
 * path in requests, and picks the reply by method and path segments. Tokenizing checks the request
 * and then stores a copy of the payment method data, with any card number reduced to its last four
 * digits, under a random "pt-" token that token() can look up later. Each Invalid thrown on the
 * way becomes a JSON error body with its own status, and any other runtime exception becomes a 400
 * invalid_request reply. Confirmation details are computed from the payment id alone, so the same
 * id always gets the same order data.
 */
public final class PaymentsServer extends LoopbackServer {
    static final String BASE = "/api/frontend/v3/";

    /** Issued tokens: token -> the payment method data it stands for. */
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();

    private PaymentsServer(int port) throws IOException {
        super(port, BASE);
    }

    /** Starts a server; port 0 takes a free port. */
    public static PaymentsServer start(int port) {
        return start("payments", () -> new PaymentsServer(port));
    }

    /** The host to give the SDK. */
    public String url() {
        return "http://127.0.0.1:" + port() + BASE;
    }

    /** The payment method data of an issued token, or null. */
    public JsonObject token(String token) {
        return tokens.get(token);
    }

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(BASE.length());
        String method = ex.getRequestMethod();
        requests.add(method + " " + path);
        int status = 200;
        JsonObject body;
        try {
            String[] parts = path.split("/");
            if (method.equals("POST") && path.equals("tokens")) {
                body = tokenize(JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject());
            } else if (method.equals("GET") && parts.length == 2 && parts[0].equals("payments")) {
                body = new JsonObject();
                body.addProperty("payment_id", parts[1]);
                body.addProperty("status", "pending");
            } else if (method.equals("GET") && parts.length == 3 && parts[0].equals("payments") && parts[2].equals("confirmation_details")) {
                body = confirmationDetails(parts[1]);
            } else {
                throw new Invalid(404, "not_found", null, "no such endpoint: " + method + " " + path);
            }
        } catch (Invalid e) {
            status = e.status;
            body = new JsonObject();
            body.addProperty("type", "error");
            body.addProperty("code", e.code);
            if (e.parameter != null) body.addProperty("parameter", e.parameter);
            body.addProperty("description", e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            body = new JsonObject();
            body.addProperty("type", "error");
            body.addProperty("code", "invalid_request");
            body.addProperty("description", "malformed request: " + e.getMessage());
        }
        answerJson(ex, status, body.toString());
    }

    private JsonObject tokenize(JsonObject request) {
        JsonObject amount = request.getAsJsonObject("amount");
        if (amount == null || new java.math.BigDecimal(amount.get("value").getAsString()).signum() <= 0) {
            throw new Invalid(400, "invalid_request", "amount.value", "the amount must be positive");
        }
        JsonObject data = request.getAsJsonObject("payment_method_data");
        String type = data == null || data.get("type") == null ? null : data.get("type").getAsString();
        if ("bank_card".equals(type)) {
            checkCard(data.getAsJsonObject("card"));
        } else if ("sberbank".equals(type)) {
            String phone = data.get("phone") == null || data.get("phone").isJsonNull() ? "" : data.get("phone").getAsString();
            if (phone.replaceAll("\\D", "").length() < 10) {
                throw new Invalid(400, "invalid_request", "payment_method_data.phone", "a SberPay payment needs the payer's phone");
            }
        } else {
            throw new Invalid(400, "invalid_request", "payment_method_data.type", "unsupported payment method " + type);
        }
        String token = "pt-" + UUID.randomUUID();
        JsonObject stored = data.deepCopy();
        if (stored.has("card")) {
            String number = stored.getAsJsonObject("card").get("number").getAsString();
            stored.remove("card");
            stored.addProperty("last4", number.substring(number.length() - 4));
        }
        stored.add("amount", amount);
        tokens.put(token, stored);
        JsonObject answer = new JsonObject();
        answer.addProperty("payment_token", token);
        return answer;
    }

    private static void checkCard(JsonObject card) {
        if (card == null) throw new Invalid(400, "invalid_request", "payment_method_data.card", "no card data");
        String number = card.get("number").getAsString();
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (d < 0 || d > 9) { sum = 1; break; }
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        if (number.length() < 13 || number.length() > 19 || sum % 10 != 0) {
            throw new Invalid(400, "invalid_request", "payment_method_data.card.number", "invalid card number");
        }
        YearMonth expiry = YearMonth.of(card.get("expiry_year").getAsInt(), card.get("expiry_month").getAsInt());
        if (expiry.isBefore(YearMonth.now())) {
            throw new Invalid(400, "invalid_request", "payment_method_data.card.expiry_month", "the card has expired");
        }
        if (!card.get("csc").getAsString().matches("\\d{3,4}")) {
            throw new Invalid(400, "invalid_request", "payment_method_data.card.csc", "invalid CVC");
        }
    }

    /** The bank app's order for the payment: the order's number and key are derived from its id. */
    private static JsonObject confirmationDetails(String paymentId) {
        JsonObject data = new JsonObject();
        data.addProperty("type", "sberpay");
        data.addProperty("merchant_login", "evtatia-shop");
        data.addProperty("order_id", UUID.nameUUIDFromBytes(paymentId.getBytes(StandardCharsets.UTF_8)).toString());
        data.addProperty("order_number", String.valueOf(Math.abs(paymentId.hashCode())));
        data.addProperty("api_key", "key-" + Integer.toHexString(paymentId.hashCode()));
        JsonObject answer = new JsonObject();
        answer.addProperty("payment_id", paymentId);
        answer.add("confirmation_data", data);
        return answer;
    }

    private static final class Invalid extends RuntimeException {
        final int status;
        final String code, parameter;

        Invalid(int status, String code, String parameter, String message) {
            super(message);
            this.status = status;
            this.code = code;
            this.parameter = parameter;
        }
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }
}
