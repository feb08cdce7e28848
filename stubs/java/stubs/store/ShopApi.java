/*
 * Stand-in for the store's server: cart (add, change, select, totals, promo codes, sharing),
 * checkout settings and orders made from the cart, one-click orders, order history and actions,
 * payment requests (always left unpaid) and purchase history.
 */
package stubs.store;

import static stubs.store.Store.err;
import static stubs.store.Store.l;
import static stubs.store.Store.m;
import static stubs.store.Store.page;
import static stubs.store.Store.price;
import static stubs.store.Store.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ShopApi {
    private ShopApi() {
    }

    static String pid(String cartItemId) {
        return cartItemId.startsWith("ci-") ? cartItemId.substring(3) : cartItemId;
    }

    /** Sums of the selected, available cart lines, with the promo code's discount. */
    static final class Totals {
        int sum, oldSum, units, lines, discount;
        double weight;

        Totals(Store st, Map<String, Integer> lines, Store.Owner o, boolean selectedOnly) {
            for (var e : lines.entrySet()) {
                Store.P p = st.products.get(e.getKey());
                units += e.getValue();
                if (p.stock() == 0 || (selectedOnly && o != null && o.unselected.contains(p.id))) continue;
                this.lines++;
                int pieces = e.getValue() * pieces(o, p);
                sum += (pieces > e.getValue() ? p.packPrice : p.price) * e.getValue();
                oldSum += Math.max(p.oldPrice, p.price) * pieces;
                weight += p.weight * pieces;
            }
            if (o != null && o.promo != null) discount = promoDiscount(st.promoCodes.get(o.promo), sum);
        }

        Map<String, Object> json() {
            return m("quantity", units, "total_quantity", units, "weight_text", String.format(Locale.ROOT, "%.1f кг", weight), "weight", (float) weight,
                    "price", price(sum - discount), "old_price", oldSum > sum - discount ? price(oldSum) : null,
                    "your_benefit", m("discount", price(oldSum - sum), "promocode_discount", price(discount), "total_discount", price(oldSum - sum + discount)));
        }
    }

    static int promoDiscount(JsonObject promo, int sum) {
        if (promo == null || promo.has("used")) return 0;
        if (promo.has("percent")) return sum * promo.get("percent").getAsInt() / 100;
        return sum >= promo.get("min_total").getAsInt() ? promo.get("amount").getAsInt() : 0;
    }

    /** Pieces in one of the line's units: the product's pack for a line added in packs. */
    static int pieces(Store.Owner o, Store.P p) {
        return o != null && o.packed.contains(p.id) ? p.pack : 1;
    }

    static Map<String, Object> cartItem(Store st, Store.P p, int qty, Store.Owner o) {
        int stock = p.stock();
        Map<String, Object> product = st.productJson(p, o, false);
        return m("packing", pieces(o, p) > 1 ? product.get("packing") : null, "sale", o != null && o.onSale.contains(p.id) ? product.get("sale") : null,
                "id", "ci-" + p.id, "product_id", p.id, "product_digital_id", p.sku, "sku", p.sku, "name", p.name, "image", st.img(p.id),
                "price", price(pieces(o, p) > 1 ? p.packPrice : p.price), "old_price", p.oldPrice > 0 ? price(p.oldPrice) : null, "sale_text", Store.saleText(p),
                "quantity", qty, "maximum_quantity", Math.max(stock / pieces(o, p), 1), "quantity_field_disabled", stock == 0, "is_out_of_stock", stock == 0,
                "is_selected", stock > 0 && (o == null || !o.unselected.contains(p.id)), "labels", l(), "multiplicity", 1, "category_id", p.cat, "brand_id", p.brand,
                "informers", qty > stock && stock > 0 ? l(m("text", "В наличии только " + stock + " шт.", "text_color", "#E53935")) : l(),
                "delivery_date", m("text", stock > 0 ? "Доставка завтра" : "Нет в наличии"), "commerce_buttons", l(),
                // a product with consumables: the row's offers header, its products loaded on a tap (cart/consumables_block/)
                "product_offers_block", st.consumables(p.id).isEmpty() ? null : m("id", "consumables", "title", "Расходные материалы к товару", "products", l()));
    }

    static Map<String, Object> cartJson(Store st, StoreServer.Req r) {
        Store.Owner o = r.owner(st);
        List<Object> items = new ArrayList<>(), na = new ArrayList<>();
        o.cart.forEach((id, q) -> (st.products.get(id).stock() > 0 ? items : na).add(cartItem(st, st.products.get(id), q, o)));
        JsonObject promo = o.promo == null ? null : st.promoCodes.get(o.promo);
        return m("items", items, "not_available_items", na, "total", new Totals(st, o.cart, o, true).json(), "cart_number", r.session(st).id,
                "is_promocode_available", true, "promocode", promo == null ? null : m("value", o.promo, "text", s(promo, "text")),
                "products_blocks", l(), "informers", l());
    }

    /** The answer of cart calls: CartResponse ("cart") joined with the short CartInfoResponse fields. */
    static Map<String, Object> cartAnswer(Store st, StoreServer.Req r) {
        Store.Owner o = r.owner(st);
        List<Object> infos = new ArrayList<>(), summary = new ArrayList<>();
        int units = 0;
        for (var e : o.cart.entrySet()) {
            Store.P p = st.products.get(e.getKey());
            units += e.getValue();
            infos.add(m("id", "ci-" + p.id, "type", "cart_item", "product_id", p.id, "product_guid", p.id, "product_digital_id", p.sku,
                    "quantity", e.getValue(), "category_id", p.cat, "brand_id", p.brand));
            summary.add(m("product_id", p.id, "product_guid", p.id, "product_digital_id", p.sku, "quantity", e.getValue(), "category_id", p.cat, "brand_id", p.brand));
        }
        return m("id", r.session(st).id, "type", "cart", "items", infos, "products", summary, "total_quantity", units, "quantity", units,
                "basket_id", r.session(st).id, "cart", cartJson(st, r));
    }

    static void add(Store st, Store.Owner o, String pid, int qty) {
        add(st, o, pid, qty, null);
    }

    /** line: the add's need_packing (the quantity counts packs; a switch between pieces and packs starts the line anew) and sale_id. */
    static void add(Store st, Store.Owner o, String pid, int qty, JsonElement line) {
        Store.P p = st.product(pid);
        if (p.stock() == 0) throw err(400, 111, "Товара «" + p.name + "» нет в наличии");
        boolean packs = line != null && Boolean.parseBoolean(s(line, "need_packing")) && p.pack > 0;
        if (o.packed.contains(p.id) != packs) o.cart.remove(p.id);
        if (packs) o.packed.add(p.id); else o.packed.remove(p.id);
        if (line != null && ("sale-" + p.id).equals(s(line, "sale_id")) && Store.saleText(p) != null) o.onSale.add(p.id); else o.onSale.remove(p.id);
        o.cart.merge(p.id, Math.max(1, qty), Integer::sum);
        if (o.cart.get(p.id) > p.stock() / pieces(o, p)) o.cart.put(p.id, p.stock() / pieces(o, p));
        o.unselected.remove(p.id);
    }

    static void setQty(Store st, Store.Owner o, String pid, int qty) {
        Store.P p = st.product(pid);
        if (!o.cart.containsKey(p.id)) throw err(404, 404, "Товара нет в корзине");
        if (qty <= 0) o.cart.remove(p.id);
        else o.cart.put(p.id, Math.min(qty, Math.max(1, p.stock() / pieces(o, p))));
    }

    static String statusText(Store.Order o) {
        return switch (o.status) {
            case "new" -> "Принят";
            case "ready" -> "Готов к выдаче";
            case "done" -> "Получен";
            case "cancelled" -> "Отменен";
            default -> o.status;
        };
    }

    static boolean active(Store.Order o) {
        return !o.status.equals("done") && !o.status.equals("cancelled");
    }

    static Map<String, Object> payButton(Store st, Store.Order o) {
        return o.payment.equals("ecash") && active(o) ? m("order_id", o.id, "title", "Оплатить онлайн", "amount", o.total(), "currency", "RUB",
                "shop_name", "Магазин инструментов", "purchase_description", "Заказ № " + o.number, "email", s(o.contact, "email"), "from", "app",
                "hash", Integer.toHexString((o.id + o.total()).hashCode()), "payments", l(m("id", "card", "type", "card", "title", "Банковской картой",
                        "pay_type", "web", "pay_url", "http://127.0.0.1:" + st.server.port() + "/pay/" + o.id, "selected_by_default", true),
                m("id", "in_app", "type", "in_app", "title", "Картой или SberPay в приложении", "pay_type", "evtatia", "selected_by_default", false))) : null;
    }

    static Map<String, Object> orderJson(Store st, Store.Order o, boolean full) {
        List<Object> items = new ArrayList<>(), compact = new ArrayList<>();
        o.items.forEach((pid, q) -> {
            Store.P p = st.products.get(pid);
            items.add(m("id", o.id + "-" + pid, "name", p.name, "sku", p.sku, "price", price(o.prices.get(pid)), "quantity", q, "image", st.img(pid),
                    "product_id", pid, "review_available", o.status.equals("done"), "status", statusText(o)));
            compact.add(m("id", pid, "image", st.img(pid), "quantity", q, "is_packing", false));
        });
        Map<String, Object> status = m("id", o.status, "text", o.payment.equals("ecash") && active(o) ? "Не оплачен" : statusText(o), "text_color", "#1E88E5");
        Map<String, Object> j = m("id", o.id, "number", o.number, "date", o.date.toString(), "title", "Заказ № " + o.number, "title_info", statusText(o),
                "payment_status", status, "total_price", price(o.total()), "for_payment", price(o.total()), "payment_button", payButton(st, o),
                "review_available", o.status.equals("done") && !o.reviewed, "is_individual", true, "is_partial_shipment", false,
                // a juristic order's receipt code, shown as a QR code, until the order is cancelled
                "qr_input_message", o.juristic == null || o.status.equals("cancelled") ? null : "QR-" + o.juristic + "-" + o.number,
                "products", m("id", o.id, "total", items.size(), "items", compact),
                "products_groups", l(m("status", m("text", statusText(o), "text_color", "#1E88E5"), "items", compact, "products", compact)));
        if (full) {
            JsonObject shop = o.shopId == null ? null : st.shops.get(o.shopId);
            j.putAll(m("items", items, "price", price(o.sum()), "delivery_price", price(o.deliveryPrice), "paid_price", price(0),
                    "delivery_text", shop != null ? "Самовывоз: " + s(shop, "address") : "Курьером: " + (o.address == null ? "" : s(o.address, "full_address")),
                    "delivery_date_text", o.date.toLocalDate().plusDays(2).toString(), "work_time", shop == null ? null : s(shop, "hours"),
                    "total_price_text", o.total() + " " + Store.CUR, "cancel_available", active(o), "repeat_available", true, "edit_available", false,
                    "receipts", o.status.equals("done") ? l(m("url", "http://127.0.0.1:" + st.server.port() + "/receipt/" + o.id, "name", "Кассовый чек")) : l(), "payment_types", l(m("id", "cash", "title", "При получении"), m("id", "ecash", "title", "Онлайн картой")),
                    "for_payment_button", payButton(st, o), "products_groups", l(m("status", m("text", statusText(o), "text_color", "#1E88E5"), "items", items, "products", items)),
                    "cancelled_products", l()));
        }
        return j;
    }

    static Store.Order order(Store st, StoreServer.Req r) {
        Store.Order o = st.orders.get(r.p.get("id"));
        if (o == null) for (Store.Order x : st.orders.values()) if (x.number.equals(r.p.get("id"))) o = x;
        if (o == null || (o.userId != null && (r.user == null || !r.user.id.equals(o.userId)))) throw err(404, 404, "Заказ не найден");
        return o;
    }

    /** OrderSettings of the checkout screen, computed from the cart and the choices made so far. */
    static Map<String, Object> orderSettings(Store st, StoreServer.Req r) {
        Store.Owner o = r.owner(st);
        JsonObject c = o.checkout;
        if (!c.has("delivery_type")) c.addProperty("delivery_type", "self");
        if (!c.has("payment_type")) c.addProperty("payment_type", "cash");
        if (!c.has("contact") && r.user != null) c.add("contact", st.contact(r.user));
        List<Object> today = new ArrayList<>(), future = new ArrayList<>();
        Map<String, Object> selected = null;
        for (JsonObject sh : st.regionShops(r)) {
            boolean all = o.cart.keySet().stream().allMatch(id -> st.products.get(id).stock.getOrDefault(s(sh, "id"), 0) > 0);
            Map<String, Object> entry = st.pickupJson(sh, all);
            (all ? today : future).add(entry);
            if (!c.has("shop_id") && all) c.addProperty("shop_id", s(sh, "id"));
            if (s(sh, "id").equals(s(c, "shop_id"))) selected = entry;
        }
        Totals t = new Totals(st, o.cart, o, true);
        boolean courier = "courier".equals(s(c, "delivery_type"));
        int delivery = courier && t.sum - t.discount < 10000 ? 300 : 0;
        List<Object> dates = new ArrayList<>();
        for (int d = 1; d <= 3; d++) {
            String day = LocalDate.now().plusDays(d).toString();
            dates.add(m("id", day, "type", "date", "date", day, "label", day, "intervals",
                    l(m("id", "9-14", "type", "interval", "label", "09:00-14:00"), m("id", "14-21", "type", "interval", "label", "14:00-21:00"))));
        }
        JsonObject intervals = c.has("delivery_intervals") && c.get("delivery_intervals").isJsonObject() ? c.getAsJsonObject("delivery_intervals") : new JsonObject();
        String date = s(intervals, "desirable_date") == null ? Store.today(1) : s(intervals, "desirable_date");
        String interval = s(intervals, "desirable_interval") == null ? "9-14" : s(intervals, "desirable_interval");
        Map<String, Object> cJson = m();
        c.entrySet().forEach(e -> cJson.put(e.getKey(), e.getValue()));
        return m("id", "order_settings", "is_auth", r.user != null, "juristic_persons_count", r.user == null ? 0 : r.user.orgs.size(), "settings", cJson,
                "delivery_types", l(m("id", "self", "name", "Самовывоз", "amount", "бесплатно", "delivery_date", today.isEmpty() ? Store.today(2) : "сегодня"),
                        m("id", "courier", "name", "Курьером", "amount", (t.sum - t.discount < 10000 ? 300 : 0) + " " + Store.CUR, "delivery_date", Store.today(1))),
                "payment_types", l(m("id", "cash", "name", "При получении"), m("id", "ecash", "name", "Онлайн картой")),
                "delivery", m("title", courier ? "Курьером" : "Самовывоз", "date_text", courier ? date : (today.isEmpty() ? Store.today(2) : "сегодня"),
                        "price", price(delivery), "price_text", delivery == 0 ? "бесплатно" : delivery + " " + Store.CUR, "price_color", "#000000"),
                "delivery_dates", courier ? dates : l(), "selected_delivery_date", courier ? dates.stream().filter(d -> date.equals(((Map<?, ?>) d).get("id"))).findFirst().orElse(null) : null,
                "selected_delivery_interval", courier ? m("id", interval, "type", "interval", "label", interval) : null,
                "shops", m("today", today, "future", future), "selected_shop", courier ? null : selected, "informers", l(),
                "order_total", m("quantity", t.units, "weight_text", String.format(Locale.ROOT, "%.1f кг", t.weight), "price", price(t.sum - t.discount),
                        "final_price", price(t.sum - t.discount + delivery)),
                "cart_total", t.json());
    }

    /** Makes an order from the selected, available lines; they leave the cart. */
    static Map<String, Object> createOrder(Store st, StoreServer.Req r, Store.Owner o, Map<String, Integer> lines, JsonObject c, boolean fromCart) {
        Map<String, Integer> take = new LinkedHashMap<>();
        lines.forEach((id, q) -> { if (st.products.get(id).stock() > 0 && !(fromCart && o.unselected.contains(id))) take.put(id, q); });
        if (take.isEmpty()) throw err(400, 150, "В корзине нет товаров для заказа");
        JsonObject contact = c.has("contact") && c.get("contact").isJsonObject() ? c.getAsJsonObject("contact") : r.user == null ? null : st.contact(r.user);
        if (contact == null || s(contact, "phone") == null || s(contact, "phone").isBlank()) throw err(400, 104, "Укажите телефон получателя");
        String type = String.valueOf(s(c, "delivery_type"));
        Store.Order order = new Store.Order();
        order.delivery = type.equals("courier") ? "courier" : "self";
        if (order.delivery.equals("self")) {
            order.shopId = s(c, "shop_id");
            if (order.shopId == null || !st.shops.containsKey(order.shopId)) throw err(400, 151, "Выберите пункт самовывоза");
        } else {
            if (!c.has("address") || !c.get("address").isJsonObject()) throw err(400, 152, "Укажите адрес доставки");
            order.address = c.getAsJsonObject("address");
        }
        order.id = st.nextId("o");
        // numbers in the app's form dddd-dddddd-ddddd (Mask.ORDER_NUMBER: the order status and payment screens take only that)
        order.number = String.format(Locale.ROOT, "%d-%06d-00001", OffsetDateTime.now().getYear(), Integer.parseInt(order.id.substring(1)));
        order.userId = r.user == null ? null : r.user.id;
        order.juristic = r.user == null ? null : r.user.activeOrg;
        order.sessionId = r.session(st).id;
        order.status = "new";
        order.payment = s(c, "payment_type") == null ? "cash" : s(c, "payment_type");
        order.comment = s(c, "comment");
        order.contact = contact;
        order.date = OffsetDateTime.now().withNano(0);
        take.forEach((id, units) -> {
            Store.P p = st.products.get(id);
            int q = units * (fromCart ? pieces(o, p) : 1);
            order.items.put(id, q);
            order.prices.put(id, q > units ? p.packPrice / p.pack : p.price);
            p.stock.entrySet().stream().filter(e -> e.getValue() > 0).findFirst().ifPresent(e -> e.setValue(Math.max(0, e.getValue() - q)));
        });
        if (fromCart) {
            order.discount = promoDiscount(o.promo == null ? null : st.promoCodes.get(o.promo), order.sum());
            take.keySet().forEach(o.cart::remove);
            o.promo = null;
            o.checkout = new JsonObject();
        }
        order.deliveryPrice = order.delivery.equals("courier") && order.sum() - order.discount < 10000 ? 300 : 0;
        st.orders.put(order.id, order);
        StoreServer.log("order " + order.number + " created: " + order.items + ", total " + order.total());
        List<Object> list = new ArrayList<>();
        order.items.forEach((id, q) -> {
            Store.P p = st.products.get(id);
            list.add(m("product_id", id, "product_sku", p.sku, "product_digital_id", p.sku, "category_id", p.cat, "product_name", p.name,
                    "product_category_name", s(st.categories.get(p.cat), "name"), "product_brand_name", s(st.brands.get(p.brand), "name"), "brand_id", p.brand,
                    "quantity", q, "revenue", price(order.prices.get(id))));
        });
        return m("order", m("id", order.id, "number", order.number, "amount", price(order.total()), "weight", 0f, "quantity", order.items.size(),
                "payment_button", payButton(st, order), "basket_id", order.sessionId, "is_first_purchase", false), "order_list", list, "informers", l());
    }

    static Map<String, Object> fastSettings(Store st, StoreServer.Req r, Store.P product) {
        Store.Owner o = r.owner(st);
        JsonObject f = o.fastOrder;
        if (!f.has("contact") && r.user != null)
            f.add("contact", StoreServer.GSON.toJsonTree(m("name", r.user.first, "phone", "+7" + Store.key(r.user.phone), "is_juristic", false)));
        List<Object> today = new ArrayList<>();
        for (JsonObject sh : st.regionShops(r)) today.add(st.pickupJson(sh, true));
        Map<String, Integer> lines = product == null ? o.cart : Map.of(product.id, 1);
        return m("id", "fast_order", "type", product == null ? "cart" : "product", "is_auth", r.user != null, "juristic_persons_count", 0,
                "view_shops", "all", "is_show_regions", false, "settings", m("id", "fast_order", "type", "settings", "contact", f.get("contact"), "delivery", f.get("delivery")),
                "shops", m("today", today, "future", l()), "product", product == null ? null : st.productJson(product, o, false),
                "total", new Totals(st, lines, product == null ? o : null, product == null).json(), "informers", l());
    }

    static JsonObject fastContact(Store st, StoreServer.Req r) {
        JsonObject c = new JsonObject();
        JsonElement contact = r.owner(st).fastOrder.get("contact");
        if (contact == null || !contact.isJsonObject()) throw err(400, 104, "Укажите имя и телефон");
        JsonObject k = contact.getAsJsonObject();
        JsonObject out = new JsonObject();
        out.addProperty("full_name", s(k, "name"));
        out.addProperty("phone", s(k, "phone"));
        c.add("contact", out);
        c.addProperty("delivery_type", "self");
        c.addProperty("shop_id", s(st.regionShops(r).get(0), "id"));
        return c;
    }

    static void register(StoreServer s, Store st) {
        s.on("GET", "cart/", r -> m("cart", cartJson(st, r)));
        s.on("GET", "cart/products/", r -> cartAnswer(st, r));
        s.on("GET", "cart/total/", r -> m("total_quantity", r.owner(st).cart.values().stream().mapToInt(Integer::intValue).sum()));
        s.on("POST", "cart-items/", r -> {
            Store.Owner o = r.owner(st);
            JsonElement list = r.body.get("products");
            if (list != null && list.isJsonArray()) {
                // all or nothing: each product is first tried on an empty cart, so a refused one leaves this cart as it was
                for (JsonElement e : list.getAsJsonArray()) add(st, new Store.Owner(), s(e, "product_id"), 1);
                for (JsonElement e : list.getAsJsonArray()) add(st, o, s(e, "product_id"), e.getAsJsonObject().has("quantity") ? e.getAsJsonObject().get("quantity").getAsInt() : 1, e);
            } else if (r.s("product_id") != null) add(st, o, r.s("product_id"), r.i("quantity", 1), r.body);
            else throw err(400, 110, "Не указан товар");
            Map<String, Object> answer = cartAnswer(st, r);
            // one product added: the store offers its consumables with the answer (the app's offers sheet)
            if (r.s("product_id") != null)
                answer.put("product_offers", st.products(st.consumables(r.s("product_id")).stream().map(st::product).toList(), o));
            return answer;
        });
        s.on("PATCH", "cart-items/{id}/", r -> { setQty(st, r.owner(st), pid(r.p.get("id")), r.i("quantity", 1)); return cartAnswer(st, r); });
        s.on("DELETE", "cart-items/{id}/", r -> { setQty(st, r.owner(st), pid(r.p.get("id")), 0); return cartAnswer(st, r); });
        s.on("PATCH", "cart/products/{id}/", r -> {
            Store.Owner o = r.owner(st);
            String id = pid(r.p.get("id"));
            int q = r.i("quantity", 1);
            if (!o.cart.containsKey(id) && q > 0) add(st, o, id, q);
            else setQty(st, o, id, q);
            int now = o.cart.getOrDefault(id, 0);
            return m("quantity", now, "total_quantity", o.cart.values().stream().mapToInt(Integer::intValue).sum(),
                    "informer", now < q ? m("text", "В наличии только " + now + " шт.") : null);
        });
        s.on("POST", "cart-items/select/", r -> {
            Store.Owner o = r.owner(st);
            if (r.b("is_selected")) o.unselected.clear();
            else o.unselected.addAll(o.cart.keySet());
            return cartAnswer(st, r);
        });
        s.on("PATCH", "cart-items/{id}/select/", r -> {
            Store.Owner o = r.owner(st);
            String id = pid(r.p.get("id"));
            if (!o.cart.containsKey(id)) throw err(404, 404, "Товара нет в корзине");
            if (r.b("is_selected")) o.unselected.remove(id);
            else o.unselected.add(id);
            return cartAnswer(st, r);
        });
        s.on("DELETE", "cart/", r -> { r.owner(st).cart.clear(); r.owner(st).promo = null; return cartAnswer(st, r); });
        s.on("DELETE", "cart/unavailable/", r -> { r.owner(st).cart.keySet().removeIf(id -> st.products.get(id).stock() == 0); return cartAnswer(st, r); });
        s.on("POST", "cart/promocode/", r -> {
            Store.Owner o = r.owner(st);
            String code = String.valueOf(r.s("promocode")).trim().toUpperCase(Locale.ROOT);
            JsonObject promo = st.promoCodes.get(code);
            if (promo == null) throw err(400, 176, "Промокод не найден");
            if (promo.has("used")) throw err(400, 10004, "Промокод уже использован");
            int sum = new Totals(st, o.cart, null, false).sum;
            if (promoDiscount(promo, sum) == 0) throw err(400, 176, promo.has("min_total") ? "Промокод действует на заказ от " + promo.get("min_total").getAsInt() + " " + Store.CUR : "Промокод не применим к корзине");
            o.promo = code;
            return cartAnswer(st, r);
        });
        s.on("DELETE", "cart/promocode/", r -> { r.owner(st).promo = null; return cartAnswer(st, r); });
        s.on("GET", "cart/delivery-self/", r -> orderSettings(st, r).get("shops"));
        s.on("GET", "cart/consumables_block/", r -> {
            List<Store.P> ps = new ArrayList<>();
            for (String id : r.owner(st).cart.keySet()) for (String c : st.consumables(id)) if (!ps.contains(st.products.get(c))) ps.add(st.products.get(c));
            return m("consumables_block", m("id", "consumables", "title", "Расходные материалы к товарам", "products", st.products(ps, r.owner(st))));
        });
        s.on("GET", "cart/share/", r -> {
            String hash = Integer.toHexString((r.session(st).id + r.owner(st).cart).hashCode());
            st.sharedCarts.put(hash, new ArrayList<>(r.owner(st).cart.keySet()));
            return m("cart_shared_url", "http://127.0.0.1:" + st.server.port() + "/cart?sharingHash=" + hash);
        });
        s.on("GET", "shared-cart/", r -> {
            List<String> ids = st.sharedCarts.get(String.valueOf(r.qs("sharing_hash")));
            if (ids == null) return m("is_expired", true, "items", l(), "not_available_items", l());
            Map<String, Integer> lines = new LinkedHashMap<>();
            ids.forEach(id -> lines.put(id, 1));
            List<Object> items = new ArrayList<>(), na = new ArrayList<>();
            lines.forEach((id, q) -> (st.products.get(id).stock() > 0 ? items : na).add(cartItem(st, st.products.get(id), q, null)));
            return m("is_expired", false, "items", items, "not_available_items", na, "total", new Totals(st, lines, null, false).json());
        });

        // checkout and orders
        s.on("GET", "orders/settings/", r -> orderSettings(st, r));
        s.on("PATCH", "orders/settings/", r -> {
            JsonObject c = r.owner(st).checkout;
            for (var e : r.body.entrySet()) if (!e.getValue().isJsonNull() && !e.getKey().startsWith("ab_") && !e.getKey().startsWith("ft_")) c.add(e.getKey(), e.getValue());
            if ("self".equals(r.s("delivery_type")) && r.s("shop_id") == null) c.remove("shop_id");
            return orderSettings(st, r);
        });
        s.on("POST", "orders/", r -> createOrder(st, r, r.owner(st), r.owner(st).cart, r.owner(st).checkout, true));
        s.on("GET", "order-status/", r -> {
            for (Store.Order o : st.orders.values())
                if (o.number.equals(r.qs("order_number"))) return m("id", o.id, "type", o.status, "text", "Заказ № " + o.number + ": " + statusText(o));
            throw err(404, 404, "Заказ не найден");
        });
        s.on("GET", "user-orders/", r -> {
            Store.User u = r.needUser();
            boolean onlyActive = String.valueOf(r.qs("type")).toLowerCase(Locale.ROOT).contains("active");
            String q = String.valueOf(r.q.getOrDefault("query", "")).toLowerCase(Locale.ROOT);
            List<Store.Order> mine = new ArrayList<>();
            // an organization's orders (contractor_type JURIDICAL + its id) or the customer's own (PHYSICAL); all without either
            String contractor = r.qs("contractor_type"), juristic = r.qs("juristic_person_id");
            for (Store.Order o : st.orders.values())
                if (u.id.equals(o.userId) && (!onlyActive || active(o))
                        && (contractor == null || (contractor.equals("PHYSICAL") ? o.juristic == null : juristic == null || juristic.equals(o.juristic)))
                        && (q.isEmpty() || o.number.contains(q)
                        || o.items.keySet().stream().anyMatch(id -> st.products.get(id).name.toLowerCase(Locale.ROOT).contains(q)))) mine.add(0, o);
            List<Object> items = new ArrayList<>();
            for (Store.Order o : page(mine, r.i("offset", 0), r.i("limit", 20))) items.add(orderJson(st, o, false));
            return m("total", mine.size(), "items", items, "user", st.userJson(u), "can_get_by_code", false);
        });
        s.on("GET", "user-orders/{id}/", r -> orderJson(st, order(st, r), true));
        s.on("POST", "user-orders/{id}/cancel/", r -> {
            Store.Order o = order(st, r);
            if (!active(o)) throw err(400, 140, "Заказ уже нельзя отменить");
            o.status = "cancelled";
            return m("order", orderJson(st, o, true), "cancellation_survey", m("title", "Почему вы отменили заказ?", "reasons",
                    l(m("id", "changed_mind", "name", "Передумал"), m("id", "found_cheaper", "name", "Нашел дешевле"), m("id", "other", "name", "Другое"))));
        });
        s.on("POST", "user-orders/{id}/cancellation_survey/", r -> { order(st, r); StoreServer.log("cancellation survey: " + r.body); return m(); });
        s.on("POST", "user-orders/{id}/repeat/", r -> {
            Store.Order o = order(st, r);
            o.items.forEach((id, q) -> { if (st.products.get(id).stock() > 0) add(st, r.owner(st), id, q); });
            return m();
        });
        s.on("GET", "user-orders/{id}/review/", r -> {
            order(st, r);
            return m("positive_options", l(m("id", "fast", "name", "Быстро"), m("id", "polite", "name", "Вежливо")),
                    "negative_options", l(m("id", "slow", "name", "Долго"), m("id", "damaged", "name", "Повреждена упаковка")));
        });
        s.on("POST", "user-orders/{id}/review/", r -> {
            Store.Order o = order(st, r);
            o.reviewed = true;
            StoreServer.log("service review of " + o.number + ": " + r.body);
            return orderJson(st, o, true);
        });
        s.on("POST", "user-orders/{id}/{action}/", r -> {
            Store.Order o = order(st, r);
            if (!r.p.get("action").equals("confirm-receipt")) throw err(400, 141, "Действие недоступно: " + r.p.get("action"));
            o.status = "done";
            return orderJson(st, o, true);
        });
        s.on("GET", "payment/pay-order/", r -> {
            for (Store.Order o : st.orders.values())
                if (o.number.equals(r.qs("order_number"))) {
                    if (!active(o)) throw err(400, 160, "Заказ не требует оплаты");
                    o.payment = "ecash";
                    return m("payment_types", l(m("id", "ecash", "title", "Онлайн картой")), "payment_button", payButton(st, o));
                }
            throw err(404, 130, "Заказ не найден"); // 130: the order number field's error (PaymentFragment)
        });
        s.on("POST", "payment/", r -> {
            Store.Order o = st.orders.get(String.valueOf(r.s("order_id")));
            if (o == null) throw err(404, 404, "Заказ не найден");
            return m("id", st.nextId("pay"), "confirmation_url", "http://127.0.0.1:" + st.server.port() + "/pay/" + o.id);
        });

        // one-click orders
        s.on("GET", "fast-order/cart-settings/", r -> fastSettings(st, r, null));
        s.on("GET", "fast-order/product-settings/", r -> fastSettings(st, r, st.product(String.valueOf(r.qs("product_id")))));
        s.on("PATCH", "fast-order/cart-settings/", r -> { patchFast(st, r); return fastSettings(st, r, null); });
        s.on("PATCH", "fast-order/product-settings/", r -> { patchFast(st, r); return fastSettings(st, r, st.product(String.valueOf(r.s("product_id")))); });
        s.on("POST", "fast-order/cart/", r -> createOrder(st, r, r.owner(st), r.owner(st).cart, fastContact(st, r), true));
        s.on("POST", "fast-order/product/", r -> createOrder(st, r, r.owner(st), Map.of(st.product(String.valueOf(r.s("product_id"))).id, 1), fastContact(st, r), false));

        // purchase history
        s.on("POST", "shopping-history/settings/", r -> CatalogApi.settings(st, r, bought(st, r.needUser()), "Купленные товары"));
        s.on("POST", "shopping-history/products/", r -> CatalogApi.productsPage(st, r, CatalogApi.list(st, r, bought(st, r.needUser()), true)));
        s.on("GET", "shopping-history/products-for-review/", r -> {
            List<Object> items = new ArrayList<>();
            for (Store.P p : toReview(st, r.needUser())) items.add(forReview(st, p));
            return m("total", items.size(), "items", items);
        });
        s.on("POST", "user/product-for-review/", r -> {
            List<Store.P> ps = toReview(st, r.needUser());
            return m("product_for_review", ps.isEmpty() ? null : forReview(st, ps.get(0)), "timeout_for_show_ms", 5000);
        });
    }

    static void patchFast(Store st, StoreServer.Req r) {
        for (var e : r.body.entrySet()) if (!e.getValue().isJsonNull() && (e.getKey().equals("contact") || e.getKey().equals("delivery"))) r.owner(st).fastOrder.add(e.getKey(), e.getValue());
    }

    static java.util.function.Predicate<Store.P> bought(Store st, Store.User u) {
        return p -> st.orders.values().stream().anyMatch(o -> u.id.equals(o.userId) && o.items.containsKey(p.id));
    }

    static List<Store.P> toReview(Store st, Store.User u) {
        List<Store.P> out = new ArrayList<>();
        for (Store.Order o : st.orders.values())
            if (u.id.equals(o.userId) && o.status.equals("done"))
                for (String id : o.items.keySet())
                    if (st.reviews.stream().noneMatch(x -> s(x, "product").equals(id) && u.first.equals(s(x, "user"))) && !out.contains(st.products.get(id))) out.add(st.products.get(id));
        return out;
    }

    static Map<String, Object> forReview(Store st, Store.P p) {
        return m("id", p.id, "name", p.name, "image", st.img(p.id), "sku", p.sku, "product_digital_id", Integer.parseInt(p.sku), "labels", l());
    }
}
