/*
 * Stand-in for the account (sign-in / ID) service that the sign-in SDK (ru/evtatia/sdk/auth,
 * signInApi, two_fa) calls: the real one can't be had here, so this is a plain stand-in that lets
 * the SDK's code run. A small HTTP server on loopback, seeded with a few accounts from
 * stubs/id/accounts.json. It keeps each process (sign-in, registration, password recovery,
 * migration, e-mail/phone/password change, social account binding) as a step the client moves on,
 * checks the codes it "sends" (readable by lastCode) and the passwords, and issues access tokens:
 *  /api/account/v1/...        the process calls, account, unix-time, session tickets,
 *                             web authorization, OAuth authorization codes;
 *  /api/yooid/v1/...          QR sign-in on another device (check, accept, decline);
 *  /api/authenticator/v1/...  the second factor (auth context, start and check a code).
 * Start it alone: java -cp <classes>:<gson.jar> stubs.id.IdServer [port]
 */
package stubs.id;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.LoopbackServer;

/**
 * Answers each request by matching its method and path against the routes in the order routes()
 * registered them; a {name} in a route's template captures one path segment into Req.params. A
 * thrown Err sets its own status, any other runtime exception gives 500 TechnicalError, and a path
 * with no route gives 404, while handlers that return error(...) answer 200 with an error object.
 * Each process is a Proc that put stores in processes: proc refuses a wrong kind or step as a rule
 * violation, and move advances the step. Codes come from send, which also resets the attempts and
 * sets the 30-second resend time.
 */
public final class IdServer extends LoopbackServer {
    static final String ACCOUNT = "/api/account/v1/";
    static final String SIGN_IN = "/api/yooid/v1/";
    static final String AUTHENTICATOR = "/api/authenticator/v1/";
    static final int CODE_ATTEMPTS = 3;

    private final JsonObject data;
    private final List<JsonObject> accounts = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Proc> processes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> sessionTickets = new ConcurrentHashMap<>();
    private final Map<String, String> oauthProcesses = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> qrProcesses = new ConcurrentHashMap<>();
    private final Map<String, Proc> secondFactor = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    /** A process the client moves on step by step. */
    static final class Proc {
        final String id = UUID.randomUUID().toString();
        final String kind;
        String step;
        String uid, phone, email, code, value;
        List<String> candidates = new ArrayList<>();
        int attemptsLeft = CODE_ATTEMPTS;
        String accessToken;
        JsonObject extra = new JsonObject();

        Proc(String kind, String step) {
            this.kind = kind;
            this.step = step;
        }
    }

    /** An error answer. */
    static final class Err extends RuntimeException {
        final int status;
        final JsonObject body;

        Err(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    static final class Req {
        final String method, path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        String authorization;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        String s(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    interface Handler {
        JsonElement handle(Req r);
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    private IdServer(int port) throws IOException {
        super(port, "/");
        try (var in = IdServer.class.getResourceAsStream("/stubs/id/accounts.json")) {
            if (in == null) throw new IllegalStateException("stubs/id/accounts.json is not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement a : data.getAsJsonArray("accounts")) accounts.add(a.getAsJsonObject().deepCopy());
        routes();
    }

    /** Starts a server with the data file's accounts; port 0 takes a free port. */
    public static IdServer start(int port) {
        return start("ID", () -> new IdServer(port));
    }

    /** The host to give the SDK (its Config.host). */
    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    /** The last code "sent" by SMS or e-mail for a process or a second factor process. */
    public String lastCode(String processId) {
        Proc p = processes.get(processId);
        if (p == null) p = secondFactor.get(processId);
        return p == null ? null : p.code;
    }

    /** The step a process is at. */
    public String step(String processId) {
        Proc p = processes.get(processId);
        return p == null ? null : p.step;
    }

    /** An access token the service issued for the account, as a sign-in on another device would get. */
    public String issueToken(String uid) {
        String token = "at-" + UUID.randomUUID();
        tokens.put(token, uid);
        return token;
    }

    /** Starts a QR sign-in of another device (a browser) for [application]; the SDK approves or declines it. */
    public String startQrSignIn(String application) {
        String id = "qr-" + UUID.randomUUID();
        JsonObject qr = new JsonObject();
        qr.addProperty("application", application);
        qr.addProperty("status", "Waiting");
        qrProcesses.put(id, qr);
        return id;
    }

    /** The state of a QR sign-in: Waiting, Accepted or Declined. */
    public String qrStatus(String id) {
        JsonObject qr = qrProcesses.get(id);
        return qr == null ? null : qr.get("status").getAsString();
    }

    /** Starts a second factor process of a registration, as the account service does for the SDK's 2FA screens. */
    public String startSecondFactor(String phone, String email) {
        Proc p = new Proc("2fa", "REGISTRATION");
        p.phone = phone;
        p.email = email;
        secondFactor.put(p.id, p);
        return p.id;
    }

    /** The accounts, with the ones made here. */
    public List<JsonObject> accounts() {
        synchronized (accounts) {
            return new ArrayList<>(accounts);
        }
    }

    // ---- routes

    private void on(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    private void routes() {
        on("GET", ACCOUNT + "unix-time", r -> obj("value", System.currentTimeMillis() / 1000));
        on("POST", ACCOUNT + "session-ticket", r -> {
            client(r);
            String ticket = "st-" + UUID.randomUUID();
            sessionTickets.put(ticket, "secret-" + Integer.toHexString(random.nextInt()));
            return obj("sessionTicket", ticket);
        });
        on("POST", ACCOUNT + "session-ticket/verify", r -> {
            client(r);
            String secret = sessionTickets.remove(String.valueOf(r.s("sessionTicket")));
            if (secret == null) throw illegal("sessionTicket");
            return obj("secret", secret);
        });
        on("POST", ACCOUNT + "web-authorization", r -> {
            String uid = user(r);
            String target = r.s("targetUrl");
            if (target == null || !target.startsWith("http")) throw illegal("targetUrl");
            String ticket = "wa-" + UUID.randomUUID();
            sessionTickets.put(ticket, uid);
            return obj("landingUrl", origin() + "/web-login?ticket=" + ticket + "&target=" + java.net.URLEncoder.encode(target, StandardCharsets.UTF_8));
        });
        on("POST", ACCOUNT + "create-process", r -> {
            String uid = user(r);
            String clientId = r.s("clientId");
            if (clientId == null || clientId.isEmpty()) throw illegal("clientId");
            String id = "oauth-" + UUID.randomUUID();
            oauthProcesses.put(id, uid);
            return obj("processId", id);
        });
        on("POST", ACCOUNT + "authorization-code", r -> {
            user(r);
            String uid = oauthProcesses.remove(String.valueOf(r.s("processId")));
            if (uid == null) return obj("status", "Failed", "code", null, "validUntil", null);
            return obj("status", "Success", "code", "ac-" + Integer.toHexString(random.nextInt()),
                    "validUntil", LocalDateTime.now().plusMinutes(10).withNano(0).toString());
        });
        on("GET", ACCOUNT + "account", r -> userAccount(account(user(r))));
        on("DELETE", ACCOUNT + "account/social-accounts", r -> {
            JsonObject a = account(user(r));
            JsonArray left = new JsonArray();
            for (JsonElement s : a.getAsJsonArray("socialAccounts")) if (!s.getAsString().equalsIgnoreCase(r.s("service"))) left.add(s);
            a.add("socialAccounts", left);
            return userAccount(a);
        });
        processRoutes();
        signInRoutes();
        authenticatorRoutes();
    }

    private void processRoutes() {
        // sign-in: identifier, code, account, password, consent
        on("POST", ACCOUNT + "login", r -> {
            client(r);
            String type = r.s("type");
            if ("Enrollment".equals(type)) {
                Proc enrollment = processes.get(String.valueOf(r.s("enrollmentId")));
                if (enrollment == null) throw ruleViolation("ProcessExpired");
                Proc p = new Proc("login", "ACQUIRE_AUTHORIZATION");
                p.uid = r.s("uid");
                return put(p, "process", "tmxSessionId", tmx());
            }
            return put(new Proc("login", "ENTER_IDENTIFIER"), "process", "tmxSessionId", tmx());
        });
        on("POST", ACCOUNT + "login/{id}/enter-identifier", r -> identifier(proc(r, "login", "ENTER_IDENTIFIER"), r.s("value"), true));
        on("POST", ACCOUNT + "login/{id}/confirm-phone", r -> {
            Proc p = proc(r, "login", "CONFIRM_PHONE");
            if (!code(p, r)) return error(invalidCode(p));
            return afterCode(p);
        });
        on("POST", ACCOUNT + "login/{id}/confirm-email", r -> {
            Proc p = proc(r, "login", "CONFIRM_EMAIL");
            if (!code(p, r)) return error(invalidCode(p));
            return afterCode(p);
        });
        on("POST", ACCOUNT + "login/{id}/confirm-phone/resend", r -> resend(proc(r, "login", "CONFIRM_PHONE")));
        on("POST", ACCOUNT + "login/{id}/confirm-email/resend", r -> resend(proc(r, "login", "CONFIRM_EMAIL")));
        on("POST", ACCOUNT + "login/{id}/choose-account", r -> {
            Proc p = proc(r, "login", "CHOOSE_ACCOUNT");
            if (!p.candidates.contains(r.s("uid"))) throw illegal("uid");
            p.uid = r.s("uid");
            return move(p, "ENTER_PASSWORD");
        });
        on("POST", ACCOUNT + "login/{id}/enter-password", r -> {
            Proc p = proc(r, "login", "ENTER_PASSWORD");
            JsonObject a = account(p.uid);
            if (!a.get("password").getAsString().equals(r.s("value"))) {
                p.attemptsLeft--;
                if (p.attemptsLeft <= 0) return error(obj("type", "MaxWrongPasswordAttemptsReached", "retryAfter", 60));
                return error(obj("type", "InvalidPassword", "attemptsLeft", p.attemptsLeft));
            }
            return move(p, "ACQUIRE_AUTHORIZATION");
        });
        on("POST", ACCOUNT + "login/{id}/acquire-authorization", r -> {
            Proc p = proc(r, "login", "ACQUIRE_AUTHORIZATION");
            // a blocked account gets no token: the sign-in ends in its failure step with the reason
            if (account(p.uid).has("blocked")) {
                p.extra.addProperty("failure", account(p.uid).get("blocked").getAsString());
                return move(p, "LOGIN_FAILURE");
            }
            p.accessToken = issueToken(p.uid);
            return move(p, "LOGIN_SUCCESS");
        });
        on("POST", ACCOUNT + "login/{id}/enter-oauth-code", r -> {
            Proc p = proc(r, "login", "ENTER_OAUTH_CODE");
            if (r.s("code") == null || r.s("code").isEmpty()) return error(obj("type", "InvalidOauthSecret"));
            return move(p, "ACQUIRE_AUTHORIZATION");
        });

        // registration: phone, code, e-mail, code, password, consent
        on("POST", ACCOUNT + "enrollment", r -> {
            client(r);
            return put(new Proc("enrollment", "SET_PHONE"), "process", "tmxSessionId", tmx());
        });
        on("POST", ACCOUNT + "enrollment/{id}/set-phone", r -> {
            Proc p = proc(r, "enrollment", "SET_PHONE");
            String phone = phone(r.s("value"));
            if (phone == null) throw illegal("value");
            p.phone = phone;
            send(p);
            return move(p, "CONFIRM_PHONE");
        });
        on("POST", ACCOUNT + "enrollment/{id}/confirm-phone", r -> {
            Proc p = proc(r, "enrollment", "CONFIRM_PHONE");
            if (!code(p, r)) return error(invalidCode(p));
            p.candidates = uidsBy("phone", p.phone);
            return move(p, p.candidates.isEmpty() ? "SET_EMAIL" : "SUGGEST_ACCOUNT");
        });
        on("POST", ACCOUNT + "enrollment/{id}/confirm-phone/resend", r -> resend(proc(r, "enrollment", "CONFIRM_PHONE")));
        on("POST", ACCOUNT + "enrollment/{id}/suggest-account/continue", r -> move(proc(r, "enrollment", "SUGGEST_ACCOUNT"), "SET_EMAIL"));
        on("POST", ACCOUNT + "enrollment/{id}/set-email", r -> {
            Proc p = proc(r, "enrollment", "SET_EMAIL");
            String email = r.s("value");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw illegal("value");
            if (!uidsBy("email", email).isEmpty()) return error(obj("type", "EmailAlreadyTaken"));
            p.email = email;
            send(p);
            return move(p, "CONFIRM_EMAIL");
        });
        on("POST", ACCOUNT + "enrollment/{id}/confirm-email", r -> {
            Proc p = proc(r, "enrollment", "CONFIRM_EMAIL");
            if (!code(p, r)) return error(invalidCode(p));
            return move(p, "SET_PASSWORD");
        });
        on("POST", ACCOUNT + "enrollment/{id}/confirm-email/resend", r -> resend(proc(r, "enrollment", "CONFIRM_EMAIL")));
        on("POST", ACCOUNT + "enrollment/{id}/set-password", r -> {
            Proc p = proc(r, "enrollment", "SET_PASSWORD");
            String violation = passwordViolation(r.s("value"));
            if (violation != null) return error(obj("type", "PasswordRequirementsViolated", "title", violation));
            p.value = r.s("value");
            return move(p, "ACQUIRE_AUTHORIZATION");
        });
        on("POST", ACCOUNT + "enrollment/{id}/accept-terms", r -> move(proc(r, "enrollment", null), "ACQUIRE_AUTHORIZATION"));
        on("POST", ACCOUNT + "enrollment/{id}/acquire-authorization", r -> {
            Proc p = proc(r, "enrollment", "ACQUIRE_AUTHORIZATION");
            JsonObject a = obj("uid", "u-" + (2000 + accounts.size()), "title", p.email, "phone", p.phone, "email", p.email,
                    "password", p.value, "displayName", p.email.substring(0, p.email.indexOf('@')));
            a.add("socialAccounts", new JsonArray());
            accounts.add(a);
            p.uid = a.get("uid").getAsString();
            p.accessToken = issueToken(p.uid);
            return move(p, "ENROLLMENT_SUCCESS");
        });

        // password recovery: phone, code, account, new password
        on("POST", ACCOUNT + "password-recovery", r -> {
            client(r);
            return put(new Proc("recovery", "ENTER_PHONE"), "process", "tmxSessionId", tmx());
        });
        on("POST", ACCOUNT + "password-recovery/{id}/enter-phone", r -> {
            Proc p = proc(r, "recovery", "ENTER_PHONE");
            String phone = phone(r.s("value"));
            if (phone == null) throw illegal("value");
            p.candidates = uidsBy("phone", phone);
            if (p.candidates.isEmpty()) return error(obj("type", "AccountForRecoveryNotFound"));
            p.phone = phone;
            send(p);
            return move(p, "CONFIRM_PHONE");
        });
        on("POST", ACCOUNT + "password-recovery/{id}/confirm-phone", r -> {
            Proc p = proc(r, "recovery", "CONFIRM_PHONE");
            if (!code(p, r)) return error(invalidCode(p));
            if (p.candidates.size() == 1) {
                p.uid = p.candidates.get(0);
                return move(p, "SET_PASSWORD");
            }
            return move(p, "CHOOSE_ACCOUNT");
        });
        on("POST", ACCOUNT + "password-recovery/{id}/confirm-phone/resend", r -> resend(proc(r, "recovery", "CONFIRM_PHONE")));
        on("POST", ACCOUNT + "password-recovery/{id}/choose-account", r -> {
            Proc p = proc(r, "recovery", "CHOOSE_ACCOUNT");
            if (!p.candidates.contains(r.s("uid"))) throw illegal("uid");
            p.uid = r.s("uid");
            return move(p, "SET_PASSWORD");
        });
        on("POST", ACCOUNT + "password-recovery/{id}/set-password", r -> {
            Proc p = proc(r, "recovery", "SET_PASSWORD");
            String violation = passwordViolation(r.s("value"));
            if (violation != null) return error(obj("type", "PasswordRequirementsViolated", "title", violation));
            account(p.uid).addProperty("password", r.s("value"));
            return move(p, "SUCCESS");
        });

        // migration of an old account: a new password, then the consent
        on("POST", ACCOUNT + "migration", r -> {
            client(r);
            String from = "Login".equals(r.s("type")) ? r.s("loginProcessId") : r.s("enrollmentProcessId");
            if (from != null && !processes.containsKey(from)) throw ruleViolation("ProcessExpired");
            JsonObject a = account(r.s("uid"));
            if (a.get("migrationRequired") == null || !a.get("migrationRequired").getAsBoolean()) throw ruleViolation("NotNeedMigration");
            Proc p = new Proc("migration", "SET_PASSWORD");
            p.uid = r.s("uid");
            return put(p, "process", "tmxSessionId", tmx());
        });
        on("POST", ACCOUNT + "migration/{id}/set-password", r -> {
            Proc p = proc(r, "migration", "SET_PASSWORD");
            String violation = passwordViolation(r.s("value"));
            if (violation != null) return error(obj("type", "PasswordRequirementsViolated", "title", violation));
            JsonObject a = account(p.uid);
            a.addProperty("password", r.s("value"));
            a.addProperty("migrationRequired", false);
            return move(p, "ACQUIRE_AUTHORIZATION");
        });
        on("POST", ACCOUNT + "migration/{id}/acquire-authorization", r -> {
            Proc p = proc(r, "migration", "ACQUIRE_AUTHORIZATION");
            p.accessToken = issueToken(p.uid);
            return move(p, "MIGRATION_SUCCESS");
        });

        // changes of the signed-in account: the password or a code first, then the new value
        on("POST", ACCOUNT + "change-email", r -> startChange(r, "change-email", "ENTER_PASSWORD"));
        on("POST", ACCOUNT + "change-email/{id}/enter-password", r -> password(r, "change-email", "SET_EMAIL"));
        on("POST", ACCOUNT + "change-email/{id}/set-email", r -> {
            Proc p = proc(r, "change-email", "SET_EMAIL");
            String email = r.s("value");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw illegal("value");
            if (!uidsBy("email", email).isEmpty()) return error(obj("type", "EmailAlreadyTaken"));
            p.email = email;
            send(p);
            return move(p, "CONFIRM_EMAIL");
        });
        on("POST", ACCOUNT + "change-email/{id}/confirm-email", r -> {
            Proc p = proc(r, "change-email", "CONFIRM_EMAIL");
            if (!code(p, r)) return error(invalidCode(p));
            account(p.uid).addProperty("email", p.email);
            return move(p, "SUCCESS");
        });
        on("POST", ACCOUNT + "change-email/{id}/confirm-email/resend", r -> resend(proc(r, "change-email", "CONFIRM_EMAIL")));
        on("POST", ACCOUNT + "change-phone", r -> startChange(r, "change-phone", "SET_PHONE"));
        on("POST", ACCOUNT + "change-phone/{id}/set-phone", r -> {
            Proc p = proc(r, "change-phone", "SET_PHONE");
            // the SDK sends {"phone", "countryCode"} here
            String phone = phone(r.s("phone") != null ? r.s("phone") : r.s("value"));
            if (phone == null) throw illegal("value");
            if (phone.equals(account(p.uid).get("phone").getAsString())) return error(obj("type", "PhoneIsSameAsCurrent"));
            p.phone = phone;
            send(p);
            return move(p, "CONFIRM_PHONE");
        });
        on("POST", ACCOUNT + "change-phone/{id}/confirm-phone", r -> {
            Proc p = proc(r, "change-phone", "CONFIRM_PHONE");
            if (!code(p, r)) return error(invalidCode(p));
            account(p.uid).addProperty("phone", p.phone);
            return move(p, "SUCCESS");
        });
        on("POST", ACCOUNT + "change-phone/{id}/confirm-phone/resend", r -> resend(proc(r, "change-phone", "CONFIRM_PHONE")));
        on("POST", ACCOUNT + "change-password", r -> startChange(r, "change-password", "ENTER_PASSWORD"));
        on("POST", ACCOUNT + "change-password/{id}/enter-password", r -> password(r, "change-password", "SET_PASSWORD"));
        on("POST", ACCOUNT + "change-password/{id}/set-password", r -> {
            Proc p = proc(r, "change-password", "SET_PASSWORD");
            String violation = passwordViolation(r.s("value"));
            if (violation != null) return error(obj("type", "PasswordRequirementsViolated", "title", violation));
            account(p.uid).addProperty("password", r.s("value"));
            return move(p, "SUCCESS");
        });
        on("POST", ACCOUNT + "social-accounts", r -> {
            Proc p = new Proc("social", "ENTER_OAUTH_CODE");
            p.uid = user(r);
            p.value = r.s("oauthService");
            for (JsonElement s : account(p.uid).getAsJsonArray("socialAccounts")) {
                if (s.getAsString().equalsIgnoreCase(p.value)) return error(obj("type", "SocialAccountAlreadyBound"));
            }
            return put(p, "process");
        });
        on("POST", ACCOUNT + "social-accounts/{id}/enter-oauth-code", r -> {
            Proc p = proc(r, "social", "ENTER_OAUTH_CODE");
            if (r.s("code") == null || r.s("code").isEmpty()) return error(obj("type", "InvalidOauthSecret"));
            account(p.uid).getAsJsonArray("socialAccounts").add(p.value);
            return move(p, "CONNECT_SOCIAL_ACCOUNT_SUCCESS");
        });
    }

    private void signInRoutes() {
        on("POST", SIGN_IN + "signin-qr/{id}/check", r -> {
            user(r);
            JsonObject qr = qr(r);
            JsonObject app = data.getAsJsonObject("applications").getAsJsonObject(qr.get("application").getAsString());
            return obj("application", app == null ? qr.get("application").getAsString() : app.get("title").getAsString(),
                    "ipAddress", "127.0.0.1", "geolocation", "Москва");
        });
        on("POST", SIGN_IN + "signin-qr/{id}/accept", r -> {
            user(r);
            qr(r).addProperty("status", "Accepted");
            return new JsonObject();
        });
        on("POST", SIGN_IN + "signin-qr/{id}/decline", r -> {
            user(r);
            qr(r).addProperty("status", "Declined");
            return new JsonObject();
        });
    }

    private void authenticatorRoutes() {
        on("GET", AUTHENTICATOR + "auth-context", r -> {
            Proc p = secondFactor.get(r.query.get("authProcessId"));
            if (p == null) throw new Err(400, obj("rule", obj("type", "ActiveSessionIsExpired"), "description", "unknown process"));
            JsonArray types = new JsonArray();
            if (p.phone != null) types.add("SMS");
            if (p.email != null) types.add("EMAIL");
            return obj("authProcessId", p.id, "context", obj("processType", "REGISTRATION", "sessionTypes", types));
        });
        on("POST", AUTHENTICATOR + "auth-sessions/list", r -> {
            JsonArray sessions = new JsonArray();
            for (Proc p : secondFactor.values()) {
                if (p.code != null && p.step != null) sessions.add(obj("type", p.step, "validUntil", LocalDateTime.now().plusMinutes(5).withNano(0).toString()));
            }
            return obj("activeSessions", sessions);
        });
        on("POST", AUTHENTICATOR + "auth-sessions/start", r -> {
            Proc p = secondFactor.get(r.s("authProcessId"));
            if (p == null) throw new Err(400, obj("rule", obj("type", "ActiveSessionIsExpired"), "description", "unknown process"));
            String type = r.s("type");
            if ("SMS".equals(type) && p.phone == null || "EMAIL".equals(type) && p.email == null) {
                throw new Err(400, obj("rule", obj("type", "VelocityCheck"), "description", "no such factor"));
            }
            p.step = type;
            p.attemptsLeft = CODE_ATTEMPTS;
            p.code = newCode();
            LocalDateTime now = LocalDateTime.now().withNano(0);
            JsonObject session = obj("type", type, "validUntil", now.plusMinutes(5).toString(), "nextAvailableFrom", now.plusSeconds(30).toString(),
                    "codeLength", p.code.length(), "attemptsLeft", p.attemptsLeft);
            if ("SMS".equals(type)) session.addProperty("phone", p.phone);
            if ("EMAIL".equals(type)) session.addProperty("email", p.email);
            return obj("authProcessId", p.id, "session", session);
        });
        on("POST", AUTHENTICATOR + "auth-sessions/check", r -> {
            Proc p = secondFactor.get(r.s("authProcessId"));
            if (p == null || p.code == null) throw new Err(400, obj("rule", obj("type", "ActiveSessionIsExpired"), "description", "no active session"));
            if (p.attemptsLeft <= 0) throw new Err(400, obj("rule", obj("type", "NoAttemptsLeft"), "description", "no attempts left"));
            if (!p.code.equals(r.s("secret"))) {
                p.attemptsLeft--;
                throw new Err(400, obj("rule", obj("type", p.attemptsLeft > 0 ? "InvalidSecret" : "NoAttemptsLeft"), "description", "wrong code"));
            }
            p.code = null;
            return obj("authProcessId", p.id);
        });
    }

    // ---- process helpers

    private JsonElement identifier(Proc p, String value, boolean login) {
        if (value == null || value.trim().isEmpty()) throw illegal("value");
        String phone = phone(value);
        if (phone != null) {
            p.candidates = uidsBy("phone", phone);
            if (p.candidates.isEmpty()) return error(obj("type", "AccountNotFound"));
            p.phone = phone;
            send(p);
            return move(p, "CONFIRM_PHONE");
        }
        if (value.contains("@")) {
            p.candidates = uidsBy("email", value.trim());
            if (p.candidates.isEmpty()) return error(obj("type", "AccountNotFound"));
            p.email = value.trim();
            send(p);
            return move(p, "CONFIRM_EMAIL");
        }
        throw illegal("value");
    }

    private JsonElement afterCode(Proc p) {
        if (p.candidates.size() == 1) {
            p.uid = p.candidates.get(0);
            return move(p, "ENTER_PASSWORD");
        }
        return move(p, "CHOOSE_ACCOUNT");
    }

    private JsonElement startChange(Req r, String kind, String step) {
        Proc p = new Proc(kind, step);
        p.uid = user(r);
        return put(p, "process", "tmxSessionId", tmx());
    }

    private JsonElement password(Req r, String kind, String next) {
        Proc p = proc(r, kind, "ENTER_PASSWORD");
        if (!account(p.uid).get("password").getAsString().equals(r.s("value"))) {
            p.attemptsLeft--;
            return error(obj("type", "InvalidPassword", "attemptsLeft", p.attemptsLeft));
        }
        return move(p, next);
    }

    private boolean code(Proc p, Req r) {
        if (p.code != null && p.code.equals(r.s("value"))) return true;
        p.attemptsLeft--;
        return false;
    }

    private JsonObject invalidCode(Proc p) {
        return p.attemptsLeft > 0 ? obj("type", "InvalidCode", "attemptsLeft", p.attemptsLeft) : obj("type", "CodeExpired");
    }

    private JsonElement resend(Proc p) {
        OffsetDateTime next = OffsetDateTime.parse(p.extra.has("nextResendFrom") ? p.extra.get("nextResendFrom").getAsString() : OffsetDateTime.MIN.toString());
        if (OffsetDateTime.now(ZoneOffset.UTC).isBefore(next)) return error(obj("type", "TooFrequentlyResend", "nextResendFrom", next.toString()));
        send(p);
        return put(p, "process");
    }

    private void send(Proc p) {
        p.code = newCode();
        p.attemptsLeft = CODE_ATTEMPTS;
        p.extra.addProperty("nextResendFrom", OffsetDateTime.now(ZoneOffset.UTC).plusSeconds(30).withNano(0).toString());
    }

    private String newCode() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    private static String passwordViolation(String password) {
        if (password == null || password.length() < 8) return "Пароль должен быть не короче 8 символов";
        if (!password.matches(".*\\d.*") || !password.matches(".*[A-Za-zА-Яа-я].*")) return "Пароль должен содержать буквы и цифры";
        return null;
    }

    /** The process of the request's path at [kind]; a step mismatch is the rule violation InvalidStep. */
    private Proc proc(Req r, String kind, String step) {
        Proc p = processes.get(r.params.get("id"));
        if (p == null || !p.kind.equals(kind)) throw ruleViolation("ProcessExpired");
        if (step != null && !step.equals(p.step)) throw ruleViolation("InvalidStep");
        return p;
    }

    private JsonElement move(Proc p, String step) {
        p.step = step;
        return put(p, "process");
    }

    private JsonObject put(Proc p, String key, Object... more) {
        processes.put(p.id, p);
        JsonObject answer = obj(more);
        answer.add(key, processJson(p));
        return answer;
    }

    private JsonObject processJson(Proc p) {
        JsonObject j = obj("id", p.id, "step", p.step, "expireAt", OffsetDateTime.now(ZoneOffset.UTC).plusMinutes(15).withNano(0).toString(),
                "addToBackStack", false);
        String next = p.extra.has("nextResendFrom") ? p.extra.get("nextResendFrom").getAsString() : OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString();
        switch (p.step) {
            case "CONFIRM_PHONE":
                j.addProperty("phone", p.phone);
                j.addProperty("secretLength", p.code == null ? 6 : p.code.length());
                j.addProperty("nextResendFrom", next);
                break;
            case "CONFIRM_EMAIL":
                j.addProperty("email", p.email);
                j.addProperty("secretLength", p.code == null ? 6 : p.code.length());
                j.addProperty("nextResendFrom", next);
                break;
            case "ENTER_PASSWORD":
                if (p.uid != null) j.add("account", accountJson(account(p.uid)));
                break;
            case "CHOOSE_ACCOUNT":
            case "SUGGEST_ACCOUNT": {
                JsonArray list = new JsonArray();
                for (String uid : p.candidates) list.add(accountJson(account(uid)));
                j.add("accounts", list);
                break;
            }
            case "ACQUIRE_AUTHORIZATION":
                j.add("applicationInfo", data.getAsJsonObject("applications").getAsJsonObject("shop-app"));
                break;
            case "LOGIN_FAILURE":
                j.addProperty("failure", p.extra.get("failure").getAsString());
                break;
            case "ENTER_OAUTH_CODE":
                j.addProperty("service", p.value);
                j.addProperty("oauthService", p.value);
                break;
            case "LOGIN_SUCCESS":
            case "ENROLLMENT_SUCCESS":
            case "MIGRATION_SUCCESS":
            case "SUCCESS":
            case "CONNECT_SOCIAL_ACCOUNT_SUCCESS":
                if (p.accessToken != null) j.addProperty("accessToken", p.accessToken);
                if (p.uid != null) j.add("account", userAccount(account(p.uid)));
                break;
            default:
                break;
        }
        return j;
    }

    private JsonObject accountJson(JsonObject a) {
        JsonObject j = obj("uid", a.get("uid").getAsString(), "title", a.get("title").getAsString(), "email", a.get("email").getAsString(),
                "displayName", a.get("displayName").getAsString(), "migrationRequired", a.has("migrationRequired") && a.get("migrationRequired").getAsBoolean());
        j.add("services", services());
        return j;
    }

    private JsonObject userAccount(JsonObject a) {
        JsonObject j = obj("uid", a.get("uid").getAsString());
        j.add("email", obj("title", a.get("email").getAsString(), "modifiable", true));
        j.add("phone", obj("title", a.get("phone").getAsString(), "modifiable", true));
        j.add("displayName", obj("title", a.get("displayName").getAsString(), "modifiable", true));
        j.add("password", obj("modifiable", true));
        j.add("avatar", obj("url", null));
        j.add("language", obj("value", "ru", "modifiable", false));
        j.add("services", services());
        JsonArray social = new JsonArray();
        for (JsonElement s : a.getAsJsonArray("socialAccounts")) social.add(obj("title", s.getAsString(), "service", capitalized(s.getAsString())));
        j.add("socialAccounts", social);
        return j;
    }

    private static String capitalized(String service) {
        return service.charAt(0) + service.substring(1).toLowerCase();
    }

    private static JsonArray services() {
        JsonArray services = new JsonArray();
        services.add(obj("type", "Wallet", "title", "Кошелёк", "logoUrl", ""));
        return services;
    }

    private List<String> uidsBy(String field, String value) {
        List<String> uids = new ArrayList<>();
        synchronized (accounts) {
            for (JsonObject a : accounts) if (value.equalsIgnoreCase(a.get(field).getAsString())) uids.add(a.get("uid").getAsString());
        }
        return uids;
    }

    private JsonObject account(String uid) {
        synchronized (accounts) {
            for (JsonObject a : accounts) if (a.get("uid").getAsString().equals(uid)) return a;
        }
        throw illegal("uid");
    }

    private JsonObject qr(Req r) {
        JsonObject qr = qrProcesses.get(r.params.get("id"));
        if (qr == null) throw new Err(400, obj("error", obj("rule", "PROCESS_EXPIRED")));
        return qr;
    }

    /** "+7" and ten digits, from the forms a person types ("8 900 ...", "+7 (900) ..."); null for anything else. */
    static String phone(String value) {
        if (value == null) return null;
        String digits = value.replaceAll("\\D", "");
        if (digits.length() == 11 && (digits.startsWith("7") || digits.startsWith("8"))) return "+7" + digits.substring(1);
        if (digits.length() == 10 && digits.startsWith("9")) return "+7" + digits;
        return null;
    }

    private String tmx() {
        return "tmx-" + UUID.randomUUID();
    }

    /** The client token of a request: the SDK's signed "Bearer" header. */
    private static void client(Req r) {
        if (r.authorization == null || !r.authorization.startsWith("Bearer ")) throw invalidToken();
    }

    /** The account of the request's access token. */
    private String user(Req r) {
        String token = r.authorization == null ? null : r.authorization.replaceFirst("^Bearer ", "");
        String uid = token == null ? null : tokens.get(token);
        if (uid == null) throw invalidToken();
        return uid;
    }

    private static Err invalidToken() {
        return new Err(401, obj("error", obj("type", "InvalidToken")));
    }

    private static Err illegal(String parameter) {
        JsonArray names = new JsonArray();
        names.add(parameter);
        JsonObject error = obj("type", "IllegalParameters");
        error.add("parameterNames", names);
        return new Err(400, obj("error", error));
    }

    private static Err ruleViolation(String rule) {
        return new Err(400, obj("error", obj("type", "RuleViolation", "rule", rule)));
    }

    private static JsonObject error(JsonObject error) {
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = String.valueOf(kv[i]);
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, String.valueOf(v));
        }
        return o;
    }

    // ---- HTTP

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        requests.add(method + " " + path);
        int status = 200;
        JsonElement body;
        try {
            Req r = new Req(method, path);
            r.authorization = ex.getRequestHeaders().getFirst("Authorization");
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    r.query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (raw.length > 0) {
                JsonElement parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) r.body = parsed.getAsJsonObject();
            }
            body = null;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (route.method.equals(method) && m.matches()) {
                    for (int i = 0; i < route.names.size(); i++) r.params.put(route.names.get(i), m.group(i + 1));
                    body = route.handler.handle(r);
                    break;
                }
            }
            if (body == null) throw new Err(404, obj("error", obj("type", "NotFound", "description", method + " " + path)));
        } catch (Err e) {
            status = e.status;
            body = e.body;
        } catch (RuntimeException e) {
            status = 500;
            body = obj("error", obj("type", "TechnicalError", "description", String.valueOf(e.getMessage())));
        }
        answerJson(ex, status, body.toString());
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }
}
