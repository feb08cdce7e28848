/*
 * Stand-in for the store's server: anonymous sessions, sign-in by phone/e-mail code or password
 * (the code goes to the server log instead of an SMS), token refresh, profile, addresses,
 * favourites, comparison lists, organizations, subscriptions and the small reports the app sends.
 */
package stubs.store;

import static stubs.store.Store.err;
import static stubs.store.Store.key;
import static stubs.store.Store.l;
import static stubs.store.Store.m;
import static stubs.store.Store.page;
import static stubs.store.Store.price;
import static stubs.store.Store.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AccountApi {
    private AccountApi() {
    }

    static String phone(StoreServer.Req r) {
        String p = r.s("phone");
        if (p == null || key(p).length() != 10) throw err(400, 104, "Неверный формат телефона");
        return p;
    }

    static Map<String, Object> loginByCode(Store st, StoreServer.Req r, String to) {
        st.checkCode(to, r.s("auth_code"));
        Store.User u = st.userByLogin(to);
        if (u == null) throw err(400, 118, "Пользователь не найден, зарегистрируйтесь");
        st.codes.remove(key(to));
        return st.login(r, u);
    }

    static Map<String, Object> logout(Store st, StoreServer.Req r) {
        Store.Session old = r.session(st);
        st.tokens.values().removeIf(t -> t.sessionId.equals(old.id));
        st.sessionsByToken.remove(old.token);
        Store.Session s = st.newSession(old.deviceId);
        return st.sessionJson(s);
    }

    static Map<String, Object> favorites(Store st, StoreServer.Req r) {
        Store.Owner o = r.owner(st);
        List<Store.P> ps = CatalogApi.list(st, r, p -> o.favorites.contains(p.id), true);
        List<Object> items = new ArrayList<>();
        for (Store.P p : page(ps, r.i("offset", 0), r.i("limit", 20))) items.add(m("id", p.id, "type", "favorite", "item", st.productJson(p, o, false)));
        return m("total", ps.size(), "items", items, "products_blocks", l());
    }

    static Map<String, Object> favMakes(Store st, StoreServer.Req r) {
        List<Object> items = new ArrayList<>();
        for (String id : r.owner(st).favMakes) items.add(m("id", id, "type", "favorite_make", "make", st.brandJson(st.brands.get(id))));
        return m("total", items.size(), "items", page(items, r.i("offset", 0), r.i("limit", 50)));
    }

    /** Comparison lists: one per category of the compared products. */
    static Map<String, Object> collections(Store st, Iterable<String> ids) {
        Map<String, List<String>> byCat = new java.util.LinkedHashMap<>();
        for (String id : ids) if (st.products.containsKey(id)) byCat.computeIfAbsent(st.products.get(id).cat, k -> new ArrayList<>()).add(id);
        List<Object> out = new ArrayList<>();
        byCat.forEach((cat, ps) -> out.add(collection(st, cat, ps)));
        return m("collections", out);
    }

    static Map<String, Object> collection(Store st, String cat, List<String> ps) {
        return m("id", cat, "name", s(st.categories.get(cat), "name"), "products_ids", ps, "total", ps.size(), "image", st.img(ps.isEmpty() ? cat : ps.get(0)));
    }

    static List<String> inCollection(Store st, Store.Owner o, String cat) {
        return o.compare.stream().filter(id -> st.products.get(id).cat.equals(cat)).toList();
    }

    static Map<String, Object> compareProducts(Store st, StoreServer.Req r, List<String> ids) {
        List<Store.P> ps = ids.stream().filter(st.products::containsKey).map(st.products::get).toList();
        Set<String> names = new LinkedHashSet<>();
        ps.forEach(p -> names.addAll(p.specs.keySet()));
        List<Object> attrs = new ArrayList<>();
        for (String n : names) {
            List<Object> items = new ArrayList<>();
            Set<String> values = new LinkedHashSet<>();
            for (Store.P p : ps) {
                items.add(m("product_id", p.id, "value", p.specs.getOrDefault(n, "—")));
                values.add(p.specs.getOrDefault(n, "—"));
            }
            attrs.add(m("name", n, "attribute_type", "text", "has_difference", values.size() > 1, "items", items));
        }
        List<Object> priceItems = new ArrayList<>();
        ps.forEach(p -> priceItems.add(m("product_id", p.id, "value", p.price + " " + Store.CUR)));
        attrs.add(0, m("name", "Цена", "attribute_type", "price", "has_difference", ps.stream().map(p -> p.price).distinct().count() > 1, "items", priceItems));
        return m("products", st.products(ps, r.owner(st)), "compare_attributes", l(m("title", "Характеристики", "attributes", attrs)));
    }

    static List<String> ids(StoreServer.Req r) {
        List<String> out = new ArrayList<>();
        JsonElement a = r.body.get("ids");
        if (a != null && a.isJsonArray()) a.getAsJsonArray().forEach(e -> out.add(e.getAsString()));
        return out;
    }

    static void removeCompared(Store st, StoreServer.Req r, java.util.function.Predicate<String> which) {
        Store.Owner o = r.owner(st);
        o.compare.stream().filter(which).forEach(o.removedCompare::add);
        o.compare.removeIf(which);
    }

    static void restoreCompared(Store st, StoreServer.Req r, java.util.function.Predicate<String> which) {
        Store.Owner o = r.owner(st);
        o.removedCompare.stream().filter(which).forEach(o.compare::add);
        o.removedCompare.removeIf(which);
    }

    static Map<String, Object> contractor(Store st, Store.User u) {
        return m("user", st.userJson(u));
    }

    static Map<String, Object> addressJson(JsonObject a) {
        Map<String, Object> j = m("isMyAddress", true);
        a.entrySet().forEach(e -> { if (!e.getKey().equals("lat") && !e.getKey().equals("lng")) j.put(e.getKey(), e.getValue()); });
        if (a.has("lat")) j.put("geo", m("lat", a.get("lat").getAsDouble(), "lng", a.get("lng").getAsDouble()));
        return j;
    }

    static Map<String, Object> subscriptions(Store.User u) {
        List<Object> out = new ArrayList<>();
        u.subscriptions.forEach((id, on) -> {
            List<Object> settings = new ArrayList<>(l(m("id", id, "name", id, "setting_type", "switch", "display_name", "Получать", "is_selected", on)));
            if (u.subscriptionOptions.containsKey(id)) settings.add(m("id", id + "_frequency", "name", "Как часто присылать", "setting_type", "option",
                    "display_name", "Как часто", "selected_option", u.subscriptionOptions.get(id),
                    "options", l(m("id", "day", "name", "Каждый день"), m("id", "week", "name", "Раз в неделю"))));
            out.add(m("id", id, "title", id.startsWith("email") ? "Новости и акции по e-mail" : "SMS о статусе заказа", "settings", settings));
        });
        return m("subscriptions", out);
    }

    static void register(StoreServer s, Store st) {
        // sessions and sign-in
        s.on("POST", "auth/device/", r -> {
            String dev = r.s("device_id");
            Store.Session found = r.session != null && r.session.user == null ? r.session : null;
            for (Store.Session x : st.sessionsByToken.values()) if (found == null && dev != null && dev.equals(x.deviceId) && x.user == null) found = x;
            if (found == null) found = st.newSession(dev);
            r.session = found;
            return st.sessionJson(found);
        });
        s.on("POST", "issue-access-token/", r -> {
            Store.Tok t = st.tokens.get(String.valueOf(r.s("refresh_token")));
            if (t == null || !t.refresh || t.exp < Store.now()) throw err(401, 180, "Сессия истекла, войдите снова");
            Store.Session sess = st.sessionsById.get(t.sessionId);
            if (t.userId != null && (sess.user == null || !sess.user.id.equals(t.userId))) throw err(401, 180, "Сессия истекла, войдите снова");
            st.tokens.remove(String.valueOf(r.s("refresh_token")));
            return m("jwt_tokens", st.issueTokens(sess));
        });
        s.on("POST", "auth/send-auth-code-to-phone/", r -> {
            String phone = phone(r);
            st.sendCode(phone);
            boolean exists = st.userByLogin(phone) != null;
            // a confirmation period is what sends the app to registration: only for a new number
            return m("is_phone_exist", exists, "repeat_sending_code_period", 60, "confirm_phone_period", exists ? null : 300);
        });
        s.on("POST", "auth/send-auth-code-to-email/", r -> {
            String email = String.valueOf(r.s("email"));
            if (!email.contains("@")) throw err(400, 102, "Неверный формат e-mail");
            st.sendCode(email);
            Store.User u = st.userByLogin(email);
            return m("is_email_exist", u != null, "repeat_sending_code_period", 60, "associated_hidden_phone", u == null ? null : "+7 *** ***-" + key(u.phone).substring(6));
        });
        s.on("POST", "auth/check-auth-phone-code-for-login/", r -> loginByCode(st, r, phone(r)));
        s.on("POST", "auth/check-auth-code-for-login/", r -> loginByCode(st, r, phone(r)));
        s.on("POST", "auth/check-auth-email-code-for-login/", r -> loginByCode(st, r, String.valueOf(r.s("email"))));
        s.on("POST", "auth/check-auth-code-for-registration/", r -> {
            String phone = phone(r);
            st.checkCode(phone, r.s("auth_code"));
            st.verifiedPhones.add(key(phone));
            return m("confirm_phone_period", 300);
        });
        s.on("POST", "user/", r -> {
            JsonObject in = r.body.has("user") ? r.body.getAsJsonObject("user") : r.body;
            String phone = String.valueOf(s(in, "phone")), email = String.valueOf(s(in, "email")), password = plain(String.valueOf(s(in, "password")));
            if (key(phone).length() != 10) throw err(400, 104, "Неверный формат телефона");
            if (!st.verifiedPhones.contains(key(phone)) && s(in, "code") != null) st.checkCode(phone, s(in, "code"));
            else if (!st.verifiedPhones.contains(key(phone))) throw err(400, 108, "Телефон не подтвержден");
            if (st.userByLogin(phone) != null) throw err(400, 165, "Этот телефон уже зарегистрирован");
            if (!email.contains("@")) throw err(400, 102, "Неверный формат e-mail");
            if (st.userByLogin(email) != null) throw err(400, 184, "Этот e-mail уже зарегистрирован");
            if (password.length() < 6) throw err(400, 105, "Пароль должен быть не короче 6 символов");
            Store.User u = new Store.User();
            u.id = st.nextId("u");
            String name = s(in, "first_name") != null ? s(in, "first_name") : String.valueOf(s(in, "name"));
            u.first = name;
            u.last = s(in, "last_name") == null ? "" : s(in, "last_name");
            u.email = email;
            u.phone = key(phone);
            u.password = password;
            u.subscriptions.put("email_news", in.has("advert_subscription_enabled") && in.get("advert_subscription_enabled").getAsBoolean());
            st.users.put(u.id, u);
            st.verifiedPhones.remove(key(phone));
            return st.login(r, u);
        });
        s.on("POST", "auth/login/", r -> {
            Store.User u = st.userByLogin(r.s("email"));
            if (u == null || !u.password.equals(plain(r.s("password")))) throw err(400, 103, "Неверный логин или пароль");
            return st.login(r, u);
        });
        s.on("POST", "auth/logout/", r -> logout(st, r));
        s.on("POST", "auth/forget/", r -> {
            Store.User u = st.userByLogin(r.s("email"));
            if (u == null) throw err(400, 118, "Пользователь не найден");
            StoreServer.log("password reset link sent to " + u.email);
            return m();
        });
        s.on("GET", "auth/check-existence-email/", r -> m("is_exists", st.userByLogin(r.qs("email")) != null));

        // profile
        // a device session that nobody signed in to gets the empty profile (empty id: the app counts it as signed out)
        s.on("GET", "user/", r -> m("user", r.user == null && r.session != null ? st.anonymousUserJson() : st.userJson(r.needUser())));
        s.on("PATCH", "user/", r -> {
            Store.User u = r.needUser();
            String email = r.s("email");
            if (email != null && !email.contains("@")) throw err(400, 102, "Неверный формат e-mail");
            if (r.s("first_name") != null) u.first = r.s("first_name");
            if (r.s("last_name") != null) u.last = r.s("last_name");
            if (r.s("patronymic") != null) u.patronymic = r.s("patronymic");
            if (email != null) u.email = email;
            if (r.s("additional_phone") != null) u.additionalPhone = r.s("additional_phone");
            return m("user", st.userJson(u));
        });
        s.on("DELETE", "user/", r -> {
            Store.User u = r.needUser();
            st.users.remove(u.id);
            StoreServer.log("account deleted: " + u.phone);
            return logout(st, r);
        });
        s.on("POST", "user/password/", r -> {
            Store.User u = r.needUser();
            if (!u.password.equals(plain(r.s("password")))) throw err(400, 103, "Неверный текущий пароль");
            String next = plain(String.valueOf(r.s("new_password")));
            if (next.length() < 6) throw err(400, 105, "Пароль должен быть не короче 6 символов");
            u.password = next;
            return m();
        });
        s.on("POST", "user/phone-check/", r -> {
            st.sendCode(phone(r));
            return m("check", m("repeat_sending_code_period", 60));
        });
        s.on("POST", "user/phone-confirm/", r -> {
            Store.User u = r.needUser();
            String phone = phone(r);
            st.checkCode(phone, r.s("sms_code"));
            Store.User other = st.userByLogin(phone);
            if (other != null && other != u) throw err(400, 165, "Этот телефон уже зарегистрирован");
            u.phone = key(phone);
            u.phoneToConfirm = false;
            return m("user", st.userJson(u), "jwt_tokens", st.issueTokens(r.session(st)));
        });
        s.on("GET", "cabinet/", r -> m("id", "cabinet", "type", "cabinet", "region", st.regionJson(st.regions.get(st.regionId(r))),
                "user", r.user == null ? null : st.userJson(r.user), "show_active_orders", r.user != null,
                "vacancies_url", s(st.data.get("cabinet"), "vacancies_url"), "social_media", st.data.getAsJsonObject("cabinet").get("social_media"),
                "personal_manager", r.user != null && r.user.activeOrg != null ? m("name", "Анна Смирнова", "phone", "+7 800 100-00-10", "email", "manager@example.com") : null));
        s.on("GET", "user/wholesale-settings/", r -> {
            Store.User u = r.needUser();
            int turnover = st.orders.values().stream().filter(o -> u.id.equals(o.userId) && o.status.equals("done")).mapToInt(Store.Order::total).sum();
            // the computed kind: four levels, each reached by the turnover of the customer's done orders
            int[] levels = {0, 50000, 150000, 450000};
            int level = 1;
            while (level < levels.length && turnover >= levels[level]) level++;
            List<Object> settings = new ArrayList<>();
            for (int i = 0; i < levels.length; i++) settings.add(m("level", i + 1, "discount_percent", i * 2, "turnover_interval", m("from", price(levels[i]), "to", price(i < levels.length - 1 ? levels[i + 1] : 999999))));
            return m("discount_type", "computed", "current_level", level, "next_level", level < levels.length ? level + 1 : null, "turnover", price(turnover),
                    "turnover_left", price(level < levels.length ? levels[level] - turnover : 0), "turnover_period", "за 12 месяцев", "settings", settings);
        });
        s.on("POST", "user/promocodes/", r -> {
            r.needUser();
            List<Object> items = new ArrayList<>();
            st.promoCodes.forEach((code, p) -> { if (!p.has("used")) items.add(m("value", code, "code", code, "description", s(p, "text"), "expired_date", Store.today(30),
                    "date_informer", m("text", "До " + Store.today(30), "text_color", "#757575"))); });
            return m("items", items, "infinite_products", m("id", "hits", "title", "Хиты продаж"));
        });
        s.on("GET", "user/subscriptions/", r -> subscriptions(r.needUser()));
        s.on("PATCH", "user/subscriptions/", r -> {
            Store.User u = r.needUser();
            JsonElement settings = r.body.get("settings");
            if (settings != null && settings.isJsonArray())
                for (JsonElement e : settings.getAsJsonArray()) {
                    if (u.subscriptions.containsKey(s(e, "id")) && e.getAsJsonObject().has("is_selected"))
                        u.subscriptions.put(s(e, "id"), e.getAsJsonObject().get("is_selected").getAsBoolean());
                    String sub = String.valueOf(s(e, "id")).replace("_frequency", "");
                    if (String.valueOf(s(e, "id")).endsWith("_frequency") && u.subscriptionOptions.containsKey(sub) && s(e, "selected_option") != null)
                        u.subscriptionOptions.put(sub, s(e, "selected_option"));
                }
            return subscriptions(u);
        });
        s.on("GET", "reviews/user/", r -> {
            Store.User u = r.needUser();
            List<Object> items = new ArrayList<>();
            for (JsonObject x : st.reviews) if (u.first.equals(s(x, "user"))) {
                Map<String, Object> j = st.reviewJson(x, r);
                Store.P p = st.products.get(s(x, "product"));
                j.put("product", m("id", p.id, "name", p.name, "image", st.img(p.id)));
                items.add(j);
            }
            return m("total", items.size(), "items", page(items, r.i("offset", 0), r.i("limit", 20)));
        });
        s.on("GET", "discussions/user/", r -> {
            Store.User u = r.needUser();
            List<Object> items = new ArrayList<>();
            for (JsonObject x : st.questions) if (u.first.equals(s(x, "user"))) {
                Map<String, Object> j = st.questionJson(x);
                Store.P p = st.products.get(s(x, "product"));
                j.put("product", m("id", p.id, "name", p.name, "image", st.img(p.id)));
                items.add(j);
            }
            return m("total", items.size(), "items", page(items, r.i("offset", 0), r.i("limit", 20)));
        });

        // addresses
        s.on("GET", "user/addresses/", r -> {
            List<Object> items = new ArrayList<>();
            r.needUser().addresses.forEach(a -> items.add(addressJson(a)));
            return m("items", items);
        });
        s.on("DELETE", "addresses/{id}/", r -> {
            if (!r.needUser().addresses.removeIf(a -> s(a, "id").equals(r.p.get("id")))) throw err(404, 404, "Адрес не найден");
            return m();
        });
        s.on("GET", "search/addresses/", r -> {
            String q = String.valueOf(r.qs("query")).trim();
            JsonObject region = st.regions.get(st.regionId(r));
            List<Object> items = new ArrayList<>();
            if (r.user != null) for (JsonObject a : r.user.addresses) if (s(a, "full_address").toLowerCase().contains(q.toLowerCase())) items.add(addressJson(a));
            if (q.length() >= 3) items.add(m("id", null, "full_address", s(region, "name") + ", " + q, "postal_code", "100000",
                    "geo", m("lat", region.get("lat").getAsDouble(), "lng", region.get("lng").getAsDouble())));
            return m("items", items);
        });
        s.on("GET", "geocode/address/", r -> {
            double lat = Double.parseDouble(r.q.getOrDefault("lat", "0")), lng = Double.parseDouble(r.q.getOrDefault("lng", "0"));
            JsonObject near = st.regions.values().stream().min(java.util.Comparator.comparingDouble(x ->
                    Math.hypot(x.get("lat").getAsDouble() - lat, x.get("lng").getAsDouble() - lng))).orElseThrow();
            return m("address", m("full_address", String.format(java.util.Locale.ROOT, "%s, точка %.5f, %.5f", s(near, "name"), lat, lng), "geo", m("lat", lat, "lng", lng)));
        });

        // favourites
        s.on("POST", "favorites/", r -> {
            Store.P p = st.product(String.valueOf(r.s("product_id")));
            r.owner(st).favorites.add(p.id);
            return m("id", p.id, "type", "favorite", "item", st.productJson(p, r.owner(st), false));
        });
        s.on("DELETE", "favorites/{id}/", r -> {
            if (!r.owner(st).favorites.remove(r.p.get("id"))) throw err(400, 400, "Товара нет в избранном");
            return favorites(st, r);
        });
        s.on("DELETE", "favorites/", r -> { r.owner(st).favorites.clear(); return favorites(st, r); });
        s.on("POST", "favorites/products/", r -> favorites(st, r));
        s.on("POST", "favorites/settings/", r -> CatalogApi.settings(st, r, p -> r.owner(st).favorites.contains(p.id), "Избранное"));
        s.on("GET", "favorites/makes/", r -> favMakes(st, r));
        s.on("POST", "favorites/make/", r -> {
            String id = String.valueOf(r.s("make_id"));
            if (!st.brands.containsKey(id)) throw err(404, 404, "Бренд не найден");
            r.owner(st).favMakes.add(id);
            return m("id", id, "type", "favorite_make", "make", st.brandJson(st.brands.get(id)));
        });
        s.on("DELETE", "favorites/makes/{id}/", r -> { r.owner(st).favMakes.remove(r.p.get("id")); return favMakes(st, r); });
        s.on("DELETE", "favorites/makes/", r -> { r.owner(st).favMakes.clear(); return favMakes(st, r); });

        // comparison
        s.on("POST", "product-compare/", r -> {
            Store.P p = st.product(String.valueOf(r.s("product_id")));
            Store.Owner o = r.owner(st);
            o.compare.add(p.id);
            return m("product_id", p.id, "compare_status", "checked", "compare_collection_id", p.cat, "total", inCollection(st, o, p.cat).size());
        });
        s.on("POST", "product-compare/analogs/", r -> {
            Store.P of = st.product(String.valueOf(r.s("product_id")));
            List<String> added = new ArrayList<>();
            for (Store.P p : st.products.values()) if (p.cat.equals(of.cat) && r.owner(st).compare.add(p.id)) added.add(p.id);
            return m("compare_collection_id", of.cat, "added_products", added);
        });
        s.on("GET", "product-compare/unauth-history/", r -> {
            List<Object> items = new ArrayList<>();
            for (String id : r.owner(st).compare) items.add(m("id", id, "collection_id", st.products.get(id).cat));
            return m("items", items);
        });
        s.on("GET", "product-compare/collections/", r -> collections(st, r.owner(st).compare));
        // a guest's lists, asked by the ids the app keeps from the answers to product-compare/ and product-compare/analogs/
        s.on("POST", "product-compare/collections/", r -> m("collections", ids(r).stream().filter(st.categories::containsKey)
                .map(c -> collection(st, c, inCollection(st, r.owner(st), c))).toList()));
        s.on("POST", "user/product-compare-products/", r -> { r.owner(st).compare.addAll(ids(r).stream().filter(st.products::containsKey).toList()); return m(); });
        s.on("POST", "product-compare/products/", r -> {
            List<String> ids = ids(r);
            String cat = r.s("collection_id");
            if (ids.isEmpty() && cat != null) ids = inCollection(st, r.owner(st), cat);
            return compareProducts(st, r, ids);
        });
        s.on("DELETE", "product-compare/", r -> { removeCompared(st, r, id -> true); return m(); });
        s.on("DELETE", "product-compare/{c}/", r -> { removeCompared(st, r, id -> st.products.get(id).cat.equals(r.p.get("c"))); return m(); });
        s.on("POST", "product-compare/restore/", r -> { restoreCompared(st, r, id -> true); return collections(st, r.owner(st).compare); });
        s.on("POST", "product-compare/{c}/restore/", r -> {
            restoreCompared(st, r, id -> st.products.get(id).cat.equals(r.p.get("c")));
            return collections(st, r.owner(st).compare);
        });
        s.on("DELETE", "product-compare/{c}/{p}/", r -> {
            if (!r.owner(st).compare.remove(r.p.get("p"))) throw err(404, 404, "Товара нет в сравнении");
            r.owner(st).removedCompare.add(r.p.get("p"));
            return collection(st, r.p.get("c"), inCollection(st, r.owner(st), r.p.get("c")));
        });
        s.on("POST", "product-compare/{c}/{p}/restore/", r -> {
            r.owner(st).compare.add(st.product(r.p.get("p")).id);
            return compareProducts(st, r, inCollection(st, r.owner(st), r.p.get("c")));
        });

        // organizations
        s.on("GET", "user/juristic-persons/", r -> {
            List<Object> items = new ArrayList<>();
            r.needUser().orgs.forEach(o -> items.add(st.orgJson(o)));
            return m("total", items.size(), "items", page(items, r.i("offset", 0), r.i("limit", 20)));
        });
        s.on("PATCH", "user/contractor/", r -> {
            Store.User u = r.needUser();
            String id = r.s("juristic_person_id");
            if (id == null || String.valueOf(r.s("contractor_type")).toLowerCase().contains("individual")) u.activeOrg = null;
            else if (u.orgs.stream().anyMatch(o -> s(o, "inn").equals(id))) u.activeOrg = id;
            else throw err(404, 404, "Организация не найдена");
            return contractor(st, u);
        });
        s.on("POST", "juristic-persons/", r -> {
            Store.User u = r.needUser();
            String inn = String.valueOf(r.s("inn"));
            if (!inn.matches("\\d{10}|\\d{12}")) throw err(400, 170, "ИНН должен содержать 10 или 12 цифр");
            if (u.orgs.stream().anyMatch(o -> s(o, "inn").equals(inn))) throw err(400, 171, "Организация уже добавлена");
            JsonObject org = r.body.deepCopy();
            org.remove("need_to_switch_after_add");
            u.orgs.add(org);
            if (r.b("need_to_switch_after_add")) u.activeOrg = inn;
            return contractor(st, u);
        });
        s.on("DELETE", "juristic-persons/{id}/", r -> {
            Store.User u = r.needUser();
            if (!u.orgs.removeIf(o -> s(o, "inn").equals(r.p.get("id")))) throw err(404, 404, "Организация не найдена");
            if (r.p.get("id").equals(u.activeOrg)) u.activeOrg = null;
            return contractor(st, u);
        });
        s.on("POST", "juristic-persons/edit/", r -> {
            Store.User u = r.needUser();
            // the app sends the form's fields as juristic_person[<field>] parts, the document as juristic_person[document]
            Map<String, String> form = new HashMap<>();
            r.parts.forEach((k, v) -> form.put(k.replaceAll("^juristic_person\\[(.+)]$", "$1"), v));
            JsonObject org = u.orgs.stream().filter(o -> s(o, "inn").equals(form.getOrDefault("inn", form.get("id")))).findFirst()
                    .orElseThrow(() -> err(404, 404, "Организация не найдена"));
            form.forEach((k, v) -> { if (!k.equals("document") && !k.equals("id")) org.addProperty(k, v); });
            return m();
        });
        s.on("POST", "user/juristic-persons/edo/", r -> {
            Store.User u = r.needUser();
            JsonObject org = u.orgs.stream().filter(o -> s(o, "inn").equals(r.s("juristic_id"))).findFirst()
                    .orElseThrow(() -> err(404, 404, "Организация не найдена"));
            org.addProperty("edo_id", String.valueOf(r.s("edo_id")));
            return m();
        });
        s.on("GET", "juristic-persons/", r -> {
            JsonObject c = st.company(String.valueOf(r.qs("inn")));
            return m("juristic_person", c == null ? null : st.orgJson(c));
        });
        s.on("GET", "juristic-persons/suggest/", r -> {
            String inn = String.valueOf(r.qs("inn"));
            List<Object> found = new ArrayList<>();
            for (JsonElement e : st.data.getAsJsonArray("companies")) if (s(e, "inn").startsWith(inn)) found.add(st.orgJson(e.getAsJsonObject()));
            return m("juristic_persons", found);
        });
        s.on("GET", "juristic-person/order-receipt-code/", r -> m("code", r.user == null || r.user.activeOrg == null ? null
                : "QR-" + r.user.activeOrg + "-" + Integer.toHexString(r.user.id.hashCode())));
        s.on("POST", "juristic-person/change-get-by-code/", r -> { r.needUser(); return m(); });
        s.on("GET", "juristic-person/balance-info/", r -> {
            // the active organization's current postpay contracts, each with its overdue debt or the limit still free
            JsonObject org = r.user == null ? null : st.activeOrg(r.user);
            List<Object> agreements = new ArrayList<>();
            if (org != null) for (JsonObject c : contracts(org)) if (active(c)) {
                int overdue = debt(st, c, true);
                agreements.add(m("postpay_guid", s(c, "guid"), "amount", price(overdue > 0 ? -overdue : available(st, c)), "overdue", overdue > 0));
            }
            return m("balance", price(0), "postpay_agreements", agreements);
        });
        s.on("GET", "juristic-person/{id}/balance-settings/", r -> {
            JsonObject org = org(r.needUser(), r.p.get("id"));
            List<Object> withDebt = new ArrayList<>();
            int debt = 0;
            for (JsonObject c : contracts(org)) {
                int overdue = debt(st, c, true);
                debt += overdue;
                if (overdue > 0) withDebt.add(m("postpay_guid", s(c, "guid"), "postpay_number", s(c, "number"),
                        "postpay_info", m("text", "Платеж просрочен", "text_color", "#FFFFFF", "background_color", "#E53935")));
            }
            return m("balance", price(0), "title", "Баланс", "contractor_has_postpay", !contracts(org).isEmpty(),
                    "debt", debt > 0 ? price(-debt) : null, "postpays_with_debt", withDebt);
        });
        s.on("POST", "juristic-person/balance-list/", r -> {
            // the organization's orders, newest first, each with what was paid on it under the organization's postpay contracts
            JsonObject org = org(r.needUser(), String.valueOf(r.s("juristic_id")));
            List<Store.Order> orders = new ArrayList<>();
            for (Store.Order o : st.orders.values()) if (s(org, "inn").equals(o.juristic)) orders.add(0, o);
            List<Object> items = new ArrayList<>();
            for (Store.Order o : orders) {
                int paid = 0, shipped = o.total();
                for (JsonObject c : contracts(org)) for (JsonElement e : operations(c)) if (o.id.equals(s(e, "order"))) paid += e.getAsJsonObject().get("paid").getAsInt();
                items.add(m("status", paid >= shipped ? m("text", "Оплачен", "text_color", "#3CAA3C", "background_color", "#ECF7EC")
                                : m("text", "Ожидает оплаты", "text_color", "#FA6607", "background_color", "#FFF3E0"),
                        "order_number", o.number, "order_id", o.id, "date", o.date.format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME), "paid_amount", price(paid), "shipment_amount", price(shipped),
                        "difference", m("amount", price(paid - shipped), "text_color", paid - shipped > 0 ? "#3CAA3C" : "#1C2126")));
            }
            return m("total", items.size(), "items", page(items, r.i("offset", 0), r.i("limit", 20)));
        });
        s.on("POST", "juristic-person/{id}/postpayment-contracts/", r -> {
            List<Object> found = new ArrayList<>();
            for (JsonObject c : contracts(org(r.needUser(), r.p.get("id")))) if (!r.b("only_active") || active(c)) found.add(contractJson(st, c));
            return m("total", found.size(), "contracts", page(found, r.i("offset", 0), r.i("limit", 20)));
        });
        s.on("GET", "juristic-person/{id}/postpayment-contract/{guid}/", r -> contractJson(st, contract(r)));
        s.on("POST", "juristic-person/{id}/postpayment-contract/{guid}/operations/", r -> {
            JsonObject c = contract(r);
            List<Object> items = new ArrayList<>();
            for (JsonElement e : operations(c)) {
                Store.Order o = st.orders.get(s(e, "order"));
                int paid = e.getAsJsonObject().get("paid").getAsInt(), shipped = o.total();
                OffsetDateTime repay = repayDate(c, o);
                Map<String, Object> status = paid >= shipped ? m("text", "Оплачен", "text_color", "#3CAA3C", "background_color", "#ECF7EC")
                        : repay.isBefore(OffsetDateTime.now()) ? m("text", "Просрочен", "text_color", "#E53935", "background_color", "#FDECEA")
                        : m("text", "Ожидает оплаты", "text_color", "#FA6607", "background_color", "#FFF3E0");
                items.add(m("status", status, "order_number", o.number, "order_id", o.id, "order_date", o.date.toString(), "repay_date", repay.toString(),
                        "paid_amount", price(paid), "shipment_amount", price(shipped),
                        "difference", m("amount", price(paid - shipped), "text_color", paid - shipped > 0 ? "#3CAA3C" : "#1C2126")));
            }
            return m("total", items.size(), "items", page(items, r.i("offset", 0), r.i("limit", 20)));
        });

        // content and small reports the app sends; each is recorded in the log
        s.on("GET", "news/", r -> {
            List<Object> items = new ArrayList<>();
            for (JsonElement e : st.data.getAsJsonArray("promo_pages"))
                items.add(m("id", s(e, "id"), "date", java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")), "image", st.img(s(e, "id")), "title", s(e, "title"), "text", s(e, "description"),
                        "url", "http://127.0.0.1:" + st.server.port() + "/promo/" + s(e, "id")));
            return m("total", items.size(), "items", page(items, r.i("offset", 0), r.i("limit", 20)));
        });
        // an article: headers, reading time and text by item_type (a catalog listing's article button opens it)
        s.on("GET", "articles/{id}/", r -> {
            if (!"a1".equals(r.p.get("id"))) throw err(404, 404, "Статья не найдена");
            return m("items", l(
                    m("id", "h1", "item_type", "header_1", "text", "Как выбрать перфоратор", "is_anchor", false, "is_nested", false),
                    m("id", "rt", "item_type", "read_time", "text", "5 минут", "is_anchor", false),
                    m("id", "t1", "item_type", "text", "text", "Перфоратор нужен для сверления бетона и кирпича.", "is_anchor", false, "is_nested", false),
                    m("id", "h2", "item_type", "header_2", "text", "Мощность", "is_anchor", true, "is_nested", false),
                    m("id", "t2", "item_type", "small_text", "text", "Для дома хватит 800 Вт.", "is_anchor", false, "is_nested", false)));
        });
        s.on("GET", "streams/", r -> {
            List<Object> items = new ArrayList<>();
            for (JsonElement e : st.data.getAsJsonArray("streams"))
                items.add(m("id", s(e, "id"), "title", s(e, "title"), "text", s(e, "text"), "stream_status", m("text", s(e, "status")),
                        "stream_date", s(e, "date"), "preview_image", st.img(s(e, "id")), "likes_count", e.getAsJsonObject().get("likes").getAsInt(),
                        "views_count", e.getAsJsonObject().get("views").getAsInt(), "stream_url", "http://127.0.0.1:" + st.server.port() + "/streams/" + s(e, "id")));
            return m("total", items.size(), "items", page(items, r.i("offset", 0), r.i("limit", 20)));
        });
        s.on("GET", "pretension/", r -> m("id", "pretension", "time_limits", l("Заявку рассматриваем до 10 рабочих дней"),
                "appeal_forms", l(m("id", "return", "type", "form", "name", "Вернуть товар"), m("id", "defect", "type", "form", "name", "Сообщить о браке")),
                "pages", l(m("id", "return-rules", "type", "page", "name", "Правила возврата")),
                "questions", l(m("id", "q1", "type", "question", "question", "Как вернуть товар?", "answer", "Принесите товар с чеком в любой магазин."))));
        s.on("GET", "landing/advantages-b2b/", r -> {
            List<Object> categories = new ArrayList<>();
            for (JsonObject c : st.children(null)) categories.add(m("name", s(c, "name"), "image", st.img(s(c, "id"))));
            return m("header_block", m("image", st.img("b2b"), "title", "Покупайте для бизнеса",
                            "advantages", l(m("image", st.img("doc"), "title", "Закрывающие документы"), m("image", st.img("pay"), "title", "Оплата по счету"))),
                    "content_advantages", l(m("icon", st.img("price"), "title", "Оптовые цены", "info", "Скидка растет с оборотом за 12 месяцев"),
                            m("icon", st.img("manager"), "title", "Личный менеджер", "info", null)),
                    "categories_block", m("title", "Товары для бизнеса", "categories", categories),
                    "juristic_advantages", m("title", "Для юридических лиц", "advantages", l(m("icon", st.img("edo"), "text", "Электронный документооборот"))),
                    "facts", l(m("title", "20 лет", "text", "на рынке")),
                    "clients_block", m("title", "Наши клиенты", "clients", l(m("image", st.img("client"), "info", "Строительные компании"))),
                    "questions_block", m("title", "Вопросы", "questions", l(m("question", "Как получить счет?", "answer", "Оформите заказ на организацию."))),
                    "manager_number", "+7 800 100-00-10");
        });
        s.on("GET", "juristic-persons/deferment/", r -> m("id", "deferment", "type", "form", "about", "Отсрочка платежа для организаций",
                "options", l(m("id", "period", "type", "radio", "name", "Срок отсрочки", "items",
                        l(m("id", "14", "name", "14 дней", "is_checked", true), m("id", "30", "name", "30 дней", "is_checked", false)))), "checkboxes", l()));
        s.on("GET", "treatments/", r -> {
            // the seeded customer's claims (store.json customer.treatments); other customers have none
            JsonObject c = st.data.getAsJsonObject("customer");
            List<Object> items = new ArrayList<>();
            if (r.needUser().id.equals(s(c, "id")) && c.has("treatments")) c.getAsJsonArray("treatments").forEach(items::add);
            return m("total", items.size(), "items", page(items, r.i("offset", 0), r.i("limit", 20)));
        });
        for (String path : List.of("push/register/", "push/notifications/", "analytics/dismiss-review-dialog/", "analytics/operator-score/",
                "feedback/", "report/product-description/", "report/product-specifications/", "report/filters/", "landing/request-callback/",
                "juristic-persons/deferment/")) {
            s.on("POST", path, r -> { StoreServer.log("received " + path + ": " + r.body); return m(); });
        }
        for (String path : List.of("push/update-mindbox-device-uuid/", "push/migrate-mindbox-sdk/")) {
            s.on("PATCH", path, r -> { StoreServer.log("received " + path + ": " + r.body); return m(); });
        }
        s.on("POST", "user/product-view-history/", r -> {
            JsonElement items = r.body.get("items");
            if (items != null && items.isJsonArray()) for (JsonElement e : items.getAsJsonArray()) {
                String id = s(e, "product_id");
                if (st.products.containsKey(id) && !r.owner(st).viewed.contains(id)) r.owner(st).viewed.add(id);
            }
            return m();
        });
        s.on("POST", "viewings/products/", r -> {
            List<Store.P> ps = CatalogApi.list(st, r, p -> r.owner(st).viewed.contains(p.id), true);
            List<Store.P> ordered = new ArrayList<>();
            for (String id : r.owner(st).viewed) if (ps.contains(st.products.get(id))) ordered.add(st.products.get(id));
            List<Object> items = new ArrayList<>();
            for (Store.P p : page(ordered, r.i("offset", 0), r.i("limit", 20))) {
                Map<String, Object> j = st.productJson(p, r.owner(st), false);
                j.put("product_id", p.id);
                j.put("date", Store.today(0));
                items.add(j);
            }
            return m("total", ordered.size(), "items", items);
        });
        s.on("POST", "viewings/products-settings/", r -> CatalogApi.settings(st, r, p -> r.owner(st).viewed.contains(p.id), "Просмотренные товары"));
    }

    // ---- postpay contracts: the organization's seeded contracts over the customer's orders ----

    static JsonObject org(Store.User u, String inn) {
        return u.orgs.stream().filter(o -> s(o, "inn").equals(inn)).findFirst().orElseThrow(() -> err(404, 404, "Организация не найдена"));
    }

    static List<JsonObject> contracts(JsonObject org) {
        List<JsonObject> list = new ArrayList<>();
        if (org.has("postpay_contracts")) for (JsonElement e : org.getAsJsonArray("postpay_contracts")) list.add(e.getAsJsonObject());
        return list;
    }

    static JsonObject contract(StoreServer.Req r) {
        return contracts(org(r.needUser(), r.p.get("id"))).stream().filter(c -> s(c, "guid").equals(r.p.get("guid"))).findFirst()
                .orElseThrow(() -> err(404, 404, "Договор не найден"));
    }

    static Iterable<JsonElement> operations(JsonObject c) {
        return c.getAsJsonArray("operations");
    }

    /** A contract is in force between its start and end. */
    static boolean active(JsonObject c) {
        OffsetDateTime now = OffsetDateTime.now();
        return now.isAfter(OffsetDateTime.parse(s(c, "start"))) && now.isBefore(OffsetDateTime.parse(s(c, "end")));
    }

    /** An order shipped on the contract is due its deferment days after the order. */
    static OffsetDateTime repayDate(JsonObject c, Store.Order o) {
        return o.date.plusDays(c.get("days").getAsInt());
    }

    /** What is still unpaid on the contract's orders (only the overdue part with [overdueOnly]). */
    static int debt(Store st, JsonObject c, boolean overdueOnly) {
        int debt = 0;
        for (JsonElement e : operations(c)) {
            Store.Order o = st.orders.get(s(e, "order"));
            int unpaid = o.total() - e.getAsJsonObject().get("paid").getAsInt();
            if (unpaid > 0 && (!overdueOnly || repayDate(c, o).isBefore(OffsetDateTime.now()))) debt += unpaid;
        }
        return debt;
    }

    static int available(Store st, JsonObject c) {
        return Math.max(0, c.get("limit").getAsInt() - debt(st, c, false));
    }

    static Map<String, Object> contractJson(Store st, JsonObject c) {
        List<Object> payments = new ArrayList<>();
        OffsetDateTime due = null;
        for (JsonElement e : operations(c)) {
            Store.Order o = st.orders.get(s(e, "order"));
            int unpaid = o.total() - e.getAsJsonObject().get("paid").getAsInt();
            if (unpaid <= 0) continue;
            payments.add(m("order_guid", o.id, "order_number", o.number, "order_unpaid_amount", price(unpaid)));
            if (due == null || repayDate(c, o).isBefore(due)) due = repayDate(c, o);
        }
        Map<String, Object> nextDay = null;
        if (due != null) {
            long days = java.time.temporal.ChronoUnit.DAYS.between(OffsetDateTime.now().toLocalDate(), due.toLocalDate());
            nextDay = days < 0 ? m("text", "просрочен", "text_color", "#FFFFFF", "background_color", "#E53935")
                    : m("text", "через " + days + " дн.", "text_color", "#FFFFFF", "background_color", "#FA6607");
        }
        int used = debt(st, c, false);
        return m("postpay_guid", s(c, "guid"), "postpay_number", s(c, "number"), "postpay_limit", price(c.get("limit").getAsInt()),
                "postpay_used_limit", price(used), "postpay_available", price(available(st, c)), "postpay_start", s(c, "start"),
                "postpay_end", s(c, "end"), "postpay_due_date", due == null ? null : due.toString(), "postpay_next_payment_day", nextDay,
                "postpay_is_active", active(c), "num_of_debt_payments", payments.size(), "payments", payments.isEmpty() ? null : payments);
    }

    /**
     * The app sends passwords wrapped: Base64 of (password + 4 random characters), a line break,
     * then the same 4 characters. Unwraps that form; any other value is taken as the password.
     */
    static String plain(String sent) {
        if (sent == null || sent.length() < 5) return sent;
        String tail = sent.substring(sent.length() - 4);
        try {
            String decoded = new String(java.util.Base64.getMimeDecoder().decode(sent.substring(0, sent.length() - 4).trim()),
                    java.nio.charset.StandardCharsets.UTF_8);
            return decoded.endsWith(tail) ? decoded.substring(0, decoded.length() - 4) : sent;
        } catch (IllegalArgumentException e) {
            return sent;
        }
    }
}