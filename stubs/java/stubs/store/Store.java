/*
 * Stand-in for the store's server: the in-memory state (catalogue, sessions, tokens, users, carts,
 * orders) behind stubs.store.StoreServer, seeded from stubs/store/store.json, and the builders of
 * the JSON objects the app's models read.
 */
package stubs.store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Store {
    static final String CUR = "₽";

    /** Cart, favourites, comparison and history: kept for a user, or for an anonymous session. */
    static final class Owner {
        final LinkedHashMap<String, Integer> cart = new LinkedHashMap<>();
        final Set<String> unselected = new LinkedHashSet<>();
        /** Lines added in packs (need_packing: their quantity counts packs) and with the product's sale (sale_id). */
        final Set<String> packed = new LinkedHashSet<>(), onSale = new LinkedHashSet<>();
        String promo;
        final LinkedHashSet<String> favorites = new LinkedHashSet<>();
        final LinkedHashSet<String> compare = new LinkedHashSet<>();
        final LinkedHashSet<String> removedCompare = new LinkedHashSet<>();
        final LinkedHashSet<String> favMakes = new LinkedHashSet<>();
        final List<String> viewed = new ArrayList<>();
        final List<String> searches = new ArrayList<>();
        JsonObject checkout = new JsonObject();
        JsonObject fastOrder = new JsonObject();

        void mergeInto(Owner o) {
            cart.forEach((k, v) -> o.cart.merge(k, v, Integer::sum));
            o.packed.addAll(packed);
            o.onSale.addAll(onSale);
            o.favorites.addAll(favorites);
            o.compare.addAll(compare);
            o.favMakes.addAll(favMakes);
            if (promo != null) o.promo = promo;
            viewed.forEach(v -> { o.viewed.remove(v); o.viewed.add(0, v); });
            cart.clear();
            favorites.clear();
            compare.clear();
            promo = null;
        }
    }

    static final class Session {
        String id, token, deviceId;
        User user;
        final Owner anon = new Owner();
    }

    static final class User {
        String id, first, last, patronymic, email, phone, password, additionalPhone;
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> orgs = new ArrayList<>();
        String activeOrg;
        final Owner owner = new Owner();
        final Map<String, Boolean> subscriptions = new LinkedHashMap<>();
        /** A subscription's option setting (how often), by subscription id. */
        final Map<String, String> subscriptionOptions = new LinkedHashMap<>();
        /** The store asks the user to confirm the phone (need_confirm_phone) until user/phone-confirm/ confirms one. */
        boolean phoneToConfirm;
    }

    static final class Tok {
        String sessionId, userId;
        long exp;
        boolean refresh;
    }

    /** A product of the data file; stock counts pieces per shop id. */
    static final class P {
        String id, sku, name, brand, description, barcode;
        @SerializedName("category") String cat;
        int price;
        @SerializedName("old_price") int oldPrice;
        double weight;
        boolean hit;
        Map<String, Integer> stock = new LinkedHashMap<>();
        Map<String, String> specs = new LinkedHashMap<>();
        List<String> gifts = new ArrayList<>();
        /** Names of the product's video files (served under /video/), shown in its media after the image. */
        List<String> videos = new ArrayList<>();
        /** The commerce buttons the product offers while in stock, in the seed's order ("cart", "purchase" = buy in one click). */
        List<String> buttons = List.of("cart", "purchase");
        /** Pieces in the pack the product is also sold in (0: none) and the pack's price. */
        int pack;
        @SerializedName("pack_price") int packPrice;
        /** The quality labels of the data (guarantee, defect rate), each with the info it opens. */
        @SerializedName("quality_labels") JsonArray qualityLabels;
        /** The product's value in each configuration group it belongs to (group name -> value). */
        Map<String, String> versions = new LinkedHashMap<>();

        int stock() {
            return stock.values().stream().mapToInt(Integer::intValue).sum();
        }
    }

    static final class Order {
        String id, number, userId, status, delivery, shopId, payment, comment, sessionId;
        /** The organization the order was placed for (null: the customer's own order). */
        String juristic;
        JsonObject address, contact;
        OffsetDateTime date;
        final LinkedHashMap<String, Integer> items = new LinkedHashMap<>();
        final Map<String, Integer> prices = new HashMap<>();
        int discount, deliveryPrice;
        boolean reviewed;

        int sum() {
            int s = 0;
            for (var e : items.entrySet()) s += prices.get(e.getKey()) * e.getValue();
            return s;
        }

        int total() {
            return sum() - discount + deliveryPrice;
        }
    }

    final StoreServer server;
    final JsonObject data;
    final Map<String, JsonObject> regions = new LinkedHashMap<>();
    final Map<String, JsonObject> shops = new LinkedHashMap<>();
    final Map<String, JsonObject> categories = new LinkedHashMap<>();
    final Map<String, JsonObject> brands = new LinkedHashMap<>();
    final Map<String, P> products = new LinkedHashMap<>();
    final Map<String, JsonObject> promoCodes = new LinkedHashMap<>();
    final List<JsonObject> reviews = new ArrayList<>();
    final List<JsonObject> questions = new ArrayList<>();
    final Map<String, Map<String, Boolean>> reviewLikes = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessionsByToken = new HashMap<>();
    final Map<String, Session> sessionsById = new HashMap<>();
    final Map<String, Tok> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Set<String> verifiedPhones = new LinkedHashSet<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, List<String>> sharedCarts = new HashMap<>();
    final List<JsonObject> received = new ArrayList<>();
    long accessTtl = 3600, refreshTtl = 30L * 24 * 3600;
    /** Device-settings entries the server's operators set (update rules, remote-config systems), over the defaults. */
    final JsonObject deviceSettings = new JsonObject();
    private int seq = 100;
    private final SecureRandom random = new SecureRandom();
    private final byte[] key = new byte[32];

    Store(StoreServer server) {
        this.server = server;
        random.nextBytes(key);
        var in = Store.class.getResourceAsStream("/stubs/store/store.json");
        if (in == null) throw new IllegalStateException("stubs/store/store.json is not on the class path");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("regions")) regions.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("shops")) shops.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("categories")) categories.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("brands")) brands.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("promo_codes")) promoCodes.put(s(e, "code").toUpperCase(Locale.ROOT), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("reviews")) reviews.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : data.getAsJsonArray("questions")) questions.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : data.getAsJsonArray("products")) {
            P p = StoreServer.GSON.fromJson(e, P.class);
            products.put(p.id, p);
        }
        // carts other customers shared (their links' sharingHash -> the products)
        if (data.has("shared_carts")) data.getAsJsonObject("shared_carts").entrySet().forEach(x ->
                sharedCarts.put(x.getKey(), new ArrayList<>(x.getValue().getAsJsonArray().asList().stream().map(JsonElement::getAsString).toList())));
        JsonObject c = data.getAsJsonObject("customer");
        User u = new User();
        u.id = s(c, "id");
        u.first = s(c, "first_name");
        u.last = s(c, "last_name");
        u.patronymic = s(c, "patronymic");
        u.email = s(c, "email");
        u.phone = s(c, "phone");
        u.password = s(c, "password");
        for (JsonElement a : c.getAsJsonArray("addresses")) u.addresses.add(a.getAsJsonObject().deepCopy());
        for (JsonElement inn : c.getAsJsonArray("organizations")) u.orgs.add(company(inn.getAsString()).deepCopy());
        for (JsonElement f : c.getAsJsonArray("favorites")) u.owner.favorites.add(f.getAsString());
        u.subscriptions.put("email_news", true);
        u.subscriptions.put("sms_orders", true);
        u.subscriptionOptions.put("sms_orders", "week");
        users.put(u.id, u);
        for (JsonElement e : c.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            Order order = new Order();
            order.id = s(o, "id");
            order.number = s(o, "number");
            order.userId = u.id;
            order.status = s(o, "status");
            order.delivery = s(o, "delivery");
            order.shopId = s(o, "shop");
            order.payment = s(o, "payment");
            order.juristic = s(o, "juristic");
            order.date = OffsetDateTime.parse(s(o, "date"));
            if (o.has("address")) order.address = u.addresses.stream().filter(a -> s(a, "id").equals(s(o, "address"))).findFirst().orElse(null);
            order.contact = contact(u);
            o.getAsJsonObject("items").entrySet().forEach(x -> {
                order.items.put(x.getKey(), x.getValue().getAsInt());
                order.prices.put(x.getKey(), products.get(x.getKey()).price);
            });
            orders.put(order.id, order);
        }
    }

    // ---- small JSON helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    @SafeVarargs
    static <T> List<T> l(T... xs) {
        return new ArrayList<>(Arrays.asList(xs));
    }

    static String s(JsonElement o, String k) {
        JsonElement e = o.getAsJsonObject().get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Map<String, Object> price(int v) {
        return m("price", v, "currency", CUR, "currency_code", "RUB");
    }

    /** Payment in four parts of the sum, the first today, the others every two weeks. */
    static Map<String, Object> installment(int v) {
        List<Object> parts = new ArrayList<>();
        for (int i = 0; i < 4; i++) parts.add(m("id", "part" + i, "date", today(14 * i), "price", price(v / 4 + (i == 0 ? v % 4 : 0))));
        return m("id", "parts4", "price", price(v / 4), "title", "Оплата частями", "short_info", "4 платежа от " + v / 4 + " " + CUR,
                "parts", parts, "info", l("Без процентов и переплат", "Первый платёж сегодня, следующие раз в две недели"));
    }

    static Map<String, Object> redirect(String type, String id) {
        return m("redirect_type", type, "primary_id", id);
    }

    static String key(String phoneOrEmail) {
        if (phoneOrEmail == null) return "";
        if (phoneOrEmail.contains("@")) return phoneOrEmail.trim().toLowerCase(Locale.ROOT);
        String d = phoneOrEmail.replaceAll("\\D", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    static <T> List<T> page(List<T> list, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, list.size()));
        int to = limit <= 0 ? list.size() : Math.min(list.size(), from + limit);
        return new ArrayList<>(list.subList(from, to));
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    String img(String id) {
        return "http://127.0.0.1:" + server.port() + "/img/" + id + ".png";
    }

    static String today(int plusDays) {
        return LocalDate.now().plusDays(plusDays).toString();
    }

    static StoreServer.ApiError err(int status, int code, String title) {
        return new StoreServer.ApiError(status, code, title);
    }

    P product(String id) {
        P p = products.get(id);
        if (p == null) {
            for (P x : products.values()) if (x.sku.equals(id)) return x;
            throw err(404, 404, "Товар не найден");
        }
        return p;
    }

    JsonObject company(String inn) {
        for (JsonElement e : data.getAsJsonArray("companies")) if (s(e, "inn").equals(inn)) return e.getAsJsonObject();
        return null;
    }

    // ---- sessions and tokens ----

    Session newSession(String deviceId) {
        Session s = new Session();
        s.id = nextId("sess");
        s.token = "cart-" + Long.toHexString(random.nextLong());
        s.deviceId = deviceId;
        sessionsByToken.put(s.token, s);
        sessionsById.put(s.id, s);
        return s;
    }

    /** Finds the session from the cart/auth token and the user from a valid access token. */
    void authenticate(StoreServer.Req r) {
        String t = r.header("X-Cart-Token");
        if (t == null || t.isBlank()) t = r.header("X-Auth-Token");
        if (t != null) r.session = sessionsByToken.get(t);
        String access = r.header("X-Access-Token");
        if (access == null || access.isBlank() || r.path.startsWith("auth/device/") || r.path.startsWith("issue-access-token/")) return;
        Tok tok = tokens.get(access);
        if (tok == null || tok.refresh || tok.exp < now()) throw err(401, 179, "Срок действия токена доступа истек");
        Session s = sessionsById.get(tok.sessionId);
        if (r.session == null) r.session = s;
        if (tok.userId != null && s.user != null && s.user.id.equals(tok.userId)) r.user = s.user;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private String jwt(Session s, boolean refresh) {
        long now = now();
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String tid = nextId("t");
        String body = b64.encodeToString(StoreServer.GSON.toJson(m("iss", "store-stub", "aud", refresh ? "refresh" : "access", "iat", now,
                "exp", now + (refresh ? refreshTtl : accessTtl), "devid", s.deviceId == null ? "" : s.deviceId, "tid", tid,
                "sub", s.user == null ? null : s.user.id)).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            String raw = head + "." + body + "." + b64.encodeToString(mac.doFinal((head + "." + body).getBytes(StandardCharsets.UTF_8)));
            Tok tok = new Tok();
            tok.sessionId = s.id;
            tok.userId = s.user == null ? null : s.user.id;
            tok.exp = now + (refresh ? refreshTtl : accessTtl);
            tok.refresh = refresh;
            tokens.put(raw, tok);
            return raw;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new access/refresh pair for the session and its current user; older ones run until they expire. */
    Map<String, Object> issueTokens(Session s) {
        return m("access_token", jwt(s, false), "refresh_token", jwt(s, true));
    }

    Map<String, Object> sessionJson(Session s) {
        Map<String, Object> jwt = issueTokens(s);
        return m("id", s.id, "type", "session", "token", s.token, "cart_token", s.token,
                "access_token", jwt.get("access_token"), "refresh_token", jwt.get("refresh_token"), "jwt_tokens", jwt);
    }

    /** Signs the request's session in as this user; the anonymous cart and lists join the user's. */
    Map<String, Object> login(StoreServer.Req r, User u) {
        Session s = r.session(this);
        s.anon.mergeInto(u.owner);
        s.user = u;
        r.user = u;
        StoreServer.log("signed in: " + u.phone + " (session " + s.id + ")");
        return m("user", userJson(u), "jwt_tokens", issueTokens(s));
    }

    User userByLogin(String login) {
        String k = key(login);
        for (User u : users.values()) if (key(u.phone).equals(k) || key(u.email).equals(k)) return u;
        return null;
    }

    String sendCode(String to) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(key(to), code);
        StoreServer.log("SMS/e-mail code for " + to + ": " + code);
        return code;
    }

    void checkCode(String to, String code) {
        String want = codes.get(key(to));
        if (want == null || !want.equals(code == null ? "" : code.replaceAll("\\.0$", ""))) throw err(400, 108, "Неверный код подтверждения");
    }

    // ---- JSON of the app's models ----

    Map<String, Object> userJson(User u) {
        JsonObject org = activeOrg(u);
        return m("id", u.id, "first_name", u.first, "last_name", u.last, "patronymic", u.patronymic, "email", u.email,
                "phone", "+7" + key(u.phone), "need_confirm_phone", u.phoneToConfirm, "juristic_persons_count", u.orgs.size(),
                "juristic_person", org == null ? null : orgJson(org), "additional_phone", u.additionalPhone,
                "display_name", u.first + " " + u.last, "promocodes_count", promoCodes.size(), "is_new", false);
    }

    Map<String, Object> anonymousUserJson() {
        return m("id", "", "first_name", "", "last_name", "", "email", "", "phone", "", "need_confirm_phone", false,
                "juristic_persons_count", 0, "juristic_person", null, "additional_phone", null, "is_new", true);
    }

    JsonObject activeOrg(User u) {
        for (JsonObject o : u.orgs) if (s(o, "inn").equals(u.activeOrg)) return o;
        return null;
    }

    Map<String, Object> orgJson(JsonObject o) {
        Map<String, Object> j = m("id", s(o, "inn"), "type", "juristic_person", "is_balance_granted", true, "is_extended_access_granted", false,
                "get_by_code_status", m("is_enabled", true, "is_checked", false), "has_active_postpay", AccountApi.contracts(o).stream().anyMatch(AccountApi::active));
        for (String k : List.of("name", "legal_address", "postal_address", "inn", "kpp", "ogrn", "pay_acct", "cor_acct", "bic_bank", "bank_name"))
            j.put(k, s(o, k));
        // e-document exchange: offered until the customer sends the exchange id, then being connected
        j.put("edo_info", m("status", o.has("edo_id") ? "processing" : "available", "vi_edo_id", s(o, "edo_id")));
        // extended access (balance, wholesale prices) as the company's data names it; its code is the INN's last six digits
        String access = s(o, "extended_access");
        if (access != null) {
            String inn = s(o, "inn");
            j.put("is_extended_access_granted", access.equals("configured"));
            j.put("extended_access_info", m("status", access, "title", "Расширенный доступ", "text", "Баланс, отсрочка и оптовые цены для организации",
                    "access_code", access.equals("configured") ? inn.substring(inn.length() - 6, inn.length() - 3) + " " + inn.substring(inn.length() - 3) : null));
        }
        return j;
    }

    JsonObject contact(User u) {
        JsonObject c = new JsonObject();
        c.addProperty("full_name", u.last + " " + u.first);
        c.addProperty("phone", "+7" + key(u.phone));
        c.addProperty("email", u.email);
        c.addProperty("is_juristic", u.activeOrg != null);
        return c;
    }

    Map<String, Object> regionJson(JsonObject r) {
        return m("id", s(r, "id"), "name", s(r, "name"), "geo", m("lat", r.get("lat").getAsDouble(), "lng", r.get("lng").getAsDouble()),
                "phones", r.get("phones"), "contact_information", "Ежедневно с 8:00 до 22:00");
    }

    Map<String, Object> shopJson(JsonObject sh) {
        return m("id", s(sh, "id"), "shop_type", m("type", s(sh, "type"), "name", s(sh, "name")), "region_id", s(sh, "region"),
                "address", s(sh, "address"), "geo", m("lat", sh.get("lat").getAsDouble(), "lng", sh.get("lng").getAsDouble()),
                "metro", s(sh, "metro"), "metro_color", s(sh, "metro_color"),
                "work_times", l(m("type", "workday", "value", s(sh, "hours")), m("type", "weekend", "value", s(sh, "hours"))));
    }

    /** A pickup point entry: the shop and when the given products can be picked up there. */
    Map<String, Object> pickupJson(JsonObject sh, boolean today) {
        return m("shop", shopJson(sh), "description", today ? "Можно забрать сегодня" : "Заберите " + today(2), "storage_time", "Хранение 5 дней");
    }

    String regionId(StoreServer.Req r) {
        String id = r.header("X-Region-Id");
        return id != null && regions.containsKey(id) ? id : "1";
    }

    List<JsonObject> regionShops(StoreServer.Req r) {
        String region = regionId(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sh : shops.values()) if (s(sh, "region").equals(region)) out.add(sh);
        return out;
    }

    /** Sorted ids of a category and its descendants. */
    Set<String> subtree(String catId) {
        Set<String> out = new LinkedHashSet<>();
        out.add(catId);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject c : categories.values())
                if (c.has("parent") && out.contains(s(c, "parent")) && out.add(s(c, "id"))) grew = true;
        }
        return out;
    }

    List<JsonObject> children(String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : categories.values()) if (parent == null ? !c.has("parent") : parent.equals(s(c, "parent"))) out.add(c);
        return out;
    }

    Map<String, Object> categoryJson(JsonObject c, String makeId) {
        String id = s(c, "id");
        boolean leaf = children(id).isEmpty();
        long count = products.values().stream().filter(p -> subtree(id).contains(p.cat) && (makeId == null || makeId.equals(p.brand))).count();
        return m("id", id, "name", s(c, "name"), "image", img(id), "products_count", (int) count, "make_id", makeId,
                "category_type", "category", "redirect", m("redirect_type", leaf ? "category" : "rubricator_category", "primary_id", id,
                        "additional_id", makeId, "title", s(c, "name")));
    }

    Map<String, Object> brandJson(JsonObject b) {
        return m("id", s(b, "id"), "type", "make", "name", s(b, "name"), "image", img(s(b, "id")));
    }

    double rating(String pid) {
        return reviews.stream().filter(r -> s(r, "product").equals(pid)).mapToDouble(r -> r.get("rating").getAsDouble()).average().orElse(0);
    }

    int reviewCount(String pid) {
        return (int) reviews.stream().filter(r -> s(r, "product").equals(pid)).count();
    }

    static String saleText(P p) {
        return p.oldPrice > p.price ? "-" + Math.round(100.0 * (p.oldPrice - p.price) / p.oldPrice) + "%" : null;
    }

    Map<String, Object> imageJson(String id) {
        String url = img(id);
        return m("id", id, "urls", m("small", url, "medium", url, "large", url));
    }

    /** The product's image, then its videos (each with the image as its preview). */
    List<Object> media(P p) {
        List<Object> out = l(m("id", p.id, "media_type", "image", "link", img(p.id), "image", imageJson(p.id), "is_custom", false));
        for (String v : p.videos) out.add(m("id", p.id + "-" + v, "media_type", "video", "link", "http://127.0.0.1:" + server.port() + "/video/" + v,
                "image", imageJson(p.id), "is_custom", false));
        return out;
    }

    /** A product in the shape of the app's Product model; full adds the card's details. */
    Map<String, Object> productJson(P p, Owner o, boolean full) {
        int stock = p.stock();
        JsonObject cat = categories.get(p.cat);
        Integer inCart = o == null ? null : o.cart.get(p.id);
        String sale = saleText(p);
        Map<String, Object> j = m("id", p.id, "name", p.name, "sku", p.sku, "product_digital_id", p.sku, "category_id", p.cat, "brand_id", p.brand,
                "image", img(p.id), "preview_images", l(img(p.id)), "images", l(imageJson(p.id)),
                "media", media(p), "videos", p.videos.stream().map(v -> (Object) m("id", p.id + "-" + v, "preview", img(p.id),
                        "link", "http://127.0.0.1:" + server.port() + "/video/" + v, "is_youtube", false)).toList(),
                "configuration_groups", configurationGroups(p),
                "is_out_of_stock", stock == 0, "quantity", inCart == null ? 0 : inCart, "price", price(p.price),
                "old_price", p.oldPrice > 0 ? price(p.oldPrice) : null, "sale_text", sale, "rating", (float) rating(p.id),
                "reviews_count", reviewCount(p.id), "multiplicity", 1, "has_analogs", stock == 0 && !analogs(p).isEmpty(),
                "favorite_id", o != null && o.favorites.contains(p.id) ? p.id : null,
                "compare_status", o != null && o.compare.contains(p.id) ? "checked" : "unchecked",
                "category", m("id", p.cat, "type", "category", "name", s(cat, "name"), "digital_id", p.cat),
                "labels", sale == null ? l() : l(m("id", "sale", "name", sale, "type", "sale", "text_color", "#FFFFFF", "background_color", "#E53935",
                        "description", "Цена со скидкой " + sale + " от " + p.oldPrice + " " + CUR)),
                "commerce_buttons", stock > 0 ? p.buttons.stream().map(b -> (Object) (b.equals("cart") ? m("button_type", "cart", "button_title", "В корзину", "button_added_title", "В корзине")
                        : m("button_type", b, "button_title", "Купить в 1 клик"))).toList()
                        : l(m("button_type", "availability", "button_title", "Сообщить о поступлении"), m("button_type", "analog", "button_title", "Подобрать аналог")),
                "on_stock_availability", stock > 0 ? "В наличии " + stock + " шт." : "Нет в наличии",
                "delivery_date", m("text", stock > 0 ? "Доставка завтра" : "Под заказ", "show_info", false),
                "share_url", "http://127.0.0.1:" + server.port() + "/product/" + p.id,
                "packing", p.pack == 0 ? null : m("quantity", p.pack, "price", price(p.packPrice), "item_price", price(p.packPrice / p.pack),
                        "sale_text", "-" + Math.round(100.0 * (p.price * p.pack - p.packPrice) / (p.price * p.pack)) + "%"),
                "sale", sale == null ? null : m("id", "sale-" + p.id, "name", p.name, "price", price(p.price), "old_price", price(p.oldPrice),
                        "sale_text", sale, "cart_item_id", inCart == null ? null : "ci-" + p.id, "cart_item_quantity", inCart, "multiplicity", 1,
                        "installment_plan", installment(p.price)));
        if (full) {
            List<Object> specs = new ArrayList<>();
            p.specs.forEach((k, v) -> specs.add(m("name", k, "value", v)));
            specs.add(m("name", "Бренд", "value", s(brands.get(p.brand), "name")));
            specs.add(m("name", "Вес", "value", p.weight + " кг"));
            List<Object> avail = new ArrayList<>();
            p.stock.forEach((shop, n) -> avail.add(m("id", shop, "title", s(shops.get(shop), "address"), "value", n + " шт.", "self_delivery_available", n > 0)));
            j.putAll(m("description", p.description, "short_description", p.description,
                    "specifications", l(m("id", "main", "title", "Характеристики", "items", specs)),
                    "stock_availability", avail, "documents", m("total", 0, "items", l()),
                    "breadcrumbs", breadcrumbs(p.cat), "reviews", reviewsOf(p.id, 0, 3),
                    "discussions", m("total", (int) questions.stream().filter(q -> s(q, "product").equals(p.id)).count(), "items", questionsOf(p.id, 0, 3)),
                    "delivery", l(m("id", "courier", "type", "courier", "description", "Курьером", "date", today(1), "total", "300 " + CUR, "available_today", false),
                            m("id", "self", "type", "self", "description", "Самовывоз из " + p.stock.size() + " магазинов", "date", today(stock > 0 ? 0 : 3),
                                    "total", "бесплатно", "available_today", stock > 0)),
                    "delivery_self_date", stock > 0 ? "сегодня" : today(3), "tagpages", null,
                    "consumables_categories", consumableCats(p.id), "quality_labels", p.qualityLabels));
            // the products that come as a gift with this one (the card's gift block)
            List<Object> gifts = new ArrayList<>();
            for (String g : p.gifts) gifts.add(m("id", "gift-" + g, "product_id", g, "name", product(g).name, "image", img(g), "price", price(0)));
            j.putAll(m("has_gift", !gifts.isEmpty(), "gift", gifts.isEmpty() ? null : m("id", "gift-" + p.id, "type", "product", "image", img(p.gifts.get(0)), "items", gifts)));
        }
        return j;
    }

    /** The groups of the product's versions: each lists the products of its category that have a value in the group. */
    List<Object> configurationGroups(P p) {
        List<Object> out = new ArrayList<>();
        p.versions.forEach((group, value) -> {
            List<Object> items = new ArrayList<>();
            for (P q : products.values()) if (q.cat.equals(p.cat) && q.versions.containsKey(group))
                items.add(m("name", q.versions.get(group), "product_id", q.id, "state", q == p ? "active" : q.stock() > 0 ? "available" : "unavailable"));
            out.add(m("id", group, "name", group, "items", items));
        });
        return out;
    }

    List<Object> breadcrumbs(String catId) {
        List<Object> out = new ArrayList<>();
        for (JsonObject c = categories.get(catId); c != null; c = c.has("parent") ? categories.get(s(c, "parent")) : null)
            out.add(0, m("id", s(c, "id"), "name", s(c, "name"), "category_id", s(c, "id")));
        return out;
    }

    List<String> consumables(String pid) {
        List<String> out = new ArrayList<>();
        JsonArray a = data.getAsJsonObject("consumables").getAsJsonArray(pid);
        if (a != null) a.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    Map<String, Object> consumableCats(String pid) {
        Set<String> cats = new LinkedHashSet<>();
        for (String c : consumables(pid)) cats.add(products.get(c).cat);
        List<Object> items = new ArrayList<>();
        for (String c : cats) items.add(categoryJson(categories.get(c), null));
        return m("total", items.size(), "items", items);
    }

    List<Object> products(List<P> ps, Owner o) {
        List<Object> out = new ArrayList<>();
        for (P p : ps) out.add(productJson(p, o, false));
        return out;
    }

    Map<String, Object> productsBlock(String id, String title, List<P> ps, Owner o, Map<String, Object> redirect) {
        return m("id", id, "title", title, "products", products(ps, o), "redirect", redirect, "total", ps.size(),
                "ids", ps.stream().map(p -> p.id).toList(), "is_lazy", false, "is_need_tracking", false);
    }

    List<P> hits() {
        return products.values().stream().filter(p -> p.hit).toList();
    }

    /** Analogs of a product: the other products of its category that are in stock. */
    List<P> analogs(P of) {
        return products.values().stream().filter(p -> p.cat.equals(of.cat) && !p.id.equals(of.id) && p.stock() > 0).toList();
    }

    Map<String, Object> reviewJson(JsonObject r, StoreServer.Req req) {
        String id = s(r, "id");
        Map<String, Boolean> likes = reviewLikes.getOrDefault(id, Map.of());
        String who = req == null || req.session == null ? "" : req.session.id;
        long up = likes.values().stream().filter(b -> b).count();
        return m("id", id, "review_type", "standart", "user_name", s(r, "user"), "date", appDate(s(r, "date")), "advantages", s(r, "advantages"),
                "limitations", s(r, "limitations"), "comment", s(r, "comment"), "rating", r.get("rating").getAsFloat(), "criterions", l(),
                "likes_count", (int) up, "dislikes_count", likes.size() - (int) up, "liked", likes.get(who), "city", s(r, "city"),
                "is_purchased_in_vi", true, "media", !r.has("photos") ? l() : r.getAsJsonArray("photos").asList().stream()
                        .map(e -> (Object) m("link", img("photo/" + e.getAsString()), "urls", imageJson("photo/" + e.getAsString()).get("urls"), "media_type", "image")).toList(),
                "answers", l());
    }

    List<Object> reviewsOf(String pid, int offset, int limit) {
        List<Object> out = new ArrayList<>();
        for (JsonObject r : page(reviews.stream().filter(x -> s(x, "product").equals(pid)).toList(), offset, limit)) out.add(reviewJson(r, null));
        return out;
    }

    Map<String, Object> questionJson(JsonObject q) {
        String answer = s(q, "answer");
        return m("id", s(q, "id"), "type", "discussion", "discussion_type", "comment", "user_name", s(q, "user"), "date", appDate(s(q, "date")),
                "comment", s(q, "comment"), "answers", answer == null ? l() : l(m("id", s(q, "id") + "a", "type", "discussion",
                        "discussion_type", "adminAnswer", "user_name", "Магазин", "date", appDate(s(q, "date")), "comment", answer,
                        "parent", m("id", s(q, "id"), "type", "discussion", "user_name", s(q, "user")))));
    }

    /** Review and question dates with an ISO offset (+03:00): the card's parseIsoDate needs it and the lists' "+SSS" pattern reads it too; stored ones are plain days. */
    static String appDate(String day) {
        return day == null || day.contains("T") ? day : day + "T12:00:00+03:00";
    }

    List<Object> questionsOf(String pid, int offset, int limit) {
        List<Object> out = new ArrayList<>();
        for (JsonObject q : page(questions.stream().filter(x -> s(x, "product").equals(pid)).toList(), offset, limit)) out.add(questionJson(q));
        return out;
    }
}
